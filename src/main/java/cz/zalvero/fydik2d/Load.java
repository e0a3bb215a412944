package cz.zalvero.fydik2d;

import java.util.ArrayList;

/**
 * A force on the model. sized and angled are polar values, and updateState turns them into x and y
 * components using the cached sine and cosine.
 */
public abstract class Load extends ModelComponent
{
  private double sized; //size of force
  private double angled; //angle of force (position of force's tip)
  private double angle0d; //initial angle of the force
  private TranslationalSpring ts; //translational spring the follower force follows

  private String sizes;
  private String angles;
  private int    angleunit; //e.g. 'GRAD' means that angles are input in grads, but output is in radians
  private boolean follower;

  private double sizexd; //x-component of force
  private double sizeyd; //y-component of force
  private double sinfid; //sine of angled
  private double cosfid; //cosine of angled

  /**
   * Besides counting the units, change also takes this value as angleunit to mean that the current
   * unit is kept.
   */
  private static int ANGLE_UNIT_COUNT = 3; //counter of possible angle units
  private static int ANGLE_UNIT_RAD = 0; //angles in radians
  private static int ANGLE_UNIT_DEG = 1; //angles in degrees
  private static int ANGLE_UNIT_GRAD = 2; //angles in grads

  Load(Model m)
  {
    super(m); //call constructor of the parent class
    sized = 0;
    angle0d = 0;
    ts = null;
  }

  /**
   * Components are built from sinfid and cosfid. For a non-follower these are only refreshed by
   * setGoniometry, which change calls, so before any change both components are 0.
   */
  public void updateState()
  {
    //calculate angle of load
    if (isFollower()) setGoniometry();
    //calculate current x-, and y-component of load
    sizexd = sized*cosfid;
    sizeyd = sized*sinfid;
  }

  public abstract void loadMassPoints();

  public void setSize(double sized)
  {
    this.sized = sized;
  }

  public void setAngle(double angled)
  {
    this.angled = angled;
  }

  public void setAngle0(double angle0d)
  {
    this.angle0d = angle0d;
  }

  public double getSize()
  {
    return sized;
  }

  public double getAngle()
  {
    return angled;
  }

  public double getAngle0()
  {
    return angle0d;
  }

  public double getSizeX()
  {
    return sizexd;
  }

  public double getSizeY()
  {
    return sizeyd;
  }

  public double getCosFi()
  {
    return cosfid;
  }

  public double getSinFi()
  {
    return sinfid;
  }

  public String getSizeString()
  {
    return sizes;
  }

  public String getAngleString()
  {
    return angles;
  }

  public void setSizeString(String sizes)
  {
    this.sizes = sizes;
  }

  public void setAngleString(String angles)
  {
    this.angles = angles;
  }

  public void setAngleUnit(int angleunit)
  {
    this.angleunit = angleunit;
  }

  public void setFollower(boolean follower)
  {
    this.follower = follower;
  }

  public void setTranslationalSpring(TranslationalSpring ts)
  {
    this.ts = ts;
  }

  public TranslationalSpring getTranslationalSpring()
  {
    return ts;
  }

  public int getAngleUnit()
  {
    return angleunit;
  }

  public boolean isFollower()
  {
    return follower;
  }

  public void setInitialState()
  {
    //it has no dynamics, so there is no initial state to set
  }

  /**
   * Sets values for sinfi and cosfi as a function of the angle
   *
   */
  public void setGoniometry()
  {
    // angled is always rebuilt from angle0d, so a value given to setAngle is lost on the next
    // call.
    angled = angle0d;
    // A follower needs its spring set before this runs. The spring angle is added, so a spring
    // angle of π/2 turns an angle0d of 0 into π/2.
    if (isFollower()) angled += ts.getFi();
    //calculate sin and cosine from the angle
    sinfid = Math.sin(angled);
    cosfid = Math.cos(angled);
  }

  /**
   * Converts from active angle unit to radians
   * @param f double
   * @return double
   */
  public double toRadians(double f)
  {
    // Any unit value other than degrees or grads is treated as radians. For example, 90 degrees
    // and 100 grads both give π/2.
    if (angleunit==ANGLE_UNIT_DEG)
    {
      return f*Math.PI/180.0;
    }
    else if (angleunit==ANGLE_UNIT_GRAD)
    {
      return f*Math.PI/200.0;
    }
    else return f;
  }

