package sydavio.interaction.BezierConnector;

import sydavio.interaction.GeneralConnector.GeneralConnectorGrabHandle;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;

/**
 * A grab handle representing drag and context menu enabled Bezier
 * end points and control points.
 */
public class BezierGrabHandle extends GeneralConnectorGrabHandle {
    /**
     * Toggled by a double click in BezierConnectorInteractor. It decides whether neighboring
     * points move along with this one.
     */
    protected boolean _lockState = false;
    protected Paint _defaultHandlePaint = null;

    /**
     * Initialize the shape of this handle using the size. Segment end
     * points are drawn as circles of the appropriate size, centered at
     * the handle location and initially locked; other handles use the
     * default shape.
     */
    protected void initShape() {
        // _site, _x, _y and _size must already be set when this runs.
        if (BezierShapeFactory.SEG_END == _site.getID()) {
            _shape.setShape(
                new Ellipse2D.Double(
                    _x - (_size / 2),
                    _y - (_size / 2),
                    _size,
                    _size));
            _shape.setStrokePaint(Color.black);
            // Called after the circle is installed, so the gray locked fill lands on the new
            // shape. Segment ends start locked.
            setLockState(true);
        } else {
            super.initShape();
        }

        // For control points this is the unlocked fill, restored by setLockState(false). It is
        // captured before any lock is applied to them.
        _defaultHandlePaint = _shape.getFillPaint();
    }

    /**
     * provides query of the lock state of this handle
     */
    public boolean getLockState() {
        return _lockState;
    }

    /**
     * toggles the lock state
     */
    public void flipLockState() {
        setLockState(!_lockState);
    }

    /**
     * sets the lock state
     */
    public void setLockState(boolean state) {
        _lockState = state;

        // Fill encodes the state. End points are gray when locked and orange when not. Control
        // points are orange when locked and default when not. HEAD and TAIL sites keep the flag
        // but change no color.
        if (BezierShapeFactory.SEG_END == _site.getID()) {
            if (_lockState)
                _shape.setFillPaint(Color.gray);
            else
                _shape.setFillPaint(Color.orange);
        } else if (BezierShapeFactory.CTRL_POINT == _site.getID()) {
            if (_lockState)
                _shape.setFillPaint(Color.orange);
            else
                _shape.setFillPaint(_defaultHandlePaint);
        }

        repaint();
    }
}
