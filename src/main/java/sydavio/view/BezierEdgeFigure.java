/*
 * Draws an edge as a chain of cubic Bezier segments stored as 3n+1 points, where the first point
 * is the tail, the last is the head, and each segment adds two control points and a destination.
 * createShape rebuilds the painted shape from that list and runs after the constructor,
 * setControlPoints and route change it. route places the end points at the sites, sets site and
 * end normals from the nearest control points, and redraws.
 */
package sydavio.view;

import diva.canvas.AbstractFigure;
import diva.canvas.CanvasUtilities;
import diva.canvas.Site;
import diva.canvas.TransformContext;

import sydavio.view.figures.LineShape;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An edge figure drawn as a sequence of cubic Bezier curves.
 */
public class BezierEdgeFigure extends AbstractEdgeFigure {

    /**
     * Layout is start, then control1, control2, destination for each segment; 7 points give two
     * segments.
     */
    private List _points = null;

    /**
     * Constructor of the class
     *
     * @param tail the tail site
     * @param head the head site
     */
    public BezierEdgeFigure (Site tail, Site head) {
        super(tail,head);
        _points = new ArrayList(4);
        _points.add (new Point2D.Double(tail.getX(),tail.getY()));
        // Inner control points start at (0,0) and stay there until setControlPoints replaces them,
        // because route moves only the first and last points.
        _points.add (new Point2D.Double(0,0));
        _points.add (new Point2D.Double(0,0));
        _points.add (new Point2D.Double(head.getX(),head.getY()));
        createShape();
    }

    private void createShape() {
        GeneralPath path = new GeneralPath();
        Point2D control1 = null, control2 = null, dest = null;
        LineShape lineShape = null;

        Iterator points = _points.iterator();
        Point2D src = (Point2D) points.next();
        path.moveTo((float) src.getX(), (float) src.getY());
        // Each pass takes three points, so the 3n+1 count is required or next() runs past the end.
        while (points.hasNext()) {
            control1 = (Point2D) points.next();
            control2 = (Point2D) points.next();
            dest = (Point2D) points.next();
            path.curveTo((float) control1.getX(), (float) control1.getY(),
                         (float) control2.getX(), (float) control2.getY(),
                         (float) dest.getX(), (float) dest.getY());
        }
        lineShape = new LineShape(path);
        getPaintedShape().shape = lineShape;
    }

    public List getControlPoints() {
        // A new list, so adding or removing entries does not alter the curve, though it holds the
        // same Point2D objects.
        return new ArrayList(_points);
    }

    public void route() {
        Point2D control1 = null, control2 = null;

        // Repainting before and after the change redraws both the old and the new area of the
        // edge.
        repaint();
        TransformContext tc = getTransformContext();

        Site head = getHeadSite();
        Site tail = getTailSite();
        Point2D headPoint = null, tailPoint = null;
        Point2D tailPt = null, headPt = null;
        Point2D bCenter = null;

        if (tc != null) {
          tailPoint = tail.getPoint(tc);
          headPoint = head.getPoint(tc);
        } else {
          tailPoint = tail.getPoint();
          headPoint = head.getPoint();
        }
        // A site on a figure is replaced by that figure's center, so the angles aim from node
        // centers.
        if (tail.getFigure() != null) {
            bCenter = CanvasUtilities.getCenterPoint(tail.getFigure());
            tailPoint = bCenter;
        }
        if (head.getFigure() != null) {
            bCenter = CanvasUtilities.getCenterPoint(head.getFigure());
            headPoint = bCenter;
        }
        control1 = (Point2D) _points.get(1);
        control2 = (Point2D) _points.get(_points.size() - 2);

        double dx = tailPoint.getX() - control1.getX();
        double dy = tailPoint.getY() - control1.getY();
        double dx2 = headPoint.getX() - control2.getX();
        double dy2 = headPoint.getY() - control2.getY();

        // With the tail at (0,0) and control1 at (10,0), dx is -10 and atan2 gives PI, so the
        // normal set below is 0, pointing from the tail toward control1.
        double angle = Math.atan2 (dy, dx);
        double angle2b = Math.atan2 (dy2, dx2);

        tail.setNormal(angle - Math.PI);
        head.setNormal(angle2b - Math.PI);

        // Points are read again after setNormal so the ends use the sites' positions for the new
        // normals.
        if (tc != null) {
          tailPt = tail.getPoint(tc);
          headPt = head.getPoint(tc);
        } else {
          tailPt = tail.getPoint();
          headPt = head.getPoint();
        }

        if(getTailEnd() != null) {
          dx = tailPt.getX() - control1.getX();
          dy = tailPt.getY() - control1.getY();
          angle = Math.atan2(dy, dx);
          getTailEnd().setNormal(angle + Math.PI);
          getTailEnd().setOrigin(tailPt.getX(), tailPt.getY());
          getTailEnd().getConnection(tailPt);
        }
        if(getHeadEnd() != null) {
          dx = headPt.getX() - control2.getX();
          dy = headPt.getY() - control2.getY();
          angle = Math.atan2(dy, dx);
          getHeadEnd().setNormal(angle + Math.PI);
          getHeadEnd().setOrigin(headPt.getX(), headPt.getY());
          getHeadEnd().getConnection(headPt);

        }
        // Only the end points change here; the inner control points keep their values.
        _points.set(0, tailPt);
        _points.set(_points.size() - 1, headPt);
         createShape();
         repaint();

    }

    /** Sets the control points; the count must be 3n + 1 with n at least 1
     * @param points a list of Point2D
     */
    public void setControlPoints(List points) {
        List myPoints = null;
        myPoints = new ArrayList(points);
        // Sizes 4, 7 and 10 pass; 5 fails the modulus test and 1 fails the minimum.
        if (myPoints.size() < 4 || (myPoints.size() % 3) != 1) {
            throw new IllegalArgumentException (
                "invalid number of control points: " + myPoints.size());
        }
        for (Iterator i = myPoints.iterator(); i.hasNext();) {
            if (!(i.next() instanceof Point2D)) {
                throw new IllegalArgumentException (
                        "all elements of List must be of type java.awt.geom.Point2D");
            }
        }
        // Stored only after both checks, so a rejected list leaves the current curve unchanged.
        _points = myPoints;
        createShape();
    }

    /** Translates the edge figure (not supported)
     * @param x a double
     * @param y a double
     */
    public void translate (double x, double y) {
        // Always throws; the ends follow their sites through route instead.
        throw new UnsupportedOperationException("BezierEdgeFigure.translate() not supported");
    }

}
