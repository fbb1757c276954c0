/*
 * Simulates repeated trials of drawing cards from a red and black deck on its own thread, and
 * shows the tallies either as an event tree drawn into an image canvas or as a histogram of red
 * counts. The constructor picks the mode: a null histogram selects the event tree, whose static
 * diagram is drawn once by setEventTreeHeader; otherwise it sets up one bar per possible red
 * count. run loops while bKeepThreadAlive is set, doing batches in continuous mode or a single rep
 * after runOneRep. Each rep in makeAndDisplayData tallies its outcome and redraws the relative
 * frequencies. The volatile flags are the only link between the calling thread's runOneRep,
 * runContinuousReps and stopThread and this loop.
 */
import telvilia.FormattedOutput;
import telvilia.awt.CanvasGraphHistogram;
import telvilia.awt.ImageCanvas;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.util.Random;

class Econ55EventTreeCalculate extends Thread {
    /**
     * Written by other threads and polled by run; volatile so the loop sees the changes without
     * locking.
     */
    volatile boolean bKeepThreadAlive, bOneRep, bContinuousReps;
    int iRepsPerPrint, iReps;
    Label labelRepetitions;
    TextArea textAreaReport;
    ImageCanvas ic;
    CanvasGraphHistogram hist;
    Graphics graphicsImage;
    FontMetrics fontMetricsImage;
    /**
     * iEventTreeCounts has one slot per draw sequence (event-tree mode), iCounts one per number of
     * reds drawn (histogram mode); only the one for the chosen mode is allocated.
     */
    int[] iEventTreeCounts, iCounts;
    /**
     * The layout fields from iXRelativeFrequencies on are set by setEventTreeHeader and read by
     * displayEventTree.
     */
    int iNumberOfDrawsPerTrial, iNumberOfRedCards,
        iNumberOfBlackCards, iXRelativeFrequencies, iYRelativeFrequencies,
        iXClearRegion, iYHeight, iYIncrement;
    boolean bReplacement;
    Random ran;

    /**
     * bPause true starts in single-step mode with one rep pending; false starts continuous
     * batches.
     */
    Econ55EventTreeCalculate(ImageCanvas icTemp,
                             CanvasGraphHistogram histTemp,
                             int iNumberOfRedCardsTemp,
                             int iNumberOfBlackCardsTemp,
                             int iNumberOfDrawsPerTrialTemp,
                             boolean bReplacementTemp, int iRepsPerPrintTemp,
                             boolean bPause, Label labelRepetitionsTemp,
                             TextArea textAreaReportTemp) {
        int i, j;

        bKeepThreadAlive = true;
        iReps = 0;
        ran = new Random();
        ic = icTemp;
        hist = histTemp;
        iRepsPerPrint = iRepsPerPrintTemp;
        iNumberOfDrawsPerTrial = iNumberOfDrawsPerTrialTemp;
        iNumberOfRedCards = iNumberOfRedCardsTemp;
        iNumberOfBlackCards = iNumberOfBlackCardsTemp;
        bReplacement = bReplacementTemp;
        bOneRep = bPause;
        bContinuousReps = !bPause;
        labelRepetitions = labelRepetitionsTemp;
        textAreaReport = textAreaReportTemp;

        textAreaReport.setText("");
        if (hist == null) {
            // j becomes 2 to the power of the draw count, one slot per red/black path; for example
            // 3 draws give 8 paths.
            j = 1;
            for (i = 0; i < iNumberOfDrawsPerTrialTemp; i++) {
                j *= 2;
            }
            iEventTreeCounts = new int[j];
            graphicsImage = ic.getImageGraphics();
            fontMetricsImage = ic.getImageFontMetrics();
            ic.clearImage();
            setEventTreeHeader();
        }
        else {
            // One bar per possible red count from 0 to the draw count, so 3 draws give 4 bars
            // labelled 0 to 3.
            hist.setPaint();
            iCounts =
                    hist.setNumberOfBars(iNumberOfDrawsPerTrialTemp + 1);
            hist.setHeader("Histogram of Red Cards");
            for (i = 0; i < iCounts.length; i++) {
                hist.setFooter(Integer.toString(i), i);
            }
        }

        setOutput();
        // Runs below normal priority so the thread that created it is favoured while reps run.
        setPriority(Thread.NORM_PRIORITY - 1);
    }

    /**
     * Single-step mode shows the per-rep report text; continuous mode shows only the running
     * repetition label.
     */
    private void setOutput() {
        labelRepetitions.setVisible(! bOneRep);
        textAreaReport.setVisible(bOneRep);
    }

    public void run() {
        // In single-step mode with no pending rep, the loop keeps polling without blocking until a
        // flag changes.
        while (bKeepThreadAlive) {
            if (bContinuousReps) {
                // Sizes the batch to reach the next multiple of iRepsPerPrint: with 100 per print
                // and 250 reps done it runs 50, so the label updates land on round counts.
                makeAndDisplayData(iRepsPerPrint - iReps % iRepsPerPrint);
            }
            else {
                if (bOneRep) {
                    // Cleared before the rep, so a runOneRep call during it yields one more rep.
                    bOneRep = false;
                    makeAndDisplayData(1);
                }
            }
        }
    }

