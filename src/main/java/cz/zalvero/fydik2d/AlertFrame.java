/*
 * Shows a start-up failure message in a frame titled with the program name. It needs no GUI or
 * language dictionary, so its button text is fixed English. It appears centred as soon as it is
 * constructed. Pressing Close or closing the window both end the JVM with status 1.
 */
package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A frame that shows a message when the program cannot start; it uses no language dictionary.
 * Closing it ends the program.
 */
@SuppressWarnings("serial")
public class AlertFrame extends Frame implements ActionListener {

	AlertFrame(String message) {
		super("FyDiK2D");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Exit status 1 marks a failed start.
				System.exit(1);
			}
		});
		
		Panel northpn = new Panel(new FlowLayout());
		Panel southpn = new Panel(new FlowLayout());
		northpn.add(new Label(message, Label.CENTER));
		Button closebn = new Button("Close");
		closebn.addActionListener(this);
		southpn.add(closebn);
		
		add(northpn, BorderLayout.NORTH);
		add(southpn, BorderLayout.SOUTH);
		
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		System.exit(1);
	}
}
