package sydavio.actions;

import sydavio.SydaVioUtilities;
import sydavio.io.JGraphToPostscriptWriter;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Graph action that writes the scrollable JGraph as Postscript into the sydavio's graph directory.
 */
public class GraphToPostscriptAction extends AbstractGraphAction {
    /**
     * Creates a new GraphToPostscriptAction object.
     */
    public GraphToPostscriptAction() {
    }

    /**
     * Creates a new GraphToPostscriptAction object.
     *
     * @param actionCommand the action label.
     */
    public GraphToPostscriptAction(String actionCommand) {
        super(actionCommand);
    }

    /**
     * Creates a new GraphToPostscriptAction object.
     *
     * @param actionCommand the action label.
     * @param icon          the action icon.
     */
    public GraphToPostscriptAction(String actionCommand, Icon icon) {
        super(actionCommand, icon);
    }

    /**
     * Writes the graph to a Postscript file chosen by the user.
     *
     * @param e the action event that the system will send.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        _sydavio.getParentComponent().setCursor(SydaVioUtilities.getWaitCursor());
        JGraphToPostscriptWriter.writeJGraphToPostscript(_sydavio.getScrollableJGraph(),
            _sydavio.getPathToGraphs());
        _sydavio.getParentComponent().setCursor(SydaVioUtilities.getDefaultCursor());
    }
}
