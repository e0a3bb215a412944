package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected brittle spring functions
 */
public class ChangeBrittleSpringFunctionDialog extends NewBrittleSpringFunctionDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeBrittleSpringFunctionDialog(GUI parent, boolean modal) {
		super(parent, modal);
	}

        @Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_BRITTLE_SPRINGFUNCTION"));
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		// The "various" entry is appended last, after the parent's items.
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		// Values are passed as raw field text and choice indices, together with the stored
		// selection list.
		errorReport(
			((GUI)getOwner()).changeModelBrittleSpringFunction(
			selectedcln,
			namestf.getText(), savestatech.getSelectedIndex(),
			ks_tf.getText(), ucs_tf.getText(), relativech.getSelectedIndex(), elasticch.getSelectedIndex()
			)
		);
	}

	/**
	 * Updates all the attributes of this dialog with the specided values
	 * @param selectedcln list of ModelComponents with new attribute values
	 */
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		// This keeps the caller's list itself, and apply passes it on unchanged.
		this.selectedcln = selectedcln;
		Iterator<ModelComponent> e = selectedcln.iterator();
		// The list must be non-empty and contain only BrittleSpringFunction objects, or next() or
		// the cast throws.
		BrittleSpringFunction f0 = (BrittleSpringFunction)e.next();
		String name = f0.getName();
		int save = toItemIndex(f0.isSaveState());
		String k0 = f0.getK0String();
		String uc0 = f0.getUc0String();
		int relative = toItemIndex(f0.isRelative());
		int elastic = toItemIndex(f0.isElastic());

		boolean namedef = true;
		boolean savedef = true;
		boolean k0def = true;
		boolean uc0def = true;
		boolean relativedef = true;
		boolean elasticdef = true;

		BrittleSpringFunction f;
		while (e.hasNext()) {
			f = (BrittleSpringFunction)e.next();
			if (!name.equals(f.getName()))
				namedef = false;
			if (save != toItemIndex(f.isSaveState()))
				savedef = false;
			// k0 and uc0 are compared as text, so "1" and "1.0" count as different values.
			if (!k0.equals(f.getK0String()))
				k0def = false;
			if (!uc0.equals(f.getUc0String()))
				uc0def = false;
			if (relative != toItemIndex(f.isRelative()))
				relativedef = false;
			if (elastic != toItemIndex(f.isElastic()))
				elasticdef = false;
		}

		// Each control gets the first function's value plus whether all selected functions agree
		// on it.
		setTextFieldAttribute(namestf,name,namedef);
		setChoiceAttribute(savestatech,save,savedef);
		setTextFieldAttribute(ks_tf,k0,k0def);
		setTextFieldAttribute(ucs_tf,uc0,uc0def);
		setChoiceAttribute(relativech,relative,relativedef);
		setChoiceAttribute(elasticch,elastic,elasticdef);
	}
}
