package sydavio.actions;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Graph action whose actionPerformed only prints a message to standard output; unlike the other
 * actions it does not call super.actionPerformed.
 */
public class HighlightWalkAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public HighlightWalkAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public HighlightWalkAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public HighlightWalkAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Report that this action is not supported yet.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        System.out.println("highlight walk action not supported yet");
    }
}
