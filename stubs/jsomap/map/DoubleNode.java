/* Stand-in for the jsomap library's DoubleNode (jsomap is served by no registry): a map node placed
 * by a vector of doubles. Written from SydaVio's callers. */
package jsomap.map;

import jsomap.data.DoublePattern;
import jsomap.data.Pattern;

/**
 * A node placed on the lattice by a vector of doubles.
 */
public class DoubleNode implements Node {
    private DoublePattern _pattern = null;

    /**
     * Creates a node at the given lattice coordinates.
     */
    public DoubleNode(DoublePattern pattern) {
        _pattern = pattern;
    }

    public Pattern getPattern() {
        return _pattern;
    }
}
