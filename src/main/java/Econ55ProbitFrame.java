/*
 * Shows a probit table for lab data read through EconLabProblems, recomputed from the values on
 * two scrollbars, a constant and a coefficient. Construction lays out the AWT components. The
 * first addNotify then creates the problem reader, reads the lab specs, wraps both scrollbars in
 * EconLabScrollbar and draws the first table. That order matters: ep must exist before
 * getLabSpecs, and both wrappers before calculateAndDisplay. Afterwards every scrollbar move and
 * every Previous or Next click rebuilds the whole text area from the current scrollbar values.
 */
import fweconlab.EconLabProblems;
import fweconlab.EconLabScrollbar;

import telvilia.FormattedOutput;
import telvilia.StatisticsUtility;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.event.AdjustmentEvent;
import java.util.Random;

/**
 * Probit table for the four states in iParty. For each state, z = constant + coefficient *
 * iPopDen. Prob(Dem) = Phi(z), Prob(Rep) = 1 - Phi(z), and the last line is the product of each
 * state's Prob(y).
 */
public class Econ55ProbitFrame extends Frame {

	Label labelConstant = new Label();
	Canvas canvasFake = new Canvas();
	Button buttonPrevious = new Button();
	Button buttonNext = new Button();
	Button buttonQuit = new Button();
	Label labelCoefficient = new Label();
	/**
	 * Rows and columns are 0 because the size comes only from setBounds under the null layout.
	 */
	TextArea textAreaOutput = new TextArea("",0, 0, TextArea.SCROLLBARS_NONE);


	/**
	 * Stays null when the frame is built with the no-argument constructor; addNotify hands it to
	 * EconLabProblems.
	 */
	String strFileName;
	Random ran = new Random();

	/* Lab Data */

	String[] strConstantListSpecs;
	String[] strCoefficientListSpecs;
	int iConstantNumberOfDecimalPlaces;
	double dConstantFactor;

	/**
	 * calculateAndDisplay loops over iParty.length, so this array's length sets the number of
	 * table rows and of factors in the product.
	 */
	int[] iParty;
	int[] iPopDen;
	/**
	 * Both wrappers are null until firstScreen runs, so calculateAndDisplay must not be reached
	 * before then.
	 */
	EconLabScrollbar esbConstant;
	EconLabScrollbar esbCoefficient;
	EconLabProblems ep;	


	// Constructor and control methods
	// ********************************** //

