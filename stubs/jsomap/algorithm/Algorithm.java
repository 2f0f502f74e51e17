/* Stand-in for the jsomap library's Algorithm (jsomap is served by no registry): a training
 * algorithm for a map. Written from SydaVio's callers. */
package jsomap.algorithm;

/**
 * A training algorithm for a map.
 */
public interface Algorithm {

    /**
     * Trains the map; returns when training is done.
     */
    public void start();
}
