package cz.zalvero.fydik2d;

import java.awt.Color;

//GlobalSettings, global project settings, FyDiK 2D User Interface
//..................................................................
/** Settings of important parameters and attributes of the model. <br>
*/
//..................................................................
class GlobalSettings
{
    //User Interface:

    /** background color of drawing */
    public static Color DRAWING_COLOR_BG = Color.black;

    /** neutral background color of panels */
    public static Color PANEL_COLOR_NEUTRAL = new Color(200, 200, 200);
   
    /** neutral background color of highlighted panels */
    public static Color PANEL_COLOR_NEUTRAL_HIGHLIGHT = new Color(180, 180, 180);
    
    /** neutral background color of textFields and labels */
    public static Color STATUS_COLOR_NEUTRAL = new Color(200, 200, 200);
    
    /** possitive background color of textFields and labels */
    public static Color STATUS_COLOR_GOOD = new Color(150, 255, 150);

    /** negative background color of textFields a labels */
    public static Color STATUS_COLOR_BAD = new Color(255, 160, 160);

    /** color of model elements */
    public static Color DRAWING_COLOR_FG = Color.lightGray;
    
    /** color of all model elements selected */
    public static Color DRAWING_COLOR_SELECTED = Color.red;
    
    /** color of the information after claiming disabled */
    public static Color STATUS_COLOR_DISABLED = Color.lightGray.darker();
    
    /** color of all model elements focused */
    public static Color DRAWING_COLOR_FOCUSED = Color.pink;
    
    /** color of the focus of the model element selected */
    public static Color DRAWING_COLOR_SELECTED_AND_FOCUSED = Color.red;
    
    /** color of mass points */
    public static Color DRAWING_COLOR_MASSPOINT = Color.lightGray;
    
    /** color of tranzlational springs */
    public static Color DRAWING_COLOR_TRANSLATIONALSPRING = Color.white;
    
    /** color of rotational springs */
    public static Color DRAWING_COLOR_ROTATIONALSPRING = Color.orange.darker().darker();
    
    /** color of interactions */
    public static Color DRAWING_COLOR_INTERACTION = Color.orange;
    
    /** color of restraints */
    public static Color DRAWING_COLOR_RESTRAINT = Color.orange;
    
    /** color of accelerations */
    public static Color DRAWING_COLOR_ACCELERATION = Color.yellow;
    
    /** color of forces */
    public static Color DRAWING_COLOR_FORCE = Color.yellow;
    
    /** color of the ground */
    public static Color DRAWING_COLOR_GROUND = new Color(230, 150, 50);
    
    /** color of selction box */
    public static Color DRAWING_COLOR_SELECTIONBOX = Color.lightGray;

    /** color of the Spline funtion */
    public static Color DRAWING_COLOR_SF_FLAT = new Color(150, 150, 150);
    
    /** color of the Spline funtion */
    public static Color DRAWING_COLOR_SF_ZERO = new Color(20, 20, 20);
    
    /** color of the Spline funtion */
    public static Color DRAWING_COLOR_SF_DESCENT = new Color(100, 100, 100);
    
    /** color of the Spline funtion */
    public static Color DRAWING_COLOR_SF_NONLINEAR = new Color(0, 0, 100);
    
    /** color of the Spline funtion */
    public static Color DRAWING_COLOR_SF_UNDEFINED = Color.PINK;
    
    //EPS drawing:
    
    /** color of mass points */
    public static Color EPS_COLOR_MASSPOINT = Color.black;
    
    /** color of restraints */
    public static Color EPS_COLOR_RESTRAINT = Color.black;
    
    /** color of tranzlational springs */
    public static Color EPS_COLOR_TRANSLATIONALSPRING = Color.black;
    
    /** color of forces */
    public static Color EPS_COLOR_FORCE = Color.black;
    
    /** No error message. */
    public static String NO_ERROR = "";
    
    /** quotation mark around attribute values */
    public static String UV = "\"";
    /** delimiters that end attribute values */
    public static String REGEX = "'>|' >|'/>|' />|" + UV + ">|" + UV + " >|" + UV + "/>|" + UV + " />|' |" + UV + " ";

    /** size of the focused acceleration ground distance. */
    public static int DRAWING_SIZE_OF_ACCELERATION_DISTANCE = 7;
    
    /** size of the ground distance. */
    public static int DRAWING_SIZE_OF_GROUND_DISTANCE = 2;
    
    /** size of the acceleration drawing. */
    public static int DRAWING_SIZE_OF_ACCELERATION = 25;
    
    /** size of the focused force distance. */
    public static int DRAWING_SIZE_OF_FORCE_DISTANCE = 2;
    
    /** size of the force drawing. */
    public static int DRAWING_SIZE_OF_FORCE = 50;
    
    /** size of the rotational spring distance. */
    public static int DRAWING_SIZE_OF_RS_DISTANCE = 2;
    
    /** size of the rotational spring radius. */
    public static int DRAWING_SIZE_OF_RS_RADIUS = 15;
    
    /** size of the translational spring distance. */
    public static int DRAWING_SIZE_OF_TS_DISTANCE = 3;
    
    /** size of the translational spring widths. */
    public static int DRAWING_SIZE_OF_TS_BILL = 3;
    
    /** size of the ground distance periphery for the focus. */
    public static int FOCUS_SIZE_OF_GROUND_DISTANCE = 3;
    
    /** size of the acceleration distance periphery for the focus. */
    public static int FOCUS_SIZE_OF_ACCELERATION_DISTANCE = DRAWING_SIZE_OF_ACCELERATION_DISTANCE;
    
    /** size of the force distance periphery for the focus. */
    public static int FOCUS_SIZE_OF_FORCE_DISTANCE = 3;
    
    /** size of the mass point radius periphery for the focus. */
    public static int FOCUS_SIZE_OF_MP_RADIUS = 5;
    
    /** size of the rotational spring radius periphery for the focus. */
    public static int FOCUS_SIZE_OF_RS_RADIUS = 5;
    
    /** size of the translational spring segments periphery for the focus. */
    public static int FOCUS_SIZE_OF_TS_DISTANCE = 5;
    
    /** size of the horizontal separation of the translational spring segments periphery for the focus. */
    public static int FOCUS_SIZE_OF_TS_SEPARATION_RADIUS = 5;
    
    //width of textFields:

    /** the width of the textField in the dialogs */
    public static int TEXTFIELD_INPUT_SIZE = 8;

    /** the width of the textField in the dialogs */
    public static int TEXTFIELD_STATUS_SIMULCTRL_SIZE = 2;

    /** the width of the textField in the dialogs */
    public static int TEXTFIELD_STATUS_SIZE = 16;
}
