/*
 * Drives the main frame's view features through its real menu items, toolbar buttons and
 * synthesized mouse events, then checks scale, selection, scroll position and figure geometry on
 * the loaded sample graph. Each test gets a new frame from TestSupport.start in open and disposes
 * it in dispose, so the three fields hold only that test's frame, viewer and graph panel. Steps
 * that raise a dialog run their click on a helper thread while the test thread answers the dialog.
 */
package sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import diva.graph.model.Edge;

import sydavio.actions.EnterStringDialog;
import sydavio.event.FCMPopupMenu;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.view.ScrollableJGraph;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The view menu, the toolbar's zoom buttons, the background popup and the mouse on
 * graphs/sample.xml (A at 60,60, B at 220,60, C at 140,200, edges A->B->C->A).
 */
public class ViewJobsTest {

    private SydaVioFrame _frame = null;
    private SydaVio _sydavio = null;
    private ScrollableJGraph _graph = null;

    @Before
    public void open() throws Exception {
	_frame = TestSupport.start();
	_sydavio = _frame.getSydaVio();
	_graph = _sydavio.getScrollableJGraph();
	// Every coordinate used by the tests below assumes the node positions of this sample graph, so
	// it must be read before any test body runs.
	TestSupport.read(_sydavio, "graphs/sample.xml", true, true);
    }

    @After
    public void dispose() {
	// Each test starts its own frame in open, so each must release it here, whether the test
	// passed or failed.
	_frame.dispose();
    }

    /**
     * True when the figure drawn for the node with this id is in the viewer's selection model.
     */
    private boolean selected(String id) {
	return TestSupport.selection(_sydavio).containsSelection(TestSupport.figure(_sydavio, id));
    }

    /** fires view -> find node and enters name in its dialog. */
    private void find(final String name) throws Exception {
	final JMenuItem item = TestSupport.item(_frame, "find node");
	// The click runs on its own thread so this thread stays free to find the dialog the click
	// opens and type the name into it.
	Thread t = new Thread() {
	    public void run() {
		try {
		    TestSupport.click(item);
		} catch (Exception e) {
		    // run cannot throw checked exceptions, so a failing click is rethrown unchecked and
		    // ends the helper thread.
		    throw new RuntimeException(e);
		}
	    }
	};
	t.start();
	TestSupport.enter(TestSupport.window(EnterStringDialog.class, "find node"), name, "ok");
	// Waits at most 20 seconds for the click to return, so a hung click fails the later assertions
	// instead of blocking forever.
	t.join(20000);
    }

    @Test
    public void zoomFromMenuToolbarAndPopup() throws Exception {
	// The panel size at scale 1.0 is the base for the expected widths below.
	Dimension drawing = _graph.getSize();
	TestSupport.click(TestSupport.item(_frame, "zoom in"));
	// One zoom in multiplies the scale by 1.25, so from 1.0 it becomes 1.25.
	assertEquals(1.25, TestSupport.scale(_sydavio), 1e-9);
	// The panel grows with the scale; ceil and a tolerance of one pixel allow for rounding to
	// whole pixels.
	assertEquals(Math.ceil(drawing.width * 1.25), _graph.getWidth(), 1);

	// The toolbar button is matched by sharing the menu item's Action object, not by its label.
	Action zoomOut = TestSupport.item(_frame, "zoom out").getAction();
	JToolBar toolBar = (JToolBar) TestSupport.find(_frame, JToolBar.class);
	// Each matching button is clicked twice: 1.25 / 1.25 = 1.0, then 1.0 / 1.25 = 0.8.
	for (int i = 0; i < toolBar.getComponentCount(); i++) {
	    if (toolBar.getComponent(i) instanceof JButton
		&& ((JButton) toolBar.getComponent(i)).getAction() == zoomOut) {
		TestSupport.click((JButton) toolBar.getComponent(i));
		TestSupport.click((JButton) toolBar.getComponent(i));
	    }
	}
	assertEquals(0.8, TestSupport.scale(_sydavio), 1e-9);
	// the panel shrinks with the drawing, no further
	assertEquals(_graph.getPreferredSize(), _graph.getSize());
	// Rounding can drift further after two steps, so two pixels are allowed here.
	assertEquals(Math.ceil(drawing.width * 0.8), _graph.getWidth(), 2);

	// a right click on the background offers zoom in and zoom out
	TestSupport.mouse(_sydavio, MouseEvent.BUTTON3, 0, new int[] { 5, 5 });
	// The popup may sit in any window, so every window is searched until one holds an
	// FCMPopupMenu.
	FCMPopupMenu popup = null;
	Window[] windows = Window.getWindows();
	for (int w = 0; w < windows.length && popup == null; w++) {
	    popup = (FCMPopupMenu) TestSupport.find(windows[w], FCMPopupMenu.class);
	}
	assertTrue(popup.isVisible());
	// Component 0 is zoom in, which gives 0.8 * 1.25 = 1.0.
	TestSupport.click((JMenuItem) popup.getComponent(0));
	assertEquals(1.0, TestSupport.scale(_sydavio), 1e-9);
    }

