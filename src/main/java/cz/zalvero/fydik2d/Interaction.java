package cz.zalvero.fydik2d;

import cz.zalvero.util.EPSPrintWriter;

import java.awt.Graphics2D;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
* Class Interaction.
*/
public class Interaction extends Spring {

    private MassPoint mp;
    private double ld, strain;
    private String ls;
    private int ri;

    /**
    * Interaction constructor.
    */
    Interaction(Model model) {
    	super(model);

    	super.setComponentColor(GlobalSettings.DRAWING_COLOR_INTERACTION);
    }

    /**
    * Updates state of Interaction.
    */
    public void updateState() {
    	// The update is passed on only when a spring function is set.
    	if (isSpringFunction()) sf.updateState(this);
    }

    /**
    * Loads mass point in model.
    */
    public void loadMassPoints() {
    	double f, dx, dy, r, r0, fx, fy;
        // After the loop, strain holds the value of the last pair handled, or 0 if no pair was
        // handled.
        strain = 0.0;
    	if (isSpringFunction()) {
	        for (MassPoint m : getModel().getMassPointCollection()) {
	        	r0 = getZeroDistance();
	        	dx = m.getX() - mp.getX();
	        	// This is a quick rejection before hypot. Negative offsets always pass and are
	        	// decided by the distance test below.
	        	if (dx < r0) {
		        	dy = m.getY() - mp.getY();
		        	if (dy < r0) {
		        		r = Math.hypot(dx, dy);
		        		// r > 0 skips mp itself and coincident points, which also avoids a
		        		// division by zero.
		        		if (r < r0 && r > 0.0) {
		                    // The strain must be stored before getF, since the function reads it
		                    // through getStrain.
		                    strain = r - ld;
		        			f = sf.getF(this);
		        			// The scalar force is split along the unit vector from mp to m.
		        			fx = f * dx / r;
		        			fy = f * dy / r;
		        			mp.addLoad(fx, fy);
                            // Equal and opposite loads are applied, so the pair adds no net force.
                            m.addLoad(-fx, -fy);
		        		}
		        	}
	        	}
		    }
    	}
    }
    
    public void printStateVariables() {
        System.out.println("************IA");
    }

    /**
    * Gets current length.
    */
    public double getLength() {
    	return ld;
    }

    /**
    * Gets current stress.
    */
    public double getStress() {
    	return 0.0;
    }

    /**
    * Gets current strain.
    */
    @Override
    public double getStrain() {
    	return strain;
    }

    /**
    * Gets current state reference length.
    */
    public double getReferenceLength() {
    	return getLength();
    }

    /**
    * Returns length string in format used in data file.
    * @return Length string.
    */
    public String getLString() {
    	return ls;
    }

    /**
    * Returns screen x coordinate.
    */
    public int getScreenX() {
        return mp.getScreenX();
    }

    /**
    * Returns screen y coordinate.
    */
    public int getScreenY() {
        return mp.getScreenY();
    }

    /**
    * Returns reference to mass point mp.
    */
    public MassPoint getMassPoint() {
        return mp;
    }

    /**
    * Returns distance when the force on springs is zero.
    */
    public double getZeroDistance() {
    	// The zero distance is the length plus the zero strain of the spring function.
    	return ld + sf.getZeroStrain();
    }

    /**
    * Returns distance when the force on springs is minimal.
    */
    public double getOptimalDistance() {
        return ld;
    }

    /**
    * Sets initial state.
    */
    public void setInitialState() {
    }

    /**
    * Returns true if the point x, y is on the Interaction.
    */
    public boolean isOnFocus(
    	final double x, final double y, 
    	final int sx, final int sy, final double pxm) {

        return mp.isOnFocus(x, y, sx, sy, pxm);
    }

