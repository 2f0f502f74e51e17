package sydavio.actions;

import diva.canvas.CanvasPane;
import diva.canvas.selection.SelectionInteractor;
import diva.graph.GraphView;
import diva.graph.JGraph;
import diva.graph.model.Graph;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVioUtilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JViewport;

/**
 * Opens a dialog box for the user to input a string identification for a node.
 * The node whose label equals the query string is scrolled into view and
 * added to the current selection.
 */
public class FindNodeAction extends AbstractGraphAction {
    /**
     * Creates a new FindNodeAction object.
     */
    public FindNodeAction() {
    }

    /**
     * Creates a new FindNodeAction object.
     *
     * @param text the action label.
     */
    public FindNodeAction(String text) {
        super(text);
    }

    /**
     * Creates a new FindNodeAction object.
     *
     * @param text the action label.
     * @param icon the action icon.
     */
    public FindNodeAction(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Opens a dialog box for the user enter a string to search for a node.
     *
     * @param e the action event that the system will send.
     *
     */
    public void actionPerformed(ActionEvent e) {
        JViewport viewport = null;
        GraphView gView = null;
        Graph gr = null;
        EnterStringDialog dialog = null;

        super.actionPerformed(e);

        viewport = _sydavio.getJScrollPane().getViewport();
        // The modeler's scrollable graph must be a JGraph for these casts.
        gView = ((JGraph) _sydavio.getScrollableJGraph()).getGraphPane().getGraphView();
        gr = ((JGraph) _sydavio.getScrollableJGraph()).getGraphModel().getGraph();
        // Modal, so showDialog() below waits for the user.
        dialog = new EnterStringDialog(true, "node label", "find node");

        if (dialog.showDialog() == EnterStringDialog.OK) { // OK
            findNode(viewport, gView, dialog.getString(), gr);
        }
    }

    /**
     * Scrolls the viewport to the given node and selects it.
     *
     * @param jvp  This is the viewport over which the node is going to be displayed.
     * @param g    This is the graph view that displays the node.
     * @param node This is the node to show.
     *
     * @return true if all arguments were given and the node was shown,
     *         false otherwise.
     */
    public static boolean findNode(JViewport jvp, GraphView g, Node node) {
        // Does nothing and returns false if any argument is null.
        boolean found = false;

        if ((jvp != null) && (g != null) && (node != null)) {
            positionViewport(jvp, g, node);
            found = true;
        }

        return found;
    }

    /**
     * Searches the graph for the first node whose label equals the given name,
     * then scrolls the viewport to it and selects it.
     *
     * @param jvp  This is the viewport over which the node is going to be displayed.
     * @param g    This is the graph view that displays the node.
     * @param name This is the label of the node that is being searched for.
     * @param gr   This is the graph whose nodes are searched.
     *
     * @return true if a matching node was found, false otherwise.
     */
    public static boolean findNode(JViewport jvp, GraphView g, String name, Graph gr) {
        boolean found = false;
        Iterator iter = null;
        Node node = null;

        if ((jvp != null) && (g != null) && (name != null) && (gr != null)) {
            iter = gr.nodes();

            while (iter.hasNext()) {
                node = (Node) iter.next();

                // Matches only when the semantic object equals the String itself. The first match
                // in iteration order wins.
                if (((SemanticObjectContainer) node).getSemanticObject().equals(name)) {
                    found = true;

                    break;
                }
            }

            // After the loop, node holds the match only when found is true.
            if (found) {
                positionViewport(jvp, g, node);
            }
        }

        return found;
    }

    private static void positionViewport(JViewport jvp, GraphView gv, Node node) {
        AffineTransform screen2Grid = null;
        CanvasPane cpane = null;
        Point2D.Double point = new Point2D.Double();
        // The visible size of the viewport, used to center the node.
        Dimension jVPDim = jvp.getExtentSize();

        // The center of the node's bounds, still in graph coordinates.
        RectangularShape rs = (RectangularShape) gv.getBounds(node);
        point.x = rs.getCenterX();
        point.y = rs.getCenterY();

        cpane = (CanvasPane) gv.getGraphicsPane();
        screen2Grid = cpane.getTransformContext().getScreenTransform();

        // Converted in place to screen coordinates, which the viewport position uses.
        screen2Grid.transform(point, point);

        // center the node in the viewport
        Point p = new Point((int) (point.x - (0.5 * jVPDim.width)),
                (int) (point.y - (0.5 * jVPDim.height)));

        // Example: node center (400, 300), extent 200x100, gives view position (300, 250).
        SydaVioUtilities.positionViewport(jvp, p);

        //select the node
        SelectionInteractor si = gv.getGraphController().getNodeInteractor();
        // Adds to the current selection; nodes already selected stay selected.
        si.getSelectionModel().addSelection(gv.getNodeFigure(node));
    }
}
