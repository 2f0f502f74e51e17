/* Stand-in for the diva graph library's GraphController (diva is served by no registry):
   what the project's interactors ask of the controller of a graph view. */
package diva.graph;

import diva.canvas.connector.ConnectorTarget;
import diva.canvas.selection.SelectionInteractor;
import diva.graph.model.GraphModel;

/**
 * The controller of a graph view: its interactors and its model.
 */
public interface GraphController {
    /**
     * Return the model of the view, or null if there is no view yet.
     */
    public GraphModel getGraphModel();

    /**
     * Return the view this controller works on.
     */
    public GraphView getGraphView();

    /**
     * Attach the controller to the view (done once by GraphPane).
     */
    public void setGraphView(GraphView view);

    /**
     * Return the interactor of node figures.
     */
    public SelectionInteractor getNodeInteractor();

    /**
     * Return the interactor of edge connectors.
     */
    public SelectionInteractor getEdgeInteractor();

    /**
     * Return the target that gives the sites of edge ends, or null.
     */
    public ConnectorTarget getConnectorTarget();
}
