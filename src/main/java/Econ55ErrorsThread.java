/*
 * Simulates repeated draws of a short sequence of regression error terms, one per histogram, and
 * shows their distributions on a worker thread. The constructor stores the widgets and model
 * settings and derives the error SD and the plot range. run then loops, calling makeAndDisplayData
 * for a whole batch in continuous mode, or for a single repetition each time runOneRep sets its
 * flag. Each call adds to histogram counts, running sums and adjacent-pair sums that persist
 * across calls, so the mean, variance and covariance labels cover every repetition since
 * construction. stopThread ends the loop after the batch in progress.
 */
import telvilia.FormattedOutput;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.CanvasGraphXY;

import java.awt.Color;
import java.awt.Label;
import java.util.Random;

class Econ55ErrorsThread extends Thread {
   CanvasGraphHistogram[] cHists;
   Label[] labelErrors;
   Label labelCovariance;
   CanvasGraphXY graph;
   int[][] iHistCounts;
   double dHistBarOffset, dHistBarIncrement;
   double dHeteroFactor, dHetero, dRho, dXECorr;
   /**
    * Per-observation running sums of errors and of squared errors over all repetitions, read for
    * the mean and variance labels.
    */
   double[] dErrorsSum, dErrorsSumSquared;
   double dErrorTermSD;
   double[] dErrors;
   /**
    * dErrorPairProductsSum and dErrorPairSums accumulate adjacent pairs (e[t-1], e[t]) across all
    * repetitions for the covariance label.
    */
   double dGraphMin, dGraphMax, dErrorPairProductsSum;
   double[] dErrorPairSums = new double[2];
   volatile boolean bKeepThreadAlive = true;
   /**
    * bOneRep asks run for one repetition; bContinuousReps, once set, keeps run drawing batches.
    * Both are written by caller threads and read by the worker, hence volatile.
    */
   volatile boolean bOneRep, bContinuousReps;
   int iRepsPerPrint, iReps = 0;
   Label labelRepetitions;
   Random ran = new Random();
   double dXLength = 40.0; // Change this to change how far apart the x's
   // of students are in the xe values of the scatter
   // diagram.
   boolean bGraphXE;
   Color[] cVector = { Color.blue, Color.black, Color.red };
   /**
    * Colours for the e[t-1]-vs-e[t] points in pause mode: blue for the first pair, red for the
    * second; continuous mode turns both black.
    */
   Color[] cScatterDiagramPause = { Color.blue, Color.red };

   Econ55ErrorsThread(CanvasGraphHistogram[] cHists, Label[] labelErrors,
         CanvasGraphXY graph, boolean bGraphXE, int[][] iHistCounts,
         double dHistBarOffset, double dHistBarIncrement, boolean bPause,
         int iRepsPerPrint, Label labelRepetitions,
         Label labelCovariance, double dErrorTermVar, double dHeteroFactor,
         double dHetero, double dRho, double dXECorr) {
      this.cHists = cHists;
      this.labelErrors = labelErrors;
      this.graph = graph;
      this.bGraphXE = bGraphXE;
      this.iHistCounts = iHistCounts;
      this.dHistBarOffset = dHistBarOffset;
      this.dHistBarIncrement = dHistBarIncrement;
      bOneRep = bPause;
      bContinuousReps = !bPause;
      this.iRepsPerPrint = iRepsPerPrint;
      this.labelRepetitions = labelRepetitions;
      this.labelCovariance = labelCovariance;
      dErrorTermSD = Math.sqrt(dErrorTermVar);
      this.dHeteroFactor = dHeteroFactor;
      this.dHetero = dHetero;
      this.dRho = dRho;
      this.dXECorr = dXECorr;
      labelRepetitions.setText("");
      for (int iObs = 0; iObs < cHists.length; iObs++) {
         cHists[iObs].clearHeader();
      }
      dErrors = new double[cHists.length];
      dErrorsSum = new double[cHists.length];
      dErrorsSumSquared = new double[cHists.length];
      // e.g. a variance of 4 gives SD 2 and an axis range of -8 to 8.
      dGraphMax = 4.0 * dErrorTermSD; // 4 sd's
      dGraphMin = -dGraphMax;
      if (bGraphXE) {
         // Indexes cHists up to cVector.length, so at least three histograms are assumed; in x-e
         // mode each histogram takes its observation's scatter colour.
         for (int iHist = 0; iHist < cVector.length; iHist++) {
            cHists[iHist].setForeground(cVector[iHist]);
         }
      }
      else {
         for (int iHist = 0; iHist < cVector.length; iHist++) {
            cHists[iHist].setForeground(Color.black);
         }
      }
      // One priority step below the creating thread, so drawing yields to the interface.
      setPriority(Math.max(this.getPriority() - 1, 0));
      if (!bOneRep) {
         cScatterDiagramPause[0] = Color.black;
         cScatterDiagramPause[1] = Color.black;
      }
   } // End constructor.

