/*
 * Runs an AWT lab window where the user picks a proportion and a sample size, and a worker object
 * gets those choices along with the histogram and output labels. Showing the frame triggers
 * addNotify, which builds the problem reader, histogram and image canvas once, then reads the lab
 * specs and the first problem's specs into the controls. getTosses keeps the From-To range
 * controls in step with the chosen sample size. startSimulation reads every control to build and
 * start an Econ55OpinionPollsCalculate worker, held in threadCal until stopSimulation or exitFrame
 * clears it. Small listener classes forward button, list and window events to these methods.
 */
import fweconlab.EconLabList;
import fweconlab.EconLabProblems;

import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.ImageCanvas;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class Econ55OpinionPollsFrame extends Frame {
	//==========================================================================
	// Init GUI components
	Label labelProbability = new Label();
	List listProbability = new List(4);
	Canvas canvasFake = new Canvas();
	Button buttonPrevious = new Button();
	Button buttonNext = new Button();
	Button buttonQuit = new Button();
	Label labelTosses = new Label();
	List listTosses = new List(4);
	Button buttonStartContinue = new Button();
	Canvas canvasGraph = new Canvas();
	Label labelMean = new Label();
	Label labelVar = new Label();
	Label labelEstFracStats = new Label();
	Label labelMeanLabel = new Label();
	Label labelVarName = new Label();
	Checkbox checkboxPause = new Checkbox();
	Canvas canvasRelFreq = new Canvas();
	Button buttonStop = new Button();
	Label labelFrom = new Label();
	List listFrom = new List(4);
	Label labelRelFreqHeader = new Label();
	Label labelRelFreq = new Label();
	Label labelTo = new Label();
	List listTo = new List(4);
	
	//==========================================================================
	// Init globals
	String strFileName;
		
	//==========================================================================
	// Init top-level objects
	String[] strListFromBoundsDecimals;
	/**
	 * Bound choices for the From and To lists. The decimal strings are used for sample sizes of 16
	 * or more. The integer arrays are used for sizes 5 to 15, and getTosses overwrites their index
	 * 1 with the sample size.
	 */
	String[] strListToBoundsDecimals;
	int[] iListFromBoundsIntegers;
	int[] iListToBoundsIntegers;
	/**
	 * Holds the sample sizes in the same order as the listTosses entries, so a listTosses index
	 * also indexes this array.
	 */
	int[] iListTosses;
	EconLabList elListProportions;
	EconLabList elListBoundFrom;	// null until first built in getTosses()
	EconLabList elListBoundTo;	// null until first built in getTosses()
	EconLabProblems ep;
	CanvasGraphHistogram hist;
	ImageCanvas ic;
	Econ55OpinionPollsCalculate threadCal;	// only when running simulation
	
	//==========================================================================
	String strStatsHeader;
	/**
	 * Set by getTosses from the sample size: integers for 5 to 15, decimals for 16 and up, both
	 * false for 4 or less.
	 */
	boolean bFromToIntegers;
	boolean bFromToDecimals;
	/**
	 * bFromTo comes from the problem's from-to code, where any non-zero value shows the range
	 * controls. bFromToReset is true only for code -1 and makes every getTosses call rebuild the
	 * bound lists.
	 */
	boolean bFromTo;
	boolean bFromToReset;
	 
	//--------------------------------------------------------------------------
	public Econ55OpinionPollsFrame() {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Any exception from jbInit is printed and swallowed, so construction still completes with
		// whatever components were set up before it.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
//----------------------------------------------------------------------------
	//Component initialization
	void jbInit() {
		// With no layout manager, each component's place comes only from its setBounds call, in
		// pixels within the 620 by 460 frame.
		setLayout(null);
		setSize(620,460);
		setVisible(false);
		labelProbability.setText("ActFrac");
		labelProbability.setAlignment(Label.CENTER);
		// labelRepetitions and checkboxNonRandomSample are declared further down, but all field
		// initializers run before the constructor body, so they already exist here.
		labelRepetitions.setBounds(new Rectangle(0, 199, 180, 24));
		labelRepetitions.setText("Repetition:");
		labelProbability.setBounds(new Rectangle(0, 0, 72, 24));
		checkboxNonRandomSample.setBounds(new Rectangle(1, 144, 101, 24));
		checkboxNonRandomSample.setLabel("Non-Ran Samp");
		checkboxNonRandomSample.setState(false);
		add(listProbability);
		listProbability.setBounds(12,24,48,108);
		add(canvasFake);
		canvasFake.setBounds(192,276,420,144);
		buttonPrevious.setLabel("Previous Problem");
		add(buttonPrevious);
		buttonPrevious.setBackground(Color.lightGray);
		buttonPrevious.setBounds(72,432,120,26);
		buttonNext.setLabel("Next Problem");
		add(buttonNext);
		buttonNext.setBackground(Color.lightGray);
		buttonNext.setBounds(264,432,120,26);
		buttonQuit.setLabel("Quit Lab");
		add(buttonQuit);
		buttonQuit.setBackground(Color.lightGray);
		buttonQuit.setBounds(432,432,120,26);
		labelTosses.setText("Sample Size");
		labelTosses.setAlignment(Label.CENTER);
		add(labelTosses);
		labelTosses.setBounds(84,0,96,24);
		add(listTosses);
		listTosses.setBounds(108,24,48,144);
		buttonStartContinue.setLabel("Start");
		buttonStartContinue.setBackground(Color.lightGray);
		buttonStartContinue.setBounds(new Rectangle(0, 172, 60, 24));
		add(canvasGraph);
		canvasGraph.setBounds(180,12,432,239);
		add(labelMean);
		labelMean.setBounds(96,240,60,24);
		add(labelVar);
		labelVar.setBounds(96,264,60,24);
		labelEstFracStats.setText("EstFrac:");
		labelEstFracStats.setBounds(new Rectangle(0, 220, 180, 24));
		labelMeanLabel.setText("Mean");
		labelMeanLabel.setAlignment(Label.RIGHT);
		add(labelMeanLabel);
		labelMeanLabel.setBounds(24,240,60,24);
		labelVarName.setText("Var");
		labelVarName.setAlignment(Label.RIGHT);
		add(labelVarName);
		labelVarName.setBounds(24,264,60,24);
		checkboxPause.setState(true);
		checkboxPause.setLabel("Pause");
		checkboxPause.setBounds(new Rectangle(108, 172, 60, 24));
		add(canvasRelFreq);
		canvasRelFreq.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		canvasRelFreq.setBounds(new Rectangle(2, 288, 192, 123));
		buttonStop.setLabel("Stop");
		buttonStop.setBackground(Color.lightGray);
		buttonStop.setBounds(new Rectangle(66, 172, 36, 24));
		labelFrom.setText("From");
		labelFrom.setAlignment(Label.CENTER);
		add(labelFrom);
		labelFrom.setForeground(Color.red);
		labelFrom.setBounds(12,288,60,24);
		listFrom.setForeground(Color.red);
		add(listFrom);
		listFrom.setBounds(12,312,60,96);
		labelRelFreqHeader.setText("From-To Percent");
		labelRelFreqHeader.setAlignment(Label.RIGHT);
		add(labelRelFreqHeader);
		labelRelFreqHeader.setForeground(Color.red);
		labelRelFreqHeader.setBounds(12,408,108,24);
		labelRelFreq.setAlignment(Label.CENTER);
		add(labelRelFreq);
		labelRelFreq.setForeground(Color.red);
		labelRelFreq.setBounds(132,408,48,24);
		labelTo.setText("To");
		labelTo.setAlignment(Label.CENTER);
		add(labelTo);
		labelTo.setForeground(Color.red);
		labelTo.setBounds(96,288,60,24);
		listTo.setForeground(Color.red);
		add(listTo);
		add(buttonStartContinue);
		add(buttonStop);
		add(checkboxPause);
		add(labelProbability);
		add(labelRepetitions, null);
		add(labelEstFracStats);
		add(checkboxNonRandomSample, null);
		listTo.setBounds(96,312,60,96);
		// Each listener object forwards its event to one frame method, so all state stays in this
		// frame.
		buttonPrevious.addActionListener(new Econ55OpinionPollsFrame_SymAction_buttonPrevious(this));
		buttonNext.addActionListener(new Econ55OpinionPollsFrame_SymAction_buttonNext(this));
		buttonQuit.addActionListener(new Econ55OpinionPollsFrame_SymAction_buttonQuit(this));
		buttonStartContinue.addActionListener(new Econ55OpinionPollsFrame_SymAction_buttonStartContinue(this));
		buttonStop.addActionListener(new Econ55OpinionPollsFrame_SymAction_buttonStop(this));
		listTosses.addItemListener(new Econ55OpinionPollsFrame_SymItem_listTosses(this));
		addWindowListener(new Econ55OpinionPollsFrame_SymWindow_Econ55OpinionPollsFrame(this));
	}
//----------------------------------------------------------------------------
	public Econ55OpinionPollsFrame(String strFileName) {
		this();
		
		// This must come before setVisible(true), because showing the frame creates its peer and
		// runs addNotify, which hands strFileName to EconLabProblems.
		this.strFileName = strFileName;	// can be null
		
		// show frame (even if no input file)
		setVisible(true);
	}

//----------------------------------------------------------------------------
	boolean bResized = false;
	/**
	 * Runs whenever a native peer is created. bResized limits the setup below to the first call,
	 * since a peer can be created again after dispose.
	 */
	public void addNotify() {
		super.addNotify();

		if (bResized) return;
		bResized = true;

		// adjust the window' client size if necessary
		WindowUtility.resizeForInsets(this);

		// position window in center of screen
		WindowUtility.center(this);
		
		// Init top-level objects
		ep = new EconLabProblems(this, canvasFake, strFileName);
		hist = new CanvasGraphHistogram(canvasGraph, 1, 2);
		// getTosses shows ic only for sample sizes of 4 or less, when the range controls are
		// hidden.
		ic = new ImageCanvas(canvasRelFreq);
		
		// do first screen
		firstScreen();
	}
//----------------------------------------------------------------------------
	TextWrapCanvas canvasWrap = new TextWrapCanvas();
	Label labelRepetitions = new Label();
	Checkbox checkboxNonRandomSample = new Checkbox();

	/**
	 * Shared by the Quit button and window closing. Any worker is stopped and released before the
	 * frame is hidden and disposed.
	 */
	protected void exitFrame() {
		if (threadCal != null) {
			threadCal.stopThread();
			threadCal = null;
		}

		// so we do not send exit twice
		setVisible(false);

		// free the system resources
		dispose();
	}

//----------------------------------------------------------------------------
	private void firstScreen() {
		// init user data structures according to specs
		getLabSpecs();
		
		// do first problem, according to problem specs
		listTosses.select(0);
		
		// getTosses needs a selected index and builds the bound lists before newProblem applies
		// the problem's own sample size.
		getTosses();
		
		newProblem();
	}

//----------------------------------------------------------------------------
	private void getLabSpecs() {
		// read the lab specs
		setTitle(ep.getLabSpecsString().replace('_', ' '));
		
		// The ep calls run in a fixed order, and the same getLabSpecsString call supplies first
		// the title and then the sample sizes, so reordering them changes which spec each field
		// receives.
		elListProportions = new EconLabList(listProbability, ep.getLabSpecsStringArray(4));
		
		StringTokenizer st =
			new StringTokenizer(ep.getLabSpecsString().replace('_', ' '));
		// Underscores are turned into spaces first, so they also separate tokens; e.g. "10_25_100"
		// gives 10, 25 and 100. A non-integer token makes Integer.valueOf throw
		// NumberFormatException, which nothing here catches.
		iListTosses = new int[st.countTokens()];
		for (int i = 0; i < iListTosses.length; i++) {
			iListTosses[i] = Integer.valueOf(st.nextToken()).intValue();
			listTosses.add(Integer.toString(iListTosses[i]));
		}
		
		strListFromBoundsDecimals = ep.getLabSpecsStringArray(4);
		strListToBoundsDecimals = ep.getLabSpecsStringArray(4);
		
		iListFromBoundsIntegers = ep.getLabSpecsIntegerArray(4);
		iListToBoundsIntegers = ep.getLabSpecsIntegerArray(4);
	}

//----------------------------------------------------------------------------
	private void newProblem() {
		// read the problem specs
		getProbSpecs();
	}

//----------------------------------------------------------------------------
	private void getProbSpecs() {
		// read the problem specs; missing specs leave the current settings
		try {
			// Specs are read in order: proportion, sample size, pause flag, non-random code,
			// from-to code. Example: 0.4 100 1 -1 1 selects 0.4, checks Pause, shows Non-Ran Samp
			// unchecked and shows the range controls without reset, then selects 100 if it is
			// listed. A throw skips every later step, including getTosses.
			elListProportions.selectItem(ep.getProbSpecsDouble());
			int iSampleSize = ep.getProbSpecsInteger();
			checkboxPause.setState(ep.getProbSpecsInteger() != 0);
		    
			int iNonRandomSample = ep.getProbSpecsInteger();
			// Code 0 hides the checkbox. A positive code shows it checked, and a negative one
			// shows it unchecked.
			checkboxNonRandomSample.setVisible(iNonRandomSample != 0);
			checkboxNonRandomSample.setState(iNonRandomSample > 0);

			int iFromToSpecs = ep.getProbSpecsInteger();
			// These flags take effect only through the getTosses call below.
			bFromTo = iFromToSpecs != 0;
			bFromToReset = iFromToSpecs == -1;
		
			// List.select fires no item event, so getTosses is called directly after it.
			for (int i = 0; i < iListTosses.length; i++) {
				if (iListTosses[i] == iSampleSize) {
					listTosses.select(i);
					getTosses();
			    	return;
				}
			}
			// A sample size not found in iListTosses falls back to the first listed size.
			listTosses.select(0);
			getTosses();
		} catch(Exception e) {
		}
	}

//----------------------------------------------------------------------------
	 protected void getTosses() {
		// wait for request user value
		int iTossesIndex = -1;
		// getSelectedIndex returns -1 while nothing is selected, so this loop spins on the calling
		// thread until some entry is selected.
		while (iTossesIndex < 0) {
			iTossesIndex = listTosses.getSelectedIndex();
		}
		int iNumberOfTosses = iListTosses[iTossesIndex];
		
		// is the number of tosses such that from-to choices should be Integers?
		bFromToIntegers = iNumberOfTosses > 4 && iNumberOfTosses < 16;
		// Example: 10 gives integer bounds, 16 or more gives decimal bounds, and 4 or fewer gives
		// neither, which hides the range controls.
		bFromToDecimals = iNumberOfTosses >= 16;
		
		// have values in "from" or "to" boxes obsolete due to
		// number-of-tosses change?
		if (bFromToReset || elListBoundFrom == null)
		{
			// Without a reset, the lists built on the first call are kept, so a later size change
			// leaves their type and values unchanged. If the first size is 4 or less, the lists
			// stay null and this block runs again on later calls. For integers, a size of 10 sets
			// index 1 of both arrays to 10 before the lists are built.
			if (bFromToIntegers)
			{
				iListFromBoundsIntegers[1] = iNumberOfTosses;
				iListToBoundsIntegers[1] = iNumberOfTosses;
				
				elListBoundFrom = new EconLabList(listFrom, iListFromBoundsIntegers);
				elListBoundTo = new EconLabList(listTo, iListToBoundsIntegers);
			}
			else if (bFromToDecimals)
			{
				elListBoundFrom = new EconLabList(listFrom, strListFromBoundsDecimals);
				elListBoundTo = new EconLabList(listTo, strListToBoundsDecimals);
			}
		}
		
		// Cleared so a percentage from an earlier run is not shown next to the new sample size.
		labelRelFreq.setText("");
		
		// b is true for sizes of 5 or more. The range controls need both b and bFromTo, while ic
		// is shown only when b is false.
		boolean b = bFromToIntegers || bFromToDecimals;
		labelFrom.setVisible(b && bFromTo);
		labelTo.setVisible(b && bFromTo);
		listFrom.setVisible(b && bFromTo);
		listTo.setVisible(b && bFromTo);
		labelRelFreqHeader.setVisible(b && bFromTo);
		labelRelFreq.setVisible(b && bFromTo);
		
		ic.setVisible(!b);
	 }


//----------------------------------------------------------------------------
	 protected void startSimulation() {
		// Pause is read on every press, so each Continue press decides for itself between one
		// repetition and continuous ones.
		boolean bPause = checkboxPause.getState();
		
		// Has user already requested simulation?
		if (threadCal != null)
		{
			// yes, so this is the "Continue" button
			if (bPause)
				threadCal.runOneRep();
			else
			{
				// make "Continue"/"Start" invisible for duration
				buttonStartContinue.setVisible(false);
				
				// can't turn "Pause" on/off if continuous reps active
				checkboxPause.setEnabled(false);

				threadCal.runContinuousReps();
			}
			// Returning here keeps an existing worker from being replaced by a new one.
			return;
		}
		
		// Since this is the "Start" button, disable some stuff,
		// and use "Stop" button to interrupt
		setEnableds(false);
		// Stop is the way out of a run, and stopSimulation reverses these control changes.
		buttonStop.setVisible(true);
		if (bPause)
			buttonStartContinue.setLabel("Continue");
		else
			buttonStartContinue.setVisible(false);
		
		// read user selections
		int iIndex = listTosses.getSelectedIndex();
		// listTosses was just disabled by setEnableds, so this selection cannot change during the
		// run.
		int iTossesPerTrial = iListTosses[iIndex];
		
		strStatsHeader = "EstFrac";
		
		// read problem specs
		double dProportion = elListProportions.getDouble();
		
		// if "non-representative sample" selected, calculate new
		// probability that will give required actual expected value
		if (checkboxNonRandomSample.getState())
		{
			// Four draws use p + p(1-p) and the rest use p, and the total is averaged over max(4,
			// n). Example: p 0.5 with n 100 gives (0.5*96 + 0.75*4)/100 = 0.51. With n 2, only the
			// four adjusted draws count, giving 3/4 = 0.75.
			final int iNonRandom = 4;
			double dTemp = (dProportion * 
				Math.max(0, iTossesPerTrial - iNonRandom) +
				(dProportion + dProportion * (1.0 - dProportion)) * iNonRandom);
			dProportion = dTemp / Math.max(iNonRandom, iTossesPerTrial);
		}

		int iTrialsPerPrint = 1000;

		// Both bounds stay NaN when the range controls are hidden. In the integer case they also
		// stay NaN unless both reads are above Integer.MIN_VALUE.
		double dFromValue = Double.NaN;
		double dToValue = Double.NaN;		
		// The header is visible exactly when getTosses showed the range controls, that is bFromTo
		// with a sample size of 5 or more.
		if (labelRelFreqHeader.isVisible())
		{
			if (bFromToIntegers)
			{
				int iFromValue = elListBoundFrom.getInteger();
				int iToValue = elListBoundTo.getInteger();
				
				if (iFromValue > Integer.MIN_VALUE &&
				iToValue > Integer.MIN_VALUE) {
					// integer bounds are nudged slightly above the whole number
					dFromValue = elListBoundFrom.getInteger() + 0.01;
					// Example: From 3 and To 7 become 3.01 and 7.01.
					dToValue = elListBoundTo.getInteger() + 0.01;
				}
			}
			else
			{
				// Decimal bounds are passed as read, with no offset.
				dFromValue = elListBoundFrom.getDouble();
				dToValue = elListBoundTo.getDouble();
			}
		}

		// The worker gets the histogram and output labels directly. threadCal being non-null is
		// what turns later Start presses into Continue.
		threadCal = new Econ55OpinionPollsCalculate(
		hist, ic,
		strStatsHeader,
		iTossesPerTrial, iTrialsPerPrint, dProportion,
		bFromToIntegers, bFromToDecimals, dFromValue, dToValue,
		bPause,
		labelRepetitions, labelEstFracStats, labelMean, labelVar, labelRelFreq);
		
		threadCal.start();
	 }

//----------------------------------------------------------------------------
	 protected void stopSimulation() {
		// Pause is re-enabled separately because setEnableds covers only the four lists, and
		// startSimulation may have disabled Pause for continuous runs.
		setEnableds(true);
		checkboxPause.setEnabled(true);
		
		// Stop thread, and allow it to finish, and clean up
		if (threadCal != null)
			threadCal.stopThread();
		// use the value later as signal that thread has not
		// been created (or now destructed)
		threadCal = null;
		
		// change button label back to Start and make visible again.
		buttonStartContinue.setLabel("Start");
		buttonStartContinue.setVisible(true);
		buttonStop.setVisible(false);
	 }

//----------------------------------------------------------------------------
	 private void setEnableds(boolean b) {
	 	// Only the selection lists are toggled; the buttons and Pause are handled by the callers.
	 	listProbability.setEnabled(b);
	 	listTosses.setEnabled(b);
	 	listFrom.setEnabled(b);
		listTo.setEnabled(b);
	 }

//----------------------------------------------------------------------------
	 protected void nextProblemAndNewProblem() {
		// ep moves to the next problem, then newProblem reads its specs and applies them to the
		// controls.
		ep.nextProblem();
		newProblem();
	 }

//----------------------------------------------------------------------------
	 protected void previousProblemAndNewProblem() {
		// ep moves to the previous problem, then newProblem reads its specs and applies them to
		// the controls.
		ep.previousProblem();
		newProblem();
	 }

//----------------------------------------------------------------------------
} // end of class
