package sydavio.actions;

import sydavio.SydaVio;
import sydavio.SydaVioUtilities;
import sydavio.io.xml.XMLFileFilter;
import sydavio.layout.RankClusterDotLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.geom.RectangularShape;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import javax.swing.Icon;
import javax.swing.JFileChooser;

/**
 * Graph action that lays out the graph with the rank cluster dot layout read from a chosen XML
 * file.
 */
public class RankClusterDotLayoutAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public RankClusterDotLayoutAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public RankClusterDotLayoutAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public RankClusterDotLayoutAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);
        layoutGraph(_sydavio);
    }

    /**
     * Lay out the graph visualized in the sydavio
     * using the rank cluster dot layout algorithm.
     * @param sydavio the sydavio with the graph
     */
    public static void layoutGraph(SydaVio sydavio) {
        sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getWaitCursor());

        // open the file chooser
         JFileChooser chooser =
            new JFileChooser(sydavio.getPathToGraphs());
        chooser.addChoosableFileFilter(new XMLFileFilter());
        if (chooser.showOpenDialog(sydavio.getParentComponent()) ==
            JFileChooser.APPROVE_OPTION) {

            try {
                // perform the layout
                File file = chooser.getSelectedFile();
                // The chosen file is the layout input; the current graph is not read from it.
                RankClusterDotLayout layout =
                    new RankClusterDotLayout(sydavio,
                    new FileReader(file));
                layout.layout(sydavio.getGraphView(),
                    sydavio.getGraph());

                // set the new size of the scrollpane
                RectangularShape bbox = layout.getBoundingBox();
                // Adds a 20-pixel margin after truncation, e.g. a 480.7x300.2 box gives 500x320.
                sydavio.getScrollableJGraph().setPreferredSize(
                    new Dimension((int)bbox.getWidth() + 20,
                    (int)bbox.getHeight() + 20));
                // Both preferred and current size are set so the canvas takes the new size at
                // once, not only after the next layout pass.
                sydavio.getScrollableJGraph().setSize(
                    new Dimension((int)bbox.getWidth() + 20,
                    (int)bbox.getHeight() + 20));
                // Makes the scroll pane recompute its layout and scrollbars for the new size.
                sydavio.getJScrollPane().revalidate();
            }
            catch (FileNotFoundException exception) {
                // With a missing file the layout and canvas size stay unchanged.
                exception.printStackTrace();
            }
        }

        sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getDefaultCursor());
    }
}
