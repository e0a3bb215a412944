/*
 * Four ramps by quarters run red, yellow, green, cyan, blue. 1021 is about 4*255, so each quarter
 * moves one channel across 0..255; position 0.125 gives green 127.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Tetralinear function
class Tetralinear {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];
        if (relative_pos <= 1/4.0) {
            rgb[0] = 255;
            rgb[1] = (int)(1021*relative_pos);
            rgb[2] = 0;
        } else if (relative_pos <= 2/4.0) {
            // The half offset gives 255 just past 0.25 (255.75) and 0 at 0.5.
            rgb[0] = (int)(1021*(2/4.0-relative_pos)+1/2.0);
            rgb[1] = 255;
            rgb[2] = 0;
        } else if (relative_pos <= 3/4.0) {
            rgb[0] = 0;
            rgb[1] = 255;
            rgb[2] = (int)(1021*(relative_pos-2/4.0)+1/2.0);
        } else {
            rgb[0] = 0;
            rgb[1] = (int)(1021*(1-relative_pos));
            rgb[2] = 255;
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
