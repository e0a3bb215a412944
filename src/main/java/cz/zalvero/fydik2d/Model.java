/*
 * Holds every component of a 2D mass-spring model and coordinates the simulator, the GUI and the
 * model data file around them. Each component sits in modelcomponentcln and also in one typed
 * list. The typed lists fix the order of state updates, drawing and saving, while the general list
 * serves selection, focus, deletion and identifier checks. loadModelFile parses the file line by
 * line into those lists, and save writes them back so that components referenced by others come
 * first. The step methods move mass points and then call updateState to recompute the model.
 * Loading, saving, editing, deletion and stepping are synchronized on the model, so simulator
 * steps and GUI edits run one at a time.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.EPSPrintWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>Title: Model</p>
 * <p>Description: Jádro programu. Objekt Modelu obsahuje kolekce modelových prvků a objekty Simulátoru a GUI.
 Model řídí veškeré dění v programu.</p>
 */

public class Model
{
  // Model

  private CallAttributes callattr;

  // attributes

  private GUI gui;

  /**
   * Read from the start argument of the MODEL line and written back by save. After a successful
   * load it decides whether the simulator begins solving, and it keeps its value across loads
   * whose file sets nothing.
   */
  private boolean start;

  /**
   * When true, breakTime closes the GUI once the simulator stops. Like start, it comes from the
   * MODEL line and goes back to it on save.
   */
  private boolean exit;

  private boolean saveimage = true;

  // components

  private Simulator simulator;

  // instances

  private ArrayList<ModelComponent> modelcomponentcln = new ArrayList<ModelComponent>();

  /**
   * The typed lists below hold the same objects as modelcomponentcln, each component in exactly
   * one typed list. Every add and delete path must touch both the general list and the matching
   * typed list.
   */
  private ArrayList<MassPoint> mpcln = new ArrayList<MassPoint>();

  private ArrayList<TranslationalSpring> tscln = new ArrayList<TranslationalSpring>();

  private ArrayList<RotationalSpring> rscln = new ArrayList<RotationalSpring>();

  private ArrayList<Interaction> iacln = new ArrayList<Interaction>();

  private ArrayList<Acceleration> accelerationcln = new ArrayList<Acceleration>();

  private ArrayList<Ground> groundcln = new ArrayList<Ground>();

  private ArrayList<Force> forcecln = new ArrayList<Force>();

  /**
   * Holds plain, brittle, quasibrittle and hyperbolic spring functions alike, because all four
   * loaders and creators add to this one list.
   */
  private ArrayList<SpringFunction> sfcln = new ArrayList<SpringFunction>();

  // focus

  private ArrayList<ModelComponent> focuscln = new ArrayList<ModelComponent>();

  // identification

  private String names;

  /**
   * Only "2D" passes filter; filter reports any other value read from the file as an error.
   */
  private String types;

  /**
   * Sum of MassPoint.updateDOFs results, recomputed on each updateModel call and zero when there
   * are no mass points.
   */
  private int dofi;

  /**
   * Greatest identifier suffix in use. New ids take Identifier.nextSuffix of it, and the field
   * advances only when a component is actually added, so a rejected change does not use up a
   * suffix.
   */
  private String lastidsuffixs = "0";

  // construction & initialization

  public Model(CallAttributes callattr)
  {
    // The simulator receives this model and is started at once. At that point no GUI is registered
    // and no model file is loaded, so the simulator starts against empty collections and a null
    // gui.
    this.callattr = callattr;

    names = "Model";

    types = "2D";

    simulator = new Simulator(this);

    // simulator start

    simulator.start();
  }

  // state files

  public synchronized void closeStateFiles()
  {
    // Closes the state file of every component. It shares the model lock with saveSimulationState,
    // so no state record is written while files are being closed.
    for (ModelComponent modelcomponent : modelcomponentcln)
    {
      modelcomponent.closeStateFile();
    }
  }

  public synchronized void saveSimulationState(double t)
  {
    // Writes one state record per component for time t. setActualState calls this after
    // updateModel, so each record holds freshly recomputed values.
    for (ModelComponent modelcomponent : modelcomponentcln)
    {
      modelcomponent.saveState(t);
    }
  }

  // filter data file

  public boolean filter(String sa[], String info)
  {
    // Parses the MODEL line's arguments and returns true on failure, not on success. The loop
    // stops at the first argument whose name or value cannot be extracted, or whose name is not
    // one of the four known ones.
    String name = "";

    String data = "";

    boolean iserror = false;

    for (int i = 0; i < sa.length && !iserror; ++i)
    {
      name = DataFileFilter.getArgumentName(sa[i], info);

      iserror = (name == null);

      if (!iserror)
      {
        data = DataFileFilter.getArgumentValue(sa[i], info);

        iserror = (data == null);
      }

      if (!iserror)
      {
        try
        {
          if (name.equals("name"))
          {
            names = data;
          }
          else if (name.equals("type"))
          {
            types = data;
          }
          else if (name.equals("start"))
          {
            // Only the exact text true sets the flag; any other value, such as True or 1, sets it
            // to false.
            setStart(data.equals("true"));
          }
          else if (name.equals("exit"))
          {
            setExit(data.equals("true"));
          }
          else
          {
            // An unknown argument name is treated as an error, not ignored, so a misspelled
            // argument aborts loading.
            iserror = true;

            System.out.println(info + "UnknownArgumentException: Model: " + sa[i]);
          }
        }
        catch (NumberFormatException e)
        {
          iserror = true;

          System.out.println(info + "NumberFormatException: Model: " + sa[i]);
        }
      }
    }

    if (types == null)
    {
      types = "2D";
    }

    // The type check runs even after an argument error, so a non-2D type is still reported. An
    // error already set stays set.
    if (!types.equals("2D"))
    {
      iserror = true;

      System.out.println(info + "ModelTypeException: Model: " + types);
    }

    return iserror;
  }

  // collections

  public void clearCollections()
  {
    // Empties every list but leaves the simulator, names, types and lastidsuffixs untouched.
    // loadModelFile resets the suffix itself, while deleteAll keeps it.
    modelcomponentcln.clear();

    mpcln.clear();

    tscln.clear();

    rscln.clear();

    iacln.clear();

    accelerationcln.clear();

    groundcln.clear();

    forcecln.clear();

    sfcln.clear();

    focuscln.clear();

    sfcln.clear();
  }

  // saving & loading

