/*
 * Drives the mapping editor and two attribute editors through Swing. The first test opens the
 * editor on the sample graph, selects table rows with synthetic clicks, adds a line-width mapping
 * through the value dialog and removes it, checking the edges' line widths each time. The second
 * builds the fill and connector-end editors alone on the event thread. The third applies a
 * connector end to an edge figure. @After disposes all windows, whichever test opened them.
 */
package sydavio.mapping;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.actions.OpenMappingEditorAction;
import sydavio.attributes.ConnectorEndEditor;
import sydavio.attributes.ConnectorEndValue;
import sydavio.attributes.EditorDialog;
import sydavio.attributes.FillEditor;
import sydavio.attributes.VisualAttributeValue;
import sydavio.view.EdgeFigure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * "view -> mapping editor" over graphs/sample.xml, read without its mappings: on the edges tab
 * "activate" or "binds to" is mapped to a line width through the editor's controls, and removed.
 */
public class MappingEditorJobTest {

    private SydaVio _sydavio;

    @After
    public void closeWindows() {
	TestSupport.disposeWindows();
    }

    @Test
    public void orMappingWidensMatchingEdgesUntilRemoved() throws Exception {
	_sydavio = TestSupport.frame().getSydaVio();
	TestSupport.read(_sydavio, "graphs/sample.xml", true, false);
	TestSupport.fire(TestSupport.action(_sydavio, OpenMappingEditorAction.class), _sydavio);
	JFrame frame = (JFrame) TestSupport.window(JFrame.class, "mapping editor");
	// Tab index 1 is the edges tab.
	final Container edges = (Container) ((JTabbedPane) TestSupport.find(frame, JTabbedPane.class))
	    .getComponentAt(1);
	JTable table = (JTable) TestSupport.find(edges, JTable.class);
	// The edges tab's lists in depth-first order: the first is used as the attribute list and the
	// second as the mappings list.
	final JList attributes = (JList) all(edges, JList.class, new ArrayList()).get(0);
	JList mappings = (JList) all(edges, JList.class, new ArrayList()).get(1);

	// click "activate", ctrl-click "binds to", pick "line width", keep "or" and add
	click(table, "activate", 0);
	// The ctrl click adds "binds to" to the row the plain click chose, so both rows end up
	// selected.
	click(table, "binds to", InputEvent.CTRL_DOWN_MASK);
	// Posted with invokeLater because pressing add opens the value dialog, and the test thread
	// must stay free to answer it.
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		for (int i = 0; i < attributes.getModel().getSize(); i++) {
		    if ("line width".equals(attributes.getModel().getElementAt(i).toString())) {
			attributes.setSelectedIndex(i);
		    }
		}
		TestSupport.button(edges, "add mapping...").doClick();
	    }
	});
	TestSupport.enter(TestSupport.window(EditorDialog.class, null), "3", "ok");
	// An empty task waited for on the event thread lets the work queued by ok finish before the
	// checks.
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {}
	});
	assertEquals(1, mappings.getModel().getSize());
	// The edges leaving A and B match one of the two chosen types and take width 3; C's edge
	// matches neither and stays at 1.
	assertEquals(3.0f, lineWidth("A"), 0f);
	assertEquals(3.0f, lineWidth("B"), 0f);
	assertEquals(1.0f, lineWidth("C"), 0f);

	mappings.setSelectedIndex(0);
	TestSupport.click(edges, "remove mapping");
	assertEquals(0, mappings.getModel().getSize());
	// After removal, the widths of A's and B's edges are back to 1.
	assertEquals(1.0f, lineWidth("A"), 0f);
	assertEquals(1.0f, lineWidth("B"), 0f);
    }

    @Test
    public void ctrlClickingTheChosenEntryOffKeepsTheEditorsValue() throws Exception {
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		// fill: the chooser's "Standard" list of colour names
		FillEditor fill = new FillEditor();
		JList names = (JList) TestSupport.find(fill.getComponent(), JList.class);
		// Selecting entry 0 sets the editor's value, which is kept for comparison.
		names.setSelectedIndex(0);
		VisualAttributeValue chosen = fill.getValue();
		// Clearing the selection, as a ctrl click on the chosen entry does, must leave that value
		// in place.
		names.clearSelection();
		assertEquals(chosen, fill.getValue());
		// connector end: its list takes the choice on each click
		ConnectorEndEditor end = new ConnectorEndEditor();
		JList heads = (JList) TestSupport.find(end, JList.class);
		heads.setSelectedValue("circle head", false);
		// A plain left click at 5,5 makes the selected circle head the value.
		heads.dispatchEvent(new MouseEvent(heads, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false,
						   MouseEvent.BUTTON1));
		heads.clearSelection();
		// The same click with ctrl after the selection is cleared must not replace circle head
		// with an empty choice.
		heads.dispatchEvent(new MouseEvent(heads, MouseEvent.MOUSE_CLICKED, 0,
						   InputEvent.CTRL_DOWN_MASK, 5, 5, 1, false,
						   MouseEvent.BUTTON1));
		assertEquals(new ConnectorEndValue("circle head"), end.getValue());
	    }
	});
    }

    @Test
    public void connectorEndValueIsDrawnAtTheEdgesHead() throws Exception {
	_sydavio = TestSupport.frame().getSydaVio();
	TestSupport.read(_sydavio, "graphs/sample.xml", true, false);
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		Edge edge = (Edge) TestSupport.node(_sydavio, "A").outEdges().next();
		EdgeFigure figure = (EdgeFigure) _sydavio.getGraphView().getEdgeFigure(edge);
		// Applying the value must put the head end at the head site: the centre of its bounds lies
		// within 10 pixels of the head site's point.
		new ConnectorEndValue("circle head").setEdgeValue(figure);
		Rectangle2D head = figure.getHeadEnd().getBounds();
		assertEquals(0, figure.getHeadSite().getPoint().distance(head.getCenterX(),
									 head.getCenterY()), 10);
	    }
	});
    }

    /** clicks the cell holding value in table with the keys held, as AWT sends a click. */
    private static void click(final JTable table, final Object value, final int keys)
	throws Exception {
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		for (int row = 0; row < table.getRowCount(); row++) {
		    for (int col = 0; col < table.getColumnCount(); col++) {
			// Every cell equal to value gets a click at its centre, in row then column order.
			if (value.equals(table.getValueAt(row, col))) {
			    Rectangle r = table.getCellRect(row, col, false);
			    // Click count 1 and popup false make a single ordinary left click carrying the
			    // given modifiers.
			    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, keys,
				r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		    }
		}
	    }
	});
    }

    /** the components of type below c, depth first, added to found. */
    private static List all(Component c, Class type, List found) {
	// A matching component is not searched further, so components nested inside it are not
	// collected.
	if (type.isInstance(c)) {
	    found.add(c);
	} else if (c instanceof Container) {
	    Component[] children = ((Container) c).getComponents();
	    for (int i = 0; i < children.length; i++) {
		all(children[i], type, found);
	    }
	}
	return found;
    }

    /** the line width of the edge leaving the node with the id. */
    private float lineWidth(String tail) {
	Edge edge = (Edge) TestSupport.node(_sydavio, tail).outEdges().next();
	return ((EdgeFigure) _sydavio.getGraphView().getEdgeFigure(edge)).getFigure().getLineWidth();
    }
}
