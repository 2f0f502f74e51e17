/* Stand-in for the jsomap library's EuclideanDoubleMetric (jsomap is served by no registry): the
 * Euclidean distance of two double vectors, such as lattice coordinates. Written from SydaVio's
 * callers. */
package jsomap.algorithm.parameters;

import jsomap.data.DoublePattern;
import jsomap.data.Pattern;

/**
 * The Euclidean distance between two DoublePatterns of equal length.
 */
public class EuclideanDoubleMetric implements Metric {

    public double compare(Pattern one, Pattern two) {
        double[] a = ((DoublePattern) one).get();
        double[] b = ((DoublePattern) two).get();
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += (a[i] - b[i]) * (a[i] - b[i]);
        }
        return Math.sqrt(sum);
    }
}
