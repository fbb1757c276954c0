/*
 * Builds a fixed-layout AWT window where a card-drawing simulation is set up from red-card,
 * black-card and draws-per-trial lists plus a replacement choice, then run on an
 * Econ55EventTreeCalculate worker. On the first addNotify an EconLabProblems helper is created; it
 * supplies a lab setting that picks an image canvas or a histogram as the output, and per-problem
 * values that preselect the controls. Previous and Next load other problems into the same
 * controls. Start builds the worker from the current selections and locks the inputs, and later
 * clicks either step it once or switch it to continuous running. Stop and Quit both end the worker
 * through threadCal, the frame's only reference to it.
 */
import fweconlab.EconLabList;
import fweconlab.EconLabProblems;

import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.ImageCanvas;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ItemEvent;

public class Econ55EventTreeFrame extends Frame {
	Label labelNumberRed = new Label();
	List listNumberRed = new List(4);
	Canvas canvasFake = new Canvas();
	Button buttonPrevious = new Button();
	Button buttonNext = new Button();
	Button buttonQuit = new Button();
	Label labelNumberBlack = new Label();
	List listNumberBlack = new List(4);
	Button buttonStartContinue = new Button();
	Label labelCurrentDraw = new Label();
	Checkbox checkboxPause = new Checkbox();
	Canvas canvasRelFreq = new Canvas();
	Button buttonStop = new Button();
	
	String strFileName;
	int[] iListNumberOfCards = {1, 52, 1, 26};
	int[] iListNumberOfDrawsPerTrial = {1, 3, 1, 1}; 
	/**
	 * Each wrapper ties one AWT List to its option array; they are built in firstScreen, so they
	 * stay null until the first addNotify has run.
	 */
	EconLabList elListNumberOfRedCards, elListNumberOfBlackCards,
			elListNumberOfDraws;
	EconLabProblems ep;
	ImageCanvas ic;
	CanvasGraphHistogram hist;
	/**
	 * Non-null exactly while a run is active; startSimulation checks it to choose between stepping
	 * an existing worker and creating a new one.
	 */
	Econ55EventTreeCalculate threadCal;
	
