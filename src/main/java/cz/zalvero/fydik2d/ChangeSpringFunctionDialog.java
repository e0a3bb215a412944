/*
 * Edits one or more existing spring functions together through the creation dialog's fields.
 * setAttributes stores the selection and fills the name, save-state, k0 and relative fields from
 * the first function. It also flags each field whose value differs in any other function. apply
 * then sends the selection and the field values to the GUI and passes its result to errorReport.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("serial")
public class ChangeSpringFunctionDialog extends NewSpringFunctionDialog {
	
	ArrayList<ModelComponent> selectedcln;

	ChangeSpringFunctionDialog(GUI gui, boolean modal) {
		super(gui, modal);
	}

	@Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_SPRINGFUNCTION"));
	}
	
	@Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}
	
	@Override
	public void apply() {
		errorReport(((GUI)getOwner()).changeModelSpringFunction(selectedcln, namestf.getText(), savestatech.getSelectedIndex(),
				ks_tf.getText(), relativech.getSelectedIndex()));
	}
	
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		this.selectedcln = selectedcln;
		
		// The list must be non-empty and hold only SpringFunction objects; otherwise next() or the
		// cast throws.
		Iterator<ModelComponent> it = selectedcln.iterator();
		SpringFunction sf = (SpringFunction)(it.next());
		String namev = sf.getName();
		int savestatev = toItemIndex(sf.isSaveState());
		String k0strv = sf.getK0String();
		int relativev = toItemIndex(sf.isRelative());
		
		boolean nameb = true, savestateb = true, k0strb = true, relativeb = true;
				
		while (it.hasNext()) {
			sf = (SpringFunction)(it.next());
			
			// Values are compared exactly as stored, so k0 strings "1" and "1.0" count as
			// different and clear k0strb.
			if (!namev.equals(sf.getName())) nameb = false;
			if (savestatev != toItemIndex(sf.isSaveState())) savestateb = false;
			if (!k0strv.equals(sf.getK0String())) k0strb = false;
			if (relativev != toItemIndex(sf.isRelative())) relativeb = false;
		}
		
		// Each field gets the first function's value plus whether all functions agreed on it.
		setTextFieldAttribute(namestf, namev, nameb);
		setChoiceAttribute(savestatech, savestatev, savestateb);
		setTextFieldAttribute(ks_tf, k0strv, k0strb);
		setChoiceAttribute(relativech, relativev, relativeb);
	}
}
