package sydavio.io.dot;

import diva.graph.GraphView;
import diva.graph.layout.LayoutUtilities;
import diva.graph.model.Edge;
import diva.graph.model.Node;

import sydavio.SydaVio;
import sydavio.interaction.GeneralConnector.GeneralConnector;
import sydavio.view.BezierEdgeFigure;
import sydavio.view.EdgeFigure;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class handles loading .dot files written without ranks or clusters.
 * The main use of this is to support automatic layout.
 *
 */
public class SimpleDotHandler extends AbstractDotHandler {
			
	/**
	 * The name of the first subgraph seen; stored but otherwise unused.
	 */
	private String _digraph = null;
	
	/**
	 * The temporary storage place for where individual nodes are to be
	 * located. Stored with dot nodes as keys.
	 */
	private Map _nodePts = null;
	
	/**
	 * The temporary storage place for where individual edges are to be
	 * located. Stored with dot edges as keys.
	 */
	private Map _edgePts = null;
	
	/**
	 * This constructor performs necessary intialization, and then it 
	 * uses its superclass to intialize additional handlers.
	 * @param view The diva graph view that this handler will annotate.
	 */
	public SimpleDotHandler(GraphView view) {
		super(view);
		
		_nodePts = new HashMap();
		_edgePts = new HashMap();		
	}
	
	/**
	 * Here, each marked edge or node is taken and moved to their location, based
	 * on the same-named points (and splines) calculated by dot.
	 * 
	 * @see AbstractDotHandler#configure(SydaVio)
	 */
	public void configure(SydaVio fcm) {
		GraphView view = fcm.getGraphView();
		for (Iterator it = _nodePts.entrySet().iterator(); it.hasNext();) {
			Map.Entry next = (Map.Entry) it.next();
			Node nextNode = (Node) next.getKey();
			Point2D nextPoint = (Point2D) next.getValue();
			
			// Dot's y axis points up, so y is flipped against the bounding box height;
			// subgraphAttribute must have set _boundingBox first.
			LayoutUtilities.placeNoReroute(
				view, nextNode, nextPoint.getX(), _boundingBox.getHeight() - nextPoint.getY());
		}
		
		for (Iterator it = _edgePts.entrySet().iterator(); it.hasNext();) {
			Map.Entry next = (Map.Entry) it.next();
			Edge nextEdge = (Edge) next.getKey();
			List nextPoints = (List) next.getValue();
			
			EdgeFigure edgeFig = (EdgeFigure) view.getEdgeFigure(nextEdge);
			if (edgeFig instanceof BezierEdgeFigure) {
				((BezierEdgeFigure) edgeFig).setControlPoints(nextPoints);
			} else if (edgeFig instanceof GeneralConnector) {
				((GeneralConnector) edgeFig).fromFile(nextPoints);
			} else {
				// Any other figure type aborts configuration partway, after nodes have already
				// moved.
				throw new UnsupportedOperationException(
					"SimpleDotHandler.configure(): EdgeFigure not of the right type.");
			}
		}
		
		// Routing after placement lets edges without stored points follow their moved nodes.
		LayoutUtilities.routeVisibleEdges(
			view.getGraphModel().getGraph(), view);
	}
	
	/**
	 * Edge attribute statements are not used by this handler.
	 * 
	 * @see AbstractDotHandler#edgeAttribute(java.util.Map)
	 */
	public void edgeAttribute(Map attributeMap) {
				
		//any edge attribute statement is ignored.
	}

	/**
	 * Looks up the edge by its dot name and stores every point of its pos
	 * attribute, flipped vertically against the bounding box, for later
	 * loading on to the graph.
	 * 
	 * @see AbstractDotHandler#edgeDefinition(java.lang.String, java.lang.String, java.util.Map)
	 */
	public void edgeDefinition(
		String tail,
		String head,
		Map attributeMap) {
		
		// The key must match the name SimpleDotWriter stored, "tail -> head"; edges not written by
		// it are ignored.
		Edge nextEdge = (Edge) _edgeMap.get(tail + " -> " + head);
		
		if (nextEdge != null) {
			List pathStrings = DotUtilities.getEdgeCoordinates((String) attributeMap.get("pos"));
			
			List pathCoords = new ArrayList(pathStrings.size());
			for (Iterator it = pathStrings.iterator(); it.hasNext();) {
				Point2D nextPoint = (Point2D) it.next();
				// Same flip as for nodes, e.g. with a height of 500 a dot y of 120 becomes 380.
				pathCoords.add(new Point2D.Double(
						nextPoint.getX(), _boundingBox.getHeight() - nextPoint.getY()));
			}
			
			_edgePts.put(nextEdge, pathCoords);
		}
	}
	
	/**
	 * Nothing is done here because none of these attributes are needed.
	 * 
	 * @see AbstractDotHandler#nodeAttribute(java.util.Map)
	 */
	public void nodeAttribute(Map attributeMap) {}

	/**
	 * Each node defined in the document is grabbed, checked for validity in the
	 * map of Nodes, and then the pos attribute is taken as the center point of
	 * this node.
	 * 
	 * @see AbstractDotHandler#nodeDefinition(java.lang.String, java.util.Map)
	 */
	public void nodeDefinition(String name, Map attributeMap) {
		
		Node nextNode = (Node) _nodeMap.get(name);
		
		// a bare mention of a node placed elsewhere in the reply carries no pos
		if (nextNode != null && attributeMap.get("pos") != null) {
			
			double nextX =0.0, nextY = 0.0, nextWidth = 0.0, nextHeight = 0.0;
			// retrieve position
			
			Point2D pt = DotUtilities.getPoint((String) attributeMap.get("pos"), null);
			// A node named twice keeps only its last position.
			_nodePts.put(nextNode, pt);
		}
	}
	
	/**
	 * The attributes of the main graph are picked up. If a bounding box is present,
	 * then it is the size of the entire graph. This method picks up that
	 * information, so other calls may know the place.
	 * 
	 * @param attributeMap The attribute map for a subgraph.
	 */
	public void subgraphAttribute(Map attributeMap) {
		String temp = (String) attributeMap.get("bb");
		// Only the first bounding box is kept, which is the outer graph's when it is reported
		// before any subgraph's.
		if (temp != null && _boundingBox == null) {
			_boundingBox = DotUtilities.getRectangle(temp, null);
		}		
	}
	
	/**
	 * This is called whenever a subgraph is defined. This implementation
	 * keeps the name of the first subgraph defined.
	 * 
	 * @param name The subgraph's name.
	 */
	public void subgraphDefinition(String name) {
		if (_digraph == null) {
			_digraph = name;
		}
	}

	/**
	 * This is called whenever a subgraph terminates. Nothing is done here in
	 * this implementation, but it is present to know that that particular 
	 * method hasn't just been forgotten.
	 * 
	 * @param name The name of the subgraph being terminated.
	 */
	public void subgraphTermination(String name) {
		if (name == _digraph) {
			
		}
	}
}
