/*
 * Canvas that draws the scale as one vertical line per pixel column. Each paint asks the owning
 * frame for the type and colors each column through ColorFunction.
 */
package cz.zalvero.colorfunction;

import java.awt.Canvas;
import java.awt.Graphics;

// Scale canvas
public class ScaleCanvas extends Canvas {
    ScaleFrame sf;

    
    ScaleCanvas(ScaleFrame sf, int size_x, int size_y) {
        this.sf = sf;
        this.setSize(size_x, size_y);
    }

    @Override
    public void paint(Graphics g) {
        for (int i=0; i<this.getWidth(); i++) {
            // Column i maps to i/(width-1), so the first column gets 0 and the last gets 1.
            double index = i/((double)this.getWidth()-1);
            g.setColor(ColorFunction.getColor(index, sf.getColorFunctionType()));
            g.drawRect(i, 0, 1, this.getHeight());
        }
    }
}
