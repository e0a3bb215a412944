package cz.zalvero.fydik2d;

import java.io.PrintWriter;

/**
 * Quasibrittle spring function with possibility of decrease of tension (user parameters, state variables,...).
 */
public class QuasibrittleSpringFunction
		extends SpringFunction {
	//state variables
	/** displacement at which spring becomes flat */
	private double ufd;
	/** origin displacement */
	private double uod;
	/** critical (peak) displacement */
	private double ucd;
	/** zero displacement */
	private double uzd;
	/** force at flat part of the spring curve */
	private double fflatd;
	/** force at critical point (maximal tension) */
	private double fcritd;
	/** tangential stiffness of descent */
	private double kdecrd;
	//state variables from previous simulation step
	/** displacement at which spring becomes flat */
	private double ufod;
	/** origin displacement */
	private double uood;
	/** critical (peak) displacement */
	private double ucod;
	/** zero displacement */
	private double uzod;
	/** force at flat part of the spring curve */
	private double fflatod;
	/** force at critical point (maximal tension) */
	private double fcritod;
	/** tangential stiffness of descent */
	private double kdecrod;
	/** default flat displacement */
	private double uf0d;
	/** default origin displacement */
	private double uo0d;
	/** default critical (peak) displacement */
	private double uc0d;
	/** default zero displacement */
	private double uz0d;
	/** default flat displacement in string format */
	private String uf0s;
	/** default origin displacement in string format */
	private String uo0s;
	/** default critical (peak) displacement in string format */
	private String uc0s;
	/** default zero displacement in string format */
	private String uz0s;
	/** type of spring (0 elastic, 1 zero unload, 2 parallel unload) */
	private int type;
	private static int TYPE_ITEMCOUNT = 3;

	QuasibrittleSpringFunction(Model model) {
		super(model);
	}

	public double getF(Spring spring) {
		double u = getStrain(spring);
		double f;
		if (u < ufd) {
			f = fflatd;
		}
		else if (u < ucd) {
			f = getK() * (u - uod);
		}
		else if (u < uzd) {
			f = kdecrd * (u - uzd);
		}
		else {
			f = 0.0;
		}
		return f;
	}

	public void updateState(Spring spring) {
		double u = getStrain(spring);
		if (u < ufd) {
			setFlag(FLAG_FLAT);
			if (isZeroUnload()) { //unload to zero stress
				//flat part
				ufd = u;
				setK(fflatd / ufd);
				//linear part
				if (kdecrd - getK() < 0.0) {
					ucd = (kdecrd / (kdecrd - getK())) * uzd;
				}
				else {
					ucd = 0.0;
				}
				fcritd = getK() * ucd;
			}
			else if (isParallelUnload()) { //parallel unload
				ufd = u;
				if (getK() > 0.0) {
					uod = ufd - fflatd / getK(); //set origin displacement of linear part
					ucd = fcritd / getK() + uod; //set critical displacement of linear part
				}
				else {
					uod = 0.0;
					ucd = 0.0;
				}
				if (kdecrd < 0.0) {
					uzd = ucd - fcritd / kdecrd;
				}
				else {
					uzd = ucd;
				}
			}
		}
		else if (u < ucd) {
			setFlag(FLAG_LINEAR);
		}
		else if (u < uzd) {
			setFlag(FLAG_DESCENT);
			if (! (isElastic())) {
				ucd = u;
				fcritd = kdecrd * (u - uzd);
			}
			if (isZeroUnload()) { //unload to zero stress
				//linear part
				if (ucd > 0.0) {
					setK(fcritd / ucd);
				}
				else {
					setK(0.0);
				}
				//flat part
				if (getK() > 0.0) {
					ufd = fflatd / getK();
				}
				else {
					ufd = 0.0;
				}
			}
			else if (isParallelUnload()) { //parallel unload
				if (getK() > 0.0) {
					uod = ucd - fcritd / getK(); //set origin displacement of linear part
					ufd = fflatd / getK() + uod; //set flat displacement of flat part
				}
				else {
					uod = 0.0;
					ufd = 0.0;
				}
			}
		}
		else {
			setFlag(FLAG_ZERO);
			if (isZeroUnload()) { //unload to zero stress
				setK(0.0);
				fcritd = 0.0;
				fflatd = 0.0;
				ufd = 0.0;
				ucd = 0.0;
				uzd = 0.0;
			}
			else if (isParallelUnload()) { //parallel unload
				uod = uzd;
				ucd = uzd;
				if (getK() > 0.0) {
					ufd = fflatd / getK() + uzd;
				}
				else {
					ufd = uzd;
				}
			}
		}
	}

	public void printStateVariables(double u) {
		System.out.println("************QSF:flag=" + getFlag());
		System.out.println("ud=" + u);
		System.out.println("ufd=" + ufd);
		System.out.println("uod=" + uod);
		System.out.println("ucd=" + ucd);
		System.out.println("uzd=" + uzd);
		System.out.println("fflatd=" + fflatd);
		System.out.println("fcritd=" + fcritd);
		System.out.println("kdecrd=" + kdecrd);
	}

	/**
	 * Initializes all parameters related to state of the spring function.
	 */
	public void initParameters() {
		fflatd = getK() * (ufd - uod);
		fcritd = getK() * (ucd - uod);
		if (ucd < uzd) {
			kdecrd = fcritd / (ucd - uzd);
		}
		else {
			kdecrd = 0.0;
		}
	}

	public void setInitialState() {
		super.setInitialState();
		ufd = uf0d;
		uod = uo0d;
		ucd = uc0d;
		uzd = uz0d;
		initParameters();
	}

	public void setStateAsInitial() {
		super.setStateAsInitial();
		if (uf0d != ufd) {
			uf0d = ufd;
			uf0s = String.valueOf(uf0d);
		}
		if (uo0d != uod) {
			uo0d = uod;
			uo0s = String.valueOf(uo0d);
		}
		if (uc0d != ucd) {
			uc0d = ucd;
			uc0s = String.valueOf(uc0d);
		}
		if (uz0d != uzd) {
			uz0d = uzd;
			uz0s = String.valueOf(uz0d);
		}
	}

	public double getUf() {
		return ufd;
	}

	public double getUf0() {
		return uf0d;
	}

	public String getUf0String() {
		return uf0s;
	}

	public double getUo() {
		return uod;
	}

	public double getUo0() {
		return uo0d;
	}

	public String getUo0String() {
		return uo0s;
	}

	public double getUc() {
		return ucd;
	}

	public double getUc0() {
		return uc0d;
	}

	public String getUc0String() {
		return uc0s;
	}

	public double getUz() {
		return uzd;
	}

	public double getUz0() {
		return uz0d;
	}

	public String getUz0String() {
		return uz0s;
	}

	public void setUf(double ufd) {
		this.ufd = ufd;
	}

	public void setUf0(double uf0d) {
		this.uf0d = uf0d;
	}

	public void setUf0String(String uf0s) {
		this.uf0s = uf0s;
	}

	public void setUo(double uod) {
		this.uod = uod;
	}

	public void setUo0(double uo0d) {
		this.uo0d = uo0d;
	}

	public void setUo0String(String uo0s) {
		this.uo0s = uo0s;
	}

	public void setUc(double ucd) {
		this.ucd = ucd;
	}

	public void setUc0(double uc0d) {
		this.uc0d = uc0d;
	}

	public void setUc0String(String uc0s) {
		this.uc0s = uc0s;
	}

	public void setUz(double uzd) {
		this.uzd = uzd;
	}

	public void setUz0(double uz0d) {
		this.uz0d = uz0d;
	}

	public void setUz0String(String uz0s) {
		this.uz0s = uz0s;
	}

	public int getType() {
		return type;
	}

	public boolean isElastic() {
		return type == 0;
	}

	public boolean isZeroUnload() {
		return type == 1;
	}

	public boolean isParallelUnload() {
		return type == 2;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getZeroStrain() {
		return uz0d;
	}

	public String getStateLabel() {
		int tab = (int) '\t';
		String s = "time" + (char) tab;
		s += "stiffness" + (char) tab;
		s += "flatDisplacement" + (char) tab;
		s += "originDisplacement" + (char) tab;
		s += "criticalDisplacement" + (char) tab;
		s += "zeroDisplacement" + (char) tab;
		return s;
	}

	public void saveState(double t) {
		if (toSaveState()) {
			openStateFile();
			getStatePW().print(t);
			getStatePW().write('\u0009');
			getStatePW().print(getK());
			getStatePW().write('\u0009');
			getStatePW().print(ufd);
			getStatePW().write('\u0009');
			getStatePW().print(uod);
			getStatePW().write('\u0009');
			getStatePW().print(ucd);
			getStatePW().write('\u0009');
			getStatePW().print(uzd);
			getStatePW().println();
			getStatePW().flush();
		}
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
						if (! (Identifier.isObjectId(value, "qsf"))) {
							error = true;
							System.out.println(prefix +
											   "WrongIdException: QuasibrittleSpringFunction: " +
											   args[i]);
						}
						else {
							if (! (getModel().isUniqueId(value))) {
								error = true;
								System.out.println(prefix +
												   "IdAlreadyExistException: QuasibrittleSpringFunction: " +
												   args[i]);
							}
							else {
								setId(value);
							}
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
					else if (argumentName.equals("initFlatDisplacement")) {
						setUf0(Double.valueOf(value));
					}
					else if (argumentName.equals("initFlatDisplacementString")) {
						setUf0String(value);
					}
					else if (argumentName.equals("initOriginDisplacement")) {
						setUo0(Double.valueOf(value));
					}
					else if (argumentName.equals("initOriginDisplacementString")) {
						setUo0String(value);
					}
					else if (argumentName.equals("initCriticalDisplacement")) {
						setUc0(Double.valueOf(value));
					}
					else if (argumentName.equals("initCriticalDisplacementString")) {
						setUc0String(value);
					}
					else if (argumentName.equals("initZeroDisplacement")) {
						setUz0(Double.valueOf(value));
					}
					else if (argumentName.equals("initZeroDisplacementString")) {
						setUz0String(value);
					}
					else if (argumentName.equals("type")) {
						setType(Integer.valueOf(value));
					}
					else if (argumentName.equals("relative")) {
						setRelative(value.equals("true"));
					}
					else if (argumentName.equals("stiffness")) {
						setK(Double.valueOf(value));
					}
					else if (argumentName.equals("flatDisplacement")) {
						setUf(Double.valueOf(value));
					}
					else if (argumentName.equals("originDisplacement")) {
						setUo(Double.valueOf(value));
					}
					else if (argumentName.equals("criticalDisplacement")) {
						setUc(Double.valueOf(value));
					}
					else if (argumentName.equals("zeroDisplacement")) {
						setUz(Double.valueOf(value));
					}
					else {
						error = true;
						System.out.println(prefix +
										   "UnknownArgumentException: QuasibrittleSpringFunction: " +
										   args[i]);
					}
				}
				catch (NumberFormatException e) {
					error = true;
					System.out.println(prefix +
									   "NumberFormatException: QuasibrittleSpringFunction: " +
									   args[i]);
				}
			}
		}
		if (error == false) {
			createStringAttributes(prefix);
		}
		initParameters();
		return error;
	}

	/**
	 * Creates string attributes for initial displacement from float values.
	 * @param prefix String put before each warning.
	 */
	public void createStringAttributes(String prefix) {
		super.createStringAttributes(prefix);
		if (uf0s == null) {
			setUf0String(String.valueOf(getUf0()));
			System.out.println(prefix +
							   "Warning: QuasibrittleSpringFunction: missingInitFlatDisplacementString");
		}
		if (uo0s == null) {
			setUo0String(String.valueOf(getUo0()));
			System.out.println(prefix +
							   "Warning: QuasibrittleSpringFunction: missingInitOriginDisplacementString");
		}
		if (uc0s == null) {
			setUc0String(String.valueOf(getUc0()));
			System.out.println(prefix +
							   "Warning: QuasibrittleSpringFunction: missingInitCriticalDisplacementString");
		}
		if (uz0s == null) {
			setUz0String(String.valueOf(getUz0()));
			System.out.println(prefix +
							   "Warning: QuasibrittleSpringFunction: missingInitZeroDisplacementString");
		}
	}

	public String change(String name, int relative, String initStiffnessString,
						 String initFlatDispString,
						 String initCriticalDispString,
						 String initZeroDispString,
						 int relative0, int type) {
		String status = noError();
		super.change(name, relative);
		if (! (isError(status))) {
			try {
				if (! (initStiffnessString.equals(getLanguageDictionary(
						"TEXT_VARIOUS")))) {
					setK0(Double.valueOf(initStiffnessString));
					setK0String(initStiffnessString);
					setK(getK0());
				}
				if (! (initFlatDispString.equals(getLanguageDictionary(
						"TEXT_VARIOUS")))) {
					setUf0(Double.valueOf(initFlatDispString));
					setUf0String(initFlatDispString);
					setUf(getUf0());
				}
				if (! (initCriticalDispString.equals(getLanguageDictionary(
						"TEXT_VARIOUS")))) {
					setUc0(Double.valueOf(initCriticalDispString));
					setUc0String(initCriticalDispString);
					setUc(getUc0());
				}
				if (! (initZeroDispString.equals(getLanguageDictionary(
						"TEXT_VARIOUS")))) {
					setUz0(Double.valueOf(initZeroDispString));
					setUz0String(initZeroDispString);
					setUz(getUz0());
				}
				if (type != TYPE_ITEMCOUNT) {
					setType(type);
				}
				if (relative0 != 2) {
					setRelative(relative0 == 1);
				}
				initParameters();
			}
			catch (NumberFormatException n) {
				status = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
			}
		}
		return status;
	}

	public String change(String id, String name, int relative,
						 String initStiffnessString,
						 String initFlatDispString,
						 String initCriticalDispString,
						 String initZeroDispString,
						 int relative0, int type) {
		setId(id);
		return change(name, relative, initStiffnessString, initFlatDispString,
					  initCriticalDispString, initZeroDispString,
					  relative0, type);
	}

	public void save(PrintWriter writer) {
		writer.print("<");
		writer.print("QUASIBRITTLESPRINGFUNCTION");
		writer.print(" id=\"" + getId() + "\"");
		writer.print(" name=\"" + getName() + "\"");
		writer.print(" saveState=\"" + isSaveState() + "\"");
		writer.print(" initStiffness=\"" + getK0() + "\"");
		writer.print(" initFlatDisplacement=\"" + getUf0() + "\"");
		writer.print(" initOriginDisplacement=\"" + getUo0() + "\"");
		writer.print(" initCriticalDisplacement=\"" + getUc0() + "\"");
		writer.print(" initZeroDisplacement=\"" + getUz0() + "\"");
		writer.print(" initStiffnessString=\"" + getK0String() + "\"");
		writer.print(" initFlatDisplacementString=\"" + getUf0String() + "\"");
		writer.print(" initOriginDisplacementString=\"" + getUo0String() + "\"");
		writer.print(" initCriticalDisplacementString=\"" +
					 getUc0String() + "\"");
		writer.print(" initZeroDisplacementString=\"" + getUz0String() + "\"");
		writer.print(" type=\"" + getType() + "\"");
		writer.print(" relative=\"" + isRelative() + "\"");
		writer.print(" stiffness=\"" + getK() + "\"");
		writer.print(" flatDisplacement=\"" + getUf() + "\"");
		writer.print(" originDisplacement=\"" + getUo() + "\"");
		writer.print(" criticalDisplacement=\"" + getUc() + "\"");
		writer.print(" zeroDisplacement=\"" + getUz() + "\"");
		writer.println(" />");
	}

	public void restoreOldStateVariables() {
		super.restoreOldStateVariables();
		ufd = ufod;
		uod = uood;
		ucd = ucod;
		uzd = uzod;
		fcritd = fcritod;
		fflatd = fflatod;
		kdecrd = kdecrod;
	}

	public void saveOldStateVariables() {
		super.saveOldStateVariables();
		ufod = ufd;
		uood = uod;
		ucod = ucd;
		uzod = uzd;
		fcritod = fcritd;
		fflatod = fflatd;
		kdecrod = kdecrd;
	}

}
