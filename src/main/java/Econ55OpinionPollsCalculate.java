import telvilia.FormattedOutput;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.ImageCanvas;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.util.Random;

//************** Econ55OpinionPollsCalculate Class ***************

class Econ55OpinionPollsCalculate extends Thread
{
  // Class Variables
    volatile boolean bKeepThreadAlive = true;  // class controller only
    volatile boolean bOneRep, bContinuousReps; // class controller only
    int iRepsPerPrint;                         // number of repetitions per display
    int iReps = 0;                             // total number of reps

  // Constructor Variables
    Label labelRepetitions;
    TextArea textArea;           // for sample calculations
    ImageCanvas ic;
    Graphics graphicsImage;
    FontMetrics fontMetricsImage;
    Thread threadHist;
    CanvasGraphHistogram hist;                 // graph the data
    int[] iCounts;                             // Number of occurrences (of certain number of yeses)
    int iTrialsPerPrint;                       // number of trials on each display
    int iTossesPerTrial;                       // number of people polled in each repetition
    int iFromBar = -1, iToBar = -1;
    double dFromFraction, dToFraction;
    double dProportion;
    String strHistHeader = "Histogram of Those for Clint";
    String strStatsHeader;

  // Control Variables
    boolean bDataAvailable = false;
    double dNumberOfTosses;                           // double form of the number of people polled per repetition

  // Statistical Variables
    double dHeadsSum = 0.0;                           // sum of estimated fractions, over repetitions
    double dHeadsSumSquared = 0.0;                    // sum of estimated fractions (squared), over repetitions

  // Random number variables
    Random ran = new Random();

