/*
 * Collects the attributes of a new quasibrittle spring function and passes them to the owning GUI.
 * The inputs are an initial stiffness, three initial displacements, a relative option and a
 * function type. initSpecificCentralPanel creates the inputs and lays them out in three parallel
 * panels. apply sends the raw texts and selected indices to createModelQuasibrittleSpringFunction,
 * reports the returned string, and calls nextName only when it equals NO_ERROR.
 */
package cz.zalvero.fydik2d;

import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

public class NewQuasibrittleSpringFunctionDialog extends ModelDialog {
	
	TextField ks_tf, ufs_tf, ucs_tf, uzs_tf;
	Choice relativech;
	Choice typech;
	
	NewQuasibrittleSpringFunctionDialog(GUI g, boolean modal) {
		super(g, modal);
	}
	
	
	public void setTitle() {
		super.setTitle(getLanguageDictionary("DIALOG_NEW_QUASIBRITTLE_SPRINGFUNCTION"));
	}


	/*
	 *  pripravi okno dialogu k zobrazeni. Inicializuje editacni komponenty
	 * specificke pro dany dialog a vlozi je do centralniho panelu
	 */
	@Override
	public void initSpecificCentralPanel() {
		setTitle();
		
		// nastaveni incializacnich promennych
		namestf.setText("QSF1");
		// The rows this method adds come to eight: two section headers and six inputs.
		setCentralPanelRows(11);
		
		//sozdavatko vsech editacnich komponent
		// + nastaveni inicializacnich hodnot komponent
		Label fizicke_atributy = new Label(getLanguageDictionary("LABEL_PHYSICAL_ATTRIBUTES"));
		ks_tf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		// This displacement defaults to -1 while the stiffness and the other two displacements
		// default to 1.
		ufs_tf = new TextField("-1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		ucs_tf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		uzs_tf = new TextField("1", GlobalSettings.TEXTFIELD_INPUT_SIZE);
		// Its selected index is passed to the GUI as the relative option.
		relativech = new Choice();   // volby ... k dispozici
		
		Label modelove_atributy = new Label(getLanguageDictionary("LABEL_MODEL_ATTRIBUTES"));
		typech = new Choice();   // typ pruzne funkce ... k dispozici
		
		// nastaveni kosmetickych veci - tj. mimo jine i barev komponent
		fizicke_atributy.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		
		// The option list comes from the inherited setChoiceItems, shared with other dialogs that
		// call it.
		setChoiceItems(relativech);   // volby se nastavuji v metode
		
		modelove_atributy.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL_HIGHLIGHT);
		
		// The order fixes the index sent to the GUI: 0 elastic, 1 unload to zero, 2 unload
		// parallel. Reordering these lines changes which function type gets created.
		typech.add(getLanguageDictionary("CHOICE_ELASTIC"));
		typech.add(getLanguageDictionary("CHOICE_UNLOAD_ZERO"));
		typech.add(getLanguageDictionary("CHOICE_UNLOAD_PARALLEL"));

		
		// pridani komponent do panelu dialogu vcetne jejich nadpisovych popisku
		center_descrip_pn.add(fizicke_atributy);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RELATIVE_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_RELATIVE"), Label.RIGHT));
		center_input_pn.add(relativech);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_STIFFNESS_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_STIFFNESS"), Label.RIGHT));
		center_input_pn.add(ks_tf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_FLAT_DISPLACEMENT_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_FLAT_DISPLACEMENT"), Label.RIGHT));
		center_input_pn.add(ufs_tf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_CRITICAL_DISPLACEMENT_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_CRITICAL_DISPLACEMENT"), Label.RIGHT));
		center_input_pn.add(ucs_tf);
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_ZERO_DISPLACEMENT_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_INIT_ZERO_DISPLACEMENT"), Label.RIGHT));
		center_input_pn.add(uzs_tf);
		

		center_descrip_pn.add(modelove_atributy);
		center_label_pn.add(new Label());
		center_input_pn.add(new Label());
		
		center_descrip_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_SFTYPE_DESCRIPTION")));
		center_label_pn.add(new Label(getLanguageDictionary("ATTRIBUTE_SFTYPE"), Label.RIGHT));
		center_input_pn.add(typech);
	
	}
	

	
	
	@Override
	public void apply() {
		// The owner must be a GUI, otherwise this cast throws ClassCastException.
		GUI g = (GUI) getOwner();
		
		// All four numbers go as unparsed text; their checking happens inside the GUI method.
		String error = g.createModelQuasibrittleSpringFunction(
				namestf.getText(),
				savestatech.getSelectedIndex(),
				ks_tf.getText(),
				ufs_tf.getText(),
				ucs_tf.getText(),
				uzs_tf.getText(),
				relativech.getSelectedIndex(),
				typech.getSelectedIndex());
		
		// Reported for every outcome, including NO_ERROR.
		errorReport(error);
		
		// On failure the name and the fields are kept for correction.
		if (error.equals(GlobalSettings.NO_ERROR)) {
			nextName();
		}
		
	}

}
