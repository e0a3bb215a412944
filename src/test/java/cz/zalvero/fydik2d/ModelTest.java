/*
 * Checks that deleting a mass point a force depends on is refused with an alert. It also checks
 * that deleting a whole selection, dependents included, empties the mass points, the selection and
 * the spring functions.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelTest {

	@TempDir
	Path dir;

	@Test
	void deleteKeepsWhatOthersDependOn() throws Exception {
		GUI gui = Program.start("delete", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "P", "1", "0", "0", 0, 0);
		MassPoint mp = model.getMassPointCollection().get(0);
		gui.createModelForce("F", 0, "1", "0", mp, null, 0, 0);
		gui.createModelSpringFunction("k", 0, "100", 0);
		mp.setSelected(true);
		Program.answer(gui, true);
		gui.delete();
		assertEquals(1, model.getMassPointsCount());
		Program.closeAlert(gui, "ERROR_CANNOT_DELETE_DEPENDENT_OBJECT");

		// With every component selected, the force goes together with the point it needs, so this
		// delete succeeds.
		model.setModelComponentsSelection(true);
		Program.answer(gui, true);
		gui.delete();
		assertEquals(0, model.getMassPointsCount());
		assertEquals(0, model.getSelectedModelComponentCount());
		assertTrue(model.getSpringFunctionCollection().isEmpty());
	}
}
