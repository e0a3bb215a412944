/*
 * Steps through colors that each have a channel at 0 or 255, grouped into shells whose channel sum
 * rises from black at position 0 to white at position 1. Low shells hold 3n colors, 254 middle
 * shells hold 765 each, and the top shells mirror the low ones counted back from the end. Within a
 * shell, the color is built for one segment and then rotated across channels by segment.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//FullSurface
class FullSurface {
    
    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];

        int peak = 256;
        int total = 390151;
        int first_block = 97921;
        int second_block = 194310;
        int n = 0;
        int m = 0;
        int total_start = 0;
        int mod = 0;
        int mod_m2 = 0;
        // The index runs from 0 to total, so position 1 gives exactly total, which is white.
        int index = (int)(relative_pos*390151.9999999999);
        int i = index;
        if (index > 0 && index < first_block) {
            // growing shells starting at black
            n = (int)((-1.5+Math.sqrt(2.25-6*(1-index)))/3.0)+1;
            m = 3*n;
            total_start = (int)(1+1.5*n*(n-1));
        } else if (index < first_block+second_block) {
            // shells of constant length
            m = 765;
            n = peak+(index-first_block)/m;
            total_start = first_block+m*(n-peak);
        } else if (index < total) {
            // shrinking shells towards white, counted from the end
            i = total-index;
            n = (int)((-1.5+Math.sqrt(2.25-6*(1-i)))/3.0)+1;
            m = 3*n;
            total_start = (int)(1+1.5*n*(n-1));
        }
        if (index > 0 && index < total) {
            // mod picks one of the shell's three segments of m/3 colors, and mod_m2 is the offset
            // within it. Index 5 gives mod 0 and offset 1, so the color is (0,0,2).
            mod = (int)((i-total_start)/(m/3.0));
            mod_m2 = (int)(i-total_start-mod*(m/3.0));
        }
        if (index==0) {
            rgb[0] = 0;
            rgb[1] = 0;
            rgb[2] = 0;
        } else if (index==total) {
            rgb[0] = 255;
            rgb[1] = 255;
            rgb[2] = 255;
        } else if (index < first_block) {
            rgb[0] = (int)(m/3.0)-1-mod_m2;
            rgb[1] = 0;
            rgb[2] = mod_m2+1;
        } else if (index < first_block+second_block) {
            rgb[0] = Math.min(255, (int)(m/3.0)-mod_m2+n-peak);
            rgb[1] = Math.max(0, n-peak-mod_m2);
            rgb[2] = mod_m2+1;
        } else {
            rgb[0] = peak-(int)(m/3.0)+mod_m2;
            rgb[1] = (peak-2)-mod_m2;
            rgb[2] = peak-1;
        }
        // rotate the channels by the segment of the shell
        if (mod==0) {
            return new Color(rgb[0], rgb[1], rgb[2]);
        } else if (mod==1) {
            return new Color(rgb[1], rgb[2], rgb[0]);
        } else if (mod==2) {
            return new Color(rgb[2], rgb[0], rgb[1]);
        } else {
            return new Color(128, 128, 128);
        }
    }
}
