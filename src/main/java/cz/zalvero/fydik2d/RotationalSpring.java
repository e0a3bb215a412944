package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.Graphics2D;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Class representing Rotational spring component in the FYDIK2D model <br>
 * The reference length is the average of the reference lengths of both translational springs <br> Main inputs:<br> -fi angle of spring (input is in radians)<br>
 * -translational springs 1 and 2 sharing a common mass point<br> -spring characteristic<br>
 * Main outputs:<br> -position (angle in actual state) for drawing -stress (just the same value as
 * moment)<br>-energy (2nd Energetic Theorem)<br>
 * -moment<br>-force1<br>-forceX1<br>-forceY1<br>-force2<br>-forceX2<br>-forceY2
 */
public class RotationalSpring extends Spring{
	
	/**
	 * angle input as a global attribute in radians
	 */
	private double angle;               //global rotation of the spring in radians
	
	/**
	 * first translational spring
	 */
	private TranslationalSpring ts1;    //reference to the first translational spring
	
	/**
	 * second translational spring
	 */
	private TranslationalSpring ts2;    //reference to the second translational spring
	/**
	 * mp2 is the mass point shared by both translational springs, while mp1 and mp3 are their far
	 * ends; distributeMassPoints fills all three.
	 */
	private MassPoint mp1;              //the outer mass point of the first spring
	private MassPoint mp2;              //the common mass point
	private MassPoint mp3;              //the outer mass point of the second spring

	/**
	 * angle input as a String
	 */
	private String angleString;

	/**
	 * the 1st angle input: "0 - angle; 1 - begining; 2 - actual"
	 */
	private int angleinput;
	/**
	 * When false, the 2π check in updateState still runs and marks itself done, but it never
	 * changes angle.
	 */
	private boolean anglecorrection;    //the correction of actual and input angle
	private double startAngle;
	private double endAngle;
	private double actualAngle;         //actual or observed angle
	
    /**
     * the difference between the actual and input angles
     */
    private double deltaAngle;

    /**
     * the correction value for the angle between the actual and input angles (for correction of angle &gt; 2pi)
     */
    private double correction;

    /**
     * true once the angle correction has been checked
     */
    private boolean angleChecked;
	
	/**
	 * true if the translational springs have no common mass point
	 * (the structure is wrong)
	 */
	private boolean wrongLinkage;
	private double moment;
	private double force1;
	private double force2;
	private double forceX1;
	private double forceY1;
	private double forceX2;
	private double forceY2;
	private double energy;
	/**
	 * In change, passing this value as the angle input type keeps the current type.
	 */
	private static int ANGLEINPUT_ITEMCOUNT = 3;   //only three kinds of angle input are defined

	/**
	 * Constructs new rotational spring
	 */
	RotationalSpring(Model model){
		// This form leaves both springs null. They must be set, for example by filter, before
		// updateState, distributeMassPoints or drawing is used.
		super(model);
		super.setComponentColor(GlobalSettings.DRAWING_COLOR_ROTATIONALSPRING); //setting an initial color
		angle = 0;
		ts1 = null;
		ts2 = null;
		mp1 = null;
		mp2 = null;
		mp3 = null;
		angleinput = 0;
		anglecorrection = true;
	    angleChecked = false;
		wrongLinkage = false;
	}

	/**
	 * Constructs new rotational spring with parameters
	 */
	RotationalSpring(Model model, SpringFunction sf, TranslationalSpring ts1, TranslationalSpring ts2){
		super(model);
		super.setComponentColor(GlobalSettings.DRAWING_COLOR_ROTATIONALSPRING); //setting an initial color
		angle = 0;
		setSpringFunction(sf);
		this.ts1 = ts1;
		this.ts2 = ts2;
		// This needs both springs to be non-null. wrongLinkage records whether they share a mass
		// point.
		distributeMassPoints();
		angleinput = 0;
		anglecorrection = true;
	    angleChecked = false;
		wrongLinkage = false;
	}

