/*
 * Builds the dialog for adding a force. Magnitude and angle are typed as text, an angle unit and
 * follower mode are chosen, and a mass point (plus a translational spring in follower mode) is
 * picked on screen. modelComponentPicked stores picks in mp1 and ts1. checkModelComponents always
 * requires the mass point and requires the spring only in follower mode. apply sends the text,
 * picks and choice indices to the owning GUI; on success the name advances and both picks and
 * their display fields are cleared.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

public class NewForceDialog extends ModelDialog {
  /**
   * namesmp1tf and namests1tf only show the names of the picked components; size and angle stay
   * raw text until the GUI parses them.
   */
  TextField sizedtf, angledtf, namesmp1tf, namests1tf;
  /**
   * Required mass point; null until picked, and again after a successful apply or a reset.
   */
  MassPoint mp1;
  /**
   * Spring used only in follower mode; it may stay null otherwise.
   */
  TranslationalSpring ts1;
  Choice angleunitch, followerch;

  NewForceDialog(GUI _parent, boolean _modal) {
    super(_parent, _modal);
  }

  public void setTitle() {
    super.setTitle(getLanguageDictionary("DIALOG_NEW_FORCE"));
  }

  public void initSpecificCentralPanel() {
    setTitle();
    namestf.setText("F1");
    // Each row adds one component to each of the description, label and input panels, so the three
    // columns stay aligned.
    setCentralPanelRows(12);

    // basic attributes
    sizedtf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    angledtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    namesmp1tf = new TextField("", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    namests1tf = new TextField("", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    angleunitch = new Choice();
    followerch = new Choice();

    Label phyAtrLabel = new Label(getLanguageDictionary(
      "LABEL_PHYSICAL_ATTRIBUTES"));
    Label modAtrLabel = new Label(getLanguageDictionary(
      "LABEL_MODEL_ATTRIBUTES"));
    Label inputOptionsLabel = new Label(getLanguageDictionary(
      "LABEL_INPUT_OPTIONS"));

    // Read-only, so the displayed names come only from on-screen picks and always match mp1 and
    // ts1.
    namesmp1tf.setEditable(false);
    namests1tf.setEditable(false);
    phyAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    modAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    inputOptionsLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    namestf.addActionListener(this);
    sizedtf.addActionListener(this);
    angledtf.addActionListener(this);
    // Item order fixes the index passed on apply: 0 radians, 1 degrees, 2 grads.
    angleunitch.add(getLanguageDictionary("CHOICE_UNITS_RAD"));
    angleunitch.add(getLanguageDictionary("CHOICE_UNITS_DEG"));
    angleunitch.add(getLanguageDictionary("CHOICE_UNITS_GRAD"));
    setChoiceItems( followerch );

    center_descrip_pn.add(phyAtrLabel);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    // size or r0
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_SIZE_DESCRIPTION")));
    // The 2 is Label.RIGHT, right-aligning the attribute name.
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

    // attached mass point
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_MP_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_MP"), 2));
    center_input_pn.add(namesmp1tf);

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
   * Reacts only while visible and only to selected components. A mass point is always accepted and
   * replaces any earlier one. A spring is accepted only in follower mode. Anything else just sets
   * the wrong-object status. Example: picking two mass points in turn leaves the second in mp1.
   */
  public void modelComponentPicked(ModelComponent _mc, boolean shifted) {
    if (isVisible() && _mc.isSelected()) {
      // attached Mass point
      if (Identifier.isObjectId(_mc.getId(), "mp")) {
        mp1 = (MassPoint) _mc;
        namesmp1tf.setText(mp1.getName());
        statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
        statustf.setText(getLanguageDictionary("STATUS_SELECTED"));
      // attached Translational Spring
      } else if (Identifier.isObjectId(_mc.getId(), "ts")) {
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
   * Follower mode is item index 1 of the choice filled by setChoiceItems.
   */
  public boolean isFollower() {
    return (followerch.getSelectedIndex() == 1);
  }

  /**
   * The check comes before creation, so this dialog never hands the GUI a null mass point; a
   * failed check goes straight to errorReport.
   */
  public void apply() {
    GUI myParent = (GUI) getOwner();
    String information = checkModelComponents();

    if (information.equals(GlobalSettings.NO_ERROR)) {
      information = myParent.createModelForce(namestf.getText(),
                                                savestatech.getSelectedIndex(),
                                                sizedtf.getText(),
                                                angledtf.getText(),
                                                mp1,
                                                ts1,
                                                angleunitch.getSelectedIndex(),
                                                followerch.getSelectedIndex());
    }
    errorReport(information);

    // Picks are cleared only on success, so after an error they stay in place for a corrected
    // retry.
    if (information.equals(GlobalSettings.NO_ERROR)) {
      nextName();

      // initialize variables
      mp1 = null;
      ts1 = null;
      namesmp1tf.setText("");
      namests1tf.setText("");
    }
  }

  /**
   * Checks run in order, so with neither component picked in follower mode the user sees the
   * missing mass point message first.
   */
  public String checkModelComponents() {
    String information;
    if (mp1 == null) {
      information = getLanguageDictionary("STATUS_MISSING_MP");
    } else if (isFollower() && ts1 == null) {
      information = getLanguageDictionary("STATUS_MISSING_TS");
    } else {
      information = GlobalSettings.NO_ERROR;
    }
    return information;
  }

  /**
   * Clears both picks and their displayed names and restores the neutral prompt.
   */
  public void resetModelComponentInput() {
    mp1 = null;
    ts1 = null;
    namesmp1tf.setText("");
    namests1tf.setText("");
    statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
    statustf.setText(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"));
  }
}
