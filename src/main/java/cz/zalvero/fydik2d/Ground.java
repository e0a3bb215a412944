/*
 * Ground models a horizontal elastic floor at height yd that acts on every mass point in the
 * model's collection. On each step, loadMassPoints pushes any point below yd upward with a force
 * proportional to its depth and adds a friction force along x. updateState sums a depth-squared
 * energy term over the same points. filter reads parsed key/value arguments from a data file,
 * change edits values from text, and save writes them back under the same attribute names.
 * updateScreenCoordinates caches the screen row yi, which draw and drawFocus read, so it must run
 * before drawing.
 */
package cz.zalvero.fydik2d;

import java.awt.Graphics2D;
import java.io.PrintWriter;

/**
* Class Ground.
*/
public class Ground extends ModelComponent {

    /**
     * yd is the ground height, kd its stiffness and cfd its friction coefficient; the String
     * fields in the next line hold the textual definitions of the same three values, kept
     * alongside the numbers.
     */
    private double yd, kd, cfd;
    private String ys, ks, cfs;
    private double energyd;
    /**
     * Screen row of the ground line, valid only after updateScreenCoordinates has run.
     */
    private int yi;

    /**
    * Ground constructor.
    */
    Ground(Model model) {
    	super(model);
        // The string definitions stay null here; createStringAttributes fills them later from
        // these numbers.
        yd = cfd = kd = 0.0;

    }

    /**
    * Ground constructor.
    */
    Ground(Model model, String id, String name, boolean saveState, 
        double yd, double kd, double cfd) {

    	super(model, id, name, saveState);
        this.yd = yd;
        this.kd = kd;
        this.cfd = cfd;

    }

    /**
    * Updates state of ground including calculation of elastic energy.
    */
    public void updateState() {
    	// Reset on every call, so the sum covers only the current penetration of each point.
    	energyd = 0.0;
        double y;
        for (MassPoint m : getModel().getMassPointCollection()) {
            y = m.getY();
            // The term is kd times depth squared; for example, kd = 1000, yd = 0 and y = -0.01 add
            // 1000 * 0.0001 = 0.1.
            if (y < yd) energyd += kd * (yd - y) * (yd - y);
        }
    }

    /**
    * Loads forces from ground to mass points.
    */
    public void loadMassPoints() {
        double y, vx, fn, ff;
        for (MassPoint m : getModel().getMassPointCollection()) {
            y = m.getY();
            vx = m.getVelocityX();
            // Points at or above yd still get addLoad(0, 0), so every point receives a call.
            fn = ff = 0;
            if (y < yd) {
            	// The normal force is linear in depth: kd = 1000 and a depth of 0.02 give fn = 20
            	// upward.
            	fn = kd * (yd - y);
                // The friction magnitude is cfd * |fn| and its sign is opposite to vx; fn = 20,
                // cfd = 0.5 and vx = 3 give ff = -10, while vx = 0 gives signum 0 and no friction.
                ff = Math.abs(fn) * cfd * -Math.signum(vx);
            }
            m.addLoad(ff, fn);
        }
    }

    /**
    * Returns definition of y coordinate of ground.
    */
    public String getYString() {
        return ys;
    }

    /**
    * Returns definition of stiffness of ground.
    */
    public String getKString() {
        return ks;
    }

    /**
    * Returns definition of friction coefficient of ground.
    */
    public String getCfString() {
        return cfs;
    }

    /**
    * Sets initial state.
    */
    public void setInitialState() {
    }

    /**
    * Returns true if the point x, y is on the Ground.
    */
    public boolean isOnFocus(
    	final double x, final double y, 
    	final int sx, final int sy, final double pxm) {

        // The tolerance scales with pxm, and only y is compared, so a point at any x near the line
        // counts as a hit.
        double eps = pxm * GlobalSettings.FOCUS_SIZE_OF_GROUND_DISTANCE;
        return Math.abs(yd - y) < eps;
    }

