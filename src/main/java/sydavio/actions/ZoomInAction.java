package sydavio.actions;

import sydavio.SydaVio;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Zoom in by one magnification step.
 *
 */

public class ZoomInAction extends AbstractGraphAction {

    public ZoomInAction() {
        super();
    }

    public ZoomInAction(String name) {
        super(name);
    }

    public ZoomInAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Zoom in by one magnification step.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        
        // The step size is set by the scrollable graph, not by this action.
        zoomIn(_sydavio);
    }
    
    /**
     * Zoom in by one magnification step.
     */
    public static void zoomIn(SydaVio comp) {
        (comp.getScrollableJGraph()).zoomIn();
    }
}
