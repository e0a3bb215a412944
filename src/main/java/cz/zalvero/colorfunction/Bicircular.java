/*
 * Maps a position from 0 to 1 onto quarter-circle ramps: over the first half red falls as a cosine
 * and green rises as a sine, and over the second half green falls and blue rises, so the scale
 * runs red, green, blue.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Bicircular function
class Bicircular {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];
        
        double alpha = Math.PI*relative_pos;
        
        if (relative_pos <= 0.5) {
            // The added constant just under 1 makes cos(0) give 255 rather than 254.
            rgb[0] = (int)(Math.cos(alpha)*255+0.999999999999);
            rgb[1] = (int)(Math.sin(alpha)*255);
            rgb[2] = 0;
        } else {
            rgb[0] = 0;
            rgb[1] = (int)(Math.sin(alpha)*255);
            rgb[2] = (int)(-Math.cos(alpha)*255+0.999999999999);
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
