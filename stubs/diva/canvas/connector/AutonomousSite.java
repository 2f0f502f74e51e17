/* Stand-in for the diva canvas library's AutonomousSite (diva is served by no registry):
   a free site at a fixed layer point, on no figure. */
package diva.canvas.connector;

import diva.canvas.AbstractSite;
import diva.canvas.Figure;
import diva.canvas.FigureLayer;

/**
 * A site on no figure, at a point that moves only by translate().
 */
public class AutonomousSite extends AbstractSite {
    private double _x;
    private double _y;

    /**
     * Create a site at (x, y) in the given layer's coordinates.
     */
    public AutonomousSite(FigureLayer layer, double x, double y) {
        _x = x;
        _y = y;
    }

    /**
     * Return null: the site is on no figure.
     */
    public Figure getFigure() {
        return null;
    }

    /**
     * Return the identifier.
     */
    public int getID() {
        return 0;
    }

    /**
     * Return the x coordinate.
     */
    public double getX() {
        return _x;
    }

    /**
     * Return the y coordinate.
     */
    public double getY() {
        return _y;
    }

    /**
     * Move the site by the given distance.
     */
    public void translate(double dx, double dy) {
        _x += dx;
        _y += dy;
    }
}
