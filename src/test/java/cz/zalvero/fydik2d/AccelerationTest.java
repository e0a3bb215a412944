/*
 * Drives an Acceleration through the GUI in a temporary project directory. One test steps a single
 * free mass point and checks the velocity it gains. The other saves the project, starts it again
 * from the same directory and checks that the loaded acceleration still acts and keeps its
 * attributes.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccelerationTest {

	@TempDir
	Path dir;

	@Test
	void aFreeMassPointFallsWithTheAcceleration() throws Exception {
		GUI gui = Program.start("fall", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "P", "2", "0", "5", 0, 0);
		// An empty status string means the GUI accepted the input.
		assertEquals("", gui.createModelAcceleration("g", 0, "9.81", "-90", null, 1, 0));
		for (int i = 0; i < 100; i++) gui.singleStep();
		MassPoint mp = model.getMassPointCollection().get(0);
		// The point has mass 2 and the field is 9.81, so the force is 19.62 and the acceleration
		// 9.81. A speed of 0.981 after 100 steps means the steps add up to 0.1 time units.
		assertEquals(-0.981, mp.getVelocityY(), 1e-9);
		assertEquals(0.0, mp.getVelocityX(), 1e-9);
	}

	@Test
	void aSavedAccelerationLoadsAgain() throws Exception {
		GUI gui = Program.start("saved", dir);
		Program.massPoint(gui, "P", "2", "0", "5", 0, 0);
		gui.createModelAcceleration("g", 1, "9.81", "-100", null, 2, 0);
		Program.menu(gui, gui.menu_file_save);

		Model model = Program.model(Program.start("saved", dir));
		for (int i = 0; i < 100; i++) model.singleStep();
		assertEquals(-0.981, model.getMassPointCollection().get(0).getVelocityY(), 1e-9);
		model.setModelComponentsSelection(true);
		// Index 1 relies on the selection listing the single mass point first and the acceleration
		// second.
		Acceleration a = (Acceleration) model.getSelectedModelComponents().get(1);
		assertEquals("g", a.getName());
		assertEquals("-100", a.getAngleString());
		// The save-state flag given at creation must survive the save and the reload.
		assertTrue(a.isSaveState());
	}
}
