/* Stand-in for the jsomap library's Kernel (jsomap is served by no registry): the neighbourhood
 * function between two map nodes at an iteration. Written from SydaVio's callers. */
package jsomap.algorithm.parameters;

import jsomap.map.Node;

/**
 * A neighbourhood function between map nodes.
 */
public interface Kernel {

    /**
     * Returns how strongly a and b are neighbours at the given iteration.
     */
    public double calculate(Node a, Node b, int iteration);
}
