package sydavio.interaction.GeneralConnector;

import diva.canvas.CanvasUtilities;
import diva.canvas.Site;
import diva.canvas.TransformContext;
import diva.canvas.manipulator.GrabHandleFactory;

import sydavio.view.AbstractEdgeFigure;
import sydavio.view.figures.LineShape;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * An extension of the abstract class edge figure incorporating new
 * functionality for the arbitrary shaped connectors.
 *
 */
public class GeneralConnector extends AbstractEdgeFigure {
    // An object to manage the interface with the shape factories.
    // Different general connectors are created with different shape
    // factories, passed as arguments to the constructor for the general
    // connector.
    protected GeneralConnectorGeometry _geometry;

    /**
     * Construct a new connector between the tail and head sites, using
     * the given type of shape factory.
     */
    public GeneralConnector(Site tail, Site head, GeneralConnectorShapeFactory factory) {
        super(tail, head);
        // The placeholder path is one straight cubic from tail to head, its control points a third
        // and two thirds of the way, so the ends' normals follow the line. route() later moves the
        // first and last vertices onto the real tail and head sites, so the factory's list for
        // this shape must not be empty.
        GeneralPath shape = new GeneralPath();
        float ex, ey, dx, dy;
        ex = (float) tail.getX();
        ey = (float) tail.getY();
        dx = (float) (head.getX() - ex) / 3;
        dy = (float) (head.getY() - ey) / 3;
        shape.moveTo(ex, ey);
        shape.curveTo(ex + dx, ey + dy, ex + 2 * dx, ey + 2 * dy,
                (float) head.getX(), (float) head.getY());
        _geometry =
                new GeneralConnectorGeometry(this, shape, factory);
    }

    /**
     * Update this connector so that it draws itself between its
     * sources and tails.  This is a good method to override if you
     * are making a more complicated connector.
     */
    public void route() {
        // tp and hp are read twice. This first read only serves as the fallback center when a site
        // has no figure.
        Point2D tp = null, hp = null, ttp = null, hhp = null;

        // Repaint the current bounds.
        repaint();

        TransformContext tc = getTransformContext();

        Site head = getHeadSite();
        Site tail = getTailSite();

        if (tc != null) {
            tp = tail.getPoint(tc);
            hp = head.getPoint(tc);
        } else {
            tp = tail.getPoint();
            hp = head.getPoint();
        }
        if (tail.getFigure() != null) {
            ttp = CanvasUtilities.getCenterPoint(tail.getFigure());
        } else
            ttp = tp;

        if (head.getFigure() != null) {
            hhp = CanvasUtilities.getCenterPoint(head.getFigure());
        } else
            hhp = hp;

        // Point the sites along the connector, as seen from the
        // centers of the attached figures.
        head.setNormal(_geometry.getHeadNormal(hhp) - Math.PI);
        tail.setNormal(_geometry.getTailNormal(ttp) - Math.PI);
        // The points are read again because a site's point may depend on the normal just set. The
        // arrow ends and vertices must use the updated positions.
        if (tc != null) {
            tp = tail.getPoint(tc);
            hp = head.getPoint(tc);
        } else {
            tp = tail.getPoint();
            hp = head.getPoint();
        }

        // Subtracting PI turns the factory's normal by half a turn. The end then faces the
        // opposite way along the connector.
        if (getTailEnd() != null) {
            getTailEnd().setNormal(_geometry.getTailNormal(tp) - Math.PI);
            getTailEnd().setOrigin(tail.getX(), tail.getY());
            getTailEnd().getConnection(tp);
        }

        // Figure out what normal to give to the head.
        if (getHeadEnd() != null) {
            getHeadEnd().setNormal(_geometry.getHeadNormal(hp) - Math.PI);
            getHeadEnd().setOrigin(head.getX(), head.getY());
            getHeadEnd().getConnection(hp);
        }
        // Only the first and last vertices follow the sites. Intermediate vertices keep their
        // positions.
        _geometry.setHeadSite(hp);
        _geometry.setTailSite(tp);

        // now rebuild the painted shape from the vertices
        LineShape shape = new LineShape(_geometry.getShape());
        getPaintedShape().shape = shape;
        // The first repaint covered the old bounds and this one covers the new bounds. Without
        // both, a shrinking connector would leave stale pixels.
        repaint();
    }

    /**
     * Get a grab handle factory for the entire connector.
     */
    public GrabHandleFactory getCustomGrabHandleFactory() {
        return _geometry.getCustomGrabHandleFactory();
    }

    /**
     * Get the list of vertices from the geometry object.
     */
    public List getVertices() {
        // The list is a copy, so adding or removing entries does not change the geometry. The
        // sites themselves are shared.
        return _geometry.vertices();
    }

    /**
     * Read this connector from the given node.
     */
    public void fromFile(Object o) {
        _geometry.fromFile(o);
    }

    /**
     * Write this connector to a node.
     */
    public Object toFile() {
        return _geometry.toFile();
    }

    /**
     * Translate the vertices.
     */
    public void translate(double dx, double dy) {
        // This moves every vertex, ends included. The next route() pulls the ends back onto the
        // sites.
        _geometry.translate(dx, dy);
    }
}
