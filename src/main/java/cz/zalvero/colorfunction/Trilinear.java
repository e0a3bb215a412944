/*
 * Three ramps by thirds run red, yellow, cyan, blue. 766 is about 3*255, so each third moves one
 * channel across 0..255.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Trilinear function
class Trilinear {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];
        if (relative_pos <= 0.333333333333) {
            rgb[0] = 255;
            rgb[1] = (int)(766*relative_pos);
            rgb[2] = 0;
        } else if (relative_pos <= 0.666666666666) {
            // The offset of one third gives red 255 just past 1/3 (about 255.67) and 0 near 2/3.
            rgb[0] = (int)(766*(0.6666666666-relative_pos)+0.333333333333);
            rgb[1] = 255;
            // Blue is the complement of red, so yellow turns into cyan.
            rgb[2] = 255-rgb[0];
        } else {
            rgb[0] = 0;
            rgb[1] = (int)(766*(1-relative_pos));
            rgb[2] = 255;
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
