package sydavio.interaction;

import diva.canvas.Figure;
import diva.canvas.FigureLayer;
import diva.canvas.Site;
import diva.canvas.connector.AutonomousSite;
import diva.canvas.connector.Connector;
import diva.canvas.connector.ConnectorTarget;
import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.AbstractInteractor;
import diva.graph.AbstractGraphController;
import diva.graph.GraphView;
import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.UserObjectContainer;

import sydavio.view.AbstractEdgeFigure;

/**
 * Interactor that draws a new edge from the node under a press to the point of release and records
 * the tail node in the model.
 */
public class EdgeAdder extends AbstractInteractor {
    
    /**
     * The graph controller with which this interactor is associated.
     */
    private AbstractGraphController _controller = null;
    
    /**
     * The site at the tail of the edge.
     */
    private Site _tailSite = null;
    
    /**
     * Construct a new edge adder that adds new edges to the given
     * graph controller.
     * @param controller The graph controller,
     */
    public EdgeAdder (AbstractGraphController controller) {
        _controller = controller;
    }
    
    /**
     * Get the site underneath the mouse when it's pressed.
     * @param e The layer event.
     */
    public void mousePressed (LayerEvent e) {
        Figure tailFigure = null;
        double src_x = 0.0;
        double src_y = 0.0;
            
        tailFigure = e.getFigureSource();
        src_x = e.getLayerX();
        src_y = e.getLayerY();
        
        // The tail site will be based on this figure
        ConnectorTarget target = _controller.getConnectorTarget();
        // mouseReleased builds the edge from this site, so every release must follow a press
        // handled here.
        _tailSite = target.getTailSite(tailFigure, src_x, src_y);
    }
    
    /**
     * When the mouse is released, create and add a new edge.
     * @param e The layer event.
     */
    public void mouseReleased (LayerEvent e) {        
        Edge edge;
        Node tailNode;
        Connector cedge;
        Site head;

        double dest_x = 0.0;
        double dest_y = 0.0;
            
        // Get references to the graph view and model
        GraphView view = _controller.getGraphView();
        GraphModel model = _controller.getGraphModel();
            
        FigureLayer flayer = (FigureLayer) e.getLayerSource();
        
        // Coordinates for the head site
        dest_x = e.getLayerX();
        dest_y = e.getLayerY();
            
        // Construct the edge     
        edge = model.createEdge("e" + System.currentTimeMillis());

        // create an autonomous site at the point of mouse release
        head = new AutonomousSite(flayer, dest_x, dest_y);            
        // render the edge
        cedge = view.getEdgeRenderer().render(edge, _tailSite, head);
        // Get the interactor for new edges and set it.
        cedge.setInteractor(_controller.getEdgeInteractor());
        
        // Only an edge figure rendering (BezierEdgeFigure or GeneralConnector) is added to the
        // layer, mapped, given a tail and selected. Any other rendering throws before any of that.
        if (cedge instanceof AbstractEdgeFigure) {
            AbstractEdgeFigure ecedge = (AbstractEdgeFigure) cedge;
            // Now, add the edge figure to the layer and create a mapping.
            view.addEdgeFigureToLayer(ecedge);
            // the mapping is only stored if it is an edge figure
            view.addEdgeMapping(edge, ecedge);
            // get the tail node
            UserObjectContainer tailFig = _tailSite.getFigure();
            // The tail site's figure must be a UserObjectContainer holding a Node, or the cast
            // throws.
            tailNode = (Node) tailFig.getUserObject();
            // set the tail of the edge
            model.setEdgeTail(edge, tailNode);
            // Now that the edge is part of the graph, re-route it.
            cedge.route();
            // add the edge to the selection
            _controller.getSelectionModel().addSelection(cedge);
        } else {
            throw new UnsupportedOperationException("need to fix the case "+
            "where connector is not an AbstractEdgeFigure");
        }
   }
}
