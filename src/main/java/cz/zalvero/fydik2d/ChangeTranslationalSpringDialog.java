/*
 * Edits one or more existing translational springs at once, reusing the creation dialog's fields.
 * setAttributes must run first: it stores the selection, loads each field from the first spring
 * and notes whether every other spring matches. apply passes the selection and the field values to
 * the GUI. setLength reads the stored selection. The mass-point endpoints cannot be changed here.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("serial")
public class ChangeTranslationalSpringDialog extends NewTranslationalSpringDialog {
	
	/**
	 * Selection being edited; apply and setLength both read it, so setAttributes must have been
	 * called before either.
	 */
	ArrayList<ModelComponent> selectedcln;

	ChangeTranslationalSpringDialog(GUI gui, boolean modal) {
		super(gui, modal);
		
		// Both mass-point pickers and the picker choice are disabled, with the name fields showing
		// the NA text in the disabled colour, so the endpoints are left untouched.
		mp1cb.setEnabled(false);
		namesmp1tf.setText(getLanguageDictionary("TEXT_NA"));
		namesmp1tf.setForeground(GlobalSettings.STATUS_COLOR_DISABLED);
		
		mp2cb.setEnabled(false);
		namesmp2tf.setText(getLanguageDictionary("TEXT_NA"));
		namesmp2tf.setForeground(GlobalSettings.STATUS_COLOR_DISABLED);
		
		
		mpsch.setEnabled(false);
		// The various item is appended after the length input choice's existing items.
		lengthinputch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

	@Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_TRANSLATIONALSPRING"));
	}
	
	@Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}
	
	@Override
	public void apply() {
		errorReport(((GUI)getOwner()).changeModelTranslationalSpring(selectedcln, namestf.getText(), savestatech.getSelectedIndex(),
				ldtf.getText(), sf, lengthinputch.getSelectedIndex()));
	}

	/**
	 * Empty, so component picks are ignored in this dialog.
	 */
	@Override
	public void modelComponentPicked(ModelComponent mc, boolean pck) {
		
	}
	
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		this.selectedcln = selectedcln;
		
		// The first spring provides all shown values. An empty list throws NoSuchElementException,
		// and a non-TranslationalSpring element fails the cast.
		Iterator<ModelComponent> it = selectedcln.iterator();
		TranslationalSpring ts = (TranslationalSpring)(it.next());
		String namev = ts.getName();
		int savestatev = toItemIndex(ts.isSaveState());
		SpringFunction sfunctionv = ts.getSpringFunction();
		String lstrv = ts.getLString();
		int lengthinputv = ts.getLengthInput();

		// A flag drops to false once any later spring differs from the first; for example, length
		// strings "2", "2", "3" leave lstrb false.
		boolean nameb = true, savestateb = true, functionb = true, lstrb = true, lengthinputb = true;
				
		while (it.hasNext()) {
			ts = (TranslationalSpring)(it.next());
			
			if (!namev.equals(ts.getName())) nameb = false;
			if (savestatev != toItemIndex(ts.isSaveState())) savestateb = false;
			// Spring functions are compared with isEquivalent, not equals.
			if (!isEquivalent(sfunctionv, ts.getSpringFunction())) functionb = false;
			if (!lstrv.equals(ts.getLString())) lstrb = false;
			if (lengthinputv != ts.getLengthInput()) lengthinputb = false;
		}
		
		setTextFieldAttribute(namestf, namev, nameb);
		setChoiceAttribute(savestatech, savestatev, savestateb);
		setSpringFunctionNameAttribute(function_name_tf, sfunctionv, functionb);
		setTextFieldAttribute(ldtf, lstrv, lstrb);
		setChoiceAttribute(lengthinputch, lengthinputv, lengthinputb);
		
		// Runs after lengthinputch has received its final selection.
		setLengthInput();
	}

	@Override
	public void setLength() {
		// For several springs with a length-input index above 0, the length field is simply
		// cleared. Otherwise the first spring's mass points are loaded and the parent computes the
		// length. A single spring always reaches the else branch.
		if (selectedcln.size() > 1 && lengthinputch.getSelectedIndex() > 0) {
			ldtf.setText("");
		} else {
			TranslationalSpring ts = (TranslationalSpring)(selectedcln.iterator().next());
			setMassPoint1(ts.getMassPoint1());
			setMassPoint2(ts.getMassPoint2());
			super.setLength();
		}
	}
}
