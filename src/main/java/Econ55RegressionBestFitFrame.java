/*
 * Runs an interactive lab window where a user enters x y pairs, then moves scrollbars for the
 * constant, the slope and the error variance to see how well the resulting line fits.
 * EconLabProblems supplies each problem's data and decides which controls appear. Pressing Go
 * parses the text, fits OLS (or the mean when only a constant is asked for) to set each
 * scrollbar's range and starting point, and switches to the analysis view. Every scrollbar move
 * then runs getValues, which reads the sliders, redraws the graph and rewrites the table. In OLS
 * mode the graph shows the points and line with a sum of squared residuals; in ML mode it shows a
 * normal density of the residuals with each observation's density and the likelihood. The Go
 * button's label doubles as the mode flag: "Go" means data entry, "New Data" means analysis.
 */
import fweconlab.EconLabProblems;
import fweconlab.EconLabScrollbar;

import telvilia.ConvertStringToArray;
import telvilia.FormattedOutput;
import telvilia.RegressionCalculateNoNA;
import telvilia.awt.AxisSpecs;
import telvilia.awt.CanvasGraphXY;
import telvilia.awt.TextWrapCanvas;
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
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

public class Econ55RegressionBestFitFrame extends Frame {
  Canvas canvasProblems = new Canvas();
  Button buttonPrevious = new Button();
  Button buttonNext = new Button();
  Button buttonQuit = new Button();
  Canvas canvasGraph = new Canvas();	
  String strFileName;
  /**
   * These wrap the raw scrollbars with a minimum, maximum, step and start given as strings, and
   * setupScrollbars builds them anew on each Go.
   */
  EconLabScrollbar elScrollbarConstant;
  EconLabScrollbar elScrollbarCoefficient;
  EconLabScrollbar elScrollbarErrorTermVar;
  EconLabProblems ep;
  CanvasGraphXY graph;
  /**
   * Peak height of the normal density at the smallest variance the slider allows; it fixes the top
   * of the ML graph so curves for different variances share one scale.
   */
  double dNormalDistFactorMax;
  /**
   * Copied from the checkboxes by setVisibles(boolean); bOLS is set to the opposite of bMaxLike.
   */
  boolean bConstantOnly;
  boolean bOLS;
  boolean bMaxLike;

  /**
   * Window-closing events reach this_windowClosing through the listener added in jbInit; an
   * exception while building the layout is printed and the frame is still centred.
   */
  public Econ55RegressionBestFitFrame() {
    super("Best Fitting Line and SSR");
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    WindowUtility.center(this);
  }

