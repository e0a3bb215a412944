/*
 * Builds the dialog for adding a hyperbolic spring function from a stiffness and an exponent
 * entered as text, plus a relative option choice. apply passes these to the owning GUI, reports
 * the returned message, and advances the name only when it equals NO_ERROR. Nothing is picked on
 * screen.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

public class NewHyperbolicSpringFunctionDialog extends ModelDialog {
  TextField ks_tf, exps_tf;
  Choice relativech;

  NewHyperbolicSpringFunctionDialog(GUI _parent, boolean _modal) {
    super(_parent, _modal);
  }

  public void setTitle() {
    super.setTitle(getLanguageDictionary("DIALOG_NEW_HYPERBOLIC_SPRINGFUNCTION"));
  }

  public void initSpecificCentralPanel() {
    setTitle();
    namestf.setText("HSF1");
    // Each row adds one component to each of the description, label and input panels; the header
    // row pads the other two with empty labels.
    setCentralPanelRows(7);

    // physical attributes
    Label phyAtrLabel = new Label(getLanguageDictionary("LABEL_PHYSICAL_ATTRIBUTES"));
    ks_tf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    exps_tf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    relativech = new Choice();

    phyAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    // Items come from setChoiceItems; apply passes only the selected index.
    setChoiceItems( relativech );

    center_descrip_pn.add(phyAtrLabel);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    // "relative"
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_RELATIVE_DESCRIPTION")));
    // The 2 is Label.RIGHT, right-aligning the attribute name.
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_RELATIVE"), 2));
    center_input_pn.add(relativech);

    // stiffness
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_STIFFNESS_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_STIFFNESS"), 2));
    center_input_pn.add(ks_tf);

    // exponent
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_EXPONENT_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_EXPONENT"), 2));
    center_input_pn.add(exps_tf);
  }

  /**
   * Both fields are passed unparsed; the GUI's creation method returns GlobalSettings.NO_ERROR or
   * a message that errorReport shows.
   */
  public void apply() {
    GUI myParent = (GUI) getOwner();
    String information = myParent.createModelHyperbolicSpringFunction(
      namestf.getText(),
      savestatech.getSelectedIndex(),
      ks_tf.getText(),
      exps_tf.getText(),
      relativech.getSelectedIndex());
    errorReport(information);
    if (information.equals(GlobalSettings.NO_ERROR)) {
      nextName();
    }
  }
}
