/*
 * Seven ramps on the sevenths of the range, each moving one channel across 0..255, pass through
 * black, red, magenta, blue, cyan, green, yellow and white.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Septilinear function
class Septilinear {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];
        // 1786 is about 7*255, so one seventh spans a full ramp. For example, position 0.1 gives
        // red 178.
        if (relative_pos <= 0.14285714285714) {
            rgb[0] = (int)(1786*relative_pos);
            rgb[1] = 0;
            rgb[2] = 0;
        } else if (relative_pos <= 0.28571428571428) {
            rgb[0] = 255;
            rgb[1] = 0;
            // The added k/7 offsets shift truncation at each segment while keeping the segment
            // ends at 255; at the top end, for example, 255.14 plus 0.14 still truncates to 255.
            rgb[2] = (int)(1786*(relative_pos-0.14285714285714)+0.14285714285714);
        } else if (relative_pos <= 0.42857142857142) {
            rgb[0] = (int)(1786*(0.42857142857142-relative_pos)+0.57142857142857);
            rgb[1] = 0;
            rgb[2] = 255;
        } else if (relative_pos <= 0.57142857142857) {
            rgb[0] = 0;
            rgb[1] = (int)(1786*(relative_pos-0.42857142857142)+0.42857142857142);
            rgb[2] = 255;
        } else if (relative_pos <= 0.71428571428571) {
            rgb[0] = 0;
            rgb[1] = 255;
            rgb[2] = (int)(1786*(0.71428571428571-relative_pos)+0.28571428571428);
        } else if (relative_pos <= 0.85714285714285) {
            rgb[0] = (int)(1786*(relative_pos-0.71428571428571)+0.71428571428571);
            rgb[1] = 255;
            rgb[2] = 0;
        } else {
            rgb[0] = 255;
            rgb[1] = 255;
            // At position 1 this gives about 255.14+0.857, which truncates to 255.
            rgb[2] = (int)(1786*(relative_pos-0.85714285714285)+0.8571428571);
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
