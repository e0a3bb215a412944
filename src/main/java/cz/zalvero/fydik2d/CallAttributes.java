package cz.zalvero.fydik2d;

import java.io.File;

/**
 * Project name and directory given by the call or the dialogs, and the file names derived from
 * them in the form OpenProject accepts: DIR/NAME.model.fdk, DIR/NAME.settings.fdk,
 * DIR/NAME.state.ID.txt, DIR/NAME.export and the PNG frames DIR/NAME.image0000.png, ...
 */
public class CallAttributes
{
  private String projectnames;   //project name
  private String directorynames; //directory name, empty for the working directory
  private String imagenames;     //next image file name to try

  CallAttributes()
  {
    projectnames = "noname";
    directorynames = "";
    initImageName();
  }

  public void setProjectName(String projectnames)
  {
    this.projectnames = projectnames;
    initImageName();
  }

  public void setDirectoryName(String directorynames)
  {
    this.directorynames = directorynames;
    initImageName();
  }

  public String getProjectName()
  {
    return projectnames;
  }

  public String getDirectoryName()
  {
    return directorynames;
  }

  //file name in the project directory, "new File("", name)" would give "/name"
  private String getFileName(String suffix)
  {
    String name = projectnames + suffix;
    if(directorynames.length() == 0)
      return name;
    return new File(directorynames, name).getPath();
  }

  public String getModelFileName()
  {
    return getFileName(".model.fdk");
  }

  public String getSettingsFileName()
  {
    return getFileName(".settings.fdk");
  }

  //the state file of a component is the prefix followed by its id and ".txt"
  public String getStateFileNamePrefix()
  {
    return getFileName(".state.");
  }

  public String getStateFileName()
  {
    return getStateFileNamePrefix() + "*.txt";
  }

  public String getExportFileName()
  {
    return getFileName(".export");
  }

  //starts the series of the image file names again
  public void initImageName()
  {
    imagenames = getFileName(".image0000.png");
  }

  //returns a new, not yet existing image file name on every call
  public String getImageFileName()
  {
    String name = NameGenerator.findAvailableNextFileName(imagenames);
    imagenames = NameGenerator.nextFileName(name);
    return name;
  }

  //prints the project attributes (mode 0) or the derived file names (mode 1)
  public void printState(int mode, int indent)
  {
    String prefix = " ".repeat(indent);
    if(mode == 0)
    {
      System.out.println(prefix + "projectName=" + projectnames);
      System.out.println(prefix + "directoryName=" + directorynames);
    }
    else if(mode == 1)
    {
      System.out.println(prefix + "modelFileName=" + getModelFileName());
      System.out.println(prefix + "settingsFileName=" + getSettingsFileName());
      System.out.println(prefix + "stateFileName=" + getStateFileName());
      System.out.println(prefix + "exportFileName=" + getExportFileName());
    }
  }
}
