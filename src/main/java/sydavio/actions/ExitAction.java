package sydavio.actions;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Kills the program.
 */
public class ExitAction extends AbstractGraphAction {
    /**
     * Creates a new ExitAction object.
     */
    public ExitAction() {
    }

    /**
     * Creates a new ExitAction object.
     *
     * @param text the action's label.
     */
    public ExitAction(String text) {
        super(text);
    }

    /**
     * Creates a new ExitAction object.
     *
     * @param text the action's label.
     * @param icon the action's icon.
     */
    public ExitAction(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Kills the program.
     *
     * @param e the action event that the system will send.
     */
    public void actionPerformed(ActionEvent e) {
        // Runs the shared action handling before exiting, because exit never returns.
        super.actionPerformed(e);
        // Ends the whole JVM with status 0; no code after this line runs.
        Runtime.getRuntime().exit(0);
    }
}
