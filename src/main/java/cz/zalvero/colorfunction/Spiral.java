/*
 * Places a point on a helix with four turns and rotates it so the helix axis lies along the gray
 * diagonal. Each color is therefore gray at the position's level plus an offset that circles that
 * diagonal. The offset's radius grows up to mid-scale and shrinks back, so the ends stay black and
 * white.
 */
package cz.zalvero.colorfunction;

import java.awt.Color;

//Spiral
class Spiral {

    public static Color getColor(double relative_pos) {
        int rgb[] = new int[3];

        double grayscale = (relative_pos * 255.999999999999);
        double half_sqrt_2 = 0.7071067811865476;
        // π/32 per gray level gives 64 levels per turn, so four turns over 256 levels.
        double angle_step = Math.PI/32;
        double sqrt_3 = 1.7320508075688772;
        // √(3/2), about 1.2247, gives radius 156.8 at gray 128. An offset that long moves one
        // channel by at most 156.8*√(2/3) = 128.
        double radius_scale = half_sqrt_2*sqrt_3;
        double radius;
        if (grayscale < 128) {
            radius = radius_scale*grayscale;
        } else {
            radius = radius_scale*(255.999999999999-grayscale);
        }
        // point on a spiral around the z axis
        double v1_x = radius*Math.cos(grayscale*angle_step);
        double v1_y = radius*Math.sin(grayscale*angle_step);
        // The height g√3 is the length of (g,g,g), so after both rotations the axis point lands on
        // that gray.
        double v1_z = grayscale*sqrt_3;
        // tilt around the x axis
        double cos_tilt = 0.5773502691896257;
        // These are 1/√3 and -√(2/3); together with the -45° turn they send (0,0,1) to
        // (0,0.816,0.577) and then to (0.577,0.577,0.577).
        double sin_tilt = -0.816496580927726;
        double v1_x_rotate_1 = v1_x;
        double v1_y_rotate_1 = v1_y*cos_tilt
                                -v1_z*sin_tilt;
        double v1_z_rotate_1 = v1_y*sin_tilt
                                +v1_z*cos_tilt;
        // turn around the z axis
        double cos_turn = half_sqrt_2;
        double sin_turn = -cos_turn;
        double v1_x_rotate_2 = v1_x_rotate_1*cos_turn
                                -v1_y_rotate_1*sin_turn;
        double v1_y_rotate_2 = v1_x_rotate_1*sin_turn
                                +v1_y_rotate_1*cos_turn;
        double v1_z_rotate_2 = v1_z_rotate_1;
        v1_x = v1_x_rotate_2;
        v1_y = v1_y_rotate_2;
        v1_z = v1_z_rotate_2;
        rgb[0] = (int)(v1_x);
        rgb[1] = (int)(v1_y);
        rgb[2] = (int)(v1_z);
        // Truncation near the top end can exceed 255, so each channel is capped.
        if (rgb[0] > 255) rgb[0] = 255;
        if (rgb[1] > 255) rgb[1] = 255;
        if (rgb[2] > 255) rgb[2] = 255;
        return new Color(rgb[0], rgb[1], rgb[2]);
    }
}
