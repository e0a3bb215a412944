/*
 * Dialog for entering a new project's name and directory. init builds a two-row label and field
 * grid above a read-only status field with Apply and Close buttons, seeding the fields from the
 * shared callattr. update reloads them later. Apply writes the fields back into callattr and asks
 * the GUI to retitle and start a new model, but only when checkDirectory returns false. Close
 * disposes the dialog.
 */
package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class NewProjectDialog extends ProjectAttributesDialog {
	
		

	NewProjectDialog(GUI g, boolean modal, CallAttributes attr) {
		super(g, modal, attr);
	}
	
	
	// jednoduchy textovy editacni dialog pro jmeno projektu a adresar
	@Override
	public void init() {
		setTitle(getLanguageDictionary("DIALOG_NEW_PROJECT"));
		setBackground(Color.lightGray);
		setLayout(new BorderLayout());
		addWindowListener(this);
		setResizable(false);
		
		pnnorth = new Panel();
		pnnorthlb = new Panel();
		pnnorthtf = new Panel();
		
		pnsouth = new Panel();
		pnsouthstatus = new Panel();
		pnsouthbutton = new Panel();
		
		pnnorth.setLayout(new FlowLayout());
		// Both grids have two rows so each label lines up with its text field in the other panel.
		pnnorthlb.setLayout(new GridLayout(2, 1));
		pnnorthtf.setLayout(new GridLayout(2, 1));
		pnsouth.setLayout(new BorderLayout());
		pnsouthstatus.setLayout(new FlowLayout());
		pnsouthbutton.setLayout(new FlowLayout());
		
		add(pnnorth, BorderLayout.NORTH);
		pnnorth.add(pnnorthlb);
		pnnorth.add(pnnorthtf);
		add(pnsouth, BorderLayout.SOUTH);
		pnsouth.add(pnsouthstatus, BorderLayout.NORTH);
		pnsouth.add(pnsouthbutton, BorderLayout.SOUTH);
		
		
		// vlastni vstupni komponenty + popisky
		tfproject = new TextField(callattr.getProjectName(), 25);
		tfdir = new TextField(callattr.getDirectoryName(), 25);
		
		pnnorthlb.add(new Label(getLanguageDictionary("LABEL_PROJECT_NAME"), Label.RIGHT));
		pnnorthtf.add(tfproject);
		pnnorthlb.add(new Label(getLanguageDictionary("LABEL_DIRECTORY_NAME"), Label.RIGHT));
		pnnorthtf.add(tfdir);
		
		
		// status + tlacitka + listenery
		Label status_popisek = new Label("status");
		
		tfstatus = new TextField(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"), 25);
 		applybn = new Button(getLanguageDictionary("BUTTON_APPLY"));
		closebn = new Button(getLanguageDictionary("BUTTON_CLOSE"));
		
		
		// The status field is for messages only; the user cannot type into it.
		tfstatus.setEditable(false);
		
		applybn.addActionListener(this);
		closebn.addActionListener(this);
		
		pnsouthstatus.add(status_popisek);
		pnsouthstatus.add(tfstatus);
		pnsouthbutton.add(applybn);
		pnsouthbutton.add(new Label(" "));
		pnsouthbutton.add(closebn);
		
		// pack must come first so the final size is known when setLocationRelativeTo(null) centres
		// the window on screen.
		pack();
		setLocationRelativeTo(null);
	}
	
	
	// nacte hodnoty z callattr do textfieldu a vynuluje status
	 @Override
	 public void update() {
		 tfproject.setText(callattr.getProjectName());
		 tfdir.setText(callattr.getDirectoryName());
		 // Restores the neutral colour and prompt, whatever state the status field was left in
		 // earlier.
		 tfstatus.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
		 tfstatus.setText(getLanguageDictionary("STATUS_ENTER_ATTRIBUTES"));
	 }

	 
	 
	 // reakce na stisky tlacitek
	@Override
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource().equals(applybn)) {
			// When checkDirectory returns true, this method changes nothing and shows no message.
			if (!checkDirectory(tfdir.getText())) {
				callattr.setProjectName(tfproject.getText());
				callattr.setDirectoryName(tfdir.getText());
				
				// Runs only after callattr holds the new name and directory, so the title and new
				// model use the entered values.
				gui.setProjectTitle();
				gui.newModel();
			}
			
			
		} else if (ev.getSource().equals(closebn)) {
			dispose();
		}
	}


	
}
