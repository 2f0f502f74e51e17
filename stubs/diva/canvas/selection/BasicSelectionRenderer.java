/* Stand-in for the diva canvas library's BasicSelectionRenderer (diva is served by no registry):
   swaps a selected figure in its layer for a new instance of the decorator, and back. */
package diva.canvas.selection;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.FigureLayer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A renderer that puts decorator.newInstance(fig) in the layer where fig was, then calls
 * setChild(fig); deselecting calls setChild(null) and puts fig back. The decorator used is the
 * one set when rendering. By default it is a yellow halo.
 */
public class BasicSelectionRenderer implements SelectionRenderer {
    private FigureDecorator _decorator = new Highlight();

    /**
     * Return the decorator.
     */
    public FigureDecorator getDecorator() {
        return _decorator;
    }

    /**
     * Put the figure back where its decorator is.
     */
    public void renderDeselected(Figure f) {
        if (!(f.getParent() instanceof FigureDecorator)) {
            return;
        }
        FigureDecorator d = (FigureDecorator) f.getParent();
        if (d.getParent() instanceof FigureLayer) {
            FigureLayer layer = (FigureLayer) d.getParent();
            int index = layer.indexOf(d);
            layer.remove(d);
            d.setChild(null);
            layer.add(index, f);
        } else {
            d.setChild(null);
        }
    }

    /**
     * Put a new decorator around the figure, in its place in the layer.
     */
    public void renderSelected(Figure f) {
        // In this stub, only a figure whose parent is a FigureLayer gets decorated. Diva decorates
        // through any FigureContainer parent.
        if (!(f.getParent() instanceof FigureLayer)) {
            return;
        }
        FigureLayer layer = (FigureLayer) f.getParent();
        int index = layer.indexOf(f);
        layer.remove(f);
        FigureDecorator d = _decorator.newInstance(f);
        layer.add(index, d);
        d.setChild(f);
    }

    /**
     * Set the decorator.
     */
    public void setDecorator(FigureDecorator decorator) {
        _decorator = decorator;
    }

    /**
     * The default decorator: a wide translucent yellow outline under the figure.
     */
    private static class Highlight extends FigureDecorator {
        /**
         * Return a new highlight.
         */
        public FigureDecorator newInstance(Figure f) {
            return new Highlight();
        }

        /**
         * Paint the halo, then the child.
         */
        public void paint(Graphics2D g) {
            if (getChild() != null) {
                g.setPaint(new Color(255, 200, 0, 160));
                g.setStroke(new BasicStroke(6));
                g.draw(getChild().getShape());
            }
            super.paint(g);
        }
    }
}
