package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected hyperbolic spring functions
 */
public class ChangeHyperbolicSpringFunctionDialog extends NewHyperbolicSpringFunctionDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeHyperbolicSpringFunctionDialog(GUI parent, boolean modal) {
		super(parent, modal);
	}

        @Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_HYPERBOLIC_SPRINGFUNCTION"));
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		// Appended after the parent's items, the "various" entry is last in each choice.
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		// k0 and exp go as field text and relative as a choice index.
		errorReport(
			((GUI)getOwner()).changeModelHyperbolicSpringFunction(
			selectedcln,
			namestf.getText(), savestatech.getSelectedIndex(),
			ks_tf.getText(), exps_tf.getText(), relativech.getSelectedIndex()
			)
		);
	}

	/**
	 * Updates all the attributes of this dialog with the specided values
	 * @param selectedcln list of ModelComponents with new attribute values
	 */
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		// This stores the caller's list reference for apply.
		this.selectedcln = selectedcln;
		Iterator<ModelComponent> e = selectedcln.iterator();
		// The list must be non-empty and contain only HyperbolicSpringFunction objects, or next()
		// or the cast throws.
		HyperbolicSpringFunction f0 = (HyperbolicSpringFunction)e.next();
		String name = f0.getName();
		int save = toItemIndex(f0.isSaveState());
		String k0 = f0.getK0String();
		String exp = f0.getExpString();
		int relative = toItemIndex(f0.isRelative());

		boolean namedef = true;
		boolean savedef = true;
		boolean k0def = true;
		boolean expdef = true;
		boolean relativedef = true;

		HyperbolicSpringFunction f;
		// A flag is cleared by the first mismatch and never set again, and all remaining functions
		// are still visited.
		while (e.hasNext()) {
			f = (HyperbolicSpringFunction)e.next();
			if (!name.equals(f.getName()))
				namedef = false;
			if (save != toItemIndex(f.isSaveState()))
				savedef = false;
			if (!k0.equals(f.getK0String()))
				k0def = false;
			// The exponent is compared as text, so "2" and "2.0" differ.
			if (!exp.equals(f.getExpString()))
				expdef = false;
			if (relative != toItemIndex(f.isRelative()))
				relativedef = false;
		}

		// Each field shows the first function's value together with whether every selected
		// function agrees.
		setTextFieldAttribute(namestf,name,namedef);
		setChoiceAttribute(savestatech,save,savedef);
		setTextFieldAttribute(ks_tf,k0,k0def);
		setTextFieldAttribute(exps_tf,exp,expdef);
		setChoiceAttribute(relativech,relative,relativedef);
	}
}
