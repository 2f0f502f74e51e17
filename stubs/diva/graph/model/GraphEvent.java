/* Stand-in for the diva graph library's GraphEvent (diva is served by no registry):
   a change of a graph model; the project hard-codes 21 for "node removed". */
package diva.graph.model;

import java.util.EventObject;

/**
 * An event telling that a graph model changed.
 */
public class GraphEvent extends EventObject {
    /**
     * A node was added; the target is the node.
     */
    public static final int NODE_ADDED = 20;

    /**
     * A node was removed; the target is the node, the old value its former parent.
     */
    public static final int NODE_REMOVED = 21;

    /**
     * An edge's head changed; the target is the edge, the old value the former head.
     */
    public static final int EDGE_HEAD_CHANGED = 22;

    /**
     * An edge's tail changed; the target is the edge, the old value the former tail.
     */
    public static final int EDGE_TAIL_CHANGED = 23;

    /**
     * An edge was taken out of the graph; the target is the edge.
     */
    public static final int EDGE_REMOVED = 24;

    /**
     * The whole structure changed; the target is the root graph.
     */
    public static final int STRUCTURE_CHANGED = 25;

    /**
     * The event id.
     */
    private int _id;

    /**
     * The changed object.
     */
    private Object _target;

    /**
     * The value before the change.
     */
    private Object _oldValue;

    /**
     * Create an event with the given id, source (not null), target and old value.
     */
    public GraphEvent(int id, Object source, Object target, Object oldValue) {
        super(source);
        _id = id;
        _target = target;
        _oldValue = oldValue;
    }

    /**
     * Return the event id.
     */
    public int getID() {
        return _id;
    }

    /**
     * Return the changed object.
     */
    public Object getTarget() {
        return _target;
    }

    /**
     * Return the value before the change.
     */
    public Object getOldValue() {
        return _oldValue;
    }
}
