/* Stand-in for the diva canvas library's SelectionModel (diva is served by no registry):
   the set of selected figures, rendered and unrendered as it changes. */
package diva.canvas.selection;

import java.util.Iterator;

/**
 * A set of selected figures (the figures themselves, never their decorators).
 */
public interface SelectionModel {
    /**
     * Select the figure, rendering it through the renderer of its own selection interactor.
     */
    public void addSelection(Object o);

    /**
     * Add a selection listener.
     */
    public void addSelectionListener(SelectionListener l);

    /**
     * Deselect every figure.
     */
    public void clearSelection();

    /**
     * Return whether the figure is selected.
     */
    public boolean containsSelection(Object o);

    /**
     * Return the first selected figure, or null.
     */
    public Object getFirstSelection();

    /**
     * Return the selected figures, in the order selected.
     */
    public Iterator getSelection();

    /**
     * Return the selection count.
     */
    public int getSelectionCount();

    /**
     * Deselect the figure, unrendering it.
     */
    public void removeSelection(Object o);

    /**
     * Remove a selection listener.
     */
    public void removeSelectionListener(SelectionListener l);
}
