/*
 * Runs a Monty Hall lab window with two modes. In the first, the user plays rounds by clicking
 * three curtain buttons. In the second, an Econ55MontyHallThread simulates many rounds and writes
 * the win frequencies into labels shared with this frame. Events arrive through small adapter
 * classes that call the *_actionPerformed methods here. A hand-played round is driven by iStep: 0
 * waits for the first pick, 1 waits for switch-or-stay, and 2 means the round is over. Problem
 * navigation goes through EconLabProblems, whose integer spec decides whether Start Simulation is
 * shown.
 */
import fweconlab.EconLabList;
import fweconlab.EconLabProblems;

import telvilia.FormattedOutput;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Random;

public class Econ55MontyHallFrame extends Frame
	{
	Label labelMessage = new Label();
	Canvas canvasProblems = new Canvas();
	Button buttonPrevious = new Button();
	Button buttonNext = new Button();
	Button buttonQuit = new Button();
	Button buttonStartContinue = new Button();
	Label labelRepetitions = new Label();
	Checkbox checkboxPause = new Checkbox();
	Button buttonStop = new Button();

	String	strFileName;
	/**
	 * Batch size for the simulation thread: in continuous mode the result labels are refreshed
	 * once per this many reps.
	 */
	int	iRepsPerPrint = 1000;

	EconLabList	elListDoubles, elListIntegers;

/** EconLabProblems. */
	EconLabProblems	ep;

/**
 * Used only for hand-played rounds; the simulation thread has its own Random.
 */
Random ran = new Random();

/** Does all the numerical calculations -- run on new thread so that the GUI doesn't freeze up. */
Econ55MontyHallThread	threadCal;

/** Frame. */
public Econ55MontyHallFrame() {
	super("Monty Hall");
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	try {
		jbInit();
		}
	catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	void jbInit() {
		// Null layout: every component sits at the absolute bounds set below, so moving one means
		// editing its Rectangle.
		setLayout(null);
		setSize(620, 460);
		addWindowListener(new Econ55MontyHallFrame_SymWindow_Econ55MontyHallFrame(this));
		setVisible(false);
		labelMessage.setAlignment(Label.LEFT);
		labelMessage.setFont(new Font("Dialog", Font.BOLD, 11));
		labelMessage.setForeground(Color.red);
		labelMessage.setText("Label");
		labelMessage.setBounds(new Rectangle(8, 83, 598, 24));
		textArea.setEditable(false);
		textArea.setText("");
		textArea.setBounds(new Rectangle(3, 140, 336, 86));
		labelRepetitions.setText("Repetitions");
		buttonPrevious.addActionListener(new Econ55MontyHallFrame_SymAction_buttonPrevious(this));
		buttonNext.addActionListener(new Econ55MontyHallFrame_SymAction_buttonNext(this));
		buttonQuit.addActionListener(new Econ55MontyHallFrame_SymAction_buttonQuit(this));
		buttonStartContinue.addActionListener(new Econ55MontyHallFrame_SymAction_buttonStartContinue(this));
		buttonStop.addActionListener(new Econ55MontyHallFrame_SymAction_buttonStop(this));
		button1.setFont(new Font("Dialog", Font.PLAIN, 40));
		button1.setLabel("1");
		button1.setBounds(new Rectangle(28, 18, 91, 62));
		button1.addActionListener(new Econ55MontyHallFrame_button1_actionAdapter(this));
		button2.setBounds(new Rectangle(128, 18, 91, 62));
		button2.addActionListener(new Econ55MontyHallFrame_button2_actionAdapter(this));
		button2.setLabel("2");
		button2.setFont(new Font("Dialog", Font.PLAIN, 40));
		button3.setBounds(new Rectangle(227, 18, 91, 62));
		button3.addActionListener(new Econ55MontyHallFrame_button3_actionAdapter(this));
		button3.setLabel("3");
		button3.setFont(new Font("Dialog", Font.PLAIN, 40));
		labelNoSwitch.setAlignment(Label.CENTER);
		labelNoSwitch.setText("No Switch Strategy");
		labelNoSwitch.setBounds(new Rectangle(381, 184, 108, 27));
		labelSwitch.setBounds(new Rectangle(515, 184, 85, 27));
		labelSwitch.setAlignment(Label.CENTER);
		labelSwitch.setText("Switch Strategy");
		canvasProblems.setBounds(new Rectangle(16, 231, 593, 197));
		buttonPrevious.setLabel("Previous Problem");
		labelSwitchValue.setText("xxx");
		labelSwitchValue.setBounds(new Rectangle(518, 207, 75, 27));
		labelSwitchValue.setAlignment(Label.CENTER);
		labelNoSwitchValue.setBounds(new Rectangle(401, 207, 69, 27));
		labelNoSwitchValue.setText("xxx");
		labelNoSwitchValue.setAlignment(Label.CENTER);
		labelYourWinningPercentage.setText("Your winning frequency:");
		labelYourWinningPercentage.setBounds(new Rectangle(8, 105, 265, 24));
		checkboxPause.setState(false);
		// The pause checkbox starts hidden and unchecked; startSimulation still reads its state to
		// choose between paused and continuous runs.
		checkboxPause.setVisible(false);
		labelWinningFrequencies.setAlignment(Label.CENTER);
		labelWinningFrequencies.setText("Winning Frequencies");
		labelWinningFrequencies.setBounds(new Rectangle(412, 161, 157, 28));
		buttonPlay.setBounds(new Rectangle(369, 38, 154, 24));
		buttonPlay.addActionListener(new Econ55MontyHallFrame_SymAction_buttonPlay(this));
		buttonPlay.setBackground(Color.lightGray);
		buttonPlay.setLabel("Play");
		add(buttonPrevious);
		buttonPrevious.setBackground(Color.lightGray);
		buttonPrevious.setBounds(72, 432, 120, 26);
		buttonNext.setLabel("Next Problem");
		add(buttonNext);
		buttonNext.setBackground(Color.lightGray);
		buttonNext.setBounds(264, 432, 120, 26);
		buttonQuit.setLabel("Quit Lab");
		add(buttonQuit);
		buttonQuit.setBackground(Color.lightGray);
		buttonQuit.setBounds(432, 432, 120, 26);
		buttonStartContinue.setLabel("Start Simulation");
		buttonStartContinue.setBackground(Color.lightGray);
		buttonStartContinue.setBounds(new Rectangle(369, 111, 154, 24));
		labelRepetitions.setBounds(new Rectangle(384, 141, 180, 24));
		checkboxPause.setLabel("Pause");
		checkboxPause.setBounds(new Rectangle(169, 296, 60, 24));
		buttonStop.setLabel("Stop");
		buttonStop.setBackground(Color.lightGray);
		buttonStop.setBounds(new Rectangle(540, 111, 66, 24));
		add(button1, null);
		add(button2, null);
		add(textArea, null);
		add(button3, null);
		add(labelMessage);
		add(labelYourWinningPercentage, null);
		add(checkboxPause);
		add(labelWinningFrequencies, null);
		add(labelNoSwitch, null);
		add(labelSwitch, null);
		add(labelNoSwitchValue, null);
		add(labelSwitchValue, null);
		add(canvasProblems);
		add(buttonPlay, null);
		add(labelRepetitions);
		add(buttonStartContinue);
		add(buttonStop);
		}

/**
 * this() builds the components first. strFileName must be stored before setVisible(true), because
 * showing the frame runs addNotify, which passes strFileName to EconLabProblems. Both widget
 * groups are then hidden, which leaves Play and, if the problem allows it, Start Simulation.
 */
public Econ55MontyHallFrame(String strFileName) {
	this();
	this.strFileName = strFileName;
	setVisible(true);
	setPlayYourselfComponents(false);
	setSimulationComponents(false);

	}
boolean bResized = false;
/**
 * Runs when the native peer is created, so EconLabProblems is built only once the window exists.
 * It is handed the frame, the problem canvas and the file name, and firstScreen then reads the
 * first problem's specs.
 */
public void addNotify() {
	super.addNotify();
	if (!bResized) {
		WindowUtility.resizeForInsets(this);
		WindowUtility.center(this);
		ep = new EconLabProblems(this, canvasProblems, strFileName);
		firstScreen();
		}
	}
	
	CheckboxGroup		checkboxReplacementGroup = new CheckboxGroup();
/**
 * The thread is stopped before dispose so its loop ends. stopThread shares the thread's monitor,
 * so this waits for any batch in progress to finish.
 */
protected void exitFrame() {
	if (threadCal != null)
		threadCal.stopThread();
	threadCal = null;
	setVisible(false);
	dispose();

}
private void firstScreen() {
	getLabSpecs();
	newProblem();
	}

private void getLabSpecs() {
}

/**
 * Called at start-up and after every Previous/Next move; it only re-reads the problem specs.
 */
private void newProblem() {
	getProbSpecs();
}

private void getProbSpecs() {
	try {
		// A nonzero integer spec allows simulation and shows Start Simulation, while zero hides
		// it. If the spec can't be read, the exception is swallowed and the button keeps its
		// previous visibility.
		boolean bSimulationAllowed = ep.getProbSpecsInteger() != 0;
		buttonStartContinue.setVisible(bSimulationAllowed);
	} catch (Exception e) {
		}
}
// Initialize here too (in case the user does not click on Play).
int	iStep = 0, iChoice, iOpen, iPrize, iSwitch;
/**
 * Hand-play tallies behind the winning frequency; they are zeroed whenever
 * setPlayYourselfComponents runs.
 */
int iReps = 0, iWins = 0;

/** When the user plays the Monty Hall game. */
private void userChoices() {
	// Step 0 runs right after the first pick, which the curtain handler has already stored in
	// iChoice. It hides the prize and opens a curtain that is neither the prize nor the pick.
	if (iStep == 0) {
		iPrize = ran.nextInt(3);
		// Monty's curtain starts as the one after the prize. If the pick is the prize, either
		// neighbour may open, so a coin flip moves it one further; e.g. prize 0 gives 1 or 2 after
		// the final mod 3.
		iOpen = (iPrize + 1);
		if (iChoice == iPrize) {
			if (ran.nextFloat() > .5) {
				iOpen++;
				}
			}
		else {
			// When the pick is not the prize, exactly one curtain is neither, and a match with
			// prize+1 steps once more. E.g. prize 0, pick 1: curtain 1 hits the pick, so 2 is
			// opened.
			iOpen = iOpen % 3;
			if (iOpen == iChoice)
				iOpen++;
			}
		iOpen = iOpen % 3;
		// Only the opened curtain is relabelled at this step; the prize stays hidden.
		if (iOpen == 0) {
			button1.setFont(new Font("Dialog", Font.PLAIN, 15));
			button1.setLabel("1 No Prize");
			}
		else if (iOpen == 1) {
			button2.setFont(new Font("Dialog", Font.PLAIN, 15));
			button2.setLabel("2 No Prize");
			}
		else {
			button3.setFont(new Font("Dialog", Font.PLAIN, 15));
			button3.setLabel("3 No Prize");
			}

		textArea.setText("Initially, you chose curtain " + (iChoice + 1) + ".");
		textArea.append("\nMonty opened curtain " +  (iOpen + 1) + "; the prize was not behind it.");
		iStep = 1;
		// The switch target is the one curtain that is neither the pick nor the opened one: try
		// pick+1 and skip the opened curtain. E.g. pick 1, opened 2: curtain 2 is skipped, so the
		// switch is 0, shown as curtain 1.
		iSwitch = (iChoice + 1) % 3;
		if (iSwitch == iOpen) {
			iSwitch = (iSwitch + 1) % 3;
			}
		labelMessage.setText("Monty opens curtain " + (iOpen + 1) + ". Do you want to switch? If so, click " + (iSwitch + 1) + "; otherwise, chick your orginal choice, " + (iChoice + 1) + ", again.");
		}
	else {
		// Step 1: the second click has already replaced iChoice. Every curtain is labelled No
		// Prize, then the prize curtain is corrected.
		button1.setFont(new Font("Dialog", Font.PLAIN, 15));
		button2.setFont(new Font("Dialog", Font.PLAIN, 15));
		button3.setFont(new Font("Dialog", Font.PLAIN, 15));
		button1.setLabel("1 No Prize");
		button2.setLabel("2 No Prize");
		button3.setLabel("3 No Prize");
		if (iPrize == 0)
			button1.setLabel("1 Prize");
		else if (iPrize == 1)
			button2.setLabel("2 Prize");
		else
			button3.setLabel("3 Prize");



		// iSwitch always differs from the first pick, so a match means the user switched; clicking
		// the first pick again fails this test.
		if (iChoice == iSwitch) {
			textArea.append("\nYou switched to curtain " + (iChoice + 1) + ".");
			}
		else {
			textArea.append("\nYou did not switch; you stayed with curtain " + (iChoice + 1) + ".");
			}
		textArea.append("\nThe prize is behind curtain " + (iPrize + 1) + ".");
		if (iChoice == iPrize) {
			textArea.append("\nCongratulations, you win!!!");
			labelMessage.setText("Congratulations, you win!!! To play again click Play.");
			iWins++;
			}
		else {
			textArea.append("\nSorry, you lose.");
			labelMessage.setText("Sorry, you lose. To play again click Play.");
			}

		// Step 2 locks the curtains until Play. The frequency is iWins over iReps, e.g. 2 wins in
		// 3 rounds gives 0.666..., passed to FormattedOutput.encode with 4.
		iStep = 2;
		iReps++;
		double dTemp = (double) iWins / iReps;
		labelYourWinningPercentage.setText("Your winning frequency: " + FormattedOutput.encode(dTemp, 4));
		buttonPlay.setVisible(true);
		}
	}

void buttonPlay_actionPerformed(ActionEvent e) {
	// A hidden labelMessage means the hand-play widgets are not showing (first Play, or coming back
	// from the simulation), so modes are switched, which also resets the round counters.
	if (! labelMessage.isVisible()) {
		setPlayYourselfComponents(true);
		setSimulationComponents(false);
		}
	// Play and Start stay hidden during a round; Play reappears when userChoices finishes the
	// round or after Stop.
	buttonPlay.setVisible(false);
	buttonStartContinue.setVisible(false);
	labelMessage.setText("Click on the curtain of your choice.");
	textArea.setText("");
	clearButtons();					// Get rid of previous prizes.
	// Back to step 0, so the next curtain click counts as a first pick.
	iStep = 0;

	}
	
private void clearButtons() {								// Get rid of previous prize information.
	// Also clears the red highlight the curtain handlers put on the last pick.
	button1.setForeground(Color.BLACK);
	button1.setFont(new Font("Dialog", Font.PLAIN, 40));
	button1.setLabel("1");
	button1.setVisible(true);
	button2.setForeground(Color.BLACK);
	button2.setFont(new Font("Dialog", Font.PLAIN, 40));
	button2.setLabel("2");
	button2.setVisible(true);
	button3.setForeground(Color.BLACK);
	button3.setFont(new Font("Dialog", Font.PLAIN, 40));
	button3.setLabel("3");
	button3.setVisible(true);

	}
	
protected void startSimulation() {
	boolean bPause = checkboxPause.getState();
	if (threadCal != null) {		// Thread is running; either one rep or continuous depending on bPause.
		if (bPause)			// On pause; do one rep.
			threadCal.runOneRep();
		else {				// Pause has been turned off.
			buttonStartContinue.setVisible(false);
			checkboxPause.setEnabled(false);
			threadCal.runContinuousReps();
			}
		return;				// Do nothing; thread is still running.
		}
	// Reached only with no thread, that is on the first start or after Stop. Hiding the hand-play
	// widgets also zeroes their tallies.
	setPlayYourselfComponents(false);
	setSimulationComponents(true);
	buttonPlay.setVisible(false);
	// When paused, the same button steps through reps one at a time, so it is relabelled Continue.
	if (bPause)
		buttonStartContinue.setLabel("Continue");
	else
		buttonStartContinue.setVisible(false);

	
	// The thread gets the labels and text area directly and writes results into them itself; its
	// constructor clears them.
	threadCal = new Econ55MontyHallThread(bPause, iRepsPerPrint, labelRepetitions, textArea, labelNoSwitchValue, labelSwitchValue);
	threadCal.start();
	}
protected void stopSimulation() {
	checkboxPause.setEnabled(true);			// In case it is clicked.
	if (threadCal != null)
		threadCal.stopThread();
	// Nulling threadCal makes the next Start build a new thread, so counts restart from zero
	// instead of resuming.
	threadCal = null;
	buttonPlay.setVisible(true);
	buttonStartContinue.setVisible(true);
	buttonStop.setVisible(false);
	}

private void setSimulationComponents(boolean b) {
	buttonStop.setVisible(b);
	labelRepetitions.setVisible(b);
	labelWinningFrequencies.setVisible(b);
	labelNoSwitch.setVisible(b);
	labelSwitch.setVisible(b);
	labelNoSwitchValue.setVisible(b);
	labelSwitchValue.setVisible(b);
	}

/**
 * Each call also zeroes the round tallies and iStep and blanks the result labels. Play is shown
 * exactly when the curtain widgets are hidden.
 */
private	void setPlayYourselfComponents(boolean b) {
	iReps = 0;
	iWins = 0;
	iStep = 0;
	buttonPlay.setVisible( ! b);
	labelYourWinningPercentage.setText("");
	button1.setVisible(b);
	button2.setVisible(b);
	button3.setVisible(b);
	labelMessage.setVisible(b);
	labelYourWinningPercentage.setVisible(b);
	textArea.setVisible(b);
	labelSwitchValue.setText("");
	labelNoSwitchValue.setText("");
	}
	
/** Advances to the next problem and displays it. */	
	protected void nextProblemAndNewProblem()
	{
		ep.nextProblem();
		newProblem();
	}

/** Displays the previous problem. */
	protected void previousProblemAndNewProblem()
	{
		ep.previousProblem();
		newProblem();
	}

	void buttonPrevious_actionPerformed(ActionEvent e) {
	previousProblemAndNewProblem();
	}

	void buttonNext_actionPerformed(ActionEvent e) {
		nextProblemAndNewProblem();
	}

	void buttonQuit_actionPerformed(ActionEvent e) {
		exitFrame();
	}

	void buttonStartContinue_actionPerformed(ActionEvent e) {
		startSimulation();
	}

	
	void buttonStop_actionPerformed(ActionEvent e) {
		stopSimulation();
	}

	void this_windowClosing(WindowEvent e) {
		exitFrame();
	}

	/**
	 * Curtain indexes 0, 1 and 2 map to button1..button3, and the texts shown use index + 1.
	 */
	Button	button1 = new Button(), button2 = new Button(), button3 = new Button();
	
	/**
	 * Clicks after a round ends are ignored until Play resets iStep, and so are clicks on the
	 * curtain Monty opened.
	 */
	void button1_actionPerformed(ActionEvent e) {
		if (iStep == 2 || iStep == 1 && iOpen == 0)
			return;
		// The pick is stored before userChoices, which reads it as the first pick at step 0 and
		// the final pick at step 1. Red marks the current pick.
		iChoice = 0;
		button1.setForeground(Color.RED);
		button2.setForeground(Color.BLACK);
		button3.setForeground(Color.BLACK);
		userChoices();
	}

	void button2_actionPerformed(ActionEvent e) {
		if (iStep == 2 || iStep == 1 && iOpen == 1)
			return;
		iChoice = 1;
		button1.setForeground(Color.BLACK);
		button2.setForeground(Color.RED);
		button3.setForeground(Color.BLACK);
		userChoices();
	}

	void button3_actionPerformed(ActionEvent e) {
		if (iStep == 2 || iStep == 1 && iOpen == 2)
			return;
		iChoice = 2;
		button1.setForeground(Color.BLACK);
		button2.setForeground(Color.BLACK);
		button3.setForeground(Color.RED);
		userChoices();
	}
	
	
	
	/**
	 * Holds the hand-play round narrative; the simulation thread's constructor also clears it.
	 */
	TextArea	textArea = new TextArea("" , 0, 0, TextArea.SCROLLBARS_NONE);
	Label		labelYourWinningPercentage = new Label(), labelWinningFrequencies = new Label();
	Button		buttonPlay = new Button();
	Label		labelNoSwitch = new Label(), labelSwitch = new Label();
	Label		labelSwitchValue = new Label(), labelNoSwitchValue = new Label();

	}
