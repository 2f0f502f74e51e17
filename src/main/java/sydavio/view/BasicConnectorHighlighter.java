/*
 * Highlights a connector by letting the manipulator paint first, then redrawing the decorated
 * connector's outline with a 2-pixel red stroke and painting its tail and head ends over it.
 * newInstance gives each decorated figure its own highlighter that shares this one's grab-handle
 * factory and handle interactor.
 */
package sydavio.view;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.connector.AbstractConnector;
import diva.canvas.connector.ConnectorEnd;
import diva.canvas.connector.ConnectorManipulator;
import diva.canvas.manipulator.Manipulator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;

/**
 * Highlighter that draws a connector with a thick red stroke.
 */
public class BasicConnectorHighlighter extends ConnectorManipulator {

    private float _lineWidth = 0.0f;
    private Paint _paint = null;
    private BasicStroke _stroke = null;

    public BasicConnectorHighlighter() {
      super();
      _stroke = new BasicStroke(2.0f);
      _paint = Color.red;
    }

    /** Gets a new instance
     * 
     * @param fig the figure to decorate
     * @return a new instance
     */
    public FigureDecorator newInstance(Figure fig) {
      // The copy gets the default red 2-pixel stroke from the constructor, not any values changed
      // on this instance.
      BasicConnectorHighlighter ret = new BasicConnectorHighlighter();
      ret.setGrabHandleFactory(getGrabHandleFactory());
      ret.setHandleInteractor(getHandleInteractor());
      return ret;
    }

    /** Paints the connector
     *
     * @param g the context to paint 
     */
    public void paint(Graphics2D g) {
      Shape s = null;
      ConnectorEnd tail = null, head = null;

      // Runs first so the red outline and ends are drawn on top of whatever the manipulator
      // paints.
      super.paint(g);

      if(getChild() == null) {
        return;
      }

      Figure child = getChild();

      // Children that are not AbstractConnector get no red outline, only what super.paint draws.
      if (child instanceof AbstractConnector) {

        AbstractConnector connector = (AbstractConnector) child;
        s = connector.getShape();
        tail = connector.getTailEnd();
        head = connector.getHeadEnd();

        g.setStroke(_stroke);
        g.setPaint(_paint);
        g.draw(s);
        // A connector may have no end figures, so each end is painted only when present.
        if(tail != null) {
          tail.paint(g);
        }
        if(head != null) {
          head.paint(g);
        }

      }

    }

}
