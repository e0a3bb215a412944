package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

/**
* A class for dialog that contains the directory and name of a project 
* in a suitable format.
*/
public class ProjectAttributesDialog extends GUIDialog implements
        WindowListener,ActionListener
{
  /**
  * Parent frame (GUI).
  */
  GUI gui;

  CallAttributes callattr;

  /**
  * Project attributes text fields.
  */

  TextField tfproject,tfdir,tfstatus,
            tfmodel,tfstate,tfexport;
  /**
  * Panels.
  */
  Panel pnnorth,pnsouth,pnnorthlb,pnnorthtf,
        pnsouthstatus,pnsouthbutton;

  /**
  * Buttons.
  */
  Button applybn,closebn;

  /**
  * Constructor.
  * @param gui the parent frame
  * @param modal flag if a modal or nonmodal form of the dialog should appear.
  */
  ProjectAttributesDialog(GUI gui,boolean modal,CallAttributes callattr){
    super(gui,"DIALOG_PROJECT_ATTRIBUTES",modal);
    this.gui=gui;
    this.callattr = callattr;
    init();
  }

  /**
  * Initializes and lays out the information types in the dialog, sets text field activity.
  */
  public void init(){
    setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL);
    setLayout(new BorderLayout());
    addWindowListener(this);
    setResizable(false);

    pnnorth=new Panel();
    pnnorthlb=new Panel();
    pnnorthtf=new Panel();
    pnsouth=new Panel();
    pnnorth.setLayout(new FlowLayout());
    // Five grid rows match the five label and field pairs; adding a pair needs both grid sizes
    // raised.
    pnnorthlb.setLayout(new GridLayout(5,1));
    pnnorthtf.setLayout(new GridLayout(5,1));
    pnsouth.setLayout(new BorderLayout());
    pnsouthstatus=new Panel(new FlowLayout());
    pnsouthbutton=new Panel(new FlowLayout());
    add(pnnorth,BorderLayout.NORTH);
    pnnorth.add(pnnorthlb);
    pnnorth.add(pnnorthtf);
    add(pnsouth,BorderLayout.SOUTH);
    pnsouth.add(pnsouthstatus,BorderLayout.NORTH);
    pnsouth.add(pnsouthbutton,BorderLayout.SOUTH);

    tfproject=new TextField(callattr.getProjectName(),25);
    tfdir=new TextField(callattr.getDirectoryName(),25);
    tfmodel=new TextField(callattr.getModelFileName(),25);
    tfstate=new TextField(callattr.getStateFileName(),25);
    tfexport=new TextField(callattr.getExportFileName(),25);
    
    // The file names derive from the project name and directory, so they are read-only and
    // refreshed on apply.
    tfmodel.setEditable(false);
    tfstate.setEditable(false);
    tfexport.setEditable(false);

    pnnorthlb.add(new Label("project name",Label.RIGHT));
    pnnorthtf.add(tfproject);
    pnnorthlb.add(new Label("directory name",Label.RIGHT));
    pnnorthtf.add(tfdir);
    pnnorthlb.add(new Label("model file name",Label.RIGHT));
    pnnorthtf.add(tfmodel);
    pnnorthlb.add(new Label("state file name",Label.RIGHT));
    pnnorthtf.add(tfstate);
    pnnorthlb.add(new Label("export file name",Label.RIGHT));
    pnnorthtf.add(tfexport);
 
    tfstatus=new TextField(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"),25);

    applybn=new Button(getLanguageDictionary("BUTTON_APPLY"));
    closebn=new Button(getLanguageDictionary("BUTTON_CLOSE"));		

    tfstatus.setEditable(false);
    applybn.addActionListener(this);
    closebn.addActionListener(this);
    pnsouthbutton.add(applybn);
    pnsouthbutton.add(closebn);
    pnsouthstatus.add(new Label("status"));
    pnsouthstatus.add(tfstatus);
    
    pack();
    setLocationRelativeTo(null);    
  }

  /**
  * Updates the project file name while the in the dialog is opened. This update needs
  * to be done in case of opening another file while this dialog is opened.
  */
  public void update(){
    tfproject.setText(callattr.getProjectName());
    tfdir.setText(callattr.getDirectoryName());
    tfmodel.setText(callattr.getModelFileName());
    tfstate.setText(callattr.getStateFileName());
    tfexport.setText(callattr.getExportFileName());
  }

  /**
  * Executes action of the pressed button (buttons apply and close).
  * Apply checks the directory, sets the new directory and project name, 
  * updates the file names, closes the model state files, sets the model 
  * actual state and changes the project title in the parent window.
  * @param e system-generated ActionEvent
  * @see #checkDirectory
  */
  public void actionPerformed(ActionEvent e){
    if(e.getSource().equals(applybn)){
      // checkDirectory returns true on error, so the attributes change only for an accepted
      // directory.
      if (!checkDirectory(tfdir.getText())){
        // Directory and project name are set before the file names are read back, so the fields
        // show the derived names.
        callattr.setDirectoryName(tfdir.getText());
        callattr.setProjectName(tfproject.getText());				
        tfmodel.setText(callattr.getModelFileName());
        tfstate.setText(callattr.getStateFileName());
        tfexport.setText(callattr.getExportFileName());				
        // State files are closed after the names change, then the model state is set and the title
        // refreshed.
        gui.closeModelStateFiles();  
        gui.setModelActualState();
        gui.setProjectTitle(); 
      }
    } else if(e.getSource().equals(closebn)) dispose();
  }
  
  /**
   * Returns true on error. A missing directory is created together with any missing parents; an
   * existing path that is not a directory is rejected.
   */
  protected boolean checkDirectory(String dir){
    boolean rv=false;
    File f=new File(dir);
    // An empty directory name skips both checks and is accepted with the neutral status.
    if (dir.length()>0 && !f.exists()) {
      if (f.mkdirs()){ 
        tfstatus.setBackground(GlobalSettings.STATUS_COLOR_GOOD);   
        tfstatus.setText(getLanguageDictionary("STATUS_DIRECTORY_CREATED")); 
      }
      else { 
        rv=true;
        tfstatus.setBackground(GlobalSettings.STATUS_COLOR_BAD);   
        tfstatus.setText(getLanguageDictionary("STATUS_CANNOT_CREATE_DIRECTORY")); 
      }
    }  
    else if (dir.length()>0 && !f.isDirectory()){ 
            rv=true;   
            tfstatus.setBackground(GlobalSettings.STATUS_COLOR_BAD);  
            tfstatus.setText(getLanguageDictionary("STATUS_BAD_DIRECTORY_NAME"));
        }
    else{
      tfstatus.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);     
      tfstatus.setText(getLanguageDictionary("STATUS_ACCEPTED"));
    }
    return rv;
  }

  /**
  * Catches the action of clicking on the close-button of the window.
  * The window is closed.
  */
  public void windowClosing(WindowEvent e) { dispose(); }

  /**
  * Catches the action of opening the window and updates it.
  */
  public void windowOpened(WindowEvent e){ update(); }
  
  /**
  * Catches the action of closing the window.
  * Nothing done here.
  */
  public void windowClosed(WindowEvent e){}

  /**
  * Catches the action of deactivating the window.
  * Nothing done here.
  */
  public void windowDeactivated(WindowEvent e){}

  /**
  * Catches the action of changing the activity of the window and updates it.
  */
  public void windowActivated(WindowEvent e){ update(); }

  /**
   * Iconifying and deiconifying need no handling.
   */
  public void windowDeiconified(WindowEvent e){}
  
  public void windowIconified(WindowEvent e){}
  
}
