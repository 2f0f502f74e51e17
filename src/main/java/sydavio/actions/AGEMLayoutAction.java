package sydavio.actions;

import sydavio.SydaVio;
import sydavio.SydaVioUtilities;
import sydavio.layout.GEMLayout;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

public class AGEMLayoutAction extends AbstractGraphAction {
   /**
    * Create a new graph action without a menu label or icon.
    *
    */
   public AGEMLayoutAction() {
      super();
   }

   /**
    * Create a new graph action with the given menu label, and no icon
    *
    * @param menuLabel label to use in menu
    */
   public AGEMLayoutAction(String menuLabel) {
      super(menuLabel);
   }

   /**
    * Create a new graph action with the given menu label and icon.
    *
    * @param menuLabel label to use in menu
    * @param icon icon to use in menu
    */
   public AGEMLayoutAction(String menuLabel, Icon icon) {
      super(menuLabel, icon);
   }

   /**
    * Actually perform the layout
    *
    * @param e action event
    */
   public void actionPerformed(ActionEvent e) {
      super.actionPerformed(e);

      // Must follow super.actionPerformed, which sets _sydavio from the event source.
      layoutGraph(_sydavio);
   }

   /**
    * Runs a single GEM layout pass on the given modeler with the wait cursor shown. The default
    * cursor is set back once layout returns.
    */
   public static void layoutGraph(SydaVio sydaVio) {
      sydaVio.getParentComponent().setCursor(SydaVioUtilities.getWaitCursor());
      (new GEMLayout(sydaVio, 1)).layout();
      sydaVio.getParentComponent().setCursor(SydaVioUtilities.getDefaultCursor());
   }
}
