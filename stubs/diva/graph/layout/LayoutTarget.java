/* Stand-in for the diva graph library's LayoutTarget (diva is served by no registry):
   what a layout needs from the thing that draws a graph. */
package diva.graph.layout;

import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;

import java.awt.geom.Rectangle2D;

/**
 * The drawing a layout places nodes in.
 */
public interface LayoutTarget {
    /**
     * Return the visible area for the graph, in canvas coordinates.
     */
    public Rectangle2D getViewport(Graph g);

    /**
     * Return the bounds of the node's figure, or null if it is not drawn.
     */
    public Rectangle2D getBounds(Node n);

    /**
     * Move the node's figure by (dx, dy), if it is drawn; edges are not rerouted.
     */
    public void translate(Node n, double dx, double dy);

    /**
     * Reroute the edge's figure, if it is drawn.
     */
    public void route(Edge e);
}
