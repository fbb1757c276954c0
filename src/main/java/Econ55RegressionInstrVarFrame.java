/*
 * Lays out an AWT window where a user picks true parameters for a Y-on-X and an X-on-Z equation,
 * an X measurement error variance, a sample size, an estimation procedure and whether the constant
 * or the coefficient is tracked. Starting a run hands these to a calculation thread that fills a
 * histogram. Showing the frame runs addNotify, which builds the problem reader and the histogram
 * and calls firstScreen. That reads the lab's option lists, wraps each AWT List in an EconLabList
 * and loads the first problem. Start creates the thread with the chosen values and a derived axis
 * scale, and later presses restart it. Stop, problem navigation and closing all end it and reset
 * the controls.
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
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

public class Econ55RegressionInstrVarFrame extends Frame {
  List listConstYonX = new List(4);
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
  List listCoefYonX = new List(4);
  Button buttonStop = new Button();
  List listErrorYonX = new List(4);
  Canvas canvasProblems = new Canvas();
  Label labelConst = new Label();
  Label labelCoef = new Label();
  Label labelErrorVar = new Label();
  List listErrorXonZ = new List(4);
  Choice choiceEstimationProc = new Choice();
  Checkbox radioButtonYonX = new Checkbox();
  CheckboxGroup Group1 = new CheckboxGroup();
  Checkbox radioButtonXonZ = new Checkbox();
  List listConstXonZ = new List(4);
  List listCoefXonZ = new List(4);
  List listXMeasErrVar = new List(4);
  Label labelXMeasErrVar = new Label();
  Checkbox radioButtonConstant = new Checkbox();
  CheckboxGroup Group2 = new CheckboxGroup();
  Checkbox radioButtonCoefficient = new Checkbox();

  /**
   * Name of the problems data, set by the one-argument constructor and passed to EconLabProblems
   * in addNotify.
   */
  String strProblemsFileName;
  /**
   * Option arrays filled by getLabSpecs, four entries each; the sample, X minimum, X maximum and
   * error variance arrays also feed the histogram scaling in startSimulation.
   */
  int[] iListConstYonX;
  int[] iListCoefYonX;
  int[] iListVarErrYonX;
  int[] iListConstXonZ;
  String[] strListCoefXonZ = new String[4];
  int[] iListVarErrXonZ;
  int[] iListSamples;
  int[] iListXMinima;
  int[] iListXMaxima;
  int[] iListXMeasErrVar;
  double dDataCheck = 0.01;
  /**
   * Histogram bins returned by hist.setPixelsPerBar and shared with the calculation thread; their
   * count sets the width of each bar in startSimulation.
   */
  int[] iCounts;
  int iPixelsPerBar = 3;

  EconLabList elListConstYonX;
  EconLabList elListCoefYonX;
  EconLabList elListVarErrYonX;
  EconLabList elListConstXonZ;
  EconLabList elListCoefXonZ;
  EconLabList elListVarErrXonZ;
  EconLabList elListSamples;
  EconLabList elListXMeasErrVar;

  EconLabProblems ep;
  CanvasGraphHistogram hist;
  /**
   * Current calculation thread, or null when none exists; a non-null value makes the Start button
   * act as Continue.
   */
  Econ55RegressionInstrVarCalculate threadCal;
  int iEstimateType = 0;

  /**
   * A failure in jbInit is only printed, so the frame is still titled and its estimate labels
   * cleared even if layout setup stopped partway.
   */
  public Econ55RegressionInstrVarFrame() {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    setTitle("Instrumental Variables");
    setLabelsAndButtons();
  }

  /**
   * Places every component at fixed pixel bounds in a null layout and wires the buttons, radio
   * buttons and window close to their listener classes. Group1 makes Y on X and X on Z exclusive,
   * and Group2 does the same for constant and coefficient; Y on X and coefficient start selected.
   */
  void jbInit() {
    setLayout(null);
    setSize(620,460);
    setVisible(false);
    labelRepetitionHeader.setBounds(new Rectangle(0, 271, 144, 24));
    labelRepetitionHeader.setText("Repetition");
    radioButtonConstant.addItemListener(new Econ55RegressionInstrVarFrame_radioButtonConstant_itemAdapter(this));
    radioButtonCoefficient.addItemListener(new Econ55RegressionInstrVarFrame_radioButtonCoefficient_itemAdapter(this));
    labelActual1.setBounds(new Rectangle(3, 41, 40, 23));
    labelActual1.setText("Act");
    labelActual2.setText("Act");
    labelActual2.setBounds(new Rectangle(1, 104, 49, 23));
    labelActual3.setBounds(new Rectangle(2, 152, 42, 22));
    labelActual3.setText("Act");
    add(listConstYonX);
    listConstYonX.setBounds(48,24,48,60);
    buttonPrevious.setLabel("Previous Problem");
    add(buttonPrevious);
    buttonPrevious.setBackground(java.awt.Color.lightGray);
    buttonPrevious.setBounds(72,432,120,26);
    buttonNext.setLabel("Next Problem");
    add(buttonNext);
    buttonNext.setBackground(java.awt.Color.lightGray);
    buttonNext.setBounds(264,432,120,26);
    buttonQuit.setLabel("Quit Lab");
    add(buttonQuit);
    buttonQuit.setBackground(java.awt.Color.lightGray);
    buttonQuit.setBounds(432,432,120,26);
    labelSample.setText("Sample Size");
    labelSample.setAlignment(Label.CENTER);
    add(labelSample);
    labelSample.setBounds(144,264,72,24);
    add(listSampleSize);
    listSampleSize.setBounds(156,288,48,132);
    buttonStartContinue.setLabel("Start");
    add(buttonStartContinue);
    buttonStartContinue.setBackground(java.awt.Color.lightGray);
    buttonStartContinue.setBounds(60,240,60,24);
    canvasHist.setBounds(new Rectangle(166, 13, 432, 239));
    labelHistMean.setBounds(new Rectangle(96, 309, 60, 24));
    labelHistVar.setBounds(new Rectangle(96, 330, 60, 24));
    labelEstValueHeader.setText("Coef Value Est");
    labelEstValueHeader.setBounds(new Rectangle(1, 292, 144, 24));
    labelHistMeanName.setText("Mean");
    labelHistMeanName.setAlignment(Label.RIGHT);
    labelHistMeanName.setBounds(new Rectangle(24, 309, 60, 24));
    labelHistVarName.setText("Var");
    labelHistVarName.setAlignment(Label.RIGHT);
    labelHistVarName.setBounds(new Rectangle(24, 330, 60, 24));
    checkboxPause.setLabel("Pause");
    add(checkboxPause);
    checkboxPause.setBounds(96,216,60,24);
    add(listCoefYonX);
    listCoefYonX.setBounds(48,84,48,60);
    buttonStop.setLabel("Stop");
    add(buttonStop);
    buttonStop.setBackground(java.awt.Color.lightGray);
    buttonStop.setBounds(132,240,36,24);
    // Stop stays hidden until a calculation thread exists.
    buttonStop.setVisible(false);
    add(listErrorYonX);
    listErrorYonX.setBounds(48,144,48,60);
    add(canvasProblems);
    canvasProblems.setBounds(228,264,384,158);
    labelConst.setText("Const");
    add(labelConst);
    labelConst.setBounds(new Rectangle(0, 58, 48, 22));
    labelCoef.setText("Coef");
    add(labelCoef);
    labelCoef.setBounds(new Rectangle(0, 122, 48, 23));
    labelErrorVar.setText("Err Var");
    add(labelErrorVar);
    labelErrorVar.setBounds(0,168,48,24);
    add(listErrorXonZ);
    listErrorXonZ.setBounds(108,144,48,60);
    choiceEstimationProc.addItem("OLS");
    choiceEstimationProc.addItem("IV");
    try {
      choiceEstimationProc.select(0);
    } catch (IllegalArgumentException e) {}
    add(choiceEstimationProc);
    choiceEstimationProc.setBounds(12,216,76,21);
    radioButtonYonX.setCheckboxGroup(Group1);
    radioButtonYonX.setState(true);
    radioButtonYonX.setLabel("Y on X");
    radioButtonYonX.setBounds(new Rectangle(41, 1, 59, 24));
    radioButtonXonZ.setCheckboxGroup(Group1);
    radioButtonXonZ.setLabel("X on Z");
    radioButtonXonZ.setBounds(new Rectangle(103, 1, 60, 24));
    add(listConstXonZ);
    listConstXonZ.setBounds(108,24,48,60);
    add(listCoefXonZ);
    listCoefXonZ.setBounds(108,84,48,60);
    add(listXMeasErrVar);
    listXMeasErrVar.setBounds(24,372,48,60);
    labelXMeasErrVar.setText("XMeaErr Var");
    labelXMeasErrVar.setAlignment(Label.CENTER);
    add(labelXMeasErrVar);
    labelXMeasErrVar.setBounds(12,348,72,24);
    radioButtonConstant.setCheckboxGroup(Group2);
    add(radioButtonConstant);
    radioButtonConstant.setBounds(new Rectangle(12, 25, 24, 24));
    radioButtonCoefficient.setCheckboxGroup(Group2);
    radioButtonCoefficient.setState(true);
    add(radioButtonCoefficient);
    add(labelHistMeanName);
    add(labelHistMean);
    add(labelEstValueHeader);
    add(labelRepetitionHeader, null);
    add(labelActual1, null);
    add(labelActual2, null);
    add(labelActual3, null);
    add(labelHistVar);
    add(labelHistVarName);
    add(canvasHist);
    add(radioButtonXonZ);
    add(radioButtonYonX);
    radioButtonCoefficient.setBounds(new Rectangle(12, 88, 24, 25));

    buttonPrevious.addActionListener(new Econ55RegressionInstrVarFrame_SymAction_buttonPrevious(this));
    buttonNext.addActionListener(new Econ55RegressionInstrVarFrame_SymAction_buttonNext(this));
    buttonQuit.addActionListener(new Econ55RegressionInstrVarFrame_SymAction_buttonQuit(this));
    buttonStartContinue.addActionListener(new Econ55RegressionInstrVarFrame_SymAction_buttonStartContinue(this));
    buttonStop.addActionListener(new Econ55RegressionInstrVarFrame_SymAction_buttonStop(this));
    this.addWindowListener(new Econ55RegressionInstrVarFrame_SymWindow_Econ55RegressionInstrVarFrame(this));
  }

  /**
   * The file name is assigned after this() so that setVisible(true), which creates the peer and so
   * runs addNotify, finds the name already set.
   */
  public Econ55RegressionInstrVarFrame(String strProblemsFileName) {
    this();
    this.strProblemsFileName = strProblemsFileName;
    setVisible(true);
  }

  public void addNotify() {
    getSize();

    super.addNotify();

    // The flag limits the inset resize, centring and lab setup to the first addNotify call, even
    // if the peer is created again.
    if (fComponentsAdjusted) return;

    // Adjust components according to the insets
    fComponentsAdjusted = true;
    WindowUtility.resizeForInsets(this);
    // Center the window
    WindowUtility.center(this);
    // firstScreen needs both the problem reader and the histogram, so they must be built before
    // it.
    ep =  new EconLabProblems(this, canvasProblems, strProblemsFileName);
    hist = new CanvasGraphHistogram(canvasHist, 1, 1);
    firstScreen();
  }

  boolean fComponentsAdjusted = false;
  TextWrapCanvas canvasWrap = new TextWrapCanvas();
  Label labelRepetitionHeader = new Label();
  Label labelActual1 = new Label();
  Label labelActual2 = new Label();
  Label labelActual3 = new Label();

  /**
   * Stops any thread before disposing, so no calculation keeps writing into the components of a
   * closed window.
   */
  protected void exitFrame() {
    if (threadCal != null) {
      threadCal.stopThread();
      threadCal = null;
    }
    setVisible(false);
    dispose();
  }

  /**
   * Must follow getLabSpecs, because each EconLabList wraps an array just read; only the X-on-Z
   * coefficient list is built from strings. newProblem comes last because it selects entries in
   * these lists.
   */
  private void firstScreen() {
    getLabSpecs();
    elListConstYonX = new EconLabList(listConstYonX, iListConstYonX);
    elListCoefYonX = new EconLabList(listCoefYonX, iListCoefYonX);
    elListVarErrYonX = new EconLabList(listErrorYonX, iListVarErrYonX);
    elListConstXonZ = new EconLabList(listConstXonZ, iListConstXonZ);
    elListCoefXonZ = new EconLabList(listCoefXonZ, strListCoefXonZ);
    elListVarErrXonZ = new EconLabList(listErrorXonZ, iListVarErrXonZ);
    elListXMeasErrVar = new EconLabList(listXMeasErrVar, iListXMeasErrVar);
    elListSamples = new EconLabList(listSampleSize, iListSamples);
    iCounts = hist.setPixelsPerBar(iPixelsPerBar);
    newProblem();
  }

  /**
   * The reads pass no key, so this order has to match the layout of the problems data.
   */
  private void getLabSpecs() {
    iListConstYonX = ep.getLabSpecsIntegerArray(4);
    iListCoefYonX = ep.getLabSpecsIntegerArray(4);
    iListVarErrYonX = ep.getLabSpecsIntegerArray(4);
    iListConstXonZ = ep.getLabSpecsIntegerArray(4);
    strListCoefXonZ = ep.getLabSpecsStringArray(4);
    iListVarErrXonZ = ep.getLabSpecsIntegerArray(4);
    iListSamples = ep.getLabSpecsIntegerArray(4);
    iListXMinima = ep.getLabSpecsIntegerArray(4);
    iListXMaxima = ep.getLabSpecsIntegerArray(4);
    iListXMeasErrVar = ep.getLabSpecsIntegerArray(4);
  }

  /**
   * stopSimulation runs last, so moving to another problem ends any thread and puts the controls
   * back in their editable Start state.
   */
  private void newProblem() {
    getProbSpecs();
    setLabelsAndButtons();
    stopSimulation();
  }

  /**
   * Reads three integers in order: sample size, estimation procedure index and pause flag. An
   * exception skips the remaining settings and leaves those controls as they were.
   */
  private void getProbSpecs() {
    try {
      int iSampleSize = ep.getProbSpecsInteger();
      elListSamples.selectInteger(iSampleSize);
      int iEstProc = ep.getProbSpecsInteger();
      choiceEstimationProc.select(iEstProc);
      int iPause = ep.getProbSpecsInteger();
      // Any nonzero value turns Pause on.
      checkboxPause.setState(iPause != 0);
    } catch (Exception e) {
      // Do nothing
    }
  }

  /**
   * With a thread already present this is a Continue press: the thread is restarted, and if Pause
   * is now off the button is hidden and the checkbox locked so the run goes to its end. Otherwise
   * the inputs are locked, the histogram axis is derived and a new thread is started.
   */
  protected void startSimulation() {
    boolean bPause = checkboxPause.getState();
    if (threadCal != null) {
      if (!bPause) {
        buttonStartContinue.setVisible(false);
        checkboxPause.setEnabled(false);
      }
      threadCal.restart(bPause);
      return;
    }
    setEnableds(false);
    buttonStop.setVisible(true);
    if (bPause) {
      buttonStartContinue.setLabel("Continue");
    } else {
      buttonStartContinue.setVisible(false);
    }
    double dConstYonXActual = elListConstYonX.getDouble();
    double dCoefYonXActual = elListCoefYonX.getDouble();
    // The lists hold variances and the thread is given standard deviations, so a variance of 4
    // becomes 2.
    double dSEYonXActual = Math.sqrt(elListVarErrYonX.getDouble());
    double dConstXonZActual = elListConstXonZ.getDouble();
    double dCoefXonZActual = elListCoefXonZ.getDouble();
    double dSEXonZActual = Math.sqrt(elListVarErrXonZ.getDouble());
    boolean bYonX = radioButtonYonX.getState();
    // The index follows the choice items: 0 for OLS, 1 for IV.
    int iInstrVarProc = choiceEstimationProc.getSelectedIndex();
    double dSEXMeasErr = Math.sqrt(elListXMeasErrVar.getDouble());
    // 1 tracks the coefficient and 0 the constant, matching the Group2 radio buttons.
    int iEstimateType = 1;
    if (radioButtonConstant.getState()) iEstimateType = 0;

    int iSampleSize = elListSamples.getInteger();
    int iTrialsPerPrint = 1000;
    double dValuePerBar = 0;
    hist.clearFooter();
    // Find standard deviation
    double dXMean = .5* (iListXMaxima[1]+iListXMinima[0]);
    double dXSumSqrDev = .5*iListSamples[0]*(dXMean-iListXMinima[0])*(dXMean-iListXMinima[0]);
    double dSDMaximum = iListVarErrYonX[1]/dXSumSqrDev;
    // For X on Z the spread is instead a tenth of the second X-on-Z error variance entry.
    if (!bYonX) dSDMaximum = iListVarErrXonZ[1]*.1;
    // Determine approximate maximum standard deviation
    double dHistMean = 0;
    // When the constant is tracked, the Y-on-X spread is scaled by the X mean and the X-on-Z
    // spread becomes the full error variance entry.
    if (iEstimateType == 0) {
      if (bYonX) {
        dHistMean = dConstYonXActual;
        dSDMaximum *=     dXMean;
      } else {
        dHistMean = dConstXonZActual;
        dSDMaximum = iListVarErrXonZ[1];
      }
    } else {
      if (bYonX) {
        dHistMean = dCoefYonXActual;
      } else {
        dHistMean = dCoefXonZActual;
      }
    }
    // The axis spans three spreads either side of the true value. A true value of 2 with spread
    // 0.5 gives 0.5 to 3.5, and with 100 bins each bar covers 0.03.
    double dAxisMin = dHistMean-3*dSDMaximum;
    double dAxisMax = dHistMean+3*dSDMaximum;
    dValuePerBar = (dAxisMax-dAxisMin) / iCounts.length;
    AxisSpecs as = new AxisSpecs(dAxisMin, dAxisMax);
    double dTemp =  as.getLabelMinimum();
    double iNumberOfLabels = as.getLabelTotalNumber();
    int iDecimals = as.getLabelDecimals();
    for (int i = 0; i<iNumberOfLabels; i++) {
      // Puts the true value on the middle bin. With the numbers above, a label at 2.0 goes to bar
      // 0 + 50 = 50, and one at 1.0 to bar -33 + 50 = 17.
      int iBar = (int) ((dTemp-dHistMean)/dValuePerBar)+iCounts.length/2;
      hist.setFooter(FormattedOutput.encode(dTemp, iDecimals),iBar);
      dTemp += as.getLabelIncrement();
    }
    // The thread receives the shared bins, the derived scale and the labels it updates; from here
    // on Stop and Continue act on this instance.
    threadCal =
      new Econ55RegressionInstrVarCalculate(
        hist,
        iCounts,
        iTrialsPerPrint,
        dConstYonXActual,
        dCoefYonXActual,
        dSEYonXActual,
        dConstXonZActual,
        dCoefXonZActual,
        dSEXonZActual,
        dDataCheck,
        iSampleSize,
        dHistMean,
        dValuePerBar,
        iPixelsPerBar,
        iEstimateType,
        bPause,
        bYonX,
        iInstrVarProc,
        dSEXMeasErr,
        labelRepetitionHeader,
        labelHistMean,
        labelHistVar);
    threadCal.start();
  }

  /**
   * Clearing threadCal makes the next Start build a new thread from the current settings instead
   * of restarting the old one. It also works when no thread is running, as happens on each new
   * problem.
   */
  protected void stopSimulation() {
    setEnableds(true);
    checkboxPause.setEnabled(true);
    if (threadCal != null)  threadCal.stopThread();
    threadCal = null;
    buttonStartContinue.setLabel("Start");
    buttonStartContinue.setVisible(true);
    buttonStop.setVisible(false);
  }

  /**
   * Empties the mean and variance readouts, which are handed to the calculation thread to fill.
   */
  private void setLabelsAndButtons() {
    labelHistMean.setText("");
    labelHistVar.setText("");
  }

  /**
   * Locks or unlocks all parameter inputs together; Pause is handled apart, since a paused run
   * leaves it usable.
   */
  private void setEnableds(boolean b) {
    listErrorYonX.setEnabled(b);
    listConstYonX.setEnabled(b);
    listCoefYonX.setEnabled(b);
    listErrorXonZ.setEnabled(b);
    listConstXonZ.setEnabled(b);
    listCoefXonZ.setEnabled(b);
    listXMeasErrVar.setEnabled(b);
    radioButtonYonX.setEnabled(b);
    radioButtonXonZ.setEnabled(b);
    listSampleSize.setEnabled(b);
    choiceEstimationProc.setEnabled(b);
    radioButtonConstant.setEnabled(b);
    radioButtonCoefficient.setEnabled(b);
  }

  /**
   * Moves the problem reader back, then reloads the problem settings and stops any run.
   */
  protected void previousProblemAndNewProblem() {
    ep.previousProblem();
    newProblem();
  }

  /**
   * Moves the problem reader forward, then reloads the problem settings and stops any run.
   */
  protected void nextProblemAndNewProblem() {
    ep.nextProblem();
    newProblem();
  }
  /**
   * Called from both Group2 listeners and ignores the event; the header follows whichever radio
   * button is selected.
   */
  void setButtonsAndLabels(ItemEvent e) {
    if (radioButtonConstant.getState()) {
      labelEstValueHeader.setText("Const Value Est");
    } else if (radioButtonCoefficient.getState()) {
      labelEstValueHeader.setText("Coef Value Est");
    }
  }
}
