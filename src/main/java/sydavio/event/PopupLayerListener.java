/*
 * Canvas layer listener that owns one FCMPopupMenu. A plain left-button press hides the menu, and
 * a plain right-button release shows it at the release point, placed relative to the component
 * given to the constructor.
 */
package sydavio.event;

import diva.canvas.event.LayerAdapter;
import diva.canvas.event.LayerEvent;

import java.awt.Component;
import java.awt.event.InputEvent;

public class PopupLayerListener extends LayerAdapter {

    private FCMPopupMenu _popup = null;
    private Component _component = null;
    
    public PopupLayerListener(Component component) {
        super();
        _component = component;
        _popup = new FCMPopupMenu();
    }

    public void mousePressed(LayerEvent e) {
        int modifier = e.getModifiers();
        // Equality with the mask means a press with any other modifier bit set, such as a held
        // key, leaves the menu as it is.
        if ( modifier == InputEvent.BUTTON1_MASK ){
            if ( _popup.isVisible() ){
                _popup.setVisible(false);
            }
        }
        // Every press and release is consumed, whether or not it matched.
        e.consume();
    }
    
    public void mouseReleased(LayerEvent evt) {
        int modifier = evt.getModifiers();
        if ( modifier == InputEvent.BUTTON3_MASK ){
            _popup.show(_component, evt.getX(), evt.getY());
        }
        evt.consume();
    }
    

}
