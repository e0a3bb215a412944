/*
 * Like the elliptic scale, but 0.12(1-cos2α) is taken from red and blue. That term is zero at the
 * ends and 0.24 mid-scale, so it darkens the middle.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

class SuperElliptic {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];

        double alpha = Math.PI*relative_pos;
        // At position 0.5, red is (0.5-0.24)*256, so 66.
        rgb[0] = (int)((0.5+0.5*Math.cos(alpha)-0.12*(1-Math.cos(2*alpha)))*255.999999999999);
        rgb[1] = (int)(Math.sin(alpha)*255.999999999999);
        rgb[2] = (int)((0.5-0.5*Math.cos(alpha)-0.12*(1-Math.cos(2*alpha)))*255.999999999999);
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