   public void run() {
      while (bKeepThreadAlive) { // used to wind down this thread
         if (bContinuousReps) {
            histogramHeaders();
            // Draws just enough reps to reach the next multiple of iRepsPerPrint: with 100 per
            // print after 3 single reps it draws 97, realigning the counter after pausing.
            makeAndDisplayData(iRepsPerPrint - (iReps % iRepsPerPrint));
            // (break up draws for other menu choices)
         }
         else if (bOneRep) {
            // Cleared before the rep, so a runOneRep call during it is kept; otherwise the loop
            // idles until runOneRep or runContinuousReps sets a flag again.
            bOneRep = false;
            makeAndDisplayData(1);
         }
      } // End of while loop.
   } // End of run().

   public void runOneRep() {
      bOneRep = true;
   }

   public void runContinuousReps() {
      bContinuousReps = true;
      // Switching to continuous mode blackens the pair colours and restores plain headers, since
      // per-rep error values in the headers would no longer be current.
      cScatterDiagramPause[0] = Color.black;
      cScatterDiagramPause[1] = Color.black;
      histogramHeaders();
   }

   String[] strLowMediumHigh = { "Low", "Medium", "High" };

   private void histogramHeaders() {
      for (int iObs = 0; iObs < cHists.length; iObs++) {
         // Clear the old.
         cHists[iObs].clearHeader();
         if (!bGraphXE) {
            cHists[iObs].setHeader("Student " + (iObs + 1));
         }
         else {
            cHists[iObs].setHeader(strLowMediumHigh[iObs] + " x's");
         }
      }
   }

