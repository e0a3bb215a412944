/*
 * Lets the user edit one or more preselected quasibrittle spring functions at once, with the
 * fields of the dialog it extends. setAttributes, which must run before apply, stores the
 * selection, compares every function against the first one field by field and sets each field with
 * the first value and an agreement flag. apply sends the selection, four texts and the relative
 * and type indices to the GUI's changeModelQuasibrittleSpringFunction and reports its result
 * through errorReport.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected quasibrittle spring functions
 */
public class ChangeQuasibrittleSpringFunctionDialog extends NewQuasibrittleSpringFunctionDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeQuasibrittleSpringFunctionDialog(GUI parent, boolean modal) {
		super(parent, modal);

		// The type choice gets the TEXT_VARIOUS item here in the constructor, after what the
		// parent constructor filled in.
		typech.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_QUASIBRITTLE_SPRINGFUNCTION"));
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		errorReport(
			((GUI)getOwner()).changeModelQuasibrittleSpringFunction(
			selectedcln,
			namestf.getText(), savestatech.getSelectedIndex(),
			ks_tf.getText(), ufs_tf.getText(), ucs_tf.getText(), uzs_tf.getText(), relativech.getSelectedIndex(), typech.getSelectedIndex()
			)
		);
	}

	/**
	 * Updates all the attributes of this dialog with the specided values
	 * @param selectedcln list of ModelComponents with new attribute values
	 */
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		this.selectedcln = selectedcln;
		Iterator<ModelComponent> e = selectedcln.iterator();
		// Needs a non-empty list whose elements are all QuasibrittleSpringFunction, else next() or
		// the cast throws.
		QuasibrittleSpringFunction f0 = (QuasibrittleSpringFunction)e.next();
		String name = f0.getName();
		int save = toItemIndex(f0.isSaveState());
		String k0 = f0.getK0String();
		String uf0 = f0.getUf0String();
		String uc0 = f0.getUc0String();
		String uz0 = f0.getUz0String();
		int relative = toItemIndex(f0.isRelative());
		// Unlike the boolean attributes, the type is used as a choice index without toItemIndex.
		int type = f0.getType();

		boolean namedef = true;
		boolean savedef = true;
		boolean k0def = true;
		boolean uf0def = true;
		boolean uc0def = true;
		boolean uz0def = true;
		boolean relativedef = true;
		boolean typedef = true;

		QuasibrittleSpringFunction f;
		while (e.hasNext()) {
			f = (QuasibrittleSpringFunction)e.next();
			if (!name.equals(f.getName()))
				namedef = false;
			if (save != toItemIndex(f.isSaveState()))
				savedef = false;
			if (!k0.equals(f.getK0String()))
				k0def = false;
			if (!uf0.equals(f.getUf0String()))
				uf0def = false;
			if (!uc0.equals(f.getUc0String()))
				uc0def = false;
			if (!uz0.equals(f.getUz0String()))
				uz0def = false;
			if (relative != toItemIndex(f.isRelative()))
				relativedef = false;
			// Example: types 0, 0, 1 keep type at 0 and clear typedef at the third function.
			if (type != f.getType())
				typedef = false;
		}

		setTextFieldAttribute(namestf,name,namedef);
		setChoiceAttribute(savestatech,save,savedef);
		setTextFieldAttribute(ks_tf,k0,k0def);
		setTextFieldAttribute(ufs_tf,uf0,uf0def);
		setTextFieldAttribute(ucs_tf,uc0,uc0def);
		setTextFieldAttribute(uzs_tf,uz0,uz0def);
		setChoiceAttribute(relativech,relative,relativedef);
		// The raw type value becomes the selected index of typech.
		setChoiceAttribute(typech,type,typedef);
	}
}