	/**
	 *
	 * the most important method of the rotational spring - its main aim is to actualize the spring state,
	 * that is computation of angle, moment, loads, after the structure changes its position
	 * "actualAngle = endAngle - startAngle" actual angle = final angle - initial angle (it makes the difference)
	 * "deltaAngle = actualAngle - angle" difference between the actual and initial angle is the angle change
	 * "spring moment = Spring function (delta Angle)"
	 */
	public void updateState(){
		//angles of both translational springs
		startAngle = ts1.getFi(mp1);
		// actualAngle is the difference of the two spring directions, taken at mp1 for ts1 and at
		// mp2 for ts2.
		endAngle = ts2.getFi(mp2);
		actualAngle = endAngle - startAngle;

        //the angle cannot be > 2pi -> if the angle is rotated more than 360deg, it will returns back to 0deg (or the same)
        if(!angleChecked){
            // This runs only once after setInitialState or setAngle. A gap above π moves the input
            // angle by one full turn. For example, angle 0.1 and actualAngle 6.2 give a gap of
            // 6.1, so angle becomes 6.383 and deltaAngle -0.183. Only one 2π step is applied, so a
            // gap of 10 still leaves 3.72.
            if((actualAngle - angle) > Math.PI)        correction = Math.PI*2;
            else if((actualAngle - angle) < -Math.PI)  correction = -(Math.PI*2);
            else                                       correction = 0;
            if((correction != 0) && anglecorrection)   angle += correction;
            angleChecked = true;
        }

		// This must be set before the spring function is evaluated below. getStrain returns this
		// value.
		deltaAngle = actualAngle - angle;      //the difference between initial and actual angle

		//the moment is computed using the rotational (spring) function
		if (isSpringFunction()){
			sf.updateState(this);
			moment = getSpringFunction().getF(this);
		}
		else
			moment = 0;

		//due to the fact, that moment M = f.l -> f = M/l
		force1 = moment/ts1.getActualLength();   //force intensity
		// For example, M = 2 and length 0.5 give force1 = 4. An actual length of zero gives an
		// infinite or NaN force. X uses the sine and Y uses the cosine returned by the spring.
		forceX1 = force1*ts1.getSinFi(mp1);              //force X component
		forceY1 = force1*ts1.getCosFi(mp1);              //force Y component

		force2 = moment/ts2.getActualLength();   //force intensity
		forceX2 = force2*ts2.getSinFi(mp2);              //force X component
		forceY2 = force2*ts2.getCosFi(mp2);              //force Y component

		// For example, M = 4 and deltaAngle = 0.1 give W* = 0.2.
		energy = 0.5*moment*deltaAngle;                //the second energetic theorem for the corner plate (W*=0.5*M*deltaAngle)
	}

	/**
	 * the rotational springs compute the reaction in each of the connected mass point,
	 * then the reaction is added to the mass point load
	 */
	public void loadMassPoints(){              //loads are added to all three mass points
		// This uses the forces from the last updateState. The middle load is minus the sum of the
		// outer ones, so the three loads add up to zero in both X and Y.
		mp1.addLoad(forceX1, -forceY1);  //forces in Y are opposite (minus) than those in X (plus)
		mp2.addLoad(-forceX1-forceX2, forceY1+forceY2);
		mp3.addLoad(forceX2, -forceY2);
	}

	/**
	 * returns the spring angle
	 */
	public double getAngle(){
		return angle;
	}

	/**
	 * returns just moment - common use as spring stress
	 */
	@Override
	public double getStress (){
		return moment;
	}

	/**
	 * returns just anglechange - common use as spring strain
	 */
	@Override
	public double getStrain (){
		return deltaAngle;
	}

	/**
	 * returns just reference length of the rotational spring component
	 * it is the average of the reference lengths of both translational spring components
	 */
	@Override
	public double getReferenceLength (){
		// For example, reference lengths 2 and 4 give 3.
		return 0.5*(ts1.getReferenceLength()+ts2.getReferenceLength());
	}

	/**
	 * returns angle (input value) as a string
	 */
	public String getFiString(){
		return angleString;
	}

	/**
	 * returns angle input state (computed values are also allowed) - "0 - angle; 1 - begining; 2 - actual"
	 */
	public int getAngleInput(){
		return angleinput;
	}

	/**
	 * returns "true" if correction of actual angle is allowed
	 */
	public boolean isAngleCorrection(){
		return anglecorrection;
	}

    /**
     * returns actual angle
     */
    public double getActualAngle(){
        return actualAngle;
    }

	/**
	 * returns 1st translational spring
	 */
	public TranslationalSpring getTranslationalSpring1(){
		return ts1;
	}

