/*
 * Shows one checkbox per drawable object kind so the user can hide or show each kind on the
 * drawing plane, and answers visibility queries either by checkbox position or by fully qualified
 * class name. Toggling any box repaints the drawing plane so it reflects the new settings. The
 * checkbox states persist as a string of '1' and '0' characters: save writes them together with
 * the window position, and filter reads the same attributes back.
 */
package cz.zalvero.fydik2d;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.util.HashMap;

public class VisibilityDialog extends GUIDialog implements WindowListener,ItemListener {

	/**
	 * Checkbox positions; each constant must match the position of its class name in name below.
	 */
	static int MASSPOINT			= 0;	
	static int TRANSLATIONALSPRING	= 1;
	static int ROTATIONALSPRING		= 2;
	static int INTERACTION			= 3;
	static int ACCELERATION			= 4;
	static int GROUND				= 5;
	static int FORCE				= 6;

	/**
	 * Maps each fully qualified class name to its checkbox position; filled in the constructor
	 * before name is overwritten with display labels.
	 */
	HashMap<String,Integer> index = new HashMap<String,Integer>();
	String[] name = {
						"cz.zalvero.fydik2d.MassPoint",
						"cz.zalvero.fydik2d.TranslationalSpring",
						"cz.zalvero.fydik2d.RotationalSpring",
						"cz.zalvero.fydik2d.Interaction",
						"cz.zalvero.fydik2d.Acceleration",
						"cz.zalvero.fydik2d.Ground",
						"cz.zalvero.fydik2d.Force"
					};
	/**
	 * Sized from name, which is declared first, so its length is already known when this
	 * initializer runs.
	 */
	Checkbox[] cb = new Checkbox[name.length];
	
	VisibilityDialog(GUI gui, boolean modal) {
	
		super(gui,"DIALOG_VISIBILITY_PANEL",modal);
		setLayout(new GridLayout(cb.length,1));
		setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL);
		addWindowListener(this);
		setResizable(false);
		
		for (int i=0;i<cb.length;i++) {
		
			// Must run before the next line replaces name[i] with a translated label, otherwise
			// index would be keyed by labels instead of class names.
			index.put(name[i],new Integer(i));
			// substring(19) drops the 19-character package prefix "cz.zalvero.fydik2d.", so
			// "cz.zalvero.fydik2d.MassPoint" looks up "OBJECT_MASSPOINT".
			name[i] = getLanguageDictionary("OBJECT_" + name[i].substring(19,name[i].length()).toUpperCase());
			cb[i] = new Checkbox(name[i],false);
			// Every kind starts visible.
			cb[i].setState(true);
			cb[i].addItemListener(this);
			add(cb[i]);
		
		}
		
		pack();
		setLocationRelativeTo(null);
		
	}
	
	public boolean isVisible(int i) {
		return cb[i].getState();
	}
	
	public boolean isVisible(String s) {
	
		// Names not in index report false.
		Integer i = index.get(s);
		if (i!=null) return cb[i].getState();
		else return false;
		
	}
	
	/**
	 * One character per checkbox in cb order, for example "1111101" when only Ground is hidden.
	 */
	public String getState() {
	
		String state = "";
		for (int i=0;i<cb.length;i++)
			if (cb[i].getState()) state += "1";
			else state += "0";
		return state;
		
	}
	
	public void setState(String state) {
	
		// Strings shorter than the checkbox count are rejected without changing anything; extra
		// trailing characters are ignored, and any character other than '1' unchecks its box.
		if (state.length()<cb.length) {
			System.out.println("SettingsDataFile:VisibilityDialog:WrongStateStringException");
			return;
		}
		for (int i=0;i<cb.length;i++)
			if (state.charAt(i)=='1') cb[i].setState(true);
			else cb[i].setState(false);
		
	}
	
	/**
	 * Returns true on error and stops at the first bad argument. A state argument read before that
	 * error has already been applied, but position and visibility are applied only when every
	 * argument parsed. Missing coordX or coordY default to 0, and visible is true only for the
	 * exact text "true".
	 */
	public boolean filter(String[] arguments,String prefix) {
	
		int coordX = 0;
		int coordY = 0;
		boolean visible = false;
		String value = "";
		boolean filterError = false;
		
		for (int k=0;k<arguments.length && !filterError;k++) {
		
			String key = DataFileFilter.getArgumentName(arguments[k],prefix);
			filterError = (key==null);
			
			if (!filterError) {
			
				value = DataFileFilter.getArgumentValue(arguments[k],prefix);
				filterError = (value==null);
			
			}
			
			if (!filterError) {
				
				try {
				
					if (key.equals("coordX")) coordX = Integer.valueOf(value);
					else if (key.equals("coordY")) coordY = Integer.valueOf(value);
					else if (key.equals("visible")) visible = value.equals("true");
					else if (key.equals("state")) setState(value);
					else {
					
						filterError = true;
						System.out.println(prefix + "UnknownArgumentException: VisibilityDialog: " + arguments[k]);
					
					}
				
				} catch (NumberFormatException e) {
				
					filterError = true;
					System.out.println(prefix + "NumberFormatException: VisibilityDialog: " + arguments[k]);
				
				}
			
			}
		
		}
		
		if (!filterError) setLocationAndVisibility(coordX,coordY,visible);
		return filterError;
	
	}
	
	public void save(PrintWriter savePrinter) {
	
		// Writes the attributes that filter reads back, for example <VISIBILITYDIALOG coordX="100"
		// coordY="50" visible="false" state="1111111" />.
		savePrinter.print("<");
		savePrinter.print("VISIBILITYDIALOG");
		savePrinter.print(" coordX=\"" + getX() + "\"");
		savePrinter.print(" coordY=\"" + getY() + "\"");
		// The no-argument isVisible is the window's own visibility, not a checkbox state.
		savePrinter.print(" visible=\"" + isVisible() + "\"");
		savePrinter.print(" state=\"" + getState() + "\"");
		savePrinter.println(" />");
		
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		gui.repaintDrawingPlane();
	}

	@Override
	public void windowActivated(WindowEvent event) {}

	@Override
	public void windowClosed(WindowEvent event) {}

	@Override
	public void windowClosing(WindowEvent event) {
		// Closing disposes the dialog instead of only hiding it.
		dispose();
	}

	@Override
	public void windowDeactivated(WindowEvent event) {}

	@Override
	public void windowDeiconified(WindowEvent event) {}

	@Override
	public void windowIconified(WindowEvent event) {}

	@Override
	public void windowOpened(WindowEvent event) {}

}
