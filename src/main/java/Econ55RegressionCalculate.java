/*
 * Runs a Monte Carlo experiment on simple linear regression in its own thread. Each trial draws a
 * sample from y = constant + coefficient·x + error, with optional heteroskedastic, AR(1),
 * x-correlated and measurement errors, estimates the line, and bins one statistic into the shared
 * iCounts array. run repeats makeAndDisplayData, which executes trials in batches ending at the
 * next multiple of iTrialsPerPrint, then redraws the histogram and calls calculateStatistics to
 * refresh the running mean, variance and proportion labels. When paused, a single trial is run and
 * its sample, fit and per-trial values are drawn and shown. Running totals live in fields kept
 * across batches, and makeAndDisplayData and stopThread synchronize on the object so calls from
 * another thread cannot overlap a batch.
 */
import telvilia.FormattedOutput;
import telvilia.RegressionCalculate;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.CanvasGraphXY;

import java.awt.Color;
import java.awt.Label;
import java.util.Random;

/**
 * Every setting is copied in by the constructor; within this class only the pause and continue
 * flags and the running totals change after that.
 */
class Econ55RegressionCalculate extends Thread {
	 CanvasGraphHistogram hist;
	 CanvasGraphXY graph;
	 Thread threadHist;
	 /**
	  * Histogram bin counts, written here and shared with the caller; bin iCounts.length/2 holds
	  * values nearest the centre, which is dHistMean, or zero in error-variance mode.
	  */
	 int[] iCounts;
	 int iTrialsPerPrint;
	 int iSampleSize, iEstimationProc;
	 double dConstantActual, dCoefficientActual, dSEActual, 
			dValuePerBar, dHistMean, dXMinimum, dXMaximum, dXFrom, dXTo;
	 /**
	  * Volatile because run reads them on this thread while restart and stopThread may set them
	  * from another.
	  */
	 volatile boolean bContinue = true, bPause;
	 /**
	  * iTrials counts completed trials across all batches; iCum counts estimates that fell inside
	  * [dXFrom, dXTo].
	  */
	 int iTrials = 0, iCum = 0;
	 /**
	  * Sums of histogrammed values and their squares give the mean and variance in
	  * calculateStatistics; for constant and coefficient estimates, dSquaredErrorsAdjustedSum
	  * holds each trial's estimated estimator variance times (n - 2).
	  */
	 double dHistSum = 0, dHistSquaredSum = 0, dSquaredErrorsAdjustedSum = 0.0;
     /**
      * Sum of per-trial error-variance estimates, read only when iEstimateType is 0.
      */
     double dErrVarEstimateSum = 0.0;
     int iEstimateType;
     boolean bUseActualMean, bDivideByN;
	 double dXRange;
	 /**
	  * Values 0, 3 and 4 also get their own graphs when a paused trial is drawn.
	  */
	 int iOption; //1:AR1  2:Hetero
	 double dRho, dHeterExpSE, dXAndErrorBeta, // beta of error vs x model
		dXMeasErrSD, dYMeasErrSD;
	 boolean bRandomXs, bPraisWinsten;
     int iDecimals;
	 double dSampleSize;
	 Random ran = new Random(); //this class is in java.util
	 Label labelRepetitionHeader, // displays the iteration # 
			labelValueHeader, // displays the header above the current est value
			labelSumSqrXDevAndSSE,
			labelValueMean,
			labelValueVariance, // var of est values
			labelEstimateVar,
			labelProportion,
			labelSSR,
            labelVarianceHeader, // displays heading above variance est
			labelVarianceMean; // displays mean of variance est
	 String strHistHeader;
			
