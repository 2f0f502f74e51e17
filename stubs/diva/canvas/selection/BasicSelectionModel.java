/* Stand-in for the diva canvas library's BasicSelectionModel (diva is served by no registry):
   the selection model that SelectionInteractor and the graph controller create. */
package diva.canvas.selection;

import diva.canvas.Figure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A list of selected figures. Each change renders at once, through the selection renderer of
 * the figure's own interactor, and is then told to the listeners.
 */
public class BasicSelectionModel implements SelectionModel {
    private ArrayList _selection = new ArrayList();
    private ArrayList _listeners = new ArrayList();

    /**
     * Add a selection.
     */
    public void addSelection(Object o) {
        if (_selection.contains(o)) {
            return;
        }
        _selection.add(o);
        SelectionRenderer r = renderer(o);
        if (r != null) {
            r.renderSelected((Figure) o);
        }
        fire(Collections.singletonList(o), Collections.EMPTY_LIST);
    }

    /**
     * Add a selection listener.
     */
    public void addSelectionListener(SelectionListener l) {
        _listeners.add(l);
    }

    /**
     * Deselect every figure, unrendering each.
     */
    public void clearSelection() {
        List removed = new ArrayList(_selection);
        _selection.clear();
        for (Iterator i = removed.iterator(); i.hasNext();) {
            Object o = i.next();
            SelectionRenderer r = renderer(o);
            if (r != null) {
                r.renderDeselected((Figure) o);
            }
        }
        if (!removed.isEmpty()) {
            fire(Collections.EMPTY_LIST, removed);
        }
    }

    /**
     * Return whether the figure is selected.
     */
    public boolean containsSelection(Object o) {
        return _selection.contains(o);
    }

    private void fire(List additions, List removals) {
        SelectionEvent e = new SelectionEvent(this, additions, removals);
        for (Iterator i = new ArrayList(_listeners).iterator(); i.hasNext();) {
            ((SelectionListener) i.next()).selectionChanged(e);
        }
    }

    /**
     * Return the first selection.
     */
    public Object getFirstSelection() {
        return _selection.isEmpty() ? null : _selection.get(0);
    }

    /**
     * Return a copy of the selected figures, in the order selected.
     */
    public Iterator getSelection() {
        return new ArrayList(_selection).iterator();
    }

    /**
     * Return the selection count.
     */
    public int getSelectionCount() {
        return _selection.size();
    }

    /**
     * Remove a selection.
     */
    public void removeSelection(Object o) {
        if (!_selection.remove(o)) {
            return;
        }
        SelectionRenderer r = renderer(o);
        if (r != null) {
            r.renderDeselected((Figure) o);
        }
        fire(Collections.EMPTY_LIST, Collections.singletonList(o));
    }

    /**
     * Remove a selection listener.
     */
    public void removeSelectionListener(SelectionListener l) {
        _listeners.remove(l);
    }

    /**
     * Return the renderer of the figure's selection interactor, or null.
     */
    private static SelectionRenderer renderer(Object o) {
        if (o instanceof Figure && ((Figure) o).getInteractor() instanceof SelectionInteractor) {
            return ((SelectionInteractor) ((Figure) o).getInteractor()).getSelectionRenderer();
        }
        return null;
    }
}
