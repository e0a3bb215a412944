/*
 * Edits one or more existing rotational springs at once, reusing the creation dialog's fields.
 * setAttributes must run before the dialog is used: it stores the selection, fills each field from
 * the first spring and records whether every other spring agrees with it. apply sends the stored
 * selection and the current field values to the GUI. setAngle also reads the stored selection. The
 * endpoints of the springs cannot be changed here.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("serial")
public class ChangeRotationalSpringDialog extends NewRotationalSpringDialog {
	
	/**
	 * Selection being edited; it is set by setAttributes and read by apply and setAngle, so both
	 * need setAttributes to have run first.
	 */
	ArrayList<ModelComponent> selectedcln;

	ChangeRotationalSpringDialog(GUI gui, boolean modal) {
		super(gui, modal);
		
		// Both translational-spring pickers and the picker choice are disabled, and the name
		// fields show the NA text in the disabled colour, so the endpoints stay as they are.
		ts1cb.setEnabled(false);
		namests1tf.setText(getLanguageDictionary("TEXT_NA"));
		namests1tf.setForeground(GlobalSettings.STATUS_COLOR_DISABLED);
		
		ts2cb.setEnabled(false);
		namests2tf.setText(getLanguageDictionary("TEXT_NA"));
		namests2tf.setForeground(GlobalSettings.STATUS_COLOR_DISABLED);
				
		tssch.setEnabled(false);
		// The various item is appended after whatever the angle input choice already holds.
		angleinputch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

	@Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_ROTATIONALSPRING"));
	}
	
	@Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}
	
	@Override
	public void apply() {
		// The whole selection goes to changeModelRotationalSpring in one call, and errorReport
		// receives its result.
		errorReport(((GUI)getOwner()).changeModelRotationalSpring(selectedcln, namestf.getText(), savestatech.getSelectedIndex(),
				fidtf.getText(), sf, angleinputch.getSelectedIndex(), anglecorrectionch.getSelectedIndex()));
	}
	
	/**
	 * Left empty, so picking model components has no effect while this dialog is open.
	 */
	@Override
	public void modelComponentPicked(ModelComponent mc, boolean pck) {
		
	}

	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		this.selectedcln = selectedcln;
		
		// The first spring supplies every shown value. An empty list makes next() throw
		// NoSuchElementException, and any element that is not a RotationalSpring fails the cast.
		Iterator<ModelComponent> it = selectedcln.iterator();
		RotationalSpring rs = (RotationalSpring)(it.next());
		String namev = rs.getName();
		int savestatev = toItemIndex(rs.isSaveState());
		SpringFunction sfunctionv = rs.getSpringFunction();
		String fidstrv = rs.getFiString();
		int angleinputv = rs.getAngleInput();
		int anglecorrectionv = toItemIndex(rs.isAngleCorrection());


		// Each flag starts true and is cleared as soon as any later spring differs from the first;
		// for example, springs named a, a, b leave nameb false.
		boolean nameb = true, savestateb = true, functionb = true, fidstrb = true, angleinputb = true, anglecorrectionb = true;
				
		while (it.hasNext()) {
			rs = (RotationalSpring)(it.next());
			
			if (!namev.equals(rs.getName())) nameb = false;
			if (savestatev != toItemIndex(rs.isSaveState())) savestateb = false;
			// Spring functions are compared through isEquivalent rather than equals.
			if (!isEquivalent(sfunctionv, rs.getSpringFunction())) functionb = false;
			if (!fidstrv.equals(rs.getFiString())) fidstrb = false;
			if (angleinputv != rs.getAngleInput()) angleinputb = false;
			if (anglecorrectionv != toItemIndex(rs.isAngleCorrection())) anglecorrectionb = false;
		}
		
		// Each field gets the first spring's value together with its agreement flag.
		setTextFieldAttribute(namestf, namev, nameb);
		setChoiceAttribute(savestatech, savestatev, savestateb);
		setSpringFunctionNameAttribute(function_name_tf, sfunctionv, functionb);
		setTextFieldAttribute(fidtf, fidstrv, fidstrb);
		setChoiceAttribute(angleinputch, angleinputv, angleinputb);
		setChoiceAttribute(anglecorrectionch, anglecorrectionv, anglecorrectionb);
		
		// Runs last, once angleinputch holds its final selection.
		setAngleInput();
	}

	@Override
	public void setAngle() {
		// With several springs and an angle-input index above 0, the fid field is only cleared.
		// Otherwise the first selected spring's translational springs are loaded and the parent
		// computes the angle. A single selection always takes the else branch.
		if (selectedcln.size() > 1 && angleinputch.getSelectedIndex() > 0) {
			fidtf.setText("");
		} else {
			RotationalSpring rs = (RotationalSpring)(selectedcln.iterator().next());
			setTranslationalSpring1(rs.getTranslationalSpring1());
			setTranslationalSpring2(rs.getTranslationalSpring2());
			super.setAngle();
		}
	}

}
