/* Stand-in for the diva canvas library's BasicGrabHandle (diva is served by no registry):
   a small filled square drawn at its site. */
package diva.canvas.manipulator;

import diva.canvas.AbstractFigure;
import diva.canvas.Site;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A square grab handle centred on its site.
 */
public class BasicGrabHandle extends AbstractFigure implements GrabHandle {
    private Site _site = null;
    private float _size = 6;

    /**
     * Create a handle on the given site.
     */
    public BasicGrabHandle(Site site) {
        _site = site;
    }

    /**
     * Return the square around the site's current location.
     */
    public Shape getShape() {
        return new Rectangle2D.Double(_site.getX() - _size / 2, _site.getY() - _size / 2,
                _size, _size);
    }

    /**
     * Return the site.
     */
    public Site getSite() {
        return _site;
    }

    /**
     * Return the size.
     */
    public float getSize() {
        return _size;
    }

    /**
     * Fill the square in blue.
     */
    public void paint(Graphics2D g) {
        g.setPaint(Color.blue);
        g.fill(getShape());
    }

    /**
     * Nothing to do: the square is computed from the site.
     */
    public void relocate() {
    }

    /**
     * Set the site.
     */
    public void setSite(Site site) {
        _site = site;
    }

    /**
     * Set the size.
     */
    public void setSize(float size) {
        _size = size;
    }

    /**
     * Move the site by where the transform takes its point.
     */
    public void transform(AffineTransform at) {
        Point2D p = at.transform(_site.getPoint(), null);
        _site.translate(p.getX() - _site.getX(), p.getY() - _site.getY());
    }
}
