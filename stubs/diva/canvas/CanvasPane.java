/* Stand-in for the diva canvas library's CanvasPane (diva is served by no registry):
   the set of layers shown in a JCanvas under one transform context. */
package diva.canvas;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * A pane of layers shown in a JCanvas, under a transform context.
 */
public abstract class CanvasPane {
    /**
     * The component showing this pane, set by JCanvas.setCanvasPane.
     */
    JCanvas _canvas = null;

    private TransformContext _transformContext = new TransformContext();

    /**
     * Hand a mouse press, drag or release of the canvas to the layers.
     */
    public abstract void dispatchEvent(MouseEvent e);

    /**
     * Return the component showing this pane, or null.
     */
    public JCanvas getCanvas() {
        return _canvas;
    }

    /**
     * Return the transform context; it exists from construction on.
     */
    public TransformContext getTransformContext() {
        return _transformContext;
    }

    /**
     * Paint every layer, bottom first, under the pane transform.
     */
    public abstract void paint(Graphics2D g);

    /**
     * Repaint the whole canvas, if the pane is shown.
     */
    public void repaint() {
        if (_canvas != null) {
            _canvas.repaint();
        }
    }
}
