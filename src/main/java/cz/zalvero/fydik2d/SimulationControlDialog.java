/*
 * A non-modal or modal AWT dialog that lets the user start, stop, single-step and restart the
 * simulation, pick the integration method and change time step, time speed and frames per second.
 * Every control forwards its action to the owning GUI, and updateState reads the current values
 * back from the GUI into the read-only fields. The simulator thread calls the public setters
 * (speed status, button enabling, solve button label) to reflect its load. filter and save restore
 * and store the dialog's position and visibility as one tag in the data file.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;

public class SimulationControlDialog extends GUIDialog
					implements WindowListener,ActionListener,ItemListener {

	Panel	north_pn,center_pn,south_pn,
		north_button_pn,center_method_pn,center_timestep_pn,
		center_timespeed_pn,center_fps_pn,south_status_pn,
		south_button_pn;
	Button	solvebn,stepbn,restartbn,
		timestep_up_bn,timestep_down_bn,
		timespeed_up_bn,timespeed_down_bn,fps_up_bn,
		fps_down_bn;
	TextField	timesteptf,timespeedtf,fpstf;
	Choice		methodch;
	TextField	statustf;

	//konstruktor 
	SimulationControlDialog(GUI gui,boolean modal) {
		// The title is a dictionary key passed to GUIDialog; labels throughout come from
		// getLanguageDictionary.
		super(gui,"DIALOG_SIMULATION_CONTROL_PANEL",modal);
		setLayout(new BorderLayout());
		setBackground(GlobalSettings.PANEL_COLOR_NEUTRAL);
		addWindowListener(this);
		setResizable(false);

		north_pn = new Panel(new FlowLayout());
		// Four rows, one each for method, time step, time speed and fps, in the order they are
		// added below.
		center_pn = new Panel(new GridLayout(4,1,0,0));
		south_pn = new Panel(new BorderLayout());

		//North section
		north_button_pn = new Panel(new FlowLayout());
	
		solvebn=new Button(getLanguageDictionary("BUTTON_SOLVE"));
		stepbn=new Button(getLanguageDictionary("BUTTON_STEP"));
		restartbn=new Button(getLanguageDictionary("BUTTON_RESTART"));
	
		solvebn.addActionListener(this);
		stepbn.addActionListener(this);
		restartbn.addActionListener(this);
	
		north_pn.add(north_button_pn);

		north_button_pn.add(solvebn);
		north_button_pn.add(stepbn);
		north_button_pn.add(restartbn);

		//Center section:
		//inicialization
		center_method_pn = new Panel(new FlowLayout());
		center_timestep_pn = new Panel(new FlowLayout(FlowLayout.RIGHT));
		center_timespeed_pn= new Panel(new FlowLayout(FlowLayout.RIGHT));
		center_fps_pn= new Panel(new FlowLayout(FlowLayout.RIGHT));

		methodch=new Choice();
		timesteptf=new TextField("",5);
		timestep_down_bn=new Button("<");
		timestep_up_bn=new Button(">");
		timespeedtf=new TextField("",5);
		timespeed_down_bn=new Button("<");
		timespeed_up_bn=new Button(">");
		fpstf=new TextField("",5);
		fps_down_bn=new Button("<");
		fps_up_bn=new Button(">");

		// The Choice index is sent to the GUI as the method number, so this item order (Euler,
		// special Euler, Runge-Kutta) must stay aligned with Simulator's METHOD_ constants 0, 1
		// and 2.
		methodch.add(getLanguageDictionary("CHOICE_EULER"));
		methodch.add(getLanguageDictionary("CHOICE_SPECIAL_EULER"));
		methodch.add(getLanguageDictionary("CHOICE_RUNGEKUTTA"));

		// The value fields are display only; values change solely through the arrow buttons, which
		// keeps them within the doubling and halving steps the simulator allows.
		timesteptf.setEditable(false);
		timespeedtf.setEditable(false);
		fpstf.setEditable(false);

		methodch.addItemListener(this);
		timestep_down_bn.addActionListener(this);
		timestep_up_bn.addActionListener(this);
		timespeed_down_bn.addActionListener(this);
		timespeed_up_bn.addActionListener(this);
		fps_down_bn.addActionListener(this);
		fps_up_bn.addActionListener(this);

		//construction
		center_pn.add(center_method_pn);
		center_pn.add(center_timestep_pn);
		center_pn.add(center_timespeed_pn);
		center_pn.add(center_fps_pn);

		center_method_pn.add(new Label(getLanguageDictionary("LABEL_METHOD"),Label.RIGHT));
		center_method_pn.add(methodch);
		center_timestep_pn.add(new Label(getLanguageDictionary("LABEL_TIMESTEP"),Label.RIGHT));
		center_timestep_pn.add(timestep_down_bn);
		center_timestep_pn.add(timesteptf);
		center_timestep_pn.add(timestep_up_bn);
		center_timespeed_pn.add(new Label(getLanguageDictionary("LABEL_TIMESPEED"),Label.RIGHT));
		center_timespeed_pn.add(timespeed_down_bn);
		center_timespeed_pn.add(timespeedtf);
		center_timespeed_pn.add(timespeed_up_bn);
		center_fps_pn.add(new Label(getLanguageDictionary("LABEL_FPS"),Label.RIGHT));
		center_fps_pn.add(fps_down_bn);
		center_fps_pn.add(fpstf);
		center_fps_pn.add(fps_up_bn);

		//South section
		south_status_pn = new Panel(new FlowLayout());

		statustf =	new TextField("",GlobalSettings.TEXTFIELD_STATUS_SIMULCTRL_SIZE);

		statustf.setEditable(false);

		south_pn.add(south_status_pn,BorderLayout.NORTH);

		south_status_pn.add(new Label(getLanguageDictionary("LABEL_STATUS"),Label.RIGHT));
		south_status_pn.add(statustf);

		//construction
		add(north_pn,BorderLayout.NORTH);
		add(center_pn,BorderLayout.CENTER);
		add(south_pn,BorderLayout.SOUTH);
		
		// pack must come first so that centering on screen uses the final packed size.
		pack();
		setLocationRelativeTo(null);
		// Fills the method choice and value fields from the GUI so the dialog opens showing the
		// current settings.
		updateState();
	}

	/**
	 * Reads method, time step, time speed and fps from the GUI and shows the three numbers
	 * formatted by NumberUtilities.clearDouble with 3 as its second argument; called after every
	 * change so the display never lags the simulator.
	 */
	public void updateState() {
		methodch.select(getGUI().getSimulatorMethod());

		timesteptf.setText(NumberUtilities.clearDouble(String.valueOf(getGUI().getSimulatorTimeStep()),3));
		timespeedtf.setText(NumberUtilities.clearDouble(String.valueOf(getGUI().getSimulatorTimeSpeed()),3));
		fpstf.setText(NumberUtilities.clearDouble(String.valueOf(getGUI().getSimulatorFPS()),3));
	}

	/**
	 * Disposes rather than just hiding, so the native window resources are released on close.
	 */
	public void hideDialog() {
		dispose();
	}

	public void actionPerformed(ActionEvent evt) {
		if(evt.getSource().equals(solvebn)) solveButtonPressed();
		else if(evt.getSource().equals(stepbn)) getGUI().singleStep();
		else if(evt.getSource().equals(restartbn)) {
			getGUI().setModelInitialState();
			getGUI().repaintDrawingPlane();
		}
		else if(evt.getSource().equals(timestep_down_bn)) {
			if(getGUI().isSimulatorSpeedUpCapable()) {
				getGUI().simulatorTimeStepDown();
				updateState();
			}
		}
		else if(evt.getSource().equals(timestep_up_bn)) {
			if(getGUI().isSimulatorSpeedDownCapable()) {
				getGUI().simulatorTimeStepUp();
				updateState();
			}
		}
		else if(evt.getSource().equals(timespeed_down_bn)) {
			if(getGUI().isSimulatorSpeedDownCapable()) {
				getGUI().simulatorTimeSpeedDown();
				updateState();
			}
		}
		else if(evt.getSource().equals(timespeed_up_bn)) {
			if(getGUI().isSimulatorSpeedUpCapable()) {
				getGUI().simulatorTimeSpeedUp();
				updateState();
			}
		}
		else if(evt.getSource().equals(fps_down_bn)) {
			if(getGUI().isSimulatorSpeedDownCapable()) {
				getGUI().simulatorFPSDown();
				updateState();
			}
		}
		else if(evt.getSource().equals(fps_up_bn)) {
			if(getGUI().isSimulatorSpeedUpCapable()) {
				getGUI().simulatorFPSUp();
				updateState();
			}
		}
	}

	/**
	 * Toggles solving: if the GUI reports the simulator is running it stops it, otherwise it
	 * starts it, and the button label follows.
	 */
	public void solveButtonPressed() {
		
		if(getGUI().isSimulatorSolving()) {
			getGUI().setSimulatorSolving(false);
			setSolveButton(false);
		}
		else {
			getGUI().setSimulatorSolving(true);
			setSolveButton(true);
		}
	}

	/**
	 * While solving (s true) the button reads STOP and single stepping is disabled so a manual
	 * step cannot run alongside the simulation thread; with s false the label returns to SOLVE and
	 * step is enabled.
	 */
	public void setSolveButton(boolean s) {
		
		if(s) solvebn.setLabel(getLanguageDictionary("BUTTON_STOP"));
		else solvebn.setLabel(getLanguageDictionary("BUTTON_SOLVE"));
		stepbn.setEnabled(!s);
	}

	/**
	 * Groups every control that increases load per second: smaller time step, faster time speed,
	 * higher fps.
	 */
	public void setSpeedUpButtonsEnabled(boolean s) {
		
		timestep_down_bn.setEnabled(s);
		timespeed_up_bn.setEnabled(s);
		fps_up_bn.setEnabled(s);
	}

	/**
	 * Groups every control that decreases load per step: larger time step, slower time speed,
	 * lower fps.
	 */
	public void setSpeedDownButtonsEnabled(boolean s) {
		
		timestep_up_bn.setEnabled(s);
		timespeed_down_bn.setEnabled(s);
		fps_down_bn.setEnabled(s);
	}

	/**
	 * speed is the average spare sleep time per frame in milliseconds; ne true blanks the field.
	 * Otherwise the value is truncated to int and coloured, e.g. 12.7 shows "12" on the good
	 * colour, -3.2 shows "-3" on the bad one, and 0 counts as bad.
	 */
	public void setSpeedStatus(double speed,boolean ne) {
		
		if(ne) { //neutralni
			statustf.setText("");
			statustf.setBackground(GlobalSettings.STATUS_COLOR_NEUTRAL);
		}
		else {
			statustf.setText(String.valueOf((int)speed));
			if(speed > 0) statustf.setBackground(GlobalSettings.STATUS_COLOR_GOOD); //dobra
			else statustf.setBackground(GlobalSettings.STATUS_COLOR_BAD); //spatna
		}
	}
		
	// --------- FILTER, SAVE -----------------------------------------------
	
	public boolean filter(String array[],String errorprefix) {
		
		// Reads name="value" arguments of the dialog's tag; the loop stops at the first bad
		// argument and true is returned on any error.
		String parameter,value=""; // value is string version of new attribute
		int xx=0,yy=0;
		boolean visible=false;
		boolean error=false;
		
		for(int i=0;i<array.length && !error;i++) {
			parameter=DataFileFilter.getArgumentName(array[i],errorprefix);
			error = (parameter == null);
			if(!error) {
				value=DataFileFilter.getArgumentValue(array[i],errorprefix);
				error = (value == null);
			}
			
			if(!error) {
				try {
					// Integer.valueOf throws NumberFormatException on non-numeric text, caught
					// below; visible is true only for the exact text "true".
					if(parameter.equals("coordX")) xx=Integer.valueOf(value);
					else if(parameter.equals("coordY")) yy=Integer.valueOf(value);
					else if(parameter.equals("visible")) visible=value.equals("true");
					else {
						error=true;
						System.out.println(errorprefix+"UnknownArgumentException: ViewDialog: "+array[i]);
					}
				}
				catch(NumberFormatException nfe) {
					error=true;
					System.out.println(errorprefix+"NumberFormatException: ViewDialog: "+array[i]);
				}
			}
		}
		// Position and visibility are applied only when all arguments parsed, so a bad tag leaves
		// the dialog where it was.
		if(!error) setLocationAndVisibility(xx,yy,visible);
		return error;
	}

	/**
	 * Writes one self-closing tag whose attribute names match those accepted by filter, so save
	 * and filter round-trip.
	 */
	public void save(PrintWriter s) {
		s.print("<");

		s.print("SIMULATIONCONTROLDIALOG");
		s.print(" coordX=\""+getX()+"\"");
		s.print(" coordY=\""+getY()+"\"");
		s.print(" visible=\""+isVisible()+"\"");

		s.println(" />");
	}

	//reakce na Item event
	public void itemStateChanged(ItemEvent evt) {
		// The selected index is passed to the GUI unchanged as the method number.
		if(evt.getSource().equals(methodch)) getGUI().setSimulatorMethod(methodch.getSelectedIndex());
	}

	public void windowClosing(WindowEvent ev) {
		hideDialog();}
	public void windowOpened(WindowEvent ev) {}
	public void windowClosed(WindowEvent ev) {}
	public void windowActivated(WindowEvent ev) {}
	public void windowDeactivated(WindowEvent ev) {}
	public void windowIconified(WindowEvent ev) {}
	public void windowDeiconified(WindowEvent ev) {}
}