     boolean bNonadvancedOrOLS;
	 String strEstValueHeader,
			strEstVarHeader;
	//constructors
	 Econ55RegressionCalculate(CanvasGraphXY graphIn,
				CanvasGraphHistogram histIn,
			 int[] iCountsIn,
			int iTrialsPerPrintIn,
			double dConstantActualIn,
			double dCoefficientActualIn,
			double dSEActualIn,
			int iEstimationProcIn,   //0=OLS 1=two random points otherwise first point and last point
			double dXMinimumIn,
			double dXMaximumIn,
			double dXRangeIn,
	 		double dXFromIn,
			double dXToIn,
			int iMCOptionIn,		  
			double dRhoIn,
			double dHeterExpSEIn,			
			boolean bRandomXsIn,
			double dXAndErrorBetaIn,
			double dXMeasErrSDIn,
			double dYMeasErrSDIn,
		    int iSampleSizeIn,
		    double dHistMeanIn,
		    double dValuePerBarIn,
		    int iPixelsPerBar, //unused
		    boolean bPauseIn,
		    int iEstimateTypeIn,
		    boolean bUseActualMeanIn,
		    boolean bDivideByNIn,
		    boolean bPraisWinstenIn, 
		 	java.awt.Label labelRepetitionHeaderIn, // displays the iteration
			java.awt.Label labelValueHeaderIn, //show header of est value
			java.awt.Label labelValueMeanIn,
		    java.awt.Label labelValueVarianceIn, //show var of est values
		 	java.awt.Label labelVarianceHeaderIn, //show var est or error var est
			java.awt.Label labelVarianceMeanIn,
		 	java.awt.Label labelSSR, //show SSR
			java.awt.Label labelSumSqrXDevAndSSEIn, //show sum sqr x dev or sse
		 	java.awt.Label labelProportionIn) {
			
		 	hist = histIn;
		 	graph = graphIn;
		 	iCounts = iCountsIn;
		 	iTrialsPerPrint = iTrialsPerPrintIn;
		 	iSampleSize = iSampleSizeIn;
		    dConstantActual = dConstantActualIn;
		    dCoefficientActual = dCoefficientActualIn;
		    dXMinimum = dXMinimumIn;
		    dXMaximum = dXMaximumIn;
	    	dXRange = dXRangeIn;
	    	dXFrom = dXFromIn;
		    dXTo = dXToIn;
		    iEstimationProc = iEstimationProcIn;
		    iOption = iMCOptionIn;
		    dRho = dRhoIn;
		    dHeterExpSE = dHeterExpSEIn;		   
		    bRandomXs = bRandomXsIn; 
		    dXAndErrorBeta = dXAndErrorBetaIn;
		    dXMeasErrSD = dXMeasErrSDIn;
		    dYMeasErrSD = dYMeasErrSDIn;	
		    dSEActual = dSEActualIn;
		    dHistMean = dHistMeanIn;
		    dValuePerBar = dValuePerBarIn;  
		    labelRepetitionHeader = labelRepetitionHeaderIn;
		    labelValueHeader = labelValueHeaderIn;
		    labelSumSqrXDevAndSSE = labelSumSqrXDevAndSSEIn;
		    labelValueMean = labelValueMeanIn;
		    labelValueVariance = labelValueVarianceIn;
		    labelProportion = labelProportionIn;
		    this.labelSSR = labelSSR;
		    labelVarianceHeader = labelVarianceHeaderIn;
		    labelVarianceMean = labelVarianceMeanIn;
		    bPause = bPauseIn;
		    iEstimateType = iEstimateTypeIn;
		    bUseActualMean = bUseActualMeanIn;
		    bDivideByN = bDivideByNIn;
		    bPraisWinsten = bPraisWinstenIn;
		    // The header texts are saved before any change so per-trial values can be appended to
		    // the same caption on every paused display.
		    strEstValueHeader = labelValueHeader.getText();
		    strEstVarHeader = labelVarianceHeader.getText();
		    hist.clearHeader();
		    strHistHeader = "Histogram of ";
 		    // Types 1 and 2 name the estimate; any other value is the error-variance mode, where
 		    // bUseActualMean chooses true errors over residuals.
 		    if (iEstimateType == 1) //constant
		       strHistHeader += "Constant Estimates";
		    else if (iEstimateType == 2) //coef
			   strHistHeader += "Coefficient Estimates";
			 else if (bUseActualMean)
		       strHistHeader += "Errors";
			 else
		       strHistHeader += "Residuals";	       
		    hist.setHeader(strHistHeader);          
            iDecimals = Math.min(3, 4 - FormattedOutput.numberOfWholeDigits(dConstantActual));
			hist.clearCounts();  
			hist.setPaint();
			graph.setBackground(Color.white);
            dSampleSize  = (double) iSampleSize;
            // When true, the estimate comes straight from the sums below; otherwise data are
            // transformed and passed to RegressionCalculate. Error-variance estimates always come
            // from the sums, since RegressionCalculate gives coefficients only.
            bNonadvancedOrOLS = iOption == 0 || iEstimationProc == 0 || iEstimateType == 0;
 		    // Priority 4 is one below Thread.NORM_PRIORITY, leaving the AWT event thread ahead of
 		    // the simulation.
 		    setPriority(4);
	 } //constructor
	 
