package sydavio.actions;

import sydavio.SydaVioUtilities;
import sydavio.io.JGraphToJPEGWriter;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Graph action that writes the scrollable JGraph as a JPEG into the sydavio's graph directory.
 */
public class JGraphToJPEGAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public JGraphToJPEGAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public JGraphToJPEGAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public JGraphToJPEGAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        // Called before _sydavio is used, as in the other graph actions.
        super.actionPerformed(event);

        // The write runs on the calling thread, so the wait cursor stays up until it returns.
        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getWaitCursor());

        // write the graph
        JGraphToJPEGWriter.writeJGraphToJPEG(_sydavio.
            getScrollableJGraph(), _sydavio.getPathToGraphs());

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getDefaultCursor());
    }
}