   private void makeAndDisplayData(int iRepsPerPrintTemp) {
      int i, iIndex, iObs;
      double dErrorLast, dX;
      graph.clear();
      if (bGraphXE) {
         // x-e mode spreads observations along x, each in its own slot of width dXLength, so three
         // observations span 0 to 120.
         graph.plotXYAxesAndLabels(0.0, dGraphMin, dXLength * dErrors.length,
               dGraphMax);
         graph.drawString("et", 0.0, 0.95 * graph.dYAxisMaximum, '>');
         graph.drawString("xt", 0.99 * graph.dXAxisMaximum, 0.0, '_');
      }
      else {
         // Otherwise a square e[t-1]-vs-e[t] scatter with both axes over plus or minus 4 SD.
         graph.plotXYAxesAndLabels(dGraphMin, dGraphMin, dGraphMax,
               dGraphMax);
         graph.drawString("et", 0.0, 0.95 * graph.dYAxisMaximum, '>');
         graph.drawString("et-1", 0.9 * graph.dXAxisMaximum, 0.0, '_');
      }
      // Scales e + rho*last so that, for two independent terms of equal variance, the sum keeps
      // that variance: rho 0.5 gives sqrt(1/1.25), about 0.894.
      double dRhoFactor = Math.sqrt(1.0 / (1.0 + dRho * dRho)); // Put stream
      // of errors
      // on same scale.
      int iCounts_max = 0;
      // Centre of the whole x range, so when dXECorr is positive, x below it pulls errors down and
      // x above it pushes them up.
      double dXMid = (dXLength * 0.5) * dErrors.length;
      for (i = 0; i < iRepsPerPrintTemp; i++) {
         iReps++;
         // Fresh draw used as the previous error for the first observation, so the first error is
         // autocorrelated like the rest.
         dErrorLast = dErrorTermSD * ran.nextGaussian();
         for (iObs = 0; iObs < dErrors.length; iObs++) {
            // x falls uniformly in observation iObs's own slot, [iObs*dXLength,
            // (iObs+1)*dXLength).
            dX = dXLength * (ran.nextDouble() + iObs);
            dErrors[iObs] = dErrorTermSD * ran.nextGaussian();
            // The spread factor is 1 for the middle observation (iObs 1) and shifts by
            // dHetero/dHeteroFactor per step: a ratio of 0.5 gives factors 0.5, 1.0 and 1.5.
            dErrors[iObs] = (dX - dXMid) * dXECorr + dErrors[iObs]
                  * (1.0 + (dHetero / dHeteroFactor) * (iObs - 1));
            dErrors[iObs] = dRhoFactor * (dErrors[iObs] + dRho * dErrorLast);
            // Bin index by rounding to the nearest bar; errors outside the histogram range are
            // dropped from the counts but still enter the sums.
            iIndex = (int) Math.round((dErrors[iObs] - dHistBarOffset)
                  / dHistBarIncrement);
            if (iIndex >= 0 && iIndex < iHistCounts[iObs].length) {
               iHistCounts[iObs][iIndex]++;
            }
            if (bGraphXE) {
               graph.setForeground(cVector[iObs]);
               graph.drawPoint(dX, dErrors[iObs]);
               graph.setForeground(Color.black);
            }
            else {
               // Plot vertical axis value vs. horizontal axis value.
               if (iObs > 0) {
                  // Observation 1 plots pair (e0, e1) and observation 2 plots (e1, e2), which is
                  // why the colour array is indexed iObs - 1.
                  graph.setForeground(cScatterDiagramPause[iObs - 1]);
                  graph.drawPoint(dErrors[iObs - 1], dErrors[iObs]);
               }
            }
            graph.setForeground(Color.black);
            if (iObs != 0) {
               dErrorPairProductsSum += (dErrors[iObs - 1] * dErrors[iObs]);
               dErrorPairSums[0] += dErrors[iObs - 1];
               dErrorPairSums[1] += dErrors[iObs];
            }
            dErrorLast = dErrors[iObs];
            dErrorsSum[iObs] += dErrors[iObs];
            dErrorsSumSquared[iObs] += (dErrors[iObs] * dErrors[iObs]);
         } // End for loop(s).
      } // End for loop.
      // One maximum over all histograms, so every histogram is drawn on the same vertical scale.
      for (iObs = 0; iObs < cHists.length; iObs++) {
         for (i = 0; i < iHistCounts[iObs].length; i++) {
            iCounts_max = Math.max(iCounts_max, iHistCounts[iObs][i]);
         }
      }
      for (iObs = 0; iObs < cHists.length; iObs++) {
         // In pause mode the headers show the error just drawn; continuous mode keeps the plain
         // headers.
         if (!bContinuousReps) {
            cHists[iObs].clearHeader();
            if (!bGraphXE) {
               cHists[iObs].setHeader("Student " + (iObs + 1) + "    Error: "
                     + FormattedOutput.encode(dErrors[iObs], 1));
            }
            else {
               cHists[iObs].setHeader(strLowMediumHigh[iObs] + " x's"
                     + "    Error: "
                     + FormattedOutput.encode(dErrors[iObs], 1));
            }
         }
         double dMean = dErrorsSum[iObs] / iReps;
         // Population variance from the running sums: E[e squared] minus the squared mean.
         double dVariance = dErrorsSumSquared[iObs] / iReps - dMean * dMean;
         labelErrors[iObs].setText("Mean: " + FormattedOutput.encode(dMean, 1)
               + "     Variance: " + FormattedOutput.encode(dVariance, 1));
         cHists[iObs].graphHistogram(iCounts_max);
      }
      // N = iReps * (observations - 1) adjacent pairs, e.g. 100 reps of 3 observations give 200;
      // covariance is (sum xy - sum x * sum y / N) / N.
      double dCovariance = (dErrorPairProductsSum - dErrorPairSums[0]
            * dErrorPairSums[1] / (iReps * (dErrors.length - 1)))
            / (iReps * (dErrors.length - 1));
      labelCovariance.setText("Cov: " + FormattedOutput.encode(dCovariance, 1));
      graph.repaint();
      calculateAndDisplay();
   } // End of makeAndDisplayData().

   private void calculateAndDisplay() {
      labelRepetitions.setText("Repetition: "
            + FormattedOutput.insertCommas(Integer.toString(iReps)));
   } // End of calculateAndDisplay().

   /**
    * Only ends run's loop; the batch in progress finishes first.
    */
   public synchronized void stopThread() {
      bKeepThreadAlive = false;
   }
} // End of class Econ55ErrorsThread.