	/**
	 * returns 2nd translational spring
	 */
	public TranslationalSpring getTranslationalSpring2(){
		return ts2;
	}

	/**
	 * set initial state
	 */
	@Override
	public void setInitialState(){
	  // Only the angle check is reset, so the next updateState repeats the 2π correction test.
	  angleChecked = false;
	}

	/**
	 * this function distributes mass points of both translational springs
	 * (mp2 is the common one); returns true if they have no common mass point
	 */
	public boolean distributeMassPoints(){
		// The first matching pair wins, and both springs must be set. When no end is shared, mp1
		// to mp3 keep their earlier values.
		wrongLinkage=false;         //the structure is supposed to be correct

		if(ts1.getMassPoint1().equals(ts2.getMassPoint1())){
			mp2 = ts1.getMassPoint1();
			mp1 = ts1.getMassPoint2();
			mp3 = ts2.getMassPoint2();
		}else if(ts1.getMassPoint1().equals(ts2.getMassPoint2())){
			mp2 = ts1.getMassPoint1();
			mp1 = ts1.getMassPoint2();
			mp3 = ts2.getMassPoint1();
		}else if(ts1.getMassPoint2().equals(ts2.getMassPoint1())){
			mp2 = ts1.getMassPoint2();
			mp1 = ts1.getMassPoint1();
			mp3 = ts2.getMassPoint2();
		}else if(ts1.getMassPoint2().equals(ts2.getMassPoint2())){
			mp2 = ts1.getMassPoint2();
			mp1 = ts1.getMassPoint1();
			mp3 = ts2.getMassPoint1();
		}else  wrongLinkage = true;

		return wrongLinkage;
	}

	/**
	 * Method used for focus checking through drawing plane
	 * it is based on the second mass point location and circle radius+distance
	 */
	@Override
	public boolean isOnFocus(double x, double y, int deltaX, int deltaY, double pixToCmRatio){
		// This is a ring test, not a disc test. With radius 10 and distance 3, only points
		// strictly between 7 and 13 from mp2 are in focus.
		double radius = pixToCmRatio*GlobalSettings.DRAWING_SIZE_OF_RS_RADIUS;
		double distance = pixToCmRatio*GlobalSettings.FOCUS_SIZE_OF_TS_DISTANCE;
		double distance2mp2 = Math.hypot(x-mp2.getX(), y-mp2.getY());
		return distance2mp2 > radius-distance && distance2mp2 < radius+distance;
	}

	/**
	 * Method for collecting dependent model components
	 * used for recognition of non-moving structure parts
	 * it adds both translational springs to the list, if they are not already there
	 */
	@Override
	public void addDependentModelComponent(ArrayList<ModelComponent> a){
		// The contains check keeps each spring listed once, even when both references are the same
		// spring.
		if(!a.contains(ts1))  a.add(ts1);
		if(!a.contains(ts2))  a.add(ts2);
	}

	/**
	 * returns state label used in the beginning of the saving state file by the "saveState" method
	 * in each derived class you must create the own implementation
	 */
	@Override
	public String getStateLabel(){
		// The column order must match saveState: time, actualAngle, moment, angle. The columns are
		// tab separated, with no trailing tab.
		String label = "";                    //initial label is empty
		label += "time" + (char)9;            //first is time (label is always after time value)
		label += "actualAngle" + (char)9;    //and actual angle
		label += "moment" + (char)9;          //and moment (stress)
		label += "angle";        //and input angle
		return label;
	}

	/**
	 * saves actual time and spring state to the file
	 * in each derived class you must create own/ specific implementation
	 * @param actualTime - actual time of simulation
	 */
	@Override
	public void saveState(double actualTime){
		if (toSaveState()){
			openStateFile();
			getStatePW().print(actualTime);
			getStatePW().write(9);                   //tab
			getStatePW().print(actualAngle);
			getStatePW().write(9);                   //tab
			getStatePW().print(moment);
			getStatePW().write(9);                   //tab
			getStatePW().print(angle);
			getStatePW().println();
			// Each row is flushed at once, so the file stays complete if the run stops.
			getStatePW().flush();                    //final flushing
		}
	}

