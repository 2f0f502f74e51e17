/*
 * Runs the graph menu's analysis actions against graphs/cycles.xml through TestSupport, answers
 * their dialogs and file choosers from the test thread, and reads the results back from the
 * windows the actions open: subgraph frames, component and cycle lists, the cycle filter. Windows
 * are found by class and title, so every window is disposed before and after each test, and the
 * viewer is taken from TestSupport.frame each time. Actions that raise a blocking dialog start
 * through fireLater, which returns a thread the test can join once the dialog is answered; actions
 * without a dialog go through fire.
 */
package sydavio.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import diva.canvas.Figure;
import diva.graph.model.Graph;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVio;
import sydavio.SydaVioFrame;
import sydavio.TestSupport;
import sydavio.subgraph.CycleFrame;
import sydavio.subgraph.FilterDialog;
import sydavio.subgraph.SubgraphFactoryDialog;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The graph menu's analysis jobs on graphs/cycles.xml, as the menu runs them: A, B, C form one
 * strongly connected component with the cycles A B A and A B C A, D and E another with D E D,
 * and F hangs off D.
 */
public class AnalysisJobsTest {
    private SydaVio _sydavio;

    @Before
    public void openCyclesGraph() throws Exception {
        // Disposing first also clears windows left by earlier test classes before the graph is
        // read.
        TestSupport.disposeWindows();
        _sydavio = TestSupport.frame().getSydaVio();
        TestSupport.read(_sydavio, "graphs/cycles.xml", true, false);
    }

    /** windows left by other tests would answer the window look-ups, and the other way round. */
    @After
    public void disposeWindows() {
        TestSupport.disposeWindows();
    }

    @Test
    public void oneSelectedNodeOpensWithItsNeighbours() throws Exception {
        // With exactly one node selected the action asks nothing and builds the subgraph at once,
        // so fire is used rather than fireLater.
        select(new String[] {"A"});
        TestSupport.fire(TestSupport.action(_sydavio, CreateSubgraphAction.class), _sydavio);

        // A's neighbours are B and C, and the edges kept are exactly A's own: e1 A->B, e2 B->A and
        // e4 C->A; e3, B->C, is left out. names returns everything sorted.
        assertEquals("[A, B, C, e1, e2, e4]", TestSupport.names(graph("subgraph for A")));
    }

    @Test
    public void dialogOpensTheChosenSubgraph() throws Exception {
        select(new String[] {"A", "C"});
        // Two selected nodes bring up the algorithm dialog, which blocks, so the action runs on
        // its own thread.
        TestSupport.fireLater(TestSupport.action(_sydavio, CreateSubgraphAction.class), _sydavio);
        Window dialog = TestSupport.window(SubgraphFactoryDialog.class, "Subgraph Algorithm Selection");
        // The choice is found by its label.
        TestSupport.click(dialog, "closed p-th neighborhood of selected vertices");
        TestSupport.click(dialog, "ok");

        // The neighbourhood of A and C reaches every node here, so the subgraph is the whole
        // graph: six nodes and eight edges.
        assertEquals("[A, B, C, D, E, F, e1, e2, e3, e4, e5, e6, e7, e8]",
            TestSupport.names(graph("subgraph")));
    }

