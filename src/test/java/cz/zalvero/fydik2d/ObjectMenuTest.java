/*
 * Checks each Object menu command through its dialog. Fields are filled, components are picked as
 * a click would pick them, and the apply button is pressed directly. A failed apply leaves a
 * status text from the language dictionary and adds no component. Picks made while a dialog is
 * open give it the mass points or springs it needs, and results are read back from the model by
 * identifiers handed out in creation order.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObjectMenuTest {

	@TempDir
	Path dir;

	/** Selects the component and picks it, as a click on it does. */
	static void pick(GUI gui, ModelComponent mc) {
		// Clearing the selection first makes the component the only selected one, so earlier picks
		// don't carry into the next dialog.
		gui.setModelComponentsSelection(false);
		mc.setSelected(true);
		gui.modelComponentPicked(mc, true);
	}

	@Test
	void newMassPointTakesTheFieldsOrAPickedPosition() throws Exception {
		GUI gui = Program.start("masspoint", dir);
		Model model = Program.model(gui);
		NewMassPointDialog dialog = gui.newmasspointdialog;
		Program.menu(gui, gui.menu_object_new_mp);
		dialog.mdtf.setText("3");
		dialog.x0dtf.setText("1.5");
		// Choice index 1 turns the x restraint on, as the assert below shows.
		dialog.rstxch.select(1);
		Program.press(dialog, dialog.applybn);
		MassPoint mp = model.getMassPointCollection().get(0);
		assertEquals(3.0, mp.getM());
		assertEquals(1.5, mp.getX());
		assertTrue(mp.isRestraintX());
		// After a successful apply, the name field moves on to the next default name.
		assertEquals("MP2", dialog.namestf.getText());

		dialog.mdtf.setText("heavy");
		Program.press(dialog, dialog.applybn);
		assertEquals(gui.getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT"), dialog.statustf.getText());
		// The bad mass is rejected, so the count stays at the one point made above.
		assertEquals(1, model.getMassPointsCount());

		dialog.mdtf.setText("1");
		// With the dialog still open, a free pick on the plane adds a mass point at the picked
		// position, here (2.25, −1.5).
		gui.freeScreenPicked(2.25, -1.5, 0, 0, true);
		assertEquals(-1.5, model.getMassPointCollection().get(1).getY());
	}

	@Test
	void newSpringsJoinPickedComponents() throws Exception {
		GUI gui = Program.start("springs", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "1", "1", "0", 0, 0);
		Program.massPoint(gui, "C", "1", "1", "1", 0, 0);
		gui.createModelSpringFunction("k", 0, "100", 0);
		MassPoint a = model.getMassPoint("mp#1"), b = model.getMassPoint("mp#2"), c = model.getMassPoint("mp#3");

		NewTranslationalSpringDialog ts = gui.newtranslationalspringdialog;
		Program.menu(gui, gui.menu_object_new_ts);
		pick(gui, a);
		Program.press(ts, ts.applybn);
		// One picked point is not enough for a spring.
		assertEquals(gui.getLanguageDictionary("STATUS_MISSING_MP"), ts.statustf.getText());
		// k was made fourth, after the three points, so its identifier is sf#4.
		ts.reportSelectedSpringFunction(gui.getModelSpringFunction("sf#4"));
		ts.mpsch.select(1);
		// The test expects ts#5 to join A and B and ts#6 to join B and C. B at (1, 0) and C at (1,
		// 1) give bc its length of 1.
		pick(gui, b);
		Program.press(ts, ts.applybn);
		pick(gui, c);
		Program.press(ts, ts.applybn);
		assertEquals(2, model.getTranslationalSpringsCount());
		TranslationalSpring ab = model.getTranslationalSpring("ts#5"), bc = model.getTranslationalSpring("ts#6");
		assertEquals("k", ab.getSpringFunction().getName());
		assertEquals(1.0, bc.getLength());

		NewRotationalSpringDialog rs = gui.newrotationalspringdialog;
		Program.menu(gui, gui.menu_object_new_rs);
		rs.reportSelectedSpringFunction(gui.getModelSpringFunction("sf#4"));
		// Picking the two translational springs in turn gives the rotational spring its pair.
		pick(gui, ab);
		pick(gui, bc);
		Program.press(rs, rs.applybn);
		assertEquals(gui.getLanguageDictionary("STATUS_SUCCEED"), rs.statustf.getText());
		model.setModelComponentsSelection(true);
		// The seven components are three points, the function, two translational springs and the
		// rotational spring.
		assertEquals(7, model.getSelectedModelComponentCount());
	}

	@Test
	void newSpringFunctionsOfEachKind() throws Exception {
		GUI gui = Program.start("functions", dir);
		Model model = Program.model(gui);
		Program.menu(gui, gui.menu_object_new_sf_linear);
		// Each kind is applied with the dialog's default field values.
		Program.press(gui.newspringfunctiondialog, gui.newspringfunctiondialog.applybn);
		Program.menu(gui, gui.menu_object_new_sf_brittle);
		Program.press(gui.newbrittlespringfunctiondialog, gui.newbrittlespringfunctiondialog.applybn);
		Program.menu(gui, gui.menu_object_new_sf_quasibrittle);
		Program.press(gui.newquasibrittlespringfunctiondialog, gui.newquasibrittlespringfunctiondialog.applybn);
		NewHyperbolicSpringFunctionDialog hyperbolic = gui.newhyperbolicspringfunctiondialog;
		Program.menu(gui, gui.menu_object_new_sf_hyperbolic);
		hyperbolic.exps_tf.setText("two");
		Program.press(hyperbolic, hyperbolic.applybn);
		assertEquals(gui.getLanguageDictionary("STATUS_BAD_NUMBER_FORMAT"), hyperbolic.statustf.getText());
		hyperbolic.exps_tf.setText("2");
		Program.press(hyperbolic, hyperbolic.applybn);
		String kinds = "";
		// The collection keeps creation order, so the class names come out in the order the
		// dialogs were applied.
		for (SpringFunction sf : model.getSpringFunctionCollection()) kinds += sf.getClass().getSimpleName() + " ";
		assertEquals("SpringFunction BrittleSpringFunction QuasibrittleSpringFunction HyperbolicSpringFunction ", kinds);
	}

	@Test
	void newForcesAndAccelerationsFollowAPickedSpring() throws Exception {
		GUI gui = Program.start("loads", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "1", "0", "1", 0, 0);
		// A is fixed at the origin and B sits at (0, 1), so T points straight up. No spring
		// function is given.
		gui.createModelTranslationalSpring("T", 0, "1", null, model.getMassPoint("mp#1"), model.getMassPoint("mp#2"), 0);
		TranslationalSpring ts = model.getTranslationalSpring("ts#3");

		NewForceDialog force = gui.newforcedialog;
		Program.menu(gui, gui.menu_object_new_f);
		// With no mass point picked, the force cannot be placed.
		Program.press(force, force.applybn);
		assertEquals(gui.getLanguageDictionary("STATUS_MISSING_MP"), force.statustf.getText());
		pick(gui, model.getMassPoint("mp#2"));
		// Index 1 of followerch is chosen, and T is picked only after the size is set.
		force.followerch.select(1);
		force.sizedtf.setText("2");
		pick(gui, ts);
		Program.press(force, force.applybn);

		NewAccelerationDialog acceleration = gui.newacceldialog;
		Program.menu(gui, gui.menu_object_new_a);
		acceleration.followerch.select(1);
		Program.press(acceleration, acceleration.applybn);
		// A following load with no spring picked is refused.
		assertEquals(gui.getLanguageDictionary("STATUS_MISSING_TS"), acceleration.statustf.getText());
		acceleration.angledtf.setText("3.141592653589793");
		pick(gui, ts);
		Program.press(acceleration, acceleration.applybn);

		model.updateModel();
		MassPoint b = model.getMassPoint("mp#2");
		// the spring points up: the force pulls B up by 2, the acceleration turned by pi pulls it down by 1
		assertEquals(1.0, b.getActionY(), 1e-9);
		assertEquals(0.0, b.getActionX(), 1e-9);
	}

	@Test
	void newGroundPushesMassPointsUp() throws Exception {
		GUI gui = Program.start("ground", dir);
		Model model = Program.model(gui);
		// A lies 0.01 below the ground level, which is set to 0 below.
		Program.massPoint(gui, "A", "1", "0", "-0.01", 0, 0);
		NewGroundDialog ground = gui.newgrounddialog;
		Program.menu(gui, gui.menu_object_new_g);
		ground.ydtf.setText("0");
		ground.kdtf.setText("1000");
		Program.press(ground, ground.applybn);
		// The ground pushes back by k times the depth, 1000 × 0.01 = 10, upward.
		assertEquals(10.0, model.getMassPoint("mp#1").getActionY(), 1e-9);
	}

	@Test
	void theMacroGeneratesALattice() throws Exception {
		GUI gui = Program.start("macro", dir);
		Model model = Program.model(gui);
		Program.menu(gui, gui.menu_object_new_macro);
		// The expected counts are 21 × 201 + 20 × 202 = 8261 mass points and 21 × 200 + 20 × 201 +
		// 40 × 402 = 24300 translational springs, all made by one menu action. The model is then
		// marked unsaved.
		assertEquals(21 * 201 + 20 * 202, model.getMassPointsCount());
		assertEquals(21 * 200 + 20 * 201 + 40 * 402, model.getTranslationalSpringsCount());
		assertFalse(gui.isSaved());
	}

	@Test
	void changeOpensTheDialogOfTheSelectedKind() throws Exception {
		GUI gui = Program.start("change", dir);
		Model model = Program.model(gui);
		// Change and delete with nothing selected each raise the same alert.
		Program.menu(gui, gui.menu_object_change);
		Program.closeAlert(gui, "ERROR_NOTHING_SELECTED");
		Program.menu(gui, gui.menu_object_delete);
		Program.closeAlert(gui, "ERROR_NOTHING_SELECTED");

		Program.massPoint(gui, "A", "1", "0", "0", 0, 0);
		Program.massPoint(gui, "B", "2", "1", "0", 0, 0);
		model.setModelComponentsSelection(true);
		Program.menu(gui, gui.menu_object_change);
		ChangeMassPointDialog masspoints = gui.changemasspointdialog;
		assertTrue(masspoints.isShowing());
		// The masses differ (1 and 2), so the mass field shows the dictionary's various text. The
		// shared y0 of 0 is shown as it is.
		assertEquals(gui.getLanguageDictionary("TEXT_VARIOUS"), masspoints.mdtf.getText());
		assertEquals("0", masspoints.y0dtf.getText());
		masspoints.y0dtf.setText("4");
		Program.press(masspoints, masspoints.applybn);
		// Leaving the various field untouched keeps each point's own mass, and only y0 changes.
		assertEquals(2.0, model.getMassPoint("mp#2").getM());
		assertEquals(4.0, model.getMassPoint("mp#2").getY0());

		gui.createModelGround("G", 0, "0", "1000", "0");
		model.setModelComponentsSelection(true);
		Program.menu(gui, gui.menu_object_change);
		// Mass points and a ground together are of mixed kinds, so the general dialog opens
		// instead.
		ChangeGeneralDialog general = gui.changegeneraldialog;
		assertTrue(general.isShowing());
		general.namestf.setText("same");
		general.savestatech.select(1);
		Program.press(general, general.applybn);
		// The name and save-state choice are checked on mp#1.
		assertEquals("same", model.getMassPoint("mp#1").getName());
		assertTrue(model.getMassPoint("mp#1").isSaveState());
	}
}
