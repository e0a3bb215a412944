/*
 * Paints one vertical strip per pixel column, coloured through ColorFunction with the owning
 * dialog's selected index and flip setting, as a preview of the whole gradient.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.colorfunction.ColorFunction;

import java.awt.Canvas;
import java.awt.Graphics;

@SuppressWarnings("serial")
public class ColorFunctionCanvas extends Canvas {
	
	ColorFunctionDialog cfd;
	
	ColorFunctionCanvas(ColorFunctionDialog cfd, int x, int y) {
		this.cfd = cfd;
		setSize(x, y);
	}
	
	@Override
	public void paint(Graphics g) {
		
		for (int i = 0; i < getWidth(); i++) {
			// Column i samples i/(width-1), so the first column gets 0 and the last gets 1; at
			// width 200, column 100 samples about 0.503.
			g.setColor(ColorFunction.getColor(cfd.flip(1.0 * i / (getWidth() - 1)), cfd.getSelectedColorFunctionIndex()));
			g.drawRect(i, 0, 1, getHeight());
		}
		
	}

}
