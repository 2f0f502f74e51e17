/* Stand-in for the diva canvas library's LabelFigure (diva is served by no registry):
   a line of text whose baseline starts at an anchor point. */
package diva.canvas.toolbox;

import diva.canvas.AbstractFigure;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A text drawn in black with its baseline starting at the anchor, (0, 0) at first. The bounds
 * are the text's logical extent, computed without a Graphics.
 */
public class LabelFigure extends AbstractFigure {
    private static final FontRenderContext FRC = new FontRenderContext(null, true, false);

    private String _string;
    private Font _font = new Font("Dialog", Font.PLAIN, 12);
    private Point2D _anchor = new Point2D.Double();

    /**
     * Create a label of the given text; null shows nothing.
     */
    public LabelFigure(String s) {
        _string = (s == null) ? "" : s;
    }

    /**
     * Return the logical bounds of the text.
     */
    public Rectangle2D getBounds() {
        Rectangle2D b = _font.getStringBounds(_string, FRC);
        b.setRect(b.getX() + _anchor.getX(), b.getY() + _anchor.getY(), b.getWidth(),
                b.getHeight());
        return b;
    }

    /**
     * Return the bounds.
     */
    public Shape getShape() {
        return getBounds();
    }

    /**
     * Draw the text at the anchor.
     */
    public void paint(Graphics2D g) {
        g.setFont(_font);
        g.setPaint(Color.black);
        g.drawString(_string, (float) _anchor.getX(), (float) _anchor.getY());
    }

    /**
     * Set the font; the anchor stays.
     */
    public void setFont(Font font) {
        repaint();
        _font = font;
        repaint();
    }

    /**
     * Set the text; the anchor stays.
     */
    public void setString(String s) {
        repaint();
        _string = (s == null) ? "" : s;
        repaint();
    }

    /**
     * Move the anchor through the transform.
     */
    public void transform(AffineTransform at) {
        at.transform(_anchor, _anchor);
        repaint();
    }
}
