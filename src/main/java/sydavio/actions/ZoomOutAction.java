package sydavio.actions;

import sydavio.SydaVio;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Zooming out by one magnification step.
 *
 */

public class ZoomOutAction extends AbstractGraphAction {

    public ZoomOutAction() {
        super();
    }

    public ZoomOutAction(String name) {
        super(name);
    }

    public ZoomOutAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Zooming out by one magnification step.
     */
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        
        // Zooming out uses the scrollable graph's own step, the counterpart of ZoomInAction.
        zoomOut(_sydavio);
    }
    
    /**
     * Zooming out by one magnification step.
     */
    public static void zoomOut(SydaVio comp) {
        (comp.getScrollableJGraph()).zoomOut();
    }
}
