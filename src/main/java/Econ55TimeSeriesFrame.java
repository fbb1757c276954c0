/*
 * Shows a window where a constant and a rho value are picked from two lists, and a 100-point AR(1)
 * series is simulated and plotted. The constructor that takes a file name stores it before showing
 * the frame. Showing the frame runs addNotify, which creates EconLabProblems with that name, reads
 * the list specs, builds the graph and lists, and draws the first series. Replot, list changes and
 * the Previous/Next buttons each redraw with fresh random shocks, and Previous/Next also step the
 * problem set. Quit and closing the window dispose the frame.
 */
import fweconlab.EconLabList;
import fweconlab.EconLabProblems;

import telvilia.awt.CanvasGraphTimeSeries;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.util.Random;

public class Econ55TimeSeriesFrame extends Frame {

	Label labelTrendCoefficient = new Label();
	List listTrendCoefficient = new List(4);
	Canvas canvasFake = new Canvas();
	Button buttonPrevious = new Button();
	Button buttonNext = new Button();
	Button buttonQuit = new Button();
	Canvas canvasGraphDummy = new Canvas();
	Button buttonGo = new Button();
	Label labelRho = new Label();
	List listRho = new List(4);

	String strFileName;
	Random ran = new Random();

	String strTrendCoefficientListSpecs[], strRhoListSpecs[];
	EconLabList elTrendCoefficient, elRho;
	EconLabProblems ep;

	CanvasGraphTimeSeries cangrf;
	/**
	 * Passed to the graph when it is built; calculateAndDisplay overwrites its entries before each
	 * plot call and never allocates a new array.
	 */
	double dTimeSeries[] = new double[100];

	public Econ55TimeSeriesFrame() {
		super("Time Series");
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	void jbInit() {
		setLayout(null);
		setSize(620,460);
		setVisible(false);
		labelTrendCoefficient.setText("Constant");
		labelTrendCoefficient.setAlignment(Label.CENTER);
		add(labelTrendCoefficient);
		labelTrendCoefficient.setBounds(36,180,60,24);
		add(listTrendCoefficient);
		listTrendCoefficient.setBounds(48,204,36,132);
		add(canvasFake);
		canvasFake.setBounds(228,216,386,192);
		buttonPrevious.setLabel("Previous Problem");
		add(buttonPrevious);
		buttonPrevious.setBackground(Color.lightGray);
		buttonPrevious.setBounds(24,420,120,26);
		buttonNext.setLabel("Next Problem");
		add(buttonNext);
		buttonNext.setBackground(Color.lightGray);
		buttonNext.setBounds(180,420,120,26);
		buttonQuit.setLabel("Quit Lab");
		add(buttonQuit);
		buttonQuit.setBackground(Color.lightGray);
		buttonQuit.setBounds(336,420,120,26);
		add(canvasGraphDummy);
		canvasGraphDummy.setBounds(36,12,564,144);
		buttonGo.setLabel("Replot");
		add(buttonGo);
		buttonGo.setBackground(Color.lightGray);
		buttonGo.setBounds(84,360,62,26);
		labelRho.setText("Rho");
		labelRho.setAlignment(Label.CENTER);
		add(labelRho);
		labelRho.setBounds(132,180,60,24);
		add(listRho);
		listRho.setBounds(144,204,36,132);

		listTrendCoefficient.addItemListener(new Econ55TimeSeriesFrame_SymItem_listTrendCoefficient(this));
		buttonPrevious.addActionListener(new Econ55TimeSeriesFrame_SymAction_buttonPrevious(this));
		buttonNext.addActionListener(new Econ55TimeSeriesFrame_SymAction_buttonNext(this));
		buttonQuit.addActionListener(new Econ55TimeSeriesFrame_SymAction_buttonQuit(this));
		buttonGo.addActionListener(new Econ55TimeSeriesFrame_SymAction_buttonGo(this));
		addWindowListener(new Econ55TimeSeriesFrame_SymWindow_Econ55TimeSeriesFrame(this));
		listRho.addItemListener(new Econ55TimeSeriesFrame_SymItem_listRho(this));
	}

	/**
	 * The name must be assigned before setVisible(true), because showing the frame triggers
	 * addNotify, which hands strFileName to EconLabProblems.
	 */
	public Econ55TimeSeriesFrame(String strFileName) {
		this();
		this.strFileName = strFileName;
		setVisible(true);
	}

	public void addNotify() {
		super.addNotify();
		// addNotify can run again if the peer is recreated; this flag limits the resizing,
		// centering and problem setup to the first pass.
		if (fComponentsAdjusted)
			return;

		fComponentsAdjusted = true;

		WindowUtility.resizeForInsets(this);
		WindowUtility.center(this);

		ep = new EconLabProblems(this, canvasFake, strFileName);
		firstScreen();
	}

	boolean fComponentsAdjusted = false;
	TextWrapCanvas canvasWrap = new TextWrapCanvas();

	protected void exitFrame() {
		//Close the window

		setVisible(false);

		dispose();

	}

	private void firstScreen() {
		getLabSpecs();

		// The graph and lists are built from the specs read just above, and newProblem needs both,
		// so these steps must stay in this order.
		cangrf = new CanvasGraphTimeSeries(canvasGraphDummy, dTimeSeries, null);

		elTrendCoefficient = new EconLabList(listTrendCoefficient, strTrendCoefficientListSpecs);
		elRho = new EconLabList(listRho, strRhoListSpecs);
					
		newProblem();
	}

	private void getLabSpecs() {
		//Get the specs for everything

		strTrendCoefficientListSpecs = ep.getLabSpecsStringArray(4);
		strRhoListSpecs = ep.getLabSpecsStringArray(4);
	}

	private void newProblem() {
		calculateAndDisplay();
	}

	private void getProbSpecs() {
	}

	protected void calculateAndDisplay() {

		// Each series starts at 0. With constant 1, rho 0.5 and zero shocks, the values run 0, 1,
		// 1.5, 1.75, approaching constant/(1-rho) = 2.
		dTimeSeries[0] = 0;
		double dTrendCoefficient = elTrendCoefficient.getDouble();
		double dRho = elRho.getDouble();

		// AR(1) series with a constant term and standard normal shocks
		for (int i = 1; i < 100; i++) 
			dTimeSeries[i] = dTrendCoefficient + dRho*dTimeSeries[i-1] + ran.nextGaussian();
		
		cangrf.plot();
	}

	protected void previousProblemAndNewProblem() {
		// Steps the problem set back one, then simulates and plots a new series from the current
		// list selections.
		ep.previousProblem();
		newProblem();
	}

	protected void nextProblemAndNewProblem() {
		ep.nextProblem();
		newProblem();
	}

	protected void checkAndCalculateAndDisplay() {
		// getSelectedIndex returns -1 when no item is selected, for example after a deselect, so
		// no redraw happens then.
		if (listTrendCoefficient.getSelectedIndex() < 0)
			return;

		calculateAndDisplay();
	}

}
