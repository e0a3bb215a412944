/*
 * Canvas that shows the model through a double buffer and maps between world coordinates and
 * screen pixels. It handles pan, zoom and fit-to-model, and turns mouse clicks, drags and keys
 * into selection and editing calls on the GUI. The buffer exists only after updateScreenBuffer,
 * and paint draws nothing until then. Each paint asks the GUI for the current time, draws the
 * overlay and the model, and can save the frame as PNG. View settings are written by
 * save(PrintWriter) and read back by filter with the same attribute names.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.ImageUtilities;
import cz.zalvero.util.NumberUtilities;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.PrintWriter;

import javax.imageio.ImageIO;

/** 
 *  Drawing plane.
 */
class DrawingPlane extends Canvas implements KeyListener  {
	
	GUI gui = null;
	/**
	 * Simulation time returned by the GUI on the latest paint.
	 */
	double time;
	boolean save;
	boolean showtime;
	/**
	 * Time of the last frame written to a PNG, so the same frame is not saved twice.
	 */
	double lasttime;
	SelectionBox selectbox;
	Image screenbuffer;
	Graphics2D bufferGraphics;
	
	/**
	 * World units per pixel; a larger value shows more of the world.
	 */
	double ratiod;
	double shiftxd;
	/**
	 * shiftxd is the world x at the left edge and shiftyd the world y at the top edge. Screen y
	 * grows downward while world y grows upward.
	 */
	double shiftyd;

	DrawingPlane(GUI gui) {
		this.gui=gui;
		time = -1;
		this.save = false;
		this.showtime = false;
		this.lasttime = -1;
		this.setBackground(GlobalSettings.DRAWING_COLOR_BG);
		this.addMouseListener(new StaticMouse());
		this.addMouseMotionListener(new DynamicMouse());
		this.addKeyListener(this);
		this.setFocusTraversalKeysEnabled(false);
		this.selectbox = new SelectionBox(this);
		// Before the canvas is displayed, createImage gives null, so paint stays idle until
		// updateScreenBuffer runs.
		this.screenbuffer = createImage(this.getWidth(),this.getHeight());
		this.ratiod = 0.02;
		this.shiftxd = 0;
		// Puts world y=0 at 400 pixels below the top: 400*0.02 = 8, and (8-0)/0.02 = 400.
		this.shiftyd = 400*ratiod;
	}
	
	public void paint(Graphics g) {
		if (screenbuffer!=null) {
			
			bufferGraphics.clearRect(0,0,this.getWidth(),this.getHeight());
			time = updateScreenCoordinates();
			draw(bufferGraphics);
			g.drawImage(screenbuffer,0,0,this);
			
			if (save) {
				save();
			}
		}
	}
	
	/**
	 * Writes the PNG only if the time has changed since the last save. It interrupts the simulator
	 * after every call, whether or not an image was written.
	 */
	public synchronized void save() {
		if (lasttime!=time) {
			try {
				ImageIO.write(ImageUtilities.getBufferedImage(screenbuffer,gui), "PNG", new File(gui.getImageFileName()));
			} catch (Exception e) {
				// On a write failure, stops solving and alerts the user.
				gui.setSimulatorSolving(false);
				gui.showAlert(gui.getLanguageDictionary("ERROR_CANNOT_SAVE_IMAGE"));
			}
			lasttime = time;
		}
		gui.interruptSimulator();
	}
	
	/**
	 * Calls paint directly, skipping the default background clear; paint clears the buffer itself.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	
	public void updateScreenBuffer() {
		screenbuffer = createImage(this.getWidth(),this.getHeight());
		if (screenbuffer!=null) {
			// bufferGraphics is only set here, so draw must not run before this has produced a
			// buffer.
			bufferGraphics = (Graphics2D) screenbuffer.getGraphics();
			bufferGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
	}
	
	public void setSave(boolean save) {
		this.save=save;
	}
	public void setShowTime(boolean showtime) { this.showtime=showtime; }
	public boolean isSave() {
		return save;
	}

	public int getScreenX(double x) {
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel.
		return (int) ((x-shiftxd)/ratiod + 0.5);
	}
	public int getScreenY(double y) {
		// The minus sign flips the axis: with ratiod 0.02 and shiftyd 8, world y=7 maps to pixel
		// 50.
		return (int) (-(y-shiftyd)/ratiod+ 0.5);
	}
	public int getScreenR(double r) {
		return (int) ((r/ratiod)+ 0.5);
	}
	public double getX(int x) {
		return ratiod*(double)x + shiftxd;
	}
	public double getY(int y) {
		return -ratiod*(double)y + shiftyd;
	}
	public double getX0() {
		return shiftxd;
	}
	public double getY0() {
		// World y at the bottom edge: top minus the visible height.
		return shiftyd-getSizeY();
	}
	public double getSizeX() {
		return ratiod*getWidth();
	}
	public double getSizeY() {
		return ratiod*getHeight();
	}
	
	public void showSimulationState() {
		repaint();
	}
	
	/**
	 * The overlay is drawn into bufferGraphics, while the model and the selection box use g. paint
	 * passes the same object for both.
	 */
	public void draw(Graphics2D g) {
		bufferGraphics.setColor(GlobalSettings.DRAWING_COLOR_FG);
		drawOrientation(bufferGraphics,20,20);
		if (showtime) {
			drawTime(bufferGraphics);
		}
		drawLogo(bufferGraphics);
		gui.drawModel(g);
		selectbox.draw(g);
	}
	
