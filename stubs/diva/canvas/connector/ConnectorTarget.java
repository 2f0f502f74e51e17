/* Stand-in for the diva canvas library's ConnectorTarget (diva is served by no registry):
   decides which figures connector ends may attach to, and makes the sites on them. */
package diva.canvas.connector;

import diva.canvas.Figure;
import diva.canvas.Site;

/**
 * A source of sites for connector ends.
 */
public interface ConnectorTarget {
    /**
     * Return whether a connector end may attach to the figure.
     */
    public boolean accept(Figure f);

    /**
     * Return a site on the figure for a head end near (x, y).
     */
    public Site getHeadSite(Figure f, double x, double y);

    /**
     * Return a site on the figure for a tail end near (x, y).
     */
    public Site getTailSite(Figure f, double x, double y);
}
