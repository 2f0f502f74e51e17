package sydavio.jsomap;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import jsomap.data.Data;

/**
 * Generates a collection of random graph models. A model has a random
 * number of nodes and edges. The nodes are randomly selected from the set
 * of all the nodes in the collection of graphs, and the edges are randomly
 * selected from the set of all the edges in the collection of graphs that are
 * "connected", i.e. both nodes on either side of the edge exist in the model.
 *
 */
public class RandomModels extends AbstractCollection {
   /**
    * Filled once by a constructor, with one WGModel per requested model. iterator and size only
    * read it.
    */
   private List _models = null;

   /**
    * Constructor.
    *
    * @param graphs The collection of graphs.
    * @param count The number of models to generate.
    * @exception NullPointerException Thrown if graphs is null.
    * @exception IllegalArgumentException Thrown if count is not greater than
    *            zero.
    */
   public RandomModels(WGData graphs, int count) {
      if (graphs == null) {
         throw new NullPointerException("graphs was null");
      }
      if (count <= 0) {
         throw new IllegalArgumentException("count must be greater than zero: " +
             count);
      }
     
     // A HashSet drops entries equal to one already collected, so a node or edge shared by several
     // graphs becomes a single candidate.
     Set nodes = new HashSet();
     Set edges = new HashSet();
      // WGData extends Data, so this cast always succeeds and supplies the count.
      for (int p = 0, size = ((Data)graphs).count(); p < size; p++) {
         WeightedGraph graph = graphs.getWG(p);
         nodes.addAll(graph.getNodes());
         edges.addAll(graph.getEdges());
      }
      // Copied into lists so that candidates can be picked by random index.
      List listNodes = new ArrayList(nodes);
      List listEdges = new ArrayList(edges);
      System.out.println("" + listNodes.size() + ", " + listEdges.size());

      WeightedGraph model = null;
      WeightedSet nodeSet = null;
      WeightedSet edgeSet = null;
      _models = new ArrayList(count);
      Random random = new Random();
      for (int c = 0; c < count; c++) {
         nodeSet = new WeightedSet();
         edgeSet = new WeightedSet();
         
         // nextInt(size) returns 0 to size-1, so a model never gets as many draws as the pool has
         // entries. An empty node pool makes nextInt(0) throw IllegalArgumentException; an empty
         // edge pool, from graphs without edges, gives no edge draws.
         for (int n = 0, amount = random.nextInt(listNodes.size());
             n < amount; n++) {
            // Draws are with replacement, so the same node can be drawn more than once.
            nodeSet.add(listNodes.get(random.nextInt(listNodes.size())));
         }
         
         for (int e = 0, amount = listEdges.isEmpty() ? 0 : random.nextInt(listEdges.size());
             e < amount; e++) {
            edgeSet.add(listEdges.get(random.nextInt(listEdges.size())));
         }
         
         // Drops every edge whose tail or head was not drawn, so each kept edge joins two nodes of
         // this model. Removal goes through the iterator because the set is being iterated.
         for (Iterator i = edgeSet.iterator(); i.hasNext(); ) {
            Edge edge = (Edge)i.next();
            if (!nodeSet.contains(edge.getTail()) ||
                !nodeSet.contains(edge.getHead())) {
               i.remove();
            }
         }
         
         model = new WeightedGraph(nodeSet, edgeSet);
         _models.add(new WGModel(model));
      }
   }

   /**
    * Constructor.
    *
    * @param graphs The collection of graphs.
    * @param count The number of models to generate.
    * @exception NullPointerException Thrown if graphs is null.
    * @exception IllegalArgumentException Thrown if count is not greater than
    *            zero.
    */
   public RandomModels(Collection graphs, int count) {
      if (graphs == null) {
         throw new NullPointerException("graphs was null");
      }
      if (count <= 0) {
         throw new IllegalArgumentException("count must be greater than zero: " +
             count);
      }
     
     Set nodes = new HashSet();
     Set edges = new HashSet();
      for (Iterator i = graphs.iterator(); i.hasNext(); ) {
         // Every element of graphs must be a WeightedGraph, or this cast throws
         // ClassCastException.
         WeightedGraph graph = (WeightedGraph)i.next();
         nodes.addAll(graph.getNodes());
         edges.addAll(graph.getEdges());
      }
      List listNodes = new ArrayList(nodes);
      List listEdges = new ArrayList(edges);

      WeightedGraph model = null;
      WeightedSet nodeSet = null;
      WeightedSet edgeSet = null;
      _models = new ArrayList(count);
      Random random = new Random();
      for (int c = 0; c < count; c++) {
         nodeSet = new WeightedSet();
         edgeSet = new WeightedSet();
         
         for (int n = 0, amount = random.nextInt(listNodes.size());
             n < amount; n++) {
            nodeSet.add(listNodes.get(random.nextInt(listNodes.size())));
         }
         
         for (int e = 0, amount = listEdges.isEmpty() ? 0 : random.nextInt(listEdges.size());
             e < amount; e++) {
            edgeSet.add(listEdges.get(random.nextInt(listEdges.size())));
         }
         
         for (Iterator i = edgeSet.iterator(); i.hasNext(); ) {
            Edge edge = (Edge)i.next();
            if (!nodeSet.contains(edge.getTail()) ||
                !nodeSet.contains(edge.getHead())) {
               i.remove();
            }
         }
         
         model = new WeightedGraph(nodeSet, edgeSet);
         _models.add(new WGModel(model));
      }
   }

   /**
    * Returns an <code>Iterator</code> for this <code>Collection</code>.
    *
    * @return An <code>Iterator</code>.
    */
   public Iterator iterator () {
      return _models.iterator();
   }

   /**
    * Returns the size of this <code>Collection</code>.
    *
    * @return The size of this <code>Collection</code>.
    */
   public int size () {
      return _models.size();
   }
}
