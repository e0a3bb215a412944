/*
 * Straight ramps: red falls from 255 to 0 while green rises over the first half, then green falls
 * while blue rises.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Bilinear function (red-green-blue)
class Bilinear {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];
        if (relative_pos <= 0.5) {
            // 0.5*510.999999999999+0.5 truncates to 255 at position 0 without reaching 256.
            rgb[0] = (int)((0.5-relative_pos)*510.999999999999+0.5);
            rgb[1] = (int)(relative_pos*511.0);
            rgb[2] = 0;
        } else {
            rgb[0] = 0;
            rgb[1] = (int)((1-relative_pos)*511.0);
            rgb[2] = (int)((relative_pos-0.5)*510.999999999999+0.5);
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
