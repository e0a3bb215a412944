package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

/**
* Dialog class for defining suitable data and creating a new spring function 
* object directly in spring function list in model.
*/
public class NewSpringFunctionDialog extends ModelDialog {
	
  /**
  * Spring function elongation-generating force caracteristic setting textfield.
  */
  TextField ks_tf;
	
  /**
  * Spring function relative distance setting choice.
  */
  Choice relativech;
	
  /**
  * Constructor.
  * @param frame the parent frame
  * @param modal flag if the dialog will appear as modal or nonmodal
  */
  NewSpringFunctionDialog(GUI frame,boolean modal){
    super(frame,modal);
  }
	
  /** 
  * Localizes the dialog and sets its title.
  * @see  #init	
  */
  public void setTitle(){
    super.setTitle(getLanguageDictionary("DIALOG_NEW_SPRINGFUNCTION")); 
  }
	
  /**
  * Initializes the entry fields of the central panel of the dialog for defining 
  * suitable data and creating a spring function object directly in spring function list in model.
  */
  public void initSpecificCentralPanel(){
    setTitle();
    namestf.setText("SF1");
    // Each row is one component added to each of the three column panels in the same order, so the
    // description, label and input panels must always receive the same number of components.
    setCentralPanelRows(6);
    Label l1=new Label(getLanguageDictionary("LABEL_PHYSICAL_ATTRIBUTES"));
    ks_tf=new TextField("1",GlobalSettings.TEXTFIELD_INPUT_SIZE);
    relativech=new Choice();
    l1.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);		
    setChoiceItems(relativech);
    center_descrip_pn.add(l1);
    // Empty labels fill the label and input columns next to the heading, which keeps the following
    // rows aligned.
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());
    center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RELATIVE_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RELATIVE"),Label.RIGHT));
    center_input_pn.add(relativech);
    center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_STIFFNESS_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_STIFFNESS"),Label.RIGHT));
    center_input_pn.add(ks_tf);
  }

  /**
  * Creates the spring function object in model according to the name 
  * and physical attributes set in the dialog entry fields.
  * This is done by calling the appropriate function of the parent frame, 
  * which then calls the appropriate function of the model component designed
  * so as to verify and correct set entry field input. 
  * If the object of the same name already exists this is informed through 
  * the status field and the object is not created. Error is also reported if 
  * the physical attributes are incorrectly set. 
  * If the spring function object is created, the object name is actualized to
  * the current object, which offers creating another model component with 
  * the same or only slightly modified attributes.
  */
  public void apply(){
    GUI owner=(GUI)getOwner();
    // The stiffness is passed as raw text; parsing and checking happen in the owner, which returns
    // NO_ERROR on success.
    String error=owner.createModelSpringFunction(namestf.getText(),
                                                 savestatech.getSelectedIndex(),
                                                 ks_tf.getText(),
                                                 relativech.getSelectedIndex());
    errorReport(error);
    // The name advances only on success, so after a failure the entered name stays for correction.
    if (error.equals(GlobalSettings.NO_ERROR)) nextName();
  }	

}