	 //This makes iterations continuously in one procession thru the pre-
	 //specified number of periods (and the loop does nothing 
	 //when bPause = true)
	 public void run() {
       // The first batch runs before the flags are checked, so a thread started paused still shows
       // one trial.
       makeAndDisplayData();
       while (bContinue)
		  if (!bPause) 
	         makeAndDisplayData();	
         //when bPause = true the thread is alive but just sits at top of loop
	 }
	 	 	
     /**
      * Runs on the caller's thread; pausing runs one trial at once so the display shows it, and
      * resuming restores the summary header and blanks the per-trial graph.
      */
     public void restart(boolean bPause) {
        this.bPause = bPause;
        if (bPause) {
           // Synchronized, so this waits for any batch that run is executing.
           makeAndDisplayData();
        }
        else {
			hist.clearHeader();
			hist.setHeader(strHistHeader);          
	        graph.clear();
	        graph.repaint();
        }
     }	 

    //This runs the trials up to the next print point (only one trial when paused)
    //and then updates the histogram and the statistics.

	private synchronized void makeAndDisplayData() {
		// Stops the thread for good when the histogram refuses another batch of this size; run
		// then leaves its loop.
		if(!hist.continueOK(iTrialsPerPrint)) {
		  	bContinue = false;
		  	return;
	   	}
		double dEpsilon, dXMean, dYMean, dErrorLast;

		double[] dXValue = new double[iSampleSize], 
			dYValue = new double[iSampleSize];
		double[][] dXMatrix = new double[iSampleSize][2];
		double[] dErrors = new double[iSampleSize];

		// x values sit at interval midpoints: for a range of 0 to 10 and n = 5 the interval is 2,
		// the points are 1, 3, 5, 7, 9 and dXAverage is 5.
		double dXInterval = (dXMaximum - dXMinimum)/ (double) (iSampleSize);
		double dXAverage =  (dXMaximum + dXMinimum) * .5;			
	    // Keeps batches ending on multiples of iTrialsPerPrint even after single paused steps:
	    // with 100 per print and iTrials at 37, this batch runs 63 trials.
	    int iTrialsPerPrintTemp = iTrialsPerPrint - iTrials % iTrialsPerPrint;

		for (int i = 0; i < iTrialsPerPrintTemp;i++) {
			iTrials++;

	//getting the x-values: evenly spaced over the range, optionally shifted
	//   uniformly at random within each interval
			double dTemp = dXMinimum + .5 * dXInterval;
		 	dXMean = 0;
		 	dYMean = 0;
		 	// An independent draw that seeds the AR(1) term of the first observation.
		 	dErrorLast = dSEActual * ran.nextGaussian();
		 	for (int j = 0; j < iSampleSize; j++) {
		 	   dXValue[j] = dTemp;
			   if (bRandomXs)
			      dXValue[j] += (ran.nextDouble() - .5) * dXInterval; 
				dTemp += dXInterval;
			//dEpsilon is little e for epsilon (the error)
				dEpsilon = dSEActual * ran.nextGaussian() * Math.pow(dXValue[j] / dXAverage, dHeterExpSE) +
					dXAndErrorBeta * (dXValue[j] - dXAverage) + dRho *  dErrorLast;
				dYValue[j] = dConstantActual +
					    dCoefficientActual * dXValue[j] + dEpsilon;
				// Both hold the structural error before measurement noise, so the AR(1) chain and
				// the stored errors exclude it.
				dErrorLast = dEpsilon;
				dErrors[j] = dEpsilon;	
				dYValue[j] += dYMeasErrSD * ran.nextGaussian();		
				dYMean += dYValue[j];
				// x noise is added after y was built from the true x, so the regression and the x
				// mean see x measured with error.
				dXValue[j] += dXMeasErrSD * ran.nextGaussian();
				dXMean += dXValue[j];
		 	}
						
		 	dXMean /= dSampleSize;
		 	dYMean /= dSampleSize;
		 	
		 	// Deviation sums Sxx and Sxy give the OLS slope; the raw sum of squares of x scales
		 	// the constant's variance.
		 	double dXXDevThisTrial = 0, dXXThisTrial = 0, dXYDevThisTrial = 0;
			for (int j = 0; j < iSampleSize; j++) {
				double dX = dXValue[j];
				dXXThisTrial += dX * dX;
				double dXDev = dX - dXMean;
				dXXDevThisTrial += dXDev * dXDev;
				dXYDevThisTrial += dXDev * (dYValue[j] - dYMean);
			}
      		double dEstimateThis = 0, dSqrErrorsThisTrial = 0, 
				dSqrErrorsBasedOnEstimatedThisTrial = 0, 
				dSqrErrorsBasedOnActualThisTrial = 0,
      		    dCoefficientThisTrial = 0, dConstantThisTrial = 0,
      		    dVarThis = 0;

	//nonadvanced or OLS

			if (bNonadvancedOrOLS) {
			   if (iEstimationProc == 0) { //OLS
			      // Slope Sxy / Sxx, and the fitted line passes through the two sample means.
			      dCoefficientThisTrial = dXYDevThisTrial / dXXDevThisTrial;
 		          dConstantThisTrial = dYMean - dCoefficientThisTrial * dXMean;   
			   }
			   else if (iEstimationProc == 1) { //line through two distinct randomly chosen points
			      // Needs iSampleSize of at least 2, or the loop below finds no distinct second
			      // index.
			      int k = (int)Math.floor(iSampleSize * ran.nextDouble());  
			   	  int j = k;
			   	  while (j == k)
			   	     j = (int)Math.floor(iSampleSize * ran.nextDouble());  
			      dCoefficientThisTrial = (dYValue[k] - dYValue[j]) / (dXValue[k] - dXValue[j]);
			   	  dConstantThisTrial = dYValue[k] - dCoefficientThisTrial * dXValue[k];  
			   }
			   else { //line through first and last point
			      dCoefficientThisTrial = (dYValue[iSampleSize - 1] - dYValue[0]) /
			          (dXValue[iSampleSize - 1] - dXValue[0]);
			      dConstantThisTrial = dYValue[iSampleSize - 1] - 
			    	            dCoefficientThisTrial * dXValue[iSampleSize - 1];
			   }
			      
				// Two sums per trial: squared residuals from the fitted line, shown as SSR, and
				// squared deviations from the true line, shown as SSE.
				for (int j = 0; j < iSampleSize; j++) { 
				   double dError =  dYValue[j] -
				     (dConstantThisTrial + dCoefficientThisTrial * dXValue[j]);
				   dSqrErrorsBasedOnEstimatedThisTrial += dError * dError;
				   dError =  dYValue[j] -
				     (dConstantActual + dCoefficientActual * dXValue[j]);
				   dSqrErrorsBasedOnActualThisTrial += dError * dError;
			   } //for j

		       	dSqrErrorsThisTrial = dSqrErrorsBasedOnEstimatedThisTrial;
		       	if (bUseActualMean) dSqrErrorsThisTrial = dSqrErrorsBasedOnActualThisTrial;		       		
				// Divides by n or by n - 2; for example a sum of 6 with n = 5 gives 1.2 or 2.
				if (iEstimateType == 0) {
					dEstimateThis = dSqrErrorsThisTrial;
					if (bDivideByN)
					  dEstimateThis /= (double) iSampleSize;
					else
					  dEstimateThis /=  (double) (iSampleSize - 2);  //two estimated parameters				  
 				    dSquaredErrorsAdjustedSum += dSqrErrorsBasedOnEstimatedThisTrial;
			  	} 
				else if (iEstimateType == 1) {
					dEstimateThis = dConstantThisTrial;
					// Adds s²(n - 2)·Σx² / (n·Sxx), which calculateStatistics divides by (n - 2)
					// to average the estimated variance of the constant.
					dSquaredErrorsAdjustedSum += dSqrErrorsBasedOnEstimatedThisTrial * dXXThisTrial/
							(dSampleSize * dXXDevThisTrial);
				}
				else {
 					dEstimateThis = dCoefficientThisTrial;  //plain slope coef
					// SSR / Sxx is s²(n - 2) / Sxx; with SSR 6, Sxx 40 and n = 5 this adds 0.15,
					// or 0.05 once divided by 3.
					dSquaredErrorsAdjustedSum += dSqrErrorsBasedOnEstimatedThisTrial / dXXDevThisTrial;
				}
			}
			else {
					// Cochrane-Orcutt drops the first observation, so these hold n - 1 rows.
					double[][] dXMatrixCochrane = new double[iSampleSize - 1][2];
					double[] dYValueCochrane = new double[iSampleSize - 1];
					if (iOption == 1) { //AR1
					   // Runs from the last observation down so y[j - 1] is still untransformed
					   // when y[j] - rho·y[j - 1] is taken; ascending order would subtract already
					   // transformed values. The constant column becomes 1 - rho.
					   for (int j = iSampleSize - 1; j > 0; j--) {
					   	  dYValue[j] -= dRho * dYValue[j - 1];
					   	  dXMatrix[j][0] = 1 - dRho;
					   	  dXMatrix[j][1] = dXValue[j] - dRho * dXValue[j - 1]; 					  
					   	  dYValueCochrane[j - 1] = dYValue[j];
					   	  dXMatrixCochrane[j - 1][0] = dXMatrix[j][0];
					   	  dXMatrixCochrane[j - 1][1] = dXMatrix[j][1];
					   } //for j
					   // Needs |rho| ≤ 1, or the square root is NaN.
					   double dFirstFactor = Math.sqrt(1 - dRho * dRho); //Prais-Winsten factor for the first observation
					   dYValue[0] *= dFirstFactor;
					   dXMatrix[0][0] = dFirstFactor;
					   dXMatrix[0][1] = dXValue[0] * dFirstFactor;
				    }
					else if (iOption == 2) { //Hetero
					   for (int j = 0; j < iSampleSize; j++) {
					   	  // Dividing by the same factor that scaled the error's SD gives the
					   	  // weighted errors equal variance.
					   	  double dFactor = 1 / Math.pow(dXValue[j] / dXAverage, dHeterExpSE);
					      dYValue[j] *= dFactor;
					      dXMatrix[j][0] = dFactor;
					      dXMatrix[j][1] = dXValue[j] * dFactor;
					   } //for j
					}
				   // By default Prais-Winsten uses the full scaled data. For AR(1) without the first
				   // observation it is replaced by the shortened Cochrane-Orcutt data.
				   RegressionCalculate regcal = new RegressionCalculate(dYValue, dXMatrix, false);
				   if (iOption == 1 && !bPraisWinsten)
					  regcal = new RegressionCalculate(dYValueCochrane, dXMatrixCochrane, false);
					double[] dCoefs = regcal.getCoefficients();
				    // iTrials has already counted this trial, so it is taken back and the batch goes on.
				    if (dCoefs == null) {
				       iTrials--;
				       continue;
				    }
					// Coefficient 0 matches the constant column and 1 the x column, as estimate
					// types 1 and 2; type 0 never gets here because it always takes the first
					// branch.
					dEstimateThis = dCoefs[iEstimateType - 1];
					double[] dSEs = regcal.getCoefficientStandardErrors();
					double dSE = dSEs[iEstimateType - 1];
					dVarThis = dSE * dSE;
					// Multiplied by n - 2 to match the scale the other branch adds.
					dSquaredErrorsAdjustedSum += dSE * dSE * (iSampleSize - 2.);
			}
				// Inclusive bounds; in error-variance mode the compared value is the variance
				// estimate.
				if (dEstimateThis >= dXFrom && dEstimateThis <= dXTo)
					iCum++;
				int iIndex = 0;
				if (iEstimateType > 0) {
					dHistSum += dEstimateThis;
					dHistSquaredSum += dEstimateThis * dEstimateThis;
					// Bins centre on dHistMean: with 40 bins, mean 2, 0.1 per bar and estimate
					// 2.26 the index is round(2.6) + 20 = 23. Values outside the bins are dropped
					// from the counts but still enter the sums.
					iIndex = (int) Math.round((dEstimateThis - dHistMean) /
					dValuePerBar) + iCounts.length/2;
					if (iIndex >= 0 && iIndex < iCounts.length) 
						iCounts[iIndex]++;
				}
				else {
					dErrVarEstimateSum += dEstimateThis;
					// Error-variance mode bins every individual error (or residual, as the header
					// says) around zero, n values per trial.
					for (int j = 0; j < iSampleSize; j++) {
						if (!bUseActualMean)
						   dErrors[j] = dYValue[j] - (dConstantThisTrial + dCoefficientThisTrial * dXValue[j]);
						dHistSum += dErrors[j];
						dHistSquaredSum += dErrors[j] * dErrors[j];
						// Centred on zero: with 40 bins and 0.1 per bar an error of -0.25 goes to
						// round(-2.5) + 20 = 18.
						iIndex = (int) Math.round(dErrors[j] / dValuePerBar) + 
							iCounts.length/2;
						if (iIndex >= 0 && iIndex < iCounts.length) 
							iCounts[iIndex]++;
					}
				}
				// While running, each trial ends here; only a paused trial goes on to the labels
				// and graph, and the break below then ends the batch.
				if (!bPause) 
					continue;
				if (iEstimateType == 0) {
					labelSumSqrXDevAndSSE.setText("SSE: " + FormattedOutput.encode(dSqrErrorsBasedOnActualThisTrial, 2));
					labelSSR.setText("SSR: " + FormattedOutput.encode(dSqrErrorsBasedOnEstimatedThisTrial, 2));
					labelVarianceHeader.setText("Error Var Est: " + FormattedOutput.encode(dEstimateThis, 2));
                }
 		         else {
					labelValueHeader.setText(strEstValueHeader + ": " + FormattedOutput.encode(dEstimateThis, 2));
					// Per-trial estimate s² / Sxx for the slope, times sum x² / n for the
					// constant. An advanced procedure has already set it from its standard error.
					if (bNonadvancedOrOLS) {
					   dVarThis = dSqrErrorsBasedOnEstimatedThisTrial / (iSampleSize - 2) / dXXDevThisTrial;
					   if (iEstimateType == 1)
					      dVarThis *= dXXThisTrial / iSampleSize;
					}
					labelSumSqrXDevAndSSE.setText("Sum Sqr XDev: " + FormattedOutput.encode(dXXDevThisTrial, 1));
					labelSSR.setText("SSR: " + FormattedOutput.encode(dSqrErrorsBasedOnEstimatedThisTrial, 1));
					labelVarianceHeader.setText(strEstVarHeader + ": " + FormattedOutput.encode(dVarThis, 2));
				}
				// What is drawn depends on iOption: the sample with its fitted line, successive
				// error pairs, or errors against x.
				graph.clear();
			    graph.setForeground(Color.black);		
			    if (iOption == 0) {
                   String strRegression = "y = " + FormattedOutput.encode(dConstantThisTrial, 1);
				   if (dCoefficientThisTrial >= 0)
			          strRegression += " + ";
				   else
					  strRegression += " - ";
                   strRegression += FormattedOutput.encode(Math.abs(dCoefficientThisTrial), 2) + "x";   
			       graph.setXName("x");
				   graph.setYName("y");			       
                   graph.setPointSize(1);
			       graph.setYName(strRegression);
			       // Axes span one dSEActual either side of the true line over 0 to dXRange.
			       double dYAxisMinimum = - dSEActual + dConstantActual;
			       graph.plotXYAxesAndLabels(0, dYAxisMinimum, dXRange,
	                 dSEActual + dConstantActual + dCoefficientActual * dXRange);
		           for (int j = 0; j < dXValue.length; j++) {
				       graph.drawPoint(dXValue[j], dYValue[j]);
			       }
		           graph.setForeground(Color.red);
		           graph.drawLine(0, dConstantThisTrial, 
		              dXRange, dConstantThisTrial + dCoefficientThisTrial * dXRange);
				   hist.clearHeader();
				   // This local header shadows the field, so the summary caption survives for
				   // restart(false) to restore.
				   String strHistHeader = "Rep " + iTrials + ":";
                   // Pairs are listed for at most 5 points; in error-variance mode the equation
                   // and individual errors or residuals appear only when n is exactly 3.
                   if (iEstimateType > 0)
				     { if (dXValue.length <= 5)
				         for (int j = 0; j < dXValue.length; j++) {
				           strHistHeader += " (" + FormattedOutput.encode(dXValue[j], 2) + "," +
		                        FormattedOutput.encode(dYValue[j], 2) + ")";
                         }
                     }
                   else
                     if (dXValue.length == 3) {
                		strHistHeader += " " + strRegression;
		               if (iEstimateType == 0)
			             { if (bUseActualMean)
			                 { strHistHeader += "   Errors:";
			                   for (int j = 0; j < iSampleSize; j++)
			                     strHistHeader += "  " + FormattedOutput.encode(dErrors[j], 2);
			                 }
			               else
			                 { strHistHeader += "   Resids:";
			                   for (int j = 0; j < iSampleSize; j++)
			                     { double dResid = dYValue[j] -
			                         (dConstantThisTrial + dCoefficientThisTrial * dXValue[j]);
			                       strHistHeader += "  " + FormattedOutput.encode(dResid, 2);
			                     }
			                 }
		      	         }
                     }
		            hist.setHeader(strHistHeader);
			      }
                  else if (iOption == 1) { //AR(1)
                     // Axes are scaled by the largest error magnitude, and successive pairs (e[j],
                     // e[j+1]) are plotted, giving n - 1 points.
                     double dMaximum = Double.MIN_VALUE;
                     double dMinimum = Double.MAX_VALUE;
                     for (int j = 0; j < iSampleSize; j++) {
				        // GLS has transformed y in place; dErrors still holds the drawn errors.
				        if (bNonadvancedOrOLS)
				           dErrors[j] = dYValue[j] -
				              (dConstantActual + dCoefficientActual * dXValue[j]);
				        dMaximum = Math.max(dMaximum, dErrors[j]);
				        dMinimum = Math.min(dMinimum, dErrors[j]);
			        }
                     double dRange = Math.max(Math.abs(dMaximum), Math.abs(dMinimum));
                     graph.plotXYAxesAndLabels(-2. * dRange, -dRange, 2. * dRange, dRange);
                     for (int j = 0; j < iSampleSize - 1; j++) {
                        graph.drawPoint(dErrors[j], dErrors[j + 1]);	
                     }
				  } //AR1
				  else if (iOption == 2) { //Hetero
				     graph.setXName("x");
					 graph.setYName("Error");
					 graph.setPointSize(1);				     
                     double dMaximum = 0;
                     for (int j = 0; j < iSampleSize; j++) {
				        if (bNonadvancedOrOLS)
				           dErrors[j] = dYValue[j] -
				              (dConstantActual + dCoefficientActual * dXValue[j]);
				        // The y axis is symmetric about zero at the largest absolute error.
				        dMaximum = Math.max(dMaximum, Math.abs(dErrors[j]));
			        }
                     graph.plotXYAxesAndLabels(0, - dMaximum, dXRange, dMaximum);
			         for (int j = 0; j < iSampleSize; j++) {
				        graph.drawPoint(dXValue[j], dErrors[j]);
			         }
				  } //Hetero
				  else if (iOption == 3 || iOption == 4) {
				     graph.setXName("X");
					 graph.setYName("Error");
					 graph.setPointSize(0);				 				
                     double dMaximum = 0;
                     for (int j = 0; j < iSampleSize; j++) {
				        // Always recomputed from the true line using the x values as measured,
				        // with noise.
				        dErrors[j] = dYValue[j] -
				           (dConstantActual + dCoefficientActual * dXValue[j]);
				        dMaximum = Math.max(dMaximum, Math.abs(dErrors[j]));
			        }
                     graph.plotXYAxesAndLabels(dXMinimum, - dMaximum, dXMaximum, dMaximum);
			         for (int j = 0; j < iSampleSize; j++) {
				        graph.drawPoint(dXValue[j], dErrors[j]);
                     }
				  }
				  graph.repaint();
                  // Ends the batch after the one displayed trial.
                  break;
				}
			    
			// The histogram is redrawn once per batch, not per trial.
			hist.graphHistogram(); 
            calculateStatistics();
	}
	
