/*
 * Forwards the window-closing event of an EnterStringDialog to its closeDialog, which hides and
 * disposes it without changing its status.
 */
package sydavio.actions;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    private final EnterStringDialog dialog;

    WindowCloseListener(EnterStringDialog eDialog) {
        dialog = eDialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog.closeDialog(e);
    }
}