  public synchronized boolean loadModelFile()
  {
    // Returns true on failure. The collections and the id suffix are reset before the file is
    // opened, so a failed load leaves whatever was parsed up to the failing line rather than the
    // previous model.
    boolean iserror = false;

    String regex = GlobalSettings.REGEX;

    clearCollections();

    lastidsuffixs = "0";

    // try-with-resources closes the FileReader that the BufferedReader wraps, whether parsing
    // finishes or an IOException ends it.
    try (FileReader fr = new FileReader(callattr.getModelFileName()))
    {
      BufferedReader reader = new BufferedReader(fr);

      String line = reader.readLine();

      // i is zero-based, and every message prints i + 1 so that it matches the one-based line
      // number in the file.
      int i = 0;

      while (line != null && !iserror)
      {
        // clearLine returns null for a line it cannot use. That ends the loop, because the next
        // line is not read once an error is set.
        line = DataFileFilter.clearLine(line, "ModelDataFile: " + (i + 1) + ": ");

        iserror = (line == null);

        // A line of one or two characters is reported but not counted as an error, so parsing
        // continues. Empty lines and lines starting with <! or <? are skipped without a message.
        if (!iserror && line.length() > 0 && line.length() < 3)
        {
          System.out.println("ModelDataFile: " + (i + 1) + ": " + "WrongTagException: Model: " + line);
        }
        else if (!iserror && line.length() > 0 && !line.substring(0, 2).equals("<!") && !line.substring(0, 2).equals("<?"))
        {
          String info = "ModelDataFile: " + (i + 1) + ": ";

          String tag = DataFileFilter.getTag(line, info);

          iserror = (tag == null);

          if (!iserror)
          {
            // A tag as long as the whole line leaves no arguments. Otherwise the first
            // tag.length() + 2 characters are dropped and the rest is split on
            // GlobalSettings.REGEX; for a 9-character tag the kept text starts at index 11.
            if (tag.length() >= line.length())
            {
              line = "";
            }
            else
            {
              line = line.substring(tag.length() + 2, line.length());
            }
          }

          if (!iserror)
          {
            // MODEL and SIMULATOR lines set properties on objects that already exist. Every other
            // known tag builds a new component and lets its filter fill it in.
            if (tag.equals("MODEL"))
            {
              if (line.length() > 0)
              {
                iserror = filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }
            }
            else if (tag.equals("SIMULATOR"))
            {
              if (line.length() > 0)
              {
                iserror = simulator.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }
            }
            else if (tag.equals("MASSPOINT"))
            {
              // The component is built first and joins the lists only when its filter succeeds, so
              // a rejected line adds nothing. A tag with no arguments keeps the constructor's
              // defaults.
              MassPoint mp = new MassPoint(this);

              if (line.length() > 0)
              {
                iserror = mp.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                mpcln.add(mp);

                modelcomponentcln.add(mp);

                // Keeps the greater of the current and the loaded suffix by compareSuffix. Ids
                // created after loading therefore continue past every loaded id, whatever the
                // order of lines in the file.
                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(mp.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(mp.getId());
                }
              }
            }
            else if (tag.equals("SPRINGFUNCTION"))
            {
              // This branch and the next three differ only in the class they build; all four kinds
              // share sfcln and the same suffix tracking.
              SpringFunction sf = new SpringFunction(this);

              if (line.length() > 0)
              {
                iserror = sf.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                sfcln.add(sf);

                modelcomponentcln.add(sf);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(sf.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(sf.getId());
                }
              }
            }
            else if (tag.equals("BRITTLESPRINGFUNCTION"))
            {
              BrittleSpringFunction sf = new BrittleSpringFunction(this);

              if (line.length() > 0)
              {
                iserror = sf.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                sfcln.add(sf);

                modelcomponentcln.add(sf);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(sf.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(sf.getId());
                }
              }
            }
            else if (tag.equals("QUASIBRITTLESPRINGFUNCTION"))
            {
              QuasibrittleSpringFunction sf = new QuasibrittleSpringFunction(this);

              if (line.length() > 0)
              {
                iserror = sf.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                sfcln.add(sf);

                modelcomponentcln.add(sf);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(sf.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(sf.getId());
                }
              }
            }
            else if (tag.equals("HYPERBOLICSPRINGFUNCTION"))
            {
              HyperbolicSpringFunction sf = new HyperbolicSpringFunction(this);

              if (line.length() > 0)
              {
                iserror = sf.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                sfcln.add(sf);

                modelcomponentcln.add(sf);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(sf.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(sf.getId());
                }
              }
            }
            else if (tag.equals("TRANSLATIONALSPRING"))
            {
              // Translational springs are parsed when their line is reached. Anything their filter
              // looks up in this model can only be found if it appeared on an earlier line.
              TranslationalSpring ts = new TranslationalSpring(this);

              if (line.length() > 0)
              {
                iserror = ts.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                tscln.add(ts);

                modelcomponentcln.add(ts);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(ts.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(ts.getId());
                }
              }
            }
            else if (tag.equals("ROTATIONALSPRING"))
            {
              RotationalSpring rs = new RotationalSpring(this);

              if (line.length() > 0)
              {
                iserror = rs.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                rscln.add(rs);

                modelcomponentcln.add(rs);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(rs.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(rs.getId());
                }
              }
            }
            else if (tag.equals("INTERACTION"))
            {
              Interaction ia = new Interaction(this);

              if (line.length() > 0)
              {
                iserror = ia.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                iacln.add(ia);

                modelcomponentcln.add(ia);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(ia.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(ia.getId());
                }
              }
            }
            else if (tag.equals("ACCELERATION"))
            {
              Acceleration a = new Acceleration(this);

              if (line.length() > 0)
              {
                iserror = a.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                accelerationcln.add(a);

                modelcomponentcln.add(a);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(a.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(a.getId());
                }
              }
            }
            else if (tag.equals("GROUND"))
            {
              Ground g = new Ground(this);

              if (line.length() > 0)
              {
                iserror = g.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                groundcln.add(g);

                modelcomponentcln.add(g);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(g.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(g.getId());
                }
              }
            }
            else if (tag.equals("FORCE"))
            {
              Force f = new Force(this);

              if (line.length() > 0)
              {
                iserror = f.filter(line.split(regex), "ModelDataFile: " + (i + 1) + ": ");
              }

              if (!iserror)
              {
                forcecln.add(f);

                modelcomponentcln.add(f);

                if (Identifier.compareSuffix(lastidsuffixs, Identifier.getSuffix(f.getId())) <= 0)
                {
                  lastidsuffixs = Identifier.getSuffix(f.getId());
                }
              }
            }
            else if (tag.equals("</MODEL>"))
            {
            }
            else
            {
              // Any other tag, including a misspelled one, aborts the whole load.
              iserror = true;

              System.out.println("ModelDataFile: " + (i + 1) + ": " + "UnknownTagException: " + tag);
            }
          }
        }

        // After an error the reader is not advanced, so the loop exits with the failing line still
        // held in line.
        if (!iserror)
        {
          line = reader.readLine();
        }

        ++i;
      }
    }
    catch (IOException e)
    {
      // An unreadable file counts as an error and is reported with the dictionary text for a model
      // read failure.
      iserror = true;

      showAlert(getLanguageDictionary("ERROR_READ_MODEL_FILE"));
    }

    if (!iserror)
    {
      // At simulator time zero the components are reset to their initial state and the simulator
      // is restarted. Otherwise the loaded state is kept and only recomputed and logged.
      if (simulator.getTime() == 0)
      {
        setInitialState();
      }
      else
      {
        setActualState();
      }

      // The start flag decides whether solving begins. Without a MODEL line in the file it keeps
      // its earlier value.
      setSimulatorSolving(start);
    }

    return iserror;
  }

