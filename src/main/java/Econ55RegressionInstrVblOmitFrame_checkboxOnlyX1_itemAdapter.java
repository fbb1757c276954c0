/*
 * Passes every item-state change of the only-X1 checkbox, with its ItemEvent, to the frame's
 * checkboxOnlyX1_itemStateChanged, which decides what the change means.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Econ55RegressionInstrVblOmitFrame_checkboxOnlyX1_itemAdapter implements ItemListener
   {
   private Econ55RegressionInstrVblOmitFrame adaptee;
   Econ55RegressionInstrVblOmitFrame_checkboxOnlyX1_itemAdapter
         (Econ55RegressionInstrVblOmitFrame adaptee)
      { this.adaptee = adaptee; }

   public void itemStateChanged(ItemEvent e)
      { adaptee.checkboxOnlyX1_itemStateChanged(e); }
   }
