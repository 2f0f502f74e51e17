/* Stand-in for the diva canvas library's Interactor (diva is served by no registry):
   the object that mouse events on a figure or a layer go to. */
package diva.canvas.interactor;

import diva.canvas.event.LayerEvent;
import diva.canvas.event.LayerListener;

/**
 * A listener of layer events that says which presses it takes.
 */
public interface Interactor extends LayerListener {
    /**
     * Return whether this interactor takes the event. The one that takes a press also gets the
     * drags and the release that follow.
     */
    public boolean accept(LayerEvent e);
}
