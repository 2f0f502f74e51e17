/*
 * Draws weighted graphs on a diva canvas, with one object serving as both the node renderer and
 * the edge renderer. It hands the base figure to SydaVio renderers, then styles that figure from
 * each element's weight property.
 */
package sydavio.jsomap;

import diva.canvas.Figure;
import diva.canvas.Site;
import diva.canvas.connector.Connector;
import diva.graph.EdgeRenderer;
import diva.graph.NodeRenderer;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import sydavio.interaction.BezierConnector.BezierShapeFactory;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.interaction.GeneralConnector.GeneralConnectorRenderer;
import sydavio.view.NodeFigure;
import sydavio.view.NodeFigureRenderer;

import java.awt.Color;

public class WeightedGraphRenderer implements NodeRenderer, EdgeRenderer {
  private NodeFigureRenderer _nodeRenderer = null;
  private GeneralConnectorRenderer _edgeRenderer = null;
  
  public WeightedGraphRenderer() {
    _nodeRenderer = new NodeFigureRenderer();
    _edgeRenderer = new GeneralConnectorRenderer(new BezierShapeFactory());
  }

  public Connector render(diva.graph.model.Edge edge, 
                          Site tailSite, Site headSite) {
    // Edges are GeneralConnectors, as SydaVio renders them, so selecting one can highlight it.
    GeneralConnector result = (GeneralConnector)_edgeRenderer.render(edge, 
                                                                     tailSite, 
                                                                     headSite);

    // The weight property is read as text and parsed, so a missing property throws
    // NullPointerException and a non-numeric one throws NumberFormatException. The line width is
    // five times the weight, e.g. 0.4 gives 2.0.
    float width = (float)(5 * Double.parseDouble(((PropertyContainer)edge)
                                                 .getProperty("weight")
                                                 .toString()));
    result.getFigure().setLineWidth(width);    
    result.getPermanentFigure().setLineWidth(width);
    return result;

  }


  public Figure render(Node node) {
    NodeFigure result = (NodeFigure)_nodeRenderer.render(node);
                 
    // Red stays at full strength while green and blue fall as the weight rises: 0 gives white,
    // 0.25 gives (1, 0.75, 0.75) and 1 gives pure red. java.awt.Color rejects components outside 0
    // to 1, so weights outside that range throw IllegalArgumentException.
    float color = 1 - (float)Double.parseDouble(((PropertyContainer)node)
                                                 .getProperty("weight")
                                                 .toString());
    result.getFigure().setFillPaint(new Color(1.0F, color, color));
    result.getPermanentFigure().setFillPaint(new Color(1.0F, color, color));
    return result;

  }
}
