/*
 * Six ramps on the sixths of the range run from white through magenta, red, black, blue and green
 * to yellow. 1531 is about 6*255, so each sixth moves one channel across 0..255.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Sextilinear function
class Sextilinear {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];
        if (relative_pos <= 0.166666666666) {
            rgb[0] = 255;
            rgb[1] = (int)(1531*(0.166666666666-relative_pos)+0.833333333333);
            rgb[2] = 255;
        } else if (relative_pos <= 0.333333333333) {
            rgb[0] = 255;
            rgb[1] = 0;
            // For example, position 0.25 gives blue 1531*0.0833+0.667, about 128.2, so 128.
            rgb[2] = (int)(1531*(0.333333333333-relative_pos)+0.666666666666);
        } else if (relative_pos <= 0.5) {
            rgb[0] = (int)(1531*(0.5-relative_pos)+0.5);
            rgb[1] = 0;
            rgb[2] = 0;
        } else if (relative_pos <= 0.666666666666) {
            rgb[0] = 0;
            rgb[1] = 0;
            rgb[2] = (int)(1531*(relative_pos-0.5)+0.5);
        } else if (relative_pos <= 0.833333333333) {
            rgb[0] = 0;
            rgb[1] = (int)(1531*(relative_pos-0.666666666666)+0.666666666666);
            // Blue mirrors green here, so the colors fade from blue into green.
            rgb[2] = 255-rgb[1];
        } else {
            rgb[0] = (int)(1531*(relative_pos-0.833333333333)+0.833333332);
            rgb[1] = 255;
            rgb[2] = 0;
            // Prints the value when red comes out above 255; Color would reject it with
            // IllegalArgumentException.
            if (rgb[0] > 255) System.out.println(rgb[0]+""+(relative_pos-0.833333333333)*1531.0);
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