	/**
	* Method reads an array of Strings,
	* which should include all necessary data for this type of object
	* the method returns true if some data is missing or wrong (true -> wrong filter)
	*/
	public boolean filter(String[] data, String errorPrefix){
		// The loop ends at the first bad item, so later items are neither read nor reported. A
		// return of true means the data failed.
		String key = "";
		boolean needInput = false;

		//for all items of the array
		for (int i = 0; i < data.length && !needInput; i++){
			String argumentName = DataFileFilter.getArgumentName(data[i], errorPrefix);
			if (argumentName == null) needInput = true;
			else{
				key = DataFileFilter.getArgumentValue(data[i], errorPrefix);
				if (key == null) needInput = true;
			}
			if (!needInput){
				try{
					if(argumentName.equals("id")){
					  // The id must pass the format check for "rs" and then the uniqueness check.
					  // It is set only when both pass.
					  if (!Identifier.isObjectId(key, "rs")){ //checking correctness and uniqueness of the id attribute
					    needInput = true;
						System.out.println(errorPrefix+"WrongIdException: RotationalSpring: "+data[i]);
					  }
					  else if (!getModel().isUniqueId(key)){
					    needInput = true;
						System.out.println(errorPrefix+"IdAlreadyExistException: RotationalSpring: "+data[i]);
					  }
					  else setId(key);
					}
					else if (argumentName.equals("name")) setName(key);
					else if (argumentName.equals("saveState")){
						// Any value other than "true" turns saving off.
						setSaveState(key.equals("true"));
					}
					else if (argumentName.equals("angle"))           this.angle = Double.valueOf(key).doubleValue();
					else if (argumentName.equals("angleString"))     this.angleString = key;
					else if (argumentName.equals("angleInput"))      this.angleinput = Integer.valueOf(key).intValue();
					else if (argumentName.equals("angleCorrection")) this.anglecorrection = key.equals("true");
					else if (argumentName.equals("translationalSpring1Id")){
					  ts1 = getModel().getTranslationalSpring(key);
					  if (ts1 == null){
						needInput = true;
						System.out.println(errorPrefix+"UnknownTranslationalSpringIdException: RotationalSpring: "+data[i]);
					  }
					}
					else if (argumentName.equals("translationalSpring2Id")){
					  ts2 = getModel().getTranslationalSpring(key);
					  if (ts2 == null){
						needInput = true;
						System.out.println(errorPrefix+"UnknownTranslationalSpringIdException: RotationalSpring: "+data[i]);
					  }
					}
					else if (argumentName.equals("springFunctionId")){
					  setSpringFunction(getModel().getSpringFunction(key));
					  if (!isSpringFunction()){
						needInput = true;
						System.out.println(errorPrefix+"UnknownSpringFunctionIdException: RotationalSpring: "+data[i]);
					  }
					}
					else{
						needInput = true;
						System.out.println(errorPrefix+"UnknownArgumentException: RotationalSpring: "+data[i]);
					}
				}
				catch(NumberFormatException e){
					needInput = true;
					System.out.println(errorPrefix+"NumberFormatException: RotationalSpring: "+data[i]);
				}
			}
		}

		// Both spring references are required, even if neither item appeared in the data.
		if (!needInput && (ts1 == null || ts2 == null)){
		  needInput = true;
		  if (ts1 == null) System.out.println(errorPrefix+"MissingTranslationalSpringReferenceException: RotationalSpring: translationalSpring1Id");
		  if (ts2 == null) System.out.println(errorPrefix+"MissingTranslationalSpringReferenceException: RotationalSpring: translationalSpring2Id");
		}

		// Mass points are distributed only once both springs are known. A true result means the
		// springs share no mass point.
		if (!needInput){
		  needInput = distributeMassPoints();
		  if (needInput) System.out.println(errorPrefix+"SeparatedTranslationalSpringException: RotationalSpring");
		}

		//if all data is correct, unfilled string attributes are created using number attributes
		if(!needInput) createStringAttributes(errorPrefix);

    	return needInput;
	}

  /**
  * Method creates unfilled string attributes using number attributes
  * It is used in case of not created (null) string attributes after loading from data file
  * using the filter method
  */
  public void createStringAttributes(String errorPrefix){
	// Only a missing angle text is rebuilt, from the numeric angle, and a warning is printed.
	if(this.angleString == null) {
          this.angleString = String.valueOf(angle);
	  System.out.println(errorPrefix+"Warning: RotationalSpring: missingAngleString");
        }
  }

