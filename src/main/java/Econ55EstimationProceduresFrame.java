/*
 * Runs an interactive estimation exercise in one AWT window: problem data from EconLabProblems
 * fills an input area, and pressing Go parses it, builds a slider for the estimate and tabulates
 * either squared residuals with their sum or per-observation probabilities with their product. The
 * Go button's label doubles as the mode flag: "Go" means the input area is showing, "New Data"
 * means the slider and table are showing, and several handlers read it before redrawing.
 * setupScrollbars has to run before getValues or writeOutput use the slider, the estimate or the
 * triangle fields, and Go ensures this by keeping the slider hidden until then. Previous and Next
 * move through the problems and reload the input area.
 */
import fweconlab.EconLabProblems;
import fweconlab.EconLabScrollbar;

import telvilia.ConvertStringToArray;
import telvilia.FormattedOutput;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

public class Econ55EstimationProceduresFrame extends Frame {
  Canvas canvasProblems       = new Canvas();
  Button buttonPrevious       = new Button();
  Button buttonNext           = new Button();
  Button buttonQuit           = new Button();

  /**
   * Problem file name handed to EconLabProblems in addNotify, so it has to be set before the frame
   * is first shown.
   */
  String strFileName;
  EconLabScrollbar elScrollbarEstFrac;
  EconLabProblems ep;
  boolean bConstantOnly;


