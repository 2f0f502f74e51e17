package sydavio.actions;

import diva.graph.JGraph;

import sydavio.SydaVioUtilities;
import sydavio.io.CycleFileReader;
import sydavio.io.xml.XMLFileFilter;
import sydavio.subgraph.CycleFrame;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Graph action that reads cycles from an XML file against the displayed graph and lists them in a
 * CycleFrame.
 */
public class OpenCycleFileAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public OpenCycleFileAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public OpenCycleFileAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public OpenCycleFileAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        JFileChooser chooser = null;
        CycleFrame cycleFrame = null;
        SAXParserFactory factory = null;
        XMLReader reader = null;
        File file = null;
        CycleFileReader cfrReader = null;
        boolean parsed = true;

        super.actionPerformed(event);

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getWaitCursor());

        // open the file chooser
        chooser = new JFileChooser(_sydavio.getPathToGraphs());
        chooser.addChoosableFileFilter(new XMLFileFilter());

        if (chooser.showOpenDialog(_sydavio.getParentComponent()) ==
            JFileChooser.APPROVE_OPTION) {
            file = chooser.getSelectedFile();

            // parse the file
            factory = SAXParserFactory.newInstance();
            // With validation on, the file is checked against its DTD and validation errors are
            // reported to cfrReader, set as error handler below.
            factory.setValidating(true);

            try {
                reader = factory.newSAXParser().getXMLReader();
            }
            catch (Exception exception) {
                System.err.println(exception);
                System.exit(1);
            }

            // create a cycle file reader
            cfrReader = new CycleFileReader(
                ((JGraph)_sydavio.getScrollableJGraph()).getGraphModel().getGraph());
            reader.setContentHandler(cfrReader);
            reader.setErrorHandler(cfrReader);

            // A parse or I/O failure is reported and opens no cycle list; the graph stays open.
            try {
                // parse takes a system ID, so the file is passed as a URL string; relative DTD
                // references then resolve against the file's location.
                reader.parse(file.toURL().toString());
            }
            catch (SAXException exception) {
                System.err.println(exception.getMessage());
                parsed = false;
            }
            catch (IOException exception) {
                System.err.println(exception);
                parsed = false;
            }

            // open a new frame to display the cycles
            if (parsed && cfrReader.getCycles().size() > 0) {
                cycleFrame = new CycleFrame(
                    cfrReader.getCycles().toArray(),
                    _sydavio.getGraphView(),
                    _sydavio.getJScrollPane().getViewport());
                cycleFrame.setTitle("cycles from " + file.getName());
                // Offset 50 pixels right and down from the parent window.
                cycleFrame.setLocation(
                    _sydavio.getParentComponent().getX() + 50,
                    _sydavio.getParentComponent().getY() + 50);
                cycleFrame.run();
            }
        }

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getDefaultCursor());
    }
}
