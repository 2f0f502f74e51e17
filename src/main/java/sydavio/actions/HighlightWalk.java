package sydavio.actions;

import diva.canvas.CanvasPane;
import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.selection.BasicSelectionRenderer;
import diva.canvas.selection.SelectionInteractor;
import diva.graph.GraphView;
import diva.graph.model.Edge;
import diva.graph.model.Node;

import sydavio.SydaVioUtilities;
import sydavio.subgraph.Walk;
import sydavio.view.BasicConnectorHighlighter;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;

import javax.swing.JViewport;

/**
 * Runnable that selects a walk's nodes and edges in a GraphView and scrolls the viewport so the
 * average screen position of the walk's nodes is centred.
 */
public class HighlightWalk implements Runnable {

    protected Walk _walk = null;
    protected GraphView _graphView = null;
    protected JViewport _viewport = null;

    /**
     * The default constructor.
     */
    public HighlightWalk() {}

    /**
     * A convenience constructor.
     * @param walk     the Walk to highlight
     * @param view     the GraphView for which the walk is highlighted
     * @param viewport the JViewport containing the view
     */
    public HighlightWalk(Walk walk, GraphView view, JViewport viewport) {
        _walk = walk;
        _graphView = view;
        _viewport = viewport;
    }

    /**
     * Clear the current node and edge highlights.
     */
    public void clearHighlights() {
        // With no view set this does nothing; otherwise both the node and the edge selection
        // models are emptied.
        if (_graphView != null) {
            _graphView.getGraphController().
                getNodeInteractor().getSelectionModel().clearSelection();
            _graphView.getGraphController().
                getEdgeInteractor().getSelectionModel().clearSelection();
        }
    }

    /**
     * Clear the current highlights for the given view.
     * @param view the GraphView for which the selection is cleared
     */
    public void clearHighlights(GraphView view) {
        // This overload also replaces the stored view, so later calls to highlightWalk use it.
        _graphView = view;
        clearHighlights();
    }

    /**
     * Get the GraphView this action will highlight the walk in.
     * @return the GraphView
     */
    public GraphView getGraphView() {
        return _graphView;
    }

    /**
     * Get the JViewport object this view is displayed in.
     * @return the JViewport
     */
    public JViewport getJViewport() {
        return _viewport;
    }

    /**
     * Get the walk the action will highlight.
     * @return the Walk
     */
    public Walk getWalk() {
        return _walk;
    }

    /**
     * Highlight the nodes and edges of the walk and center
     * the viewport on its nodes.
     */
    public void highlightWalk() {
        Node node = null;
        Edge edge = null;
        BasicSelectionRenderer renderer =  null;
        BasicConnectorHighlighter connectHi = new BasicConnectorHighlighter();
        FigureDecorator saveDecorator = null;
        Figure figure = null;
        RectangularShape bounds = null;
        double x_avg = 0.0, y_avg = 0.0;
        int cnt = 0;
        AffineTransform at = null;
        Dimension extent = null;
        Point pt = null;
        // One point is reused for every node and transformed in place.
        Point2D.Double screenPt = new Point2D.Double();

        // check parameters
        if ((_walk == null) || (_graphView == null) || (_viewport == null))
            return;

        // walk the graph
        for (Object item : _walk) {
            if (item instanceof Node) {
                node = (Node)item;
                figure = _graphView.getNodeFigure(node);
                bounds = (RectangularShape)figure.getBounds();
                screenPt.x = bounds.getCenterX();
                screenPt.y = bounds.getCenterY();
                // Figure bounds are in canvas coordinates; the pane's screen transform maps the
                // centre into screen space, the same space as the viewport extent.
                at = (((CanvasPane)_graphView.getGraphicsPane()).getTransformContext().
                    getScreenTransform());
                at.transform(screenPt, screenPt);
                x_avg += screenPt.x;
                y_avg += screenPt.y;
                // Only nodes are counted and summed, so edges never affect where the viewport is
                // centred.
                cnt++;
                _graphView.getGraphController().
                    getNodeInteractor().getSelectionModel().addSelection(
                    _graphView.getNodeFigure(node));
            }
            else if (item instanceof Edge) {
                edge = (Edge)item;
                // The renderer belongs to the edge figure's own interactor, not to the
                // controller's edge interactor that holds the selection model.
                renderer = (BasicSelectionRenderer)((SelectionInteractor)
                    ((Figure)_graphView.getEdgeFigure(edge)).getInteractor()).
                    getSelectionRenderer();
                // select the edge with the connector highlighter, then restore the decorator
                saveDecorator = renderer.getDecorator();
                renderer.setDecorator(connectHi);
                _graphView.getGraphController().
                    getEdgeInteractor().getSelectionModel().addSelection(
                    _graphView.getEdgeFigure(edge));
                // The connector highlighter is in place only for this addSelection call, so later
                // selections through this renderer use the saved decorator again.
                renderer.setDecorator(saveDecorator);
            }
        }

        // position the viewport; a walk without nodes leaves it where it is
        if (cnt == 0)
            return;
        extent = _viewport.getExtentSize();
        // Example: nodes at screen (100,200) and (300,400) average to (200,300); with a 400x300
        // extent the top-left becomes (0,150), putting that average at the view centre.
        pt = new Point((int)(x_avg/cnt - 0.5*extent.width),
                       (int)(y_avg/cnt - 0.5*extent.height));
        SydaVioUtilities.positionViewport(_viewport, pt);
    }

    /**
     * Highlight the given walk.
     * @param walk      the Walk to highlight
     * @param graphView the graph to highlight the walk in
     * @param viewport  the JViewport object of the view
     */
    public void highlightWalk(Walk walk, GraphView graphView, JViewport viewport) {
        _walk = walk;
        _graphView = graphView;
        _viewport = viewport;
        // All three fields are replaced before highlighting, so they stay set for later calls.
        highlightWalk();
    }

    /**
     * Implement the Runnable interface method that
     * calls the public method to run the action.
     *
     * @see #highlightWalk()
     */
    public void run() {
        highlightWalk();
    }

    /**
     * Set the GraphView in which the walk
     * will be highlighted.
     * @param view the GraphView
     */
    public void setGraphView(GraphView view) {
        _graphView = view;
    }

    /**
     * Set the JViewport object this view is
     * displayed in.
     * @param viewport the JViewport
     */
    public void setJViewport(JViewport viewport) {
        _viewport = viewport;
    }

    /**
     * Set the walk the action will highlight.
     * @param walk the Walk
     */
    public void setWalk(Walk walk) {
        _walk = walk;
    }
}
