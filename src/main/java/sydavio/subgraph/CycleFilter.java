package sydavio.subgraph;

import java.util.Set;

/**
 * A filter over a set of cycles, built by FilterDialog.
 *
 * @see sydavio.subgraph.RetainCycleFilter
 * @see sydavio.subgraph.RemoveCycleFilter
 */
public interface CycleFilter
{
    /**
     * Filter a set of cycles; the given set is not changed.
     *
     * @param cycles the set of Cycle objects
     * to filter
     * @return a new set holding the cycles that pass the filter
     */
    public Set filter(Set cycles);
}
