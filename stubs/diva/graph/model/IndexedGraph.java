/* Stand-in for the diva graph library's IndexedGraph (diva is served by no registry):
   a graph whose nodes have an order. */
package diva.graph.model;

/**
 * A graph whose nodes keep an index order.
 */
public interface IndexedGraph extends Graph {
}
