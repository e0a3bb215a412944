package cz.zalvero.fydik2d;

import java.awt.Dialog;
import java.awt.Dimension;

//GUIDialog, ancestor class for dialog frames
//...........................................................
/** Ancestor class for program dialog frames. 
*Each frame must know the main frame, must support international languages and must control the location on the screen. <br>*/
//...........................................................
public class GUIDialog extends Dialog
{
    //p a r a m e t e r s:
    GUI gui;
    
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The constructor initialises the attributes.
     *+@param mainFrame The main frame of the program.
     *+@param dialogTitle The title of the dialog frame.
     *+@param modality The modality of the dialog frame. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    GUIDialog(GUI mainFrame, String dialogTitle, boolean modality)
    {
        // dialogTitle is a dictionary key, translated here. mainFrame must not be null, because it
        // is used before the superclass is set up.
        super(mainFrame, mainFrame.getLanguageDictionary(dialogTitle), modality);

        this.gui = mainFrame;
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method returns the main frame of the program.
     *+@return The mainFrame. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public GUI getGUI() { return gui; }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method returns translation of the message according the used language.
     *+@param messageName The name of the message. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public String getLanguageDictionary(String messageName) 
    {
        return(gui.getLanguageDictionary(messageName));
    }
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    /** The method sets the location according the arguments (centres the frame when the location is off the screen) and the visibility.
     *+@param x The x screen coordinate.
     *+@param y The y screen coordinate.
     *+@param visible The visibility of the frame. */
    //. . . . . . . . . . . . . . . . . . . . . . . . . . .
    public void setLocationAndVisibility(int x, int y, boolean visible)
    {
        // The dialog size must already be set, for example by pack, or the bounds check uses 0 x
        // 0.
        Dimension dimFrame = this.getSize();
        // The whole frame must fit strictly inside the screen, so an x or y of 0 or less centres
        // the dialog. For example, on a 1024 px wide screen a 300 px wide dialog keeps x only in
        // 1..723.
        boolean bounds = !(
        x > 0 && x < (gui.getScreenWidth()-dimFrame.width) && y > 0 && y < (gui.getScreenHeight()-dimFrame.height));
        // A null argument centres the dialog on the screen.
        if(bounds) setLocationRelativeTo(null);
        else setLocation(x, y);
        
        this.setVisible(visible);
    }
}
