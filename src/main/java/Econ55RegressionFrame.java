/*
 * Runs an interactive Monte Carlo lab on simple regression in an AWT window, with controls for a
 * true constant, coefficient, error variance, sample size and option-specific extras. Lab-wide
 * settings, including the option code in iOption, come from an EconLabProblems reader during the
 * first addNotify. Each problem's defaults then reset the controls through newProblem. Start hands
 * the chosen values and the result labels to an Econ55RegressionCalculate thread, which fills the
 * histogram and XY graph. The frame keeps one thread reference, so a later Start press continues
 * that thread and stopSimulation is the only place it is cleared. Both problem text and graph
 * share canvasGraph, and setVisibleGraph switches between them.
 */
import fweconlab.EconLabList;
import fweconlab.EconLabProblems;

import telvilia.FormattedOutput;
import telvilia.awt.AxisSpecs;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.CanvasGraphXY;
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
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

public class Econ55RegressionFrame extends Frame {

   List listConstant = new List(4);

   Button buttonPrevious = new Button();
   Button buttonNext = new Button();
   Button buttonQuit = new Button();
   Label labelSample = new Label();
   List listSampleSize = new List(4);
   Button buttonStartContinue = new Button();
   Canvas canvasHist = new Canvas();
   Label labelValueMean = new Label();
   Label labelValueVariance = new Label();
   Label labelValueHeader = new Label();
   Label labelValueMeanName = new Label();
   Label labelValueVarianceName = new Label();
   Checkbox checkboxPause = new Checkbox();
   List listCoefficient = new List(4);
   Label labelErrorDivideBy = new Label();
   Label labelErrorUse = new Label();
   Button buttonStop = new Button();

   Checkbox radioButtonSEDivideByN = new Checkbox();
   CheckboxGroup GroupDivideBy = new CheckboxGroup();
   Checkbox radioButtonSEDivideByNMinusTwo = new Checkbox();
   Checkbox radioButtonSEUseActuals = new Checkbox();
   CheckboxGroup GroupMean = new CheckboxGroup();
   Checkbox radioButtonSEUseEstimates = new Checkbox();
   Checkbox radioButtonEstConstant = new Checkbox();
   CheckboxGroup GroupHistogramType = new CheckboxGroup();

   Checkbox radioButtonEstCoefficient = new Checkbox();
   Label labelSumSqrXDevAndSSE = new Label();
   Checkbox radioButtonError = new Checkbox();
   List listError = new List(4);
   Canvas canvasGraph = new Canvas();
   Label labelExtra1 = new Label();
   List listExtra1 = new List(4);
   Label labelExtra2 = new Label();
   List listExtra2 = new List(4);
   List listExtra0 = new List(4);
   Label labelExtra0 = new Label();
   Checkbox checkboxRandomX = new Checkbox();
   Choice choiceEstimationProc = new Choice();
   Label labelProportion = new Label();
   Label labelProportionName = new Label();

   String strProblemsFileName;
   int[] iListConstants, iListVarErrors, iListSamples, iListSamplesAutocorrelation,
      iListSamplesMeasurement, iListXMinima, iListXMaxima;
   String[] strListCoefficients, strListFromCoef, strListToCoef, strListRho,
      strListHeter, strListCoefXAndError;
   int[] iListXMeasErrVar;
   int[] iCounts;
   /**
    * Width of one histogram bar in pixels; firstScreen passes it to the histogram, which returns
    * the bar-count array, so changing it changes the number of bars.
    */
   int iPixelsPerBar = 3;

   /**
    * Lab variant read from the lab specs; the code branches on 0 to 5, where 0 and 5 get the
    * From/To range and estimation choice, 1 rho, 2 heteroskedasticity, 3 correlated x and error,
    * and 4 measurement error.
    */
   int iOption;
   EconLabList elListConstants, elListCoefficients, elListVarErrors,
      elListSamples, elListFrom, elListTo, elListExtra0, elListExtra1,
      elListExtra2;
   EconLabProblems ep;
   CanvasGraphHistogram hist;
   CanvasGraphXY graph;
   Econ55RegressionCalculate threadCal;

   /**
    * Which quantity the histogram collects: 0 for error terms, 1 for the constant estimate, 2 for
    * the coefficient estimate; derived from the radio buttons in setLabelsAndButtons.
    */
   int iEstimateType = 0;
   boolean bNoErrorTermOption = false;
   /**
    * Set from the sign of problem spec 9 (negative means true); controls whether the
    * variance-estimate labels and SSR/SSE readouts appear.
    */
   boolean bVarianceEstimates = false;

