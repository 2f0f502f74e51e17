package sydavio.jsomap;

import jsomap.algorithm.parameters.Metric;
import jsomap.data.Pattern;

/**
 * A metric for comparing WeightedGraph patterns.
 */
public class EuclideanWGMetric implements Metric {

    /**
     * Euclidean distance between two patterns.
     * 
     * @param one a pattern
     * @param two another pattern
     * @return the distance between one and two
     * @throws NullPointerException if any argument is null
     */
    public double compare( Pattern one, Pattern two ) {

        // preconditions
        if ( one == null ) throw new NullPointerException("one was null");
        if ( two == null ) throw new NullPointerException("two was null");

        // Both patterns must be WeightedGraphs; any other Pattern type throws ClassCastException.
        return WGMath.distance( ( (WeightedGraph) one ), ( (WeightedGraph) two ) );
    }
}
