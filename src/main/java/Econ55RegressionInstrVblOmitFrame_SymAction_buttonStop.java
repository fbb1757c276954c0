/**
 * Sends Stop button clicks to the frame's stopSimulation, ignoring the event; the adapter keeps
 * only the frame reference passed in.
 */
class Econ55RegressionInstrVblOmitFrame_SymAction_buttonStop implements java.awt.event.ActionListener
   {   
   Econ55RegressionInstrVblOmitFrame adaptee;

   Econ55RegressionInstrVblOmitFrame_SymAction_buttonStop(Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }
   
   public void actionPerformed(java.awt.event.ActionEvent event)
      { adaptee.stopSimulation();}
   }
