package sydavio.subgraph;

import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.mapping.Sentence;

import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

/**
 * This class provides an implementation of 
 * a CycleFilter that retains the Cycles that satisfy a sentence.
 *
 * @see sydavio.subgraph.CycleFilter
 * @see sydavio.subgraph.RemoveCycleFilter
 *
 */
public final class RetainCycleFilter implements CycleFilter
{
    /**
     * The sentence
     */
    private final Sentence _sentence;
    
    /**
     * The matching count 
     */
    private final int _count;
    
    /**
     * Are we testing the set of nodes
     */
    private final boolean _node;
    
    /**
     * Constructor.
     *
     * @param sentence the sentence
     * @param count the count
     * @param isNode use nodes or edges flag
     * @exception NullPointerException if the sentence
     * was null
     * @exception IllegalArgumentException if the count
     * was less than one
     */
    public RetainCycleFilter(Sentence sentence,
        int count, boolean isNode)
    {
        // test the sentence
        if(sentence == null)
        {
            // throw exception
            throw new NullPointerException("sentence was null");
        }
        // matches is compared with _count only after it is incremented, so a count of zero could
        // never be reached and nothing would be retained.
        if(count < 1)
        {
            // throw exception
            throw new IllegalArgumentException
                ("count must be greater-than-or-equal-to one");
        }
        
        // store the sentence
        _sentence = sentence;
        
        // store the count
        _count = count;
        
        // store the isNode flag
        _node = isNode;
    }
        
    /**
     * Filter a set of cycles. The filter will return a new
     * set composed of those cycles that contain
     * a set of elements that matches the filter.
     *
     * @param cycles the set of Cycle objects
     * to filter
     * @return a filtered collection
     */
    public Set filter(Set cycles)
    {
        // create the new set that will be retained
        Set retain = new HashSet();
        
        ListIterator cycleElemIter = null;
                
        PropertyContainer next = null;
        // Reset for every cycle. A cycle is added at its _count-th match and its remaining
        // elements are skipped; cycles with fewer matches are left out.
        int matches = 0;
        
        // A new set is filled, so the caller's set is never changed and an empty input gives an
        // empty result. Only elements of the chosen kind count: nodes when _node is true, edges
        // otherwise. The last index is never tested, so for a cycle of size 4 only indices 0 to 2
        // are evaluated, and a cycle of size 0 or 1 is never kept.
        for(Iterator cycleIter = cycles.iterator(); cycleIter.hasNext();)
        {
            // get the next in the iterator
            Cycle cycle = (Cycle)cycleIter.next();
   
            // reset the matches to zero
            matches = 0;
            
            // get the list iterator
            cycleElemIter = cycle.listIterator();
   
            // test the elements, skipping the last one
            while(cycleElemIter.hasNext() && 
                cycleElemIter.nextIndex() != cycle.size() - 1)
            {
                // get the next in the iterator
                next = (PropertyContainer)cycleElemIter.next();

                // if we're testing the nodes and the 
                // next is a node or we're testing the 
                // edges and the next is the edge
                if (_node && next instanceof Node ||
                    !_node && next instanceof Edge)
                {
                    // test the sentence
                    if(_sentence.evaluate(next))
                    {
                        // increment the count
                        matches++;

                        // test the count
                        if(matches == _count)
                        {
                            // add the cycle to the retained set
                            retain.add(cycle);
                            
                            // break out of the loop
                            break;
                        }
                    }
                }
                // else continue
            }
        }
        
        // return the retain set
        return retain;
    }
    
    /**
     * Same layout as RemoveCycleFilter.toString, so only the leading name tells the two apart.
     */
    public String toString()
    {
        return "[RetainCycleFilter: " +
            "sentence=" + _sentence + ", " + 
            "count=" + _count + ", " +
            "node=" + _node + "]";
    }
}