  /**
   * Builds and centers the window but leaves it hidden; an exception during layout is printed and
   * construction still goes on to center the window.
   */
  public Econ55EstimationProceduresFrame() {
    super("Best Fitting Line and SSR");
    enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    WindowUtility.center(this);
  }
  void jbInit(){
    // With no layout manager every control gets explicit pixel bounds, and the input area lies
    // inside the output area's rectangle, which is why setVisibles shows only one of them at a
    // time.
    setLayout(null);
    setSize(new Dimension(620, 460));
    addWindowListener(new Econ55EstimationProceduresFrame_SymWindow_Econ55EstimationProceduresFrame(this));
    setVisible(false);
    textAreaInput.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
    textAreaInput.setText("");
    textAreaInput.setBounds(new Rectangle(185, 295, 100, 123));
    buttonPrevious.addActionListener(new Econ55EstimationProceduresFrame_SymAction_buttonPrevious(this));
    buttonNext.addActionListener(new Econ55EstimationProceduresFrame_SymAction_buttonNext(this));
    buttonQuit.addActionListener(new Econ55EstimationProceduresFrame_SymAction_buttonQuit(this));
    scrollbarEstFrac.setBounds(new Rectangle(29, 30, 26, 142));
    scrollbarEstFrac.addAdjustmentListener(new Econ55EstimationProceduresFrame_scrollbarConstant_adjustmentAdapter(this));
    buttonGo.setLabel("Go");
    buttonGo.setBounds(new Rectangle(3, 393, 81, 25));
    buttonGo.addActionListener(new Econ55EstimationProceduresFrame_buttonGo_actionAdapter(this));
    labelEstFrac.setAlignment(java.awt.Label.CENTER);
    labelEstFrac.setText("EstFrac");
    labelEstFrac.setBounds(new Rectangle(8, 4, 70, 23));
    labelEstFracValue.setAlignment(java.awt.Label.CENTER);
    labelEstFracValue.setBounds(new Rectangle(10, 177, 70, 23));
    canvasProblems.setBounds(new Rectangle(3, 203, 176, 183));
    buttonPrevious.setLabel("Previous Problem");
    textAreaOutput.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
    textAreaOutput.setBounds(new Rectangle(185, 28, 400, 391));
    labelInput.setAlignment(java.awt.Label.CENTER);
    labelInput.setText("Data: x y");
    labelInput.setBounds(new Rectangle(185, 268, 99, 26));
    radioButtonLeastSquares.setCheckboxGroup(radioButtonTechnique);
    radioButtonLeastSquares.setLabel("Least Squares");
    radioButtonLeastSquares.setState(true);
    radioButtonLeastSquares.setBounds(new Rectangle(77, 64, 98, 23));
    radioButtonLeastSquares.addItemListener(new Econ55EstimationProceduresFrame_radioButtonLeastSquares_itemAdapter(this));
    radioButtonMaxLike.setCheckboxGroup(radioButtonTechnique);
    radioButtonMaxLike.setLabel("Max Like");
    radioButtonMaxLike.setBounds(new Rectangle(76, 86, 77, 23));
    radioButtonMaxLike.addItemListener(new Econ55EstimationProceduresFrame_radioButtonMaxLike_itemAdapter(this));
    radioButtonEstFrac.setCheckboxGroup(radioButtonGroupEst);
    radioButtonEstFrac.setLabel("Est Fraction");
    radioButtonEstFrac.setState(true);
    radioButtonEstFrac.setBounds(new Rectangle(77, 10, 98, 23));
    radioButtonEstFrac.addItemListener(new Econ55EstimationProceduresFrame_radioButtonEstFrac_itemAdapter(this));
    radioButtonEstMean.setCheckboxGroup(radioButtonGroupEst);
    radioButtonEstMean.setLabel("Est Mean");
    radioButtonEstMean.setBounds(new Rectangle(77, 36, 98, 23));
    radioButtonEstMean.addItemListener(new Econ55EstimationProceduresFrame_radioButtonEstMean_itemAdapter(this));
    labelAverage.setAlignment(java.awt.Label.CENTER);
    labelAverage.setBounds(new Rectangle(63, 155, 112, 25));
    radioButtonNormal.setCheckboxGroup(checkboxGroupDistribution);
    radioButtonNormal.setLabel("Normal");
    radioButtonNormal.setState(true);
    radioButtonNormal.setBounds(new Rectangle(102, 105, 77, 23));
    radioButtonNormal.addItemListener(new Econ55EstimationProceduresFrame_radioButtonNormal_itemAdapter(this));
    radioButtonTriangle.setCheckboxGroup(checkboxGroupDistribution);
    radioButtonTriangle.setLabel("Triangle");
    radioButtonTriangle.setBounds(new Rectangle(102, 126, 77, 23));
    radioButtonTriangle.addItemListener(new Econ55EstimationProceduresFrame_radioButtonTriangle_itemAdapter(this));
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
    add(scrollbarEstFrac);
    add(labelEstFracValue);
    add(labelEstFrac);
    add(textAreaOutput);
    add(canvasProblems);
    add(textAreaInput, null);
    add(labelInput);
    add(buttonGo);
    add(labelAverage);
    add(radioButtonEstFrac);
    add(radioButtonLeastSquares);
    add(radioButtonEstMean);
    add(radioButtonMaxLike);
    add(radioButtonTriangle);
    add(radioButtonNormal);
  }
  /**
   * The file name is assigned after this() but before setVisible(true), because showing the frame
   * triggers addNotify, which passes strFileName to EconLabProblems.
   */
  public Econ55EstimationProceduresFrame(String strFileName)
  {
    this();
    this.strFileName = strFileName;
    setVisible(true);
  }
  public void addNotify() {
    super.addNotify();
    // addNotify runs each time the frame gets a native peer; the flag limits sizing, centering and
    // problem loading to the first time.
    if (fComponentsAdjusted)
      return;
    WindowUtility.resizeForInsets(this);
    WindowUtility.center(this);

    fComponentsAdjusted = true;
    // firstScreen reads from ep, so ep has to be created first.
    ep = new EconLabProblems(this, canvasProblems, strFileName);
    firstScreen();
  }
  boolean fComponentsAdjusted = false;
  TextWrapCanvas canvasWrap = new TextWrapCanvas();
  TextArea textAreaInput = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
  java.awt.Scrollbar scrollbarEstFrac = new java.awt.Scrollbar();
  String strEstFracData, strEstMeanData;


