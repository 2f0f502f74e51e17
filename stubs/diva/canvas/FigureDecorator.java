/* Stand-in for the diva canvas library's FigureDecorator (diva is served by no registry):
   a figure wrapped around one child figure (selection highlights and manipulators). */
package diva.canvas;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A figure that decorates a child figure. It stands in the layer where the child was, and
 * becomes the child's parent.
 */
public abstract class FigureDecorator extends AbstractFigure {
    private Figure _child = null;

    /**
     * Return the decorated figure, or null.
     */
    public Figure getChild() {
        return _child;
    }

    /**
     * Return the bounds of the child.
     */
    public Rectangle2D getBounds() {
        return _child == null ? new Rectangle2D.Double() : _child.getBounds();
    }

    /**
     * Return the shape.
     */
    public Shape getShape() {
        return _child == null ? new Rectangle2D.Double() : _child.getShape();
    }

    /**
     * Return a new decorator of the same kind, ready to decorate the given figure.
     */
    public abstract FigureDecorator newInstance(Figure f);

    /**
     * Paint the child.
     */
    public void paint(Graphics2D g) {
        if (_child != null) {
            _child.paint(g);
        }
    }

    /**
     * Set the child, making this decorator its parent; null releases the old child.
     */
    public void setChild(Figure f) {
        if (_child != null && _child.getParent() == this) {
            _child.setParent(null);
        }
        _child = f;
        if (f != null) {
            f.setParent(this);
        }
        repaint();
    }

    /**
     * Transform this with the given transform.
     */
    public void transform(AffineTransform at) {
        if (_child != null) {
            _child.transform(at);
        }
    }

    /**
     * Move this by the given distance.
     */
    public void translate(double dx, double dy) {
        if (_child != null) {
            _child.translate(dx, dy);
        }
    }
}