  public void save(PrintWriter writer)
  {
    // The header is written as a <? line, which loadModelFile skips, so it carries information
    // only for readers of the file.
    writer.print("<?FDK note=\"saved from application FyDiK2D\" version=\"" + HiddenText.getVersion() + "\" year=\""
        + HiddenText.getYear() + "\" author=\"" + HiddenText.getAuthor(false) + "\" ?>");

    writer.println("");

    writer.print("<");

    writer.print("MODEL");

    writer.print(" name=\"" + names + "\"");

    writer.print(" type=\"" + types + "\"");

    writer.print(" start=\"" + start + "\"");

    writer.print(" exit=\"" + exit + "\"");

    // The MODEL line carries name, type, start and exit, the same four arguments filter accepts,
    // so a saved file reloads these settings.
    writer.println(" >");

    // simulator

    simulator.save(writer);

    // mass point

    for (MassPoint mp : mpcln)
    {
      // Mass points and spring functions are written before springs, and translational springs
      // before rotational springs, accelerations and forces. loadModelFile adds components in file
      // order, so anything looked up while a line is parsed must already have been written on an
      // earlier line.
      mp.save(writer);
    }

    // spring function

    for (SpringFunction sf : sfcln)
    {
      sf.save(writer);
    }

    // translational spring

    for (TranslationalSpring ts : tscln)
    {
      ts.save(writer);
    }

    // interaction

    for (Interaction ia : iacln)
    {
      ia.save(writer);
    }

    // rotational spring

    for (RotationalSpring rs : rscln)
    {
      rs.save(writer);
    }

    // acceleration

    for (Acceleration a : accelerationcln)
    {
      a.save(writer);
    }

    // ground

    for (Ground g : groundcln)
    {
      g.save(writer);
    }

    // force

    for (Force f : forcecln)
    {
      f.save(writer);
    }

    // Matched by the empty </MODEL> branch of loadModelFile, which accepts it without doing
    // anything.
    writer.println("</MODEL>");
  }

  public synchronized boolean saveModelFile()
  {
    boolean iserror = false;

    try
    {
      // Truncates and rewrites the model file named in the call attributes; save then writes the
      // whole model in one pass.
      FileWriter fw = new FileWriter(callattr.getModelFileName());

      PrintWriter pw = new PrintWriter(fw);

      save(pw);

      // The PrintWriter keeps write errors to itself; closing it closes fw too.
      pw.close();

      // checkError after close reports any failure the PrintWriter recorded. Throwing here sends
      // it to the same handling as a failed open.
      if (pw.checkError())
      {
        throw new IOException();
      }
    }
    catch (IOException e)
    {
      iserror = true;

      if (gui != null)
      {
        gui.showAlert(getLanguageDictionary("ERROR_WRITE_MODEL_FILE"));
      }

      // After a failed write the model is marked unsaved, so the GUI does not show the file as
      // matching the model.
      if (gui != null && gui.isSaved())
      {
        gui.setSaved(false);
      }
    }

    return iserror;
  }

  public boolean saveModel()
  {
    boolean iserror = false;

    // Returns true on failure, as saveModelFile does.
    iserror |= saveModelFile();

    return iserror;
  }

  // delete all data

  public synchronized void deleteAll()
  {
    // Stops solving, resets the simulator and empties the lists. lastidsuffixs is kept, so ids
    // created afterwards continue the old numbering. gui must be registered, because
    // updateModelAndResetObjectInput uses it without a check.
    setSimulatorSolving(false);

    simulator.restart();

    clearCollections();

    updateModelAndResetObjectInput();
  }

  // update

  public void updateModelAndResetObjectInput()
  {
    // Unlike updateModel, the two GUI calls here have no null check, so this method requires a
    // registered GUI.
    updateModel();

    gui.resetObjectInput();

    gui.repaintDrawingPlane();
  }

  public void updateModel()
  {
    // Recomputes the model state at the current simulator time before counting degrees of freedom.
    // GUI panels are refreshed only when a GUI exists.
    updateState(simulator.getTime());

    // Reset before summing, so repeated calls do not accumulate.
    dofi = 0;

    for (MassPoint mp : mpcln)
    {
      dofi += mp.updateDOFs();
    }

    if (gui != null)
    {
      gui.updateStateRow();

      gui.updateSimulationControlPanel();

      gui.updateStateRowTime(simulator.getTime());

      gui.updateOrganizers();
    }
  }

  public double updateScreenCoordinates(DrawingPlane dp)
  {
    // Only mass points, translational springs, interactions and grounds get screen coordinates
    // here. The return value is the simulator time at which these positions hold.
    for (MassPoint mp : mpcln)
    {
      mp.updateScreenCoordinates(dp);
    }

    for (TranslationalSpring ts : tscln)
    {
      ts.updateScreenCoordinates(dp);
    }

    for (Interaction ia : iacln)
    {
      ia.updateScreenCoordinates(dp);
    }

    for (Ground g : groundcln)
    {
      g.updateScreenCoordinates(dp);
    }

    return simulator.getTime();
  }

  // creation

  public void nextId()
  {
    // Moves lastidsuffixs to the suffix that the add and create methods already used for the new
    // id. The next component then gets the suffix after it.
    lastidsuffixs = Identifier.nextSuffix(lastidsuffixs);
  }

  public void finishCreation(ModelComponent mc)
  {
    // Registers the component in the general list only; the caller must already have added it to
    // its typed list.
    nextId();

    modelcomponentcln.add(mc);
  }

  public void finishCreationAndUpdate(ModelComponent mc)
  {
    finishCreation(mc);

    // The model is recomputed before the new component writes its state, so its first record is
    // taken with the component already in place.
    updateModel();

    mc.saveState(simulator.getTime());

    if (gui != null)
    {
      gui.repaintDrawingPlane();

      gui.setSaved(false);
    }
  }

  /**
   * Refreshes the model and GUI once after a batch of add calls, because the add methods, unlike
   * the create methods, do no update themselves.
   */
  public synchronized void finishAdding()
  {
    updateModel();

    if (gui != null)
    {
      gui.repaintDrawingPlane();

      gui.setSaved(false);
    }
  }

  public synchronized String addMassPoint(MassPoint mp)
  {
    String error = "";

    // The id also serves as the name, and the other values are fixed defaults. Two of them are
    // dictionary texts, so a registered GUI is required.
    String id = "mp" + "#" + Identifier.nextSuffix(lastidsuffixs);

    error = mp.change(id, id, 0, "1", "1", "0", "0", getLanguageDictionary("TEXT_VARIOUS"),
        getLanguageDictionary("TEXT_VARIOUS"), "0", "0", 0, 0, 0, 0);

    // Only a component whose change succeeded joins the lists and uses up the id suffix.
    if (!isError(error))
    {
      mpcln.add(mp);

      finishCreation(mp);
    }

    return error;
  }

  public synchronized String addTranslationalSpring(TranslationalSpring ts)
  {
    String error = "";

    String id = "ts" + "#" + Identifier.nextSuffix(lastidsuffixs);

    error = ts.change(id, id, 0, "", null, null, null, 1);

    if (!isError(error))
    {
      tscln.add(ts);

      finishCreation(ts);
    }

    return error;
  }

