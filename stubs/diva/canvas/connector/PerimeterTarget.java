/* Stand-in for the diva canvas library's PerimeterTarget (diva is served by no registry):
   a connector target giving perimeter sites that face the given point. */
package diva.canvas.connector;

import diva.canvas.Figure;
import diva.canvas.Site;

import java.awt.geom.Rectangle2D;

/**
 * A target that accepts every figure and gives sites on their outline.
 */
public class PerimeterTarget implements ConnectorTarget {
    /**
     * Accept every figure.
     */
    public boolean accept(Figure f) {
        return true;
    }

    /**
     * Return the head site.
     */
    public Site getHeadSite(Figure f, double x, double y) {
        return getTailSite(f, x, y);
    }

    /**
     * Return a perimeter site on the figure, facing (x, y) from the figure's centre.
     */
    public Site getTailSite(Figure f, double x, double y) {
        Rectangle2D b = f.getBounds();
        return new PerimeterSite(f, 0, Math.atan2(y - b.getCenterY(), x - b.getCenterX()));
    }
}
