/* Stand-in for the jsomap library's IntegerPattern (jsomap is served by no registry): the integer
 * vector that IntegerData.getInteger returns. Written from SydaVio's callers. */
package jsomap.data;

/**
 * A pattern holding a vector of integers.
 */
public class IntegerPattern implements Pattern {
    private int[] _values = null;

    /**
     * Creates a pattern holding the given vector (not copied).
     */
    public IntegerPattern(int[] values) {
        _values = values;
    }

    /**
     * Returns the vector.
     */
    public int[] get() {
        return _values;
    }
}