  protected void exitFrame()
  {
    setVisible(false);
    dispose();
  }
  /**
   * Order matters: the lab specs come first, then the current problem's data goes into the input
   * area, then input mode with the Go label is set, and finally the distribution choices are
   * hidden unless Max Like and Est Mean are both selected.
   */
  private void firstScreen()
  {
    getLabSpecs();
    newProblem();
    setVisibles(false);
    setMaxLikeRadioButtons();
  }
  private void getLabSpecs()
  {
    // Underscores in the lab spec become spaces in the title and line breaks in the two data
    // strings, which get identical text; the Est Fraction and Est Mean handlers later put these
    // strings back into the input area.
    setTitle(ep.getLabSpecsString().replace('_',' '));
    strEstFracData = ep.getLabSpecsString().replace('_','\n');
    strEstMeanData = ep.getLabSpecsString().replace('_','\n');
  }
  private void newProblem()
  {
    getProbSpecs();
    calculateAndDisplay();
  }
  private void getProbSpecs()
  {
    try
    {
      // A nonzero integer makes the input area editable. For example, a spec string 1_0_1 becomes
      // 1 0 1, is split on spaces and written as 1, 0 and 1 on separate lines. Any exception ends
      // the method quietly, and whatever was already applied stays.
      int iEditable = ep.getProbSpecsInteger();
      textAreaInput.setEditable(iEditable != 0);
      String strData = ep.getProbSpecsString().trim();
      strData = strData.replace('_',' ');
      String[]strDataArray = ConvertStringToArray.toString(strData," ");
      int iNumberOfObs = strDataArray.length;
      String str = "";
      // one observation per line
      for (int i=0;i<iNumberOfObs;i++) str = str + strDataArray[i] + "\n";
      textAreaInput.setText(str);
    }
    catch (Exception e)
    {
    }
  }
  private void setEnableds(boolean b)
  {
    radioButtonEstFrac.setEnabled(b);
    radioButtonEstMean.setEnabled(b);
  }

  private void calculateAndDisplay()
  {

  }


  /**
   * Moves ep to the next problem and then reloads the input area; the current mode and the output
   * table are left as they are.
   */
  protected void nextProblemAndNewProblem()
  {
    ep.nextProblem();
    newProblem();
  }
  protected void previousProblemAndNewProblem()
  {
    ep.previousProblem();
    newProblem();
  }

