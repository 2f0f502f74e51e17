/*
 * Drives the editor's mouse jobs on the sample graph through TestSupport: each test sends presses
 * or drags at canvas coordinates, then checks the graph model, the figures and the edge selection.
 * @Before builds a frame and reads the sample before each test, and @After disposes the windows so
 * nothing carries into the next test. The helpers wrap TestSupport calls. addNode posts its press
 * to the event thread and answers the name dialog from the test thread. The last test calls the
 * Bezier shape factory directly, with no mouse involved.
 */
package sydavio.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import diva.canvas.Figure;
import diva.canvas.Site;
import diva.canvas.connector.Connector;
import diva.canvas.manipulator.GrabHandle;
import diva.canvas.manipulator.Manipulator;
import diva.canvas.selection.SelectionInteractor;
import diva.canvas.toolbox.LabelFigure;
import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.actions.EnterStringDialog;
import sydavio.interaction.BezierConnector.BezierShapeFactory;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.view.NodeFigure;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.QuadCurve2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The mouse editing jobs on graphs/sample.xml read with its coordinates (A at 60,60, B at
 * 220,60, C at 140,200; e1 A -> B bends up through 146,43), driven by mouse events on the
 * graph component as a user's mouse sends them.
 */
public class EditingJobsTest {
    /**
     * Modifier mask for ctrl held, passed as the keys of TestSupport.mouse and of drag.
     */
    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;

    private SydaVio _sydavio;

    @Before
    public void openSampleGraph() throws Exception {
        _sydavio = TestSupport.frame().getSydaVio();
        TestSupport.read(_sydavio, "graphs/sample.xml", true, false);
    }

    @After
    public void disposeWindows() {
        TestSupport.disposeWindows();
    }

    @Test
    public void ctrlPressOnTheCanvasAddsTheNamedNodeThere() throws Exception {
        // Cancelling the dialog must leave the model unchanged, so no node X exists afterwards.
        addNode(300, 120, "X", "cancel");
        assertNull(node("X"));

        addNode(300, 120, "D", "ok");
        Node d = node("D");
        assertEquals("D", ((PropertyContainer) d).getProperty("label"));
        NodeFigure figure = (NodeFigure) TestSupport.figure(_sydavio, "D");
        Rectangle2D bounds = figure.getBounds();
        // The new node is centred on the press point, to within 1e-9.
        assertEquals(300, bounds.getCenterX(), 1e-9);
        assertEquals(120, bounds.getCenterY(), 1e-9);
        // A fresh LabelFigure in italic Serif 16 gives the width the node's own label must match
        // within 0.01.
        LabelFigure name = new LabelFigure("D");
        name.setFont(new Font("Serif", Font.ITALIC, 16));
        assertEquals(name.getBounds().getWidth(), figure.getLabelFigure().getBounds().getWidth(), 0.01);
    }

    @Test
    public void ctrlRightPressOnANodeRemovesItAndItsEdges() throws Exception {
        // In the sample A has one out edge, A -> B, and one in edge, C -> A. The edge figure is
        // kept so the test can check that it leaves the canvas.
        Edge out = (Edge) node("A").outEdges().next();
        Edge in = (Edge) node("A").inEdges().next();
        Figure edgeFigure = figure(out);

        // Button 3 with ctrl at A's centre, 60,60.
        TestSupport.mouse(_sydavio, MouseEvent.BUTTON3, CTRL, new int[] {60, 60});

        assertNull(node("A"));
        assertFalse(node("B").inEdges().hasNext());
        assertFalse(node("C").outEdges().hasNext());
        // Each edge is cut at the removed node's end: the out edge loses its tail and the in edge
        // loses its head.
        assertNull(out.getTail());
        assertNull(in.getHead());
        assertNull(edgeFigure.getParent());
    }

