/*
 * A fixed-size AWT dialog whose pan and zoom buttons forward each click to the GUI's drawing-plane
 * methods. The constructor lays out three six-row grid columns side by side in a flow panel,
 * padding them with empty labels so the arrow buttons form a cross. filter restores position and
 * visibility from the attributes save writes, and closing the window disposes the dialog.
 */
package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;

//view dialog provides basic control of the drawing plane
public class ViewDialog extends GUIDialog implements WindowListener, ActionListener
{
  
  //panel components 
  Panel center_pn, south_pn; 

  /**
   * Three columns filled row by row together, so row k of each forms one visual row: pan label,
   * Up, Left and Right, Down, zoom label, then All, + and -.
   */
  Panel pncenter1, pncenter2, pncenter3;

  Button upbn, downbn, leftbn, rightbn, bnzoomall, zoominbn, zoomoutbn;

  
  
  //Constructor of the ViewDialog
  //##############################################################
  ViewDialog (GUI gui,boolean modal)
  //##############################################################
  {
    super(gui,"DIALOG_VIEW_PANEL",modal);
    setLayout (new BorderLayout());
    setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL);
    addWindowListener(this); 
    setResizable(false);

    // initialize panels 
    center_pn = new Panel(new FlowLayout());
    // The south panel is added empty.
    south_pn = new Panel (new BorderLayout());

    // Six rows, one column and a 2 pixel vertical gap; each column receives six components so the
    // rows line up across columns.
    pncenter1 = new Panel(new GridLayout(6,1,0,2));
    pncenter2 = new Panel(new GridLayout(6,1,0,2));
    pncenter3 = new Panel(new GridLayout(6,1,0,2));
     
    //create buttons
    upbn = new Button ("Up");
    downbn = new Button ("Down");
    leftbn = new Button ("Left");
    rightbn = new Button ("Right");
    bnzoomall = new Button ("All");
    zoominbn = new Button ("+");
    zoomoutbn = new Button ("-");
   
    //add action listeners
    upbn.addActionListener(this);
    downbn.addActionListener(this);
    leftbn.addActionListener(this);
    rightbn.addActionListener(this);
    bnzoomall.addActionListener(this);
    zoominbn.addActionListener(this);
    zoomoutbn.addActionListener(this);
    
    center_pn.add(pncenter1);
    center_pn.add(pncenter2);
    center_pn.add(pncenter3);
    
    //add buttons and components to panels
    pncenter1.add(new Label(getLanguageDictionary("LABEL_PAN")));
    // Empty labels fill the cells that hold no button, keeping each button in its row.
    pncenter2.add(new Label(""));
    pncenter3.add(new Label(""));

    pncenter1.add(new Label(""));
    pncenter2.add(upbn);
    pncenter3.add(new Label(""));

    pncenter1.add(leftbn);
    pncenter2.add(new Label(""));
    pncenter3.add(rightbn);

    pncenter1.add(new Label(""));
    pncenter2.add(downbn);
    pncenter3.add(new Label(""));

    pncenter1.add(new Label(getLanguageDictionary("LABEL_ZOOM")));
    pncenter2.add(new Label(""));
    pncenter3.add(new Label(""));

    pncenter1.add(bnzoomall);
    pncenter2.add(zoominbn);
    pncenter3.add(zoomoutbn);

    add(center_pn,BorderLayout.CENTER);
    add(south_pn,BorderLayout.SOUTH);
    // Sizes the dialog to its preferred size once, as it cannot be resized afterwards.
    pack();
  }  
  
  //Hide the dialog.
  //##########################################################
  public void hideDialog()
  //##########################################################
  {
    // Disposes rather than hides, so the window's resources are released; the close box also ends
    // here.
    dispose();
  }
  
  
  //###########################################################################
  public boolean filter(String[] line, String prefix)
  //#############################################################################
  {

    //prepare default initialization of variables
    int coordx=0,coordy=0;
    // Defaults when an attribute is missing: position 0,0 and hidden.
    boolean visible=false;

    String key="",value="";
    boolean error = false;

    // ENTERING DATA
    //and filling the values

    for (int i=0;i<line.length && !error;i++)
    {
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

          if(key.equals("coordX"))
          {
            coordx = Integer.valueOf(value).intValue();
          }
          else if(key.equals("coordY"))
          {
            coordy = Integer.valueOf(value).intValue();
          }
          else if(key.equals("visible"))
          {
            // Only the exact text true makes the dialog visible.
            visible = (value.equals("true"));
          }
          else
          {
            error=true;
            System.out.println(prefix+"UnknownArgumentException: ViewDialog: "+line[i]); 
          }
        }
        catch (NumberFormatException ine)
        {
          error=true;
          System.out.println(prefix+"NumberFormatException: ViewDialog: "+line[i]); 
        }
      }
    }

    //LOADING VALUES
    if(!error)
    {
      // Applied only when every attribute parsed, so a bad line leaves position and visibility
      // unchanged.
      setLocationAndVisibility(coordx,coordy,visible);
    }

    return error;
  }  
    
  //############################################################    
  public void save(PrintWriter pw)
  //Save ViewDialog to file.
  //############################################################    
  {
    pw.print("<"+"VIEWDIALOG");

    // Writes the same attributes filter reads back.
    pw.print(" coordX=\""+getX()+"\"");
    pw.print(" coordY=\""+getY()+"\"");
    pw.print(" visible=\""+isVisible()+"\"");

    pw.println(" />");
  }
  
  
  //##########################################################
  public void actionPerformed(ActionEvent e)
  //##########################################################
  {
    // Each pan click moves by 20: Right and Up pass negative values to panDrawingPlane, Left and
    // Down positive ones.
    int pan = 20;
    double zoom = 1.;

    if(e.getSource().equals(rightbn))
    {
      getGUI().panDrawingPlane(-pan,0);
    }
    else if(e.getSource().equals(leftbn))
    {
      getGUI().panDrawingPlane(pan,0);
    }
    else if(e.getSource().equals(upbn))
    {
      getGUI().panDrawingPlane(0,-pan);
    }
    else if(e.getSource().equals(downbn))
    {
      getGUI().panDrawingPlane(0,pan);
    }
    else if(e.getSource().equals(bnzoomall))
    {
      getGUI().zoomAllInDrawingPlane();
    }
    else if(e.getSource().equals(zoominbn))
    {
      // The + button passes factor 0.9 and the - button 1.1 to zoomDrawingPlane.
      zoom = .9;
      getGUI().zoomDrawingPlane(zoom);
    }
    else if(e.getSource().equals(zoomoutbn))
    {
      zoom = 1.1;
      getGUI().zoomDrawingPlane(zoom);
    }

  }
  
  //##########################################################
  public void windowClosing(WindowEvent evt)
  //##########################################################
  {
    // Clicking the close box disposes the dialog through hideDialog.
    hideDialog();
  }

  //##########################################################
  public void windowOpened(WindowEvent evt)
  //##########################################################
  {
  
  }
  
  //##########################################################
  public void windowClosed(WindowEvent evt)
  //##########################################################
  {
  
  }

  
  //##########################################################
  public void windowActivated(WindowEvent evt)
  //##########################################################
  {
  
  }

  //##########################################################
  public void windowDeactivated(WindowEvent evt)
  //##########################################################
  {
  
  }

  //##########################################################
  public void windowIconified(WindowEvent evt)
  //##########################################################
  {
  
  }

  //##########################################################
  public void windowDeiconified(WindowEvent evt)
  //##########################################################
  {
  
  }

}
