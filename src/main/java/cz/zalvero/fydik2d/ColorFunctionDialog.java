/*
 * Lets the user pick a colour function and a value range used to colour springs by stress.
 * getColorFunctionValue shifts a spring's stress by the minimum and scales it by coed, so the
 * range maps onto 0..1. It then optionally flips the value and looks up the colour for the
 * selected index. Typed bounds only take effect through apply, while the checkboxes and the choice
 * repaint the preview and the drawing plane at once. save writes the state as one
 * COLORFUNCTIONDIALOG element whose attributes filter reads back.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.colorfunction.ColorFunction;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;

@SuppressWarnings("serial")
public class ColorFunctionDialog extends GUIDialog implements WindowListener, ActionListener, ItemListener {
	
	GUI gui = null;
	
	ColorFunctionCanvas canvas;
	
	double mind = 0;
	double maxd = 1;
	
	/**
	 * Holds 1/(max-min). The initial 200 is read only as the canvas width in the constructor,
	 * before setCoefficient replaces it.
	 */
	double coed = 200;
	
	Button applybn;
	Checkbox showcb, flipcb;
	Choice colorch;
	TextField mintf, maxtf;

	ColorFunctionDialog(GUI gui, boolean modal) {
		super(gui, "DIALOG_COLOR_FUNCTION", modal);
		this.gui = gui;
		setLayout(new FlowLayout());
		setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL);
		addWindowListener(this);
		setResizable(false);
		
		showcb = new Checkbox(getLanguageDictionary("CHECKBOX_SHOW"), false);
		flipcb = new Checkbox(getLanguageDictionary("CHECKBOX_FLIP"), false);
		colorch = new Choice();
		mintf = new TextField("0", 4);
		// The canvas is created before setCoefficient runs, so its width comes from the initial
		// coed of 200, not from the later value 1.
		canvas = new ColorFunctionCanvas(this, (int)coed, 20);
		maxtf = new TextField("1", 4);
		applybn = new Button(getLanguageDictionary("BUTTON_APPLY"));
		
		setChoiceItems(colorch);
		
		showcb.addItemListener(this);
		flipcb.addItemListener(this);
		colorch.addItemListener(this);
		applybn.addActionListener(this);
		
		add(showcb);
		add(flipcb);
		add(colorch);
		add(mintf);
		add(canvas);
		add(maxtf);
		add(applybn);
		
		mind = 0;
		maxd = 1;		
		// With bounds 0 and 1, coed becomes 1, so stress values pass through unscaled.
		setCoefficient();
		
		pack();
		setLocationRelativeTo(null);
	}
	
	public boolean isColorFunctionEnabled() {
		return showcb.getState();
	}

	public boolean isFliped() {
		return flipcb.getState();
	}
	
	public void setColorFunctionEnabled(boolean b) {
		showcb.setState(b);
	}
	
	public void setFliped(boolean b) {
		flipcb.setState(b);
	}
	
	public int getSelectedColorFunctionIndex() {
		return colorch.getSelectedIndex();
	}
	
	public double getMin() {
		return mind;
	}
	
	public double getMax() {
		return maxd;
	}
	
	public String getMinString() {
		return mintf.getText();
	}
	
	public String getMaxString() {
		return maxtf.getText();
	}
	
	public void setMin(double d) {
		mind = d;
	}
	
	public void setMax(double d) {
		maxd = d;
	}
	
	public void setMinString(String s) {
		mintf.setText(s);
	}
	
	public void setMaxString(String s) {
		maxtf.setText(s);
	}

	/**
	 * For example, with min 2 and max 6, coed is 0.25 and a stress of 5 gives 0.75, or 0.25 when
	 * flipped. Stresses outside the range give values outside 0..1.
	 */
	public Color getColorFunctionValue(Spring s) {
		return ColorFunction.getColor(flip(transform(s.getStress())), colorch.getSelectedIndex());
	}
	
	public void selectColorFunction(int index) {
		colorch.select(index);
	}
	
	/**
	 * The order of the items fixes the index that is saved as colorFunction and passed to
	 * ColorFunction.getColor.
	 */
	public void setChoiceItems(Choice ch) {
		ch.add(getLanguageDictionary("CHOICE_CF_UNICOLOR"));
		ch.add(getLanguageDictionary("CHOICE_CF_GRAYSCALE"));
		ch.add(getLanguageDictionary("CHOICE_CF_BILINEAR"));
		ch.add(getLanguageDictionary("CHOICE_CF_TRILINEAR"));
		ch.add(getLanguageDictionary("CHOICE_CF_TETRALINEAR"));
		ch.add(getLanguageDictionary("CHOICE_CF_SEXTILINEAR"));
		ch.add(getLanguageDictionary("CHOICE_CF_SEPTILINEAR"));
		ch.add(getLanguageDictionary("CHOICE_CF_BICIRCULAR"));
		ch.add(getLanguageDictionary("CHOICE_CF_ELLIPTIC"));
		ch.add(getLanguageDictionary("CHOICE_CF_SUPER_ELLIPTIC"));
		ch.add(getLanguageDictionary("CHOICE_CF_SPIRAL"));
		ch.add(getLanguageDictionary("CHOICE_CF_FULL_SURFACE"));
	}
	
	public double transform(double value) {
		return (value - mind) * coed;
	}
	
	public double flip(double value) {
		if (flipcb.getState()) return 1.0 - value;
		else return value;
	}

	/**
	 * If either field fails to parse, neither bound changes and nothing is repainted.
	 */
	public void apply() {
		// min is parsed into a local so that mind changes only after both fields parse. maxd is
		// assigned only if its own parse succeeds.
		double min;
		try {
			min = Double.valueOf(mintf.getText());
			maxd = Double.valueOf(maxtf.getText());
		} catch (NumberFormatException nfe) {
			return;
		}
		mind = min;
		
		setCoefficient();
		// The drawing plane is repainted because every spring colour depends on the new
		// coefficient.
		gui.repaintDrawingPlane();
	}
	
	public void setCoefficient() {
		// Equal bounds give coed 0, so every stress maps to 0, or to 1 when flipped.
		if (maxd != mind) {
			coed = 1.0 / (maxd - mind);
		} else {
			coed = 0;
		}
	}
	
	/**
	 * Reads key="value" arguments in order and stops at the first unknown name, missing value or
	 * bad number. Settings applied before that point stay in effect. It returns true on failure.
	 * Position and visibility are collected and applied only at the end.
	 */
	public boolean filter(String[] arguments, String prefix) {
		int x = 0, y = 0;
		boolean visible = false;
		String str = "";
		boolean notok = false;

		for (int i = 0; i < arguments.length && !notok; i++) {
			
			String arg = DataFileFilter.getArgumentName(arguments[i], prefix);
			if (arg == null) {
				notok = true;
			}
			
			if (!notok) {
				str = DataFileFilter.getArgumentValue(arguments[i], prefix);
				if (str == null) {
					notok = true;
				}
			}
			
			if (!notok) {
				try {
					if (arg.equals("coordX")) x = Integer.valueOf(str);
					else if (arg.equals("coordY")) y = Integer.valueOf(str);
					else if (arg.equals("visible")) visible = str.equals("true");
					else if (arg.equals("show")) setColorFunctionEnabled(str.equals("true"));
					else if (arg.equals("fliped")) setFliped(str.equals("true"));
					else if (arg.equals("colorFunction")) selectColorFunction(Integer.valueOf(str));
					else if (arg.equals("minimum")) setMin(Double.valueOf(str));
					else if (arg.equals("maximum")) setMax(Double.valueOf(str));
					else if (arg.equals("minimumString")) setMinString(str);
					else if (arg.equals("maximumString")) setMaxString(str);
					else {
						notok = true;
						System.out.println(prefix + "UnknownArgumentException: ColorFunctionDialog: " + arguments[i]);
					}
				} catch (NumberFormatException nfe) {
					notok = true;
					System.out.println(prefix + "NumberFormatException: ColorFunctionDialog: " + arguments[i]);
				}
			}
		}
		
		// Recomputed even after a failure, so coed matches whatever bounds were already set.
		setCoefficient();
		if (!notok) {
			setLocationAndVisibility(x, y, visible);
		}

		return notok;
	}

	public void save(PrintWriter out) {
		// Both the numeric bounds and the raw field texts are written, so unapplied text in the
		// fields survives a save and reload.
		out.print("<");
		out.print("COLORFUNCTIONDIALOG");
		out.print(" coordX=\"" + getX() + "\"");
		out.print(" coordY=\"" + getY() + "\"");
		out.print(" visible=\"" + isVisible()+ "\"");
		out.print(" show=\"" + isColorFunctionEnabled() + "\"");
		out.print(" fliped=\"" + isFliped() + "\"");
		out.print(" colorFunction=\"" + colorch.getSelectedIndex() + "\"");
		out.print(" minimum=\"" + getMin() + "\"");
		out.print(" maximum=\"" + getMax() + "\"");
		out.print(" minimumString=\"" + getMinString() + "\"");
		out.print(" maximumString=\"" + getMaxString() + "\"");
		out.println(" />");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(applybn)) {
			apply();
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent ie) {
		// Any checkbox or choice change redraws both the preview and the drawing plane; the bounds
		// are left to apply.
		canvas.repaint();
		gui.repaintDrawingPlane();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dispose();		
	}

	@Override
	public void windowOpened(WindowEvent e) {		
	}

	@Override
	public void windowClosed(WindowEvent e) {	
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {		
	}

	@Override
	public void windowIconified(WindowEvent e) {		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}
	
}
