package sydavio.interaction.BezierConnector;

import diva.canvas.Site;
import diva.canvas.event.LayerEvent;
import diva.canvas.manipulator.GrabHandle;

import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.interaction.GeneralConnector.GeneralConnectorGrabHandle;
import sydavio.interaction.GeneralConnector.GeneralConnectorInteractor;
import sydavio.interaction.GeneralConnector.GeneralConnectorManipulator;
import sydavio.interaction.GeneralConnector.GeneralConnectorSite;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A interactor for the Bezier Curve drag handles. It allows the endpoints
 * and control points to be dragged on the Bezier Curve connectors and
 * allows lock and unlock of vertices on the curve. In a standard graph
 * drawing toolkit the lock metaphore may be better realized with straight
 * segment polygons providing endpoints and vertices
 */
public
class BezierConnectorInteractor extends GeneralConnectorInteractor {
    protected GrabHandle _lastHandle = null;
    /**
     * Starts at construction time, so the first press is timed against when the interactor was
     * made.
     */
    protected long _lastTime = new Date().getTime();
    protected long _doubleClickDelay = 500; //500 msec

    /**
     * Creates sets tracking parameters for last handle pressed and
     * checks for double click vertex lock toggle
     */
    public void mousePressed(LayerEvent e) {
        long currentTime = new Date().getTime();
        GrabHandle thisHandle = (GrabHandle) e.getFigureSource();

        if (!(thisHandle instanceof GeneralConnectorGrabHandle)) {
            throw new UnsupportedOperationException(
                "BezierConnectorInteractor: can only lock "
                    + "BezierGrabHandles");
        }

        // A second press on the same handle within _doubleClickDelay milliseconds toggles its
        // lock.
        if ((currentTime - _lastTime < _doubleClickDelay)
            && thisHandle == _lastHandle) {
            ((BezierGrabHandle) thisHandle).flipLockState();
            // Zeroing the stored time means a third quick press is not taken as another double
            // click, which would toggle the lock straight back.
            currentTime = 0;
        }

        _lastHandle = thisHandle;
        _lastTime = currentTime;
        // Runs after the lock check, so a double click still starts normal drag handling.
        super.mousePressed(e);
    }

    /**
     * Cartesian handle movement
     */
    public void translate(LayerEvent e, double dx, double dy) {
        GrabHandle handle = (GrabHandle) e.getFigureSource();

        if (!(handle instanceof BezierGrabHandle))
            throw new UnsupportedOperationException(
                "BezierConnectorInteractor: can only translate "
                    + "BezierGrabHandles");

        // Sites are moved before reroute, so the connector is rebuilt from the updated positions.
        moveHandles((BezierGrabHandle) handle, dx, dy);

        ((GeneralConnector)
            ((GeneralConnectorManipulator) handle.getParent()).getChild())
                .reroute();
    }

