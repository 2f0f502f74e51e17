/* Stand-in for the diva graph library's NodeRenderer (diva is served by no registry):
   makes the figure of a node; the view calls it for every node it draws. */
package diva.graph;

import diva.canvas.Figure;
import diva.graph.model.Node;

/**
 * Makes the figure that shows a node.
 */
public interface NodeRenderer {
    /**
     * Return a new figure for the node, holding the node as its user object.
     */
    public Figure render(Node n);
}