    /**
    * Updates screen coordinates of Ground.
    */
    public void updateScreenCoordinates(DrawingPlane dp) {
        // draw and drawFocus use this cached row, so it needs to be refreshed whenever the view
        // changes.
        yi = dp.getScreenY(yd);
    }

    /**
    * Returns header row of state variables for Ground.
    */
    @Override
    public String getStateLabel() {
        // Tab-separated header whose column order matches the row written by saveState.
        String s = "time" + (char)9;
        s += "coordY" + (char)9;
        s += "stiffness" + (char)9;
        s += "frictionCoef";
        return s;
    }

    /**
    * Saves state of Ground.
    */
    @Override
    public void saveState(final double time) {
        // The state file is opened on each call and flushed after each row.
        if (toSaveState()) {
            openStateFile();
            getStatePW().print(time); getStatePW().write(9);
            getStatePW().print(yd); getStatePW().write(9);
            getStatePW().print(kd); getStatePW().write(9);
            getStatePW().print(cfd);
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

        // The loop stops at the first bad argument, and the remaining entries are not read.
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
                        // The id must carry the "g" prefix accepted by Identifier.isObjectId and
                        // must also be unique within the model.
                        if (!Identifier.isObjectId(s, "g")) {
                            err = true;
                            System.out.println(m + "WrongIdException: " +
                            "Ground: " + data[i]);
                        } else
                        if (!getModel().isUniqueId(s)) {
                            err = true;
                            System.out.println(m + "IdAlreadyExistException: " +
                            "Ground: " + data[i]);
                        } else setId(s);
                    } else
                    if (arg.equals("name")) {
                        setName(s);
                    } else
                    if (arg.equals("saveState")) {
                        // Any value other than exactly "true" sets the flag to false.
                        setSaveState(s.equals("true"));
                    } else
                    if (arg.equals("coordY")) {
                        // Numeric and string attributes are stored independently; a malformed
                        // number is caught below as NumberFormatException.
                        yd = Double.valueOf(s);
                    } else
                    if (arg.equals("stiffness")) {
                        kd = Double.valueOf(s);
                    } else
                    if (arg.equals("frictionCoef")) {
                        cfd = Double.valueOf(s);
                    } else
                    if (arg.equals("coordYString")) {
                        ys = s;
                    } else
                    if (arg.equals("stiffnessString")) {
                        ks = s;
                    } else
                    if (arg.equals("frictionCoefString")) {
                        cfs = s;
                    } else {
                        err = true;
                        System.out.println(m + "UnknownArgumentException: " +
                        "Ground: " + data[i]);
                    }
                } catch (NumberFormatException e) {
                    err = true;
                    System.out.println(m + "NumberFormatException: " +
                    "Ground: " + data[i]);
                }
            }
        }

        // Missing string definitions are filled only when every argument was accepted.
        if (!err) createStringAttributes(m);

        return err;
    }

    /**
    * Creates string variables with values of double type variables.
    * @param m Error message.
    */
    public void createStringAttributes(final String m) {
        // A missing definition falls back to the numeric value in text form, and a warning is
        // printed.
        if (ys == null) {
            ys = String.valueOf(yd);
            System.out.println(m + "Warning: Ground: missingCoordYString");
        }
        if (ks == null) {
            ks = String.valueOf(kd);
            System.out.println(m + "Warning: Ground: missingStiffnessString");
        }
        if (cfs == null) {
            cfs = String.valueOf(cfd);
            System.out.println(m + "Warning: Ground: missingFrictionCoefString");
        }
    }

    /**
    * Changes data of Ground.
    * @param name Object name.
    * @param save Flag toSaveState.
    * @param ys Y.
    * @param ks Stiffness.
    * @param cfs Friction coefficient.
    * @return Error message.
    */
    public String change(
            final String name, 
            final int save, 
            final String ys, 
            final String ks, 
            final String cfs) {

        String m = noError();
        super.change(name, save);

        if (!isError(m)) {
            try {
                // An input equal to the localized TEXT_VARIOUS text leaves that value unchanged.
                if (!ys.equals(getLanguageDictionary("TEXT_VARIOUS"))) {
                    // The number is parsed before its string is stored, so a bad entry keeps its
                    // old pair. Fields already updated earlier in the block remain changed, and m
                    // becomes the bad-number message.
                    yd = Double.valueOf(ys);
                    this.ys = ys;
                }
                if (!ks.equals(getLanguageDictionary("TEXT_VARIOUS"))) {
                    kd = Double.valueOf(ks);
                    this.ks = ks;
                }
                if (!cfs.equals(getLanguageDictionary("TEXT_VARIOUS"))) {
                    cfd = Double.valueOf(cfs);
                    this.cfs = cfs;
                }
            } catch (NumberFormatException e) {
                m = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
            }
        }
        return m;
    }
    /**
    * Changes data of Ground.
    * @param id Identifier.
    * @param name Object name.
    * @param save Flag toSaveState.
    * @param ys Coordinate y.
    * @param ks Stiffness.
    * @param cfs Friction coefficient.
    * @return Error message.
    */
    public String change(
            final String id,
            final String name,
            final int save,
            final String ys,
            final String ks,
            final String cfs) {
    	// The id is assigned without the prefix and uniqueness checks that filter applies.
    	setId(id);
        return change(name, save, ys, ks, cfs);
    }
    
    /**
    * Saves data for backup into save file.
    */
    public void save(PrintWriter pw) {
        // The attribute names match the keys accepted by filter, so the written element can be
        // read back.
        pw.print("<");
        pw.print("GROUND");
        pw.print(" id=\"" + getId() + "\"");
        pw.print(" name=\"" + getName() + "\"");
        pw.print(" saveState=\"" + isSaveState() + "\"");
        pw.print(" coordY=\"" + yd + "\"");
        pw.print(" stiffness=\"" + kd + "\"");
        pw.print(" frictionCoef=\"" + cfd + "\"");
        pw.print(" coordYString=\"" + ys + "\"");
        pw.print(" stiffnessString=\"" + ks + "\"");
        pw.print(" frictionCoefString=\"" + cfs + "\"");
        pw.println(" />");
    }


	@Override
    public void selectByBox(
    		final int minxb, final int minyb, 
    		final int maxxb, final int maxyb,
			final double minxs, final double minys,
			final double maxxs, final double maxys,
			final boolean enclosed) {

        // The ground is selected only when yd lies strictly between minys and maxys. In enclosed
        // mode, a ground outside the box keeps its previous selection; otherwise it is deselected.
        boolean s = yd > minys && yd < maxys;
        if (!enclosed || s) setSelected(s);
	}

    /**
    * Draws Ground onto graphics g.
    */
    public void draw(Graphics2D g) {
        if (isSelected())
            g.setColor(GlobalSettings.DRAWING_COLOR_SELECTED);
        else
            g.setColor(GlobalSettings.DRAWING_COLOR_GROUND);

        // A fixed far x end makes the line span the whole drawing width.
        g.drawLine(0, yi, 1000000, yi);

    }

    /**
    * Draws focus area of Ground to graphics g.
    */
    public void drawFocus(Graphics2D g) {
        if (!isSelected())
            g.setColor(GlobalSettings.DRAWING_COLOR_FOCUSED);
        else
            g.setColor(GlobalSettings.DRAWING_COLOR_SELECTED_AND_FOCUSED);

        int distance = GlobalSettings.DRAWING_SIZE_OF_GROUND_DISTANCE;
        // Each focus line starts offset by distance at x = 0 and meets yi at the far end, so the
        // two lines form a narrow wedge around the ground line.
        g.drawLine(0, yi - distance, 1000000, yi);
        g.drawLine(0, yi + distance, 1000000, yi);
    }
}
