package sydavio.subgraph;

import diva.graph.model.Edge;
import diva.graph.model.Node;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * This class extends Path, and is used as a container
 * to represent a cycle: a closed walk that alternates
 * node and edge and repeats its first node at the end,
 * e.g. [a, e1, b, e2, a].
 *
 * @see sydavio.actions.FindCyclesAction
 * @see sydavio.io.CycleFileReader
 */
public class Cycle extends Path
{
    /**
     * Construct a default (empty) cycle.
     */
    public Cycle()
    {
        super();
    }

    /**
     * Construct a cycle with the given nodes and edges.
     */
    public Cycle(Collection elements)
    {
        super(elements);
    }

    /**
     * Check that this cycle is a closed walk of at least two nodes:
     * nodes at even and edges at odd positions, each edge running
     * from the node before it to the node after it, the last node
     * equal to the first, and no other node repeated. A one-node
     * self-loop [n, e, n] is not valid, because the cycle file
     * needs at least two node and edge pairs per cycle.
     *
     * @return true if this is a valid cycle
     */
    public boolean isValid()
    {
        // Nodes seen so far. The last node is never added, so its repeat of the first node is
        // allowed while any other repeat fails.
        Set nodes = new HashSet();
        Edge edge = null;

        // [n0, e0, n1, e1, n0] is the shortest valid cycle
        if(size() < 5 || size() % 2 == 0 || !get(0).equals(get(size() - 1)))
        {
            return false;
        }

        // Edges sit at odd positions. The size is odd and at least 5, so i + 1 never passes the
        // last index. For size 5, i is 1 and 3, and the last check reads index 4. The closing node
        // is checked only as the head of the final edge.
        for(int i = 1; i < size(); i += 2)
        {
            // the node before the edge must be new, the edge must join its neighbours
            if(!(get(i - 1) instanceof Node) || !(get(i) instanceof Edge) ||
                !nodes.add(get(i - 1)))
            {
                return false;
            }

            edge = (Edge)get(i);

            if(!get(i - 1).equals(edge.getTail()) || !get(i + 1).equals(edge.getHead()))
            {
                return false;
            }
        }

        return true;
    }
}
