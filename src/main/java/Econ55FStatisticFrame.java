/*
 * Runs a lab window where the user picks a constant, three coefficients, an error variance and a
 * sample size from lists. Start then runs a simulation thread that fills a histogram, whose axis
 * is 0 to 5 when F-statistics are shown and centered on zero otherwise. Lab-wide settings and
 * per-problem settings come from an EconLabProblems object built on first display in addNotify.
 * firstScreen reads the lab settings once, and newProblem reads each problem's settings.
 * Start/Continue and Stop create, advance and end the thread; Next and Previous stop it through
 * stopSimulation, and Quit and window closing stop it through exitFrame.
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
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

public class Econ55FStatisticFrame extends Frame {
  Label labelCoef1 = new Label();
  List listCoef1 = new List(4);
  Canvas canvasProblems = new Canvas();
  Button buttonPrevious = new Button();
  Button buttonNext = new Button();
  Button buttonQuit = new Button();
  Button buttonStartContinue = new Button();
  Label labelRepetitions = new Label();
  Checkbox checkboxPause = new Checkbox();
  Canvas canvasOutput = new Canvas();
  Button buttonStop = new Button();

  /**
   * Passed to EconLabProblems in addNotify, so it must be set before the frame first becomes
   * visible; the String constructor does this.
   */
  String strFileName;
  int iRepsPerPrint = 1000;
  /**
   * Width of each histogram bar in pixels; setPixelsPerBar returns the count array, and that
   * array's length sets how many bars the axis is split into.
   */
  int iHistPixelsPerBar = 3;

  EconLabList elListConstant;
  EconLabList elListCoef1;
  EconLabList elListCoef2;
  EconLabList elListCoef3;
  EconLabList elListErrVar;
  EconLabList elListSampleSize;

  EconLabProblems ep;

  CanvasGraphHistogram cHist;
  /**
   * Count array returned by cHist.setPixelsPerBar and handed to the simulation thread; its length
   * is the bar count used to size each bar's value range.
   */
  int[] iHistCounts;

  /**
   * Null when no run exists; startSimulation uses it to tell a fresh Start from a Continue, and
   * stopSimulation and exitFrame clear it.
   */
  Econ55FStatisticSimulationThread threadCal;
  /**
   * After getLabSpecs this is true only for tier 2 or more; startSimulation uses it to choose the
   * fixed 0-to-5 axis over the symmetric axis.
   */
  boolean bShowFStatistics;

  public Econ55FStatisticFrame() {
    super("F-Statistic");
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Fills the restriction choice with eleven values from 1.0 down to -1.0 in steps of 0.2, each
    // encoded with one decimal.
    double dValue = 1.0;
    for (int i = 0; i < 11; i++) {
      choiceRestriction.addItem(FormattedOutput.encode(dValue,1));
      dValue -= 0.2;
    }
    // Selects the entry whose text is ".0", the middle of the eleven, as the default
    // coefficient-sum restriction.
    choiceRestriction.select(".0");
  }
  //Component initialization
  void jbInit() {
    // Null layout: components are placed only by their setBounds calls below.
    this.setLayout(null);
    this.setSize(new Dimension(620, 460));
    this.addWindowListener(new Econ55FStatisticFrame_SymWindow_Econ55FStatisticFrame(this));
    // Stays hidden here; the String constructor shows the frame after the file name is stored.
    this.setVisible(false);
    labelCoef1.setText("Coef1");
    labelCoef1.setAlignment(Label.CENTER);
    labelCoef1.setBounds(new Rectangle(19, 66, 45, 24));
    listCoef1.setBounds(new Rectangle(19, 88, 48, 55));
    labelRepetitions.setText("Repetitions");
    buttonPrevious.addActionListener(new Econ55FStatisticFrame_SymAction_buttonPrevious(this));
    buttonNext.addActionListener(new Econ55FStatisticFrame_SymAction_buttonNext(this));
    buttonQuit.addActionListener(new Econ55FStatisticFrame_SymAction_buttonQuit(this));
    buttonStartContinue.addActionListener(new Econ55FStatisticFrame_SymAction_buttonStartContinue(this));
    buttonStop.addActionListener(new Econ55FStatisticFrame_SymAction_buttonStop(this));
    listConstant.setBounds(new Rectangle(16, 26, 48, 37));
    labelConstant.setAlignment(Label.CENTER);
    labelConstant.setText("Constant");
    labelConstant.setBounds(new Rectangle(2, 3, 72, 24));
    labelErrVar.setAlignment(Label.CENTER);
    labelErrVar.setText("Err Var");
    labelErrVar.setBounds(new Rectangle(94, 3, 72, 24));
    listErrVar.setBounds(new Rectangle(92, 26, 69, 36));
    labelCoef2.setAlignment(Label.CENTER);
    labelCoef2.setText("Coef2");
    labelCoef2.setBounds(new Rectangle(104, 66, 45, 24));
    listCoef2.setBounds(new Rectangle(104, 88, 48, 55));
    labelCoef3.setAlignment(Label.CENTER);
    labelCoef3.setText("Coef3");
    labelCoef3.setBounds(new Rectangle(21, 145, 45, 24));
    listCoef3.setBounds(new Rectangle(20, 170, 48, 48));
    labelSampleSize.setAlignment(Label.CENTER);
    labelSampleSize.setText("Sam Size");
    labelSampleSize.setBounds(new Rectangle(99, 145, 60, 24));
    listSampleSize.setBounds(new Rectangle(104, 170, 48, 48));
    labelSSRR.setText("SSRR");
    labelSSRR.setBounds(new Rectangle(41, 318, 139, 20));
    labelSSRU.setText("SSRU");
    labelSSRU.setBounds(new Rectangle(41, 355, 140, 20));
    labelFStatistic.setText("F-Statistic");
    labelFStatistic.setBounds(new Rectangle(0, 371, 180, 24));
    canvasOutput.setBackground(SystemColor.control);
    canvasOutput.setForeground(Color.black);
    labelFStatisticAbovePercent.setForeground(Color.red);
    labelFStatisticAbovePercent.setBounds(new Rectangle(106, 411, 54, 23));
    labelAboveFValueHeader.setForeground(Color.red);
    labelAboveFValueHeader.setText("At Least F-Value");
    labelAboveFValueHeader.setBounds(new Rectangle(1, 394, 100, 21));
    labelPercentAboveHeader.setForeground(Color.red);
    labelPercentAboveHeader.setText("At Least Percent");
    labelPercentAboveHeader.setBounds(new Rectangle(1, 411, 100, 23));
    textFieldFValue.setForeground(Color.red);
    // Default text must parse as a double, because startSimulation reads this field with
    // Double.valueOf.
    textFieldFValue.setText(".50");
    textFieldFValue.setBounds(new Rectangle(99, 394, 68, 20));
    labelEstimates.setText("Coef Ests: 1, 2, 3, and Sum");
    labelEstimates.setBounds(new Rectangle(2, 280, 160, 24));
    labelEstimateValuesRes.setAlignment(Label.RIGHT);
    labelEstimateValuesRes.setBounds(new Rectangle(0, 300, 152, 21));
    choiceRestriction.setBounds(new Rectangle(127, 263, 53, 18));
    labelRestriction.setText("Restriction: Coef Sum");
    labelRestriction.setBounds(new Rectangle(2, 263, 122, 24));
    labelEstimateValuesUnr.setAlignment(Label.RIGHT);
    labelEstimateValuesUnr.setBounds(new Rectangle(1, 334, 151, 21));
    this.add(canvasProblems, null);
    canvasProblems.setBounds(new Rectangle(185, 276, 420, 144));
    buttonPrevious.setLabel("Previous Problem");
    this.add(buttonPrevious, null);
    buttonPrevious.setBackground(Color.lightGray);
    buttonPrevious.setBounds(72, 432, 120, 26);
    buttonNext.setLabel("Next Problem");
    this.add(buttonNext, null);
    buttonNext.setBackground(Color.lightGray);
    buttonNext.setBounds(264, 432, 120, 26);
    buttonQuit.setLabel("Quit Lab");
    this.add(buttonQuit, null);
    buttonQuit.setBackground(Color.lightGray);
    buttonQuit.setBounds(432, 432, 120, 26);
    buttonStartContinue.setLabel("Start");
    buttonStartContinue.setBackground(Color.lightGray);
    buttonStartContinue.setBounds(new Rectangle(1, 240, 60, 24));
    labelRepetitions.setBounds(new Rectangle(0, 218, 113, 21));
    checkboxPause.setState(true);
    checkboxPause.setLabel("Pause");
    checkboxPause.setBounds(new Rectangle(119, 218, 60, 21));
    canvasOutput.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
    canvasOutput.setBounds(new Rectangle(185, 11, 400, 248));
    buttonStop.setLabel("Stop");
    buttonStop.setBackground(Color.lightGray);
    buttonStop.setBounds(new Rectangle(76, 240, 55, 24));
    this.add(canvasOutput, null);
    this.add(listConstant, null);
    this.add(listErrVar, null);
    this.add(listCoef2, null);
    this.add(labelCoef2, null);
    this.add(listCoef1, null);
    this.add(labelCoef1, null);
    this.add(labelErrVar, null);
    this.add(labelConstant, null);
    this.add(listCoef3, null);
    this.add(listSampleSize, null);
    this.add(labelSampleSize, null);
    this.add(labelCoef3, null);
    this.add(labelPercentAboveHeader, null);
    this.add(labelFStatisticAbovePercent, null);
    this.add(labelAboveFValueHeader, null);
    this.add(textFieldFValue, null);
    this.add(labelFStatistic, null);
    this.add(labelSSRU, null);
    this.add(labelEstimateValuesRes, null);
    this.add(labelSSRR, null);
    this.add(labelEstimateValuesUnr, null);
    this.add(labelRepetitions, null);
    this.add(checkboxPause, null);
    this.add(buttonStop, null);
    this.add(buttonStartContinue, null);
    this.add(labelRestriction, null);
    this.add(choiceRestriction, null);
    this.add(labelEstimates, null);
  }