    public void runOneRep() {
        bOneRep = true;
    }

    public void runContinuousReps() {
        // No method in this class clears bContinuousReps, so the switch to continuous mode is
        // one-way.
        bContinuousReps = true;
        setOutput();
    }

    public synchronized void stopThread() {
        textAreaReport.setText("");
        // The loop exits only after the current batch finishes; the thread is not interrupted.
        bKeepThreadAlive = false;
    }

    private void makeAndDisplayData(int iRepsPerPrintTemp) {
        String strTemp, strReps;
        int i, j, iReds, iBlacks, iResult,
                iNumberOfRedsDrawn, iCountIndex;
        double dProportionRed;

        // The label shows the count from before this batch, so it trails the true total by one
        // batch.
        strReps = Integer.toString(iReps);
        strReps = FormattedOutput.insertCommas(strReps);
        labelRepetitions.setText(new StringBuffer().append("Reps=").
                                 append(strReps).toString());
        for (i = 0; i < iRepsPerPrintTemp; i++) {
            iReps += 1;
            strTemp = new StringBuffer().append("Rep ").append(iReps).append(":").
                      toString();
            // The deck is restored at the start of every rep, so reps are independent even without
            // replacement.
            iReds = iNumberOfRedCards;
            iBlacks = iNumberOfBlackCards;
            iNumberOfRedsDrawn = 0;
            iCountIndex = 0;
            for (j = 0; j < iNumberOfDrawsPerTrial; j++) {
                // The chance of red is the remaining reds over the remaining cards; with 2 red and
                // 1 black it is 0.667.
                dProportionRed = iReds / (double) (iReds + iBlacks);
                iResult = 0;
                // A uniform draw above the red proportion counts as black, so red comes up with
                // exactly that proportion.
                if (ran.nextDouble() > dProportionRed) {
                    /* black */
                    iResult = 1;
                    strTemp = new StringBuffer().append(strTemp).append(" Black").toString();
                }
                else {
                    /* red */
                    strTemp = new StringBuffer().append(strTemp).append(" Red   ").toString();
                    iNumberOfRedsDrawn += 1;
                }
                // Builds the path index with the first draw as the highest bit and black as 1;
                // Red, Black, Black gives 0, 1, 3, so index 3 (binary 011).
                iCountIndex = iCountIndex * 2 + iResult;
                // Without replacement, the drawn card leaves the deck and changes the odds for
                // later draws in this rep.
                if (! bReplacement) {
                    if (iResult == 0) {
                        iReds -= 1;
                    }
                    else {
                        iBlacks -= 1;
                    }
                }
            }
            if (hist == null) {
                iEventTreeCounts[iCountIndex] += 1;
                displayEventTree();
            }
            else {
                iCounts[iNumberOfRedsDrawn] += 1;
                displayHistogram();
            }
            // Only single-step reps append their draw sequence to the report.
            if (! bContinuousReps) {
                textAreaReport.append(new StringBuffer().append(strTemp).append("\n").
                                      toString());
            }
        }
    }

    /**
     * Clears the frequency column, then writes each path's count divided by iReps from top to
     * bottom in index order, matching the row labels drawn by setEventTreeHeader.
     */
    private void displayEventTree() {
        int i, iYPixel;
        double dReps, dTemp;

        graphicsImage.clearRect(iXRelativeFrequencies, 0, iXClearRegion, iYHeight);
        iYPixel = iYRelativeFrequencies;
        dReps = iReps;
        for (i = 0; i < iEventTreeCounts.length; i++) {
            // the row's last draw decides its color: odd rows end in black
            if (i % 2 != 0) {
                graphicsImage.setColor(Color.BLACK);
            }
            else {
                graphicsImage.setColor(Color.RED);
            }
            dTemp = iEventTreeCounts[i] / dReps;
            graphicsImage.drawString(FormattedOutput.encode(dTemp, 3),
                                     iXRelativeFrequencies, iYPixel);
            iYPixel += iYIncrement;
        }
        ic.repaint();
    }

    private void displayHistogram() {
        int i;
        double dReps, dTemp;
        String str;

        // Builds one header line listing every red count with its relative frequency, then redraws
        // the histogram under it.
        str = "Relative Frequency of Red Cards    ";
        dReps = iReps;
        for (i = 0; i < iCounts.length; i++) {
            dTemp = iCounts[i] / dReps;
            str = new StringBuffer().append(str).append("  ").
                  append(Integer.toString(i)).append(":").
                  append(FormattedOutput.encode(dTemp, 3)).toString();
        }
        hist.clearHeader();
        hist.setHeader(str);
        hist.graphHistogram();
    }

