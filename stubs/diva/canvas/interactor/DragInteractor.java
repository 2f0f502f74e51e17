/* Stand-in for the diva canvas library's DragInteractor (diva is served by no registry):
   turns drags into translate(event, dx, dy) calls in layer units. */
package diva.canvas.interactor;

import diva.canvas.Figure;
import diva.canvas.event.LayerEvent;

/**
 * An interactor that calls translate() with the layer distance moved since the previous event.
 */
public class DragInteractor extends AbstractInteractor {
    private double _x = 0;
    private double _y = 0;

    /**
     * Handle a mouse drag.
     */
    public void mouseDragged(LayerEvent e) {
        double dx = e.getLayerX() - _x;
        double dy = e.getLayerY() - _y;
        _x = e.getLayerX();
        _y = e.getLayerY();
        translate(e, dx, dy);
    }

    /**
     * Record the start point of the drag.
     */
    public void mousePressed(LayerEvent e) {
        _x = e.getLayerX();
        _y = e.getLayerY();
    }

    /**
     * Move the figure source by the given layer distance.
     */
    public void translate(LayerEvent e, double dx, double dy) {
        Figure f = e.getFigureSource();
        if (f != null) {
            f.translate(dx, dy);
        }
    }
}