    /**
     * Moves the grab handles on the Bezier curve and maintains
     * the curve shape. The trick is to translate the control
     * point(s) through the same rotation that defines the
     * tangent at the joining segment endpoint and scale by the
     * control points distance to that endpoint
     */
    protected void moveHandles(
        BezierGrabHandle handle,
        double dx,
        double dy) {
        List vertices =
            ((GeneralConnector)
                ((GeneralConnectorManipulator) handle.getParent()).getChild())
                    .getVertices();
        // After the loop, i is the index of the dragged handle's site. The handle must be among
        // the vertices' figures, or vertices.get(i) below fails.
        int i = 0;

        for (Iterator siterator = vertices.iterator();
            siterator.hasNext();
            i++) {
            if (handle == (GeneralConnectorGrabHandle) ((Site) siterator.next()).getFigure()) {
                break;
            }
        }

        GrabHandle neighbor = null;
        double refX = 0;
        double refY = 0;
        GeneralConnectorSite thisSite = (GeneralConnectorSite) vertices.get(i);
        BezierGrabHandle thisHandle =
            (BezierGrabHandle) thisSite.getFigure();
        GeneralConnectorSite prevSite = null;
        GeneralConnectorGrabHandle prevHandle = null;
        GeneralConnectorSite nextSite = null;
        GeneralConnectorGrabHandle nextHandle = null;

        if (i > 0) {
            prevSite = (GeneralConnectorSite) vertices.get(i - 1);
            prevHandle = (BezierGrabHandle) prevSite.getFigure();
        }

        if (i < vertices.size() - 1) {
            nextSite = (GeneralConnectorSite) vertices.get(i + 1);
            nextHandle = (BezierGrabHandle) nextSite.getFigure();
        }

        // Only interior sites are handled specially. The first and last sites fall through with no
        // neighbor and are simply translated.
        if (prevSite != null && nextSite != null) {
            // This is the control point just after an end point. If that end point is locked, the
            // control point on its other side (i-2) turns with it, which keeps the tangent through
            // the end point.
            if (prevSite.getID() == BezierShapeFactory.SEG_END) {
                //select control point of neighbor to move
                //scale by the control points distance to
                //endpoint (corresponding control point)
                //and translate through rotation of point
                //past endpoint (rotation point)
                refX = prevSite.getX();
                refY = prevSite.getY();

                if (((BezierGrabHandle) prevSite.getFigure()).getLockState()) {
                    neighbor =
                        (GrabHandle)
                            ((GeneralConnectorSite) vertices.get(i - 2))
                                .getFigure();
                }
            } else if (nextSite.getID() == BezierShapeFactory.SEG_END) {
                refX = nextSite.getX();
                refY = nextSite.getY();

                if (((BezierGrabHandle) nextSite.getFigure()).getLockState()) {
                    neighbor =
                        (GrabHandle)
                            ((GeneralConnectorSite) vertices.get(i + 2))
                                .getFigure();
                }
            } else if (thisSite.getID() == BezierShapeFactory.SEG_END) {
                //when an end point isn't locked simply move handle.
                //There will be a gap in the curve in this case
                handle.translate(dx, dy);

                if (handle.getLockState()) {
                    //move control points by the same offset as
                    //the end point they control
                    prevHandle.translate(dx, dy);
                    nextHandle.translate(dx, dy);
                }

                // Returning here means the rotation code below runs only for control points and
                // for the first and last sites.
                return;
            }
        }

        double currentX =
            handle.getSite().getX();
        double currentY =
            handle.getSite().getY();

        if (neighbor != null) {
            //original vector through endpoint to control point
            double a0 = currentX - refX;
            double b0 = currentY - refY;
            // atan2 is given (x, y), so these angles run opposite to the usual direction. The
            // added PI cancels in the difference. For example, old (1,0) gives 3PI/2 and new (0,1)
            // gives PI, so dTheta is PI/2. That is the standard quarter turn from the old vector
            // to the new one.
            double theta0 = Math.atan2(a0, b0) + Math.PI;
            double r0 = Math.sqrt((a0 * a0) + (b0 * b0));

            //final vector through endpoint to rotate control point
            double a1 = ((currentX + dx) - refX);
            double b1 = ((currentY + dy) - refY);
            double theta1 = Math.atan2(a1, b1) + Math.PI;
            double r1 = Math.sqrt((a1 * a1) + (b1 * b1));

            //the delta angle to rotate the control point
            double dTheta = (theta0 - theta1);
            //the change in distance through the rotation
            double dR = r1 - r0;
            //this preserves the tangent and scales relative to the endpoint
            AffineTransform at = new AffineTransform();
            // Rotating about the end point keeps the neighbor on the line through the end point
            // and the moved control point.
            at.setToRotation(dTheta, refX, refY);
            //store the original location
            Point2D p1 =
                new Point2D.Double(
                    neighbor.getSite().getX(),
                    neighbor.getSite().getY());
            //rotate for tangent preservation
            Point2D p2 = at.transform(p1, null);

            double dx1 = 0;
            double dy1 = 0;

            // Only a locked dragged point also passes its change in distance to the neighbor. For
            // example, dragging from 10 to 15 units away moves the neighbor 5 units further out
            // along its rotated direction.
            if ((handle).getLockState()) {
                dx1 = (p2.getX() - refX);
                dy1 = (p2.getY() - refY);
                double r2 = Math.sqrt((dx1 * dx1) + (dy1 * dy1));

                //avoid division by zero
                if (r2 == 0)
                    r2 = 1 / 10000000000.0;
                //norm the rotated coordinates in their temp space
                dx1 = (dx1 / r2);
                dy1 = (dy1 / r2);
                //now scale the results by delta change distance
                //(that is to say the radius change of the endpoint
                //to the next handle)
                //scale the normed x coordinate in its tangent space
                dx1 *= dR;
                //scale the normed y coordinate in its tangent space
                dy1 *= dR;
            }

            neighbor.translate(
                p2.getX() - p1.getX() + dx1,
                p2.getY() - p1.getY() + dy1);
        }

        handle.translate(dx, dy);
    }
}
