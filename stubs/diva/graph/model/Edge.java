/* Stand-in for the diva graph library's Edge (diva is served by no registry):
   an edge of a directed graph from its tail node to its head node. */
package diva.graph.model;

import diva.util.PropertyContainer;
import diva.util.SemanticObjectContainer;

/**
 * An edge from a tail node to a head node. It holds properties and a semantic object.
 */
public interface Edge extends PropertyContainer, SemanticObjectContainer {
    /**
     * Return the tail node, or null.
     */
    public Node getTail();

    /**
     * Return the head node, or null.
     */
    public Node getHead();

    /**
     * Set the tail node (null detaches the tail), updating the nodes' edge lists.
     */
    public void setTail(Node n);

    /**
     * Set the head node (null detaches the head), updating the nodes' edge lists.
     */
    public void setHead(Node n);

    /**
     * Return whether the edge is drawn as directed.
     */
    public boolean isDirected();

    /**
     * Set whether the edge is drawn as directed.
     */
    public void setDirected(boolean directed);
}
