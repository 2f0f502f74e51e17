package sydavio.view;

import diva.canvas.Site;
import diva.canvas.connector.Arrowhead;
import diva.canvas.connector.Connector;
import diva.graph.EdgeRenderer;
import diva.graph.model.Edge;

/**
 * Renders edges as BezierEdgeFigures.
 */
public class BezierEdgeFigureRenderer implements EdgeRenderer {

    /** Constructor of the class
     */
    public BezierEdgeFigureRenderer() {}

    /** Returns an instance of BezierEdgeFigure
     * 
     * @param edge the edge model
     * @param tail the tail site
     * @param head the head site
     * @return an instance of BezierEdgeFigure
     */
    public Connector render (Edge edge, Site tail, Site head) {
        Connector c = null;
        c = new BezierEdgeFigure (tail, head);
        c.setUserObject (edge);
        // Only directed edges get an arrowhead. It starts at the head site's current point and
        // normal, and route reorients it.
        if (edge.isDirected())
            ((EdgeFigure) c).setHeadEnd (new Arrowhead (
                    head.getX(), head.getY(), head.getNormal()));
        return c;
    }

}
