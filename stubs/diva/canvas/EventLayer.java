/* Stand-in for the diva canvas library's EventLayer (diva is served by no registry):
   the background layer that gets the mouse events hitting no figure. */
package diva.canvas;

import diva.canvas.event.LayerEvent;
import diva.canvas.event.LayerListener;
import diva.canvas.interactor.Interactor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A layer with no figures. Events that hit no figure go to all its layer listeners, and to every
 * interactor whose filter accepts the press; those interactors get the drags and the release.
 * Consuming an event does not stop its delivery.
 */
public class EventLayer {
    private CanvasPane _pane = null;
    private ArrayList _interactors = new ArrayList();
    private ArrayList _listeners = new ArrayList();
    /**
     * The interactors that took the last press.
     */
    private ArrayList _grabbed = new ArrayList();
    private Shape _overlay = null;

    /**
     * Create the event layer of the given pane.
     */
    public EventLayer(CanvasPane pane) {
        _pane = pane;
    }

    /**
     * Add an interactor.
     */
    public void addInteractor(Interactor interactor) {
        _interactors.add(interactor);
    }

    /**
     * Add a layer listener.
     */
    public void addLayerListener(LayerListener listener) {
        _listeners.add(listener);
    }

    /**
     * Deliver a press, drag or release on the background.
     */
    public void dispatch(LayerEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            _grabbed.clear();
            for (Iterator i = _interactors.iterator(); i.hasNext();) {
                Interactor in = (Interactor) i.next();
                if (in.accept(e)) {
                    _grabbed.add(in);
                }
            }
        }
        ArrayList targets = new ArrayList(_listeners);
        targets.addAll(_grabbed);
        for (Iterator i = targets.iterator(); i.hasNext();) {
            LayerListener l = (LayerListener) i.next();
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                l.mousePressed(e);
            } else if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
                l.mouseDragged(e);
            } else {
                l.mouseReleased(e);
            }
        }
    }

    /**
     * Return the canvas pane.
     */
    public CanvasPane getCanvasPane() {
        return _pane;
    }

    /**
     * Draw the overlay shape, if any, over the figures.
     */
    public void paint(Graphics2D g) {
        if (_overlay != null) {
            g.setPaint(Color.gray);
            g.setStroke(new BasicStroke(0));
            g.draw(_overlay);
        }
    }

    /**
     * Set a shape drawn over the figures, such as a rubber band; null for none.
     */
    public void setOverlay(Shape s) {
        _overlay = s;
        _pane.repaint();
    }
}
