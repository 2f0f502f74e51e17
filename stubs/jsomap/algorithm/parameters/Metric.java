/* Stand-in for the jsomap library's Metric (jsomap is served by no registry): a distance between
 * two patterns, as SydaVio's EuclideanWGMetric implements it. Written from SydaVio's callers. */
package jsomap.algorithm.parameters;

import jsomap.data.Pattern;

/**
 * A distance between patterns.
 */
public interface Metric {

    /**
     * Returns the distance between one and two.
     */
    public double compare(Pattern one, Pattern two);
}
