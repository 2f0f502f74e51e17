/* Stand-in for the diva graph library's AbstractGraphController (diva is served by no registry):
   holds one selection model for nodes and edges, the two interactors and the connector target,
   and runs initializeInteraction once the view exists. As a GraphListener, nodeRemoved takes
   the node's figures off the view (NodeRemover calls it before removing the node). */
package diva.graph;

import diva.canvas.connector.ConnectorTarget;
import diva.canvas.selection.BasicSelectionModel;
import diva.canvas.selection.SelectionInteractor;
import diva.canvas.selection.SelectionModel;
import diva.graph.model.GraphEvent;
import diva.graph.model.GraphListener;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

/**
 * Base class of graph controllers.
 */
public abstract class AbstractGraphController implements GraphController, GraphListener {
    /**
     * The selection model shared by the node and edge interactors.
     */
    private SelectionModel _selectionModel = new BasicSelectionModel();

    private SelectionInteractor _nodeInteractor = null;
    private SelectionInteractor _edgeInteractor = null;
    private ConnectorTarget _connectorTarget = null;
    private GraphView _view = null;

    /**
     * Return the selection model shared by the node and edge interactors.
     */
    public SelectionModel getSelectionModel() {
        return _selectionModel;
    }

    /**
     * Return the interactor of node figures.
     */
    public SelectionInteractor getNodeInteractor() {
        return _nodeInteractor;
    }

    /**
     * Set the interactor of node figures.
     */
    public void setNodeInteractor(SelectionInteractor interactor) {
        _nodeInteractor = interactor;
    }

    /**
     * Return the interactor of edge connectors.
     */
    public SelectionInteractor getEdgeInteractor() {
        return _edgeInteractor;
    }

    /**
     * Set the interactor of edge connectors.
     */
    public void setEdgeInteractor(SelectionInteractor interactor) {
        _edgeInteractor = interactor;
    }

    /**
     * Return the target that gives the sites of edge ends, or null.
     */
    public ConnectorTarget getConnectorTarget() {
        return _connectorTarget;
    }

    /**
     * Set the target that gives the sites of edge ends.
     */
    public void setConnectorTarget(ConnectorTarget target) {
        _connectorTarget = target;
    }

    /**
     * Return the view, or null.
     */
    public GraphView getGraphView() {
        return _view;
    }

    /**
     * Return the model of the view, or null if there is no view yet.
     */
    public GraphModel getGraphModel() {
        return (_view == null) ? null : _view.getGraphModel();
    }

    /**
     * Attach the controller to the view; the first time, run initializeInteraction().
     */
    public void setGraphView(GraphView view) {
        boolean first = (_view == null);
        _view = view;
        if (first) {
            initializeInteraction();
        }
    }

    /**
     * Set up the interaction; called once, when the view and its pane exist.
     */
    protected abstract void initializeInteraction();

    /**
     * Take the removed node's figure and its edges' connectors off the view.
     */
    public void nodeRemoved(GraphEvent e) {
        if (_view != null && e.getTarget() instanceof Node) {
            _view.removeNodeFigures((Node) e.getTarget());
        }
    }

    /**
     * Nothing to do: the view follows the model itself.
     */
    public void nodeAdded(GraphEvent e) {
    }

    /**
     * Nothing to do: the view follows the model itself.
     */
    public void edgeHeadChanged(GraphEvent e) {
    }

    /**
     * Nothing to do: the view follows the model itself.
     */
    public void edgeTailChanged(GraphEvent e) {
    }

    /**
     * Nothing to do: the view follows the model itself.
     */
    public void edgeRemoved(GraphEvent e) {
    }

    /**
     * Nothing to do: the view follows the model itself.
     */
    public void structureChanged(GraphEvent e) {
    }
}
