package sydavio.jsomap;

import jsomap.algorithm.parameters.Kernel;
import jsomap.algorithm.parameters.OnlineUpdater;
import jsomap.data.Pattern;
import jsomap.map.Map;
import jsomap.map.Model;
import jsomap.map.Node;

/**
 * A trivial incremental updater for WeightedGraphs.
 */
public class OnlineWGUpdater implements OnlineUpdater {

    /**
     * Update the model.
     * 
     * @param bestMatchingUnit the best matching unit
     * @param epicenter the node the kernel is centred on
     * @param map the map that contains the model
     * @param kernel the kernel function
     * @param pattern the input pattern
     * @param iteration the iteration during the training cycle
     * @throws NullPointerException if bestMatchingUnit, map, kernel or pattern is null
     * @throws IllegalArgumentException if iteration is &lt; 0
     */
    public void update( Model bestMatchingUnit, Node epicenter, Map map, Kernel kernel,
            Pattern pattern, int iteration ) {

        //preconditions
        if ( bestMatchingUnit == null ) throw new NullPointerException( "model was null" );
        if ( map == null ) throw new NullPointerException( "map was null" );
        if ( kernel == null ) throw new NullPointerException( "kernel was null" );
        if ( pattern == null ) throw new NullPointerException( "pattern was null" );
        if ( iteration < 0 ) throw new IllegalArgumentException
            ( "iteration must be >= 0: "+iteration );

        // Only the best matching unit is changed by this call.
        WeightedGraph o = (WeightedGraph) bestMatchingUnit.getPattern();
        WeightedGraph i = (WeightedGraph) pattern;
        double k = kernel.calculate( epicenter, bestMatchingUnit.getNode(), iteration );

        // New pattern = o + k*(i - o). For example, weight 0.2, input 1.0 and k = 0.5 give 0.2 +
        // 0.5*0.8 = 0.6. k = 1 copies the input and k = 0 leaves the pattern as it was.
        bestMatchingUnit.setPattern( 
                WGMath.addTo( 
                        WGMath.multiplyBy( 
                                WGMath.subtract( i, o ), k
                        ), o
                )
        );
    }
}
