package cz.zalvero.fydik2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Base of every model part: it holds identity, selection, colour and the per-component state file.
 */
public abstract class ModelComponent {

    private Model model; //wrapping model
    private String ids; //identification of this model component
    private String names; //name of this model component
    private boolean selectedb; //true when this component is selected
    private boolean savestateb; //true if state of this model component shoud be saved into state file
    private boolean saveerrorb; //true if during opening state file, error occured
    private Color color; //color of this model component
    private FileWriter statefw; //file writer used for writing state of this model component
    private PrintWriter statepw; //print writer used for writing state of this model component

    /**
     * Creates model component with predefined parent model only (id, name and save state are user defined later)
     *
     * @param model Model
     */
    ModelComponent(Model model) {
        this.model = model;
        this.ids = "";
        this.names = "";
        this.savestateb = false;
        this.selectedb = false;
        this.saveerrorb = false;
    }

    ModelComponent(Model model, String ids, String names, boolean savestateb) {
        this.model = model;
        this.ids = ids;
        this.names = names;
        this.savestateb = savestateb;
        this.selectedb = false;
        this.saveerrorb = false;
    }

    public void setStateAsInitial() {
        //in majority of componets, it is not necessary to reset intial state
    }

    public void addDependentModelComponent(ArrayList<ModelComponent> arraylist) {
    }

    public abstract boolean isOnFocus(double xw, double yw, int xs, int ys, double pw);

    /**
     * Returns true when this component is selected
     *
     * @return boolean
     */
    public boolean isSelected() {
        return selectedb;
    }

    public abstract void drawFocus(Graphics2D g2D);

    public abstract void setInitialState();

    public abstract void draw(Graphics2D gd);

    public abstract void selectByBox(int xs1, int ys1, int xs2, int ys2, double xw1, double yw1, double xw2, double yw2, boolean add);

    public abstract String getStateLabel();

    /**
     * Gets ID of this model component
     *
     * @return String
     */
    public String getId() {
        return ids;
    }

    /**
     * Gets name of this model component
     *
     * @return String
     */
    public String getName() {
        return names;
    }

    /**
     * Gets model to which this component belongs
     *
     * @return Model
     */
    public Model getModel() {
        return model;
    }

    /**
     * Gets value associated to the key in the language dictionary
     *
     * @param key String
     * @return String
     */
    public String getLanguageDictionary(String key) {
        return model.getLanguageDictionary(key);
    }

    public PrintWriter getStatePW() {
        return statepw;
    }

    /**
     * Sets ID of this model component
     *
     * @param ids String
     */
    public void setId(String ids) {
        this.ids = ids;
    }

    /**
     * Sets name of this model component
     *
     * @param names String
     */
    public void setName(String names) {
        this.names = names;
    }

    /**
     * Sets this component as selected or not selected
     *
     * @param selectedb boolean
     */
    public void setSelected(boolean selectedb) {
        this.selectedb = selectedb;
    }

    /**
     * Sets whether states should be saved
     *
     * @param savestateb boolean
     */
    public void setSaveState(boolean savestateb) {
        this.savestateb = savestateb;
    }

    /**
     * Returns true, if the argument is an error message string
     *
     * @param errorstring String
     * @return boolean
     */
    public boolean isError(String errorstring) {
        // Any string other than the NO_ERROR value counts as an error.
        return (!(errorstring.equals(noError())));
    }

    /**
     * Gets the string which means that no error occured
     *
     * @return String
     */
    public String noError() {
        return GlobalSettings.NO_ERROR;
    }

    /**
     * Saves current state to an external file.
     *
     * @param time double - current time
     */
    public void saveState(double time) {
        // This only opens the file with its header; subclasses write the rows.
        if (toSaveState()) {
            openStateFile();
        }
    }

    /**
     * Sets color of this model component
     *
     * @param color Color
     */
    public void setComponentColor(Color color) {
        this.color = color;
    }

    /**
     * Gets current color of this model component
     *
     * @return Color
     */
    public Color getComponentColor() {
        return color;
    }

    /**
     * Updates name and save state from arguments given
     *
     * @param namestring String
     * @param savestate int
     * @return String
     */
    public String change(String namestring, int savestate) {
        //namestring can be equal to singly dictionary string 'various', which means that all other components have the same value.
        //Therefore, if the argument is equivalent to the dictionary string, current name is unchanged.
        names = namestring.replace(getLanguageDictionary("TEXT_VARIOUS"), names);
        //the same applies to argument 'savestate'
        if (savestate < 2) {
            // savestate 0 and 1 mean false and true. A value of 2 or more keeps the current
            // setting, as the 'various' choice does.
            savestateb = (savestate == 1);
        }
        return noError();
    }

    /**
     * Calculates if the state of this model component should be saved
     *
     * @return boolean
     */
    public boolean toSaveState() {
        // Once opening the file has failed, saving stays off. Nothing in this class clears
        // saveerrorb.
        return (savestateb && (!saveerrorb));
    }

    public boolean isSaveState() {
        return savestateb;
    }

    public void openStateFile() {
        //label line is given by getStateLabel of the specific model component
        if (statepw == null) {
            try {
                // The file name is the model's prefix, then the id, then ".txt". FileWriter
                // without append empties an existing file.
                statefw = new FileWriter(model.getStateFileNamePrefix() + ids + ".txt");
                statepw = new PrintWriter(statefw);
                // The header is a line with the component name, then the column label line from
                // the subclass.
                statepw.println("ModelComponent" + "=" + names);
                statepw.println(getStateLabel());
            } catch (IOException e) {
                //if error occurs during generating state file, no more saving should be performed
                saveerrorb = true;
                model.showAlert(getLanguageDictionary("ERROR_WRITE_STATE_FILE"));
            }
        }
    }

    public void closeStateFile() {
        try {
            if (statefw != null) {
                statefw.close();
            }
        } catch (IOException e) {
            // A failed close is only printed; the fields below are cleared anyway.
            e.printStackTrace();
        }
        // With both writers cleared, the next openStateFile creates the file again and starts it
        // empty.
        statefw = null;
        statepw = null;
    }
}
