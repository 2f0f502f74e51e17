package sydavio.jsomap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jsomap.algorithm.parameters.Metric;
import jsomap.data.Data;
import jsomap.data.Pattern;
import jsomap.map.Map;

/**
 * Projects a set of patterns onto a set of models, by assigning
 * each pattern to its nearest-neighbor.
 * 
 */
public class Projector {
   /**
    * Projects the specified data set on the specified map, using the
    * specified metric.
    *
    * @param data The data set.
    * @param map The map.
    * @param metric The metric.
    * @return An <code>List</code> of <code>Set</code> of <code>Pattern</code>,
    *         indexed by model location. Each <code>Set</code> contains the
    *         patterns projected onto that model.
    * @exception NullPointerException Thrown if any parameter is null.
    */
   public List project (Data data, Map map, Metric metric) {
      if (data == null) {
         throw new NullPointerException("data was null");
      }
      if (map == null) {
         throw new NullPointerException("map was null");
      }
      if (metric == null) {
         throw new NullPointerException("metric was null");
      }

      // One empty set per model location, so every location appears in the result even when no
      // pattern is projected onto it.
      List result = new ArrayList(map.count());
      for (int m = 0, count = map.count(); m < count; m++) {
         result.add(new HashSet());
      }

      Pattern pattern = null;
      double distance = 0;
      double min = 0;
      int nearest = 0;
      for (int p = 0, count = data.count(); p < count; p++) {
         // find nearest model
         pattern = data.get(p);
         // Starting from Double.MAX_VALUE lets the first finite distance replace it.
         min = Double.MAX_VALUE;
         nearest = 0;
         for (int m = 0, size = map.count(); m < size; m++) {
            distance = metric.compare(pattern,
                map.getModel(m).getPattern());
            // Strict less-than keeps the lowest location on ties. If no distance falls below
            // Double.MAX_VALUE (for example, all are NaN), the pattern stays at location 0.
            if (distance < min) {
               min = distance;
               nearest = m;
            }
         }

         // add pattern to nearest model set
         ((Set)result.get(nearest)).add(pattern);
      }

      return result;
   }
}