    @Test
    public void ctrlDragFromANodeAddsAnEdgeFromItThatItsHandlesReshape() throws Exception {
        // A ctrl drag from A's centre 100 pixels straight down, released on empty canvas.
        drag(60, 60, 60, 160, CTRL);

        // The release hits no node, so the new edge is the out edge of A with a null head; the
        // loop keeps the last such edge it meets.
        Edge added = null;
        for (Iterator i = node("A").outEdges(); i.hasNext();) {
            Edge e = (Edge) i.next();
            added = (e.getHead() == null) ? e : added;
        }
        GeneralConnector connector = (GeneralConnector) figure(added);
        // The new connector is left selected, which is what gives it the grab handles that the
        // last step drags.
        assertTrue(((SelectionInteractor) _sydavio.getGraphView().getGraphController()
            .getEdgeInteractor()).getSelectionModel().containsSelection(connector));
        // it runs from A down to the release point, not round the canvas origin
        Rectangle2D span = TestSupport.figure(_sydavio, "A").getBounds()
            .createUnion(new Rectangle2D.Double(60, 160, 0, 0));
        // A one-pixel margin on each side absorbs rounding in the vertex positions.
        span.setRect(span.getX() - 1, span.getY() - 1, span.getWidth() + 2, span.getHeight() + 2);
        for (Iterator i = connector.getVertices().iterator(); i.hasNext();) {
            Site v = (Site) i.next();
            assertTrue(v.getX() + "," + v.getY(), span.contains(v.getX(), v.getY()));
        }
        // its arrowhead stands upright, pointing down the edge into the release point
        Rectangle2D arrow = connector.getHeadEnd().getBounds();
        // A head end taller than wide points vertically, and its bottom at y 160 puts the tip at
        // the release point within half a pixel.
        assertTrue(arrow.getHeight() > arrow.getWidth());
        assertEquals(160, arrow.getMaxY(), 0.5);

        // the handle of the control point two thirds of the way down reshapes the curve
        Site control = (Site) connector.getVertices().get(2);
        double x = control.getX();
        // A plain drag of 40 pixels to the right. Both ends are truncated to int, so the move is
        // still exactly 40 and the check compares against the unrounded x plus 40.
        drag((int) x, (int) control.getY(), (int) x + 40, (int) control.getY(), 0);
        assertEquals(x + 40, ((Site) connector.getVertices().get(2)).getX(), 1e-9);
    }

    @Test
    public void draggingASelectedEdgesHeadOntoANodeReconnectsIt() throws Exception {
        Edge e1 = (Edge) node("A").outEdges().next();
        // A plain click at 146,43, on e1's upward bend, selects the edge so that a manipulator
        // holding grab handles becomes the connector's parent.
        TestSupport.mouse(_sydavio, MouseEvent.BUTTON1, 0, new int[] {146, 43});
        Connector connector = (Connector) figure(e1);
        Site head = null;
        // The head handle is the one whose site is the connector's head site, and the drag starts
        // at its position.
        for (Iterator i = ((Manipulator) connector.getParent()).grabHandles(); i.hasNext();) {
            GrabHandle h = (GrabHandle) i.next();
            head = (h.getSite() == connector.getHeadSite()) ? h.getSite() : head;
        }

        // Dropping at 140,200, which is C's centre, moves the head onto C while the tail stays on
        // A.
        drag((int) head.getX(), (int) head.getY(), 140, 200, 0);

        assertSame(node("C"), e1.getHead());
        assertSame(node("A"), e1.getTail());
    }

    @Test
    public void ctrlRightPressOnAnEdgeRemovesIt() throws Exception {
        Figure e1 = figure((Edge) node("A").outEdges().next());

        // The same ctrl button-3 gesture used for nodes, aimed at the edge's bend point.
        TestSupport.mouse(_sydavio, MouseEvent.BUTTON3, CTRL, new int[] {146, 43});

        assertFalse(node("A").outEdges().hasNext());
        assertFalse(node("B").inEdges().hasNext());
        assertNull(e1.getParent());
    }

    @Test
    public void aQuadraticCurveKeepsItsFormAsConnectorVertices() {
        // A quadratic from (0,0) through control (60,120) to (120,0).
        List sites = new BezierShapeFactory().setShape(new QuadCurve2D.Double(0, 0, 60, 120, 120, 0));
        // the same curve as a cubic: control points two thirds of the way to (60,120)
        assertEquals(40, ((Site) sites.get(1)).getX(), 1e-9);
        assertEquals(80, ((Site) sites.get(1)).getY(), 1e-9);
        assertEquals(80, ((Site) sites.get(2)).getX(), 1e-9);
        assertEquals(80, ((Site) sites.get(2)).getY(), 1e-9);
    }

    /** Ctrl-presses the canvas, answers the name dialog with the name and the button. */
    private void addNode(final int x, final int y, final String name, final String button)
        throws Exception {
        // the dialog is modal, so the press is sent without waiting for it
        SwingUtilities.invokeLater(TestSupport.gesture(_sydavio, MouseEvent.BUTTON1, CTRL,
                                                       new int[] {x, y}));
        // Finds the name dialog, then enters the name and presses the named button from the test
        // thread.
        TestSupport.enter(TestSupport.window(EnterStringDialog.class, null), name, button);
        // An empty task waited for on the event thread runs after the work already queued there.
        // The press's follow-up after the dialog closes is therefore finished before the caller
        // checks the model.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** a left drag in two steps with the keys held. */
    private void drag(int x0, int y0, int x1, int y1, int keys) throws Exception {
        // The midpoint adds an intermediate drag step, rounded down by integer division: 60,60 to
        // 60,160 passes through 60,110.
        TestSupport.mouse(_sydavio, MouseEvent.BUTTON1, keys,
                          new int[] {x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1});
    }

    private Node node(String id) {
        return TestSupport.node(_sydavio, id);
    }

    private Figure figure(Edge e) {
        return (Figure) _sydavio.getGraphView().getEdgeFigure(e);
    }
}
