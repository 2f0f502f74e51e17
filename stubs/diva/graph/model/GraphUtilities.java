/* Stand-in for the diva graph library's GraphUtilities (diva is served by no registry):
   only the iterator over every edge of a graph. */
package diva.graph.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Utility functions on graphs.
 */
public class GraphUtilities {
    /**
     * An iterator over every edge of a graph once: the out edges of each node in turn.
     */
    public static class EdgeIterator implements Iterator {
        /**
         * The nodes not yet visited.
         */
        private Iterator _nodes;

        /**
         * The out edges of the current node.
         */
        private Iterator _edges = null;

        /**
         * Create an iterator over the edges of the graph.
         */
        public EdgeIterator(Graph g) {
            _nodes = g.nodes();
        }

        /**
         * Return whether another edge remains.
         */
        public boolean hasNext() {
            while (_edges == null || !_edges.hasNext()) {
                if (!_nodes.hasNext()) {
                    return false;
                }
                _edges = ((Node) _nodes.next()).outEdges();
            }
            return true;
        }

        /**
         * Return the next edge.
         */
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return _edges.next();
        }

        /**
         * Not supported.
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
