/*
 * Passes every item-state change of the both-Xs checkbox, with its ItemEvent, to the frame's
 * checkboxBothXs_itemStateChanged, which decides what the change means.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionInstrVblOmitFrame_checkboxBothXs_itemAdapter implements ItemListener
   {
   private Econ55RegressionInstrVblOmitFrame adaptee;
   Econ55RegressionInstrVblOmitFrame_checkboxBothXs_itemAdapter
         (Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }

   public void itemStateChanged(ItemEvent e)
      { adaptee.checkboxBothXs_itemStateChanged(e); }
   }
