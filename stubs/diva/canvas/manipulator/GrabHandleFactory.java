/* Stand-in for the diva canvas library's GrabHandleFactory (diva is served by no registry):
   makes grab handles for sites. */
package diva.canvas.manipulator;

import diva.canvas.Site;

/**
 * A maker of grab handles.
 */
public interface GrabHandleFactory {
    /**
     * Return a new handle on the given site.
     */
    public GrabHandle createGrabHandle(Site site);
}
