/* Stand-in for the jsomap library's Node (jsomap is served by no registry): a node of a map, placed
 * on the map's lattice. Written from SydaVio's callers. */
package jsomap.map;

import jsomap.data.Pattern;

/**
 * A node of a map. Its pattern is its place on the lattice, which the kernel measures.
 */
public interface Node {

    /**
     * Returns the node's place on the lattice.
     */
    public Pattern getPattern();
}
