/* Stand-in for the default node renderer of the diva graph library (diva is served by no
   registry): what a view draws nodes with until the project sets its own renderer. */
package diva.graph;

import diva.canvas.Figure;
import diva.canvas.toolbox.BasicFigure;
import diva.graph.model.Node;

import java.awt.Color;
import java.awt.geom.Ellipse2D;

/**
 * Renders a node as a small white circle.
 */
public class BasicNodeRenderer implements NodeRenderer {
    /**
     * Return a circle holding the node as its user object.
     */
    public Figure render(Node n) {
        BasicFigure f = new BasicFigure(new Ellipse2D.Double(0, 0, 20, 20));
        f.setFillPaint(Color.white);
        f.setUserObject(n);
        return f;
    }
}
