/*
 * Simulates the sampling distribution of an estimator of the mean or of the variance on a worker
 * thread. Each repetition draws iSampleSize values, either from a normal distribution with
 * dActMean and dActSD when dValues is null, or by resampling dValues uniformly with replacement
 * otherwise. It then computes the estimate and adds it to a histogram bin and to running sums kept
 * across batches. run draws one batch at once and then keeps drawing batches while not paused.
 * restart toggles pausing, and when pausing draws a single repetition whose values and estimate
 * appear in the histogram header; after each batch calculateStatistics refreshes the labels from
 * the cumulative sums.
 */
import telvilia.FormattedOutput;
import telvilia.awt.CanvasGraphHistogram;

import java.awt.Label;
import java.util.Random;

class Econ55EstimationCalculate extends Thread {
   // Variables.
   CanvasGraphHistogram hist;
   Thread threadHist;
   /**
    * Bin counts filled per repetition; estimates whose bin falls outside the array are not
    * counted.
    */
   int[] iCounts;
   int iRepsPerPrint, iSampleSize;
   double dActMean, dActSD, dValuePerBar;
   double[] dValues;
   double dWeightsTotal, dFromValue, dToValue;
   /**
    * Number of estimated means strictly between dFromValue and dToValue, used for the from-to
    * percentage.
    */
   int iFromToCount = 0;
   volatile boolean bContinue = true, bPause;
   int iReps = 0, iCum = 0;
   /**
    * Cumulative over all repetitions: the sum of estimated means and of their squares, and of each
    * rep's sum of squared deviations from the actual and from the estimated mean.
    */
   double dEstMeanSum = 0.0, dEstVarThisRep = 0.0,
         dSumOfSumSqrDevFromEstMean = 0.0, dSumOfSumSqrDevFromActMean = 0.0,
         dSumEstMeanSquared = 0.0;
   /**
    * bEstimateMean picks mean versus variance; for the variance, bUseActualMean measures
    * deviations from dActMean instead of the sample mean, and bDivideByN divides by n instead of n
    * - 1.
    */
   boolean bEstimateMean, bUseActualMean, bDivideByN;
   int iDecimals, iDecimalsVar;
   // Make a Random object so you can use some of its methods on the
   // double[] array dValues and on the data drawn from a normal distribution.
   Random ran;
   Label labelRepetitions, labelEstimate, labelAverEstMean, labelAverEstVar,
         labelFromToPercent;
   String strHistHeader;
   /**
    * Reused buffer holding the current repetition's draws.
    */
   double[] dTrialValues;
   double dEstMeanThisRep;

   Econ55EstimationCalculate(CanvasGraphHistogram hist, int[] iCounts,
         int iRepsPerPrint, double dActMean, double dActSD, int iSampleSize,
         double dValuePerBar, int iPixelsPerBar, boolean bPause,
         boolean bEstimateMean, boolean bUseActualMean, boolean bDivideByN,
         Label labelRepetitions, Label labelEstimate,
         Label labelAverEstMean,
         Label labelAverEstVar, double dFromValue, double dToValue,
         Label labelFromToPercent, double[] dValues) {
      ran = new Random();
      this.dValues = dValues; // If the user wants data from the normal
      // distribution instead (dValues == null), it will not be used.
      setup(hist, iCounts, iRepsPerPrint, dActMean, dActSD, iSampleSize,
            dValuePerBar, iPixelsPerBar, bPause, bEstimateMean, bUseActualMean,
            bDivideByN, labelRepetitions, labelEstimate, labelAverEstMean,
            labelAverEstVar, dFromValue, dToValue, labelFromToPercent);
   }

   private void setup(CanvasGraphHistogram hist, int[] iCounts,
         int iRepsPerPrint, double dActMean, double dActSD, int iSampleSize,
         double dValuePerBar, int iPixelsPerBar, boolean bPause,
         boolean bEstimateMean, boolean bUseActualMean, boolean bDivideByN,
         Label labelRepetitions, Label labelEstimate,
         Label labelAverEstMean,
         Label labelAverEstVar, double dFromValue, double dToValue,
         Label labelFromToPercent) {
      this.hist = hist;
      this.iCounts = iCounts;
      this.iRepsPerPrint = iRepsPerPrint;
      this.iSampleSize = iSampleSize;
      this.dActMean = dActMean;
      this.dActSD = dActSD;
      this.dValuePerBar = dValuePerBar;
      this.labelRepetitions = labelRepetitions;
      this.labelEstimate = labelEstimate;
      this.labelAverEstMean = labelAverEstMean;
      this.labelAverEstVar = labelAverEstVar;
      this.bPause = bPause;
      this.bEstimateMean = bEstimateMean;
      this.bUseActualMean = bUseActualMean;
      this.bDivideByN = bDivideByN;
      this.dFromValue = dFromValue;
      this.dToValue = dToValue;
      this.labelFromToPercent = labelFromToPercent;
      this.hist.clearHeader();
      if (bEstimateMean) {
         strHistHeader = "Histogram of Estimated Means";
      }
      else {
         strHistHeader = "Histogram of Estimated Variances";
      }
      this.hist.setHeader(strHistHeader);
      labelAverEstVar.setText("");
      // Decimal places shrink as the actual mean's whole part grows and are capped at 2; a
      // whole-digit count of 3 gives 1.
      iDecimals = Math.min(2, 4 - FormattedOutput.numberOfWholeDigits(dActMean));
      iDecimalsVar = iDecimals;
      // iDecimals is capped at 2 above, so this branch doubles it, e.g. 1 becomes 2.
      if (iDecimals <= 2) {
         iDecimalsVar = 2 * iDecimals;
      }
      dTrialValues = new double[iSampleSize];
      this.hist.clearCounts();
      this.hist.setPaint();
      // Fixed priority 4, just under Thread.NORM_PRIORITY, so drawing yields to the interface.
      setPriority(4);
   } // End setup().

