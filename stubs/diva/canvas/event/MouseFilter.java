/* Stand-in for the diva canvas library's MouseFilter (diva is served by no registry):
   accepts mouse events of one button with given modifier keys. */
package diva.canvas.event;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * A filter on the mouse button and the modifier keys. The button is given either as its number
 * (1, 2, 3) or as its AWT mask (BUTTON1_MASK 16, BUTTON2_MASK 8, BUTTON3_MASK 4); the modifiers
 * and the mask as AWT key masks (SHIFT_MASK, CTRL_MASK, META_MASK, ALT_MASK).
 */
public class MouseFilter {
    private static final int KEYS = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK
            | InputEvent.META_MASK | InputEvent.ALT_MASK;

    private int _button;
    private int _modifiers;
    private int _mask;

    /**
     * Accept the button with exactly the given modifier keys down.
     */
    public MouseFilter(int button, int modifiers) {
        this(button, modifiers, KEYS);
    }

    /**
     * Accept the button when the keys of the mask that are down are exactly the given
     * modifiers; a mask of 0 ignores the keys.
     */
    public MouseFilter(int button, int modifiers, int mask) {
        _button = (button == 16) ? 1 : (button == 8) ? 2 : (button == 4) ? 3 : button;
        _modifiers = modifiers;
        _mask = mask & KEYS;
    }

    /**
     * Return whether the event's button and keys pass this filter.
     */
    public boolean accept(MouseEvent e) {
        int ex = e.getModifiersEx();
        int button = e.getButton();
        if (button == MouseEvent.NOBUTTON) {
            button = ((ex & InputEvent.BUTTON1_DOWN_MASK) != 0) ? 1
                    : ((ex & InputEvent.BUTTON2_DOWN_MASK) != 0) ? 2
                    : ((ex & InputEvent.BUTTON3_DOWN_MASK) != 0) ? 3 : 0;
        }
        int keys = (((ex & InputEvent.SHIFT_DOWN_MASK) != 0) ? InputEvent.SHIFT_MASK : 0)
                | (((ex & InputEvent.CTRL_DOWN_MASK) != 0) ? InputEvent.CTRL_MASK : 0)
                | (((ex & InputEvent.META_DOWN_MASK) != 0) ? InputEvent.META_MASK : 0)
                | (((ex & InputEvent.ALT_DOWN_MASK) != 0) ? InputEvent.ALT_MASK : 0);
        return button == _button && (keys & _mask) == (_modifiers & _mask);
    }
}
