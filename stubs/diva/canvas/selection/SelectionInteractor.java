/* Stand-in for the diva canvas library's SelectionInteractor (diva is served by no registry):
   selects the figure pressed with the left button; shift-press toggles it. */
package diva.canvas.selection;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.event.LayerEvent;
import diva.canvas.event.MouseFilter;
import diva.canvas.interactor.CompositeInteractor;

/**
 * An interactor that selects figures into its selection model. Its own filter takes the left
 * button with any keys; a press taken by a sub-interactor selects nothing.
 */
public class SelectionInteractor extends CompositeInteractor {
    private SelectionModel _model;
    private BasicSelectionRenderer _renderer = new BasicSelectionRenderer();

    /**
     * Create an interactor with a model of its own.
     */
    public SelectionInteractor() {
        this(new BasicSelectionModel());
    }

    /**
     * Create an interactor selecting into the given model.
     */
    public SelectionInteractor(SelectionModel model) {
        _model = model;
        setMouseFilter(new MouseFilter(1, 0, 0));
    }

    /**
     * Return the selection model.
     */
    public SelectionModel getSelectionModel() {
        return _model;
    }

    /**
     * Return the renderer, a BasicSelectionRenderer.
     */
    public SelectionRenderer getSelectionRenderer() {
        return _renderer;
    }

    /**
     * Offer the press to the sub-interactors; if none takes it, select the figure (clearing the
     * rest unless it is already selected), or toggle it with shift down.
     */
    public void mousePressed(LayerEvent e) {
        super.mousePressed(e);
        if (_active != null || (getMouseFilter() != null && !getMouseFilter().accept(e))) {
            return;
        }
        Figure f = e.getFigureSource();
        if (e.isShiftDown()) {
            if (_model.containsSelection(f)) {
                _model.removeSelection(f);
            } else {
                _model.addSelection(f);
            }
        } else if (!_model.containsSelection(f)) {
            _model.clearSelection();
            _model.addSelection(f);
        }
    }

    /**
     * Set the decorator that the renderer wraps around selected figures.
     */
    public void setPrototypeDecorator(FigureDecorator decorator) {
        _renderer.setDecorator(decorator);
    }
}