  /**
   * Converts from radians to active angle unit
   * @param f double
   * @return double
   */
  public double toAngleUnit(double f)
  {
    // Inverse of toRadians: π/2 gives 90 in degrees and 100 in grads.
    if (angleunit==ANGLE_UNIT_DEG)
    {
      return f*180.0/Math.PI;
    }
    else if (angleunit==ANGLE_UNIT_GRAD)
    {
      return f*200.0/Math.PI;
    }
    else return f;
  }

  /**
   * Lists the spring a follower depends on, at most once. A non-follower adds nothing.
   */
  public void addDependentModelComponent(ArrayList<ModelComponent> arraylist)
  {
    if (this.isFollower())
    {
      if (!arraylist.contains(ts))
      {
        arraylist.add(ts);
      }
    }
  }

  /**
   * Gets one line string representing list or placement of state variables values into columns
   * @return String
   */
  public String getStateLabel()
  {
    return "time" + '\t' + "size" + '\t' + "angle";
  }

  /**
   * Saves current load size and load angle to an external state file
   *
   * @param time double
   */
  public void saveState(double time)
  {
    if (toSaveState())
    {
      openStateFile();
      //opening the state file may have failed
      if (getStatePW() != null)
      {
        // Columns follow getStateLabel. The angle is written in radians whatever the input unit.
        getStatePW().print(time);
        getStatePW().write('\t');
        getStatePW().print(sized);
        getStatePW().write('\t');
        getStatePW().print(angled);
        getStatePW().println();
        getStatePW().flush();
      }
    }
  }

  /**
   * Creates string attributes, which are used to prescribed size and angle0d of the load. In the case that these aren't predefined,
   * sizes and angles are set to be equivalent to the values of sized and angle0d
   *
   * @param messagestring
   */
  public void createStringAttributes(String messagestring)
  {
    if (sizes==null)
    {
      sizes = String.valueOf(sized);
      System.out.println(messagestring + "Warning: " + "Force" + ": " + "missingSizeString");
    }
    if (angles==null)
    {
      // The angle string is kept in the active unit, because change parses it in that unit and
      // converts to radians afterwards.
      angles = String.valueOf(toAngleUnit(angle0d));
      System.out.println(messagestring + "Warning: " + "Force" + ": " + "missingAngleString");
    }
  }

  /**
   * Some arguments keep the current value: angleunit equal to ANGLE_UNIT_COUNT, follower 2, and
   * the dictionary's 'various' text for size or angle. Follower 0 and 1 mean false and true.
   */
  public String change(String namestring, int savestate, String sizestring, String anglestring, TranslationalSpring translationalspring, int angleunit, int follower)
  {
    String errorstring = super.change(namestring, savestate);
    if (!(isError(errorstring)))
    {
      try
      {
        // The unit is set first so that converting the angle after the try block uses the new
        // unit.
        if ((angleunit) != Load.ANGLE_UNIT_COUNT)
        {
          setAngleUnit(angleunit);
        }
        //follower must be set before the spring, because the spring handling below depends on it
        if ((follower) != 2)
        {
          setFollower((follower)==1);
        }
        if (!(sizestring.equals(getLanguageDictionary("TEXT_VARIOUS"))))
        {
          sized = Double.valueOf(sizestring).doubleValue();
          sizes = sizestring;
        }
        if (!(anglestring.equals(getLanguageDictionary("TEXT_VARIOUS"))))
        {
          angle0d = Double.valueOf(anglestring).doubleValue();
          angles = anglestring;
        }
        //a follower keeps its spring unless a new one is given
        if (this.isFollower())
        {
          if (translationalspring != null)
          {
            setTranslationalSpring(translationalspring);
          }
        }
        else
        {
          // A non-follower takes the given spring as it is, so null clears it.
          setTranslationalSpring(translationalspring);
        }
      }
      catch (NumberFormatException e)
      {
        // Values parsed before the bad number stay changed.
        errorstring = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
      }
    }
    if (!(isError(errorstring)))
    {
      if (!(anglestring.equals(getLanguageDictionary("TEXT_VARIOUS"))))
      {
        // The angle is converted only when a new one was given. A kept angle0d is already in
        // radians and must not be converted twice.
        setAngle0(toRadians(this.getAngle0()));
      }
      setGoniometry(); //must be called after setting the spring
    }
    return errorstring;
  }

  public String change(String idstring, String namestring, int savestate, String sizestring, String anglestring, TranslationalSpring translationalspring, int angleunit, int follower)
  {
    // The id is set even when the change that follows fails.
    this.setId(idstring);
    return this.change(namestring, savestate, sizestring, anglestring, translationalspring, angleunit, follower);
  }
}
