package sydavio.io.dot;

import diva.canvas.Figure;
import diva.canvas.FigureLayer;
import diva.canvas.connector.Arrowhead;
import diva.canvas.connector.PerimeterSite;
import diva.canvas.toolbox.LabelFigure;
import diva.graph.GraphView;

import sydavio.SydaVio;
import sydavio.view.BezierEdgeFigure;
import sydavio.view.ClusterFigure;
import sydavio.view.NodeFigure;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A DotRankClusterHandler dynamically generates a
 * GraphModel used for a clustered view of the graph.
 *
 */
public class RankClusterDotHandler extends AbstractDotHandler {

    /**
     * A handler for the simple general case that this handler uses to
     * handle the case outside the clusters.
     */
    private SimpleDotHandler _handler = null;

    /**
     * A flag to record whether we are reading the ranks subgraph.
     */
    private boolean _ranks = false;

    /**
     * A flag to record whether we are reading a cluster subgraph.
     */
    private boolean _cluster = false;

    /**
     * The label for a cluster.
     */
    private String _clusterLabel = null;

    /**
     * A mapping from names to node Figures.
     */
    private Map _rankMap = null;

    /**
     * The set of figures created for the ranks and clusters.
     */
    private Set _figures = null;

    /**
     * Construct a RankClusterDotHandler
     */
    public RankClusterDotHandler(GraphView view) {
	super(view);
	// The inner handler gets every subgraph and attribute event, so it tracks the outer graph and
	// its bounding box alongside this one.
	_handler = new SimpleDotHandler(view);
	_rankMap = new HashMap();
	_figures = new HashSet();
    }

    /**
     * Do whatever configuration each handler might need for the
     * builder.  In this case, we need to add to the graph view
     * the graph figure.
     */
    public void configure(SydaVio modeler) {
	FigureLayer layer = modeler.getGraphView().getGraphicsPane().getForegroundLayer();
	Iterator it = _figures.iterator();
	Figure fig = null;

	while (it.hasNext()) {
	    fig = (Figure) it.next();
	    // Each figure goes at the current end of the foreground layer. A HashSet gives no fixed
	    // order among them.
	    layer.add(layer.getFigureCount(), fig);
	}

	// now handle the rest of the configuration
	_handler.configure(modeler);
    }

    /**
     *  Handle the attributes for an edge.
     */
    public void edgeAttribute(Map attrMap) {
	// ignored
    }

    /**
     * Handle the definition of a single edge.
     */
    public void edgeDefinition(String tail, String head, Map attrMap ) {
	// Inside ranks both ends are looked up only in _rankMap, so an edge to a node defined outside
	// ranks is dropped. The pos attribute is required.
	if ( _ranks ) {
	    // cases 1 & 2: within ranks & within clusters
	    //   both are drawn the same way now
	    NodeFigure tailFigure = (NodeFigure) _rankMap.get(tail);
	    NodeFigure headFigure = (NodeFigure) _rankMap.get(head);
	    if (tailFigure != null &&
		headFigure != null) {
		PerimeterSite tailSite = new PerimeterSite(tailFigure, 0, 1.0);
		PerimeterSite headSite = new PerimeterSite(headFigure, 0, 1.0);
		BezierEdgeFigure edge = new BezierEdgeFigure( tailSite, headSite );
		edge.setUserObject( null );
		List points = DotUtilities.getEdgeCoordinates( (String) attrMap.get("pos"));
		// with the y axis flipped, as for the label figures
		for (Iterator it = points.iterator(); it.hasNext();) {
		    Point2D point = (Point2D) it.next();
		    point.setLocation(point.getX(), _boundingBox.getHeight() - point.getY());
		}
		edge.setControlPoints( points );
		// The arrowhead sits at the head site; routing turns both sites and the arrowhead along
		// the curve's ends.
		edge.setHeadEnd( new Arrowhead( headSite.getX(), headSite.getY(), headSite.getNormal() ));
		edge.route();
		_figures.add(edge);
	    }
	} else {
	    // outside of ranks & clusters
	    // for now, the simple strategy
	    _handler.edgeDefinition( tail, head, attrMap );
	}
    }

    /**
     *  Handle the attributes for a single node.  This could be used to selectively change properties of the node.
     */
    public void nodeAttribute(Map attrMap ) {
	// ignored
    }

