/*
 * Drives SydaVioFrame through its file menu as a user does: each item's action runs on a thread of
 * its own while fire() finds the modal file chooser it opens, sets its filter and options,
 * approves a file and waits for the action. Graphs read, saved and reopened are compared through
 * contents(), a sorted map from ids to positions, properties and connector text. Start-up failure
 * and exit run in a separate java process through run(), so exit status and output can be checked.
 * Each test keeps its frame in _frame, which is disposed after it.
 */
package sydavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.actions.OpenPropertyViewerAction;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.io.dot.SimpleDotFileFilter;
import sydavio.io.xml.XMLGraphReader;
import sydavio.properties.PropertyViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The program's start and its file menu: open and save graph files (XML, simple dot), save the
 * drawing as JPEG and PostScript, exit.
 */
public class FileJobsTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so saved files do not
     * outlast the test.
     */
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    /**
     * Stays null in tests that start no program, which dispose() checks.
     */
    private SydaVioFrame _frame = null;

    @After
    public void dispose() {
	if (_frame != null) {
	    _frame.dispose();
	}
    }

    /**
     * fires the action of the file menu item, then in its chooser picks the filter of type filter
     * (the preselected one if null), ticks every box of the options panel if tick, and approves
     * file.
     */
    private void fire(String item, File file, final Class filter, final boolean tick) throws Exception {
	// The action blocks in the chooser's modal dialog, so it cannot be fired with invokeAndWait
	// from here: that would not return until the chooser closed, and chooser() could never find
	// it.
	Thread t = TestSupport.fireLater(TestSupport.item(_frame, item).getAction(), _frame.getSydaVio());
	// chooser() polls for at most ten seconds; if none shows, found is null and the step below
	// fails.
	final JFileChooser found = TestSupport.chooser();
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		FileFilter[] filters = found.getChoosableFileFilters();
		for (int i = 0; i < filters.length; i++) {
		    // Exact classes are compared, so a subclass does not match; with null no class matches
		    // and the preselected filter stays.
		    if (filters[i].getClass() == filter) {
			found.setFileFilter(filters[i]);
		    }
		}
		// The first child of the chooser's accessory is taken as the options panel, and each of
		// its components is cast to JCheckBox.
		Component[] boxes = tick ? ((Container) ((Container) found.getAccessory())
		    .getComponent(0)).getComponents() : new Component[0];
		for (int i = 0; i < boxes.length; i++) {
		    ((JCheckBox) boxes[i]).setSelected(true);
		}
	    }
	});
	TestSupport.approve(found, file);
	// Waits at most twenty seconds and does not fail if the action still runs; later assertions
	// then see whatever state it has left.
	t.join(20000);
    }

    /** runs java with args in a process of its own; returns its exit status and output. */
    private static String[] run(String[] args) throws Exception {
	// Three slots come before args: the java binary, -cp and the test's own class path, so the
	// child sees the same classes; two args give a five-element command.
	String[] command = new String[args.length + 3];
	command[0] = System.getProperty("java.home") + "/bin/java";
	command[1] = "-cp";
	command[2] = System.getProperty("java.class.path");
	System.arraycopy(args, 0, command, 3, args.length);
	// Standard error is merged into the stream read below, so messages on either stream end up in
	// the returned output.
	Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
	BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
	StringBuffer text = new StringBuffer();
	// Reading stops at end of stream, which comes when the child closes its output; waitFor then
	// bounds only what is left of the wait.
	for (String line = out.readLine(); line != null; line = out.readLine()) {
	    text.append(line).append('\n');
	}
	// waitFor returns false if the process has not ended within sixty seconds, failing the test
	// instead of hanging it.
	assertTrue(process.waitFor(60, TimeUnit.SECONDS));
	return new String[] { String.valueOf(process.exitValue()), text.toString() };
    }

    /** node id to its figure's centre and properties, edge id to tail, head and properties. */
    private static TreeMap contents(SydaVio sydavio) {
	// Sorted by id, so maps built from graphs whose nodes come in a different order compare equal;
	// edge ids share the map with node ids.
	TreeMap map = new TreeMap();
	for (Iterator i = sydavio.getGraph().nodes(); i.hasNext();) {
	    Node n = (Node) i.next();
	    // The centre is rounded to whole pixels, e.g. bounds at x 40 with width 40 give 60.
	    Rectangle2D b = sydavio.getGraphView().getBounds(n);
	    map.put(((SemanticObjectContainer) n).getSemanticObject(), Math.round(b.getCenterX()) + ","
		    + Math.round(b.getCenterY()) + " " + n.getProperty("name") + " " + n.getProperty("type"));
	    // Each edge is recorded once, from its tail's out edges.
	    for (Iterator j = n.outEdges(); j.hasNext();) {
		Edge e = (Edge) j.next();
		map.put(((SemanticObjectContainer) e).getSemanticObject(),
			((SemanticObjectContainer) e.getTail()).getSemanticObject() + "->"
			+ ((SemanticObjectContainer) e.getHead()).getSemanticObject() + " "
			+ e.getProperty("kind") + " "
			+ ((GeneralConnector) sydavio.getGraphView().getEdgeFigure(e)).toFile());
	    }
	}
	return map;
    }

    @Test
    public void startShowsAnEmptyWindow() throws Exception {
	_frame = TestSupport.start();
	assertEquals("SydaVio - empty", _frame.getTitle());
	JMenuBar bar = _frame.getJMenuBar();
	String menus = "";
	for (int m = 0; m < bar.getMenuCount(); m++) {
	    menus += bar.getMenu(m).getText() + " ";
	}
	// Each menu text is followed by one space, trailing space included.
	assertEquals("file view layout graph properties ", menus);
	assertNotNull(TestSupport.find(_frame, JToolBar.class));
	// nothing but the two open actions works before a graph is there
	assertTrue(TestSupport.item(_frame, "open graph file").isEnabled());
	assertTrue(TestSupport.item(_frame, "open database").isEnabled());
	assertFalse(TestSupport.item(_frame, "save graph").isEnabled());
	assertFalse(TestSupport.item(_frame, "zoom in").isEnabled());
    }

    @Test
    public void missingConfigFileEndsTheProgram() throws Exception {
	// A missing config file must end the child with status 1 and name the file in its output.
	String[] result = run(new String[] { "sydavio.SydaVioFrame", "no-such-config.txt" });
	assertEquals("1", result[0]);
	assertTrue(result[1], result[1].contains("couldn't find no-such-config.txt"));
    }

    /** the program, then its file -> exit, in a process of its own. */
    public static class ExitFromTheMenu {
	public static void main(String[] args) throws Exception {
	    TestSupport.click(TestSupport.item(TestSupport.start(), "exit"));
	}
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
	// the shown window keeps the process alive, so only exit ends it
	assertEquals("0", run(new String[] { ExitFromTheMenu.class.getName() })[0]);
    }

    @Test
    public void openXMLWithAllParts() throws Exception {
	_frame = TestSupport.start();
	// the XML filter is preselected
	fire("open graph file", new File("graphs/sample.xml"), null, true);
	SydaVio sydavio = _frame.getSydaVio();
	assertEquals("SydaVio - sample.xml", _frame.getTitle());
	TreeMap contents = contents(sydavio);
	assertEquals("60,60 A gene", contents.get("A"));
	// startsWith, because the connector's file text follows the tail, head and kind.
	assertTrue(((String) contents.get("e2")).startsWith("B->C binds to"));
	Node a = (Node) sydavio.getGraph().nodes().next();
	// The node's label property holds its id.
	assertEquals(((SemanticObjectContainer) a).getSemanticObject(), a.getProperty("label"));
	// Ticking every option box reads the file's mappings: two for nodes, one for edges.
	assertEquals(2, sydavio.getNodeMappings().size());
	assertEquals(1, sydavio.getEdgeMappings().size());
	// With a graph loaded every action is enabled, unlike at start.
	for (Iterator i = sydavio.getActions(); i.hasNext();) {
	    assertTrue(((Action) i.next()).isEnabled());
	}
    }

    @Test
    public void coordinatesAloneMoveTheGraphAlreadyOpen() throws Exception {
	_frame = TestSupport.start();
	SydaVio sydavio = _frame.getSydaVio();
	// Topology only, without coordinates or mappings, so no mappings are held.
	TestSupport.read(sydavio, "graphs/sample.xml", false, false);
	Graph graph = sydavio.getGraph();
	assertEquals(0, sydavio.getNodeMappings().size());

	// With the last flag false, unlike TestSupport.read, configure keeps the graph already shown,
	// as assertSame checks, and only moves its nodes.
	XMLGraphReader reader = new XMLGraphReader(true, false, false);
	reader.readGraph(new FileReader("graphs/sample.xml"));
	reader.configure(sydavio);
	assertSame(graph, sydavio.getGraph());
	// B takes its position from the file.
	assertEquals("220,60 B protein", contents(sydavio).get("B"));
	assertEquals(0, sydavio.getNodeMappings().size());
    }

    @Test
    public void emptyQuotedValuesReadAndABrokenFileLeavesTheGraph() throws Exception {
	_frame = TestSupport.start();
	// The quoted property names give the order: node A's empty string goes to name and "gene" to
	// type.
	fire("open graph file", TestSupport.file(".xml", "<graphFile><graph><nodeProperties>\"name\"\"type\""
		+ "</nodeProperties><node id=\"A\">\"\" \"gene\"</node><edgeProperties/></graph></graphFile>"),
	     null, false);
	Node a = TestSupport.node(_frame.getSydaVio(), "A");
	assertEquals("", a.getProperty("name"));
	assertEquals("gene", a.getProperty("type"));

	// a file cut short is not read as an empty graph
	fire("open graph file", TestSupport.file(".xml", "<graphFile><graph><nodeProperties>"), null, false);
	// The failed read leaves the earlier graph with its single node A.
	assertEquals("[A]", TestSupport.names(_frame.getSydaVio().getGraph()));
    }

    @Test
    public void savedXMLReopensToTheSameGraph() throws Exception {
	_frame = TestSupport.start();
	TestSupport.read(_frame.getSydaVio(), "graphs/sample.xml", true, true);
	File file = _folder.newFile("saved.xml");
	// Ticking every option box writes mappings and coordinates too, which the reopened graph is
	// checked for.
	fire("save graph", file, null, true);

	// the file is valid against the grammar it declares
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	// Validates against the grammar the file declares; the handler rethrows errors, which
	// DefaultHandler would otherwise ignore.
	factory.setValidating(true);
	DocumentBuilder builder = factory.newDocumentBuilder();
	builder.setErrorHandler(new DefaultHandler() {
	    public void error(SAXParseException e) throws SAXParseException {
		throw e;
	    }
	});
	builder.parse(file);

	// A SydaVio without a frame is enough to read into and compare.
	SydaVio reopened = new SydaVio();
	TestSupport.read(reopened, file.getPath(), true, true);
	// The whole contents are compared, positions and connector shapes included.
	assertEquals(contents(_frame.getSydaVio()), contents(reopened));
	assertEquals(2, reopened.getNodeMappings().size());
	assertEquals(1, reopened.getEdgeMappings().size());
    }

    @Test
    public void saveAsSimpleDotAndReopen() throws Exception {
	_frame = TestSupport.start();
	TestSupport.read(_frame.getSydaVio(), "graphs/sample.xml", true, false);
	File file = _folder.newFile("saved.dot");
	fire("save graph", file, SimpleDotFileFilter.class, false);

	String text = new String(java.nio.file.Files.readAllBytes(file.toPath()));
	assertTrue(text, text.startsWith("digraph G {\n"));
	// Nodes are written as "A;" lines and edges as "A -> B;" lines, ending with the closing brace.
	assertTrue(text, text.contains("\nA;\n") && text.contains("\nA -> B;\nB -> C;\nC -> A;\n}"));

	// it reopens as the same graph, which saves as XML, reopens and shows its properties
	fire("open graph file", file, SimpleDotFileFilter.class, false);
	// Names come sorted by TreeSet; dot edges take ids like "A -> B".
	String names = "[A, A -> B, B, B -> C, C, C -> A]";
	assertEquals(names, TestSupport.names(_frame.getSydaVio().getGraph()));
	File xml = _folder.newFile("saved.xml");
	fire("save graph", xml, null, false);
	fire("open graph file", xml, null, false);
	assertEquals(names, TestSupport.names(_frame.getSydaVio().getGraph()));
	// The property viewer must open for the reread graph; window() waits up to a minute for it,
	// and it is disposed so it does not linger into later tests.
	TestSupport.fire(TestSupport.action(_frame.getSydaVio(), OpenPropertyViewerAction.class),
			 _frame.getSydaVio());
	TestSupport.window(PropertyViewer.class, null).dispose();
    }

    @Test
    public void openDotFromGraphviz() throws Exception {
	_frame = TestSupport.start();
	File file = _folder.newFile("laid.dot");
	FileWriter writer = new FileWriter(file);
	// what Graphviz dot makes of the saved simple dot file
	writer.write("digraph G {\n\tgraph [bb=\"0,0,59,201\"];\n\tnode [height=0.6,\n"
		     + "\t\tlabel=\"\\N\",\n\t\twidth=0.5\n\t];\n"
		     + "\tA\t[height=0.59722,\n\t\tpos=\"41,179.5\",\n\t\twidth=0.44444];\n"
		     + "\tB\t[height=0.59722,\n\t\tpos=\"18,100.5\"];\n"
		     + "\tA -> B\t[pos=\"e,23.802,120.92 35.196,159.07 32.636,150.5 29.571,140.24 26.743,130.77\"];\n"
		     + "\tC\t[height=0.59722,\n\t\tpos=\"41,21.5\"];\n"
		     + "\tB -> C\t[pos=\"e,35.198,41.924 23.804,80.07 26.364,71.498 29.429,61.238 32.257,51.77\"];\n"
		     + "}\n");
	writer.close();
	fire("open graph file", file, SimpleDotFileFilter.class, false);

	SydaVio sydavio = _frame.getSydaVio();
	assertEquals("SydaVio - laid.dot", _frame.getTitle());
	String nodes = "";
	int edges = 0;
	// Each node must have a figure even though the file's positions come from another tool.
	for (Iterator i = sydavio.getGraph().nodes(); i.hasNext();) {
	    Node n = (Node) i.next();
	    assertNotNull(sydavio.getGraphView().getNodeFigure(n));
	    nodes += n.getProperty("label");
	    // next() sits in the update clause, so each out edge is counted once: A to B and B to C
	    // give 2.
	    for (Iterator j = n.outEdges(); j.hasNext(); j.next()) {
		edges++;
	    }
	}
	assertEquals("ABC", nodes);
	assertEquals(2, edges);
    }

    @Test
    public void openAnonymousDotWithNamesLikeKeywordsOrWithSpaces() throws Exception {
	_frame = TestSupport.start();
	fire("open graph file", TestSupport.file(".dot", "digraph {\nnode1;\n\"edge 2\";\ngraphA;\n"
		+ "node1 -> \"edge 2\";\n\"edge 2\" -> graphA;\n}\n"), SimpleDotFileFilter.class, false);
	// Sorted as strings, "edge 2" comes before "edge 2 -> graphA", then "graphA", then "node1".
	assertEquals("[edge 2, edge 2 -> graphA, graphA, node1, node1 -> edge 2]",
		     TestSupport.names(_frame.getSydaVio().getGraph()));
    }

    @Test
    public void saveAsJPEG() throws Exception {
	_frame = TestSupport.start();
	TestSupport.read(_frame.getSydaVio(), "graphs/sample.xml", true, true);
	File file = _folder.newFile("saved.jpg");
	fire("save as jpg", file, null, false);

	BufferedImage image = ImageIO.read(file);
	// The image is as wide as the graph component.
	assertEquals(_frame.getSydaVio().getScrollableJGraph().getWidth(), image.getWidth());
	// the white background, and node A's red fill beside its label
	int background = image.getRGB(5, 5);
	// A point inside node A's red fill beside its label.
	int nodeA = image.getRGB(48, 45);
	// The masked RGB must be above 0xf0f0f0, so red must be at least 0xf0; white, 0xffffff,
	// passes.
	assertTrue(Integer.toHexString(background), (background & 0xffffff) > 0xf0f0f0);
	// Red above 200 and green below 60, e.g. 0xff0000 passes; blue is not checked.
	assertTrue(Integer.toHexString(nodeA), (nodeA >> 16 & 0xff) > 200 && (nodeA >> 8 & 0xff) < 60);
    }

    @Test
    public void saveAsPostScript() throws Exception {
	_frame = TestSupport.start();
	TestSupport.read(_frame.getSydaVio(), "graphs/sample.xml", true, true);
	File file = _folder.newFile("saved.ps");
	fire("save as ps", file, null, false);

	String text = new String(java.nio.file.Files.readAllBytes(file.toPath()));
	// A PostScript header and at least one page end.
	assertTrue(text.startsWith("%!PS-Adobe"));
	assertTrue(text.contains("showpage"));
	// the red fill of node A
	assertTrue(text.matches("(?s).*\\n1\\.0 0\\.0 0\\.0 +SC\\n.*"));
    }
}
