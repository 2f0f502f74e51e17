/* Stand-in for the diva canvas library's JCanvas (diva is served by no registry):
   the Swing component that paints a canvas pane and hands it its mouse events. */
package diva.canvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/**
 * A Swing component showing a canvas pane on a white background.
 */
public class JCanvas extends JComponent {
    private CanvasPane _pane = null;

    /**
     * Create a canvas with no pane yet.
     */
    public JCanvas() {
        // Only presses, drags and releases reach the pane here; diva's JCanvas also passes on
        // moves and other mouse events.
        MouseInputAdapter mouse = new MouseInputAdapter() {
            public void mousePressed(MouseEvent e) {
                dispatch(e);
            }

            public void mouseDragged(MouseEvent e) {
                dispatch(e);
            }

            public void mouseReleased(MouseEvent e) {
                dispatch(e);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        setBackground(Color.white);
        setOpaque(true);
    }

    /**
     * Create a canvas showing the given pane.
     */
    public JCanvas(CanvasPane pane) {
        this();
        setCanvasPane(pane);
    }

    private void dispatch(MouseEvent e) {
        if (_pane != null) {
            _pane.dispatchEvent(e);
        }
    }

    /**
     * Return the canvas pane.
     */
    public CanvasPane getCanvasPane() {
        return _pane;
    }

    /**
     * Show the given pane instead of the current one.
     */
    public void setCanvasPane(CanvasPane pane) {
        if (_pane != null) {
            _pane._canvas = null;
        }
        _pane = pane;
        if (pane != null) {
            pane._canvas = this;
        }
        repaint();
    }

    /**
     * Clear to the background colour and paint the pane.
     */
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (_pane != null) {
            _pane.paint(g2);
        }
    }
}
