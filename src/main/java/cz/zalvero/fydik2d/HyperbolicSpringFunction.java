package cz.zalvero.fydik2d;

import java.io.PrintWriter;

/**
* Class HyperbolicSpringFunction.
*/
public class HyperbolicSpringFunction extends SpringFunction {

    private double expd;
    private String exps;
    private boolean relative;

    /**
    * Initializes HyperbolicSpringFunction.
    */
    HyperbolicSpringFunction(Model model) {
    	super(model);
    }

    /**
    * Returns force on spring.
    */
    @Override
    public double getF(final Spring sp) {
        double e = getStrain(sp);
        double f = 0;
        if (e != 0) {
            // f = -(k / e)^exp, e.g. k = 2, e = 0.5, exp = 2 gives -16. Math.pow returns NaN for a
            // negative base with a non-integer exponent.
            f = -Math.pow(getK() / e, expd);
            setFlag(FLAG_NONLINEAR);
        } else setFlag(FLAG_NONLINEAR);
        return f;
    }

    /**
    * Returns exponent of function.
    */
    public double getExp() {
        return expd;
    }

    /**
    * Returns string of exponent.
    */
    public String getExpString() {
        return exps;
    }

    /**
    * Sets value of exponent.
    */
    public void setExp(final double e) {
    	expd = e;
    }

    /**
    * Sets definition of exponent of function.
    */
    public void setExpString(final String e) {
    	exps = e;
    }

    /**
    * Returns true if stiffness is regarded to zero state.
    * Else returns false. 
    */
    @Override
    public boolean isRelative() {
        return relative;
    }

    /**
    * Sets zero state of stiffness.
    * @param r Zero state.
    */
    @Override
    public void setRelative(final boolean r) {
        relative = r;
    }

    /**
    * Returns header row of state variables for HyperbolicSpringFunction.
    */
    @Override
    public String getStateLabel() {
        // The columns are tab separated and must follow the order written by saveState.
        String s = "time" + (char)9;
        s += "stiffness" + (char)9;
        s += "exponent";
        return s;
    }

    /**
    * Saves state of HyperbolicSpringFunction.
    */
    @Override
    public void saveState(final double time) {
        if (toSaveState()) {
            openStateFile();
            getStatePW().print(time); getStatePW().write(9);
            getStatePW().print(getK()); getStatePW().write(9);
            getStatePW().print(getExp());
            getStatePW().println();
            // Each row is flushed at once, so the state file holds every row written so far.
            getStatePW().flush();
        }
    }


    /**
    * Controls data read from file of data.
    * @param data Arguments.
    * @param m Error message.
    * @return Error flag.
    */
    @Override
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
                        // The id must have the prefix "hsf".
                        if (!Identifier.isObjectId(s, "hsf")) {
                            err = true;
                            System.out.println(m + "WrongIdException: " +
                            "HyperbolicSpringFunction: " + data[i]);
                        } else
                        if (!getModel().isUniqueId(s)) {
                            err = true;
                            System.out.println(m + "IdAlreadyExistException: " +
                            "HyperbolicSpringFunction: " + data[i]);
                        } else setId(s);
                    } else
                    if (arg.equals("name")) {
                        setName(s);
                    } else
                    if (arg.equals("saveState")) {
                        setSaveState(s.equals("true"));
                    } else
                    if (arg.equals("initStiffness")) {
                    	// The initial stiffness and the current stiffness ("stiffness") are read
                    	// separately, so a saved run keeps its current value.
                    	setK0(Double.valueOf(s));
                    } else
                    if (arg.equals("initStiffnessString")) {
                    	setK0String(s);
                    } else
                    if (arg.equals("exponent")) {
                    	setExp(Double.valueOf(s));
                    } else
                    if (arg.equals("exponentString")) {
                    	setExpString(s);
                    } else
                    if (arg.equals("relative")) {
                        // Any value other than exactly "true" gives a stiffness that is not
                        // relative.
                        relative = s.equals("true");
                    } else
                    if (arg.equals("stiffness")) {
                        setK(Double.valueOf(s));
                    } else {
                        err = true;
                        System.out.println(m + "UnknownArgumentException: " +
                        "HyperbolicSpringFunction: " + data[i]);
                    }
                } catch (NumberFormatException e) {
                    err = true;
                    System.out.println(m + "NumberFormatException: " +
                    "HyperbolicSpringFunction: " + data[i]);
                }
            }
        }

        // Fallback strings are built only when every argument was accepted.
        if (!err) createStringAttributes(m);

        return err;
    }

    /**
    * Creates string variables with values of double type variables.
    * @param m Error message.
    */
    @Override
    public void createStringAttributes(final String m) {
        // The parent fills in its own strings first, and then the exponent string is filled in
        // here.
        super.createStringAttributes(m);
        if (getExpString() == null) {
            setExpString(String.valueOf(getExp()));
            System.out.println(m + "Warning: "
            + "HyperbolicSpringFunction: missingExponentString");
        }
    }

    /**
    * Changes data of HyperbolicSpringFunction.
    * @param name Object name.
    * @param save Flag toSaveState.
    * @param k0s Initial stiffness.
    * @param exps Exponent.
    * @param rel Zero state.
    * @return Error message.
    */
    public String change(
    		final String name, 
    		final int save,
    		final String k0s, 
    		final String exps, 
    		final int rel) {

        String m = noError();
        super.change(name, save);

        if (!isError(m)) {
            try {
                // A field whose text equals the TEXT_VARIOUS entry is left unchanged. Changing the
                // initial stiffness also resets the current stiffness to it.
                if (!k0s.equals(getLanguageDictionary("TEXT_VARIOUS"))) {
                    setK0(Double.valueOf(k0s));
                    setK0String(k0s);
                    setK(getK0());
                }
                if (!exps.equals(getLanguageDictionary("TEXT_VARIOUS"))) {
                    setExp(Double.valueOf(exps));
                    setExpString(exps);
                }
                // A rel of 2 keeps the current setting, 1 sets relative, and any other value
                // clears it.
                if (rel != 2) setRelative(rel == 1);
            } catch (NumberFormatException e) {
                m = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
            }
        }
        return m;
    }
    /**
    * Changes data of HyperbolicSpringFunction.
    * @param id Identifier.
    * @param name Object name.
    * @param save Flag toSaveState.
    * @param k0s Initial stiffness.
    * @param exps Exponent.
    * @param rel Relative stiffness.
    * @return Error message.
    */
    public String change(
    		final String id,
    		final String name,
    		final int save,
    		final String k0s,
    		final String exps,
    		final int rel) {

    	// The id is set before the other fields are checked, so it stays changed even when a
    	// number is rejected.
    	setId(id);
    	return change(name, save, k0s, exps, rel);
    }

    /**
    * Saves data for backup into save file.
    */
    @Override
    public void save(PrintWriter pw) {
        // The attribute names match those accepted by filter, so the function can be read back.
        pw.print("<");
        pw.print("HYPERBOLICSPRINGFUNCTION");
        pw.print(" id=\"" + getId() + "\"");
        pw.print(" name=\"" + getName() + "\"");
        pw.print(" saveState=\"" + isSaveState() + "\"");
        pw.print(" initStiffness=\"" + getK0() + "\"");
        pw.print(" exponent=\"" + getExp() + "\"");
        pw.print(" initStiffnessString=\"" + getK0String() + "\"");
        pw.print(" exponentString=\"" + getExpString() + "\"");
        pw.print(" relative=\"" + isRelative() + "\"");
        pw.print(" stiffness=\"" + getK() + "\"");
        pw.println(" />");
    }
}