  public synchronized String addRotationalSpring(RotationalSpring rs)
  {
    String error = "";

    String id = "rs" + "#" + Identifier.nextSuffix(lastidsuffixs);

    error = rs.change(id, id, 0, "0", null, null, null, 0, 0);

    if (!isError(error))
    {
      rscln.add(rs);

      finishCreation(rs);
    }

    return error;
  }

  public synchronized String addSpringFunction(SpringFunction sf)
  {
    String error = "";

    String id = "sf" + "#" + Identifier.nextSuffix(lastidsuffixs);

    error = sf.change(id, id, 0, "1", 0);

    if (!isError(error))
    {
      sfcln.add(sf);

      finishCreation(sf);
    }

    return error;
  }

  public synchronized String addQuasibrittleSpringFunction(QuasibrittleSpringFunction sf)
  {
    String error = "";

    String id = "qsf" + "#" + Identifier.nextSuffix(lastidsuffixs);

    error = sf.change(id, id, 0, "1", "-0.1", "0.1", "0.2", 1, 0);

    if (!isError(error))
    {
      sfcln.add(sf);

      finishCreation(sf);
    }

    return error;
  }

  public synchronized String createMassPoint(String n, int bct, String m, String k, String pcc, String px, String py,
      String vx, String vy, String ax, int tctx, int tcty, int gr, int nd)
  {
    String error = "";

    // The id is generated here while the name n comes from the caller. Every create method below
    // repeats this build, change, check and register pattern with its own id prefix.
    String id = "mp" + "#" + Identifier.nextSuffix(lastidsuffixs);

    MassPoint mp = new MassPoint(this);

    error = mp.change(id, n, bct, m, k, pcc, px, py, vx, vy, ax, tctx, tcty, gr, nd);

    if (!isError(error))
    {
      mpcln.add(mp);

      finishCreationAndUpdate(mp);
    }

    return error;
  }

  public synchronized String createTranslationalSpring(String n, int sct, String k, SpringFunction sf, MassPoint mas,
      MassPoint mae, int rl)
  {
    String error = "";

    String id = "ts" + "#" + Identifier.nextSuffix(lastidsuffixs);

    TranslationalSpring ts = new TranslationalSpring(this);

    // The spring's two end points and its spring function are the caller's existing objects;
    // change receives them as given.
    error = ts.change(id, n, sct, k, sf, mas, mae, rl);

    if (!isError(error))
    {
      tscln.add(ts);

      finishCreationAndUpdate(ts);
    }

    return error;
  }

  public synchronized String createRotationalSpring(String n, int rct, String k, SpringFunction sf, TranslationalSpring tsa,
      TranslationalSpring tse, int trssa, int trsse)
  {
    String error = "";

    String id = "rs" + "#" + Identifier.nextSuffix(lastidsuffixs);

    RotationalSpring rs = new RotationalSpring(this);

    error = rs.change(id, n, rct, k, sf, tsa, tse, trssa, trsse);

    if (!isError(error))
    {
      rscln.add(rs);

      finishCreationAndUpdate(rs);
    }

    return error;
  }

  public synchronized String createForce(String n, int fct, String fr, String fphi, MassPoint mp, TranslationalSpring ts, int rl,
      int pl)
  {
    String error = "";

    String id = "f" + "#" + Identifier.nextSuffix(lastidsuffixs);

    Force f = new Force(this);

    error = f.change(id, n, fct, fr, fphi, mp, ts, rl, pl);

    if (!isError(error))
    {
      forcecln.add(f);

      finishCreationAndUpdate(f);
    }

    return error;
  }

  public synchronized String createAcceleration(String n, int act, String ax, String ay, TranslationalSpring ts, int rl, int pl)
  {
    String error = "";

    String id = "a" + "#" + Identifier.nextSuffix(lastidsuffixs);

    Acceleration a = new Acceleration(this);

    error = a.change(id, n, act, ax, ay, ts, rl, pl);

    if (!isError(error))
    {
      accelerationcln.add(a);

      finishCreationAndUpdate(a);
    }

    return error;
  }

  public synchronized String createGround(String n, int gct, String x1, String y1, String y2)
  {
    String error = "";

    String id = "g" + "#" + Identifier.nextSuffix(lastidsuffixs);

    Ground g = new Ground(this);

    error = g.change(id, n, gct, x1, y1, y2);

    if (!isError(error))
    {
      groundcln.add(g);

      finishCreationAndUpdate(g);
    }

    return error;
  }

  public synchronized String createSpringFunction(String n, int sfct, String r, int shi)
  {
    String error = "";

    String id = "sf" + "#" + Identifier.nextSuffix(lastidsuffixs);

    SpringFunction sf = new SpringFunction(this);

    error = sf.change(id, n, sfct, r, shi);

    if (!isError(error))
    {
      sfcln.add(sf);

      finishCreationAndUpdate(sf);
    }

    return error;
  }

  public synchronized String createBrittleSpringFunction(String n, int sfct, String r, String a, int shi1,
      int shi2)
  {
    String error = "";

    // Each spring function variant has its own id prefix, so getEquivalentModelComponentIdPrefix
    // can tell a selection of one variant from a mixed one.
    String id = "bsf" + "#" + Identifier.nextSuffix(lastidsuffixs);

    BrittleSpringFunction sf = new BrittleSpringFunction(this);

    error = sf.change(id, n, sfct, r, a, shi1, shi2);

    if (!isError(error))
    {
      sfcln.add(sf);

      finishCreationAndUpdate(sf);
    }

    return error;
  }

  public synchronized String createQuasibrittleSpringFunction(String n, int sfct, String r, String a, String ra, String pre,
      int shi1, int shi2)
  {
    String error = "";

    String id = "qsf" + "#" + Identifier.nextSuffix(lastidsuffixs);

    QuasibrittleSpringFunction sf = new QuasibrittleSpringFunction(this);

    error = sf.change(id, n, sfct, r, a, ra, pre, shi1, shi2);

    if (!isError(error))
    {
      sfcln.add(sf);

      finishCreationAndUpdate(sf);
    }

    return error;
  }

  public synchronized String createHyperbolicSpringFunction(String n, int sfct, String r, String s, int shi)
  {
    String error = "";

    String id = "hsf" + "#" + Identifier.nextSuffix(lastidsuffixs);

    HyperbolicSpringFunction sf = new HyperbolicSpringFunction(this);

    error = sf.change(id, n, sfct, r, s, shi);

    if (!isError(error))
    {
      sfcln.add(sf);

      finishCreationAndUpdate(sf);
    }

    return error;
  }

  // state

