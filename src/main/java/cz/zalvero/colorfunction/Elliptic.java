/*
 * Red falls from 255 to 0 and blue rises from 0 to 255 as half cosines, so together they stay near
 * 255, while green follows a sine and peaks mid-scale.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Elliptic
class Elliptic {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];

        double alpha = Math.PI*relative_pos;
        rgb[0] = (int)((0.5+0.5*Math.cos(alpha))*255.999999999999);
        rgb[1] = (int)(Math.sin(alpha)*255.999999999999);
        rgb[2] = (int)((0.5-0.5*Math.cos(alpha))*255.999999999999);
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
