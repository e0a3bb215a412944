package cz.zalvero.fydik2d;

import cz.zalvero.util.EPSPrintWriter;
import cz.zalvero.util.NumberUtilities;

import java.awt.Graphics2D;
import java.io.PrintWriter;
import java.util.ArrayList;

//Load Force
//...........................................................
/** Model component Force. <br>*/
//...........................................................
public class Force extends Load
{
    //p a r a m e t e r s:
    // super class
    //local
    private MassPoint mp = null;//must first be loaded !!!
    //list of the resulted attributes
    private double xd;
    /**
     * xd and yd hold the mass point position as read at the last updateState call.
     */
    private double yd;
    
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The constructor initialises the attributes. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    Force(Model model)
    {
        // mp stays null until filter or change sets it. Every method below that reads mp needs it
        // set first.
        super(model);
        
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method updates the attributes. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void updateState()
    {
        super.updateState();
        
        // The position is read from the mass point at call time, so the mass point must already
        // hold its current position.
        xd = mp.getX();
        yd = mp.getY();
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method loads local stuctures of the attached mass points. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void loadMassPoints()
    {
        // Passes both force components to the attached mass point, which must already be set.
        mp.addLoad(getSizeX(), getSizeY());
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method raycasts if the specified position is on the focus of the component.
     *+@param xx The x location in the modeller coordinates.
     *+@param yy The y location in the modeller coordinates.
     *+@param xt The x position of the cursor in the pixel coordinates.
     *+@param yt The y position of the cursor in the pixel coordinates.
     *+@param scale The modeller scale coeficient.
     *+@return True when on the focus. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public boolean isOnFocus(double xx, double yy, int xt, int yt, double scale)
    {
        // The hit area is a strip around the drawn shaft. Its half-width is 3 and its length is
        // 50, both scaled into modeller units. For example, with scale 0.1 the strip is 0.3 wide
        // on each side and 5 long.
        double distance = scale*GlobalSettings.FOCUS_SIZE_OF_FORCE_DISTANCE;
        // The perpendicular distance from (xx, yy) to the shaft axis through the mass point. The
        // axis runs along (-cosFi, -sinFi), the same direction draw uses for the shaft.
        boolean result = Math.abs(getSinFi()*(xx-mp.getX()) + (-getCosFi())*(yy-mp.getY())) < distance;
                
        distance = scale*GlobalSettings.DRAWING_SIZE_OF_FORCE;
        // The position along the shaft measured from the mass point. It is positive toward the
        // drawn end of the shaft.
        double lambda = (-getCosFi())*(xx-mp.getX()) + (-getSinFi())*(yy-mp.getY());
        // Both bounds are strict, so a point exactly on the mass point (lambda 0) is not in focus.
        if(result) result = (lambda < distance && lambda > 0);
        
        return result;
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method registers the dependent model components to the specified list.
     *+@param list The list to register to. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void addDependentModelComponent(ArrayList<ModelComponent> list)
    {
        super.addDependentModelComponent(list);
        // The mass point is registered at most once, even when several forces share it.
        if(!list.contains(mp)) list.add(mp);
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method loads the attributes from the file.
     *+@param clauses The clauses to load from.
     *+@param logEntryPrefix A prefix to the output log message.
     *+@return True when an error has detected. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public boolean filter(String[] clauses, String logEntryPrefix)
    {
        boolean error = false;
        String temp = "";
        //attributes
        for(int i = 0; i < clauses.length && !error; i++)
        {
            // A clause whose name or value cannot be read counts as an error. The loop stops at
            // the first error, so later clauses are not read.
            String argumentName = DataFileFilter.getArgumentName(clauses[i], logEntryPrefix);
            
            error = (argumentName == null);
            if(!error)
            {
                temp = DataFileFilter.getArgumentValue(clauses[i], logEntryPrefix);
                error = (temp == null);
            }

            if(!error)
            {
                // NumberFormatException from the size, angle and angleUnit conversions is caught
                // below and ends the loop. For saveState and follower, any value other than "true"
                // gives false.
                try
                {//the order is not important
                    if(argumentName.equals("id"))
                    {
                        // The id must pass Identifier.isObjectId with "f" and must not already
                        // exist in the model.
                        if(!Identifier.isObjectId(temp, "f"))
                        {
                            error = true;
                            System.out.println(logEntryPrefix + "WrongIdException: Force: " + clauses[i]);
                        }
                        else if(getModel().isUniqueId(temp)) setId(temp);
                        else
                        {
                            error = true;
                            System.out.println(logEntryPrefix + "IdAlreadyExistException: Force: " + clauses[i]);
                        }
                    }
                    else if(argumentName.equals("name")) setName(temp);
                    else if(argumentName.equals("saveState")) setSaveState(temp.equals("true"));
                    else if(argumentName.equals("size")) setSize(Double.valueOf(temp));
                    else if(argumentName.equals("angle")) setAngle0(Double.valueOf(temp));
                    else if(argumentName.equals("sizeString")) setSizeString(temp);
                    else if(argumentName.equals("angleString")) setAngleString(temp);
                    else if(argumentName.equals("angleUnit")) setAngleUnit(Integer.valueOf(temp));
                    else if(argumentName.equals("follower")) setFollower(temp.equals("true"));
                    else if(argumentName.equals("massPointId"))
                    {
                        // An unknown id yields null, which is reported below.
                        mp = getModel().getMassPoint(temp);
                        if(mp == null)
                        {
                            error = true;
                            System.out.println(logEntryPrefix + "UnknownMassPointIdException: Force: " + clauses[i]);
                        }
                    }
                    else if(argumentName.equals("translationalSpringId"))
                    {
                        // This clause is optional. save writes it only for followers.
                        setTranslationalSpring(getModel().getTranslationalSpring(temp));
                        if(getTranslationalSpring() == null)
                        {
                            error = true;
                            System.out.println(logEntryPrefix + "UnknownTranslationalSpringIdException: Force: " + clauses[i]);
                        }
                    }
                    else
                    {
                        error = true;
                        System.out.println(logEntryPrefix + "UnknownArgumentException: Force: " + clauses[i]);
                    }
                }
                catch(NumberFormatException e)
                {
                    error = true;
                    System.out.println(logEntryPrefix + "NumberFormatException: Force: " + clauses[i]);
                }
            }
        }
                
        // massPointId is mandatory. It is checked after the loop because clauses may come in any
        // order.
        if(!error && mp == null)
        {
            error = true;
            System.out.println(logEntryPrefix + "MissingMassPointReferenceException: Force: massPointId");
        }
        
        if(!error)
        {
            // Conversion waits until all clauses are read, so angle and angleUnit may appear in
            // either order. The angle is stored in the file in the user unit, as written by save.
            setAngle0(toRadians(getAngle0()));
            // Called after the radian conversion, so the goniometric values come from the
            // converted angle.
            setGoniometry();
        }
                
        // String attributes are built only for a force that loaded without error.
        if(!error) createStringAttributes(logEntryPrefix);
        
        // true means failure, not success.
        return error;                                
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method sets the attributes according to the method parameters.
     *+@param attributeName The name of the main attribute.
     *+@param indexOfAttribute The index of a component of an attribute vector (size or location). Zero index when unused.
     *+@param sizeString The string expression of the size attribute.
     *+@param angleString The string expression of the angle attribute.
     *+@param massPoint The current mass point.
     *+@param translationalSpring The current translational spring.
     *+@param angleUnit The unit of the angle.
     *+@param dimension Either 2d or 3d.
     *+@return The error message when an error has been detected. An empty string otherwise. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public String change(
    String attributeName, int indexOfAttribute, String sizeString, String angleString, MassPoint massPoint, TranslationalSpring translationalSpring, int angleUnit, int dimension)
    {
        // The superclass handles every attribute except the mass point. Its status decides whether
        // the mass point is changed.
        String status = super.change(attributeName, indexOfAttribute, sizeString, angleString, translationalSpring, angleUnit, dimension);
        
        if(!isError(status))
        {
            try
            {
                // A null massPoint keeps the current one.
                if(massPoint != null) mp = massPoint;                
            }
            catch(NumberFormatException e)
            {
                status = getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT");
            }
        }
        
        return status;
    }

    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public String change(
    String id, String attributeName, int indexOfAttribute, String sizeString, String angleString, MassPoint massPoint, TranslationalSpring translationalSpring, int angleUnit, int dimension)
    {
        // The id is set even when the following change reports an error.
        setId(id);
        
        return change(attributeName, indexOfAttribute, sizeString, angleString, massPoint, translationalSpring, angleUnit, dimension);
    }
    
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method saves the attributes to the file.
     *+@param writer The file writer. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void save(PrintWriter writer)
    {            
        // The attribute names match those that filter accepts, so a saved force can be loaded
        // again.
        writer.print("<");
        writer.print("FORCE");
        writer.print(" id=\"" + getId() + "\"");
        writer.print(" name=\"" + getName() + "\"");
        writer.print(" saveState=\"" + isSaveState() + "\"");
        writer.print(" size=\"" + getSize() + "\"");
        // The angle is held in radians and written in the user unit. filter converts it back.
        writer.print(" angle=\"" + toAngleUnit(getAngle0()) + "\"");
        writer.print(" massPointId=\"" + mp.getId() + "\"");
        // For a follower, getTranslationalSpring must not be null here.
        if(isFollower()) writer.print(" translationalSpringId=\"" + getTranslationalSpring().getId() + "\"");
        writer.print(" sizeString=\"" + getSizeString() + "\"");
        writer.print(" angleString=\"" + getAngleString() + "\"");
        writer.print(" angleUnit=\"" + getAngleUnit() + "\"");
        writer.print(" follower=\"" + isFollower() + "\"");
        writer.println(" />");
    }
    
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method selects the model components in the rectangular area according to the args. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void selectByBox(int sx1, int sy1, int sx2, int sy2, double x1, double y1, double x2, double y2, boolean keepSelected)
    {
        // Only the point of application is tested; the arrow shaft is ignored. The box bounds are
        // strict.
        double x = mp.getX(); double y = mp.getY();
        boolean select = (x > x1) && (x < x2) && (y > y1) && (y < y2);
        // With keepSelected set, a force can only become selected here, never deselected.
        if(!keepSelected || select) setSelected(select);
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method draws the picture of this force into the graphics buffer.
     *+@param g2d The graphics buffer. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void draw(Graphics2D g2d)
    {
        // The arrowhead barbs lie 0.35 rad on either side of the force angle.
        double[] sinfils = new double[2]; double[] cosfils = new double[2];
        sinfils[0] = Math.sin(getAngle() - 0.35); cosfils[0] = Math.cos(getAngle() - 0.35);
        sinfils[1] = Math.sin(getAngle() + 0.35); cosfils[1] = Math.cos(getAngle() + 0.35);
        
        if(isSelected()) g2d.setColor(GlobalSettings.DRAWING_COLOR_SELECTED); else g2d.setColor(GlobalSettings.DRAWING_COLOR_FORCE);
        int size = GlobalSettings.DRAWING_SIZE_OF_FORCE;
        // The shaft is a fixed 50 px long whatever the force size. Screen y grows downward, so the
        // sine term is added.
        int xyt1 = mp.getScreenX()-NumberUtilities.round((double)size*getCosFi()); int xyt2 = mp.getScreenY()+NumberUtilities.round((double)size*getSinFi());
        g2d.drawLine(mp.getScreenX(), mp.getScreenY(), xyt1, xyt2);
        
        // A non-negative size draws the head at the mass point. A negative size draws it at the
        // far end, pointing away. Each barb is 0.25 * 50 = 12.5 px before rounding.
        if(getSize() >= 0)
        {
            g2d.drawLine(
            mp.getScreenX(), mp.getScreenY(), mp.getScreenX()-NumberUtilities.round(0.25*(double)size*cosfils[0]), mp.getScreenY()+NumberUtilities.round(0.25*(double)size*sinfils[0]));        
            g2d.drawLine(
            mp.getScreenX(), mp.getScreenY(), mp.getScreenX()-NumberUtilities.round(0.25*(double)size*cosfils[1]), mp.getScreenY()+NumberUtilities.round(0.25*(double)size*sinfils[1]));        
        }
        else
        {
            g2d.drawLine(
            xyt1, xyt2, xyt1+NumberUtilities.round(0.25*(double)size*cosfils[0]), xyt2-NumberUtilities.round(0.25*(double)size*sinfils[0]));        
            g2d.drawLine(
            xyt1, xyt2, xyt1+NumberUtilities.round(0.25*(double)size*cosfils[1]), xyt2-NumberUtilities.round(0.25*(double)size*sinfils[1]));
        }
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method draws the focus of this force into the graphics buffer.
     *+@param g2d The graphics buffer. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void drawFocus(Graphics2D g2d)
    {
        if(!isSelected()) g2d.setColor(GlobalSettings.DRAWING_COLOR_FOCUSED);
        else g2d.setColor(GlobalSettings.DRAWING_COLOR_SELECTED_AND_FOCUSED);
        int size =  GlobalSettings.DRAWING_SIZE_OF_FORCE;
        int dist = GlobalSettings.DRAWING_SIZE_OF_FORCE_DISTANCE;
        // (xx, -yy) is the perpendicular offset of 2 px. The two lines below run parallel to the
        // shaft on either side of it.
        int xx = NumberUtilities.round(dist*getSinFi());
        int yy = -NumberUtilities.round(dist*getCosFi());
        g2d.drawLine(mp.getScreenX()+xx, mp.getScreenY()-yy, mp.getScreenX()+xx-NumberUtilities.round((double)size*getCosFi()), mp.getScreenY()-yy+NumberUtilities.round((double)size*getSinFi()));
        g2d.drawLine(mp.getScreenX()-xx, mp.getScreenY()+yy, mp.getScreenX()-xx-NumberUtilities.round((double)size*getCosFi()), mp.getScreenY()+yy+NumberUtilities.round((double)size*getSinFi()));
        
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method draws the picture into the EPS buffer. 
     *+@param epsWriter The EPS buffer. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void draw(EPSPrintWriter epsWriter)
    {
        double[] x = new double[4]; double[] y = new double[4];
        
        epsWriter.getSize(10.0);
        double radian = 0;
            
        // Unlike the screen drawing, the EPS shaft is 3 * size long in modeller units. For
        // example, size 2 at angle 0 gives a shaft 6 long and barbs 1.6 long.
        x[0] = mp.getX(); y[0] = mp.getY();
        if(getSize() >= 0.0)
        {
            // Turning by pi puts the tip at the mass point with the shaft behind it.
            radian = 1.00*Math.PI;
        }
        else
        {
            radian = 0.00*Math.PI;
            // A negative size moves the tip out to mass point minus 3 * size along the angle.
            // Point 1 then lands back on the mass point, and the negative barb lengths point back
            // toward it.
            x[0] -= 3.0*getSize()*Math.cos(getAngle()+radian); y[0] -= 3.0*getSize()*Math.sin(getAngle()+radian);  //when negative only
        }
        x[1] = x[0] + 3.0*getSize()*Math.cos(getAngle()+radian); y[1] = y[0] + 3.0*getSize()*Math.sin(getAngle()+radian);
        x[2] = x[0] + +0.8*getSize()*Math.cos(getAngle()+radian-0.35); y[2] = y[0] + 0.8*getSize()*Math.sin(getAngle()+radian-0.35);
        x[3] = x[0] + +0.8*getSize()*Math.cos(getAngle()+radian+0.35); y[3] = y[0] + 0.8*getSize()*Math.sin(getAngle()+radian+0.35);
        draw(epsWriter, x, y);
    }
    /**
     * Point 0 is the arrow tip. Point 1 ends the shaft, and points 2 and 3 end the barbs, so both
     * arrays need at least 4 entries.
     */
    public void draw(EPSPrintWriter epsWriter, double[] x, double[] y)
    {
        epsWriter.drawLine(x[0], y[0], x[1], y[1], epsWriter.getSize(1.0), GlobalSettings.EPS_COLOR_FORCE);
        epsWriter.drawLine(x[0], y[0], x[2], y[2], epsWriter.getSize(1.0), GlobalSettings.EPS_COLOR_FORCE);
        epsWriter.drawLine(x[0], y[0], x[3], y[3], epsWriter.getSize(1.0), GlobalSettings.EPS_COLOR_FORCE);
    }
}