  public synchronized void updateState(double t)
  {
    // pocatecni podminky ruznych akci

    for (MassPoint mp : mpcln)
    {
      // The order of the passes matters. Actions are initialized and damping forces added first;
      // then springs, interactions, accelerations and forces update their state; then each
      // non-mass-point kind runs loadMassPoints; finally mass points compute their acceleration.
      mp.initializeActions();
    }

    // utlumovaci sily

    for (MassPoint mp : mpcln)
    {
      mp.addDampingForces();
    }

    // uprava vnejsich stavovych promennych sil

    for (TranslationalSpring ts : tscln)
    {
      ts.updateState();
    }

    for (RotationalSpring rs : rscln)
    {
      rs.updateState();
    }

    for (Interaction ia : iacln)
    {
      ia.updateState();
    }

    // nastaveni akci

    for (Acceleration a : accelerationcln)
    {
      a.updateState();
    }

    // pridani sil z akci

    for (Force f : forcecln)
    {
      f.updateState();
    }

    // nacteni hmotneho bodu

    for (TranslationalSpring ts : tscln)
    {
      ts.loadMassPoints();
    }

    for (RotationalSpring rs : rscln)
    {
      rs.loadMassPoints();
    }

    for (Interaction ia : iacln)
    {
      ia.loadMassPoints();
    }

    for (Acceleration a : accelerationcln)
    {
      a.loadMassPoints();
    }

    for (Ground g : groundcln)
    {
      g.loadMassPoints();
    }

    for (Force f : forcecln)
    {
      f.loadMassPoints();
    }

    for (MassPoint mp : mpcln)
    {
      // Runs last, after every other kind has finished both its updateState and loadMassPoints
      // passes for this evaluation.
      mp.updateAcceleration();
    }

  }

  /**
   * Performs one explicit Euler step. Old values are saved, each mass point advances by dt, and
   * updateState then evaluates the model at the t passed in.
   */
  public synchronized void stepEuler(double dt, double t)
  {
    // The mass points keep the saved copy on the axes their restraints skip.
    saveOldStateVariables();

    // krok

    for (MassPoint mp : mpcln)
    {
      mp.stepEuler(dt);
    }

    // stavove promenne

    updateState(t);
  }

  /**
   * Unlike stepEuler, no saveOldStateVariables call comes before the mass points step.
   */
  public synchronized void stepSpecialEuler(double dt, double t)
  {
    // krok

    for (MassPoint mp : mpcln)
    {
      mp.stepSpecialEuler(dt);
    }

    // stavove promenne

    updateState(t);
  }

  /**
   * Stores the current values of mass points and of both spring kinds. stepEuler and
   * stepRungeKutta call this before anything moves.
   */
  public synchronized void saveOldStateVariables()
  {
    // uschovat dana aktualni hodnota

    for (MassPoint mp : mpcln)
    {
      mp.saveOldStateVariables();
    }

    for (TranslationalSpring ts : tscln)
    {
      ts.saveOldStateVariables();
    }

    for (RotationalSpring rs : rscln)
    {
      rs.saveOldStateVariables();
    }
  }

  /**
   * Restores translational and rotational springs only, so mass points keep whatever the last step
   * wrote to them.
   */
  public synchronized void restoreOldStateVariables()
  {
    // obnovit dane aktualni hodnoty

    for (TranslationalSpring ts : tscln)
    {
      ts.restoreOldStateVariables();
    }

    for (RotationalSpring rs : rscln)
    {
      rs.restoreOldStateVariables();
    }
  }

  /**
   * Fourth-order Runge-Kutta. The four slopes come from evaluations at t, twice at t + dt/2 and at
   * t + dt, and are then combined with weight dt/6. For dt = 0.01, dt_2 = 0.005 and dt_6 is about
   * 0.001667.
   */
  public synchronized void stepRungeKutta(double dt, double t)
  {
    double dt_2 = dt / 2;

    double dt_6 = dt / 6;

    // Saved before the first trial state is set, so the springs can be put back after the three
    // trial evaluations.
    saveOldStateVariables();

    // h1: k1 a stavove promenne pro k2

    for (MassPoint mp : mpcln)
    {
      mp.saveK1();
    }

    for (MassPoint mp : mpcln)
    {
      mp.setStateVariablesForK2(dt_2);
    }

    // Each trial state is evaluated by updateState before the next slope is saved, so saveK2 reads
    // the state computed at the midpoint time.
    updateState(t + dt_2);

    // h1: k2 a stavove promenne pro k3

    for (MassPoint mp : mpcln)
    {
      mp.saveK2();
    }

    for (MassPoint mp : mpcln)
    {
      mp.setStateVariablesForK3(dt_2);
    }

    updateState(t + dt_2);

    // h2: k3 a stavove promenne pro k4

    for (MassPoint mp : mpcln)
    {
      mp.saveK3();
    }

    for (MassPoint mp : mpcln)
    {
      mp.setStateVariablesForK4(dt);
    }

    updateState(t + dt);

    // h4: k4 krok

    for (MassPoint mp : mpcln)
    {
      mp.saveK4();
    }

    for (MassPoint mp : mpcln)
    {
      // Combines the four saved slopes into the final step, with the dt/6 factor passed in here.
      mp.stepRungeKutta(dt_6);
    }

    // puvodni stav

    restoreOldStateVariables();

    // Re-evaluates the model at the original t after the springs have been restored.
    updateState(t);
  }

  // draw

  public synchronized void showSimulationState()
  {
    // Does nothing without a GUI, so the simulator can call it before registerGUI.
    if (gui != null)
    {
      gui.showSimulationState();

      gui.updateStateRowTime(simulator.getTime());
    }
  }

  public void showAlert(String message)
  {
    if (gui != null)
    {
      gui.showAlert(message);
    }
  }

  public synchronized void draw(Graphics2D g2)
  {
    // Draw order decides what appears on top: rotational springs first, then restraints,
    // translational springs, mass points, interactions, accelerations, grounds and forces, with
    // focus outlines last. The MASSPOINT switch hides both restraints and points. gui must be
    // registered.
    if (gui.isVisible(VisibilityDialog.ROTATIONALSPRING))
    {
      for (RotationalSpring rs : rscln)
      {
        rs.draw(g2);
      }
    }

    if (gui.isVisible(VisibilityDialog.MASSPOINT))
    {
      for (MassPoint mp : mpcln)
      {
        mp.drawRestraints(g2);
      }
    }

    if (gui.isVisible(VisibilityDialog.TRANSLATIONALSPRING))
    {
      for (TranslationalSpring ts : tscln)
      {
        ts.draw(g2);
      }
    }

    if (gui.isVisible(VisibilityDialog.MASSPOINT))
    {
      for (MassPoint mp : mpcln)
      {
        mp.draw(g2);
      }
    }

    if (gui.isVisible(VisibilityDialog.INTERACTION))
    {
      for (Interaction ia : iacln)
      {
        ia.draw(g2);
      }
    }

    if (gui.isVisible(VisibilityDialog.ACCELERATION))
    {
      for (Acceleration a : accelerationcln)
      {
        a.draw(g2);
      }
    }

    if (gui.isVisible(VisibilityDialog.GROUND))
    {
      for (Ground g : groundcln)
      {
        g.draw(g2);
      }
    }

    if (gui.isVisible(VisibilityDialog.FORCE))
    {
      for (Force f : forcecln)
      {
        f.draw(g2);
      }
    }

    // Focus outlines are drawn without a visibility check. getModelComponentOnFocus adds only
    // components that were visible when it ran.
    for (ModelComponent mc : focuscln)
    {
      mc.drawFocus(g2);
    }
  }

