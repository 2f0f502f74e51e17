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
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.view.NodeFigure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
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
    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;
    private static final int LEFT = InputEvent.BUTTON1_DOWN_MASK;
    private static final int RIGHT = InputEvent.BUTTON3_DOWN_MASK;

    private SydaVio _sydavio;

    @Before
    public void openSampleGraph() throws Exception {
        _sydavio = TestSupport.frame().getSydaVio();
        TestSupport.read(_sydavio, "graphs/sample.xml", true, false);
    }

    @After
    public void disposeWindows() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            windows[i].dispose();
        }
    }

    @Test
    public void ctrlPressOnTheCanvasAddsTheNamedNodeThere() throws Exception {
        addNode(300, 120, "X", "cancel");
        assertNull(node("X"));

        addNode(300, 120, "D", "ok");
        Node d = node("D");
        assertEquals("D", ((PropertyContainer) d).getProperty("label"));
        Rectangle2D bounds = figure(d).getBounds();
        assertEquals(300, bounds.getCenterX(), 1e-9);
        assertEquals(120, bounds.getCenterY(), 1e-9);
        LabelFigure name = new LabelFigure("D");
        name.setFont(new Font("Serif", Font.ITALIC, 16));
        assertEquals(name.getBounds().getWidth(),
                     ((NodeFigure) figure(d)).getLabelFigure().getBounds().getWidth(), 0.01);
    }

    @Test
    public void ctrlRightPressOnANodeRemovesItAndItsEdges() throws Exception {
        Edge out = (Edge) node("A").outEdges().next();
        Edge in = (Edge) node("A").inEdges().next();
        Figure edgeFigure = figure(out);

        click(60, 60, CTRL, RIGHT, MouseEvent.BUTTON3);

        assertNull(node("A"));
        assertFalse(node("B").inEdges().hasNext());
        assertFalse(node("C").outEdges().hasNext());
        assertNull(out.getTail());
        assertNull(in.getHead());
        assertNull(edgeFigure.getParent());
    }

    @Test
    public void ctrlDragFromANodeAddsAnEdgeFromItThatItsHandlesReshape() throws Exception {
        drag(60, 60, 60, 160, CTRL);

        Edge added = null;
        for (Iterator i = node("A").outEdges(); i.hasNext();) {
            Edge e = (Edge) i.next();
            added = (e.getHead() == null) ? e : added;
        }
        GeneralConnector connector = (GeneralConnector) figure(added);
        assertTrue(((SelectionInteractor) _sydavio.getGraphView().getGraphController()
            .getEdgeInteractor()).getSelectionModel().containsSelection(connector));
        // it runs from A down to the release point, not round the canvas origin
        Rectangle2D span = figure(node("A")).getBounds().createUnion(new Rectangle2D.Double(60, 160, 0, 0));
        span.setRect(span.getX() - 1, span.getY() - 1, span.getWidth() + 2, span.getHeight() + 2);
        for (Iterator i = connector.getVertices().iterator(); i.hasNext();) {
            Site v = (Site) i.next();
            assertTrue(v.getX() + "," + v.getY(), span.contains(v.getX(), v.getY()));
        }

        // the control handle on top at the loose end reshapes the curve
        drag(60, 160, 100, 160, 0);
        assertEquals(100, ((Site) connector.getVertices().get(2)).getX(), 1e-9);
    }

    @Test
    public void draggingASelectedEdgesHeadOntoANodeReconnectsIt() throws Exception {
        Edge e1 = (Edge) node("A").outEdges().next();
        click(146, 43, 0, LEFT, MouseEvent.BUTTON1);
        Connector connector = (Connector) figure(e1);
        Site head = null;
        for (Iterator i = ((Manipulator) connector.getParent()).grabHandles(); i.hasNext();) {
            GrabHandle h = (GrabHandle) i.next();
            head = (h.getSite() == connector.getHeadSite()) ? h.getSite() : head;
        }

        drag((int) head.getX(), (int) head.getY(), 140, 200, 0);

        assertSame(node("C"), e1.getHead());
        assertSame(node("A"), e1.getTail());
    }

    @Test
    public void ctrlRightPressOnAnEdgeRemovesIt() throws Exception {
        Figure e1 = figure((Edge) node("A").outEdges().next());

        click(146, 43, CTRL, RIGHT, MouseEvent.BUTTON3);

        assertFalse(node("A").outEdges().hasNext());
        assertFalse(node("B").inEdges().hasNext());
        assertNull(e1.getParent());
    }

    /** Ctrl-presses the canvas, answers the name dialog with the name and the button. */
    private void addNode(final int x, final int y, final String name, final String button)
        throws Exception {
        // the dialog is modal, so the press is sent without waiting for it
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                send(MouseEvent.MOUSE_PRESSED, x, y, CTRL | LEFT, MouseEvent.BUTTON1);
                send(MouseEvent.MOUSE_RELEASED, x, y, CTRL, MouseEvent.BUTTON1);
            }
        });
        final Window dialog = TestSupport.window(EnterStringDialog.class, null);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JTextField) TestSupport.find(dialog, JTextField.class)).setText(name);
                button(dialog, button).doClick();
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    private void click(int x, int y, int keys, int buttonMask, int button) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, keys | buttonMask, button);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, keys, button);
    }

    /** a left drag in two steps with the keys held. */
    private void drag(int x0, int y0, int x1, int y1, int keys) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x0, y0, keys | LEFT, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, keys | LEFT, MouseEvent.NOBUTTON);
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, keys | LEFT, MouseEvent.NOBUTTON);
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1, keys, MouseEvent.BUTTON1);
    }

    private void mouse(final int id, final int x, final int y, final int modifiers, final int button)
        throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                send(id, x, y, modifiers, button);
            }
        });
    }

    private void send(int id, int x, int y, int modifiers, int button) {
        Component canvas = _sydavio.getScrollableJGraph();
        canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), modifiers, x, y,
                                            1, false, button));
    }

    private Node node(String id) {
        for (Iterator i = _sydavio.getGraph().nodes(); i.hasNext();) {
            Node n = (Node) i.next();
            if (id.equals(n.getSemanticObject())) {
                return n;
            }
        }
        return null;
    }

    private Figure figure(Node n) {
        return (Figure) _sydavio.getGraphView().getNodeFigure(n);
    }

    private Figure figure(Edge e) {
        return (Figure) _sydavio.getGraphView().getEdgeFigure(e);
    }

    /** the button with the text below c, or null. */
    private static AbstractButton button(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
            return (AbstractButton) c;
        }
        Component[] children = (c instanceof Container) ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            AbstractButton found = button(children[i], text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
