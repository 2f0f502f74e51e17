/*
 * Context menu with zoom in and zoom out items that listens to its own items. It forwards the
 * chosen zoom to the component it was shown on, but only when that component is a
 * ScrollableJGraph.
 */
package sydavio.event;

import sydavio.view.ScrollableJGraph;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class FCMPopupMenu extends JPopupMenu implements ActionListener { 

    private static final String FIRST_ITEM = "";
    private static final String ZOOM_IN = "zoom in";
    private static final String ZOOM_OUT = "zoom out";
    
    public FCMPopupMenu() {
        JMenuItem menuItem = new JMenuItem(ZOOM_IN);
        menuItem.addActionListener(this);
        add(menuItem);
        menuItem = new JMenuItem(ZOOM_OUT);
        menuItem.addActionListener(this);
        add(menuItem);
    }

    public void actionPerformed(ActionEvent e) {
            String actionCmd = e.getActionCommand();
            // Items are matched by their label text, so any new label must equal one of these
            // constants or clicking it does nothing.
            if ( actionCmd.equals(ZOOM_IN) ){
                zoomIn();
            } else if ( actionCmd.equals(ZOOM_OUT) ){
                zoomOut();
            }
    }

    private void zoomIn(){
        // getInvoker returns the component passed to show; any other component type is skipped
        // without effect.
        Component component = getInvoker();
        if ( component instanceof ScrollableJGraph ){
            ((ScrollableJGraph) component).zoomIn();
        }
    }
    
    private void zoomOut(){
        Component component = getInvoker();
        if ( component instanceof ScrollableJGraph ){
            ((ScrollableJGraph) component).zoomOut();
        }
    }

}
