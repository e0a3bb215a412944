/*
 * Lets the user edit one or more preselected mass points together, reusing the fields of the
 * new-mass-point dialog it extends. setAttributes must run before apply: it stores the selection,
 * takes the first point's values as the reference, compares every further point against them and
 * sets each field with that value and whether all points agree. apply then sends the stored
 * selection with the current field texts and choice indices to the owning GUI's
 * changeModelMassPoint and passes its result to errorReport.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialog for changing the value of the preselected MassPoints
 */
public class ChangeMassPointDialog extends NewMassPointDialog {

	//ATTRIBUTES

	ArrayList<ModelComponent> selectedcln; //list of preselected ModelComponents

	//PUBLIC METHODS

	/**
	 * Default constructor
	 * @param parent parent frame to which this dialog belongs
	 * @param modal modal or modeless dialog
	 */
	ChangeMassPointDialog(GUI parent, boolean modal) {
		super(parent, modal);
	}

        @Override
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_CHANGE_MASSPOINT"));
	}

        @Override
	public void setChoiceItems(Choice ch) {
		super.setChoiceItems(ch);
		// After the inherited items, each choice gets one more item taken from the TEXT_VARIOUS
		// dictionary entry.
		ch.add(getLanguageDictionary("TEXT_VARIOUS"));
	}

        @Override
	public void apply() {
		// The owner is the GUI given to the constructor; selectedcln must already have been stored
		// by setAttributes.
		errorReport(
			((GUI)getOwner()).changeModelMassPoint(
			selectedcln,
			namestf.getText(), savestatech.getSelectedIndex(),
			mdtf.getText(), cdtf.getText(), c2dtf.getText(), c3dtf.getText(), x0dtf.getText(), y0dtf.getText(), vx0dtf.getText(), vy0dtf.getText(), rstxch.getSelectedIndex(), rstych.getSelectedIndex(), rstvxch.getSelectedIndex(), rstvych.getSelectedIndex()
			)
		);
	}

	/**
	 * Updates all the attributes of this dialog with the specided values
	 * @param selectedcln list of ModelComponents with new attribute values
	 */
	public void setAttributes(ArrayList<ModelComponent> selectedcln) {
		// The list itself is kept, so apply changes the same components that were compared here.
		this.selectedcln = selectedcln;
		Iterator<ModelComponent> e = selectedcln.iterator();
		// The list needs at least one element, or next() throws NoSuchElementException, and every
		// element must be a MassPoint, or the cast throws ClassCastException.
		MassPoint m0 = (MassPoint)e.next();
		String name = m0.getName();
		int save = toItemIndex(m0.isSaveState());
		String m = m0.getMString();
		String c = m0.getCString();
		String c2 = m0.getC2String();
		String c3 = m0.getC3String();
		String x0 = m0.getX0String();
		String y0 = m0.getY0String();
		String vx0 = m0.getVelocityX0String();
		String vy0 = m0.getVelocityY0String();
		// Restraint flags become choice indices through toItemIndex, so they compare as ints and
		// can be set directly on the choices.
		int rstx = toItemIndex(m0.isRestraintX());
		int rsty = toItemIndex(m0.isRestraintY());
		int rstvx = toItemIndex(m0.isRestraintVX());
		int rstvy = toItemIndex(m0.isRestraintVY());

		// Each flag stays true only while every later point matches the reference; one mismatch
		// clears it for good.
		boolean namedef = true;
		boolean savedef = true;
		boolean mdef = true;
		boolean cdef = true;
		boolean c2def = true;
		boolean c3def = true;
		boolean x0def = true;
		boolean y0def = true;
		boolean vx0def = true;
		boolean vy0def = true;
		boolean rstxdef = true;
		boolean rstydef = true;
		boolean rstvxdef = true;
		boolean rstvydef = true;

		MassPoint p;
		// Example: masses "2", "2", "3" leave m as "2" but set mdef to false at the third point.
		while (e.hasNext()) {
			p = (MassPoint)e.next();
			if (!name.equals(p.getName()))
				namedef = false;
			if (save != toItemIndex(p.isSaveState()))
				savedef = false;
			if (!m.equals(p.getMString()))
				mdef = false;
			if (!c.equals(p.getCString()))
				cdef = false;
			if (!c2.equals(p.getC2String()))
				c2def = false;
			if (!c3.equals(p.getC3String()))
				c3def = false;
			if (!x0.equals(p.getX0String()))
				x0def = false;
			if (!y0.equals(p.getY0String()))
				y0def = false;
			if (!vx0.equals(p.getVelocityX0String()))
				vx0def = false;
			if (!vy0.equals(p.getVelocityY0String()))
				vy0def = false;
			if (rstx != toItemIndex(p.isRestraintX()))
				rstxdef = false;
			if (rsty != toItemIndex(p.isRestraintY()))
				rstydef = false;
			if (rstvx != toItemIndex(p.isRestraintVX()))
				rstvxdef = false;
			if (rstvy != toItemIndex(p.isRestraintVY()))
				rstvydef = false;
		}

		// Each field receives the first point's value together with whether all selected points
		// share it.
		setTextFieldAttribute(namestf,name,namedef);
		setChoiceAttribute(savestatech,save,savedef);
		setTextFieldAttribute(mdtf,m,mdef);
		setTextFieldAttribute(cdtf,c,cdef);
		setTextFieldAttribute(c2dtf,c2,c2def);
		setTextFieldAttribute(c3dtf,c3,c3def);
		setTextFieldAttribute(x0dtf,x0,x0def);
		setTextFieldAttribute(y0dtf,y0,y0def);
		setTextFieldAttribute(vx0dtf,vx0,vx0def);
		setTextFieldAttribute(vy0dtf,vy0,vy0def);
		setChoiceAttribute(rstxch,rstx,rstxdef);
		setChoiceAttribute(rstych,rsty,rstydef);
		setChoiceAttribute(rstvxch,rstvx,rstvxdef);
		setChoiceAttribute(rstvych,rstvy,rstvydef);
	}
}
