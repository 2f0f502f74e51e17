package sydavio.interaction.BezierConnector;

import diva.canvas.Site;
import diva.canvas.manipulator.GrabHandleFactory;

import sydavio.interaction.GeneralConnector.GeneralConnectorShapeFactory;
import sydavio.interaction.GeneralConnector.GeneralConnectorSite;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A factory for the creation and simple manipulation of document
 * based objects using the Diva Model/View methodology.
 */
public class BezierShapeFactory implements GeneralConnectorShapeFactory {
    /**
     * IDs are compared with ==, so the four values must stay distinct. They are not final, so
     * reassigning one changes every comparison.
     */
    public static int HEAD = 101;
    public static int TAIL = 102;
    public static int CTRL_POINT = 103;
    public static int SEG_END = 104;
    /**
     * A BezierGrabHandle instance serves as the handle factory.
     */
    protected GrabHandleFactory _factory = new BezierGrabHandle();

    public BezierShapeFactory() {}

    /**
     * converts a bezier curve shape into a list of sites
     */
    public List setShape(Shape shape) {
        // Sites come out as one end point followed by (control, control, end) triples, so the
        // count is 1+3k. getShape and toFile rely on this layout.
        double coords[] = new double[6];
        List sites = new Vector();
        GeneralConnectorSite currentPoint;
        //get bezier path iterator
        PathIterator pi = shape.getPathIterator(new AffineTransform());

        // The starting HEAD site is added only when the path begins with moveTo. currentPoint itself
        // is never added.
        if (pi.currentSegment(coords) == PathIterator.SEG_MOVETO) {
            currentPoint =
                new GeneralConnectorSite(coords[0], coords[1], HEAD);
            //add end point at the beginning
            coords[4] = coords[0];
            coords[5] = coords[1];
            sites.add(
                new GeneralConnectorSite(coords[4], coords[5], HEAD));
        } else {
            currentPoint = new GeneralConnectorSite(0, 0, HEAD);
        }

        while (!pi.isDone()) {
            // The first segment was read above, so advance before reading.
            pi.next();
            //advances to next segment
            if (pi.isDone()) {
                break;
            }

            switch (pi.currentSegment(coords)) {
                // A close adds no segment and only relabels the last site as TAIL.
                case PathIterator.SEG_CLOSE :
                    //make the last site a TAIL site
                    ((GeneralConnectorSite) sites.get(sites.size() - 1))
                        .setID(TAIL);
                    break;

                case PathIterator.SEG_CUBICTO :
                    sites.add(
                        new GeneralConnectorSite(
                            coords[0],
                            coords[1],
                            CTRL_POINT));
                    //adding the initial control point
                    sites.add(
                        new GeneralConnectorSite(
                            coords[2],
                            coords[3],
                            CTRL_POINT));
                    //adding the final control point
                    sites.add(
                        new GeneralConnectorSite(
                            coords[4],
                            coords[5],
                            SEG_END));
                    //adding the endpoint
                    break;

                // Every moveTo or lineTo becomes a straight cubic from the previous end. A later
                // moveTo therefore yields a line, not a gap. For example, (0,0) to (10,0) gives
                // control (0,0), control (10,0) and end (10,0).
                case PathIterator.SEG_MOVETO :
                case PathIterator.SEG_LINETO :
                    //a straight segment starting at the last site in the list
                    currentPoint =
                        (GeneralConnectorSite) sites.get(sites.size() - 1);
                    coords[2] = coords[0];
                    coords[3] = coords[1];
                    coords[4] = coords[0];
                    coords[5] = coords[1];
                    // The previous point is narrowed to float here.
                    coords[0] = (float) currentPoint.getX();
                    coords[1] = (float) currentPoint.getY();
                    sites.add(
                        new GeneralConnectorSite(
                            coords[0],
                            coords[1],
                            CTRL_POINT));
                    //adding the initial control point
                    sites.add(
                        new GeneralConnectorSite(
                            coords[2],
                            coords[3],
                            CTRL_POINT));
                    //adding the final control point
                    sites.add(
                        new GeneralConnectorSite(
                            coords[4],
                            coords[5],
                            SEG_END));
                    //adding the endpoint
                    break;

                case PathIterator.SEG_QUADTO :
                    //the same curve as a cubic: each control point lies two thirds of the
                    //way from its end point to the quad control point
                    currentPoint =
                        (GeneralConnectorSite) sites.get(sites.size() - 1);
                    coords[5] = coords[3];
                    coords[4] = coords[2];
                    coords[3] = coords[5] + 2.0 / 3.0 * (coords[1] - coords[5]);
                    coords[2] = coords[4] + 2.0 / 3.0 * (coords[0] - coords[4]);
                    coords[1] = currentPoint.getY() + 2.0 / 3.0 * (coords[1] - currentPoint.getY());
                    coords[0] = currentPoint.getX() + 2.0 / 3.0 * (coords[0] - currentPoint.getX());
                    sites.add(
                        new GeneralConnectorSite(
                            coords[0],
                            coords[1],
                            CTRL_POINT));
                    //adding the first control point
                    sites.add(
                        new GeneralConnectorSite(
                            coords[2],
                            coords[3],
                            CTRL_POINT));
                    //adding the second control point
                    sites.add(
                        new GeneralConnectorSite(
                            coords[4],
                            coords[5],
                            SEG_END));
                    //adding the endpoint
                    break;

                default :
                    break;
            }
        }

        // the ends are labelled as fromFile labels them; they get no grab handle
        ((GeneralConnectorSite) sites.get(sites.size() - 1)).setID(TAIL);
        return sites;
    }

