package sydavio;

import sydavio.io.xml.XMLGraphReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileReader;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * What the job tests share: a SydaVioFrame as the program starts it, a graph file read into it as
 * "open graph file" reads it, actions fired from the graph component as the menu fires them, and
 * a file chooser answered as a user answers it.
 */
public class TestSupport {

    /** a primary window started from the project's SydaVioConfig.txt, shown. */
    public static SydaVioFrame frame() throws Exception {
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
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		try {
		    XMLGraphReader reader = new XMLGraphReader(coordinates, mappings, true);
		    reader.readGraph(new FileReader(path));
		    reader.configure(sydavio);
		} catch (Exception e) {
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

    /**
     * fires action in the background, waits for the file chooser it opens and approves file in
     * it, then waits for the action to end.
     */
    public static void fireWithChooser(final Action action, final SydaVio sydavio, File file)
	throws Exception {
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
	JFileChooser chooser = null;
	for (int i = 0; chooser == null && i < 100; i++) {
	    Thread.sleep(100);
	    Window[] windows = Window.getWindows();
	    for (int w = 0; w < windows.length && chooser == null; w++) {
		if (windows[w].isShowing()) {
		    chooser = (JFileChooser) find(windows[w], JFileChooser.class);
		}
	    }
	}
	final JFileChooser found = chooser;
	final File selected = file;
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		found.setSelectedFile(selected);
		found.approveSelection();
	    }
	});
	t.join(20000);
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
	for (int i = 0; i < 600; i++) {
	    Window[] windows = Window.getWindows();
	    for (int w = 0; w < windows.length; w++) {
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
	    for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
		javax.swing.JMenuItem item = bar.getMenu(m).getItem(i);
		if (item != null && text.equals(item.getText())) {
		    return item;
		}
	    }
	}
	return null;
    }
}
