/*
 * Runs a sampling experiment in an AWT window laid out by absolute positions. It reads a
 * population from a data file and shows its mean, variance and size, then builds a histogram of
 * sample means or sample variances through an Econ55EstimationCalculate thread. Setup waits for
 * addNotify, because the problem reader needs the problems file name and the histogram needs a
 * canvas. addNotify creates both, and firstScreen then reads the lab specs and loads the first
 * problem. Each problem sets the controls from a fixed sequence of integers. startSimulation
 * either continues the existing thread or builds a new one from the current controls, and
 * stopSimulation, problem navigation and quitting discard the thread.
 */
import fweconlab.EconLabList;
import fweconlab.EconLabProblems;

import telvilia.FormattedOutput;
import telvilia.awt.AxisSpecs;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;

public class Econ55EstimationFrame extends Frame {
/**
 * Passed to EconLabProblems in addNotify and placed below the histogram.
 */
Canvas canvasFake = new Canvas();
Button buttonPrevious = new Button();
Button buttonNext = new Button();
Button buttonQuit = new Button();
Label labelSampleSize = new Label();
/**
 * Shows four rows; EconLabList fills it from lab-spec entry 4 in getLabSpecs.
 */
List listSampleSize = new List(4);
Button buttonStartContinue = new Button();
/**
 * Wrapped by the CanvasGraphHistogram created in addNotify.
 */
Canvas canvasGraph = new Canvas();
Label labelActMeanHeader = new Label();
Label labelDistMean = new Label();
Label labelRepetitions = new Label();
Label labelDistMeanHeader = new Label();
Checkbox checkboxPause = new Checkbox();
Label labelVarDivideBy = new Label();
Label labelVarMeanUsed = new Label();
Button buttonStop = new Button();
/**
 * GroupDivideBy picks the T or T-1 divisor and GroupMean picks the actual or estimated mean; both
 * groups are shown only in variance mode.
 */
Checkbox radioButtonVarDivideByN = new Checkbox();
CheckboxGroup	GroupDivideBy = new CheckboxGroup();
Checkbox radioButtonVarDivideByNMinusOne = new Checkbox();
Checkbox radioButtonVarUseActualMean = new Checkbox();
CheckboxGroup	GroupMean = new CheckboxGroup();
Checkbox radioButtonVarUseEstimatedMean = new Checkbox();
Checkbox radioButtonEstMean = new Checkbox();
CheckboxGroup	GroupHistogramType = new CheckboxGroup();
Checkbox radioButtonEstVar = new Checkbox();
Label labelDistVar = new Label();
Label labelActMean = new Label();
Label labelActVar = new Label();
Label labelActVarHeader = new Label();
Label labelNbrOfActValuesHeader = new Label();
Label labelNbrOfActValues = new Label();

//*************************************************************************************************
String	strProblemsFileName;
int[]	iListSamples;
/**
 * Array returned by hist.setPixelsPerBar; its length is the bar count used for every axis and
 * bar-index calculation, and it is handed to the calculation thread together with hist.
 */
int[]	iCounts;
int		iPixelsPerBar = 3;

//*************************************************************************************************
double	dActMean,
		dActVar,
		dActSD;
EconLabList					elListSampleSize;
EconLabProblems				ep;
CanvasGraphHistogram		hist;
/**
 * Null when no run exists; startSimulation uses a non-null value to continue the run instead of
 * starting a new one.
 */
Econ55EstimationCalculate	threadCal;
/**
 * True means the histogram collects sample means; setLabelsAndButtons re-reads it from
 * radioButtonEstMean.
 */
boolean						bEstimateMean;
/**
 * Set from the fourth problem integer; the From/To controls need this and mean mode to be visible.
 */
boolean						bFromToVisible;
ReadTextData				rtd;

//*************************************************************************************************
public Econ55EstimationFrame() {
	// The title is replaced again in jbInit, at the end of this constructor, and finally in
	// getLabSpecs from the lab specs.
	super("Estimation");
	enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
	try {
      	jbInit();
	} 	catch(Exception e) {
		e.printStackTrace();
	}
	setTitle("Sampling");
	// Runs before any problem is loaded: bFromToVisible is still false and Estimate Mean is
	// checked, so the window opens in mean mode with From/To hidden.
	setLabelsAndButtons();
}
//*************************************************************************************************
void jbInit() {
	setTitle("");
	// With no layout manager, every setBounds rectangle is a literal pixel position inside the
	// frame.
	setLayout(null);
	setSize(620,460);
	// Kept hidden so that addNotify, which reads strProblemsFileName, only runs once the String
	// constructor has stored the name.
	setVisible(false);
	labelActMeanHeader.setText("ActMean");
	radioButtonEstMean.setLabel("Estimate Mean");
	radioButtonEstMean.setBounds(new Rectangle(72, 1, 97, 24));
	labelActMean.setBounds(new Rectangle(12, 19, 60, 23));
	labelActVar.setBounds(new Rectangle(13, 33, 60, 24));
	labelNbrOfActValuesHeader.setText("Population Size");
	labelActVarHeader.setText("ActVar");
	labelActVarHeader.setBounds(new Rectangle(12, 52, 60, 24));
	labelActMeanHeader.setBounds(new Rectangle(12, 0, 60, 30));
	radioButtonEstVar.setBounds(new Rectangle(75, 34, 97, 24));
	labelDistVarHeader.setAlignment(Label.RIGHT);
	labelDistVarHeader.setText("Variance");
	labelDistVarHeader.setBounds(new Rectangle(12, 279, 74, 24));
	// Hidden until startSimulation begins a run.
	buttonStop.setVisible(false);
	labelEstimate.setText("EstMean");
	labelEstimate.setBounds(new Rectangle(1, 227, 180, 24));
	labelFrom.setAlignment(Label.CENTER);
	labelFrom.setForeground(java.awt.Color.red);
	labelFrom.setText("From");
	labelFrom.setBounds(new Rectangle(8, 305, 74, 24));
	labelTo.setAlignment(Label.CENTER);
	labelTo.setForeground(java.awt.Color.red);
	labelTo.setText("To");
	labelTo.setBounds(new Rectangle(101, 302, 74, 24));
	labelFromToPercent.setForeground(java.awt.Color.red);
	labelFromToPercent.setText("From-To  Percent:");
	labelFromToPercent.setBounds(new Rectangle(9, 395, 142, 24));
	listFrom.setForeground(java.awt.Color.red);
	listFrom.setBounds(new Rectangle(17, 329, 57, 65));
	listTo.setForeground(java.awt.Color.red);
	listTo.setBounds(new Rectangle(106, 328, 57, 65));
	radioButtonVarDivideByN.setBounds(new Rectangle(72, 399, 35, 24));
	add(canvasFake);
	canvasFake.setBounds(new Rectangle(180, 259, 420, 161));
	buttonPrevious.setLabel("Previous Problem");
	add(buttonPrevious);
	buttonPrevious.setBackground(java.awt.Color.lightGray);
	buttonPrevious.setBounds(new Rectangle(72, 432, 120, 26));
	buttonNext.setLabel("Next Problem");
	add(buttonNext);
	buttonNext.setBackground(java.awt.Color.lightGray);
	buttonNext.setBounds(new Rectangle(264, 432, 120, 26));
	buttonQuit.setLabel("Quit Lab");
	add(buttonQuit);
	buttonQuit.setBackground(java.awt.Color.lightGray);
	buttonQuit.setBounds(432, 432, 120, 26);
	labelSampleSize.setText("Sample Size");
	labelSampleSize.setAlignment(Label.CENTER);
	labelSampleSize.setBounds(new Rectangle(103, 2, 72, 24));
	listSampleSize.setBounds(new Rectangle(113, 30, 48, 113));
	buttonStartContinue.setLabel("Start");
	buttonStartContinue.setBackground(java.awt.Color.lightGray);
	buttonStartContinue.setBounds(new Rectangle(2, 171, 60, 24));
	add(canvasGraph);
	canvasGraph.setBounds(new Rectangle(180, 12, 432, 239));
	labelActMeanHeader.setAlignment(Label.CENTER);
	add(labelActMeanHeader);
	labelActMeanHeader.setBounds(new Rectangle(12, 0, 60, 24));
	labelDistMean.setBounds(new Rectangle(91, 250, 60, 24));
	labelRepetitions.setText("Repetition");
	labelRepetitions.setBounds(new Rectangle(1, 199, 180, 24));
	labelDistMeanHeader.setText("Mean");
	labelDistMeanHeader.setAlignment(Label.RIGHT);
	labelDistMeanHeader.setBounds(new Rectangle(7, 250, 79, 24));
	checkboxPause.setState(true);
	checkboxPause.setLabel("Pause");
	checkboxPause.setBounds(new Rectangle(110, 171, 60, 24));
	labelVarDivideBy.setText("Divide by");
	labelVarDivideBy.setAlignment(Label.RIGHT);
	labelVarDivideBy.setBounds(new Rectangle(0, 405, 60, 24));
	labelVarMeanUsed.setText("Use Mean");
	labelVarMeanUsed.setAlignment(Label.RIGHT);
	labelVarMeanUsed.setBounds(new Rectangle(0, 374, 60, 24));
	buttonStop.setLabel("Stop");
	buttonStop.setBackground(java.awt.Color.lightGray);
	buttonStop.setBounds(new Rectangle(69, 171, 38, 24));
	radioButtonVarDivideByN.setCheckboxGroup(GroupDivideBy);
	radioButtonVarDivideByN.setState(true);
	radioButtonVarDivideByN.setLabel("T");
	radioButtonVarDivideByN.setBounds(new Rectangle(72, 405, 35, 24));
	radioButtonVarDivideByNMinusOne.setCheckboxGroup(GroupDivideBy);
	radioButtonVarDivideByNMinusOne.setLabel("T-1");
	radioButtonVarDivideByNMinusOne.setBounds(new Rectangle(120, 405, 47, 24));
	radioButtonVarUseActualMean.setCheckboxGroup(GroupMean);
	radioButtonVarUseActualMean.setState(true);
	radioButtonVarUseActualMean.setLabel("Act");
	radioButtonVarUseActualMean.setBounds(new Rectangle(72, 374, 41, 24));
	radioButtonVarUseEstimatedMean.setCheckboxGroup(GroupMean);
	radioButtonVarUseEstimatedMean.setLabel("Est");
	radioButtonVarUseEstimatedMean.setBounds(new Rectangle(120, 374, 47, 24));
	radioButtonEstMean.setCheckboxGroup(GroupHistogramType);
	radioButtonEstMean.setState(true);
	radioButtonEstMean.setBounds(new Rectangle(8, 121, 98, 24));
	radioButtonEstVar.setCheckboxGroup(GroupHistogramType);
	radioButtonEstVar.setLabel("Estimate Variance");
	radioButtonEstVar.setBounds(new Rectangle(8, 146, 127, 20));
	labelDistVar.setBounds(new Rectangle(91, 279, 58, 24));
	labelActMean.setAlignment(Label.CENTER);
	labelActMean.setBounds(new Rectangle(12, 17, 60, 24));
	labelActVar.setAlignment(Label.CENTER);
	labelActVar.setBounds(new Rectangle(13, 58, 60, 24));
	labelActVarHeader.setAlignment(Label.CENTER);
	labelActVarHeader.setBounds(new Rectangle(13, 40, 60, 22));
	labelNbrOfActValuesHeader.setAlignment(Label.CENTER);
	labelNbrOfActValuesHeader.setBounds(new Rectangle(3, 78, 89, 24));
	labelNbrOfActValues.setAlignment(Label.CENTER);
	labelNbrOfActValues.setBounds(new Rectangle(3, 95, 89, 24));
	add(labelActMean);
	add(labelActVar);
	add(listSampleSize);
	add(labelNbrOfActValuesHeader);
	add(labelNbrOfActValues);
	add(buttonStartContinue);
	add(checkboxPause);
	add(buttonStop);
	add(labelActVarHeader);
	add(radioButtonEstMean);
	add(radioButtonEstVar);
	add(labelSampleSize);
	add(labelRepetitions);
	add(labelEstimate);
	add(labelDistMeanHeader);
	add(labelDistVarHeader);
	add(labelDistMean);
	add(labelDistVar);
	add(labelFrom);
	add(labelTo);
	add(labelFromToPercent);
	add(listFrom);
	add(listTo);
	add(radioButtonVarUseEstimatedMean);
	add(labelVarMeanUsed);
	add(radioButtonVarUseActualMean);
	add(radioButtonVarDivideByNMinusOne);
	add(radioButtonVarDivideByN);
	add(labelVarDivideBy);

	// Each adapter holds this frame and forwards its event to one frame method.
	buttonPrevious.addActionListener(new Econ55EstimationFrame_SymAction_buttonPrevious(this));
	buttonNext.addActionListener(new Econ55EstimationFrame_SymAction_buttonNext(this));
	buttonQuit.addActionListener(new Econ55EstimationFrame_SymAction_buttonQuit(this));
	buttonStartContinue.addActionListener(new Econ55EstimationFrame_SymAction_buttonStartContinue(this));
	radioButtonEstMean.addItemListener(new Econ55EstimationFrame_SymItem_radioButtonEstMeans(this));
	radioButtonEstVar.addItemListener(new Econ55EstimationFrame_SymItem_radioButtonEstVariance(this));
	buttonStop.addActionListener(new Econ55EstimationFrame_SymAction_buttonStop(this));
	addWindowListener(new Econ55EstimationFrame_SymWindow_Econ55EstimationFrame(this));
}
//*************************************************************************************************
public Econ55EstimationFrame(String strProblemsFileName) {
	this();
	// The field must be set before setVisible, because showing the frame triggers addNotify, which
	// passes this name to EconLabProblems and getLabSpecs.
	this.strProblemsFileName = strProblemsFileName;
	setVisible(true);
}
//*************************************************************************************************
//****     ADD NOTIFY LEAVE THIS ALONE      ****

// pack() or show() (if window not set before pack/show)
boolean bResized = false; 
/**
 * Runs when the native peer is created; bResized limits the setup to the first time, even if the
 * peer is created again.
 */
public void addNotify() {
	super.addNotify();
	if(!bResized) {
		// Window insets are known only once the peer exists, so the size is adjusted and the
		// window centered here.
		WindowUtility.resizeForInsets(this);
		WindowUtility.center(this);
		bResized = true;
		ep = new EconLabProblems(this, canvasFake, strProblemsFileName);
		hist = new CanvasGraphHistogram(canvasGraph, 1, 1);
		// Needs ep and hist, which are created just above.
		firstScreen();
	}
}
TextWrapCanvas	canvasWrap = new TextWrapCanvas();
Label labelDistVarHeader = new Label();
Label labelEstimate = new Label();
Label labelFrom = new Label();
Label labelTo = new Label();
Label labelFromToPercent = new Label();
List listFrom = new List();
List listTo = new List();

/**
 * Stops and drops any calculation thread before hiding and disposing the window.
 */
protected void exitFrame() {
	if(threadCal != null) {
		threadCal.stopThread();
		threadCal = null;
	}
	setVisible(false);
	dispose();
}
//*************************************************************************************************
private void firstScreen() {
	// Lab specs come first: newProblem needs elListSampleSize, and startSimulation needs the
	// population statistics.
	getLabSpecs();
	// hist returns the count array sized for bars three pixels wide.
	iCounts = hist.setPixelsPerBar(iPixelsPerBar);
	newProblem();
}
//*************************************************************************************************
private void getLabSpecs() {
	// replace underlines with blanks
	setTitle(ep.getLabSpecsString().replace('_', ' '));

	// create name of data file from problem file name
	int iFileNameLocation = strProblemsFileName.lastIndexOf("/");
	// The data file sits in the same directory as the problems file. With "labs/p.txt" and lab
	// spec "pop_a", it becomes "labs/pop_a", and the title reads "pop a". With no '/' or '\', the
	// index stays -1 and substring(0, 0) leaves only the spec string.
	if(iFileNameLocation < 0)
		iFileNameLocation = strProblemsFileName.lastIndexOf("\\");
	String strDataFileName = strProblemsFileName.substring(0, iFileNameLocation + 1);
	strDataFileName += ep.getLabSpecsString();
	rtd = new ReadTextData(strDataFileName);

	// Sample size
	elListSampleSize = new EconLabList(listSampleSize, ep.getLabSpecsStringArray(4));

	// compute population mean and variance
	labelActMean.setVisible(true);
	labelActVarHeader.setVisible(true);
	labelActVar.setVisible(true);
	labelNbrOfActValuesHeader.setVisible(true);
	labelNbrOfActValues.setVisible(true);
	dActMean = rtd.getMean();
	// At most two decimals, and fewer for larger means. For 123.4, with three whole digits, 4 - 3
	// gives 1 decimal; for 5.6, min(2, 3) gives 2. Variance uses the same count.
	int iDecimals = Math.min(2, 4 - FormattedOutput.numberOfWholeDigits(dActMean));
	labelActMean.setText(FormattedOutput.encode(dActMean, iDecimals));
	dActVar = rtd.getVar();
	labelActVar.setText(FormattedOutput.encode(dActVar, iDecimals));
	dActSD = rtd.getSD();
	String strPopTotal = FormattedOutput.insertCommas(Integer.toString(rtd.getNbrOfObs()));
	labelNbrOfActValues.setText(strPopTotal);
	double dActMin = rtd.getMin();
	double dActMax = rtd.getMax();
	// From/To choices step by 0.1 with one decimal, or by 1 with none when the data range exceeds
	// 20. For a minimum of 2.3 and a maximum of 7.8, the list runs from 2.0 in tenths up to about
	// 8.0.
	double dIncrement = 0.1;
	int iDecimal = 1;
	if(dActMax - dActMin > 20.) {
		dIncrement = 1.;
		iDecimal = 0;
	}
	double dFromToMin = Math.floor(dActMin);
	double dFromToMax = Math.ceil(dActMax);
	// The lists are appended to, not cleared; the one-time guard in addNotify keeps this from
	// running twice.
	for(double dValue = dFromToMin; dValue <= dFromToMax; dValue += dIncrement) {
		String strTemp = FormattedOutput.encode(dValue, iDecimal);
		listFrom.add(strTemp);
		listTo.add(strTemp);
	}
}
//*************************************************************************************************
private void newProblem() {
	// Stops any run first, so the controls are re-enabled and the old thread is discarded before
	// the new problem settings arrive.
	stopSimulation();
	getProbSpecs();
}
//*************************************************************************************************
private void getProbSpecs() {
	// Reads six integers in a fixed order: sample size, pause, estimate type, From/To visibility,
	// divide-by-T flag and actual-mean flag. If one read throws, later settings keep their
	// previous values and setLabelsAndButtons is skipped.
	try {
		elListSampleSize.selectInteger(ep.getProbSpecsInteger());
		checkboxPause.setState(ep.getProbSpecsInteger() != 0);
		int iTypeOfEstimate = ep.getProbSpecsInteger();
		// A negative type shows only Estimate Mean, a positive one only Estimate Variance, and
		// zero shows both with the mean selected.
		radioButtonEstMean.setVisible(iTypeOfEstimate <= 0);
		radioButtonEstVar.setVisible(iTypeOfEstimate >= 0);
		bEstimateMean = iTypeOfEstimate <= 0;
		radioButtonEstMean.setState(bEstimateMean);
		radioButtonEstVar.setState(!bEstimateMean);
		bFromToVisible = ep.getProbSpecsInteger() != 0;

		boolean bTemp = ep.getProbSpecsInteger() != 0;
		if(bTemp)
			radioButtonVarDivideByN.setState(true);
		else
			radioButtonVarDivideByNMinusOne.setState(true);

		bTemp = ep.getProbSpecsInteger() != 0;
		if(bTemp)
			radioButtonVarUseActualMean.setState(true);
		else
			radioButtonVarUseEstimatedMean.setState(true);

		setLabelsAndButtons();
	} 	catch (Exception exc) {
	}
}
//*************************************************************************************************
protected void setLabelsAndButtons() {
	// Re-reads the mode from the radio button. From/To controls need mean mode and bFromToVisible,
	// the variance options need variance mode, and the readouts are cleared.
	bEstimateMean = radioButtonEstMean.getState();
	labelFrom.setVisible(bEstimateMean && bFromToVisible);
	listFrom.setVisible(bEstimateMean && bFromToVisible);
	labelTo.setVisible(bEstimateMean && bFromToVisible);
	listTo.setVisible(bEstimateMean && bFromToVisible);
	labelFromToPercent.setVisible(bEstimateMean && bFromToVisible);
	labelDistVarHeader.setVisible(bEstimateMean);
	labelDistVar.setVisible(bEstimateMean);
	labelVarDivideBy.setVisible(!bEstimateMean);
	labelVarMeanUsed.setVisible(!bEstimateMean);
	radioButtonVarDivideByN.setVisible(!bEstimateMean);
	radioButtonVarDivideByNMinusOne.setVisible(!bEstimateMean);
	radioButtonVarUseActualMean.setVisible(!bEstimateMean);
	radioButtonVarUseEstimatedMean.setVisible(!bEstimateMean);
	labelDistVar.setText("");
	labelDistMean.setText("");
	labelFromToPercent.setText("From-to Percent: ");
	if(bEstimateMean)
		labelEstimate.setText("EstMean");
	else
		labelEstimate.setText("EstVar");
}
//*************************************************************************************************
protected void startSimulation() {
	boolean bPause = checkboxPause.getState();
	// An existing thread is continued. Without pause, the Continue button is hidden and Pause is
	// locked.
	if(threadCal != null) {
		//***** continue thread *****
		if(!bPause) {
			buttonStartContinue.setVisible(false);
			checkboxPause.setEnabled(false);
		}
		threadCal.restart(bPause);
		return;
	}

	//***** start thread *****
	setEnableds(false);
	buttonStop.setVisible(true);
	if(bPause)
		buttonStartContinue.setLabel("Continue");
	else
		buttonStartContinue.setVisible(false);

	int iRepsPerPrint = 1000;
	// Captured as booleans, so changing these radios during the run does not affect the thread.
	boolean bUseActualMean = radioButtonVarUseActualMean.getState();
	boolean bDivideByN = radioButtonVarDivideByN.getState();

	double dValuePerBar = 0.;
	hist.clearFooter();
	double dHistMean = 0.;

	if(bEstimateMean) {
		// The mean axis spans mean ± 3 SD, with the mean at the middle bar. For mean 10, SD 2 and
		// 100 bars, the axis is 4..16 at 0.12 per bar. Label 6 gives (6-10)/0.12 = -33.3, which
		// truncates to -33, plus 50 = bar 17.
		double dAxisMin = dActMean - 3. * dActSD;
		double dAxisMax = dActMean + 3. * dActSD;
		dHistMean = dActMean;
		dValuePerBar = (dAxisMax - dAxisMin) / iCounts.length;
		AxisSpecs as = new AxisSpecs(dAxisMin, dAxisMax);
		double dTemp = as.getLabelMinimum();
		double iNumberOfLabels = as.getLabelTotalNumber();
		int iDecimals = as.getLabelDecimals();
		for(int i = 0; i < iNumberOfLabels; i ++) {
			int iBar = (int)((dTemp - dActMean) / dValuePerBar) + iCounts.length / 2;
			hist.setFooter(FormattedOutput.encode(dTemp, iDecimals), iBar);
			dTemp += as.getLabelIncrement();
		}
	} else {
		// The variance axis spans 0 to 3·SD², with bar = value / valuePerBar. For SD 2 and 100
		// bars, the axis is 0..12, and label 6 lands on bar 50.
		double dAxisMin = 0.;
		double dAxisMax = 3. * dActSD * dActSD;
		dValuePerBar = (dAxisMax - dAxisMin) / iCounts.length;
		AxisSpecs as = new AxisSpecs(dAxisMin, dAxisMax);
		double dTemp = as.getLabelMinimum();
		double iNumberOfLabels = as.getLabelTotalNumber();
		int iDecimals = as.getLabelDecimals();
		for(int i = 0; i < iNumberOfLabels; i ++) {
			int iBar = (int)(dTemp / dValuePerBar);
			hist.setFooter(FormattedOutput.encode(dTemp, iDecimals), iBar);
			dTemp += as.getLabelIncrement();
		}
	}

	// data values
	double[] dValues = rtd.getNormalizedData();

	// sample size
	int	iSampleSize  = elListSampleSize.getInteger();

	// Label for from-to percent.
	Label lFromToValueTemp = labelFromToPercent;
	double dFromValue = 0.;
	double dToValue = 0.;
	try {
		dFromValue = Double.valueOf(listFrom.getSelectedItem()).doubleValue();
		dToValue = Double.valueOf(listTo.getSelectedItem()).doubleValue();
		if(bEstimateMean) {
			// Bars are colored red only when From < To. For mean 10, SD 2 and 100 bars, From 9 to
			// To 11 gives bars -8+50 = 42 and 8+50 = 58. Variance mode passes -1, -1.
			if(dFromValue < dToValue) {
				int iFromBar = (int)((dFromValue - dHistMean) / dValuePerBar) + iCounts.length / 2;
				int iToBar = (int)((dToValue - dHistMean) / dValuePerBar) + iCounts.length / 2;
				hist.setColorMiddle(iFromBar, iToBar, java.awt.Color.red);
			}
		} else {
			hist.setColorMiddle(-1, -1, java.awt.Color.red);
		}
	} 	catch(Exception exc) {
		lFromToValueTemp = null;
	}

	// Values given as primitives are fixed for this run. hist, iCounts, dValues and the labels are
	// passed as references.
	threadCal = new Econ55EstimationCalculate(	hist, iCounts, iRepsPerPrint,
												dActMean, dActSD, iSampleSize,
												dValuePerBar, iPixelsPerBar,
												bPause, bEstimateMean,
												bUseActualMean, bDivideByN,
												labelRepetitions,
												labelEstimate, labelDistMean, labelDistVar,
												dFromValue, dToValue, lFromToValueTemp, dValues);
	threadCal.start();
}
//*************************************************************************************************
protected void stopSimulation() {
	// Works with no thread too: then only the controls, Start label and Stop button are reset.
	setEnableds(true);
	checkboxPause.setEnabled(true);
	if(threadCal != null)
		threadCal.stopThread();
	threadCal = null;
	buttonStartContinue.setLabel("Start");
	buttonStartContinue.setVisible(true);
	buttonStop.setVisible(false);
}
//*************************************************************************************************
private void setEnableds(boolean b) {
	// Pause is not listed here; startSimulation and stopSimulation enable and disable it
	// separately.
	listSampleSize.setEnabled(b);
	radioButtonEstMean.setEnabled(b);
	radioButtonEstVar.setEnabled(b);
	listFrom.setEnabled(b);
	listTo.setEnabled(b);
}

protected void previousProblemAndNewProblem() {
	// Moves the problem position first, so newProblem reads that problem's integers.
	ep.previousProblem();
	newProblem();
}

protected void nextProblemAndNewProblem()
{
	ep.nextProblem();
	newProblem();
}

}
