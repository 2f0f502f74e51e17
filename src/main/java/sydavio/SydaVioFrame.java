package sydavio;

import diva.graph.model.GraphModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;

/** An SydaVioFrame graphically represents an SydaVio
 *  within an application of type JFrame
 */

public class SydaVioFrame extends JFrame
			    implements SydaVioApp,
				       SydaVioContainer {
    
    /**
     * Rebinds an existing modeler to this window as its parent component and container.
     */
    public SydaVioFrame(SydaVio sydavio) {
	_sydavio = sydavio;
	_sydavio.setParentComponent(this);
	_sydavio.setContainer(this);
	initComponents();
	getContentPane().add(_sydavio.getJScrollPane(), BorderLayout.CENTER);
	setJMenuBar(_sydavio.getMenuBar());
	getContentPane().add(_sydavio.getToolBar(), BorderLayout.NORTH);

	setLocation(100, 100);
	setSize(800, 800);
	// JFrame starts with HIDE_ON_CLOSE, so the overridden setTitle still adds the prefix here: the
	// title becomes "SydaVio - empty".
	setTitle("empty");
	setIconImage(Toolkit.getDefaultToolkit().getImage("icons/FlowGraphWhite.gif"));
	// Secondary frames dispose on close. Only main switches back to HIDE_ON_CLOSE, and that mode
	// marks the primary frame.
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	pack();
    }
    
    public SydaVioFrame(String configFile) {
	// The modeler is bound to this frame before the config is read, because reading the config
	// stores the paths on it.
	_sydavio = new SydaVio(this, this);
	readConfigurationFile(configFile);

	initComponents();
	getContentPane().add(_sydavio.getJScrollPane(), BorderLayout.CENTER);
	setJMenuBar(_sydavio.getMenuBar());
	getContentPane().add(_sydavio.getToolBar(), BorderLayout.NORTH);

	setLocation(100, 100);
	setSize(800, 800);
	setTitle("empty");
	setIconImage(Toolkit.getDefaultToolkit().getImage("icons/FlowGraphWhite.gif"));
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	pack();
    }

    /** return the SydaVio instance of this SydaVioFrame.
     */
    public SydaVio getSydaVio() {
	return _sydavio;
    }

    /** Exit the Application if this is its primary frame */
    final void exitForm(WindowEvent evt) {
	// HIDE_ON_CLOSE marks the primary frame: closing it ends the process, while closing any other
	// frame only disposes it.
	if (getDefaultCloseOperation() == JFrame.HIDE_ON_CLOSE) {
	    System.exit(0);
	}
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
	String configFile = "SydaVioConfig.txt";
	if (args.length > 0) {
	    configFile = args[0];
	}
	SydaVioFrame frame = new SydaVioFrame(configFile);
	// Set after construction, so only this frame exits the process on close and adds the prefix on
	// later setTitle calls.
	frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	frame.show();
    }
    
    /** read and process a configuration file of a certain format to get
     *  information necessary for proper execution of certain SydaVioActions.
     *  e.g. the path to the graphviz dot command.
     *  @param configFile the name of the file to be read
     */
    private void readConfigurationFile(String configFile) {
	BufferedReader reader = null;
	String line = null;
	try {
	    reader = new BufferedReader(new FileReader(configFile));
	    while ((line = reader.readLine()) != null) {
		if (line.startsWith("pathToDot")) {
		    _sydavio.setPathToDot(line.substring(line.indexOf("=") + 1));
		} else if (line.startsWith("pathToGraphs")) {
		    _sydavio.setPathToGraphs(line.substring(line.indexOf("=") + 1));
		}
	    }
	    reader.close();
	} catch (FileNotFoundException fnfe) {
	    System.out.println("couldn't find " + configFile);
	    System.exit(1);
	} catch (IOException ie) {
	    System.out.println("IOException: " + ie.getMessage());
	    ie.printStackTrace();
	    System.exit(1);
	}
    }

    public void setSydaVio(SydaVio sydavio) {
	// Only the field changes; the scroll pane, menu bar and toolbar taken from the earlier modeler
	// stay in place.
	_sydavio = sydavio;
    }

    /** Set the title of this SydaVioFrame. If it is the primary
     *  frame of this application, a prefix is added to the given
     *  title, else the title is set directly.
     */
    public void setTitle(String title) {
	if (getDefaultCloseOperation() == JFrame.HIDE_ON_CLOSE) {
	    // For example, "graph1" is shown as "SydaVio - graph1".
	    super.setTitle("SydaVio - " + title);
	} else {
	    super.setTitle(title);
	}
    }

    public void showNewSydaVio(SydaVio sydavio, GraphModel model) {
	showNewSydaVio(sydavio, model, null);
    }

    /** Create a duplicate of the given SydaVio, show it in a new
     *  SydaVioFrame and set it to the given model.
     *  @param sydavio SydaVio that is duplicated
     *  @param model GraphModel to be shown by the new SydaVio
     *  @param title title of the new frame
     */
    public void showNewSydaVio(SydaVio sydavio,
				 GraphModel model, String title) {
	SydaVio newSydaVio = new SydaVio(sydavio);
	SydaVioFrame frame = new SydaVioFrame(newSydaVio);
	// This frame already disposes on close, so the title is used unchanged, null included.
	frame.setTitle(title);
	frame.show();
	newSydaVio.setGraphModel(model);
    }

    /** if the given value is true, change the current cursor to wait
     *  cursor, else to default cursor.
     */
    public void useWaitCursor(boolean yesOrNo) {
	if (yesOrNo) {
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
	} else {
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
    }
    
    /** The SydaVio instance associated with this window. */
    private SydaVio _sydavio = null;

}
