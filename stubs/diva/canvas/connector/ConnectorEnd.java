/* Stand-in for the diva canvas library's ConnectorEnd (diva is served by no registry):
   a decoration, such as an arrowhead, at one end of a connector. */
package diva.canvas.connector;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * An end decoration with its origin at the connector end. Its normal points from the origin
 * back along the connector.
 */
public interface ConnectorEnd {
    /**
     * Return the bounds of the end.
     */
    public Rectangle2D getBounds();

    /**
     * Write into p the point where the connector's line must stop.
     */
    public void getConnection(Point2D p);

    /**
     * Paint the end with the paint already set on the graphics.
     */
    public void paint(Graphics2D g);

    /**
     * Set the normal.
     */
    public void setNormal(double normal);

    /**
     * Set the origin.
     */
    public void setOrigin(double x, double y);
}
