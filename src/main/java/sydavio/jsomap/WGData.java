/*
 * Indexed data set whose entries are read and replaced as weighted graphs.
 */
package sydavio.jsomap;

import jsomap.data.Data;

public interface WGData extends Data {

   public WeightedGraph getWG(int location);
   public void setWG (int location, WeightedGraph wg);

}
