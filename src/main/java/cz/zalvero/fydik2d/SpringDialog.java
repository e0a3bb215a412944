/*
 * Model dialog that adds a read-only field naming the spring function of the selected springs and
 * remembers that function in sf. The model reports a newly selected function through
 * reportSelectedSpringFunction, and setSpringFunctionNameAttribute shows one shared function,
 * none, or various, with isEquivalent deciding whether selected springs share one.
 */
package cz.zalvero.fydik2d;

import java.awt.Label;
import java.awt.TextField;

public class SpringDialog extends ModelDialog {

	TextField function_name_tf;

	SpringFunction sf;

	//identifikatory prvku choicu
	private static int FUNCTION_ITEM_NONE=0;

	//konstruktor 
	SpringDialog(GUI gui,boolean modal) {
		super(gui,modal);
	}

	@Override
	public void initSpecificCentralPanel() {

		Label model_attributes_lb = new Label(getLanguageDictionary("LABEL_MODEL_ATTRIBUTES"));

		model_attributes_lb.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		
		function_name_tf=new TextField("",GlobalSettings.TEXTFIELD_INPUT_SIZE);
		function_name_tf.setEditable(false);

		center_descrip_pn.add(model_attributes_lb);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_FUNCTION_NAME_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_FUNCTION_NAME"),Label.RIGHT));
		center_input_pn.add(function_name_tf);
	}

	//je tato viditelna? -> upravi statustf
	public void reportSelectedSpringFunction(SpringFunction sf) {
	
		// Ignored while hidden, so sf and the field change only when the user can see them.
		if(isVisible()) {
			this.sf=sf;
			function_name_tf.setText(sf.getName());	
			statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
			statustf.setText(getLanguageDictionary("STATUS_SF_SELECTED"));
		}
	}

	public void setSpringFunctionNameAttribute(TextField tf,SpringFunction sf,boolean equivalent) {

		// With differing functions the field reads various and sf is cleared, so no single
		// function is kept.
		if(!equivalent) {
			tf.setText(getLanguageDictionary("TEXT_VARIOUS"));
			this.sf=null;
		}
		else {
			if(sf == null) {
				tf.setText(getLanguageDictionary("TEXT_NONE"));
				this.sf=null;
			}
			else {
				tf.setText(sf.getName());
				this.sf=sf;
			}
		}
	}

	//je funkceX ekvivalentni funkciY ?
	public boolean isEquivalent(SpringFunction sfX,SpringFunction sfY) {

		// Two nulls count as equivalent, one null as not; otherwise SpringFunction.equals decides.
		if(sfX == null || sfY == null) return (sfX==sfY);
		else return sfX.equals(sfY);
	}

	public void resetSpringFunctionInput() {
		function_name_tf.setText("");
		sf=null;
	} 
}
