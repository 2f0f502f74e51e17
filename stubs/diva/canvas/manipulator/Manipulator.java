/* Stand-in for the diva canvas library's Manipulator (diva is served by no registry):
   a decorator that shows grab handles over its child. */
package diva.canvas.manipulator;

import diva.canvas.FigureDecorator;
import diva.canvas.Site;
import diva.canvas.interactor.Interactor;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A decorator with grab handles. It paints the child, then each handle after relocating it.
 * Handles are hit-tested before the child; their events go to their own interactor.
 */
public abstract class Manipulator extends FigureDecorator {
    private GrabHandleFactory _factory = new GrabHandleFactory() {
        /**
         * Return a BasicGrabHandle on the site.
         */
        public GrabHandle createGrabHandle(Site site) {
            return new BasicGrabHandle(site);
        }
    };
    private Interactor _handleInteractor = null;
    private ArrayList _handles = new ArrayList();

    /**
     * Add a grab handle.
     */
    public void addGrabHandle(GrabHandle handle) {
        _handles.add(handle);
        repaint();
    }

    /**
     * Remove every handle.
     */
    public void clearGrabHandles() {
        _handles.clear();
        repaint();
    }

    /**
     * Return the factory of handles; by default it makes BasicGrabHandles.
     */
    public GrabHandleFactory getGrabHandleFactory() {
        return _factory;
    }

    /**
     * Return the handles, in the order added.
     */
    public Iterator grabHandles() {
        return _handles.iterator();
    }

    /**
     * Return the handle interactor.
     */
    public Interactor getHandleInteractor() {
        return _handleInteractor;
    }

    /**
     * Paint the child, then relocate and paint each handle.
     */
    public void paint(Graphics2D g) {
        super.paint(g);
        for (Iterator i = _handles.iterator(); i.hasNext();) {
            GrabHandle h = (GrabHandle) i.next();
            h.relocate();
            h.paint(g);
        }
    }

    /**
     * Set the grab handle factory.
     */
    public void setGrabHandleFactory(GrabHandleFactory factory) {
        _factory = factory;
    }

    /**
     * Set the handle interactor.
     */
    public void setHandleInteractor(Interactor interactor) {
        _handleInteractor = interactor;
    }
}
