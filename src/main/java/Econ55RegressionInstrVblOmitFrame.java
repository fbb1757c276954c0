/*
 * Builds and runs an AWT window for a regression simulation lab. In the lab, Y depends on a
 * constant and up to two regressors, and is estimated by OLS or by instrumental variables across
 * omitted-variable, measurement-error and explained-error problem types. When the frame is first
 * shown, addNotify loads the problem file through EconLabProblems. getLabSpecs then reads the
 * lab-wide option lists and beta tables, and getProbSpecs loads each problem's packed settings
 * into the controls. Start gathers the selections, looks up correlation betas, scales the
 * histogram axis and passes everything, including the shared iCounts array and result labels, to
 * an Econ55RegressionInstrVblOmitCalculate thread held in threadCal, which startSimulation,
 * stopSimulation and exitFrame check or clear.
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
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

/**
 * Controls sit at absolute bounds on a null layout. Fields declared lower in the class belong to
 * the same set and are initialized before any constructor code runs.
 */
public class Econ55RegressionInstrVblOmitFrame extends Frame {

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
	List listCoefYonX1 = new List(4);
	Button buttonStop = new Button();
	List listErrorYonX = new List(4);
	Canvas canvasProblems = new Canvas();
	Label labelConst = new Label();
	Label labelCoef2 = new Label();
	Label labelErrorVar = new Label();
	Choice choiceEstimationProc = new Choice();
	Checkbox radioButtonYonX = new Checkbox();
	/**
	 * Turns the Only X1 and Both Xs checkboxes into a radio pair, but only in the omitted-variable
	 * and fallback branches of firstScreen; in the other lab types they stay ungrouped or hidden.
	 */
	CheckboxGroup Group1 = new CheckboxGroup();
	List listCorrX1Z = new List(4);
	Label labelCorrX1Z = new Label();
	Checkbox radioButtonConstant = new Checkbox();
	/**
	 * Holds the three estimate-target radio buttons (constant, coef 1, coef 2), so selecting one
	 * clears the others.
	 */
	CheckboxGroup Group2 = new CheckboxGroup();
	Checkbox radioButtonCoef1 = new Checkbox();

		/**
		 * Assigned by the file-name constructor before the frame is shown, then read in addNotify;
		 * with the no-argument constructor alone it stays null.
		 */
		String strProblemsFileName;
		int[] iListConstYonX;
		int[] iListVarErrYonX;
		String[] strListCoefYonX1;
		String[] strListCoefYonX2;
		int[] iListSamples;
		int[] iListXMinima;
		int[] iListXMaxima;
		double dDataCheck;
		int[] iCounts; // bar values in histogram
		/**
		 * Given to the histogram in firstScreen; the array it returns becomes iCounts, whose
		 * length sets how many value bins startSimulation divides the axis into.
		 */
		int iPixelsPerBar = 3;
		EconLabList elListConstYonX;
		EconLabList elListCoefYonX1;
		EconLabList elListCoefYonX2;
		EconLabList elListVarErrYonX;
		EconLabList elListSamples;
		EconLabList elListXMeasErrVar;
		EconLabList elListCorrX1X2;
		EconLabList elListCorrX1Z;
		EconLabList elListCorrX2Z;
		EconLabProblems ep;
		CanvasGraphHistogram hist;
		/**
		 * Non-null only while a run exists, running or paused. startSimulation treats non-null as
		 * a request to continue, while stopSimulation and exitFrame stop it and reset it to null.
		 */
		Econ55RegressionInstrVblOmitCalculate threadCal;
		int iEstimateType = 0;  // 0 for constant, 1 for coef1, 2 for coef2

