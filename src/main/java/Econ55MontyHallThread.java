/*
 * Simulates Monty Hall rounds on a worker thread and writes the running stay and switch win
 * frequencies into labels owned by the frame. The frame sets the volatile mode flags through
 * runOneRep, runContinuousReps and stopThread. run polls these flags and calls makeAndDisplayData
 * in batches.
 */
import telvilia.FormattedOutput;

import java.awt.Label;
import java.awt.TextArea;
import java.util.Random;

class Econ55MontyHallThread extends Thread
	{
	volatile boolean	bKeepThreadAlive = true;		// Keeps thread running.
	volatile boolean 	bOneRep, bContinuousReps;				// One rep at a time if true (paused).
	int		iRepsPerPrint;		// Number of reps per output.
	long	lReps = 0;
	Label	  labelRepetitions;
	TextArea textArea;
	Random			ran = new Random();

	long		lSuccessNoSwitch = 0;
	int			iSuccessSwitch = 0;
	Label			labelNoSwitchValue, labelSwitchValue;
	int 			iChoice, iPrize, iOpen;

	Econ55MontyHallThread(boolean bPause, int iRepsPerPrint, Label labelRepetitions, 
		TextArea textArea, Label labelNoSwitchValue, Label labelSwitchValue) 
		{
		bOneRep = bPause;
		bContinuousReps = ! bPause;
		this.iRepsPerPrint = iRepsPerPrint;
		this.labelRepetitions = labelRepetitions;
		this.textArea = textArea;
		this.labelNoSwitchValue = labelNoSwitchValue;
		this.labelSwitchValue = labelSwitchValue;
		labelRepetitions.setText("");
		textArea.setText("");
		}

	public void run()
		{
		while (bKeepThreadAlive) 
			{
			// The batch size tops lReps up to the next multiple of iRepsPerPrint. With 1000 per
			// print and 3 paused reps done, 997 run and land on 1000; at an exact multiple, a full
			// 1000 run.
			if (bContinuousReps) 
				makeAndDisplayData((int) (iRepsPerPrint - lReps % iRepsPerPrint));
			else if (bOneRep) 
				{
				// The flag is cleared before the rep, so each runOneRep call yields one rep.
				bOneRep = false;
				makeAndDisplayData(1);
				}
			}
		}

/** Runs one repetition (pause option). */
	public void runOneRep()
		{
		bOneRep = true;
		}
		
/** User has turned off the Pause option. */
	public void runContinuousReps()							// User has turned off the Pause option.
		{
		bContinuousReps = true;
		}
		
	private synchronized void makeAndDisplayData(int iRepsPerPrintTemp) 
		{

		for (int i = 0; i < iRepsPerPrintTemp; i++) 
			{
			lReps++;
			iChoice = ran.nextInt(3);
			iPrize = ran.nextInt(3);
			iOpen = (iPrize + 1);
			if (iChoice == iPrize) 
				{
				if (ran.nextFloat() > .5) 
					{
					iOpen++;
					}
				}
			else 
				{
				iOpen = iOpen % 3;
				if (iOpen == iChoice)
					 iOpen++;
				}
			iOpen = iOpen % 3;

			if (iChoice == iPrize) lSuccessNoSwitch++;
			}

		calculateAndDisplay();
		notifyAll();				// For Canvas, although it is not used here.
		}

	
	private void calculateAndDisplay() 
		{
		String strReps = Long.toString(lReps);
		labelRepetitions.setText("Reps=" + FormattedOutput.insertCommas(strReps));
		// Every batch runs at least one rep, so lReps is at least 1 here. Switching wins exactly
		// when the first choice loses, so the switch frequency is 1 minus the stay frequency; e.g.
		// 334 of 1000 gives 0.334 and 0.666.
		double dSuccessNoSwitch = (double) lSuccessNoSwitch / lReps;

		labelNoSwitchValue.setText(FormattedOutput.encode(dSuccessNoSwitch, 4));

		labelSwitchValue.setText(FormattedOutput.encode(1 - dSuccessNoSwitch, 4));
		}
	
	/**
	 * Shares the monitor with makeAndDisplayData, so it returns only after any batch in progress;
	 * the loop then exits.
	 */
	public synchronized void stopThread() 
		{
		bKeepThreadAlive = false;
		}
	}
