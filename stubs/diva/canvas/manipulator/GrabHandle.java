/* Stand-in for the diva canvas library's GrabHandle (diva is served by no registry):
   a small figure on a site that a manipulator shows and the user drags. */
package diva.canvas.manipulator;

import diva.canvas.Figure;
import diva.canvas.Site;

/**
 * A handle on a site. Its parent is the manipulator that owns it.
 */
public interface GrabHandle extends Figure {
    /**
     * Return the site.
     */
    public Site getSite();

    /**
     * Return the size.
     */
    public float getSize();

    /**
     * Move the handle to its site's current location. Called before each paint.
     */
    public void relocate();

    /**
     * Set the site.
     */
    public void setSite(Site site);

    /**
     * Set the size.
     */
    public void setSize(float size);
}
