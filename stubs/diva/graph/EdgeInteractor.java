/* Stand-in for the diva graph library's EdgeInteractor (diva is served by no registry):
   the selection interactor of edge connectors. */
package diva.graph;

import diva.canvas.selection.SelectionInteractor;
import diva.canvas.selection.SelectionModel;

/**
 * The interactor of edge connectors: it selects them into the given model.
 */
public class EdgeInteractor extends SelectionInteractor {
    /**
     * Create an interactor of the controller's edges, selecting into the given model.
     */
    public EdgeInteractor(GraphController controller, SelectionModel model) {
        super(model);
    }
}
