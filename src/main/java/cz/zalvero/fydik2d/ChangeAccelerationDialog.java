package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected accelerations
 */
public class ChangeAccelerationDialog extends NewAccelerationDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeAccelerationDialog(GUI parent, boolean modal) {
		// The parent constructor must run first, because it builds the controls that the lines
		// below relabel and disable.
		super(parent, modal);

		namests1tf.setText(getLanguageDictionary("TEXT_NA"));
		namests1tf.setForeground(GlobalSettings.STATUS_COLOR_DISABLED);
		// The follower choice cannot be edited here, yet apply still sends its selected index.
		followerch.setEnabled(false);

		// This is added after the items the parent constructor put in the unit choice, so the
		// "various" entry is its last item.
		angleunitch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_ACCELERATION"));
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		// The "various" item is appended after the parent's items, so its index equals the
		// parent's item count.
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		errorReport(
			((GUI)getOwner()).changeModelAcceleration(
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
		// This keeps the caller's list, not a copy, and apply later passes that same list to
		// changeModelAcceleration.
		this.selectedcln = selectedcln;
		Iterator<ModelComponent> e = selectedcln.iterator();
		// The list must be non-empty and hold only Acceleration objects, or next() or the cast
		// throws.
		Acceleration a0 = (Acceleration)e.next();
		String name = a0.getName();
		int save = toItemIndex(a0.isSaveState());
		String size = a0.getSizeString();
		String angle = a0.getAngleString();
		int angleunit = a0.getAngleUnit();
		int follower = toItemIndex(a0.isFollower());

		boolean namedef = true;
		boolean savedef = true;
		boolean sizedef = true;
		boolean angledef = true;
		boolean angleunitdef = true;
		boolean followerdef = true;

		Acceleration a;
		// A flag stays true only while every later acceleration matches the first one, and the
		// loop never stops early.
		while (e.hasNext()) {
			a = (Acceleration)e.next();
			if (!name.equals(a.getName()))
				namedef = false;
			if (save != toItemIndex(a.isSaveState()))
				savedef = false;
			if (!size.equals(a.getSizeString()))
				sizedef = false;
			if (!angle.equals(a.getAngleString()))
				angledef = false;
			if (angleunit != a.getAngleUnit())
				angleunitdef = false;
			if (follower != toItemIndex(a.isFollower()))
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