   /**
    * The frame stays hidden and has no problem reader yet; the reader and graphs are created in
    * addNotify once the window gets its native peer.
    */
   public Econ55RegressionFrame() {
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try {
         // Any failure while building components is printed, and construction still goes on to set
         // the labels.
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
      // At this point iOption is still 0, so this call only sets component visibility and default
      // header texts.
      setLabelsAndButtons();
   }

   /**
    * Uses absolute positioning on a 620 by 460 frame, so every component needs explicit bounds.
    * Fields declared further down the class are already initialized here, because instance field
    * initializers run before any constructor body.
    */
   void jbInit() {
      this.setLayout(null);
      this.setSize(new Dimension(620, 460));
      this.setVisible(false);
      // Several bounds here are set again further down; the later call is the one that takes
      // effect.
      labelRepetitionHeader.setBounds(new Rectangle(1, 243, 144, 24));
      labelRepetitionHeader.setText("Repetition");
      labelSumSqrXDevAndSSE.setAlignment(Label.LEFT);
      labelProportionName.setVisible(false);
      checkboxErrorTerm.setBounds(new Rectangle(82, 76, 86, 24));
      checkboxErrorTerm.addItemListener(new Econ55RegressionFrame_checkboxErrorTerm_itemAdapter(this));
      checkboxErrorTerm.setLabel("Err Term");
      checkboxErrorTerm.setState(true);
      radioButtonSEUseActuals.addItemListener(new Econ55RegressionFrame_radioButtonSEUseActuals_itemAdapter(this));
      radioButtonSEUseEstimates.addItemListener(new Econ55RegressionFrame_radioButtonSEUseEstimates_itemAdapter(this));
      labelSSR.setBounds(new Rectangle( -1, 336, 162, 27));
      labelSSR.setAlignment(Label.LEFT);
      labelSSR.setText("SSR");
      labelVarianceHeader.setText("Error Var Est");
      labelVarianceHeader.setAlignment(Label.LEFT);
      labelVarianceHeader.setBounds(new Rectangle(0, 394, 162, 21));
      labelVarianceMeanName.setBounds(new Rectangle(7, 409, 50, 23));
      labelVarianceMeanName.setAlignment(Label.RIGHT);
      labelVarianceMeanName.setText("Mean");
      labelVarianceMean.setBounds(new Rectangle(61, 412, 60, 19));
      checkboxRandomX.addItemListener(new Econ55RegressionFrame_checkboxRandomX_itemAdapter(this));
      labelErrorUse.setBounds(new Rectangle(0, 358, 60, 20));
      labelErrorDivideBy.setBounds(new Rectangle(0, 377, 60, 21));
      radioButtonSEDivideByN.setBounds(new Rectangle(72, 378, 42, 21));
      radioButtonSEDivideByNMinusTwo.setBounds(new Rectangle(120, 375, 47, 25));
      radioButtonSEUseActuals.setBounds(new Rectangle(72, 356, 36, 26));
      radioButtonSEUseEstimates.setBounds(new Rectangle(120, 358, 48, 25));
      checkboxXMeasErr.setLabel("X Meas Err");
      checkboxXMeasErr.setBounds(new Rectangle(68, 318, 94, 20));
      checkboxXMeasErr.addItemListener(new Econ55RegressionFrame_checkboxXMeasErr_itemAdapter(this));
      checkboxYMeasErr.setLabel("Y Meas Err");
      checkboxYMeasErr.setBounds(new Rectangle(68, 394, 94, 20));
      checkboxYMeasErr.addItemListener(new Econ55RegressionFrame_checkboxYMeasErr_itemAdapter(this));
      listCoefficient.setBounds(new Rectangle(10, 122, 60, 60));
      listFrom.setBounds(new Rectangle(0, 337, 55, 69));
      listTo.setBounds(new Rectangle(72, 338, 66, 69));
      labelFrom.setAlignment(Label.CENTER);
      labelFrom.setText("From");
      labelFrom.setBounds(new Rectangle(0, 313, 55, 24));
      labelTo.setAlignment(Label.CENTER);
      labelTo.setText("To");
      labelTo.setBounds(new Rectangle(72, 315, 66, 24));
      listExtra2.setBounds(new Rectangle(168, 378, 48, 52));
      this.add(listConstant);
      listConstant.setBounds(12, 24, 60, 60);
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
      labelSample.setText("Sample Size");
      labelSample.setAlignment(Label.CENTER);
      this.add(labelSample);
      labelSample.setBounds(96, 96, 72, 24);
      this.add(listSampleSize);
      listSampleSize.setBounds(108, 120, 48, 84);
      buttonStartContinue.setLabel("Start");
      this.add(buttonStartContinue);
      buttonStartContinue.setBackground(Color.lightGray);
      buttonStartContinue.setBounds(0, 216, 60, 24);
      canvasHist.setBounds(new Rectangle(176, 4, 432, 239));
      labelValueMean.setBounds(new Rectangle(60, 281, 60, 24));
      labelValueVariance.setBounds(new Rectangle(60, 298, 60, 21));
      labelValueHeader.setText("Coef Est");
      labelValueHeader.setBounds(new Rectangle(0, 263, 160, 24));
      labelValueMeanName.setText("Mean");
      labelValueMeanName.setAlignment(Label.RIGHT);
      labelValueMeanName.setBounds(new Rectangle(5, 281, 50, 22));
      labelValueVarianceName.setText("Var");
      labelValueVarianceName.setAlignment(Label.RIGHT);
      labelValueVarianceName.setBounds(new Rectangle(5, 298, 50, 21));
      checkboxPause.setState(true);
      checkboxPause.setLabel("Pause");
      this.add(checkboxPause);
      checkboxPause.setBounds(108, 216, 60, 24);
      listCoefficient.setBounds(new Rectangle(12, 120, 60, 60));
      labelErrorDivideBy.setText("Divide by");
      labelErrorDivideBy.setAlignment(Label.RIGHT);
      this.add(labelErrorDivideBy);
      labelErrorUse.setText("Use");
      labelErrorUse.setAlignment(Label.RIGHT);
      this.add(labelErrorUse);
      buttonStop.setLabel("Stop");
      this.add(buttonStop);
      buttonStop.setBackground(Color.lightGray);
      buttonStop.setBounds(66, 216, 36, 24);
      buttonStop.setVisible(false);
      radioButtonSEDivideByN.setCheckboxGroup(GroupDivideBy);
      radioButtonSEDivideByN.setState(true);
      radioButtonSEDivideByN.setLabel("T");
      this.add(radioButtonSEDivideByN);
      radioButtonSEDivideByNMinusTwo.setCheckboxGroup(GroupDivideBy);
      radioButtonSEDivideByNMinusTwo.setLabel("T-2");
      this.add(radioButtonSEDivideByNMinusTwo);
      radioButtonSEUseActuals.setCheckboxGroup(GroupMean);
      radioButtonSEUseActuals.setState(true);
      radioButtonSEUseActuals.setLabel("Err");
      this.add(radioButtonSEUseActuals);
      radioButtonSEUseEstimates.setCheckboxGroup(GroupMean);
      radioButtonSEUseEstimates.setLabel("Res");
      this.add(radioButtonSEUseEstimates);
      radioButtonEstConstant.setCheckboxGroup(GroupHistogramType);
      radioButtonEstConstant.setLabel("Act Const");
      radioButtonEstConstant.setBounds(new Rectangle( -1, 1, 84, 24));
      radioButtonEstCoefficient.setCheckboxGroup(GroupHistogramType);
      radioButtonEstCoefficient.setState(true);
      radioButtonEstCoefficient.setLabel("Act Coef");
      this.add(radioButtonEstCoefficient);
      radioButtonEstCoefficient.setBounds(0, 96, 84, 24);
      labelSumSqrXDevAndSSE.setText("SSE");
      labelSumSqrXDevAndSSE.setBounds(new Rectangle( -1, 318, 160, 25));
      radioButtonError.setCheckboxGroup(GroupHistogramType);
      radioButtonError.setLabel("Act Err Var");
      this.add(radioButtonError);
      radioButtonError.setBounds(84, 0, 84, 24);
      this.add(listError);
      listError.setBounds(new Rectangle(96, 24, 60, 57));
      canvasGraph.setBounds(new Rectangle(224, 272, 384, 158));
      labelExtra1.setText("X Min");
      labelExtra1.setAlignment(Label.CENTER);
      this.add(labelExtra1);
      labelExtra1.setBounds(new Rectangle(156, 276, 66, 24));
      this.add(listExtra1);
      listExtra1.setBounds(168, 300, 48, 54);
      labelExtra2.setText("X Max");
      labelExtra2.setAlignment(Label.CENTER);
      this.add(labelExtra2);
      labelExtra2.setBounds(new Rectangle(156, 354, 68, 24));
      this.add(listExtra2);
      listExtra2.setBounds(168, 378, 48, 54);
      this.add(listExtra0);
      listExtra0.setBounds(168, 300, 48, 132);
      labelExtra0.setText("Extra");
      labelExtra0.setAlignment(Label.CENTER);
      this.add(labelExtra0);
      labelExtra0.setBounds(168, 276, 47, 27);
      checkboxRandomX.setLabel("Random x's");
      this.add(checkboxRandomX);
      checkboxRandomX.setBounds(12, 192, 84, 24);
      checkboxRandomX.setVisible(false);
      choiceEstimationProc.addItem("OLS");
      this.add(choiceEstimationProc);
      choiceEstimationProc.setBounds(12, 192, 89, 25);
      choiceEstimationProc.setVisible(false);
      this.add(labelProportion);
      labelProportion.setForeground(Color.red);
      labelProportion.setBounds(120, 408, 38, 27);
      labelProportion.setVisible(false);
      labelProportionName.setText("From-To Percent");
      labelProportionName.setAlignment(Label.RIGHT);
      this.add(labelProportionName);
      labelProportionName.setForeground(Color.red);
      labelProportionName.setBounds(0, 408, 108, 28);
      this.add(checkboxErrorTerm, null);
      this.add(canvasHist);
      this.add(labelSumSqrXDevAndSSE);
      this.add(labelRepetitionHeader, null);
      this.add(labelValueHeader);
      this.add(labelSSR, null);
      this.add(labelValueVariance);
      this.add(labelValueMeanName);
      this.add(labelValueMean);
      this.add(labelValueVarianceName);
      this.add(labelVarianceHeader, null);
      this.add(labelVarianceMeanName, null);
      this.add(labelVarianceMean, null);
      this.add(radioButtonEstConstant);
      this.add(checkboxXMeasErr);
      this.add(checkboxYMeasErr);
      this.add(listCoefficient);
      this.add(canvasGraph);
      this.add(listTo);
      this.add(labelTo);
      this.add(listFrom);
      this.add(labelFrom);
      // Each listener adapter holds this frame and forwards the event to the matching handler
      // method here.
      buttonPrevious.addActionListener(new Econ55RegressionFrame_SymAction_buttonPrevious(this));
      buttonNext.addActionListener(new Econ55RegressionFrame_SymAction_buttonNext(this));
      buttonQuit.addActionListener(new Econ55RegressionFrame_SymAction_buttonQuit(this));
      buttonStartContinue.addActionListener(new Econ55RegressionFrame_SymAction_buttonStartContinue(this));
      radioButtonEstConstant.addItemListener(new Econ55RegressionFrame_SymItem_radioButtonEstConstant(this));
      radioButtonEstCoefficient.addItemListener(new Econ55RegressionFrame_SymItem_radioButtonEstCoefficient(this));
      buttonStop.addActionListener(new Econ55RegressionFrame_SymAction_buttonStop(this));
      radioButtonError.addItemListener(new Econ55RegressionFrame_SymItem_radioButtonError(this));
      this.addWindowListener(new Econ55RegressionFrame_SymWindow_Econ55RegressionFrame(this));
      choiceEstimationProc.addItemListener(new Econ55RegressionFrame_SymItem_choiceEstimationProc(this));
   }

   /**
    * The file name must be stored before setVisible, because showing the frame creates its peer
    * and triggers addNotify, which opens the problems file by this name.
    */
   public Econ55RegressionFrame(String strProblemsFileName) {
      this();
      this.strProblemsFileName = strProblemsFileName;
      this.setVisible(true);
   }

   /**
    * Guards addNotify so that resizing, centering and building the problem reader happen only
    * once, even if the peer is recreated.
    */
   boolean bResized = false;

   /**
    * One-time setup: fit the frame to its insets, center it, then create the reader on the shared
    * graph canvas, then the histogram and XY graph. firstScreen runs last because it needs all
    * three.
    */
   public void addNotify() {
      super.addNotify();
      if (!bResized) {
         bResized = true;
         WindowUtility.resizeForInsets(this);
         WindowUtility.center(this);
         ep = new EconLabProblems(this, canvasGraph, strProblemsFileName);
         hist = new CanvasGraphHistogram(canvasHist, 1, 1);
         if (iOption != 1) {
            graph = new CanvasGraphXY(canvasGraph, true, true);
         }
         else {
            graph = new CanvasGraphXY(canvasGraph, false, true);
         }
         firstScreen();
      }
   }

   TextWrapCanvas canvasWrap = new TextWrapCanvas();
   Label labelRepetitionHeader = new Label();
   Checkbox checkboxErrorTerm = new Checkbox();
   Label labelSSR = new Label();
   Label labelVarianceHeader = new Label();
   Label labelVarianceMeanName = new Label();
   Label labelVarianceMean = new Label();
   Checkbox checkboxXMeasErr = new Checkbox();
   Checkbox checkboxYMeasErr = new Checkbox();
   List listFrom = new List(4);
   List listTo = new List(4);
   Label labelFrom = new Label();
   Label labelTo = new Label();

   /**
    * The calculation thread is stopped before the window is disposed so that it no longer writes
    * to this frame's labels.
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
    * Builds the control lists from the lab specs and then shows or hides components for the
    * current iOption. The method ends by loading the first problem, so every list wrapper it
    * creates must exist before newProblem reads problem defaults into them.
    */
   private void firstScreen() {
      getLabSpecs();
      checkboxErrorTerm.setVisible(false);
      elListConstants = new EconLabList(listConstant, iListConstants);
      elListCoefficients = new EconLabList(listCoefficient, strListCoefficients);
      elListVarErrors = new EconLabList(listError, iListVarErrors);
      // Sample-size choices differ by lab: option 1 uses the autocorrelation list, option 4 the
      // measurement-error list, and all others the general list.
      if (iOption == 1) {
         elListSamples = new EconLabList(listSampleSize,
                                         iListSamplesAutocorrelation);
      }
      else if (iOption == 4) {
         elListSamples = new EconLabList(listSampleSize,
                                         iListSamplesMeasurement);
      }
      else {
         elListSamples = new EconLabList(listSampleSize, iListSamples);
      }
      elListExtra1 = new EconLabList(listExtra1, iListXMinima);
      elListExtra2 = new EconLabList(listExtra2, iListXMaxima);
      // iCounts is the per-bar counter array shared with the calculation thread; its length is the
      // bar count used for histogram scaling in startSimulation.
      iCounts = hist.setPixelsPerBar(iPixelsPerBar); // or else change iCounts if change pixels per bar
      checkboxXMeasErr.setVisible(false);
      checkboxYMeasErr.setVisible(false);
      // Options 0 and 5 add two more estimation choices to the menu and show the red From/To range
      // lists. Every other option forces the coefficient histogram and disables the error-term
      // histogram.
      if (iOption == 0 || iOption == 5) {
         listExtra0.setVisible(false);
         labelExtra0.setVisible(false);
         choiceEstimationProc.add("Any Two");
         choiceEstimationProc.addItem("Min-Max");
         choiceEstimationProc.setVisible(true);

         labelFrom.setForeground(Color.red);
         labelTo.setForeground(Color.red);
         listFrom.setForeground(Color.red);
         listTo.setForeground(Color.red);

         elListFrom = new EconLabList(listFrom, strListFromCoef);
         elListTo = new EconLabList(listTo, strListToCoef);
      }
      else {
         radioButtonEstCoefficient.setState(true);
         radioButtonError.setEnabled(false);
         labelExtra1.setVisible(false);
         labelExtra2.setVisible(false);
         listExtra1.setVisible(false);
         listExtra2.setVisible(false);

         labelFrom.setVisible(false);
         listFrom.setVisible(false);
         labelTo.setVisible(false);
         listTo.setVisible(false);

         if (iOption == 1) {
            labelExtra0.setText("Rho");
            elListExtra0 = new EconLabList(listExtra0, strListRho);

            choiceEstimationProc.add("GLS");
            choiceEstimationProc.setVisible(true);
            checkboxErrorTerm.setLabel("1st Obs GLS");
            checkboxErrorTerm.setVisible(false);
         }
         else if (iOption == 2) {
            labelExtra0.setText("Heter");
            elListExtra0 = new EconLabList(listExtra0, strListHeter);
            choiceEstimationProc.add("GLS");
            choiceEstimationProc.setVisible(true);
         }
         else if (iOption == 3) {
            // The random-x state is switched on and the checkbox then hidden, so option 3 always
            // simulates with random x values that the user cannot turn off.
            checkboxRandomX.setVisible(true);
            checkboxRandomX.setState(true);
            checkboxRandomX.setVisible(false);
            labelExtra0.setVisible(true);
            labelExtra0.setText("Corr X&E");
            elListExtra0 = new EconLabList(listExtra0, strListCoefXAndError);
            elListExtra0.setVisible(true);
            // Option 3 starts with the sample-size list at entry 10 instead of the first entry;
            // problem defaults from newProblem may change this.
            elListSamples.selectItem(10);
         }
         else if (iOption == 4) {
            listExtra0.setVisible(false);
            labelExtra0.setVisible(false);
            // Both measurement-error lists are filled from the same variance array, and they stay
            // hidden until their checkbox is ticked.
            elListExtra1 = new EconLabList(listExtra1, iListXMeasErrVar);
            elListExtra2 = new EconLabList(listExtra2, iListXMeasErrVar);
            labelExtra1.setText("X MErr Var");
            labelExtra2.setText("Y MErr Var");
            labelExtra1.setVisible(false);
            listExtra1.setVisible(false);
            labelExtra2.setVisible(false);
            listExtra2.setVisible(false);
            checkboxXMeasErr.setVisible(true);
            checkboxYMeasErr.setVisible(true);
         }
      }
      newProblem();
   }

   /**
    * Reads the lab header in a fixed sequence: title, option code, then fifteen arrays. The
    * sequence must match the file layout exactly. If any read fails, the fields not yet reached
    * stay as they were.
    */
   private void getLabSpecs() {
      try {
         // Underscores in the stored title become spaces before it is shown as the window title.
         setTitle(ep.getLabSpecsString().replace('_', ' '));
         iOption = ep.getLabSpecsInteger();
         iListConstants = ep.getLabSpecsIntegerArray(4);
         strListCoefficients = ep.getLabSpecsStringArray(4);
         iListVarErrors = ep.getLabSpecsIntegerArray(4);
         iListSamples = ep.getLabSpecsIntegerArray(4);
         iListSamplesAutocorrelation = ep.getLabSpecsIntegerArray(4);
         iListSamplesMeasurement = ep.getLabSpecsIntegerArray(4);
         iListXMinima = ep.getLabSpecsIntegerArray(4);
         iListXMaxima = ep.getLabSpecsIntegerArray(4);

         strListFromCoef = ep.getLabSpecsStringArray(4);
         strListToCoef = ep.getLabSpecsStringArray(4);
         strListRho = ep.getLabSpecsStringArray(4);
         strListHeter = ep.getLabSpecsStringArray(4);
         strListCoefXAndError = ep.getLabSpecsStringArray(4);
         iListXMeasErrVar = ep.getLabSpecsIntegerArray(4);
      }
      catch(Exception ex) {
      }
   }

   /**
    * The problem text and the XY graph use the same canvas, so exactly one of them is shown at a
    * time.
    */
   private void setVisibleGraph(boolean b) {
      ep.setVisible(!b);
      graph.setVisible(b);
   }

   /**
    * Derives iEstimateType from the histogram radio buttons and then shows or hides the estimate
    * and variance readouts. It also clears their values, so it must run before a new simulation
    * writes results.
    */
   protected void setLabelsAndButtons() {
      if (radioButtonError.getState()) {
         iEstimateType = 0;
      }
      else if (radioButtonEstConstant.getState()) {
         iEstimateType = 1;
      }
      else {
         iEstimateType = 2;
      }
      // Only options 0 and 5 allow the error-term histogram.
      radioButtonError.setEnabled(iOption == 0 || iOption == 5);
      clearHeaders();
      labelValueHeader.setVisible(true);
      labelValueMeanName.setVisible(true);
      labelValueMean.setVisible(true);
      labelValueVarianceName.setVisible(true);
      labelVarianceMeanName.setVisible(bVarianceEstimates);
      labelVarianceMean.setVisible(bVarianceEstimates);
      // The error-variance controls (use errors or residuals, divide by T or T-2) apply only to
      // the error histogram with variance estimates on. For example, a coefficient histogram with
      // variance estimates on shows SSR and "Sum Sqr XDev" but no divisor choices.
      boolean bErrorVarianceSpecs = (iEstimateType == 0)
         && bVarianceEstimates;
      labelErrorDivideBy.setVisible(bErrorVarianceSpecs);
      labelErrorUse.setVisible(bErrorVarianceSpecs);
      radioButtonSEDivideByN.setVisible(bErrorVarianceSpecs);
      radioButtonSEDivideByNMinusTwo.setVisible(bErrorVarianceSpecs);
      radioButtonSEUseActuals.setVisible(bErrorVarianceSpecs);
      radioButtonSEUseEstimates.setVisible(bErrorVarianceSpecs);
      labelVarianceHeader.setVisible(bVarianceEstimates);
      labelSSR.setVisible(bVarianceEstimates);
      labelSumSqrXDevAndSSE.setVisible(bVarianceEstimates);
      if (bVarianceEstimates) {
         labelSSR.setText("SSR");
         if (bErrorVarianceSpecs) {
            labelSumSqrXDevAndSSE.setText("SSE");
         }
         else {
            labelSumSqrXDevAndSSE.setText("Sum Sqr XDev");
         }
      }
      labelValueMean.setText("");
      labelValueVariance.setText("");
      labelVarianceMean.setText("");
      // In option 0 the From/To range only belongs with the coefficient histogram, so the range
      // controls are hidden for the other two types. Showing them is left to getProbSpecs.
      if (iOption == 0) {
         if (iEstimateType != 2) {
            labelFrom.setVisible(false);
            listFrom.setVisible(false);
            labelTo.setVisible(false);
            listTo.setVisible(false);
         }
      }
      else if (iOption == 1) {
         checkboxErrorTerm.setVisible(choiceEstimationProc.getSelectedIndex()
                                      == 1);
      }
   }

   /**
    * Sets the three header texts from iEstimateType. For the error histogram the sum label reads
    * "SSE"; for either estimate it reads "Sum Sqr XDev".
    */
   private void clearHeaders() {
      labelRepetitionHeader.setText("Repetition");
      String strEstValueHeader = "";
      String strEstVarHeader = "";
      String strSumSqrXDev = "";
      if (iEstimateType == 0) {
         strEstValueHeader = "Error Terms";
         strEstVarHeader = "Error Var Est";
         strSumSqrXDev = "SSE";
      }
      else if ( (iEstimateType == 1)) {
         strEstValueHeader = "Const Est";
         strEstVarHeader = "Const Dist Var Est";
         strSumSqrXDev = "Sum Sqr XDev";
      }
      else {
         strEstValueHeader = "Coef Est";
         strEstVarHeader = "Coef Dist Var Est";
         strSumSqrXDev = "Sum Sqr XDev";
      }
      labelValueHeader.setText(strEstValueHeader);
      labelVarianceHeader.setText(strEstVarHeader);
      labelSumSqrXDevAndSSE.setText(strSumSqrXDev);
   }

   /**
    * Refreshes the labels after an estimation-procedure change, but only for options 0 and 1 and
    * only when the menu has a selection (getSelectedIndex returns -1 when it has none).
    */
   protected void setLabelsForEstimationProc() {
      if ( (iOption != 0) && (iOption != 1)) {
         return;
      }
      int iProc = choiceEstimationProc.getSelectedIndex();
      if (iProc < 0) {
         return;
      }
      setLabelsAndButtons();
   }

   /**
    * Locks or unlocks every parameter control together, so the values handed to a running thread
    * cannot change under it. The pause checkbox and buttons are handled by the callers.
    */
   private void setEnableds(boolean b) {
      listError.setEnabled(b);
      listConstant.setEnabled(b);
      listCoefficient.setEnabled(b);
      listSampleSize.setEnabled(b);
      listExtra0.setEnabled(b);
      listExtra1.setEnabled(b);
      listExtra2.setEnabled(b);
      checkboxRandomX.setEnabled(b);
      radioButtonEstConstant.setEnabled(b);
      radioButtonEstCoefficient.setEnabled(b);
      choiceEstimationProc.setEnabled(b);
      checkboxErrorTerm.setEnabled(b);
   }

   /**
    * While the graph is showing, the first press only brings back the current problem text; a
    * second press then moves to the previous problem.
    */
   protected void previousProblemAndNewProblem() {
      if (!graph.isVisible()) {
         ep.previousProblem();
         newProblem();
      }
      else {
         ep.refreshProblem();
         setVisibleGraph(false);
      }
   }

   protected void nextProblemAndNewProblem() {
      if (!graph.isVisible()) {
         ep.nextProblem();
         newProblem();
      }
      else {
         ep.refreshProblem();
         setVisibleGraph(false);
      }
   }

   /**
    * The graph is hidden first so that the reader can show the new problem. Labels are reset and
    * any running simulation is stopped only when the problem defaults were read.
    */
   private void newProblem() {
      setVisibleGraph(false);
      getProbSpecs();
      if (bProbSpecsRead) {
         setLabelsAndButtons();
         stopSimulation();
      }
   }

   /**
    * Records whether the last getProbSpecs call decoded a full set of problem defaults; newProblem
    * resets the controls only when it is true.
    */
   boolean bProbSpecsRead = false;

   /**
    * Decodes ten integers of problem defaults into control states. Index 0 is the sample entry,
    * index 1 is -1 for pause, index 2 is the histogram type, indexes 3 to 5 are the error
    * variance, constant and coefficient, and indexes 6 to 7 are the x range. Indexes 8 and 9 are
    * packed flags.
    */
   private void getProbSpecs() {
      try {
         int[] iProbSpecsArray = ep.getProbSpecsIntegerArray(10);
         elListSamples.selectItem(iProbSpecsArray[ 0]);
         checkboxPause.setState(iProbSpecsArray[ 1] == -1);
         if (iProbSpecsArray[ 2] == 0) {
            radioButtonError.setState(true);
         }
         else if (iProbSpecsArray[ 2] == 1) {
            radioButtonEstConstant.setState(true);
         }
         else {
            radioButtonEstCoefficient.setState(true);
         }
         elListVarErrors.selectItem(iProbSpecsArray[ 3]);
         elListConstants.selectItem(iProbSpecsArray[ 4]);
         // The coefficient list holds strings, so its default is chosen by numeric value instead
         // of by position.
         elListCoefficients.selectDouble(iProbSpecsArray[ 5]);
         choiceEstimationProc.select(0);
         elListExtra1.selectDefaultItem();
         elListExtra2.selectDefaultItem();
         // The x-range defaults apply only in option 0 while the extra lists still carry their X
         // Min/X Max meaning; option 4 relabels them.
         if ( (iOption == 0) && (labelExtra1.getText().equals("X Min"))) {
            elListExtra1.selectItem(iProbSpecsArray[ 6]);
            elListExtra2.selectItem(iProbSpecsArray[ 7]);
         }
         // Java's remainder keeps the sign of the dividend. For example, spec -13 gives -3: the
         // checkbox is visible (nonzero) and ticked (at most 0), and 13/10 = 1 hides the error
         // list. Spec 5 shows the checkbox unticked. Spec 0 hides the checkbox but leaves it
         // ticked, with the error list shown.
         int iErrCheckbox = iProbSpecsArray[ 8] % 10;
         checkboxErrorTerm.setVisible(iErrCheckbox != 0);
         checkboxErrorTerm.setState(iErrCheckbox <= 0);
         int iErrList = Math.abs(iProbSpecsArray[ 8]) / 10;
         listError.setVisible( (iErrList == 0) && checkboxErrorTerm.getState());
         radioButtonError.setVisible( (iErrList == 0) &&
                                     checkboxErrorTerm.getState());
         // Spec 9 has three cases: negative turns on variance estimates, positive shows the
         // From/To range and the red percent readout, and zero shows neither.
         bVarianceEstimates = (iProbSpecsArray[ 9] < 0);
         boolean bFromTo = (iProbSpecsArray[ 9] > 0);
         labelFrom.setVisible(bFromTo);
         listFrom.setVisible(bFromTo);
         labelTo.setVisible(bFromTo);
         listTo.setVisible(bFromTo);
         labelProportionName.setVisible(bFromTo);
         labelProportion.setVisible(bFromTo);
         labelProportion.setText("");
         bProbSpecsRead = true;
      }
      catch(Exception e) {
         bProbSpecsRead = false;
      }
   }

   /**
    * In option 0 the error radio button and list follow the checkbox, and whichever way it is
    * switched, a selected error-term histogram falls back to the coefficient histogram.
    */
   void checkboxErrorTerm_itemStateChanged(ItemEvent e) {
      if (iOption == 0) {
         radioButtonError.setVisible(checkboxErrorTerm.getState());
         listError.setVisible(checkboxErrorTerm.getState());
         if (radioButtonError.getState()) {
            radioButtonEstCoefficient.setState(true);
            setLabelsAndButtons();
         }
      }
   }

   /**
    * Switching between actual errors and residuals only needs the labels refreshed; the choice
    * itself is read when the simulation starts.
    */
   void radioButtonSEUseActuals_itemStateChanged(ItemEvent e) {
      setLabelsAndButtons();
   }

   void radioButtonSEUseEstimates_itemStateChanged(ItemEvent e) {
      setLabelsAndButtons();
   }

   /**
    * Handles both Start and Continue. The divisor and error-source choices are captured before the
    * labels are refreshed. If a thread already exists, it is resumed and no new parameters are
    * read. Otherwise the controls are locked, the model and histogram scale are computed, and a
    * new thread is started.
    */
   protected void startSimulation() {
      boolean bUseActualMean = radioButtonSEUseActuals.getState();
      boolean bDivideByN = radioButtonSEDivideByN.getState();
      clearHeaders();
      setLabelsAndButtons();
      boolean bPause = checkboxPause.getState();
      // When pausing is on, the graph replaces the problem text so each paused sample can be
      // shown.
      setVisibleGraph(bPause);
      if (!bPause) {
         labelSSR.setVisible(false);
         labelSumSqrXDevAndSSE.setVisible(false);
      }
      // Continue path: without pausing, the Start button is hidden and the pause checkbox locked,
      // so the run can end only through Stop.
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
      }
      else {
         buttonStartContinue.setVisible(false);
      }
      double dConstantActual = elListConstants.getDouble();
      double dCoefficientActual = elListCoefficients.getDouble();
      // The list holds error variances, so the true error standard deviation is their square root;
      // for example, 4 gives 2.
      double dSEActual = Math.sqrt(elListVarErrors.getDouble());
      int iSampleSize = elListSamples.getInteger();
      // Fallback x range from the first lab minimum and the second lab maximum, used when the
      // extra lists have been relabelled for measurement error.
      double dXMinimum = iListXMinima[0], dXMaximum = iListXMaxima[1];
      if (labelExtra1.getText().equals("X Min")) {
         dXMinimum = elListExtra1.getDouble();
         dXMaximum = elListExtra2.getDouble();
      }
      double dXFrom = 0, dXTo = 0;
      if (labelFrom.isVisible()) {
         dXFrom = elListFrom.getDouble();
         dXTo = elListTo.getDouble();
         // A From or To entry that is not a number becomes an open bound, so the range runs to
         // minus or plus infinity.
         if (Double.isNaN(dXFrom)) {
            dXFrom = Double.NEGATIVE_INFINITY;
         }
         if (Double.isNaN(dXTo)) {
            dXTo = Double.POSITIVE_INFINITY;
         }
      }

      double dRho = 0, dHeterExpSE = 0, dXAndErrorBeta = 0, dXMeasErrSD = 0,
         dYMeasErrSD = 0;
      if (iOption == 0) {
         // With the error term switched off in option 0, the model is simulated with a zero error
         // standard deviation.
         if (!checkboxErrorTerm.getState()) {
            dSEActual = 0;
         }
      }
      else if (iOption == 1) {
         dRho = elListExtra0.getDouble();
      }
      else if (iOption == 2) {
         dHeterExpSE = elListExtra0.getDouble();
      }
      else if (iOption == 3) {
         // Option 3 turns the chosen x-error correlation r into a slope beta linking the error to
         // x. It spreads n evenly spaced midpoint x's over the range and computes their variance,
         // then uses beta² = r²σ²/((1-r²)·Var x). For example, min 0, max 10 and n 5 give x =
         // 1,3,5,7,9, mean 5 and variance 40/5 = 8. With σ 2 and r 0.5 this gives 0.25·4/(0.75·8)
         // ≈ 0.167, so beta ≈ 0.408.
         double dXInterval = (dXMaximum - dXMinimum) / iSampleSize;
         double dTemp = dXMinimum + .5 * dXInterval;
         double dXMean = .5 * (dXMaximum + dXMinimum), dSumSqrXDev = 0;
         for (int j = 0; j < iSampleSize; j++) {
            dSumSqrXDev += (dTemp - dXMean) * (dTemp - dXMean);
            dTemp += dXInterval;
         }
         double dXVariance = dSumSqrXDev / iSampleSize;
         double dXErrorCorrCoef = elListExtra0.getDouble();
         double dXErrorCorrCoefSqr = dXErrorCorrCoef * dXErrorCorrCoef;
         double dBetaErrorSqr = (dXErrorCorrCoefSqr * dSEActual * dSEActual) /
            ( (1 - dXErrorCorrCoefSqr) * dXVariance);
         dXAndErrorBeta = Math.sqrt(dBetaErrorSqr);
         // The square root loses the sign, so a negative correlation is restored by negating beta;
         // r of ±1 makes the denominator zero and beta infinite.
         if (dXErrorCorrCoef < 0) {
            dXAndErrorBeta = -dXAndErrorBeta;
         }
      }
      else if (iOption == 4) {
         // Measurement-error standard deviations stay zero unless their checkbox is ticked, in
         // which case they are the square roots of the selected variances.
         if (checkboxXMeasErr.getState()) {
            dXMeasErrSD = Math.sqrt(elListExtra1.getDouble());
         }
         if (checkboxYMeasErr.getState()) {
            dYMeasErrSD = Math.sqrt(elListExtra2.getDouble());
         }
      }
      int iTrialsPerPrint = 1000;
      double dHistMean = 0;
      hist.clearFooter();
      double dValuePerBar = 0;
      // The histogram spans the true value plus or minus three spread units, using the second
      // error variance and the lab's x range, so the axis stays fixed whatever is picked from the
      // lists.
      double dSDMaximum = Math.sqrt(iListVarErrors[1]);

      if (iEstimateType == 0) {
         dHistMean = 0;
         dSDMaximum = Math.sqrt(iListVarErrors[1]);
         labelValueVariance.setText("");
      }
      else {
         // For the estimate histograms the x spread is taken as 0.5 · first sample size · (mean -
         // min)². For example, x from 0 to 10 with sample size 20 gives mean 5 and 0.5·20·25 =
         // 250. Coefficient variance 4 then gives a spread of 4/250 = 0.016.
         double dXMean = .5 * (iListXMaxima[1] + iListXMinima[0]);
         double dXSumSqrDev = .5 * iListSamples[0] * (dXMean - iListXMinima[0]) *
            (dXMean - iListXMinima[0]);
         if (iEstimateType == 1) {
            dHistMean = dConstantActual;
            dSDMaximum = iListVarErrors[1] * dXMean / dXSumSqrDev;
         }
         else if (iEstimateType == 2) {
            dHistMean = dCoefficientActual;
            dSDMaximum = iListVarErrors[1] / dXSumSqrDev;
         }
      }
      double dAxisMin = dHistMean - 3 * dSDMaximum;
      double dAxisMax = dHistMean + 3 * dSDMaximum;
      // Bars are centred on dHistMean. For example, an error histogram with variance 4 spans -6 to
      // 6, and with 120 bars each bar is 0.1 wide.
      dValuePerBar = (dAxisMax - dAxisMin) / iCounts.length;
      AxisSpecs as = new AxisSpecs(dAxisMin, dAxisMax);
      double dTemp = as.getLabelMinimum();
      double iNumberOfLabels = as.getLabelTotalNumber();
      int iDecimals = as.getLabelDecimals();
      for (int i = 0; i < iNumberOfLabels; i++) {
         // Converts each axis label value to its bar, counting from the middle bar. With 120 bars
         // of width 0.1 around 0, the label 2 lands on bar 20 + 60 = 80.
         int iBar = (int) ( (dTemp - dHistMean) / dValuePerBar) +
            iCounts.length / 2;
         hist.setFooter(FormattedOutput.encode(dTemp, iDecimals),
                        iBar);
         dTemp += as.getLabelIncrement();
      }
      if (labelFrom.isVisible()) {
         // A From bound of minus infinity casts to the smallest int, and adding half the bar count
         // keeps it negative, so the red band starts before the first bar.
         int iFromBar = (int) ( (dXFrom - dHistMean) / dValuePerBar) +
            iCounts.length / 2;
         // Capped at the bar count first, so an open To bound does not overflow.
         int iToBar = (int) Math.min( (dXTo - dHistMean) / dValuePerBar, iCounts.length) +
            iCounts.length / 2;
         hist.setColorMiddle(iFromBar, iToBar, Color.red);
      }
      else {
         // Bar indexes of -1 mark that no bars are coloured red when there is no From/To range.
         hist.setColorMiddle( -1, -1, Color.red);
      }

      int iEstimationProc = choiceEstimationProc.getSelectedIndex();
      boolean bRandomXs = checkboxRandomX.getState();

     // The error-term checkbox doubles as the first-observation GLS flag in option 1.
     boolean bPraisWinsten = checkboxErrorTerm.getState();
    // Variance readouts stay visible when the checkbox is off. With it on, they appear only if the
    // problem asks for variance estimates and the lab is not option 1 with the second procedure.
    // For example, option 1 with GLS and the box ticked hides them.
    boolean bShowVarianceEstimates = bVarianceEstimates &&
    (!bPraisWinsten || (iOption != 1) || (iEstimationProc == 0));
    bShowVarianceEstimates = bShowVarianceEstimates || !bPraisWinsten;

    labelVarianceHeader.setVisible(bShowVarianceEstimates);
    labelVarianceMean.setVisible(bShowVarianceEstimates);
    labelVarianceMeanName.setVisible(bShowVarianceEstimates);

      // The thread receives the result labels and the shared bar counts, and updates them directly
      // while it runs.
      threadCal = new Econ55RegressionCalculate(graph, hist,
         iCounts, iTrialsPerPrint, dConstantActual,
         dCoefficientActual, dSEActual, iEstimationProc, dXMinimum,
         dXMaximum, dXMaximum, dXFrom, dXTo, iOption,
         dRho, dHeterExpSE, bRandomXs, dXAndErrorBeta,
         dXMeasErrSD, dYMeasErrSD, iSampleSize,
         dHistMean, dValuePerBar, iPixelsPerBar,
         bPause, iEstimateType, bUseActualMean, bDivideByN,
         bPraisWinsten, labelRepetitionHeader,
         labelValueHeader, labelValueMean, labelValueVariance,
         labelVarianceHeader, labelVarianceMean, labelSSR,
        labelSumSqrXDevAndSSE, labelProportion);

      threadCal.start();
   }

