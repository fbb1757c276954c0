/*
 * Runs a card-draw random variable lab window. The user picks cards from a 52-entry deck list, and
 * Start hands their ranks to an Econ55RandomVariableCalculate thread, which feeds a histogram, an
 * image canvas and the repetition, mean and variance labels. Showing the frame triggers addNotify,
 * which builds the problem helper, the histogram and the image canvas once and then fills the
 * deck. The threadCal field is the shared state: startSimulation creates or restarts it,
 * stopSimulation and exitFrame stop and clear it, and the button adapters route clicks into these
 * methods. Moving between problems steps the EconLabProblems helper and then rereads the pause
 * setting.
 */
import fweconlab.EconLabProblems;

import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.ImageCanvas;
import telvilia.awt.TextWrapCanvas;
import telvilia.awt.WindowUtility;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;

public class Econ55RandomVariableFrame extends Frame {
    Label labelCards = new Label();
    List listCards = new List(4);
    Canvas canvasFake = new Canvas();
    Button buttonPrevious = new Button();
    Button buttonNext = new Button();
    Button buttonQuit = new Button();
    Button buttonStartContinue = new Button();
    Canvas canvasGraph = new Canvas();
    Label labelMean = new Label();
	Label labelVar = new Label();
    Label labelStatsHeader = new Label();
    Label labelMeanLabel = new Label();
    Label labelVarName = new Label();
    Checkbox checkboxPause = new Checkbox();
    Canvas canvasRelFreq = new Canvas();
    Button buttonStop = new Button();
	String strFileName;

	EconLabProblems ep;
	CanvasGraphHistogram hist;
	ImageCanvas ic;
	Econ55RandomVariableCalculate threadCal;

    /**
     * Its length, 4, is both the number of suit entries per rank in listCards and the divisor that
     * turns a list index back into a rank.
     */
    String []strSuits = {"Spades","Hearts","Diamonds","Clubs"};
    /**
     * Rank range for the deck list; a list index maps back to its rank as index / 4 +
     * iCardMinimum.
     */
    int iCardMinimum = 1;
    int iCardMaximum = 13;