	public double updateScreenCoordinates() {
		return gui.updateScreenCoordinates();
	}
	
	/**
	 * Pixel offsets are scaled to world units by ratiod.
	 */
	public void pan(int x, int y) {
		shiftxd += ratiod*(double)x;
		shiftyd += ratiod*(double)y;
		repaint();
	}
	
	/**
	 * Keeps the world point at the screen centre fixed; d>1 zooms out. Example: centre_x=10,
	 * shiftxd=0, d=1.1 gives shiftxd=-1, and (10-(-1))/(1.1*ratiod) is still 10/ratiod pixels.
	 */
	public void zoom(double d) {
		int width = getWidth();
		int height = getHeight();
		double centre_x = getX( (int) ((double)width/2+0.5) );
		double centre_y = getY( (int) ((double)height/2+0.5) );
		ratiod *= d;
		shiftxd = centre_x - d*(centre_x - shiftxd); 
		shiftyd = centre_y - d*(centre_y - shiftyd); 
		repaint();
	}
	
	/**
	 * x and y hold the lower bound at index 0 and the upper bound at index 1. The larger of the
	 * two ratios is used so both extents fit, and the other axis is centred. Example: width 800,
	 * height 600, dx=16, dy=6 gives ratiod 0.02 and shiftyd = y[1]+3. A single point keeps the
	 * scale and is centred. The final zoom(1.2) adds a margin and also runs when the model has no
	 * points.
	 */
	public void zoomAll(double[] x, double[] y) {
		int width = getWidth();
		int height = getHeight();
		if (gui.getModelMassPointsCount()>0) {
			double dx = x[1]-x[0];
			double dy = y[1]-y[0];
			if (dx==0 && dy==0) {
				shiftxd = x[0] - 0.5*(width)*ratiod;
				shiftyd = y[1] + 0.5*(height)*ratiod;
			} else {
				double ratio1 = dx/(double)width;
				double ratio2 = dy/(double)height;
				if (ratio1>ratio2) {
					ratiod = ratio1; 
					shiftxd = x[0];
					shiftyd = y[1] + 0.5*(ratiod*(double)height-dy);
				} else {
					ratiod = ratio2;
					shiftyd = y[1];
					shiftxd = x[0] - 0.5*(ratiod*(double)width -dx);
				}
			}
		}
		zoom(1.2);
	}
	
	private void drawTime(Graphics2D g) {
		int height = getHeight();
		g.drawString("time: "+NumberUtilities.clearDouble(String.valueOf(time),6),75,height-9);
	}
	
	private void drawLogo(Graphics2D g) {
		int height = getHeight();
		g.drawString("FyDiK",getWidth()-41,height-9);
	}
	
	/**
	 * Draws a fixed line icon placed relative to (x, height-y), measured from the bottom-left
	 * corner.
	 */
	private void drawOrientation(Graphics2D g, int x, int y) {
		int height = getHeight();
		g.drawRect(x,height-y,0,0);
		g.drawOval(x-5,height-y-5,10,10);
		g.drawLine(x-10,height-y+10,x-10,height-y-30);
		g.drawLine(x+10,height-y+10,x+10,height-y-30);
		g.drawLine(x+10,height-y+10,x-10,height-y+10);
		g.drawLine(x-10,height-y-30,x-15,height-y-30);
		g.drawLine(x-15,height-y-30,x,height-y-45);
		g.drawLine(x+10,height-y-30,x+15,height-y-30);
		g.drawLine(x+15,height-y-30,x,height-y-45);
		g.drawLine(x+15,height-y+5,x+25,height-y-5);
		g.drawLine(x+25,height-y+5,x+15,height-y-5);
		g.drawLine(x-10,height-y+10,x+30,height-y+10);
		g.drawLine(x-10,height-y-10,x+30,height-y-10);
		g.drawLine(x-10,height-y-10,x-10,height-y+10);
		g.drawLine(x+30,height-y+10,x+30,height-y+15);
		g.drawLine(x+30,height-y+15,x+45,height-y);
		g.drawLine(x+30,height-y-10,x+30,height-y-15);
		g.drawLine(x+30,height-y-15,x+45,height-y);
		g.drawLine(x-5,height-y-25,x,height-y-20);
		g.drawLine(x+5,height-y-25,x,height-y-20);
		g.drawLine(x,height-y-15,x,height-y-20);
	}
	
