package sydavio.interaction;

import diva.canvas.connector.ConnectorEvent;
import diva.canvas.connector.ConnectorListener;
import diva.graph.GraphController;
import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.UserObjectContainer;

/**
 * EdgeModifier is a connector listener that looks for when edges
 * are attached and detached from nodes and modifies the underlying
 * graph model accordingly.  It effectively causes an implicit coupling
 * between the view of the graph and its model.  That is, any changes
 * made to the view (even via dragging arc end points) will result in
 * modifications to the underlying GraphModel.
 */
public class EdgeModifier implements ConnectorListener {
    /*
     *   GraphController holding the model and all constructs
    */
    private GraphController _controller = null;
    
    /**
     * Construct a new edge modifier that acts on the given underlying graph
     * controller.
     */
    public EdgeModifier (GraphController controller) {
        // The model is fetched from the controller on every event rather than cached, so the
        // controller's current model is always the one changed.
        _controller = controller;
    }
    
    /**
     * Don't do anything when the connector is dragged (just before dropped).
     */
    public void connectorDragged(ConnectorEvent e) {
    }
    
    /**
     * Don't do anything when the connector is dropped.
     */
    public void connectorDropped(ConnectorEvent e) { 
    }
    
    /**
     * Modify the connections of the edge in the underlying model to a node
     * when the connector is snapped to the node.
     */
    public void connectorSnapped(ConnectorEvent e) {
        
        Edge edge = null;
        Node node = null;
        
        // The connector must hold an Edge and a non-null target must hold a Node, or the casts
        // throw ClassCastException.
        UserObjectContainer ec = e.getConnector();
        UserObjectContainer tf = e.getTarget();
        
        // The userobject of connector or target is always a 
        // diva.graph.model.Edge or diva.graph.model.Node respectively.
        edge = (Edge) ec.getUserObject();
        // A snap without a target sets that end to null, the same result as an unsnap.
        node = (tf == null) ? null : (Node) tf.getUserObject();
                
        // Connector may have been SNAPPED at the Head of the edge or
        // the Tail of the edge.  If it was not, we have some sort of
        // internal error.
        GraphModel model = _controller.getGraphModel();
        
        // Use the end property on the ConnectorEvent to know whether
        // Connector was DRAGGED/SNAPPED at the Tail or Head.
        switch(e.getEnd()){
            
            // Only HEAD_END and TAIL_END are handled. Any other end value throws and leaves the
            // model unchanged.
            case( ConnectorEvent.HEAD_END ):
                model.setEdgeHead( edge, node);
                break;
            case( ConnectorEvent.TAIL_END ):
                model.setEdgeTail( edge, node);
                break;
            default: 
                throw new IllegalStateException("Cannot handle both ends of an edge being dragged.");
        }
    }
    
    /**
     * Modify the connections of the edge in the underlying model
     * when the connector is dropped and connects to nothing.
     */
    public void connectorUnsnapped(ConnectorEvent e) {
        Edge edge = null;
        // The connector's user object is the edge.
        UserObjectContainer ec = e.getConnector();
        edge = (Edge) ec.getUserObject();
        // If an end of the edge has been dropped then disconnect it
        // in the underlying model.
        GraphModel model = _controller.getGraphModel();
        // Only the dropped end is cleared. The other end keeps its node.
        switch(e.getEnd()){
            
            case( ConnectorEvent.HEAD_END ):
                model.setEdgeHead( edge, null);
                break;
            case( ConnectorEvent.TAIL_END ):
                model.setEdgeTail( edge, null);
                break;
            default: 
                throw new IllegalStateException("Cannot handle both ends of an edge being dragged.");
        }

     }
}
