/**
 * Forwards Quit button clicks to the frame's exitFrame, the same method the window-closing adapter
 * calls, so both paths end identically.
 */
class Econ55RegressionInstrVblOmitFrame_SymAction_buttonQuit implements java.awt.event.ActionListener
   {   
   Econ55RegressionInstrVblOmitFrame adaptee;

   Econ55RegressionInstrVblOmitFrame_SymAction_buttonQuit(Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }
   
   public void actionPerformed(java.awt.event.ActionEvent event)
      { adaptee.exitFrame(); }
   }
