package sydavio.actions;

import sydavio.SydaVio;
import sydavio.SydaVioUtilities;
import sydavio.layout.AbstractLayout;
import sydavio.layout.GEMLayout;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Lays out the current graph with the fast variant of the GEM algorithm.
 */
public class FastGEMLayoutAction extends AbstractGraphAction {
    /**
     * Creates a new FastGEMLayoutAction object.
     */
    public FastGEMLayoutAction() {
    }

    /**
     * Creates a new FastGEMLayoutAction object.
     *
     * @param actionCommand the action label.
     */
    public FastGEMLayoutAction(String actionCommand) {
        super(actionCommand);
    }

    /**
     * Creates a new FastGEMLayoutAction object.
     *
     * @param actionCommand the action label.
     * @param icon          the action icon.
     */
    public FastGEMLayoutAction(String actionCommand, Icon icon) {
        super(actionCommand, icon);
    }

    /**
     * Lays out the graph of this action's modeler.
     *
     * @param e the action event that the system will send.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        // Delegates to the static method so other code can lay out a modeler without this action.
        FastGEMLayoutAction.layoutGraph(_sydavio);
    }

    /**
     * Lays out the graph of the given modeler, showing a wait cursor meanwhile.
     *
     * @param fcm the modeler whose graph is laid out.
     */
    public static void layoutGraph(SydaVio fcm) {
        // The layout runs on the calling thread, the event thread when started from a menu. The
        // wait cursor stays until layout() returns.
        fcm.getParentComponent().setCursor(SydaVioUtilities.getWaitCursor());

        // mode 2 selects the fast GEM variant
        AbstractLayout layout = new GEMLayout(fcm, 2);
        // Blocks until the whole layout is computed.
        layout.layout();

        // Restores the normal cursor only after a normal return from layout().
        fcm.getParentComponent().setCursor(SydaVioUtilities.getDefaultCursor());
    }
}
