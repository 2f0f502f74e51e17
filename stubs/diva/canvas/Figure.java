/* Stand-in for the diva canvas library's Figure (diva is served by no registry):
   a visible, hit-testable element of a figure layer with a parent, an interactor and a user object. */
package diva.canvas;

import diva.canvas.interactor.Interactor;
import diva.util.UserObjectContainer;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A figure on the canvas.
 */
public interface Figure extends VisibleComponent, UserObjectContainer {
    /**
     * Return the bounds of this figure in layer coordinates.
     */
    public Rectangle2D getBounds();

    /**
     * Return the outline of this figure, used for hit-testing.
     */
    public Shape getShape();

    /**
     * Transform this figure with the given transform.
     */
    public void transform(AffineTransform at);

    /**
     * Move this figure by the given distance.
     */
    public void translate(double dx, double dy);

    /**
     * Return the interactor that mouse events on this figure go to, or null.
     */
    public Interactor getInteractor();

    /**
     * Set the interactor that mouse events on this figure go to.
     */
    public void setInteractor(Interactor interactor);

    /**
     * Set the parent of this figure; null detaches it.
     */
    public void setParent(CanvasComponent parent);
}
