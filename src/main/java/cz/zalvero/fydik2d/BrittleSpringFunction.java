package cz.zalvero.fydik2d;

import java.io.PrintWriter;

/**
 * Brittle spring function: linear (force = stiffness × strain) below the critical displacement,
 * no force at or past it. A brittle (not elastic) function breaks for good: its stiffness drops to
 * zero until the initial state is set again. An elastic one is linear again once the strain is
 * back below the critical displacement.
 */
public class BrittleSpringFunction
		extends SpringFunction {
	/** default critical displacement */
	private double uc0d;
	/** default critical displacement in string format */
	private String uc0s;
	/** true when the function carries force again below the critical displacement */
	private boolean elastic;

	BrittleSpringFunction(Model model) {
		super(model);
	}

	public double getF(Spring spring) {
		double u = getStrain(spring);
		// A broken function has zero stiffness, so it gives no force at any strain.
		if (u < uc0d) {
			return getK() * u;
		}
		return 0.0;
	}

	public void updateState(Spring spring) {
		double u = getStrain(spring);
		// The stiffness is the state: a broken function keeps zero stiffness, and the saved and
		// restored stiffness carries the break through the Runge-Kutta trial stages.
		if (u < uc0d && (isElastic() || getK() != 0.0)) {
			setFlag(FLAG_LINEAR);
		}
		else {
			setFlag(FLAG_ZERO);
			if (! (isElastic())) {
				setK(0.0);
			}
		}
	}

	public double getUc0() {
		return uc0d;
	}

	public String getUc0String() {
		return uc0s;
	}

	public void setUc0(double uc0d) {
		this.uc0d = uc0d;
	}

	public void setUc0String(String uc0s) {
		this.uc0s = uc0s;
	}

	public boolean isElastic() {
		return elastic;
	}

	public void setElastic(boolean elastic) {
		this.elastic = elastic;
	}

	public double getZeroStrain() {
		return uc0d;
	}

	public boolean filter(String[] args, String prefix) {
		String argumentName, value = "";
		boolean error = false;
		for (int i = 0; (i < args.length) && (error == false); i++) {
			argumentName = DataFileFilter.getArgumentName(args[i], prefix);
			error = argumentName == null;
			if (! (error)) {
				value = DataFileFilter.getArgumentValue(args[i], prefix);
				error = value == null;
			}
			if (! (error)) {
				try {
					if (argumentName.equals("id")) {
						if (! (Identifier.isObjectId(value, "bsf"))) {
							error = true;
							System.out.println(prefix +
											   "WrongIdException: BrittleSpringFunction: " +
											   args[i]);
						}
						else if (! (getModel().isUniqueId(value))) {
							error = true;
							System.out.println(prefix +
											   "IdAlreadyExistException: BrittleSpringFunction: " +
											   args[i]);
						}
						else {
							setId(value);
						}
					}
					else if (argumentName.equals("name")) {
						setName(value);
					}
					else if (argumentName.equals("saveState")) {
						setSaveState(value.equals("true"));
					}
					else if (argumentName.equals("initStiffness")) {
						setK0(Double.valueOf(value));
					}
					else if (argumentName.equals("initStiffnessString")) {
						setK0String(value);
					}
					else if (argumentName.equals("initCriticalDisplacement")) {
						setUc0(Double.valueOf(value));
					}
					else if (argumentName.equals("initCriticalDisplacementString")) {
						setUc0String(value);
					}
					else if (argumentName.equals("relative")) {
						setRelative(value.equals("true"));
					}
					else if (argumentName.equals("elastic")) {
						setElastic(value.equals("true"));
					}
					else if (argumentName.equals("stiffness")) {
						setK(Double.valueOf(value));
					}
					else {
						error = true;
						System.out.println(prefix +
										   "UnknownArgumentException: BrittleSpringFunction: " +
										   args[i]);
					}
				}
				catch (NumberFormatException e) {
					error = true;
					System.out.println(prefix +
									   "NumberFormatException: BrittleSpringFunction: " +
									   args[i]);
				}
			}
		}
		if (error == false) {
			createStringAttributes(prefix);
		}
		return error;
	}

	/**
	 * Creates string attributes for the initial values from float values.
	 * @param prefix String put before each warning.
	 */
	public void createStringAttributes(String prefix) {
		super.createStringAttributes(prefix);
		if (uc0s == null) {
			setUc0String(String.valueOf(getUc0()));
			System.out.println(prefix +
							   "Warning: BrittleSpringFunction: missingInitCriticalDisplacementString");
		}
	}

	/**
	 * The dictionary's 'various' text keeps a value, and so does choice index 2.
	 */
	public String change(String name, int saveState, String initStiffnessString,
						 String initCriticalDispString, int relative, int elastic) {
		String status = super.change(name, saveState);
		if (! (isError(status))) {
			try {
				if (! (initStiffnessString.equals(getLanguageDictionary(
						"TEXT_VARIOUS")))) {
					setK0(Double.valueOf(initStiffnessString));
					setK0String(initStiffnessString);
					setK(getK0());
				}
				if (! (initCriticalDispString.equals(getLanguageDictionary(
						"TEXT_VARIOUS")))) {
					setUc0(Double.valueOf(initCriticalDispString));
					setUc0String(initCriticalDispString);
				}
				if (relative != 2) {
					setRelative(relative == 1);
				}
				if (elastic != 2) {
					setElastic(elastic == 1);
				}
			}
			catch (NumberFormatException n) {
				status = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
			}
		}
		return status;
	}

	public String change(String id, String name, int saveState,
						 String initStiffnessString,
						 String initCriticalDispString,
						 int relative, int elastic) {
		setId(id);
		return change(name, saveState, initStiffnessString,
					  initCriticalDispString, relative, elastic);
	}

	public void save(PrintWriter writer) {
		writer.print("<");
		writer.print("BRITTLESPRINGFUNCTION");
		writer.print(" id=\"" + getId() + "\"");
		writer.print(" name=\"" + getName() + "\"");
		writer.print(" saveState=\"" + isSaveState() + "\"");
		writer.print(" initStiffness=\"" + getK0() + "\"");
		writer.print(" initCriticalDisplacement=\"" + getUc0() + "\"");
		writer.print(" initStiffnessString=\"" + getK0String() + "\"");
		writer.print(" initCriticalDisplacementString=\"" +
					 getUc0String() + "\"");
		writer.print(" relative=\"" + isRelative() + "\"");
		writer.print(" elastic=\"" + isElastic() + "\"");
		writer.print(" stiffness=\"" + getK() + "\"");
		writer.println(" />");
	}

}
