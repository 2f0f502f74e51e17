/* Stand-in for the diva graph library's BasicNode (diva is served by no registry):
   a node with properties, a semantic object, a parent graph and in/out edge lists that
   BasicEdge.setTail/setHead keep up to date. */
package diva.graph.model;

import diva.util.BasicPropertyContainer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A basic node of a directed graph.
 */
public class BasicNode extends BasicPropertyContainer implements Node {
    /**
     * The semantic object.
     */
    private Object _semanticObject;

    /**
     * The graph this node was added to, or null.
     */
    private Graph _parent = null;

    /**
     * Edges whose head is this node.
     */
    private ArrayList _inEdges = new ArrayList();

    /**
     * Edges whose tail is this node.
     */
    private ArrayList _outEdges = new ArrayList();

    /**
     * Create a node with the given semantic object (may be null).
     */
    public BasicNode(Object semanticObject) {
        _semanticObject = semanticObject;
    }

    /**
     * Return the semantic object.
     */
    public Object getSemanticObject() {
        return _semanticObject;
    }

    /**
     * Return the graph this node was added to, or null.
     */
    public Graph getParent() {
        return _parent;
    }

    /**
     * Set the parent graph (BasicGraph does this on add and delete).
     */
    void setParent(Graph parent) {
        _parent = parent;
    }

    /**
     * Return an iterator over a copy of the edges whose head is this node.
     */
    public synchronized Iterator inEdges() {
        return new ArrayList(_inEdges).iterator();
    }

    /**
     * Return an iterator over a copy of the edges whose tail is this node.
     */
    public synchronized Iterator outEdges() {
        return new ArrayList(_outEdges).iterator();
    }

    /**
     * Add or remove an edge in the in list (or the out list when out is true).
     */
    synchronized void changeEdge(Edge e, boolean out, boolean add) {
        ArrayList list = out ? _outEdges : _inEdges;
        if (add) {
            list.add(e);
        } else {
            list.remove(e);
        }
    }
}