    /**
    * Selects Interaction when its mass point is selected,
    * otherwise deselects it.
    * @param ix1 Initial x coordinate of selection box.
    * @param iy1 Initial y coordinate of selection box.
    * @param ix2 Final x coordinate of selection box.
    * @param iy2 Final y coordinate of selection box.
    * @param x1 Real initial x coordinate of selection box.
    * @param y1 Real initial y coordinate of selection box.
    * @param x2 Real final x coordinate of selection box.
    * @param y2 Real final y coordinate of selection box.
    * @param enclosed True if only enclosed components are selected.
    */
    @Override
	public void selectByBox(final int ix1, final int iy1, final int ix2, final int iy2,
            final double x1, final double y1, final double x2, final double y2,
            final boolean enclosed) {

        // The box is ignored, and the selection simply follows the mass point.
        setSelected(mp.isSelected());
    }

    /**
    * Add MassPoints of Interaction into ArrayList.
    * @param a ArrayList.
    */
    public void addDependentModelComponent(ArrayList<ModelComponent> a) {
        // The mass point is added only once, even when several components share it.
        if (!a.contains(mp)) a.add(mp);
    }

    /**
    * Returns header row of state variables for Interaction.
    */
    @Override
    public String getStateLabel() {
        String s = "time" + '\t';
        s += "length";
        return s;
    }

    /**
    * Saves state of Interaction.
    */
    @Override
    public void saveState(final double time) {
        if (toSaveState()) {
            openStateFile();
            getStatePW().print(time); getStatePW().write(9);
       		getStatePW().print(ld);
            getStatePW().println();
            getStatePW().flush();
        }
    }

    /**
    * Controls data read from file of data.
    * @param data Arguments.
    * @param m Error message.
    * @return Error flag.
    */
    public boolean filter(String data[], final String m) {
        String s = "";
        boolean err = false;

        // The loop stops at the first bad argument, and later arguments are not read.
        for (int i = 0 ; i < data.length && !err ; i++) {
            String arg = DataFileFilter.getArgumentName(data[i], m);
            err = arg == null;
            if (!err) {
                s = DataFileFilter.getArgumentValue(data[i], m);
                err = s == null;
            }
            if (!err) {
                try {
                    if (arg.equals("id")) {
                        // The id must have the prefix "ia".
                        if (!Identifier.isObjectId(s, "ia")) {
                            err = true;
                            System.out.println(m + "WrongIdException: " +
                            "Interaction: " + data[i]);
                        } else
                        if (!getModel().isUniqueId(s)) {
                            err = true;
                            System.out.println(m + "IdAlreadyExistException: " +
                            "Interaction: " + data[i]);
                        } else setId(s);
                    } else
                    if (arg.equals("name")) {
                        setName(s);
                    } else
                    if (arg.equals("saveState")) {
                        setSaveState(s.equals("true"));
                    } else
                    if (arg.equals("length")) {
                        ld = Double.valueOf(s);
                    } else
                    if (arg.equals("lengthString")) {
                        ls = s;
                    } else
                    if (arg.equals("massPointId")) {
                        mp = getModel().getMassPoint(s);
                        if (mp == null) {
                            err = true;
                            System.out.println(m + "UnknownMassPointIdException: " +
                            "Interaction: " + data[i]);
                        } 
                    } else
                    if (arg.equals("springFunctionId")) {
                        // An unknown id leaves no spring function and is reported as an error.
                        setSpringFunction(getModel().getSpringFunction(s));
                        if (!isSpringFunction()) {
                            err = true;
                            System.out.println(m + "UnknownSpringFunctionIdException: " +
                            "Interaction: " + data[i]);
                        }
                    } else {
                        err = true;
                        System.out.println(m + "UnknownArgumentException: " +
                        "Interaction: " + data[i]);
                    }
                } catch (NumberFormatException e) {
                    err = true;
                    System.out.println(m + "NumberFormatException: " +
                    "Interaction: " + data[i]);
                }
            }
        }

        // The mass point reference is required. The spring function is optional.
        if (!err && mp == null) {
            err = true;
            if (mp == null)
                System.out.println(m + "MissingMassPointReferenceException: " +
                "Interaction: massPointId");
        }

        // Fallback strings are built only when every argument was accepted.
        if (!err) createStringAttributes(m);

        return err;
    }

