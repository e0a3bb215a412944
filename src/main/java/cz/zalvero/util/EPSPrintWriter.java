/*
 * Writes an Encapsulated PostScript document as PostScript text, mapping world coordinates onto a
 * fixed page area. Callers start with writeHead, which fixes the scale and offset used by every
 * later drawing call and prints the bounding box. Drawing calls come next, and writeHeel ends the
 * document, its restore pairing with the save in the header. Each drawing call sets its own
 * colour, and coordinates, sizes and colour components are written rounded to a few significant
 * digits.
 */
package cz.zalvero.util;

import java.awt.Color;
import java.io.FileWriter;
import java.io.PrintWriter;

public class EPSPrintWriter extends PrintWriter {
	
	String creators;
	
	/**
	 * Page margin and drawable area in PostScript points; setBoundingBox shrinks either widthi or
	 * heighti, so afterwards they hold the fitted size.
	 */
	private int marginxi = 10;
	private int marginyi = 10;
	private int widthi = 574;
	private int heighti = 821;
	
	/**
	 * Scale from world units to points and the world origin of the drawing; all zero until
	 * setBoundingBox runs.
	 */
	private double ratiod,shiftxd,shiftyd;
	
	/**
	 * Indexed by FONT_ARIAL and FONT_TIMES_NEW_ROMAN.
	 */
	String[] fonts = {
						"Arial",
						"Times-New-Roman"
					};
	
	public static int FONT_ARIAL = 0;
	public static int FONT_TIMES_NEW_ROMAN = 1;
	
	public EPSPrintWriter(FileWriter fileWriter,String creators) {
	
		super(fileWriter);
		this.creators = creators;

	}
	
	/**
	 * Fits the world rectangle into the page area keeping its aspect ratio: a wider shape fills
	 * the width, a taller one the height. For width 200 and height 100, 2 exceeds 574/821, so
	 * ratiod is 574/200 = 2.87 and heighti becomes (int)(287 + 0.5) = 287. Because widthi and
	 * heighti are overwritten, a second call fits into the already shrunk area.
	 */
	public void setBoundingBox(double minx,double miny, double width, double height) {
	
		shiftxd = minx;
		shiftyd = miny;
		if ((width/height)>(1.0*widthi/heighti)) {
		
			ratiod = 1.0*widthi/width;
			heighti = (int)(height*ratiod + 0.5);
		
		} else {
		
			ratiod = 1.0*heighti/height;
			widthi = (int)(width*ratiod + 0.5);
		
		}
	
	}
	
	public String getEPSCoordX(double x) {
	
		// Shifts to the origin and scales; with shift 0 and ratio 2.87, x = 50 gives 143.5, kept
		// to 4 significant digits. Y is not flipped here.
		return NumberUtilities.clearDouble(String.valueOf((x-shiftxd)*ratiod),4);
		
	}
	
	public String getEPSCoordY(double y) {
	
		return NumberUtilities.clearDouble(String.valueOf((y-shiftyd)*ratiod),4);
	
	}
	
	public String getEPSSize(double d) {
	
		return NumberUtilities.clearDouble(String.valueOf(d*ratiod),4);
		
	}
	
	/**
	 * Turns a 0-255 component into the 0-1 range that setrgbcolor expects, to 2 significant
	 * digits: 128 gives 0.50196..., written as "0.5".
	 */
	public String setColor(int c) {
	
		return NumberUtilities.clearDouble(String.valueOf(1.0*c/255),2);
	
	}
	
	public double getSize(double x) {
	
		// Inverse of getEPSSize: converts a length in points back to world units.
		return x/ratiod;
		
	}
	
	public double getInvertedCoordY(double y) {
	
		// Mirrors y within the page height expressed in world units; with heighti 287 and ratio
		// 2.87 that height is 100, so y = 30 with shift 0 becomes 70.
		return getSize(heighti)-(y-shiftyd)+shiftyd;
		
	}
	
	public void writeHead(double minx,double miny, double maxx, double maxy) {
	
		println("%!PS-Adobe-2.0 EPSF-2.0");
		// Must run before the bounding box is printed, since it sets widthi and heighti.
		setBoundingBox(minx,miny,maxx,maxy);
		println("%%BoundingBox: " + marginxi + " " + marginyi + " " + (widthi+marginxi) + " " + (heighti+marginyi));
		println("%%Creator: " + creators);
		println("%%EndComments");
		println("save");
		// Moves the origin by the margins so drawing coordinates start at 0 inside the bounding
		// box.
		println(marginxi + " " + marginyi + " translate");
		println("1 dup scale");
		println("%%EndProlog");
		println("%%Page: 1 1");
		println();
		
	}
	
