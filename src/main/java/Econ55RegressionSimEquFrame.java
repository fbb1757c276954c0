/*
 * Runs an AWT window for a simultaneous-equations lab: lists of demand and supply parameters, a
 * sample size, an estimation procedure and a histogram of repeated estimates. When the window
 * first gets its peer, addNotify centers it, opens the problems file and builds the histogram.
 * firstScreen then fills the lists, and newProblem applies the current problem's settings. Start
 * builds an Econ55RegressionSimEquCalculate thread from the selected values; later Start/Continue
 * clicks restart that same thread, and Stop or a problem change discards it. The field threadCal
 * is the shared run state: null means no run is in progress.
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
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;

public class Econ55RegressionSimEquFrame extends Frame {
    List listDemConst = new List(4);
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
    List listPDemCoef = new List(4);
    Button buttonStop = new Button();
    List listErrorDem = new List(4);
    Canvas canvasProblems = new Canvas();
    Label labelConst = new Label();
    Label labelPCoef = new Label();
    Label labelErrorVar = new Label();
    List listSupConst = new List(4);
    List listPSupCoef = new List(4);
    List listErrorSup = new List(4);
    Choice choiceEstimationProc = new Choice();
    Checkbox radioButtonDem = new Checkbox();
    /**
     * Makes Dem and Sup exclusive, so the histogram follows the estimate for only one of the two
     * equations.
     */
    CheckboxGroup Group1 = new CheckboxGroup();
    Checkbox radioButtonSup = new Checkbox();
    List listXDemCoef = new List(4);
    List listXSupCoef = new List(4);
    List listXDemVar = new List(4);
    List listXSupVar = new List(4);
    Label labelXCoef = new Label();
    Label labelXVar = new Label();
    Checkbox radioButtonConstant = new Checkbox();
    /**
     * Makes Constant, PCoef and XCoef exclusive; startSimulation maps them to estimate types 0, 1
     * and 2.
     */
    CheckboxGroup Group2 = new CheckboxGroup();
    Checkbox radioButtonPCoef = new Checkbox();
    Checkbox radioButtonXCoef = new Checkbox();
    /**
     * Set by the String constructor before the window is shown, because addNotify passes it to
     * EconLabProblems.
     */
    String strProblemsFileName;
    /**
     * Choices loaded once per lab by getLabSpecs: integer arrays for constants and variances,
     * string arrays for the slope coefficients.
     */
    int iListDemConst[], iListXDemVar[], iListDemErrVar[];
    String strListPDemCoef[], strListXDemCoef[];
    int iListSupConst[], iListXSupVar[], iListSupErrVar[];
    String strListPSupCoef[], strListXSupCoef[];
    /**
     * iCounts holds one count per histogram bar; its length comes from hist.setPixelsPerBar and
     * sets how much value each bar covers.
     */
    int iListSamples[], iCounts[];
    /**
     * Passed to hist.setPixelsPerBar, which returns iCounts, and also to the calculation thread.
     */
    int iPixelsPerBar = 3;
    EconLabList elListDemConst, elListPDemCoef, elListXDemCoef, elListXDemVar, elListDemErrVar,
        elListSupConst, elListPSupCoef, elListXSupCoef, elListXSupVar, elListSupErrVar, elListSamples;
    EconLabProblems ep;
    CanvasGraphHistogram hist;
    /**
     * The current run, running or paused; null when idle, which is how startSimulation tells a
     * fresh Start from a Continue.
     */
    Econ55RegressionSimEquCalculate threadCal;
    int iEstimateType = 0;
    /**
     * Builds and places the components but does not show them; an exception from jbInit is only
     * printed, so construction still finishes.
     */
    public Econ55RegressionSimEquFrame() {
        super("Simultaneous Equations");
        enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
        setLabelsAndButtons();
    }
    /**
     * Places every component at fixed pixel bounds, because the layout is null, and wires the
     * listeners. labelRepetitionHeader and labelEstValue are declared further down, but field
     * initializers run before the constructor body, so they already exist here.
     */
    void jbInit() {
        setTitle("Simultaneous Equations");
        setLayout(null);
        setSize(620,460);
        setVisible(false);
        labelRepetitionHeader.setBounds(new Rectangle(4, 336, 156, 24));
        labelRepetitionHeader.setText("Repetition");
        radioButtonConstant.addItemListener(new Econ55RegressionSimEquFrame_radioButtonConstant_itemAdapter(this));
        radioButtonPCoef.addItemListener(new Econ55RegressionSimEquFrame_radioButtonPCoef_itemAdapter(this));
        radioButtonXCoef.addItemListener(new Econ55RegressionSimEquFrame_radioButtonXCoef_itemAdapter(this));
        labelEstValue.setBounds(new Rectangle(99, 364, 60, 24));
        add(listDemConst);
        listDemConst.setBounds(48,24,48,48);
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
        labelSample.setAlignment(java.awt.Label.CENTER);
        add(labelSample);
        labelSample.setBounds(156,264,72,24);
        add(listSampleSize);
        listSampleSize.setBounds(168,288,48,132);
        buttonStartContinue.setLabel("Start");
        add(buttonStartContinue);
        buttonStartContinue.setBackground(java.awt.Color.lightGray);
        buttonStartContinue.setBounds(60,312,60,24);
        add(canvasHist);
        canvasHist.setBounds(180,12,432,239);
        labelHistMean.setBounds(new Rectangle(100, 381, 60, 24));
        labelHistVar.setBounds(new Rectangle(100, 405, 60, 24));
        labelEstValueHeader.setText("PCoef Value Est");
        labelEstValueHeader.setBounds(new Rectangle(3, 364, 93, 24));
        labelHistMeanName.setText("Mean");
        labelHistMeanName.setAlignment(java.awt.Label.RIGHT);
        labelHistMeanName.setBounds(new Rectangle(28, 381, 60, 24));
        labelHistVarName.setText("Var");
        labelHistVarName.setAlignment(java.awt.Label.RIGHT);
        labelHistVarName.setBounds(new Rectangle(28, 405, 60, 24));
        // Pause starts checked; getProbSpecs may override it for each problem.
        checkboxPause.setState(true);
        checkboxPause.setLabel("Pause");
        add(checkboxPause);
        checkboxPause.setBounds(96,288,60,24);
        add(listPDemCoef);
        listPDemCoef.setBounds(48,72,48,48);
        buttonStop.setLabel("Stop");
        add(buttonStop);
        buttonStop.setBackground(java.awt.Color.lightGray);
        buttonStop.setBounds(132,312,36,24);
        // Stop stays hidden until startSimulation begins a run.
        buttonStop.setVisible(false);
        add(listErrorDem);
        listErrorDem.setBounds(48,216,48,48);
        add(canvasProblems);
        canvasProblems.setBounds(228,264,384,158);
        labelConst.setText("Const");
        add(labelConst);
        labelConst.setBounds(new Rectangle(0, 46, 48, 23));
        labelPCoef.setText("PCoef");
        add(labelPCoef);
        labelPCoef.setBounds(0,96,48,24);
        labelErrorVar.setText("Err Var");
        add(labelErrorVar);
        labelErrorVar.setBounds(0,228,48,24);
        add(listSupConst);
        listSupConst.setBounds(108,24,48,48);
        add(listPSupCoef);
        listPSupCoef.setBounds(108,72,48,48);
        add(listErrorSup);
        listErrorSup.setBounds(108,216,48,48);
        choiceEstimationProc.addItem("OLS");
        choiceEstimationProc.addItem("RF");
        choiceEstimationProc.addItem("2SLS");
        // Choice.select throws IllegalArgumentException for an out-of-range index; the catch keeps
        // that from ending jbInit.
        try {
            choiceEstimationProc.select(0);
        }
        catch (IllegalArgumentException e) {
        }
        add(choiceEstimationProc);
        choiceEstimationProc.setBounds(12,288,76,21);
        radioButtonDem.setCheckboxGroup(Group1);
        radioButtonDem.setState(true);
        radioButtonDem.setLabel("Dem");
        add(radioButtonDem);
        radioButtonDem.setBounds(42,0,59,24);
        radioButtonSup.setCheckboxGroup(Group1);
        radioButtonSup.setLabel("Sup");
        add(radioButtonSup);
        radioButtonSup.setBounds(102,0,60,24);
        add(listXDemCoef);
        listXDemCoef.setBounds(48,120,48,48);
        add(listXSupCoef);
        listXSupCoef.setBounds(108,120,48,48);
        add(listXDemVar);
        listXDemVar.setBounds(48,168,48,48);
        add(listXSupVar);
        listXSupVar.setBounds(108,168,48,48);
        labelXCoef.setText("XCoef");
        add(labelXCoef);
        labelXCoef.setBounds(0,144,48,24);
        labelXVar.setText("XVar");
        add(labelXVar);
        labelXVar.setBounds(0,180,48,24);
        radioButtonConstant.setCheckboxGroup(Group2);
        add(radioButtonConstant);
        radioButtonConstant.setBounds(new Rectangle(12, 26, 26, 20));
        radioButtonPCoef.setCheckboxGroup(Group2);
        // PCoef is the default estimated parameter, which matches the initial header text "PCoef
        // Value Est".
        radioButtonPCoef.setState(true);
        add(radioButtonPCoef);
        radioButtonPCoef.setBounds(12,78,26,18);
        radioButtonXCoef.setCheckboxGroup(Group2);
        add(radioButtonXCoef);
        add(labelHistVarName);
        add(labelHistMeanName);
        add(labelHistMean);
        add(labelHistVar);
        add(labelRepetitionHeader, null);
        add(labelEstValueHeader);
        add(labelEstValue);
        radioButtonXCoef.setBounds(12,126,26,18);
        // Each adapter holds this frame and forwards its event to one frame method.
        buttonPrevious.addActionListener(new Econ55RegressionSimEquFrame_SymAction_buttonPrevious(this));
        buttonNext.addActionListener(new Econ55RegressionSimEquFrame_SymAction_buttonNext(this));
        buttonQuit.addActionListener(new Econ55RegressionSimEquFrame_SymAction_buttonQuit(this));
        buttonStartContinue.addActionListener(new Econ55RegressionSimEquFrame_SymAction_buttonStartContinue(this));
        buttonStop.addActionListener(new Econ55RegressionSimEquFrame_SymAction_buttonStop(this));
        addWindowListener(new Econ55RegressionSimEquFrame_SymWindow_Econ55RegressionSimEquFrame(this));
    } // jbInit
    /**
     * Used to open the lab: stores the problems file name, then shows the window.
     */
    public Econ55RegressionSimEquFrame(String strProblemsFileName) {
        this();
        // The name must be stored before setVisible(true), because showing the frame calls
        // addNotify, which reads it.
        this.strProblemsFileName = strProblemsFileName;
        setVisible(true);
    }
    /**
     * Set on the first addNotify so that the resize, centering and problem loading happen once,
     * even if the peer is created again.
     */
    boolean fComponentsAdjusted = false;
    public void addNotify() {
        getSize();
        super.addNotify();
        if (fComponentsAdjusted)
            return;
        fComponentsAdjusted = true;
        // Adjust components according to the insets
        WindowUtility.resizeForInsets(this);
        WindowUtility.center(this);
        // ep reads the problems file and draws on canvasProblems; both ep and hist must exist
        // before firstScreen uses them.
        ep = new EconLabProblems(this, canvasProblems, strProblemsFileName);
        hist = new CanvasGraphHistogram(canvasHist, 1, 1);
        firstScreen();
    }
    TextWrapCanvas canvasWrap = new TextWrapCanvas();
    Label labelRepetitionHeader = new Label();
    Label labelEstValue = new Label();
                             
    /**
     * Stops any run before disposing, so the calculation thread does not keep updating the
     * histogram and labels of a closed window.
     */
    protected void exitFrame() {
        if (threadCal != null) {
            threadCal.stopThread();
            threadCal = null;
        }
        setVisible(false);
        dispose();
    } // exitFrame()
    /**
     * Loads the lab-wide choices, wraps each AWT list in an EconLabList holding its values, sizes
     * the histogram bins, then applies the first problem.
     */
    private void firstScreen() {
        getLabSpecs();
        elListDemConst = new EconLabList(listDemConst, iListDemConst);
        elListPDemCoef = new EconLabList(listPDemCoef, strListPDemCoef);
        elListXDemCoef = new EconLabList(listXDemCoef, strListXDemCoef);
        elListXDemVar = new EconLabList(listXDemVar, iListXDemVar);
        elListDemErrVar = new EconLabList(listErrorDem, iListDemErrVar);
        elListSupConst = new EconLabList(listSupConst, iListSupConst);
        elListPSupCoef = new EconLabList(listPSupCoef, strListPSupCoef);
        elListXSupCoef = new EconLabList(listXSupCoef, strListXSupCoef);
        elListXSupVar = new EconLabList(listXSupVar, iListXSupVar);
        elListSupErrVar = new EconLabList(listErrorSup, iListSupErrVar);
        elListSamples = new EconLabList(listSampleSize, iListSamples);
        // The returned array is reused for every run of this lab; only its length is read here.
        iCounts = hist.setPixelsPerBar(iPixelsPerBar);
        newProblem();
    } // firstScreen()
    /**
     * Each call gives only a count of 4 and no field name, so the order of these lines decides
     * which values fill which list.
     */
    private void getLabSpecs() {
        iListDemConst = ep.getLabSpecsIntegerArray(4);
        strListPDemCoef = ep.getLabSpecsStringArray(4);
        strListXDemCoef = ep.getLabSpecsStringArray(4);
        iListXDemVar = ep.getLabSpecsIntegerArray(4);
        iListDemErrVar = ep.getLabSpecsIntegerArray(4);
        iListSupConst = ep.getLabSpecsIntegerArray(4);
        strListPSupCoef = ep.getLabSpecsStringArray(4);
        strListXSupCoef = ep.getLabSpecsStringArray(4);
        iListXSupVar = ep.getLabSpecsIntegerArray(4);
        iListSupErrVar = ep.getLabSpecsIntegerArray(4);
        iListSamples = ep.getLabSpecsIntegerArray(4);
    } // getLabSpecs()
    /**
     * Loads the current problem's settings, clears the mean and variance labels and ends any run,
     * so a new problem never keeps a thread built from old parameters.
     */
    private void newProblem() {
        getProbSpecs();
        setLabelsAndButtons();
        stopSimulation();
    } // newProblem()
    /**
     * Reads four integers in a fixed order: pause flag (nonzero checks Pause), equation (0 selects
     * Dem, any other value Sup), sample size and estimation procedure index.
     */
    private void getProbSpecs() {
        try {
            int iPause = ep.getProbSpecsInteger();
            checkboxPause.setState(iPause != 0);
            int iDemandSupply = ep.getProbSpecsInteger();
            if (iDemandSupply == 0)
                radioButtonDem.setState(true);
            else
                radioButtonSup.setState(true);
            int iSampleSize = ep.getProbSpecsInteger();
            elListSamples.selectInteger(iSampleSize);
            int iEstProc = ep.getProbSpecsInteger();
            choiceEstimationProc.select(iEstProc);
        } catch(Exception e) {
        }
    } // getProbSpecs()
    /**
     * Handles both Start and Continue. With Pause checked, the thread stops after each batch and
     * waits for Continue.
     */
    protected void startSimulation() {
        boolean bPause = checkboxPause.getState();
        // A paused run exists: if Pause is now unchecked, Start is hidden and Pause is locked,
        // since the run will continue to the end without stopping.
        if (threadCal != null) {
            if (!bPause) {
                buttonStartContinue.setVisible(false);
                checkboxPause.setEnabled(false);
            }
            threadCal.restart(bPause);
            return;
        }
        // A new run locks every parameter input so that the lists cannot change while the thread
        // uses the values copied below.
        setEnableds(false);
        buttonStop.setVisible(true);
        if (bPause)
            buttonStartContinue.setLabel("Continue");
        else
            buttonStartContinue.setVisible(false);
        double dDemConst = elListDemConst.getDouble();
        double dPDemCoef = elListPDemCoef.getDouble();
        double dXDemCoef = elListXDemCoef.getDouble();
        // The lists hold variances; the thread gets standard deviations, e.g. a variance of 4
        // becomes 2.
        double dXSEDem = Math.sqrt(elListXDemVar.getDouble());
        double dSEDem = Math.sqrt(elListDemErrVar.getDouble());
        double dSupConst = elListSupConst.getDouble();
        double dPSupCoef = elListPSupCoef.getDouble();
        double dXSupCoef = elListXSupCoef.getDouble();
        double dXSESup = Math.sqrt(elListXSupVar.getDouble());
        double dSESup = Math.sqrt(elListSupErrVar.getDouble());
        boolean bDem = radioButtonDem.getState();
        int iSimEquProc = choiceEstimationProc.getSelectedIndex();
        // Type 1 (PCoef) is the default; 0 is Constant and 2 is XCoef. This local shadows the
        // field of the same name.
        int iEstimateType = 1;
        if (radioButtonConstant.getState())
            iEstimateType = 0;
        else if (radioButtonXCoef.getState())
            iEstimateType = 2;
        int iSampleSize = elListSamples.getInteger(); 
        // The number of trials the thread runs between histogram updates.
        int iTrialsPerPrint = 1000;
        double dValuePerBar = 0;
        hist.clearFooter();
        // The histogram is centered on the true value of the parameter chosen for the selected
        // equation.
        double dHistMean = dPDemCoef;
        if (!bDem)
            dHistMean = dPSupCoef;
        // Half the axis width is 3 times this; the constant's estimates get a tenfold wider axis
        // than the two coefficients.
        double dSDMaximum = 1.0;
        if (iEstimateType == 0) {
            if (bDem)
                dHistMean = dDemConst;
            else
                dHistMean = dSupConst;
            dSDMaximum = 10.0;
        }
        else if (iEstimateType == 2) {
            if (bDem)
                dHistMean = dXDemCoef;
            else
                dHistMean = dXSupCoef;
        }
        double dAxisMin, dAxisMax;
        // Example: PCoef is 2 with dSDMaximum 1, giving an axis from -1 to 5.
        dAxisMin = dHistMean - 3*dSDMaximum;
        dAxisMax = dHistMean + 3*dSDMaximum;
        // With that axis and 100 bars, each bar covers 6/100 = 0.06.
        dValuePerBar = (dAxisMax - dAxisMin)/iCounts.length;
        AxisSpecs as = new AxisSpecs(dAxisMin, dAxisMax);
        // AxisSpecs picks round label positions between the axis ends, with a first label, a step,
        // a count and the decimals to print.
        double dTemp = as.getLabelMinimum(), iNumberOfLabels = as.getLabelTotalNumber();
        int iDecimals = as.getLabelDecimals();
        for (int i = 0; i < iNumberOfLabels; i++) {
            // Maps a label value to its bar, with the mean at the middle bar. Example: label 0,
            // mean 2, 0.06 per bar and 100 bars give (int)(-33.3) + 50 = 17, as the cast truncates
            // toward zero.
            int iBar = (int)((dTemp - dHistMean)/dValuePerBar) + iCounts.length/2;
            hist.setFooter(FormattedOutput.encode(dTemp, iDecimals), iBar);
            dTemp += as.getLabelIncrement();
        }
        // The thread gets the histogram, the shared counts and the four result labels, and writes
        // its results to them.
        threadCal = new Econ55RegressionSimEquCalculate(hist, iCounts, iTrialsPerPrint,
                dDemConst, dPDemCoef, dXDemCoef, dXSEDem, dSEDem,
                dSupConst, dPSupCoef, dXSupCoef, dXSESup, dSESup, iSampleSize, dHistMean,
                dValuePerBar, iPixelsPerBar, iEstimateType, bPause, bDem, iSimEquProc, 
                labelRepetitionHeader, labelHistMean, labelHistVar, labelEstValue);
        threadCal.start();
    } // startSimulation()
    /**
     * Also used by newProblem, so it must work when no run exists; it unlocks the inputs and
     * returns the buttons to their idle state.
     */
    protected void stopSimulation() {

        setEnableds(true);
        checkboxPause.setEnabled(true);
        // Dropping the reference makes the next Start build a new thread instead of restarting
        // this one.
        if (threadCal != null)
            threadCal.stopThread();
        threadCal = null;
        buttonStartContinue.setLabel("Start");
        buttonStartContinue.setVisible(true);
        buttonStop.setVisible(false);
    } // stopSimulation()

    /**
     * Clears the histogram mean and variance readouts left by an earlier run.
     */
    private void setLabelsAndButtons() {
        labelHistMean.setText("");
        labelHistVar.setText("");
    } // setLabelsAndButtons()
    /**
     * Locks or unlocks every parameter input; Pause and the buttons are handled separately by the
     * start and stop code.
     */
    private void setEnableds(boolean b) {
        listDemConst.setEnabled(b);
        listPDemCoef.setEnabled(b);
        listXDemCoef.setEnabled(b);
        listXDemVar.setEnabled(b);
        listErrorDem.setEnabled(b);
        listSupConst.setEnabled(b);
        listPSupCoef.setEnabled(b);
        listXSupCoef.setEnabled(b);
        listXSupVar.setEnabled(b);
        listErrorSup.setEnabled(b);
        listSampleSize.setEnabled(b);
        choiceEstimationProc.setEnabled(b);
        radioButtonDem.setEnabled(b);
        radioButtonSup.setEnabled(b);
        radioButtonConstant.setEnabled(b);
        radioButtonPCoef.setEnabled(b);
        radioButtonXCoef.setEnabled(b);
    }
    /**
     * Steps ep back one problem and loads it, which also stops any run.
     */
    protected void previousProblemAndNewProblem() {
        ep.previousProblem();
        newProblem();
    } // previousProblemAndNewProblem()
    /**
     * Steps ep forward one problem and loads it, which also stops any run.
     */
    protected void nextProblemAndNewProblem() {
        ep.nextProblem();
        newProblem();
    } // nextProblemAndNewProblem()
    /**
     * Called by all three estimate radio buttons; the header names whichever parameter is now
     * selected, and the event itself is not used.
     */
    void setButtonsAndLabels(java.awt.event.ItemEvent e) {
        if (radioButtonConstant.getState())
            labelEstValueHeader.setText("Const Value Est");
        else if (radioButtonPCoef.getState())
            labelEstValueHeader.setText("PCoef Value Est");
        else if (radioButtonXCoef.getState())
            labelEstValueHeader.setText("XCoef Value Est");
    }
}
