/*
 * Runs a Monte Carlo test of a linear restriction on a background thread. Each repetition draws
 * normal regressors and errors, then fits two models: the unrestricted one with three slopes, and
 * the restricted one where the slopes sum to dCoefficientSum. The two residual sums of squares
 * give an F statistic. run loops, doing batches while continuous mode is on or one repetition
 * after runOneRep. Each repetition writes estimates, residual sums, F value and share above the
 * cutoff to the labels, and bins either F or the unrestricted slope sum into iHistCounts. The
 * histogram and repetition count are redrawn once per batch.
 */
import telvilia.FormattedOutput;
import telvilia.RegressionCalculate;
import telvilia.awt.CanvasGraphHistogram;

import java.awt.Label;
import java.util.Random;

class Econ55FStatisticSimulationThread extends Thread {
	// instance variables - constructor parameters
	CanvasGraphHistogram cHist;
	/**
	 * Bin counts raised by each repetition; bin i covers values from dHistBarOffset + i *
	 * dHistBarIncrement up to the next bar.
	 */
	int[] iHistCounts;
	double dHistBarOffset;
	double dHistBarIncrement;

	// instance variables - other

	volatile boolean bKeepThreadAlive;
	volatile boolean bOneRep;
	/**
	 * Starts as the opposite of bPause and is set by runContinuousReps; nothing in this class
	 * clears it, so batches go on until stopThread.
	 */
	volatile boolean bContinuousReps;
	int iRepsPerPrint;
	int iReps;
	int iRepsFStatisticAbove;
	double dFStatisticAboveValue;
	Label labelRepetitions;
	Random ran;

	double[] dValuesYUnrestricted;
	double[] dValuesYRestricted;
	double[][] dValuesXRestricted;
	double[][] dValuesXUnrestricted;

	RegressionCalculate rcRestricted;
	RegressionCalculate rcUnrestricted;

	double dConstant;
	double dCoef1;
	double dCoef2;
	double dCoef3;
	/**
	 * Scale for nextGaussian, so the error term has the variance passed to the constructor.
	 */
	double dErrSD;
	double dAboveFValue;
	double dCoefficientSum;
	int iSampleSize;

	int iLabSpecsOption;

	Label labelSSRR;
	Label labelSSRU;
	Label labelFStatistic;
	Label labelFStatisticAbovePercent;
	Label labelEstimateValuesUnr;
	Label labelEstimateValuesRes;

	boolean bShowFStatistics;

	String strLabelEstValuesUnrStart;
	String strLabelEstValuesResStart;

	// constructor
	Econ55FStatisticSimulationThread(CanvasGraphHistogram cHist, int[] iHistCounts, double dHistBarOffset, double dHistBarIncrement, boolean bPause, int iLabSpecsOption, boolean bShowFStatistics, int iRepsPerPrint, Label labelRepetitions,
		double dConstant, double dCoef1, double dCoef2, double dCoef3, double dErrVar, int iSampleSize, double dCoefficientSum, double dFStatisticAboveValue,
		Label labelSSRR, Label labelSSRU, Label labelFStatistic, Label labelFStatisticAbovePercent, Label labelEstimateValuesRes, Label labelEstimateValuesUnr) {

		// initialize instance variables - constructor parameters
		this.cHist = cHist;
		this.iHistCounts = iHistCounts;
		this.dHistBarOffset = dHistBarOffset;
		this.dHistBarIncrement = dHistBarIncrement;

		// initialize instance variables - other
		bKeepThreadAlive = true;
		iReps = 0;
		iRepsFStatisticAbove = 0;
		ran = new Random();

		bOneRep = bPause;
		this.iLabSpecsOption = iLabSpecsOption;
		this.bShowFStatistics = bShowFStatistics;

		bContinuousReps = !bPause;
		this.iRepsPerPrint = iRepsPerPrint;
		this.labelRepetitions = labelRepetitions;
		this.dConstant = dConstant;
		this.dCoef1 = dCoef1;
		this.dCoef2 = dCoef2;
		this.dCoef3 = dCoef3;
		dErrSD = Math.sqrt(dErrVar);
		this.iSampleSize = iSampleSize;
		this.dCoefficientSum = dCoefficientSum;
		this.dFStatisticAboveValue = dFStatisticAboveValue;

		this.labelSSRR = labelSSRR;
		this.labelSSRU = labelSSRU;
		this.labelFStatistic = labelFStatistic;
		this.labelFStatisticAbovePercent = labelFStatisticAbovePercent;
		this.labelEstimateValuesUnr = labelEstimateValuesUnr;
		this.labelEstimateValuesRes = labelEstimateValuesRes;

		if (iLabSpecsOption >= 1) {
			strLabelEstValuesUnrStart = "Unr: ";
			strLabelEstValuesResStart = "Res: ";
		} else {
			strLabelEstValuesUnrStart = "";
			strLabelEstValuesResStart = "";
		}

		// initializations

		labelRepetitions.setText("");

		dValuesYUnrestricted = new double[iSampleSize];
		dValuesYRestricted = new double[iSampleSize];
		dValuesXRestricted = new double[iSampleSize][2];
		dValuesXUnrestricted = new double[iSampleSize][3];

		cHist.clearHeader();
		if (bShowFStatistics) {
			cHist.setHeader("Histogram of F-Statistics");
		} else {
			cHist.setHeader("Histogram of Coefficient Sums");
		}
		cHist.clearCounts();
		cHist.setPaint();
	}

//*********************************************************************************************************************************************
//	run
//*********************************************************************************************************************************************

