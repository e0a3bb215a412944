/*
 * Builds a rotational spring between two translational springs picked on the canvas.
 * modelComponentPicked stores each pick in ts1 or ts2, depending on which radio checkbox is
 * selected, and setAngle can then fill the angle field from the pair. apply validates the pair
 * with checkModelComponents, then passes the inherited spring function sf, both springs and the
 * angle options to the GUI. On success it either chains, so the second spring becomes the first,
 * or clears both, according to tssch. The angle field is editable only while angleinputch has
 * index 0.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class NewRotationalSpringDialog extends SpringDialog implements ItemListener {
	
	
	TextField fidtf;
	TextField namests1tf, namests2tf;
	
	/**
	 * Belonging to one CheckboxGroup makes the two checkboxes act as radio buttons that decide
	 * which slot the next picked spring fills.
	 */
	Checkbox ts1cb, ts2cb;
	CheckboxGroup tsscbg;
	
	Choice angleinputch;
	Choice tssch;
	Choice anglecorrectionch;
	
	/**
	 * null means the slot is not yet chosen; apply and checkModelComponents refuse to create while
	 * either is null.
	 */
	TranslationalSpring ts1, ts2;
	
	
	NewRotationalSpringDialog(GUI g, boolean modal) {
		super(g, modal);
	}
	
	public void setTranslationalSpring1(TranslationalSpring c) {
		ts1 = c;
	}
	
	public void setTranslationalSpring2(TranslationalSpring c) {
		ts2 = c;
	}
	

	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_NEW_ROTATIONALSPRING"));
	}

	@Override
	public void initSpecificCentralPanel() {
		// The inherited panel setup runs first, before this dialog sets its own title, name and
		// row count.
		super.initSpecificCentralPanel();
		
		setTitle();
		
		namestf.setText("RS1");
		setCentralPanelRows(13);
		
		//sozdavatko vsech editacnich komponent
		// + nastaveni inicializacnich hodnot komponent
		fidtf = new TextField("0", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		namests1tf = new TextField("", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		namests2tf = new TextField("", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		
		tsscbg = new CheckboxGroup();
		ts1cb = new Checkbox(getLanguageDictionary("ATTRIBUTE_TS1"), tsscbg, true);
		ts2cb = new Checkbox(getLanguageDictionary("ATTRIBUTE_TS2"), tsscbg, false);
		
		angleinputch = new Choice();   // volby ... k dispozici
		tssch = new Choice();
		anglecorrectionch = new Choice();
		
		Label fizicke_atributy = new Label(getLanguageDictionary("LABEL_PHYSICAL_ATTRIBUTES"));
		Label nastaveni_vstupu = new Label(getLanguageDictionary("LABEL_INPUT_OPTIONS"));
		
		// The spring names can only be filled by picking on the canvas, not typed.
		namests1tf.setEditable(false);
		namests2tf.setEditable(false);

		// Index meaning used by setAngle and setAngleInput: 0 typed by the user, 1 taken from the
		// initial state, 2 taken from the actual state.
		angleinputch.add(getLanguageDictionary("CHOICE_ENTERED"));
		angleinputch.add(getLanguageDictionary("CHOICE_BY_INIT_STATE"));
		angleinputch.add(getLanguageDictionary("CHOICE_BY_ACTUAL_STATE"));
		
		// Index 1 (continuously) makes apply carry the second spring over as the first of the next
		// spring.
		tssch.add(getLanguageDictionary("CHOICE_SEPARATELY"));
		tssch.add(getLanguageDictionary("CHOICE_CONTINUOUSLY"));
		
		setChoiceItems(anglecorrectionch);
		// Preselects index 1 of the list filled by setChoiceItems.
		anglecorrectionch.select(1);   // vychozi stav nastaveni anglecorrection
		
		
		
		fizicke_atributy.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		nastaveni_vstupu.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		
		ts1cb.addItemListener(this);
		ts2cb.addItemListener(this);
		
		// Checkbox and tssch events also reach itemStateChanged, but only angleinputch changes are
		// acted on there.
		angleinputch.addItemListener(this);
		tssch.addItemListener(this);
		
		// pridani komponent do panelu dialogu vcetne jejich nadpisovych popisku
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_TS_DESCRIPTION")));
		center_label_pn.add(ts1cb);
		center_input_pn.add(namests1tf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_TS_DESCRIPTION")));
		center_label_pn.add(ts2cb);
		center_input_pn.add(namests2tf);

		center_descrip_pn.add(fizicke_atributy);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_ANGLE_FI_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_ANGLE_FI"), Label.RIGHT));
		center_input_pn.add(fidtf);
		
		center_descrip_pn.add(nastaveni_vstupu);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());

		// moznost zadavani uhlu natoceni
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INPUT_OPTIONS_ANGLE")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_ANGLE_FI"), Label.RIGHT));
		center_input_pn.add(angleinputch);
		
		// moznost separovani RS nebo ne
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INPUT_OPTIONS_TSS")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_TSS"), Label.RIGHT));
		center_input_pn.add(tssch);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INPUT_ANGLECORRECTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_ANGLECORRECTION"), Label.RIGHT));
		center_input_pn.add(anglecorrectionch);
		
	}

	
	/**
	 * Fills the angle only when both springs are set and the mode is 1 or 2; in mode 0 the typed
	 * value is left alone. The angle is computed from ts1 relative to ts2 at the mass point they
	 * share, from getJointMassPoint. For example, mode 1 uses getInitialAngle and mode 2 uses
	 * getActualAngle.
	 */
	public void setAngle() {
		if (ts1 != null) {
			if (ts2 != null) {
				if (angleinputch.getSelectedIndex() == 1) {
					fidtf.setText(NumberUtilities.clearDouble(String.valueOf(ts1.getInitialAngle(ts2, ts1.getJointMassPoint(ts2))),8));
				} else if (angleinputch.getSelectedIndex() == 2) {
					fidtf.setText(NumberUtilities.clearDouble(String.valueOf(ts1.getActualAngle(ts2, ts1.getJointMassPoint(ts2))),8));
				}
					
			}
		}
	}
	
	
	// tato metoda slouzi k tomu, aby se reagovalo na fakt, ze byl v grafickem rozhrani
	// vybran jeden z translacnich springu
	@Override
	public void modelComponentPicked(ModelComponent c, boolean make_now) {
		if (isVisible() == true) {
			// Picks of anything other than a translational spring id are ignored, as are picks
			// that leave the component deselected.
			if (Identifier.isObjectId(c.getId(), "ts")) {
				if (c.isSelected() == true) {
					if (ts1cb.getState() == true) {
						ts1 = (TranslationalSpring) c;
						namests1tf.setText(ts1.getName());
						
						// After the first slot is filled with make_now, the radio moves to the
						// second slot so the next pick fills ts2.
						if (make_now == true) {
							ts2cb.setState(true);
						}
					} else {
						ts2 = (TranslationalSpring) c;
						namests2tf.setText(ts2.getName());
						
						// In separate mode the radio returns to ts1 for a fresh pair. In
						// continuous mode it stays on ts2, because apply moves ts2 into ts1.
						if (tssch.getSelectedIndex() == 0) {
							if (make_now == true) {
								ts1cb.setState(true);
							}
						}
					}
					statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
					statustf.setText(getLanguageDictionary("STATUS_SELECTED"));
					
					// Called after every pick, but has no effect until both slots are filled.
					setAngle();
				}
			}
		}
	}



	@Override
	public void apply() {
		GUI g = (GUI) getOwner();
		
		// The GUI is called only when the pair passes the check; otherwise the check's message is
		// reported instead.
		String error = checkModelComponents();

		if (error.equals(GlobalSettings.NO_ERROR)) {
			error = g.createModelRotationalSpring(
					namestf.getText(),
					savestatech.getSelectedIndex(),
					fidtf.getText(),
					sf,
					ts1,
					ts2,
					angleinputch.getSelectedIndex(),
					anglecorrectionch.getSelectedIndex());
		}
		
		errorReport(error);
		
		if (error.equals(GlobalSettings.NO_ERROR)) {
			nextName();
			// pri navazujicim zadavani se druhy TS stava prvnim
			if (tssch.getSelectedIndex() == 1) {
				ts1 = ts2;
				namests1tf.setText(ts1.getName());
				ts2 = null;
				namests2tf.setText("");
			} else {
				ts1 = null;
				ts2 = null;
				namests1tf.setText("");
				namests2tf.setText("");
			}
		}
		
	}
	
	// overi, ze jsou vybrany dva ruzne, neseparovane TS
	public String checkModelComponents() {
		// Checks in order: a missing spring gives STATUS_MISSING_TS, the same spring twice gives
		// STATUS_CANNOT_BE_THE_SAME, a separated pair gives STATUS_SEPARATED, and anything else
		// gives NO_ERROR.
		if (ts1 != null) {
			if (ts2 != null) {
				if (ts1.equals(ts2) == true) {
					return getLanguageDictionary("STATUS_CANNOT_BE_THE_SAME");   
				} else if (ts1.isSeparated(ts2) == true) {
					return getLanguageDictionary("STATUS_SEPARATED");
				} else {
					return GlobalSettings.NO_ERROR;
				}
			} else {
				return getLanguageDictionary("STATUS_MISSING_TS");	
			}
		} else {
			return getLanguageDictionary("STATUS_MISSING_TS");
		}
	}
	

	@Override
	public void resetModelComponentInput() {
		// An elastic spring function is kept for the next spring; any other is dropped, along with
		// its displayed name.
		if (sf != null) {
			if (sf.isElastic() == false) {
				sf = null;
				function_name_tf.setText("");
			}
		}
		// Both springs are always dropped, and the radio returns to the first slot so the next
		// pick starts a new pair.
		ts1 = null;
		ts2 = null;
		
		namests1tf.setText("");
		namests2tf.setText("");
			
		ts1cb.setState(true);
			
		statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
		statustf.setText(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"));
	}
	
	
	// reakce na zmenu volby zpusobu zadani uhlu
	@Override
	public void itemStateChanged(ItemEvent ev) {
		if (ev.getSource().equals(angleinputch)) {
			setAngleInput();
		}
	}
	
	
	// pokud se nastavuje uhel podle pocatecniho nebo aktualniho stavu
	// tak se editace zakaze
	public void setAngleInput() {
		// Modes 1 and 2 lock the field and recompute it at once. Mode 0 unlocks it but keeps the
		// last computed value as starting text.
		if (angleinputch.getSelectedIndex() > 0) {
			fidtf.setEditable(false);
			setAngle();
		} else {
			fidtf.setEditable(true);
		}
		
	}
	
	
	


}
