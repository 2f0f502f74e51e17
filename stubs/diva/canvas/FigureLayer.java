/* Stand-in for the diva canvas library's FigureLayer (diva is served by no registry):
   an ordered list of top-level figures, painted bottom first and hit-tested top first. */
package diva.canvas;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A layer of figures. Index 0 is painted first, at the bottom.
 */
public class FigureLayer implements VisibleComponent {
    private CanvasPane _pane = null;
    private ArrayList _figures = new ArrayList();

    /**
     * Create a layer of the given pane.
     */
    public FigureLayer(CanvasPane pane) {
        _pane = pane;
    }

    /**
     * Add the figure on top.
     */
    public void add(Figure f) {
        add(_figures.size(), f);
    }

    /**
     * Insert the figure at the given index and make this layer its parent.
     */
    public void add(int index, Figure f) {
        _figures.add(index, f);
        f.setParent(this);
        f.repaint();
    }

    /**
     * Return the top-level figures, bottom first. Iterator.remove() takes a figure out.
     */
    public Iterator figures() {
        return _figures.iterator();
    }

    /**
     * Return the canvas pane.
     */
    public CanvasPane getCanvasPane() {
        return _pane;
    }

    /**
     * Return the figure at the index.
     */
    public Figure getFigure(int index) {
        return (Figure) _figures.get(index);
    }

    /**
     * Return the figure count.
     */
    public int getFigureCount() {
        return _figures.size();
    }

    /**
     * Return null: a layer is the root of its figures.
     */
    public CanvasComponent getParent() {
        // Diva's FigureLayer gives its pane as the parent; this stub gives null instead.
        return null;
    }

    /**
     * Return the transform context.
     */
    public TransformContext getTransformContext() {
        return _pane.getTransformContext();
    }

    /**
     * Return the index of the top-level figure, or -1.
     */
    public int indexOf(Figure f) {
        return _figures.indexOf(f);
    }

    /**
     * Paint the figures, bottom first.
     */
    public void paint(Graphics2D g) {
        for (int i = 0; i < _figures.size(); i++) {
            ((Figure) _figures.get(i)).paint(g);
        }
    }

    /**
     * Take the figure out of this layer.
     */
    public void remove(Figure f) {
        if (_figures.remove(f)) {
            if (f.getParent() == this) {
                f.setParent(null);
            }
            repaint();
        }
    }

    /**
     * Repaint the pane.
     */
    public void repaint() {
        _pane.repaint();
    }
}
