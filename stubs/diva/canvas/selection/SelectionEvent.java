/* Stand-in for the diva canvas library's SelectionEvent (diva is served by no registry):
   the figures added to and removed from a selection model by one change. */
package diva.canvas.selection;

import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

/**
 * A change of a selection model.
 */
public class SelectionEvent extends EventObject {
    private List _additions;
    private List _removals;

    /**
     * Create an event of the model with the given added and removed figures.
     */
    public SelectionEvent(SelectionModel source, List additions, List removals) {
        super(source);
        _additions = additions;
        _removals = removals;
    }

    /**
     * Return the selection additions.
     */
    public Iterator getSelectionAdditions() {
        return _additions.iterator();
    }

    /**
     * Return the selection removals.
     */
    public Iterator getSelectionRemovals() {
        return _removals.iterator();
    }
}