	public Econ55EventTreeFrame() {
        super("Event Tree");
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Uses a null layout, so every component is placed only by its setBounds rectangle. The fields
	 * declared further down are initialised before any constructor body runs, so they can be used
	 * here despite their position.
	 */
	void jbInit() {
        this.setLayout(null);
        this.setSize(new Dimension(620, 460));
        // Kept hidden here; the file-name constructor shows the frame only after strFileName is
        // set.
        this.setVisible(false);
        labelNumberRed.setText("Number Red");
        labelNumberRed.setAlignment(Label.CENTER);
        labelNumberRed.setBounds(new Rectangle(0, 2, 72, 24));
        listNumberRed.setBounds(new Rectangle(12, 26, 48, 141));
        labelNumberOfDraws.setBounds(new Rectangle(9, 177, 149, 24));
        labelNumberOfDraws.setAlignment(Label.CENTER);
        labelNumberOfDraws.setText("Number Of Draws");
        listNumberOfDraws.setBounds(new Rectangle(53, 198, 48, 55));
        listNumberOfDraws.addItemListener(new Econ55EventTreeFrame_listNumberOfDraws_itemAdapter(this));
        checkboxWithReplacement.setCheckboxGroup(checkboxReplacementGroup);
        checkboxWithReplacement.setLabel("With Replacement");
        checkboxWithReplacement.setState(true);
        checkboxWithReplacement.setBounds(new Rectangle(21, 258, 137, 29));
        checkboxWithoutReplacement.setBounds(new Rectangle(20, 279, 137, 29));
        checkboxWithoutReplacement.setCheckboxGroup(checkboxReplacementGroup);
        checkboxWithoutReplacement.setLabel("Without Replacement");
        textAreaReport.setText("");
        textAreaReport.setBounds(new Rectangle(1, 340, 178, 86));
        labelCurrentDraw.setText("");
        labelEventTree.setAlignment(Label.CENTER);
        labelEventTree.setText("Relative Frequencies");
        labelEventTree.setBounds(new Rectangle(230, 2, 287, 23));
        this.add(canvasFake);
        canvasFake.setBounds(192, 276, 420, 144);
        buttonPrevious.setLabel("Previous Problem");
        this.add(buttonPrevious);
        buttonPrevious.setBackground(Color.lightGray);
        buttonPrevious.setBounds(72, 432, 120, 26);
        buttonNext.setLabel("Next Problem");
        this.add(buttonNext);
        buttonNext.setBackground(Color.lightGray);
        buttonNext.setBounds(264, 432, 120, 26);
        buttonQuit.setLabel("Quit Lab");
        this.add(buttonQuit);
        buttonQuit.setBackground(Color.lightGray);
        buttonQuit.setBounds(432, 432, 120, 26);
        labelNumberBlack.setText("Number Black");
        labelNumberBlack.setAlignment(Label.CENTER);
        labelNumberBlack.setBounds(new Rectangle(84, 2, 87, 24));
        listNumberBlack.setBounds(new Rectangle(102, 26, 54, 144));
        buttonStartContinue.setLabel("Start");
        buttonStartContinue.setBackground(Color.lightGray);
        buttonStartContinue.setBounds(new Rectangle(1, 313, 60, 24));
        labelCurrentDraw.setBounds(new Rectangle(2, 337, 180, 24));
        checkboxPause.setState(true);
        checkboxPause.setLabel("Pause");
        checkboxPause.setBounds(new Rectangle(109, 313, 60, 24));
        canvasRelFreq.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
        canvasRelFreq.setBounds(new Rectangle(167, 28, 443, 248));
        buttonStop.setLabel("Stop");
        buttonStop.setBackground(Color.lightGray);
        buttonStop.setBounds(new Rectangle(67, 313, 36, 24));
        this.add(labelNumberRed);
        this.add(listNumberRed);
        this.add(labelNumberBlack);
        this.add(listNumberBlack);
        this.add(labelNumberOfDraws, null);
        this.add(listNumberOfDraws, null);
        this.add(checkboxWithReplacement, null);
        this.add(checkboxWithoutReplacement, null);
        this.add(buttonStartContinue);
        this.add(buttonStop);
        this.add(checkboxPause);
        this.add(labelCurrentDraw);
        this.add(textAreaReport, null);
        this.add(canvasRelFreq);
        this.add(labelEventTree, null);
        buttonPrevious.addActionListener(new Econ55EventTreeFrame_SymAction_buttonPrevious(this));
        buttonNext.addActionListener(new Econ55EventTreeFrame_SymAction_buttonNext(this));
        buttonQuit.addActionListener(new Econ55EventTreeFrame_SymAction_buttonQuit(this));
        buttonStartContinue.addActionListener(new Econ55EventTreeFrame_SymAction_buttonStartContinue(this));
        buttonStop.addActionListener(new Econ55EventTreeFrame_SymAction_buttonStop(this));
        this.addWindowListener(new Econ55EventTreeFrame_SymWindow_Econ55EventTreeFrame(this));
    }
	/**
	 * strFileName must be assigned before setVisible, because showing the frame triggers
	 * addNotify, which passes strFileName to EconLabProblems.
	 */
	public Econ55EventTreeFrame(String strFileName) {
		this();
		this.strFileName = strFileName;
		this.setVisible(true);
	}
	/**
	 * Guards addNotify so the resize, centring and problem loading run only once, even if the
	 * native peer is created again.
	 */
	boolean bResized = false;
	public void addNotify() {
		super.addNotify();
		if(!bResized) {
			bResized = true;
			WindowUtility.resizeForInsets(this);
			WindowUtility.center(this);
			// Created only after super.addNotify, so the frame's peer already exists when the
			// helper is constructed with it.
			ep = new EconLabProblems(this, canvasFake, strFileName);
			firstScreen();
		}
	}
	Label labelNumberOfDraws = new Label();
	List listNumberOfDraws = new List(4);
	Checkbox checkboxWithReplacement = new Checkbox();
	Checkbox checkboxWithoutReplacement = new Checkbox();
	CheckboxGroup checkboxReplacementGroup = new CheckboxGroup();
	TextArea textAreaReport = new TextArea();
	Label labelEventTree = new Label();
	
	/**
	 * Stops and drops the worker before hiding and disposing the frame; shared by the Quit button
	 * and the window-close handler.
	 */
	protected void exitFrame() {
		if(threadCal != null) {
			threadCal.stopThread();
			threadCal = null;
		}
		setVisible(false);
		dispose();
	}
	/**
	 * getLabSpecs runs first to choose the output component; the list wrappers must exist before
	 * newProblem selects items in them.
	 */
	private void firstScreen() {
		getLabSpecs();
		elListNumberOfRedCards = new EconLabList(listNumberRed, iListNumberOfCards);
		elListNumberOfBlackCards = new EconLabList(listNumberBlack, iListNumberOfCards);
		elListNumberOfDraws = new EconLabList(listNumberOfDraws, iListNumberOfDrawsPerTrial);
		// The handler ignores its event argument, so null is a valid way to apply the initial
		// visibility of the replacement checkboxes.
		listNumberOfDraws_itemStateChanged(null);
		newProblem();	
	}
	/**
	 * A nonzero lab value selects the histogram and zero selects the image canvas; exactly one of
	 * ic and hist is non-null after a normal return.
	 */
	private void getLabSpecs() {
		boolean bHistogram;
		try {
			bHistogram = (ep.getLabSpecsInteger() != 0);
		} catch(Exception e) {
			// On failure ic and hist both keep their previous values, which are null on the first
			// call, and the title label is left unchanged.
			return;
		}
		if(bHistogram == false) {
			ic = new ImageCanvas(canvasRelFreq);
			hist = null;
			labelEventTree.setText("Event Tree - Relative Frequencies");
		} else {
			hist = new CanvasGraphHistogram(canvasRelFreq, 1, 1);
			ic = null;
			labelEventTree.setText("Histogram of Red Cards");
		}
	}
	private void newProblem() {
		getProbSpecs();
	}
	/**
	 * The five helper values feed the red, black, draws, replacement and pause controls in that
	 * order. Any exception is swallowed, so every control after the failing call keeps its old
	 * state.
	 */
	private void getProbSpecs() {
		try {
			elListNumberOfRedCards.selectItem(ep.getProbSpecsInteger());	
			elListNumberOfBlackCards.selectItem(ep.getProbSpecsInteger());	
			elListNumberOfDraws.selectItem(ep.getProbSpecsInteger());	
			// Must run after the draws list is set and before the replacement state is applied,
			// because it resets the group to with-replacement whenever draws exceed one.
			setReplacementButtons();
			checkboxWithoutReplacement.setState(ep.getProbSpecsInteger() != 0);
			checkboxPause.setState(ep.getProbSpecsInteger() == 0);
		} catch(Exception e) {}
	}
	/**
	 * Reads the pause checkbox on every click: with a worker present it steps one repetition when
	 * paused, otherwise it hides Start and disables Pause and lets the worker run continuously.
	 * For example, a first click with Pause ticked relabels the button Continue, and each later
	 * click runs one repetition.
	 */
	protected void startSimulation() {
		boolean bPause = checkboxPause.getState();

		if(threadCal != null) {
			if(bPause) threadCal.runOneRep();
			else {
				buttonStartContinue.setVisible(false);
				checkboxPause.setEnabled(false);
				threadCal.runContinuousReps();
			}
			return;
		}
		// Inputs are locked for the whole run so the worker's settings cannot drift from what the
		// controls display.
		setEnableds(false);
		buttonStop.setVisible(true);
		if(bPause) buttonStartContinue.setLabel("Continue");
		else buttonStartContinue.setVisible(false);
		int iNumberOfRedCards = elListNumberOfRedCards.getInteger();
		int iNumberOfBlackCards = elListNumberOfBlackCards.getInteger();
		int iDrawsPerTrial = elListNumberOfDraws.getInteger();
		// Passed to the worker together with the live report label and text area, which it writes
		// to while it runs.
		int iTrialsPerPrint = 1000;
		boolean bReplacement = checkboxWithReplacement.getState();
		threadCal = new Econ55EventTreeCalculate(ic, hist, iNumberOfRedCards, iNumberOfBlackCards,
					iDrawsPerTrial, bReplacement, iTrialsPerPrint, bPause, labelCurrentDraw, textAreaReport);
		threadCal.start();
	}
	private void constructEventTree() {
	}
	/**
	 * Restores every control changed by startSimulation, including Pause, which setEnableds does
	 * not touch; clearing threadCal makes the next Start build a new worker.
	 */
	protected void stopSimulation() {
		setEnableds(true);
		checkboxPause.setEnabled(true);
		if(threadCal != null) threadCal.stopThread();
		threadCal = null;
		buttonStartContinue.setLabel("Start");
		buttonStartContinue.setVisible(true);
		buttonStop.setVisible(false);
	}
	/**
	 * Covers only the setup inputs; the buttons and the Pause checkbox are handled by their
	 * callers.
	 */
	private void setEnableds(boolean b) {
		listNumberRed.setEnabled(b);
		listNumberBlack.setEnabled(b);
		listNumberOfDraws.setEnabled(b);
		checkboxWithoutReplacement.setEnabled(b);
		checkboxWithReplacement.setEnabled(b);
	}
	protected void nextProblemAndNewProblem() {
		ep.nextProblem();
		newProblem();
	}
	protected void previousProblemAndNewProblem() {
		ep.previousProblem();
		newProblem();
	}
	/**
	 * With one draw per trial both checkboxes are hidden. With more draws they are shown and reset
	 * to with-replacement, so any earlier without-replacement choice is lost whenever this runs.
	 */
	private void setReplacementButtons() {
		if(elListNumberOfDraws.getInteger() == 1) {
			checkboxWithReplacement.setVisible(false);
			checkboxWithoutReplacement.setVisible(false);
		} else {
			checkboxWithReplacement.setVisible(true);
			checkboxWithoutReplacement.setVisible(true);
			checkboxWithReplacement.setState(true);
		}
	}

	/**
	 * Called by the draws-list item adapter and directly by firstScreen with a null event.
	 */
	void listNumberOfDraws_itemStateChanged(ItemEvent e) {
		setReplacementButtons();
	}
}
