package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected grounds
 */
public class ChangeGroundDialog extends NewGroundDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeGroundDialog(GUI parent, boolean modal) {
		super(parent, modal);
	}

        @Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_GROUND"));
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		// The "various" entry follows the parent's items, so it is the last choice.
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		// y, k and cf are sent as unparsed field text.
		errorReport(
			((GUI)getOwner()).changeModelGround(
			selectedcln,
			namestf.getText(), savestatech.getSelectedIndex(),
			ydtf.getText(), kdtf.getText(), cfdtf.getText()
			)
		);
	}

	/**
	 * Updates all the attributes of this dialog with the specided values
	 * @param selectedcln list of ModelComponents with new attribute values
	 */
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		// This keeps the caller's list, not a copy, and apply uses it as the change target.
		this.selectedcln = selectedcln;
		Iterator<ModelComponent> e = selectedcln.iterator();
		// The list must be non-empty and hold only Ground objects, or next() or the cast throws.
		Ground g0 = (Ground)e.next();
		String name = g0.getName();
		int save = toItemIndex(g0.isSaveState());
		String y = g0.getYString();
		String k = g0.getKString();
		String cf = g0.getCfString();

		boolean namedef = true;
		boolean savedef = true;
		boolean ydef = true;
		boolean kdef = true;
		boolean cfdef = true;

		Ground g;
		// y, k and cf are compared as text, so equal numbers written differently count as a
		// mismatch.
		while (e.hasNext()) {
			g = (Ground)e.next();
			if (!name.equals(g.getName()))
				namedef = false;
			if (save != toItemIndex(g.isSaveState()))
				savedef = false;
			if (!y.equals(g.getYString()))
				ydef = false;
			if (!k.equals(g.getKString()))
				kdef = false;
			if (!cf.equals(g.getCfString()))
				cfdef = false;
		}

		// Each control gets the first ground's value plus whether all grounds share it.
		setTextFieldAttribute(namestf,name,namedef);
		setChoiceAttribute(savestatech,save,savedef);
		setTextFieldAttribute(ydtf,y,ydef);
		setTextFieldAttribute(kdtf,k,kdef);
		setTextFieldAttribute(cfdtf,cf,cfdef);
	}
}