  void buttonPrevious_actionPerformed(ActionEvent e)
  {
    previousProblemAndNewProblem();
  }
  void buttonNext_actionPerformed(ActionEvent e)
  {
    nextProblemAndNewProblem();
  }
  void buttonQuit_actionPerformed(ActionEvent e)
  {
    exitFrame();
  }
  void this_windowClosing(WindowEvent e)
  {
    exitFrame();
  }
  /**
   * Set by getData and used as the loop bound in writeOutput; it stays zero until Go is first
   * pressed, so an earlier writeOutput prints only the header and the total.
   */
  int iNumberOfObservations = 0;
  double dXMin = Double.MAX_VALUE;
  double dXMax = Double.MIN_VALUE;
  double dYMin = Double.MAX_VALUE;
  double dYMax = Double.MIN_VALUE;
  Button buttonGo = new Button();
  Label labelEstFrac = new Label();
  Label labelEstFracValue = new Label();
  double[] dObs;
  double dProbSlope, dProbMaximum;
  private void getData()
  {
    String strData = textAreaInput.getText();

    if (radioButtonEstFrac.getState())
    {
      dObs = ConvertStringToArray.toDouble(strData);
      iNumberOfObservations = dObs.length;
    }
    else
    {
      dObs = ConvertStringToArray.toDouble(strData);
      iNumberOfObservations = dObs.length;
    }
  }
  /**
   * Widens the data range for the triangle density, whose support is 1.5 times max minus min and
   * is centered on the current estimate.
   */
  double dProbMinMaxSpanFactor = 1.5;
  /**
   * Builds a new EconLabScrollbar for the chosen quantity and shows the sample average, then reads
   * the initial estimate through getValues, which also draws the table.
   */
  private void setupScrollbars()
  {
    if (radioButtonEstFrac.getState())
    {
      double dSum = 0;
      for (int i=0;i<dObs.length;i++) dSum += dObs[i];
      labelAverage.setText("Avg: " + FormattedOutput.encode(dSum/dObs.length,2));

      String[] strSpecs = {"0.","1.",".01",".5"};
      elScrollbarEstFrac = new EconLabScrollbar(scrollbarEstFrac, strSpecs);
    }
    else if (radioButtonEstMean.getState())
    {
      // Starting the maximum at -MAX_VALUE rather than MIN_VALUE, which is the smallest positive
      // double, lets all-negative data set the maximum correctly.
      double dMin = Double.MAX_VALUE;
      double dMax = -Double.MAX_VALUE;
      double dSum = 0;
      for (int i=0;i<dObs.length;i++)
      {
        dMin = Math.min(dMin, dObs[i]);
        dMax = Math.max(dMax, dObs[i]);
        dSum += dObs[i];
      }
      labelAverage.setText("Avg: " + FormattedOutput.encode(dSum/dObs.length,2));

      // triangle density spanning the widened data range, with unit area
      double dProbWidth = dProbMinMaxSpanFactor * (dMax-dMin);
      dProbMaximum = 2/dProbWidth;
      dProbSlope = dProbMaximum / (.5 * dProbWidth);

      double dMinimum = Math.floor(dMin);
      double dMaximum = Math.ceil(dMax);
      // For the same data, floor 3, ceil 7, step .01 and midpoint 5 are passed as the slider
      // specs.
      String[] strSpecs = {Double.toString(dMinimum),Double.toString(dMaximum),".01",Double.toString(.5*dMinimum+.5*dMaximum)};
      elScrollbarEstFrac = new EconLabScrollbar(scrollbarEstFrac, strSpecs);
    }
    getValues();
  }
  public void buttonGo_actionPerformed(ActionEvent e)
  {
    // The label acts as the mode flag. Go parses the data and switches to the slider and table.
    // New Data returns to the input area and re-enables the estimation choice, which stays
    // disabled while results show so that the input text and slider bounds stay in step.
    if (buttonGo.getLabel().equals("Go"))
    {
      setVisibles(true);
      setEnableds(false);
      getData();
      setupScrollbars();
    }
    else
    {
      setVisibles(false);
      setEnableds(true);
      labelAverage.setText("");
    }
  }
  double dEstimate = 0;
  /**
   * Each slider move re-reads the estimate and redraws the table; the slider stays hidden until Go
   * has built elScrollbarEstFrac, so user moves come after it exists.
   */
  public void scrollbarConstant_adjustmentValueChanged(AdjustmentEvent e)
  {
    getValues();
  }
  TextArea textAreaOutput = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
  Label labelInput = new Label();
  Checkbox radioButtonLeastSquares = new Checkbox();
  Checkbox radioButtonMaxLike = new Checkbox();
  CheckboxGroup radioButtonTechnique = new CheckboxGroup();
  Checkbox radioButtonEstFrac = new Checkbox();
  Checkbox radioButtonEstMean = new Checkbox();
  CheckboxGroup radioButtonGroupEst = new CheckboxGroup();
  Label labelAverage = new Label();
  Checkbox radioButtonNormal = new Checkbox();
  Checkbox radioButtonTriangle = new Checkbox();
  CheckboxGroup checkboxGroupDistribution = new CheckboxGroup();
  /**
   * Shows the estimate to two decimals; dEstimate is the value that writeOutput compares every
   * observation against.
   */
  private void getValues()
  {
    dEstimate = elScrollbarEstFrac.getDouble();
    this.labelEstFracValue.setText(FormattedOutput.encode(dEstimate,2));
    writeOutput();
  }
  private void writeOutput()
  {
    // dProbCum starts at 1, so the product of probabilities is 1 when there are no observations.
    double dSSR = 0;
    double dProbCum = 1;
    String str="";
    if (radioButtonLeastSquares.getState())
    {
      // Least squares example: observations 1, 0, 1 with estimate 0.5 give residuals 0.5, -0.5 and
      // 0.5, each squaring to 0.25, so Sum Sqrs = 0.7500.
      str = "      v      EstFrac     Res      SqrRes\n";
      for (int i=0;i<iNumberOfObservations;i++)
      {
        double dRes = dObs[i]-dEstimate;
        double dResSquared = dRes*dRes;
        dSSR += dResSquared;
        str += FormattedOutput.encode(dObs[i],"r",7,0);
        str += FormattedOutput.encode(dEstimate,"r",13,2);
        str += FormattedOutput.encode(dRes,"r",8,2);
        str += FormattedOutput.encode(dResSquared,"r",12,4) + "\n";
      }
      String strSSR = "Sum Sqrs = " + FormattedOutput.encode(dSSR,4);
      // A blank field of width 40 minus the label length pushes the total toward column 40.
      str += FormattedOutput.encode(" ","l",40 - strSSR.length());
      str += strSSR;
    }
    else if (radioButtonMaxLike.getState())
    {
      str = "      v         Prob\n";
      double dProb = 0;
      for (int i=0;i<iNumberOfObservations;i++)
      {
        if (radioButtonEstFrac.getState())
        {
          // Fraction case: a zero observation gets 1 minus the estimate and any other value gets
          // the estimate, so 1, 0, 1 at 0.6 give 0.6, 0.4, 0.6 and a Cum Prob of 0.144.
          dProb = dEstimate;
          if (dObs[i]==0)
            dProb = 1 - dEstimate;
        }
        else if (radioButtonEstMean.getState())
        {
          if (radioButtonNormal.getState())
          {
            // standard normal density around the estimate
            dProb = Math.exp(-.5*(dObs[i]-dEstimate)*(dObs[i]-dEstimate));
            // Dividing by the square root of 2 pi completes the unit-variance normal density,
            // which gives 0.3989 when an observation equals the estimate.
            dProb /= Math.sqrt(2*Math.PI);
          }
          else if (radioButtonTriangle.getState())
          {
            // The value falls linearly from the peak. In the earlier example an observation 1 away
            // from the estimate gets 0.333 - 0.111 = 0.222, and anything 3 or more away is clamped
            // to 0, which makes the product 0.
            dProb = dProbMaximum - Math.abs(dObs[i]-dEstimate) * dProbSlope;
            dProb = Math.max(0,dProb);
          }
        }
        str += FormattedOutput.encode(dObs[i],"r",7,0);
        str += FormattedOutput.encode(dProb,"r",13,4) + "\n";
        dProbCum *= dProb;
      }
      String strProbCum = "Cum Prob = " + FormattedOutput.encode(dProbCum,8);
      // Uses the same right alignment as the sum of squares, but to column 20.
      str += FormattedOutput.encode(" ","l",20 - strProbCum.length());
      str += strProbCum;
    }
    textAreaOutput.setText(str);
  }
  /**
   * Passing true shows the slider, its labels and the table and hides the input area and its
   * label; false does the reverse. The button label set here is the mode that buttonGo and the
   * technique handlers read.
   */
  private void setVisibles(boolean b)
  {
    labelEstFrac.setVisible(b);
    labelEstFracValue.setVisible(b);
    scrollbarEstFrac.setVisible(b);
    textAreaOutput.setVisible(b);
    textAreaInput.setVisible(!b);
    labelInput.setVisible(!b);
    if (!b)
      buttonGo.setLabel("Go");
    else
      buttonGo.setLabel("New Data");
  }
  /**
   * Item listeners also fire for the button being deselected, so each handler acts only when its
   * own button has become selected; the table is redrawn with the current estimate only in results
   * mode.
   */
  public void radioButtonLeastSquares_itemStateChanged(ItemEvent e)
  {
    if (radioButtonLeastSquares.getState())
    {
      setMaxLikeRadioButtons();
      if (!this.buttonGo.getLabel().equals("Go"))
        writeOutput();
    }
  }
  public void radioButtonMaxLike_itemStateChanged(ItemEvent e)
  {
    if (radioButtonMaxLike.getState())
    {
      setMaxLikeRadioButtons();
      if (!this.buttonGo.getLabel().equals("Go"))
        writeOutput();
    }
  }
  /**
   * Reachable only in input mode, because Go disables this button; it puts the lab's data back
   * into the input area and replaces any edits.
   */
  public void radioButtonEstFrac_itemStateChanged(ItemEvent e)
  {
    if (radioButtonEstFrac.getState())
    {
      setMaxLikeRadioButtons();
      textAreaInput.setText(strEstFracData);
    }
  }
  public void radioButtonEstMean_itemStateChanged(ItemEvent e)
  {
    if (radioButtonEstMean.getState())
    {
      setMaxLikeRadioButtons();
      textAreaInput.setText(strEstMeanData);
    }
  }
  /**
   * The Normal and Triangle choices affect only the Max Like mean calculation, so they are shown
   * only when both Max Like and Est Mean are selected.
   */
  private void setMaxLikeRadioButtons()
  {
    setMaxLikeRadioButtons(radioButtonMaxLike.getState() && radioButtonEstMean.getState());
  }
  private void setMaxLikeRadioButtons(boolean b)
  {
    radioButtonTriangle.setVisible(b);
    radioButtonNormal.setVisible(b);
  }
  /**
   * Redraws in either mode; these buttons are visible only when Max Like and Est Mean are both
   * selected.
   */
  public void radioButtonNormal_itemStateChanged(ItemEvent e)
  {
    if (radioButtonNormal.getState())
      writeOutput();
  }
  public void radioButtonTriangle_itemStateChanged(ItemEvent e)
  {
    if (radioButtonTriangle.getState())
      writeOutput();
  }
}
