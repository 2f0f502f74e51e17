/* Stand-in for the diva canvas library's Connector (diva is served by no registry):
   a figure drawn between a tail site and a head site. */
package diva.canvas.connector;

import diva.canvas.Figure;
import diva.canvas.Site;

/**
 * A figure connecting a tail site to a head site.
 */
public interface Connector extends Figure {
    /**
     * Return the head site.
     */
    public Site getHeadSite();

    /**
     * Return the tail site.
     */
    public Site getTailSite();

    /**
     * Route again after a change; the same as route().
     */
    public void reroute();

    /**
     * Rebuild the shape from the current sites, repainting the old and the new area.
     */
    public void route();

    /**
     * Set the head site.
     */
    public void setHeadSite(Site site);

    /**
     * Set the tail site.
     */
    public void setTailSite(Site site);
}
