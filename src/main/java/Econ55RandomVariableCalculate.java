/*
 * Draws entries of iCardValues at random on a background thread and tallies them into histogram
 * bars. It also keeps the mean and variance labels current and, for at most six bars, a value and
 * relative-frequency table. Entries are bar offsets from 0; iValueMinimum is added back only for
 * display. In continuous mode run draws batches of iTrialsPerPrint until hist.continueOK refuses
 * or stopThread clears bContinue. In paused mode each restart(true) call draws one trial and names
 * the card chosen.
 */
import telvilia.FormattedOutput;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.ImageCanvas;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.util.Random;

class Econ55RandomVariableCalculate extends Thread  {

	// Class variables

	Thread threadHist;
	CanvasGraphHistogram hist;
	ImageCanvas ic;
	Graphics graphicsImage;
	FontMetrics fontMetricsImage;
	int[] iCounts;
	int iTrialsPerPrint;
	String strHistHeader = "Histogram of Numerical Values";

	/**
	 * Volatile because stopThread and makeAndDisplayData change it while the run loop reads it.
	 */
	volatile boolean bContinue = true;
	boolean bDataAvailable = false;
	int iValueMinimum, iValueMaximum;	double dValueMinimum;
	volatile boolean bPause;

	int iTrials = 0;
	int iValue;
	String[] strCardsSelected;
	int[] iCardValues;
	double dValuesSum = 0;
	double dValuesSumSquared = 0;

	Random ran = new Random();

	// Statistics Stack
	Label labelRepetitions, labelStatsHeader, labelMean, labelVar;



	// Constructor

	Econ55RandomVariableCalculate(CanvasGraphHistogram hist, ImageCanvas ic, String[] strCardsSelected,
			int[] iCardValues, int iValueMinimum,
			int iTrialsPerPrint, boolean bPause,
			Label labelRepetitions, Label labelStatsHeader, Label labelMean, Label labelVar) {
		this.hist = hist;
		this.ic = ic;
		this.iTrialsPerPrint = iTrialsPerPrint;
		this.bPause = bPause;
		this.labelRepetitions = labelRepetitions;
		this.labelStatsHeader = labelStatsHeader;
		this.labelMean = labelMean;
		this.labelVar = labelVar;

		// Determine max/min values and number of bars
		this.strCardsSelected = strCardsSelected;
		this.iCardValues = iCardValues;   
		this.iValueMinimum = iValueMinimum;
		// Takes the last entry as the largest, so iCardValues must be non-empty and ascending,
		// with no entry below 0.
		iValueMaximum = iCardValues[iCardValues.length-1] + iValueMinimum;
		dValueMinimum = iValueMinimum;

		// Set up histogram
		iCounts = hist.setNumberOfBars(iValueMaximum - iValueMinimum + 1);
		int iNumberIncrement = 1;
		hist.clearFooter();

		for (int i=0; i<iCounts.length ; i+= iNumberIncrement) {
			String str = Integer.toString(i+iValueMinimum);
			hist.setFooter(str, i, 0);
		}
		hist.clearHeader();
		hist.setHeader(strHistHeader);
		hist.setPaint();

		// Set up image
		graphicsImage = ic.getImageGraphics();
		fontMetricsImage = ic.getImageFontMetrics();
		ic.clearImage();

		// Runs one step below normal priority.
		setPriority(Thread.NORM_PRIORITY - 1);
	}



	// Run method
	// **********************

	public void run() {
		makeAndDisplayData();
		// While paused, the loop only rechecks bContinue; draws then come from restart(true).
		while (bContinue) {
			if (!bPause) {  // normal continuous run
				makeAndDisplayData();
			}
		}
	}



	// Restart in paused or continuous mode
	// *****************************

	public void restart(boolean bPause) {
		this.bPause = bPause;
		// Paused mode draws one trial at once. Continuous mode restores the generic header,
		// because the paused header showed the last card.
		if (bPause) makeAndDisplayData();
		else {
			hist.clearHeader();
			hist.setHeader(strHistHeader);    
			labelStatsHeader.setText("Value Stats");
		}
	}



	// Make and display data 
	// *****************************