    @Test
    public void cancelledDialogOpensNothing() throws Exception {
        select(new String[] {"A", "C"});
        Thread job = TestSupport.fireLater(
            TestSupport.action(_sydavio, CreateSubgraphAction.class), _sydavio);
        // The dialog is looked up by class alone, with no title.
        TestSupport.click(TestSupport.window(SubgraphFactoryDialog.class, null), "cancel");
        // Joining makes sure the action has finished before the frames are counted.
        job.join(20000);

        int frames = 0;
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            frames += (windows[i].isShowing() && windows[i] instanceof SydaVioFrame) ? 1 : 0;
        }
        // Only the main frame is showing; a cancelled dialog must not open a second graph frame.
        assertEquals(1, frames);
    }

    @Test
    public void selectedComponentIsHighlighted() throws Exception {
        // The components action opens its list without a dialog.
        TestSupport.fire(TestSupport.action(_sydavio, SCCAction.class), _sydavio);
        JList list = list("strongly connected components");
        // Two entries, A B C and D E; F lies on no cycle and gets no entry of its own.
        assertEquals(2, list.getModel().getSize());

        choose(list, "[D, E]");
        // Choosing an entry selects its nodes in the viewer, and the edges between them stay
        // unselected.
        assertEquals("[D, E]", selected().toString());
    }

    @Test
    public void foundCyclesAreListedAndHighlighted() throws Exception {
        // With -1 all three cycles are listed: A B A, A B C A and D E D.
        assertEquals(3, findCycles(-1).getModel().getSize());

        // An entry alternates node and edge and ends on the node it started from.
        choose(list("cycles"), "[C, e4, A, e1, B, e3, C]");
        // Unlike a component entry, a cycle entry also selects its edges e1, e3 and e4.
        assertEquals("[A, B, C, e1, e3, e4]", selected().toString());
    }

    @Test
    public void maxCycleLengthDropsLongerCycles() throws Exception {
        // A length of 2 keeps only the two-node cycles; A B C A, three edges long, is dropped.
        assertEquals("[[B, e2, A, e1, B], [E, e7, D, e6, E]]", entries(findCycles(2)).toString());
    }

    @Test
    public void maxCycleLengthKeepsACycleReachedAgainByAShorterPath() throws Exception {
        // from s, x is first reached through a, too deep for length 3, and then straight from s
        TestSupport.read(_sydavio, TestSupport.file(".xml", "<graphFile><graph><nodeProperties>"
            + "\"name\"</nodeProperties><node id=\"a\">\"a\"</node><node id=\"x\">\"x\"</node>"
            + "<node id=\"y\">\"y\"</node><node id=\"s\">\"s\"</node><edgeProperties>\"kind\""
            + "</edgeProperties>" + TestSupport.edge("s", "a") + TestSupport.edge("s", "x")
            + TestSupport.edge("a", "x") + TestSupport.edge("x", "y") + TestSupport.edge("y", "s")
            + "</graph></graphFile>").getPath(), false, false);

        // s a x y s has four edges, more than 3, and is gone; s x y s has three and stays,
        // although x was first reached two steps deep through a. Edges show under the joined names
        // of their ends, such as sx.
        assertEquals("[[s, sx, x, xy, y, ys, s]]", entries(findCycles(3)).toString());
    }

    @Test
    public void savedCyclesFileListsTheSameCycles() throws Exception {
        // A temp file that is removed when the JVM exits.
        File file = File.createTempFile("cycles", ".xml");
        file.deleteOnExit();
        FindCyclesAction find = (FindCyclesAction) TestSupport.action(_sydavio, FindCyclesAction.class);
        // Both flags: the cycles are written to the file and also shown in a list window.
        find.setSaveToFile(true);
        find.setSaveInMemory(true);
        Thread job = TestSupport.fireLater(find, _sydavio);
        // The config dialog comes first, then the file chooser titled Open, which is given the
        // temp file.
        TestSupport.click(TestSupport.window(CSAConfigDialog.class, null), "ok");
        TestSupport.approve((JFileChooser) TestSupport.find(
            TestSupport.window(Window.class, "Open"), JFileChooser.class), file);
        // Joining lets the save finish before the file is opened again.
        job.join(20000);
        Set found = entries(list("cycles"));

        TestSupport.fireWithChooser(TestSupport.action(_sydavio, OpenCycleFileAction.class), _sydavio, file);
        // Sets compare the entries whatever the order of either list.
        assertEquals(found, entries(list("cycles from " + file.getName())));
    }

    @Test
    public void cycleNamingAnUnknownNodeIsDropped() throws Exception {
        // The DTD lets the parser check the structure; the first cycle names Z, which the graph
        // does not contain.
        File file = TestSupport.file(".xml", "<?xml version=\"1.0\"?><!DOCTYPE cycles [<!ELEMENT cycles (cycle*)>"
            + "<!ELEMENT cycle ((node, edge), (node, edge), (node, edge)*)>"
            + "<!ELEMENT node EMPTY><!ATTLIST node id CDATA #REQUIRED>"
            + "<!ELEMENT edge EMPTY><!ATTLIST edge id CDATA #REQUIRED>]><cycles>"
            + "<cycle><node id=\"Z\"/><edge id=\"e1\"/><node id=\"B\"/><edge id=\"e2\"/></cycle>"
            + "<cycle><node id=\"D\"/><edge id=\"e6\"/><node id=\"E\"/><edge id=\"e7\"/></cycle>"
            + "</cycles>");

        TestSupport.fireWithChooser(TestSupport.action(_sydavio, OpenCycleFileAction.class), _sydavio, file);
        // Only the D E cycle survives; the cycle through Z is dropped while the rest of the file
        // still loads.
        assertEquals("[[D, e6, E, e7, D]]", entries(list("cycles from " + file.getName())).toString());
    }

    @Test
    public void malformedCycleFileOpensNoListAndKeepsTheGraph() throws Exception {
        // The document stops inside an open cycle element, so it is not well-formed XML.
        File file = TestSupport.file(".xml", "<?xml version=\"1.0\"?><cycles><cycle><node id=\"A\"/>");
        TestSupport.fireWithChooser(TestSupport.action(_sydavio, OpenCycleFileAction.class), _sydavio, file);

        // The main window still shows and the graph keeps all six nodes and eight edges.
        assertTrue(_sydavio.getParentComponent().isShowing());
        assertEquals("[A, B, C, D, E, F, e1, e2, e3, e4, e5, e6, e7, e8]", TestSupport.names(_sydavio.getGraph()));
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            assertFalse(windows[i].isShowing() && windows[i] instanceof CycleFrame);
        }
    }

    @Test
    public void filterKeepsCyclesWithTwoProteins() throws Exception {
        // The cycle window is the window ancestor of the list that findCycles returns.
        final CycleFrame cycles = (CycleFrame) SwingUtilities.getWindowAncestor(findCycles(-1));
        // the filter dialog is modal, so it is opened without waiting for it
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // doClick runs on the event thread, and invokeLater does not wait for the modal
                // dialog to close.
                TestSupport.button(cycles, "filter...").doClick();
            }
        });
        final Window dialog = TestSupport.window(FilterDialog.class, "cycle filter");
        final boolean[] shown = new boolean[1];
        // Table and field are touched on the event thread, and invokeAndWait returns only once the
        // click and the text are in place, before ok is pressed.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the node table is the upper half; its "type" column lists gene, protein
                JTable nodes = (JTable) ((JScrollPane) ((JSplitPane) TestSupport.find(
                    dialog, JSplitPane.class)).getLeftComponent()).getViewport().getView();
                // Row 1 of the type column, the protein entry.
                Rectangle cell = nodes.getCellRect(1, nodes.getColumnModel().getColumnIndex("type"), false);
                // Recorded here and asserted on the test thread, since a failure inside the
                // Runnable would reach the caller only as an exception from invokeAndWait.
                shown[0] = nodes.getVisibleRect().contains(cell);
                // A synthetic click one pixel inside the cell, delivered to the table as a real
                // click would be.
                nodes.dispatchEvent(new MouseEvent(nodes, MouseEvent.MOUSE_CLICKED, 0,
                    InputEvent.BUTTON1_MASK, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
                ((JTextField) TestSupport.find(dialog, JTextField.class)).setText("2");
            }
        });
        TestSupport.click(dialog, "ok");

        assertTrue("protein cell in sight", shown[0]);
        // With 2 entered, only the A B C A cycle remains, in a window whose title starts with the
        // filter's name.
        assertEquals("[[C, e4, A, e1, B, e3, C]]", entries(list("cycles [RetainCycleFilter")).toString());
    }

    /** runs "find cycles" with "show results list" and the max length, and returns its list. */
    private JList findCycles(int maxLength) throws Exception {
        FindCyclesAction find = (FindCyclesAction) TestSupport.action(_sydavio, FindCyclesAction.class);
        // Corresponds to show results list, which opens the cycles window read back below.
        find.setSaveInMemory(true);
        find.setMaxLength(maxLength);
        TestSupport.fireLater(find, _sydavio);
        // The search starts only after the config dialog is confirmed.
        TestSupport.click(TestSupport.window(CSAConfigDialog.class, null), "ok");
        return list("cycles");
    }

    /** selects the figures of the named nodes, as clicks on them do. */
    private void select(final String[] names) throws Exception {
        // The selection model is changed on the event thread, and the call waits until that is
        // done.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Figures are added without clearing the selection, so the names accumulate.
                for (int i = 0; i < names.length; i++) {
                    TestSupport.selection(_sydavio).addSelection(TestSupport.figure(_sydavio, names[i]));
                }
            }
        });
    }

    /** the names of the selected nodes and edges. */
    private Set selected() {
        // A TreeSet keeps the names sorted, so toString gives a fixed order such as [D, E].
        Set names = new TreeSet();
        for (Iterator i = TestSupport.selection(_sydavio).getSelection(); i.hasNext(); ) {
            // Each selected figure's user object carries the node or edge whose semantic object is
            // its name.
            names.add(((SemanticObjectContainer) ((Figure) i.next()).getUserObject())
                .getSemanticObject());
        }
        return names;
    }

    /** the graph of the graph window with the title. */
    private static Graph graph(String title) throws Exception {
        return ((SydaVioFrame) TestSupport.window(SydaVioFrame.class, title)).getSydaVio().getGraph();
    }

    /** the list of the list window with the title. */
    private static JList list(String title) throws Exception {
        return (JList) TestSupport.find(TestSupport.window(Window.class, title), JList.class);
    }

    private static Set entries(JList list) {
        // Sorted and free of duplicates, so two lists compare equal whatever their order.
        Set entries = new TreeSet();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            entries.add(list.getModel().getElementAt(i).toString());
        }
        return entries;
    }

    /** selects the entry in the list, as a click on it does. */
    private static void choose(final JList list, final String entry) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    // Every matching index is selected in turn, so with repeated entries the last
                    // one wins.
                    if (list.getModel().getElementAt(i).toString().equals(entry)) {
                        list.setSelectedIndex(i);
                    }
                }
            }
        });
    }
}
