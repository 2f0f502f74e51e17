/* Stand-in for the diva graph library's GraphModel (diva is served by no registry):
   the graph shown by a view. Every structural change goes through its GraphImpl and is
   announced to the listeners. */
package diva.graph.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A graph model: a root graph, the implementation that builds and changes it,
 * and the listeners told of every change.
 */
public class GraphModel {
    /**
     * The implementation all creation and changes go through.
     */
    private GraphImpl _impl;

    /**
     * The root graph.
     */
    private Graph _root;

    /**
     * The listeners.
     */
    private ArrayList _listeners = new ArrayList();

    /**
     * Create a model with an empty BasicGraph.
     */
    public GraphModel() {
        this(new BasicGraphImpl());
    }

    /**
     * Create a model whose objects come from the given implementation.
     */
    public GraphModel(GraphImpl impl) {
        _impl = impl;
        _root = impl.createGraph(null);
    }

    /**
     * Add a listener.
     */
    public synchronized void addGraphListener(GraphListener l) {
        _listeners.add(l);
    }

    /**
     * Remove a listener.
     */
    public synchronized void removeGraphListener(GraphListener l) {
        _listeners.remove(l);
    }

    /**
     * Return the root graph.
     */
    public Graph getGraph() {
        return _root;
    }

    /**
     * Create a node; it is not added to the graph.
     */
    public Node createNode(Object semanticObject) {
        return _impl.createNode(semanticObject);
    }

    /**
     * Create an edge; it is not connected.
     */
    public Edge createEdge(Object semanticObject) {
        return _impl.createEdge(semanticObject);
    }

    /**
     * Add the node to the root graph.
     */
    public void addNode(Node n) {
        _impl.addNode(n, _root);
        dispatch(new GraphEvent(GraphEvent.NODE_ADDED, this, n, null));
    }

    /**
     * Detach every edge of the node, then remove it from its parent.
     */
    public void removeNode(Node n) {
        ArrayList edges = new ArrayList();
        for (Iterator i = n.outEdges(); i.hasNext(); ) {
            edges.add(i.next());
        }
        for (Iterator i = n.inEdges(); i.hasNext(); ) {
            Object e = i.next();
            if (!edges.contains(e)) {
                edges.add(e);
            }
        }
        for (Iterator i = edges.iterator(); i.hasNext(); ) {
            disconnectEdge((Edge) i.next());
        }
        Graph parent = n.getParent();
        _impl.removeNode(n);
        dispatch(new GraphEvent(GraphEvent.NODE_REMOVED, this, n, parent));
    }

    /**
     * Connect the edge from tail to head (either may be null).
     */
    public void connectEdge(Edge e, Node tail, Node head) {
        Node oldTail = e.getTail();
        Node oldHead = e.getHead();
        _impl.setEdgeTail(e, tail);
        _impl.setEdgeHead(e, head);
        dispatch(new GraphEvent(GraphEvent.EDGE_TAIL_CHANGED, this, e, oldTail));
        dispatch(new GraphEvent(GraphEvent.EDGE_HEAD_CHANGED, this, e, oldHead));
    }

    /**
     * Take the edge out of the graph: both ends become null.
     */
    public void disconnectEdge(Edge e) {
        Node oldTail = e.getTail();
        e.setTail(null);
        e.setHead(null);
        dispatch(new GraphEvent(GraphEvent.EDGE_REMOVED, this, e, oldTail));
    }

    /**
     * Set the head of the edge (null detaches it).
     */
    public void setEdgeHead(Edge e, Node head) {
        Node old = e.getHead();
        _impl.setEdgeHead(e, head);
        dispatch(new GraphEvent(GraphEvent.EDGE_HEAD_CHANGED, this, e, old));
    }

    /**
     * Set the tail of the edge (null detaches it).
     */
    public void setEdgeTail(Edge e, Node tail) {
        Node old = e.getTail();
        _impl.setEdgeTail(e, tail);
        dispatch(new GraphEvent(GraphEvent.EDGE_TAIL_CHANGED, this, e, old));
    }

    /**
     * Send the event to every listener.
     */
    protected void dispatch(GraphEvent e) {
        Object[] listeners;
        synchronized (this) {
            if (_listeners.isEmpty()) {
                return;
            }
            listeners = _listeners.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            GraphListener l = (GraphListener) listeners[i];
            switch (e.getID()) {
            case GraphEvent.NODE_ADDED:
                l.nodeAdded(e);
                break;
            case GraphEvent.NODE_REMOVED:
                l.nodeRemoved(e);
                break;
            case GraphEvent.EDGE_HEAD_CHANGED:
                l.edgeHeadChanged(e);
                break;
            case GraphEvent.EDGE_TAIL_CHANGED:
                l.edgeTailChanged(e);
                break;
            case GraphEvent.EDGE_REMOVED:
                l.edgeRemoved(e);
                break;
            default:
                l.structureChanged(e);
            }
        }
    }
}
