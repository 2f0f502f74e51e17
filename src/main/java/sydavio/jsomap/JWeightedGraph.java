/*
 * Builds a renderable diva graph from a WeightedGraph and lays it out with dot. Each key in the
 * node set becomes a graph node carrying "label" (its toString) and "weight" (its weight as a
 * string). Each Edge key becomes a graph edge with a "weight", and it is connected through a map
 * from node key to the created node. After the renderers and the model are installed, a dot layout
 * positions everything. The scrollable graph is then sized to the layout's bounding box.
 */
package sydavio.jsomap;

import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.SydaVio;
import sydavio.layout.SimpleDotLayout;

import java.awt.Dimension;
import java.awt.geom.RectangularShape;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A renderable graph of a WeightedGraph.
 */
public class JWeightedGraph extends SydaVio {

    /**
     * Kept so callers can get back the graph this view was built from.
     */
    private WeightedGraph _graph = null;
    
    public JWeightedGraph( WeightedGraph graph, String pathToDot ) {

        // preconditions
        if ( graph == null ) throw new NullPointerException("graph was null");
        
        _graph = graph;
        
        // Set before the layout below, which runs dot through this path.
        setPathToDot(pathToDot);
        
        // graph model
        GraphModel graphModel = new GraphModel();

        // set up the nodes
        Map nodeMap = new HashMap();
        WeightedSet nodes = _graph.getNodes();
        Iterator i = nodes.iterator();
        while ( i.hasNext() ) {
            Object o = i.next();
            // The key itself is the node's semantic object. A weight of 0.5, for example, is
            // stored as the string "0.5".
            Node node = graphModel.createNode( o );
            ( (PropertyContainer) node ).setProperty( "label", o.toString() );
            ( (PropertyContainer) node ).setProperty( "weight", Double.toString( nodes.get( o ) ) );
            graphModel.addNode( node );
            // Lets each edge find its endpoint nodes by key.
            nodeMap.put( o, node );
        }

        // set up the edges
        WeightedSet edges = _graph.getEdges();
        i = edges.iterator();
        while ( i.hasNext() ) {
            Edge edge = (Edge) i.next();
            Node tail = (Node) nodeMap.get( edge.getTail() );
            Node head = (Node) nodeMap.get( edge.getHead() );
            // The Edge key is used as the edge's semantic object, and its weight is stored as a
            // string.
            diva.graph.model.Edge e = 
                graphModel.createEdge( edge );
            ( (PropertyContainer) e ).setProperty( "weight", Double.toString( edges.get
                                                                               ( edge ) ) );
            graphModel.connectEdge( e, tail, head );
        }
        
        WeightedGraphRenderer r = new WeightedGraphRenderer();
        setNodeRenderer( r );
        setEdgeRenderer( r );
        // The model must be installed before the layout, which reads the view and graph built from
        // it.
        setGraphModel( graphModel );
        
        SimpleDotLayout layout = new SimpleDotLayout(this);
        layout.layout( getGraphView(), getGraph() );
            
        RectangularShape bb = layout.getBoundingBox();
        // The preferred size, the actual size and a revalidate together make the scroll pane match
        // the laid-out extent.
        getScrollableJGraph().setPreferredSize( new Dimension
                                                 ((int)bb.getWidth(),(int)bb.getHeight()) );
        getScrollableJGraph().setSize( new Dimension((int)bb.getWidth(),(int)bb.getHeight()) );
        getJScrollPane().revalidate();
                                    
    }

    /**
     * Gets the WeightedGraph depicted by this JWeightedGraph.
     */
    public WeightedGraph getWeightedGraph() {
        return _graph;
    }
}
