/*
 * A row of read-only text fields showing the cursor position, simulator time, picked component and
 * the model's mass-point and DOF counts. The GUI pushes updates through the update and picked
 * methods; updateState pulls the counts and time back from the GUI.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class StateRow extends Panel
{
	GUI gui;
	TextField xtf;
	TextField ytf;
	TextField timetf;
	TextField pickedtf;
	TextField mptf;
	TextField doftf;

	StateRow(GUI gui)
	{
		this.gui = gui;
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		setBackground(Color.lightGray);
		xtf = new TextField("", 8);
		ytf = new TextField("", 8);
		timetf = new TextField("", 8);
		pickedtf = new TextField("", 12);
		mptf = new TextField("", 4);
		doftf = new TextField("", 4);

		xtf.setEditable(false);
		ytf.setEditable(false);
		timetf.setEditable(false);
		pickedtf.setEditable(false);
		mptf.setEditable(false);
		doftf.setEditable(false);

		add(new Label("X", Label.RIGHT));
		add(xtf);
		add(new Label("Y", Label.RIGHT));
		add(ytf);
		add(new Label("picked", Label.RIGHT));
		add(pickedtf);
		add(new Label("time", Label.RIGHT));
		add(timetf);
		add(new Label("MP", Label.RIGHT));
		add(mptf);
		add(new Label("DOF", Label.RIGHT));
		add(doftf);

		// Filled once at construction, so the GUI must already answer the count and time queries.
		updateState();
	}


	public void updatePosition(double x, double y)
	{
		String sx = String.valueOf(x);
		String sy = String.valueOf(y);

		// Both coordinates pass through NumberUtilities.clearDouble with a limit of 8, the same as
		// the time field, before being shown.
		String sxclear = NumberUtilities.clearDouble(sx, 8);
		String syclear = NumberUtilities.clearDouble(sy, 8);

		xtf.setText(sxclear);
		ytf.setText(syclear);
	}


	public void updateState()
	{
		mptf.setText(String.valueOf(gui.getModelMassPointsCount()));
		doftf.setText(String.valueOf(gui.getModelDOFs()));

		updateTime(gui.getSimulatorTime());
	}


	public void updateTime(double time)
	{
		timetf.setText(NumberUtilities.clearDouble(String.valueOf(time), 8));
	}


	/**
	 * Shows e.g. "[M](3/5):name" for a mass point, where the numbers are the component's index
	 * among the focused components and their count; "[K]" marks any other component, and null
	 * shows "[K]:null".
	 */
	public void modelComponentPicked(ModelComponent mc, boolean massPoint)
	{
		String txt = "";

		if (mc != null)
		{
			txt = "(" + gui.getFocusedModelComponentIndex(mc);
			txt+= "/" + gui.getFocusedModelComponentCount();
			txt+= ")";
		}

		if (mc == null)
			pickedtf.setText("[K]:null");
		else if (massPoint)
			pickedtf.setText("[M]" + txt + ":" + mc.getName());
		else
			pickedtf.setText("[K]" + txt + ":" + mc.getName());
	}


	/**
	 * Clicking empty space clears the picked field whatever the coordinates or mass-point flag.
	 */
	public void freeScreenPicked(double x, double y, boolean massPoint)
	{
		pickedtf.setText("");
	}
}
