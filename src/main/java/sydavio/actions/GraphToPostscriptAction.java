package sydavio.actions;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Exports the graph to Postscript; not supported at present.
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
     * Always throws, since Postscript export is not supported.
     *
     * @param e the action event that the system will send.
     */
    public void actionPerformed(ActionEvent e) {
        // Skips super.actionPerformed(). Every call throws this unchecked exception to whoever
        // dispatched the action.
        throw new UnsupportedOperationException("NEED TO FIX THIS GRAPHWRITER STUFF!!!");
    }
}
