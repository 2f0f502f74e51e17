/* Stand-in for the diva canvas library's PaintedShape (diva is served by no registry):
   a shape with a stroke and an outline paint, whose public fields are read at paint time. */
package diva.canvas.toolbox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * A stroked shape. The stroke is a BasicStroke by default; the fields may be written directly.
 */
public class PaintedShape {
    /**
     * The shape drawn, or null to draw nothing.
     */
    public Shape shape = null;

    /**
     * The paint of the outline.
     */
    public Paint outlinePaint = Color.black;

    private Stroke _stroke = new BasicStroke(1);

    /**
     * Return the line width of the stroke (1 if it is no BasicStroke).
     */
    public float getLineWidth() {
        return (_stroke instanceof BasicStroke) ? ((BasicStroke) _stroke).getLineWidth() : 1;
    }

    /**
     * Return the stroke.
     */
    public Stroke getStroke() {
        return _stroke;
    }

    /**
     * Draw the shape with the stroke and the outline paint.
     */
    public void paint(Graphics2D g) {
        if (shape != null) {
            g.setStroke(_stroke);
            g.setPaint(outlinePaint);
            g.draw(shape);
        }
    }

    /**
     * Make the stroke dashed with the given array (null for solid), keeping its width.
     */
    public void setDashArray(float[] dash) {
        BasicStroke s = (BasicStroke) _stroke;
        _stroke = new BasicStroke(s.getLineWidth(), s.getEndCap(), s.getLineJoin(),
                s.getMiterLimit(), dash, 0);
    }

    /**
     * Set the line width of the stroke, keeping its dash.
     */
    public void setLineWidth(float width) {
        BasicStroke s = (BasicStroke) _stroke;
        _stroke = new BasicStroke(width, s.getEndCap(), s.getLineJoin(), s.getMiterLimit(),
                s.getDashArray(), s.getDashPhase());
    }

    /**
     * Set the stroke.
     */
    public void setStroke(Stroke stroke) {
        _stroke = stroke;
    }

    /**
     * Set the outline paint.
     */
    public void setStrokePaint(Paint p) {
        outlinePaint = p;
    }
}
