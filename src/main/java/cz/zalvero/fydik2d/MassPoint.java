package cz.zalvero.fydik2d;

import cz.zalvero.util.EPSPrintWriter;

import java.awt.Graphics2D;
import java.io.PrintWriter;

/**
 * <code>MassPoint</code> is model object of the FYDIK2D computation model that
 * allows to model mass point.
 */
public class MassPoint extends ModelComponent {

	private double md,cd,c2d,c3d; // mass point's mass, damping coefficient,
														// and its quadratic and cubic coefficients
	private boolean rstxb,rstyb,rstvxb,rstvyb; // determines whether there is a
																							 // restraint or not in
																							 // the appropriate
																							 // direction (x or y)
	private double x0d,y0d,vx0d,vy0d; 		// initial values of coordinates (x0 and y0)
																			 	// and velocities in x and y directions
																			 	// of the mass point
	private String ms,cs,c2s,c3s,x0s,y0s,vx0s,vy0s; 	// string attributes for md, cd, c2d, c3d,
																									// x0d, y0d, vx0d, vy0d
	private double xd,yd,vxd,vyd,axd,ayd,rxd,ryd; // state variables of the masspoint
																									// and its acceleration and reactions
																									// (coordinates, velocities in both directions,
																									// accelerations,
																									// and reactions - combined loads in both directions)
	private int xi,yi; // mass point's screen coordinates
	
	/* Further variables are helping variables for the Euler and RK4 algorithms
	 */
	int dofi;
	double xnd,ynd,vxnd,vynd;
	double k1_xd,k2_xd,k3_xd,k4_xd, 
								  k1_yd,k2_yd,k3_yd,k4_yd, 
								  k1_vxd,k2_vxd,k3_vxd,k4_vxd, 
								  k1_vyd,k2_vyd,k3_vyd,k4_vyd;
	
	MassPoint(Model m) {
		super(m);
		xi=0;
		yi=0;
	}
	
	MassPoint(Model m, double xd, double yd) {
		super(m);
		this.x0d = xd;
		this.y0d = yd;
		// Prints missing-string warnings prefixed with "Unknown", since all string attributes are
		// still null at this point.
		this.createStringAttributes("Unknown");
		xi=0;
		yi=0;
	}
	
	/**
	 * Initializes computation - the reactions are set to zero.
	 */
	public void initializeActions() {
		// Reactions accumulate through addDampingForces and addLoad, so they must be zeroed before
		// each evaluation, or forces from the previous one add up.
		this.rxd=0;
		this.ryd=0;
	}
	
	/**
	 * If neither the quadratic nor the cubic coefficient is positive, the
	 * force added is represented by classical linear dashpot element.
	 * Otherwise the damping force also contains the quadratic and cubic
	 * terms in the velocities of the mass point.
	 */
	public void addDampingForces() {
		if (this.c2d>0.0 || this.c3d>0.0) { // viscous term is added
			// Damping force per axis is cd*md*v*(1 + c2d*|v| + c3d*v*v). Using |v| keeps the
			// quadratic term's sign equal to v's, so it always opposes motion. Example: cd=0.5,
			// md=2, vxd=-3, c2d=0.1, c3d=0 gives rxd -= 0.5*2*(-3)*1.3, so rxd grows by 3.9.
			this.rxd -= this.cd*this.md*this.vxd*(1.0+this.c2d*Math.abs(this.vxd)+this.c3d*this.vxd*this.vxd);
			this.ryd -= this.cd*this.md*this.vyd*(1.0+this.c2d*Math.abs(this.vyd)+this.c3d*this.vyd*this.vyd);
		}
		else { // classical dashpot element is added
			// Reached only when neither c2d nor c3d is positive, so zero or negative higher-order
			// coefficients are ignored here. When one of them is positive, a negative partner is
			// still used in the branch above.
			this.rxd -= this.cd*this.md*this.vxd;
			this.ryd -= this.cd*this.md*this.vyd;
		}
	}
	
	/**
	 *  Representing the dynamic load, this method adds the load to the actual
	 *  reactions in both directions.
	 */
	public void addLoad(double fxd, double fyd) {
		this.rxd += fxd;
		this.ryd += fyd;
	}
	
	/**
	 *  Calculates and saves the point's acceleration in both directions using
	 *  equations of motion. One equation for both directions applies to simple mass
	 *  point.
	 */
	public void updateAcceleration() {
		// Must run after all loads and damping are added. A zero mass yields infinite or NaN
		// acceleration; nothing here guards against it.
		this.axd = this.rxd/this.md;
		this.ayd = this.ryd/this.md;
	}
	
	/**
	 *   Sets the actual state to be the initial state.
	 */
	@Override
	public void setInitialState() {
		this.xd=this.x0d;
		this.yd=this.y0d;
		this.vxd=this.vx0d;
		this.vyd=this.vy0d;
	}
	