  // error

  public boolean isError(String error)
  {
    // Compares by content with GlobalSettings.NO_ERROR, so any other message counts as an error.
    return (!error.equals(noError()));
  }

  public String noError()
  {
    return GlobalSettings.NO_ERROR;
  }

  // initial state

  public synchronized void setInitialState()
  {
    // Components are reset first and the simulator restarts. setActualState then recomputes and
    // logs the reset state at the restarted time.
    for (ModelComponent mc : modelcomponentcln)
    {
      mc.setInitialState();
    }

    simulator.restart();

    setActualState();
  }

  public synchronized void setActualState()
  {
    updateModel();

    saveSimulationState(simulator.getTime());
  }

  public synchronized void setModelStateAsInitial()
  {
    // At time zero the current state already is the initial one, so nothing changes and the saved
    // flag is left alone.
    if (simulator.getTime() != 0)
    {
      for (ModelComponent mc : modelcomponentcln)
      {
        mc.setStateAsInitial();
      }

      gui.setSaved(false);
    }
  }

  // interrupt

  public void breakTime()
  {
    // Resets the solve button whenever the simulator stops. The GUI exits only if the exit flag
    // was set.
    gui.setSolveButton(false);

    if (exit)
    {
      gui.exit();
    }
  }

  // setters

  public void setExit(boolean exit)
  {
    this.exit = exit;
  }

  public void setStart(boolean start)
  {
    this.start = start;
  }

  public void setSimulatorSolving(boolean solving)
  {
    simulator.setSolving(solving);
  }

  public String getLanguageDictionary(String key)
  {
    // Requires a registered GUI; every dictionary lookup in this class goes through it.
    return gui.getLanguageDictionary(key);
  }

  // getters

  public int getMassPointsCount()
  {
    return mpcln.size();
  }

  public int getTranslationalSpringsCount()
  {
    return tscln.size();
  }

  public int getDOFs()
  {
    return dofi;
  }

  public ArrayList<MassPoint> getMassPointCollection()
  {
    // Returns the model's own list, not a copy, so changes made by the caller affect the model.
    return mpcln;
  }

  public ArrayList<SpringFunction> getSpringFunctionCollection()
  {
    return sfcln;
  }

  // simulator state

  public double getSimulatorTime()
  {
    return simulator.getTime();
  }

  public double getSimulatorTimeStep()
  {
    return simulator.getTimeStep();
  }

  public double getSimulatorTimeSpeed()
  {
    return simulator.getTimeSpeed();
  }

  public int getSimulatorFPS()
  {
    return simulator.getFPS();
  }

  public int getSimulatorMethod()
  {
    return simulator.getMethod();
  }

  // simulator actions

  public void simulatorTimeStepUp()
  {
    simulator.timeStepUp();
  }

  public void simulatorTimeStepDown()
  {
    simulator.timeStepDown();
  }

  public void simulatorTimeSpeedUp()
  {
    simulator.timeSpeedUp();
  }

  public void simulatorTimeSpeedDown()
  {
    simulator.timeSpeedDown();
  }

  public void simulatorFPSUp()
  {
    simulator.setFPSUp();
  }

  public void simulatorFPSDown()
  {
    simulator.setFPSDown();
  }

  public void setSimulatorMethod(int method)
  {
    simulator.setMethod(method);
  }

  public void setSimulationControlSpeedUpButtonsEnabled(boolean enable)
  {
    if (gui != null)
    {
      gui.setSimulationControlSpeedUpButtonsEnabled(enable);
    }
  }

  public void setSimulationControlSpeedDownButtonsEnabled(boolean enable)
  {
    if (gui != null)
    {
      gui.setSimulationControlSpeedDownButtonsEnabled(enable);
    }
  }

  public void setSimulationControlSpeedStatus(double factor, boolean setactual)
  {
    if (gui != null)
    {
      gui.setSimulationControlSpeedStatus(factor, setactual);
    }
  }

  // interrupt

  public void interruptSimulator()
  {
    simulator.interrupt();
  }

  // single step

  public void singleStep()
  {
    simulator.singleStep();
  }

  // states

  public boolean isSimulatorSolving()
  {
    return simulator.isSolving();
  }

  public boolean isSimulatorSpeedUpCapable()
  {
    return simulator.isSpeedUpCapable();
  }

  public boolean isSimulatorSpeedDownCapable()
  {
    return simulator.isSpeedDownCapable();
  }

  public boolean isDrawingPlaneSave()
  {
    return gui.isDrawingPlaneSave();
  }

  public void updateStateRowTime(double t)
  {
    gui.updateStateRowTime(t);
  }

  public String getStateFileNamePrefix()
  {
    return callattr.getStateFileNamePrefix();
  }

  public boolean isColorFunctionEnabled()
  {
    return gui.isColorFunctionEnabled();
  }

  public Color getColorFunctionValue(Spring s)
  {
    return gui.getColorFunctionValue(s);
  }

  // location

  public void getMassPointsCoordsExtrems(double[] x, double[] y)
  {
    // x and y need at least two slots: index 0 receives the minimum and index 1 the maximum. For
    // points (1, 5) and (3, -2), x becomes [1, 3] and y becomes [-2, 5]; with no mass points all
    // four are zero.
    if (getMassPointsCount() > 0)
    {
      Iterator<MassPoint> mpcli = mpcln.iterator();

      MassPoint mp = mpcli.next();

      x[0] = mp.getX();

      y[0] = mp.getY();

      x[1] = x[0];

      y[1] = y[0];

      while (mpcli.hasNext())
      {
        mp = mpcli.next();

        double xi = mp.getX();

        double yi = mp.getY();

        if (xi < x[0])
        {
          x[0] = xi;
        }

        if (xi > x[1])
        {
          x[1] = xi;
        }

        if (yi < y[0])
        {
          y[0] = yi;
        }

        if (yi > y[1])
        {
          y[1] = yi;
        }
      }
    }
    else
    {
      x[0] = 0;

      x[1] = 0;

      y[0] = 0;

      y[1] = 0;
    }
  }

  // focus

  // visibility

  public boolean isModelComponentVisible(ModelComponent mc)
  {
    // Visibility is looked up by the runtime class name, so a subclass such as
    // BrittleSpringFunction is checked under its own name.
    return gui.isVisible(mc.getClass().getName());
  }

  // on focus

  public ModelComponent getModelComponentOnFocus(double x, double y, int sx, int sy, double pw, boolean select)
  {
    // Collects every visible component under the position into focuscln. Only the first hit in
    // modelcomponentcln order gets the select flag and is returned; the result is null when
    // nothing is hit.
    boolean focus = false;

    ModelComponent modelcomponent = null;

    // The previous focus set is discarded on every call, so focus reflects only this position.
    focuscln.clear();

    for (ModelComponent mc : modelcomponentcln)
    {
      if (isModelComponentVisible(mc) && mc.isOnFocus(x, y, sx, sy, pw))
      {
        if (!focus)
        {
          modelcomponent = mc;

          modelcomponent.setSelected(select);
        }

        focuscln.add(mc);

        focus = true;
      }
    }

    return modelcomponent;
  }

