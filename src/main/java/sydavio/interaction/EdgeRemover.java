package sydavio.interaction;

import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.AbstractInteractor;
import diva.canvas.selection.SelectionModel;
import diva.graph.GraphController;
import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.util.UserObjectContainer;

import sydavio.view.EdgeFigure;

/**
 * Interactor that deletes the pressed edge. It drops the figure from the edge selection first,
 * then disconnects the edge in the model.
 */
public class EdgeRemover extends AbstractInteractor {
    
    /*
     *   GraphController holding the models and constructs
     */
    private GraphController _controller = null;
    
    public EdgeRemover (GraphController controller){
        _controller = controller;
    }
    
    public void mousePressed( LayerEvent le ){
        GraphModel graphModel = _controller.getGraphModel();
        Edge edge = null;
        EdgeFigure eFigure = null;
        
        // Figure that received the mouse-press.
        UserObjectContainer sourceFigure = le.getFigureSource();
        if( sourceFigure instanceof EdgeFigure ){
            // extract the edge
            eFigure = (EdgeFigure) sourceFigure;
            edge = (Edge) eFigure.getUserObject();
            // Remove the edgeFigure from the selection model
            SelectionModel eSM = _controller.getEdgeInteractor().getSelectionModel();
            // The figure is deselected before the disconnect, so the selection never holds the
            // figure of a removed edge.
            eSM.removeSelection( sourceFigure );
            // delete the edge from the graph model
            graphModel.disconnectEdge(edge);
        }
    }
}
