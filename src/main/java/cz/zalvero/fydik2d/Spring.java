/*
 * Base for model components whose behaviour comes from an attached SpringFunction, which may be
 * absent. Saving and restoring old state and the drawing colour are delegated to that function
 * when present, and selecting the spring also selects its function in the model. Subclasses supply
 * stress, strain and reference length.
 */
package cz.zalvero.fydik2d;

import java.awt.Color;

public abstract class Spring extends ModelComponent {

	// spring function
	SpringFunction sf;

	Spring(Model model) {
		super(model);
	}

	public void restoreOldStateVariables() {

		if(sf != null) sf.restoreOldStateVariables();
	}

	public void saveOldStateVariables() {

		if(sf != null) sf.saveOldStateVariables();
	}

	//vrati spring function prislusnou tomuto elementu
	public SpringFunction getSpringFunction() {return sf;}

	//nastavi spring function prislusnou tomuto elementu
	public void setSpringFunction(SpringFunction sf) {
		this.sf=sf;
	}

	//je nejakou spring function definovana?
	public boolean isSpringFunction() {return (sf != null);}
	
	@Override
	public void setSelected(boolean s) {
		super.setSelected(s);
		// Only on selection; deselecting does not touch the model's selected spring function.
		if(isSelected() && isSpringFunction()) {
			getModel().selectSpringFunction(getSpringFunction());
		}
	}

	public abstract double getStress();
	public abstract double getStrain();
	public abstract double getReferenceLength();

	@Override
	public Color getComponentColor() {
		// Selection wins; next, an enabled colour function applies unless the spring function is
		// broken; otherwise the function picks its colour from the inherited default; with no
		// function the undefined colour is used.
		if(isSelected()) return GlobalSettings.DRAWING_COLOR_SELECTED;
		else if(isSpringFunction()) {
			if(getModel().isColorFunctionEnabled() && !getSpringFunction().isBroken()) {
				return getModel().getColorFunctionValue(this);
			}
			else return getSpringFunction().getColor(super.getComponentColor());
		}
		else return GlobalSettings.DRAWING_COLOR_SF_UNDEFINED;
	}
}
