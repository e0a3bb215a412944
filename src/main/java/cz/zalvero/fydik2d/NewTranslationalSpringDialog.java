package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
* Dialog class for defining suitable data and creating a new translational spring 
* object directly in translational spring list in model.
*/
public class NewTranslationalSpringDialog extends SpringDialog implements ItemListener{
	
  /**
  * Translational spring actual length setting textfield.
  */
  TextField ldtf;
	
  /**
  * First and second mass point for translational spring connection name setting textfields.
  */
  TextField namesmp1tf,namesmp2tf;
	
  /**
  * First and second mass point for translational spring connection setting checkboxes.
  */
  Checkbox mp1cb,mp2cb;

	/**
	* Checkbox group for first or second mass point for translational spring connection setting.
	*/
  CheckboxGroup mpscbg;
	
  /**
  * Translational spring actual length input options and 
  * first and second mass point for translational spring connection continuous setting choices.
  */
  Choice lengthinputch,mpsch;
	
  /**
  * Translational spring mass points.
  */
  MassPoint mp1,mp2;

  /**
  * Constructor.
  * @param frame the parent frame
  * @param modal flag if the dialog will appear as modal or nonmodal
  */
  NewTranslationalSpringDialog(GUI frame,boolean modal){
    super(frame,modal);
  }
	
  /**
  * Sets the first mass point as the first mass point for translational spring connection.
  * @param mp1 first mass point
  * @see #modelComponentPicked
  */
  public void setMassPoint1(MassPoint mp1){
    this.mp1=mp1;
  }
	
  /**
  * Sets the second mass point as the second mass point for translational spring connection.
  * @param mp2 second mass point
  * @see #modelComponentPicked
  */
  public void setMassPoint2(MassPoint mp2){
    this.mp2=mp2;
  }
	
  /** 
  * Localizes the dialog and sets its title.
  * @see #init	
  */
  public void setTitle(){
    super.setTitle(getLanguageDictionary("DIALOG_NEW_TRANSLATIONALSPRING"));
  }