	/**
	 * Applies name=value items in order and stops at the first bad one; settings applied before it
	 * are kept. Returns true on error.
	 */
	public boolean filter(String[] data, String prefix) {
		String value = "";
		boolean error = false;
		for (int count=0; count<data.length && error==false; count++) {
			String argname = DataFileFilter.getArgumentName(data[count],prefix);
			error = (argname==null);
			if (!error) {
				value = DataFileFilter.getArgumentValue(data[count],prefix);
				error = (value==null);
			}
			if (!error)
			try {
				if (argname.equals("ratio")) {
					ratiod = Double.valueOf(value);
				} else if (argname.equals("shiftX")) {
					shiftxd = Double.valueOf(value);
				} else if (argname.equals("shiftY")) {
					shiftyd = Double.valueOf(value);
				} else if (argname.equals("save")) {
					setSave(value.equals("true"));
				} else if (argname.equals("showTime")) {
					setShowTime(value.equals("true"));
				} else {
					error = true;
					System.out.println(prefix+"UnknownArgumentException: DrawingPlane: "+data[count]);
				}
			} catch (java.lang.NumberFormatException e) {
				error = true;
				System.out.println(prefix+"NumberFormatException: DrawingPlane: "+data[count]);
			}
		}
		repaint();
		return error;
	}
	
	public void save(PrintWriter out) {
		out.print("<");
		out.print("DRAWINGPLANE"); 
		out.print(" ratio=\""+ratiod+"\"");
		out.print(" shiftX=\""+shiftxd+"\"");
		out.print(" shiftY=\""+shiftyd+"\"");
		out.print(" save=\""+save+"\"");
		out.print(" showTime=\""+showtime+"\"");
		out.println(" />");
	}
	
	public void selectionBoxReleased(int x0, int y0, int x, int y, boolean ctrl) {
		// Passes both the screen box and its world corners. Because screen y is inverted, getY(y)
		// is the lower world y when the drag went downward.
		gui.selectModelComponentByBox(x0, y0, x, y, getX(x0), getY(y), getX(x), getY(y0), ctrl);
	}
	
	class StaticMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			focus(e.getX(),e.getY(),e);
		}
		
		public void mouseReleased(MouseEvent e) {
			// A box that is too small counts as a click at the box start point, and the box is
			// then cleared.
			if (selectbox.isSufficientBox(e.getX(),e.getY())) {
				selectbox.released(e.getX(),e.getY(),e.isControlDown());
			} else {
				focus(selectbox.getX0(),selectbox.getY0(),e);
				selectbox.reset();
			}
			repaint();
		}
	}
	
	class DynamicMouse extends MouseMotionAdapter {
		public void mouseDragged(MouseEvent e) {
			// The first drag event opens the box at that point, and later events stretch it.
			if (!selectbox.isActive()) selectbox.activate(e.getX(),e.getY());
			else selectbox.dragged(e.getX(),e.getY());
			repaint();
			gui.updateStateRowPosition(getX(e.getX()),getY(e.getY()));
		}
		public void mouseMoved(MouseEvent e) {
			gui.updateStateRowPosition(getX(e.getX()),getY(e.getY()));
		}
	}
	
	public void keyPressed(KeyEvent e) {
		// Each arrow pans by 20 pixels.
		if (e.getKeyCode()==KeyEvent.VK_TAB) {
			ModelComponent mc = gui.selectAnotherModelComponentOnFocus();
			gui.modelComponentPicked(mc,false);
			gui.repaintDrawingPlane();
		} else if (e.getKeyCode()==KeyEvent.VK_DELETE) {
			gui.delete();
		} else if (e.getKeyCode()==KeyEvent.VK_UP) {
			pan(0,-20);
		} else if (e.getKeyCode()==KeyEvent.VK_DOWN) {
			pan(0,20);
		} else if (e.getKeyCode()==KeyEvent.VK_LEFT) {
			pan(20,0);
		} else if (e.getKeyCode()==KeyEvent.VK_RIGHT) {
			pan(-20,0);
		} else if (e.getKeyCode()==KeyEvent.VK_MINUS) {
			zoom(1.1);
		} else if (e.getKeyCode()==KeyEvent.VK_EQUALS) {
			zoom(0.9);
		} else if (e.getKeyCode()==KeyEvent.VK_SPACE) {
			gui.solveButtonPressed();
		}
	}
	
	public void keyTyped(KeyEvent e) {
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
	/**
	 * Without Ctrl the current selection is cleared first. If nothing is found near the point, the
	 * GUI is told of a free click and whether it was the right button.
	 */
	private void focus(int xm, int ym, MouseEvent e) {
		if (!e.isControlDown()) {
			gui.setModelComponentsSelection(false);
		}
		double x = getX(xm);
		double y = getY(ym);
		ModelComponent mc = gui.getModelComponentOnFocus(x,y,xm,ym,ratiod,e.getButton()==MouseEvent.BUTTON1);
		gui.modelComponentPicked(mc,true);
		if (mc==null) {
			gui.freeScreenPicked(x,y,xm,ym,e.getButton()==MouseEvent.BUTTON3);
		}
		gui.repaintDrawingPlane();
	}
}