	/**
	 * The title and cleared labels set here are provisional, because getLabSpecs replaces the
	 * title once the lab file is read. An exception from jbInit is printed and construction
	 * carries on.
	 */
	public Econ55RegressionInstrVblOmitFrame() {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		}
		catch (Exception e) { e.printStackTrace(); }
		setTitle("Instrumental Variables");
		setLabelsAndButtons();
	}
	void jbInit() { //{{INIT_CONTROLS
		// With a null layout each control needs explicit bounds; a control added without setBounds
		// keeps zero size and does not appear.
		setLayout(null);
		setSize(new Dimension(620, 460));
		setVisible(false);

		labelRepetitionHeader.setBounds(new Rectangle(0, 271, 134, 24));
		labelRepetitionHeader.setText("Repetition");

		radioButtonConstant.addItemListener(new Econ55RegressionInstrVblOmitFrame_radioButtonConstant_itemAdapter(this));
		radioButtonCoef1.addItemListener(new Econ55RegressionInstrVblOmitFrame_radioButtonCoefficient_itemAdapter(this));

		labelActual1.setBounds(new Rectangle(3, 41, 40, 23));
		labelActual1.setText("Act");
		labelActual2.setText("Act");
		labelActual2.setBounds(new Rectangle(3, 104, 40, 23));
		listErrorYonX.setBounds(new Rectangle(111, 24, 47, 60));
		labelErrorVar.setAlignment(Label.CENTER);
		labelErrorVar.setText("Act Err Var");
		labelErrorVar.setBounds(new Rectangle(104, 2, 70, 24));
		listCoefYonX2.setBounds(new Rectangle(48, 144, 48, 67));
		labelCoef1.setText("Coef 1");
		labelCoef1.setBounds(new Rectangle(3, 122, 44, 23));
		labelActual3.setText("Act");
		labelActual3.setBounds(new Rectangle(3, 170, 40, 23));
		labelCorrX1X2.setAlignment(Label.CENTER);
		labelCorrX1X2.setText("Corr X1&X2");
		labelCorrX1X2.setBounds(new Rectangle(149, 347, 61, 24));
		labelCorrX2Z.setAlignment(Label.CENTER);
		labelCorrX2Z.setText("Corr X2&Z");
		labelCorrX2Z.setBounds(new Rectangle(59, 347, 85, 24));
		listCorrX2Z.setBounds(new Rectangle(78, 372, 48, 55));
		listCorrX1X2.setBounds(new Rectangle(153, 372, 48, 55));
		checkboxPause.setBounds(new Rectangle(99, 216, 60, 24));
		checkboxOnlyX1.setLabel("Only X1");
		checkboxOnlyX1.setBounds(new Rectangle(139, 292, 79, 24));
		checkboxOnlyX1.addItemListener(new Econ55RegressionInstrVblOmitFrame_checkboxOnlyX1_itemAdapter(this));
		radioButtonCoef2.setCheckboxGroup(Group2);
		radioButtonCoef2.setBounds(new Rectangle(9, 151, 24, 24));
		choiceEstimationProc.addItemListener(new Econ55RegressionInstrVblOmitFrame_choiceEstimationProc_itemAdapter(this));
		labelCorrX1Z.setBounds(new Rectangle(-1, 347, 61, 24));
		listCorrX1Z.setBounds(new Rectangle(5, 372, 48, 55));
		listSampleSize.setBounds(new Rectangle(111, 114, 47, 88));
		labelSample.setBounds(new Rectangle(105, 90, 70, 24));
		checkboxBothXs.setLabel("Both Xs");
		checkboxBothXs.setState(true);
		checkboxBothXs.setBounds(new Rectangle(139, 262, 79, 24));
		checkboxBothXs.addItemListener(new Econ55RegressionInstrVblOmitFrame_checkboxBothXs_itemAdapter(this));
		labelEstLessThanAct.setText("Ests Below Act:");
		labelEstLessThanAct.setBounds(new Rectangle(-1, 377, 140, 24));
		labelEstGreaterThanAct.setText("Ests Above Act:");
		labelEstGreaterThanAct.setBounds(new Rectangle(0, 400, 140, 24));
		this.add(listConstYonX);
		listConstYonX.setBounds(new Rectangle(48, 24, 48, 60));

		buttonPrevious.setLabel("Previous Problem");
		this.add(buttonPrevious);
		buttonPrevious.setBackground(Color.lightGray);
		buttonPrevious.setBounds(new Rectangle(72, 432, 120, 26));

		buttonNext.setLabel("Next Problem");
		this.add(buttonNext);
		buttonNext.setBackground(Color.lightGray);
		buttonNext.setBounds(new Rectangle(264, 432, 120, 26));

		buttonQuit.setLabel("Quit Lab");
		this.add(buttonQuit);
		buttonQuit.setBackground(Color.lightGray);
		buttonQuit.setBounds(new Rectangle(432, 432, 120, 26));

		labelSample.setText("Sample Size");
		labelSample.setAlignment(Label.CENTER);

		buttonStartContinue.setLabel("Start");
		this.add(buttonStartContinue);
		buttonStartContinue.setBackground(Color.lightGray);
		buttonStartContinue.setBounds(new Rectangle(60, 240, 60, 24));

		canvasHist.setBounds(new Rectangle(175, 13, 423, 239));

		labelHistMean.setBounds(new Rectangle(73, 309, 61, 24));

		labelHistVar.setBounds(new Rectangle(73, 330, 61, 24));
		labelEstValueHeader.setText("Coef Value Est");
		labelEstValueHeader.setBounds(new Rectangle(0, 293, 140, 24));
		labelHistMeanName.setText("Mean");
		labelHistMeanName.setAlignment(Label.RIGHT);
		labelHistMeanName.setBounds(new Rectangle(24, 309, 40, 24));
		labelHistVarName.setText("Var");
		labelHistVarName.setAlignment(Label.RIGHT);
		labelHistVarName.setBounds(new Rectangle(23, 330, 41, 24));
		checkboxPause.setLabel("Pause");

		this.add(listCoefYonX1);
		listCoefYonX1.setBounds(new Rectangle(48, 84, 48, 60));

		buttonStop.setLabel("Stop");
		this.add(buttonStop);
		buttonStop.setBackground(Color.lightGray);
		buttonStop.setBounds(new Rectangle(132, 240, 36, 24));
		buttonStop.setVisible(false);

		this.add(canvasProblems);
		canvasProblems.setBounds(new Rectangle(228, 264, 384, 158));
		labelConst.setText("Const");
		this.add(labelConst);
		labelConst.setBounds(new Rectangle(3, 58, 44, 22));
		labelCoef2.setText("Coef 2");
		labelCoef2.setBounds(new Rectangle(3, 188, 44, 23));
		choiceEstimationProc.addItem("OLS");
		choiceEstimationProc.addItem("IV");
		// Makes OLS the starting choice; getProbSpecs reselects it for each problem.
		try { choiceEstimationProc.select(0); }
		catch (IllegalArgumentException e) { }
		this.add(choiceEstimationProc);
		choiceEstimationProc.setBounds(new Rectangle(12, 216, 76, 21));
		labelCorrX1Z.setText("Corr X1&Z");
		labelCorrX1Z.setAlignment(Label.CENTER);
		radioButtonConstant.setCheckboxGroup(Group2);
		this.add(radioButtonConstant);
		radioButtonConstant.setBounds(new Rectangle(12, 25, 24, 24));
		radioButtonCoef1.setCheckboxGroup(Group2);
		radioButtonCoef1.setState(true);
		this.add(radioButtonCoef1);
		this.add(labelHistMeanName);
		this.add(labelRepetitionHeader, null);
		this.add(labelActual1, null);
		this.add(labelActual2, null);
		this.add(labelHistVarName);
		this.add(canvasHist);
		this.add(radioButtonYonX);
		this.add(listErrorYonX);
		this.add(listCoefYonX2);
		this.add(labelCoef1);
		this.add(checkboxPause);
		this.add(radioButtonCoef2);
		this.add(labelActual3);
		this.add(labelCoef2);
		this.add(labelCorrX1Z);
		this.add(listCorrX1Z);
		this.add(listCorrX1X2);
		this.add(labelCorrX1X2);
		this.add(listSampleSize);
		this.add(labelSample);
		this.add(labelErrorVar);
		this.add(listCorrX2Z);
		this.add(labelCorrX2Z);
		this.add(labelHistMean);
		this.add(labelHistVar);
		this.add(checkboxOnlyX1);
		this.add(checkboxBothXs);
		this.add(labelEstValueHeader);
		this.add(labelEstLessThanAct);
		this.add(labelEstGreaterThanAct);

		radioButtonCoef1.setBounds(new Rectangle(12, 88, 24, 25));
		buttonPrevious.addActionListener
			(new Econ55RegressionInstrVblOmitFrame_SymAction_buttonPrevious(this));
		buttonNext.addActionListener
			(new Econ55RegressionInstrVblOmitFrame_SymAction_buttonNext(this));
		buttonQuit.addActionListener
			(new Econ55RegressionInstrVblOmitFrame_SymAction_buttonQuit(this));
		buttonStartContinue.addActionListener
			(new Econ55RegressionInstrVblOmitFrame_SymAction_buttonStartContinue(this));
		buttonStop.addActionListener
			(new Econ55RegressionInstrVblOmitFrame_SymAction_buttonStop(this));
		addWindowListener(new Econ55RegressionInstrVblOmitFrame_SymWindow_Econ55RegressionInstrVblOmitFrame(this));
}	//}}END_CONTROLS
	/**
	 * setVisible(true) creates the native peer and so triggers addNotify, which passes
	 * strProblemsFileName on; the assignment therefore has to come first.
	 */
	public Econ55RegressionInstrVblOmitFrame( String strProblemsFileName ) {
		this();
		this.strProblemsFileName = strProblemsFileName;
		setVisible(true);
	}
	public void addNotify() {  // frame not focussed in constructor - Canvas graphics not yet defined without this
		getSize();
		super.addNotify();
		// addNotify can be called again later in the frame's life, so the flag limits resizing,
		// centering, file loading and firstScreen to the first call.
		if (fComponentsAdjusted)
			return;
		fComponentsAdjusted = true;
		WindowUtility.resizeForInsets(this);
		WindowUtility.center(this);
		ep = new EconLabProblems( this, canvasProblems, strProblemsFileName);
		hist = new CanvasGraphHistogram(canvasHist, 1, 1);
		firstScreen();
	}
		/**
		 * Although declared below jbInit, these fields are initialized with the rest before the
		 * constructor body, so jbInit already finds them created.
		 */
		boolean fComponentsAdjusted = false;
		TextWrapCanvas canvasWrap = new TextWrapCanvas();
		Label labelRepetitionHeader = new Label();
		Label labelActual1 = new Label();
		Label labelActual2 = new Label();
		List listCoefYonX2 = new List(4);
		Label labelCoef1 = new Label();
		Label labelActual3 = new Label();
		Label labelCorrX1X2 = new Label();
		Label labelCorrX2Z = new Label();
		List listCorrX2Z = new List(4);
		List listCorrX1X2 = new List(4);
		Checkbox checkboxOnlyX1 = new Checkbox();
		
		String strCorrX1X2[];
		String strCorrX1Z[];
		String strCorrX2Z[];
		String strMeasErrVar[]; // label and value strings for list elements

	/**
	 * The calculation thread is told to stop before the frame, whose histogram and labels it was
	 * given, is hidden and disposed.
	 */
	protected void exitFrame() {
		if (threadCal != null) {
			threadCal.stopThread(); // tell thread to stop next time through loop
			threadCal = null;
		}
		setVisible(false);
		dispose();
	}

	/**
	 * The order matters. getLabSpecs must fill the option arrays before the EconLabList wrappers
	 * are built from them, and iCounts must be set before any run because startSimulation sizes
	 * its bins from it.
	 */
	private void firstScreen() {
		getLabSpecs();
			elListConstYonX = new EconLabList( listConstYonX, iListConstYonX );
			elListCoefYonX1 = new EconLabList( listCoefYonX1, strListCoefYonX1 );
			elListCoefYonX2 = new EconLabList( listCoefYonX2, strListCoefYonX2 );
			elListVarErrYonX = new EconLabList( listErrorYonX, iListVarErrYonX );
			elListSamples = new EconLabList( listSampleSize, iListSamples );
			elListCorrX1Z = new EconLabList( listCorrX1Z, strCorrX1Z );
			elListCorrX2Z = new EconLabList( listCorrX2Z, strCorrX2Z );
			// Tailors the layout to the lab type. Omitted-variable labs keep both coefficients,
			// while explained-error and measurement-error labs show one coefficient and reuse the
			// X1&X2 list, for Corr X&E or for the measurement error variance list.
			if (bOmittedVariables) {
					checkboxOnlyX1.setCheckboxGroup(Group1);
					checkboxBothXs.setCheckboxGroup(Group1);
					elListCorrX1X2 = new EconLabList( listCorrX1X2, strCorrX1X2 );
			}
			else if (bExplErrCorr) {
					checkboxOnlyX1.setVisible(false);
					checkboxBothXs.setVisible(false);
					elListCorrX1X2 = new EconLabList( listCorrX1X2, strCorrX1X2 );
					labelCoef1.setText("Coef");
					listCoefYonX2.setVisible(false);
					labelCoef2.setVisible(false);
					labelActual3.setVisible(false);
					labelCorrX1X2.setText("Corr X&E");
					labelCorrX2Z.setText("Corr Z&E");
					labelCorrX1Z.setText("Corr X&Z");
					radioButtonCoef2.setVisible(false);
			}
			else if (bMeasError) {
					elListCorrX1X2 = new EconLabList( listCorrX1X2, strMeasErrVar );
					labelCorrX1X2.setVisible(true);
					listCorrX1X2.setVisible(true);
					labelCoef1.setText("Coef");
					labelCorrX2Z.setVisible(false);
					listCorrX2Z.setVisible(false);
					listCoefYonX2.setVisible(false);
					labelCoef2.setVisible(false);
					labelActual3.setVisible(false);
					radioButtonCoef2.setVisible(false);
					labelCorrX1Z.setVisible(true);
					listCorrX1Z.setVisible(true);
					labelCorrX1Z.setText("Corr X&Z");
			}
			else {
					checkboxOnlyX1.setCheckboxGroup(Group1);
					checkboxBothXs.setCheckboxGroup(Group1);
					checkboxBothXs.setVisible(false);
					checkboxOnlyX1.setVisible(false);
					labelCorrX2Z.setVisible(false);
					listCorrX2Z.setVisible(false);
					labelCorrX1Z.setVisible(false);
					listCorrX1Z.setVisible(false);
			}
		iCounts = hist.setPixelsPerBar(iPixelsPerBar);
		newProblem();
	}

	Checkbox radioButtonCoef2 = new Checkbox();

		double dCorrBetas[][][][]; // options x1x2 / x2z / x1z, then betas for X1&Z, X2&Z, X1&X2
		double dMeasErrorCorrBetas[]; // one beta per Corr(X1,Z) option - used outside omitted variable and explained error problems
		boolean bOmittedVariables; // true for omitted variables problems
		boolean bMeasError; // true when simulation involves measurement error
		boolean bInstrVblsLab; // true when need to implement instrumental variables parts of lab
		boolean bExplErrCorr; // true when problem involves error correlation
	Checkbox checkboxBothXs = new Checkbox();

	Label labelEstLessThanAct = new Label();
	Label labelEstGreaterThanAct = new Label();

	/**
	 * The values after the type string are read in sequence, so these calls must follow the file
	 * layout. That layout is eight four-entry option lists, the beta table, the measurement-error
	 * betas, the measurement-error variance list and the data check value.
	 */
	private void getLabSpecs() { // retrieve problem & lab specifications
		setTitle(ep.getLabSpecsString().replace('_',' ')); // underscore in problem file shown space in Frame title
		String strType = ep.getLabSpecsString(); // retrieve type of simulation
			// Expl, O and Meas begin with different letters, so at most one of these three flags
			// is true, while the IV suffix is independent of them.
			bExplErrCorr = strType.startsWith("Expl"); // when explained error variable & X's correlated
			bOmittedVariables = strType.startsWith("O");
			bMeasError = strType.startsWith("Meas");
			bInstrVblsLab = strType.endsWith("IV");
			// These visibilities hold only until setupInstrVblsLabelsAndLists runs, which bases
			// them on the selected estimation procedure instead of the lab suffix.
			labelCorrX1Z.setVisible(bInstrVblsLab);
			listCorrX1Z.setVisible(bInstrVblsLab);
			labelCorrX2Z.setVisible(bInstrVblsLab);
			listCorrX2Z.setVisible(bInstrVblsLab);
		iListConstYonX = ep.getLabSpecsIntegerArray( 4 );
		strListCoefYonX1 = ep.getLabSpecsStringArray( 4 );
		strListCoefYonX2 = ep.getLabSpecsStringArray( 4 );
		iListVarErrYonX = ep.getLabSpecsIntegerArray( 4 );
		iListSamples = ep.getLabSpecsIntegerArray( 4 );
		strCorrX1Z = ep.getLabSpecsStringArray( 4 );
		strCorrX2Z = ep.getLabSpecsStringArray( 4 );
		strCorrX1X2 = ep.getLabSpecsStringArray( 4 );
		// Only the first three entries of each correlation list are parsed; the formula treats
		// them as minimum, maximum and step.
		double dValues[] = new double[3];
		for (int i = 0; i < dValues.length; i+=1)
			dValues[i] = Double.valueOf(strCorrX1X2[i]).doubleValue();
		// For example, entries 0, 0.9 and 0.3 give (0.9 - 0)/0.3 = 3, rounded to 3, plus 1, so 4
		// options. Rounding absorbs floating-point results such as 2.9999.
		int iNbrX1X2Corrs = (int)( Math.round((dValues[1] - dValues[0])/dValues[2]) + 1); // number of possible correlation values
		for (int i = 0; i < dValues.length; i+=1)
			dValues[i] = Double.valueOf(strCorrX1Z[i]).doubleValue();
		int iNbrX1ZCorrs = (int)( Math.round((dValues[1] - dValues[0])/dValues[2]) + 1); // number of possible correlation values
		for (int i = 0; i < dValues.length; i+=1)
			dValues[i] = Double.valueOf(strCorrX2Z[i]).doubleValue();
		int iNbrX2ZCorrs = (int)( Math.round((dValues[1] - dValues[0])/dValues[2]) + 1); // number of possible correlation values
		// With 4 options on each axis the table holds 4x4x4 cells of three betas, so 192 doubles
		// are consumed, with the X1&X2 index outermost and the beta triple innermost.
		dCorrBetas = new double[iNbrX1X2Corrs][iNbrX2ZCorrs][iNbrX1ZCorrs][3];
		for (int iCorr = 0; iCorr < iNbrX1X2Corrs; iCorr += 1)
			for (int i = 0; i < iNbrX2ZCorrs; i += 1)
				for (int j = 0; j < iNbrX1ZCorrs; j += 1)
					for (int k = 0; k < 3; k += 1)
						dCorrBetas[iCorr][i][j][k] = ep.getLabSpecsDouble();
		// These come after the full table in the file, so the table must be read even in
		// measurement-error labs to keep the sequence aligned.
		dMeasErrorCorrBetas = new double[iNbrX1ZCorrs]; // one per Corr(X1,Z) option
		for (int iCorr = 0; iCorr < iNbrX1ZCorrs; iCorr += 1)
			dMeasErrorCorrBetas[iCorr] = ep.getLabSpecsDouble();
		strMeasErrVar = ep.getLabSpecsStringArray( 4 );
		// Not used in this frame beyond being passed unchanged to the calculation thread.
		dDataCheck = ep.getLabSpecsDouble();
	}
	/**
	 * The new settings load first, and then any run is stopped, so every problem change leaves the
	 * controls in the Start state.
	 */
	private void newProblem() {
		getProbSpecs();
		setLabelsAndButtons();
		stopSimulation();
	}
	/**
	 * Decodes a packed integer. The ones digit gives the procedure, the tens digit the target (0
	 * constant, 1 coef 1, else coef 2), the hundreds digit the X or measurement-error choice, and
	 * the thousands digit pause. For example, 1211 means IV, Coef 1, code 2 and Pause on. Any
	 * exception returns early and leaves the remaining controls at their previous selections.
	 */
	private void getProbSpecs() {
		try {
			int iProbSpecs = ep.getProbSpecsInteger();
			// Choice.select throws IllegalArgumentException for an index past OLS/IV, so a ones
			// digit of 2 or more sends control to the catch.
			choiceEstimationProc.select(iProbSpecs % 10); // estimation procedure 
			iProbSpecs /= 10;
			int iParameterToEstimate = iProbSpecs % 10;
			if (iParameterToEstimate == 0)
				radioButtonConstant.setState(true);
			else if  (iParameterToEstimate == 1)
				radioButtonCoef1.setState(true);
			else
				radioButtonCoef2.setState(true);
			iProbSpecs /= 10;
			int iTemp = iProbSpecs % 10;  // only X1/ only X2/ both X1 and X2
			// In other labs, 0 means both Xs and any nonzero digit means only X1. In
			// measurement-error labs, 0 and 1 put the error on Y and 2 and 3 on X, and an odd
			// digit switches it on, so 3 gives XMeas Err checked and 2 leaves it unchecked.
			if (!bMeasError) {
				checkboxOnlyX1.setState(iTemp != 0? true : false);
				checkboxBothXs.setState(iTemp == 0? true : false);
			}
			else {
				if (iTemp < 2) {
					checkboxBothXs.setLabel("YMeas Err");
					labelCorrX1X2.setText("YMeas Var");
				}
				else {
					checkboxBothXs.setLabel("XMeas Err");
					labelCorrX1X2.setText("XMeas Var");
				}
				checkboxBothXs.setState(iTemp%2 == 1);
				checkboxOnlyX1.setVisible(false);
				checkboxBothXs.setVisible(true);
			}
			// setState does not fire item listeners, so the dependent visibility and IV
			// restrictions are refreshed by calling this directly.
			setBothXsAndOnlyX1();
			iProbSpecs /= 10;
			checkboxPause.setState(iProbSpecs % 10 != 0 ? true : false);  // ignore any higher digits
			// Five doubles and then the sample size follow in fixed order: Corr X1&Z, Corr X2&Z,
			// the X1&X2 list, Coef 1 and Coef 2. The constant and the error variance are not set
			// per problem.
			double dTemp = ep.getProbSpecsDouble();
				elListCorrX1Z.selectDouble(dTemp);
			dTemp = ep.getProbSpecsDouble();
				elListCorrX2Z.selectDouble(dTemp);
			dTemp = ep.getProbSpecsDouble();
				elListCorrX1X2.selectDouble(dTemp);
			dTemp = ep.getProbSpecsDouble();
				elListCoefYonX1.selectDouble(dTemp);
			dTemp = ep.getProbSpecsDouble();
				elListCoefYonX2.selectDouble(dTemp);
			int iSampleSize = ep.getProbSpecsInteger();
				elListSamples.selectInteger(iSampleSize);
		} catch (Exception e) {
			return;
		}
	}
	/**
	 * A non-null thread means a paused run, which is resumed here. If Pause is now unchecked,
	 * Continue is hidden and Pause is locked for the rest of that run.
	 */
	protected void startSimulation() {
		boolean bPause = checkboxPause.getState();
		if (threadCal != null) {
			if (!bPause){ // disable start/continue and pause buttons
				buttonStartContinue.setVisible(false);
				checkboxPause.setEnabled(false);
			}
			threadCal.restart(bPause); // set thread to go forward through specified number of trials
			return;
		}
		setEnableds(false); // gray out buttons, etc. during simulation - avoid change stdevs or color mapping after init
		buttonStop.setVisible(true);
		if (bPause)
			buttonStartContinue.setLabel("Continue");
		else
			buttonStartContinue.setVisible(false);
		double dConstYonXActual = elListConstYonX.getDouble(); // X and Y actual specification
		double dCoefYonX1Actual = elListCoefYonX1.getDouble();
		double dCoefYonX2Actual = elListCoefYonX2.getDouble();
		double dSEYonXActual = Math.sqrt( elListVarErrYonX.getDouble() );  
			int iOptionX1X2 = EconLabList.getSelectedIndex(listCorrX1X2); // get value in listbox
			int iOptionX1Z      = EconLabList.getSelectedIndex(listCorrX1Z); // get value in listbox
			int iOptionX2Z      = EconLabList.getSelectedIndex(listCorrX2Z); // get value in listbox
		double dBetaX1X2 = 0;
		double dBetaX1Z = 0;
		double dBetaX2Z = 0;
		// Measurement-error and fallback labs use one beta, chosen by the X1&Z option. The other
		// two lab types index the full table by all three selections, and its triple holds X1&Z,
		// X2&Z and X1&X2 in that order.
		if (!bOmittedVariables && !bExplErrCorr)
			dBetaX1Z = dMeasErrorCorrBetas[iOptionX1Z];
		else {
			dBetaX1X2 = dCorrBetas[iOptionX1X2][iOptionX2Z][iOptionX1Z][2]; // for omitted var or explained error 
			dBetaX1Z  = dCorrBetas[iOptionX1X2][iOptionX2Z][iOptionX1Z][0];
			dBetaX2Z  = dCorrBetas[iOptionX1X2][iOptionX2Z][iOptionX1Z][1];
		}
		// At most one entry becomes nonzero, and both stay 0 unless this is a measurement-error
		// lab with its box checked. The label's first letter, set in getProbSpecs, decides Y or X.
		double dMeasErrVar[] = new double[2]; // measurement error variance on Y [0] or X [1]
		if (bMeasError
		&& checkboxBothXs.getState()) // when measurement error problem and Y or X  specified
			if (checkboxBothXs.getLabel().startsWith("Y"))
				dMeasErrVar[0] = elListCorrX1X2.getDouble();
			else
				dMeasErrVar[1] = elListCorrX1X2.getDouble();
		int iInstrVblOmitProc = choiceEstimationProc.getSelectedIndex();
		int iEstimateType;
		if (radioButtonConstant.getState())
				iEstimateType = 0;
		else if (radioButtonCoef1.getState())
				iEstimateType = 1;
		else
				iEstimateType = 2;
		// Explained-error labs hide the X checkboxes, so their runs always regress on a single X.
		boolean bOnlyX1 = checkboxOnlyX1.getState(); // true for regression with omitted variable
		if (bExplErrCorr)
			bOnlyX1 = true;
		int iSampleSize = elListSamples.getInteger();
		final int iTrialsPerPrint = 1000; // iTrialsPerPrint value when print and refresh histogram
			double dValuePerBar = 0;
			hist.clearFooter();
			final double dXInclMean = 15; // nominal mean of each X
			// The scale uses the first sample-size option and the second error-variance option,
			// not the current selections. With 10 and 450, 0.5*10*15*15 = 1125 and 450/1125 = 0.4.
			// For Coef 1 this becomes 30*0.4 = 12, giving an axis of actual value +/- 36; for the
			// constant it is 3*0.4*15 = 18.
			double dXSumSqrDev = .5 * iListSamples[0] * dXInclMean * dXInclMean;
			double dSDMaximum = iListVarErrYonX[1]/dXSumSqrDev;
			if (bMeasError)
				dSDMaximum /= 5;
			double dHistMean = 0;
			if (iEstimateType == 0) {
				dHistMean = dConstYonXActual;
				dSDMaximum = 3*dSDMaximum*dXInclMean;
			}
			else if (iEstimateType == 1) {
				dHistMean = dCoefYonX1Actual;
				dSDMaximum = 30* dSDMaximum;
			}
			else {
				dHistMean = dCoefYonX2Actual;
				dSDMaximum  = 30* dSDMaximum;
			}
			double dAxisMin = dHistMean - 3 * dSDMaximum;
			double dAxisMax = dHistMean + 3 * dSDMaximum;
			// For example, a 72-unit axis over 144 bars gives 0.5 per bar, and the actual value
			// lands in bar 36/0.5 = 72, the middle.
			dValuePerBar = ( dAxisMax - dAxisMin )/ iCounts.length;  // width in value units of each bar
			int iToBar = (int)((dHistMean - dAxisMin)/dValuePerBar); // bar of the actual value: bars 0 to this one are drawn red
			hist.setColorMiddle(0,iToBar,Color.red);
			AxisSpecs as = new AxisSpecs(dAxisMin,dAxisMax); // labels on horizontal axis
				double dTemp = as.getLabelMinimum();
				double iNumberOfLabels = as.getLabelTotalNumber();
				int iDecimals = as.getLabelDecimals();
			// Each tick is placed relative to the centre bar iCounts.length/2, which equals iToBar
			// for an even bar count. With 0.5 per bar, a tick 20 below the actual value goes to
			// bar -40 + 72 = 32.
			for ( int i = 0; i < iNumberOfLabels; i+=1 ) {
				int iBar = (int)((dTemp - dHistMean)/dValuePerBar) + iCounts.length/2; 
				hist.setFooter(FormattedOutput.encode(dTemp,iDecimals), iBar);
				dTemp += as.getLabelIncrement();
			}
		// threadCal is assigned before start, so a later Continue, stop or exit reaches this run.
		threadCal = new Econ55RegressionInstrVblOmitCalculate(hist, iCounts, iTrialsPerPrint,
			bOmittedVariables, bExplErrCorr, dConstYonXActual, dCoefYonX1Actual, dCoefYonX2Actual, dSEYonXActual,
			dBetaX1X2, dBetaX1Z, dBetaX2Z, dMeasErrVar,
			dDataCheck, iSampleSize, dHistMean, dValuePerBar, iEstimateType, bOnlyX1, bPause, iInstrVblOmitProc,
			labelRepetitionHeader, labelHistMean, labelHistVar, labelEstLessThanAct, labelEstGreaterThanAct);
		threadCal.start();
	}
	/**
	 * Works with or without a run: the null check skips the stop, and the controls are reset
	 * either way.
	 */
	protected void stopSimulation() {
		setEnableds(true);
		checkboxPause.setEnabled(true);
		if (threadCal != null)
			threadCal.stopThread();
		threadCal = null;
		buttonStartContinue.setLabel("Start");
		buttonStartContinue.setVisible(true);
		buttonStop.setVisible(false);
	}
	/**
	 * Touches only controls, which lets the constructor call it before any problem file is loaded.
	 */
	private void setLabelsAndButtons() {
		labelHistMean.setText("");
		labelHistVar.setText("");
		setupInstrVblsLabelsAndLists();
	}
	/**
	 * Pause is not covered here; stopSimulation re-enables it separately because the continue path
	 * in startSimulation disables it.
	 */
	private void setEnableds(boolean b) {
		listErrorYonX.setEnabled(b);
		listConstYonX.setEnabled(b);
		listCoefYonX1.setEnabled(b);
		listCorrX1Z.setEnabled(b);
		radioButtonYonX.setEnabled(b);
		listSampleSize.setEnabled(b);
		choiceEstimationProc.setEnabled(b && bInstrVblsLab); // choice available only w Instr Vbl lab
		radioButtonConstant.setEnabled(b);
		radioButtonCoef1.setEnabled(b);
	}
	/**
	 * Moves the problem position in EconLabProblems, then reloads the settings, which also stops
	 * any run.
	 */
	protected void previousProblemAndNewProblem() {
		ep.previousProblem();
		newProblem();
	}
	protected void nextProblemAndNewProblem() {
		ep.nextProblem();
		newProblem();
	}

	/**
	 * With Coef 2 selected neither branch runs, so the header keeps its last text.
	 */
	void setButtonsAndLabels(ItemEvent e) {
		if (radioButtonConstant.getState())
			labelEstValueHeader.setText("Const Value Est");
		else if (radioButtonCoef1.getState())
			labelEstValueHeader.setText("Coef Value Est");
	}

	public void checkboxBothXs_itemStateChanged(ItemEvent e) {
	  setBothXsAndOnlyX1();
	}
	public void checkboxOnlyX1_itemStateChanged(ItemEvent e) {
	  setBothXsAndOnlyX1();
	}
	/**
	 * The IV rules run last, so under IV they override the Coef 2 enabling done here. In
	 * measurement-error labs the variance list appears only while the box is checked.
	 */
	private void setBothXsAndOnlyX1() {
		if (bMeasError) {
			boolean bTemp = checkboxBothXs.getState();
			labelCorrX1X2.setVisible(bTemp);
			listCorrX1X2.setVisible(bTemp);
		}
		if (checkboxOnlyX1.getState()==true)
			radioButtonCoef2.setEnabled(true);
		setupInstrVblsLabelsAndLists();
	}
	public void choiceEstimationProc_itemStateChanged(ItemEvent e) {
		setupInstrVblsLabelsAndLists();
	}
	/**
	 * IV, at choice index 1, estimates a single coefficient. X1 is forced as the only regressor,
	 * and a Coef 2 selection moves to Coef 1 before Coef 2 is disabled. The below/above counts are
	 * hidden under IV, and the X2&Z list appears only in omitted-variable and explained-error
	 * labs.
	 */
	private void setupInstrVblsLabelsAndLists() {
		boolean bInstrVbls = choiceEstimationProc.getSelectedIndex()==1;
		labelEstLessThanAct.setVisible(!bInstrVbls);
		labelEstGreaterThanAct.setVisible(!bInstrVbls);
		if (bInstrVbls) {
			checkboxOnlyX1.setState(true);
			checkboxOnlyX1.setEnabled(false);
			if (radioButtonCoef2.getState()==true)
				radioButtonCoef1.setState(true);
			radioButtonCoef2.setEnabled(false);
		}
		else {
			checkboxOnlyX1.setEnabled(true);
			radioButtonCoef2.setEnabled(true);
		}
		labelCorrX1Z.setVisible(bInstrVbls);
		listCorrX1Z.setVisible(bInstrVbls);
		boolean bOmitOrExplErr = bOmittedVariables || bExplErrCorr;
		labelCorrX2Z.setVisible(bInstrVbls && bOmitOrExplErr);
		listCorrX2Z.setVisible(bInstrVbls && bOmitOrExplErr);
	}
}
