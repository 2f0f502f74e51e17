/*
 * Turns a collection of Cycle objects into read-only WeightedGraph training patterns. Each cycle
 * is walked once: graph nodes contribute their "label" property to a node set, and graph edges
 * contribute an Edge built from the tail and head labels. Every other element of the cycle is
 * ignored. The graphs are built eagerly in the constructor, and the index accessors return them in
 * the collection's iteration order. Any attempt to replace a pattern throws.
 */
package sydavio.jsomap;

import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.subgraph.Cycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jsomap.data.Pattern;

/**
 * A set of patterns for training JSOMap.  This class uses Fuzzy Cognitive
 * Maps to populate the data.
 */
public class CycleWGData implements WGData {

    /**
     * Holds one WeightedGraph per cycle, filled only in the constructor.
     */
    private List _graphs = null;

    public CycleWGData( Collection cycles ) {

        if ( cycles == null ) throw new NullPointerException("cycles was null");

        // Sized to the cycle count, since exactly one graph is added per cycle.
        _graphs = new ArrayList( cycles.size() );
        Iterator i = cycles.iterator();
        while ( i.hasNext() ) {

            // get the next cycle
            Cycle cycle = (Cycle) i.next();

            // dump the cycle's nodes and edges into the data structure
            WeightedSet nodes = new WeightedSet();
            WeightedSet edges = new WeightedSet();
            Iterator j = cycle.iterator();
            while ( j.hasNext() ) {
                Object o = j.next();
                if ( o instanceof Node ) {
                    Node node = (Node)o;
                    // The label, not the node object, becomes the key, so matching labels in
                    // different cycles refer to the same entry.
                    Object label = ((PropertyContainer) node).getProperty( "label" );
                    nodes.add( label );
                }
                else if ( o instanceof diva.graph.model.Edge ) {
                    diva.graph.model.Edge edge = (diva.graph.model.Edge)o;
                    Object tail = ((PropertyContainer) edge.getTail()).getProperty( "label" );
                    Object head = ((PropertyContainer) edge.getHead()).getProperty( "label" );
                    // An endpoint with no label property yields null here, and the Edge
                    // constructor then throws NullPointerException.
                    Edge wgEdge = new Edge( tail, head );
                    edges.add( wgEdge );
                }
            }

            // create a WeightedGraph, which is-a Pattern
            WeightedGraph graph = new WeightedGraph( nodes, edges );
            _graphs.add( graph );
        }
    }

    // implement Data

    public int count() {
        return _graphs.size();
    }

    /**
     * Returns the same object as getWG, typed as Pattern.
     */
    public Pattern get( int index ) {
        return (Pattern) _graphs.get( index );
    }

    public WeightedGraph getWG( int index ) {
        return (WeightedGraph) _graphs.get( index );
    }

    public void set( int index, Pattern pattern ) {
        // The data is fixed after construction, so replacement is rejected.
        throw new UnsupportedOperationException( "set not supported" );
    }

    public void setWG( int index, WeightedGraph graph ) {
        throw new UnsupportedOperationException( "setWG not supported" );
    }
}
