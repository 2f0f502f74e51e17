/* Stand-in for the diva canvas library's CompositeInteractor (diva is served by no registry):
   an interactor that first offers each press to its sub-interactors. */
package diva.canvas.interactor;

import diva.canvas.event.LayerEvent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An interactor with sub-interactors. A press goes to the first sub-interactor, in the order
 * added, that accepts it; that one also gets the drags and the release. Only when none takes
 * the press does the composite's own behaviour (in subclasses) run.
 */
public class CompositeInteractor extends AbstractInteractor {
    /**
     * The sub-interactor that took the last press, or null if the composite itself took it.
     */
    protected Interactor _active = null;

    private ArrayList _interactors = new ArrayList();

    /**
     * Return whether the composite's own filter or a sub-interactor accepts the event.
     */
    public boolean accept(LayerEvent e) {
        if (super.accept(e)) {
            return true;
        }
        for (Iterator i = _interactors.iterator(); i.hasNext();) {
            if (((Interactor) i.next()).accept(e)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Add an interactor.
     */
    public void addInteractor(Interactor interactor) {
        _interactors.add(interactor);
    }

    /**
     * Handle a mouse drag.
     */
    public void mouseDragged(LayerEvent e) {
        if (_active != null) {
            _active.mouseDragged(e);
        }
    }

    /**
     * Hand the press to the first sub-interactor that accepts it.
     */
    public void mousePressed(LayerEvent e) {
        _active = null;
        for (Iterator i = _interactors.iterator(); i.hasNext() && _active == null;) {
            Interactor in = (Interactor) i.next();
            if (in.accept(e)) {
                _active = in;
                in.mousePressed(e);
            }
        }
    }

    /**
     * Handle a mouse release.
     */
    public void mouseReleased(LayerEvent e) {
        if (_active != null) {
            _active.mouseReleased(e);
        }
    }
}