  public ModelComponent selectAnotherModelComponentOnFocus()
  {
    // Cycles selection through focuscln. With focus [A, B, C] and A selected, A is cleared and B
    // is selected and returned. With C selected, A and B are passed over, C is cleared and null is
    // returned. With none selected, A is selected, so repeated calls go A, B, C, null, A.
    boolean topselected = false;

    boolean selected = false;

    ModelComponent modelcomponent = null;

    if (getSelectedModelComponentCount(focuscln) == 0)
    {
      topselected = true;
    }

    for (ModelComponent mc : focuscln)
    {
      if (mc.isSelected())
      {
        if (!topselected)
        {
          topselected = true;
        }

        mc.setSelected(false);
      }
      else
      {
        if (topselected && !selected)
        {
          selected = true;

          modelcomponent = mc;

          modelcomponent.setSelected(true);
        }
      }
    }

    return modelcomponent;
  }

  public ArrayList<ModelComponent> getSelectedModelComponents()
  {
    ArrayList<ModelComponent> collection = new ArrayList<ModelComponent>();

    for (ModelComponent mc : modelcomponentcln)
    {
      if (mc.isSelected())
      {
        collection.add(mc);
      }
    }

    return collection;
  }

  public int getSelectedModelComponentCount(ArrayList<ModelComponent> collection)
  {
    int selectedcount = 0;

    for (ModelComponent mc : collection)
    {
      if (mc.isSelected())
      {
        ++selectedcount;
      }
    }

    return selectedcount;
  }

  public void selectSpringFunction(SpringFunction sf)
  {
    gui.selectSpringFunction(sf);
  }

  // counting

  public int getSelectedModelComponentCount()
  {
    return getSelectedModelComponentCount(modelcomponentcln);
  }

  public int getFocusedModelComponentCount()
  {
    return focuscln.size();
  }

  public int getFocusedModelComponentIndex(ModelComponent mco)
  {
    // Gives a one-based position in focuscln, using the last match if a component appears more
    // than once. It returns 0 when the component is not focused.
    int focusindex = 0;

    int i = 1;

    for (ModelComponent mc : focuscln)
    {
      if (mc.equals(mco))
      {
        focusindex = i;
      }

      ++i;
    }

    return focusindex;
  }

  // selection

  public void setModelComponentsSelection(boolean select)
  {
    for (ModelComponent mc : modelcomponentcln)
    {
      mc.setSelected(select);
    }
  }

  // delete

  public synchronized void deleteUndependent(boolean show)
  {
    // Deletes the selected components that no other component lists as a dependency. When show is
    // true, at most one alert is shown for the selected components that are kept.
    boolean message = false;

    ArrayList<ModelComponent> dependentcollection = new ArrayList<ModelComponent>();

    ArrayList<ModelComponent> deletecollection = new ArrayList<ModelComponent>();

    // Gathers every component that any component's addDependentModelComponent adds to the list;
    // selected components found there are not deleted.
    for (ModelComponent mc : modelcomponentcln)
    {
      mc.addDependentModelComponent(dependentcollection);
    }

    for (ModelComponent mc : modelcomponentcln)
    {
      if (mc.isSelected())
      {
        if (!dependentcollection.contains(mc))
        {
          deletecollection.add(mc);
        }
        else
        {
          if (!message && show)
          {
            gui.showAlert(getLanguageDictionary("ERROR_CANNOT_DELETE_DEPENDENT_OBJECT"));

            message = true;
          }
        }
      }
    }

    // The saved flag changes only when something was actually removed.
    if (!deletecollection.isEmpty())
    {
      delete(deletecollection);

      gui.setSaved(false);
    }
  }

  public synchronized void delete()
  {
    // Runs three passes. Each pass recomputes dependencies, so a component held only by one
    // removed in the previous pass can go in the next. The alert is allowed only in the third
    // pass, for whatever is still blocked then.
    for (int i = 0; i < 3; ++i)
    {
      deleteUndependent(i == 2);
    }

    // Picks the next focused component after deletion. The pick can be null when focus is empty or
    // the cycle wraps.
    gui.modelComponentPicked(selectAnotherModelComponentOnFocus(), false);

    updateModelAndResetObjectInput();
  }

  public synchronized void delete(ArrayList<ModelComponent> deletecollection)
  {
    // Each removed component is in the general list and in one typed list, so every typed list is
    // cleaned; focuscln too, so draw does not outline deleted components.
    modelcomponentcln.removeAll(deletecollection);

    mpcln.removeAll(deletecollection);

    tscln.removeAll(deletecollection);

    rscln.removeAll(deletecollection);

    iacln.removeAll(deletecollection);

    accelerationcln.removeAll(deletecollection);

    groundcln.removeAll(deletecollection);

    forcecln.removeAll(deletecollection);

    sfcln.removeAll(deletecollection);

    focuscln.removeAll(deletecollection);
  }

  // selection

  public void selectModelComponentByBox(int sx, int sy, int sw, int sh, double x1, double x2, double y1, double y2,
      boolean control)
  {
    // Switches the spring function organizer to multiple mode before any component applies the
    // box, so several functions can end up selected.
    gui.setSpringFunctionOrganizerMultipleMode(true);

    for (ModelComponent mc : modelcomponentcln)
    {
      if (isModelComponentVisible(mc))
      {
        mc.selectByBox(sx, sy, sw, sh, x1, x2, y1, y2, control);
      }
    }
  }

  // identification

  public String getEquivalentModelComponentIdPrefix(ArrayList<ModelComponent> equicln)
  {
    // equicln must hold at least one element, because the first next() is not guarded. The common
    // id prefix is returned; one differing prefix makes it empty and ends the loop early.
    Iterator<ModelComponent> i = equicln.iterator();

    String idprefix = Identifier.getPrefix(i.next().getId());

    while (i.hasNext() && idprefix.length() > 0)
    {
      if (!Identifier.getPrefix(i.next().getId()).equals(idprefix))
      {
        idprefix = "";
      }
    }

    return idprefix;
  }

  // change

  public synchronized void change()
  {
    ArrayList<ModelComponent> equicln = getSelectedModelComponents();

    String equiprefix = getEquivalentModelComponentIdPrefix(equicln);

    // The dialog receives the common prefix, which is empty for a mixed selection, together with
    // the selected components.
    gui.showChangeDialog(equiprefix, equicln);
  }

  public synchronized void finishChanging(ArrayList<ModelComponent> equimcln)
  {
    // Recomputes the model first, so each changed component's state record reflects its new
    // values.
    updateModel();

    for (ModelComponent mc : equimcln)
    {
      mc.saveState(simulator.getTime());
    }

    if (gui != null)
    {
      gui.repaintDrawingPlane();

      gui.setSaved(false);
    }
  }

  public synchronized String changeGeneral(ArrayList<ModelComponent> equimcln, String n, int ca)
  {
    // Returns noError regardless of what the components do with the new name and value.
    for (ModelComponent mc : equimcln)
    {
      mc.change(n, ca);
    }

    finishChanging(equimcln);

    return noError();
  }

