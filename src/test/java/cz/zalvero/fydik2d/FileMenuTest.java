/*
 * Exercises the File menu end to end: new, open, project attributes, EPS export and exit, each on
 * a project in a fresh temporary directory. Modal dialogs block the thread that opens them, so
 * their answers are queued with Program.whenShown or Program.answer before the menu action is
 * sent. Where the test must look at the program while a dialog is still up, the menu action runs
 * on a thread of its own. Results are read from the files written, the window title, the screen
 * buffer and the dialogs' fields.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileMenuTest {

	@TempDir
	Path dir;

	@Test
	void newAsksForNameAndDirectoryAndEmptiesTheModel() throws Exception {
		GUI gui = Program.start("old", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "P", "1", "4", "4", 0, 0);
		// the drawn plane, read once every event (repaints too) is handled
		java.awt.Robot robot = new java.awt.Robot();
		// These are the screen coordinates of P at (4, 4). The colour of its pixel in the screen
		// buffer tells whether the model is still drawn.
		int x = gui.drawingplane.getScreenX(4), y = gui.drawingplane.getScreenY(4), bg = GlobalSettings.DRAWING_COLOR_BG.getRGB();
		robot.waitForIdle();
		assertNotEquals(bg, ((java.awt.image.BufferedImage) gui.drawingplane.screenbuffer).getRGB(x, y));
		// The subdirectory does not exist yet, and applying the dialog with this path is expected
		// to create it.
		File created = new File(dir.toFile(), "sub/new");
		Program.answer(gui, true);
		NewProjectDialog dialog = gui.newprojectdialog;
		Program.whenShown(dialog, () -> {
			dialog.tfproject.setText("fresh");
			dialog.tfdir.setText(created.getPath());
			Program.press(dialog, dialog.applybn);
		});
		// The new-project action blocks until its dialog closes, so it runs off the test thread.
		// The loop below waits up to 5 seconds (500 × 10 ms) for the model to empty.
		Thread menu = new Thread(() -> Program.menu(gui, gui.menu_file_new));
		menu.start();
		for (int i = 0; i < 500 && model.getMassPointsCount() > 0; i++) Thread.sleep(10);
		// the plane is empty at once, while the dialog still shows
		robot.waitForIdle();
		assertEquals(bg, ((java.awt.image.BufferedImage) gui.drawingplane.screenbuffer).getRGB(x, y));
		// Closing the dialog on the event thread lets the blocked menu thread return before it is
		// joined.
		java.awt.EventQueue.invokeAndWait(() -> Program.press(dialog, dialog.closebn));
		menu.join();
		assertTrue(created.isDirectory());
		assertEquals(0, model.getMassPointsCount());
		assertTrue(gui.getTitle().startsWith("FyDiK2D - [fresh"));
		// Saving afterwards shows that the new name and directory took effect, because the model
		// file lands in the created directory.
		Program.menu(gui, gui.menu_file_save);
		assertTrue(new File(created, "fresh.model.fdk").exists());
	}

	@Test
	void openLoadsThePickedProject() throws Exception {
		GUI saved = Program.start("saved", dir);
		Program.massPoint(saved, "P", "1", "2", "3", 0, 0);
		Program.menu(saved, saved.menu_file_save);

		GUI gui = Program.start("other", dir);
		// The file chooser is modal as well. Hiding it after setting the directory and file lets
		// the open action read the choice and go on.
		java.awt.FileDialog chooser = gui.openproject.fdopen;
		Program.whenShown(chooser, () -> {
			chooser.setDirectory(dir.toString() + File.separator);
			chooser.setFile("saved.model.fdk");
			chooser.setVisible(false);
		});
		Program.menu(gui, gui.menu_file_open);
		assertEquals("FyDiK2D - [saved]", gui.getTitle());
		// P was saved at x = 2, so the loaded model must hold it there.
		assertEquals(2.0, Program.model(gui).getMassPointCollection().get(0).getX());
	}

	@Test
	void openRejectsUnsuitableFileNames() throws Exception {
		GUI gui = Program.start("names", dir);
		// A name ending in two dotted parts loses both, and the extension is matched regardless of
		// case, so a.b.c.FDK gives a.b. Each bad name opens an alert that must be closed before
		// the next call, since closeAlert waits on the one alert dialog.
		assertEquals("run", gui.openproject.getProjectName("run.model.fdk"));
		assertEquals("a.b", gui.openproject.getProjectName("a.b.c.FDK"));
		assertNull(gui.openproject.getProjectName("run.fdk"));
		Program.closeAlert(gui, "ERROR_UNKNOWN_FILENAME_FORMAT");
		assertNull(gui.openproject.getProjectName("run.model.txt"));
		Program.closeAlert(gui, "ERROR_UNEXPECTED_EXTENSION");
		assertNull(gui.openproject.getProjectName("run"));
		Program.closeAlert(gui, "ERROR_WITHOUT_EXTENSION");
	}

	@Test
	void projectAttributesChangeTheFileNames() throws Exception {
		GUI gui = Program.start("first", dir);
		ProjectAttributesDialog dialog = gui.projectattributesdialog;
		dialog.tfproject.setText("second");
		dialog.tfdir.setText(dir.toString());
		Program.press(dialog, dialog.applybn);
		assertEquals(new File(dir.toFile(), "second.model.fdk").getPath(), dialog.tfmodel.getText());
		assertEquals(new File(dir.toFile(), "second.export").getPath(), dialog.tfexport.getText());
		assertEquals("FyDiK2D - [second]", gui.getTitle());

		// After the save below, the model file exists. Pointing the directory field at it names a
		// regular file rather than a directory, so apply reports a bad directory.
		dialog.tfdir.setText(new File(dir.toFile(), "second.model.fdk").getPath());
		Program.menu(gui, gui.menu_file_save);
		Program.press(dialog, dialog.applybn);
		assertEquals(gui.getLanguageDictionary("STATUS_BAD_DIRECTORY_NAME"), dialog.tfstatus.getText());
	}

	@Test
	void epsExportDrawsTheModel() throws Exception {
		GUI gui = Program.start("drawing", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "1", "1", "0", 0, 0);
		gui.createModelSpringFunction("k", 0, "100", 0);
		gui.createModelTranslationalSpring("T", 0, "1", model.getSpringFunctionCollection().get(0),
			model.getMassPointCollection().get(0), model.getMassPointCollection().get(1), 0);
		gui.createModelForce("F", 0, "1", "0", model.getMassPointCollection().get(1), null, 0, 0);
		Program.menu(gui, gui.menu_file_eps);
		String eps = Files.readString(new File(dir.toFile(), "drawing.export.eps").toPath());
		assertTrue(eps.startsWith("%!PS-Adobe"));
		// two mass points, four restraint lines, the spring and the three lines of the force arrow
		assertEquals(2, eps.split("arc fill").length - 1);
		assertEquals(8, eps.split("lineto stroke").length - 1);
		// The EPS text is passed as the failure message, so a mismatch prints the whole export.
		assertTrue(eps.contains("\t0 40.36 moveto 44.84 40.36 lineto stroke"), eps);
	}

	@Test
	void exitAsksWhenUnsaved() throws Exception {
		GUI gui = Program.start("exit", dir);
		gui.setSaved(false);
		// With unsaved changes, exit asks first, and answering no keeps the window open.
		Program.answer(gui, false);
		Program.menu(gui, gui.menu_file_exit);
		assertTrue(gui.isShowing());

		// Exit with a saved project ends the process it runs in, so it is tried in a child JVM
		// with the same classpath. The test waits up to 30 seconds and expects exit status 1.
		Process exit = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), ExitTry.class.getName(), dir.toString()).inheritIO().start();
		assertTrue(exit.waitFor(30, java.util.concurrent.TimeUnit.SECONDS));
		assertEquals(1, exit.exitValue());
	}

	/** Starts the program in a JVM of its own and chooses File > Exit with the project saved. */
	static class ExitTry {
		public static void main(String[] args) {
			GUI gui = Program.start("exit", Path.of(args[0]));
			Program.menu(gui, gui.menu_file_exit);
		}
	}
}
