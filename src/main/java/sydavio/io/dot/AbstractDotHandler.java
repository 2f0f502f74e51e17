package sydavio.io.dot;

import diva.graph.GraphView;

import sydavio.SydaVio;

import java.awt.geom.Rectangle2D;
import java.util.Map;

/**
 * A default implement of DotHandler that does no mapping operations.
 * To use, simply override whatever methods you want to change.
 */
public abstract class AbstractDotHandler implements DotGraphHandler {

    /**
     * A mapping from edge to semantic objects.
     */
    protected Map _edgeMap = null;

    /**
     * A mapping from node to semantic objects.
     */
    protected Map _nodeMap = null;

    /**
     * The GraphView being read from Dot.
     */
    protected GraphView _graphView = null;

    /**
     * The bounding box of the graph.
     */
    protected Rectangle2D _boundingBox = null;

    /**
     * Create a dot handler for a given GraphView.
     */
    public AbstractDotHandler(GraphView view) {
	// The edge map, node map and bounding box stay null until a setter or subclass fills them, so
	// subclasses must not read them before that.
	_graphView = view;
    }

    /**
     *  Handle the attributes for an edge.  This could be used to selectively change properties of the edges.
     */
    public abstract void edgeAttribute(Map attrMap );

    /**
     * Handle the attributes for a single edge.
     */
    public abstract void edgeDefinition(String tail, String head, Map attrMap );

    /**
     * Handle the attributes for a single node.
     */
    public abstract void nodeAttribute( Map attrMap );

    /**
     * Handle the definition of a single node.
     */
    public abstract void nodeDefinition( String name, Map attrMap );

    /**
     * Set the mapping representing the edges in the graph.
     */
    public void setEdgeMap(Map edgeMap) {
	// Stores the caller's map itself, so changes made through either reference are seen by both.
	_edgeMap = edgeMap;
    }

    /**
     * Set the mapping representing the nodes in the graph.
     */
    public void setNodeMap(Map nodeMap) {
	_nodeMap = nodeMap;
    }

    /**
     *  Handle the attributes for a subgraph.  This could be used to selectively change properties of the graph.
     */
    public abstract void subgraphAttribute(Map attrMap );

    /**
     * Handle the start of a subgraph.  This must create any new (sub)graphs.
     */
    public abstract void subgraphDefinition( String name );

    /**
     * Handle the end of a subgraph.
     */
    public abstract void subgraphTermination( String name );

    /**
     * Return the bounding box.
     */
    public Rectangle2D getBoundingBox() {
	// Stays null until a subclass assigns _boundingBox, usually while handling the graph's
	// attributes.
	return _boundingBox;
    }

    /**
     * Do whatever you need to do with the modeler. For instance,
     * this type of mapper might set the graph model for the
     * modeler.
     */
    public abstract void configure( SydaVio modeler );

}
