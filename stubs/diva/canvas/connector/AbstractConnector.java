/* Stand-in for the diva canvas library's AbstractConnector (diva is served by no registry):
   a connector that paints its live PaintedShape and its two ends; subclasses route it. */
package diva.canvas.connector;

import diva.canvas.AbstractFigure;
import diva.canvas.Site;
import diva.canvas.toolbox.PaintedShape;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Base class of connectors. route() stores the shape in getPaintedShape().shape; paint() reads
 * that shape, its stroke and outlinePaint at paint time, then paints the ends.
 */
public abstract class AbstractConnector extends AbstractFigure implements Connector {
    private Site _tailSite;
    private Site _headSite;
    private ConnectorEnd _tailEnd = null;
    private ConnectorEnd _headEnd = null;
    private PaintedShape _paintedShape = new PaintedShape();

    /**
     * Create a connector between the two sites. Subclasses build the first shape.
     */
    public AbstractConnector(Site tail, Site head) {
        _tailSite = tail;
        _headSite = head;
    }

    /**
     * Return the bounds of the shape and of the ends.
     */
    public Rectangle2D getBounds() {
        Shape s = getShape();
        Rectangle2D b = (s == null) ? new Rectangle2D.Double() : s.getBounds2D();
        if (_tailEnd != null) {
            b.add(_tailEnd.getBounds());
        }
        if (_headEnd != null) {
            b.add(_headEnd.getBounds());
        }
        return b;
    }

    /**
     * Return the head end.
     */
    public ConnectorEnd getHeadEnd() {
        return _headEnd;
    }

    /**
     * Return the head site.
     */
    public Site getHeadSite() {
        return _headSite;
    }

    /**
     * Return the live painted shape; its fields may be written directly.
     */
    public PaintedShape getPaintedShape() {
        return _paintedShape;
    }

    /**
     * Return the shape that route() last stored, or null before the first route.
     */
    public Shape getShape() {
        return _paintedShape.shape;
    }

    /**
     * Return the tail end.
     */
    public ConnectorEnd getTailEnd() {
        return _tailEnd;
    }

    /**
     * Return the tail site.
     */
    public Site getTailSite() {
        return _tailSite;
    }

    /**
     * Paint the shape, then the ends in the outline paint.
     */
    public void paint(Graphics2D g) {
        if (_paintedShape.shape == null) {
            return;
        }
        _paintedShape.paint(g);
        if (_tailEnd != null) {
            _tailEnd.paint(g);
        }
        if (_headEnd != null) {
            _headEnd.paint(g);
        }
    }

    /**
     * Call route().
     */
    public void reroute() {
        route();
    }

    /**
     * Set the head end.
     */
    public void setHeadEnd(ConnectorEnd e) {
        _headEnd = e;
        repaint();
    }

    /**
     * Set the head site.
     */
    public void setHeadSite(Site site) {
        _headSite = site;
    }

    /**
     * Set the line width.
     */
    public void setLineWidth(float w) {
        _paintedShape.setLineWidth(w);
        repaint();
    }

    /**
     * Set the stroke.
     */
    public void setStroke(Stroke s) {
        _paintedShape.setStroke(s);
        repaint();
    }

    /**
     * Set the outline paint of the painted shape.
     */
    public void setStrokePaint(Paint p) {
        _paintedShape.setStrokePaint(p);
        repaint();
    }

    /**
     * Set the tail end.
     */
    public void setTailEnd(ConnectorEnd e) {
        _tailEnd = e;
        repaint();
    }

    /**
     * Set the tail site.
     */
    public void setTailSite(Site site) {
        _tailSite = site;
    }

    /**
     * Transform the current shape.
     */
    public void transform(AffineTransform at) {
        if (_paintedShape.shape != null) {
            _paintedShape.shape = at.createTransformedShape(_paintedShape.shape);
        }
        repaint();
    }
}
