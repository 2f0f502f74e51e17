package sydavio;

import diva.graph.model.GraphModel;

import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/** An SydaVioDesktop graphically represents FCModelers
 *  as internal frames within an application of type JFrame
 */

public class SydaVioDesktop extends JFrame
			      implements SydaVioApp,
					 SydaVioContainer {
    public SydaVioDesktop(String configFile) {
	// Template modeler: the config paths are stored on it, and every internal frame gets a copy of
	// it, never this instance.
	_sydavio = new SydaVio();
	
	// Must run after the template exists. A missing or unreadable file ends the process with
	// status 1 before any window is built.
	readConfigurationFile(configFile);
	initComponents();
	// Needs _menu and _toolBar, which initComponents creates.
	addActions();
	setLocation(100, 100);
	setSize(800, 800);
	setTitle("SydaVio");
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	// pack() resizes to the preferred size, so the 800x800 from setSize does not last; the
	// desktop's 500x500 preferred size sets the window size.
	pack();
    }

    /** Add the actions provided by this SydaVio's action container
     *  to the menu and toolbar of this SydaVioDesktop. 
     */
    private void addActions() {
	Iterator actions = _sydavio.getActions();
	while (actions.hasNext()) {
	    Action action = (Action) actions.next();
	    // The same Action backs both the menu item and the button, so enabling or disabling it
	    // affects both.
	    _menu.add(action);
	    _toolBar.add(new JButton(action));
	}
    }

    /** Exit the Application */
    final void exitForm(WindowEvent evt) {
	// Closing the desktop ends the whole process with status 0, whatever internal frames are still
	// open.
	System.exit(0);
    }

    /** Return the SydaVio associated with the currently active internal
     *  frame of this application instance. If there is no active frame,
     *  a new one is created and its SydaVio is returned.
     *  @return SydaVio associated with the selected internal frame
     */
    public SydaVio getSydaVio() {
	JInternalFrame frame = _desktopPane.getSelectedFrame();
	SydaVio sydavio = null;
	// A selected frame that is not an SydaVioContainer gives null.
	if (frame instanceof SydaVioContainer) {
	    sydavio = ((SydaVioContainer) frame).getSydaVio();
	} else if (frame == null) {
	    // With no frame selected, a new one is made from the template. The cast below relies on
	    // showNewSydaVio selecting that frame.
	    showNewSydaVio(_sydavio, null);
	    sydavio = ((SydaVioContainer) _desktopPane.getSelectedFrame()).getSydaVio();
	}
	return sydavio;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        _menuBar = new JMenuBar();
        _menu = new JMenu();
        _desktopPane = new JDesktopPane();
        _toolBar = new JToolBar();
        jButton1 = new JButton();

        _menu.setText("Menu");
        _menuBar.add(_menu);

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        _desktopPane.setPreferredSize(new java.awt.Dimension(500, 500));
        getContentPane().add(_desktopPane, java.awt.BorderLayout.CENTER);

        getContentPane().add(_toolBar, java.awt.BorderLayout.NORTH);

        jButton1.setText("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // This button opens a new, empty modeler frame.
        getContentPane().add(jButton1, java.awt.BorderLayout.SOUTH);

        setJMenuBar(_menuBar);

    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
	showNewSydaVio(_sydavio, null);
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
	String configFile = "SydaVioConfig.txt";
	if (args.length > 0) {
	    configFile = args[0];
	}
	new SydaVioDesktop(configFile).show();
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
		// Lines take the form key=value, matched by prefix. The value is everything after the
		// first '=', not trimmed: "pathToGraphs=graphs" gives "graphs". A line with no '=' passes
		// the whole line. Other lines are ignored.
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
	JInternalFrame frame = _desktopPane.getSelectedFrame();
	// With no selected container frame, the call does nothing.
	if (frame instanceof SydaVioContainer) {
	    ((SydaVioContainer) frame).setSydaVio(sydavio);
	}
    }

    public void showNewSydaVio(SydaVio sydavio, GraphModel model) {
	showNewSydaVio(sydavio, model, null);
    }

    /** Create a duplicate of the given SydaVio, show it in a new
     *  internal frame of this desktop and select that frame.
     *  @param sydavio SydaVio that is duplicated
     *  @param model GraphModel to be shown by the new SydaVio,
     *  if null the model is left unchanged
     *  @param title title of the new internal frame
     */
    public void showNewSydaVio(SydaVio sydavio,
				 GraphModel model, String title) {
	// The new frame holds a copy; the given modeler is not placed in it.
	SydaVio newSydaVio = new SydaVio(sydavio);
	SydaVioInternalFrame frame = new SydaVioInternalFrame(newSydaVio);
	// The caller binds the copy to its frame, because the one-argument SydaVioInternalFrame
	// constructor does not.
	newSydaVio.setParentComponent(frame);
	newSydaVio.setContainer(frame);
	// Null when called through the two-argument overload.
	frame.setTitle(title);
	frame.setBounds(100, 100, 300, 300);
	frame.setVisible(true);
	// The frame is added before it is selected; getSydaVio depends on it being the selected
	// frame.
	_desktopPane.add(frame);
	_desktopPane.setSelectedFrame(frame);
	// add places the frame below the others, so the selected new frame is brought to the front.
	frame.moveToFront();
	// The model is set only after the frame is shown. Null keeps whatever the copy already holds.
	if (model != null)
	    newSydaVio.setGraphModel(model);
    }
    
    private JMenuBar _menuBar;
    private JMenu _menu;
    private JDesktopPane _desktopPane;
    private JToolBar _toolBar;
    private JButton jButton1;

    private SydaVio _sydavio = null;

}
