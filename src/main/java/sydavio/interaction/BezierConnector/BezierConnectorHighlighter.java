/*
 * Draws thin gray guide lines linking each vertex whose ID is not CTRL_POINT to the vertices on
 * either side of it in the connector's list, then lets the superclass paint the handles on top.
 */
package sydavio.interaction.BezierConnector;

import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.interaction.GeneralConnector.GeneralConnectorHighlighter;
import sydavio.interaction.GeneralConnector.GeneralConnectorSite;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.util.List;

/**
 * Highlights connectors providing starting and ending direction segments
 */
public class BezierConnectorHighlighter extends GeneralConnectorHighlighter {
    protected Stroke _stroke = new BasicStroke(0.5f);
    protected Paint _paint = Color.gray;

    public BezierConnectorHighlighter() {
        // Presses and drags on this highlighter's handles go to a BezierConnectorInteractor.
        setCustomHandleInteractor(new BezierConnectorInteractor());
    }

    /**
     * Paints the lines between end points and their control points,
     * then paints the handles
     */
    public void paint(Graphics2D g) {
        GeneralConnector child =
            (GeneralConnector) getChild();
        List vertices = child.getVertices();
        int n = vertices.size();

        // For HEAD, C1, C2, SEG_END, C3, C4, TAIL, lines join HEAD-C1, C2-SEG_END, SEG_END-C3 and
        // C4-TAIL, so two adjacent control points are never linked.
        for (int i = 0; i < n; i++) {
            GeneralConnectorSite v =
                (GeneralConnectorSite) vertices.get(i);

            if (v.getID() != BezierShapeFactory.CTRL_POINT) {
                // The index checks keep the first and last vertices from reaching outside the
                // list.
                if (i > 0) {
                    drawLine(
                        g,
                        (GeneralConnectorSite) vertices.get(i - 1),
                        v);
                }

                if (i < (n - 1)) {
                    drawLine(
                        g,
                        v,
                        (GeneralConnectorSite) vertices.get(i + 1));
                }
            }
        }

        // Painted after the guide lines so handles stay visible above them.
        super.paint(g);
    }

    protected void drawLine(
        Graphics2D g,
        GeneralConnectorSite a,
        GeneralConnectorSite b) {
        GeneralPath path = new GeneralPath();
        path.moveTo((float) a.getX(), (float) a.getY());
        path.lineTo((float) b.getX(), (float) b.getY());
        // Stroke and paint are left set on the Graphics2D after the line is drawn.
        g.setStroke(_stroke);
        g.setPaint(_paint);
        g.draw(path);
    }
}
