package sydavio.io.dot;

import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.SydaVio;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A DotNewGraphHandler implements the methods of DotGraphHandler
 * to dynamically generate a GraphModel used for showing a new graph
 * in a blank (?) canvas.
 */
public class NewGraphDotHandler implements DotGraphHandler {

    /**
     * The graph model for this handler.
     */
    private GraphModel _model = null;

    /**
     * A mapping from names to Node.
     */
    private Map _nodeMap = null;

    /**
     * Construct a NewGraphDotHandler
     */
    public NewGraphDotHandler() {
	// Edges look nodes up by name in _nodeMap; maps passed to setNodeMap are ignored.
	_model = new GraphModel();
	_nodeMap = new HashMap();
	// a dot file names no properties; the lists are empty, as a database graph's are
	((PropertyContainer) _model.getGraph()).setProperty("nodeProperties", new ArrayList());
	((PropertyContainer) _model.getGraph()).setProperty("edgeProperties", new ArrayList());
    }

    /**
     * Do whatever configuration each handler might need for the
     * builder.
     */
    public void configure(SydaVio modeler) {
	// Passes the model built so far by the definition callbacks.
	modeler.setGraphModel(_model);
    }

    /**
     *  Handle the attributes for an edge.
     */
    public void edgeAttribute(Map attrMap) {
	// ignored
    }

    /**
     * Handle the definition of a single edge.
     */
    public void edgeDefinition(String tail, String head, Map attrMap ) {
	Node tailNode = (Node) _nodeMap.get(tail);
	Node headNode = (Node) _nodeMap.get(head);
	// An edge whose tail or head was not defined earlier is dropped silently, so nodes must
	// precede edges.
	if (tailNode != null &&
	    headNode != null) {
	    // The semantic object has the same tail -> head form as DotUtilities.getEdgeName.
	    Edge edge = _model.createEdge(tail + " -> " + head);
	    edge.setDirected(true);
	    _model.connectEdge( edge, tailNode, headNode );
	}
    }

    /**
     * Return the bounding box for the graph after it has been read.
     */
    public Rectangle2D getBoundingBox() {
	// Always throws, so readers needing a bounding box must use another handler.
	throw new UnsupportedOperationException("getBoundingBox method not implemented yet");
    }

    /**
     *  Handle the attributes for a single node.  This could be used to selectively change properties of the node.
     */
    public void nodeAttribute(Map attrMap ) {
	// ignored
    }

    /**
     * Handle the definition of a single node.
     */
    public void nodeDefinition(String nodeID, Map attrMap ) {
	// a bare name that was defined before only mentions that node again
	if (attrMap.isEmpty() && _nodeMap.containsKey(nodeID)) {
	    return;
	}
	// for now, just create a node with no pos
	Node node = _model.createNode(nodeID);
	// the renderer draws the "label" property, as for nodes read from an XML file
	node.setProperty("label", nodeID);
	// A repeated name replaces the map entry, but the earlier node stays in the model.
	_model.addNode(node);
	_nodeMap.put(nodeID, node);
    }

    /**
     * Set the map from edges to semantic objects.
     */
    public void setEdgeMap(Map edgeMap) {
	// ignored
    }

    /**
     * Set the map from nodes to semantic objects
     */
    public void setNodeMap(Map nodeMap) {
	// ignored
    }

    /**
     *  Handle the attributes for a subgraph.  This could be used to selectively change properties of the graph.
     */
    public void subgraphAttribute(Map attrMap ) {
	// ignored
    }

    /**
     * Handle the definition of a subgraph
     */
    public void subgraphDefinition(String name ) {
	// ignored
    }

    /**
     * Handle the definition of a single subgraph termination.
     */
    public void subgraphTermination( String name ) {
	// ignored
    }
}
