/*
 * Works with one of four distributions chosen by iOption: normal, Student t, chi squared or F.
 * Fields 0 to 3 hold the distribution's inputs, field 4 the statistic and field 5 the right-tail
 * area. Every key release goes through keyReleased, which blanks conflicting fields and enables
 * Calculate only when isCalReady finds a solvable set. calculateAndDisplay then computes either
 * the statistic and tail from the inputs, the tail from a given statistic, or a critical value
 * from a given tail by bisection, and draws the result on the graph. iOption and strFileName must
 * be set before the frame first shows, since addNotify builds the screen from them.
 */
import fweconlab.EconLabProblems;

import telvilia.FormattedOutput;
import telvilia.StatisticsUtility;
import telvilia.awt.QueryBox;
import telvilia.awt.StatisticsUtilityGraph;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class Econ55StatisticsFrame extends Frame {
  Label label0 = new Label();
  Label label1 = new Label();
  Label label2 = new Label();
  Label label3 = new Label();
  Label label4 = new Label();
  Label label5 = new Label();
  TextField textField0 = new TextField();
  TextField textField1 = new TextField();
  TextField textField2 = new TextField();
  TextField textField3 = new TextField();
  TextField textField4 = new TextField();
  TextField textField5 = new TextField();
  Label labelAreaToLeft = new Label();
  Label labelAreaToRight = new Label();
  Button buttonCalculate = new Button();
  Button buttonQuit = new Button();
  Canvas canvasFake = new Canvas();
  Canvas canvasDummy = new Canvas();

  /**
   * Picks the distribution: 0 normal, 1 Student t, 2 chi squared, 3 F; firstScreen, the readiness
   * checks and calculateAndDisplay all branch on it.
   */
  int iOption;
  /**
   * Index of the field that last had a key released. The error path in calculateAndDisplay returns
   * focus to it and selects its text, so after a Calculate click it still names the last edited
   * field (0 before any typing).
   */
  int iTextField;
  StatisticsUtilityGraph sug;
  EconLabProblems ep;

  boolean bClear14 = true;
  boolean bClear5 = true;

  int iClearCount = 0;
  int iClearCountMax = 3;
  /**
   * Decimal places for displayed probabilities; firstScreen builds the zero and one replacement
   * strings from it, so changing it changes those strings too.
   */
  int iDecimals = 4;
  String strCheckZero, strCheckOne, strReplaceZero, strReplaceOne;
  String strFileName;

  public Econ55StatisticsFrame() {
    super();
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() {
    // Null layout: every component is placed by the absolute bounds below, in a 620 by 460 frame
    // that addNotify later adjusts for insets and centres.
    this.setLayout( null );
    this.setSize( new Dimension( 620, 460 ) );
    // Stays hidden so that addNotify, which reads iOption and strFileName, waits until the
    // two-argument constructor has set them and calls setVisible(true).
    this.setVisible( false );
    label0.setText( "Label 0" );
    label1.setText( "Label 1" );
    label2.setText( "Label 2" );
    label3.setText( "Label 3" );
    label4.setText( "Label 4" );
    label5.setText( "Area to Right" );
    label0.setAlignment( Label.RIGHT );
    textField0.addKeyListener( new Econ55StatisticsFrame_textField0_keyAdapter(this) );
    textField1.addKeyListener( new Econ55StatisticsFrame_textField1_keyAdapter(this) );
    textField2.addKeyListener( new Econ55StatisticsFrame_textField2_keyAdapter(this) );
    textField3.addKeyListener( new Econ55StatisticsFrame_textField3_keyAdapter(this) );
    textField4.addKeyListener( new Econ55StatisticsFrame_textField4_keyAdapter(this) );
    textField5.addKeyListener( new Econ55StatisticsFrame_textField5_keyAdapter(this) );
    this.add( label0 );
    label0.setBounds( 36, 12, 216, 24 );
    label1.setAlignment( Label.RIGHT );
    this.add( label1 );
    label1.setBounds( 36, 48, 216, 24 );
    label2.setAlignment( Label.RIGHT );
    this.add( label2 );
    label2.setBounds( 36, 84, 216, 24 );
    label3.setAlignment( Label.RIGHT );
    this.add( label3 );
    label3.setBounds( 36, 120, 216, 24 );
    label4.setAlignment( Label.RIGHT );
    this.add( label4 );
    label4.setBounds( 384, 12, 108, 24 );
    label5.setAlignment( Label.RIGHT );
    this.add( label5 );
    label5.setBounds( 384, 48, 108, 24 );
    this.add( textField0 );
    textField0.setBounds( 264, 12, 97, 27 );
    this.add( textField1 );
    textField1.setBounds( 264, 48, 97, 27 );
    this.add( textField2 );
    textField2.setBounds( 264, 84, 97, 27 );
    this.add( textField3 );
    textField3.setBounds( 264, 120, 97, 27 );
    this.add( textField4 );
    textField4.setBounds( 504, 12, 96, 24 );
    this.add( textField5 );
    textField5.setBounds( 504, 48, 96, 24 );
    // Result labels under the inputs, left-tail area in red and right-tail area in blue;
    // calculateAndDisplay fills them and clearGraph blanks them.
    this.add( labelAreaToLeft );
    labelAreaToLeft.setForeground( Color.red );
    labelAreaToLeft.setBounds( 264, 180, 156, 24 );
    this.add( labelAreaToRight );
    labelAreaToRight.setAlignment( Label.RIGHT );
    labelAreaToRight.setForeground( Color.blue );
    labelAreaToRight.setBounds( 456, 180, 156, 24 );
    buttonCalculate.setLabel( "Calculate" );
    this.add( buttonCalculate );
    buttonCalculate.setBackground( java.awt.Color.lightGray );
    buttonCalculate.setBounds( 384, 96, 98, 24 );
    buttonQuit.setLabel( "Quit Lab" );
    this.add( buttonQuit );
    buttonQuit.setBackground( java.awt.Color.lightGray );
    buttonQuit.setBounds( 504, 96, 96, 24 );
    // canvasFake is handed to EconLabProblems and hidden by firstScreen when there is no lab file;
    // canvasDummy is the drawing area given to the distribution graph.
    this.add( canvasFake );
    canvasFake.setBounds( new java.awt.Rectangle( 20, 180, 200, 276) );
    this.add( canvasDummy );
    canvasDummy.setBounds( 276, 228, 336, 228 );
    buttonCalculate.addActionListener(new Econ55StatisticsFrame_SymAction_buttonCalculate(this));
    this.addWindowListener(new Econ55StatisticsFrame_SymWindow_Econ55StatisticsFrame(this));
    buttonQuit.addActionListener(new Econ55StatisticsFrame_SymAction_buttonQuit(this));
  }

  /**
   * Stores the distribution choice and optional lab file before showing the frame, because showing
   * it triggers addNotify, which needs both.
   */
  public Econ55StatisticsFrame( int iOption, String strFileName ) {
    this();
    this.iOption = iOption;
    this.strFileName = strFileName;
    setVisible( true );
  }

  /**
   * Opens the frame with no lab file, so ep stays null and neither lab specs nor the lab canvas
   * are used.
   */
  public Econ55StatisticsFrame(int iOption) {
    this( iOption, (String)null);
  }

  boolean fComponentsAdjusted = false; // Used by addNotify
  TextWrapCanvas canvasWrap = new TextWrapCanvas();

  /**
   * Shared by the Quit button and the window-closing listener; dispose releases the frame's native
   * resources.
   */
  protected void exitFrame() {
    setVisible(false);
    dispose();
  }
  
  public void addNotify() {
    // addNotify can run again whenever a new peer is created, for example after dispose and
    // re-show; the flag limits the inset adjustment, graph creation and first-screen setup to the
    // first call.
    super.addNotify();
    if (fComponentsAdjusted)
      return;
    // Used for addNotify check.
    fComponentsAdjusted = true;
    // Adjust components according to the insets
    WindowUtility.resizeForInsets( this );
    WindowUtility.center( this );
    // The graph is created only here, so sug is null until the frame has been shown; keyReleased,
    // clearGraph and calculateAndDisplay all use it.
    sug = new StatisticsUtilityGraph( canvasDummy, iOption );
    if ( strFileName != null ) {
      ep = new EconLabProblems( this, canvasFake, strFileName );
    }
    firstScreen();
  }

  /**
   * Index view of the six fields: 0 to 3 are the distribution inputs, 4 the statistic and 5 the
   * right-tail area. It is filled in firstScreen, so it holds nulls until addNotify has run.
   */
  TextField[] textFieldVector = new TextField[6];

  private void firstScreen() {
    // The array must be filled before getLabSpecs, which writes lab values through it.
    textFieldVector[0] = textField0;
    textFieldVector[1] = textField1;
    textFieldVector[2] = textField2;
    textFieldVector[3] = textField3;
    textFieldVector[4] = textField4;
    textFieldVector[5] = textField5;
    getLabSpecs();
    if ( iOption == 0 ) {
      setTitle( "Normal Distribution" );
      label0.setText( "Mean" );
      label1.setText( "Standard Deviation" );
      label2.setText( "Value" );
      label3.setVisible( false );
      label4.setText( "z" );
    }
    else if ( iOption == 1 ) {
      setTitle( "Student t Distribution" );
      label0.setText( "Mean" );
      label1.setText( "Standard Error" );
      label2.setText( "Value" );
      label3.setText( "Degrees of Freedom" );
      label4.setText( "t" );
    }
    else if ( iOption == 2 ) {
      setTitle( "Chi Squared Distribution" );
      label0.setText( "Sum of Squares" );
      label1.setText( "Variance" );
      label2.setText( "Degrees of Freedom" );
      label3.setVisible( false );
      label4.setText( "V" );
      textField4.setEnabled( false ); // Statistic cannot be entered, only calculated.
      textField5.setEnabled( false ); // Right tail area cannot be entered, only calculated.
    }
    else if ( iOption == 3 ) {
      setTitle( "F Distribution" );
      label0.setText( "Sum of Squares Numerator" );
      label1.setText( "Sum of Squares Denominator" );
      label2.setText( "Degrees of Freedom Numerator" );
      label3.setText( "Degrees of Freedom Denominator" );
      label4.setText( "F" );
      textField4.setEnabled( false ); // Statistic cannot be entered, only calculated.
      textField5.setEnabled( false ); // Right tail area cannot be entered, only calculated.
    }
    // Builds the strings encodeProbability compares against. With iDecimals 4 the loop gives
    // strCheckZero ".0000", strCheckOne "1.0000", strReplaceZero "<.0001" (the first pass adds no
    // zero) and strReplaceOne ">.9999".
    strCheckZero = ".";
    strCheckOne = "1.";
    strReplaceZero = "<.";
    strReplaceOne = ">.";
    for ( int i = 0; i < iDecimals; i++ ) {
      if ( i != 0 )
        strReplaceZero += "0";
      strReplaceOne += "9";
      strCheckZero += "0";
      strCheckOne += "0";
    }
    strReplaceZero += "1";
    if ( !label3.isVisible() ) // if label 3 and therefore textField 3 not visible.
      textField3.setVisible( false );
    if ( ep == null )
      canvasFake.setVisible( false );
    // Calculate starts disabled unless the lab specs have already filled a solvable combination.
    buttonCalculate.setEnabled( isCalReady() );
    textField0.requestFocus();
    // Focus then moves through the fields in the order they were added in jbInit.
    FocusTraversalPolicy ftp = new ContainerOrderFocusTraversalPolicy();
    setFocusTraversalPolicy( ftp );
  }

  /**
   * Copies preset values from the lab file into the six fields. An entry of "_" leaves that field
   * as it is, so a lab can preset some inputs and leave others for the student.
   */
  private void getLabSpecs() {
    if ( ep == null ) // don't bother to check if no text file lab specs.
      return;
    if ( !ep.isLabSpecs() )
      return;
    String[] strVector = ep.getLabSpecsStringArray( 6 );
    for( int i = 0; i < strVector.length; i++ ) {
      if ( !strVector[ i ].equals( "_" ) )
        textFieldVector[ i ].setText( strVector[ i ] );
    }
  }

  /**
   * Runs after each key release in field iTextField. Enter calculates when isCalReady and returns
   * at once; otherwise it moves focus among fields 0 to 3. Any other key, or an Enter that did not
   * calculate, then blanks conflicting fields, updates the Calculate button and hides the old
   * result, so a stale graph never sits beside edited inputs.
   */
  public void keyReleased(int iTextField, KeyEvent e) {
    this.iTextField = iTextField;
    if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
      if ( isCalReady() ) { // If calculate ready, then calculate and use the enter.
        calculateAndDisplay();
        return;
      }
      else {
        // Examples: Enter in field 1 goes to field 2, in field 4 to field 1 ((4+1)%4), and in
        // field 5 to field 2.
        int iNextField = ( iTextField + 1 ) % 4; // increment and round if next field is 4.
        if ( !textFieldVector[ iNextField ].isVisible() ) // field 2 wraps to 0 if field 3 is hidden.
          iNextField = 0;
        textFieldVector[ iNextField ].requestFocus();
      }
    }
    // This is read before any clearing. If every visible input 0 to 3 is filled and the user types
    // a statistic or tail, the inputs are wiped, so the next calculation works from the entered
    // value alone (for t, once degrees of freedom are re-entered).
    boolean bLeftFilled = isCalRightReady();
    if ( iTextField == 4 ) {
      // Statistic and right tail are alternatives: entering one blanks the other, which keeps at
      // most one of them filled for isCalLeftReady.
      textFieldVector[ 5 ].setText( "" );
      if ( bLeftFilled )
        clearLeft();
    }
    else if ( iTextField == 5 ) {
      textFieldVector[ 4 ].setText( "" );
      if ( bLeftFilled )
        clearLeft();
    }
    else {
      // Both right fields are filled only after a calculation; editing an input discards those
      // results so the right side is recalculated from the new inputs.
      if ( !( textFieldVector[ 4 ].getText().equals( "" ) ) && // going left to right
        !( textFieldVector[ 5 ].getText().equals( "" ) ) ) {
        textFieldVector[ 4 ].setText( "" );
        textFieldVector[ 5 ].setText( "" );
      }
    }
    buttonCalculate.setEnabled( isCalReady() );
    clearGraph();
  }

  /**
   * Calculation can start from a right-side entry (isCalLeftReady) or from a full set of inputs
   * (isCalRightReady); each name refers to the side that gets filled.
   */
  private boolean isCalReady() {
    return isCalLeftReady() || isCalRightReady();
  }

  /**
   * True when exactly one of statistic and right tail is filled, the t degrees of freedom are
   * present for option 1, and fields 0 to 2 hold either none or two values. With two filled,
   * calculateLeftValue solves for the third; for example, mean and value plus an entered z give
   * the standard deviation. One or three filled is rejected.
   */
  private boolean isCalLeftReady() {
    boolean bReturn = false;
    boolean bStatisticFilled = !( textFieldVector[ 4 ].getText().equals( "" ) );
    boolean bRightTailFilled = !( textFieldVector[ 5 ].getText().equals( "" ) );
    bReturn = !bStatisticFilled || !bRightTailFilled; // Only one can be filled.
    if ( bReturn ) { // false if both are filled or both are missing.
      bReturn = bStatisticFilled || bRightTailFilled;
    }
    if ( iOption == 1 ) {
      bReturn = bReturn && !( textFieldVector[ 3 ].getText().equals( "" ) );
    }
    int iFilled = 0;
    for( int i = 0; i < 3; i++ ) {
      if ( !( textFieldVector[ i ].getText().equals( "" ) ) )
        iFilled++;
    }
    bReturn = bReturn && ( ( iFilled == 0 ) || ( iFilled == 2 ) );
    return bReturn;
  }

  /**
   * Every visible field 0 to 3 must be non-empty. Hidden field 3 (normal and chi squared) is
   * skipped, so those distributions need only fields 0 to 2.
   */
  private boolean isCalRightReady() {
    boolean bReturn = true;
    for( int i = 0; i < 4; i++ ) {
      if ( textFieldVector[ i ].isVisible() )
        bReturn = bReturn && !( textFieldVector[ i ].getText().equals( "" ) );
    }
    return bReturn;
  }

  private void clearLeft() {
    for( int i = 0; i < 4; i++ ) {
        textFieldVector[ i ].setText( "" );
    }
  }

  /**
   * Uses sug, which exists only after addNotify has run.
   */
  private void clearGraph() {
    labelAreaToLeft.setText( "" );
    labelAreaToRight.setText( "" );
    sug.setVisible( false );
  }

  /**
   * Three cases, set by which of fields 4 and 5 are empty. Both empty computes the statistic from
   * the inputs and then its tail; a filled statistic gives the tail; a filled tail gives the
   * critical value from dLeft = 1 - tail. dLeft is the left-tail area throughout, and field 5
   * receives 1 - dLeft. With both filled nothing happens.
   */
  protected void calculateAndDisplay() {
    double d1 = 0, d2 = 0, d3 = 0, dStatistic = 0, dLeft = 0;
    int iDegreesOfFreedom = 0;
    int iDegreesOfFreedomNum = 0, iDegreesOfFreedomDen = 0;
    boolean bCalculateStatistic = textField4.getText().equals( "" );
    boolean bCalculateRightTailProb = textField5.getText().equals( "" );
    if ( !bCalculateStatistic && !bCalculateRightTailProb )
      return;
    try {
      if ( bCalculateStatistic && bCalculateRightTailProb ) {
        // Inputs 0 and 1 are parsed only when the statistic is computed from them; in the other
        // cases they may be blank.
        d1 = Double.valueOf( textField0.getText() ).doubleValue();
        d2 = Double.valueOf( textField1.getText() ).doubleValue();
      }
      else if ( !bCalculateRightTailProb )
        dLeft = 1 - Double.valueOf( textField5.getText() ).doubleValue();
      // For example, a right tail of .05 gives dLeft .95, while 5 gives -4 and goes to the error
      // path. When the statistic is computed, dLeft is still 0 here and passes.
      if ( dLeft < 0 || dLeft > 1 ) // An area outside 0 to 1, e.g. a percent, has no value.
        throw new NumberFormatException();
      if ( iOption == 0 || iOption == 1 ) {
        if ( bCalculateStatistic && bCalculateRightTailProb )
          d3 = Double.valueOf( textField2.getText() ).doubleValue();
        // Degrees of freedom must be whole numbers: Integer.parseInt rejects text such as 10.5,
        // which sends it to the error message.
        if ( iOption == 1 )
          iDegreesOfFreedom = Integer.parseInt( textField3.getText() );
      }
      else if ( iOption == 2 )
        iDegreesOfFreedom = Integer.parseInt( textField2.getText() );
      else if ( iOption == 3 ) {
        iDegreesOfFreedomNum = Integer.parseInt( textField2.getText() );
        iDegreesOfFreedomDen = Integer.parseInt( textField3.getText() );
      }
      if ( !bCalculateStatistic )
        dStatistic = Double.valueOf( textField4.getText() ).doubleValue();
    }
    catch ( Exception e ) {
      // Any parse failure or out-of-range tail ends here before any field changes: the error box
      // is shown and focus returns to the last edited field with its text selected.
      QueryBox qb = new QueryBox( this, "Error", "Value entered incorrectly.", "OK" );
      qb.dispose();
      textFieldVector[ iTextField ].requestFocus();
      textFieldVector[ iTextField ].selectAll();
      return;
    }
    if ( iOption == 0 ) {
      // Saves the field-4 text as entered, which is empty when the statistic is about to be
      // computed.
      sug.saveStatisticForXAxis( textField4.getText() );
      if ( bCalculateRightTailProb ) {
        if ( bCalculateStatistic ) { // Clearing Right side
          // z = (value - mean) / standard deviation; for example (130 - 100) / 15 = 2, whose left
          // area is about .9772.
          dStatistic = ( d3 - d1 ) / d2;
          sug.setNaturalUnitsForXAxis( textField0.getText(), textField2.getText() );
        }
        dLeft = StatisticsUtility.normalDistributionCumulative( dStatistic );
      }
      else {
        dStatistic = calculateCriticalValueNormal( dLeft );
      }
      // As for t, this fills the one empty input also when the statistic was entered.
      calculateLeftValue( dStatistic );
      sug.setXValue( dStatistic );
    }
    else if ( iOption == 1 ) {
      sug.saveStatisticForXAxis( textField4.getText() );
      if ( bCalculateRightTailProb ) {
        if ( bCalculateStatistic ) { // Clearing Right side
          // Same standardisation as the normal case but with the standard error; the tail then
          // depends on the degrees of freedom.
          dStatistic = ( d3 - d1 ) / d2;
          sug.setNaturalUnitsForXAxis( textField0.getText(), textField2.getText() );
        }
        dLeft = StatisticsUtility.studentTDistributionCumulative( dStatistic, iDegreesOfFreedom );
      }
      else {
        dStatistic = calculateCriticalValueT( dLeft, iDegreesOfFreedom );
      }
      // Fills the single empty input from the statistic; when all three were given, it leaves them
      // unchanged.
      calculateLeftValue( dStatistic );
      sug.setXValue( dStatistic, iDegreesOfFreedom );
    }
    else if ( iOption == 2 ) {
      if ( bCalculateRightTailProb ) {
        if ( bCalculateStatistic ) { // Clearing Right side
          // V = sum of squares / variance, for example 40 / 4 = 10. The graph gets the formatted
          // value because field 4 is still empty at this point.
          dStatistic = d1 / d2;
          sug.saveStatisticForXAxis( FormattedOutput.encode( dStatistic, 4 ) );
        }
        dLeft = StatisticsUtility.chiSquaredDistributionCumulative( dStatistic, iDegreesOfFreedom );
      }
      else {
        dStatistic = calculateCriticalValueChi( dLeft, iDegreesOfFreedom );
      }
      sug.setXValue( dStatistic, iDegreesOfFreedom );
    }
    else if ( iOption == 3 ) {
      if ( bCalculateRightTailProb ) {
        if ( bCalculateStatistic ) { // Clearing Right side
          // F = (SS num / df num) / (SS den / df den), for example (30 / 3) / (20 / 10) = 5; the
          // integer degrees of freedom divide doubles, so no integer truncation occurs.
          dStatistic = ( d1 / iDegreesOfFreedomNum ) / ( d2 / iDegreesOfFreedomDen );
          sug.saveStatisticForXAxis( FormattedOutput.encode( dStatistic, 4 ) );
        }
        dLeft = StatisticsUtility.fDistributionCumulative( dStatistic, iDegreesOfFreedomNum, iDegreesOfFreedomDen );
      }
      else {
        dStatistic = calculateCriticalValueF( dLeft, iDegreesOfFreedomNum, iDegreesOfFreedomDen );
      }
      sug.setXValue( dStatistic, iDegreesOfFreedomNum, iDegreesOfFreedomDen );
    }
    // A computed statistic (from the inputs or as a critical value) fills fields 4 and 5, while a
    // given statistic leaves field 4 as typed; iClearCount records how many right fields were
    // written. Afterwards both fields are filled, so a second Calculate does nothing until one is
    // edited.
    if ( bCalculateStatistic ) {
      iClearCount = 2;
      textField4.setText( FormattedOutput.encode( dStatistic, 4 ) );
      textField5.setText( encodeProbability( 1 - dLeft ) );
    }
    else {
      iClearCount = 1;
      textField5.setText( encodeProbability( 1 - dLeft ) );
    }
    labelAreaToLeft.setText( "Area to left " + encodeProbability( dLeft ) );
    labelAreaToRight.setText( "Area to right " + encodeProbability( 1 - dLeft ) );
    sug.setVisible( true );
    // Focus goes back to the first input after the statistic was computed, or to the statistic
    // field otherwise.
    if ( bCalculateStatistic )
      textField0.requestFocus();
    else
      textField4.requestFocus();
  }

  /**
   * Solves value = mean + spread × statistic for the first empty field among 0 to 2; for example,
   * value 130, spread 15 and z 2 give mean 100. With none empty nothing changes, and parse
   * failures are swallowed, leaving the field blank.
   */
  private void calculateLeftValue( double dStatistic ) {
    try {
      if ( textFieldVector[ 0 ].getText().equals( "" ) ) {
        double dStdDevErr = Double.valueOf( textField1.getText() ).doubleValue();
        double dValue = Double.valueOf( textField2.getText() ).doubleValue();
        double dMean = dValue - dStdDevErr * dStatistic;
        textFieldVector[ 0 ].setText( FormattedOutput.encode( dMean, 4 ) );
      }
      else if ( textFieldVector[ 1 ].getText().equals( "" ) ) {
        double dValue = Double.valueOf( textField2.getText() ).doubleValue();
        double dMean = Double.valueOf( textField0.getText() ).doubleValue();
        if ( dValue != dMean ) {
          // The absolute value keeps the spread positive when value and statistic lie on opposite
          // sides of the mean, for example value 70, mean 100 and z 2 give 15.
          double dStdDevErr = Math.abs( ( dValue - dMean ) / dStatistic );
          textFieldVector[ 1 ].setText( FormattedOutput.encode( dStdDevErr, 4 ) );
        } // otherwise stdDev is infinity.
      }
      else if ( textFieldVector[ 2 ].getText().equals( "" ) ) {
        double dMean = Double.valueOf( textField0.getText() ).doubleValue();
        double dStdDevErr = Double.valueOf( textField1.getText() ).doubleValue();
        double dValue = dMean + dStdDevErr * dStatistic;
        textFieldVector[ 2 ].setText( FormattedOutput.encode( dValue, 4 ) );
      }
    }
    catch ( Exception exc ) {}
  }
  
  /**
   * Finds the z whose left area is dLeft. Starting from 0, where the area is 0.5, it steps whole
   * units outward until [dLow, dHigh] brackets dLeft, then bisects until the area is within
   * 0.00005 of dLeft; the tolerance is on area, not on z. For example, with dLeft .975 dHigh stops
   * at 2 (area about .977), dLow stays 0, and bisection settles near 1.96.
   */
  private double calculateCriticalValueNormal( double dLeft ) {
    double dTemp, dTempProb;
    double dLow = 0, dHigh = 0, dLowProb = 0.5, dHighProb = 0.5;
    while ( dHighProb < dLeft ) {
      dHigh++;
      dHighProb = StatisticsUtility.normalDistributionCumulative( dHigh );
    }
    while ( dLowProb > dLeft ) {
      dLow--;
      dLowProb = StatisticsUtility.normalDistributionCumulative( dLow );
    }
    dTemp = 0.5 * ( dHigh + dLow );
    dTempProb = StatisticsUtility.normalDistributionCumulative( dTemp );
    double dResolution = 0.00005;
    while ( Math.abs( dTempProb - dLeft ) > dResolution ) {
      if ( dTempProb > dLeft )
        dHigh = dTemp;
      else
        dLow = dTemp;
      dTemp = 0.5 * ( dHigh + dLow );
      dTempProb = StatisticsUtility.normalDistributionCumulative( dTemp );
    }
    return dTemp;
  }

  /**
   * Same bracketing and bisection as the normal search, using the t distribution for the given
   * degrees of freedom; starting at 0 with area 0.5 relies on its symmetry.
   */
  private double calculateCriticalValueT( double dLeft, int iDegreesOfFreedom ) {
    double dTemp, dTempProb;
    double dLow = 0, dHigh = 0, dLowProb = 0.5, dHighProb = 0.5;
    while ( dHighProb < dLeft ) {
      dHigh++;
      dHighProb = StatisticsUtility.studentTDistributionCumulative( dHigh, iDegreesOfFreedom );
    }
    while ( dLowProb > dLeft ) {
      dLow--;
      dLowProb = StatisticsUtility.studentTDistributionCumulative( dLow, iDegreesOfFreedom );
    }
    dTemp = 0.5 * ( dHigh + dLow );
    dTempProb = StatisticsUtility.studentTDistributionCumulative( dTemp, iDegreesOfFreedom );
    double dResolution = 0.00005;
    while ( Math.abs( dTempProb - dLeft ) > dResolution ) {
      if ( dTempProb > dLeft )
        dHigh = dTemp;
      else
        dLow = dTemp;
      dTemp = 0.5 * ( dHigh + dLow );
      dTempProb = StatisticsUtility.studentTDistributionCumulative( dTemp, iDegreesOfFreedom );
    }
    return dTemp;
  }

  /**
   * Chi squared has no negative values, so only the upper bound steps out from 0 and the bracket
   * is the last unit interval. For example, with 1 degree of freedom and dLeft .95 the areas at 1
   * to 4 are about .68, .84, .92 and .95, so bisection runs on [3, 4] and ends near 3.84.
   */
  private double calculateCriticalValueChi( double dLeft, int iDegreesOfFreedom ) {
    double dTemp, dTempProb;
    double dLow = 0, dHigh = 0, dHighProb = 0;
    while ( dHighProb < dLeft ) {
      dHigh++;
      dHighProb = StatisticsUtility.chiSquaredDistributionCumulative( dHigh, iDegreesOfFreedom );
    }
    dLow = dHigh - 1;
    dTemp = 0.5 * ( dHigh + dLow );
    dTempProb = StatisticsUtility.chiSquaredDistributionCumulative( dTemp, iDegreesOfFreedom );
    double dResolution = 0.00005;
    while ( Math.abs( dTempProb - dLeft ) > dResolution ) {
      if ( dTempProb > dLeft )
        dHigh = dTemp;
      else
        dLow = dTemp;
      dTemp = 0.5 * ( dHigh + dLow );
      dTempProb = StatisticsUtility.chiSquaredDistributionCumulative( dTemp, iDegreesOfFreedom );
    }
    return dTemp;
  }

  /**
   * Same one-sided bracketing as chi squared, on the F distribution with numerator and denominator
   * degrees of freedom.
   */
  private double calculateCriticalValueF( double dLeft, int iDegreesOfFreedomNum,
    int iDegreesOfFreedomDen ) {
    double dTemp, dTempProb;
    double dLow = 0, dHigh = 0, dHighProb = 0;
    while ( dHighProb < dLeft ) {
      dHigh++;
      dHighProb = StatisticsUtility.fDistributionCumulative( dHigh, iDegreesOfFreedomNum, iDegreesOfFreedomDen );
    }
    dLow = dHigh - 1;
    dTemp = 0.5 * ( dHigh + dLow );
    dTempProb = StatisticsUtility.fDistributionCumulative( dTemp, iDegreesOfFreedomNum, iDegreesOfFreedomDen );
    double dResolution = 0.00005;
    while ( Math.abs( dTempProb - dLeft ) > dResolution ) {
      if ( dTempProb > dLeft )
        dHigh = dTemp;
      else
        dLow = dTemp;
      dTemp = 0.5 * ( dHigh + dLow );
      dTempProb = StatisticsUtility.fDistributionCumulative( dTemp, iDegreesOfFreedomNum, iDegreesOfFreedomDen );
    }
    return dTemp;
  }

  /**
   * Formats an area to iDecimals places. Text equal to strCheckZero or strCheckOne becomes
   * "<.0001" or ">.9999" (for four decimals), so a tiny but nonzero tail is not shown as exactly
   * zero or one.
   */
  private String encodeProbability( double dProbability ) {
    String strTemp = FormattedOutput.encode( dProbability, iDecimals );
    if ( strTemp.equals( strCheckZero ) )
      strTemp = strReplaceZero;
    else if ( strTemp.equals( strCheckOne ) ) {
      strTemp = strReplaceOne;
    }
    return strTemp;
  }

  /**
   * Each wrapper tags the event with its field's index, 0 to 5, so one keyReleased handles all six
   * fields.
   */
  public void textField0_keyReleased(KeyEvent e) {
    this.keyReleased( 0, e );
  }

  public void textField1_keyReleased(KeyEvent e) {
    this.keyReleased( 1, e );
  }

  public void textField2_keyReleased(KeyEvent e) {
    this.keyReleased( 2, e );
  }

  public void textField3_keyReleased(KeyEvent e) {
    this.keyReleased( 3, e );
  }

  public void textField4_keyReleased(KeyEvent e) {
    this.keyReleased( 4, e );
  }

  public void textField5_keyReleased(KeyEvent e) {
    this.keyReleased( 5, e );
  }

}
