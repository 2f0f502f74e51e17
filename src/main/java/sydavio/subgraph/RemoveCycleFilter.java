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
 * a CycleFilter that removes the Cycles that satisfy a sentence.
 *
 * @see sydavio.subgraph.CycleFilter
 * @see sydavio.subgraph.RetainCycleFilter
 *
 */
public final class RemoveCycleFilter implements CycleFilter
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
    public RemoveCycleFilter(Sentence sentence,
        int count, boolean isNode)
    {
        // test the sentence
        if(sentence == null)
        {
            // throw exception
            throw new NullPointerException("sentence was null");
        }
        // matches is compared with _count only after it is incremented, so a count of zero could
        // never be reached.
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
     * set composed of those cycles that do not contain
     * a set of elements that matches the filter.
     *
     * @param cycles the set of Cycle objects
     * to filter
     * @return a filtered collection
     */
    public Set filter(Set cycles)
    {
        // create the new set that will be retained
        Set retain = new HashSet(cycles);
        
        Iterator cycleIter = null;
        ListIterator cycleElemIter = null;
                
        PropertyContainer next = null;
        // Reset for every cycle; matches never carry over from one cycle to the next.
        int matches = 0;
        
        // The iterator runs over the copy, so removing through it never changes the caller's set
        // and avoids a ConcurrentModificationException. A null cycles set makes the HashSet
        // constructor throw NullPointerException.
        cycleIter = retain.iterator();
        
        // Only elements of the chosen kind count: nodes when _node is true, edges otherwise. The
        // last index is never tested, so for a cycle of size 4 only indices 0 to 2 are evaluated,
        // and a cycle of size 0 or 1 is never removed. With a count of 2 the cycle is dropped at
        // its second match and the scan of that cycle stops there.
        while(cycleIter.hasNext())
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
                            // remove the cycle from the retained set
                            cycleIter.remove();
                            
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
     * Lists the settings, e.g. "[RemoveCycleFilter: sentence=..., count=2, node=true]".
     */
    public String toString()
    {
        return "[RemoveCycleFilter: " +
            "sentence=" + _sentence + ", " + 
            "count=" + _count + ", " +
            "node=" + _node + "]";
    }
}
