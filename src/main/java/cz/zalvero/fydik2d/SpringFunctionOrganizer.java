/*
 * Shows the model's spring functions as a list in a dialog and relays selection to the GUI. Two
 * maps link each list row index to its SpringFunction and back; update clears the list and both
 * maps and rebuilds them in the model's collection order, so the mappings hold only until the next
 * rebuild. The Change button passes the current selection to the GUI's change dialog. filter and
 * save read and write the dialog's position and visibility using the same attribute names.
 */
package cz.zalvero.fydik2d;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class SpringFunctionOrganizer extends GUIDialog
	implements WindowListener, ItemListener, ActionListener
{
	/**
	 * Row index to spring function; filled together with index_hm so a row and its function always
	 * share the same index.
	 */
	HashMap<Integer,SpringFunction> sf_hm = new HashMap<>();
	HashMap<SpringFunction,Integer> index_hm = new HashMap<>();
	List function_list;
	Checkbox multiplemode_cb;
	Panel button_pn;
	Button deselect_bn;
	Button change_bn;


	SpringFunctionOrganizer(GUI gui, boolean modal)
	{
		super(gui, "DIALOG_SFORGANIZER", modal);

		this.setLayout(new BorderLayout());
		this.setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL);

		addWindowListener(this);

		this.setResizable(false);
		function_list = new List(10);
		multiplemode_cb = new Checkbox(getLanguageDictionary("CHECKBOX_MULTIPLE_SELECTION"));
		button_pn = new Panel(new FlowLayout());
		deselect_bn = new Button(getLanguageDictionary("BUTTON_DESELECT"));
		change_bn = new Button(getLanguageDictionary("BUTTON_CHANGE"));

		function_list.addItemListener(this);
		multiplemode_cb.addItemListener(this);
		deselect_bn.addActionListener(this);
		change_bn.addActionListener(this);

		add(function_list, BorderLayout.NORTH);
		add(multiplemode_cb, BorderLayout.CENTER);
		add(button_pn, BorderLayout.SOUTH);

		button_pn.add(deselect_bn);
		button_pn.add(change_bn);

		// The list is filled before pack, so the packed height fits its rows; the width is then
		// fixed at 200 while that height is kept.
		update();

		this.pack();
		this.setSize(200, getHeight());
		this.setLocationRelativeTo(null);
	}


	/**
	 * Each add selects its new row, so the final deselectall is what leaves the list with no
	 * selection after a rebuild.
	 */
	public void update()
	{
		index_hm.clear();
		sf_hm.clear();

		ArrayList<SpringFunction> springfunctioncollection = gui.getModelSpringFunctionCollection();
		function_list.removeAll();

		for (SpringFunction sf : springfunctioncollection)
			addSpringFunction(sf);


		deselectall();
	}


	/**
	 * The new row's index is getItemCount() - 1, taken after adding; with three rows already
	 * present the function is stored under index 3 in both maps.
	 */
	public void addSpringFunction(SpringFunction sf)
	{
		function_list.add(sf.getName() + " (" + sf.getId() +  ")");
		function_list.select(function_list.getItemCount() - 1);
		index_hm.put(sf, function_list.getItemCount() - 1);
		sf_hm.put(function_list.getItemCount() - 1, sf);
	}


	/**
	 * sf must have been added since the last update; otherwise the map lookup returns null and
	 * unboxing it throws NullPointerException.
	 */
	public void select(SpringFunction sf)
	{
		function_list.select(index_hm.get(sf));
	}


	public void deselectall()
	{
		for (int i = 0; i < function_list.getItemCount(); i++)
			function_list.deselect(i);
	}


	public void setMultipleMode(boolean set)
	{
		function_list.setMultipleMode(set);
		multiplemode_cb.setState(set);
	}


	/**
	 * Functions come back in the order of the selected row indexes, as ModelComponents so the
	 * GUI's generic change dialog can take them.
	 */
	public ArrayList<ModelComponent> getSelected()
	{
		ArrayList<ModelComponent> selected = new ArrayList<>();
		int[] selectedindex = function_list.getSelectedIndexes();

		for (int i = 0; i < selectedindex.length; i++)
			selected.add(sf_hm.get(selectedindex[i]));

		return selected;
	}


	public void change()
	{
		ArrayList<ModelComponent> selected = getSelected();

		// The GUI derives one id prefix shared by all selected components, and the change dialog
		// uses it for the whole selection.
		String modelcomponentidprefix = gui.getEquivalentModelComponentIdPrefix(selected);
		gui.showChangeDialog(modelcomponentidprefix, selected);
	}


	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource().equals(deselect_bn))
			deselectall();

		else if (ae.getSource().equals(change_bn))
			change();
	}


	public void itemStateChanged(ItemEvent ie)
	{
		if (ie.getSource().equals(function_list))
		{
			// AWT's List returns -1 when no row or more than one row is selected, so in multiple
			// mode with two rows picked nothing is reported.
			int selectedindex = function_list.getSelectedIndex();

			if (selectedindex >= 0)
				gui.reportSelectedSpringFunction(sf_hm.get(selectedindex));
		}

		else if (ie.getSource().equals(multiplemode_cb))
			function_list.setMultipleMode(multiplemode_cb.getState());
	}


	/**
	 * Missing attributes keep their defaults of 0, 0 and hidden; location and visibility are
	 * applied only if every pair parsed.
	 */
	public boolean filter(String[] objcontent, String failureheader)
	{
		String name = null;
		String value = "";
		int coordX = 0;
		int coordY = 0;
		boolean visible = false;
		boolean failure = false;


		for (int i = 0;
			((i < objcontent.length) && (!failure));
			i++)
		{
			name = DataFileFilter.getArgumentName(objcontent[i], failureheader);
			failure = (name == null);

			if (!failure)
			{
				value = DataFileFilter.getArgumentValue(objcontent[i], failureheader);
				failure = (value == null);
			}


			if (!failure)
			{
				try
				{
					if (name.equals("coordX"))
						coordX = Integer.valueOf(value).intValue();

					else if (name.equals("coordY"))
						coordY = Integer.valueOf(value).intValue();

					else if (name.equals("visible"))
						visible = value.equals("true");

					else
					{
						failure = true;
						System.out.println(failureheader + "UnknownArgumentException: SpringFunctionOrganizer: " + objcontent[i]);
					}
				} //try
				catch (NumberFormatException e)
				{
					failure = true;
					System.out.println(failureheader + "NumberFormatException: SpringFunctionOrganizer: " + objcontent[i]);
				}
			} //if !failure
		} //for objcontent[i]


		if (!failure)
			setLocationAndVisibility(coordX, coordY, visible);


		return failure;
	}


	public void save(PrintWriter pw)
	{
		pw.print("<");
		pw.print("SPRINGFUNCTIONORGANIZER");
		pw.print(" coordX=\"" + getX() + "\"");
		pw.print(" coordY=\"" + getY() + "\"");
		pw.print(" visible=\"" + isVisible() + "\"");
		pw.println(" />");
	}


	/**
	 * Closing the window disposes the dialog rather than only hiding it.
	 */
	public void windowClosing(WindowEvent we)
	{
		dispose();
	}

	public void windowOpened(WindowEvent we) {}
	public void windowClosed(WindowEvent we) {}
	public void windowActivated(WindowEvent we) {}
	public void windowDeactivated(WindowEvent we) {}
	public void windowIconified(WindowEvent we) {}
	public void windowDeiconified(WindowEvent we) {}
}