	private void makeAndDisplayData() {

		if (!hist.continueOK(iTrialsPerPrint)) {
			bContinue = false;
			return;
		}

		// Trials left to complete the current print batch
		int iTrialsPerPrintTemp = iTrialsPerPrint - (iTrials % iTrialsPerPrint);

		// Select iValue (repeat for many trials)
		for (int i=0; i<iTrialsPerPrintTemp; i++) {
			iTrials++;

			// nextDouble is below 1, so the index stays between 0 and length - 1, each card
			// equally likely.
			double dTemp = iCardValues.length * ran.nextDouble();
			int iTemp = (int) dTemp;
			iValue = iCardValues[iTemp];
			iCounts[iValue]++;

			// Calculate descriptive statistics
			double dValue = iValue;
			dValuesSum += dValue;
			dValuesSumSquared += dValue * dValue;

			// Set header and footer and display data
			if (bPause) {

				String strRepetitions = "Repetition: "  
				+ FormattedOutput.insertCommas(Integer.toString(iTrials)) 
				+ "    " + strCardsSelected[iTemp];
				labelRepetitions.setText(strRepetitions);
				labelStatsHeader.setText("Value: " + (iValue + iValueMinimum) );
				hist.clearHeader();
				String strIntro = "Rep " + iTrials + ": ";
				// Trims "Rep 12: " to "Rep 12" and then appends ": " and the card name, giving
				// "Rep 12: card.".
				strIntro = strIntro.substring( 0, strIntro.length()-2 );
				strIntro += ": " + strCardsSelected[iTemp] + ".";
				hist.setHeader(strIntro);
				// One draw per call in paused mode.
				break;
			}
		}  // end repetitions

		// Calculate statistics and display
		calculateStatistics();

		// Do final graphics functions
		hist.graphHistogram();
		ic.repaint();
	}


	private void calculateStatistics() {

		// Set display of number of repetitions
		if (!bPause) {
			String strRepetitions = "Repetition: "  
			+ FormattedOutput.insertCommas(Integer.toString(iTrials));
			labelRepetitions.setText(strRepetitions);
		}

		// Calculate mean and variance
		double dTrials = iTrials;
		// Computed on offsets; shifting by the minimum leaves the variance unchanged, so only the
		// mean gets dValueMinimum added. Offsets 0 and 2 with minimum 1 give mean 2 and variance
		// 1.
		double dDistributionMean = (dValuesSum / dTrials);
		double dDistributionVariance = (dValuesSumSquared / dTrials)
		- (dDistributionMean * dDistributionMean);

		// Display results
		labelMean.setText(FormattedOutput.encode(dDistributionMean+dValueMinimum, 3));
		labelVar.setText(FormattedOutput.encode(dDistributionVariance, 3));

		// Draw counts on image, limit to six values
		ic.clearImage();
		// The table is drawn only when there are six or fewer bars.
		if (iCounts.length > 6) return;


		int iYPixel = fontMetricsImage.getHeight();
		int iLocationValue = 20;
		int iLocationRelFreq = 80;
		graphicsImage.drawString("Value",
				iLocationValue - (fontMetricsImage.stringWidth("Value")/2), iYPixel);
		graphicsImage.drawString("Rel Freq",
				iLocationRelFreq - (fontMetricsImage.stringWidth("Rel Freq")/2), iYPixel);
		iYPixel += fontMetricsImage.getHeight();

		for (int i=0 ; i<iCounts.length; i++) {

			// value
			int iTemp = i+iValueMinimum;    
			String strTemp = Integer.toString( iTemp );
			graphicsImage.drawString(strTemp,
					iLocationValue + 5 - fontMetricsImage.stringWidth(strTemp),
					iYPixel);

			// relative frequency
			strTemp = FormattedOutput.encode(100.0*iCounts[i]/dTrials, 1) + "%";
			graphicsImage.drawString(strTemp,
					iLocationRelFreq + 20 - fontMetricsImage.stringWidth(strTemp),
					iYPixel);

			iYPixel += fontMetricsImage.getHeight();                
		}
	}


	// Stop thread                
	// ********************************* //                

	public synchronized void stopThread() {
		// run stops at its next check of bContinue, so a batch already under way finishes first.
		bContinue = false;
	}

}
