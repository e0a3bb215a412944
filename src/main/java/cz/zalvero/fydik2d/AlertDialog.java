package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog that shows a message with one close button.
 */
@SuppressWarnings("serial")
public class AlertDialog extends GUIDialog implements ActionListener {
	
	Label alertlb;
	Button closebn;

	AlertDialog(GUI gui, boolean modal) {
		super(gui, "APPLICATION_TITLE", modal);
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		
		Panel northpn = new Panel(new FlowLayout());
		Panel southpn = new Panel(new FlowLayout());
		
		alertlb = new Label("", Label.CENTER);
		northpn.add(alertlb);
		
		closebn = new Button(getLanguageDictionary("BUTTON_CLOSE"));
		closebn.addActionListener(this);
		southpn.add(closebn);
		
		add(northpn, BorderLayout.NORTH);
		add(southpn, BorderLayout.SOUTH);
		
		pack();
	}
	
	/**
	 * The simulator thread may call this while it holds the model lock; the drawing plane needs
	 * that lock to paint, so the dialog is then shown later by the event dispatch thread.
	 */
	public void showAlert(String message) {
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(() -> showAlert(message));
			return;
		}
		alertlb.setText(message);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}
