/*
 * Base AWT dialog for editing model component attributes, with three column panels (descriptions,
 * labels, inputs) in the centre and a status field plus Apply, Help and Close buttons below. The
 * constructor adds the name and save-state rows first, then calls initSpecificCentralPanel, so
 * rows added by an override follow them. Button clicks go through actionPerformed: Apply calls
 * apply(), Close and the window's close box both call hideDialog, and Help shows or hides the
 * description column. Results are reported in the status field by errorReport.
 */
package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ModelDialog extends GUIDialog implements WindowListener, ActionListener {

    Panel center_pn;
    Panel south_pn;
    /**
     * The description, label and input panels are parallel columns: the i-th entry of each belongs
     * to the same attribute, so every row must be added to all three.
     */
    Panel center_descrip_pn;
    Panel center_label_pn;
    Panel center_input_pn;
    Panel south_status_pn;
    Panel south_button_pn;
    TextField namestf;
    Choice savestatech;
    TextField statustf;
    Button applybn;
    Button helpbn;
    Button closebn;

    ModelDialog(GUI gui, boolean modal) {
        super(gui, "DIALOG_MODEL", modal);
        setLayout(new BorderLayout());
        setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL);
        addWindowListener(this);
        setResizable(false);
        //initilaliing panels
        center_pn = new Panel(new FlowLayout());
        south_pn = new Panel(new BorderLayout());
        center_descrip_pn = new Panel(new GridLayout(0, 1, 0, 2));
        center_label_pn = new Panel(new GridLayout(0, 1, 0, 2));
        center_input_pn = new Panel(new GridLayout(0, 1, 0, 2));
        // Descriptions start hidden and are only shown when the Help button toggles them.
        center_descrip_pn.setVisible(false);
        south_status_pn = new Panel(new FlowLayout());
        south_button_pn = new Panel(new FlowLayout(FlowLayout.LEFT));
        //creating central panel
        initGeneralCentralPanel();
        // This call runs from the constructor, before statustf and the buttons are created and
        // before any subclass field initialisers run, so an override must not use those fields.
        initSpecificCentralPanel();
        //creating components
        statustf = new TextField(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"), GlobalSettings.TEXTFIELD_STATUS_SIZE);
        applybn = new Button(getLanguageDictionary("BUTTON_APPLY"));
        helpbn = new Button(getLanguageDictionary("BUTTON_HELP"));
        closebn = new Button(getLanguageDictionary("BUTTON_CLOSE"));
        //setting listeners and editables
        statustf.setEditable(false);
        applybn.addActionListener(this);
        helpbn.addActionListener(this);
        closebn.addActionListener(this);
        //adding components and panels
        south_pn.add(south_status_pn, BorderLayout.NORTH);
        south_pn.add(south_button_pn, BorderLayout.SOUTH);
        south_status_pn.add(new Label(getLanguageDictionary("LABEL_STATUS"), Label.RIGHT));
        south_status_pn.add(statustf);
        south_button_pn.add(applybn);
        // Empty labels act as spacers between the buttons in the left-aligned flow.
        south_button_pn.add(new Label("")); //void space between buttons
        south_button_pn.add(helpbn);
        south_button_pn.add(new Label(""));
        south_button_pn.add(closebn);
        add(center_pn, BorderLayout.CENTER);
        add(south_pn, BorderLayout.SOUTH);
        //final adjustment
        pack();
        setLocationRelativeTo(null); //location of this component set to the center of the screen
    }

    public void initSpecificCentralPanel() {
    }

    /**
     * All three grid layouts get the same row count so the columns stay aligned row by row.
     */
    public void setCentralPanelRows(int rows) {
        ((GridLayout) center_descrip_pn.getLayout()).setRows(rows);
        ((GridLayout) center_label_pn.getLayout()).setRows(rows);
        ((GridLayout) center_input_pn.getLayout()).setRows(rows);
    }

    /**
     * Item 0 means false and item 1 means true, the order that toItemIndex produces.
     */
    public void setChoiceItems(Choice choice) {
        choice.add(getLanguageDictionary("TEXT_FALSE"));
        choice.add(getLanguageDictionary("TEXT_TRUE"));
    }

    public void initGeneralCentralPanel() {
        //creatinbg input fields
        namestf = new TextField("", GlobalSettings.TEXTFIELD_INPUT_SIZE);
        savestatech = new Choice();
        setChoiceItems(savestatech); //savestatech asettings depends on method setChoiceItems
        //adding panels
        //insets are not given
        center_pn.add(center_descrip_pn);
        center_pn.add(center_label_pn);
        center_pn.add(center_input_pn);
        //add components
        //name
        center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_NAME_DESCRIPTION")));
        center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_NAME"), Label.RIGHT));
        center_input_pn.add(namestf);
        //save state
        center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_SAVE_STATE_DESCRIPTION")));
        center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_SAVE_STATE"), Label.RIGHT));
        center_input_pn.add(savestatech);
    }

    public void modelComponentPicked(ModelComponent modelcomponent, boolean control) {
    }

    public void resetModelComponentInput() {
    }

    /**
     * Input is reset before dispose() so the dialog does not keep the previously picked
     * components.
     */
    public void hideDialog() {
        resetModelComponentInput();
        dispose();
    }

    public void apply() {
    }

    public void freeScreenPicked(double xw, double yw, int xs, int ys, boolean control) {
        // A free click on the screen applies the input only while the dialog is shown and only
        // when control is true.
        if (isVisible()) {
            if (control) {
                apply();
            }
        }
    }

    /**
     * Show the same value 'various' in choice as in the proper list which is prepared before call of this method
     *
     * @param choice Choice
     * @param choiceInt int
     * @param isCommon boolean
     */
    public void setChoiceAttribute(Choice choice, int choiceInt, boolean isCommon) {
        // choiceInt is used only for a common value; otherwise the last item is selected whatever
        // choiceInt is.
        if (!isCommon) {
            choice.select(choice.getItemCount() - 1); //the last item is 'various'
        } else {
            choice.select(choiceInt);
        }
    }

    /**
     * Fills textField by the value of textFieldString
     *
     * @param textField TextField
     * @param textFieldString String
     * @param isCommon boolean
     */
    public void setTextFieldAttribute(TextField textField, String textFieldString, boolean isCommon) {
        if (isCommon) {
            textField.setText(textFieldString);
        } else {
            textField.setText(getLanguageDictionary("TEXT_VARIOUS"));
        }
    }

    /**
     * Replace text in namestf by a new generated name using NameGenerator.nextName
     */
    public void nextName() {
        // For example, "mp9" becomes "mp10" and "mass" becomes "mass1", because trailing digits
        // are incremented with carry and a name with no trailing digit gets "1" appended.
        namestf.setText(NameGenerator.nextName(namestf.getText()));
    }

    /**
     * Maps false to item 0 and true to item 1, matching the item order added by setChoiceItems.
     */
    public int toItemIndex(boolean b) {
        if (!b) {
            return 0;
        } else {
            return 1;
        }
    }

    public void errorReport(String errorstring) {
        // Any string other than GlobalSettings.NO_ERROR is shown as the error text on the bad
        // colour.
        if (errorstring.equals(GlobalSettings.NO_ERROR)) {
            statustf.setBackground(GlobalSettings.STATUS_COLOR_GOOD);
            statustf.setText(getLanguageDictionary("STATUS_SUCCEED"));
        } else {
            statustf.setBackground(GlobalSettings.STATUS_COLOR_BAD);
            statustf.setText(errorstring);
        }
    }

    public void actionPerformed(ActionEvent e) {
        //reseting status bar to neutral color and text
        statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
        statustf.setText(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"));
        //dealing with action
        if (e.getSource().equals(applybn)) {
            apply();
        } else if (e.getSource().equals(closebn)) {
            hideDialog();
        } else if (e.getSource().equals(helpbn)) {
            if (center_descrip_pn.isVisible() == true) {
                center_descrip_pn.setVisible(false);
                helpbn.setLabel(getLanguageDictionary("BUTTON_HELP"));
            } else {
                center_descrip_pn.setVisible(true);
                helpbn.setLabel(getLanguageDictionary("BUTTON_HIDE"));
            }
            // The dialog is repacked because showing or hiding the description column changes its
            // width.
            pack();
        }
    }

    public void windowClosing(WindowEvent we) {
        // Closing the window goes through the same hideDialog path as the Close button, so the
        // picked input is reset there too.
        hideDialog();
    }

    public void windowOpened(WindowEvent we) {
    }

    public void windowClosed(WindowEvent we) {
    }

    public void windowActivated(WindowEvent we) {
    }

    public void windowDeactivated(WindowEvent we) {
    }

    public void windowIconified(WindowEvent we) {
    }

    public void windowDeiconified(WindowEvent we) {
    }
}
