package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected ModelComponents, generic dialog for the components that have similar properties
 */
public class ChangeGeneralDialog extends ModelDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeGeneralDialog(GUI parent, boolean modal) {
		super(parent, modal);
	}

        @Override
	public void initSpecificCentralPanel() {
		// This dialog sets its title here instead of overriding setTitle like the other change
		// dialogs.
		setTitle(getLanguageDictionary("DIALOG_CHANGE"));

		setCentralPanelRows(3);
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		// Only the name and the save state are sent, whatever the types in the selection.
		errorReport(
			((GUI)getOwner()).changeModelGeneral(
			selectedcln,
			namestf.getText(), savestatech.getSelectedIndex()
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
		// With no cast, the list may mix any ModelComponent types, but an empty list still throws
		// on next().
		ModelComponent c0 = e.next();
		String name = c0.getName();
		int save = toItemIndex(c0.isSaveState());

		boolean namedef = true;
		boolean savedef = true;

		ModelComponent c;
		while (e.hasNext()) {
			c = e.next();
			if (!name.equals(c.getName()))
				namedef = false;
			// The save state is compared through toItemIndex, so it matches the savestatech index
			// form.
			if (save != toItemIndex(c.isSaveState()))
				savedef = false;
		}

		setTextFieldAttribute(namestf,name,namedef);
		setChoiceAttribute(savestatech,save,savedef);
	}
}
