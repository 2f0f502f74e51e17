/* Stand-in for the diva canvas library's LayerEvent (diva is served by no registry):
   a canvas mouse event that also carries its layer, the figure hit and the layer coordinates. */
package diva.canvas.event;

import diva.canvas.Figure;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * A mouse event on a layer. getX()/getY() and getModifiers() are those of the component's event;
 * getLayerX()/getLayerY() are mapped through the inverse of the pane transform.
 */
public class LayerEvent extends MouseEvent {
    private Object _layerSource = null;
    private Figure _figureSource = null;
    private double _layerX = 0;
    private double _layerY = 0;

    /**
     * Copy the mouse event, adding the layer, the figure hit (or null) and the layer point.
     */
    public LayerEvent(MouseEvent e, Object layerSource, Figure figureSource, Point2D p) {
        super(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers() | e.getModifiersEx(),
                e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
        _layerSource = layerSource;
        _figureSource = figureSource;
        _layerX = p.getX();
        _layerY = p.getY();
    }

    /**
     * Return the figure hit (never a decorator), or null on the background.
     */
    public Figure getFigureSource() {
        return _figureSource;
    }

    /**
     * Return the layer the event happened on.
     */
    public Object getLayerSource() {
        return _layerSource;
    }

    /**
     * Return the x coordinate in the layer.
     */
    public double getLayerX() {
        return _layerX;
    }

    /**
     * Return the y coordinate in the layer.
     */
    public double getLayerY() {
        return _layerY;
    }
}