    /**
     * Handle the definition of a single node.
     */
    public void nodeDefinition(String nodeID, Map attrMap ) {
	// A rank label is the one node that is not the graph's. dot gives it its pos where it first
	// names it, in ranks or in a { rank=same } row; later it names it bare.
	if ( _nodeMap.get( nodeID ) == null ) {
	    if ( attrMap.get( "pos" ) == null ) {
		return;
	    }
	    LabelFigure label = new LabelFigure(nodeID);
	    label.setFont( new Font( "Serif", Font.ITALIC, 16 ) );
	    NodeFigure figure = new NodeFigure(label);
	    figure.setUserObject(null);
	    // draw the node outline in white
	    figure.getFigure().setStrokePaint(Color.white);
	    // Needs a bounding box already taken from the graph attributes; without it this throws.
	    Point2D point = DotUtilities.getPoint((String) attrMap.get("pos"), null);
	    // center the figure on the dot position, with the y axis flipped
	    Rectangle2D bounds = figure.getBounds();

	    double xshift = point.getX() - bounds.getWidth()/2 - bounds.getX();

	    // Dot's y axis points up and the canvas's points down, so y is measured from the box
	    // height. Example: box height 500, pos 100,400 and bounds at 0,0 of size 40 by 20 give
	    // shifts 80 and 90, centring the figure at 100,100.
	    double yshift = _boundingBox.getHeight() - point.getY() - bounds.getHeight()/2 - bounds.getY();

	    figure.translate(xshift, yshift);
	    _figures.add(figure);

	    // this gets used later by the edge defn
	    _rankMap.put(nodeID, figure);
	} else {
	    // the graph's own nodes, in ranks, clusters or neither: the simple strategy
	    _handler.nodeDefinition( nodeID, attrMap );
	}
    }

    /**
     * Set the map from edges to semantic objects.
     */
    public void setEdgeMap(Map edgeMap) {
	// Both handlers get the same map, so entries either one adds are seen by the other.
	super.setEdgeMap(edgeMap);
	_handler.setEdgeMap(edgeMap);
    }

    /**
     * Set the map from nodes to semantic objects.
     */
    public void setNodeMap(Map nodeMap) {
	super.setNodeMap(nodeMap);
	_handler.setNodeMap(nodeMap);
    }

    /**
     *  Handle the attributes for a subgraph.
     */
    public void subgraphAttribute(Map attrMap ) {

	// get the bounding box if any
	// if there is one and there is no graph bb seen yet
	//     it is this graph    - case 0
	// if there is one and there is a graph bb seen
	//    it is a cluster bb  - case 2
	// look for a label, it may be a cluster label

	String boxstr = (String) attrMap.get("bb");
	String labelstr = (String) attrMap.get("label");

	// Must run first, because case 0 reads the bounding box the inner handler parses from this
	// same map.
	_handler.subgraphAttribute( attrMap );

	// The first bb seen is taken as the whole graph's. A later bb counts only inside a cluster and
	// is otherwise ignored here.
	if( (boxstr != null) && (_boundingBox == null) ) {
	    // case 0: set the bb
	    _boundingBox = _handler.getBoundingBox();
	} else if ( (_cluster) && (boxstr!=null) ) {
	    // case 2: create the cluster figure
	    Rectangle2D boundingBox = DotUtilities.getRectangle(boxstr,null);
	    // Flips y: with box height 500, cluster bb 10,20,110,70 becomes x 10, y 430, width 100,
	    // height 50.
	    boundingBox.setRect(boundingBox.getX(),
				_boundingBox.getHeight() - (boundingBox.getY()+boundingBox.getHeight()),
				boundingBox.getWidth(),
				boundingBox.getHeight());
	    // dot sends a cluster's label in the same map as its bb; without one, the label of an
	    // earlier attribute set is used, since the label is not reset between clusters.
	    if (labelstr != null) {
		_clusterLabel = labelstr;
	    }
	    ClusterFigure cluster = new ClusterFigure( boundingBox, _clusterLabel );
	    cluster.getLabel().setFont( new Font( "Serif", Font.ITALIC, 16 ) );
	    _figures.add( cluster );
	} else if( (_cluster) && (labelstr!=null) ) {
	    _clusterLabel = labelstr;
	}
    }

    /**
     * Handle the definition of a subgraph.
     */
    public void subgraphDefinition(String name) {
	_handler.subgraphDefinition(name);

	// The flags are booleans, not counts, so closing a nested cluster clears _cluster for the
	// enclosing one too. Only the exact name ranks and names starting with cluster are tracked.
	if ( name.equals( "ranks" ) ) {
	    _ranks = true;
	} else if ( name.startsWith( "cluster" ) ) {
	    _cluster = true;
	}
    }

    /**
     * Handle the termination of a subgraph
     */
    public void subgraphTermination( String name ) {
	_handler.subgraphTermination(name);

	if ( name.equals( "ranks" ) ) {
	    _ranks = false;
	} else if ( name.startsWith( "cluster" ) ) {
	    _cluster = false;
	}
    }
}