   public void run() {
      // One call even when created paused, so a paused start still shows a first repetition.
      makeAndDisplayData();
      while (bContinue) {
         // While paused the loop draws nothing; restart(true) draws single reps from the caller's
         // thread instead.
         if (!bPause) {
            makeAndDisplayData();
         }
      }
   } // End run().

   /**
    * Pausing draws one rep on the calling thread, after the batch the worker may be in. Unpausing
    * only restores the plain header and lets run resume drawing.
    */
   public void restart(boolean bPause) {
      this.bPause = bPause;
      if (bPause) {
         makeAndDisplayData();
      }
      else {
         hist.clearHeader();
         hist.setHeader(strHistHeader);
      }
   } // End restart().

   /**
    * Both the worker in run and the thread calling restart enter here, so calls are serialized. If
    * hist.continueOK(iRepsPerPrint) returns false, bContinue is cleared so run's loop ends and
    * nothing is drawn.
    */
   private synchronized void makeAndDisplayData() {
      if (!hist.continueOK(iRepsPerPrint)) {
         bContinue = false;
         return;
      }
      int i, j;
      double dTemp, dValue;
      int iRepsPerPrintTemp;
      // Tops up to the next multiple of iRepsPerPrint: with 50 per print after 7 paused reps, it
      // draws 43.
      iRepsPerPrintTemp = iRepsPerPrint - (iReps % iRepsPerPrint);
      for (i = 0; i < iRepsPerPrintTemp; i++) {
         iReps++;
         // Header text shown when pausing after a single rep.
         String strIntro = "Rep " + iReps + ": ";
         double dSampleSumThisTrial = 0.0, dSampleMaxThisTrial = -Double.MAX_VALUE,
               dSampleMinThisTrial = Double.MAX_VALUE,
               dValueSquared = 0.0,
               dSumSqrDevFromActMeanThisRep = 0.0,
               dSumSqrDevFromEstMeanThisRep = 0.0;
         for (j = 0; j < iSampleSize; j++) {
            dValue = 0.0;
            if (dValues == null) {
               // Normal draw; otherwise an index in [0, dValues.length) picks a stored value
               // uniformly, with replacement.
               dValue = dActMean + dActSD * ran.nextGaussian();
            }
            else {
               int iIndex = (int) (ran.nextDouble() * dValues.length);
               dValue = dValues[iIndex];
            }
            dTrialValues[j] = dValue;
            dSampleSumThisTrial += dValue;
            dSampleMaxThisTrial = Math.max(dSampleMaxThisTrial, dValue);
            dSampleMinThisTrial = Math.min(dSampleMinThisTrial, dValue);
            dValueSquared += dValue * dValue;
            dTemp = dValue - dActMean;
            dSumSqrDevFromActMeanThisRep += dTemp * dTemp;
            // Lists the values in the header only for paused samples of fewer than six.
            if (bPause && iSampleSize < 6) {
               strIntro = strIntro + FormattedOutput.encode(dValue, iDecimals)
                     + ", ";
            }
         }
         dEstMeanThisRep = dSampleSumThisTrial / iSampleSize;
         dEstMeanSum += dEstMeanThisRep;
         dSumOfSumSqrDevFromActMean += dSumSqrDevFromActMeanThisRep;
         // e.g. the values 1, 2 and 3 give 14 - 3 * 2 * 2 = 2.
         dSumSqrDevFromEstMeanThisRep = dValueSquared
               - dEstMeanThisRep * dEstMeanThisRep * iSampleSize; // sum[(x -
         // estmean)^2] =
         // sum[x^2] -
         // n(estmean)^2
         dSumOfSumSqrDevFromEstMean += dSumSqrDevFromEstMeanThisRep;
         int iIndex = 0;
         double dSumSqrDevThisRep = 0.0;
         if (bEstimateMean) {
            // Centred bin: an estimate equal to dActMean lands in iCounts.length/2. With 41 bins
            // and 0.5 per bar, an estimate 1.2 above the mean gives round(2.4) + 20 = 22.
            iIndex = (int) Math.round((dEstMeanThisRep - dActMean)
                  / dValuePerBar)
                  + iCounts.length / 2;
            // To find this estimate's mean and variance, so labels can
            // be reported.
            dSumEstMeanSquared += dEstMeanThisRep * dEstMeanThisRep; // This
            // estimate's
            // mean,
            // squared.
            if (dEstMeanThisRep > dFromValue && dEstMeanThisRep < dToValue) {
               iFromToCount++; // For labelFromToPercent text.
            }
         }
         else {
            if (bUseActualMean) {
               dSumSqrDevThisRep = dSumSqrDevFromActMeanThisRep; // And not
               // from this
               // trial's
               // mean.
            }
            else {
               dSumSqrDevThisRep = dSumSqrDevFromEstMeanThisRep;
            }
            if (bDivideByN) {
               dEstVarThisRep = dSumSqrDevThisRep / iSampleSize;
            }
            else {
               dEstVarThisRep = dSumSqrDevThisRep / (iSampleSize - 1);
            }
            // Variance bins start at zero: an estimate of 3.7 with 0.5 per bar lands in bin
            // round(7.4) = 7.
            iIndex = (int) Math.round(dEstVarThisRep / dValuePerBar);
         }
         if (iIndex >= 0 && iIndex < iCounts.length) {
            iCounts[iIndex]++;
         }
         if (bPause) {
            // Drops the trailing ", ". With six or more values it drops the ": " after the rep
            // number instead, which the appended ": Est " restores, giving for example "Rep 5: Est
            // Mean = 2.31".
            strIntro = strIntro.substring(0, strIntro.length() - 2)
                  + ": Est ";
            if (bEstimateMean) {
               strIntro = strIntro + "Mean = "
                     + FormattedOutput.encode(dEstMeanThisRep, iDecimals);
            }
            else {
               strIntro = strIntro + "Var = "
                     + FormattedOutput.encode(dEstVarThisRep, iDecimals);
            }
            hist.clearHeader();
            hist.setHeader(strIntro);
            // Paused mode draws only one repetition per call.
            break;
         }
      } // End for loop.
      hist.graphHistogram();
      calculateStatistics();
   } // End of makeAndDisplayData().

