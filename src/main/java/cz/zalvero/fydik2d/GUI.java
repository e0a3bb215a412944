package cz.zalvero.fydik2d;

import cz.zalvero.util.LanguageDictionary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Main application window. It builds the menus, owns the drawing plane, the state row and every
 * dialog, and passes requests between them and the model. It also loads and saves the window and
 * dialog settings file.
 */
public class GUI
  extends Frame
  implements WindowListener, ComponentListener
{
  private CallAttributes callattr;      //applications call attributes
  private Model model;                  //physical model pointer
  private ArrayList<ModelDialog> mdcln  //model data components collection
                                 = new ArrayList<ModelDialog>();
  private ArrayList<SpringDialog> sdcln //spring function data components collection
                                  = new ArrayList<SpringDialog>();
  /**
   * True while the project has no unsaved changes. Only setSaved() should change it, so the title
   * stays in sync.
   */
  boolean                savedb;        //saved flag
  StateRow               staterow;      //state row panel
  DrawingPlane           drawingplane;  //drawing plane panel
  LanguageDictionary     langdictionary;//language dictionary
  //main menu
  MenuBar                menu;
  /**
   * Menu items are told apart in MenuUsed by identity, so each field must hold the same object
   * that was added to the menu.
   */
  Menu                   menu_file;
  MenuItem               menu_file_new, menu_file_open, menu_file_save,
                         menu_file_eps, menu_file_project, menu_file_exit;
  Menu                   menu_view;
  MenuItem               menu_view_view, menu_view_visibility, menu_view_colorfunction,
                         menu_view_sforganizer;
  Menu                   menu_object;
    Menu                 menu_object_new;
    MenuItem             menu_object_change, menu_object_delete;
      MenuItem           menu_object_new_mp, menu_object_new_ts, menu_object_new_rs,
                         menu_object_new_f, menu_object_new_a, menu_object_new_g,
                         menu_object_new_macro;
      Menu               menu_object_new_sf;
        MenuItem         menu_object_new_sf_linear, menu_object_new_sf_brittle,
                         menu_object_new_sf_quasibrittle,
                         menu_object_new_sf_hyperbolic;
  Menu                   menu_simul;
    MenuItem             menu_simul_ctrl, menu_setasinit;
  Menu                   menu_help;
    MenuItem             menu_help_about;
  MenuUsed               menuused;       //menu action listener
  //other dialogs
  AboutDialog            aboutdialog;
  AlertDialog            alertdialog;
  ConfirmDialog          confirmdialog =                      null;
    ChangeGeneralDialog                  changegeneraldialog =
                                                        null;
    ChangeMassPointDialog                changemasspointdialog =
                                                        null;
    ChangeTranslationalSpringDialog      changetranslationalspringdialog =
                                                        null;
    ChangeRotationalSpringDialog         changerotationalspringdialog =
                                                        null;
    ChangeForceDialog                    changeforcedialog =
                                                        null;
    ChangeAccelerationDialog             changeaccelerationdialog =
                                                        null;
    ChangeGroundDialog                   changegrounddialog =
                                                        null;
    ChangeSpringFunctionDialog           changespringfunctiondialog;
    ChangeBrittleSpringFunctionDialog    changebrittlespringfunctiondialog;
    ChangeQuasibrittleSpringFunctionDialog       changequasibrittlespringfunctiondialog;
    ChangeHyperbolicSpringFunctionDialog changehyperbolicspringfunctiondialog;
    NewMassPointDialog    newmasspointdialog =         null;
    NewRotationalSpringDialog newrotationalspringdialog = null;
    NewTranslationalSpringDialog  newtranslationalspringdialog =  null;
    NewForceDialog        newforcedialog =             null;
    NewAccelerationDialog newacceldialog =             null;
    NewGroundDialog       newgrounddialog =            null;
    NewSpringFunctionDialog           newspringfunctiondialog;
    NewBrittleSpringFunctionDialog    newbrittlespringfunctiondialog;
    NewProjectDialog                  newprojectdialog;
    NewQuasibrittleSpringFunctionDialog       newquasibrittlespringfunctiondialog;
    NewHyperbolicSpringFunctionDialog newhyperbolicspringfunctiondialog;
  OpenProject            openproject =                null;
  ProjectAttributesDialog projectattributesdialog =    null;
  SimulationControlDialog simulctrldialog =            null;
  ViewDialog             viewdialog;
  VisibilityDialog       visibilitydialog;
  ColorFunctionDialog    colorfunctiondialog;
  SpringFunctionOrganizer springfunctionorganizer;
  
  /**
   * Parts of the constructor depend on their order. Settings are loaded only after the drawing
   * plane and every dialog that loadSettingsFile() dispatches to exist, and before the window
   * becomes visible, so the window appears at the stored position and size.
   */
  GUI(CallAttributes callattr, Model model, LanguageDictionary langdictionary)
  {
    //set title
    setTitle(langdictionary.get("APPLICATION_TITLE"));
    //set icon image
    setIconImage(Toolkit.getDefaultToolkit().
                 getImage(getClass().getResource("/cz/zalvero/fydik2d/resources/images/icon.png")));
    //set window listener and component listener
    addWindowListener(this);
    addComponentListener(this);
    //set layout manager
    setLayout(new BorderLayout());
    //set project as saved
    savedb = true;
    //fill variables
    this.callattr = callattr;
    this.model = model;
    this.langdictionary = langdictionary;
    //create menubar
    menu = new MenuBar();
    //attach menubar to the window
    setMenuBar(menu);
    //create menu action listener
    menuused = new MenuUsed();
    //create menu items
    //menufile
    menu_file = new Menu(getLanguageDictionary("MENU_FILE"), true);
    menu_view = new Menu(getLanguageDictionary("MENU_VIEW"), true);
    menu_object = new Menu(getLanguageDictionary("MENU_OBJECT"), true);
    menu_simul = new Menu(getLanguageDictionary("MENU_SIMULATION"), true);
    menu_help = new Menu(getLanguageDictionary("MENU_HELP"), true);
    //attach submenus to the main menubar
    menu.add(menu_file);
    menu.add(menu_view);
    menu.add(menu_object);
    menu.add(menu_simul);
    menu.add(menu_help);
    //create components of the submenu
    menu_file_new = new MenuItem(getLanguageDictionary("MENU_NEW"));
    menu_file_open = new MenuItem(getLanguageDictionary("MENU_OPEN"),
                                  new MenuShortcut(KeyEvent.VK_O));
    menu_file_save = new MenuItem(getLanguageDictionary("MENU_SAVE"),
                                  new MenuShortcut(KeyEvent.VK_S));
    menu_file_eps = new MenuItem(getLanguageDictionary("MENU_EPS"));
    menu_file_project = new MenuItem(getLanguageDictionary("MENU_PROJECT_ATTRIBUTES"),
                                         new MenuShortcut(KeyEvent.VK_P));
    menu_file_exit = new MenuItem(getLanguageDictionary("MENU_EXIT"),
                                  new MenuShortcut(KeyEvent.VK_E));
    //attach the action listener to the components of submenu
    menu_file_new.addActionListener(menuused);
    menu_file_open.addActionListener(menuused);
    menu_file_save.addActionListener(menuused);
    menu_file_eps.addActionListener(menuused);
    menu_file_project.addActionListener(menuused);
    menu_file_exit.addActionListener(menuused);
    //attach components to the submenu
    menu_file.add(menu_file_new);
    menu_file.add(menu_file_open);
    menu_file.add(menu_file_save);
    menu_file.addSeparator();
    menu_file.add(menu_file_project);
    menu_file.add(menu_file_eps);
    menu_file.addSeparator();
    menu_file.add(menu_file_exit);
    //menuview
    //create components
    menu_view_view = new MenuItem(getLanguageDictionary("MENU_VIEW_PANEL"),
                                                   new MenuShortcut(KeyEvent.VK_V));
    menu_view_visibility = new MenuItem(getLanguageDictionary("MENU_VISIBILITY_PANEL"));
    menu_view_colorfunction = new MenuItem(getLanguageDictionary("MENU_COLOR_FUNCTION"));
    menu_view_sforganizer = new MenuItem(getLanguageDictionary("MENU_SF_ORGANIZER"));
    //attach action listener
    menu_view_view.addActionListener(menuused);
    menu_view_visibility.addActionListener(menuused);
    menu_view_colorfunction.addActionListener(menuused);
    menu_view_sforganizer.addActionListener(menuused);
    //attach components
    menu_view.add(menu_view_view);
    menu_view.add(menu_view_visibility);
    menu_view.add(menu_view_colorfunction);
    menu_view.add(menu_view_sforganizer);
    //menuobject
    //create submenu
    menu_object_new = new Menu(getLanguageDictionary("MENU_NEW"), true);
    //create components
    menu_object_change = new MenuItem(getLanguageDictionary("MENU_CHANGE"));
    menu_object_delete = new MenuItem(getLanguageDictionary("MENU_DELETE"));
    //attach components
    menu_object.add(menu_object_new);
    menu_object.add(menu_object_change);
    menu_object.add(menu_object_delete);
    //attach action listener
    menu_object_change.addActionListener(menuused);
    menu_object_delete.addActionListener(menuused);
    //create components of submenu
    menu_object_new_mp = new MenuItem(getLanguageDictionary("MENU_MASS_POINT"));
    menu_object_new_ts = new MenuItem(getLanguageDictionary("MENU_TRANSLATIONAL_SPRING"));
    menu_object_new_rs = new MenuItem(getLanguageDictionary("MENU_ROTATIONAL_SPRING"));
    menu_object_new_sf = new Menu(getLanguageDictionary("MENU_SPRING_FUNCTION"), true);
    menu_object_new_f  = new MenuItem(getLanguageDictionary("MENU_FORCE"));
    menu_object_new_a  = new MenuItem(getLanguageDictionary("MENU_ACCELERATION"));
    menu_object_new_g  = new MenuItem(getLanguageDictionary("MENU_GROUND"));
    menu_object_new_macro = new MenuItem(getLanguageDictionary("MENU_MACRO"));
    //attach action listener
    menu_object_new_mp.addActionListener(menuused);
    menu_object_new_ts.addActionListener(menuused);
    menu_object_new_rs.addActionListener(menuused);
    menu_object_new_f.addActionListener(menuused);
    menu_object_new_a.addActionListener(menuused);
    menu_object_new_g.addActionListener(menuused);
    menu_object_new_macro.addActionListener(menuused);
    //attach components of submenu
    menu_object_new.add(menu_object_new_mp);
    menu_object_new.add(menu_object_new_ts);
    menu_object_new.add(menu_object_new_rs);
    menu_object_new.addSeparator();
    menu_object_new.add(menu_object_new_sf);
    menu_object_new.addSeparator();
    menu_object_new.add(menu_object_new_f);
    menu_object_new.add(menu_object_new_a);
    menu_object_new.add(menu_object_new_g);
    menu_object_new.addSeparator();
    menu_object_new.add(menu_object_new_macro);
    //create components of submenu
    menu_object_new_sf_linear =
      new MenuItem(getLanguageDictionary("MENU_SF_LINEAR"));
    menu_object_new_sf_brittle =
      new MenuItem(getLanguageDictionary("MENU_SF_BRITTLE"));
    menu_object_new_sf_quasibrittle =
      new MenuItem(getLanguageDictionary("MENU_SF_QUASIBRITTLE"));
    menu_object_new_sf_hyperbolic =
      new MenuItem(getLanguageDictionary("MENU_SF_HYPERBOLIC"));
    //attach action listener
    menu_object_new_sf_linear.addActionListener(menuused);
    menu_object_new_sf_brittle.addActionListener(menuused);
    menu_object_new_sf_quasibrittle.addActionListener(menuused);
    menu_object_new_sf_hyperbolic.addActionListener(menuused);
    //attach components
    menu_object_new_sf.add(menu_object_new_sf_linear);
    menu_object_new_sf.add(menu_object_new_sf_brittle);
    menu_object_new_sf.add(menu_object_new_sf_quasibrittle);
    menu_object_new_sf.add(menu_object_new_sf_hyperbolic);
    //menusimul
    //create components
    menu_simul_ctrl = new MenuItem(getLanguageDictionary("MENU_CONTROL_PANEL"),
                                                         new MenuShortcut(KeyEvent.VK_V));
    menu_setasinit  = new MenuItem(getLanguageDictionary("MENU_SET_AS_INIT"));
    //attach action listener
    menu_simul_ctrl.addActionListener(menuused);
    menu_setasinit.addActionListener(menuused);
    //attach components
    menu_simul.add(menu_simul_ctrl);
    menu_simul.add(menu_setasinit);
    //menuhelp
    //create components
    menu_help_about = new MenuItem(getLanguageDictionary("MENU_ABOUT_APPLICATION"),
                                                         new MenuShortcut(KeyEvent.VK_A));
    //attach action listener
    menu_help_about.addActionListener(menuused);
    //attach components
    menu_help.add(menu_help_about);
    //create components
    drawingplane = new DrawingPlane(this);
    staterow = new StateRow(this);
    //attach components to the window layout
    add(drawingplane, BorderLayout.CENTER);
    add(staterow, BorderLayout.SOUTH);
    //create other dialogs
    aboutdialog = new AboutDialog(this, true);
    alertdialog = new AlertDialog(this, true);
    confirmdialog = new ConfirmDialog(this, true);
    newprojectdialog = new NewProjectDialog(this, true, callattr);
    openproject = new OpenProject(this, callattr);
    projectattributesdialog = new ProjectAttributesDialog(this, true, callattr);
    simulctrldialog = new SimulationControlDialog(this, false);
    viewdialog = new ViewDialog(this, false);
    visibilitydialog = new VisibilityDialog(this, false);
    colorfunctiondialog = new ColorFunctionDialog(this, false);
    springfunctionorganizer = new SpringFunctionOrganizer(this, false);
    //assemble content of the dialog collection
    newmasspointdialog = new NewMassPointDialog(this, false);
      mdcln.add(newmasspointdialog);
    newrotationalspringdialog = new NewRotationalSpringDialog(this, false);
      mdcln.add(newrotationalspringdialog);
      sdcln.add(newrotationalspringdialog);
    newtranslationalspringdialog = new NewTranslationalSpringDialog(this, false);
      mdcln.add(newtranslationalspringdialog );
      sdcln.add(newtranslationalspringdialog);
    newforcedialog = new NewForceDialog(this, false);
      mdcln.add(newforcedialog);
    newacceldialog = new NewAccelerationDialog(this, false);
      mdcln.add(newacceldialog);
    newgrounddialog = new NewGroundDialog(this, false);
      mdcln.add(newgrounddialog); 
    newspringfunctiondialog = new NewSpringFunctionDialog(this, false);
      mdcln.add(newspringfunctiondialog);
    newbrittlespringfunctiondialog = new NewBrittleSpringFunctionDialog(this, false);
      mdcln.add(newbrittlespringfunctiondialog);
    newquasibrittlespringfunctiondialog =
                             new NewQuasibrittleSpringFunctionDialog(this, false);
      mdcln.add(newquasibrittlespringfunctiondialog);
    newhyperbolicspringfunctiondialog =
                             new NewHyperbolicSpringFunctionDialog(this, false);
      mdcln.add(newhyperbolicspringfunctiondialog);
    changegeneraldialog = new ChangeGeneralDialog(this, false);
    changemasspointdialog = new ChangeMassPointDialog(this, false);
    changeforcedialog = new ChangeForceDialog(this, false);
    changeaccelerationdialog = new ChangeAccelerationDialog(this, false);
    changegrounddialog = new ChangeGroundDialog(this, false);
    changespringfunctiondialog = new ChangeSpringFunctionDialog(this, false);
    changebrittlespringfunctiondialog = new ChangeBrittleSpringFunctionDialog(this, false);
    changequasibrittlespringfunctiondialog =
           new ChangeQuasibrittleSpringFunctionDialog(this, false);
    changehyperbolicspringfunctiondialog =
           new ChangeHyperbolicSpringFunctionDialog(this, false);
    changetranslationalspringdialog = new ChangeTranslationalSpringDialog(this, false);
      sdcln.add(changetranslationalspringdialog);
    changerotationalspringdialog = new ChangeRotationalSpringDialog(this, false);
      sdcln.add(changerotationalspringdialog);
    //include the dimensions of the window title in resizing
    Insets insets = getInsets();
    //set size of the application window
    setSize(640 + insets.left + insets.right, 480 + insets.top + insets.bottom);
    //register to the model, painting the window draws the model
    model.registerGUI(this);
    //try to load settings file and set attributes accordingly
    if(new File(callattr.getSettingsFileName()).exists())
      loadSettingsFile();
    //set the window visible
    setVisible(true);
    //update buffered image (after resizing)
    drawingplane.updateScreenBuffer();
    //set the keyboard input on the drawing plane
    drawingplane.requestFocus();
  }
  
  //set the application tittle according to the project name and save status
  public void setProjectTitle()
  {
    String s = getLanguageDictionary("APPLICATION_TITLE") + " - ["
             + callattr.getProjectName();
    if(!savedb)
      s += " *";
    //set window title
    setTitle(s + "]");
  }
  
  public String getLanguageDictionary(String key)
  {
    return langdictionary.get(key);
  }
  
  /**
   * Uses the bounds of the screen device the frame is on; filter() uses these limits to reject
   * oversized widths and heights.
   */
  public int getScreenWidth()
  {
    return getGraphicsConfiguration().getBounds().width;
  }

  public int getScreenHeight()
  {
    return getGraphicsConfiguration().getBounds().height;
  }
  
  //handle events from the main menu
  class MenuUsed implements ActionListener
  {
    /**
     * Dispatches on which menu item fired. Every item added in the constructor must have a branch
     * here, or selecting it does nothing.
     */
    public void actionPerformed(ActionEvent e)
    {
      if(e.getSource().equals(menu_file_new))
        newProject();
      else if(e.getSource().equals(menu_file_open))
        open();
      else if(e.getSource().equals(menu_file_save))
      {
        //mark as saved
        setSaved(true);
        //save settings to the settings file
        saveSettings();
        //save model to the data file
        model.saveModel();
      }
      else if(e.getSource().equals(menu_file_project))
        projectattributesdialog.setVisible(true);
      else if(e.getSource().equals(menu_file_eps))
        model.saveEPS(callattr.getExportFileName() + ".eps");
      else if(e.getSource().equals(menu_file_exit))
        exit();
      else if(e.getSource().equals(menu_view_view))
        viewdialog.setVisible(true);
      else if(e.getSource().equals(menu_view_visibility))
        visibilitydialog.setVisible(true);
      else if(e.getSource().equals(menu_view_colorfunction))
        colorfunctiondialog.setVisible(true);
      else if(e.getSource().equals(menu_view_sforganizer))
        springfunctionorganizer.setVisible(true);
      else if(e.getSource().equals(menu_object_new_mp))
        newmasspointdialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_ts))
        newtranslationalspringdialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_rs))
        newrotationalspringdialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_sf_linear))
        newspringfunctiondialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_sf_brittle))
        newbrittlespringfunctiondialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_sf_quasibrittle))
        newquasibrittlespringfunctiondialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_sf_hyperbolic))
        newhyperbolicspringfunctiondialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_f))
        newforcedialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_a))
        newacceldialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_g))
        newgrounddialog.setVisible(true);
      else if(e.getSource().equals(menu_object_new_macro))
        RectangleGenerator.generate(model, 0.0, 0.0, 1.0, 0.2, 200, 40, 0.0, 0.0);
      else if(e.getSource().equals(menu_object_change))
        change();
      else if(e.getSource().equals(menu_object_delete))
        delete();
      else if(e.getSource().equals(menu_simul_ctrl))
        simulctrldialog.setVisible(true);
      else if(e.getSource().equals(menu_setasinit))
        setAsInitial();
      else if(e.getSource().equals(menu_help_about))
        aboutdialog.setVisible(true);
    }
  }
  
  //show alert dialog
  public void showAlert(String message)
  {
    alertdialog.showAlert(message);
  }
  
  //draw model
  public void drawModel(Graphics2D g)
  {
    //draw the model on the screen panel
    //in a given order
    model.draw(g);
  }
  
  //create new model
  public void newModel()
  {
    model.deleteAll();
  }
  
  //move drawing plane rectangle
  public void panDrawingPlane(int dcxs, int dcys)
  {
    drawingplane.pan(dcxs, dcys);
  }

  //zoom drawing plane rectangle
  public void zoomDrawingPlane(double se)
  {
    drawingplane.zoom(se);
  }
  
  //return ex screen coordinate
  public double getDrawingPlaneX0()
  {
    return drawingplane.getX0();
  }
  
  //return ey screen coordinate
  public double getDrawingPlaneY0()
  {
    return drawingplane.getY0();
  }
  
  //return ex screen size
  public double getDrawingPlaneSizeX()
  {
    return drawingplane.getSizeX();
  }
  
  //return ey screen size
  public double getDrawingPlaneSizeY()
  {
    return drawingplane.getSizeY();
  }
  
  //return flag for saving drawing
  public boolean isDrawingPlaneSave()
  {
    return drawingplane.isSave();
  }
  
  //repaint screen
  public void repaintDrawingPlane()
  {
    drawingplane.repaint();
  }
  
  //show actual state of simulation
  public void showSimulationState()
  {
    drawingplane.showSimulationState();
  }
  
  //report the pressed solve button to the simulation control dialog
  public void solveButtonPressed()
  {
    simulctrldialog.solveButtonPressed();
  }
  
  //update project attributes dialog data
  public void updateProjectAttributesDialog()
  {
    projectattributesdialog.update();
  }
  
  //update model screen coordinates
  public double updateScreenCoordinates()
  {
    //update model screen coordinates
    return model.updateScreenCoordinates(drawingplane);
  }
  
  public void updateStateRow()
  {
    staterow.updateState();
  }
  
  public void updateSimulationControlPanel()
  {
    simulctrldialog.updateState();
  }
  
  public void updateModelAndResetObjectInput()
  {
    model.updateModelAndResetObjectInput();
  }
  
  //update statrow with the actual position of the cursor
  //on the drawing plane
  public void updateStateRowPosition(double screenx, double screeny)
  {
    staterow.updatePosition(screenx, screeny);
  }
  
  //update the stateRow with actual time of simulation process
  public void updateStateRowTime(double time)
  {
    staterow.updateTime(time);
  }
  
  //update connected spring functions box
  public void updateOrganizers()
  {
    springfunctionorganizer.update();
  }
  
  //Model
  public void interruptSimulator()
  {
    model.interruptSimulator();
  }
  
  public void singleStep()
  {
    model.singleStep();
  }
  
  public void setSolveButton(boolean up)
  {
    simulctrldialog.setSolveButton(up);
  }
  
  //set model components selection
  public void setModelComponentsSelection(boolean select)
  {
    model.setModelComponentsSelection(select);
  }
  
  /**
   * The solve button follows the simulator state, so that the two cannot disagree.
   */
  public void setSimulatorSolving(boolean run)
  {
    model.setSimulatorSolving(run);
    
    //simulation buttons
    setSolveButton(run);
  }
  
  public void setModelInitialState()
  {
    model.setInitialState();
  }
  
  public void closeModelStateFiles()
  {
    model.closeStateFiles();
  }
  
  public void setModelActualState()
  {
    model.setActualState();
  }
  
  public boolean loadModelFile()
  {
    //try to load model data
    return model.loadModelFile();
  }
  
  public boolean isSimulatorSolving()
  {
    return model.isSimulatorSolving();
  }
  
  public boolean isSimulatorSpeedUpCapable()
  {
    return model.isSimulatorSpeedUpCapable();
  }
  
  public boolean isSimulatorSpeedDownCapable()
  {
    return model.isSimulatorSpeedDownCapable();
  }
  
  public ModelComponent getModelComponentOnFocus(double x, double y,
                                                 int mx, int my,
                                                 double ratio,
                                                 boolean record)
  {
    return model.getModelComponentOnFocus(x, y, mx, my, ratio, record);
  }
  
  public ModelComponent selectAnotherModelComponentOnFocus()
  {
    return model.selectAnotherModelComponentOnFocus();
  }
  
  public void setSpringFunctionOrganizerMultipleMode(boolean multiplemode)
  {
    springfunctionorganizer.setMultipleMode(multiplemode);
  }
  
  public void selectSpringFunction(SpringFunction sf)
  {
    springfunctionorganizer.select(sf);
  }
  
  public int getModelMassPointsCount()
  {
    return model.getMassPointsCount();
  }
  
  public int getModelDOFs()
  {
    return model.getDOFs();
  }
  
  public double getSimulatorTime()
  {
    return model.getSimulatorTime();
  }
  
  public double getSimulatorTimeStep()
  {
    return model.getSimulatorTimeStep();
  }
  
  public double getSimulatorTimeSpeed()
  {
    return model.getSimulatorTimeSpeed();
  }
  
  public int getSimulatorFPS()
  {
    return model.getSimulatorFPS();
  }
  
  public int getSimulatorMethod()
  {
    return model.getSimulatorMethod();
  }
  
  public int getSelectedModelComponentCount()
  {
    return model.getSelectedModelComponentCount();
  }
  
  public int getFocusedModelComponentCount()
  {
    return model.getFocusedModelComponentCount();
  }
  
  public int getFocusedModelComponentIndex(ModelComponent agent)
  {
    return model.getFocusedModelComponentIndex(agent);
  }
  
  public void selectModelComponentByBox(int screenx0,
                                        int screeny0,
                                        int screenx,
                                        int screeny,
                                        double x0,
                                        double y0,
                                        double x,
                                        double y,
                                        boolean select)
  {
    model.selectModelComponentByBox(screenx0, screeny0, screenx, screeny,
                                    x0, y0, x, y, select);
  }
  
  public ArrayList<SpringFunction> getModelSpringFunctionCollection()
  {
    return model.getSpringFunctionCollection();
  }
  
  public SpringFunction getModelSpringFunction(String id)
  {
    return model.getSpringFunction(id);
  }
  
  public String getEquivalentModelComponentIdPrefix(ArrayList<ModelComponent> agents)
  {
    return model.getEquivalentModelComponentIdPrefix(agents);
  }
  
  public String getImageFileName()
  {
    return callattr.getImageFileName();
  }
  
  public void simulatorTimeStepUp()
  {
    model.simulatorTimeStepUp();
  }
  
  public void simulatorTimeStepDown()
  {
    model.simulatorTimeStepDown();
  }
  
  public void simulatorTimeSpeedUp()
  {
    model.simulatorTimeSpeedUp();
  }
  
  public void simulatorTimeSpeedDown()
  {
    model.simulatorTimeSpeedDown();
  }
  
  public void simulatorFPSUp()
  {
    model.simulatorFPSUp();
  }
  
  public void simulatorFPSDown()
  {
    model.simulatorFPSDown();
  }
  
  public void setSimulatorMethod(int method)
  {
    model.setSimulatorMethod(method);
  }
  
  //speed up button
  public void setSimulationControlSpeedUpButtonsEnabled(boolean enabled)
  {
    simulctrldialog.setSpeedUpButtonsEnabled(enabled);
  }
  
  //speed down button
  public void setSimulationControlSpeedDownButtonsEnabled(boolean enabled)
  {
    simulctrldialog.setSpeedDownButtonsEnabled(enabled);
  }
  
  public void setSimulationControlSpeedStatus(double t_used, boolean continuous)
  {
    simulctrldialog.setSpeedStatus(t_used, continuous);
  }
  
  /**
   * Every change of the saved flag goes through here so that the title always shows the current
   * state.
   */
  public void setSaved(boolean saved)
  {
    //save actual settings
    savedb = saved;
    //update title
    setProjectTitle();
  }
  
  public boolean isSaved()
  {
    return savedb;
  }
  
  //create new mass point
  public String createModelMassPoint(String id,        //identifier
                                     int index,         //index
                                     String name,     //comment to the m.p. or empty string
                                     String msC,
                                     String x0C,  //initial position and
                                     String y0C,  //corresponding coordinates
                                     String vx0C, //initial velocity settings
                                     String vy0C,
                                     String fxC,   //forces control
                                     String fyC,
                                     int ctrlx,        //1 - control, 0 - no control
                                     int ctrly,        //1 - control, 0 - no control
                                     int displayv,     //1 - display, 0 - none
                                     int displayf)     //1 - display, 0 - none
  {
    return model.createMassPoint(id, index, name,     //identifier, comment or empty string
                                 msC, x0C, y0C, vx0C, vy0C, fxC, fyC,
                                 ctrlx, ctrly, displayv, displayf);
  }
  
  public String createModelTranslationalSpring(String id,    //identifier
                                               int index,     //index
                                               String name,  //comment to the spring or empty string          
                                               SpringFunction sf,
                                               MassPoint mp1C,   //mass point A
                                               MassPoint mp2C, //mass point B
                                               int color)
  {
    return model.createTranslationalSpring(id, index, name, sf, mp1C, mp2C, color);
  }
  
  public String createModelRotationalSpring(String id,    //identifier
                                            int index,     //index
                                            String name,  //comment to the spring or empty string          
                                            SpringFunction sf,
                                            TranslationalSpring spring1C,   //spring A
                                            TranslationalSpring spring2C, //spring B
                                            int side1, int side2)
  {
    return model.createRotationalSpring(id, index, name, sf, spring1C, spring2C, side1, side2);
  }
  
  //create new force
  public String createModelForce(String id,        //identifier
                                 int index,         //index
                                 String name,      //comment to the force or empty string
                                 String fC,          //force size
                                 MassPoint mp,     //mass point
                                 TranslationalSpring spring,//connected spring
                                 int xy,            //x, y direction
                                 int layer)        //draw layer    
  {
    return model.createForce(id, index, name, fC, mp, spring, xy, layer);
  }
  
  //create new acceleration
  public String createModelAcceleration(String id,      //identifier
                                        int index,       //index
                                        String name,    //comment or empty string
                                        String aC,      //acceleration size 
                                        TranslationalSpring spring,//connected spring
                                        int xy,          //x, y direction
                                        int layer)      //draw layer
  {
    return model.createAcceleration(id, index, name, aC, spring, xy, layer);
  }
  
  //create new ground
  public String createModelGround(String id,    //identifier
                                  int index,       //index
                                  String name,  //comment to the ground or empty string
                                  String x0C,
                                  String y0C)
  {
    return model.createGround(id, index, name, x0C, y0C);
  }
  
  //create new set spring function
  public String createModelSpringFunction(String id,           //identifier
                                          int index,            //index
                                          String name,         //comment to the sp.f.
                                          int dataType)        //data type
  {
    return model.createSpringFunction(id, index, name, dataType);
  }
  
  //create new set spring function
  public String createModelBrittleSpringFunction(String id,           //identifier
                                                 int index,            //index
                                                 String name,         //comment to the sp.f.
                                                 String tC,           //limit strength
                                                 int xLow,            //flag for x lower limit
                                                 int xHigh)           //flag for x upper limit
  {
    return model.createBrittleSpringFunction(id, index, name, tC, xLow, xHigh);
  }
  
  //create new set spring function
  public String createModelQuasibrittleSpringFunction(String name,         //name of the sp.f.
                                                      int saveState,        //save state choice
                                                      String k1C,           //initial stiffness
                                                      String ufC,           //initial flat displacement
                                                      String ucC,           //initial critical displacement
                                                      String uzC,           //initial zero displacement
                                                      int relative,         //relative choice
                                                      int type)             //unload type choice
  {
    return model.createQuasibrittleSpringFunction(name, saveState, k1C, ufC,
                                                  ucC, uzC, relative, type);
  }
  
  //create new set spring function
  public String createModelHyperbolicSpringFunction(String name,         //name of the sp.f.
                                                    int saveState,        //save state choice
                                                    String kC,            //initial stiffness
                                                    String expC,          //exponent
                                                    int relative)         //relative choice
  {
    return model.createHyperbolicSpringFunction(name, saveState, kC, expC, relative);
  }
  
  //change general
  public String changeModelGeneral(ArrayList<ModelComponent> agents,
                                     String id,    //identifier
                                     int index)       //index
  {
    return model.changeGeneral(agents, id, index);
  }
  
  //change mass point
  public String changeModelMassPoint(ArrayList<ModelComponent> agents,
                                     String id,    //identifier
                                     int index,       //index
                                     String name,         //comment
                                  String msC,
                                  String x0C,
                                  String y0C,
                                  String vx0C,
                                  String vy0C,
                                  String fxC,
                                  String fyC,
                                  int ctrlx,
                                  int ctrly,
                                  int displayv,
                                  int displayf)
  {
    return model.changeMassPoint(agents, id, index, name,         //identifier, comment or empty string
                                 msC, x0C, y0C, vx0C, vy0C, fxC, fyC,
                                 ctrlx, ctrly, displayv, displayf);
  }
  
  //change translational spring
  public String changeModelTranslationalSpring(ArrayList<ModelComponent> agents,
                                               String id,    //identifier
                                               int index,       //index
                                               String name,         //comment or empty string          
                                               SpringFunction sf,
                                               int color)
  {
    return model.changeTranslationalSpring(agents, id, index, name, sf, color);
  }
  
  //change rotational spring
  public String changeModelRotationalSpring(ArrayList<ModelComponent> agents,
                                            String id,    //identifier
                                            int index,       //index
                                            String name,         //comment or empty string          
                                            SpringFunction sf,
                                            int side1, int side2)
  {
    return model.changeRotationalSpring(agents, id, index, name, sf, side1, side2);
  }
  
  //change force
  public String changeModelForce(ArrayList<ModelComponent> agents,
                                     String id,    //identifier
                                     int index,       //index
                                     String name,      //comment to the force or empty string
                                     String fC,          //force size
                                     int xy,            //x, y direction
                                     int layer)        //draw layer    
  {
    return model.changeForce(agents, id, index, name, fC, xy, layer);
  }
  
  //change acceleration
  public String changeModelAcceleration(ArrayList<ModelComponent> agents,
                                        String id,      //identifier
                                        int index,       //index
                                        String name,      //comment or empty string
                                        String aC,      //acceleration size 
                                        int xy,          //x, y direction
                                        int layer)      //draw layer
  {
    return model.changeAcceleration(agents, id, index, name, aC, xy, layer);
  }
  
  //change ground
  public String changeModelGround(ArrayList<ModelComponent> agents,
                                  String id,    //identifier
                                  int index,       //index
                                  String name,  //comment to the support or empty string
                                  String x0C,
                                  String y0C)
  {
    return model.changeGround(agents, id, index, name, x0C, y0C);
  }
  
  //change spring function
  public String changeModelSpringFunction(ArrayList<ModelComponent> agents,
                                          String id,           //identifier
                                          int index,            //index
                                          String name,         //comment to the sp.f.
                                          int dataType)        //data type
  {
    return model.changeSpringFunction(agents, id, index, name, dataType);
  }
  
  //change brittle spring function
  public String changeModelBrittleSpringFunction(ArrayList<ModelComponent> agents,
                                                 String id,           //identifier
                                                 int index,            //index
                                                 String name,         //comment to the sp.f.
                                                 String tC,           //limit strength
                                                 int xLow,
                                                 int xHigh)           //flag for x upper limit
  {
    return model.changeBrittleSpringFunction(agents, id, index, name, tC, xLow, xHigh);
  }
  
  //change quasibrittle spring function
  public String changeModelQuasibrittleSpringFunction(ArrayList<ModelComponent> agents,
                                                  String name,         //name of the sp.f.
                                                  int saveState,        //save state choice
                                                  String k1C,           //initial stiffness
                                                  String ufC,           //initial flat displacement
                                                  String ucC,           //initial critical displacement
                                                  String uzC,           //initial zero displacement
                                                  int relative,         //relative choice
                                                  int type)             //unload type choice
  {
    return model.changeQuasibrittleSpringFunction(agents, name, saveState, k1C, ufC,
                                                  ucC, uzC, relative, type);
  }
  
  //change hyperbolic spring function
  public String changeModelHyperbolicSpringFunction(ArrayList<ModelComponent> agents,
                                                    String id,           //identifier
                                                    int index,            //index
                                                    String name,         //comment to the sp.f.
                                                    String tC,           //limit strength
                                                    int xHigh)           //flag for x upper limit
  {
    return model.changeHyperbolicSpringFunction(agents, id, index, name, tC, xHigh);
  }
  
  //View dialog methods
  public boolean isColorFunctionEnabled()
  {
    return colorfunctiondialog.isColorFunctionEnabled();
  }
  
  public Color getColorFunctionValue(Spring spring)
  {
    return colorfunctiondialog.getColorFunctionValue(spring);
  }
  
  public boolean isVisible(int i)
  {
    return visibilitydialog.isVisible(i);
  }
  
  public boolean isVisible(String id)
  {
    return visibilitydialog.isVisible(id);
  }
  
  //zoom all model elements in drawing plane
  public void zoomAllInDrawingPlane()
  {
    //control only mass points
    //minimum coordinates
    double min[] = new double[2];
    //maximum coordinates
    double max[] = new double[2];
    //update coords extrems
    model.getMassPointsCoordsExtrems(min, max);
    //zoom all
    drawingplane.zoomAll(min ,max);
  }
  
  //handle events on the screen
  public void freeScreenPicked(double x, double y,
                               int mx, int my,
                               boolean select)
  {
    //update the state row panel
    staterow.freeScreenPicked(x, y, select);
    //update all model data dialogs
    for(ModelDialog agent : mdcln)
      agent.freeScreenPicked(x, y, mx, my, select);
  }
  
  //handle events on the model component
  public void modelComponentPicked(ModelComponent agent, boolean select)
  {
    //update the state row panel
    staterow.modelComponentPicked(agent, select);
    //update all model data dialogs
    for(ModelDialog dg : mdcln)
      if(agent != null)
        dg.modelComponentPicked(agent, select);
  }
  
  //set the selected spring function on the corresponding dialog
  public void reportSelectedSpringFunction(SpringFunction sf)
  {
    //update all spring function data dialogs
    for(SpringDialog agent : sdcln)
      //update the dialog
      agent.reportSelectedSpringFunction(sf);
  }
  
  //report the new spring function (added to the model)
  public void reportNewSpringFunction(SpringFunction sf)
  {
    springfunctionorganizer.addSpringFunction(sf);
  }
  
  /**
   * Clears the input of both dialog lists; a dialog in both lists is reset once for each list.
   */
  public void resetObjectInput()
  {
    //reset input of all model data dialogs
    //(new selection)
    for(ModelDialog dg : mdcln)
      dg.resetModelComponentInput();
    for(SpringDialog dg : sdcln)
      dg.resetSpringFunctionInput();
  }  
  
  /**
   * Applies the attributes of the GUI settings line to the window. It returns true on error, not
   * on success. The first unknown name or bad integer stops the scan, and the rest of the
   * arguments are ignored.
   */
  public boolean filter(String[] args, String prefix)
  {
    //window location, size and state
    int x = 0;
    int y = 0;
    int w = 0;
    int h = 0;
    boolean maximized = false;
    //filtration variables
    String argumentname, argumentvalue = "";
    //flag for loading error
    boolean error = false;
    //cycle through all line arguments
    for(int j = 0; j < args.length && !error; j++)
    {
      //get filtered argument name
      argumentname = DataFileFilter.getArgumentName(args[j], prefix);
      //test if any error occures
      if((error = (argumentname == null)) == false)
      {
        //get filtered argument value
        argumentvalue = DataFileFilter.getArgumentValue(args[j], prefix);
        //test if any error occures
        if((error = (argumentvalue == null)) == false)
        {
          try
          {
            // Attribute names must match those written in save(). The value "true" is the only one
            // that turns maximized on; any other value leaves it off.
            if(argumentname.equals("coordX"))
              x = Integer.valueOf(argumentvalue).intValue();
            else if(argumentname.equals("coordY"))
              y = Integer.valueOf(argumentvalue).intValue();
            else if(argumentname.equals("width"))
              w = Integer.valueOf(argumentvalue).intValue();
            else if(argumentname.equals("height"))
              h = Integer.valueOf(argumentvalue).intValue();
            else if(argumentname.equals("maximized"))
              maximized = argumentvalue.equals("true");
            else
            {
              error = true;
              //report the error
              System.out.println(prefix + "UnknownArgumentException" +
                             ": GUI: " + args[j]);
            }
          }
          catch(NumberFormatException e)
          {
            //set error
            error = true;
            //report the error
            System.out.println(prefix + "NumberFormatException" +
                             ": GUI: " + args[j]);
          }
        }
      }
    }
    //set window location
    if(!maximized)
      setLocation(x, y);
    //set window size
    if(!error && (w != 0 || h != 0))
    {
      if(w <= 0 || w > getScreenWidth())
        w = getWidth();
      if(h <= 0 || h > getScreenHeight())
        h = getHeight();
      // When maximized, the checked w and h are not applied; the window is only maximized.
      if(!maximized)
        setSize(w, h);
      else
        setExtendedState(MAXIMIZED_BOTH);
    }
    return error;
  }
  
  //load settings file
  public boolean loadSettingsFile()
  {
    //flag for loading error
    boolean error = false;
    //current line in the file
    String tmp;
    //number of current line in the file
    int k = 0;
    //line arguments
    String line;
    //tag
    String tag;
    //auxiliary regex object
    String regex;
    // The pattern that separates the arguments of one line.
    regex = GlobalSettings.REGEX;
    try(FileReader fileReader =
          new FileReader(callattr.getSettingsFileName()))
    {
      BufferedReader bufferedReader =
        new BufferedReader(fileReader);
      tmp = bufferedReader.readLine();
      while(tmp != null && !error)
      {
        //filter the line
        tmp = DataFileFilter.clearLine(tmp,
                                    "SettingsDataFile: " +
                                    (k + 1) + ": ");
        //test if any error occures
        error = (tmp == null);
        // Lines of one or two characters are reported but do not set the error flag, so loading
        // goes on with the next line. This test must come first: it keeps the substring(0,2) calls
        // below from ever seeing a line shorter than three characters.
        if(!error && tmp.length() > 0 && tmp.length() < 3)
          //report the error
          System.out.println("SettingsDataFile: " +
                             (k + 1) + ": " +
                             "WrongTagException" +
                             ": Model: " +
                             tmp);
        else if(error || tmp.length() == 0 ||
                           (tmp.substring(0,2).equals("<!")) ||
                           (tmp.substring(0,2).equals("<?")))
          ;//ignore
        else
        {
          //get tag
          tag = DataFileFilter.getTag(tmp,
                                      "SettingsDataFile: " +
                                      (k + 1) + ": ");
          //test if any error occures
          error = (tag == null);
          //get line arguments if the tag OK and are available
          if(!error)
          {
            // The arguments start after the tag plus two more characters. For a tag of length 3
            // they start at index 5. A line that holds nothing beyond the tag leaves an empty
            // argument string, and the branches below then ignore it.
            if(tag.length() >= tmp.length())
              tmp = "";
            else tmp = tmp.substring(tag.length() + 2, tmp.length());
          }
          if(!error)
          {
            // Each tag sends its arguments to the object that wrote them in save(). The tag names
            // here and the element names written there must stay identical, or a saved file stops
            // loading.
            if(tag.equals("GUI"))
            {
              if(tmp.length() > 0)
              {
                //separate line arguments
                line = tmp;
                //separate the line to the chunks
                //and filter them
                error = this.filter(line.split(regex), "SettingsDataFile: " + (k + 1) + ": ");
              }  
            }
            else if(tag.equals("DRAWINGPLANE"))
            {
              if(tmp.length() > 0)
              {
                //separate line arguments
                line = tmp;
                //separate the line to the chunks
                //and filter them
                error = drawingplane.filter(line.split(regex), "SettingsDataFile: " + (k + 1) + ": ");
              }  
            }
            else if(tag.equals("VIEWDIALOG"))
            {
              if(tmp.length() > 0)
              {
                //separate line arguments
                line = tmp;
                //separate the line to the chunks
                //and filter them
                error = viewdialog.filter(line.split(regex), "SettingsDataFile: " + (k + 1) + ": ");
              }  
            }
            else if(tag.equals("VISIBILITYDIALOG"))
            {
              if(tmp.length() > 0)
              {
                //separate line arguments
                line = tmp;
                //separate the line to the chunks
                //and filter them
                error = visibilitydialog.filter(line.split(regex), "SettingsDataFile: " + (k + 1) + ": ");
              }  
            }
            else if(tag.equals("SIMULATIONCONTROLDIALOG"))
            {
              if(tmp.length() > 0)
              {
                //separate line arguments
                line = tmp;
                //separate the line to the chunks
                //and filter them
                error = simulctrldialog.filter(line.split(regex), "SettingsDataFile: " + (k + 1) + ": ");
              }  
            }
            else if(tag.equals("COLORFUNCTIONDIALOG"))
            {
              if(tmp.length() > 0)
              {
                //separate line arguments
                line = tmp;
                //separate the line to the chunks
                //and filter them
                error = colorfunctiondialog.filter(line.split(regex), "SettingsDataFile: " + (k + 1) + ": ");
              }  
            }
            else if(tag.equals("SPRINGFUNCTIONORGANIZER"))
            {
              if(tmp.length() > 0)
              {
                //separate line arguments
                line = tmp;
                //separate the line to the chunks
                //and filter them
                error = springfunctionorganizer.filter(line.split(regex), "SettingsDataFile: " + (k + 1) + ": ");
              }
            }
            else if(tag.equals("</" + "GUI" + ">"))
              ;//end of element
            else
            {
              //wrong tag
              error = true;
              //report the error
              System.out.println("SettingsDataFile: " +
                                 (k + 1) + ": " +
                                 "UnknownTagException: " + tag);
            }
          }
        }
        //do not read next line if some error occured
        if(!error)
        {
          //read next line
          tmp = bufferedReader.readLine();
        }
        //set new line number
        k++;
      }
    }
    catch(IOException e)
    {
      //set error
      error = true;
      //show alert
      showAlert(getLanguageDictionary("ERROR_READ_SETTINGS_FILE"));
    }
    // Returns true on failure and false on success, like filter(). Settings applied before the
    // failing line stay in effect.
    return error;
  }
  
  /**
   * Writes the settings file: first a header line that the loader skips, then one GUI element with
   * the window attributes, the nested elements of the drawing plane and the dialogs, and the
   * closing "</GUI>" line that loadSettingsFile() accepts.
   */
  public void save(PrintWriter writer)
  {
    //write data file header
    writer.print("<?FDK note=\"saved from application " +
                 "FyDiK2D " +
                 "version: " + HiddenText.getVersion() + " " +
                 "author: " + HiddenText.getYear() + " " +
                 HiddenText.getAuthor(false) + "\" " +
                 "?>");
    //next line
    writer.println("");
    //content
    //start of element
    writer.print("<");
    //element tag
    writer.print("GUI");
    //write arguments
    writer.print(" " +
                 "coordX" + "=\"" + getX() + "\"");
    writer.print(" " +
                 "coordY" + "=\"" + getY() + "\"");
    writer.print(" " +
                 "width" + "=\"" + getWidth() + "\"");
    writer.print(" " +
                 "height" + "=\"" + getHeight() + "\"");
    // Written as "true" or "false", which is the text filter() compares against. The stored size
    // is the current frame size even when the window is maximized.
    writer.print(" " +
                 "maximized" + "=\"" + ((getExtendedState() & MAXIMIZED_BOTH) != 0) + "\"");
    //end of arguments
    writer.println(" >");
    //save settings of the drawing plane and dialogs
    drawingplane.save(writer);
    viewdialog.save(writer);
    visibilitydialog.save(writer);
    simulctrldialog.save(writer);
    colorfunctiondialog.save(writer);
    springfunctionorganizer.save(writer);
    //end of element
    writer.println("</GUI>");
  }
  
  //save settings to the file
  public boolean saveSettings()
  {
    //error flag
    boolean error = false;
    try
    {
      //create data file
      FileWriter fileWriter = new FileWriter(callattr.getSettingsFileName());
      //assamble print stream around the file
      PrintWriter printWriter = new PrintWriter(fileWriter);
      //save
      save(printWriter);
      //close stream and file, the print stream keeps write errors to itself
      printWriter.close();
      if(printWriter.checkError())
        throw new IOException();
    }
    catch(IOException e)
    {
      //set error
      error = true;
      //show alert
      showAlert(getLanguageDictionary("ERROR_WRITE_SETTINGS_FILE"));
      //set the not-saved title if possible
      if(this.isSaved())
        setSaved(false);
    }
    return error;
  }
  
  //create new project
  public void newProject()
  {
    //confirmation dialog
    if(!savedb)
      confirmdialog.showConfirmation(langdictionary.get("MENU_NEW"),
                                langdictionary.get("CONFIRM_UNSAVED"),
                                false);
    
    //test if the project was saved or the loss is confirmed
    if(savedb || confirmdialog.isConfirmed())
    {
      //make new project dialog visible
      newprojectdialog.setVisible(true);
    }  
  }
  
  //exit application
  public void exit()
  {
    //confirmation dialog
    if(!savedb)
      confirmdialog.showConfirmation(langdictionary.get("MENU_EXIT"),
                                langdictionary.get("CONFIRM_UNSAVED"),
                                false);
    
    //test if the project was saved or the loss is confirmed
    if(savedb || confirmdialog.isConfirmed())
    {
      //terminate application
      System.exit(1);
    }  
  }
  
  //open another model
  public void open()
  {
    
    //confirmation dialog
    if(!savedb)
      confirmdialog.showConfirmation(langdictionary.get("MENU_OPEN"),
                                langdictionary.get("CONFIRM_UNSAVED"),
                                false);
    
    //test if the project was saved or the loss is confirmed
    if(savedb || confirmdialog.isConfirmed())
      //open project
      openproject.open();
  }
  
  //set simulation initial state as state where
  //the simulation has to start from
  public void setAsInitial()
  {
    //confirmation dialog
    confirmdialog.showConfirmation(langdictionary.get("MENU_SET_AS_INIT"),
                              langdictionary.get("CONFIRM_SET_AS_INIT"),
                              false);
    
    //test if request was confirmated
    if(confirmdialog.isConfirmed())
      //set actual state as initial state
      model.setModelStateAsInitial();
  }
  
  //delete marked elements
  public void delete()
  {
    //test if there are any selcted elements
    if(getSelectedModelComponentCount() > 0)
    {
      //confirmation dialog
      confirmdialog.showConfirmation(langdictionary.get("MENU_DELETE"),
                                langdictionary.get("CONFIRM_DELETE"),
                                false);
      
      //test if request was confirmated
      if(confirmdialog.isConfirmed())
        //delete selected elements
        model.delete();
    }
    else
      //show alert
      showAlert(langdictionary.get("ERROR_NOTHING_SELECTED"));    
  }
  
  //change selected model components properties
  public void change()
  {
    //test if we have any element selected
    if(getSelectedModelComponentCount() > 0)
      model.change(); 
    else
      //show alert
      showAlert(langdictionary.get("ERROR_NOTHING_SELECTED"));    
  }
  
  /**
   * Chooses the change dialog by type code; an empty code selects the general dialog. An unknown
   * code opens nothing.
   */
  public void showChangeDialog(String type, ArrayList<ModelComponent> agents)
  {
    if(type.length() == 0)
    {
      changegeneraldialog.setAttributes(agents);
      changegeneraldialog.setVisible(true);
    }
    else if(type.equals("mp"))
    {
      changemasspointdialog.setAttributes(agents);
      changemasspointdialog.setVisible(true);
    }
    else if(type.equals("ts"))
    {
      changetranslationalspringdialog.setAttributes(agents);
      changetranslationalspringdialog.setVisible(true);
    }
    else if(type.equals("rs"))
    {
      changerotationalspringdialog.setAttributes(agents);
      changerotationalspringdialog.setVisible(true);
    }
    else if(type.equals("f"))
    {
      changeforcedialog.setAttributes(agents);
      changeforcedialog.setVisible(true);
    }
    else if(type.equals("a"))
    {
      changeaccelerationdialog.setAttributes(agents);
      changeaccelerationdialog.setVisible(true);
    }
    else if(type.equals("g"))
    {
      changegrounddialog.setAttributes(agents);
      changegrounddialog.setVisible(true);
    }
    else if(type.equals("sf"))
    {
      changespringfunctiondialog.setAttributes(agents);
      changespringfunctiondialog.setVisible(true);
    }
    else if(type.equals("bsf"))
    {
      changebrittlespringfunctiondialog.setAttributes(agents);
      changebrittlespringfunctiondialog.setVisible(true);
    }
    else if(type.equals("qsf"))
    {
      changequasibrittlespringfunctiondialog.setAttributes(agents);
      changequasibrittlespringfunctiondialog.setVisible(true);
    }
    else if(type.equals("hsf"))
    {
      changehyperbolicspringfunctiondialog.setAttributes(agents);
      changehyperbolicspringfunctiondialog.setVisible(true);
    }
  }
  
  //component listener methods
  //handle resize events
  public void componentResized(ComponentEvent ce)
  {
    //resize drawing plane    
    drawingplane.updateScreenBuffer();
  }
  
  //empty methods
  public void componentHidden(ComponentEvent e) {}
  public void componentMoved(ComponentEvent ce) {}
  public void componentShown(ComponentEvent ce) {}

  // handle window closing
  public void windowClosing(WindowEvent event)
  {
    exit();
  }
  //empty methods
  public void windowOpened(WindowEvent event) {}
  public void windowClosed(WindowEvent event) {}
  public void windowActivated(WindowEvent event) {}
  public void windowDeactivated(WindowEvent event) {}
  public void windowIconified(WindowEvent event) {}
  public void windowDeiconified(WindowEvent event) {}

  
  }
