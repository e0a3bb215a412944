/*
 * Builds a fixed-size dialog with five centred labels above a single close button. The labels hold
 * the localized title with the version, the year, the author, the e-mail and the web address. Both
 * the button and the window's close box dispose the dialog.
 */
package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog about the application: version, year, author, e-mail and www.
 */
@SuppressWarnings("serial")
public class AboutDialog extends GUIDialog implements ActionListener {
	
	Button closebn;

	AboutDialog(GUI gui, boolean modal) {
		super(gui, "MENU_ABOUT_APPLICATION", modal);
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		
		// There are exactly five rows, one for each label added below.
		Panel northpn = new Panel(new GridLayout(5, 1));
		Panel southpn = new Panel(new FlowLayout());
		
		// Only the title text comes from the language dictionary; every other line comes from
		// HiddenText.
		northpn.add(new Label(getLanguageDictionary("APPLICATION_TITLE") + " " + HiddenText.getVersion(), Label.CENTER));
		northpn.add(new Label(HiddenText.getYear(), Label.CENTER));
		northpn.add(new Label(HiddenText.getAuthor(true), Label.CENTER));
		northpn.add(new Label(HiddenText.getEmail(), Label.CENTER));
		northpn.add(new Label(HiddenText.getWww(), Label.CENTER));
		
		closebn = new Button(getLanguageDictionary("BUTTON_CLOSE"));
		closebn.addActionListener(this);
		southpn.add(closebn);
		
		add(northpn, BorderLayout.NORTH);
		add(southpn, BorderLayout.SOUTH);
		
		// The dialog is packed and centred on the screen but not shown, so the caller must make it
		// visible.
		pack();
		setLocationRelativeTo(null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}
