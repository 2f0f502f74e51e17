/* Stand-in for the diva canvas library's CanvasUtilities (diva is served by no registry):
   the one geometric helper the project calls. */
package diva.canvas;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Geometric helpers.
 */
public class CanvasUtilities {
    /**
     * Return the centre of the figure's bounds.
     */
    public static Point2D getCenterPoint(Figure f) {
        Rectangle2D b = f.getBounds();
        return new Point2D.Double(b.getCenterX(), b.getCenterY());
    }
}
