/*
 * Collects the attributes of a new mass point (mass, three damping values, initial position and
 * velocity, and four restraint choices) and hands them to the owning GUI as raw text and choice
 * indices. The GUI builds the component and returns an error string. initSpecificCentralPanel
 * creates every input field and fills three parallel panels row by row, so it must run before
 * freeScreenPicked or apply touch those fields. freeScreenPicked copies a canvas click into the
 * initial position fields and can apply at once. apply reports the returned string and advances
 * the name only when it equals NO_ERROR.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

public class NewMassPointDialog extends ModelDialog {

	/**
	 * Mass input, paired below with the ATTRIBUTE_MASS label.
	 */
	TextField mdtf;
	/**
	 * The three damping inputs, in the order they are passed to createModelMassPoint.
	 */
	TextField cdtf, c2dtf, c3dtf;
	/**
	 * Initial position and initial velocity inputs; x0dtf and y0dtf are also overwritten by canvas
	 * clicks in freeScreenPicked.
	 */
	TextField x0dtf, y0dtf, vx0dtf, vy0dtf;
	/**
	 * Restraint choices whose selected indices, not their texts, are sent to the GUI.
	 */
	Choice rstxch, rstych;
	Choice rstvxch, rstvych;
	
	NewMassPointDialog(GUI g, boolean modal) {
		super(g, modal);
	}
	
	
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_NEW_MASSPOINT"));
	}
	
	
	
	/*
	 *  pripravi okno dialogu k zobrazeni. Inicializuje editacni komponenty
	 * specificke pro dany dialog a vlozi je do centralniho panelu
	 */
	@Override
	public void initSpecificCentralPanel() {
		setTitle();
		
		// nastaveni incializacnich promennych
		namestf.setText("MP1");
		// The rows this method adds come to 15: three section headers plus twelve inputs.
		setCentralPanelRows(18);
		
		// Defaults give a unit mass, unit first damping, zero higher damping and a point at rest
		// at the origin.
		mdtf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		cdtf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		c2dtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		c3dtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		x0dtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		y0dtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		vx0dtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		vy0dtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		rstxch = new Choice();
		rstych = new Choice();
		rstvxch = new Choice();
		rstvych = new Choice();
		
		
		Label fizicke_atributy = new Label(getLanguageDictionary("LABEL_PHYSICAL_ATTRIBUTES"));
		Label pocatecni_podminky = new Label(getLanguageDictionary("LABEL_INITIAL_CONDITIONS"));
		Label okrajove_podminky = new Label(getLanguageDictionary("LABEL_BOUNDARY_CONDITIONS"));
		
		fizicke_atributy.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		pocatecni_podminky.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		okrajove_podminky.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		
		
		// volby okrajovych podminek
		setChoiceItems(rstxch);
		setChoiceItems(rstych);
		setChoiceItems(rstvxch);
		setChoiceItems(rstvych);
		
		
		// Each row adds exactly one component to each of the three panels, so the n-th components
		// of the description, label and input panels belong together. A header row therefore pads
		// the label and input panels with empty Labels; dropping one would shift every later row.
		center_descrip_pn.add(fizicke_atributy);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_MASS_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_MASS"), Label.RIGHT));
		center_input_pn.add(mdtf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_DAMPING_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_DAMPING"), Label.RIGHT));
		center_input_pn.add(cdtf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_DAMPING2_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_DAMPING2"), Label.RIGHT));
		center_input_pn.add(c2dtf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_DAMPING3_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_DAMPING3"), Label.RIGHT));
		center_input_pn.add(c3dtf);
		
		center_descrip_pn.add(pocatecni_podminky);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_X0_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_X0"), Label.RIGHT));
		center_input_pn.add(x0dtf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_Y0_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_Y0"), Label.RIGHT));
		center_input_pn.add(y0dtf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_VX0_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_VX0"), Label.RIGHT));
		center_input_pn.add(vx0dtf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_VY0_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_VY0"), Label.RIGHT));
		center_input_pn.add(vy0dtf);
		
		center_descrip_pn.add(okrajove_podminky);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTX_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTX"), Label.RIGHT));
		center_input_pn.add(rstxch);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTY_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTY"), Label.RIGHT));
		center_input_pn.add(rstych);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTVX_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTVX"), Label.RIGHT));
		center_input_pn.add(rstvxch);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTVY_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RESTRAINTVY"), Label.RIGHT));
		center_input_pn.add(rstvych);
		
	}
	
	
	
		
	// napise nove souradnice z canvasu do X a Y textfieldu
	// spolecne zpracovani volnych svorek grafickym rozhranim
	@Override
	public void freeScreenPicked(double X, double Y, int button_code, int modifiers, boolean make_now) {
		// Clicks while the dialog is hidden leave the fields unchanged.
		if (isVisible() == true) {
			// The click coordinates become text through String.valueOf and are then passed through
			// NumberUtilities.clearDouble before display.
			x0dtf.setText(NumberUtilities.clearDouble(String.valueOf(X),8));
			y0dtf.setText(NumberUtilities.clearDouble(String.valueOf(Y),8));
			// With make_now the point is created immediately at the clicked position, using
			// whatever the other fields currently hold.
			if (make_now == true) { apply(); }
		}
	}
	
	@Override
	public void apply() {
		// The owner must be a GUI; any other owner makes this cast throw ClassCastException.
		GUI g = (GUI) getOwner();
		
		// Numbers are sent unparsed, so parsing and validation of every field happen inside
		// createModelMassPoint.
		String error = g.createModelMassPoint(
				namestf.getText(),
				savestatech.getSelectedIndex(),
				mdtf.getText(),
				cdtf.getText(),
				c2dtf.getText(),
				c3dtf.getText(),
				x0dtf.getText(),
				y0dtf.getText(),
				vx0dtf.getText(),
				vy0dtf.getText(),
				rstxch.getSelectedIndex(),
				rstych.getSelectedIndex(),
				rstvxch.getSelectedIndex(),
				rstvych.getSelectedIndex());
		
		// Every result is reported, including NO_ERROR.
		errorReport(error);
		
		// On any other string the name and all fields stay as entered so the user can correct
		// them.
		if (error.equals(GlobalSettings.NO_ERROR)) {
			nextName();
		}
	}

	
}
