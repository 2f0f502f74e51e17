package sydavio;

import diva.canvas.CanvasPane;
import diva.canvas.Figure;
import diva.canvas.selection.SelectionInteractor;
import diva.canvas.selection.SelectionModel;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.io.xml.XMLGraphReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * What the job tests share: a SydaVioFrame as the program starts it, a graph file read into it as
 * "open graph file" reads it, actions fired from the graph component as the menu fires them, and
 * a file chooser answered as a user answers it.
 */
public class TestSupport {

    /** a primary window started from the project's SydaVioConfig.txt, shown. */
    public static SydaVioFrame frame() throws Exception {
	// This one-element array lets the Runnable return the frame to the calling thread.
	final SydaVioFrame[] frame = new SydaVioFrame[1];
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		frame[0] = new SydaVioFrame("SydaVioConfig.txt");
		frame[0].show();
	    }
	});
	return frame[0];
    }

    /** reads the XML graph file into sydavio with topology, mappings and coordinates as asked. */
    public static void read(final SydaVio sydavio, final String path, final boolean coordinates,
			    final boolean mappings) throws Exception {
	// The read and the configure run on the event thread because configure changes the Swing view.
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		try {
		    XMLGraphReader reader = new XMLGraphReader(coordinates, mappings, true);
		    reader.readGraph(new FileReader(path));
		    reader.configure(sydavio);
		} catch (Exception e) {
		    // Checked exceptions are wrapped here. invokeAndWait then hands them to the caller
		    // wrapped once more.
		    throw new RuntimeException(e);
		}
	    }
	});
    }

    /** fires action from sydavio's graph component, as its menu item does, on the event thread. */
    public static void fire(final Action action, final SydaVio sydavio) throws Exception {
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		action.actionPerformed(new ActionEvent(sydavio.getScrollableJGraph(), 0, "test"));
	    }
	});
    }

    /** fires action as fire() does, on a thread of its own, for jobs that wait in a modal dialog. */
    public static Thread fireLater(final Action action, final SydaVio sydavio) {
	// fire blocks while a modal dialog is open, so it runs here, leaving the test thread free to
	// answer the dialog. An exception in this thread ends only this thread.
	Thread t = new Thread() {
	    public void run() {
		try {
		    fire(action, sydavio);
		} catch (Exception e) {
		    throw new RuntimeException(e);
		}
	    }
	};
	t.start();
	return t;
    }

    /**
     * fires action in the background, waits for the file chooser it opens and approves file in
     * it, then waits for the action to end.
     */
    public static void fireWithChooser(Action action, SydaVio sydavio, File file) throws Exception {
	Thread t = fireLater(action, sydavio);
	approve(chooser(), file);
	t.join(20000);
    }

    /** waits up to ten seconds for a showing file chooser and returns it. */
    public static JFileChooser chooser() throws Exception {
	JFileChooser chooser = null;
	// This tries 100 times at 100 ms, about ten seconds, and returns null if no chooser shows.
	for (int i = 0; chooser == null && i < 100; i++) {
	    Thread.sleep(100);
	    Window[] windows = Window.getWindows();
	    for (int w = 0; w < windows.length && chooser == null; w++) {
		if (windows[w].isShowing()) {
		    // The first showing window that holds a chooser wins.
		    chooser = (JFileChooser) find(windows[w], JFileChooser.class);
		}
	    }
	}
	return chooser;
    }

    /** selects file in chooser and approves it, as a user does. */
    public static void approve(final JFileChooser chooser, final File file) throws Exception {
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		chooser.setSelectedFile(file);
		// approveSelection closes the chooser as its approve button does.
		chooser.approveSelection();
	    }
	});
    }

    /** the first component of type below c, depth first, or null. */
    public static Component find(Component c, Class type) {
	if (type.isInstance(c)) {
	    return c;
	}
	if (c instanceof Container) {
	    Component[] children = ((Container) c).getComponents();
	    for (int i = 0; i < children.length; i++) {
		Component found = find(children[i], type);
		if (found != null) {
		    return found;
		}
	    }
	}
	return null;
    }

    /**
     * waits up to a minute for a showing window of type whose title starts with title (any title
     * if null), and returns it.
     */
    public static Window window(Class type, String title) throws Exception {
	// This tries 600 times at 100 ms, about a minute, before throwing.
	for (int i = 0; i < 600; i++) {
	    Window[] windows = Window.getWindows();
	    for (int w = 0; w < windows.length; w++) {
		// Windows that are neither Frame nor Dialog get an empty title, so only a null title
		// matches them. String.valueOf turns a null title into "null".
		String t = windows[w] instanceof java.awt.Frame ? ((java.awt.Frame) windows[w]).getTitle()
		    : windows[w] instanceof java.awt.Dialog ? ((java.awt.Dialog) windows[w]).getTitle() : "";
		if (windows[w].isShowing() && type.isInstance(windows[w])
		    && (title == null || String.valueOf(t).startsWith(title))) {
		    return windows[w];
		}
	    }
	    Thread.sleep(100);
	}
	throw new AssertionError("no window " + title);
    }

    /** starts the program as its main does and returns the new primary window. */
    public static SydaVioFrame start() throws Exception {
	// Windows are recorded before main runs, so a frame left by an earlier test is never returned.
	// If no new frame exists, the result is null.
	java.util.List before = java.util.Arrays.asList(Window.getWindows());
	SydaVioFrame.main(new String[0]);
	Window[] windows = Window.getWindows();
	for (int w = 0; w < windows.length; w++) {
	    if (windows[w] instanceof SydaVioFrame && !before.contains(windows[w])) {
		return (SydaVioFrame) windows[w];
	    }
	}
	return null;
    }

    /** the item labelled text in frame's menu bar, or null. */
    public static javax.swing.JMenuItem item(javax.swing.JFrame frame, String text) {
	javax.swing.JMenuBar bar = frame.getJMenuBar();
	for (int m = 0; m < bar.getMenuCount(); m++) {
	    // getItem gives null for separators, so those are skipped.
	    for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
		javax.swing.JMenuItem item = bar.getMenu(m).getItem(i);
		if (item != null && text.equals(item.getText())) {
		    return item;
		}
	    }
	}
	return null;
    }

    /** sydavio's action of type, as its menus hold it, or null. */
    public static Action action(SydaVio sydavio, Class type) {
	for (Iterator i = sydavio.getActions(); i.hasNext();) {
	    Object action = i.next();
	    if (type.isInstance(action)) {
		return (Action) action;
	    }
	}
	return null;
    }

    /** the node of sydavio's graph with the id, or null. */
    public static Node node(SydaVio sydavio, String id) {
	for (Iterator i = sydavio.getGraph().nodes(); i.hasNext();) {
	    Node n = (Node) i.next();
	    if (id.equals(n.getSemanticObject())) {
		return n;
	    }
	}
	return null;
    }

    /** the figure of the node of sydavio's graph with the id. */
    public static Figure figure(SydaVio sydavio, String id) {
	return sydavio.getGraphView().getNodeFigure(node(sydavio, id));
    }

    /** the zoom of sydavio's drawing, as the scale of its canvas's transform. */
    public static double scale(SydaVio sydavio) {
	// Only the X scale is read, taking the zoom to be uniform.
	return ((CanvasPane) sydavio.getScrollableJGraph().getGraphPane())
	    .getTransformContext().getTransform().getScaleX();
    }

    /** the selection model sydavio's node (and edge) figures are selected in. */
    public static SelectionModel selection(SydaVio sydavio) {
	return ((SelectionInteractor) sydavio.getGraphView().getGraphController()
		.getNodeInteractor()).getSelectionModel();
    }

    /** the ids of the graph's nodes and edges, sorted. */
    public static String names(Graph graph) {
	// The TreeSet sorts the ids, and toString gives a form such as "[A, A -> B, B]".
	Set names = new TreeSet();
	for (Iterator i = graph.nodes(); i.hasNext();) {
	    Node node = (Node) i.next();
	    names.add(node.getSemanticObject());
	    for (Iterator j = node.outEdges(); j.hasNext();) {
		names.add(((SemanticObjectContainer) j.next()).getSemanticObject());
	    }
	}
	return names.toString();
    }

    /** a new temporary file, deleted on exit, its name ending in suffix, holding text. */
    public static File file(String suffix, String text) throws Exception {
	File file = File.createTempFile("sydavio", suffix);
	file.deleteOnExit();
	FileWriter writer = new FileWriter(file);
	writer.write(text);
	writer.close();
	return file;
    }

    /** a graph file's edge from tail to head, its id the two node ids. */
    public static String edge(String tail, String head) {
	// The id joins the two node ids, so edge("A", "B") has id "AB" and one quoted property value
	// "x".
	return "<edge id=\"" + tail + head + "\" tail=\"" + tail + "\" head=\"" + head
	    + "\" directed=\"true\">\"x\"</edge>";
    }

    /** a node with the id, added to model. */
    public static Node newNode(GraphModel model, String id) {
	Node node = model.createNode(id);
	model.addNode(node);
	return node;
    }

    /** an edge from tail to head in model, its id the two node ids. */
    public static Edge newEdge(GraphModel model, Node tail, Node head) {
	// The empty string makes + join the two semantic objects as text.
	Edge edge = model.createEdge(tail.getSemanticObject() + "" + head.getSemanticObject());
	model.connectEdge(edge, tail, head);
	return edge;
    }

    /**
     * sends sydavio's graph component a press of button at the first point of xy, a drag to each
     * later point and a release at the last, with keys held, as AWT sends them, and waits for them.
     */
    public static void mouse(SydaVio sydavio, int button, int keys, int[] xy) throws Exception {
	SwingUtilities.invokeAndWait(gesture(sydavio, button, keys, xy));
    }

    /** the mouse gesture of mouse(), to be run on the event thread. */
    public static Runnable gesture(final SydaVio sydavio, final int button, final int keys,
				   final int[] xy) {
	// Any button other than BUTTON1 is sent with BUTTON3's down mask.
	final int down = (button == MouseEvent.BUTTON1) ? InputEvent.BUTTON1_DOWN_MASK
	    : InputEvent.BUTTON3_DOWN_MASK;
	return new Runnable() {
	    public void run() {
		Component graph = sydavio.getScrollableJGraph();
		// xy holds x,y pairs, and last is the x index of the final pair. For {10,10,20,20,30,30},
		// the press is at 10,10, drags go to 20,20 and 30,30, and the release is at 30,30. A
		// single pair gives a press and a release with no drag.
		int last = xy.length - 2;
		graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED, 0, keys | down,
						   xy[0], xy[1], 1, false, button));
		for (int i = 2; i <= last; i += 2) {
		    // Drag events carry no click count and no button.
		    graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_DRAGGED, 0, keys | down,
						       xy[i], xy[i + 1], 0, false, 0));
		}
		// The release carries the keys without the button mask, because the button is no longer
		// held.
		graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_RELEASED, 0, keys,
						   xy[last], xy[last + 1], 1, false, button));
	    }
	};
    }

    /** the button with the text below c, or null. */
    public static AbstractButton button(Component c, String text) {
	if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
	    return (AbstractButton) c;
	}
	// A non-container has no children to search.
	Component[] children = (c instanceof Container) ? ((Container) c).getComponents() : new Component[0];
	for (int i = 0; i < children.length; i++) {
	    AbstractButton found = button(children[i], text);
	    if (found != null) {
		return found;
	    }
	}
	return null;
    }

    /** clicks the button on the event thread. */
    public static void click(final AbstractButton button) throws Exception {
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		button.doClick();
	    }
	});
    }

    /** clicks the button with the text below c on the event thread. */
    public static void click(final Container c, final String text) throws Exception {
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		button(c, text).doClick();
	    }
	});
    }

    /** types text into the dialog's text field and clicks its button labelled button. */
    public static void enter(final Window dialog, final String text, final String button)
	throws Exception {
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		((JTextField) find(dialog, JTextField.class)).setText(text);
		button(dialog, button).doClick();
	    }
	});
    }

    /** disposes every window, so that none left by one test answers another's look-ups. */
    public static void disposeWindows() {
	Window[] windows = Window.getWindows();
	for (int i = 0; i < windows.length; i++) {
	    // Every window is disposed, including hidden ones and ones left by other tests.
	    windows[i].dispose();
	}
    }
}
