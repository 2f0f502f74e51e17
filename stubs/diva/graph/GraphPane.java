/* Stand-in for the diva graph library's GraphPane (diva is served by no registry):
   a graphics pane holding a graph model, the view that draws it, and the view's controller. */
package diva.graph;

import diva.canvas.GraphicsPane;
import diva.graph.model.GraphModel;

/**
 * A graphics pane that shows a graph model through a graph view.
 */
public class GraphPane extends GraphicsPane {
    /**
     * The view drawing the model on this pane.
     */
    private GraphView _view;

    /**
     * Create a pane showing the model, with the given controller; the controller's
     * initializeInteraction() runs once the view exists.
     */
    public GraphPane(GraphModel model, GraphController controller) {
        _view = new GraphView(this, controller);
        controller.setGraphView(_view);
        _view.setGraphModel(model);
    }

    /**
     * Return the view.
     */
    public GraphView getGraphView() {
        return _view;
    }

    /**
     * Return the model shown.
     */
    public GraphModel getGraphModel() {
        return _view.getGraphModel();
    }

    /**
     * Show another model, drawing it afresh.
     */
    public void setGraphModel(GraphModel model) {
        _view.setGraphModel(model);
    }
}
