/*
 * Models a linear spring law in which force is the current stiffness times the spring's strain,
 * optionally divided by the spring's reference length. The stiffness has a working value, a saved
 * copy for rollback and an initial value with its text form; setInitialState, save/restore and
 * setStateAsInitial move the value between these slots. filter reads the same attribute names that
 * save writes. change applies dialog edits. A flag chooses the drawing colour. The drawing and
 * picking methods do nothing here.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.EPSPrintWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.PrintWriter;

public class SpringFunction extends ModelComponent
{
	private double k0d;	// initial stiffness
	/**
	 * When true, getStrain divides the spring's strain by its reference length before the
	 * stiffness is applied.
	 */
	private boolean relative;
	/**
	 * Text form of the initial stiffness, kept as it was entered; null only between filter's
	 * consistency check and createStringAttributes.
	 */
	private String k0s;
	private double kd;	// stiffness
	/**
	 * Copy of kd taken by saveOldStateVariables so restoreOldStateVariables can roll a step back.
	 */
	private double kod;


	static int FLAG_LINEAR = 0;
	static int FLAG_FLAT = 1;
	static int FLAG_ZERO = 2;
	static int FLAG_DESCENT = 3;
	static int FLAG_NONLINEAR = 4;

	/**
	 * Only affects getColor in this class; isZero reads it too.
	 */
	private int flag = FLAG_LINEAR;


	SpringFunction(Model model)
	{
		super(model);
	}


	public void updateState(Spring spring)
	{
	}

	public void restoreOldStateVariables()
	{
		kd = kod;
	}

	public void saveOldStateVariables()
	{
		kod = kd;
	}


	/**
	 * Linear law: with kd = 200 and a strain of 0.01 the force is 2.0; in relative mode a strain
	 * of 0.02 over a reference length of 2 gives the same 2.0.
	 */
	public double getF(Spring spring)
	{
		return kd * getStrain(spring);
	}

	public void setInitialState()
	{
		kd = k0d;
	}

	/**
	 * Promotes the working stiffness to the initial one; the text is rebuilt only when the value
	 * really changed, so text the user typed survives when it still matches.
	 */
	public void setStateAsInitial()
	{
		if (k0d != kd)
		{
			// stiffness changed
			k0d = kd;
			k0s = String.valueOf(k0d);
		}
	}

	public double getK() {return kd;}
	public double getK0() {return k0d;}
	public String getK0String() {return k0s;}
	public void setK(double k) {kd = k;}
	public void setK0(double k0) {k0d = k0;}
	public void setK0String(String k0string) {k0s = k0string;}

	public boolean isElastic() {return true;}
	public boolean isRelative() {return relative;}
	public void setRelative(boolean rel) {relative = rel;}
	public int getFlag() {return flag;}
	public void setFlag(int flag) {this.flag = flag;}

	public boolean isFlag(int flag)
	{
		return (this.flag == flag);
	}



	public boolean isZero()
	{
		return (flag == FLAG_ZERO);
	}

	/**
	 * As long as isElastic is not overridden it returns true, so this is always false here.
	 */
	public boolean isBroken()
	{
		return ((isZero()) && (!isElastic()));
	}


	public double getZeroStrain()
	{
		// A strain so large that this linear law in practice never reaches zero force.
		return 1.e99;
	}



	/**
	 * The linear flag keeps the caller's colour, each other known flag maps to its own colour from
	 * GlobalSettings, and any unknown flag also falls back to the caller's colour.
	 */
	public Color getColor(Color color)
	{
		if (getFlag() == FLAG_LINEAR)
			return color;
		else if (getFlag() == FLAG_FLAT)
			return GlobalSettings.DRAWING_COLOR_SF_FLAT;
		else if (getFlag() == FLAG_ZERO)
			return GlobalSettings.DRAWING_COLOR_SF_ZERO;
		else if (getFlag() == FLAG_DESCENT)
			return GlobalSettings.DRAWING_COLOR_SF_DESCENT;
		else if (getFlag() == FLAG_NONLINEAR)
			return GlobalSettings.DRAWING_COLOR_SF_NONLINEAR;
		else
			return color;
	}


	public double getStrain(Spring spring)
	{
		double strain = spring.getStrain();

		if (isRelative())
			strain/= spring.getReferenceLength();

		return strain;
	}


	public boolean isOnFocus(double x, double y, int sx, int sy, double tolerance)
	{
		return false;
	}


	public void selectByBox(int x11, int y11, int x12, int y12, double x21, double y21, double x22, double y22, boolean additiveselection)
	{
	}


	public void draw(Graphics2D g)
	{
	}


	public void drawFocus(Graphics2D g)
	{
	}


	/**
	 * Column headers that match the tab-separated rows written by saveState.
	 */
	public String getStateLabel()
	{
		String txt = "time";
		txt+= '\t';
		txt+= "stiffness";

		return txt;
	}


	public void saveState(double time)
	{
		if (toSaveState())
		{
			openStateFile();
			getStatePW().print(time);
			getStatePW().write('\t');
			getStatePW().print(getK());
			getStatePW().println();
			getStatePW().flush(); 
		}
	}


	/**
	 * Parses name/value pairs and returns true on the first bad pair; the loop stops there, so
	 * later pairs are never applied. Pairs may come in any order because the stiffness consistency
	 * check runs only after the loop.
	 */
	public boolean filter(String[] objcontent, String failureheader)
	{
		String name = null;
		String value = "";
		boolean failure = false;


		for (int i = 0;
			((i < objcontent.length) && (!failure));
			i++)
		{
			name = DataFileFilter.getArgumentName(objcontent[i], failureheader);
			failure = (name == null);

			if (!failure)
			{
				value = DataFileFilter.getArgumentValue(objcontent[i], failureheader);
				failure = (value == null);
			}


			if (!failure)
			{
				try
				{
					if (name.equals("id"))
					{
						if (Identifier.isObjectId(value, "sf"))
						{
							if (getModel().isUniqueId(value))
								setId(value);
							else
							{
								failure = true;
								System.out.println(failureheader + "IdAlreadyExistException: SpringFunction: " + objcontent[i]);
							}
						}
						else
						{
							failure = true;
							System.out.println(failureheader + "WrongIdException: SpringFunction: " + objcontent[i]);
						}
					}

					else if (name.equals("name"))
						setName(value);

					else if (name.equals("saveState"))
						setSaveState(value.equals("true"));

					else if (name.equals("initStiffness"))
						setK0(Double.valueOf(value).doubleValue());

					else if (name.equals("initStiffnessString"))
						setK0String(value);

					else if (name.equals("stiffness"))
						setK(Double.valueOf(value).doubleValue());

					else if (name.equals("relative"))
						setRelative(value.equals("true"));

					else
					{
						failure = true;
						System.out.println(failureheader + "UnknownargumentException: SpringFunction: " + objcontent[i]);
					}
				} //try
				catch (NumberFormatException e)
				{
					failure = true;
					System.out.println(failureheader + "NumberFormatException: SpringFunction: " + objcontent[i]);
				}
			} //if !failure
		} //for objcontent[i]


		// Stiffness wins whenever it differs from the initial stiffness: initStiffness 100 with
		// stiffness 80 leaves both at 80 and drops any given text, so createStringAttributes
		// rebuilds it as "80.0" and prints a warning.
		if (k0d != kd)
		{
			k0d = kd;
			k0s = null;
		}

		if (!failure)
			createStringAttributes(failureheader);

		return failure;
	}


	/**
	 * Fills a missing initial-stiffness text from the numeric value and warns; text that is
	 * already set is left untouched.
	 */
	public void createStringAttributes(String failureheader)
	{
		if (k0s == null)
		{
			setK0String(String.valueOf(getK0()));
			System.out.println(failureheader + "Warning: SpringFunction: missingInitStiffnessString");
		}
	}


	public String change(String property, int boolproperty,
		String doubleproperty_value, int doubleproperty_state)
	{
		// super.change handles the generic and boolean properties first, and the stiffness part is
		// skipped if that step returned an error.
		noError();

		String status = super.change(property, boolproperty);

		if (!isError(status))
		{
			try
			{
				// The localized "various" text means the selected components differ, so the
				// stiffness is left unchanged; any other text sets the initial, text and working
				// stiffness together.
				if (!doubleproperty_value.equals(getLanguageDictionary("TEXT_VARIOUS")))
				{
					setK0(Double.valueOf(doubleproperty_value).doubleValue());
					setK0String(doubleproperty_value);
					setK(getK0());
				}

				// 2 = various, 1 = true
				if (doubleproperty_state != 2)
					setRelative(doubleproperty_state == 1);
			}

			catch (NumberFormatException e)
			{
				// Double.valueOf throws before any setter runs, so on "abc" neither the stiffness
				// nor the relative flag changes.
				status = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
			}
		}

		return status;
	}


	public String change(String id, String property, int boolproperty,
		String doubleproperty_value, int doubleproperty_state)
	{
		// The id is set before delegating, even if the change that follows then reports an error.
		setId(id);

		return change(property, boolproperty, doubleproperty_value, doubleproperty_state);
	}


	/**
	 * Writes one self-closing tag whose attribute names match those filter accepts.
	 */
	public void save(PrintWriter pw)
	{
		pw.print("<");
		pw.print("SPRINGFUNCTION");
		pw.print(" id=\"" + getId() + "\"");
		pw.print(" name=\"" + getName() + "\"");
		pw.print(" saveState=\"" + isSaveState() + "\"");
		pw.print(" initStiffness=\"" + getK0() + "\"");
		pw.print(" initStiffnessString=\"" + getK0String() + "\"");
		pw.print(" relative=\"" + isRelative() + "\"");
		pw.print(" stiffness=\"" + getK() + "\"");
		pw.println(" />");
	}

	public void draw(EPSPrintWriter eps)
	{
	}

	public void draw(EPSPrintWriter eps, double[] margins, double[] pageDimensions)
	{
	}
}