    public Econ55RandomVariableFrame() {
        super("Card Draw");
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try  {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null layout, every component sits at the absolute bounds given here; listeners are
     * attached last, once all controls exist.
     */
    void jbInit() {
        setLayout(null);
        setSize(620,460);
        setVisible(false);
        labelCards.setText("Deck of Cards");
        labelCards.setAlignment(Label.CENTER);
        labelRepetitions.setBounds(new Rectangle(0, 207, 180, 24));
        labelRepetitions.setText("Repetition:");
        labelCards.setBounds(new Rectangle(21, 2, 120, 24));
        listCards.setMultipleMode(true);
        add(listCards);
        listCards.setBounds(0,24,168,144);
        add(canvasFake);
        canvasFake.setBounds(192,276,420,144);
        buttonPrevious.setLabel("Previous Problem");
        add(buttonPrevious);
        buttonPrevious.setBackground(Color.lightGray);
        buttonPrevious.setBounds(72,432,120,26);
        buttonNext.setLabel("Next Problem");
        add(buttonNext);
        buttonNext.setBackground(Color.lightGray);
        buttonNext.setBounds(264,432,120,26);
        buttonQuit.setLabel("Quit Lab");
        add(buttonQuit);
        buttonQuit.setBackground(Color.lightGray);
        buttonQuit.setBounds(432,432,120,26);
        buttonStartContinue.setLabel("Start");
        add(buttonStartContinue);
        buttonStartContinue.setBackground(Color.lightGray);
        buttonStartContinue.setBounds(0,180,60,24);
        add(canvasGraph);
        canvasGraph.setBounds(180,12,432,239);
        labelMean.setBounds(new Rectangle(97, 244, 60, 24));
		labelVar.setBounds(new Rectangle(95, 265, 60, 24));
        labelStatsHeader.setText("Value Stats");
        labelStatsHeader.setBounds(new Rectangle(0, 227, 180, 24));
        labelMeanLabel.setText("Mean");
        labelMeanLabel.setAlignment(Label.RIGHT);
        labelMeanLabel.setBounds(new Rectangle(24, 243, 60, 24));
        labelVarName.setText("Var");
        labelVarName.setAlignment(Label.RIGHT);
        labelVarName.setBounds(new Rectangle(24, 264, 60, 24));
        checkboxPause.setState(true);
        checkboxPause.setLabel("Pause");
        add(checkboxPause);
        checkboxPause.setBounds(108,180,60,24);
        add(canvasRelFreq);
        canvasRelFreq.setBounds(24,288,144,144);
        buttonStop.setLabel("Stop");
        add(buttonStop);
        add(labelStatsHeader);
        add(labelCards);
        add(labelRepetitions, null);
        add(labelMeanLabel);
        add(labelVarName);
        add(labelVar);
        add(labelMean);
        buttonStop.setBackground(Color.lightGray);
        buttonStop.setBounds(66,180,36,24);

		// action listeners
		buttonPrevious.addActionListener(new Econ55RandomVariableFrame_SymAction_buttonPrevious(this));
		buttonNext.addActionListener(new Econ55RandomVariableFrame_SymAction_buttonNext(this));
		buttonQuit.addActionListener(new Econ55RandomVariableFrame_SymAction_buttonQuit(this));
		buttonStartContinue.addActionListener(new Econ55RandomVariableFrame_SymAction_buttonStartContinue(this));
		buttonStop.addActionListener(new Econ55RandomVariableFrame_SymAction_buttonStop(this));
		addWindowListener(new Econ55RandomVariableFrame_SymWindow_Econ55RandomVariableFrame(this));
    }

    /**
     * strFileName must be set before setVisible(true), because showing the frame calls addNotify,
     * which passes it to EconLabProblems.
     */
    public Econ55RandomVariableFrame(String strFileName) {
        this();
        this.strFileName = strFileName;
        setVisible(true);
    }

    public void addNotify() {
        super.addNotify();

        // Guard so the one-time setup below runs only on the first addNotify, even if the peer is
        // created again.
        if(fComponentsAdjusted) return;
        fComponentsAdjusted = true;
        WindowUtility.resizeForInsets(this);
        WindowUtility.center(this);
		// ep must exist before firstScreen runs, because its getLabSpecs and getProbSpecs read
		// from it.
		ep = new EconLabProblems(this, canvasFake, strFileName);
		hist = new CanvasGraphHistogram(canvasGraph,1,2);
		ic = new ImageCanvas(canvasRelFreq);
		firstScreen();
    }

    /**
     * Set by the first addNotify; see the guard there.
     */
    boolean fComponentsAdjusted = false;
    TextWrapCanvas canvasWrap = new TextWrapCanvas();
	Label labelRepetitions = new Label();
	/**
	 * Stops any running calculation thread before the window is hidden and disposed.
	 */
	protected void exitFrame() {
		if(threadCal != null) {
			threadCal.stopThread();
			threadCal = null;
		}
		setVisible(false);
		dispose();
	}

	private void firstScreen() {
		getLabSpecs();
		// Adds 13 ranks times 4 suits, 52 entries in rank-major order, so rank r with suit s lands
		// at index (r-1)*4 + s; for example, index 9 is 3 of Hearts.
		for(int i = iCardMinimum; i <= iCardMaximum; i++ ) {
			String str = new StringBuffer().append(Integer.toString(i)).append(" ").toString();
			if(i == 1)
				str = "Ace (1) ";
			else if(i == 11)
				str = "Jack (11) ";
			else if(i == 12)
				str = "Queen (12) ";
			else if(i == 13)
				str = "King (13) ";
			for(int j = 0; j < strSuits.length; j++) {
				listCards.add(new StringBuffer().
					append(str).append(" of ").append(strSuits[j]).
					toString());
			}
		}
		// Preselected indexes 7, 9, 10 and 13 are 2 of Clubs, 3 of Hearts, 3 of Diamonds and 4 of
		// Hearts.
		listCards.select(7); //put preselected cards here
		listCards.select(9);
		listCards.select(10);
		listCards.select(13); //put preselected cards here
		newProblem();
	}

	private void getLabSpecs() {
		try {
			// If the helper throws, the title stays "Card Draw".
			setTitle(ep.getLabSpecsString().replace('_',' ')); //change underscores to spaces
		}
		catch (Exception ex) { // errors are ignored
            ;
        }
    }

	private void newProblem() {
		getProbSpecs();
	}

	private void getProbSpecs() {
		try {
			int iCheckbox = ep.getProbSpecsInteger();
			// A problem value of -1 turns Pause on and any other value turns it off; a thrown
			// exception leaves the checkbox unchanged.
			checkboxPause.setState(iCheckbox == -1);
        }
		catch (Exception ex) { // errors are ignored
            ;
        }
	}

	/**
	 * If a thread already exists, this only restarts it; a new thread is built only when none
	 * exists.
	 */
	protected void startSimulation() { // use this one for buttons calling
		boolean bPause = checkboxPause.getState();
		if(threadCal != null) {
			// Continuing without pause hides the Start/Continue button and locks the checkbox, so
			// the run can then only be ended with Stop.
			if(!bPause) {
				buttonStartContinue.setVisible(false);
				checkboxPause.setEnabled(false);
			}
			threadCal.restart(bPause);
			return;
		}
		// ask selected cards
        int []iCards = listCards.getSelectedIndexes();
        // If nothing is selected, no thread is started and the controls stay as they are.
        if(iCards == null) return;
        if(iCards.length == 0) return;
		setEnableds(false);
		buttonStop.setVisible(true);
		// In pause mode the same button becomes Continue, and its next click takes the restart
		// branch above.
		if(bPause)
			buttonStartContinue.setLabel("Continue");
		else
			buttonStartContinue.setVisible(false);
		int iTrialsPerPrint = 1000; // 1000 iterations before values updated to screen

        // set the minimum card to a value
        int iValueMinimum = iCards[0]/strSuits.length + iCardMinimum; // first card
        String []strCardsSelected = listCards.getSelectedItems();

        // replace cards selected with its value, while leaving an offset from the first card
        // so that the minimum value is zero
        int []iCardValues = new int[iCards.length];
        // Each value is the card's rank minus the first selected rank. For the preselected indexes
        // 7, 9, 10 and 13 this gives 0, 1, 1, 2, and adding iValueMinimum 2 recovers the ranks 2,
        // 3, 3, 4.
        for(int i = 0; i < iCards.length; i++) {
        	iCardValues[i]= iCards[i]/strSuits.length - iCards[0]/strSuits.length;
        }

		threadCal = new Econ55RandomVariableCalculate(hist,ic,
			strCardsSelected,
            iCardValues,
            iValueMinimum,
            iTrialsPerPrint,
			bPause,
			labelRepetitions, labelStatsHeader,
			labelMean,labelVar);

		threadCal.start();
	}

	/**
	 * Works with or without a running thread and returns the controls to their pre-start state, so
	 * the next Start click builds a fresh thread.
	 */
	protected void stopSimulation() {
		setEnableds(true);
		checkboxPause.setEnabled(true);
		if(threadCal != null)
			threadCal.stopThread();
		threadCal = null;
		buttonStartContinue.setLabel("Start");
		buttonStartContinue.setVisible(true);
		buttonStop.setVisible(false);
	}

	/**
	 * Only the deck list is toggled; the callers handle the checkbox separately.
	 */
	private void setEnableds(boolean b) {
		listCards.setEnabled(b);
	}

	/**
	 * Steps the helper back, then reapplies that problem's pause setting through getProbSpecs.
	 */
	protected void previousProblemAndNewProblem() {
		ep.previousProblem();
		newProblem();
	}

	protected void nextProblemAndNewProblem() {
		ep.nextProblem();
		newProblem();
	}
}
