package sydavio.actions;

import sydavio.SydaVio;
import sydavio.SydaVioUtilities;
import sydavio.layout.AbstractLayout;
import sydavio.layout.GEMLayout;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Lays out the current graph according to the GEM algorithm.
 */
public class GEMLayoutAction extends AbstractGraphAction {
    /**
     * Creates a new GEMLayoutAction object.
     */
    public GEMLayoutAction() {
    }

    /**
     * Creates a new GEMLayoutAction object.
     *
     * @param text the action label.
     */
    public GEMLayoutAction(String text) {
        super(text);
    }

    /**
     * Creates a new GEMLayoutAction object.
     *
     * @param text the action label.
     * @param icon the action icon.
     */
    public GEMLayoutAction(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Call the layout method of the GEM algorithm.
     *
     * @param e the action event that the system will send.
     *
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // The same static routine serves callers that have no action instance.
        layoutGraph(this._sydavio);
    }

    /**
     * Lays out the graph of the given modeler.
     *
     * @param fcm the modeler whose graph is to be laid out.
     */
    public static void layoutGraph(SydaVio fcm) {
        // The layout runs on the calling thread, so the UI does not repaint until it ends; the
        // wait cursor marks that time.
        fcm.getParentComponent().setCursor(SydaVioUtilities.getWaitCursor());

        // mode 0 selects the normal GEM variant
        AbstractLayout layout = new GEMLayout(fcm, 0);
        // Synchronous; the cursor below is reset only after it returns.
        layout.layout();

        fcm.getParentComponent().setCursor(SydaVioUtilities.getDefaultCursor());
    }
}
