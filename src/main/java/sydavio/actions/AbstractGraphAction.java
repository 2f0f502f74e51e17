package sydavio.actions;

import sydavio.SydaVio;
import sydavio.SydaVioContainer;
import sydavio.SydaVioUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * A base class for graph actions
 */
public abstract class AbstractGraphAction extends AbstractAction {
   /**
    * Create a new graph action without a menu label or icon.
    *
    */
   public AbstractGraphAction() {
      super();
   }

   /**
    * Create a new graph action with the given menu label, and no icon
    *
    * @param menuLabel label to use in menu
    */
   public AbstractGraphAction(String menuLabel) {
      super(menuLabel);
   }

   /**
    * Create a new graph action with the given menu label and icon.
    *
    * @param menuLabel label to use in menu
    * @param icon icon to use in menu
    */
   public AbstractGraphAction(String menuLabel, Icon icon) {
      super(menuLabel, icon);
   }

   /**
    * Looks up the SydaVio belonging to the event source.
    *
    * @param e action event
    */
   public void actionPerformed(ActionEvent e) {
      // get the SydaVio
      Object src = e.getSource();
      SydaVioContainer fcmContainer = null;
      // Cleared on every event so a modeler from an earlier event is never reused. It stays null
      // when the source is not a Component or has no enclosing container.
      _sydavio = null;
      if(src instanceof Component)
      fcmContainer = SydaVioUtilities.getSydaVioContainer((Component) src);

      if(fcmContainer != null)
         _sydavio = fcmContainer.getSydaVio();
   }

   /**
    * Valid only after actionPerformed has run, so subclasses call super.actionPerformed first.
    */
   protected SydaVio _sydavio = null;
}
