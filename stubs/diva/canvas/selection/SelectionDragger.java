/* Stand-in for the diva canvas library's SelectionDragger (diva is served by no registry):
   rubber-band selection on the background layer of a graphics pane. */
package diva.canvas.selection;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.FigureLayer;
import diva.canvas.GraphicsPane;
import diva.canvas.event.LayerEvent;
import diva.canvas.event.MouseFilter;
import diva.canvas.interactor.DragInteractor;

import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * On a left press without Control on the background, clears the models of its selection
 * interactors (unless shift is down); a drag shows a rubber band, and the release selects the
 * foreground figures of those interactors that the band touches.
 */
public class SelectionDragger extends DragInteractor {
    private GraphicsPane _pane;
    private ArrayList _interactors = new ArrayList();
    private double _x0 = 0;
    private double _y0 = 0;
    private Rectangle2D _band = null;

    /**
     * Create a dragger on the background event layer of the pane.
     */
    public SelectionDragger(GraphicsPane pane) {
        _pane = pane;
        setMouseFilter(new MouseFilter(1, 0, InputEvent.CTRL_MASK));
        pane.getBackgroundEventLayer().addInteractor(this);
    }

    /**
     * Add a selection interactor.
     */
    public void addSelectionInteractor(SelectionInteractor interactor) {
        _interactors.add(interactor);
    }

    /**
     * Handle a mouse drag.
     */
    public void mouseDragged(LayerEvent e) {
        _band = new Rectangle2D.Double(Math.min(_x0, e.getLayerX()), Math.min(_y0, e.getLayerY()),
                Math.abs(e.getLayerX() - _x0), Math.abs(e.getLayerY() - _y0));
        _pane.getBackgroundEventLayer().setOverlay(_band);
    }

    /**
     * Handle a mouse press.
     */
    public void mousePressed(LayerEvent e) {
        _x0 = e.getLayerX();
        _y0 = e.getLayerY();
        _band = null;
        if (!e.isShiftDown()) {
            for (Iterator i = _interactors.iterator(); i.hasNext();) {
                ((SelectionInteractor) i.next()).getSelectionModel().clearSelection();
            }
        }
    }

    /**
     * Handle a mouse release.
     */
    public void mouseReleased(LayerEvent e) {
        if (_band == null) {
            return;
        }
        _pane.getBackgroundEventLayer().setOverlay(null);
        FigureLayer layer = _pane.getForegroundLayer();
        ArrayList hits = new ArrayList();
        for (Iterator i = layer.figures(); i.hasNext();) {
            Figure f = (Figure) i.next();
            while (f instanceof FigureDecorator) {
                f = ((FigureDecorator) f).getChild();
            }
            Shape s = (f == null) ? null : f.getShape();
            if (s != null && _interactors.contains(f.getInteractor()) && s.intersects(_band)) {
                hits.add(f);
            }
        }
        for (Iterator i = hits.iterator(); i.hasNext();) {
            Figure f = (Figure) i.next();
            ((SelectionInteractor) f.getInteractor()).getSelectionModel().addSelection(f);
        }
        _band = null;
    }
}
