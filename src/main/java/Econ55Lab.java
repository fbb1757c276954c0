/*
 * Opens the econometrics lab exercises from a page. init lays out a splash screen through jbInit,
 * picks the folder for problem files and reads the TOP, DROP and QUESTIONS page parameters. When
 * the mouse enters the Continue label, a negative TOP opens a LabelMenu built from strLabels, and
 * its choice comes back through actionPerformed. Any other TOP opens the chosen lab at once.
 * startLab maps the two indices to a frame class and a problem file path from getProblemsFilePath.
 */
import telvilia.FormattedOutput;
import telvilia.awt.LabelMenu;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class Econ55Lab extends Applet implements ActionListener {
	String strVersion = "2012.07.10";
	Label labelTitle = new Label();
	Label labelVersion = new Label();
	/**
	 * Row index matches iTop. Entry 0 of each row is the menu title, so items start at 1 to match
	 * iDrop in startLab; for example, row 2 item 1 opens the F-statistic lab.
	 */
	String[][] strLabels = { {"ProbStat", "Card Draw", "Opinion Polls", "Event Trees", "Monty Hall", "Estimating Means and Variances", "Estimation Procedures"},
		{"RegSimple", "Best Fit", "Random Influences Coef Est", "Random Influences Error Term", "Dist of Coef Est Values", "Sample and Coef Est Variance", "Interval Estimates", "Estimating Variances", "OLS and BLUE"},
		{"RegMulti", "F-Statistic", "Omitted Variables", "Multicollinearity"},
		{"RegAssum", "OLS Error Assumptions", "Heteroskedasticity", "Autocorrelation", "X and Error Correlation"},
		{"RegBias", "Consistent Estimators", "Measurement Error", "Instr Vbls - Meas Err", "Simultaneous Equations", "Instr Vbls - Omit Vbls"},
		{"Misc", "Time Series", "Probit"},
		{"Dist", "Normal", "Student t", "Chi Squared", "F"}
	};
	LabelMenu lm;

	String strDirectory;

	Label labelCopyright = new Label();
	Label labelContinue = new Label();

	/**
	 * Overwritten by init from the TOP and DROP parameters; a negative TOP shows the menu instead
	 * of opening a lab directly.
	 */
	int iTop = 3;
	int iDrop = 1;

	/**
	 * Null unless the QUESTIONS parameter is given; when set, it replaces every problem file path.
	 */
	String strQuestions = null;

	public void init() {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		}
		catch (Exception e) {
			// Layout failures are printed and init goes on, so the parameters are still read.
			e.printStackTrace();
		}

		try {
			// The problems files ship in txt/ in the folder the program starts from. Reading user.dir
			// throws a SecurityException inside the applet sandbox, so the web location is used there
			// instead.
			strDirectory = System.getProperty("user.dir") + java.io.File.separator + "txt" + java.io.File.separator;
		} catch (Exception e) {
			strDirectory = "http://labs.example/ec55/";
		}
		labelVersion.setText("Version " + strVersion);
		String strCopyright = "Copyright \u00a9" + " Example Studio. 2005 All rights reserved";
		labelCopyright.setText(strCopyright);

		// Integer.valueOf throws NumberFormatException on an absent or non-integer parameter, so
		// TOP and DROP must be present on the page.
		String strTemp = this.getParameter("TOP");
		iTop = Integer.valueOf(strTemp).intValue();
		strTemp = this.getParameter("DROP");
		iDrop = Integer.valueOf(strTemp).intValue();
		strQuestions = this.getParameter("QUESTIONS");
	}

	void jbInit() {
		// Null layout, so every component is placed by setBounds. Texts set here are placeholders
		// that init replaces after this returns.
		setLayout(null);
		this.setBackground(Color.lightGray);
		this.setSize(425, 300);
		labelTitle.setText("Econometrics Lab");
		labelTitle.setBounds(new Rectangle(4, 142, 396, 42));
		labelTitle.setAlignment(Label.CENTER);
		labelCopyright.setBounds(new Rectangle(0, 219, 396, 24));
		labelCopyright.setFont(new Font("Serif", Font.PLAIN, 12));
		labelCopyright.setForeground(Color.red);
		labelCopyright.setAlignment(Label.CENTER);
		labelCopyright.setText("Copyright c Example Studio 2005");
		labelContinue.setAlignment(Label.CENTER);
		labelContinue.setFont(new Font("Tahoma", Font.BOLD, 12));
		labelContinue.setText("Applet loaded. Click here to Continue.");
		labelContinue.setBounds(new Rectangle(57, 241, 284, 43));
		// Only mouseEntered is forwarded, so the lab opens when the pointer moves over the label,
		// not on a click.
		labelContinue.addMouseListener(new Econ55Lab_labelContinue_mouseAdapter(this));
		labelTitle.setForeground(Color.red);
		labelTitle.setFont(new Font("Serif", Font.BOLD, 40));
		labelVersion.setText("Version x.xx");
		labelVersion.setAlignment(Label.CENTER);
		add(labelContinue);
		add(labelCopyright, null);
		add(labelVersion);
		add(labelTitle);
		labelVersion.setForeground(Color.red);
		labelVersion.setFont(new Font("Serif", Font.PLAIN, 16));
		labelVersion.setBounds(new Rectangle(1, 188, 396, 24));
	}

	public void actionPerformed(ActionEvent event) {
		// Menu choices overwrite the parameter values, so each later selection opens its own lab.
		iTop = lm.getSelectedTopMenuIndex();
		iDrop = lm.getSelectedDropMenuIndex();
		startLab();
	}

	private void startLab() {
		// Indices are right-aligned to two characters, with spaces turned to zeros. iTop 2 and
		// iDrop 1 give the prefix 55-02-01-, so the file is 55-02-01-FStatistic.txt.
		String strTop = FormattedOutput.encode(iTop, "r", 2);
		strTop = strTop.replace(' ', '0');
		String strDrop = FormattedOutput.encode(iDrop, "r", 2);
		strDrop = strDrop.replace(' ', '0');
		String strPrefix = "55-" + strTop + "-" + strDrop + "-";
		// Index pairs with no matching branch open nothing.
		if (iTop == 0) {
			if (iDrop == 1) {
				new Econ55RandomVariableFrame(getProblemsFilePath(strPrefix + "RandomVariable.txt"));
			} else if (iDrop == 2) {
				new Econ55OpinionPollsFrame(getProblemsFilePath(strPrefix + "Polling.txt"));
			} else if (iDrop == 3) {
				new Econ55EventTreeFrame(getProblemsFilePath(strPrefix + "EventTree.txt"));
			} else if (iDrop == 4) {
				new Econ55MontyHallFrame(getProblemsFilePath(strPrefix + "MontyHall.txt"));
			} else if (iDrop == 5) {
				new Econ55EstimationFrame(getProblemsFilePath(strPrefix + "DistEst.txt"));
			} else if (iDrop == 6) {
				new Econ55EstimationProceduresFrame(getProblemsFilePath(strPrefix + "FracEstProcs.txt"));
			}
		} else if (iTop == 1) {
			if (iDrop == 1) {
				new Econ55RegressionBestFitFrame(getProblemsFilePath(strPrefix + "SimpleReg-BestFit.txt"));
			}
			if (iDrop == 2) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "SimpleReg-RandomInfluences-CoefEst.txt"));
			} else if (iDrop == 3) {
				new Econ55ErrorsFrame(getProblemsFilePath(strPrefix + "SimpleReg-Errors.txt"));
			} else if (iDrop == 4) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "SimpleReg-CoefDistribution.txt"));
			} else if (iDrop == 5) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "SimpleReg-SampleAndCoefEstVar.txt"));
			} else if (iDrop == 6) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "SimpleReg-IntervalEstimates.txt"));
			} else if (iDrop == 7) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "SimpleReg-EstimatingVariances.txt"));
			} else if (iDrop == 8) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "SimpleReg-OLSAndBLUE.txt"));
			}
		} else if (iTop == 2) {
			if (iDrop == 1) {
				new Econ55FStatisticFrame(getProblemsFilePath(strPrefix + "FStatistic.txt"));
			} else if (iDrop == 2) {
				new Econ55RegressionOmitVarFrame(getProblemsFilePath(strPrefix + "OmittedVbls.txt"));
			} else if (iDrop == 3) {
				new Econ55RegressionOmitVarFrame(getProblemsFilePath(strPrefix + "Multicollinearity.txt"));
			}
		} else if (iTop == 3) {
			if (iDrop == 1) {
				new Econ55ErrorsFrame(getProblemsFilePath(strPrefix + "Errors.txt"));
			} else if (iDrop == 2) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "Heteroscedasticity.txt"));
			} else if (iDrop == 3) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "Autocorrelation.txt"));
			} else if (iDrop == 4) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "CorrXandError.txt"));
			}
		} else if (iTop == 4) {
			if (iDrop == 1) {
				new Econ55OpinionPollsFrame(getProblemsFilePath(strPrefix + "ConsistentEst.txt"));
			} else if (iDrop == 2) {
				new Econ55RegressionFrame(getProblemsFilePath(strPrefix + "MeasurementError.txt"));
			} else if (iDrop == 3) {
				new Econ55RegressionInstrVarFrame(getProblemsFilePath(strPrefix + "InstrVar.txt"));
			} else if (iDrop == 4) {
				new Econ55RegressionSimEquFrame(getProblemsFilePath(strPrefix + "SimEqu.txt"));
			} else if (iDrop == 5) {
				new Econ55RegressionInstrVblOmitFrame(getProblemsFilePath(strPrefix + "InstrVblOmit.txt"));
			}
		} else if (iTop == 5) {
			if (iDrop == 1) {
				new Econ55TimeSeriesFrame(getProblemsFilePath(strPrefix + "TimeSeries.txt"));
			} else if (iDrop == 2) {
				new Econ55ProbitFrame(getProblemsFilePath(strPrefix + "Probit.txt"));
			}
		} else if (iTop == 6) {
			if (iDrop == 1) {
				// The distribution labs take a number one less than iDrop and no default file, so
				// their path is null unless QUESTIONS is set.
				new Econ55StatisticsFrame(0, getProblemsFilePath(null));
			} else if (iDrop == 2) {
				new Econ55StatisticsFrame(1, getProblemsFilePath(null));
			} else if (iDrop == 3) {
				new Econ55StatisticsFrame(2, getProblemsFilePath(null));
			} else if (iDrop == 4) {
				new Econ55StatisticsFrame(3, getProblemsFilePath(null));
			}
		}
	}

	private String getProblemsFilePath(String strDefaultFileName) {
		// QUESTIONS wins over the default name, even where the caller passes null.
		if (strQuestions == null) {
			if (strDefaultFileName != null) {
				return strDirectory + strDefaultFileName;
			} else {
				return null;
			}
		} else {
			return strQuestions;
		}

	}

	public void labelContinue_mouseEntered(MouseEvent e) {
		labelContinue.setVisible(false);
		// A hidden label gets no further mouse events, so moving over that spot again does not
		// reopen anything.
		if(iTop < 0){
			lm = new LabelMenu(this, "FyseLab", strLabels);
		} else {
			startLab();
		}
	}

}
