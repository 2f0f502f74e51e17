/* Stand-in for the diva graph library's Graph (diva is served by no registry):
   a set of nodes. */
package diva.graph.model;

import java.util.Iterator;

/**
 * A graph: a set of nodes joined by edges.
 */
public interface Graph {
    /**
     * Return an iterator over the nodes of this graph, each once, in a stable order.
     */
    public Iterator nodes();
}
