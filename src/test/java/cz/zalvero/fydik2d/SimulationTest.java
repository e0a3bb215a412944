/*
 * Checks the integrators on small models stepped through gui.singleStep. Euler must keep a fully
 * restrained point fixed and integrate a constant downward acceleration. Runge–Kutta must move a
 * velocity-restrained point the same way as a free point too heavy for its spring to slow.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimulationTest {

	@TempDir
	Path dir;

	@Test
	void eulerKeepsRestrainedPositionsAndVelocities() throws Exception {
		GUI gui = Program.start("euler", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "fixed", "1", "5", "5", 1, 1);
		gui.createModelMassPoint("moving", 0, "1", "0", "0", "0", "0", "0", "1", "0", 0, 0, 1, 0);
		// A size of 10 at −90 degrees is a downward acceleration, and no spring is given.
		gui.createModelAcceleration("g", 0, "10", "-90", null, 1, 0);
		gui.setSimulatorMethod(Simulator.METHOD_EULER);
		for (int i = 0; i < 10; i++) gui.singleStep();
		MassPoint fixed = model.getMassPointCollection().get(0);
		MassPoint moving = model.getMassPointCollection().get(1);
		assertEquals(5.0, fixed.getX());
		assertEquals(5.0, fixed.getY());
		assertEquals(1.0, moving.getVelocityX());
		// Ten steps of 0.001 give time 0.01, so x = 1 × 0.01 and vy = −10 × 0.01 = −0.1, while vx
		// stays 1.
		assertEquals(0.01, moving.getX(), 1e-12);
		assertEquals(-0.1, moving.getVelocityY(), 1e-12);
	}

	/** B hangs on a spring from A, which moves at vx = 1: velocity-restrained, or free and heavy. */
	double pulledX(String name, int restrained) throws Exception {
		GUI gui = Program.start(name, dir);
		Model model = Program.model(gui);
		// A mass of 1e15 makes the spring's pull on a free A negligible, so both variants move A
		// at vx = 1.
		gui.createModelMassPoint("A", 0, restrained == 1 ? "1" : "1e15", "0", "0", "0", "0", "0", "1", "0", 0, 1, restrained, 0);
		Program.massPoint(gui, "B", "1", "1", "0", 0, 1);
		gui.createModelSpringFunction("k", 0, "1000", 0);
		gui.createModelTranslationalSpring("T", 0, "1", model.getSpringFunctionCollection().get(0),
			model.getMassPointCollection().get(0), model.getMassPointCollection().get(1), 0);
		for (int i = 0; i < 200; i++) gui.singleStep();
		return model.getMassPointCollection().get(1).getX();
	}

	@Test
	void rungeKuttaMovesVelocityRestrainedPointsInTheTrialStages() throws Exception {
		// Equal positions of B within 1e-9 after 200 steps show that the restrained A moves during
		// the intermediate stages as the free one does.
		assertEquals(pulledX("free", 0), pulledX("restrained", 1), 1e-9);
	}
}
