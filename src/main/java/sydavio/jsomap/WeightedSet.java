package sydavio.jsomap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A set of non-null objects, each with a double weight; an object is a member exactly while its
 * weight is nonzero, and get() returns 0 for non-members.
 */
public class WeightedSet extends AbstractSet {
	private Map _map = null;
	/**
	 * True from iterator() until an iterator's hasNext() returns false; while set, set(obj, 0)
	 * only zeroes the weight so the key set is not changed under a live iterator.
	 */
	private boolean _iterating = false;

	public WeightedSet() {
		_map = new HashMap();
	}
	
	public WeightedSet( Collection collection ) {

		this();
		if ( collection == null )
			throw new NullPointerException("collection was null");
		addAll( collection );
	}
	
	/**Adds obj to the WeightedSet with default weight of 1.0
	 * Returns true if the WeightedSet did not already contain obj
	 */
	public boolean add( Object obj ) {
		if ( obj == null )
			throw new NullPointerException("obj was null");
		
		// An existing member keeps its weight; add never resets it to 1.0.
		if ( ! contains( obj ) ) {
			set( obj, 1.0 );
			return true;
		}
		else
			return false;
	}
	
	/**@param collection is a rather generic collection 
	 * if collection is an instance of WeightedSet then it will
	 * store the weights from that set
	 */
	public boolean addAll(Collection collection) {

		if ( collection == null )
			throw new NullPointerException("collection was null");
		
		// Weights are copied through set(), so a weight already held here is overwritten, and this
		// branch reports true even when nothing changed.
		if ( collection instanceof WeightedSet ) {

			WeightedSet ws = (WeightedSet)collection;
			for ( Iterator i = ws.iterator(); i.hasNext(); ) {

				Object next = i.next();
				set( next, ws.get( next ) );
			}
			return true;	
		}		
		else
			return super.addAll( collection );
	}
	
	/**Removes all WeightedSet entries with 0 weight
	 */
	private void cleanup() {
		// Runs at the end of an iteration to drop the entries that set() zeroed while iterating,
		// restoring the nonzero-weight rule.
		for ( Iterator i = _map.keySet().iterator(); i.hasNext(); )
			if ( get( i.next() ) == 0.0 )
				i.remove();
	}
	
	public void clear() {
		_map.clear();
	}
	
	public boolean contains( Object obj ) {
		return _map.containsKey( obj );
	}
	
	public boolean equals( Object obj ) {
		
		if ( obj == this )
			return true;
		
		if ( ! ( obj instanceof WeightedSet ) )
			return false;
		
		WeightedSet ws = (WeightedSet)obj;
		if ( size() != ws.size() )
			return false;
		
		// Walks ws's keys directly: ws.iterator() would leave ws iterating when a difference ends
		// the walk early.
		for ( Iterator i = ws._map.keySet().iterator(); i.hasNext(); ) {
			Object next = i.next();
			if ( ! contains( next ) )
				return false;
			// Weights are compared with !=, so equal sets need identical weights, not merely close
			// ones.
			if ( get( next ) != ws.get( next ) )
				return false;
		}
		return true;
	}
	
	public double get( Object obj ) {
		
		if ( obj == null )
			throw new NullPointerException("obj was null");

		Weight weight = (Weight)_map.get(obj);
		return (weight == null) ? 0 : weight.weight;
	}
	
	public int hashCode() {
		int h = 17;
		// Sum over entries of key hash XOR folded weight bits, so the result does not depend on
		// HashMap iteration order.
		for ( Iterator i = _map.keySet().iterator(); i.hasNext(); ) {
			Object obj = i.next();
			long bits = Double.doubleToLongBits(get(obj));
			h += ( obj.hashCode() ^ (int)( bits ^ ( bits >>> 32 ) ) );
		}
		return h;
	}

	public Iterator iterator() {
		_iterating = true;
		return new Iterator() {

			private Iterator _iterator = _map.keySet().iterator();
			
			public boolean hasNext() {
				boolean hasNext = _iterator.hasNext();
				// Cleanup only happens when an iteration runs to exhaustion; an iterator abandoned
				// early leaves _iterating true and zeroed entries in the map.
				if ( ! hasNext ) {
					cleanup();					
					_iterating = false;
				}
				return hasNext;
			}

			public Object next() {
				return _iterator.next();
			}

			public void remove() {
				_iterator.remove();
			}
			
		};
	}
	
	public boolean remove( Object obj ) {
		return ( _map.remove( obj ) != null );
	}

	public void set( Object obj, double w ) {

		if ( obj == null )
			throw new NullPointerException("obj was null");

		Weight weight = (Weight)_map.get(obj);
		if ( weight == null ) {
			// A zero weight for a non-member stores nothing, so set(obj, 0) never creates an
			// entry.
			if ( w != 0 )
				_map.put( obj, new Weight( w ) );
		}
		else {
			if ( w != 0 )
				weight.weight = w;
			else {
				// while iterating, zero weights are only marked and removed later by cleanup()
				if ( _iterating )
					weight.weight = 0;
				else
					_map.remove(obj);
			}
		}
	}
	
	public int size() {
		return _map.size();
	}

	/**
	 * Returns the members only, without weights.
	 */
	public Object[] toArray() {
		return _map.keySet().toArray();
	}

	public Object[] toArray(Object[] a) {
		return _map.keySet().toArray( a );
	}

	public String toString() {
		return _map.toString();
	}

}