	/**
	 * this method is used for the change of spring attributes
	 * it doesn't set attributes directly, but it performs testing before assigning
	 * it assumes, that the attributes have correct type (e.g. Double is not expected to be a String)
	 */
	public String change(String name, int saveState, String angleString, SpringFunction sf, TranslationalSpring ts1,
						 TranslationalSpring ts2, int angleinput0, int anglecorrection0){
	  	String changeResult = super.noError(); //OK (null) as default

		super.change(name, saveState);  //change of basic attributes of Spring Component, e.g. name
		if (!super.isError(changeResult)){
			try {
				//SpringFunction
				if(sf != null) setSpringFunction(sf);

				//TranslationalSprings (they must be assigned before the distribution to get all of the attributes)
				if (ts1 != null) this.ts1 = ts1;
				if (ts2 != null) this.ts2 = ts2;
				// Mass points are redistributed whenever a spring is passed, so replacing one spring
				// alone also moves mp1 to mp3 onto it.
				if (ts1 != null || ts2 != null) distributeMassPoints();

				//Angle input type
				if (angleinput0 == ANGLEINPUT_ITEMCOUNT);
				else this.angleinput = angleinput0;

				//Angle inputCorrection (true, false)
				if(anglecorrection0 == 2) ;
				else this.anglecorrection = (anglecorrection0 == 1);      //true - 1 ; false - 0 (in case 2 unchanged)

				// This runs after the input type is updated, so the new type decides how the angle
				// is set. An angle input type of 3 or an anglecorrection0 of 2 keeps the current
				// setting. Earlier assignments stay in place if parsing here throws.
				setAngle(angleString);
			}
	      	catch(NumberFormatException e){
	        	changeResult = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
			}
		}
		return changeResult;
  	}

  /**
  * this method sets the angle using angleinput and input angle
  * @param angleInput input angle as a string
  */
  public void setAngle(String angleInput){
    // Type 0 parses the text, unless it is the "various" dictionary text, which leaves the angle
    // unchanged. Types 1 and 2 ignore the argument and compute the angle from the springs. Any
    // other type changes nothing. Each branch re-arms the 2π check.
    if (angleinput == 0 && !angleInput.equals(getLanguageDictionary("TEXT_VARIOUS"))) {
      this.angle = Double.valueOf(angleInput).doubleValue();
      this.angleString = angleInput;
      angleChecked = false;
    }
    else if (angleinput == 1) {
      this.angle = ts1.getInitialAngle(ts2, ts1.getJointMassPoint(ts2));
      this.angleString = NumberUtilities.clearDouble(String.valueOf(this.angle), 8)  ;  //just round for 8 letters (besides the point)
      angleChecked = false;
    }
    else if (angleinput == 2) {
      this.angle = ts1.getActualAngle(ts2, ts1.getJointMassPoint(ts2));
      this.angleString = NumberUtilities.clearDouble(String.valueOf(this.angle), 8)  ;  //just round for 8 letters (besides the point)
      angleChecked = false;
    }
  }

	/**
	 * this method is used for the change of spring attributes including the id
	 * it doesn't set attributes directly, but it performs testing before assigning
	 * it assumes, that the attributes have correct type (e.g. Double is not expected to be a String)
	 */
  	public String change(String newId, String name, int saveState, String angleString, SpringFunction sf,
						 TranslationalSpring ts1, TranslationalSpring ts2, int angleinput, int anglecorrection){
    	//ID
  		setId(newId);
  		// The id is assigned before the other attributes are applied.
  		return change(name, saveState, angleString, sf, ts1, ts2, angleinput, anglecorrection);
  	}

	/**
	 * Method saves all of member attributes to the data file in necessary format
	 * the method does NOT store any attributes of parent or derived classes (has its own attributes only)
	 * "<COMPONENT id="" attribute1="" attribute2="" attribute3=""/>"
	 */
	public void save(PrintWriter pw){
		// The attribute names must match the keys read in filter. springFunctionId is left out
		// when no function is set, so reading the file back leaves it unset.
		pw.print("<");
		pw.print("ROTATIONALSPRING");
		pw.print(" id=\""+getId()+"\"");
		pw.print(" name=\""+getName()+"\"");
		pw.print(" saveState=\""+isSaveState()+"\"");
		pw.print(" angle=\""+angle+"\"");
		pw.print(" translationalSpring1Id=\""+ts1.getId()+"\"");
		pw.print(" translationalSpring2Id=\""+ts2.getId()+"\"");
		if (isSpringFunction()) pw.print(" springFunctionId=\""+getSpringFunction().getId()+"\"");
		pw.print(" angleString=\""+angleString+"\"");
		pw.print(" angleInput=\""+angleinput+"\"");
		pw.print(" angleCorrection=\""+anglecorrection+"\"");
		pw.println(" />");
	}

