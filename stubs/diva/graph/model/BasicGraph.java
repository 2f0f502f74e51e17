/* Stand-in for the diva graph library's BasicGraph (diva is served by no registry):
   a graph with properties and a semantic object that keeps its nodes in insertion order. */
package diva.graph.model;

import diva.util.BasicPropertyContainer;
import diva.util.SemanticObjectContainer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A basic graph whose nodes are indexed in the order they were added.
 */
public class BasicGraph extends BasicPropertyContainer
        implements IndexedGraph, SemanticObjectContainer {
    /**
     * The semantic object.
     */
    private Object _semanticObject;

    /**
     * The nodes, in insertion order.
     */
    private ArrayList _nodes = new ArrayList();

    /**
     * Create an empty graph with the given semantic object.
     */
    public BasicGraph(Object semanticObject) {
        _semanticObject = semanticObject;
    }

    /**
     * Return the semantic object.
     */
    public Object getSemanticObject() {
        return _semanticObject;
    }

    /**
     * Add the node at the end and make this graph its parent.
     */
    public synchronized void add(Node n) {
        _nodes.add(n);
        if (n instanceof BasicNode) {
            ((BasicNode) n).setParent(this);
        }
    }

    /**
     * Remove the node and clear its parent.
     */
    public synchronized void delete(Node n) {
        _nodes.remove(n);
        if (n instanceof BasicNode && n.getParent() == this) {
            ((BasicNode) n).setParent(null);
        }
    }

    /**
     * Return whether the node is in this graph.
     */
    public synchronized boolean contains(Node n) {
        return _nodes.contains(n);
    }

    /**
     * Return the node at the given index of insertion order.
     */
    public synchronized Node getNode(int i) {
        return (Node) _nodes.get(i);
    }

    /**
     * Return the number of nodes.
     */
    public synchronized int getNodeCount() {
        return _nodes.size();
    }

    /**
     * Return an iterator over a copy of the nodes, in insertion order.
     */
    public synchronized Iterator nodes() {
        return new ArrayList(_nodes).iterator();
    }
}