    /**
     * Draws one column per draw, where column i holds 2 to the i circles, each branching to a Red
     * and a Black label, and then labels every leaf row with its full path.
     */
    private void setEventTreeHeader() {
        int iXStart, iXIncrement, iYStart, iYHeader;
        int iXLabelOffset, iYTextOffset;
        int i, j, iNumberOfCircles,iNumberOfRows, iCircleDiameter,
                iXPixel, iYPixel, iYPixelCircle;
        String strDrawNumber;

        iYHeader = 20;
        iXStart = 10;
        iXIncrement = 100;
        iYStart = 40;
        iXPixel =iXStart;
        iYPixel = iYStart;
        iNumberOfCircles = 1;
        iNumberOfRows = 1;
        iXLabelOffset = fontMetricsImage.stringWidth("Black ");
        iYTextOffset = fontMetricsImage.getAscent() / 2;
        iCircleDiameter = 20;
        for (i = 0; i < iNumberOfDrawsPerTrial; i++) {
            graphicsImage.setColor(Color.BLUE);
            graphicsImage.
                    drawString(new StringBuffer().append("Draw ").
                               append(Integer.toString(i + 1)).toString(),
                               iXPixel + iXLabelOffset, iYHeader);
            iNumberOfRows = iNumberOfCircles * 2;
            // Row spacing halves with each column; for a canvas 440 high, the third draw has 4
            // circles and 8 rows, giving (440 - 40) / 8 = 50 pixels. The value from the last
            // column is the leaf spacing that displayEventTree also uses.
            iYIncrement = (ic.getHeight() - 2 * iYHeader) /
                          iNumberOfRows;
            iYPixelCircle = 2 * iYHeader + iYIncrement;
            iYPixel = 2 * iYHeader + iYIncrement / 2;
            strDrawNumber = Integer.toString(i + 1);
            for (j = 0; j < iNumberOfCircles; j++) {
                graphicsImage.setColor(Color.BLUE);
                graphicsImage.drawOval(iXPixel + iXLabelOffset,
                                       iYPixelCircle - iCircleDiameter,
                                       iCircleDiameter, iCircleDiameter);
                graphicsImage.
                        drawString(strDrawNumber,
                                   iXPixel + iXLabelOffset +
                                   iCircleDiameter / 2 -
                                   fontMetricsImage.stringWidth(strDrawNumber) /
                                   2,
                                   iYPixelCircle - iCircleDiameter / 2 +
                                   iYTextOffset);
                graphicsImage.setColor(Color.RED);
                graphicsImage.
                        drawString("Red", iXPixel + iXIncrement,
                                   iYPixel + iYTextOffset - iCircleDiameter / 2);
                graphicsImage.drawLine(iXPixel + iXLabelOffset +
                                       iCircleDiameter,
                                       iYPixelCircle - iCircleDiameter / 2,
                                       iXPixel + iXIncrement,
                                       iYPixel - iCircleDiameter / 2);
                iYPixel += iYIncrement;
                graphicsImage.setColor(Color.BLACK);
                graphicsImage.
                        drawString("Black", iXPixel + iXIncrement,
                                   iYPixel + iYTextOffset - iCircleDiameter / 2);
                graphicsImage.drawLine(iXPixel + iCircleDiameter +
                                       iXLabelOffset,
                                       iYPixelCircle - iCircleDiameter / 2,
                                       iXPixel + iXIncrement,
                                       iYPixel - iCircleDiameter / 2);
                iYPixel += iYIncrement;
                iYPixelCircle += iYIncrement * 2;
            }
            iXPixel += iXIncrement;
            iNumberOfCircles *= 2;
        }
        // Places the frequency column to the right of the last column's labels, leaving room for
        // one path letter per draw plus one.
        iXRelativeFrequencies = iXPixel + iXLabelOffset + 5 +
                                (iNumberOfDrawsPerTrial + 1) *
                                fontMetricsImage.stringWidth("R");
        iYRelativeFrequencies = 2 * iYHeader + iYIncrement / 2 +
                                iYTextOffset - iCircleDiameter / 2;
        // Width to clear for the frequency column, measured from the right edge of the tree
        // columns to the canvas edge.
        iXClearRegion = ic.getWidth() - iXPixel;
        iYHeight = ic.getHeight();
        iYPixel = iYRelativeFrequencies;
        j = 0;
        // Writes each row's path from right to left, starting with the lowest bit (the last draw),
        // so it reads first draw to last; with 3 draws, index 3 prints as R B B.
        for (i = 0; i < iEventTreeCounts.length; i++) {
            iXPixel = iXRelativeFrequencies -
                      2 * fontMetricsImage.stringWidth("R");
            int iTest = j;
            for (int k = 0; k < iNumberOfDrawsPerTrial; k++) {
                if (iTest % 2 == 0) {
                    graphicsImage.setColor(Color.RED);
                    graphicsImage.drawString("R ", iXPixel, iYPixel);
                }
                else {
                    graphicsImage.setColor(Color.BLACK);
                    graphicsImage.drawString("B ", iXPixel, iYPixel);
                }
                iXPixel -= fontMetricsImage.stringWidth("R");
                iTest >>= 1;
            }
            j += 1;
            iYPixel += iYIncrement;
        }
    }
}
