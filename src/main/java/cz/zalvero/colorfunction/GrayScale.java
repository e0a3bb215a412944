/*
 * Gray with equal channels; scaling by just under 256 gives all 256 levels equal width.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//GrayScale function
class GrayScale {

    public static Color getColor(double relative_pos) {
        int grayscale = (int) (relative_pos * 255.999999999999);
        return new Color(grayscale, grayscale, grayscale);
    }
}
