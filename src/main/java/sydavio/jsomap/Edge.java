package sydavio.jsomap;

/**
 * An edge consists of a tail node and a head node.  The tail and head, represented
 * by Objects, must implement {@link Comparable} and {@link Object#toString}.
 * It is suggested, but not required for correctness, that they also implement
 * {@link Object#equals} and {@link Object#hashCode}.
 */
public class Edge implements Comparable {

    private Object _tail = null;
    private Object _head = null;

    public Edge( Object tail, Object head ) {
        if ( tail == null ) throw new NullPointerException( "tail was null" );
        if ( head == null ) throw new NullPointerException( "head was null" );
        _tail = tail;
        _head = head;
    }

    // implement Comparable
    public int compareTo( Object o ) {
        // Orders by tail, then by head. Throws ClassCastException if o is not an Edge or an
        // endpoint is not Comparable.
        Edge e = (Edge)o;
        Comparable tail = (Comparable)_tail;
        Comparable head = (Comparable)_head;
        int r = tail.compareTo( e.getTail() );
        if ( r == 0 ) {
            r = head.compareTo( e.getHead() );
        }
        return r;
    }

    // override Object
    public boolean equals( Object o ) {
        if ( o == this ) {
            return true;
        }
        if ( !( o instanceof Edge ) ) {
            return false;
        }
        Edge e = (Edge) o;
        // Direction matters: (a, b) never equals (b, a) unless a equals b.
        return ( ( _tail.equals( e.getTail() ) ) && ( _head.equals( e.getHead() ) ) );
    }

    public Object getHead() {
        return _head;
    }

    public Object getTail() {
        return _tail;
    }

    public int hashCode() {
        // Hashes tail first, then head, so the result agrees with equals and stays
        // direction-sensitive.
        int hash = 17;
        hash = 37 * hash + _tail.hashCode();
        hash = 37 * hash + _head.hashCode();
        return hash;
    }

    public String toString() {
        return "("+_tail.toString()+", "+_head.toString()+")";
    }
}
