/* Stand-in for the diva canvas library's TransformContext (diva is served by no registry):
   the pane transform from layer coordinates to the coordinates of the canvas component (zoom). */
package diva.canvas;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * The transform of a pane, from layer coordinates to component coordinates.
 */
public class TransformContext {
    private AffineTransform _transform = new AffineTransform();

    /**
     * Add the given transform, applied to layer coordinates before the current one.
     */
    public void concatenate(AffineTransform at) {
        _transform.concatenate(at);
    }

    /**
     * Return the inverse transform, from component coordinates to layer coordinates.
     */
    public AffineTransform getInverseTransform() {
        try {
            return _transform.createInverse();
        } catch (NoninvertibleTransformException e) {
            return new AffineTransform();
        }
    }

    /**
     * Return the mapping from layer coordinates to the component's coordinates.
     */
    public AffineTransform getScreenTransform() {
        return new AffineTransform(_transform);
    }

    /**
     * Return a copy of the current transform.
     */
    public AffineTransform getTransform() {
        return new AffineTransform(_transform);
    }
}
