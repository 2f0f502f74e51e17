/* Stand-in for the diva canvas library's AbstractSite (diva is served by no registry):
   a site that stores its normal and builds its point from getX()/getY(). */
package diva.canvas;

import java.awt.geom.Point2D;

/**
 * Base class of sites.
 */
public abstract class AbstractSite implements Site {
    private double _normal = 0;

    /**
     * Return the normal.
     */
    public double getNormal() {
        return _normal;
    }

    /**
     * Return (getX(), getY()).
     */
    public Point2D getPoint() {
        return new Point2D.Double(getX(), getY());
    }

    /**
     * Return the point in layer coordinates: every figure of a pane lives in the one layer
     * coordinate system, so the context changes nothing.
     */
    public Point2D getPoint(TransformContext tc) {
        // tc is ignored here, unlike diva, which converts the point into tc's coordinates.
        return getPoint();
    }

    /**
     * Set the normal.
     */
    public void setNormal(double normal) {
        _normal = normal;
    }
}
