/*
 * Relays changes in the estimation-procedure choice, with the event, to
 * choiceEstimationProc_itemStateChanged on the frame; the adapter itself holds no state beyond the
 * frame reference.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionInstrVblOmitFrame_choiceEstimationProc_itemAdapter implements ItemListener
   {
   private Econ55RegressionInstrVblOmitFrame adaptee;
   Econ55RegressionInstrVblOmitFrame_choiceEstimationProc_itemAdapter
         (Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }

   public void itemStateChanged(ItemEvent e)
      { adaptee.choiceEstimationProc_itemStateChanged(e); }
   }