  /**
   * selects the spring if its central point is inside the specified area
   */
  @Override
  public void selectByBox(int screenX1, int screenY1, int screenX2, int screenY2, double minX, double minY, double maxX, double maxY, boolean addSelect){
    // Only the model position of mp2 is tested, with strict bounds. With addSelect, springs
    // outside the box keep their current selection state.
    double x = mp2.getX();
    double y = mp2.getY();
    boolean isIn = x > minX && x < maxX && y > minY && y < maxY;
    if( !addSelect || isIn ) setSelected(isIn);
  }

	/**
	 * returns actual starting angle
	 * angle must be added to the starting angle, if it is defined
	 */
	public double getStartAngle(){
		// For example, startAngle 0.5 and angle 1.0 make the arc start at 1.5.
		return startAngle+angle;
	}

	/**
	 * returns actual angle to be drawn
	 * angle must be subtracted from the actual angle
	 */
	public double getDrawAngle(){
		// This equals deltaAngle unless the angle changed after the last update.
		return actualAngle-angle;
	}

	/**
	 * returns normed (0 - 2PI) starting angle in radians
	 */
	public double getFictiveStartAngle(){
		return getFictiveAngle(getStartAngle());
	}

	/**
	 * returns normed (0 - 2PI) angle in radians
	 */
	public double getFictiveAngle(double fi){
		// Only one 2π shift is made. For example, -0.5 gives 5.783, while values below -2π or
		// above 4π stay outside the range.
		if(fi < 0){                fi += 2*Math.PI;   }
		else if(fi > 2*Math.PI){    fi -= 2*Math.PI;  }
		return fi;
	}

	/**
	 * returns fictive starting angle rouded into integer values in degrees
	 */
	public int getDrawingStartAngle(){
		// Graphics2D arc angles are in degrees, counter-clockwise from three o'clock. For example,
		// 1.5 rad gives 86.
		return NumberUtilities.round(getFictiveStartAngle()*180/Math.PI);
	}

	/**
	 * returns angle to be drawn rouded into integer values in degrees
	 */
	public int getDrawingDrawAngle(){
		return NumberUtilities.round(getDrawAngle()*180/Math.PI);
	}

	/**
	 * draws the arc (representation of the angle) together with circle
	 */
	@Override
	public void draw(Graphics2D g){
        g.setColor(getComponentColor());
		int radius = GlobalSettings.DRAWING_SIZE_OF_RS_RADIUS;
		// The box is centred on mp2. A negative draw angle sweeps clockwise, and the outline is
		// always a full circle.
		g.fillArc(mp2.getScreenX()-radius, mp2.getScreenY()-radius, radius*2, radius*2, getDrawingStartAngle(), getDrawingDrawAngle());
		g.drawArc(mp2.getScreenX()-radius, mp2.getScreenY()-radius, radius*2, radius*2, 0, 360);
  }

	/**
	 * this method draws aureola (halo, circles) around the middle mass point in "focus color"
	 */
	@Override
	public void drawFocus (Graphics2D g){
		if (!isSelected()) g.setColor(GlobalSettings.DRAWING_COLOR_FOCUSED) ;
		else  g.setColor(GlobalSettings.DRAWING_COLOR_SELECTED_AND_FOCUSED);
		// Two rings are drawn around mp2, at radius plus distance and at radius minus distance.
		int dist = GlobalSettings.DRAWING_SIZE_OF_RS_RADIUS+GlobalSettings.DRAWING_SIZE_OF_RS_DISTANCE;
		g.drawArc(mp2.getScreenX() - dist, mp2.getScreenY() - dist, dist*2, dist*2, 0, 360);
        dist = GlobalSettings.DRAWING_SIZE_OF_RS_RADIUS-GlobalSettings.DRAWING_SIZE_OF_RS_DISTANCE;
        g.drawArc(mp2.getScreenX() - dist, mp2.getScreenY() - dist, dist*2, dist*2, 0, 360);
	}

 }
