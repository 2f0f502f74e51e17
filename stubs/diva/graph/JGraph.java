/* Stand-in for the diva graph library's JGraph (diva is served by no registry):
   the Swing component showing a GraphPane. */
package diva.graph;

import diva.canvas.JCanvas;
import diva.graph.model.GraphModel;

/**
 * A Swing component that shows a graph pane.
 */
public class JGraph extends JCanvas {
    /**
     * Create a component showing an empty model.
     */
    public JGraph() {
        this(new GraphModel());
    }

    /**
     * Create a component showing the model, with a default controller.
     */
    public JGraph(GraphModel model) {
        setGraphPane(new GraphPane(model, new BasicGraphController()));
    }

    /**
     * Return the pane shown.
     */
    public GraphPane getGraphPane() {
        return (GraphPane) getCanvasPane();
    }

    /**
     * Show another pane.
     */
    public void setGraphPane(GraphPane pane) {
        setCanvasPane(pane);
    }

    /**
     * Return the model of the pane shown.
     */
    public GraphModel getGraphModel() {
        return getGraphPane().getGraphModel();
    }
}
