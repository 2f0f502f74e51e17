/* Stand-in for the diva canvas library's CanvasComponent (diva is served by no registry):
   anything that sits in the canvas tree (figures, layers) and can reach the pane. */
package diva.canvas;

/**
 * A member of the canvas tree: a figure, a decorator, a grab handle or a layer.
 */
public interface CanvasComponent {
    /**
     * Return the parent component (the layer, decorator or manipulator holding this one), or null.
     */
    public CanvasComponent getParent();

    /**
     * Return the transform context of the pane this component is shown in, or null if it is in
     * no pane.
     */
    public TransformContext getTransformContext();

    /**
     * Ask for this component to be painted again. Harmless when it is in no pane.
     */
    public void repaint();
}
