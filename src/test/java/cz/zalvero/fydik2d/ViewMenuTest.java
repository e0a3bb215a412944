/*
 * Drives the View menu dialogs through the helper methods of Program on a freshly started GUI and
 * checks their effect on the drawing plane and the model. The four tests cover panning and
 * zooming, hiding a kind of component, colouring springs by force, and the spring function
 * organizer. Each test starts its own GUI in the temporary directory, so no state carries over
 * between tests.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cz.zalvero.colorfunction.ColorFunction;

class ViewMenuTest {

	/**
	 * JUnit supplies a fresh directory per test and gives it to Program.start.
	 */
	@TempDir
	Path dir;

	@Test
	void theViewPanelPansAndZooms() throws Exception {
		GUI gui = Program.start("view", dir);
		Program.massPoint(gui, "A", "1", "0", "0", 0, 0);
		Program.massPoint(gui, "B", "1", "10", "5", 0, 0);
		ViewDialog view = gui.viewdialog;
		DrawingPlane plane = gui.drawingplane;
		Program.menu(gui, gui.menu_view_view);
		// Values are captured before any button press, so each expectation below is relative to
		// this state.
		double x0 = plane.getX0(), y0 = plane.getY0(), ratio = plane.ratiod;
		Program.press(view, view.rightbn);
		// One pan step moves the origin by 20 times the current ratio.
		assertEquals(x0 - 20 * ratio, plane.getX0(), 1e-9);
		Program.press(view, view.upbn);
		assertEquals(y0 - 20 * ratio, plane.getY0(), 1e-9);
		Program.press(view, view.zoomoutbn);
		assertEquals(1.1 * ratio, plane.ratiod, 1e-12);
		Program.press(view, view.zoominbn);
		// The zoom in press is applied to the already enlarged ratio, so 1.1 × 0.9 gives 0.99 of
		// the start value.
		assertEquals(0.99 * ratio, plane.ratiod, 1e-12);
		Program.press(view, view.bnzoomall);
		// Zoom all must frame both points, from (0,0) to (10,5), on each axis.
		assertTrue(plane.getX0() < 0 && plane.getX0() + plane.getSizeX() > 10);
		assertTrue(plane.getY0() < 0 && plane.getY0() + plane.getSizeY() > 5);
	}

	@Test
	void theVisibilityPanelHidesAKind() throws Exception {
		GUI gui = Program.start("visibility", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "A", "1", "0", "0", 0, 0);
		Program.menu(gui, gui.menu_view_visibility);
		Checkbox masspoints = gui.visibilitydialog.cb[VisibilityDialog.MASSPOINT];
		assertEquals("mass points", masspoints.getLabel());
		assertNotNull(model.getModelComponentOnFocus(0, 0, 0, 0, 0.02, true));
		masspoints.setState(false);
		assertFalse(gui.isVisible(VisibilityDialog.MASSPOINT));
		assertNull(model.getModelComponentOnFocus(0, 0, 0, 0, 0.02, true));
		// The state string holds one character per checkbox, and the first one is the cleared mass
		// point box.
		assertEquals("0111111", gui.visibilitydialog.getState());
	}

	@Test
	void theColourFunctionColoursSpringsByTheirForce() throws Exception {
		GUI gui = Program.start("colour", dir);
		Model model = Program.model(gui);
		Program.massPoint(gui, "A", "1", "0", "0", 1, 1);
		Program.massPoint(gui, "B", "1", "1", "0", 1, 1);
		gui.createModelSpringFunction("k", 0, "100", 0);
		gui.createModelTranslationalSpring("T", 0, "0.75", model.getSpringFunctionCollection().get(0),
			model.getMassPointCollection().get(0), model.getMassPointCollection().get(1), 0);
		TranslationalSpring ts = model.getTranslationalSpring("ts#4");
		ColorFunctionDialog colour = gui.colorfunctiondialog;
		Program.menu(gui, gui.menu_view_colorfunction);
		colour.selectColorFunction(1);
		colour.mintf.setText("0");
		colour.maxtf.setText("100");
		Program.press(colour, colour.applybn);
		colour.showcb.setState(true);
		// The points lie 1 apart against length 0.75, so stiffness 100 gives force 25, which is
		// 0.25 on the 0 to 100 scale. Flipping mirrors it to 0.75.
		assertEquals(ColorFunction.getColor(0.25, 1), ts.getComponentColor());
		colour.flipcb.setState(true);
		assertEquals(ColorFunction.getColor(0.75, 1), ts.getComponentColor());
	}

	@Test
	void theOrganizerPicksAFunctionForTheSpringDialogsAndChangesIt() throws Exception {
		GUI gui = Program.start("organizer", dir);
		gui.createModelSpringFunction("k1", 0, "100", 0);
		gui.createModelBrittleSpringFunction("b1", 0, "50", "0.1", 0, 0);
		SpringFunctionOrganizer organizer = gui.springfunctionorganizer;
		Program.menu(gui, gui.menu_view_sforganizer);
		assertEquals(2, organizer.function_list.getItemCount());
		assertEquals("b1 (bsf#2)", organizer.function_list.getItem(1));
		Program.menu(gui, gui.menu_object_new_ts);
		organizer.function_list.select(1);
		// AWT List.select fires no ItemEvent, so the listener is called by hand.
		organizer.itemStateChanged(new ItemEvent(organizer.function_list, 0, null, ItemEvent.SELECTED));
		assertEquals("b1", gui.newtranslationalspringdialog.function_name_tf.getText());

		Program.press(organizer, organizer.change_bn);
		ChangeBrittleSpringFunctionDialog change = gui.changebrittlespringfunctiondialog;
		assertTrue(change.isShowing());
		assertEquals("0.1", change.ucs_tf.getText());
		change.ks_tf.setText("70");
		Program.press(change, change.applybn);
		assertEquals(70.0, gui.getModelSpringFunction("bsf#2").getK());

		Program.press(organizer, organizer.deselect_bn);
		assertEquals(0, organizer.getSelected().size());
	}
}
