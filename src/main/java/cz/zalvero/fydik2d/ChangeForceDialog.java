package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected forces
 */
public class ChangeForceDialog extends NewForceDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeForceDialog(GUI parent, boolean modal) {
		// The parent constructor must run first, because it creates the status fields and choices
		// changed below.
		super(parent, modal);

		namesmp1tf.setText(getLanguageDictionary("TEXT_NA"));
		namests1tf.setText(getLanguageDictionary("TEXT_NA"));
		namesmp1tf.setForeground(GlobalSettings.STATUS_COLOR_DISABLED);
		namests1tf.setForeground(GlobalSettings.STATUS_COLOR_DISABLED);
		// The follower choice is locked here, but apply still forwards its current index.
		followerch.setEnabled(false);

		// This is added after the parent's unit items, so the "various" entry ends the list.
		angleunitch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_FORCE"));
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		// Because "various" follows the parent's items, its index equals their count.
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		errorReport(
			((GUI)getOwner()).changeModelForce(
			selectedcln,
			namestf.getText(), savestatech.getSelectedIndex(),
			sizedtf.getText(), angledtf.getText(), angleunitch.getSelectedIndex(), followerch.getSelectedIndex()
			)
		);
	}

        @Override
	public void modelComponentPicked(ModelComponent c, boolean coord) {} //unused method

	/**
	 * Updates all the attributes of this dialog with the specided values
	 * @param selectedcln list of ModelComponents with new attribute values
	 */
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		// This stores the caller's list by reference, and changeModelForce later receives the same
		// object.
		this.selectedcln = selectedcln;
		Iterator<ModelComponent> e = selectedcln.iterator();
		// The list must be non-empty and all Force objects, or next() or the cast throws.
		Force f0 = (Force)e.next();
		String name = f0.getName();
		int save = toItemIndex(f0.isSaveState());
		String size = f0.getSizeString();
		String angle = f0.getAngleString();
		int angleunit = f0.getAngleUnit();
		int follower = toItemIndex(f0.isFollower());

		boolean namedef = true;
		boolean savedef = true;
		boolean sizedef = true;
		boolean angledef = true;
		boolean angleunitdef = true;
		boolean followerdef = true;

		Force f;
		// Size and angle are compared as text and the unit as an int, and every force is visited.
		while (e.hasNext()) {
			f = (Force)e.next();
			if (!name.equals(f.getName()))
				namedef = false;
			if (save != toItemIndex(f.isSaveState()))
				savedef = false;
			if (!size.equals(f.getSizeString()))
				sizedef = false;
			if (!angle.equals(f.getAngleString()))
				angledef = false;
			if (angleunit != f.getAngleUnit())
				angleunitdef = false;
			if (follower != toItemIndex(f.isFollower()))
				followerdef = false;
		}

		setTextFieldAttribute(namestf,name,namedef);
		setChoiceAttribute(savestatech,save,savedef);
		setTextFieldAttribute(sizedtf,size,sizedef);
		setTextFieldAttribute(angledtf,angle,angledef);
		setChoiceAttribute(angleunitch,angleunit,angleunitdef);
		setChoiceAttribute(followerch, follower, followerdef);
	}
}
