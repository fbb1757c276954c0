/**
 * Handles the window's close request by calling the frame's exitFrame, so closing the window acts
 * like the Quit button; other window events keep WindowAdapter's empty defaults.
 */
class Econ55RegressionInstrVblOmitFrame_SymWindow_Econ55RegressionInstrVblOmitFrame extends java.awt.event.WindowAdapter
   {   
   Econ55RegressionInstrVblOmitFrame adaptee;

   Econ55RegressionInstrVblOmitFrame_SymWindow_Econ55RegressionInstrVblOmitFrame(
      Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }
   
   public void windowClosing(java.awt.event.WindowEvent event)
      { adaptee.exitFrame(); }
   }
