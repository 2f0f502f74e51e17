/* Stand-in for the diva graph library's GraphException (diva is served by no registry):
   an unchecked error in a graph operation. */
package diva.graph.model;

/**
 * An error in a graph operation.
 */
public class GraphException extends RuntimeException {
    /**
     * Create an exception with the given message.
     */
    public GraphException(String message) {
        super(message);
    }
}
