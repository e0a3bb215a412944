/*
 * Starts the program through its main method and checks the window it opens and the console errors
 * for bad arguments. It also checks that a saved project comes back with its model and
 * drawing-plane zoom.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path dir;

	@Test
	void startOpensTheWindowWithTheProjectName() {
		GUI gui = Program.start("run", dir);
		assertNotNull(gui);
		assertTrue(gui.isShowing());
		assertEquals("FyDiK2D - [run]", gui.getTitle());
		assertEquals("File", gui.menu_file.getLabel());
	}

	@Test
	void aMissingArgumentStopsBeforeAnyWindow() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The errors are printed to standard output, so it is captured in a buffer and restored in
		// finally whatever the asserts do.
		System.setOut(new PrintStream(buffer));
		try {
			// A label without its value, or an unknown label, opens no window.
			assertNull(Program.start("-projectName"));
			assertNull(Program.start("-size", "5"));
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("Error: missing argument -projectName"));
		assertTrue(buffer.toString().contains("Error: unknown label -size"));
	}

	@Test
	void aSavedProjectStartsWithItsModelAndSettings() throws Exception {
		GUI gui = Program.start("saved", dir);
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "2", "1.5", "0", 0, 0);
		// Zooming changes ratiod, which is saved with the project and compared after the restart.
		gui.zoomDrawingPlane(2);
		Program.menu(gui, gui.menu_file_save);
		assertTrue(new File(dir.toFile(), "saved.model.fdk").exists());
		assertTrue(new File(dir.toFile(), "saved.settings.fdk").exists());

		GUI again = Program.start("saved", dir);
		Model model = Program.model(again);
		assertEquals(2, model.getMassPointsCount());
		assertEquals(1.5, model.getMassPointCollection().get(1).getX());
		assertEquals(gui.drawingplane.ratiod, again.drawingplane.ratiod);
	}
}