   /**
    * Restores the idle state whether or not a thread is running: controls unlocked, Start
    * relabelled and shown, Stop hidden and the problem text back on the canvas. Dropping the
    * reference makes the next Start build a new thread.
    */
   protected void stopSimulation() {
      setEnableds(true);
      checkboxPause.setEnabled(true);
      if (threadCal != null) {
         threadCal.stopThread();
      }
      threadCal = null;
      buttonStartContinue.setLabel("Start");
      buttonStartContinue.setVisible(true);
      buttonStop.setVisible(false);
      setVisibleGraph(false);
   }

   public void checkboxRandomX_itemStateChanged(ItemEvent e) {
  }

  /**
   * Shows the X measurement-error variance list only while its checkbox is ticked; startSimulation
   * reads the same checkbox to decide whether X gets measurement error.
   */
  public void checkboxXMeasErr_itemStateChanged(ItemEvent e) {
    boolean b = checkboxXMeasErr.getState();
    labelExtra1.setVisible(b);
    listExtra1.setVisible(b);
  }

  /**
   * Same as the X handler, for the Y measurement-error variance list.
   */
  public void checkboxYMeasErr_itemStateChanged(ItemEvent e) {
    boolean b = checkboxYMeasErr.getState();
    labelExtra2.setVisible(b);
    listExtra2.setVisible(b);

  }
}
