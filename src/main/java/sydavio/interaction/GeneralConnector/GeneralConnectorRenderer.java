package sydavio.interaction.GeneralConnector;

import diva.canvas.Site;
import diva.canvas.connector.Arrowhead;
import diva.canvas.connector.Connector;
import diva.graph.EdgeRenderer;
import diva.graph.model.Edge;

/**
* A class to render an arbitrary connector.
*
*/

public class GeneralConnectorRenderer implements EdgeRenderer
{
   /**
   * The shape factory used to create general connectors.
   */
   protected GeneralConnectorShapeFactory _factory = null;

   /** Create a renderer for edges that creates new shapes of the
   * given type.
   */
   public GeneralConnectorRenderer (GeneralConnectorShapeFactory f) {
      _factory = f;
   }

   //////////////////////////////////////////////////////////////////////////
   ////                     public methods                               ////

   /** Build a GeneralConnector between the given heads and tails.
   */
   public Connector render (Edge e, Site tailSite, Site headSite) {
      GeneralConnector result = null;
      // Every connector from this renderer shares the same factory instance.
      result = new GeneralConnector (tailSite, headSite, _factory);
      result.setUserObject(e);
      // Only directed edges get an arrowhead. It starts at the head site's current position and
      // normal, and route() updates both later.
      if (e.isDirected()) {
         result.setHeadEnd(new Arrowhead(headSite.getX(),
         headSite.getY(),
         headSite.getNormal()));
      }
      return result;
   }
}
