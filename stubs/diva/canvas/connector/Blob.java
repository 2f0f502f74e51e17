/* Stand-in for the diva canvas library's Blob (diva is served by no registry):
   a filled circle or diamond touching the origin and lying along the normal. */
package diva.canvas.connector;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A filled circle or diamond, 8 across, from the origin along the normal.
 */
public class Blob implements ConnectorEnd {
    /**
     * Style of a circle blob.
     */
    public static final int BLOB_CIRCLE = 47;

    /**
     * Style of a diamond blob.
     */
    public static final int BLOB_DIAMOND = 48;

    private static final double SIZE = 8;

    private double _x = 0;
    private double _y = 0;
    private double _normal = 0;
    private int _style;
    private Shape _shape = null;

    /**
     * Create a blob of the given style at the origin.
     */
    public Blob(int style) {
        this(0, 0, 0, style);
    }

    /**
     * Create a blob of the given style touching (x, y), lying in the direction normal.
     */
    public Blob(double x, double y, double normal, int style) {
        _x = x;
        _y = y;
        _normal = normal;
        _style = style;
        reshape();
    }

    /**
     * Return the bounds of the blob.
     */
    public Rectangle2D getBounds() {
        return _shape.getBounds2D();
    }

    /**
     * Return the far side of the blob.
     */
    public void getConnection(Point2D p) {
        p.setLocation(_x + SIZE * Math.cos(_normal), _y + SIZE * Math.sin(_normal));
    }

    /**
     * Fill the blob.
     */
    public void paint(Graphics2D g) {
        g.fill(_shape);
    }

    /**
     * Rebuild the shape from the origin, the normal and the style.
     */
    public void reshape() {
        Shape s;
        if (_style == BLOB_DIAMOND) {
            GeneralPath path = new GeneralPath();
            path.moveTo(0, 0);
            path.lineTo((float) SIZE / 2, (float) SIZE / 2);
            path.lineTo((float) SIZE, 0);
            path.lineTo((float) SIZE / 2, (float) -SIZE / 2);
            path.closePath();
            s = path;
        } else {
            s = new Ellipse2D.Double(0, -SIZE / 2, SIZE, SIZE);
        }
        AffineTransform at = AffineTransform.getTranslateInstance(_x, _y);
        at.rotate(_normal);
        _shape = at.createTransformedShape(s);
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