    @Test
    public void secondGraphStillShowsOnePopup() throws Exception {
	// Reads the same file a second time into this viewer; a right click afterwards must still
	// raise just one popup.
	TestSupport.read(_sydavio, "graphs/sample.xml", true, true);
	// every popup shown becomes the menu selection, so each one passes through this listener
	final Set shown = new HashSet();
	ChangeListener listener = new ChangeListener() {
	    public void stateChanged(ChangeEvent e) {
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		if (path.length > 0) {
		    // Only the root of the path is kept, so submenus of one popup do not count as extra
		    // popups.
		    shown.add(path[0]);
		}
	    }
	};
	MenuSelectionManager.defaultManager().addChangeListener(listener);
	TestSupport.mouse(_sydavio, MouseEvent.BUTTON3, 0, new int[] { 5, 5 });
	// Removed right after the click so the listener does not stay registered on the shared default
	// manager.
	MenuSelectionManager.defaultManager().removeChangeListener(listener);
	// Two entries would mean the click was answered by two popups.
	assertEquals(1, shown.size());
    }

    @Test
    public void findNodeCentresAndSelectsIt() throws Exception {
	// Five zoom ins give a scale of 1.25^5, about 3.05, so C, at 140,200 at scale 1.0, lies near
	// 427,610, off the first screen.
	for (int i = 0; i < 5; i++) {
	    TestSupport.click(TestSupport.item(_frame, "zoom in"));
	}
	find("C");
	assertTrue(selected("C"));
	assertFalse(selected("A"));
	Rectangle view = _sydavio.getJScrollPane().getViewport().getViewRect();
	Rectangle2D c = _sydavio.getGraphView().getBounds(TestSupport.node(_sydavio, "C"));
	double scale = TestSupport.scale(_sydavio);
	// Bounds are in graph coordinates; multiplying by the scale gives the centre in panel pixels,
	// the units of the viewport rectangle, and the int cast truncates by less than a pixel.
	Point centre = new Point((int) (c.getCenterX() * scale), (int) (c.getCenterY() * scale));
	// view.y > 0 shows that the viewport scrolled down to reach C; on failure the message prints
	// both rectangle and point.
	assertTrue(view + " " + centre, view.y > 0 && view.contains(centre));

	// no node is called Z: nothing moves, nothing is selected
	find("Z");
	// A search that finds nothing leaves the viewport where it was.
	assertEquals(view, _sydavio.getJScrollPane().getViewport().getViewRect());
	// The count stays at one, C from the previous search, so a miss neither clears the selection
	// nor adds to it.
	assertEquals(1, TestSupport.selection(_sydavio).getSelectionCount());
    }

    @Test
    public void selectWithClicksAndRubberBand() throws Exception {
	// Points are x,y pairs in panel pixels at scale 1.0; 60,60 is A's centre.
	TestSupport.mouse(_sydavio, MouseEvent.BUTTON1, 0, new int[] { 60, 60 });
	assertTrue(selected("A"));
	// Shift keeps A selected and adds B, the node at 220,60.
	TestSupport.mouse(_sydavio, MouseEvent.BUTTON1, InputEvent.SHIFT_DOWN_MASK, new int[] { 220, 60 });
	assertTrue(selected("A") && selected("B") && !selected("C"));

	// a band round the whole drawing takes the three nodes and the three edges, which share one
	// selection model
	TestSupport.mouse(_sydavio, MouseEvent.BUTTON1, 0, new int[] { 5, 5, 100, 100, 235, 230 });
	// Three nodes plus three edges.
	assertEquals(6, TestSupport.selection(_sydavio).getSelectionCount());
	// A's only out-edge is A->B; its figure being selected shows that edges join the same
	// selection as nodes.
	assertTrue(TestSupport.selection(_sydavio).containsSelection(_sydavio.getGraphView().getEdgeFigure(
	    (Edge) TestSupport.node(_sydavio, "A").outEdges().next())));
    }

    @Test
    public void draggedNodeTakesItsEdges() throws Exception {
	// The press lands on A at 60,60 and the later pairs form the drag path, which ends at 100,120.
	TestSupport.mouse(_sydavio, MouseEvent.BUTTON1, 0, new int[] { 60, 60, 80, 90, 100, 120 });
	Rectangle2D a = _sydavio.getGraphView().getBounds(TestSupport.node(_sydavio, "A"));
	assertEquals(100, a.getCenterX(), 1e-9);
	assertEquals(120, a.getCenterY(), 1e-9);
	// the tail of A->B and the head of C->A sit on A's outline again
	Rectangle2D outline = new Rectangle2D.Double(a.getX() - 1, a.getY() - 1, a.getWidth() + 2,
						     a.getHeight() + 2);
	GeneralConnector e1 = (GeneralConnector) _sydavio.getGraphView().getEdgeFigure(
	    (Edge) TestSupport.node(_sydavio, "A").outEdges().next());
	// A's one in-edge is C->A, whose head must have followed A.
	GeneralConnector e3 = (GeneralConnector) _sydavio.getGraphView().getEdgeFigure(
	    (Edge) TestSupport.node(_sydavio, "A").inEdges().next());
	// The first point of the connector's stored path is its tail.
	assertTrue(outline.contains((Point2D) ((java.util.List) e1.toFile()).get(0)));
	assertTrue(outline.contains(e3.getHeadSite().getX(), e3.getHeadSite().getY()));
    }
}
