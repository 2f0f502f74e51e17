/* Stand-in for the jsomap library's OnlineUpdater (jsomap is served by no registry): the update of
 * one model by a single pattern, as SydaVio's OnlineWGUpdater implements it. Written from SydaVio's
 * callers. */
package jsomap.algorithm.parameters;

import jsomap.data.Pattern;
import jsomap.map.Map;
import jsomap.map.Model;
import jsomap.map.Node;

/**
 * Moves one model towards one pattern.
 */
public interface OnlineUpdater {

    /**
     * Updates model for pattern, whose best matching unit is epicenter.
     */
    public void update(Model model, Node epicenter, Map map, Kernel kernel, Pattern pattern,
                       int iteration);
}