  // Labels
    Label labelEstFracStats, labelMean, labelVar, labelRelFreq;

//******************** Econ55OpinionPollsCalculate Constructor ***************************************//
  Econ55OpinionPollsCalculate(CanvasGraphHistogram hist, ImageCanvas ic, String strStatsHeader, int iTossesPerTrial, int iRepsPerPrint,
                              double dProportion, boolean bFromToIntegers, boolean bFromToDecimals, double dFromValue, double dToValue,
                              boolean bPause, Label labelRepetitions, Label labelEstFracStats, Label labelMean, Label labelVar, Label labelRelFreq)
  {
    bOneRep = bPause;                                             // flag of whether to do one rep, and then wait
    bContinuousReps = !bPause;                                    // flag of whether to do a continouus set of reps
    this.iRepsPerPrint = iRepsPerPrint;                           // number of repetitions (trials) between printouts
    this.hist = hist;                                             // histogram canvas
    this.ic = ic;                                                 // canvas for displaying the procedure
    this.strStatsHeader = strStatsHeader;                         // set the heading to the statistics
    this.iTossesPerTrial = iTossesPerTrial;
    this.dProportion = dProportion;
    this.labelEstFracStats = labelEstFracStats;                   // label for the estimated fraction
    this.labelRepetitions = labelRepetitions;                     // text field label indicating how many repetitions
    this.labelMean = labelMean;                                   // label for the mean of the estimates
    this.labelVar = labelVar;                                     // label for the variance of the estimates
    this.labelRelFreq = labelRelFreq;                             // label for the relative frequency of the selected range

    // Double form keeps the fraction divisions from being integer divisions.
    dNumberOfTosses = (double) iTossesPerTrial;                   // convert to double for possible calculations

    // -1 marks "no range selected"; both the bar colouring and the relative-frequency calculation
    // test for it.
    iFromBar = -1;                                                // bars counted towards the relative frequency
    iToBar = -1;
    labelRelFreq.setVisible(false);
    if (!Double.isNaN(dFromValue) && !Double.isNaN(dToValue))
    {
      if (bFromToIntegers)                                        // Z is from P1 to P2
      {
        iFromBar = (int) dFromValue;
        iToBar = (int) dToValue;
        dFromFraction = 0.0;                                      // Since coming from zero to integers, no partial values
        dToFraction = 1.0;
        if (iFromBar <= iToBar)
          labelRelFreq.setVisible(true);
      }

      else if (bFromToDecimals)                                   // p{P1 < Z < P2}
      {
        // Each bar owns a stripe of width 1/(iTossesPerTrial+1), so a decimal bound maps to a bar
        // plus the fraction of that bar lying left of it. Example: 10 polled, dFromValue 0.3 gives
        // 3.3, so bar 3 with 0.3 of it excluded.
        double dTemp = dFromValue*(dNumberOfTosses + 1.0);        // number of stripes * portion of space
        iFromBar = (int) dTemp;                                   // integer part is bar number
        dFromFraction = dTemp - iFromBar;                         // measure from the left
        // A bound sitting on a stripe edge, within rounding, starts at the next whole bar instead
        // of excluding nearly all of this one.
        if (dFromFraction > 0.999999999)
        {
          iFromBar++ ;         // start right after this bar
          dFromFraction = 0.0;
        }

        dTemp = dToValue*(dNumberOfTosses + 1.0);                 // number of stripes * portion of space
        iToBar = (int) dTemp;                                     // integer part is bar number
        // Keeps the end bar a valid index when dToValue is 1.0, which would otherwise point one
        // past the last bar.
        iToBar = Math.min(iToBar, iTossesPerTrial);               // if fraction = 1.0, this makes it fall one bar short

        dToFraction = dTemp - iToBar;                             // measure from the left
        // An end bound exactly on a stripe edge contributes nothing from its bar, so the whole
        // previous bar is counted instead.
        if (dToFraction < 1e-9)                                   // protection against tiny number
        {
          iToBar-- ;            // the whole previous bar counts towards the event
          dToFraction = 1.0;
        }
        if (dFromValue < dToValue)
          labelRelFreq.setVisible(true);
      }
    }

    // One bar per possible count of yeses, 0 through iTossesPerTrial inclusive.
    iCounts = hist.setNumberOfBars(iTossesPerTrial + 1);          // get a counter array for the number of yeses
    if (iFromBar >= 0)
      hist.setColorMiddle(iFromBar, iToBar, Color.red);
    else if (iTossesPerTrial == 1)
      hist.setColorMiddle(1, 1, Color.red);

    // Aims for about ten footer labels. Fewer than 10 bars labels every bar; 26 bars (25 polled)
    // labels every fifth.
    int iNumberIncrement = iCounts.length/10;
    int iDecimals = 1;
    if (iNumberIncrement == 0)          // a histogram less than 10
    {
      iNumberIncrement = 1;
      // With 1, 2 or 5 polled every fraction is exact to one decimal, e.g. 1/5 = 0.2; other small
      // polls need two, e.g. 1/3.
      if ((iCounts.length != 2) && (iCounts.length != 3) && (iCounts.length != 6))
        iDecimals = 2;
    }
    else if (iCounts.length == 26)
      iNumberIncrement = 5;
    hist.clearFooter();
    for (int i = 0; i < iCounts.length; i += iNumberIncrement)
    {
      String strFooter = Integer.toString(i);                 // number of yeses
      hist.setFooter(strFooter, i, 0);
    }

    int iFrequencyIncrement = iNumberIncrement;
    // With 16 polled, every second fraction is exact to three decimals, e.g. 2/16 = 0.125.
    if (iCounts.length == 17)
    {
      iFrequencyIncrement = 2;
      iDecimals = 3;
    }
    for (int i = 0; i < iCounts.length; i += iFrequencyIncrement)
    {
      String strFrequency = FormattedOutput.encode(i/dNumberOfTosses, "R", 5, iDecimals);  // estimated fraction for this bar
      hist.setFooter(strFrequency, i, 1);
    }
    hist.clearHeader();
    hist.setHeader(strHistHeader);
    hist.setPaint();
    graphicsImage = ic.getImageGraphics();              // get graphics for the canvas
    fontMetricsImage = ic.getImageFontMetrics();        // get font metrics of the image

    ic.clearImage();
    try
    {
      jbInit();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    // Running below normal priority keeps the display thread ahead of this loop.
    setPriority(Thread.NORM_PRIORITY - 1);
  }

  void jbInit()
  {
  }

//****************************** run()*********************************//
  public void run()
  {
    // While paused with no pending single rep, the loop keeps cycling without doing any work until
    // a flag is set.
    while(bKeepThreadAlive)
    {
      if (bContinuousReps)
      {
        // Runs only up to the next multiple of iRepsPerPrint so displays land on round totals.
        // Example: iRepsPerPrint 100 and iReps 37 gives 63 reps.
        makeAndDisplayData(iRepsPerPrint - (iReps % iRepsPerPrint));  // do the number to next whole
      }

      else if (bOneRep)
      {
        // Cleared before the rep, so a runOneRep() call during it makes one more rep.
        bOneRep = false;
        makeAndDisplayData(1);
      }
    }
  }

//************** runOneRep() and runContinuousReps ***************************//
  public void runOneRep()
  {
    bOneRep = true;
  }

  public void runContinuousReps()
  {
    bContinuousReps = true;
  }

//************************ makeAndDisplayData(int iRepsPerPrint) *****************************//
/**
 * Method to poll the sample(s) and display and store the results.  For a single
 * repetition, call with iRepsPerPrint = 1. For multiple repetitions, call with
 * the number between displays.
 * @param iRepsPerPrint the number of reps between screen displays
 */
  private void makeAndDisplayData(int iRepsPerPrint)
  {
    for (int i = 0; i < iRepsPerPrint; i++)
    {
      iReps++;                                                      // total repetitions so far
      int iYeses = 0;                                         // number of people for Clint in this sample
      for (int j = 0; j < iTossesPerTrial; j++)                         // poll each person
      {
        int iH = 0;                                               // iH = answer of one person
        // nextDouble() is in [0,1), so this is a yes with probability dProportion.
        if (ran.nextDouble() <= dProportion)
          iH = 1;                                          // yes with probability dProportion
        iYeses += iH;
      }
      iCounts[iYeses]++;                                          // freq. distribution of numbers of yeses
      double dHeads = iYeses/dNumberOfTosses;                     // estimated fraction
      dHeadsSum += dHeads;
      dHeadsSumSquared += (dHeads*dHeads);

      String strRepetition = "Repetition: " + FormattedOutput.insertCommas(Integer.toString(iReps));
      // Per-sample detail is shown only in single-rep mode.
      if (!bContinuousReps)
      {
        strRepetition += "  " + iYeses;
        strRepetition += " for Clint";
      }
      labelRepetitions.setText(strRepetition);

        hist.clearHeader();
        String strIntro =  "Rep " + iReps + ": ";
        if (!bContinuousReps)
        {
          strIntro += iYeses;
          strIntro += " for Clint";
          if (iTossesPerTrial > 1)
          {
            strIntro += "    EstFrac=" + FormattedOutput.encode((double) iYeses/iTossesPerTrial, 4);
            labelEstFracStats.setText(strStatsHeader + ": " + FormattedOutput.encode((double) iYeses/iTossesPerTrial, 4));
          }
          else
            labelEstFracStats.setText(strStatsHeader + ": " + iYeses);
        }
        else
        {
          strIntro = strHistHeader;
          labelEstFracStats.setText(strStatsHeader + " Stats");
        }
        hist.setHeader(strIntro);
    }
    calculateStatistics();
    hist.graphHistogram();
    ic.repaint();
  }

//************************** calculateStatistics() ***********************************//
  private void calculateStatistics()
  {
    double dTrials = iReps;
    // Only reached after at least one rep, so iReps is never zero here.
    double dDistributionMean = dHeadsSum/dTrials;
    // Population variance as mean of squares minus squared mean. Example: estimates 0.4 and 0.6
    // give 0.52/2 - 0.5*0.5 = 0.01.
    double dDistributionVariance = (dHeadsSumSquared/dTrials) - (dDistributionMean*dDistributionMean);

    labelMean.setText(FormattedOutput.encode(dDistributionMean, 3));
    labelVar.setText(FormattedOutput.encode(dDistributionVariance, 6));

    ic.clearImage();
    // The value table is drawn only for fewer than 10 bars, which fit on the canvas.
    if (iCounts.length < 10)
    {
      int iLocationValue = 20, iLocationFraction = 75, iLocationRelFreq = 135;
      int iYPixel = fontMetricsImage.getHeight();
      graphicsImage.drawString("v", iLocationValue - fontMetricsImage.stringWidth("v")/2, iYPixel);
      graphicsImage.drawString("EstFrac", iLocationFraction - fontMetricsImage.stringWidth("EstFrac")/2, iYPixel);
      graphicsImage.drawString("Rel Freq", iLocationRelFreq - fontMetricsImage.stringWidth("Rel Freq")/2, iYPixel);

      iYPixel += fontMetricsImage.getHeight();
      for (int i = 0; i < iCounts.length; i++)
      {
        String strTemp = Integer.toString(i);
        graphicsImage.drawString(strTemp, iLocationValue - fontMetricsImage.stringWidth(strTemp)/2, iYPixel);

        strTemp = FormattedOutput.encode((double) i/(double) iTossesPerTrial, 3);
        graphicsImage.drawString(strTemp, iLocationFraction + 10 - fontMetricsImage.stringWidth(strTemp), iYPixel);

        strTemp = FormattedOutput.encode((100.0*iCounts[i]/dTrials), 1) + "%";
        graphicsImage.drawString(strTemp, iLocationRelFreq + 20 - fontMetricsImage.stringWidth(strTemp), iYPixel);

        iYPixel += fontMetricsImage.getHeight();
      }
    }
    if (iFromBar >= 0)
    {
      int iGreaterThanOrEqual = 0;
      for (int i = iFromBar; i < iToBar; i++)
        iGreaterThanOrEqual += iCounts[i];

      // Whole bars iFromBar..iToBar-1, minus the excluded left part of the first bar, plus the
      // included part of the last bar. For integer bounds the fractions are 0 and 1, so the range
      // is inclusive at both ends.
      double dTemp = iGreaterThanOrEqual - (dFromFraction*iCounts[iFromBar]) + (dToFraction*iCounts[iToBar]);

      dTemp = 100.0*dTemp/dTrials;
      String strPercent = FormattedOutput.encode(dTemp, 2);
      labelRelFreq.setText(strPercent + "%");
    }
  }

 // ********************** stopThread() ****************************
  public synchronized void stopThread()
  {
    // run() exits only after the current batch of reps finishes.
    bKeepThreadAlive = false;
  }
}