    /**
     *converts a list of sites to a bezier curve shape
     */
    public Shape getShape(List sites) {
        // All coordinates are narrowed to float.
        float coords[] = new float[6];
        GeneralPath currentPath = new GeneralPath();
        Iterator i = sites.iterator();
        // An empty list throws here. A count other than 1+3k throws inside the loop.
        GeneralConnectorSite tempSite = (GeneralConnectorSite) i.next();
        coords[0] = (float) tempSite.getX();
        coords[1] = (float) tempSite.getY();
        currentPath.moveTo(coords[0], coords[1]);
        //current shape starts from first listed site
        while (i.hasNext()) {
            tempSite = (GeneralConnectorSite) i.next();
            coords[0] = (float) tempSite.getX();
            coords[1] = (float) tempSite.getY();
            tempSite = (GeneralConnectorSite) i.next();
            coords[2] = (float) tempSite.getX();
            coords[3] = (float) tempSite.getY();
            tempSite = (GeneralConnectorSite) i.next();
            coords[4] = (float) tempSite.getX();
            coords[5] = (float) tempSite.getY();
            currentPath.curveTo(
                coords[0],
                coords[1],
                coords[2],
                coords[3],
                coords[4],
                coords[5]);
        }

        return currentPath;
    }

    /**
     * Expects a List of Point2D with 1+3k entries: a start point, then (control, control, end)
     * triples.
     */
    public List fromFile(Object data) {
        List sites = new Vector();
        Point2D p1, p2, p3, p4;
        p1 = p2 = p3 = p4 = null;
        Iterator i = ((List) data).iterator();
        //set starting point
        p1 = (Point2D) i.next();
        sites.add(
            new GeneralConnectorSite(p1.getX(), p1.getY(), HEAD));

        while (i.hasNext()) {
            p2 = (Point2D) i.next();
            p3 = (Point2D) i.next();
            p4 = (Point2D) i.next();
            sites.add(
                new GeneralConnectorSite(p2.getX(), p2.getY(), CTRL_POINT));
            sites.add(
                new GeneralConnectorSite(p3.getX(), p3.getY(), CTRL_POINT));
            sites.add(
                new GeneralConnectorSite(p4.getX(), p4.getY(), SEG_END));
        }

        ((GeneralConnectorSite) sites.get(sites.size() - 1)).setID(TAIL);
        //make the last site a tail site
        return sites;
    }

    /**
     * Writes positions only, in the same 1+3k order fromFile reads. IDs are not stored, so
     * fromFile relabels the first site HEAD and the last TAIL.
     */
    public Object toFile(List sites) {
        Point2D p1, p2, p3, p4;
        p1 = p2 = p3 = p4 = null;
        List seq = new Vector();
        Iterator i = sites.iterator();
        Site s = (Site) i.next();
        seq.add(new Point2D.Double(s.getX(), s.getY()));

        while (i.hasNext()) {
            s = (Site) i.next();
            p1 = new Point2D.Double(s.getX(), s.getY());
            s = (Site) i.next();
            p2 = new Point2D.Double(s.getX(), s.getY());
            s = (Site) i.next();
            p3 = new Point2D.Double(s.getX(), s.getY());
            seq.add(p1);
            seq.add(p2);
            seq.add(p3);
        }

        return seq;
    }

    /**
     * Returns radians from the control point at size-2 toward the connection point. For example,
     * connection (10,0) with the control point at (0,0) gives 0. Needs at least two sites.
     */
    public double getHeadNormal(Point2D connection, List sites) {
        //the last site (assumed to be the head) is an endpoint with a
        //back-facing control point two positions back
        double dx = connection.getX() - ((GeneralConnectorSite) sites.get(sites.size() - 2)).getX();
        double dy = connection.getY() - ((GeneralConnectorSite) sites.get(sites.size() - 2)).getY();
        return Math.atan2(dy, dx);
    }

    /**
     * Uses the control point at index 1, so it needs at least two sites.
     */
    public double getTailNormal(Point2D connection, List sites) {
        //the first site (assumed to be the tail) is an endpoint with its
        //control point at the next position
        double dx = connection.getX() - ((GeneralConnectorSite) sites.get(1)).getX();
        double dy = connection.getY() - ((GeneralConnectorSite) sites.get(1)).getY();
        return Math.atan2(dy, dx);
    }

    /** Get the custom grab handle factory for this connector to use
     * for making the handles on the particular shape c.
     */
    public GrabHandleFactory getCustomGrabHandleFactory() {
       return _factory;
    }

    /** Set the grab handle factory for this connector.
     */
    public void setCustomGrabHandleFactory(GrabHandleFactory factory) {
        _factory = factory;
    }
}
