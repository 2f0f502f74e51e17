/* Stand-in for the diva graph library's NodeInteractor (diva is served by no registry):
   selects node figures and drags the selected ones, rerouting their edges. */
package diva.graph;

import diva.canvas.Figure;
import diva.canvas.connector.Connector;
import diva.canvas.event.LayerEvent;
import diva.canvas.selection.SelectionInteractor;
import diva.canvas.selection.SelectionModel;
import diva.graph.model.Edge;
import diva.graph.model.Node;

import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * The interactor of node figures. A left press (without Control) on a selected node starts a
 * drag that moves every selected node figure and reroutes the edges of the moved nodes.
 */
public class NodeInteractor extends SelectionInteractor {
    /**
     * The controller this interactor belongs to.
     */
    private GraphController _controller;

    /**
     * Whether a drag of the selected nodes is going on.
     */
    private boolean _dragging = false;

    /**
     * The last mouse point of the drag, in layer coordinates.
     */
    private double _x;
    private double _y;

    /**
     * Create an interactor selecting into the given model.
     */
    public NodeInteractor(GraphController controller, SelectionModel model) {
        super(model);
        _controller = controller;
    }

    /**
     * Select as SelectionInteractor does; a plain left press on a selected figure starts a drag.
     */
    public void mousePressed(LayerEvent e) {
        super.mousePressed(e);
        _dragging = !e.isControlDown() && SwingUtilities.isLeftMouseButton(e)
                && getSelectionModel().containsSelection(e.getFigureSource());
        _x = e.getLayerX();
        _y = e.getLayerY();
    }

    /**
     * Move the selected node figures and reroute their edges.
     */
    public void mouseDragged(LayerEvent e) {
        if (!_dragging) {
            super.mouseDragged(e);
            return;
        }
        double dx = e.getLayerX() - _x;
        double dy = e.getLayerY() - _y;
        _x = e.getLayerX();
        _y = e.getLayerY();
        GraphView view = _controller.getGraphView();
        for (Iterator i = getSelectionModel().getSelection(); i.hasNext(); ) {
            Object o = i.next();
            if (o instanceof Connector || !(o instanceof Figure)
                    || !(((Figure) o).getUserObject() instanceof Node)) {
                continue;
            }
            ((Figure) o).translate(dx, dy);
            Node n = (Node) ((Figure) o).getUserObject();
            for (Iterator j = n.outEdges(); j.hasNext(); ) {
                view.route((Edge) j.next());
            }
            for (Iterator j = n.inEdges(); j.hasNext(); ) {
                view.route((Edge) j.next());
            }
        }
    }

    /**
     * End the drag, or hand the release on.
     */
    public void mouseReleased(LayerEvent e) {
        if (_dragging) {
            _dragging = false;
        } else {
            super.mouseReleased(e);
        }
    }
}
