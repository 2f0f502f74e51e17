/*
 * Builds every subset of a given set eagerly in the constructor, then acts as a plain mutable Set
 * of those subsets. Each integer from 0 to 2^n - 1 is read as a bit mask over the elements, and
 * each mask becomes a TreeSet. All the subsets are collected in a HashSet, so equal subsets are
 * stored once. Every Set method, including equals, hashCode and toString, delegates to that
 * HashSet.
 */
package sydavio.jsomap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PowerSet implements Set {

    private Set _powerSet = null;
    
    public PowerSet( Set set ) {
        
        // preconditions
        if ( set == null ) throw new NullPointerException("set was null");
        
        _powerSet = new HashSet();
        List elements = new ArrayList( set );
        // An input of 3 elements gives 8 masks, one per subset.
        int nCombos = (int) Math.pow( 2, elements.size() );
        
        for( int i = 0; i < nCombos; i++ ) {
            // The binary string has no leading zeros, so character j counts from the highest bit,
            // and index len-1-j maps bit b to element b. For example, i=6 gives "110": j=0 picks
            // element 2 and j=1 picks element 1.
            String s = Integer.toBinaryString( i );
            // A TreeSet requires the elements to be mutually Comparable. Otherwise adding a second
            // element throws ClassCastException.
            Set onSet = new TreeSet();
            int len = s.length();
            for( int j = 0; j < len; j++ ) {
                if( s.charAt( j ) == '1' ) {
                    onSet.add( elements.get( len - 1 - j ) );
                }
            }
            // Mask 0 adds the empty set.
            _powerSet.add( onSet );
        }
    }
    
    /**
     * Changes made after construction alter the stored subsets directly, so the contents need not
     * remain a power set.
     */
    public boolean add(Object o) {
        return _powerSet.add( o );
    }

    public boolean addAll(Collection c) {
        return _powerSet.addAll( c );
    }

    public void clear() {
        _powerSet.clear();
    }

    public boolean contains(Object o) {
        return _powerSet.contains( o );
    }

    public boolean containsAll(Collection c) {
        return _powerSet.containsAll( c );
    }

    public boolean equals(Object o) {
        // The comparison is by content, so this equals any Set holding the same subsets.
        return _powerSet.equals( o );
    }
    
    public int hashCode() {
        return _powerSet.hashCode();
    }

    public boolean isEmpty() {
        return _powerSet.isEmpty();
    }

    public Iterator iterator() {
        return _powerSet.iterator();
    }

    public boolean remove(Object o) {
        return _powerSet.remove( o );
    }

    public boolean removeAll(Collection c) {
        return _powerSet.removeAll( c );
    }

    public boolean retainAll(Collection c) {
        return _powerSet.retainAll( c );
    }

    public int size() {
        return _powerSet.size();
    }

    public Object[] toArray() {
        return _powerSet.toArray();
    }

    public Object[] toArray(Object[] o) {
        return _powerSet.toArray( o );
    }
    
    public String toString() {
        return _powerSet.toString();
    }
}
