/*
 * Recomputes one model's pattern as a kernel-weighted average of graph sets. For each index i, the
 * i-th entry of patterns is a Set of WeightedGraphs tied to map node i. The graphs in each set are
 * summed, scaled by the kernel value between node i and the model's node, and added into one work
 * graph. That work graph is then divided by the sum of kernel value times set size, and it
 * replaces the model's pattern.
 */
package sydavio.jsomap;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jsomap.algorithm.parameters.BatchUpdater;
import jsomap.algorithm.parameters.Kernel;
import jsomap.map.Map;
import jsomap.map.Model;

/**
 * A trivial batch updater for WeightedGraphs.
 */
public class BatchWGUpdater implements BatchUpdater {

    public void update(Model model, Map map, Kernel kernel, List patterns,
                       int iteration) {

        // preconditions
        if ( model == null ) throw new NullPointerException("model was null");
        if ( map == null ) throw new NullPointerException("map was null");
        if ( kernel == null ) throw new NullPointerException("kernel was null");
        if ( patterns == null ) throw new NullPointerException("patterns was null");
        if (iteration < 0) {
            throw new IllegalArgumentException("iteration must be >= 0: "+iteration);
        }

        // work area...
        WeightedGraph work = new WeightedGraph();
        double[] distances = new double[ patterns.size() ];
        int[] sizes = new int[ distances.length ];
        // Looked up once because every kernel call compares against this same node.
        int modelIndex = map.getIndex( model );
        int len = patterns.size();

        // sum( nt(r)*d(r,s)*Xt(r) )
        for ( int i = 0; i < len; i++ ) {
            Set nodes = (Set) patterns.get(i);
            sizes[i] = nodes.size();
            // The pattern index doubles as the map node index, so patterns must hold one entry per
            // map node, in node order.
            distances[i] = kernel.calculate( map.getNode(i), map.getNode(modelIndex), iteration );
            WeightedGraph temp = new WeightedGraph();
            Iterator j = nodes.iterator();
            while ( j.hasNext() ) {
                // Every member of each set must be a WeightedGraph, or the cast throws
                // ClassCastException.
                WeightedGraph graph = (WeightedGraph) j.next();
                WGMath.addTo( temp, graph );
            }
            WGMath.addTo( work, WGMath.multiplyBy( temp, distances[i] ) );
        }

        // sum( nr(t) * d(r,s) )
        double temp = 0;
        len = patterns.size();
        for ( int i = 0; i < len; i++ ) {
            // The denominator counts each graph once per set member. For example, sets of sizes 3
            // and 1 with kernel values 1.0 and 0.5 give 3*1.0 + 1*0.5 = 3.5.
            temp += ( distances[i] * sizes[i] );
        }

        // final result
        WGMath.divideBy( work, temp );

        // update the model
        model.setPattern( work );
    }
}
