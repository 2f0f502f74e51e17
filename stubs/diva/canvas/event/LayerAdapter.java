/* Stand-in for the diva canvas library's LayerAdapter (diva is served by no registry):
   a layer listener that does nothing. */
package diva.canvas.event;

/**
 * A layer listener whose methods do nothing.
 */
public class LayerAdapter implements LayerListener {
    /**
     * Handle a mouse drag.
     */
    public void mouseDragged(LayerEvent e) {
    }

    /**
     * Handle a mouse press.
     */
    public void mousePressed(LayerEvent e) {
    }

    /**
     * Handle a mouse release.
     */
    public void mouseReleased(LayerEvent e) {
    }
}
