/* Stand-in for the jsomap library's BatchAlgorithm (jsomap is served by no registry): batch
 * training of a self-organising map. Written from SydaVio's callers (SOMAction, BatchWGUpdater,
 * Projector). */
package jsomap.algorithm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jsomap.algorithm.parameters.BatchParameters;
import jsomap.data.Data;
import jsomap.data.Pattern;
import jsomap.map.Map;

/**
 * Batch training: each iteration puts every pattern on the node whose model is nearest by the data
 * metric, then lets the updater renew every model from that projection.
 */
public class BatchAlgorithm implements Algorithm {
    private Data _data = null;
    private Map _map = null;
    private BatchParameters _params = null;

    /**
     * Creates the algorithm for training map on data.
     */
    public BatchAlgorithm(Data data, Map map, BatchParameters params) {
        _data = data;
        _map = map;
        _params = params;
    }

    /**
     * Runs all iterations on the calling thread.
     */
    public void start() {
        for (int t = 0; t < _params.getIterations(); t++) {
            List projection = project();
            for (int m = 0; m < _map.count(); m++) {
                _params.getUpdater().update(_map.getModel(m), _map, _params.getKernel(), projection, t);
            }
        }
    }

    /**
     * Returns one Set per node of the patterns whose best matching unit it is; ties go to the lower
     * index.
     */
    private List project() {
        List result = new ArrayList(_map.count());
        for (int m = 0; m < _map.count(); m++) {
            result.add(new HashSet());
        }
        for (int p = 0; p < _data.count(); p++) {
            Pattern pattern = _data.get(p);
            int best = 0;
            double min = Double.MAX_VALUE;
            for (int m = 0; m < _map.count(); m++) {
                double distance = _params.getMetric().compare(pattern, _map.getModel(m).getPattern());
                if (distance < min) {
                    min = distance;
                    best = m;
                }
            }
            ((Set) result.get(best)).add(pattern);
        }
        return result;
    }
}
