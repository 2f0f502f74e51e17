/* Stand-in for the diva canvas library's VisibleComponent (diva is served by no registry):
   a canvas component that paints itself. */
package diva.canvas;

import java.awt.Graphics2D;

/**
 * A canvas component that can paint itself.
 */
public interface VisibleComponent extends CanvasComponent {
    /**
     * Paint this component. The graphics already carry the pane transform, so the component
     * draws in layer coordinates.
     */
    public void paint(Graphics2D g);
}
