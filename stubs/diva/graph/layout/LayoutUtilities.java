/* Stand-in for the diva graph library's LayoutUtilities (diva is served by no registry):
   placing node figures by their centre and rerouting drawn edges. */
package diva.graph.layout;

import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * Static helpers for layouts.
 */
public class LayoutUtilities {
    /**
     * Move the node's figure so the centre of its bounds is at (x, y); edges are not rerouted.
     */
    public static void placeNoReroute(LayoutTarget target, Node n, double x, double y) {
        Rectangle2D bounds = target.getBounds(n);
        if (bounds != null) {
            target.translate(n, x - bounds.getCenterX(), y - bounds.getCenterY());
        }
    }

    /**
     * Reroute every drawn edge of the graph once (edges with a tail are found through
     * their tail, the others through their head).
     */
    public static void routeVisibleEdges(Graph g, LayoutTarget target) {
        for (Iterator nodes = g.nodes(); nodes.hasNext(); ) {
            Node n = (Node) nodes.next();
            for (Iterator i = n.outEdges(); i.hasNext(); ) {
                target.route((Edge) i.next());
            }
            for (Iterator i = n.inEdges(); i.hasNext(); ) {
                Edge e = (Edge) i.next();
                if (e.getTail() == null) {
                    target.route(e);
                }
            }
        }
    }
}
