/*
 * Drives the drawing plane with mouse and key events sent to the component through dispatchEvent,
 * so no real pointer or focus is needed. It checks the world x shown in the status row, click,
 * Ctrl-click and drag selection, the picked-component text, cycling with Tab, deletion, panning,
 * zooming, and starting and stopping the solver.
 */
package cz.zalvero.fydik2d;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DrawingPlaneTest {

	@TempDir
	Path dir;

	/**
	 * Builds a left-button mouse event with a click count of one at the given screen point. A
	 * modifier such as CTRL_DOWN_MASK makes a click add to the selection instead of replacing it.
	 */
	static void mouse(DrawingPlane plane, int id, int x, int y, int modifiers) {
		plane.dispatchEvent(new MouseEvent(plane, id, 0, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Sends a bare key press with no modifiers and no character, which is all the plane's key
	 * handling is given here.
	 */
	static void key(DrawingPlane plane, int code) {
		plane.dispatchEvent(new KeyEvent(plane, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void clicksBoxesAndKeysSelectAndMove() throws Exception {
		GUI gui = Program.start("plane", dir);
		Model model = Program.model(gui);
		DrawingPlane plane = gui.drawingplane;
		Program.massPoint(gui, "A", "1", "1", "1", 0, 0);
		Program.massPoint(gui, "B", "1", "2", "1", 0, 0);
		gui.createModelForce("F", 0, "1", "0", model.getMassPoint("mp#2"), null, 0, 0);
		MassPoint a = model.getMassPoint("mp#1"), b = model.getMassPoint("mp#2");
		// A sits at world (1, 1) and B at (2, 1), so the two share a screen y and differ only in
		// screen x.
		int ax = plane.getScreenX(1), bx = plane.getScreenX(2), y = plane.getScreenY(1);

		mouse(plane, MouseEvent.MOUSE_MOVED, ax, y, 0);
		assertEquals("1", gui.staterow.xtf.getText());
		mouse(plane, MouseEvent.MOUSE_CLICKED, ax, y, 0);
		assertTrue(a.isSelected());
		assertEquals("[M](1/1):A", gui.staterow.pickedtf.getText());
		// A click two pixels left of B still hits it, and with Ctrl held A stays selected, which
		// gives the count 2 in the picked text.
		mouse(plane, MouseEvent.MOUSE_CLICKED, bx - 2, y, InputEvent.CTRL_DOWN_MASK);
		assertTrue(a.isSelected() && b.isSelected());
		assertEquals("[M](1/2):B", gui.staterow.pickedtf.getText());
		key(plane, KeyEvent.VK_TAB);
		assertEquals("[K](2/2):F", gui.staterow.pickedtf.getText());
		assertFalse(b.isSelected());

		// A click far from every component clears the selection. The drag that follows spans a
		// rectangle from 10 pixels beyond A to 10 pixels beyond B, which takes in A, B and the
		// force on B, hence 3.
		mouse(plane, MouseEvent.MOUSE_CLICKED, bx + 100, y + 100, 0);
		assertEquals(0, model.getSelectedModelComponentCount());
		mouse(plane, MouseEvent.MOUSE_DRAGGED, ax - 10, y - 10, 0);
		mouse(plane, MouseEvent.MOUSE_DRAGGED, bx + 10, y + 10, 0);
		mouse(plane, MouseEvent.MOUSE_RELEASED, bx + 10, y + 10, 0);
		assertEquals(3, model.getSelectedModelComponentCount());

		// The delete key asks for confirmation, so the yes answer is queued before the key is
		// sent.
		Program.answer(gui, true);
		key(plane, KeyEvent.VK_DELETE);
		assertEquals(0, model.getMassPointsCount());

		double x0 = plane.getX0(), ratio = plane.ratiod;
		key(plane, KeyEvent.VK_LEFT);
		assertEquals(x0 + 20 * ratio, plane.getX0(), 1e-9);
		// Minus scales ratiod by 1.1 and equals by 0.9, so after both it is 1.1 × 0.9 = 0.99 of
		// the start value.
		key(plane, KeyEvent.VK_MINUS);
		assertEquals(1.1 * ratio, plane.ratiod, 1e-12);
		key(plane, KeyEvent.VK_EQUALS);
		assertEquals(0.99 * ratio, plane.ratiod, 1e-12);
		key(plane, KeyEvent.VK_SPACE);
		assertTrue(model.isSimulatorSolving());
		key(plane, KeyEvent.VK_SPACE);
		assertFalse(model.isSimulatorSolving());
	}
}
