/*
 * Paints a selected general connector highlighted. It draws the manipulator's usual decoration,
 * then traces the child connector's shape in a red two-pixel stroke, repaints its tail and head
 * ends over that outline, and paints the figure attached to each vertex site.
 */
package sydavio.interaction.GeneralConnector;

import diva.canvas.Figure;
import diva.canvas.VisibleComponent;
import diva.canvas.connector.ConnectorEnd;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.util.ListIterator;

/**
 * A class to highlight the general connector because it's "selected."
 *
 */

public class GeneralConnectorHighlighter extends GeneralConnectorManipulator
{
    protected Paint _paint = null;
    protected BasicStroke _stroke = null;

    /**
     * Create a highlight decorator.
     */
    public GeneralConnectorHighlighter()
    {
         _stroke = new BasicStroke(2);
         _paint = Color.red;
    }

    //////////////////////////////////////////////////////////////////////////
    ////                     public methods                               ////

    public void paint (Graphics2D g2d)
    {
        GeneralConnector conn = null;
        Shape s;
        ConnectorEnd eArrow;
        ConnectorEnd sArrow;

        // The manipulator's own decoration goes down first, so the red outline and handles painted
        // afterwards sit on top of it.
        super.paint (g2d);
        if (this.getChild() == null) {
            return;
        }

        Figure child = this.getChild();

        if (child instanceof GeneralConnector) {
            conn = (GeneralConnector) child;
            s = conn.getShape();
            sArrow = conn.getTailEnd();
            eArrow = conn.getHeadEnd();
            g2d.setStroke(new BasicStroke(2));
            g2d.setPaint(Color.red);
            g2d.draw(s);
            if (sArrow != null) {
                sArrow.paint(g2d);
            }
            if (eArrow != null) {
                eArrow.paint(g2d);
            }
        }

        // draw the vertex handles in reverse order
        ListIterator i = conn.getVertices().listIterator();
        // Running to the end first lets the next loop walk from the last vertex back to the first,
        // so earlier vertices' handles are painted last and cover later ones.
        while (i.hasNext()) {
            i.next();
        }
        while (i.hasPrevious()) {
            GeneralConnectorSite site =
                (GeneralConnectorSite) i.previous();
            // A site carries a figure once a grab handle attaches itself in setSite; sites with
            // none are skipped.
            VisibleComponent handle = site.getFigure();
            if (handle != null) {
                handle.paint(g2d);
            }
        }
    }

}
