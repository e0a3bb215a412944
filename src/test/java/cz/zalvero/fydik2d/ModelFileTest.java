/*
 * Checks that a model file survives a round trip. A model holding every component kind is stepped
 * so its state is not the initial one, saved, loaded by a fresh start of the same project, and
 * saved again; the second save must equal the first. It also checks that a file referring to a
 * mass point no component has stops the start with an alert frame and no main window.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelFileTest {

	@TempDir
	Path dir;

	@Test
	void everyKindOfComponentLoadsAsItWasSaved() throws Exception {
		GUI gui = Program.start("all", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "2", "1", "0", 0, 0);
		Program.massPoint(gui, "C", "1", "1", "1", 0, 0);
		gui.createModelSpringFunction("linear", 1, "100", 1);
		gui.createModelBrittleSpringFunction("brittle", 0, "50", "0.1", 0, 1);
		gui.createModelQuasibrittleSpringFunction("quasi", 0, "100", "-0.1", "0.1", "0.2", 0, 2);
		gui.createModelHyperbolicSpringFunction("hyper", 0, "1", "2", 0);
		MassPoint a = model.getMassPoint("mp#1"), b = model.getMassPoint("mp#2"), c = model.getMassPoint("mp#3");
		// Identifiers share one counter across kinds. Three mass points take 1 to 3 and four
		// spring functions take 4 to 7 (sf#4, bsf#5 and qsf#6 are used here), so the translational
		// springs become ts#8 and ts#9.
		gui.createModelTranslationalSpring("T1", 0, "1", gui.getModelSpringFunction("sf#4"), a, b, 0);
		gui.createModelTranslationalSpring("T2", 0, "1", gui.getModelSpringFunction("qsf#6"), b, c, 1);
		gui.createModelRotationalSpring("R", 0, "0", gui.getModelSpringFunction("bsf#5"),
			model.getTranslationalSpring("ts#8"), model.getTranslationalSpring("ts#9"), 1, 0);
		gui.createModelForce("F", 0, "2", "30", c, model.getTranslationalSpring("ts#9"), 1, 1);
		gui.createModelAcceleration("G", 0, "9.81", "-90", model.getTranslationalSpring("ts#8"), 1, 1);
		gui.createModelGround("ground", 0, "-1", "1000", "0.3");
		// Twenty steps move the model on, so the saved state variables differ from their starting
		// values.
		for (int i = 0; i < 20; i++) gui.singleStep();
		Program.menu(gui, gui.menu_file_save);
		File file = new File(dir.toFile(), "all.model.fdk");
		String saved = Files.readString(file.toPath());

		GUI again = Program.start("all", dir);
		assertEquals(3, Program.model(again).getMassPointsCount());
		Program.menu(again, again.menu_file_save);
		// Equal text after loading and resaving shows that loading loses and reorders nothing.
		assertEquals(saved, Files.readString(file.toPath()));
	}

	@Test
	void aDamagedModelFileStopsTheStart() throws Exception {
		GUI gui = Program.start("damaged", dir);
		Program.massPoint(gui, "A", "1", "0", "0", 0, 0);
		gui.createModelForce("F", 0, "1", "0", Program.model(gui).getMassPoint("mp#1"), null, 0, 0);
		Program.menu(gui, gui.menu_file_save);
		File file = new File(dir.toFile(), "damaged.model.fdk");
		// The force's mass point reference is rewritten to mp#7, an identifier no component has.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("massPointId=\"mp#1\"", "massPointId=\"mp#7\""));
		assertNull(Program.start("damaged", dir));
		java.awt.Frame[] frames = java.awt.Frame.getFrames();
		assertTrue(frames[frames.length - 1] instanceof AlertFrame);
	}
}
