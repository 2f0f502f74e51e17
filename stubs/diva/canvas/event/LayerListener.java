/* Stand-in for the diva canvas library's LayerListener (diva is served by no registry):
   a listener of mouse presses, drags and releases on a layer. */
package diva.canvas.event;

/**
 * A listener of mouse events on a layer.
 */
public interface LayerListener {
    /**
     * Handle a mouse drag.
     */
    public void mouseDragged(LayerEvent e);

    /**
     * Handle a mouse press.
     */
    public void mousePressed(LayerEvent e);

    /**
     * Handle a mouse release.
     */
    public void mouseReleased(LayerEvent e);
}
