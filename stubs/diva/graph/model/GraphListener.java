/* Stand-in for the diva graph library's GraphListener (diva is served by no registry):
   the changes of a graph model a view or incremental layout follows. */
package diva.graph.model;

/**
 * A listener to the changes of a graph model.
 */
public interface GraphListener {
    /**
     * A node was added.
     */
    public void nodeAdded(GraphEvent e);

    /**
     * A node was removed.
     */
    public void nodeRemoved(GraphEvent e);

    /**
     * An edge's head changed.
     */
    public void edgeHeadChanged(GraphEvent e);

    /**
     * An edge's tail changed.
     */
    public void edgeTailChanged(GraphEvent e);

    /**
     * An edge was taken out of the graph (both its ends are now null).
     */
    public void edgeRemoved(GraphEvent e);

    /**
     * The whole structure changed; the target is the root graph.
     */
    public void structureChanged(GraphEvent e);
}
