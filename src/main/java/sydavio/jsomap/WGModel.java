package sydavio.jsomap;

import jsomap.data.Pattern;
import jsomap.map.AbstractModel;
import jsomap.map.Node;

/**
 * Defines a model that contains a weighted graph as a pattern.
 * 
 */
public final class WGModel extends AbstractModel {
   /**
    * getPattern and getWG both return this same reference.
    */
   private WeightedGraph _graph = null;
   
   /**
    * Constructor.
    *
    * @param graph The weighted graph.
    * @exception NullPointerException Thrown if pattern is <code>null</code>.
    */
   public WGModel (WeightedGraph graph) {
      // The graph is passed to the superclass and also stored here, because getPattern and getWG
      // read only _graph.
      super(graph);
      setPattern(graph);
   }

   /**
    * Constructor.
    *
    * @param graph The weighted graph.
    * @param node The node.
    * @exception NullPointerException Thrown if any parameter is
    *            <code>null</code>.
    */
   public WGModel (WeightedGraph graph, Node node) {
      super(graph, node);
      setPattern(graph);
   }

   /**
    * Returns the pattern.
    *
    * @return The pattern.
    */
   public Pattern getPattern () {
      return _graph;
   }
   
   public WeightedGraph getWG () {
      return _graph;
   }

   /**
    * Sets the pattern.
    *
    * @param pattern The pattern.
    * @exception NullPointerException Thrown if <code>pattern</code> is
    *            <code>null</code>.
    */
   public void setPattern (Pattern pattern) {
      if (pattern == null) {
         throw new NullPointerException("pattern was null");
      }

      // Any Pattern that is not a WeightedGraph makes this cast throw ClassCastException, leaving
      // the stored graph unchanged.
      _graph = (WeightedGraph)pattern;
   }
   
   /**
    * Goes through setPattern so that the null check applies here too.
    */
   public void setWG (WeightedGraph graph) {
      setPattern(graph);
   }
}
