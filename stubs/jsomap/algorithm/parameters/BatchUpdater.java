/* Stand-in for the jsomap library's BatchUpdater (jsomap is served by no registry): the batch
 * update of one model, as SydaVio's BatchWGUpdater implements it. Written from SydaVio's callers. */
package jsomap.algorithm.parameters;

import java.util.List;

import jsomap.map.Map;
import jsomap.map.Model;

/**
 * Renews one model from a projection of the data on the map.
 */
public interface BatchUpdater {

    /**
     * Updates model.
     *
     * @param patterns one Set per map node of the patterns projected on it
     */
    public void update(Model model, Map map, Kernel kernel, List patterns, int iteration);
}
