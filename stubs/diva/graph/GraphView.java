/* Stand-in for the diva graph library's GraphView (diva is served by no registry):
   draws a graph model on a GraphPane's foreground layer with the node and edge renderers,
   keeps the node-to-figure and edge-to-connector maps, and follows the model's events.
   It is the LayoutTarget of the project's layouts. */
package diva.graph;

import diva.canvas.Figure;
import diva.canvas.FigureLayer;
import diva.canvas.GraphicsPane;
import diva.canvas.JCanvas;
import diva.canvas.Site;
import diva.canvas.connector.Connector;
import diva.canvas.connector.ConnectorTarget;
import diva.canvas.connector.PerimeterTarget;
import diva.canvas.selection.SelectionInteractor;
import diva.graph.layout.LayoutTarget;
import diva.graph.layout.LayoutUtilities;
import diva.graph.layout.RandomIncrLayout;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.GraphEvent;
import diva.graph.model.GraphListener;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * The view of a graph model on a graph pane.
 */
public class GraphView implements LayoutTarget {
    private GraphPane _pane;
    private GraphController _controller;
    private GraphModel _model = null;
    private NodeRenderer _nodeRenderer = new BasicNodeRenderer();
    private EdgeRenderer _edgeRenderer = new BasicEdgeRenderer();
    private RandomIncrLayout _incrLayout = new RandomIncrLayout(this);

    /**
     * Node to figure, and edge to connector.
     */
    private IdentityHashMap _nodeFigures = new IdentityHashMap();
    private IdentityHashMap _edgeFigures = new IdentityHashMap();

    /**
     * The listener that makes the view follow the model.
     */
    private GraphListener _listener = new ModelListener();

    /**
     * Create a view on the pane, with the given controller.
     */
    public GraphView(GraphPane pane, GraphController controller) {
        _pane = pane;
        _controller = controller;
    }

    /**
     * Return the controller.
     */
    public GraphController getGraphController() {
        return _controller;
    }

    /**
     * Return the model shown, or null before the first.
     */
    public GraphModel getGraphModel() {
        return _model;
    }

    /**
     * Return the pane; its foreground layer holds the node and edge figures.
     */
    public GraphicsPane getGraphicsPane() {
        return _pane;
    }

    /**
     * Return the node renderer (a default one until set).
     */
    public NodeRenderer getNodeRenderer() {
        return _nodeRenderer;
    }

    /**
     * Set the node renderer; figures already drawn stay as they are.
     */
    public void setNodeRenderer(NodeRenderer r) {
        _nodeRenderer = r;
    }

    /**
     * Return the edge renderer (a default one until set).
     */
    public EdgeRenderer getEdgeRenderer() {
        return _edgeRenderer;
    }

    /**
     * Set the edge renderer; connectors already drawn stay as they are.
     */
    public void setEdgeRenderer(EdgeRenderer r) {
        _edgeRenderer = r;
    }

    /**
     * Set the layout run when a model is installed and when a node appears.
     */
    public void setIncrLayout(RandomIncrLayout layout) {
        _incrLayout = layout;
    }

    /**
     * Return the figure of the node, or null.
     */
    public Figure getNodeFigure(Node n) {
        return (Figure) _nodeFigures.get(n);
    }

    /**
     * Return the connector of the edge, or null.
     */
    public Connector getEdgeFigure(Edge e) {
        return (Connector) _edgeFigures.get(e);
    }

    /**
     * Record the node's figure (drawn by the caller).
     */
    public void addNodeMapping(Node n, Figure f) {
        _nodeFigures.put(n, f);
    }

    /**
     * Record the edge's connector (drawn by the caller).
     */
    public void addEdgeMapping(Edge e, Connector c) {
        _edgeFigures.put(e, c);
    }

    /**
     * Add a node figure on top of the foreground layer.
     */
    public void addNodeFigureToLayer(Figure f) {
        _pane.getForegroundLayer().add(f);
    }

