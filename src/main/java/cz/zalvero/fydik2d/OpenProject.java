package cz.zalvero.fydik2d;

import java.awt.FileDialog;

/**
* Class for opening a file with the extension *.fdk, where only the directory and 
* the name is useful to be returned.
* Besides the point usual for the file extension, the file name has to contain 
* another point, the part after which is cut off from the project name.
*/
public class OpenProject {

	/**
  * Parent frame.
  */
  GUI gui;
  
  /**
   * Receives the project name and directory of the opened file.
   */
  CallAttributes callattr;
  
  /**
  * File dialog for a choice by the name of opening file.
  * The file to be opened must have the *.fdk extension 
  * and touch the requests for the file name used in this application.
  */
  FileDialog fdopen;
	
  /**
  * Attributes of the returned file.
  */
  String files,dirs;
	
  /**
  * Constructor.
  * @param frame the parent frame
  */
  OpenProject(GUI frame,CallAttributes callattr){
    gui=frame;
    this.callattr = callattr;
    fdopen=new FileDialog(gui,getLanguageDictionary("DIALOG_OPEN"),FileDialog.LOAD);
  }
	
  /**
  * Derives the project name from the file name, alerting the user if the
  * file name has an unsuitable format.
  * @param filename the name of the chosen file
  * @return the project name or null on error
  */
  public String getProjectName(String filename){
    boolean error=false;
    String rv=null;
    String start="";
    // Two dots are required: "run.a.fdk" gives "run", "a.b.c.fdk" gives "a.b", and "run.fdk" is
    // rejected as an unknown format.
    int i=filename.lastIndexOf('.');
    if(i==-1){
    	error=true;
      gui.showAlert(getLanguageDictionary("ERROR_WITHOUT_EXTENSION"));
    }
    // checks if the extension is correct
    if (!error){
      String end=filename.substring(i+1,filename.length());
      // The extension check ignores case, so "FDK" is accepted.
      if (!end.equalsIgnoreCase("fdk")){     
      	error=true;  
        gui.showAlert(getLanguageDictionary("ERROR_UNEXPECTED_EXTENSION"));        
      }
    }
    // checks the first part of the filename if it corresponds to the requests for the filename format
    if (!error){
      start=filename.substring(0,i);
      i=start.lastIndexOf('.');
      if(i==-1){	
    	error=true;
          gui.showAlert(getLanguageDictionary("ERROR_UNKNOWN_FILENAME_FORMAT"));   
      }	
      else {
	    start=start.substring(0,i); 
      }
    }	      

    if(!error) rv=start;
    return rv; 
  }
  
  public String getLanguageDictionary(String term){
    return gui.getLanguageDictionary(term);
  }
	
  public boolean open(){		
    boolean error=false;			
    fdopen.setFile("*.fdk");
    fdopen.setVisible(true);
    files=fdopen.getFile();			
    // A null file means the chooser was cancelled; nothing changes and no error is returned.
    if(files!=null){
      // Simulation is stopped before any project attribute is replaced.
      gui.setSimulatorSolving(false);			
      // the simulated model needs to be stopped
      dirs=fdopen.getDirectory();
      String name=getProjectName(files);
      // With an unsuitable name nothing is changed, and true is returned.
      if(name==null) error=true;
      else{
        callattr.setProjectName(name);
        callattr.setDirectoryName(dirs);
        callattr.initImageName();
        gui.setProjectTitle();
        gui.updateProjectAttributesDialog();
        // The old state files are closed before the new model is loaded.
        gui.closeModelStateFiles(); 
        if (!error){
          error=gui.loadModelFile(); 
          if (error) gui.showAlert(getLanguageDictionary("ERROR_LOAD_MODEL_FILE_FAILED"));
        }
        if (!error){
          // Settings are loaded only if the model file loaded without error.
          error=gui.loadSettingsFile(); 
          if (error) gui.showAlert(getLanguageDictionary("ERROR_LOAD_SETTINGS_FILE_FAILED"));
        }
        // The project is marked as saved and the model refreshed even when loading failed.
        gui.setSaved(true);		
        gui.updateModelAndResetObjectInput();
      }
    }
    return error;
  }
	
}
