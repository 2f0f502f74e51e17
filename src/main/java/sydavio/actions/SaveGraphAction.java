package sydavio.actions;

import sydavio.SydaVioUtilities;
import sydavio.io.GraphFileOptionsPanel;
import sydavio.io.GraphIOFactory;
import sydavio.io.GraphWriter;
import sydavio.io.dot.RankClusterDotFileFilter;
import sydavio.io.dot.SimpleDotFileFilter;
import sydavio.io.xml.XMLFileFilter;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Saves a hierarchical flow graph by writing it to a file in one of the
 * supported formats.
 *
 */

public class SaveGraphAction extends AbstractGraphAction {

    public SaveGraphAction() {
        super();
    }

	public SaveGraphAction(String name) {
		super(name);
	}

	public SaveGraphAction(String name, Icon icon) {
		super(name, icon);
	}

	public void actionPerformed(ActionEvent e) {  
		super.actionPerformed(e);
		
		// The wait cursor is restored only at the end of this method, so an unchecked exception
		// before that leaves it showing.
		_sydavio.getParentComponent().setCursor(SydaVioUtilities.getWaitCursor());
			
		JFileChooser chooser = new JFileChooser(_sydavio.getPathToGraphs());
		
		// add desired file filters
		chooser.addChoosableFileFilter(new RankClusterDotFileFilter());
		chooser.addChoosableFileFilter(new SimpleDotFileFilter());
		// setFileFilter adds the filter and preselects it; since Java 7 adding no longer does.
		chooser.setFileFilter(new XMLFileFilter());
    
		// display a file chooser
		GraphFileOptionsPanel accessory = new GraphFileOptionsPanel();
		accessory.setTitle("write to file");

		chooser.setAccessory(accessory);
		
		// if a file is selected, then write the graph out
		int returnVal = chooser.showSaveDialog(_sydavio.getParentComponent());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			FileFilter filter = chooser.getFileFilter();
			// Only filters that are also GraphIOFactory instances can write; choosing the generic
			// all-files filter saves nothing.
			if (filter instanceof GraphIOFactory) {
				GraphWriter writer = ((GraphIOFactory)filter).getGraphWriter();
				writer.writeCoordinates(accessory.isCoordinatesSelected());
				writer.writeMappings(accessory.isMappingsSelected());
				writer.writeTopology(accessory.isTopologySelected());
				
				File file = chooser.getSelectedFile();
				try {
					// This writer is never closed or flushed here, so buffered output may not
					// reach the file.
					FileWriter fileWriter = new FileWriter(file);
					writer.writeGraph(_sydavio, fileWriter);
				}
				catch (IOException ioe) {
					// Printed to standard error and shown to the user.
					System.err.println("error writing to " + file);
					JOptionPane.showMessageDialog(_sydavio.getParentComponent(), "error writing to " + file,
						"save graph", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
  	_sydavio.getParentComponent().setCursor(SydaVioUtilities.getDefaultCursor());
  }
}