    /**
     * Add a connector at the bottom of the foreground layer, under the nodes.
     */
    public void addEdgeFigureToLayer(Connector c) {
        _pane.getForegroundLayer().add(0, c);
    }

    /**
     * Move the figure so the centre of its bounds is at (x, y).
     */
    public void placeNodeFigure(Figure f, double x, double y) {
        Rectangle2D b = f.getBounds();
        f.translate(x - b.getCenterX(), y - b.getCenterY());
    }

    /**
     * Return the bounds of the node's figure, or null if it is not drawn.
     */
    public Rectangle2D getBounds(Node n) {
        Figure f = getNodeFigure(n);
        return (f == null) ? null : f.getBounds();
    }

    /**
     * Move the node's figure, if drawn; edges are not rerouted.
     */
    public void translate(Node n, double dx, double dy) {
        Figure f = getNodeFigure(n);
        if (f != null) {
            f.translate(dx, dy);
        }
    }

    /**
     * Reroute the edge's connector, if drawn.
     */
    public void route(Edge e) {
        Connector c = getEdgeFigure(e);
        if (c != null) {
            c.route();
        }
    }

    /**
     * Return the visible area of the canvas in layer coordinates (500 by 500 while the
     * component has no size).
     */
    public Rectangle2D getViewport(Graph g) {
        JCanvas canvas = _pane.getCanvas();
        Dimension d = (canvas == null) ? new Dimension() : canvas.getSize();
        if ((d.width == 0 || d.height == 0) && canvas != null) {
            d = canvas.getPreferredSize();
        }
        if (d.width == 0 || d.height == 0) {
            d = new Dimension(500, 500);
        }
        return _pane.getTransformContext().getInverseTransform().createTransformedShape(
                new Rectangle2D.Double(0, 0, d.width, d.height)).getBounds2D();
    }

    /**
     * Show another model: take every figure off the foreground layer, draw every node and
     * every edge between drawn nodes, run the incremental layout on the root graph, route the
     * edges, and follow the model's events from then on.
     */
    public void setGraphModel(GraphModel model) {
        if (_model != null) {
            _model.removeGraphListener(_listener);
        }
        for (Iterator i = _pane.getForegroundLayer().figures(); i.hasNext(); ) {
            Figure f = (Figure) i.next();
            i.remove();
            f.setParent(null);
        }
        _nodeFigures.clear();
        _edgeFigures.clear();
        _model = model;
        model.addGraphListener(_listener);
        Graph root = model.getGraph();
        for (Iterator i = root.nodes(); i.hasNext(); ) {
            drawNode((Node) i.next());
        }
        // nodes are placed before the edges are drawn, so each edge starts between its nodes
        _incrLayout.structureChanged(new GraphEvent(GraphEvent.STRUCTURE_CHANGED,
                model, root, null));
        for (Iterator i = root.nodes(); i.hasNext(); ) {
            for (Iterator j = ((Node) i.next()).outEdges(); j.hasNext(); ) {
                drawEdge((Edge) j.next());
            }
        }
        LayoutUtilities.routeVisibleEdges(root, this);
        _pane.repaint();
    }

    /**
     * Render, add and map the node's figure.
     */
    private void drawNode(Node n) {
        Figure f = _nodeRenderer.render(n);
        f.setInteractor(_controller.getNodeInteractor());
        addNodeFigureToLayer(f);
        addNodeMapping(n, f);
    }

    /**
     * Render, add, map and route the edge's connector if both its nodes are drawn.
     */
    private void drawEdge(Edge e) {
        Figure tail = (e.getTail() == null) ? null : getNodeFigure(e.getTail());
        Figure head = (e.getHead() == null) ? null : getNodeFigure(e.getHead());
        if (tail == null || head == null) {
            return;
        }
        Rectangle2D tb = tail.getBounds();
        Rectangle2D hb = head.getBounds();
        ConnectorTarget target = connectorTarget();
        Site tailSite = target.getTailSite(tail, hb.getCenterX(), hb.getCenterY());
        Site headSite = target.getHeadSite(head, tb.getCenterX(), tb.getCenterY());
        Connector c = _edgeRenderer.render(e, tailSite, headSite);
        c.setInteractor(_controller.getEdgeInteractor());
        addEdgeFigureToLayer(c);
        addEdgeMapping(e, c);
        c.route();
    }

