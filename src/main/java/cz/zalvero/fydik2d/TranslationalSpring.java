/*
 * Models a spring between two mass points. updateState measures the vector from mp1 to mp2, keeps
 * an unwrapped angle next to the angle limited to 0..2pi, takes the displacement from the
 * reference length ld and asks the spring function for the axial force. loadMassPoints then
 * applies that force to both endpoints with opposite signs, so updateState must run first in each
 * step, as must any getter of these values. setLength picks ld from a parsed text, the initial
 * distance or the actual distance, by lengthinput. filter reads back the attributes save writes,
 * and the other methods serve drawing, selection and angles between springs sharing a mass point.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.EPSPrintWriter;
import cz.zalvero.util.NumberUtilities;

import java.awt.Graphics2D;
import java.io.PrintWriter;
import java.util.ArrayList;

public class TranslationalSpring extends Spring {

  /**
   * Reference length the displacement dld is measured from, set by filter from the length
   * attribute or by setLength according to lengthinput.
   */
  private double ld; //initial length
  
  /**
   * The direction of the spring runs from mp1 to mp2: angles, cos and sin are measured that way,
   * and the per-joint getters reverse them when asked from the mp2 end.
   */
  private MassPoint mp1, mp2; // endpoints

  //length string, used when the length is given directly (lengthinput 0)
  private String ls;
  
  //how the length is taken into account
  //0 - length given by the length string
  //1 - initial state distance taken
  //2 - actual state distance taken
  private int lengthinput;
    
  //initialized state variables
  private double uxd,uyd,lad; //x difference, y difference, actual length
  /**
   * Direction cosines of the vector mp1->mp2, uyd/lad and uxd/lad; they also act as the unit axis
   * for the force components, the focus test and the drawing offsets.
   */
  private double sinfiad,cosfiad; //cos & sin of angle
  /**
   * fi0d is the unwrapped angle of the reference state and sfi0d the same angle limited to 0..2pi;
   * setInitialState copies them into fiad and sfiad.
   */
  private double fi0d,sfi0d;//initial angle, initial limited angle
  /**
   * fiad sums the angle changes between calls, so it can leave 0..2pi (two full turns add about
   * 4pi), while after updateState sfiad holds the latest limited angle from getActualLimitedAngle.
   */
  private double fiad,sfiad;//actual angle, actual limited angle
  //true - the initial position was already set 
  private boolean isfi0setb;
  
  //calculated (fixed) state variables
  private double dld; //displacement
  /**
   * Axial force from the spring function, or 0 when none is set; positive values draw the two
   * endpoints toward each other in loadMassPoints.
   */
  private double nd; //normal force
  /**
   * Components of nd along x and y, nd times cosfiad and nd times sinfiad.
   */
  private double nxd,nyd; //normal force reactions

  //energy
  private double energyd;
  
  /**
   * Screen position of the tick mark near mp1, filled by updateScreenCoordinates and read by
   * draw(Graphics2D).
   */
  private int xc1i,yc1i;
  /**
   * Screen position of the arrowhead near mp2, filled the same way.
   */
  private int xc2i,yc2i;

  /**
   * Passed to change as classlengthitem to mean keep the current lengthinput; it equals the count
   * of the modes 0, 1 and 2, so it never matches a real mode.
   */
  private static int LENGTHINPUT_ITEMCOUNT = 3;
  
  
  ////////////////////
  // CONSTRUCTORS   //
  ////////////////////

  //########################################################################## 
  TranslationalSpring(Model model)
  //##########################################################################
  {
    super(model);
    super.setComponentColor(GlobalSettings.DRAWING_COLOR_TRANSLATIONALSPRING);  
    // With the reference angles cleared, the first updateState records the current direction as
    // the initial one.
    setOriginalState();
  }
  
  //########################################################################## 
  TranslationalSpring(Model model,SpringFunction springfunction,MassPoint mp1,MassPoint mp2)
  //##########################################################################
  {
    super(model);
    super.setComponentColor(GlobalSettings.DRAWING_COLOR_TRANSLATIONALSPRING);
    setSpringFunction(springfunction);
    this.mp1 = mp1;
    this.mp2 = mp2;
    
    // Done after the endpoints are stored, so the first sample is taken from these mass points.
    setOriginalState();
  }

  
  
  //###########################################################################
  public double getActualLimitedAngle()
  //############################################################################
  //Get actual limited angle. Limited angle in interval <0;2pi>
  //############################################################################
  {
    // 1st and 4th quadrant
    if (uxd>=0)
    {
      if (uyd>=0)
      { // 1st quadrant
        // asin yields -pi/2..pi/2, which fits here because the angle lies in 0..pi/2.
        return Math.asin(sinfiad);
      }
      else
      { // 4th quadrant +2pi
        // asin is negative here, so adding 2pi moves it into 3pi/2..2pi; e.g. uxd=1, uyd=-1 gives
        // -pi/4+2pi = 7pi/4.
        return 2*Math.PI+Math.asin(sinfiad); 
      } 
    }
    else// 2nd and 3rd quadrant
    {
      // For negative uxd the angle is pi minus asin: uxd=-1, uyd=1 gives pi-pi/4 = 3pi/4 and
      // uxd=-1, uyd=-1 gives pi+pi/4 = 5pi/4, so the result stays within pi/2..3pi/2.
      return Math.PI-Math.asin(sinfiad);
    }
  }


  //#########################################################################
  public void updateState()
  //internal forces are computed
  //nd = nd(uxd,uyd)
  //nxd,nyd = nxd(nd),nyd(nd)
  //because of different kind of springs rules are written as if all springs were nonlinear
  //________________________
  //Explanation:
  //uxd, uyd - x and y difference of the end points, lad - actual length
  //sinfiad and cosfiad - sin and cos of real angle
  //####################################################################
  {
    // Endpoint positions are read on every call, and the vector runs from mp1 to mp2.
    uxd = mp2.getX()-mp1.getX();
    uyd = mp2.getY()-mp1.getY();
    lad = Math.hypot(uxd,uyd);
    sinfiad = uyd/lad;
    cosfiad = uxd/lad;
    
    //setting of the angles
    double newfiad = getActualLimitedAngle();
    // First sample after setOriginalState, or after a load without initAngle or initLimitedAngle:
    // the measured direction becomes the reference, and setInitialState copies it into fiad and
    // sfiad so the accumulated turn starts at zero.
    if(!isfi0setb) //the initial angle was not set
    { //set actual angle and actual limited angle as initial angle and initial limited angle
      fi0d = newfiad;
      isfi0setb = true;
      sfi0d = fi0d;
      setInitialState();
    }
    else //The initial angle was already set
    { //compute the difference (it can be at interval -2*pi;2*pi)
      // Unwrapping: the change of the limited angle is brought into -pi..pi so crossing the 0/2pi
      // seam is not read as a full turn; e.g. sfiad=6.2 and newfiad=0.1 give -6.1, plus 2pi is
      // about 0.18, so fiad grows by 0.18. This holds while the spring turns by less than pi
      // between calls.
      double dfiad = newfiad -sfiad;
      //set right value at interval -pi;pi
      if(dfiad>Math.PI) dfiad -= 2*Math.PI;
      else if(dfiad<(-Math.PI)) dfiad += 2*Math.PI;
      
      fiad += dfiad;
      // Stored only after the difference is taken, because the next call compares against this
      // sample.
      sfiad = newfiad;
    }
    
    // Positive when stretched past ld, negative when compressed; e.g. ld=2 and lad=2.5 give 0.5,
    // which getStrain returns.
    dld = lad-ld; //displacement = actual lenght-initial length

    //compute the normal force 
    if(isSpringFunction())
    { 
      // Both calls receive this spring, so the length, displacement and angles computed above are
      // already current when the spring function reads them.
      sf.updateState(this); //update state variables of the spring function
      nd = getSpringFunction().getF(this); //normal force given by the spring function
    }
    else
    {
      nd = 0;
    }
    
    //compute the normal force reactions
    nxd = nd*cosfiad;
    nyd = nd*sinfiad;
  }
  
  
  //########################################################################## 
  public void loadMassPoints()
  //Load supported mass points because of internal forces.
  //##########################################################################
  {
    // Equal and opposite loads from the last updateState: mp1 is pushed along the axis toward mp2
    // and mp2 back toward mp1 when nd is positive.
    mp1.addLoad(nxd,nyd);
    mp2.addLoad(-nxd,-nyd);
  }

  
  
  //Print state variables.
  //##########################################################################
  public void printStateVariables()
  //##########################################################################
  {
    // Writes length, displacement and both angles to standard output for inspection.
    System.out.println("************TS");
    System.out.println("lad="+lad);
    System.out.println("dld="+dld);
    System.out.println("fiad="+fiad);
    System.out.println("sfiad="+sfiad);
  }
  
  
  ////////////////////////
  // GETTERS & SETTERS  //
  ////////////////////////
  
  //###########################################################################
  public double getLength()
  //############################################################################
  {
    return ld;
  }
  
  //###########################################################################
  public double getStress()
  //############################################################################
  {
    // getStress returns the axial force nd and getStrain the displacement dld, neither divided by
    // a length or area.
    return nd;
  }
  
  //###########################################################################
  public double getStrain()
  //############################################################################
  {
    return dld;
  }

  //###########################################################################
  public double getReferenceLength()
  //############################################################################
  {
    // For this spring the reference length is ld itself.
    return this.getLength();
  }
  
  //###########################################################################
  public String getLString()
  //############################################################################
  {
    return ls;
  }
  
  //###########################################################################
  public int getLengthInput()
  //############################################################################
  {
    return lengthinput;
  }
  
  //############################################################################
  public double getActualLength()
  //############################################################################
  {
    return lad;
  }

  //############################################################################
  public double getFi()
  //############################################################################
  {
    return fiad;
  }
  
  //############################################################################
  public double getFi0()
  //############################################################################
  {
    return fi0d;
  }
  
  //############################################################################
  public double getCosFi()
  //############################################################################
  {
    return cosfiad;
  }
  
  //############################################################################
  public double getSinFi()
  //############################################################################
  {
    return sinfiad;
  }
  
  //############################################################################
  public double getFi(MassPoint jointMassPoint)
  //############################################################################
  {
    // From the mp2 end the spring points the other way, so pi is added; any point other than mp1,
    // even one not on this spring, is handled as the mp2 end.
    if(mp1.equals(jointMassPoint)) return fiad;
    else return fiad+Math.PI;
  }
  
  //############################################################################
  public double getFi0(MassPoint jointMassPoint)
  //############################################################################
  {
    if(mp1.equals(jointMassPoint)) return fi0d;
    else return fi0d+Math.PI;
  }
  
  //############################################################################
  public double getCosFi(MassPoint jointMassPoint)
  //############################################################################
  {
    // Reversing the direction negates both cos and sin; as in getFi, any point other than mp1
    // counts as the mp2 end.
    if(mp1.equals(jointMassPoint)) return cosfiad;
    else return -cosfiad;
  }
  
  //############################################################################
  public double getSinFi(MassPoint jointMassPoint)
  //############################################################################
  {
    if(mp1.equals(jointMassPoint)) return sinfiad;
    else return -sinfiad;
  }
  
  //############################################################################
  public int getScreenX1()
  //############################################################################
  {
    return mp1.getScreenX();
  }
  
  //############################################################################
  public int getScreenY1()
  //############################################################################
  {
    return mp1.getScreenY();
  }
  
  //############################################################################
  public int getScreenX2()
  //############################################################################
  {
    return mp2.getScreenX();
  }
  
  //############################################################################
  public int getScreenY2()
  //############################################################################
  {
    return mp2.getScreenY();
  }
  
  //############################################################################
  public MassPoint getMassPoint1()
  //############################################################################
  {
    return mp1;
  }
  
  //############################################################################
  public MassPoint getMassPoint2()
  //############################################################################
  {
    return mp2;
  }
  
  //############################################################################
  public MassPoint getSecondaryMassPoint(MassPoint jointmp)
  //############################################################################
  {
    // Returns the far end as seen from jointmp, or null when jointmp is neither endpoint.
    if(mp1.equals(jointmp)) return mp2;
    else if(mp2.equals(jointmp)) return mp1;
    else return null;
  }
  
  //############################################################################
  public void setInitialState()
  //############################################################################
  {
    // Restores the reference angles, so later updateState calls measure further rotation from
    // them.
    fiad = fi0d;
    sfiad = sfi0d;
  }
  
  //############################################################################
  public void setStateAsInitial()
  //############################################################################
  {
    // Makes the current accumulated and limited angles the reference pair that setInitialState
    // restores and save writes as initAngle and initLimitedAngle.
    if(fi0d!=fiad) fi0d = fiad;
    if(sfi0d!=sfiad) sfi0d = sfiad;
  }
  
  //############################################################################
  public void setOriginalState()
  // set original (initial ) values and flags as when object is creating - they 
  // mostly stand for no actual input and is originally set by first sampling
  //############################################################################
  {
    // With the flag cleared, the next updateState takes the measured direction as the reference
    // angle.
    isfi0setb = false;
    fi0d = 0.;
    sfi0d = 0.;
  }

  //############################################################################
  public double getActualAngle(TranslationalSpring secondaryts,MassPoint jointmp)
  //############################################################################
  {
    // Bend between two springs meeting at jointmp: the other spring's direction from its far end
    // into the joint minus this spring's direction out of the joint. E.g. A(-1,0), J(0,0), B(1,0)
    // give pi - pi = 0 for a straight chain; unwrapped angles are used, so the result is not
    // limited to one turn.
    return secondaryts.getFi(secondaryts.getSecondaryMassPoint(jointmp)) - 
      this.getFi(jointmp);
  }
  
  //############################################################################
  public double getInitialAngle(TranslationalSpring secondaryts,MassPoint jointmp)
  //############################################################################
  {
    // Same measure from the reference angles, so subtracting it from getActualAngle gives the
    // change of the bend.
    return secondaryts.getFi0(secondaryts.getSecondaryMassPoint(jointmp)) - 
      this.getFi0(jointmp);
  }
  
  //############################################################################
  public MassPoint getJointMassPoint(TranslationalSpring spring)
  //############################################################################
  {
    // mp1 is tested against both ends of the other spring before mp2, so mp1 wins when two springs
    // share both points; null means no common mass point.
    if(mp1.equals(spring.getMassPoint1())) return mp1;
    else if(mp1.equals(spring.getMassPoint2())) return mp1;
    else if(mp2.equals(spring.getMassPoint1())) return mp2;
    else if(mp2.equals(spring.getMassPoint2())) return mp2;
    else return null;
  }
  
  //############################################################################
  public boolean isConnectingMassPoints(MassPoint mp1, MassPoint mp2)
  // Returns true if spring is conneting these two mass points.
  //############################################################################
  {
    return isConnectingMassPoint(mp1) && isConnectingMassPoint(mp2);
  }

  //############################################################################
  public boolean isConnectingMassPoint(MassPoint mp)
  // Returns true if spring is conneting this mass point.
  //############################################################################
  {
    if((mp1.equals(mp))||(mp2.equals(mp))) return true;
    return false;
  }

  //############################################################################
  public boolean isSeparated(TranslationalSpring secondaryts)
  //############################################################################
  {
    // Two springs count as separated when they share no mass point.
    if(getJointMassPoint(secondaryts)==null) return true;
    else return false;
  }
  
  
  ////////////////////////
  // GRAPHICS           //
  ////////////////////////

  //############################################################################
  public boolean isOnFocus(double coordx, double coordy,int screenx, int screeny, double divisor)
  //############################################################################
  {
    double distance = divisor*GlobalSettings.FOCUS_SIZE_OF_TS_DISTANCE;
    // First test: the cross product of the unit axis with the offset from mp1 gives the
    // perpendicular distance from the spring's line; e.g. a horizontal spring and a point 0.3
    // above mp1 give |0*dx - 1*0.3| = 0.3.
    boolean isfocused1=false;
    //first rough determination - if the point is not near the line, is doesnt matter 
    //which end of spring is near to this point
    isfocused1 = (Math.abs(sinfiad*(coordx-mp1.getX())-cosfiad*(coordy-mp1.getY())) 
     < distance);
    
    // Second test: the dot product gives the position of the point's projection along the axis
    // from mp1, which must lie more than radius inside both ends; e.g. lad=10 and radius=1 accept
    // 5 but reject 0.5 and 9.5.
    double radius = divisor*GlobalSettings.FOCUS_SIZE_OF_TS_SEPARATION_RADIUS;
    
    //second determination - if the point is not near to the end point of the spring, 
    //it doesnt matter what is exact position
    double x12 = cosfiad*(coordx-mp1.getX())+sinfiad*(coordy-mp1.getY());
    // is coordinate of the projection of the focus point onto the axe

    if(isfocused1) isfocused1 = (x12 > radius) && (x12 < (lad-radius));
    
    return isfocused1;
  }
  
  
  //############################################################################
  public void selectByBox(int lowx, int lowy, int highx, int highy,
    double box_lowx, double box_lowy, double box_highx, double box_highy,
    boolean newbox)
  //############################################################################
  {
    boolean children = false;
    double spring_lowx = mp1.getX();
    double spring_lowy = mp1.getY();
    // Both endpoints must lie strictly inside the box in model coordinates; the mp2 check runs
    // only when mp1 passes.
    children = (spring_lowx > box_lowx && spring_lowx < box_highx &&
                spring_lowy > box_lowy && spring_lowy < box_highy); 
    if(children)
    {
      double spring_highx = mp2.getX();
      double spring_highy = mp2.getY();
      children = (spring_highx > box_lowx && spring_highx < box_highx &&
                  spring_highy > box_lowy && spring_highy < box_highy);
    }

    // For a new box only springs inside it get selected and the others keep their state; otherwise
    // the selection follows the inside test, so springs outside are deselected.
    if(!newbox || children)
      setSelected(children);
  }
  
  //########################################################################
  public void addDependentModelComponent(ArrayList<ModelComponent> list)
  //Add dependent components of this model component to the list.
  //########################################################################
  {
    // Each mass point is added once, so endpoints shared by several springs are not repeated.
    if(!list.contains(mp1)) list.add(mp1);
    if(!list.contains(mp2)) list.add(mp2);
  }
  
  //########################################################################
  public String getStateLabel()
  //########################################################################    
  {
    String sl;
    // Character 9 is the tab that separates the column titles.
    char tab = (char) 9;
    // Titles in the same order as the values saveState writes.
    sl = "time"+tab+
         "actualLength"+tab+
         "angle"+tab+
         "limitedAngle"+tab+
         "force"+tab+
         "length";
    return sl;
  }
    
  //########################################################################    
  public void saveState(double time)
  //Save state of the model component.
  //########################################################################    
  {
    // One row per call: time, actual length, unwrapped angle, limited angle, force and reference
    // length, tab separated, flushed after each row.
    if(toSaveState())
    {
      openStateFile();
      
      getStatePW().print(time);getStatePW().write(9);
      getStatePW().print(lad);getStatePW().write(9);
      getStatePW().print(fiad);getStatePW().write(9);
      getStatePW().print(sfiad);getStatePW().write(9);
      getStatePW().print(nd);getStatePW().write(9);
      getStatePW().print(ld);
      getStatePW().println();
      getStatePW().flush();
    }
  }

  
  
  ////////////////////////
  // SAVE               //
  ////////////////////////
    
  //############################################################################  
  public boolean filter(String[] line,String prefix)
  //############################################################################
  {
    //default initialization
    String key="",value="";
    
    // Attributes may come in any order; parsing stops at the first bad one, and the return value
    // is true on error, not on success.
    boolean error = false;
    
    for (int i=0;i<line.length && !error;i++)
    {
      // A line whose name or value cannot be extracted ends parsing without a message from this
      // method.
      key = DataFileFilter.getArgumentName(line[i],prefix);
      
      if(key==null) error=true;
      else
      {
        value = DataFileFilter.getArgumentValue(line[i],prefix);
        if(value==null) error=true;
      }
      
      if(!error)
      {
        try
        {
          if(key.equals("id"))
          {
            // The id must have the spring form and be new in the model before it is stored.
            if(!Identifier.isObjectId(value,"ts"))
            {
              error=true;
              System.out.println(prefix+"WrongIdException: TranslationalSpring: "+line[i]);
            }
            else if(!getModel().isUniqueId(value)) 
            {
              error=true;
              System.out.println(prefix+"IdAlreadyExistException: TranslationalSpring: "+line[i]);
            }
            else setId(value);
          }
          else if(key.equals("name"))
          {
            setName(value);
          }
          else if(key.equals("saveState"))
          {
            // Any value other than the exact text true turns state saving off.
            setSaveState(value.equals("true"));
          }
          else if(key.equals("length"))
          {
            ld=Double.valueOf(value).doubleValue();
          }
          else if(key.equals("initAngle"))
          {
            fi0d=Double.valueOf(value).doubleValue();
            // Reading either reference angle marks the initial angle as set, so the next
            // updateState unwraps from the loaded angles instead of taking a new sample.
            isfi0setb=true;
          }
          else if(key.equals("initLimitedAngle"))
          {
            sfi0d=Double.valueOf(value).doubleValue();
            isfi0setb=true;
          }
          else if(key.equals("lengthString"))
          {
            ls=value;
          }
          else if(key.equals("lengthInput"))
          {
            lengthinput=Integer.valueOf(value).intValue();
          }
          else if(key.equals("angle"))
          {
            // The loaded unwrapped angle keeps the accumulated turns; the loaded limited angle is
            // what the next updateState difference starts from.
            fiad=Double.valueOf(value).doubleValue();
          }
          else if(key.equals("limitedAngle"))
          {
            sfiad=Double.valueOf(value).doubleValue();
          }
          else if(key.equals("massPoint1Id"))
          {
            // The reference is resolved at once, so the mass points must already exist in the
            // model when this line is read.
            mp1=getModel().getMassPoint(value);
            if(mp1==null)
            {
              error=true;
              System.out.println(prefix+"UnknownMassPointIdException: TranslationalSpring: "+line[i]);
            }
          }
          else if(key.equals("massPoint2Id"))
          {
            mp2=getModel().getMassPoint(value);
            if(mp2==null)
            {
              error=true;
              System.out.println(prefix+"UnknownMassPointIdException: TranslationalSpring: "+line[i]);
            }
          }
          else if(key.equals("springFunctionId"))
          {
            // Whatever the model returns for an unknown id, isSpringFunction decides whether the
            // reference counts as found.
            setSpringFunction(getModel().getSpringFunction(value));
            if(!isSpringFunction())
            {
              error=true;
              System.out.println(prefix+"UnknownSpringFunctionIdException: TranslationalSpring: "+line[i]);
            }
          }
          else
          {
            error=true;
            System.out.println(prefix+"UnknownArgumentException: TranslationalSpring: "+line[i]);
          }
        }
        catch(NumberFormatException ine)
        {
          // Any unparsable number in length, the angles or lengthInput ends up here.
          error=true;
          System.out.println(prefix+"NumberFormatException: TranslationalSpring: "+line[i]); 
        }
      }
    }
    
    //ERROR TEST
    
    if(!error)
    {
      // Both endpoints are required after the loop, though each attribute on its own is optional.
      if((mp1==null)||(mp2==null))
      {
        error=true;
        if(mp1==null) System.out.println(prefix+"MissingMassPointReferenceException: TranslationalSpring: massPoint1Id"); 
        if(mp2==null) System.out.println(prefix+"MissingMassPointReferenceException: TranslationalSpring: massPoint2Id"); 
      }
    }
    
    //change basic properties
    if(!error)
    {
      // Fills the length string from ld when the file had none.
      createStringAttributes(prefix);      
    }
   
    
    return error;
  }

    
  
  //#######################################################################
  public void createStringAttributes(String prefix)
  //method creates string attributes from the numeric ones if they are not set
  //prefix - prefix in error output messages
  //#######################################################################
  {
    // The string is made only when absent, from the plain double text, e.g. 2.0 for a length of 2.
    if(ls==null)
    {
      ls = String.valueOf(ld);
      System.out.println(prefix+"Warning: TranslationalSpring: missingLengthString");
    }
  }  
  
    

  //Change length settings.
  //##########################################################################
  public String change(String name,int type,String length,
    SpringFunction sf,MassPoint mp1,MassPoint mp2,int classlengthitem)
  //##########################################################################
  {
    String status = noError();
    
    super.change(name,type);

    if (!isError(status))
    {
      try
      {
        if(sf!=null)
          setSpringFunction(sf);
        if(mp1!=null)
          this.mp1 = mp1;
        if(mp2!=null)
          this.mp2 = mp2;
        // LENGTHINPUT_ITEMCOUNT as classlengthitem keeps the current length mode.
        if(classlengthitem!=LENGTHINPUT_ITEMCOUNT)
          this.lengthinput = classlengthitem;

        // Runs after the endpoints and mode are updated, because modes 1 and 2 measure between the
        // new endpoints.
        setLength(length);
      }
      catch(NumberFormatException ine)
      {
        // When the length text fails to parse, the spring function, endpoints and mode set above
        // stay changed while ld keeps its old value.
        status = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
      }
    }
    
    return status;
  }
  
  
  //########################################################################
  public void setLength(String length)
  //########################################################################
  {
    // Mode 0 parses the given text, except when it equals the dictionary's TEXT_VARIOUS entry, in
    // which case ld and ls stay as they are.
    if(lengthinput==0&&(!length.equals(getLanguageDictionary("TEXT_VARIOUS")))) 
    {
      ld = Double.valueOf(length).doubleValue();
      ls = length;
    }
    else 
    if (lengthinput==1) 
    {
      // Modes 1 and 2 ignore the text and take the endpoint distance, storing its text passed
      // through NumberUtilities.clearDouble with 8; other mode values change nothing.
      ld = mp1.getInitialDistance(mp2);
      ls = NumberUtilities.clearDouble(String.valueOf(ld),8);
    }
    else if (lengthinput==2) 
    {
      ld = mp1.getActualDistance(mp2);
      ls = NumberUtilities.clearDouble(String.valueOf(ld),8);
    }
  }
  
  
  //############################################################################
  public String change(String id,String name,int type,String length,
    SpringFunction sf,MassPoint mp1,MassPoint mp2,int classlengthitem)
  //############################################################################
  {
    // The id is set first, then the shared change applies the rest and returns its status.
    setId(id);
    return change(name,type,length,sf,mp1,mp2,classlengthitem);
  }
  
  //############################################################################
  public void save(PrintWriter pw)
  //Save the spring to the data file.
  //############################################################################
  {
    // One self-closing tag with the attribute names filter reads back; springFunctionId is left
    // out when no function is set, and filter accepts that.
    pw.print("<"+"TRANSLATIONALSPRING");
    
    pw.print(" id=\""+getId()+"\"");
    pw.print(" name=\""+getName()+"\"");
    pw.print(" saveState=\""+isSaveState()+"\"");
    pw.print(" length=\""+ld+"\"");
    pw.print(" massPoint1Id=\""+mp1.getId()+"\"");
    pw.print(" massPoint2Id=\""+mp2.getId()+"\"");
    
    //do not write spring function reference if none
    if(isSpringFunction()) pw.print(" springFunctionId=\""+getSpringFunction().getId()+"\"");

    pw.print(" initAngle=\""+fi0d+"\"");
    pw.print(" initLimitedAngle=\""+sfi0d+"\"");
    
    pw.print(" lengthString=\""+ls+"\"");
    pw.print(" lengthInput=\""+lengthinput+"\"");
    
    pw.print(" angle=\""+fiad+"\"");
    pw.print(" limitedAngle=\""+sfiad+"\"");
      
    pw.println(" />");
  }
  
  //############################################################################
  public void updateScreenCoordinates(DrawingPlane dp)
  // Compute screen coordinates of the marks drawn near both ends of the spring.
  //############################################################################
  {
    double cosjsli=0.,sinjsli=0.;
    // Marks sit half of ld from each end along the axis; when lad is not longer than that they
    // move by lad, so the mp1 mark lands on mp2. E.g. ld=4: at lad=6 each mark is 2 from its end,
    // at lad=1.5 it is 1.5.
    if(lad>0.5*ld) 
    {
      cosjsli =0.5*ld*cosfiad;
      sinjsli = 0.5*ld*sinfiad;
    }
    else
    {
      cosjsli =lad*cosfiad;
      sinjsli = lad*sinfiad;     
    }
    
    xc1i = dp.getScreenX(mp1.getX()+cosjsli);
    yc1i = dp.getScreenY(mp1.getY()+sinjsli);
    xc2i = dp.getScreenX(mp2.getX()-cosjsli);
    yc2i = dp.getScreenY(mp2.getY()-sinjsli);
  }
  
  
  //############################################################################
  public void draw(Graphics2D g)
  //############################################################################
  {
    g.setColor(getComponentColor());
    
    // (sin, cos) is perpendicular to the on-screen axis (cos, -sin) that the arrowhead tip uses
    // below, so this tick stands across the spring.
    int ltbillis = NumberUtilities.round(sinfiad*GlobalSettings.DRAWING_SIZE_OF_TS_BILL);
    int ltbilljs = NumberUtilities.round(cosfiad*GlobalSettings.DRAWING_SIZE_OF_TS_BILL);
     
    //springs
    // spring between MasPoints
    g.drawLine(mp1.getScreenX(),mp1.getScreenY(),mp2.getScreenX(),mp2.getScreenY());
    // short line at mass point 1
    g.drawLine(xc1i,yc1i,xc1i+ltbillis,yc1i+ltbilljs);

    // Triangle near mp2: the mark point, the same point shifted sideways by the tick, and a tip
    // two bill sizes further along the spring.
    int[] xpoints = new int[3];
    int[] ypoints = new int[3];

    xpoints[0] = xc2i;
    ypoints[0] = yc2i;
    xpoints[1] = xc2i+ltbillis;
    ypoints[1] = yc2i+ltbilljs;
    xpoints[2] = xc2i + NumberUtilities.round(2.*cosfiad*GlobalSettings.DRAWING_SIZE_OF_TS_BILL);
    ypoints[2] = yc2i - NumberUtilities.round(2.*sinfiad*GlobalSettings.DRAWING_SIZE_OF_TS_BILL);
    
    // springpoint at mass point 2
    g.drawPolygon(xpoints,ypoints,3);
    // Outline followed by fill gives a solid arrowhead.
    g.fillPolygon(xpoints,ypoints,3);
  }
  
  //############################################################################
  public void draw(EPSPrintWriter epspw)
  //############################################################################
  {
    // The line is drawn at half of the size epspw gives for 1.
    double lineWidth = epspw.getSize(1.); 
    // The line is written when a force acts or the length equals ld exactly; with no spring
    // function nd is 0, so it appears only while lad equals ld.
    if((nd != 0)||(lad==ld)) 
    {
      // spring line between mass points
      epspw.drawLine(mp1.getX(),mp1.getY(),mp2.getX(),mp2.getY(),
                     lineWidth*0.5,GlobalSettings.EPS_COLOR_TRANSLATIONALSPRING);
    }
  }
  
  //############################################################################
  public void drawFocus(Graphics2D g)
  //############################################################################
  {

    if(!isSelected()) g.setColor(GlobalSettings.DRAWING_COLOR_FOCUSED);
    else g.setColor(GlobalSettings.DRAWING_COLOR_SELECTED_AND_FOCUSED);
    
    // Two lines parallel to the spring, one each side, shifted by the same perpendicular screen
    // vector as the tick in draw.
    int cfisi = NumberUtilities.round(sinfiad*GlobalSettings.DRAWING_SIZE_OF_TS_DISTANCE);
    int cfisj = NumberUtilities.round(cosfiad*GlobalSettings.DRAWING_SIZE_OF_TS_DISTANCE);
    g.drawLine(mp1.getScreenX()+cfisi,mp1.getScreenY()+cfisj,
               mp2.getScreenX()+cfisi,mp2.getScreenY()+cfisj);
    g.drawLine(mp1.getScreenX()-cfisi,mp1.getScreenY()-cfisj,
               mp2.getScreenX()-cfisi,mp2.getScreenY()-cfisj);
  }
    
}
