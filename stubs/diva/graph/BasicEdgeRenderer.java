/* Stand-in for the default edge renderer of the diva graph library (diva is served by no
   registry): what a view draws edges with until the project sets its own renderer. */
package diva.graph;

import diva.canvas.Site;
import diva.canvas.connector.AbstractConnector;
import diva.canvas.connector.Arrowhead;
import diva.canvas.connector.Connector;
import diva.graph.model.Edge;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Renders an edge as a straight line, with an arrowhead if it is directed.
 */
public class BasicEdgeRenderer implements EdgeRenderer {
    /**
     * Return a straight connector holding the edge as its user object.
     */
    public Connector render(Edge e, Site tail, Site head) {
        StraightConnector c = new StraightConnector(tail, head);
        c.setUserObject(e);
        if (e.isDirected()) {
            c.setHeadEnd(new Arrowhead(head.getX(), head.getY(), head.getNormal()));
        }
        return c;
    }

    /**
     * A connector drawn as a line between its sites, each site facing the other.
     */
    private static class StraightConnector extends AbstractConnector {
        StraightConnector(Site tail, Site head) {
            super(tail, head);
        }

        public void route() {
            repaint();
            Site t = getTailSite();
            Site h = getHeadSite();
            Point2D tp = t.getPoint();
            Point2D hp = h.getPoint();
            t.setNormal(Math.atan2(hp.getY() - tp.getY(), hp.getX() - tp.getX()));
            h.setNormal(Math.atan2(tp.getY() - hp.getY(), tp.getX() - hp.getX()));
            tp = t.getPoint();
            hp = h.getPoint();
            if (getHeadEnd() != null) {
                getHeadEnd().setNormal(h.getNormal());
                getHeadEnd().setOrigin(hp.getX(), hp.getY());
                getHeadEnd().getConnection(hp);
            }
            getPaintedShape().shape = new Line2D.Double(tp, hp);
            repaint();
        }
    }
}
