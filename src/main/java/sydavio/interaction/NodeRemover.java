package sydavio.interaction;

import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.AbstractInteractor;
import diva.canvas.selection.SelectionModel;
import diva.graph.GraphController;
import diva.graph.GraphView;
import diva.graph.model.Edge;
import diva.graph.model.GraphEvent;
import diva.graph.model.GraphListener;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.UserObjectContainer;

import sydavio.view.NodeFigure;

import java.util.Iterator;

/**
 * Interactor that deletes the pressed node. It deselects the node's figure and the figures of all
 * its outgoing and incoming edges before the node leaves the model.
 */
public class NodeRemover extends AbstractInteractor {
    
    /*
     *   GraphController holding the model and all constructs
    */
    private GraphController _controller = null;
    /**
     * Construct a node remover that works on the given graphController.
     */    public NodeRemover (GraphController controller){
        _controller = controller;
    }
    /**
     * Remove the pressed node from the graph, clearing it and its edges
     * from the selection first.
     */
    public void mousePressed(LayerEvent le){
        
        GraphModel graphModel = _controller.getGraphModel();
        GraphView graphView  = _controller.getGraphView();
        Node node = null;
        NodeFigure nFigure = null;
        
        // A press on anything but a NodeFigure does nothing.
        UserObjectContainer sourceFigure = le.getFigureSource();
        
        if (sourceFigure instanceof NodeFigure ){
            nFigure = (NodeFigure) sourceFigure; 
            node = (Node) nFigure.getUserObject();
            // remove the nodeFigure from the selection model
            SelectionModel nSM = _controller.getNodeInteractor().getSelectionModel();
            nSM.removeSelection(sourceFigure);
            // remove the outgoing edges from the selection
            Iterator itr = node.outEdges();
            while(itr.hasNext()){
                Edge edge = (Edge) itr.next();
                // remove the rendered edge from the selectionModel
                SelectionModel eSM = _controller.getEdgeInteractor().getSelectionModel();
                eSM.removeSelection(graphView.getEdgeFigure(edge));
            }
            // remove the incoming edges from the selection
            itr = node.inEdges();
            while(itr.hasNext()){
                Edge edge = (Edge) itr.next();
                // remove the rendered edge from the selectionModel
                SelectionModel eSM = _controller.getEdgeInteractor().getSelectionModel();
                eSM.removeSelection(graphView.getEdgeFigure(edge));
            }
            // tell the controller that the node has been deleted from graph.
            GraphEvent ge = new GraphEvent(GraphEvent.NODE_REMOVED,
                    this, node, node.getParent());
            ((GraphListener) _controller).nodeRemoved(ge);
            // And there we delete it
            graphModel.removeNode(node);
            return;
        }
   }
}