	/**
	 *   Sets the initial state variables to be equal to the actual state
	 *   (for parametric computations).
	 */
	@Override
	public void setStateAsInitial() {
		// A string is regenerated only when its number actually changed, so user-entered text
		// survives when the value stays the same.
		if (this.x0d!=this.xd) {
			this.x0d=this.xd;
			this.x0s=String.valueOf(this.x0d);
		}
		if (this.y0d!=this.yd) {
			this.y0d=this.yd;
			this.y0s=String.valueOf(this.y0d);			
		}
		if (this.vx0d!=this.vxd) {
			this.vx0d=this.vxd;
			this.vx0s=String.valueOf(this.vx0d);
		}
		if (this.vy0d!=this.vyd) {
			this.vy0d=this.vyd;
			this.vy0s=String.valueOf(this.vy0d);
		}
	}
	
	/**
	 * Sets supports of the masspoint. Supports with value <code>true</code>
	 * define restraints.
	 */
	public void setSupports(boolean rxb, boolean ryb, boolean rvxb, boolean rvyb) {
		this.rstxb=rxb;
		this.rstyb=ryb;
		this.rstvxb=rvxb;
		this.rstvyb=rvyb;
	}
	
	/** 
	 *  Returns actual x-coordinate of the mass point.
	 */
	public double getX() {
		return this.xd;
	}
	
	/** 
	 *  Returns actual y-coordinate of the mass point.
	 */
	public double getY() {
		return this.yd;
	}
	
	/** 
	 *  Returns actual x-velocity of the mass point.
	 */
	public double getVelocityX() {
		return this.vxd;
	}
	
	/** 
	 *  Returns actual y-velocity of the mass point.
	 */
	public double getVelocityY() {
		return this.vyd;
	}
	
	/**
	 *   Returns the mass point's mass.
	 */
	public double getM() {
		return this.md;
	}
	
	/**
	 *   Returns the mass point's damping coefficient.
	 */
	public double getC() {
		return this.cd;
	}
	
	/**
	 *   Returns the mass point's quadratic damping coefficient.
	 */
	public double getC2() {
		return this.c2d;
	}
	
	/**
	 *   Returns the mass point's cubic damping coefficient.
	 */
	public double getC3() {
		return this.c3d;
	}
	
	/** 
	 *  Returns x-coordinate of the mass point in the initial state.
	 */
	public double getX0() {
		return this.x0d;
	}
	
	/** 
	 *  Returns y-coordinate of the mass point in the initial state.
	 */
	public double getY0() {
		return this.y0d;
	}
	
	/** 
	 *  Returns x-velocity of the mass point in the initial state.
	 */
	public double getVelocityX0() {
		return this.vx0d;
	}
	
	/** 
	 *  Returns y-velocity of the mass point in the initial state.
	 */
	public double getVelocityY0() {
		return this.vy0d;
	}
	
	/**
	 *   Returns reaction of the mass point in x direction.
	 */
	public double getActionX() {
		return this.rxd;
	}
	
	/**
	 *   Returns reaction of the mass point in y direction.
	 */
	public double getActionY() {
		return this.ryd;
	}
	
	/** 
	 *  Returns the x-coordinate of the mass point on the screen.
	 */
	public int getScreenX() {
		return this.xi;
	}
	
	/** 
	 *  Returns the y-coordinate of the mass point on the screen.
	 */
	public int getScreenY() {
		return this.yi;
	}
	
	/**
	 *   Sets x-coordinate to the given value.
	 */
	public void setX(double x) {
		this.xd=x;		
	}
	
	/**
	 *   Sets y-coordinate to the given value.
	 */
	public void setY(double y) {
		this.yd=y;
	}
	
	/**
	 *  Determines if the mass point has a restraint in correspondence
	 *  to x-direction. If true, masspoint cannot get (or stay) out of
	 *  the x-position where is present now.
	 */
	public boolean isRestraintX () {
		return this.rstxb;
	}
	
	/**
	 *  Determines if the mass point has a restraint in correspondence
	 *  to y-direction. If true, masspoint cannot get (or stay) out of
	 *  the y-position where is present now.
	 */
	public boolean isRestraintY () {
		return this.rstyb;
	}
	
	/**
	 *  Determines if the mass point has a restraint in correspondence
	 *  to movement in x-direction. If true, the x-velocity of the
	 *  masspoint stays constant.
	 */
	public boolean isRestraintVX() {
		return this.rstvxb;
	}
	
