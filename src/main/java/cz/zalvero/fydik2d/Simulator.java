/*
 * Runs the numerical integration of a Model on its own thread, advancing simulated time in fixed
 * time steps with the chosen method. Each frame run performs substeps steps, asks the model to
 * show and save the state, then sleeps out the rest of the frame; the sleep averaged over 22
 * frames decides whether the user may speed up. timeStep, timeSpeed and fps determine substeps and
 * frameTime through setSpeedParameters, which must be rerun after any of them changes. Stepping
 * halts automatically when simulated time reaches timeBreak.
 */
package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.io.PrintWriter;

class Simulator extends Thread {

	/**
	 * The model being integrated; it also relays speed status and button enabling to the control
	 * dialog.
	 */
	Model	model;
	
	private double time;
	private double timeStep;

	// 0 = expl. Euler, 1 = special Euler, 2 = Runge-Kutta
	private int method;
	// the ratio of simulated time and real time
	private double timeSpeed;
	/**
	 * substeps is the number of integration steps per displayed frame, never below 1.
	 */
	private int fps,substeps;
	/**
	 * Simulated time at which solving stops by itself.
	 */
	private double timeBreak;
	/**
	 * Target length of one frame in milliseconds, derived from fps.
	 */
	private long frameTime;
	// stop = end run() method?
	private boolean stop;
	// solving = is the model being solved?
	private boolean solving;
	
	public static int METHOD_EULER=0;
	public static int METHOD_SPECIALEULER=1;
	public static int METHOD_RUNGEKUTTA=2;
	
	private double sleepAverage;
	private int counter;
	private long sumSleep,sleepTime,startTime,endTime;
	
	Simulator(Model model) {
				
		this.model=model;
		time=0;
		timeStep=0.001;
		
		method=2;
		timeSpeed=1;
		// frames per second
		fps=25;
		
		timeBreak=0;
		
		setSpeedParameters();
		sleepAverage=0;
		stop=false;
		solving=false;
	}
	
	/**
	 * Synchronized so a step cannot run while another synchronized call on this simulator, such as
	 * saveSimulationState, holds the monitor; an unknown method number does nothing.
	 */
	private synchronized void step(double t) {
		if(method == METHOD_EULER) model.stepEuler(timeStep,t);
		else if(method == METHOD_SPECIALEULER) model.stepSpecialEuler(timeStep,t);
		else if(method == METHOD_RUNGEKUTTA) model.stepRungeKutta(timeStep,t);
	}
	
	/**
	 * Performs up to num steps, advancing time after each; this local counter is separate from the
	 * frame counter field. Because the break test comes after time is advanced, a timeBreak of 0
	 * with time starting at 0 does not stop the first step (0.001 away is not under half of
	 * 0.001). On a break, solving is switched off and the model is told.
	 */
	public void steps(int num) {
	
		boolean bb=false;
		int counter=0;
		while(counter < num && !bb) {
			step(time);
			time+=timeStep;
			counter++;
			bb=isBreak();
		}
		if(bb) {
			solving=false;
			model.breakTime();
		}
	}
	
	/**
	 * When the model's drawing plane is saving, blocks on this simulator's monitor until another
	 * thread calls notify on it, so the next frame is not computed before the save finishes.
	 */
	public synchronized void saveSimulationState() {
	
		model.saveSimulationState(time);
		if(model.isDrawingPlaneSave()) {
			try {
				wait();
			}
			catch(InterruptedException ie) {}
		}
	}
	
	/**
	 * Used by the step button: one integration step, then show and save without waiting for the
	 * drawing plane.
	 */
	public void singleStep() {
	
		steps(1);
		model.showSimulationState();
		model.saveSimulationState(time);
	}
	
	@Override
	public void run() {
	
		initCounter();
		
		// Loops until stop is set; with solving off it idles in 100 ms sleeps and keeps the load
		// statistics reset.
		while(!stop) {
			if(solving) {

				startTime=System.currentTimeMillis();
				
				steps(substeps);
				model.showSimulationState();
				saveSimulationState();
				
				endTime=System.currentTimeMillis();
				
				// Spare time this frame; e.g. frameTime 40 ms and 28 ms of work give 12 ms of
				// sleep, while overrun gives a negative value.
				sleepTime=frameTime+startTime-endTime;
				// Sleeps only when at least 2 ms remain.
				if(sleepTime-1 > 0) {
					try {
						Thread.sleep(sleepTime);
					}
					catch(InterruptedException ie) {}
				}
				
				// Negative values are added too, so overruns pull the average down.
				sumSleep += sleepTime;
				
				// counter goes 0 to 21 across 22 frames, so the 22nd frame averages sumSleep over
				// those 22 frames and re-enables speed-up controls only when more than 6 ms per
				// frame are left.
				if(counter > 20) {
					sleepAverage = 1.0*sumSleep/(counter+1);
					initCounter();
					model.setSimulationControlSpeedUpButtonsEnabled(isSpeedUpCapable());
					model.setSimulationControlSpeedStatus(sleepAverage,false);
				}
				else counter++;
			}
			else {
				model.setSimulationControlSpeedStatus(0,true);
				try {
					Thread.sleep(100);
				}
				catch(InterruptedException ie) {}
				initCounter();
			}
		}
	}
	
