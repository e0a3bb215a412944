/*
 * Asks a yes/no question and keeps the answer in confirmedb. showConfirmation sets the title, the
 * message and a default answer, then shows the dialog. Yes and No overwrite the answer and close
 * the dialog. Escape on a focused button, or closing the window, closes it with the default kept.
 * The caller reads isConfirmed afterwards, which for a modal dialog is once setVisible returns.
 */
package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

@SuppressWarnings("serial")
public class ConfirmDialog extends GUIDialog implements WindowListener, ActionListener, KeyListener {
	
	Panel northpn, southpn;
	Label confirmlb;
	Button yesbn, nobn;
	/**
	 * Holds the caller's default until a button press replaces it.
	 */
	boolean confirmedb;

	ConfirmDialog(GUI gui, boolean modal) {
		super(gui, "DIALOG_CONFIRMATION", modal);
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		addWindowListener(this);
		setResizable(false);
		
		northpn = new Panel(new FlowLayout());
		southpn = new Panel(new FlowLayout());
		
		confirmlb = new Label("", Label.CENTER);
		northpn.add(confirmlb);
		
		yesbn = new Button(getLanguageDictionary("BUTTON_YES"));
		nobn = new Button(getLanguageDictionary("BUTTON_NO"));
		
		yesbn.addActionListener(this);
		nobn.addActionListener(this);
		
		// The key listener sits on the buttons, so Escape only works while one of them has focus.
		yesbn.addKeyListener(this);
		nobn.addKeyListener(this);
		
		southpn.add(yesbn);
		southpn.add(new Label(" "));
		southpn.add(nobn);
		
		add(northpn, BorderLayout.NORTH);
		add(southpn, BorderLayout.SOUTH);
		
		pack();
	}
	
	public boolean isConfirmed() {
		return confirmedb;
	}
	
	public void showConfirmation(String dialogtitle, String message, boolean confirmedb) {
		setTitle(dialogtitle);
		confirmlb.setText(message);
		this.confirmedb = confirmedb;
		
		// Packed again because the new message can change the label's width.
		pack();
		setVisible(true);
	}
	
	public void hideDialog() {
		dispose();
	}
	
	@Override
	public void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
			hideDialog();
		}
	}
	
	@Override
	public void keyReleased(KeyEvent ke) {}
	
	@Override
	public void keyTyped(KeyEvent ke) {}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Events from any other source leave the answer unchanged but still close the dialog.
		if (e.getSource().equals(nobn)) {
			confirmedb = false;
		} else if (e.getSource().equals(yesbn)) {
			confirmedb = true;
		}
			
		hideDialog();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		hideDialog();
	}

	@Override
	public void windowOpened(WindowEvent e) {
		
	}

	@Override
	public void windowClosed(WindowEvent e) {
		
	}

	@Override
	public void windowActivated(WindowEvent e) {
		// Recentred on the screen on every activation, not just the first, so it moves back to the
		// centre whenever it regains focus.
		setLocationRelativeTo(null);
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}

	@Override
	public void windowIconified(WindowEvent e) {
		
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}

}