	/**
	 *  Determines if the mass point has a restraint in correspondence
	 *  to movement in y-direction. If true, the y-velocity of the
	 *  masspoint stays constant.
	 */
	public boolean isRestraintVY() {
		return this.rstvyb;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  mass of the mass point.
	 */
	public String getMString() {
		return this.ms;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  damping coefficient of the mass point.
	 */
	public String getCString() {
		return this.cs;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  quadratic damping coefficient of the mass point.
	 */
	public String getC2String() {
		return this.c2s;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  cubic damping coefficient of the mass point.
	 */
	public String getC3String() {
		return this.c3s;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  initial x-coordinate of the mass point.
	 */
	public String getX0String() {
		return this.x0s;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  initial y-coordinate of the mass point.
	 */
	public String getY0String() {
		return this.y0s;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  initial velocity in x-direction of the mass point.
	 */
	public String getVelocityX0String() {
		return this.vx0s;
	}
	
	/**
	 *  Returns the string attribute that holds the value of the
	 *  initial velocity in y-direction of the mass point.
	 */
	public String getVelocityY0String() {
		return this.vy0s;
	}
	
	/**
	 *   Returns actual distance between two mass points.
	 */
	public double getActualDistance(MassPoint nmp) {
		// Math.hypot avoids intermediate overflow when squaring large differences.
		return Math.hypot(nmp.getX()-this.xd, nmp.getY()-this.yd);
	}
	
	/**
	 *   Returns initial distance between two mass points.
	 */
	public double getInitialDistance(MassPoint mp) {
		return Math.hypot(mp.getX0()-this.x0d, mp.getY0()-this.y0d);
	}
	
	/**
	 *   Returns degrees of freedom value for the concrete mass point.
	 */
	public int updateDOFs() {
		// Only position restraints reduce the count, giving a range of 0..2. Velocity restraints
		// do not remove a degree of freedom.
		this.dofi=0;
		if (!this.rstxb) this.dofi++;
		if (!this.rstyb) this.dofi++;
		return this.dofi;
	}
	
	/**
	 *   Tests whether mouse pointer is placed on this element.
	 */
	@Override
	public boolean isOnFocus(double newx, double newy, int newxi, int newyi, double coef) {
		// Hit test is an open square of half-width coef*FOCUS_SIZE_OF_MP_RADIUS in model
		// coordinates. The screen arguments are not used.
		double k = coef*GlobalSettings.FOCUS_SIZE_OF_MP_RADIUS;
		return (this.xd>(newx-k) && this.yd>(newy-k) && this.xd<(newx+k) && this.yd<(newy+k));
	}
	
	/**
	 *   Mass point is selected if it lies inside the given box, otherwise
	 *   it is unselected. If the argument add is true, a mass point outside
	 *   the box keeps its selection state.
	 */
	@Override
	public void selectByBox(int x1i, int y1i, int x2i, int y2i, 
							double x1d, double y1d, double x2d, double y2d, 
							boolean add) {
		// Strict bounds that expect x1d<x2d and y1d<y2d. Otherwise no point counts as inside. With
		// add true, a point can only become selected, never deselected.
		boolean newm = (this.xd>x1d && this.xd<x2d && this.yd>y1d && this.yd<y2d);
		if (!add || newm)
			this.setSelected(newm);
	}

	/**
	 * Returns the <code>String</code> labeling state file of the
	 * mass point.
	 *<p>
	 *  <code>time	coordX	coordY	velocityX	velocityY	accelerationX	accelerationY	mass	dampingCoef	dampingCoefQuadratic	dampingCoefCubic</code>
	 */	
	@Override
	public String getStateLabel() {
		// Tab-separated header with 11 columns in the same order as the values written by
		// saveState.
		return "time"+(char)9+"coordX"+(char)9+"coordY"+(char)9+"velocityX"+(char)9
					+"velocityY"+(char)9+"accelerationX"+(char)9+"accelerationY"+(char)9
					+"mass"+(char)9+"dampingCoef"+(char)9+"dampingCoefQuadratic"
					+(char)9+"dampingCoefCubic";
	}
	
	/**
	 * Saves state of the mass point.
	 */
	@Override
	public void saveState(double time) {
		// Character 9 is a tab. Each record is flushed, so the file stays readable while the
		// computation runs.
		if (this.toSaveState()) {
			this.openStateFile();
			this.getStatePW().print(time);
			this.getStatePW().write(9);		
			this.getStatePW().print(this.xd);
			this.getStatePW().write(9);
			this.getStatePW().print(this.yd);
			this.getStatePW().write(9);
			this.getStatePW().print(this.vxd);
			this.getStatePW().write(9);
			this.getStatePW().print(this.vyd);
			this.getStatePW().write(9);
			this.getStatePW().print(this.axd);
			this.getStatePW().write(9);
			this.getStatePW().print(this.ayd);
			this.getStatePW().write(9);
			this.getStatePW().print(this.md);
			this.getStatePW().write(9);
			this.getStatePW().print(this.cd);
			this.getStatePW().write(9);
			this.getStatePW().print(this.c2d);
			this.getStatePW().write(9);
			this.getStatePW().print(this.c3d);
			this.getStatePW().println();
			this.getStatePW().flush();
		}
	}
	
	/**
	 * Sets all attributes of the mass point in accordance with values
	 * stored in given table and the prefix is used while submitting
	 * errors.
	 */
	public boolean filter(String[] arguments, String prefix) {
		// Returns true on error, not on success. Processing stops at the first bad entry, and
		// attributes parsed before it stay set. An empty array counts as success.
		String argumentName="",value="";
		boolean mistake = false;
		for (int i=0; i<arguments.length && !mistake; i++) {
			argumentName = DataFileFilter.getArgumentName(arguments[i],prefix);
			mistake = argumentName==null;
			if (!mistake) {
				value = DataFileFilter.getArgumentValue(arguments[i],prefix);
				mistake = value==null;
			}
				try {
					if (!mistake) {
						if (argumentName.equals("id")) {
							// The id must be a valid "mp" object id and unique in the model.
							if (!Identifier.isObjectId(value,"mp") ) {
								mistake=true;
								System.out.println(prefix+"WrongIdException: MassPoint: "+arguments[i]);
							}
							else {
								if (!getModel().isUniqueId(value) ) {
									mistake=true;
									System.out.println(prefix+"IdAlreadyExistException: MassPoint: "+arguments[i]);
								}
								else
									this.setId(value);
							}
						}
						else if (argumentName.equals("name"))
							this.setName(value);
						else if (argumentName.equals("saveState"))
							this.setSaveState(value.equals("true"));
						else if (argumentName.equals("mass"))
							this.md=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("dampingCoef"))
							this.cd=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("dampingCoefQuadratic"))
							this.c2d=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("dampingCoefCubic"))
							this.c3d=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("initCoordX"))
							this.x0d=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("initCoordY"))
							this.y0d=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("initVelocityX"))
							this.vx0d=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("initVelocityY"))
							this.vy0d=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("restraintX"))
							this.rstxb=value.equals("true");
						else if (argumentName.equals("restraintY"))
							this.rstyb=value.equals("true");
						else if (argumentName.equals("restraintVelocityX"))
							this.rstvxb=value.equals("true");
						else if (argumentName.equals("restraintVelocityY"))
							this.rstvyb=value.equals("true");
						else if (argumentName.equals("massString"))
							this.ms=value;
						else if (argumentName.equals("dampingCoefString"))
							this.cs=value;
						else if (argumentName.equals("dampingCoefQuadraticString"))
							this.c2s=value;
						else if (argumentName.equals("dampingCoefCubicString"))
							this.c3s=value;
						else if (argumentName.equals("initCoordXString"))
							this.x0s=value;
						else if (argumentName.equals("initCoordYString"))
							this.y0s=value;
						else if (argumentName.equals("initVelocityXString"))
							this.vx0s=value;
						else if (argumentName.equals("initVelocityYString"))
							this.vy0s=value;
						else if (argumentName.equals("coordX"))
							this.xd=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("coordY"))
							this.yd=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("velocityX"))
							this.vxd=Double.valueOf(value).doubleValue();
						else if (argumentName.equals("velocityY"))
							this.vyd=Double.valueOf(value).doubleValue();
						else {
							// Unknown argument names are rejected rather than skipped, so the
							// whole record fails.
							mistake=true;
							System.out.println(prefix+"UnknownArgumentException: MassPoint: "+arguments[i]);
						}
					}
				} 
				catch (NumberFormatException nfe) {
					mistake=true;
					System.out.println(prefix+"NumberFormatException: MassPoint: "+arguments[i]);
				}
		}
		// Missing strings are derived only after a fully successful read.
		if (!mistake) this.createStringAttributes(prefix);
		return mistake;
	}
	
	/**
	 * Creates all missing string attributes from numeric ones.
	 */
	public void createStringAttributes(String prefix) {
		// Fills only null strings from the current numbers. The first constructor leaves them all
		// null until this runs.
		if (this.ms==null) {
			this.ms=String.valueOf((this.md));
			System.out.println(prefix+"Warning: MassPoint: missingMassString");
		}
		if (this.cs==null) {
			this.cs=String.valueOf((this.cd));
			System.out.println(prefix+"Warning: MassPoint: missingDampingCoefString");
		}
		if (this.c2s==null) {
			this.c2s=String.valueOf((this.c2d));
			// The c2 and c3 strings are optional because save omits them when the coefficient is
			// not positive, so the warning appears only for a nonzero value.
			if (this.c2d!=0.0)
				System.out.println(prefix+"Warning: MassPoint: missingDampingCoefQuadraticString");
		}
		if (this.c3s==null) {
			this.c3s=String.valueOf((this.c3d));
			if (this.c3d!=0.0)
				System.out.println(prefix+"Warning: MassPoint: missingDampingCoefCubicString");
		}
		if (this.x0s==null) {
			this.x0s=String.valueOf((this.x0d));
			System.out.println(prefix+"Warning: MassPoint: missingInitCoordXString");
		}
		if (this.y0s==null) {
			this.y0s=String.valueOf((this.y0d));
			System.out.println(prefix+"Warning: MassPoint: missingInitCoordYString");
		}
		if (this.vx0s==null) {
			this.vx0s=String.valueOf((this.vx0d));
			System.out.println(prefix+"Warning: MassPoint: missingInitVelocityXString");
		}
		if (this.vy0s==null) {
			this.vy0s=String.valueOf((this.vy0d));
			System.out.println(prefix+"Warning: MassPoint: missingInitVelocityYString");
		}
	}
	
	/**
	 * Method setts the attributes specific to <code>MassPoint</code>.
	 */
	public String change(String newname, int newnumber, 
						String news1, String news2, String news3, String news4, 
						String news5, String news6, String news7, String news8,
						int nr1, int nr2, int nr3, int nr4) {
		// Fields are applied in order. On a NumberFormatException, earlier fields and the
		// super.change values stay applied, while later fields and all restraint flags are
		// skipped.
		String cm=this.noError();
		super.change(newname,newnumber);
		try {
			// The TEXT_VARIOUS text means "leave unchanged" for this field. The number and its
			// string are updated together only after parsing succeeds.
			if (!news1.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.md=Double.valueOf(news1).doubleValue();
				this.ms=news1;
			}
			if (!news2.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.cd=Double.valueOf(news2).doubleValue();
				this.cs=news2;
			}
			if (!news3.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.c2d=Double.valueOf(news3).doubleValue();
				this.c2s=news3;
			}
			if (!news4.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.c3d=Double.valueOf(news4).doubleValue();
				this.c3s=news4;
			}
			if (!news5.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.x0d=Double.valueOf(news5).doubleValue();
				this.x0s=news5;
			}
			if (!news6.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.y0d=Double.valueOf(news6).doubleValue();
				this.y0s=news6;
			}
			if (!news7.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.vx0d=Double.valueOf(news7).doubleValue();
				this.vx0s=news7;
			}
			if (!news8.equals(this.getLanguageDictionary("TEXT_VARIOUS"))) {
				this.vy0d=Double.valueOf(news8).doubleValue();
				this.vy0s=news8;
			}			
			// nr values: 0 clears the restraint, 1 sets it, 2 or more leaves it unchanged.
			if (nr1<2) this.rstxb=(nr1==1);
			if (nr2<2) this.rstyb=(nr2==1);
			if (nr3<2) this.rstvxb=(nr3==1);
			if (nr4<2) this.rstvyb=(nr4==1);
		}
		catch(NumberFormatException e) {
			cm = this.getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
		}
				
		return cm;
	}
	
	/**
	 *   Sets the identifier and the other attributes and then applies
	 *   the initial state.
	 */
	public String change(String newid, String newname, int newnumber, 
						String news1, String news2, String news3, String news4,
						String news5, String news6, String news7, String news8,
						int nr1, int nr2, int nr3, int nr4) {
		// The id is set before the other attributes. The current state is then reset so that
		// edited initial values take effect at once.
		this.setId(newid);
		String cm=this.change(newname,newnumber,
								news1,news2,news3,news4,
								news5,news6,news7,news8,
								nr1,nr2,nr3,nr4);
		this.setInitialState(); // for parametric computations
		return cm;
	}
	
	/**
	 * <p>Method gets the <code>PrintWriter</code> and creates the data of the
	 * mass point into an XML tag.</p>
	 * 
	 * @param pw Pointer to an object of <code>PrintWriter</code> into which
	 * data of the mass point will be printed.
	 */
	public void save(PrintWriter pw) {
		pw.print("<");
		pw.print("MASSPOINT");
		pw.print(" id=\""+this.getId()+"\"");
		pw.print(" name=\""+this.getName()+"\"");
		pw.print(" saveState=\""+this.isSaveState()+"\"");
		pw.print(" mass=\""+this.md+"\"");
		pw.print(" dampingCoef=\""+this.cd+"\"");
		// Written only when positive. A reload then leaves the field at its default of 0, so a
		// negative coefficient is not preserved.
		if (this.c2d>0.0)
			pw.print(" dampingCoefQuadratic=\""+this.c2d+"\"");
		if (this.c3d>0.0)
			pw.print(" dampingCoefCubic=\""+this.c3d+"\"");
		pw.print(" initCoordX=\""+this.x0d+"\"");
		pw.print(" initCoordY=\""+this.y0d+"\"");
		pw.print(" initVelocityX=\""+this.vx0d+"\"");
		pw.print(" initVelocityY=\""+this.vy0d+"\"");
		// Restraints are written only when true. Absent attributes read back as false on a new
		// object.
		if (this.rstxb)
			pw.print(" restraintX=\""+this.rstxb+"\"");
		if (this.rstyb)
			pw.print(" restraintY=\""+this.rstyb+"\"");
		if (this.rstvxb)
			pw.print(" restraintVelocityX=\""+this.rstvxb+"\"");
		if (this.rstvyb)
			pw.print(" restraintVelocityY=\""+this.rstvyb+"\"");
		pw.print(" massString=\""+this.ms+"\"");
		pw.print(" dampingCoefString=\""+this.cs+"\"");
		if (this.c2d>0.0)
			pw.print(" dampingCoefQuadraticString=\""+this.c2s+"\"");
		if (this.c3d>0.0)
			pw.print(" dampingCoefCubicString=\""+this.c3s+"\"");
		pw.print(" initCoordXString=\""+this.x0s+"\"");
		pw.print(" initCoordYString=\""+this.y0s+"\"");
		pw.print(" initVelocityXString=\""+this.vx0s+"\"");
		pw.print(" initVelocityYString=\""+this.vy0s+"\"");
		// Both the initial and the current state are stored, so a reload can resume from the
		// current state.
		pw.print(" coordX=\""+this.xd+"\"");
		pw.print(" coordY=\""+this.yd+"\"");
		pw.print(" velocityX=\""+this.vxd+"\"");
		pw.print(" velocityY=\""+this.vyd+"\"");
		pw.println(" />");		
	}
	
	/**
	 * <p>Method calculates the screen coordinates from actual coordinates.</p>
	 */
	public void updateScreenCoordinates(DrawingPlane dr) {
		this.xi=dr.getScreenX(this.xd);
		this.yi=dr.getScreenY(this.yd);
	}
	
	/**
	 * <p>Method draws the mass point on the screen.</p>
	 */
	@Override
	public void draw(Graphics2D g) {
		if (this.isSelected())
			g.setColor(GlobalSettings.DRAWING_COLOR_SELECTED);
		else 
			g.setColor(GlobalSettings.DRAWING_COLOR_MASSPOINT);
		// A 7-pixel box starting at xi-3 covers xi-3..xi+3, centred on the point.
		g.fillOval(this.xi-3,this.yi-3,7,7); // radius is 3 pixels
	}

	/**
	 * <p>Method draws the mass point into the EPS file (virtually output stack).</p>
	 */
	public void draw(EPSPrintWriter ps) {
		double k=ps.getSize(1.0);
		ps.fillOval(this.xd,this.yd,2*k,GlobalSettings.EPS_COLOR_MASSPOINT);
	}

	/**
	 * <p>Method draws the restraints of the mass point into the EPS file (virtually output stack).</p>
	 */
	public void drawRestraints(EPSPrintWriter ps) {
		double k=ps.getSize(1.0);
		if (this.rstxb) {
			// Sizes scale with k from ps.getSize so the marks keep their proportions at any output
			// size.
			ps.drawLine(this.xd-3*k,this.yd-2*k,this.xd-3*k,this.yd+2*k,1.5*k,GlobalSettings.EPS_COLOR_RESTRAINT);
			ps.drawLine(this.xd+3*k,this.yd-2*k,this.xd+3*k,this.yd+2*k,1.5*k,GlobalSettings.EPS_COLOR_RESTRAINT);
		}
		if (this.rstyb) {
			ps.drawLine(this.xd-2*k,this.yd-3*k,this.xd+2*k,this.yd-3*k,1.5*k,GlobalSettings.EPS_COLOR_RESTRAINT);
			ps.drawLine(this.xd-2*k,this.yd+3*k,this.xd+2*k,this.yd+3*k,1.5*k,GlobalSettings.EPS_COLOR_RESTRAINT);
		}
	}
		
	/**
	 * <p>Method draws the selection mark.</p>
	 */
	@Override
	public void drawFocus(Graphics2D g) {
		if (!this.isSelected())
			g.setColor(GlobalSettings.DRAWING_COLOR_FOCUSED);
		else 
			g.setColor(GlobalSettings.DRAWING_COLOR_SELECTED_AND_FOCUSED);
		// A 10-pixel box from xi-5 encloses the 7-pixel dot drawn by draw.
		g.drawOval(this.xi-5,this.yi-5,10,10); // radius is 5 pixels
	}
		
	/**
	 * <p>Method draws the restraint of the mass point on the screen.</p>
	 */
	public void drawRestraints(Graphics2D g) {
		int[] xi,yi;
		xi=new int[3];
		yi=new int[3];
		g.setColor(GlobalSettings.DRAWING_COLOR_RESTRAINT);
		if (this.rstxb) {
			// Two vertical bars, one on each side of the point, mark an x restraint. Horizontal
			// bars above and below mark a y restraint.
			g.fillRect(this.xi-6,this.yi-4,2,9);
			g.fillRect(this.xi+5,this.yi-4,2,9);
		}
		if (this.rstyb) {
			g.fillRect(this.xi-4,this.yi-6,9,2);
			g.fillRect(this.xi-4,this.yi+5,9,2);
		}
		if (this.rstvxb) {
			// Two triangles point along the sign of vxd, with zero treated as positive. The second
			// triangle is the first shifted 14 pixels in the pointing direction, so one sits on
			// each side of the point.
			if (this.vxd>=0) {
				xi[0]=this.xi-4;
				xi[1]=this.xi-9;
				xi[2]=this.xi-9;
				yi[0]=this.yi;
				yi[1]=this.yi+5;
				yi[2]=this.yi-5;
			}
			else {
				xi[0]=this.xi+5;
				xi[1]=this.xi+10;
				xi[2]=this.xi+10;
				yi[0]=this.yi;
				yi[1]=this.yi+5;
				yi[2]=this.yi-5;				
			}
			g.fillPolygon(xi,yi,3);
			for (int i=0;i<3;i++) {
				if (this.vxd>=0) xi[i]+=14; else xi[i]-=14;
			}
			g.fillPolygon(xi,yi,3);
		}
		if (this.rstvyb) {
			// For vyd>=0 the triangles point toward smaller screen y. The second is shifted 14
			// pixels that way.
			if (this.vyd>=0) {
				xi[0]=this.xi;
				xi[1]=this.xi+6;
				xi[2]=this.xi-5;
				yi[0]=this.yi+5;
				yi[1]=this.yi+10;
				yi[2]=this.yi+10;
			}
			else {
				xi[0]=this.xi;
				xi[1]=this.xi+5;
				xi[2]=this.xi-4;
				yi[0]=this.yi-4;
				yi[1]=this.yi-9;
				yi[2]=this.yi-9;
			}
			g.fillPolygon(xi,yi,3);
			for (int i=0;i<3;i++) {
				if (this.vyd>=0) yi[i]-=14; else yi[i]+=14;
			}
			g.fillPolygon(xi,yi,3);
		}
	}
	
	/**
	 * Sets the new state from help variables.
	 */
	public void setCalculatedState() {
		// Copies the saved or computed values back into the live state; it is the last step of
		// every stepEuler and stepRungeKutta call.
		this.xd=this.xnd;
		this.yd=this.ynd;
		this.vxd=this.vxnd;
		this.vyd=this.vynd;
	}
	
	/**
	 * Save actual state as a help one. This method is
	 * used as a first step of RK or Euler algorithms.
	 */
	public void saveOldStateVariables() {
		this.xnd=this.xd;
		this.ynd=this.yd;
		this.vxnd=this.vxd;
		this.vynd=this.vyd;
	}
	
	/**
	 * This method computes the state at new time from actual state using Euler
	 * algorithm. The state is saved into help structures, which are accessed
	 * by other method.
	 */
	public void stepEuler(double deltat) {
		// Velocity is integrated only on a fully free axis. A position restraint without a
		// velocity restraint freezes both v and x. A velocity restraint keeps v and lets x
		// advance, even if the position restraint is also set.
		if (!this.rstxb && !this.rstvxb)
			this.vxnd=this.vxd+deltat*this.axd;
		if (!this.rstyb && !this.rstvyb)
			this.vynd=this.vyd+deltat*this.ayd;
		// Uses the old vxd, not vxnd, because the live state is only replaced by
		// setCalculatedState below. Components that are skipped keep whatever
		// saveOldStateVariables stored, so that call must come first.
		if (!this.rstxb || this.rstvxb)
			this.xnd=this.xd+deltat*this.vxd;
		if (!this.rstyb || this.rstvyb)
			this.ynd=this.yd+deltat*this.vyd;
		// Set the new state.
		this.setCalculatedState();
	}

	/**
	 * This method computes the state at new time from actual state using special Euler
	 * (first-order Runge-Kutta) algorithm. The state is changed directly. Note
	 * that you must pay an attention during work with states of MassPoint.
	 */
	public void stepSpecialEuler(double deltat) {
		// Velocity is updated before position, so the position step below already uses the new
		// velocity. Swapping the two pairs changes the integration scheme.
		if (!this.rstxb && !this.rstvxb)
			this.vxd += deltat*this.axd;
		if (!this.rstyb && !this.rstvyb)
			this.vyd += deltat*this.ayd;
		if (!this.rstxb || this.rstvxb)
			this.xd += deltat*this.vxd;
		if (!this.rstyb || this.rstvyb)
			this.yd += deltat*this.vyd;
	}
	
	/**
	 * <p>The following three methods (setStateVariablesForK2, 3, 4)
	 * are sets the state variables for getting the values of the
	 * associate functions, i.e. all <code>k</code>'s factors.</p>
	 */
	
	public void setStateVariablesForK2(double deltat) {
		// These methods overwrite the live xd, yd, vxd, vyd with stage values. Getters return
		// those stage values until setCalculatedState restores the state from the saved copies.
		if (!this.rstxb || this.rstvxb)
			this.xd = this.xnd+this.k1_xd*deltat;
		if (!this.rstyb || this.rstvyb)
			this.yd = this.ynd+this.k1_yd*deltat;
		if (!this.rstxb && !this.rstvxb)
			this.vxd = this.vxnd+this.k1_vxd*deltat;
		if (!this.rstyb && !this.rstvyb)
			this.vyd = this.vynd+this.k1_vyd*deltat;		
	}
	
	public void setStateVariablesForK3(double deltat) {
		if (!this.rstxb || this.rstvxb)
			this.xd = this.xnd+this.k2_xd*deltat;
		if (!this.rstyb || this.rstvyb)
			this.yd = this.ynd+this.k2_yd*deltat;
		if (!this.rstxb && !this.rstvxb)
			this.vxd = this.vxnd+this.k2_vxd*deltat;
		if (!this.rstyb && !this.rstvyb)
			this.vyd = this.vynd+this.k2_vyd*deltat;		
	}
	
	public void setStateVariablesForK4(double deltat) {
		if (!this.rstxb || this.rstvxb)
			this.xd = this.xnd+this.k3_xd*deltat;
		if (!this.rstyb || this.rstvyb)
			this.yd = this.ynd+this.k3_yd*deltat;
		if (!this.rstxb && !this.rstvxb)
			this.vxd = this.vxnd+this.k3_vxd*deltat;
		if (!this.rstyb && !this.rstvyb)
			this.vyd = this.vynd+this.k3_vyd*deltat;		
	}

	/**
	 * The conditions match those in stepRungeKutta exactly, so k values that are not refreshed
	 * here are never read there either.
	 */
	public void saveK1() {
		if (!this.rstxb && !this.rstvxb)
			this.k1_vxd=this.axd;
		if (!this.rstyb && !this.rstvyb)
			this.k1_vyd=this.ayd;
		if (!this.rstxb || this.rstvxb)
			this.k1_xd=this.vxd;
		if (!this.rstyb || this.rstvyb)
			this.k1_yd=this.vyd;
	}
	
	public void saveK2() {
		if (!this.rstxb && !this.rstvxb)
			this.k2_vxd=this.axd;
		if (!this.rstyb && !this.rstvyb)
			this.k2_vyd=this.ayd;
		if (!this.rstxb || this.rstvxb)
			this.k2_xd=this.vxd;
		if (!this.rstyb || this.rstvyb)
			this.k2_yd=this.vyd;
	}
	
	public void saveK3() {
		if (!this.rstxb && !this.rstvxb)
			this.k3_vxd=this.axd;
		if (!this.rstyb && !this.rstvyb)
			this.k3_vyd=this.ayd;
		if (!this.rstxb || this.rstvxb)
			this.k3_xd=this.vxd;
		if (!this.rstyb || this.rstvyb)
			this.k3_yd=this.vyd;
	}
	
	public void saveK4() {
		if (!this.rstxb && !this.rstvxb)
			this.k4_vxd=this.axd;
		if (!this.rstyb && !this.rstvyb)
			this.k4_vyd=this.ayd;
		if (!this.rstxb || this.rstvxb)
			this.k4_xd=this.vxd;
		if (!this.rstyb || this.rstvyb)
			this.k4_yd=this.vyd;
	}

	/**
	 * This method computes the state at new time from actual state using Runge-Kutta 4th
	 * order algorithm. The state is saved into help structures, which are accessed
	 * by other method.
	 */
	public void stepRungeKutta(double deltat) {
		// new velocity in x direction
		if (!this.rstxb && !this.rstvxb)
			this.vxnd += deltat*(this.k1_vxd+2.0*this.k2_vxd+2.0*this.k3_vxd+this.k4_vxd); 
		// new velocity in y direction
		if (!this.rstyb && !this.rstvyb)
			this.vynd += deltat*(this.k1_vyd+2.0*this.k2_vyd+2.0*this.k3_vyd+this.k4_vyd); 
		// new x-coordinate
		if (!this.rstxb || this.rstvxb)
			this.xnd += deltat*(this.k1_xd+2.0*this.k2_xd+2.0*this.k3_xd+this.k4_xd); 
		// new y-coordinate
		if (!this.rstyb || this.rstvyb)
			this.ynd += deltat*(this.k1_yd+2.0*this.k2_yd+2.0*this.k3_yd+this.k4_yd); 
		// Set the new state
		this.setCalculatedState();
	}
}