	public void drawLine(double x1,double y1,double x2,double y2,double width,Color c) {
	
		// The leading 1 stays on the stack under the three components that setrgbcolor consumes,
		// and pop removes it.
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		println("\t" + getEPSSize(width) + " setlinewidth");
		println("\t" + getEPSCoordX(x1) + " " + getEPSCoordY(y1) + " moveto " + getEPSCoordX(x2) + " " + getEPSCoordY(y2) + " lineto stroke");
		
	}
	
	/**
	 * Same path as drawRect but filled, so no line width is set.
	 */
	public void fillRect(double x,double y,double width,double height,Color c) {
	
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		println("\t" + getEPSCoordX(x) + " " + getEPSCoordY(y) + " moveto " + 
						getEPSCoordX(x+width) + " " + getEPSCoordY(y) + " lineto " + 
						getEPSCoordX(x+width) + " " + getEPSCoordY(y+height) + " lineto " +
						getEPSCoordX(x) + " " + getEPSCoordY(y+height) + " lineto closepath fill");
		
	}
	
	public void drawRect(double x,double y,double width,double height,double lwidth,Color c) {
	
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		println("\t" + getEPSSize(lwidth) + " setlinewidth");
		println("\t" + getEPSCoordX(x) + " " + getEPSCoordY(y) + " moveto " + 
						getEPSCoordX(x+width) + " " + getEPSCoordY(y) + " lineto " + 
						getEPSCoordX(x+width) + " " + getEPSCoordY(y+height) + " lineto " +
						getEPSCoordX(x) + " " + getEPSCoordY(y+height) + " lineto closepath stroke");
		
	}
	
	/**
	 * Joins the first n points; x[0] and y[0] are read even when n is 0, so each array needs at
	 * least one point.
	 */
	public void fillPolygon(double x[],double y[],int n,Color c) {
	
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		print("\t" + getEPSCoordX(x[0]) + " " + getEPSCoordY(y[0]) + " moveto");
		for (int i=1;i<n;i++)
			print(" " + getEPSCoordX(x[i]) + " " + getEPSCoordY(y[i]) + " lineto");
		println(" closepath fill");
		
	}
	
	public void drawPolygon(double x[],double y[],int n,double width,Color c,boolean close) {
	
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		println("\t" + getEPSSize(width) + " setlinewidth");
		print("\t" + getEPSCoordX(x[0]) + " " + getEPSCoordY(y[0]) + " moveto");
		for (int i=1;i<n;i++)
			print(" " + getEPSCoordX(x[i]) + " " + getEPSCoordY(y[i]) + " lineto");
		if (close) println(" closepath stroke");
		else println(" stroke");
		
	}
	
	public void drawOval(double x,double y,double r,double width,Color c) {
	
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		println("\t" + getEPSSize(width) + " setlinewidth");
		// arc takes centre, radius, then start and end angles in degrees; 0 to 360 draws a full
		// circle.
		println("\t" + getEPSCoordX(x) + " " + getEPSCoordY(y) + " " + getEPSSize(r) + " 0 360 arc stroke");
		
	}
	
	public void drawArc(double x,double y,double r,double alpha, double beta,double width,Color c) {
	
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		println("\t" + getEPSSize(width) + " setlinewidth");
		// Angles are not scaled, only rounded to 4 significant digits, and arc draws
		// counterclockwise from alpha to beta.
		println("\t" + getEPSCoordX(x) + " " + getEPSCoordY(y) + " " + getEPSSize(r) + " " + NumberUtilities.clearDecimalNumber(String.valueOf(alpha),4) + " " + NumberUtilities.clearDecimalNumber(String.valueOf(beta),4) + " arc stroke");
		
	}
	
	public void fillOval(double x,double y,double r,Color c) {
	
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		println("\t" + getEPSCoordX(x) + " " + getEPSCoordY(y) + " " + getEPSSize(r) + " 0 360 arc fill");
		
	}
	
	public void drawString(String str,double x,double y,int fontindex, double size,Color c) {
	
		// escape PostScript string delimiters so the text cannot end the string literal
		String text = (str==null) ? null : str.replace("\\","\\\\").replace("(","\\(").replace(")","\\)");
		println("newpath 1 " + setColor(c.getRed()) + " " + setColor(c.getGreen()) + " " + setColor(c.getBlue()) + " setrgbcolor pop");
		// The font size is scaled like any other length; fontindex must be one of the FONT_
		// constants.
		println("\t/" + fonts[fontindex] + " findfont " + getEPSSize(size) + " scalefont setfont");
		// A null str prints as the text null, because string concatenation turns null into "null".
		println("\t" + getEPSCoordX(x) + " " + getEPSCoordY(y) + " moveto (" + text + ") show");
		
	}
	
	public void writeHeel() {

		// showpage outputs the page, and restore undoes the save from writeHead.
		println("showpage");
		println("%%Trailer");
		println("restore");
		
	}

}
