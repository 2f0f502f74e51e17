package sydavio.interaction;

import diva.canvas.Figure;
import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.AbstractInteractor;
import diva.graph.GraphController;
import diva.graph.GraphView;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import sydavio.actions.EnterStringDialog;

/**
 * Interactor that asks for a name and adds a node, with that name as its id, at the pressed point.
 */
public class NodeAdder extends AbstractInteractor {
    
    private GraphController _controller = null;
    
    /**
     * Construct a new node adder that works on the given graph controller.
     */
    public NodeAdder(GraphController controller) {
            _controller = controller;
    }
    
    /**
     * Add a new node figure at the given event location when the mouse
     * is pressed.
     */
    public void mousePressed(LayerEvent e) {
 
        Figure fig = null;
        Node node = null;
        int ret_val = 0;
        
        // 1. ask the user to enter a node name
        EnterStringDialog dialog = new EnterStringDialog(true, "enter node name");
        // The dialog opens at the press position read from the mouse event, while the figure is
        // placed at layer coordinates further down.
        dialog.setLocation( e.getX(), e.getY() );
        // Only the return value OK adds a node. Any other value leaves the graph and view
        // unchanged.
        ret_val = dialog.showDialog();
       
        // OK: the dialog was confirmed
        if ( ret_val == EnterStringDialog.OK ) {
            GraphView view = _controller.getGraphView();
            GraphModel model = _controller.getGraphModel();
            // 2. create a new node; the entered string is its id
            Object id = dialog.getString();
            node = model.createNode( id );
            // the renderer draws the "label" property, as for nodes read from a file
            node.setProperty("label", id);
            // 3. add the rendering of the node to the graph view and add a mapping between 
            //    semantic object and the figure object
            // use the renderer to get the gui representation
            fig = view.getNodeRenderer().render(node);
            // Every new node figure shares the controller's node interactor, so the node remover
            // and edge adder registered on it also act on it.
            fig.setInteractor( _controller.getNodeInteractor() );
            // Put the node figure onto the renderer layer.
            view.addNodeFigureToLayer(fig);
            // place the figure on the graphics pane.
            view.placeNodeFigure(fig, e.getLayerX(), e.getLayerY());
            view.addNodeMapping(node, fig);
            model.addNode(node);
        }        
    }
}