// Constructor
  public Econ55FStatisticFrame(String strFileName) {
    // Runs the no-argument constructor, which builds the components and fills the restriction
    // choice.
    this();
    this.strFileName = strFileName;
    // Showing the frame triggers addNotify, which builds EconLabProblems from strFileName, so this
    // line must follow the assignment above.
    setVisible(true);
  }

// Event Overrides

  public void addNotify() {
    super.addNotify();
    // addNotify can run again if the native peer is recreated; the flag limits centering,
    // histogram creation and problem loading to the first call.
    if (fComponentsAdjusted)
      return;
    WindowUtility.resizeForInsets(this);
    WindowUtility.center(this);
    fComponentsAdjusted = true;
    // The histogram and the problem source must exist before firstScreen, which reads lab specs
    // from ep and sets the bar width on cHist.
    cHist = new CanvasGraphHistogram(canvasOutput, 1, 1);
    ep = new EconLabProblems(this, canvasProblems, strFileName);
    firstScreen();
  }

  boolean fComponentsAdjusted = false;
  TextWrapCanvas canvasWrap = new TextWrapCanvas();
  CheckboxGroup checkboxReplacementGroup = new CheckboxGroup();
  List listConstant = new List(4);
  Label labelConstant = new Label();
  Label labelErrVar = new Label();
  List listErrVar = new List(4);
  Label labelCoef2 = new Label();
  List listCoef2 = new List(4);
  Label labelCoef3 = new Label();
  List listCoef3 = new List(4);
  Label labelSampleSize = new Label();
  List listSampleSize = new List(4);
  Label labelSSRR = new Label();
  Label labelSSRU = new Label();
  Label labelFStatistic = new Label();
  Label labelFStatisticAbovePercent = new Label();
  Label labelAboveFValueHeader = new Label();
  Label labelPercentAboveHeader = new Label();
  TextField textFieldFValue = new TextField();
  Label labelEstimates = new Label();
  Label labelEstimateValuesRes = new Label();
  Choice choiceRestriction = new Choice();
  Label labelRestriction = new Label();
  Label labelEstimateValuesUnr = new Label();
  protected void exitFrame() { // Called when user quits lab or closes window
    // Stops the thread first so that it no longer updates the labels and histogram of a frame
    // being disposed.
    if (threadCal != null) {
      threadCal.stopThread();
      threadCal = null;
    }
    setVisible(false);
    dispose();
  }

  private void firstScreen() {
    getLabSpecs();
    // Set after the lab specs and before any run, since startSimulation divides the axis range by
    // the length of the returned array.
    iHistCounts = cHist.setPixelsPerBar(iHistPixelsPerBar);
    newProblem();
  }
  int iLabSpecsOption; // 0: coefficient estimates only;
                    // 1: also restricted/unrestricted estimates, SSRR, SSRU and restriction;
                    // 2: also F-Statistic;
                    // 3: also At Least F-Value and percent
  private void getLabSpecs() {
    // Reads lab settings from ep in a fixed order: the title (underscores shown as spaces), the
    // tier integer, then six four-entry arrays for the constant, three coefficient, error variance
    // and sample size lists. Changing the order of these reads would pair the data with the wrong
    // lists.
    try {
      String strTitle = ep.getLabSpecsString().replace('_',' ');
      setTitle(strTitle);
      iLabSpecsOption = ep.getLabSpecsInteger();
      bShowFStatistics = (iLabSpecsOption != 0);
      labelFStatistic.setVisible(bShowFStatistics);
      labelPercentAboveHeader.setVisible(bShowFStatistics);
      labelFStatisticAbovePercent.setVisible(bShowFStatistics);
      labelSSRR.setVisible(bShowFStatistics);
      labelSSRU.setVisible(bShowFStatistics);
      labelRestriction.setVisible(bShowFStatistics);
      textFieldFValue.setVisible(bShowFStatistics);
      choiceRestriction.setVisible(bShowFStatistics);
      labelAboveFValueHeader.setVisible(bShowFStatistics);
      // Net effect of the passes here: everything starts hidden except the unrestricted estimate
      // label, and the block below reveals controls tier by tier. bShowFStatistics is set true
      // again only for tier 2 or more.
      bShowFStatistics = false;
      labelFStatistic.setVisible(bShowFStatistics);
      labelPercentAboveHeader.setVisible(bShowFStatistics);
      labelFStatisticAbovePercent.setVisible(bShowFStatistics);
      labelSSRR.setVisible(bShowFStatistics);
      labelSSRU.setVisible(bShowFStatistics);
      labelRestriction.setVisible(bShowFStatistics);
      textFieldFValue.setVisible(bShowFStatistics);
      choiceRestriction.setVisible(bShowFStatistics);
      labelAboveFValueHeader.setVisible(bShowFStatistics);
      labelEstimateValuesUnr.setVisible(bShowFStatistics);
      labelEstimateValuesRes.setVisible(bShowFStatistics);
      labelEstimateValuesUnr.setVisible(true);
      // Example: tier 2 shows the estimates, SSRR, SSRU, the restriction and F-Statistic, but not
      // the At Least F-Value field or the percent label.
      if (iLabSpecsOption >= 1) {
        labelEstimateValuesUnr.setText("Unr:                          ");
        labelEstimateValuesRes.setText("Res:                          ");
        labelEstimateValuesUnr.setVisible(true);
        labelEstimateValuesRes.setVisible(true);
        labelSSRR.setVisible(true);
        labelSSRU.setVisible(true);
        labelRestriction.setVisible(true);
        choiceRestriction.setVisible(true);
        if (iLabSpecsOption >= 2) {
          bShowFStatistics = true;
          labelFStatistic.setVisible(true);
          if (iLabSpecsOption >= 3) {
            labelAboveFValueHeader.setVisible(true);
            textFieldFValue.setVisible(true);
            labelPercentAboveHeader.setVisible(true);
            labelFStatisticAbovePercent.setVisible(true);
          }
        }
      }
      else {
        // Tier 0 keeps the unrestricted estimate label visible but blank.
        labelEstimateValuesUnr.setText("");
        labelEstimateValuesRes.setText("");
      }

      String[] strLabSpecs = ep.getLabSpecsStringArray(4);
      elListConstant = new EconLabList(listConstant, strLabSpecs);
      strLabSpecs = ep.getLabSpecsStringArray(4);
      elListCoef1 = new EconLabList(listCoef1, strLabSpecs);
      strLabSpecs = ep.getLabSpecsStringArray(4);
      elListCoef2 = new EconLabList(listCoef2, strLabSpecs);
      strLabSpecs = ep.getLabSpecsStringArray(4);
      elListCoef3 = new EconLabList(listCoef3, strLabSpecs);
      strLabSpecs = ep.getLabSpecsStringArray(4);
      elListErrVar = new EconLabList(listErrVar, strLabSpecs);
      strLabSpecs = ep.getLabSpecsStringArray(4);
      elListSampleSize = new EconLabList(listSampleSize, strLabSpecs);
    }
    catch (Exception e) {
    }
  }

  protected void nextProblemAndNewProblem() {
    ep.nextProblem();
    // Stopping here also resets the Start button and the result labels before the new problem's
    // settings are loaded.
    stopSimulation();
    newProblem();
  }

  protected void previousProblemAndNewProblem() {
    ep.previousProblem();
    stopSimulation();
    newProblem();
  }

  private void newProblem() {
    getProbSpecs();
    setLabelsAndButtons();
  }

  private void getProbSpecs() {
    try {
      // Reads problem settings in a fixed order: the pause flag (nonzero checks Pause), the
      // F-value text, the sample size, then three coefficients. The constant and error variance
      // lists keep their current selections between problems.
      int iPause = ep.getProbSpecsInteger();
      checkboxPause.setState(iPause != 0);
      String strFValue = ep.getProbSpecsString();
      textFieldFValue.setText(strFValue);
      int iSampleSize = ep.getProbSpecsInteger();
      elListSampleSize.selectInteger(iSampleSize);
      double[] dCoefs = ep.getProbSpecsDoubleArray(3);
      elListCoef1.selectDouble(dCoefs[0]);
      elListCoef2.selectDouble(dCoefs[1]);
      elListCoef3.selectDouble(dCoefs[2]);
    }
    catch(Exception e) {
    }
  }


  private void setLabelsAndButtons() {
  }


  protected void startSimulation() {
// Starts the simulation thread, or runs further repetitions of an existing one
    boolean bPause = checkboxPause.getState();
    // With Pause on, each press runs one repetition and the button reads Continue; with Pause off,
    // the button is hidden for a continuous run.
    if (bPause) {
      buttonStartContinue.setLabel("Continue");
    }
    else {
      buttonStartContinue.setVisible(false);
    }
    // ANDing with the current visibility can only hide a label, never reveal one the lab tier
    // keeps hidden. During continuous runs the numeric labels stay hidden; stopSimulation shows
    // them again.
    labelEstimates.setVisible(bPause & labelEstimates.isVisible());
    labelEstimateValuesRes.setVisible(bPause & labelEstimateValuesRes.isVisible());
    labelEstimateValuesUnr.setVisible(bPause & labelEstimateValuesUnr.isVisible());
    labelSSRR.setVisible(bPause & labelSSRR.isVisible());
    labelSSRU.setVisible(bPause & labelSSRU.isVisible());
    labelFStatistic.setVisible(bPause & labelFStatistic.isVisible());

    // An existing thread means Continue: it runs one more repetition or switches to continuous
    // runs, and the histogram is not cleared.
    if (threadCal != null) {
      if (bPause)
        threadCal.runOneRep();
      else {
        buttonStartContinue.setVisible(false);
        // Pause stays locked during a continuous run; stopSimulation re-enables it.
        checkboxPause.setEnabled(false);
        threadCal.runContinuousReps();
      }
      return;
    }

    setEnableds(false);
    buttonStop.setVisible(true);
    // A fresh run clears the bars and footer labels before the axis is rebuilt.
    cHist.clear();
    cHist.clearFooter();

    // F-statistics use a fixed 0-to-5 axis. Otherwise the axis is plus or minus twice the error
    // variance, so an error variance of 1.5 gives -3 to 3.
    double dAxisMin = 0.0;
    double dAxisMax = 5.0;
    if (!bShowFStatistics) {
      dAxisMax = 2.0 * elListErrVar.getDouble();
      dAxisMin = -dAxisMax;
    }
    // Each bar covers an equal slice of the axis: with 100 bars on the 0-to-5 axis, a bar spans
    // 0.05.
    double dHistBarIncrement = (dAxisMax - dAxisMin) / iHistCounts.length;
    AxisSpecs as = new AxisSpecs(dAxisMin,dAxisMax);
    // This offset is the value mapped to bar 0. It is zero for the F axis and the first axis label
    // otherwise, so in that case the first footer label falls on bar 0.
    double dHistBarOffset = 0.0;
    if (!bShowFStatistics)
      dHistBarOffset = as.getLabelMinimum();
    double dTemp = as.getLabelMinimum();
    double iNumberOfLabels = as.getLabelTotalNumber();
    int iDecimals = as.getLabelDecimals();
    for (int i=0; i < iNumberOfLabels; i++) {
      // Places each axis label under its bar: label 1.0 with offset 0 and bar width 0.05 goes
      // under bar 20.
      int iBar = (int) ((dTemp - dHistBarOffset)/dHistBarIncrement);
      cHist.setFooter(FormattedOutput.encode(dTemp,iDecimals),iBar);
      dTemp += as.getLabelIncrement();
    }

    // Text that is not a number throws NumberFormatException here, before the thread is created
    // but after the Stop button and the labels above have already changed.
    double dFStatisticAboveValue = (Double.valueOf(textFieldFValue.getText())).doubleValue();
    // Tier 3 passes the bar index of the At Least F-Value and the bar count as the bounds for red
    // coloring; an F-value of .50 with bar width 0.05 gives index 10.
    if (bShowFStatistics && (iLabSpecsOption >= 3))
      cHist.setColorMiddle(Math.round((float) (dFStatisticAboveValue/dHistBarIncrement)),iHistCounts.length, Color.red);

    // The thread receives the current list selections and restriction sum as plain values, plus
    // the labels it writes results into, so later list changes do not alter this run.
    threadCal = new Econ55FStatisticSimulationThread(
        cHist, iHistCounts, dHistBarOffset, dHistBarIncrement,
        bPause, iLabSpecsOption, bShowFStatistics,
        iRepsPerPrint, labelRepetitions,
        elListConstant.getDouble(), elListCoef1.getDouble(), elListCoef2.getDouble(), elListCoef3.getDouble(),
        elListErrVar.getDouble(), elListSampleSize.getInteger(),
        Double.valueOf(choiceRestriction.getSelectedItem()).doubleValue(),
        dFStatisticAboveValue,
        labelSSRR, labelSSRU, labelFStatistic, labelFStatisticAbovePercent, labelEstimateValuesRes, labelEstimateValuesUnr);
    threadCal.start();
  }

  protected void stopSimulation() {
    setEnableds(true);
    checkboxPause.setEnabled(true);
    // Shows again what a continuous run hid, as far as the lab tier shows it.
    labelEstimates.setVisible(true);
    labelEstimateValuesUnr.setVisible(true);
    if (iLabSpecsOption >= 1) {
      labelEstimateValuesUnr.setText("Unr:                          ");
      labelEstimateValuesRes.setText("Res:                          ");
      labelSSRR.setText("SSRR");
      labelSSRU.setText("SSRU");
      labelFStatistic.setText("F-Statistic");
      labelEstimateValuesRes.setVisible(true);
      labelSSRR.setVisible(true);
      labelSSRU.setVisible(true);
      // The F-Statistic label returns only for tier 2 or more, matching getLabSpecs.
      labelFStatistic.setVisible(iLabSpecsOption >= 2);
    }
    else {
      labelEstimateValuesUnr.setText("");
      labelEstimateValuesRes.setText("");
    }
    // Stop, Next or Previous can arrive when no thread exists.
    if (threadCal != null)
      threadCal.stopThread();
    // Cleared so that the next Start builds a new thread and redraws the axis.
    threadCal = null;
    buttonStartContinue.setLabel("Start");
    buttonStartContinue.setVisible(true);
    buttonStop.setVisible(false);
  }

  private void setEnableds(boolean b) {
  }




  /**
   * Each button handler delegates to one of the frame's problem or simulation methods.
   */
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

  /**
   * Closing the window goes through exitFrame, as Quit does, so any running thread is stopped
   * before the frame is disposed.
   */
  void this_windowClosing(WindowEvent e) {
    exitFrame();
  }
}