   public void calculateStatistics() {
      String strTrials = FormattedOutput.insertCommas(Integer.toString(iReps));
      labelRepetitions.setText("Repetitions=" + strTrials);
      double dReps = (double) iReps;
      // Mean of all estimated means so far.
      double dEstMeanDistMean = dEstMeanSum / dReps;
      // Paused mode shows the latest estimate; continuous mode shows only the estimator's name.
      if (bPause) {
         if (bEstimateMean) {
            labelEstimate.setText("EstMean = "
                  + FormattedOutput.encode(dEstMeanThisRep, iDecimals));
         }
         else {
            labelEstimate.setText("EstVar = "
                  + FormattedOutput.encode(dEstVarThisRep, iDecimals));
         }
      }
      else {
         if (bEstimateMean) {
            labelEstimate.setText("EstMean");
         }
         else {
            labelEstimate.setText("EstVar");
         }
      }
      if (bEstimateMean) {
         labelAverEstMean.setText(FormattedOutput.encode(dEstMeanDistMean,
               iDecimals));
         // Variance of the estimated means, E[m squared] minus E[m] squared.
         double dEstMeanDistVar = dSumEstMeanSquared / dReps
               - dEstMeanDistMean * dEstMeanDistMean;
         labelAverEstVar.setText(FormattedOutput.encode(dEstMeanDistVar,
               iDecimals));
         // e.g. 37 of 200 reps inside the range gives 18.5.
         double dFromToPercent = 100.0 * iFromToCount / dReps;
         if (labelFromToPercent != null) {
            labelFromToPercent.setText("From-To Percent: "
                  + FormattedOutput.encode(dFromToPercent, 1));
         }
      }
      else {
         double dAverEstVar = 0.0;
         // Average of the per-rep variance estimates: total squared deviations divided by the reps
         // and by the divisor. With one observation and the n - 1 divisor it stays 0.0 rather than
         // dividing by zero.
         if (iSampleSize > 1 || bDivideByN) {
            if (bUseActualMean) {
               dAverEstVar = dSumOfSumSqrDevFromActMean / dReps;
            }
            else {
               dAverEstVar = dSumOfSumSqrDevFromEstMean / dReps;
            }
            if (bDivideByN) {
               dAverEstVar /= iSampleSize;
            }
            else {
               dAverEstVar /= (iSampleSize - 1);
            }
         }
         // In variance mode the average estimate goes in labelAverEstMean; labelAverEstVar was
         // cleared in setup.
         labelAverEstMean.setText(FormattedOutput.encode(dAverEstVar, iDecimals));
      }
   } // End calculateStatistics().

   /**
    * Only stops run's loop; a batch already running completes.
    */
   public synchronized void stopThread() { // Can be called by the main thread.
      bContinue = false;
   } // End stopThread().
} // End class Econ55EstimationCalculate.
