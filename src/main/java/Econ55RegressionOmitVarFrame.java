/*
 * Builds a window for a regression simulation in which the user picks an actual constant, two
 * coefficients, an x1-x2 correlation, an error variance and a sample size, then histograms the
 * estimates of one chosen parameter. Once the peer exists, addNotify loads the lab's lists from
 * the problems file through EconLabProblems, and newProblem selects the current problem's values
 * in them. Start reads the selections, scales the histogram around the actual value and hands
 * everything, including the shared count array and the statistic labels, to an
 * Econ55RegressionOmitVarCalculate thread. The threadCal field is the only record of a run: when
 * it is null, Start creates a thread, and otherwise Start resumes it; Stop, problem changes and
 * quitting end it.
 */
import fweconlab.EconLabList;
import fweconlab.EconLabProblems;

import telvilia.FormattedOutput;
import telvilia.awt.AxisSpecs;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

public class Econ55RegressionOmitVarFrame extends Frame
	{
	List listConstant = new List(4);
	Button buttonPrevious = new Button();
	Button buttonNext = new Button();
	Button buttonQuit = new Button();
	Label labelSample = new Label();
	List listSampleSize = new List(4);
	Button buttonStartContinue = new Button();
	Canvas canvasHist = new Canvas();
	Label labelHistMean = new Label();
	Label labelHistVar = new Label();
	Label labelEstValueHeader = new Label();
	Label labelHistMeanName = new Label();
	Label labelHistVarName = new Label();
	Checkbox checkboxPause = new Checkbox();   
	List listCoef1 = new List(4);
	Button buttonStop = new Button();
	List listError = new List(4);
	Canvas canvasProblems = new Canvas();
	List listCoef2 = new List(4);
	Label labelErrorVar = new Label();
	Label labelCorr12 = new Label();
	List listCorr12 = new List(4);
	Checkbox checkboxInclude2 = new Checkbox();
	Checkbox radioButtonConstant = new Checkbox();
	CheckboxGroup Group1 = new CheckboxGroup();
	Checkbox radioButtonCoefficient1 = new Checkbox();
	Checkbox radioButtonCoefficient2 = new Checkbox();

	String strProblemsFileName;
	String strTitle;
	/**
	 * Lab-wide choices read once from the problem file; each array fills one list box, except the
	 * x minima and maxima, which only feed the histogram scale and the thread.
	 */
	int[] iListConstants;
	int[] iListCoef1;
	int[] iListCoef2;
	String[] strListCorr12;
	int[] iListVarErrors;
	int[] iListSamples;
	int[] iListXMinima;
	int[] iListXMaxima;
	/**
	 * Counts per histogram bar, returned by hist.setPixelsPerBar and passed to the calculation
	 * thread, so the histogram and the thread share one array; its length is the bar count used
	 * for the axis scale.
	 */
	int[] iCounts;
	int iPixelsPerBar = 3;
	EconLabList elListConstants;
	EconLabList elListCoef1;
	EconLabList elListCoef2;
	EconLabList elListCorr12;
	EconLabList elListVarErrors;
	EconLabList elListSamples;
	EconLabProblems ep;
	CanvasGraphHistogram hist;
	Econ55RegressionOmitVarCalculate threadCal;
	int iEstimateType = 0;

	public Econ55RegressionOmitVarFrame()
		{
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
			{
			jbInit();
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		// Runs after jbInit so the estimate header matches the radio button that jbInit selects
		// (Coef 1).
		setLabelsAndButtons();
		}

	/**
	 * Places every control at fixed pixel positions under a null layout and wires each listener to
	 * its handler. labelRepetitionHeader and the other labels declared further down already exist
	 * here, because field initializers run before the constructor body.
	 */
	void jbInit()
		{
		this.setTitle("");
		this.setLayout(null);
		this.setSize(620,460);
		this.setVisible(false);
		labelRepetitionHeader.setBounds(new Rectangle(0, 282, 156, 24));
		labelRepetitionHeader.setText("Repetition");
		radioButtonConstant.addItemListener(new Econ55RegressionOmitVarFrame_radioButtonConstant_itemAdapter(this));
		radioButtonCoefficient2.addItemListener(new Econ55RegressionOmitVarFrame_radioButtonCoefficient2_itemAdapter(this));
		radioButtonCoefficient1.addItemListener(new Econ55RegressionOmitVarFrame_radioButtonCoefficient1_itemAdapter(this));
		checkboxInclude2.setBounds(new Rectangle(145, 396, 72, 24));
		labelEstsBelowActual.setText("Ests Below Actual:");
		labelEstsBelowActual.setBounds(new Rectangle(3, 374, 146, 21));
		labelEstsAboveActual.setText("Ests Above Actual:");
		labelEstsAboveActual.setBounds(new Rectangle(2, 395, 147, 21));
		this.add(listConstant);
		listConstant.setBounds(12,24,48,60);
		buttonPrevious.setLabel("Previous Problem");
		this.add(buttonPrevious);
		buttonPrevious.setBackground(Color.lightGray);
		buttonPrevious.setBounds(72,432,120,26);
		buttonNext.setLabel("Next Problem");
		this.add(buttonNext);
		buttonNext.setBackground(Color.lightGray);
		buttonNext.setBounds(264,432,120,26);
		buttonQuit.setLabel("Quit Lab");
		this.add(buttonQuit);
		buttonQuit.setBackground(Color.lightGray);
		buttonQuit.setBounds(432,432,120,26);
		labelSample.setText("Sample Size");
		labelSample.setAlignment(Label.CENTER);
		this.add(labelSample);
		labelSample.setBounds(96,96,72,24);
		this.add(listSampleSize);
		listSampleSize.setBounds(108,120,48,84);
		buttonStartContinue.setLabel("Start");
		this.add(buttonStartContinue);
		buttonStartContinue.setBackground(Color.lightGray);
		buttonStartContinue.setBounds(60,240,60,24);
		this.add(canvasHist);
		canvasHist.setBounds(180,12,432,239);
		labelHistMean.setBounds(new Rectangle(96, 331, 60, 24));
		labelHistVar.setBounds(new Rectangle(96, 355, 60, 24));
		labelEstValueHeader.setText("Coef 1 Value Est");
		labelEstValueHeader.setBounds(new Rectangle(2, 305, 156, 24));
		labelHistMeanName.setText("Mean");
		labelHistMeanName.setAlignment(Label.RIGHT);
		labelHistMeanName.setBounds(new Rectangle(26, 329, 60, 24));
		labelHistVarName.setText("Var");
		labelHistVarName.setAlignment(Label.RIGHT);
		labelHistVarName.setBounds(new Rectangle(26, 353, 60, 24));
		checkboxPause.setLabel("Pause");
		this.add(checkboxPause);
		checkboxPause.setBounds(96,216,60,24);
		this.add(listCoef1);
		listCoef1.setBounds(12,108,48,60);
		buttonStop.setLabel("Stop");
		this.add(buttonStop);
		buttonStop.setBackground(Color.lightGray);
		buttonStop.setBounds(132,240,36,24);
		// Stop stays hidden until a run begins.
		buttonStop.setVisible(false);
		this.add(listError);
		listError.setBounds(108,24,48,60);
		this.add(canvasProblems);
		canvasProblems.setBounds(228,264,384,158);
		this.add(listCoef2);
		listCoef2.setBounds(12,192,48,60);
		labelErrorVar.setText("Act Error Var");
		labelErrorVar.setAlignment(Label.CENTER);
		this.add(labelErrorVar);
		labelErrorVar.setBounds(96, 0, 72, 24);
		labelCorr12.setText("Corr12");
		labelCorr12.setAlignment(Label.CENTER);
		this.add(labelCorr12);
		labelCorr12.setBounds(168,264,48,24);
		this.add(listCorr12);
		listCorr12.setBounds(168,288,48,96);
		checkboxInclude2.setLabel("Both x's");
		checkboxInclude2.setBounds(new Rectangle(148, 396, 68, 24));
		radioButtonConstant.setCheckboxGroup(Group1);
		radioButtonConstant.setLabel("Act Const");
		radioButtonConstant.setBounds(new Rectangle(3, 0, 92, 25));
		radioButtonCoefficient1.setCheckboxGroup(Group1);
		// Coef 1 is the initial estimate type, matching the default header text "Coef 1 Value
		// Est".
		radioButtonCoefficient1.setState(true);
		radioButtonCoefficient1.setLabel("Act Coef 1");
		this.add(radioButtonCoefficient1);
		radioButtonCoefficient1.setBounds(new Rectangle(0, 84, 90, 25));
		radioButtonCoefficient2.setCheckboxGroup(Group1);
		radioButtonCoefficient2.setLabel("Act Coef 2");
		this.add(radioButtonCoefficient2);
		this.add(labelHistMeanName, null);
		this.add(labelHistVarName, null);
		this.add(labelEstValueHeader, null);
		this.add(labelRepetitionHeader, null);
		this.add(labelHistVar, null);
		this.add(labelHistMean, null);
		this.add(radioButtonConstant, null);
		this.add(labelEstsBelowActual, null);
		this.add(labelEstsAboveActual, null);
		this.add(checkboxInclude2, null);
		radioButtonCoefficient2.setBounds(new Rectangle(0, 168, 88, 25));
		buttonPrevious.addActionListener(new Econ55RegressionOmitVarFrame_SymAction_buttonPrevious(this));
		buttonNext.addActionListener(new Econ55RegressionOmitVarFrame_SymAction_buttonNext(this));
		buttonQuit.addActionListener(new Econ55RegressionOmitVarFrame_SymAction_buttonQuit(this));
		buttonStartContinue.addActionListener(new Econ55RegressionOmitVarFrame_SymAction_buttonStartContinue(this));
		buttonStop.addActionListener(new Econ55RegressionOmitVarFrame_SymAction_buttonStop(this));
		checkboxInclude2.addItemListener(new Econ55RegressionOmitVarFrame_SymItem_checkboxInclude2(this));
		addWindowListener(new Econ55RegressionOmitVarFrame_SymWindow_Econ55RegressionOmitVarFrame(this));
		}

	/**
	 * The file name is set before setVisible(true) because showing the frame creates its peer and
	 * triggers addNotify, which reads that file.
	 */
	public Econ55RegressionOmitVarFrame(String strProblemsFileName)
		{
		this();
		this.strProblemsFileName = strProblemsFileName;
		setVisible(true);
		}

	/**
	 * Setup happens here rather than in the constructor so the frame's insets are known when it is
	 * resized and centred; the flag makes the setup run only once even if addNotify is called
	 * again.
	 */
	public void addNotify()
		{
		getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		fComponentsAdjusted = true;
		WindowUtility.resizeForInsets(this);
		WindowUtility.center(this);
		// ep and hist must exist before firstScreen, which reads the file through ep and gets the
		// bar array from hist.
		ep = new EconLabProblems(this, canvasProblems, strProblemsFileName);
		hist = new CanvasGraphHistogram(canvasHist, 1, 1);
		firstScreen();
		}

	boolean fComponentsAdjusted = false;

	TextWrapCanvas canvasWrap = new TextWrapCanvas();
	Label labelRepetitionHeader = new Label();
	Label labelEstsBelowActual = new Label();
	Label labelEstsAboveActual = new Label();
/**
 * Calls threadCal.stopThread and then closes the frame.
 */
protected void exitFrame()
	{
	if (threadCal != null)
		{
		threadCal.stopThread();
		threadCal = null;
		}
	this.setVisible(false);
	this.dispose();
	}
/**
 * List boxes, variable settings.
 */
private void firstScreen()
	{
	// Lab specs must be read before the lists are built from them; the problem specs read by
	// newProblem then select values within these lists.
	getLabSpecs();
	setTitle(strTitle);
	elListConstants = new EconLabList(listConstant, iListConstants);
	elListCoef1 = new EconLabList(listCoef1, iListCoef1);
	elListCoef2 = new EconLabList(listCoef2, iListCoef2);
	elListCorr12 = new EconLabList(listCorr12, strListCorr12);
	elListVarErrors = new EconLabList(listError, iListVarErrors);
	elListSamples = new EconLabList(listSampleSize, iListSamples);

	iCounts = hist.setPixelsPerBar(iPixelsPerBar);
	newProblem();
	}
/**
 *  From problem file.
 */
private void getLabSpecs()
	{
	// The identical calls below return different lists, so each reads the next spec in turn and
	// this order must match the file's order; underscores in the title become spaces.
	strTitle = ep.getLabSpecsString().replace('_', ' ');
	iListConstants = ep.getLabSpecsIntegerArray(4);
	iListCoef1 = ep.getLabSpecsIntegerArray(4);
	iListCoef2 = ep.getLabSpecsIntegerArray(4);
	strListCorr12 = ep.getLabSpecsStringArray(4);
	iListVarErrors = ep.getLabSpecsIntegerArray(4);
	iListSamples = ep.getLabSpecsIntegerArray(4);
	iListXMinima = ep.getLabSpecsIntegerArray(4);
	iListXMaxima = ep.getLabSpecsIntegerArray(4);
	}
/**
 * Loads the specs of the current problem into the controls.
 */
private void newProblem()
	{
	getProbSpecs();
	}
/**
 *  From problem file.
 */
private void getProbSpecs()
	{
	try
		{
		// Values are read in a fixed order: constant, coef 1, coef 2, correlation, error variance,
		// sample size, then two flags. If a read throws, the empty catch leaves the later controls
		// at their previous selections.
		elListConstants.selectInteger( ep.getProbSpecsInteger() );
		elListCoef1.selectInteger( ep.getProbSpecsInteger() );
		elListCoef2.selectInteger( ep.getProbSpecsInteger() );
		elListCorr12.selectDouble( ep.getProbSpecsDouble() );
		elListVarErrors.selectInteger( ep.getProbSpecsInteger() );
		elListSamples.selectInteger( ep.getProbSpecsInteger() );
		// The first flag shows or hides the Both x's checkbox, and the second sets whether it
		// starts checked.
		checkboxInclude2.setVisible( ep.getProbSpecsInteger() != 0 );
		checkboxInclude2.setState( ep.getProbSpecsInteger() != 0 );
		}
	catch (Exception e) {}
	}
/**
 * Gets all the selections needed to run the simulation, sets up the histogram
 * scale and labels, creates the Thread and does threadCal.start.  If a
 * simulation already exists, restarts it instead.
 */
protected void startSimulation()
	{
	// With Pause checked, the Start/Continue button stays visible so it can be pressed again to
	// resume.
	boolean bPause = checkboxPause.getState();

	// An existing thread means a paused run: resume it with the current pause choice instead of
	// building a new thread.
	if (threadCal != null)
		{
		if (!bPause)
			{
			buttonStartContinue.setVisible(false);
			checkboxPause.setEnabled(false);
			}
		threadCal.restart(bPause);
		return; 
		}

	// On a first start the inputs are locked so they cannot change under a running thread.
	setEnableds(false);
	buttonStop.setVisible(true);
	if (bPause)
		buttonStartContinue.setLabel("Continue");
	else
		buttonStartContinue.setVisible(false);

	double dConstantActual = elListConstants.getDouble();
	double dCoef1Actual = elListCoef1.getDouble();
	double dCoef2Actual = elListCoef2.getDouble();
	double dX1AndX2CorrCoef = elListCorr12.getDouble();
	// The list holds a variance; the thread receives its square root, so 4 becomes 2.
	double dSEActual = Math.sqrt( elListVarErrors.getDouble() );
	boolean bInclude2 = checkboxInclude2.getState(); // include 2nd reg in calc
	// 0 is the constant, 1 coefficient 1 and 2 coefficient 2, taken from the radio group; this
	// local value is the one the thread receives.
	int iEstimateType = 0;  // for mean of estimates
	if (radioButtonCoefficient1.getState())
		iEstimateType = 1;
	else if (radioButtonCoefficient2.getState())
		iEstimateType = 2;
	int iSampleSize = elListSamples.getInteger();
	int iTrialsPerPrint = 1000;
// estimate a variance from the lab's x range and sample sizes to get the scale for the histogram
	double dValuePerBar = 0.0;
	hist.clearFooter();
	// Example: iListXMinima[0] = 0, iListXMaxima[1] = 10 and iListSamples[0] = 10 give dXMean 5
	// and dXSumSqrDev 0.5*10*25 = 125. Then iListVarErrors[1] = 250 gives dVarMaximum 2. If the
	// minimum equals the maximum, the sum is 0 and the division is not finite.
	double dXMean = (iListXMaxima[1] + iListXMinima[0]) * 0.5;
	double dXSumSqrDev = 0.5 * iListSamples[0] * (dXMean - iListXMinima[0])*(dXMean - iListXMinima[0]);
	double dVarMaximum = iListVarErrors[1] / dXSumSqrDev;
	double dHistMean = 0.0;
	// For the constant the scale is widened by the x midpoint; for example, 2 times 5 gives 10.
	if (iEstimateType == 0)
		{
		dHistMean = dConstantActual;
		dVarMaximum *= dXMean;
		}
	else if (iEstimateType == 1)
		{
		dHistMean = dCoef1Actual;
		}
	else
			dHistMean = dCoef2Actual;
	// The axis spans three dVarMaximum on each side of the actual value. For example, actual 2
	// with dVarMaximum 10 gives -28 to 32; with 120 bars each bar is 0.5 wide, and the actual
	// value falls in bar (2 + 28) / 0.5 = 60, which is coloured red.
	double dAxisMin = dHistMean - 3*dVarMaximum;
	double dAxisMax = dHistMean + 3*dVarMaximum;
	dValuePerBar = (dAxisMax - dAxisMin) / iCounts.length;
	int iToBar = (int)((dHistMean - dAxisMin)/dValuePerBar);
	hist.setColorMiddle(0, iToBar, Color.red);
	AxisSpecs as = new AxisSpecs(dAxisMin, dAxisMax);
	double dTemp = as.getLabelMinimum();
	double iNumberOfLabels = as.getLabelTotalNumber();
	int iDecimals = as.getLabelDecimals();
	for (int i=0; i < iNumberOfLabels; i++)
		{
		// Each label's bar is counted from the middle bar, where the actual value sits. With
		// actual 2, bar width 0.5 and 120 bars, label 5 lands at (5 - 2) / 0.5 + 60 = bar 66.
		int iBar = (int) ((dTemp - dHistMean)/dValuePerBar) + iCounts.length/2;
		hist.setFooter(FormattedOutput.encode(dTemp, iDecimals), iBar);
		dTemp += as.getLabelIncrement();
		}
	
	double dXMinimum = iListXMinima[0];		
	double dXMaximum = iListXMaxima[1];

	// The thread receives the shared counts array and the labels it updates, and runs once start
	// is called; threadCal staying non-null is what makes the next Start resume this thread.
	threadCal = new Econ55RegressionOmitVarCalculate(hist, iCounts, iTrialsPerPrint,
	 dConstantActual, dCoef1Actual, dCoef2Actual, dX1AndX2CorrCoef, dSEActual,
	 dXMinimum, dXMaximum, iListXMaxima[1], iSampleSize,
	 dHistMean, dValuePerBar, iPixelsPerBar,
	 bPause, bInclude2, iEstimateType, labelRepetitionHeader, labelHistMean,
	 labelHistVar, labelEstsBelowActual, labelEstsAboveActual);
	threadCal.start();
	}
/**
 * Is called when user selects stop.  If a simulation is running, handles it.
 */
protected void stopSimulation()
	{
	// Pause is re-enabled separately because setEnableds does not touch it, and resuming an
	// unpaused run disables it.
	setEnableds(true);
	checkboxPause.setEnabled(true);

	if (threadCal != null)
		threadCal.stopThread();
	// Clearing the field means the next Start builds a new thread from the current selections.
	threadCal = null;

	buttonStartContinue.setLabel("Start");
	buttonStartContinue.setVisible(true);
	buttonStop.setVisible(false);
	}
/**
 * Change all the labels around the histogram whenever the type of estimate to be
 * histogrammed changes
 */
protected void setLabelsAndButtons(ItemEvent e)
	{
	setLabelsAndButtons();
	}
/**
 * Change all the labels around the histogram whenever the type of estimate to be
 * histogrammed changes
 */
private void setLabelsAndButtons()
	{
	// The mean and variance of the previous estimate type no longer apply, so they are blanked.
	labelHistMean.setText("");
	labelHistVar.setText("");

	if (radioButtonConstant.getState())
		labelEstValueHeader.setText("Const Value Est");
	else if (radioButtonCoefficient1.getState())
		labelEstValueHeader.setText("Coef 1 Value Est");
	else if (radioButtonCoefficient2.getState())
		labelEstValueHeader.setText("Coef 2 Value Est");
	}
/**
 * Turns on/off some things that need to be off when simulation is running, and
 * vice versa.
 * @param b	Whether to turn it on or off.
 */
private void setEnableds(boolean b)
	{
	listError.setEnabled(b);
	listConstant.setEnabled(b);
	listCoef1.setEnabled(b);
	listCoef2.setEnabled(b);
	listCorr12.setEnabled(b);
	listSampleSize.setEnabled(b);
	checkboxInclude2.setEnabled(b);
	radioButtonConstant.setEnabled(b);
	radioButtonCoefficient1.setEnabled(b);
	radioButtonCoefficient2.setEnabled(b);
	}
/**
 * Asks the EconLabProblems object for the next problem.
 */
protected void nextProblemAndNewProblem()
	{
	// The problem pointer moves first, and the run stops before newProblem reselects the lists, so
	// a new Start uses the new problem's values.
	ep.nextProblem();
	stopSimulation();
	newProblem();
	}
/**
 * Moves on a problem previous in the file and asks the EconLabProblems object
 * for it.
 */
protected void previousProblemAndNewProblem()
	{
	// Same order as for the next problem: move back, end any run, then reselect the lists.
	ep.previousProblem();
	stopSimulation();
	newProblem();
	}
protected void setCoefficient2()
	{
	}
}
