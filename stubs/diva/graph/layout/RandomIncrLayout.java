/* Stand-in for the diva graph library's RandomIncrLayout (diva is served by no registry):
   the incremental layout a view runs when a model is installed (structureChanged) and
   when a node gets drawn because of a model event (nodeAdded); it places nodes at random
   points of the viewport. */
package diva.graph.layout;

import diva.graph.model.Graph;
import diva.graph.model.GraphEvent;
import diva.graph.model.GraphListener;
import diva.graph.model.Node;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * An incremental layout that puts nodes at random places in the viewport.
 */
public class RandomIncrLayout implements GraphListener {
    /**
     * The target the nodes are placed on.
     */
    private LayoutTarget _target;

    /**
     * Create a layout on the given target.
     */
    public RandomIncrLayout(LayoutTarget target) {
        _target = target;
    }

    /**
     * Place the drawn node at a random point of the viewport.
     */
    protected void place(Node n) {
        Rectangle2D vp = _target.getViewport(n.getParent());
        LayoutUtilities.placeNoReroute(_target, n,
                vp.getX() + Math.random() * vp.getWidth(),
                vp.getY() + Math.random() * vp.getHeight());
    }

    /**
     * Place the added node (the event target).
     */
    public void nodeAdded(GraphEvent e) {
        place((Node) e.getTarget());
    }

    /**
     * Place every node of the graph (the event target).
     */
    public void structureChanged(GraphEvent e) {
        for (Iterator i = ((Graph) e.getTarget()).nodes(); i.hasNext(); ) {
            place((Node) i.next());
        }
    }

    /**
     * Nothing to do.
     */
    public void nodeRemoved(GraphEvent e) {
    }

    /**
     * Nothing to do.
     */
    public void edgeHeadChanged(GraphEvent e) {
    }

    /**
     * Nothing to do.
     */
    public void edgeTailChanged(GraphEvent e) {
    }

    /**
     * Nothing to do.
     */
    public void edgeRemoved(GraphEvent e) {
    }
}
