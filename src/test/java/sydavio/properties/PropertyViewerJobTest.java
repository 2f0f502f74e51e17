/*
 * Drives the property viewer the way a user would. It reads the sample graph into a frame and
 * fires the open-viewer action. It then finds the viewer's two tables, changes the selection on
 * the Swing event thread and checks that the table rows follow the selection.
 */
package sydavio.properties;

import static org.junit.Assert.assertEquals;

import diva.canvas.selection.SelectionModel;
import diva.graph.model.Edge;

import sydavio.SydaVio;
import sydavio.TestSupport;
import sydavio.actions.OpenPropertyViewerAction;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * "properties -> property viewer" over graphs/sample.xml: the viewer shows the property values of
 * the selected nodes and edges and follows the selection.
 */
public class PropertyViewerJobTest {

    /**
     * Disposes the frames a test opens so they do not outlive it.
     */
    @After
    public void closeWindows() {
	TestSupport.disposeWindows();
    }

    @Test
    public void viewerShowsAndFollowsTheSelection() throws Exception {
	final SydaVio sydavio = TestSupport.frame().getSydaVio();
	TestSupport.read(sydavio, "graphs/sample.xml", true, false);
	TestSupport.fire(TestSupport.action(sydavio, OpenPropertyViewerAction.class), sydavio);
	// The search is depth first, so the node table must come before the edge table in component
	// order for these indexes to hold.
	List tables = tables(TestSupport.window(PropertyViewer.class, null), new ArrayList());
	JTable nodes = (JTable) tables.get(0);
	JTable edges = (JTable) tables.get(1);

	// A and its edge e1 to B, selected as a shift-click adds figures
	final SelectionModel selection = TestSupport.selection(sydavio);
	// The selection is changed on the event thread, and invokeAndWait returns only after run has
	// finished, so the assertions see the new selection.
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		selection.addSelection(TestSupport.figure(sydavio, "A"));
		Edge e1 = (Edge) TestSupport.node(sydavio, "A").outEdges().next();
		selection.addSelection(sydavio.getGraphView().getEdgeFigure(e1));
	    }
	});
	// Column 0 holds the node id, followed by one column per property; the edge table holds the
	// edge id in column 0.
	assertEquals("[node, name, type]", columns(nodes));
	assertEquals(1, nodes.getRowCount());
	assertEquals("A", nodes.getValueAt(0, 1));
	assertEquals("gene", nodes.getValueAt(0, 2));
	assertEquals(1, edges.getRowCount());
	assertEquals("e1", edges.getValueAt(0, 0));
	assertEquals("activate", edges.getValueAt(0, 1));

	// a plain click on C replaces the selection
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		selection.clearSelection();
		selection.addSelection(TestSupport.figure(sydavio, "C"));
	    }
	});
	// C is a protein and none of its edges is selected, so the edge table becomes empty.
	assertEquals(1, nodes.getRowCount());
	assertEquals("protein", nodes.getValueAt(0, 2));
	assertEquals(0, edges.getRowCount());
    }

    /** the tables below c, depth first, added to found. */
    private static List tables(Component c, List found) {
	// A JTable's own children are not searched.
	if (c instanceof JTable) {
	    found.add(c);
	} else if (c instanceof Container) {
	    Component[] children = ((Container) c).getComponents();
	    for (int i = 0; i < children.length; i++) {
		tables(children[i], found);
	    }
	}
	return found;
    }

    /**
     * Returns the column names in List.toString form, for example "[node, name, type]".
     */
    private static String columns(JTable table) {
	List names = new ArrayList();
	for (int i = 0; i < table.getColumnCount(); i++) {
	    names.add(table.getColumnName(i));
	}
	return names.toString();
    }
}
