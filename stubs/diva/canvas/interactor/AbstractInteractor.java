/* Stand-in for the diva canvas library's AbstractInteractor (diva is served by no registry):
   an interactor with an optional mouse filter and no-op event methods. */
package diva.canvas.interactor;

import diva.canvas.event.LayerEvent;
import diva.canvas.event.MouseFilter;

/**
 * Base class of interactors. With no filter it takes every event.
 */
public abstract class AbstractInteractor implements Interactor {
    private MouseFilter _filter = null;

    /**
     * Return whether the mouse filter, if any, accepts the event.
     */
    public boolean accept(LayerEvent e) {
        return _filter == null || _filter.accept(e);
    }

    /**
     * Return the mouse filter.
     */
    public MouseFilter getMouseFilter() {
        return _filter;
    }

    /**
     * Handle a mouse drag.
     */
    public void mouseDragged(LayerEvent e) {
    }

    /**
     * Handle a mouse press.
     */
    public void mousePressed(LayerEvent e) {
    }

    /**
     * Handle a mouse release.
     */
    public void mouseReleased(LayerEvent e) {
    }

    /**
     * Set the mouse filter.
     */
    public void setMouseFilter(MouseFilter filter) {
        _filter = filter;
    }
}