	public Econ55ProbitFrame() {
		super("Probit Analysis");
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// A failure inside jbInit is only printed, so the frame is still constructed with whatever
		// layout was completed.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}


	/**
	 * Fields declared further down, such as the scrollbars and value labels, are already non-null
	 * here, because Java runs all field initializers before the constructor body.
	 */
	void jbInit() {
		setLayout(null);
		setSize(620, 460);
		// Layout only; the String constructor is what shows the window.
		setVisible(false);
		labelConstant.setText("Constant");
		labelConstant.setBounds(new Rectangle(3, 0, 60, 24));
		labelConstant.setAlignment(Label.CENTER);
		scrollbarConstant.setBounds(new Rectangle(20, 28, 23, 144));
		scrollbarConstant.addAdjustmentListener(new Econ55ProbitFrame_scrollbarConstant_adjustmentAdapter(this));
		// This later setBounds call overrides the Rectangle set a few lines above.
		labelConstant.setBounds(12, 0, 60, 24);
		labelConstantValue.setAlignment(Label.CENTER);
		labelConstantValue.setText("labelConstantValue");
		labelConstantValue.setBounds(new Rectangle(3, 177, 59, 24));
		scrollbarCoefficient.setBounds(new Rectangle(90, 28, 23, 144));
		scrollbarCoefficient.addAdjustmentListener(new Econ55ProbitFrame_scrollbarCoefficient_adjustmentAdapter(this));
		labelCoefficientValue.setAlignment(Label.CENTER);
		labelCoefficientValue.setText("labelCoefficientValue");
		labelCoefficientValue.setBounds(new Rectangle(75, 176, 59, 24));
		// Blank area handed to EconLabProblems in addNotify as its display surface.
		add(canvasFake);
		canvasFake.setBounds(48, 216, 566, 192);
		buttonPrevious.setLabel("Previous Problem");
		add(buttonPrevious);
		buttonPrevious.setBackground(java.awt.Color.lightGray);
		buttonPrevious.setBounds(24, 420, 120, 26);
		buttonNext.setLabel("Next Problem");
		add(buttonNext);
		buttonNext.setBackground(java.awt.Color.lightGray);
		buttonNext.setBounds(180, 420, 120, 26);
		buttonQuit.setLabel("Quit Lab");
		add(buttonQuit);
		buttonQuit.setBackground(java.awt.Color.lightGray);
		buttonQuit.setBounds(336, 420, 120, 26);
		labelCoefficient.setText("Coef");
		labelCoefficient.setAlignment(Label.CENTER);
		add(labelCoefficient);
		labelCoefficient.setBounds(84, 0, 36, 24);
		add(textAreaOutput);            
		add(labelConstant);
		add(labelConstantValue);
		add(scrollbarConstant);
		add(scrollbarCoefficient);
		add(labelCoefficientValue);
		textAreaOutput.setFont(new Font("Courier", Font.PLAIN, 12));
		textAreaOutput.setBounds(144, 24, 456, 159);
		buttonPrevious.addActionListener(new Econ55ProbitFrame_SymAction_buttonPrevious(this));
		buttonNext.addActionListener(new Econ55ProbitFrame_SymAction_buttonNext(this));
		buttonQuit.addActionListener(new Econ55ProbitFrame_SymAction_buttonQuit(this));
		addWindowListener(new Econ55ProbitFrame_SymWindow_Econ55ProbitFrame(this));
	}



	public Econ55ProbitFrame(String strFileName) {
		this();             // call constructor
		// The name must be set before setVisible(true), because showing the frame creates its
		// peer, which runs addNotify and reads strFileName.
		this.strFileName = strFileName;
		setVisible(true);
	}



	/**
	 * addNotify can run again if the peer is recreated; the fComponentsAdjusted flag keeps the
	 * setup and problem loading to the first call.
	 */
	public void addNotify() {

		super.addNotify();
		if (fComponentsAdjusted) {
			return;
		}
		fComponentsAdjusted = true;

		// Runs after super.addNotify, since window insets are known only once the native peer
		// exists.
		WindowUtility.resizeForInsets(this);
		WindowUtility.center(this);

		ep = new EconLabProblems(this, canvasFake, strFileName);

		firstScreen();

	}


	boolean fComponentsAdjusted = false;
	TextWrapCanvas canvasWrap = new TextWrapCanvas();
	Scrollbar scrollbarConstant = new Scrollbar();
	Label labelConstantValue = new Label();
	Scrollbar scrollbarCoefficient = new Scrollbar();
	Label labelCoefficientValue = new Label();

	protected void exitFrame() {
		setVisible(false);    
		dispose();   
	}



	private void firstScreen() {
		getLabSpecs();

		// Each wrapper ties a raw AWT scrollbar to its list spec; the table later reads the
		// current value through getDouble and getString.
		esbConstant = new EconLabScrollbar(scrollbarConstant, strConstantListSpecs);
		esbCoefficient = new EconLabScrollbar(scrollbarCoefficient, strCoefficientListSpecs);

		newProblem();
	}


	private void getLabSpecs() {
		// iParty entries index strPartyName, so each must be 0 (Rep) or 1 (Dem). iPopDen needs at
		// least as many entries as iParty.
		iParty = ep.getLabSpecsIntegerArray(4);
		iPopDen = ep.getLabSpecsIntegerArray(4);
		strConstantListSpecs = ep.getLabSpecsStringArray(4);
		strCoefficientListSpecs = ep.getLabSpecsStringArray(4);
	}




	private void newProblem() {
		calculateAndDisplay();
	}


	private void getProbSpecs() {
	}


	/**
	 * Worked row: with constant -1.0, coefficient 0.01 and PopDen 150, z = -1 + 1.5 = 0.5,
	 * Prob(Dem) = Phi(0.5) ≈ 0.6915 and Prob(Rep) ≈ 0.3085. If y is 0, Prob(y) is 0.3085.
	 */
	private void calculateAndDisplay() {

		// setText replaces the old text, so repeated scroll events do not pile up output.
		textAreaOutput.setText("State  Winner  y  PopDen    z     Prob(Dem)  Prob(Rep)  Prob(y)\n");
		String[] strPartyName = {"Rep", "Dem"};

		double dConstant = esbConstant.getDouble();  // Variable: a
		labelConstantValue.setText(esbConstant.getString()); // Display a

		double dCoefficient = esbCoefficient.getDouble(); // Variable: b
		labelCoefficientValue.setText(esbCoefficient.getString()); // Display b

		String strCompute = ("  =  ");
		// Starts at 1, the multiplicative identity, so an empty iParty would print a product of 1.
		double dCumProb = 1;

		for (int i=0; i<iParty.length; i++) {

			String str = "  " + (i+1) + "     " + strPartyName[iParty[i]] + "    " + iParty[i]
  				+ "    " + iPopDen[i];

			double dZ = dConstant + iPopDen[i]*dCoefficient;
			str += (" " + FormattedOutput.encode(dZ, "R", 7, 2));

			double dLeft = StatisticsUtility.normalDistributionCumulative(dZ);
			double dRight =  1 - dLeft;
			str += (" " + FormattedOutput.encode(dLeft, "R", 8, 4));
			str += (" " + FormattedOutput.encode(dRight, "R", 10, 4));

			double dProb = dLeft;
			// y = 0 means Rep, whose probability is 1 - Phi(z); y = 1 keeps Phi(z).
			if (iParty[i]==0) dProb = dRight;
			str += (" " + FormattedOutput.encode(dProb, "R", 10, 4));

			textAreaOutput.append(str + "\n");

			// The separator goes only between factors: for four states, three " x " joins.
			if (i !=0) strCompute += "   x   ";
			strCompute += FormattedOutput.encode(dProb, 4);

			dCumProb *= dProb;
		}

		textAreaOutput.append("\nProb(1 Rep  and  2 Dem  and  3 Rep  and  4 Dem)\n");
		textAreaOutput.append(strCompute + "\n");
		textAreaOutput.append("  =  " + FormattedOutput.encode(dCumProb, 4));

	}


	/**
	 * Only moves the problem reader and redraws; the lab specs and scrollbar wrappers from
	 * firstScreen are not read again.
	 */
	protected void previousProblemAndNewProblem() {
		ep.previousProblem();
		newProblem();
	}


	protected void nextProblemAndNewProblem() {
		ep.nextProblem();
		newProblem();
	}


	public void scrollbarConstant_adjustmentValueChanged(AdjustmentEvent e) {
		calculateAndDisplay();
	}


	protected void checkIndexAndCalculateAndDisplay() {
		calculateAndDisplay();
	}


	public void scrollbarCoefficient_adjustmentValueChanged(AdjustmentEvent e) {
		calculateAndDisplay();
	}

}
