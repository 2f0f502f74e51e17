/*
 * Places the graph's nodes and edges at coordinates given up front instead of computing them. Node
 * positions are Point2D values keyed by each node's semantic object, and edge point lists are
 * keyed by each edge's semantic object. layout moves the nodes, shapes the edge figures, routes
 * the visible edges and then re-fires the selection. It also records the edge set that
 * getBoundingBox reads, so getBoundingBox needs layout to have run first.
 */
package sydavio.layout;

import diva.canvas.Figure;
import diva.canvas.selection.SelectionInteractor;
import diva.canvas.selection.SelectionModel;
import diva.graph.GraphView;
import diva.graph.layout.GlobalLayout;
import diva.graph.layout.LayoutTarget;
import diva.graph.layout.LayoutUtilities;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVio;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.view.BezierEdgeFigure;
import sydavio.view.EdgeFigure;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The "Specified" layout algorithm.
 * This class adds the ability to specify the node and edge layouts.
 */
public class SpecifiedLayout implements GlobalLayout {
    private SydaVio _sydavio = null;
    /**
     * Node semantic object to Point2D; when null, no node is moved.
     */
    private Map _nodeCoordinates = null;
    /**
     * Edge semantic object to the List of points handed to that edge's figure.
     */
    private Map _edgeCoordinates = null;
    /**
     * Every edge seen by the last layout call; null until layout has run.
     */
    private Set  _edges = null;

    /**
     * Create a new layout engine.
     */
    public SpecifiedLayout(SydaVio sydavio, Map nodeCoordinates, Map edgeCoordinates) {
        _sydavio =  sydavio;
        _nodeCoordinates = nodeCoordinates;
        _edgeCoordinates = edgeCoordinates;
    }

    /**
     * The box is anchored at the origin and spans the largest right and bottom extents of all node
     * bounds and recorded edge figures. For example, node maxX values 120 and 80 with an edge maxX
     * of 150 give a width of 150. Because the search starts at 0, negative extents never shrink
     * the box.
     */
    public Rectangle2D getBoundingBox() {
        Iterator nodes = _sydavio.getGraph().nodes();
        GraphView view = _sydavio.getGraphView();
        Set xcoOrdSet = new HashSet();
        Set ycoOrdSet = new HashSet();
        while (nodes.hasNext()) {
            Node node = (Node) nodes.next();
            RectangularShape rc = view.getBounds(node);
            Double x = new Double(rc.getMaxX());
            xcoOrdSet.add(x);
            Double y = new Double(rc.getMaxY());
            ycoOrdSet.add(y);
        }

        // Add edge bounding box
        for (Edge edge : (Set<Edge>) _edges ) {
            Figure figure = view.getEdgeFigure(edge);
            RectangularShape rc = figure.getBounds();
            Double x = new Double(rc.getMaxX());
            xcoOrdSet.add(x);
            Double y = new Double(rc.getMaxY());
            ycoOrdSet.add(y);
        }

        Double maxX = new Double(0.0D);
        Double maxY = new Double(0.0D);
        double width = 0.0D;
        double height = 0.0D;

        for (Double x : (Set<Double>) xcoOrdSet) {
            if (x.compareTo(maxX) >  0) maxX = x;
        } 
        for (Double y : (Set<Double>) ycoOrdSet) {
            if (y.compareTo(maxY) >  0) maxY = y;
        } 

        width = (double) maxX;
        height = (double) maxY;

        return new Rectangle2D.Double(0.0d, 0.0d, width, height);
    }

