package sydavio.subgraph;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A walk represents a list of edges from one node, to
 * another node. The start node, and/or end node may not
 * exist. Also, because of the nature of how BasicEdges
 * have their direction specified, the edges may or may
 * not flow in the same direction, but they will be
 * connected.
 */
public class Walk extends ArrayList {
    /**
     * Construct a default (empty) walk.
     */
    public Walk() {
        super();
    }

    /**
     * Construct a walk with the given edges.
     */
    public Walk(Collection edges) {
        // Edges are copied in the collection's iteration order, and nothing checks that
        // consecutive edges connect.
        super(edges);
    }

    /**
     * Intended to check that this walk has edges that are all connected;
     * currently always returns true.
     */
    public boolean isValid() {
        // Even an empty walk or a walk of unrelated edges reports true.
        return true;
    }
}
