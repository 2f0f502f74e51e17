/* Stand-in for the diva canvas library's GraphicsPane (diva is served by no registry):
   a pane with a foreground figure layer over a background event layer; maps mouse events to
   layer coordinates, hit-tests the figures top first and hands the events to their interactors. */
package diva.canvas;

import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.Interactor;
import diva.canvas.manipulator.Manipulator;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * A pane with a foreground figure layer and a background event layer.
 */
public class GraphicsPane extends CanvasPane {
    /**
     * This stub has only these two layers and picks figures itself. Diva's GraphicsPane also has a
     * foreground event layer, a background figure layer and an overlay layer, and it passes events
     * through its layers.
     */
    private FigureLayer _foreground = new FigureLayer(this);
    private EventLayer _background = new EventLayer(this);

    /**
     * The interactor that took the last press on a figure, and that figure.
     */
    private Interactor _grab = null;
    private Figure _grabSource = null;

    /**
     * Whether the last press went to the background layer.
     */
    private boolean _onBackground = false;

    /**
     * Hand a press to the first figure, from the top, whose interactor (or that of a figure
     * holding it) accepts it, or else to the background layer. Drags and the release go where
     * the press went.
     */
    public void dispatchEvent(MouseEvent e) {
        Point2D p = getTransformContext().getInverseTransform().transform(
                new Point2D.Double(e.getX(), e.getY()), null);
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            _grab = null;
            _onBackground = false;
            Rectangle2D r = new Rectangle2D.Double(p.getX() - 0.5, p.getY() - 0.5, 1, 1);
            // Handles of manipulators come first, even when another figure covers them.
            for (int pass = 0; pass < 2 && _grab == null; pass++) {
                for (int i = _foreground.getFigureCount() - 1; i >= 0 && _grab == null; i--) {
                    Figure top = _foreground.getFigure(i);
                    Figure f = (pass == 0) ? pickHandle(top, r) : pick(top, r);
                    for (; f != null && _grab == null; f = parentFigure(f)) {
                        Figure src = f;
                        while (src instanceof FigureDecorator) {
                            src = ((FigureDecorator) src).getChild();
                        }
                        Interactor in = (src == null) ? null : src.getInteractor();
                        LayerEvent le = new LayerEvent(e, _foreground, src, p);
                        if (in != null && in.accept(le)) {
                            _grab = in;
                            _grabSource = src;
                            in.mousePressed(le);
                        }
                    }
                }
            }
            if (_grab == null) {
                _onBackground = true;
                _background.dispatch(new LayerEvent(e, _background, null, p));
            }
        } else if (_grab != null) {
            Interactor in = _grab;
            LayerEvent le = new LayerEvent(e, _foreground, _grabSource, p);
            if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
                in.mouseDragged(le);
            } else {
                _grab = null;
                in.mouseReleased(le);
            }
        } else if (_onBackground) {
            _onBackground = e.getID() == MouseEvent.MOUSE_DRAGGED;
            _background.dispatch(new LayerEvent(e, _background, null, p));
        }
    }

    /**
     * Return the background event layer.
     */
    public EventLayer getBackgroundEventLayer() {
        return _background;
    }

    /**
     * Return the foreground layer.
     */
    public FigureLayer getForegroundLayer() {
        return _foreground;
    }

    /**
     * Paint the foreground figures, then the background layer's overlay, under the pane
     * transform.
     */
    public void paint(Graphics2D g) {
        AffineTransform old = g.getTransform();
        g.transform(getTransformContext().getTransform());
        _foreground.paint(g);
        _background.paint(g);
        g.setTransform(old);
    }

    /**
     * Return the parent of the figure if it is a figure, else null.
     */
    private static Figure parentFigure(Figure f) {
        return (f.getParent() instanceof Figure) ? (Figure) f.getParent() : null;
    }

    /**
     * Return the innermost figure in f that the rectangle hits: a handle of a manipulator, else
     * the decorated child, else f itself. Null if none.
     */
    private static Figure pick(Figure f, Rectangle2D r) {
        Figure h = pickHandle(f, r);
        if (h != null) {
            return h;
        }
        if (f instanceof FigureDecorator) {
            Figure child = ((FigureDecorator) f).getChild();
            return (child == null) ? null : pick(child, r);
        }
        Shape s = f.getShape();
        return (s != null && s.intersects(r)) ? f : null;
    }

    /**
     * Return the topmost grab handle hit in the manipulators of f, or null.
     */
    private static Figure pickHandle(Figure f, Rectangle2D r) {
        while (f instanceof FigureDecorator) {
            if (f instanceof Manipulator) {
                Figure hit = null;
                for (Iterator i = ((Manipulator) f).grabHandles(); i.hasNext();) {
                    Figure h = (Figure) i.next();
                    if (h.getShape().intersects(r)) {
                        hit = h;
                    }
                }
                if (hit != null) {
                    return hit;
                }
            }
            f = ((FigureDecorator) f).getChild();
        }
        return null;
    }
}