    /**
     * Perform the layout of the given target using the given graph.
     */
    public void layout(LayoutTarget layoutTarget, Graph graph) {
        // Layout nodes first
        Node tmpNode = null;
        // Nodes with no entry keep their position, and placing them without rerouting leaves edge
        // routing to the single routeVisibleEdges pass below.
        for (Iterator nodes = graph.nodes(); nodes.hasNext();) {
            tmpNode = (Node) nodes.next();
            if (_nodeCoordinates != null) {
                Point2D coordinate = (Point2D)
                        _nodeCoordinates.get(((SemanticObjectContainer)
                                              tmpNode).getSemanticObject());
                if (coordinate != null)
                    LayoutUtilities.placeNoReroute(layoutTarget, tmpNode, coordinate.getX(), coordinate.getY());
            }
        }

        // Layout edges.
        Map edgeMap = new HashMap();
        GraphView view = _sydavio.getGraphView();

        Iterator nodes = graph.nodes();

        _edges  = new HashSet();

        // Create an edgeMap with the edge's semantic object as key and edge object as value
        while (nodes.hasNext()) {
            Node node = (Node) nodes.next();
            Iterator edges = node.inEdges();
            while (edges.hasNext()) {
                Edge edge = (Edge) edges.next();
                edgeMap.put(((SemanticObjectContainer) edge).getSemanticObject(), edge);
                _edges.add(edge);
            }
        }

        Iterator keys = edgeMap.keySet().iterator();

        while (keys.hasNext()) {
            Object key = keys.next();
            EdgeFigure figure = (EdgeFigure) view.getEdgeFigure((Edge) edgeMap.get(key));
            List coordinates = (List) _edgeCoordinates.get(key);
            // Bezier figures take the list as control points and GeneralConnector figures read it
            // through fromFile. A missing entry only logs and leaves the figure as it is. Any
            // other figure type aborts with an exception.
            if (figure instanceof BezierEdgeFigure) {
                if (null != coordinates) {
                    ((BezierEdgeFigure) figure).setControlPoints(coordinates);
                } else {
                    System.out.println("SpecifiedLayout.layout(): " +
                        "Coordinates not specified.");
                }
            } else if (figure instanceof GeneralConnector) {
                if (null != coordinates) {
                    ((GeneralConnector) figure).fromFile(coordinates);
                } else {
                    System.out.println("SpecifiedLayout.layout(): " +
                        "Coordinates not specified.");
                }
            } else {
                throw new UnsupportedOperationException("SpecifiedLayout.layout(): " +
                    "EdgeFigure not supported!");
            }
        }

        // Runs only after every node and edge point is set, so each edge is routed once against
        // its final positions.
        LayoutUtilities.routeVisibleEdges(view.getGraphModel().getGraph(), view);

        // Reapply the selection model
        SelectionInteractor selectionInteractor =
                                                  ((GraphView)layoutTarget).getGraphController().getEdgeInteractor();
        SelectionModel selectionModel = selectionInteractor.getSelectionModel();
        // The selection is copied first so it is not changed while its iterator is in use.
        // Removing and re-adding each object makes the model report it again.
        Iterator iter = selectionModel.getSelection();
        List selectionList = new Vector();

        while (iter.hasNext())
            selectionList.add(iter.next());

        for (Object obj: selectionList) {
            // This should generate the necessary events!
            selectionModel.removeSelection(obj);
            selectionModel.addSelection(obj);
        }
    }

    /**
     * Perform the layout of the scrollpane using the graph in _sydavio.
     */

    public void layout() {
        // Layout must come before getBoundingBox because it fills _edges. The box is truncated to
        // ints, so 150.7 by 90.2 gives a 150 by 90 size.
        this.layout(_sydavio.getGraphView(), _sydavio.getGraph());
        RectangularShape rc = this.getBoundingBox();
        Dimension dimension =  new Dimension((int) rc.getMaxX(), (int) rc.getMaxY());
        _sydavio.getScrollableJGraph().setPreferredSize(dimension);
        _sydavio.getScrollableJGraph().setSize(dimension);
        // Revalidate makes the scroll pane pick up the new size, and repaint redraws the moved
        // figures.
        _sydavio.getJScrollPane().revalidate();
        _sydavio.getJScrollPane().repaint();
    }
}