	public void initCounter() {
	
		sumSleep=0;
		counter=0;
	}
		
	public void setSpeedParameters() {
	
		// For example fps 25 gives a frameTime of 40 ms.
		frameTime=NumberUtilities.round(1000.0/fps);
		// the number of substeps in one frame
		substeps=substepCount(timeStep,timeSpeed,fps);
		// Keeps at least one step per frame even when time step is large relative to time speed.
		if(substeps < 1) substeps=1;
		// Speed-down controls stay usable only while substeps can still drop.
		model.setSimulationControlSpeedDownButtonsEnabled(isSpeedDownCapable());
	}

	// returns the number of substeps in one frame based
	//	on speed parameters given
	public int substepCount(double timeStep,double timeSpeed,int fps) {
	
		// Simulated time per frame divided by the step length, rounded; e.g. timeSpeed 1, fps 25
		// and timeStep 0.001 give 1/25/0.001 = 40 substeps.
		return NumberUtilities.round(timeSpeed/fps/timeStep);
	}
	
	public double getTime() {return time;}
	public double getTimeStep() {return timeStep;}
	public double getTimeSpeed() {return timeSpeed;}
	public int getFPS() {return fps;}
	public int getMethod() {return method;}
	
	public void timeStepUp() {
		timeStep=timeStep*2;
		setSpeedParameters();
	}
	
	public void timeStepDown() {
		timeStep=timeStep/2;
		setSpeedParameters();
	}
	
	public void timeSpeedUp() {
		timeSpeed=timeSpeed*2;
		setSpeedParameters();
	}
	
	public void timeSpeedDown() {
		timeSpeed=timeSpeed/2;
		setSpeedParameters();
	}
	public void setFPSUp() {
		fps++;
		setSpeedParameters();
	}
	public void setFPSDown() {
		// fps never drops below 1, which keeps the divisions by fps defined.
		if(fps > 1) fps--;
		setSpeedParameters();
	}
	public void setMethod(int t) {method=t;}
	
	public void setSolving(boolean s) {solving=s;}
	public boolean isSolving() {return solving;}
	
	public boolean isSpeedUpCapable() {
	
		// True when the last average left more than 6 ms of sleep per frame.
		return sleepAverage > 6.0;
	}
	
	public boolean isSpeedDownCapable() {
		return substeps > 1;
	}
	
	
	//is the simulated time equal to time break?
	public boolean isBreak() {
	
		// Half a step of tolerance absorbs floating-point drift from repeated addition of
		// timeStep.
		return Math.abs(time-timeBreak) < 0.5*timeStep;
	}
	
	public void restart() {time=0;}
	
	// --------- FILTER, SAVE -----------------------------------------------
	
	public boolean filter(String array[],String errorprefix) {
		
		String parameter,value=""; // value is string version of new attribute
		boolean error=false;
		
		// Values are assigned as they parse, so fields read before a bad argument keep their new
		// values even though true is returned.
		for(int i=0;i<array.length && !error;i++) {
			parameter=DataFileFilter.getArgumentName(array[i],errorprefix);
			error = (parameter == null);
			if(!error) {
				value=DataFileFilter.getArgumentValue(array[i],errorprefix);
				error = (value == null);
			}
			
			if(!error) {
				try {
					if(parameter.equals("time")) time=Double.valueOf(value);
					else if(parameter.equals("timeStep")) timeStep=Double.valueOf(value);
					else if(parameter.equals("method")) method=Integer.valueOf(value);
					else if(parameter.equals("timeSpeed")) timeSpeed=Double.valueOf(value);
					else if(parameter.equals("fps")) fps=Integer.valueOf(value);
					else if(parameter.equals("timeBreak")) timeBreak=Double.valueOf(value);
					else {
						error=true;
						System.out.println(errorprefix+"UnknownArgumentException: Simulator: "+array[i]);
					}
				}
				catch(NumberFormatException nfe) {
					error=true;
					System.out.println(errorprefix+"NumberFormatException: Simulator: "+array[i]);
				}
			}
		}
		// Derived frame timing and substeps are recomputed only after a complete successful read.
		if(!error) setSpeedParameters();
		return error;
	}

	public void save(PrintWriter s) {
		s.print("<");

		s.print("SIMULATOR");
		s.print(" time=\""+time+"\"");
		s.print(" timeStep=\""+timeStep+"\"");
		s.print(" method=\""+method+"\"");
		s.print(" timeSpeed=\""+timeSpeed+"\"");
		s.print(" fps=\""+fps+"\"");
		s.print(" timeBreak=\""+timeBreak+"\"");

		s.println(" />");
	}
}
