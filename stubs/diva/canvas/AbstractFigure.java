/* Stand-in for the diva canvas library's AbstractFigure (diva is served by no registry):
   stores parent, interactor and user object; bounds from the shape, translate through transform. */
package diva.canvas;

import diva.canvas.interactor.Interactor;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Base class of figures. Subclasses give the shape, the painting and the transform.
 */
public abstract class AbstractFigure implements Figure {
    private CanvasComponent _parent = null;
    private Interactor _interactor = null;
    private Object _userObject = null;

    /**
     * Create a figure with no parent, interactor or user object.
     */
    public AbstractFigure() {
    }

    /**
     * Return the bounds of the shape.
     */
    public Rectangle2D getBounds() {
        return getShape().getBounds2D();
    }

    /**
     * Return the interactor.
     */
    public Interactor getInteractor() {
        return _interactor;
    }

    /**
     * Return the parent.
     */
    public CanvasComponent getParent() {
        return _parent;
    }

    /**
     * Return the transform context of the pane this figure is in, or null.
     */
    public TransformContext getTransformContext() {
        return _parent == null ? null : _parent.getTransformContext();
    }

    /**
     * Return the user object.
     */
    public Object getUserObject() {
        return _userObject;
    }

    /**
     * Ask the pane holding this figure, if any, to paint it again.
     */
    public void repaint() {
        if (_parent != null) {
            _parent.repaint();
        }
    }

    /**
     * Set the interactor.
     */
    public void setInteractor(Interactor interactor) {
        _interactor = interactor;
    }

    /**
     * Set the parent.
     */
    public void setParent(CanvasComponent parent) {
        _parent = parent;
    }

    /**
     * Set the user object.
     */
    public void setUserObject(Object o) {
        _userObject = o;
    }

    /**
     * Move this figure through transform(), then repaint.
     */
    public void translate(double dx, double dy) {
        repaint();
        transform(AffineTransform.getTranslateInstance(dx, dy));
        repaint();
    }
}
