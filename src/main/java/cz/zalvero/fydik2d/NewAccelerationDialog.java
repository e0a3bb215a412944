/*
 * Builds the dialog for adding an acceleration to the model. The central panel collects magnitude
 * and angle as text, an angle unit, a follower option and, in follower mode, a translational
 * spring picked on screen. Picks arrive through modelComponentPicked, which stores the spring in
 * ts1. apply checks that choice with checkModelComponents, hands the raw text and choice indices
 * to the owning GUI for creation, and reports the returned message. On success it advances the
 * name and clears the spring.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

public class NewAccelerationDialog extends ModelDialog {
  /**
   * Size and angle hold raw text that the GUI parses on apply; namests1tf only displays the picked
   * spring's name.
   */
  TextField sizedtf, angledtf, namests1tf;
  /**
   * Spring picked in follower mode; null until a spring is picked, and set back to null after a
   * successful apply or a reset.
   */
  TranslationalSpring ts1;
  Choice angleunitch, followerch;

  NewAccelerationDialog(GUI _parent, boolean _modal) {
    super(_parent, _modal);
  }

  public void setTitle() {
    super.setTitle(getLanguageDictionary("DIALOG_NEW_ACCELERATION"));
  }

  public void initSpecificCentralPanel() {
    setTitle();
    namestf.setText("A1");
    // Each row below adds exactly one component to each of the description, label and input
    // panels, so the three columns stay aligned row by row.
    setCentralPanelRows(11);

    // basic attributes
    sizedtf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    angledtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    namests1tf = new TextField("", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    angleunitch = new Choice();
    followerch = new Choice();

    Label phyAtrLabel = new Label(getLanguageDictionary(
      "LABEL_PHYSICAL_ATTRIBUTES"));
    Label modAtrLabel = new Label(getLanguageDictionary(
      "LABEL_MODEL_ATTRIBUTES"));
    Label inputOptionsLabel = new Label(getLanguageDictionary(
      "LABEL_INPUT_OPTIONS"));

    // Read-only because the spring can only be set by picking it on screen, which keeps this field
    // in step with ts1.
    namests1tf.setEditable(false);
    phyAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    modAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    inputOptionsLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    // Pressing Enter in these fields is routed to this dialog's action handler.
    namestf.addActionListener(this);
    sizedtf.addActionListener(this);
    angledtf.addActionListener(this);
    // Item order fixes the index passed on apply: 0 radians, 1 degrees, 2 grads.
    angleunitch.add(getLanguageDictionary("CHOICE_UNITS_RAD"));
    angleunitch.add(getLanguageDictionary("CHOICE_UNITS_DEG"));
    angleunitch.add(getLanguageDictionary("CHOICE_UNITS_GRAD"));
    setChoiceItems( followerch );

    center_descrip_pn.add(phyAtrLabel);
    // Empty labels fill the other two columns of a section header row so the panels stay aligned.
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    // "size or r0
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_SIZE_DESCRIPTION")));
    // The 2 is Label.RIGHT, which right-aligns the attribute name next to its input.
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_SIZE"), 2));
    center_input_pn.add(sizedtf);

    // angle alpha
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_ANGLE_ALPHA_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_ANGLE_ALPHA"), 2));
    center_input_pn.add(angledtf);

    // model attributes
    center_descrip_pn.add(modAtrLabel);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    // attached linear spring
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_TS_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_TS"), 2));
    center_input_pn.add(namests1tf);

    // input options
    center_descrip_pn.add(inputOptionsLabel);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    // angle units
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_ANGLE_UNITS_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_ANGLE_UNITS"), 2));
    center_input_pn.add(angleunitch);

    // follower
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_FOLLOWER_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_FOLLOWER"), 2));
    center_input_pn.add(followerch);
  }

  /**
   * Acts only on a selected component while the dialog is shown. A spring is stored only when
   * follower mode is on; every other case just updates the status field. Example: picking a spring
   * with follower off leaves ts1 unchanged and shows the not-follower status.
   */
  public void modelComponentPicked(ModelComponent _mc, boolean shifted) {
    if (isVisible() && _mc.isSelected()) {
      // attached Translational Spring
      if (Identifier.isObjectId(_mc.getId(), "ts")) {
        if (isFollower()) {
          ts1 = (TranslationalSpring) _mc;
          namests1tf.setText(ts1.getName());
          statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
          statustf.setText(getLanguageDictionary("STATUS_SELECTED"));
        } else {
          statustf.setBackground(GlobalSettings.STATUS_COLOR_BAD);
          statustf.setText(getLanguageDictionary("STATUS_NOT_FOLLOWER"));
        }
      } else {
        statustf.setBackground(GlobalSettings.STATUS_COLOR_BAD);
        statustf.setText(getLanguageDictionary("STATUS_WRONG_OBJECT"));
      }
    }
  }

  /**
   * Follower mode is item index 1 of the choice that setChoiceItems fills.
   */
  public boolean isFollower() {
    return (followerch.getSelectedIndex() == 1);
  }

  /**
   * Validation runs first, so the GUI is never asked to build a follower acceleration without a
   * spring; a failed check goes straight to errorReport. ts1 is passed as it stands, whatever the
   * follower choice.
   */
  public void apply() {
    GUI myParent = (GUI) getOwner();
    String information = checkModelComponents();

    if (information.equals(GlobalSettings.NO_ERROR)) {
      information = myParent.createModelAcceleration(namestf.getText(),
                                                savestatech.getSelectedIndex(),
                                                sizedtf.getText(),
                                                angledtf.getText(),
                                                ts1,
                                                angleunitch.getSelectedIndex(),
                                                followerch.getSelectedIndex());
    }
    errorReport(information);

    // The name is advanced and the picked spring cleared only after a successful creation, so a
    // failed attempt keeps the user's inputs for a retry.
    if (information.equals(GlobalSettings.NO_ERROR)) {
      nextName();

      // initialize values
      ts1 = null;
      namests1tf.setText("");
    }
  }

  /**
   * Returns GlobalSettings.NO_ERROR or a localized message. A spring is required only in follower
   * mode, so a non-follower acceleration passes with ts1 null.
   */
  public String checkModelComponents() {
    String information;
    if (isFollower() && ts1 == null) {
      information = getLanguageDictionary("STATUS_MISSING_TS");
    } else {
      information = GlobalSettings.NO_ERROR;
    }
    return information;
  }

  /**
   * Drops the picked spring and its displayed name, and puts the status back to the neutral
   * prompt.
   */
  public void resetModelComponentInput() {
    ts1 = null;
    namests1tf.setText("");
    statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
    statustf.setText(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"));
  }
}
