/* Stand-in for the diva canvas library's PerimeterSite (diva is served by no registry):
   a site where the ray from its figure's centre along the normal leaves the figure's outline. */
package diva.canvas.connector;

import diva.canvas.AbstractSite;
import diva.canvas.Figure;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A site on the outline of a figure, in the direction of its normal from the figure's centre.
 * The point is computed from the figure's current shape on every call, so it follows the figure.
 */
public class PerimeterSite extends AbstractSite {
    private Figure _figure;
    private int _id;

    /**
     * Create a site on the figure, with the given id and initial normal.
     */
    public PerimeterSite(Figure figure, int id, double normal) {
        _figure = figure;
        _id = id;
        setNormal(normal);
    }

    /**
     * Return the figure the site is on.
     */
    public Figure getFigure() {
        return _figure;
    }

    /**
     * Return the identifier.
     */
    public int getID() {
        return _id;
    }

    /**
     * Return the outline point, found by bisection along the ray from the centre.
     */
    public Point2D getPoint() {
        Rectangle2D b = _figure.getBounds();
        Shape s = _figure.getShape();
        double dx = Math.cos(getNormal());
        double dy = Math.sin(getNormal());
        double in = 0;
        double out = (b.getWidth() + b.getHeight()) / 2 + 1;
        for (int i = 0; i < 20; i++) {
            double m = (in + out) / 2;
            if (s.contains(b.getCenterX() + m * dx, b.getCenterY() + m * dy)) {
                in = m;
            } else {
                out = m;
            }
        }
        return new Point2D.Double(b.getCenterX() + out * dx, b.getCenterY() + out * dy);
    }

    /**
     * Return the x coordinate.
     */
    public double getX() {
        return getPoint().getX();
    }

    /**
     * Return the y coordinate.
     */
    public double getY() {
        return getPoint().getY();
    }

    /**
     * Do nothing: the site goes where its figure goes.
     */
    public void translate(double dx, double dy) {
    }
}
