/*
 * Runs against a live database server. The first test opens the connection dialog on the event
 * thread from a helper thread, which leaves the test thread free to type a password holding &, #
 * and ?, press ok and then ask the JDBC driver what it reads from the returned URL. The second
 * test reads a graph with DatabaseGraphReader while a Swing timer answers the subset dialog. It
 * then compares the nodes and edges as sorted strings.
 */
package sydavio.io.db;

import static org.junit.Assert.assertEquals;

import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.PropertyContainer;
import diva.util.SemanticObjectContainer;

import sydavio.TestSupport;
import sydavio.actions.DatabaseConnectionDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/**
 * file -> open database against the server loaded from db/sydavio.sql. The URL is the system
 * property sydavio.db.url, by default the app user on localhost.
 */
public class DatabaseGraphReaderTest {

	@Test
	public void passwordWithAmpersandHashAndQuestionMarkReachesTheDriver() throws Exception {
		// A one-element array lets the anonymous thread hand back the URL the dialog returns.
		final String[] url = new String[1];
		Thread job = new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							url[0] = new DatabaseConnectionDialog(null, true).showDialog();
						}
					});
				} catch (Exception e) {
					// Checked exceptions from invokeAndWait are rethrown unchecked because run
					// cannot declare them; this ends the helper thread, not the test.
					throw new RuntimeException(e);
				}
			}
		};
		job.start();
		// Found from the test thread while the helper thread waits on showDialog.
		final Window dialog = TestSupport.window(DatabaseConnectionDialog.class, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JPasswordField) TestSupport.find(dialog, JPasswordField.class)).setText("p&w#?x");
			}
		});
		TestSupport.click(dialog, "ok");
		// Waits at most 20 seconds for the dialog to return its URL.
		job.join(20000);

		Properties given = new Properties();
		// The driver's property info for the URL lists the properties it reads from it, with their
		// values, including user and password. They are gathered by name.
		DriverPropertyInfo[] info = DriverManager.getDriver(url[0]).getPropertyInfo(url[0], new Properties());
		for (int i = 0; i < info.length; i++) {
			// String.valueOf turns a null value into the text null instead of failing in
			// setProperty.
			given.setProperty(info[i].name, String.valueOf(info[i].value));
		}
		// Both properties are joined into one string so a failure shows both; the password must
		// come back exactly as typed.
		assertEquals("dbuser p&w#?x", given.getProperty("user") + " " + given.getProperty("password"));
	}

	@Test
	public void chosenSubsetIsReadIntoLabelledGraph() throws Exception {
		// The system property overrides the connection URL, and the default applies otherwise.
		String url = System.getProperty("sydavio.db.url",
			"jdbc:mysql://localhost/GETPnG?user=sydavio&password=sydavio");

		// Answers the subset dialog as a user does: select the first row, press ok.
		final Timer chooser = new Timer(100, null);
		chooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof SubsetSelectionDialog && windows[i].isShowing()) {
						// Stopped first so that a later tick cannot click again while the dialog
						// is closing.
						chooser.stop();
						SubsetSelectionDialog dialog = (SubsetSelectionDialog) windows[i];
						((JTable) TestSupport.find(dialog, JTable.class)).setRowSelectionInterval(0, 0);
						// Row 0 is selected before the default button is clicked, so the reader
						// gets that subset.
						dialog.getRootPane().getDefaultButton().doClick();
					}
				}
			}
		});
		chooser.start();

		DatabaseGraphReader reader = new DatabaseGraphReader();
		reader.readGraph(url);
		// Stopped again in case the dialog never showed, so the timer does not outlive the test.
		chooser.stop();

		// TreeSets sort the strings, so the checks do not depend on the graph's iteration order.
		Set nodes = new TreeSet();
		Set edges = new TreeSet();
		Iterator i = reader.getGraphModel().getGraph().nodes();
		while (i.hasNext()) {
			Node node = (Node) i.next();
			// Each node is written as label=semantic object, for example A=A.
			nodes.add(((PropertyContainer) node).getProperty("label") + "=" + node.getSemanticObject());
			Iterator out = node.outEdges();
			while (out.hasNext()) {
				Edge edge = (Edge) out.next();
				// Each edge is written as tail and head semantic objects, then its own semantic
				// object and whether it is directed, for example A->B 1 true.
				edges.add(edge.getTail().getSemanticObject() + "->" + edge.getHead().getSemanticObject()
					+ " " + ((SemanticObjectContainer) edge).getSemanticObject() + " " + edge.isDirected());
			}
		}
		assertEquals("[A=A, B=B, C=C, D=D]", nodes.toString());
		assertEquals("[A->B 1 true, B->C 2 true, C->A 3 true, C->D 4 true]", edges.toString());
	}
}
