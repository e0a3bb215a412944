/*
 * Builds a one-spring model through the GUI and checks how a brittle spring function breaks. A
 * fixed mass point A at the origin is joined to a free mass point B at (1, 0). The function has
 * stiffness 100 and critical displacement 0.01. The stretch helper moves B directly and refreshes
 * the model, while the first test steps the model under a force instead. The cases cover a break
 * under load, staying broken until the initial state is set, the elastic variant carrying force
 * again, a save and reload, and a break kept after setting the current state as initial.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrittleSpringFunctionTest {

	@TempDir
	Path dir;

	/** A spring of length 1 from a fixed mass point at (0, 0) to a free one at (1, 0). */
	TranslationalSpring spring(GUI gui, Model model, String elastic) throws Exception {
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "1", "1", "0", 0, 0);
		// The last argument picks an elastic function (1) or a brittle one (0).
		assertEquals("", gui.createModelBrittleSpringFunction("B1", 0, "100", "0.01", 0, elastic.equals("elastic") ? 1 : 0));
		SpringFunction sf = model.getSpringFunctionCollection().get(0);
		gui.createModelTranslationalSpring("T", 0, "1", sf, model.getMassPointCollection().get(0), model.getMassPointCollection().get(1), 0);
		model.setModelComponentsSelection(true);
		// Index 3 relies on the spring being fourth in the selection order.
		return (TranslationalSpring) model.getSelectedModelComponents().get(3);
	}

	/** Moves the free mass point to x and returns the spring force. */
	double stretch(Model model, TranslationalSpring ts, double x) {
		model.getMassPointCollection().get(1).setX(x);
		model.updateModel();
		return ts.getSpringFunction().getF(ts);
	}

	@Test
	void aPulledSpringBreaksAndCarriesNoForce() throws Exception {
		GUI gui = Program.start("pull", dir);
		Model model = Program.model(gui);
		TranslationalSpring ts = spring(gui, model, "brittle");
		gui.createModelForce("F", 0, "2", "0", model.getMassPointCollection().get(1), null, 0, 0);
		while (ts.getStrain() < 0.01) model.singleStep();
		model.singleStep();
		assertTrue(ts.getSpringFunction().isBroken());
		assertEquals(0.0, ts.getSpringFunction().getF(ts));
		model.setModelComponentsSelection(false);
		assertEquals(GlobalSettings.DRAWING_COLOR_SF_ZERO, ts.getComponentColor());
	}

	@Test
	void aBrokenSpringStaysBrokenUntilTheInitialState() throws Exception {
		GUI gui = Program.start("brittle", dir);
		Model model = Program.model(gui);
		TranslationalSpring ts = spring(gui, model, "brittle");
		// A strain of 0.005 is below 0.01, so the force is 100 × 0.005 = 0.5.
		assertEquals(0.5, stretch(model, ts, 1.005), 1e-9);
		// A strain of 0.01 is not below the critical displacement, so the force drops to zero.
		assertEquals(0.0, stretch(model, ts, 1.01));
		// Back at a strain of 0.005 the force stays zero, because the broken stiffness is now
		// zero.
		assertEquals(0.0, stretch(model, ts, 1.005));
		assertTrue(ts.getSpringFunction().isBroken());
		model.setInitialState();
		// Only the initial state brings the stiffness back to 100.
		assertEquals(0.5, stretch(model, ts, 1.005), 1e-9);
	}

	@Test
	void anElasticSpringCarriesForceAgainBelowTheCriticalDisplacement() throws Exception {
		GUI gui = Program.start("elastic", dir);
		Model model = Program.model(gui);
		TranslationalSpring ts = spring(gui, model, "elastic");
		// A strain of 0.02 gives no force, but an elastic function keeps its stiffness and is not
		// broken.
		assertEquals(0.0, stretch(model, ts, 1.02));
		assertFalse(ts.getSpringFunction().isBroken());
		assertEquals(0.5, stretch(model, ts, 1.005), 1e-9);
		// Compression gives a negative force: 100 × −0.005 = −0.5.
		assertEquals(-0.5, stretch(model, ts, 0.995), 1e-9);
	}

	@Test
	void aSavedBrittleFunctionLoadsAgain() throws Exception {
		GUI gui = Program.start("saved", dir);
		Model model = Program.model(gui);
		TranslationalSpring ts = spring(gui, model, "elastic");
		Program.menu(gui, gui.menu_file_save);

		Model again = Program.model(Program.start("saved", dir));
		BrittleSpringFunction sf = (BrittleSpringFunction) again.getSpringFunctionCollection().get(0);
		assertEquals("B1", sf.getName());
		assertEquals("0.01", sf.getUc0String());
		assertEquals(100.0, sf.getK());
		assertTrue(sf.isElastic());
		// The spring is linked to the loaded function object itself, not to a copy.
		assertSame(sf, again.getTranslationalSpring(ts.getId()).getSpringFunction());
	}

	@Test
	void aBreakSetAsInitialStaysAfterARestart() throws Exception {
		GUI gui = Program.start("initial", dir);
		Model model = Program.model(gui);
		TranslationalSpring ts = spring(gui, model, "brittle");
		// These two calls break the function, then return the spring to length 1, where it stays
		// broken.
		stretch(model, ts, 1.02);
		stretch(model, ts, 1.0);
		model.singleStep();
		Program.answer(gui, true);
		gui.setAsInitial();
		// Resetting now restores the broken stiffness of 0 rather than 100.
		model.setInitialState();
		assertEquals(0.0, ts.getSpringFunction().getK());
		assertTrue(ts.getSpringFunction().isBroken());
	}
}
