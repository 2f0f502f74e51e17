/* Stand-in for the diva library's Polygon2D (diva is served by no registry):
   a polygon shape built with moveTo/lineTo/closePath and changed in place. */
package diva.util.java2d;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A polygon. Its vertices are changed in place by transform() and translate().
 */
public abstract class Polygon2D implements Shape {
    private Path2D.Double _path = new Path2D.Double();

    /**
     * Close the current subpath.
     */
    public void closePath() {
        _path.closePath();
    }

    /**
     * Return whether the polygon contains the point or rectangle.
     */
    public boolean contains(double x, double y) {
        return _path.contains(x, y);
    }

    /**
     * Return whether the polygon contains the point or rectangle.
     */
    public boolean contains(double x, double y, double w, double h) {
        return _path.contains(x, y, w, h);
    }

    /**
     * Return whether the polygon contains the point or rectangle.
     */
    public boolean contains(Point2D p) {
        return _path.contains(p);
    }

    /**
     * Return whether the polygon contains the point or rectangle.
     */
    public boolean contains(Rectangle2D r) {
        return _path.contains(r);
    }

    /**
     * Return the bounds.
     */
    public Rectangle getBounds() {
        return _path.getBounds();
    }

    /**
     * Return the bounds.
     */
    public Rectangle2D getBounds2D() {
        return _path.getBounds2D();
    }

    /**
     * Return an iterator over the outline.
     */
    public PathIterator getPathIterator(AffineTransform at) {
        return _path.getPathIterator(at);
    }

    /**
     * Return an iterator over the outline.
     */
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return _path.getPathIterator(at, flatness);
    }

    /**
     * Return whether the polygon intersects the rectangle.
     */
    public boolean intersects(double x, double y, double w, double h) {
        return _path.intersects(x, y, w, h);
    }

    /**
     * Return whether the polygon intersects the rectangle.
     */
    public boolean intersects(Rectangle2D r) {
        return _path.intersects(r);
    }

    /**
     * Add a line to the point.
     */
    public void lineTo(double x, double y) {
        _path.lineTo(x, y);
    }

    /**
     * Start a new subpath at the point.
     */
    public void moveTo(double x, double y) {
        _path.moveTo(x, y);
    }

    /**
     * Transform this with the given transform.
     */
    public void transform(AffineTransform at) {
        _path.transform(at);
    }

    /**
     * Move this by the given distance.
     */
    public void translate(double dx, double dy) {
        _path.transform(AffineTransform.getTranslateInstance(dx, dy));
    }

    /**
     * A polygon with double coordinates.
     */
    public static class Double extends Polygon2D {
        /**
         * Create an empty polygon.
         */
        public Double() {
        }
    }
}
