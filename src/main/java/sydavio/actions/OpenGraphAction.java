package sydavio.actions;

import sydavio.SydaVioUtilities;
import sydavio.io.GraphFileOptionsPanel;
import sydavio.io.GraphIOFactory;
import sydavio.io.GraphReader;
import sydavio.io.dot.RankClusterDotFileFilter;
import sydavio.io.dot.SimpleDotFileFilter;
import sydavio.io.xml.XMLFileFilter;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.filechooser.FileFilter;

/**
 * Graph action that reads a graph file with the reader chosen by file type and applies it to the
 * sydavio.
 */
public class OpenGraphAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public OpenGraphAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public OpenGraphAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public OpenGraphAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        File file = null;
        GraphIOFactory factory = null;
        GraphFileOptionsPanel options =  null;
        GraphReader reader = null;
        FileFilter filter = null;

        super.actionPerformed(event);

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getWaitCursor());

        // open the file chooser
        JFileChooser chooser = new JFileChooser(
            _sydavio.getPathToGraphs());
        // Each of these filters also serves as a GraphIOFactory that supplies the matching reader.
        chooser.addChoosableFileFilter(new RankClusterDotFileFilter());
        chooser.addChoosableFileFilter(new SimpleDotFileFilter());
        // setFileFilter adds the filter and preselects it; since Java 7 adding no longer does.
        chooser.setFileFilter(new XMLFileFilter());

        options = new GraphFileOptionsPanel();
        options.setTitle("read from file");
        // The options panel lets the user pick which parts of the file are read.
        chooser.setAccessory(options);

        if (chooser.showOpenDialog(_sydavio.
            getParentComponent()) ==
            JFileChooser.APPROVE_OPTION) {

            // get the appropriate graph reader
            filter = chooser.getFileFilter();
            // The selected filter, not the file's extension, decides the reader; the chooser's
            // accept-all filter is not a GraphIOFactory, so choosing it throws here, after the
            // cursor is reset.
            if (!(filter instanceof GraphIOFactory)) {
                _sydavio.getParentComponent().setCursor(
                    SydaVioUtilities.getDefaultCursor());
                throw new UnsupportedOperationException(
                    "not a valid file type");
            }
            factory = (GraphIOFactory)filter;
            reader = factory.getGraphReader();

            // read the graph
            file = chooser.getSelectedFile();
            try {
                // set file reading behavior
                reader.readCoordinates(options.isCoordinatesSelected());
                reader.readMappings(options.isMappingsSelected());
                reader.readTopology(options.isTopologySelected());
                reader.readGraph(new FileReader(file));
                // Applies the read graph to the sydavio only after reading succeeds.
                reader.configure(_sydavio);

                // set the title of the window to the file name
                if (_sydavio.getParentComponent() instanceof Frame) {
                    ((Frame)_sydavio.getParentComponent()).setTitle(
                        file.getName());
                }
                else if (_sydavio.getParentComponent() instanceof JInternalFrame) {
                    ((JInternalFrame)_sydavio.getParentComponent()).setTitle(
                        file.getName());
                }
            }
            catch (FileNotFoundException exception) {
                // Only a missing file is caught; the title and the graph stay unchanged.
                System.err.println("file not found: " + file);
            }
        }

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getDefaultCursor());
    }
}
