/**
 * Forwards Start/Continue button clicks to the frame's startSimulation; the event object is
 * ignored, so every click triggers the same call.
 */
class Econ55RegressionInstrVblOmitFrame_SymAction_buttonStartContinue implements java.awt.event.ActionListener
   {   
   Econ55RegressionInstrVblOmitFrame adaptee;

   Econ55RegressionInstrVblOmitFrame_SymAction_buttonStartContinue
         (Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }
   
   public void actionPerformed(java.awt.event.ActionEvent event)
      { adaptee.startSimulation(); }
   }
