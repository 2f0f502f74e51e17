/* Stand-in for the default controller of the diva graph library (diva is served by no registry):
   the controller a JGraph starts with: selection, node dragging and rubber-band selection. */
package diva.graph;

import diva.canvas.connector.PerimeterTarget;
import diva.canvas.selection.SelectionDragger;

/**
 * A controller with node and edge selection, node dragging and a rubber band.
 */
public class BasicGraphController extends AbstractGraphController {
    /**
     * Create the controller with its interactors and a perimeter connector target.
     */
    public BasicGraphController() {
        setNodeInteractor(new NodeInteractor(this, getSelectionModel()));
        setEdgeInteractor(new EdgeInteractor(this, getSelectionModel()));
        setConnectorTarget(new PerimeterTarget());
    }

    /**
     * Put a rubber-band selection dragger on the pane's background.
     */
    protected void initializeInteraction() {
        SelectionDragger dragger = new SelectionDragger(getGraphView().getGraphicsPane());
        dragger.addSelectionInteractor(getEdgeInteractor());
        dragger.addSelectionInteractor(getNodeInteractor());
    }
}
