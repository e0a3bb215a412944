package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.Graphics2D;
import java.io.PrintWriter;

//Load Acceleration
//...........................................................
/** Model component Acceleration, a uniform field acting on every mass point. <br>*/
//...........................................................
public class Acceleration extends Load
{
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The constructor initialises the attributes. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    Acceleration(Model model)
    {
        super(model);
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method loads every mass point of the model with its mass times the acceleration. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void loadMassPoints()
    {
        for(MassPoint mp : getModel().getMassPointCollection())
            mp.addLoad(mp.getM()*getSizeX(), mp.getM()*getSizeY());
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method raycasts if the specified position is on the arrow of one mass point.
     *+@return True when on the focus. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    private boolean isOnFocus(MassPoint mp, double xx, double yy, double scale)
    {
        // The hit area is a strip around the drawn shaft, as for a force.
        double distance = scale*GlobalSettings.FOCUS_SIZE_OF_ACCELERATION_DISTANCE;
        boolean result = Math.abs(getSinFi()*(xx-mp.getX()) + (-getCosFi())*(yy-mp.getY())) < distance;
        
        distance = scale*GlobalSettings.DRAWING_SIZE_OF_ACCELERATION;
        double lambda = (-getCosFi())*(xx-mp.getX()) + (-getSinFi())*(yy-mp.getY());
        if(result) result = (lambda < distance && lambda > 0);
        
        return result;
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method raycasts if the specified position is on the arrow of any mass point.
     *+@param xx The x location in the modeller coordinates.
     *+@param yy The y location in the modeller coordinates.
     *+@param xt The x position of the cursor in the pixel coordinates.
     *+@param yt The y position of the cursor in the pixel coordinates.
     *+@param scale The modeller scale coeficient.
     *+@return True when on the focus. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public boolean isOnFocus(double xx, double yy, int xt, int yt, double scale)
    {
        boolean result = false;
        for(MassPoint mp : getModel().getMassPointCollection())
            result = result || isOnFocus(mp, xx, yy, scale);
        
        return result;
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
            String argumentName = DataFileFilter.getArgumentName(clauses[i], logEntryPrefix);
            
            error = (argumentName == null);
            if(!error)
            {
                temp = DataFileFilter.getArgumentValue(clauses[i], logEntryPrefix);
                error = (temp == null);
            }

            if(!error)
            {
                try
                {//the order is not important
                    if(argumentName.equals("id"))
                    {
                        if(!Identifier.isObjectId(temp, "a"))
                        {
                            error = true;
                            System.out.println(logEntryPrefix + "WrongIdException: Acceleration: " + clauses[i]);
                        }
                        else if(getModel().isUniqueId(temp)) setId(temp);
                        else
                        {
                            error = true;
                            System.out.println(logEntryPrefix + "IdAlreadyExistException: Acceleration: " + clauses[i]);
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
                    else if(argumentName.equals("translationalSpringId"))
                    {
                        // This clause is optional. save writes it only for followers.
                        setTranslationalSpring(getModel().getTranslationalSpring(temp));
                        if(getTranslationalSpring() == null)
                        {
                            error = true;
                            System.out.println(logEntryPrefix + "UnknownTranslationalSpringIdException: Acceleration: " + clauses[i]);
                        }
                    }
                    else
                    {
                        error = true;
                        System.out.println(logEntryPrefix + "UnknownArgumentException: Acceleration: " + clauses[i]);
                    }
                }
                catch(NumberFormatException e)
                {
                    error = true;
                    System.out.println(logEntryPrefix + "NumberFormatException: Acceleration: " + clauses[i]);
                }
            }
        }
        
        if(!error)
        {
            // The angle is stored in the file in the user unit, as written by save.
            setAngle0(toRadians(getAngle0()));
            setGoniometry();
            createStringAttributes(logEntryPrefix);
        }
        
        return error;
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method saves the attributes to the file.
     *+@param writer The file writer. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void save(PrintWriter writer)
    {
        writer.print("<");
        writer.print("ACCELERATION");
        writer.print(" id=\"" + getId() + "\"");
        writer.print(" name=\"" + getName() + "\"");
        writer.print(" saveState=\"" + isSaveState() + "\"");
        writer.print(" size=\"" + getSize() + "\"");
        writer.print(" angle=\"" + toAngleUnit(getAngle0()) + "\"");
        if(isFollower()) writer.print(" translationalSpringId=\"" + getTranslationalSpring().getId() + "\"");
        writer.print(" sizeString=\"" + getSizeString() + "\"");
        writer.print(" angleString=\"" + getAngleString() + "\"");
        writer.print(" angleUnit=\"" + getAngleUnit() + "\"");
        writer.print(" follower=\"" + isFollower() + "\"");
        writer.println(" />");
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method selects the acceleration when the rectangular area holds one of the mass points. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void selectByBox(int sx1, int sy1, int sx2, int sy2, double x1, double y1, double x2, double y2, boolean keepSelected)
    {
        boolean select = false;
        for(MassPoint mp : getModel().getMassPointCollection())
            select = select || ((mp.getX() > x1) && (mp.getX() < x2) && (mp.getY() > y1) && (mp.getY() < y2));
        if(!keepSelected || select) setSelected(select);
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method draws an arrow at each mass point into the graphics buffer.
     *+@param g2d The graphics buffer. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void draw(Graphics2D g2d)
    {
        double[] sinfils = new double[2]; double[] cosfils = new double[2];
        sinfils[0] = Math.sin(getAngle() - 0.35); cosfils[0] = Math.cos(getAngle() - 0.35);
        sinfils[1] = Math.sin(getAngle() + 0.35); cosfils[1] = Math.cos(getAngle() + 0.35);
        
        if(isSelected()) g2d.setColor(GlobalSettings.DRAWING_COLOR_SELECTED); else g2d.setColor(GlobalSettings.DRAWING_COLOR_ACCELERATION);
        double size = GlobalSettings.DRAWING_SIZE_OF_ACCELERATION;
        // As for a force, the head lies at the mass point for a non-negative size and at the far
        // end for a negative one.
        for(MassPoint mp : getModel().getMassPointCollection())
        {
            int x = mp.getScreenX(); int y = mp.getScreenY();
            int xyt1 = x-NumberUtilities.round(size*getCosFi()); int xyt2 = y+NumberUtilities.round(size*getSinFi());
            g2d.drawLine(x, y, xyt1, xyt2);
            if(getSize() >= 0)
            {
                g2d.drawLine(x, y, x-NumberUtilities.round(0.25*size*cosfils[0]), y+NumberUtilities.round(0.25*size*sinfils[0]));
                g2d.drawLine(x, y, x-NumberUtilities.round(0.25*size*cosfils[1]), y+NumberUtilities.round(0.25*size*sinfils[1]));
            }
            else
            {
                g2d.drawLine(xyt1, xyt2, xyt1+NumberUtilities.round(0.25*size*cosfils[0]), xyt2-NumberUtilities.round(0.25*size*sinfils[0]));
                g2d.drawLine(xyt1, xyt2, xyt1+NumberUtilities.round(0.25*size*cosfils[1]), xyt2-NumberUtilities.round(0.25*size*sinfils[1]));
            }
        }
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method draws the focus of the arrows into the graphics buffer.
     *+@param g2d The graphics buffer. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void drawFocus(Graphics2D g2d)
    {
        if(!isSelected()) g2d.setColor(GlobalSettings.DRAWING_COLOR_FOCUSED);
        else g2d.setColor(GlobalSettings.DRAWING_COLOR_SELECTED_AND_FOCUSED);
        double size = GlobalSettings.DRAWING_SIZE_OF_ACCELERATION;
        int dist = GlobalSettings.DRAWING_SIZE_OF_ACCELERATION_DISTANCE;
        int xx = NumberUtilities.round(dist*getSinFi());
        int yy = -NumberUtilities.round(dist*getCosFi());
        int dx = NumberUtilities.round(size*getCosFi()); int dy = NumberUtilities.round(size*getSinFi());
        for(MassPoint mp : getModel().getMassPointCollection())
        {
            int x = mp.getScreenX(); int y = mp.getScreenY();
            g2d.drawLine(x+xx, y-yy, x+xx-dx, y-yy+dy);
            g2d.drawLine(x-xx, y+yy, x-xx-dx, y+yy+dy);
        }
    }
}
