/*
 * Checks two things about the quasibrittle spring function. The first is the force it gives as
 * soon as it is created. The second is that restoring old state variables undoes a change of uz
 * made after they were saved.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuasibrittleSpringFunctionTest {

	@TempDir
	Path dir;

	@Test
	void aNewFunctionGivesTheFlatForceAtOnce() throws Exception {
		GUI gui = Program.start("flat", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "1", "0.8", "0", 1, 1);
		// An empty return string marks success.
		assertEquals("", gui.createModelQuasibrittleSpringFunction("Q", 0, "100", "-0.1", "0.1", "0.2", 0, 0));
		SpringFunction sf = model.getSpringFunctionCollection().get(0);
		gui.createModelTranslationalSpring("T", 0, "1", sf, model.getMassPointCollection().get(0), model.getMassPointCollection().get(1), 0);
		model.setModelComponentsSelection(true);
		// The cast relies on the spring being fourth among the selected components, after A, B and
		// Q.
		TranslationalSpring ts = (TranslationalSpring) model.getSelectedModelComponents().get(3);
		// The expected force, −10, is 100 × −0.1, the first two numbers given to the function.
		assertEquals(-10.0, sf.getF(ts), 1e-9);
	}

	@Test
	void theZeroDisplacementIsRestoredAfterTheTrialStages() throws Exception {
		GUI gui = Program.start("trial", dir);
		Model model = Program.model(gui);
		gui.createModelQuasibrittleSpringFunction("Q", 0, "100", "-0.1", "0.1", "0.2", 0, 2);
		QuasibrittleSpringFunction sf = (QuasibrittleSpringFunction) model.getSpringFunctionCollection().get(0);
		sf.saveOldStateVariables();
		sf.setUz(0.5);
		sf.restoreOldStateVariables();
		// 0.2 is the last number given when the function was created, not the 0.5 set in between.
		assertEquals(0.2, sf.getUz());
	}
}