	public void run() {
		// Polls the flags without waiting; once stopThread clears bKeepThreadAlive, the loop ends
		// after the batch under way.
		while (bKeepThreadAlive) {
			if (bContinuousReps) {
				// Runs just enough repetitions to bring iReps to the next multiple of
				// iRepsPerPrint, which must be nonzero. With 100 per print and 37 done by single
				// steps, 63 run and the count lands on 100.
				makeAndDisplayData(iRepsPerPrint - iReps % iRepsPerPrint);
			} else if (bOneRep) {
				// Cleared before the rep, so single-step mode waits for the next runOneRep call
				// and keeps one made during the rep.
				bOneRep = false;
				makeAndDisplayData(1);
			}
		}
	}
//*********************************************************************************************************************************************
//	Setter methods
//*********************************************************************************************************************************************

	public void runOneRep() {
		// Seen by run on its next pass, but ignored while continuous mode is on, since that branch
		// is checked first.
		bOneRep = true;
	}

	public void runContinuousReps() {
		bContinuousReps = true;
	}

//*********************************************************************************************************************************************
//	private methods
//*********************************************************************************************************************************************

	private void makeAndDisplayData(int iRepsPerPrintTemp) {
		for (int i = 0; i < iRepsPerPrintTemp; i++) {
			iReps += 1;

			double dSSRR = 0;
			double dSSRU = 0;

			for (int j = 0; j < iSampleSize; j++) {

				for (int k = 0; k < 3; k++) {
					dValuesXUnrestricted[j][k] = ran.nextGaussian();
				} // for (int k = 0; k < 3; k++)

				// restricted model: the three slope coefficients are constrained to sum to dCoefficientSum
				dValuesXRestricted[j][0] = dValuesXUnrestricted[j][0] - dValuesXUnrestricted[j][2];
				dValuesXRestricted[j][1] = dValuesXUnrestricted[j][1] - dValuesXUnrestricted[j][2];
				dValuesYUnrestricted[j] = dConstant + dCoef1 * dValuesXUnrestricted[j][0] + dCoef2 * dValuesXUnrestricted[j][1] + dCoef3 * dValuesXUnrestricted[j][2] + dErrSD * ran.nextGaussian();
				// Substituting b3 = S - b1 - b2 gives y - S*x3 = c + b1(x1 - x3) + b2(x2 - x3) +
				// e, so subtracting S times the third regressor yields the dependent values for
				// the restricted fit.
				dValuesYRestricted[j] = dValuesYUnrestricted[j] - dCoefficientSum * dValuesXUnrestricted[j][2];

			} // for (int j = 0; j < iSampleSize; j++)

			rcRestricted = new RegressionCalculate(dValuesYRestricted, dValuesXRestricted);
			double[] dEstimatesRestricted = rcRestricted.getCoefficients();
			double dSum = 0;
			String strEstimates = strLabelEstValuesResStart;
			// All estimates but the last are printed and summed. The restriction fixes the third
			// slope, so the target minus that sum is printed as its implied value, followed by the
			// target itself.
			for (int iEst = 0; iEst < dEstimatesRestricted.length - 1; iEst++) {
				strEstimates = strEstimates + FormattedOutput.encode(dEstimatesRestricted[iEst], 2) + "  ";
				dSum += dEstimatesRestricted[iEst];
			}
			strEstimates = strEstimates + "  " + FormattedOutput.encode(dCoefficientSum - dSum, 2);
			strEstimates = strEstimates + "  " + FormattedOutput.encode(dCoefficientSum, 2);
			labelEstimateValuesRes.setText(strEstimates);

			dSSRR = rcRestricted.getSumOfSquaredResiduals();

			rcUnrestricted = new RegressionCalculate(dValuesYUnrestricted, dValuesXUnrestricted);
			double[] dEstimatesUnrestricted = rcUnrestricted.getCoefficients();
			dSum = 0;
			strEstimates = strLabelEstValuesUnrStart;
			// Same loop for the unrestricted fit. The dSum left after it is the unrestricted sum
			// the histogram uses when F values are not shown, so this loop must stay after the
			// restricted one.
			for (int iEst = 0; iEst < dEstimatesUnrestricted.length - 1; iEst++) {
				strEstimates = strEstimates + FormattedOutput.encode(dEstimatesUnrestricted[iEst], 2) + "  ";
				dSum += dEstimatesUnrestricted[iEst];
			}
			strEstimates = strEstimates + "  " + FormattedOutput.encode(dSum, 2);
			labelEstimateValuesUnr.setText(strEstimates);

			dSSRU = rcUnrestricted.getSumOfSquaredResiduals();

			labelSSRR.setText("SSRR = " + FormattedOutput.encode(dSSRR, 3));
			labelSSRU.setText("SSRU = " + FormattedOutput.encode(dSSRU, 3));

			// One restriction in the numerator, and n - 4 degrees of freedom below for the
			// constant and three slopes. SSRR 12, SSRU 10 and n 24 give 2 / (10 / 20) = 4.
			// iSampleSize must exceed 4 for a positive divisor.
			double dFStatistic = ((dSSRR - dSSRU)) / (dSSRU / (iSampleSize - 4));
			labelFStatistic.setText("F-Statistic = " + FormattedOutput.encode(dFStatistic, 3));

			if (dFStatistic > dFStatisticAboveValue) {
				iRepsFStatisticAbove += 1;
			}
			// iReps was raised at the top of the loop, so the divisor is at least 1; 5 above out
			// of 200 shows 2.5%.
			labelFStatisticAbovePercent.setText(FormattedOutput.encode(100.0 * iRepsFStatisticAbove / iReps, 1) + "%");

			double dHistValue = dFStatistic;
			if(!bShowFStatistics){
				dHistValue = dSum;
			}

			// Rounded down, so values below dHistBarOffset give a negative bin. For example,
			// offset 0, increment 0.5 and value 1.3 give bin 2. Values past either end are not
			// counted.
			int iIndex = (int)Math.floor((dHistValue - dHistBarOffset) / dHistBarIncrement);
			if (iIndex >= 0 && iIndex < iHistCounts.length) {
				iHistCounts[iIndex] += 1;
			}
		} // for (int i = 0; i < iRepsPerPrintTemp; i++)

		// Redrawn once per batch, while the labels above change every repetition.
		cHist.graphHistogram();
		labelRepetitions.setText("Reps = " + FormattedOutput.insertCommas(Integer.toString(iReps)));
	}

	/**
	 * Only clears the flag; the thread ends when run next checks it, after any batch in progress.
	 */
	public synchronized void stopThread() {
		bKeepThreadAlive = false;
	}
}
