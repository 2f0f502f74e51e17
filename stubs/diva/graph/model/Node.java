/* Stand-in for the diva graph library's Node (diva is served by no registry):
   a node of a directed graph, with its in and out edges and its parent graph. */
package diva.graph.model;

import diva.util.PropertyContainer;
import diva.util.SemanticObjectContainer;

import java.util.Iterator;

/**
 * A node of a graph. It holds properties and a semantic object.
 */
public interface Node extends PropertyContainer, SemanticObjectContainer {
    /**
     * Return an iterator over the edges whose head is this node.
     */
    public Iterator inEdges();

    /**
     * Return an iterator over the edges whose tail is this node.
     */
    public Iterator outEdges();

    /**
     * Return the graph this node was added to, or null.
     */
    public Graph getParent();
}
