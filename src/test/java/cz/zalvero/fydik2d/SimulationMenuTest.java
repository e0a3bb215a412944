/*
 * Drives the simulation control dialog and the run-time settings. It covers stepping, changing
 * step, speed, frame rate and method, solving in the background, restarting, writing per-point
 * state files and numbered PNG frames, and the About box.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimulationMenuTest {

	@TempDir
	Path dir;

	@Test
	void theControlPanelSolvesStepsAndRestarts() throws Exception {
		GUI gui = Program.start("control", dir);
		Model model = Program.model(gui);
		// P starts at the origin with x velocity 1 and with the flag after its name set. A state
		// file for it is read below.
		gui.createModelMassPoint("P", 1, "1", "0", "0", "0", "0", "0", "1", "0", 0, 0, 0, 0);
		SimulationControlDialog control = gui.simulctrldialog;
		Program.menu(gui, gui.menu_simul_ctrl);
		Program.press(control, control.stepbn);
		// One step advances time by the default step of 0.001.
		assertEquals(0.001, model.getSimulatorTime(), 1e-12);
		Program.press(control, control.timestep_up_bn);
		assertEquals("0.002", control.timesteptf.getText());
		Program.press(control, control.timespeed_down_bn);
		assertEquals("0.5", control.timespeedtf.getText());
		Program.press(control, control.fps_down_bn);
		assertEquals("24", control.fpstf.getText());
		control.methodch.select(1);
		// Choice.select fires no item event, so the listener is called by hand.
		control.itemStateChanged(new ItemEvent(control.methodch, 0, null, ItemEvent.SELECTED));
		assertEquals(Simulator.METHOD_SPECIALEULER, model.getSimulatorMethod());

		Program.press(control, control.solvebn);
		assertTrue(model.isSimulatorSolving());
		assertEquals("Stop", control.solvebn.getLabel());
		while (model.getSimulatorTime() < 0.05) Thread.sleep(10);
		Program.press(control, control.solvebn);
		assertFalse(model.isSimulatorSolving());
		double x = model.getMassPoint("mp#1").getX();
		// No force acts on P, so with velocity 1 its x equals the elapsed time.
		assertEquals(model.getSimulatorTime(), x, 1e-9);

		List<String> state = Files.readAllLines(new File(dir.toFile(), "control.state.mp#1.txt").toPath());
		assertEquals("ModelComponent=P", state.get(0));
		assertTrue(state.get(1).startsWith("time\tcoordX"));
		assertTrue(state.size() > 4);

		Program.press(control, control.restartbn);
		assertEquals(0.0, model.getSimulatorTime());
		assertEquals(0.0, model.getMassPoint("mp#1").getX());
	}

	@Test
	void framesAreSavedWhenTheSettingsSaySo() throws Exception {
		GUI gui = Program.start("frames", dir);
		Program.massPoint(gui, "P", "1", "0", "0", 0, 0);
		// The frame-saving flag is stored in the settings file on save and picked up by the next
		// start of the project.
		gui.drawingplane.setSave(true);
		Program.menu(gui, gui.menu_file_save);
		assertTrue(Files.readString(new File(dir.toFile(), "frames.settings.fdk").toPath()).contains(" save=\"true\""));

		GUI again = Program.start("frames", dir);
		Model model = Program.model(again);
		again.solveButtonPressed();
		// Frames are numbered with four digits from 0000, and the wait for the third frame allows
		// up to 5 seconds.
		File third = new File(dir.toFile(), "frames.image0002.png");
		for (int i = 0; i < 500 && !third.exists(); i++) Thread.sleep(10);
		again.solveButtonPressed();
		assertTrue(new File(dir.toFile(), "frames.image0000.png").exists());
		assertTrue(third.exists());
		assertNotNull(javax.imageio.ImageIO.read(new File(dir.toFile(), "frames.image0001.png")));
		assertTrue(model.getSimulatorTime() > 0);
	}

	@Test
	void aboutShowsTheVersion() throws Exception {
		GUI gui = Program.start("about", dir);
		StringBuilder shown = new StringBuilder();
		Program.whenShown(gui.aboutdialog, () -> {
			// Reads every label of the dialog's first container, then closes the dialog so the
			// blocked menu call returns.
			for (java.awt.Component c : ((java.awt.Container) gui.aboutdialog.getComponent(0)).getComponents())
				shown.append(((java.awt.Label) c).getText()).append('\n');
			Program.press(gui.aboutdialog, gui.aboutdialog.closebn);
		});
		Program.menu(gui, gui.menu_help_about);
		assertEquals("FyDiK2D " + HiddenText.getVersion() + "\n" + HiddenText.getYear() + "\n" + HiddenText.getAuthor(true)
			+ "\n" + HiddenText.getEmail() + "\n" + HiddenText.getWww() + "\n", shown.toString());
	}
}
