/* Stand-in for the diva canvas library's Site (diva is served by no registry):
   a point, usually on a figure, where a connector end attaches. */
package diva.canvas;

import java.awt.geom.Point2D;

/**
 * A point where a connector attaches. The normal is the outward direction, in radians.
 */
public interface Site {
    /**
     * Return the figure this site is on, or null for a free site.
     */
    public Figure getFigure();

    /**
     * Return the identifier of this site.
     */
    public int getID();

    /**
     * Return the normal, in radians.
     */
    public double getNormal();

    /**
     * Return the location of this site in layer coordinates.
     */
    public Point2D getPoint();

    /**
     * Return the location of this site in the given context.
     */
    public Point2D getPoint(TransformContext tc);

    /**
     * Return the x coordinate.
     */
    public double getX();

    /**
     * Return the y coordinate.
     */
    public double getY();

    /**
     * Set the normal, in radians. The point may move with it.
     */
    public void setNormal(double normal);

    /**
     * Move this site by the given distance.
     */
    public void translate(double dx, double dy);
}
