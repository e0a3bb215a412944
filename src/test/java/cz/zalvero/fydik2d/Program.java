package cz.zalvero.fydik2d;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Starts the modeller through FyDiK2D.main, as a user does, and reaches into the window it opens.
 */
class Program {

	/** Runs FyDiK2D.main and returns the main window it opened, or null when none opened. */
	static GUI start(String... args) {
		List<Frame> before = Arrays.asList(Frame.getFrames());
		FyDiK2D.main(args);
		GUI opened = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof GUI && !before.contains(f)) opened = (GUI) f;
		return opened;
	}

	/** Starts a project in the directory. */
	static GUI start(String project, java.nio.file.Path dir) {
		return start("-projectName", project, "-directoryName", dir.toString());
	}

	static Model model(GUI gui) throws Exception {
		Field f = GUI.class.getDeclaredField("model");
		f.setAccessible(true);
		return (Model) f.get(gui);
	}

	/** Runs the action on the event thread once the window shows (a modal one blocks its caller). */
	static void whenShown(java.awt.Window window, Runnable action) {
		Thread t = new Thread(() -> {
			try {
				while (!window.isShowing()) Thread.sleep(10);
				// the modal loop is entered just after the window shows
				Thread.sleep(300);
				java.awt.EventQueue.invokeAndWait(action);
			} catch (Exception e) {}
		});
		t.setDaemon(true);
		t.start();
	}

	/** Answers the next confirmation dialog of the window with yes or no, once it shows. */
	static void answer(GUI gui, boolean yes) {
		whenShown(gui.confirmdialog, () -> press(gui.confirmdialog, yes ? gui.confirmdialog.yesbn : gui.confirmdialog.nobn));
	}

	/** Presses the button of the dialog, as a click on it does. */
	static void press(java.awt.event.ActionListener dialog, java.awt.Button button) {
		dialog.actionPerformed(new java.awt.event.ActionEvent(button, 0, ""));
	}

	/** Sends the menu item's action, as a click on it does. */
	static void menu(GUI gui, java.awt.MenuItem item) {
		gui.menuused.actionPerformed(new java.awt.event.ActionEvent(item, 0, ""));
	}

	/** A mass point with mass m at (x, y), restraints rx, ry. */
	static String massPoint(GUI gui, String name, String m, String x, String y, int rx, int ry) {
		return gui.createModelMassPoint(name, 0, m, "0", "0", "0", x, y, "0", "0", rx, ry, 0, 0);
	}

	/** Waits for the alert with the dictionary text of the key, then closes it. */
	static void closeAlert(GUI gui, String key) throws Exception {
		for (int i = 0; i < 500 && !gui.alertdialog.isShowing(); i++) Thread.sleep(10);
		assertEquals(gui.getLanguageDictionary(key), gui.alertdialog.alertlb.getText());
		java.awt.EventQueue.invokeAndWait(() -> gui.alertdialog.dispose());
	}
}
