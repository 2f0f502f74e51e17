/* Stand-in for the diva graph library's BasicEdge (diva is served by no registry):
   an edge with properties and a semantic object whose setTail/setHead keep the nodes'
   in/out edge lists. Edges are directed unless told otherwise. */
package diva.graph.model;

import diva.util.BasicPropertyContainer;

/**
 * A basic edge of a directed graph.
 */
public class BasicEdge extends BasicPropertyContainer implements Edge {
    /**
     * The semantic object.
     */
    private Object _semanticObject;

    /**
     * The tail node, or null.
     */
    private Node _tail = null;

    /**
     * The head node, or null.
     */
    private Node _head = null;

    /**
     * Whether the edge is directed; true by default.
     */
    private boolean _directed = true;

    /**
     * Create an unconnected edge with the given semantic object.
     */
    public BasicEdge(Object semanticObject) {
        _semanticObject = semanticObject;
    }

    /**
     * Create an edge with the given semantic object from tail to head (either may be null).
     */
    public BasicEdge(Object semanticObject, Node tail, Node head) {
        _semanticObject = semanticObject;
        setTail(tail);
        setHead(head);
    }

    /**
     * Return the semantic object.
     */
    public Object getSemanticObject() {
        return _semanticObject;
    }

    /**
     * Return the tail node, or null.
     */
    public Node getTail() {
        return _tail;
    }

    /**
     * Return the head node, or null.
     */
    public Node getHead() {
        return _head;
    }

    /**
     * Set the tail: the edge leaves the old tail's out edges and joins the new one's.
     */
    public void setTail(Node n) {
        if (_tail instanceof BasicNode) {
            ((BasicNode) _tail).changeEdge(this, true, false);
        }
        _tail = n;
        if (n instanceof BasicNode) {
            ((BasicNode) n).changeEdge(this, true, true);
        }
    }

    /**
     * Set the head: the edge leaves the old head's in edges and joins the new one's.
     */
    public void setHead(Node n) {
        if (_head instanceof BasicNode) {
            ((BasicNode) _head).changeEdge(this, false, false);
        }
        _head = n;
        if (n instanceof BasicNode) {
            ((BasicNode) n).changeEdge(this, false, true);
        }
    }

    /**
     * Return whether the edge is directed.
     */
    public boolean isDirected() {
        return _directed;
    }

    /**
     * Set whether the edge is directed.
     */
    public void setDirected(boolean directed) {
        _directed = directed;
    }
}
