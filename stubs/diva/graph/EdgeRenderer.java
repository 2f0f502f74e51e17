/* Stand-in for the diva graph library's EdgeRenderer (diva is served by no registry):
   makes the connector of an edge between two sites; the view calls it for every edge whose
   two nodes are drawn. */
package diva.graph;

import diva.canvas.Site;
import diva.canvas.connector.Connector;
import diva.graph.model.Edge;

/**
 * Makes the connector that shows an edge.
 */
public interface EdgeRenderer {
    /**
     * Return a new connector for the edge from the tail site to the head site,
     * holding the edge as its user object.
     */
    public Connector render(Edge e, Site tail, Site head);
}