  public synchronized String changeMassPoint(ArrayList<ModelComponent> equimcln, String n, int bct, String m, String k, String pcc,
      String px, String py, String vx, String vy, String ax, int tctx, int tcty, int gr, int nd)
  {
    String error = noError();

    // Each element is cast to MassPoint, so the list must hold only mass points. The returned
    // error is the one from the last element, and finishChanging runs only if that one succeeded.
    for (ModelComponent mc : equimcln)
    {
      MassPoint mp = (MassPoint) mc;

      error = mp.change(n, bct, m, k, pcc, px, py, vx, vy, ax, tctx, tcty, gr, nd);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeTranslationalSpring(ArrayList<ModelComponent> equimcln, String n, int sct, String k, SpringFunction sf,
      int rl)
  {
    String error = noError();

    // The same rule applies here and in every change method below: all elements are changed, but
    // only the last result decides the return value and the refresh.
    for (ModelComponent mc : equimcln)
    {
      TranslationalSpring ts = (TranslationalSpring) mc;

      error = ts.change(n, sct, k, sf, null, null, rl);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeRotationalSpring(ArrayList<ModelComponent> equimcln, String n, int rct, String k, SpringFunction sf,
      int trssa, int trsse)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      RotationalSpring rs = (RotationalSpring) mc;

      error = rs.change(n, rct, k, sf, null, null, trssa, trsse);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeForce(ArrayList<ModelComponent> equimcln, String n, int fct, String fr, String fphi, int rl,
      int pl)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      Force f = (Force) mc;

      error = f.change(n, fct, fr, fphi, null, null, rl, pl);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeAcceleration(ArrayList<ModelComponent> equimcln, String n, int act, String ax, String ay, int rl,
      int pl)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      Acceleration a = (Acceleration) mc;

      error = a.change(n, act, ax, ay, null, rl, pl);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeGround(ArrayList<ModelComponent> equimcln, String n, int gct, String x1, String y1, String y2)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      Ground g = (Ground) mc;

      error = g.change(n, gct, x1, y1, y2);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeSpringFunction(ArrayList<ModelComponent> equimcln, String n, int sfct, String r, int shi)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      // The cast also accepts the three variant classes, since all of them are stored in a
      // SpringFunction list.
      SpringFunction sf = (SpringFunction) mc;

      error = sf.change(n, sfct, r, shi);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeBrittleSpringFunction(ArrayList<ModelComponent> equimcln, String n, int sfct, String r, String a,
      int shi1, int shi2)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      BrittleSpringFunction sf = (BrittleSpringFunction) mc;

      error = sf.change(n, sfct, r, a, shi1, shi2);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeQuasibrittleSpringFunction(ArrayList<ModelComponent> equimcln, String n, int sfct, String r,
      String a, String ra, String pre, int shi1, int shi2)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      QuasibrittleSpringFunction sf = (QuasibrittleSpringFunction) mc;

      error = sf.change(n, sfct, r, a, ra, pre, shi1, shi2);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public synchronized String changeHyperbolicSpringFunction(ArrayList<ModelComponent> equimcln, String n, int sfct, String r, String s,
      int shi)
  {
    String error = noError();

    for (ModelComponent mc : equimcln)
    {
      HyperbolicSpringFunction sf = (HyperbolicSpringFunction) mc;

      error = sf.change(n, sfct, r, s, shi);
    }

    if (!isError(error))
    {
      finishChanging(equimcln);
    }

    return error;
  }

  public boolean isUniqueId(String id)
  {
    // Returns true when no component has this id, which includes the case of an empty model. The
    // scan stops at the first match.
    boolean found = false;

    ModelComponent mc = null;

    Iterator<ModelComponent> modelcomponentcli = modelcomponentcln.iterator();

    while (modelcomponentcli.hasNext() && !found)
    {
      mc = modelcomponentcli.next();

      found = id.equals(mc.getId());
    }

    return (!found);
  }

  public MassPoint getMassPoint(String id)
  {
    boolean found = false;

    MassPoint mp = null;

    Iterator<MassPoint> mpcli = mpcln.iterator();

    while (mpcli.hasNext() && !found)
    {
      mp = mpcli.next();

      found = id.equals(mp.getId());
    }

    // mp still holds the last element examined, so it is cleared when the scan ends without a
    // match. getSpringFunction and getTranslationalSpring follow the same pattern.
    if (!found)
    {
      mp = null;
    }

    return mp;
  }

  public SpringFunction getSpringFunction(String id)
  {
    boolean found = false;

    SpringFunction sf = null;

    Iterator<SpringFunction> sfcli = sfcln.iterator();

    while (sfcli.hasNext() && !found)
    {
      sf = sfcli.next();

      found = id.equals(sf.getId());
    }

    if (!found)
    {
      sf = null;
    }

    return sf;
  }

  public TranslationalSpring getTranslationalSpring(String id)
  {
    boolean found = false;

    TranslationalSpring ts = null;

    Iterator<TranslationalSpring> tscli = tscln.iterator();

    while (tscli.hasNext() && !found)
    {
      ts = tscli.next();

      found = id.equals(ts.getId());
    }

    if (!found)
    {
      ts = null;
    }

    return ts;
  }

  // save eps

  public synchronized boolean saveEPS(String epsfilename)
  {
    boolean iserror = false;

    try
    {
      FileWriter fw = new FileWriter(epsfilename);

      EPSPrintWriter epspw = new EPSPrintWriter(fw, "FyDiK2D v" + HiddenText.getVersion());

      // The EPS header takes the drawing plane's origin and size from the GUI, so a GUI must be
      // registered.
      epspw.writeHead(gui.getDrawingPlaneX0(), gui.getDrawingPlaneY0(), gui.getDrawingPlaneSizeX(), gui.getDrawingPlaneSizeY());

      // data

      writeEPSData(epspw);

      epspw.writeHeel();

      epspw.close();

      // As in saveModelFile, checkError after close turns a recorded write failure into the catch
      // path. This failure does not change the saved flag.
      if (epspw.checkError())
      {
        throw new IOException();
      }
    }
    catch (IOException e)
    {
      iserror = true;

      if (gui != null)
      {
        gui.showAlert(getLanguageDictionary("ERROR_CANNOT_WRITE_DATA_TO_EPS_FILE"));
      }
    }

    return iserror;
  }

  public void writeEPSData(EPSPrintWriter epspw)
  {
    // Writes only restraints, mass points, translational springs and forces, in that order. The
    // visibility switches that draw applies are not used here.
    for (MassPoint mp : mpcln)
    {
      mp.drawRestraints(epspw);
    }

    for (MassPoint mp : mpcln)
    {
      mp.draw(epspw);
    }

    for (TranslationalSpring ts : tscln)
    {
      ts.draw(epspw);
    }

    for (Force f : forcecln)
    {
      f.draw(epspw);
    }
  }

  public void registerGUI(GUI gui)
  {
    // Until this runs, gui is null. Methods with a null check then skip GUI work, while draw,
    // delete, change, deleteAll and dictionary lookups need the GUI to be registered.
    this.gui = gui;
  }
}
