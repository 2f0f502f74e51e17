/* Stand-in for the diva canvas library's Arrowhead (diva is served by no registry):
   a filled arrowhead with its tip at the origin and its body along the normal. */
package diva.canvas.connector;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A filled arrowhead, 12 long and 10 wide, tip at the origin.
 */
public class Arrowhead implements ConnectorEnd {
    private static final double LENGTH = 12;

    private double _x = 0;
    private double _y = 0;
    private double _normal = 0;
    private Shape _shape = null;

    /**
     * Create an arrowhead at the origin, pointing along the x axis.
     */
    public Arrowhead() {
        this(0, 0, 0);
    }

    /**
     * Create an arrowhead with its tip at (x, y), its body in the direction normal.
     */
    public Arrowhead(double x, double y, double normal) {
        _x = x;
        _y = y;
        _normal = normal;
        reshape();
    }

    /**
     * Return the bounds of the arrowhead.
     */
    public Rectangle2D getBounds() {
        return _shape.getBounds2D();
    }

    /**
     * Return the middle of the arrowhead's base.
     */
    public void getConnection(Point2D p) {
        p.setLocation(_x + LENGTH * Math.cos(_normal), _y + LENGTH * Math.sin(_normal));
    }

    /**
     * Fill the arrowhead.
     */
    public void paint(Graphics2D g) {
        g.fill(_shape);
    }

    /**
     * Rebuild the shape from the origin and the normal.
     */
    public void reshape() {
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        path.lineTo((float) LENGTH, (float) (LENGTH * 0.4));
        path.lineTo((float) LENGTH, (float) (-LENGTH * 0.4));
        path.closePath();
        AffineTransform at = AffineTransform.getTranslateInstance(_x, _y);
        at.rotate(_normal);
        _shape = at.createTransformedShape(path);
    }

    /**
     * Set the normal.
     */
    public void setNormal(double normal) {
        _normal = normal;
        reshape();
    }

    /**
     * Set the origin.
     */
    public void setOrigin(double x, double y) {
        _x = x;
        _y = y;
        reshape();
    }
}
