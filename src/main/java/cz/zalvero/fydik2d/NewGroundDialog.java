/*
 * Builds the dialog for adding a ground from a stiffness, a friction coefficient and a y value
 * entered as text. A click on free screen space fills the y value from the clicked model
 * coordinate. apply passes the text to the owning GUI and advances the name when the GUI returns
 * NO_ERROR.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.Label;
import java.awt.TextField;

public class NewGroundDialog extends ModelDialog {
  TextField ydtf, kdtf, cfdtf;

  NewGroundDialog(GUI _parent, boolean _modal) {
    super(_parent, _modal);
  }

  public void setTitle() {
    super.setTitle(getLanguageDictionary("DIALOG_NEW_GROUND"));
  }

  public void initSpecificCentralPanel() {
    setTitle();
    namestf.setText("G1");
    setCentralPanelRows(7);
    // All three fields start at "0"; parsing and validation are left to createModelGround.
    ydtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    kdtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    cfdtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
    Label phyAtrLabel = new Label(getLanguageDictionary(
      "LABEL_PHYSICAL_ATTRIBUTES"));
    center_descrip_pn.add(phyAtrLabel);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());

    phyAtrLabel.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    // stiffness
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_STIFFNESS_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_STIFFNESS"), 2));
    center_input_pn.add(kdtf);

    // friction coefficient
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_FRICTIONCOEF_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_FRICTIONCOEF"), 2));
    center_input_pn.add(cfdtf);

    //y value
    center_descrip_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_Y_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary(
      "ATTRIBUTE_Y"), 2));
    center_input_pn.add(ydtf);
  }

  /**
   * Only the model y coordinate is used; x and the mouse pixel position are ignored. A shifted
   * click also applies at once, creating the ground at that height in a single step.
   */
  public void freeScreenPicked(double _x, double _y,
                               int _mouseX, int _mouseY, boolean shifted) {
    if (isVisible()) {
      ydtf.setText(NumberUtilities.clearDouble(String.valueOf(_y), 8));
      if (shifted) {
        apply();
      }
    }
  }

  /**
   * Any result other than NO_ERROR leaves the name unchanged, so the user can correct the inputs
   * and apply again.
   */
  public void apply() {
    String information = ((GUI) getOwner()).createModelGround(namestf.getText(),
                         savestatech.getSelectedIndex(),
                         ydtf.getText(),
                         kdtf.getText(),
                         cfdtf.getText());
    errorReport(information);
    if (information.equals(GlobalSettings.NO_ERROR)) {
      nextName();
    }
  }
}
