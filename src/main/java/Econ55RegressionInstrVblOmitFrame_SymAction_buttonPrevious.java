/**
 * Forwards Previous button clicks to the frame's previousProblemAndNewProblem.
 */
class Econ55RegressionInstrVblOmitFrame_SymAction_buttonPrevious implements java.awt.event.ActionListener
   {   
   Econ55RegressionInstrVblOmitFrame adaptee;

   Econ55RegressionInstrVblOmitFrame_SymAction_buttonPrevious(Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }
   
   /**
    * AWT calls this on its event-dispatch thread; it ignores the event's details and delegates
    * entirely, so any state change happens inside the frame, not here.
    */
   public void actionPerformed(java.awt.event.ActionEvent event)
      { adaptee.previousProblemAndNewProblem();}
   }
