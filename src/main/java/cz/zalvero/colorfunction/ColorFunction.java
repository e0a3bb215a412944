/*
 * Maps a position to a Color by clamping it to 0..1 and dispatching on an integer type code to one
 * of the per-type classes. main reads the code from the first argument and runs saveDistribution
 * first. That samples ten million evenly spaced positions and writes each run of consecutive equal
 * colors as one tab-separated line to distribution_type<code>.txt. Only after that is a ScaleFrame
 * built for the same code.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ColorFunction {

    /**
     * Type codes that getColor compares with ==; codes 0 to 11 each select one function, and any
     * other value falls through to gray.
     */
    static int UNICOLOR = 0;
    static int GRAYSCALE = 1;
    static int BILINEAR = 2;
    static int TRILINEAR = 3;
    static int TETRALINEAR = 4;
    static int SEXTILINEAR = 5;
    static int SEPTILINEAR = 6;
    static int BICIRCULAR = 7;
    static int ELLIPTIC = 8;
    static int SUPER_ELLIPTIC = 9;
    static int SPIRAL = 10;
    static int FULL_SURFACE = 11;


    /**
     * Out-of-range positions are clamped first, so -0.3 acts as 0 and 1.7 as 1 before a per-type
     * class sees them.
     */
    public static Color getColor(double relative_pos, int color_function_type) {
        if (relative_pos < 0) {
            relative_pos = 0;
        } else if (relative_pos > 1) {
            relative_pos = 1;
        }
        if (color_function_type == UNICOLOR) {
            // UNICOLOR ignores the position and always gives white.
            return new Color(255, 255, 255);
        } else if (color_function_type == GRAYSCALE) {
            return GrayScale.getColor(relative_pos);
        } else if (color_function_type == BILINEAR) {
            return Bilinear.getColor(relative_pos);
        } else if (color_function_type == TRILINEAR) {
            return Trilinear.getColor(relative_pos);
        } else if (color_function_type == TETRALINEAR) {
            return Tetralinear.getColor(relative_pos);
        } else if (color_function_type == SEXTILINEAR) {
            return Sextilinear.getColor(relative_pos);
        } else if (color_function_type == SEPTILINEAR) {
            return Septilinear.getColor(relative_pos);
        } else if (color_function_type == BICIRCULAR) {
            return Bicircular.getColor(relative_pos);
        } else if (color_function_type == ELLIPTIC) {
            return Elliptic.getColor(relative_pos);
        } else if (color_function_type == SUPER_ELLIPTIC) {
            return SuperElliptic.getColor(relative_pos);
        } else if (color_function_type == SPIRAL) {
            return Spiral.getColor(relative_pos);
        } else if (color_function_type == FULL_SURFACE) {
            return FullSurface.getColor(relative_pos);
        } else {
            // Unknown type codes give mid gray instead of failing.
            return new Color(128, 128, 128);
        }
    }


    public static void saveDistribution(int color_function_type) {
        try {
            FileWriter distribution_stream = new FileWriter("distribution_type"+color_function_type+".txt");
            PrintWriter distribution_writer = new PrintWriter(distribution_stream);

            // Positions are index/(size-1), so neighbouring samples differ by about 1e-7 and the
            // highest index reaches the end of the scale.
            int size = 10000000;
            // Position 0 seeds the first run, which is why the loop starts at index 1.
            Color last_color  = getColor(0, color_function_type);
            int color_count = 1;
            int color_index = 0;
            long start_time = System.currentTimeMillis();
            for (int index = 1; index < size; index++) {
                // current color
                double relative_position = 1.0/(size-1)*index;
                Color current_color = getColor(relative_position, color_function_type);
 

                // A color seen again after a different one starts a new run, so color_index counts
                // runs, not distinct colors.
                if (current_color.equals(last_color)) {
                    color_count++;
                } else {
                    save(distribution_writer, color_index, color_count, last_color);
                    color_index++;
                    last_color = current_color;
                    color_count = 1;
                }
            }
            // The loop writes a run only when the color changes, so the final run has to be
            // written here.
            save(distribution_writer, color_index, color_count, last_color);
            long stop_time = System.currentTimeMillis();
            System.out.println("Trvani:"+(stop_time-start_time)+" ms");
            distribution_writer.close();
            distribution_stream.close();            
        } catch (IOException io_ex) {
            System.out.println("ERROR_WRITE_FILE");
        }
    }

    /**
     * Writes one tab-separated line: run number, run length, then the run's red, green and blue.
     */
    public static void save(PrintWriter distribution_writer,
                    int color_index, int color_count, Color last_color) {
        distribution_writer.print(color_index+"\t");
        distribution_writer.print(color_count+"\t");
        distribution_writer.print(last_color.getRed()+"\t");
        distribution_writer.print(last_color.getGreen()+"\t");
        distribution_writer.print(last_color.getBlue());
        distribution_writer.println();
    }



    /**
     * With no argument UNICOLOR is used; a non-numeric argument prints the error, and then neither
     * the file nor the frame is made.
     */
    public static void main(String[] args) {
        int color_function_type = ColorFunction.UNICOLOR;
        try {
            if (args.length > 0) {
                color_function_type = Integer.valueOf(args[0]).intValue();
            }
            System.out.println("ColorFunctionType="+color_function_type);
            saveDistribution(color_function_type);
            new ScaleFrame(color_function_type);            
        } catch (NumberFormatException nfe) {
            System.out.println("NumberFormatException: "+args[0]);
        }
    }
}