    /**
    * Creates string variables with values of double type variables.
    * @param m Error message.
    */
    public void createStringAttributes(final String m) {
        if (ls == null) {
            ls = String.valueOf(ld);
            System.out.println(m + "Warning: Interaction: missingLengthString");
        }
    }

    /**
    * Changes data of Interaction.
    * @param name Object name.
    * @param save Flag toSaveState.
    * @param lengths Length.
    * @param sf Spring function.
    * @param m1 Mass point of Interaction.
    * @return Error message.
    */
    public String change(
            final String name,
            final int save,
            final String lengths,
            final SpringFunction sf,
            final MassPoint m1) {

        String m = noError();
        super.change(name, save);

        if (!isError(m)) {
            try {
                // A null argument keeps the current spring function or mass point. The length is
                // always parsed, so a bad number fails after these were already replaced.
                if (sf != null) setSpringFunction(sf);
                if (m1 != null) mp = m1;
                setLength(lengths);
            } catch (NumberFormatException e) {
                m = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
            }
        }
        return m;
    }

    /**
    * Sets length of spring.
    * @param lengths Spring length definition.
    */
    public void setLength(String lengths) {
        // The number is parsed before the string is stored, so a bad number leaves both as they
        // were.
        ld = Double.valueOf(lengths);
        ls = lengths;
    }
    /**
    * Changes data of Interaction.
    * @param id Identifier.
    * @param name Object name.
    * @param save Flag toSaveState.
    * @param lengths Length.
    * @param sf Spring function.
    * @param m1 Mass point of Interaction.
    * @return Error message.
    */
    public String change(
            final String id,
            final String name,
            final int save,
            final String lengths,
            final SpringFunction sf,
            final MassPoint m1) {

    	// The id is set before the other fields are checked, so it stays changed even when the
    	// length is rejected.
    	setId(id);
    	return change(name, save, lengths, sf, m1);
    }

    /**
    * Saves data for backup into save file.
    */
    public void save(PrintWriter pw) {
        pw.print("<");
        pw.print("INTERACTION");
        pw.print(" id=\"" + getId() + "\"");
        pw.print(" name=\"" + getName() + "\"");
        pw.print(" saveState=\"" + isSaveState() + "\"");
        pw.print(" length=\"" + ld + "\"");
        // A mass point must be set, since its id is always written.
        pw.print(" massPointId=\"" + mp.getId() + "\"");
        // The spring function is written only when present, which matches filter, where it is
        // optional.
        if (isSpringFunction())
        	pw.print(" springFunctionId=\"" + getSpringFunction().getId() + "\"");
        pw.print(" lengthString=\"" + ls + "\"");
        pw.println(" />");
    }

    /**
    * Updates screen coordinates of Interaction.
    */
    public void updateScreenCoordinates(DrawingPlane dp) {
        // ri is the circle radius used by draw, taken from the optimal distance.
        ri = dp.getScreenR(getOptimalDistance());
    }

    /**
    * Draws Interaction onto graphics g.
    */
    public void draw(Graphics2D g) {
        g.setColor(getComponentColor());
        // A 3 by 3 marker centred on the mass point, and a circle of radius ri around it.
        g.fillRect(mp.getScreenX() - 1, mp.getScreenY() - 1, 3, 3);
        g.drawOval(mp.getScreenX() - ri, mp.getScreenY() - ri, ri * 2, ri * 2);
    }

    /**
    * Interaction draws nothing onto EPS print writer.
    * @param epspw EPS print writer.
    */
    public void draw(EPSPrintWriter epspw) {
    }

    /**
    * Draws focus area of Interaction to graphics g.
    */
    public void drawFocus(Graphics2D g) {
    }
}