    /**
     * Return the controller's connector target, or a perimeter target.
     */
    private ConnectorTarget connectorTarget() {
        ConnectorTarget t = _controller.getConnectorTarget();
        return (t == null) ? new PerimeterTarget() : t;
    }

    /**
     * Deselect the figure and take it off the foreground layer.
     */
    private void removeFigure(Figure f) {
        if (f.getInteractor() instanceof SelectionInteractor) {
            ((SelectionInteractor) f.getInteractor()).getSelectionModel().removeSelection(f);
        }
        _pane.getForegroundLayer().remove(f);
    }

    /**
     * Take the edge's connector off the layer and out of the map, if it is drawn.
     */
    private void removeEdgeFigure(Edge e) {
        Connector c = (Connector) _edgeFigures.remove(e);
        if (c != null) {
            removeFigure(c);
        }
    }

    /**
     * Take the node's figure and the connectors of its edges off the view.
     */
    void removeNodeFigures(Node n) {
        for (Iterator i = n.outEdges(); i.hasNext(); ) {
            removeEdgeFigure((Edge) i.next());
        }
        for (Iterator i = n.inEdges(); i.hasNext(); ) {
            removeEdgeFigure((Edge) i.next());
        }
        Figure f = (Figure) _nodeFigures.remove(n);
        if (f != null) {
            removeFigure(f);
        }
    }

    /**
     * After an end of the edge changed: draw the edge if it is not drawn; otherwise, when the
     * end's site is not on the new node's figure, move the end there, and reroute. A null end
     * keeps the connector as it is.
     */
    private void endChanged(Edge e, boolean head) {
        Connector c = getEdgeFigure(e);
        if (c == null) {
            drawEdge(e);
            return;
        }
        Node n = head ? e.getHead() : e.getTail();
        Figure f = (n == null) ? null : getNodeFigure(n);
        if (f == null) {
            return;
        }
        Site site = head ? c.getHeadSite() : c.getTailSite();
        if (site.getFigure() != f) {
            Site other = head ? c.getTailSite() : c.getHeadSite();
            if (head) {
                c.setHeadSite(connectorTarget().getHeadSite(f, other.getX(), other.getY()));
            } else {
                c.setTailSite(connectorTarget().getTailSite(f, other.getX(), other.getY()));
            }
        }
        c.route();
    }

    /**
     * Makes the view follow the model.
     */
    private class ModelListener implements GraphListener {
        /**
         * Draw and place a node that has no figure yet (NodeAdder draws its own), with its edges.
         */
        public void nodeAdded(GraphEvent e) {
            Node n = (Node) e.getTarget();
            if (getNodeFigure(n) != null) {
                return;
            }
            drawNode(n);
            _incrLayout.nodeAdded(e);
            for (Iterator i = n.outEdges(); i.hasNext(); ) {
                endChanged((Edge) i.next(), false);
            }
            for (Iterator i = n.inEdges(); i.hasNext(); ) {
                endChanged((Edge) i.next(), true);
            }
        }

        public void nodeRemoved(GraphEvent e) {
            removeNodeFigures((Node) e.getTarget());
        }

        public void edgeHeadChanged(GraphEvent e) {
            endChanged((Edge) e.getTarget(), true);
        }

        public void edgeTailChanged(GraphEvent e) {
            endChanged((Edge) e.getTarget(), false);
        }

        public void edgeRemoved(GraphEvent e) {
            removeEdgeFigure((Edge) e.getTarget());
        }

        /**
         * Draw the model afresh.
         */
        public void structureChanged(GraphEvent e) {
            setGraphModel(_model);
        }
    }
}
