/*
 * Arithmetic on weighted graphs, applied separately to the node weights and the edge weights by
 * handing each half to WSMath. Methods without a suffix build a new graph from the two result
 * sets. The addTo, divideBy, multiplyBy and subtractFrom forms change the first graph's own sets,
 * which getNodes and getEdges return directly, and then return that same graph. Node weights are
 * only ever combined with node weights, and edge weights only with edge weights.
 */
package sydavio.jsomap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class WGMath {
   /**
    * Private constructor, since the class holds only static methods.
    */
   private WGMath() {
   }

   public static WeightedGraph add (WeightedGraph g1, double real) {
      WeightedSet nodes = WSMath.add(g1.getNodes(), real);
      WeightedSet edges = WSMath.add(g1.getEdges(), real);

      return new WeightedGraph(nodes, edges);
   }

   /**
    * Each half is combined over the union of both graphs' elements, as WSMath does, so a node or
    * edge found in only one graph still gets a weight in the result.
    */
   public static WeightedGraph add (WeightedGraph g1, WeightedGraph g2) {
      WeightedSet nodes = WSMath.add(g1.getNodes(), g2.getNodes());
      WeightedSet edges = WSMath.add(g1.getEdges(), g2.getEdges());

      return new WeightedGraph(nodes, edges);
   }
   
   /**
    * Changes g1 itself, and the scalar reaches only the nodes and edges that g1 already has.
    */
   public static WeightedGraph addTo (WeightedGraph g1, double real) {
      WSMath.addTo(g1.getNodes(), real);
      WSMath.addTo(g1.getEdges(), real);

      return g1;
   }

   public static WeightedGraph addTo (WeightedGraph g1, WeightedGraph g2) {
      WSMath.addTo(g1.getNodes(), g2.getNodes());
      WSMath.addTo(g1.getEdges(), g2.getEdges());
      
      return g1;
   }

   /**
    * The result is the sum of two separate Euclidean distances, not one distance over all the
    * weights. For nodes {a:1} and {a:4} and edges {e:0} and {e:4}, it gives 3 + 4 = 7.
    */
   public static double distance (WeightedGraph g1, WeightedGraph g2) {
      return WSMath.distance(g1.getNodes(), g2.getNodes()) +
          WSMath.distance(g1.getEdges(), g2.getEdges());
   }

   /**
    * A zero divisor does not throw, because double division gives infinite weights, or NaN where a
    * weight is also zero.
    */
   public static WeightedGraph divide (WeightedGraph g1, double real) {
      WeightedSet nodes = WSMath.divide(g1.getNodes(), real);
      WeightedSet edges = WSMath.divide(g1.getEdges(), real);
      
      return new WeightedGraph(nodes, edges);
   }

   public static WeightedGraph divide (WeightedGraph g1, WeightedGraph g2) {
      WeightedSet nodes = WSMath.divide(g1.getNodes(), g2.getNodes());
      WeightedSet edges = WSMath.divide(g1.getEdges(), g2.getEdges());
      
      return new WeightedGraph(nodes, edges);
   }
   
   public static WeightedGraph divideBy (WeightedGraph g1, double real) {
      WSMath.divideBy(g1.getNodes(), real);
      WSMath.divideBy(g1.getEdges(), real);

      return g1;
   }

   public static WeightedGraph divideBy (WeightedGraph g1, WeightedGraph g2) {
      WSMath.divideBy(g1.getNodes(), g2.getNodes());
      WSMath.divideBy(g1.getEdges(), g2.getEdges());
      
      return g1;
   }

   /**
    * Gathers every graph's node set into one collection and every edge set into another, then lets
    * WSMath.median average each collection on its own. An empty input gives a graph with no nodes
    * or edges.
    */
   public static WeightedGraph median (Set graphs) {
      if (graphs == null) {
         throw new NullPointerException("graphs was null");
      }

      Set nodes = new HashSet();
      Set edges = new HashSet();
      
      for (Iterator i = graphs.iterator(); i.hasNext(); ) {
         WeightedGraph current = (WeightedGraph)i.next();
         nodes.add(current.getNodes());
         edges.add(current.getEdges());
      }
      WeightedSet medianNodes = WSMath.median(nodes);
      WeightedSet medianEdges = WSMath.median(edges);
      
      return new WeightedGraph(medianNodes, medianEdges);
   }

   public static WeightedGraph multiply (WeightedGraph g1, double real) {
      WeightedSet nodes = WSMath.multiply(g1.getNodes(), real);
      WeightedSet edges = WSMath.multiply(g1.getEdges(), real);
      
      return new WeightedGraph(nodes, edges);
   }

   public static WeightedGraph multiply (WeightedGraph g1, WeightedGraph g2) {
      WeightedSet nodes = WSMath.multiply(g1.getNodes(), g2.getNodes());
      WeightedSet edges = WSMath.multiply(g1.getEdges(), g2.getEdges());

      return new WeightedGraph(nodes, edges);
   }
   
   public static WeightedGraph multiplyBy (WeightedGraph g1, double real) {
      WSMath.multiplyBy(g1.getNodes(), real);
      WSMath.multiplyBy(g1.getEdges(), real);

      return g1;
   }

   /**
    * Multiplies g1's node and edge weights in place by the matching weights of g2, so g1 is
    * changed while g2 is only read.
    */
   public static WeightedGraph multiplyBy (WeightedGraph g1, WeightedGraph g2) {
      WSMath.multiplyBy(g1.getNodes(), g2.getNodes());
      WSMath.multiplyBy(g1.getEdges(), g2.getEdges());
      
      return g1;
   }

   public static WeightedGraph subtract (WeightedGraph g1, double real) {
      WeightedSet nodes = WSMath.subtract(g1.getNodes(), real);
      WeightedSet edges = WSMath.subtract(g1.getEdges(), real);
      
      return new WeightedGraph(nodes, edges);
   }

   public static WeightedGraph subtract (WeightedGraph g1, WeightedGraph g2) {
      WeightedSet nodes = WSMath.subtract(g1.getNodes(), g2.getNodes());
      WeightedSet edges = WSMath.subtract(g1.getEdges(), g2.getEdges());
      
      return new WeightedGraph(nodes, edges);
   }
   
   /**
    * Lowers every existing weight of g1 in place, e.g. a node weight of 1.5 with real 0.5 becomes
    * 1.0.
    */
   public static WeightedGraph subtractFrom (WeightedGraph g1, double real) {
      WSMath.subtractFrom(g1.getNodes(), real);
      WSMath.subtractFrom(g1.getEdges(), real);

      return g1;
   }

   public static WeightedGraph subtractFrom (WeightedGraph g1,
       WeightedGraph g2) {
      WSMath.subtractFrom(g1.getNodes(), g2.getNodes());
      WSMath.subtractFrom(g1.getEdges(), g2.getEdges());

      return g1;
   }
}