  /**
   * Uses no layout manager, so every component gets fixed pixel bounds; the input and output text
   * areas overlap, and setVisibles shows only one of them at a time. Fields declared later in the
   * class already exist here because field initializers run before a constructor body.
   */
  void jbInit() {
    setLayout(null);
    setSize(new Dimension(620, 460));
    addWindowListener(new Econ55RegressionBestFitFrame_SymWindow_Econ55RegressionBestFitFrame(this));
    setVisible(false);
    textAreaInput.setFont(new Font("SansSerif", Font.PLAIN, 12));
    textAreaInput.setText("");
    textAreaInput.setBounds(new Rectangle(185, 295, 100, 123));
    buttonPrevious.addActionListener(new Econ55RegressionBestFitFrame_SymAction_buttonPrevious(this));
    buttonNext.addActionListener(new Econ55RegressionBestFitFrame_SymAction_buttonNext(this));
    buttonQuit.addActionListener(new Econ55RegressionBestFitFrame_SymAction_buttonQuit(this));        
    scrollbarConstant.setBounds(new Rectangle(6, 29, 26, 142));
    scrollbarConstant.addAdjustmentListener(new Econ55RegressionBestFitFrame_scrollbarConstant_adjustmentAdapter(this));
    scrollbarCoefficient.setBounds(new Rectangle(54, 29, 26, 142));
    scrollbarCoefficient.addAdjustmentListener(new Econ55RegressionBestFitFrame_scrollbarCoefficient_adjustmentAdapter(this));
    buttonGo.setLabel("Go");
    buttonGo.setBounds(new Rectangle(3, 393, 81, 25));
    buttonGo.addActionListener(new Econ55RegressionBestFitFrame_buttonGo_actionAdapter(this));
    labelConstant.setAlignment(Label.CENTER);
    labelConstant.setText("Const");
    labelConstant.setBounds(new Rectangle(0, 4, 41, 23));
    labelCoefficient.setAlignment(Label.CENTER);
    labelCoefficient.setText("Coef");
    labelCoefficient.setBounds(new Rectangle(48, 4, 39, 23));
    labelConstantValue.setAlignment(Label.CENTER);
    labelConstantValue.setBounds(new Rectangle(-1, 177, 42, 23));
    labelCoefficientValue.setAlignment(Label.CENTER);
    labelCoefficientValue.setBounds(new Rectangle(48, 177, 37, 23));
    canvasProblems.setBounds(new Rectangle(3, 204, 176, 182));
    buttonPrevious.setLabel("Previous Problem");
    textAreaOutput.setFont(new Font("Monospaced", Font.PLAIN, 12));
    textAreaOutput.setBounds(new Rectangle(185, 273, 400, 146));
    labelInput.setAlignment(Label.CENTER);
    labelInput.setText("Data: x y");
    labelInput.setBounds(new Rectangle(185, 268, 99, 26));
    checkboxConstantOnly.setLabel("Constant Only");
    checkboxConstantOnly.setBounds(new Rectangle(85, 393, 98, 25));
    labelVarErr.setAlignment(Label.CENTER);
    labelVarErr.setText("Var[e]");
    labelVarErr.setBounds(new Rectangle(95, 4, 39, 23));
    scrollbarErrorTermVar.setBounds(new Rectangle(101, 29, 26, 142));
    scrollbarErrorTermVar.addAdjustmentListener(new Econ55RegressionBestFitFrame_scrollbarErrorTermVar_adjustmentAdapter(this));
    // Both procedure checkboxes share one group, so selecting one clears the other.
    checkboxOLS.setCheckboxGroup(checkboxGroupEstProc);
    checkboxOLS.setLabel("OLS");
    checkboxOLS.setState(true);
    checkboxOLS.setBounds(new Rectangle(139, 58, 44, 23));
    checkboxOLS.addItemListener(new Econ55RegressionBestFitFrame_checkboxOLS_itemAdapter(this));
    checkboxML.setCheckboxGroup(checkboxGroupEstProc);
    checkboxML.setLabel("ML");
    checkboxML.setBounds(new Rectangle(139, 95, 44, 23));
    checkboxML.addItemListener(new Econ55RegressionBestFitFrame_checkboxML_itemAdapter(this));
    labelErrorTermVarValue.setAlignment(Label.CENTER);
    labelErrorTermVarValue.setBounds(new Rectangle(97, 177, 37, 23));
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
    canvasGraph.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
    canvasGraph.setBounds(new Rectangle(185, 11, 400, 248));
    add(canvasGraph);
    add(labelConstant);
    add(textAreaOutput);
    add(canvasProblems);
    add(textAreaInput, null);
    add(labelInput);
    add(checkboxConstantOnly);
    add(buttonGo);
    add(scrollbarConstant);
    add(labelCoefficient);
    add(scrollbarCoefficient);
    add(labelVarErr);
    add(scrollbarErrorTermVar);
    add(checkboxOLS);
    add(checkboxML);
    add(labelConstantValue);
    add(labelCoefficientValue);
    add(labelErrorTermVarValue);
  }

  /**
   * strFileName must be set before setVisible(true), because showing the frame creates its peer
   * and calls addNotify, which hands the name to EconLabProblems.
   */
  public Econ55RegressionBestFitFrame(String strFileName) {
    this();
    this.strFileName = strFileName;
    setVisible(true);
  }