	public void calculateStatistics() {
		labelRepetitionHeader.setText("Repetition: " + FormattedOutput.insertCommas(Integer.toString(iTrials)));
		double dTrials = (double) iTrials;
		// This local mean shadows the field used as the bin centre; the variance is the mean of
		// squares minus the squared mean.
		double dHistMean = dHistSum / dTrials;
		double dHistVar = dHistSquaredSum / dTrials - dHistMean * dHistMean;
		if (iEstimateType == 0) {
		   // Error-variance mode adds n values per trial, so both moments are divided by n: 10
		   // trials of 5 errors summing to 1.0 give a mean of 0.02.
		   dHistMean /= dSampleSize;		   
		   dHistVar = dHistSquaredSum / dTrials / dSampleSize - dHistMean * dHistMean;
		}
		String strMean = FormattedOutput.encode(dHistMean, 1);
		if (strMean.equals("-.0"))  //avoid showing a negative zero
		   strMean = ".0";
        labelValueMean.setText(strMean);		
		labelValueVariance.setText(FormattedOutput.encode
		   (dHistVar, 2));
		double dEstimateVar = 0.0;   
		if (iEstimateType == 0) {
		   double dEstimateMean = dErrVarEstimateSum / dTrials;
		   if (bDivideByN)
		     dEstimateVar = dEstimateMean / iSampleSize;
		   else
		     dEstimateVar = dEstimateMean / (iSampleSize - 2);
		   // Shows the average of the per-trial error-variance estimates.
		   strMean = 	FormattedOutput.encode(dErrVarEstimateSum / dTrials, 1);
		   labelVarianceMean.setText(strMean);
		}
		else {		  
		   // Averages the per-trial estimated variances, since the adjusted sum already carries a
		   // factor of n - 2.
		   dEstimateVar = dSquaredErrorsAdjustedSum / ((iSampleSize-2) * dTrials);
		   labelVarianceMean.setText(FormattedOutput.encode(dEstimateVar, 2));
	     }
		// Shown only for a valid range; 37 of 200 estimates inside gives 18.5%.
		if (dXFrom < dXTo)
		    labelProportion.setText(
		    FormattedOutput.encode(iCum / dTrials * 100, 1) + "%");
	}
	
	//This stops the run loop
	
	public synchronized void stopThread() {
		// Synchronized, so it waits for a batch in progress; run exits at its next check of the
		// flag.
		bContinue = false;
	}
}
