package sydavio.interaction;

import diva.canvas.Figure;
import diva.canvas.GraphicsPane;
import diva.canvas.connector.PerimeterTarget;
import diva.canvas.event.MouseFilter;
import diva.canvas.interactor.CompositeInteractor;
import diva.canvas.selection.SelectionDragger;
import diva.canvas.selection.SelectionModel;
import diva.graph.AbstractGraphController;
import diva.graph.EdgeInteractor;
import diva.graph.GraphView;
import diva.graph.NodeInteractor;
import diva.graph.model.Node;

import sydavio.interaction.BezierConnector.BezierConnectorHighlighter;

import java.awt.event.InputEvent;

/**
 * Graph controller that wires the node and edge interactors, a rubber band selection dragger and
 * the Control-modified interactors that add and remove nodes and edges.
 */
public class CustomGraphController extends AbstractGraphController {
    
    /**
     * The selection dragger.
     */
    private SelectionDragger _selectionDragger = null;
    
    /**
     * Mouse filter requiring that Control be depressed.
     */
    private MouseFilter _controlFilter = null;
    
    /** Interactors
     */
    private NodeAdder _nodeAdder = null;
    private NodeRemover _nodeRemover = null;
    private EdgeAdder _edgeAdder = null;  
    private EdgeRemover _edgeRemover = null;
    
    public CustomGraphController(){
    
        // Get the selection model to be used.
        SelectionModel selectionModel = getSelectionModel();

        // Construct the interactors to be used for nodes and edges.
        NodeInteractor nodeInteractor = new NodeInteractor(this, selectionModel);
        EdgeInteractor edgeInteractor = new EdgeInteractor(this, selectionModel);

        // Register the interactors with the controller
        setNodeInteractor( nodeInteractor );
        setEdgeInteractor( edgeInteractor );
        
        // Construct the connector target; it only accepts figures of nodes.
        PerimeterTarget connectorTarget = new PerimeterTarget(){

            public boolean accept( Figure f ) {
                Object container = f.getUserObject();
                return ( container instanceof Node );

            }

        };
        //set the custom connector target on the controller
        setConnectorTarget(connectorTarget);

        // Highlighter for edges that snaps their ends to the connector target.
        BezierConnectorHighlighter connectorHighlighter
            = new BezierConnectorHighlighter();
        // A dragged edge end snaps to a node once it comes within the halo of 4.
        connectorHighlighter.setSnapHalo(4);
        connectorHighlighter.setConnectorTarget(connectorTarget);

        // Set the highlighter on the edge interactor.
        edgeInteractor.setPrototypeDecorator(connectorHighlighter);
        // EdgeModifier writes every snap and unsnap of an edge end back into the graph model.
        connectorHighlighter.addConnectorListener(new EdgeModifier(this));

        // Place the handles on only the left mouse button.
        connectorHighlighter.setHandleFilter(new MouseFilter(1,0,0));
        
	// The node adder and the edge adder share this one filter, so both fire on a left press with
	// Control held. The node adder listens on the background layer and the edge adder on node
	// figures.
	_controlFilter = new MouseFilter(InputEvent.BUTTON1_MASK, InputEvent.CTRL_MASK);
        
    }

    
    /**
     * Reads the pane from the graph view, so the view must already be set. Both selection
     * interactors go on the dragger, so a rubber band selects edges and nodes together.
     */
    public void initializeInteraction() {
        GraphView view = getGraphView();
        GraphicsPane pane = view.getGraphicsPane();

        // Make a rubber band selection dragger.
        _selectionDragger = new SelectionDragger(pane);

        _selectionDragger.addSelectionInteractor(getEdgeInteractor());
        _selectionDragger.addSelectionInteractor(getNodeInteractor());        
        
        // Create an interactor for adding new nodes.  It should fire when
        // the control key is pressed and the mouse button pressed over the
        // layer.  Use the NodeAdder class to handle the details.
        _nodeAdder = new NodeAdder(this);
        _nodeAdder.setMouseFilter(_controlFilter);
        pane.getBackgroundEventLayer().addInteractor(_nodeAdder);
        
        // Create an interactor that removes a node on a Control-modified press
        _nodeRemover = new NodeRemover(this);
        // Removal uses the right button with Control, which keeps it apart from the Control-left
        // adders.
        _nodeRemover.setMouseFilter(new MouseFilter(InputEvent.BUTTON3_MASK, InputEvent.CTRL_MASK));
        CompositeInteractor nodeInteractor = getNodeInteractor();
        nodeInteractor.addInteractor(_nodeRemover);
        
        // Create an interactor that adds a new edge.  It should fire when
        // the control key is pressed and the mouse button is pressed over
        // a node.
        _edgeAdder = new EdgeAdder(this);
        _edgeAdder.setMouseFilter(_controlFilter);
        getNodeInteractor().addInteractor(_edgeAdder);
        
        // a Control-modified press on an edge removes the edge
        _edgeRemover = new EdgeRemover(this);
        _edgeRemover.setMouseFilter(new MouseFilter(InputEvent.BUTTON3_MASK, InputEvent.CTRL_MASK));
        CompositeInteractor edgeInteractor = getEdgeInteractor();
        edgeInteractor.addInteractor(_edgeRemover);
    }
}
