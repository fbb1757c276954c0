/*
 * Runs a lab window whose lists, labelled Err Var, Heter, Rho and CorrX&E, set the values given to
 * an Econ55ErrorsThread, which draws into three histograms and a scatter graph. On first display,
 * addNotify wraps the canvases and loads the problem file. It then reads the lab-wide list choices
 * and the current problem's settings, each in a fixed order. Start creates the thread with the
 * selected values and the shared histogram count arrays; later presses either step one repetition
 * or switch the thread to continuous runs. Stop, changing problem, quitting or closing the window
 * stop the thread, and small listener classes route each AWT event to a handler here.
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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

public class Econ55ErrorsFrame extends Frame {
  Canvas canvasOutputError1 = new Canvas();
  Canvas canvasOutputError2 = new Canvas();
  Canvas canvasOutputError3 = new Canvas();
  Canvas canvasOutputScatter = new Canvas();
  Canvas canvasProblems = new Canvas();
  Button  buttonPrevious = new Button();
  Button  buttonNext = new Button();
  Button  buttonQuit = new Button();
  Button  buttonStartContinue = new Button();
  Button  buttonStop = new Button();
  Checkbox    checkboxPause = new Checkbox();
  Label   labelRepetitions = new Label();
  List  listHetero     = new List();
  List  listRho      = new List();
  String        strProblemFileName;
  /**
   * Handed unchanged to each new thread when a fresh run starts.
   */
  int iRepsPerPrint = 100;
  /**
   * Given to each histogram's setPixelsPerBar in firstScreen, whose returned array becomes that
   * histogram's bar counts.
   */
  int iHistPixelsPerBar = 3;
  EconLabProblems ep;
  CanvasGraphHistogram[] cHists=new CanvasGraphHistogram[3];
  Label[] labelErrors=new Label[cHists.length];
  /**
   * One count array per histogram, filled in firstScreen and zeroed at each fresh start; the
   * thread is handed these same arrays, not copies.
   */
  int[][] iHistCounts=new int[cHists.length][];
  CanvasGraphXY graph;
  double dErrorTermSD;
  double dHeteroFactor;
  double dXECorr;
  /**
   * Set from the current problem's specs: bHetero, bRho and bXECorr show or hide their lists, and
   * bGraphXE is true only for graph type 1.
   */
  boolean bHetero,bRho,bXECorr,bGraphXE;
  /**
   * Non-null while a run exists, paused or continuous; startSimulation uses this to choose between
   * stepping the existing run and starting a fresh one.
   */
  Econ55ErrorsThread threadCal;

  public Econ55ErrorsFrame() {
    super("Title");
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Field initializers, including the labels and lists declared further down, run before this
      // body, so jbInit can use them; a layout exception is printed and construction continues.
      jbInit();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  void jbInit() {
    // Null layout: every component is placed by the absolute bounds below, which assume the 620 by
    // 460 size; addNotify later adjusts the size for insets.
    setLayout(null);
    setSize(new Dimension(620, 460));
    setVisible(false);
    canvasOutputError1.setBackground(SystemColor.control);
    canvasOutputError1.setForeground(Color.black);
    canvasOutputError1.setBounds(new Rectangle(9, 1, 183, 159));
    canvasOutputError2.setBackground(SystemColor.control);
    canvasOutputError2.setBounds(new Rectangle(209, 1, 183, 159));
    canvasOutputError2.setForeground(Color.black);
    canvasOutputError3.setBackground(SystemColor.control);
    canvasOutputError3.setBounds(new Rectangle(417, 1, 183, 159));
    canvasOutputError3.setForeground(Color.black);
    canvasOutputScatter.setBackground(SystemColor.control);
    canvasOutputScatter.setBounds(new Rectangle(10, 209, 183, 159));
    canvasOutputScatter.setForeground(Color.black);
    canvasProblems.setBackground(SystemColor.control);
    canvasProblems.setForeground(Color.black);
    canvasProblems.setBounds(new Rectangle(232, 286, 373, 144));
    buttonPrevious.setLabel("Previous Problem");
    buttonPrevious.setBackground(Color.lightGray);
    buttonPrevious.setBounds(72, 432, 120, 26);
    buttonNext.setLabel("Next Problem");
    buttonNext.setBackground(Color.lightGray);
    buttonNext.setBounds(264, 432, 120, 26);
    buttonQuit.setLabel("Quit Lab");
    buttonQuit.setBackground(Color.lightGray);
    buttonQuit.setBounds(432, 432, 120, 26);
    buttonStartContinue.setLabel("Start");
    buttonStartContinue.setBackground(Color.lightGray);
    buttonStartContinue.setBounds(new Rectangle(14, 401, 60, 24));
    buttonStop.setLabel("Stop");
    buttonStop.setBackground(Color.lightGray);
    buttonStop.setBounds(new Rectangle(89, 401, 55, 24));
    checkboxPause.setState(true);
    checkboxPause.setLabel("Pause");
    checkboxPause.setBounds(new Rectangle(166, 375, 60, 24));
    labelRepetitions.setText("Repetition");
    labelRepetitions.setBounds(new Rectangle(15, 373, 113, 24));
    listHetero.setBounds(new Rectangle(351, 202, 61, 82));
    // Only the hetero list has a listener, so picking an entry relabels the error-variance list at
    // once; the other lists are read only when a run starts.
    listHetero.addItemListener(new Econ55ErrorsFrame_listHetero_itemAdapter(this));
    listRho.setBounds(new Rectangle(435, 202, 61, 82));
    labelError1.setAlignment(Label.CENTER);
    labelError1.setBounds(new Rectangle(8, 162, 183, 25));
    labelError2.setAlignment(Label.CENTER);
    labelError2.setBounds(new Rectangle(209, 162, 183, 25));
    labelError3.setAlignment(Label.CENTER);
    labelError3.setBounds(new Rectangle(417, 162, 183, 25));
    labelHetero.setAlignment(Label.CENTER);
    labelHetero.setText("Heter");
    labelHetero.setBounds(new Rectangle(351, 181, 61, 22));
    labelRho.setAlignment(Label.CENTER);
    labelRho.setText("Rho");
    labelRho.setBounds(new Rectangle(435, 186, 61, 17));
    labelCovariance.setText("Cov: ");
    labelCovariance.setBounds(new Rectangle(70, 186, 88, 25));
    labelErrVar.setAlignment(Label.CENTER);
    labelErrVar.setText("Err Var");
    labelErrVar.setBounds(new Rectangle(262, 186, 76, 17));
    listErrVar.setBounds(new Rectangle(262, 202, 76, 82));
    listXECorr.setBounds(new Rectangle(516, 202, 61, 82));
    labelXECorr.setAlignment(Label.CENTER);
    labelXECorr.setText("CorrX&E");
    labelXECorr.setBounds(new Rectangle(515, 186, 61, 17));
    this.add(buttonPrevious, null);
    this.add(buttonNext, null);
    this.add(buttonQuit, null);
    this.add(canvasProblems, null);
    this.add(buttonStartContinue, null);
    this.add(labelRepetitions, null);
    this.add(buttonStop, null);
    this.add(canvasOutputError3, null);
    this.add(canvasOutputError2, null);
    this.add(canvasOutputError1, null);
    this.add(canvasOutputScatter, null);
    this.add(labelError1, null);
    this.add(labelError2, null);
    this.add(labelError3, null);
    this.add(labelCovariance, null);
    this.add(listErrVar, null);
    this.add(labelErrVar, null);
    this.add(checkboxPause, null);
    this.add(listHetero, null);
    this.add(labelHetero, null);
    this.add(listRho, null);
    this.add(labelRho, null);
    this.add(listXECorr, null);
    this.add(labelXECorr, null);
    // Each adapter forwards one event to the matching handler method near the end of this class.
    this.addWindowListener(new Econ55ErrorsFrame_SymWindow_Econ55ErrorsFrame(this));
    buttonPrevious.addActionListener(new Econ55ErrorsFrame_SymAction_buttonPrevious(this));
    buttonNext.addActionListener(new Econ55ErrorsFrame_SymAction_buttonNext(this));
    buttonQuit.addActionListener(new Econ55ErrorsFrame_SymAction_buttonQuit(this));
    buttonStartContinue.addActionListener(new Econ55ErrorsFrame_SymAction_buttonStartContinue(this));
    buttonStop.addActionListener(new Econ55ErrorsFrame_SymAction_buttonStop(this));
  }

  public Econ55ErrorsFrame(String strProblemFileName) {
    this();
    // The file name must be set before setVisible, since showing the frame triggers addNotify,
    // which opens the problem file with it.
    this.strProblemFileName = strProblemFileName;
    this.setVisible(true);
  }

  boolean bInitialized=false;
  public void addNotify() {
    super.addNotify();
    // Runs the setup once, even if addNotify is called again later.
    if (!bInitialized) {
      WindowUtility.resizeForInsets(this);
      WindowUtility.center(this);

      // Each histogram wraps one of the three top canvases; the index order matches labelErrors
      // and iHistCounts.
      cHists[0] = new CanvasGraphHistogram(canvasOutputError1,1,1);
      cHists[1] = new CanvasGraphHistogram(canvasOutputError2,1,1);
      cHists[2] = new CanvasGraphHistogram(canvasOutputError3,1,1);
      labelErrors[0]=labelError1;
      labelErrors[1]=labelError2;
      labelErrors[2]=labelError3;

      graph=new CanvasGraphXY(canvasOutputScatter,true,true);
      graph.clear();

      // Must come after graph and the histograms exist, because firstScreen sizes the count arrays
      // and reads specs that clear the graph.
      ep=new EconLabProblems(this,canvasProblems,strProblemFileName);
      firstScreen();
      labelCovariance.setText("");

      bInitialized=true;
    }
  }

  TextWrapCanvas canvasWrap = new TextWrapCanvas();
  Label labelError1 = new Label();
  Label labelError2 = new Label();
  Label labelError3 = new Label();
  EconLabList elErrorVar,elRho,elHetero,elXECorr;

  /**
   * Stops the run before disposing, and nulls the reference so no later call treats a stopped
   * thread as live.
   */
  protected void exitFrame() {
    if (threadCal!=null) threadCal.stopThread();
    threadCal=null;
    this.setVisible(false);
    this.dispose();
  }

  /**
   * Order matters: lab specs build the list wrappers before newProblem reads problem specs that
   * select items in them.
   */
  private void firstScreen() {
    getLabSpecs();
    // Each histogram's setPixelsPerBar returns the int array kept as that histogram's bar counts.
    for (int iObs=0;iObs<cHists.length;iObs++) iHistCounts[iObs]=cHists[iObs].setPixelsPerBar(iHistPixelsPerBar);
    newProblem();
  }
  Label labelHetero = new Label();
  Label labelRho = new Label();
  Label labelCovariance = new Label();
  Label labelErrVar = new Label();
  List listErrVar = new List();
  List listXECorr = new List();
  Label labelXECorr = new Label();

  private void getLabSpecs() {
    String strTitle=ep.getLabSpecsString();
    // Underscores in the lab title become spaces, so a title like A_B shows as A B.
    strTitle = strTitle.replace('_', ' ');
    this.setTitle(strTitle);

    // The four arrays are read in a fixed order, error variance, hetero, rho, then X-E
    // correlation, which must match their order in the problem file.
    String[] strLabSpecs=ep.getLabSpecsStringArray(4);
    elErrorVar=new EconLabList(listErrVar,strLabSpecs);
    // The second entry is the list's largest variance, so the histogram axes hold every choice; a
    // largest of "4" gives an SD of 2 and axes of -8 to 8.
    dErrorTermSD=Math.sqrt(Double.valueOf(strLabSpecs[1]).doubleValue());

    // Keeps the hetero array under its own name, because strLabSpecs is reassigned to the rho and
    // correlation arrays below.
    String[] strHeteroSpecs=strLabSpecs=ep.getLabSpecsStringArray(4);
    elHetero=new EconLabList(listHetero,strLabSpecs);
    strLabSpecs=ep.getLabSpecsStringArray(4);
    elRho=new EconLabList(listRho,strLabSpecs);
    strLabSpecs=ep.getLabSpecsStringArray(4);
    elXECorr=new EconLabList(listXECorr,strLabSpecs);

    // From the Hetero specs, so the largest hetero scales the low and high x's errors by 1/2 and
    // 3/2. For example, 0 and 1 give a factor of 2.
    double dTemp1=Math.abs(Double.valueOf(strHeteroSpecs[0]).doubleValue());
    double dTemp2=Math.abs(Double.valueOf(strHeteroSpecs[1]).doubleValue());
    dHeteroFactor=Math.max(dTemp1,dTemp2)*2;
  }

  private void getProbSpecs() {
    // Any exception ends reading silently, and settings after the failing read keep their previous
    // values.
    try{
      // Problem specs are consumed in sequence: three show/hide flags, graph type, pause flag,
      // then four values to select; reordering these reads would misassign every later value.
      bHetero=ep.getProbSpecsInteger()!=0;
      labelHetero.setVisible(bHetero);
      listHetero.setVisible(bHetero);

      bRho=ep.getProbSpecsInteger()!=0;
      labelRho.setVisible(bRho);
      listRho.setVisible(bRho);
      if (!bRho) {
        elRho.selectDefaultItem();
      }

      bXECorr=ep.getProbSpecsInteger()!=0;
      labelXECorr.setVisible(bXECorr);
      listXECorr.setVisible(bXECorr);
      if (!bXECorr) elXECorr.selectDefaultItem();

      // Graph type 0 hides the scatter graph and covariance label; 1 sets bGraphXE; any other
      // nonzero value shows the graph with bGraphXE false.
      int iGraphType=ep.getProbSpecsInteger();
      boolean bScatter=iGraphType!=0;
      bGraphXE=iGraphType==1;
      graph.clear();
      graph.setVisible(bScatter);
      labelCovariance.setVisible(bScatter);

      // A run, paused or not, is stopped here, since its thread keeps the old problem's settings.
      if (!checkboxPause.getState() || threadCal!=null) stopSimulation();
      // Set only after the stop above, so that test sees the previous problem's checkbox state.
      checkboxPause.setState(ep.getProbSpecsInteger()!=0);

      elErrorVar.selectItem(ep.getProbSpecsDouble());

      elHetero.selectItem(ep.getProbSpecsDouble());
      // Runs after the hetero item is selected, because it reads elHetero's current value to
      // choose the variance label.
      setupErrVar();

      elRho.selectItem(ep.getProbSpecsDouble());

      elXECorr.selectItem(ep.getProbSpecsDouble());

    }catch(Exception e){}
  }

  private void setLabelsAndButtons() {
  }

  /**
   * Advances the problem pointer first, so newProblem reads the next problem's specs.
   */
  protected void nextProblemAndNewProblem() {
    ep.nextProblem();
    newProblem();
  }

  protected void previousProblemAndNewProblem() {
    ep.previousProblem();
    newProblem();
  }

  private void newProblem() {
    getProbSpecs();
    setLabelsAndButtons();
  }

  /**
   * The first press builds and starts a new thread, and later presses while one exists only step
   * or switch it. With pause on, the button becomes Continue and each press runs one repetition;
   * with pause off, it is hidden, the checkbox is disabled and reps run continuously.
   */
  protected void startSimulation() {
    boolean bPause=checkboxPause.getState();
    if (bPause) buttonStartContinue.setLabel("Continue");
    else buttonStartContinue.setVisible(false);
    if (threadCal!=null){
      if (bPause) {
        threadCal.runOneRep();
      }else{
        buttonStartContinue.setVisible(false);
        checkboxPause.setEnabled(false);
        threadCal.runContinuousReps();
      }
      return;
    }

    setEnableds(false);
    buttonStop.setVisible(true);

    // A fresh run empties each histogram, its footer labels and its counts before the thread is
    // created.
    for (int iObs=0;iObs<cHists.length;iObs++){
      cHists[iObs].clear();
      cHists[iObs].clearFooter();
      for(int i=0;i<iHistCounts[iObs].length;i++) iHistCounts[iObs][i]=0;
    }
    graph.clear();

    // Axes span four error SDs each way, and bars divide that range evenly; the middle histogram's
    // bar count sets the increment used for all three. For example, SD 2 gives -8 to 8, and 32
    // bars give an increment of 0.5.
    double dAxisMax = 4*dErrorTermSD;
    double dAxisMin = -dAxisMax;
    double dHistBarIncrement = (dAxisMax-dAxisMin)/iHistCounts[1].length;
    double dHistBarOffset = dAxisMin;
    AxisSpecs as = new AxisSpecs(dAxisMin,dAxisMax);
    double dTemp = as.getLabelMinimum();
    double iNumberOfLabels=as.getLabelTotalNumber();
    int iDecimals=as.getLabelDecimals();
    // Footer labels are shown with no decimals, whatever the axis specs suggest.
    iDecimals=0;

    for (int i=0;i<iNumberOfLabels; i++) {
      // Bar under which each label is drawn; with the example above, label -4 gives (-4 - -8) /
      // 0.5 = bar 8.
      int iBar = (int) ((dTemp - dHistBarOffset) / dHistBarIncrement);
      for (int iObs=0;iObs<cHists.length;iObs++)
        cHists[iObs].setFooter(FormattedOutput.encode(dTemp,iDecimals),iBar);
      dTemp += as.getLabelIncrement();
    }

    // Selected list values are read only here, so list changes during a run take effect at the
    // next fresh start.
    threadCal=new Econ55ErrorsThread(cHists,labelErrors,graph,bGraphXE,iHistCounts,dHistBarOffset,dHistBarIncrement,bPause,iRepsPerPrint,
      labelRepetitions,labelCovariance,
      elErrorVar.getDouble(),dHeteroFactor,elHetero.getDouble(),elRho.getDouble(),elXECorr.getDouble());
    threadCal.start();
  }

  /**
   * Works with or without a thread: it restores Start, shows the start button, hides Stop and
   * re-enables the pause checkbox.
   */
  protected void stopSimulation() {
    setEnableds(true);
    checkboxPause.setEnabled(true);
    if (threadCal!=null) threadCal.stopThread();
    threadCal=null;
    buttonStartContinue.setLabel("Start");
    buttonStartContinue.setVisible(true);
    buttonStop.setVisible(false);
  }

  private void setEnableds(boolean b) {
  }

  /**
   * A hidden hetero list is reset to its default and shows Err Var; a visible nonzero hetero shows
   * Mid Err Var; a visible zero hetero shows Err Var.
   */
  private void setupErrVar() {
    if (!bHetero) elHetero.selectDefaultItem();
    else if (elHetero.getDouble()!=0){
      labelErrVar.setText("Mid Err Var");
      return;
    }
    labelErrVar.setText("Err Var");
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

  void buttonStartContinue_actionPerformed(ActionEvent e) {
    startSimulation();
  }

  void buttonStop_actionPerformed(ActionEvent e) {
    stopSimulation();
  }

  /**
   * Closing the window follows the same path as the Quit button.
   */
  void this_windowClosing(WindowEvent e) {
    exitFrame();
  }

  /**
   * Called by the hetero list's item adapter on each selection change.
   */
  public void listHetero_itemStateChanged(ItemEvent e) {
    setupErrVar();
  }
}
