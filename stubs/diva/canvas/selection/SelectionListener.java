/* Stand-in for the diva canvas library's SelectionListener (diva is served by no registry):
   told of every change of a selection model. */
package diva.canvas.selection;

import java.util.EventListener;

/**
 * A listener of selection changes.
 */
public interface SelectionListener extends EventListener {
    /**
     * Called after each change of the selection.
     */
    public void selectionChanged(SelectionEvent e);
}
