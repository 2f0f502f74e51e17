/*
 * Lays out the modeler's graph with SimpleDotLayout and then resizes the scrollable graph
 * component to the layout's bounding box, so the scroll pane covers the whole drawing. The static
 * layoutGraph does all the work and can be called without an action instance. The wait cursor is
 * shown for the whole run.
 */
package sydavio.actions;

import sydavio.SydaVio;
import sydavio.SydaVioUtilities;
import sydavio.layout.SimpleDotLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.geom.RectangularShape;

import javax.swing.Icon;

/*
 * Applies a simple implementation of a hierarchical layout algorithm
 * representative of GraphViz.
 */
public class SimpleDotLayoutAction extends AbstractGraphAction {

    public SimpleDotLayoutAction() {
        super();
    }

    public SimpleDotLayoutAction(String name) {
        super(name);
    }

    public SimpleDotLayoutAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Lays out the graph of this action's modeler.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        
        layoutGraph(_sydavio);
    }
    
    /**
     * Layouts the graph in the proper hierarchy.
     */ 
    public static void layoutGraph(SydaVio comp) {
        comp.getParentComponent().setCursor(SydaVioUtilities.getWaitCursor());
        
        SimpleDotLayout layout = new SimpleDotLayout(comp);
        
        layout.layout(comp.getGraphView(), comp.getGraph());
        
        // The bounding box is only known after layout() has run. Its width and height are cut to
        // whole pixels; for example, 640.7 becomes 640.
        RectangularShape bounds = layout.getBoundingBox();
        // The preferred size tells the scroll pane how large its content is, and setSize applies
        // the new size right away.
        comp.getScrollableJGraph().setPreferredSize(new Dimension((int)bounds.getWidth(), 
                                                         (int)bounds.getHeight()));
        comp.getScrollableJGraph().setSize(new Dimension((int)bounds.getWidth(), 
                                                                  (int)bounds.getHeight()));
        // Makes the scroll pane recompute its scrollbars for the new size.
        comp.getJScrollPane().revalidate();
        
        comp.getParentComponent().setCursor(SydaVioUtilities.getDefaultCursor());
    }
}
