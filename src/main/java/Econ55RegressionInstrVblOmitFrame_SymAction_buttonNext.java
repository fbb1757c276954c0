/**
 * Forwards each Next button click to the frame's nextProblemAndNewProblem, ignoring the event and
 * keeping only the frame reference given at construction.
 */
class Econ55RegressionInstrVblOmitFrame_SymAction_buttonNext implements java.awt.event.ActionListener
   {   
   Econ55RegressionInstrVblOmitFrame adaptee;

   Econ55RegressionInstrVblOmitFrame_SymAction_buttonNext(Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }
   
   public void actionPerformed(java.awt.event.ActionEvent event)
      { adaptee.nextProblemAndNewProblem(); }
   }