  /**
  * Initializes the entry fields of the central panel of the dialog for defining,
  * for choosing functions and options and for picking included objects while 
  * creating a translational spring object directly in translational spring list in model.
  * @see #modelComponentPicked
  * @see #setMassPoint1
  * @see #setMassPoint2
  */
  public void initSpecificCentralPanel(){
    // The base-class rows are built first, so the rows added here follow them in the grid.
    super.initSpecificCentralPanel();
    setTitle();
    namestf.setText("TS1");
    setCentralPanelRows(12);
    ldtf=new TextField("1",GlobalSettings.TEXTFIELD_INPUT_SIZE);
    namesmp1tf=new TextField("",GlobalSettings.TEXTFIELD_INPUT_SIZE);
    namesmp2tf=new TextField("",GlobalSettings.TEXTFIELD_INPUT_SIZE);
    mpscbg=new CheckboxGroup();
    // Both checkboxes share one group, so only one is ever active; the first starts active so the
    // first pick defines the first mass point.
    mp1cb=new Checkbox(getLanguageDictionary("ATTRIBUTE_MP1"),mpscbg,true);
    mp2cb=new Checkbox(getLanguageDictionary("ATTRIBUTE_MP2"),mpscbg,false);
    lengthinputch=new Choice();
    mpsch=new Choice();
    Label l1=new Label(getLanguageDictionary("LABEL_PHYSICAL_ATTRIBUTES"));
    Label l2=new Label(getLanguageDictionary("LABEL_INPUT_OPTIONS"));
    // The mass point names can only be filled by picking on the parent frame, never typed.
    namesmp1tf.setEditable(false);
    namesmp2tf.setEditable(false);
    // The item order is relied on by index: 0 means entered, 1 means from the initial state, 2
    // means from the actual state.
    lengthinputch.add(getLanguageDictionary("CHOICE_ENTERED"));
    lengthinputch.add(getLanguageDictionary("CHOICE_BY_INIT_STATE"));
    lengthinputch.add(getLanguageDictionary("CHOICE_BY_ACTUAL_STATE"));
    // Index 0 is separate picking and 1 is continuous picking, as tested in modelComponentPicked
    // and apply.
    mpsch.add(getLanguageDictionary("CHOICE_SEPARATELY"));
    mpsch.add(getLanguageDictionary("CHOICE_CONTINUOUSLY"));
    l1.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    l2.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
    // The checkboxes and mpsch are registered too, but itemStateChanged reacts only to
    // lengthinputch.
    mp1cb.addItemListener(this);
    mp2cb.addItemListener(this);
    lengthinputch.addItemListener(this);
    mpsch.addItemListener(this);
    center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_MP_DESCRIPTION")));
    center_label_pn.add(mp1cb);
    center_input_pn.add(namesmp1tf);
    center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_MP_DESCRIPTION")));
    center_label_pn.add(mp2cb);
    center_input_pn.add(namesmp2tf);
    center_descrip_pn.add(l1);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());
    center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_LENGTH_DESCRIPTION")));
    center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_LENGTH"),Label.RIGHT));
    center_input_pn.add(ldtf);
    center_descrip_pn.add(l2);
    center_label_pn.add(new Label());
    center_input_pn.add(new Label());
    center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INPUT_OPTIONS_LENGTH")));
    center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_LENGTH"),Label.RIGHT));
    center_input_pn.add(lengthinputch);
    center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INPUT_OPTIONS_MPS")));
    center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_MPS"),Label.RIGHT));
    center_input_pn.add(mpsch);
  }
	
  /**
  * Sets the length of the model component if the appropriate option is selected.
  * The initial or actual length of the spring connection can be converted to 
  * the length of a model component, which is a translational spring length 
  * parameter value. There must be two connected mass points.
  * The length is written with at most 8 decimal places.
  * Both mass points must be picked in order to perform the setting.
  * @see #itemStateChanged
  * @see #modelComponentPicked
  */
  public void setLength(){
    // Until both mass points are picked nothing happens, and the length field keeps its previous
    // value.
    if (mp1!=null && mp2!=null){
      if(lengthinputch.getSelectedIndex()==1){ 
        // The distance string is cut to at most 8 decimal places before display.
        ldtf.setText(NumberUtilities.clearDouble(String.valueOf(mp1.getInitialDistance(mp2)),
                     8));
      }
      else if(lengthinputch.getSelectedIndex()==2){ 
        double distance=mp1.getActualDistance(mp2);
        ldtf.setText(NumberUtilities.clearDouble(String.valueOf(distance),
                     8));
      }
    }  
  }

  /**
  * Catches the action of manual selection of translational spring mass points 
  * in the non-simulating state. 
  * The defining and selecting of the mass points are realized by the user by activating 
  * the "mp1"/"mp2"-checkbox, clicking with the primary mouse button on the mass point 
  * that should be defined as the desired mass point.
  * Once a mass point is selected, its name is displayed in the dialog entry fields, 
  * status field is changed and information about selected mass point is displayed.
  * Mass points are selected on the parent frame.
  * If possible, the other checkbox becomes active.
  * Length can become set automatically.
  * @param modelcomponent the component selected on the parent frame
  * @param automatic flag if the active checkbox should be switched automatically
  * @see #init	
  * @see #apply
  * @see #itemStateChanged
  */
  public void modelComponentPicked(ModelComponent modelcomponent,boolean automatic){
    // Picks that arrive while the dialog is hidden are ignored.
    if (isVisible()){
      // Only components with a mass point id are taken; any other pick is ignored.
      if (Identifier.isObjectId(modelcomponent.getId(),"mp")){
        // Only a selection counts; deselecting a component leaves the picked points unchanged.
        if (modelcomponent.isSelected()){
          if (mp1cb.getState()) { 
            mp1=(MassPoint)modelcomponent;
            namesmp1tf.setText(mp1.getName());
            // Switching to the second checkbox lets the next click define the second mass point.
            if (automatic) mp2cb.setState(true);
          }
          else { 
            mp2=(MassPoint)modelcomponent;
            namesmp2tf.setText(mp2.getName());
            // In separate mode the first checkbox becomes active again; in continuous mode the
            // second stays active, because apply moves the second point into the first.
            if (mpsch.getSelectedIndex()==0) { if (automatic) mp1cb.setState(true); }
          }
          statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL); 
          statustf.setText(getLanguageDictionary("STATUS_SELECTED"));
          // The derived length is refreshed after every pick and takes effect once both points
          // exist.
          setLength();
        } 
      }
    }
  }
	
  /** 
  * Applies and confirms current status of the entry fields in the dialog 
  * and informs the parent frame that a translational spring should be created directly 
  * in translational spring list in model according to the name, direct function, 
  * direct function selection, physical attributes, physical parameters, mass point 
  * continuous selection and input choices set in the dialog entry fields.
  * This is done by calling the appropriate function of the parent frame, 
  * which then calls the appropriate function of the model component designed
  * so as to verify and correct set entry field input. 
  * If the object of the same name already exists this is informed through 
  * the status field and the object is not created. Error is also reported if 
  * the physical attributes are incorrectly set.  
  * If the translational spring object is created, the object name is actualized to
  * the current object, which offers creating another model component with 
  * the same or only slightly modified attributes.
  * @see #init	
  * @see #checkModelComponents	
  */
  public void apply(){
    GUI owner=(GUI)getOwner();
    // The owner is called only with two picked, distinct mass points.
    String error=checkModelComponents();
    if (error.equals(GlobalSettings.NO_ERROR)){
      error=owner.createModelTranslationalSpring(namestf.getText(),savestatech.getSelectedIndex(),
                                                 ldtf.getText(),sf,mp1,mp2,
                                                 lengthinputch.getSelectedIndex());
    }
    errorReport(error);
    if (error.equals(GlobalSettings.NO_ERROR)){
      nextName();  
      // In continuous mode the end of the created spring becomes the start of the next one, so the
      // springs can be chained by picking only new end points.
      if (mpsch.getSelectedIndex()==1){ 
        mp1=mp2;
        namesmp1tf.setText(mp1.getName());
        mp2=null;
        namesmp2tf.setText("");
      }
      else{
        mp1=null;
        mp2=null;
        namesmp1tf.setText("");
        namesmp2tf.setText("");
      }  
    }
  }

  /**
  * Checks the picked mass points for the translational spring.
  * They need to be picked and be distinct. 
  * Error message is created if these conditions are not fulfilled otherwise there is 
  * no output.
  * The error message thus returned is usually finally displayed in the status field of the dialog.
  * @return error message or an empty message if no errors occur
  */
  public String checkModelComponents(){
    String rv;
    if (mp1!=null && mp2!=null){
      // Picking the same mass point twice is rejected.
      if (mp1.equals(mp2)) rv=getLanguageDictionary("STATUS_CANNOT_BE_THE_SAME");
      else rv=GlobalSettings.NO_ERROR;
    }  
    else rv=getLanguageDictionary("STATUS_MISSING_MP");
    return rv;
  }

  /** 
  * Resets the input of the model components which must be picked 
  * in this dialog (first and second mass point) and selection 
  * of the direct function for direct function selection.
  * Also the status field of the dialog is initialized.
  * @see #itemStateChanged	
  * @see #modelComponentPicked
  */
  public void resetModelComponentInput(){
    // A selected spring function is kept only if it is elastic; otherwise it is cleared along with
    // its displayed name.
    if (sf!=null && !sf.isElastic()) { sf=null; function_name_tf.setText(""); }
    mp1=null;
    mp2=null;
    namesmp1tf.setText("");
    namesmp2tf.setText("");
    // After a reset the next pick goes to the first mass point.
    mp1cb.setState(true);
    statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL); 
    statustf.setText(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"));
  }

  /**
  * Catches the action of manual selection of both translational spring
  * mass points and translational spring actual length input options.
  * Initial or actual length as translational spring actual length 
  * is set by the chosen option automatically if the picking choice is active.
  * @param event system-generated ItemEvent (pick action)
  * @see #init
  * @see #setLengthInput
  */
  public void itemStateChanged(ItemEvent event){
    if (event.getSource().equals(lengthinputch)) setLengthInput();
  }

  /**
  * Changes the state of the length input and sets it if necessary.
  * If choice for entering a length is activated then the length textfield
  * is enabled for manual input, otherwise it is disabled and the length value is set 
  * automatically.
  * @see #itemStateChanged
  * @see #setLength
  */
  public void setLengthInput(){
    // Any derived option makes the field read-only and fills it at once; the entered option
    // re-enables editing and keeps the last value.
    if (lengthinputch.getSelectedIndex()>0) { ldtf.setEditable(false); setLength(); }
    else ldtf.setEditable(true);
  }

}
