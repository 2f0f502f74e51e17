/* Stand-in for the jsomap library's DoublePattern (jsomap is served by no registry): the vector of
 * doubles that places a map node on its lattice. Written from SydaVio's callers. */
package jsomap.data;

/**
 * A pattern holding a vector of doubles.
 */
public class DoublePattern implements Pattern {
    private double[] _values = null;

    /**
     * Creates a pattern holding the given vector (not copied).
     */
    public DoublePattern(double[] values) {
        _values = values;
    }

    /**
     * Returns the vector.
     */
    public double[] get() {
        return _values;
    }
}
