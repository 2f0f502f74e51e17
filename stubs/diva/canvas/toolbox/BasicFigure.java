/* Stand-in for the diva canvas library's BasicFigure (diva is served by no registry):
   a figure that fills and strokes a shape. */
package diva.canvas.toolbox;

import diva.canvas.AbstractFigure;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * A shape filled with the fill paint (none by default) and outlined with the stroke paint
 * (black) and the stroke (width 1), inside the composite if one is set.
 */
public class BasicFigure extends AbstractFigure {
    private Shape _shape;
    private Paint _fillPaint = null;
    private Paint _strokePaint = Color.black;
    private Stroke _stroke = new BasicStroke(1);
    private Composite _composite = null;

    /**
     * Create a basic figure.
     */
    public BasicFigure(Shape shape) {
        _shape = shape;
    }

    /**
     * Return the composite.
     */
    public Composite getComposite() {
        return _composite;
    }

    /**
     * Return the fill paint.
     */
    public Paint getFillPaint() {
        return _fillPaint;
    }

    /**
     * Return the line width of the stroke (1 if it is no BasicStroke).
     */
    public float getLineWidth() {
        return (_stroke instanceof BasicStroke) ? ((BasicStroke) _stroke).getLineWidth() : 1;
    }

    /**
     * Return the shape.
     */
    public Shape getShape() {
        return _shape;
    }

    /**
     * Return the stroke.
     */
    public Stroke getStroke() {
        return _stroke;
    }

    /**
     * Return the stroke paint.
     */
    public Paint getStrokePaint() {
        return _strokePaint;
    }

    /**
     * Fill, then outline, the shape.
     */
    public void paint(Graphics2D g) {
        Composite old = g.getComposite();
        if (_composite != null) {
            g.setComposite(_composite);
        }
        if (_fillPaint != null) {
            g.setPaint(_fillPaint);
            g.fill(_shape);
        }
        if (_strokePaint != null && _stroke != null) {
            g.setPaint(_strokePaint);
            g.setStroke(_stroke);
            g.draw(_shape);
        }
        g.setComposite(old);
    }

    /**
     * Set the composite; null for none.
     */
    public void setComposite(Composite c) {
        _composite = c;
        repaint();
    }

    /**
     * Set the fill paint; null for no fill.
     */
    public void setFillPaint(Paint p) {
        _fillPaint = p;
        repaint();
    }

    /**
     * Replace the stroke by a plain one of the given width.
     */
    public void setLineWidth(float width) {
        _stroke = new BasicStroke(width);
        repaint();
    }

    /**
     * Set the shape.
     */
    public void setShape(Shape shape) {
        repaint();
        _shape = shape;
        repaint();
    }

    /**
     * Set the stroke.
     */
    public void setStroke(Stroke stroke) {
        _stroke = stroke;
        repaint();
    }

    /**
     * Set the stroke paint.
     */
    public void setStrokePaint(Paint p) {
        _strokePaint = p;
        repaint();
    }

    /**
     * Replace the shape by its transformed copy.
     */
    public void transform(AffineTransform at) {
        setShape(at.createTransformedShape(_shape));
    }
}