  /**
   * The fComponentsAdjusted flag limits the inset resize and the creation of the problem set and
   * graph to the first call; firstScreen needs both objects, so it must come after them.
   */
  public void addNotify(){
    getSize();
    super.addNotify();
    if (fComponentsAdjusted)
      return;
    // Adjust components according to the insets
    WindowUtility.resizeForInsets(this);
    WindowUtility.center(this);
    fComponentsAdjusted = true;
    ep = new EconLabProblems(this, canvasProblems, strFileName);
    graph = new CanvasGraphXY(canvasGraph,true,true);
    firstScreen();
  }

  boolean fComponentsAdjusted = false;

  TextWrapCanvas canvasWrap = new TextWrapCanvas();
  CheckboxGroup checkboxReplacementGroup = new CheckboxGroup();
  TextArea textAreaInput = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY );
  Scrollbar scrollbarConstant = new Scrollbar();
  Scrollbar scrollbarCoefficient = new Scrollbar();
  double[] dYs;
  double[][] dXs;

  /**
   * Hides and releases the window; both Quit and window closing end here.
   */
  protected void exitFrame() {
    setVisible(false);
    dispose();
  }

  /**
   * setVisibles(false) uses graph, so this runs only after addNotify has created it; the screen
   * starts in data-entry mode.
   */
  private void firstScreen() {
    getLabSpecs();
    newProblem();
    setVisibles( false );
  }

  /**
   * The window title comes from the lab spec, with underscores shown as spaces.
   */
  private void getLabSpecs() {
    setTitle( ep.getLabSpecsString().replace( '_', ' ' ) );
  }

  private void newProblem() {
    getProbSpecs();
    calculateAndDisplay();
  }

  /**
   * Reads the problem's specs in a fixed order: procedure code, Go button flag, editable flag,
   * constant-only flag, then the data string, so reordering the reads would misassign them. An
   * exception ends the reading silently and leaves the later controls as they were.
   */
  private void getProbSpecs() {
    try {
      // Ones digit selects the default procedure; the higher digits set which checkboxes are shown
      int iProcedureSpecs = ep.getProbSpecsInteger();
      // Example: 110 gives default 0, so OLS is selected, and visible code 11, so both boxes show;
      // 10 selects OLS and shows only it, since 1 / 10 is 0.
      int iProcedureDefault = iProcedureSpecs % 10;
      checkboxOLS.setState( iProcedureDefault == 0 );
      checkboxML.setState( iProcedureDefault == 1 );
      int iProcedureVisible = iProcedureSpecs / 10;
      checkboxOLS.setVisible( iProcedureVisible % 10 == 1 );
      checkboxML.setVisible( iProcedureVisible / 10 == 1 );
	    int iGoButton = ep.getProbSpecsInteger(); 
	    buttonGo.setVisible( iGoButton != 0 );
      textAreaOutput.setVisible( false );
      textAreaInput.setVisible( true );
	    buttonGo.setLabel("Go");
	    int iEditable = ep.getProbSpecsInteger();
	    textAreaInput.setEditable( iEditable != 0 );
	    // Nonzero shows the checkbox, and a negative value also pre-checks it: -1 shows it
	    // checked, 1 shows it unchecked.
	    int iConstantOnly = ep.getProbSpecsInteger();
	    checkboxConstantOnly.setVisible( iConstantOnly != 0 );
      checkboxConstantOnly.setState( iConstantOnly < 0 );
      // Underscores stand for spaces in the spec, and tokens are taken in x y pairs; an odd last
      // token is dropped, so "1_2_3_4_5" gives the lines "1 2" and "3 4".
      String strData = ep.getProbSpecsString().trim();
      strData = strData.replace( '_', ' ' );
      String[] strDataArray = ConvertStringToArray.toString( strData, " " );
      int iNumberOfObs = strDataArray.length / 2;
      textAreaInput.setText( "" );
      for ( int i = 0; i < iNumberOfObs; i++ )
        textAreaInput.append( strDataArray[ i * 2 ] + " " + strDataArray[ i * 2 + 1 ] + "\n" );
	  } catch ( Exception e ) {}
  }

  private void setEnableds( boolean bEnabled ) {
  }

  private void calculateAndDisplay() {
  }

  /**
   * In analysis mode the Go label is "New Data", so setVisibles() takes its else branch and
   * returns to data entry before the next problem's data is loaded.
   */
  protected void nextProblemAndNewProblem() {
    ep.nextProblem();
    if ( ! buttonGo.getLabel().equals("Go") )
      setVisibles();
    newProblem();
  }

  protected void previousProblemAndNewProblem() {
    ep.previousProblem();
    if ( ! buttonGo.getLabel().equals("Go") )
      setVisibles();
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
  void this_windowClosing(WindowEvent e) {
    exitFrame();
  }

  /**
   * Data ranges set by getData; the y range is padded before plotting.
   */
  int iNumberOfObservations = 0;
  double dXMin = Double.MAX_VALUE;
  double dXMax = Double.MIN_VALUE;
  double dYMin = Double.MAX_VALUE;
  double dYMax = Double.MIN_VALUE;
  Button buttonGo = new Button();
  Label labelConstant = new Label();
  Label labelCoefficient = new Label();
  Label labelConstantValue = new Label();
  Label labelCoefficientValue = new Label();
	
  /**
   * Parses one observation per line of the input area, first number as x and second as y; a line
   * with fewer than two numbers throws, and setVisibles catches it. x is stored as an n by 1
   * matrix, the shape passed to RegressionCalculateNoNA.
   */
  private void getData() {
    String strData = textAreaInput.getText();
    String[] strObs = ConvertStringToArray.toString( strData, "\n" );
    iNumberOfObservations = strObs.length;
		dXs = new double[ iNumberOfObservations ][1];
		dYs = new double[ iNumberOfObservations ];
    // Resets the ranges on every call so new data does not inherit the previous data's extremes.
    dXMin = Double.MAX_VALUE;
    dXMax = -Double.MAX_VALUE;
    dYMin = Double.MAX_VALUE;
    dYMax = -Double.MAX_VALUE;
		for ( int iObs= 0; iObs < iNumberOfObservations; iObs++ ) {
      double[] dTemp = ConvertStringToArray.toDouble( strObs[iObs] );
      dXs[iObs][0] = dTemp[0];
      dYs[iObs] = dTemp[1];      
      dXMin = Math.min( dXMin, dXs[iObs][0] );
      dXMax = Math.max( dXMax, dXs[iObs][0] );
      dYMin = Math.min( dYMin, dYs[iObs] );
      dYMax = Math.max( dYMax, dYs[iObs] );
    }
    // Pads the y range by half its span on each side: y from 2 to 10 has span 8, so the plot runs
    // from -2 to 14.
    double dYIncrement = dYMax - dYMin;
    dYMax += 0.5 * dYIncrement;
    dYMin -= 0.5 * dYIncrement;
		// The axis limits from AxisSpecs set where graphOLSLine starts and ends the line.
		AxisSpecs as = new AxisSpecs( dXMin, dXMax );
    dXAxisMin = as.getAxisMinimum();
    dXAxisMax = as.getAxisMaximum();
	}

  /**
   * Decimal places per scrollbar: index 0 coefficient, 1 constant, 2 error variance.
   */
  int[] iDecimals = new int[3];
  /**
   * Largest absolute residual at the best fit; it sets the width of the ML graph.
   */
  double dResMax;

  /**
   * Builds each scrollbar from a four-string spec of minimum, maximum, step and start, centred on
   * the best fit, then uses the SSR at that fit to set the variance slider. getData must have run
   * and bConstantOnly must be current.
   */
  private void setupScrollbars() {
    String[][] strSpecs = new String[2][4];
    AxisSpecs as;
    double dSSR = 0;
    dResMax = 0.0;
    // With a constant only, the best fit is the mean of y, the slope is held at zero and the
    // constant's range comes from the padded y range.
    if ( bConstantOnly ) {
      double dYSum = 0.0;
      double dYMean;
      for ( int iObs = 0; iObs < dYs.length; iObs++)
        dYSum += dYs[iObs];
      dYMean = dYSum / dYs.length;
      as = new AxisSpecs( dYMin, dYMax );
      // Decimals fall as the value grows: a mean of 45 has log10 1.65, cast to 1, giving 1 decimal
      // and a step of 0.1; 0.05 gives 3 decimals and 1500 gives 0. A negative value makes log10
      // NaN, which casts to 0, giving 2 decimals.
      iDecimals[1] = Math.max( 0, 2 - (int) Math.log10( dYMean ) );
			strSpecs[1][0] = FormattedOutput.encode( as.getLabelMinimum(), iDecimals[1] );
			strSpecs[1][1] = FormattedOutput.encode( as.getLabelMaximum(), iDecimals[1] );
      double dIncrement = 1.0 / Math.pow( 10, iDecimals[1] );
			strSpecs[1][2] = FormattedOutput.encode( dIncrement, iDecimals[1] );
			strSpecs[1][3] = FormattedOutput.encode( dYMean, iDecimals[1] );
      dCoefficient = 0.0;
      for ( int i = 0; i < dYs.length; i++ ) {
        double dRes = dYs[ i ] - dYMean;
        dSSR += dRes * dRes;
        dResMax = Math.max( dResMax, Math.abs( dRes ) );
      }      
    } else {
      // The coefficient array holds the slope at 0 and the constant at 1, as the residual formula
      // below uses them; each range spans the estimate plus or minus one standard error.
      RegressionCalculateNoNA rc = new RegressionCalculateNoNA( dYs, dXs );
      double[] dOLSEsts = rc.getCoefficients();
      double[] dOLSSEs = rc.getCoefficientStandardErrors();
  		for ( int i = 0; i < 2; i++ ) {
        as = new AxisSpecs( dOLSEsts[i] - dOLSSEs[i], dOLSEsts[i] + dOLSSEs[i] );
        iDecimals[i] = Math.max( 0, 2 - (int) Math.log10( dOLSEsts[i] ) );
			  strSpecs[i][0] = FormattedOutput.encode( as.getLabelMinimum(), iDecimals[i] );
			  strSpecs[i][1] = FormattedOutput.encode( as.getLabelMaximum(), iDecimals[i] );
        double dIncrement = 1.0 / Math.pow( 10, iDecimals[i] );
			  strSpecs[i][2] = FormattedOutput.encode( dIncrement, iDecimals[i] );
  			strSpecs[i][3] = FormattedOutput.encode( dOLSEsts[i], iDecimals[i] );
      }  		
    	// Only this branch builds the coefficient scrollbar, and getValues reads it only when
    	// bConstantOnly is false.
    	elScrollbarCoefficient = new EconLabScrollbar( scrollbarCoefficient, strSpecs[0] );
      for ( int i = 0; i < dYs.length; i++ ) {
        double dRes = dYs[ i ] - ( dOLSEsts[0] * dXs[i][0] + dOLSEsts[1] );
        dSSR += dRes * dRes;
        dResMax = Math.max( dResMax, Math.abs( dRes ) );
      } 
    }     
		elScrollbarConstant = new EconLabScrollbar( scrollbarConstant, strSpecs[1] );
    String[] strSpecsVar = new String[ 4 ];
    // The variance starts at SSR / n and may move from half to one and a half times that: SSR 40
    // over 10 observations gives 4, a range of 2 to 6, 2 decimals and a step of 0.01.
    double dErrorTermVarEst = dSSR / dYs.length;
    double dMinimumVar = 0.5 * dErrorTermVarEst;
    double dMaximumVar = 1.5 * dErrorTermVarEst;
    iDecimals[2] = Math.max( 0, 2 - (int) Math.log10( dErrorTermVarEst ) );
    strSpecsVar[0] = FormattedOutput.encode( dMinimumVar, iDecimals[2] );
    strSpecsVar[1] = FormattedOutput.encode( dMaximumVar, iDecimals[2] );
    double dIncrement = 1.0 / Math.pow( 10, iDecimals[2] );
    // Estimates this large get 0 decimals and so a step of 1, which is raised to 10 here.
    if ( dErrorTermVarEst >= 1000 )
      dIncrement = 10.0;
    strSpecsVar[2] = FormattedOutput.encode( dIncrement, iDecimals[2] );
    strSpecsVar[3] = FormattedOutput.encode( dErrorTermVarEst, iDecimals[2] );
    elScrollbarErrorTermVar = new EconLabScrollbar( scrollbarErrorTermVar, strSpecsVar );
    // The density peak 1 / sqrt(2 pi var) is greatest at the smallest variance, so this is the
    // tallest curve the slider can draw; for var 2 it is about 0.282.
    dNormalDistFactorMax = 1.0 / Math.sqrt( 2 * Math.PI * dMinimumVar ); 
    // Reads the new scrollbars and draws once so the labels show the starting values.
    getValues();
  }

  public void buttonGo_actionPerformed(ActionEvent e) {
    setVisibles();
  }

  /**
   * Current slider values; in constant-only mode dCoefficient stays at the zero set in
   * setupScrollbars, so the line is flat.
   */
  double dConstant = 0.0;
  double dCoefficient = 0.0;
  double dErrorTermVar = 0.0;
  double dXAxisMin;
  double dXAxisMax;
  TextArea textAreaOutput = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY );
  Label labelInput = new Label();
  Checkbox checkboxConstantOnly = new Checkbox();
  Label labelVarErr = new Label();
  Scrollbar scrollbarErrorTermVar = new Scrollbar();
  Checkbox checkboxOLS = new Checkbox();
  Checkbox checkboxML = new Checkbox();
  CheckboxGroup checkboxGroupEstProc = new CheckboxGroup();
  Label labelErrorTermVarValue = new Label();

  /**
   * Central update after every scrollbar or procedure change. graphIt must come before
   * writeOutput, because graphIt clears the graph and writeOutput draws the ML residual spikes on
   * top.
   */
  private void getValues() {
    dConstant = elScrollbarConstant.getDouble();
    labelConstantValue.setText( FormattedOutput.encode( dConstant, iDecimals [1] ) );
    if ( ! bConstantOnly ) {
      dCoefficient = elScrollbarCoefficient.getDouble();
      labelCoefficientValue.setText( FormattedOutput.encode( dCoefficient, iDecimals [0] ) );
    }
    dErrorTermVar = elScrollbarErrorTermVar.getDouble();
    labelErrorTermVarValue.setText( FormattedOutput.encode( dErrorTermVar, iDecimals [2] ) );

    graphIt();
    writeOutput();
  }

  private void graphIt() {
    graph.setVisible( true );
    graph.clear();
    graph.setBackground( Color.white );
    graph.setForeground( Color.black );
    // OLS mode plots the data and the current line; ML mode plots the normal density of residuals
    // at the current variance.
    if ( bOLS ) {
      graph.plotXYAxesAndLabels( dXMin, dYMin, dXMax, dYMax );
      graphPoints();
      graphOLSLine();    
    } else {
      // The x axis spans 2.5 times the largest best-fit residual on each side, and the y axis tops
      // out at dNormalDistFactorMax, so the axes stay fixed while the sliders move.
      double dResLimit = dResMax * 2.5;
      double dNormalDistFactor = 1.0 / Math.sqrt( 2 * Math.PI * dErrorTermVar );
      graph.plotXYAxesAndLabels(-dResLimit, 0.0, dResLimit, dNormalDistFactorMax );
      boolean bFirst = true;
      double dProb0 = 0.0;
      int iXIncrements = 100;
      double dRes0 = -dResLimit;
      double dXIncrement = 2.0 * dResLimit / iXIncrements ;
      // Samples the density at 100 points stepping across the axis; the first point only seeds the
      // previous one, so 99 segments are drawn.
      for ( int i = 0; i < iXIncrements; i++ ) {
        double dRes1 = dRes0 + dXIncrement;
        double dExp = ( dRes1 * dRes1 ) / dErrorTermVar;
        double dProb1 = dNormalDistFactor * Math.exp( -0.5 * dExp ); 
        if ( ! bFirst )
          graph.drawLine( dRes0, dProb0, dRes1, dProb1 );    
        dRes0 = dRes1;
        dProb0 = dProb1;
        bFirst = false;
      }
    }
    graph.repaint();
  }

  private void graphPoints() {
    graph.setPointSize( 1 );
    graph.setForeground( Color.black );
    for ( int iObs = 0; iObs < iNumberOfObservations; iObs++ )
      graph.drawPoint( dXs[iObs][0], dYs[iObs] );
  }

  /**
   * Draws from one x axis end to the other using the slider constant and slope, not the OLS
   * estimates.
   */
  private void graphOLSLine() {
    graph.setForeground( Color.red );
    graph.drawLine( dXAxisMin, dConstant + dCoefficient * dXAxisMin, 
                    dXAxisMax, dConstant + dCoefficient * dXAxisMax  );
  }

  /**
   * OLS mode lists each fitted value, residual and squared residual and totals the SSR; ML mode
   * lists each residual's normal density at the slider variance and multiplies them into the
   * likelihood.
   */
  private void writeOutput() {
    double dYEstimate;
    double dResidual;
    String str = "";
    if ( bOLS ) {
      double dSSR = 0.0;
      str = "      x       y    Est y     Res      Res Sqr\n";
      for ( int iObs = 0; iObs < iNumberOfObservations; iObs++ ) {
        dYEstimate = dConstant + dCoefficient * dXs[iObs][0];
        dResidual = dYs[iObs] - dYEstimate;
        double dResidualSquared = dResidual * dResidual;
        str += FormattedOutput.encode( dXs[iObs][0], "r", 8, 1 ) +
               FormattedOutput.encode( dYs[iObs], "r", 8, 1 ) + 
               FormattedOutput.encode( dYEstimate, "r", 8, 1 ) + 
               FormattedOutput.encode( dResidual, "r", 8, 1 ) + 
               FormattedOutput.encode( dResidualSquared, "r", 12, 2 ) + "\n";
        dSSR += dResidualSquared;       
      }
      String strSSR = "SSR = " + FormattedOutput.encode( dSSR, 2 );
  	  str += FormattedOutput.encode( strSSR, "r", 44 );
    } else {
      double dProb = 1.0;
      str = "      x       y    Est y     Res          Prob\n";
      double dNormalDistFactor = 1.0 / Math.sqrt( 2 * Math.PI * dErrorTermVar );
      graph.setForeground( Color.red );
      for ( int iObs = 0; iObs < iNumberOfObservations; iObs++ ) {
        dYEstimate = dConstant + dCoefficient * dXs[iObs][0];
        dResidual = dYs[iObs] - dYEstimate;
        double dExp = ( dResidual * dResidual ) / dErrorTermVar;
        double dProbThis = dNormalDistFactor * Math.exp( -0.5 * dExp ); 
        str += FormattedOutput.encode( dXs[iObs][0], "r", 8, 1 ) +
               FormattedOutput.encode( dYs[iObs], "r", 8, 1 ) + 
               FormattedOutput.encode( dYEstimate, "r", 8, 1 ) + 
               FormattedOutput.encode( dResidual, "r", 8, 1 ) + 
               FormattedOutput.encode( dProbThis, "r", 14, 10 ) + "\n";
        dProb *= dProbThis;
        // A vertical red spike at each residual up to its density, drawn over the curve from
        // graphIt.
        graph.drawLine( dResidual, 0.0, dResidual, dProbThis );   
      }
      graph.setForeground( Color.black );
      // Printed with 11 decimals because a product of many densities below one is very small; the
      // log turns the product into a sum.
      String strProb = "Likelihood = " + FormattedOutput.encode( dProb, 11 );
 	  str += FormattedOutput.encode( strProb, "r", 46 ) + "\n";
      strProb = "Log Likelihood = " + FormattedOutput.encode( Math.log( dProb ), 6 );
 	  str += FormattedOutput.encode( strProb, "r", 46 ) + "\n";
      graph.repaint();
    }
		textAreaOutput.setText( str );
  }

  /**
   * On Go, setVisibles(true) first copies the checkbox states into bConstantOnly and bOLS, which
   * setupScrollbars and graphIt rely on, so it must run before them.
   */
  private void setVisibles() {
    if ( buttonGo.getLabel().equals("Go") ) {
      setVisibles( true );
      try {
        getData();
			setupScrollbars();
      } catch ( Exception e ) {
        // No data, a line with fewer than two numbers, or data that fit no line (one observation,
        // or every x the same): back to data entry to mend it.
        setVisibles( false );
        return;
      }
      // setupScrollbars has already drawn through getValues; this draws again with the same
      // values.
      graphIt();
      writeOutput();
		} else {
      setVisibles( false );
    }
  }

  /**
   * Reads the checkboxes into the mode flags, then shows the analysis controls when b is true or
   * the data-entry controls when false. The coefficient controls hide in constant-only mode, and
   * the variance controls show only for ML.
   */
  private void setVisibles( boolean b ) {
    bConstantOnly = checkboxConstantOnly.getState();
    bMaxLike = checkboxML.getState();
    bOLS = ! bMaxLike;
		labelConstant.setVisible( b );
		labelConstantValue.setVisible( b );
		scrollbarConstant.setVisible( b );
    labelCoefficient.setVisible( b && ! bConstantOnly );
    labelCoefficientValue.setVisible( b && ! bConstantOnly );
    scrollbarCoefficient.setVisible( b && ! bConstantOnly );
    labelVarErr.setVisible( b && bMaxLike );
    labelErrorTermVarValue.setVisible( b && bMaxLike );
    scrollbarErrorTermVar.setVisible( b && bMaxLike );
    graph.setVisible( b );
    textAreaOutput.setVisible( b );
    textAreaInput.setVisible( ! b );
    labelInput.setVisible( ! b );
    // Constant-only is locked during analysis because the scrollbars were built for the choice
    // made at Go; changing it needs a return to data entry.
    checkboxConstantOnly.setEnabled( ! b );
    // This label is the mode flag read by the Go, problem-change and checkbox handlers.
    if ( ! b )
      buttonGo.setLabel("Go");
    else
      buttonGo.setLabel("New Data");
  }

  /**
   * Each scrollbar move recomputes labels, graph and table from all three sliders.
   */
  public void scrollbarConstant_adjustmentValueChanged(AdjustmentEvent e) {
    getValues();
  }

  public void scrollbarCoefficient_adjustmentValueChanged(AdjustmentEvent e) {
    getValues();
  }

  public void scrollbarErrorTermVar_adjustmentValueChanged(AdjustmentEvent e) {
    getValues();
  }

  /**
   * During analysis, switching procedure re-reads the flags to show or hide the variance scrollbar
   * and redraws without rebuilding the scrollbars; during data entry the choice is read at the
   * next Go.
   */
  public void checkboxOLS_itemStateChanged(ItemEvent e) {
    if ( ! buttonGo.getLabel().equals("Go") ) {
      setVisibles( true );
      getValues();
    }
  }

  /**
   * Mirrors checkboxOLS_itemStateChanged.
   */
  public void checkboxML_itemStateChanged(ItemEvent e) {
    if ( ! buttonGo.getLabel().equals("Go") ) {
      setVisibles( true );
      getValues();
    }
  }
}
