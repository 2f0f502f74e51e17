/*
 * Graph pattern made of two weighted sets, one for nodes and one for edges, that WGMath processes
 * side by side.
 */
package sydavio.jsomap;

import jsomap.data.Pattern;

public class WeightedGraph implements Pattern {
   private WeightedSet _edges = null;
   private WeightedSet _nodes = null;

   public WeightedGraph () {
      _nodes = new WeightedSet();
      _edges = new WeightedSet();
   }

   /**
    * Builds its sets from the other graph's node and edge sets through the WeightedSet
    * constructor.
    */
   public WeightedGraph (WeightedGraph graph) {
      if (graph == null) {
         throw new NullPointerException("graph was null");
      }

      _nodes = new WeightedSet(graph.getNodes());
      _edges = new WeightedSet(graph.getEdges());
   }
   
   public WeightedGraph (WeightedSet nodes, WeightedSet edges) {
      if (nodes == null) {
         throw new NullPointerException("nodes was null");
      }

      if (edges == null) {
         throw new NullPointerException("edges was null");
      }

      _nodes = new WeightedSet(nodes);
      _edges = new WeightedSet(edges);
   }

   /**
    * Returns the live field, so WSMath in-place operations on it change this graph.
    */
   public WeightedSet getEdges () {
      return _edges;
   }

   public WeightedSet getNodes () {
      return _nodes;
   }

   public String toString () {
      return "(" + _nodes + ", " + _edges + ")";
   }
}
