/*
 * Builds the dialog for adding a brittle spring function. Stiffness and initial critical
 * displacement are entered as text, with two option choices for relative and elastic behaviour.
 * Nothing is picked on screen. apply passes the raw text and the selected choice indices to the
 * owning GUI, reports the returned message, and advances the name only on success.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

public class NewBrittleSpringFunctionDialog extends ModelDialog {
  /**
   * Raw text fields; parsing and validation happen in the GUI's creation method, not here.
   */
  TextField ks_tf, ucs_tf;
  Choice relativech, elasticch;

  NewBrittleSpringFunctionDialog(GUI _parent, boolean _modal) {
    super(_parent, _modal);
  }

  public void setTitle() {
    super.setTitle(getLanguageDictionary("DIALOG_NEW_BRITTLE_SPRINGFUNCTION"));
  }

  public void initSpecificCentralPanel() {
    setTitle();
    namestf.setText("BSF1");
    // Rows are filled in step across the description, label and input panels; header rows pad the
    // other two columns with empty labels.
    setCentralPanelRows(9);

    // physical attributes
    Label phyAtrLabel = new Label(getLanguageDictionary("LABEL_PHYSICAL_ATTRIBUTES"));
    ks_tf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    ucs_tf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    relativech = new Choice();

    // model attributes
    Label modAtrLabel = new Label(getLanguageDictionary("LABEL_MODEL_ATTRIBUTES"));
    elasticch = new Choice();

    phyAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    // Both choices get their items from setChoiceItems, and apply passes only the selected index
    // of each.
    setChoiceItems( relativech );
    modAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    setChoiceItems( elasticch );

    center_descrip_pn.add(phyAtrLabel);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    // "relative"
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_RELATIVE_DESCRIPTION")));
    // The 2 is Label.RIGHT, right-aligning the attribute name beside its input.
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_RELATIVE"), 2));
    center_input_pn.add(relativech);

    // stiffness
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_STIFFNESS_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_STIFFNESS"),2));
    center_input_pn.add(ks_tf);

    // initial critical displacement
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_INIT_CRITICAL_DISPLACEMENT_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_INIT_CRITICAL_DISPLACEMENT"),2));
    center_input_pn.add(ucs_tf);

    // model attributes
    center_descrip_pn.add(modAtrLabel);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    // elasticity
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_ELASTIC_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_ELASTIC"), 2));
    center_input_pn.add(elasticch);
  }

  public void apply() {
    GUI myParent = (GUI) getOwner();
    // The returned string is either GlobalSettings.NO_ERROR or a message that errorReport shows;
    // only the first case advances the name.
    String information = myParent.createModelBrittleSpringFunction(
      namestf.getText(),
      savestatech.getSelectedIndex(),
      ks_tf.getText(),
      ucs_tf.getText(),
      relativech.getSelectedIndex(),
      elasticch.getSelectedIndex());
    errorReport(information);
    if (information.equals(GlobalSettings.NO_ERROR)) {
      nextName();
    }
  }
}
