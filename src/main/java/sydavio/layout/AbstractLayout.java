package sydavio.layout;

import diva.canvas.selection.SelectionModel;
import diva.graph.GraphView;
import diva.graph.layout.GlobalLayout;
import diva.graph.layout.LayoutTarget;
import diva.graph.layout.LayoutUtilities;
import diva.graph.model.Edge;
import diva.graph.model.Graph;
import diva.graph.model.Node;

import sydavio.SydaVio;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**Abstract class for creating layout algorithms for
 * a SydaVio. This performs
 * some operations common to all layout algorithms. Subclasses implement this class by 
 * defining what computeLayout() does. Note that you should not override the layout() method 
 * because it resizes the currently displayed JScrollPane to be of an appropriate scale
 * given the result of computeLayout()--
 * changing this behavior could muck this up.
 */
public abstract class AbstractLayout implements GlobalLayout {

	/**
	 * Base for layouts: layout() gathers nodes and incoming-edge figures, calls computeLayout(),
	 * reroutes edges and resizes the scroll pane to the result.
	 */
	protected SydaVio _sydavio = null;
	/**
	 * Filled afresh by each layout(), so repeated layouts on one instance hold each node once.
	 */
	protected List _nodes = null;
	protected Map _edgesToEdgeFigures = null;

	private LayoutTarget _target = null;
	private Graph _graph = null;
	
	
	/*abstract class for defining layout algorithms:
	 * the layoutTarget is set internally 
	 * when either layout() or layout( LayoutTarget, Graph ) 
	 * is called.
	 * then computeLayout() is called which can call placeNode() to place
	 * the nodes at specific coordinates. all edges are then rerouted.
	 * 
	 */
	public AbstractLayout( SydaVio sydavio ) {
		setSydaVio( sydavio );
		_nodes = new Vector();
		_edgesToEdgeFigures = new HashMap();		
	}
	
	public SydaVio getSydaVio() {
		return _sydavio;
	}

	public Graph getGraph() {
		return _graph;
	}
	
	public LayoutTarget getLayoutTarget() {
		return _target;
	}

	public void setSydaVio( SydaVio sydavio ) {
		_sydavio = sydavio;
	}
	
	/**This collects the graph nodes and the figures of their incoming edges,
	 * then layout occurs, then edges are rerouted
	 * @see LayoutUtilities.routeVisibleEdges
	 * 
	 * @param target the actual JComponent being laid out over
	 */
	public void layout( LayoutTarget target, Graph graph ) {

		GraphView gv = _sydavio.getGraphView();

		_nodes.clear();
		_edgesToEdgeFigures.clear();
		Iterator i = graph.nodes();
		while ( i.hasNext() ) {
			Node next = (Node)i.next();
			_nodes.add( next );

			// Collecting only incoming edges still covers every edge once, since each edge is
			// incoming to some node.
			Iterator j = next.inEdges();
			while ( j.hasNext() ) {
				Edge e = (Edge)j.next();
				_edgesToEdgeFigures.put( e, gv.getEdgeFigure( e ) );
			}
		}
		
		// Must be set before computeLayout(), because placeNode() places through _target.
		_target = target;
		computeLayout();

		// Placement uses placeNoReroute, so edges are rerouted once here after all nodes have
		// moved.
		LayoutUtilities.routeVisibleEdges( gv.getGraphModel().getGraph(), gv );	

		//This ensures that the edges can still be selected via mousing over them... 
		SelectionModel sm = ((GraphView)target).getGraphController().getEdgeInteractor().getSelectionModel();
		
		Iterator iter = sm.getSelection();
		// The selection is copied first because removing and re-adding while iterating the live
		// selection would change it mid-iteration.
		List sel = new Vector();
		while ( iter.hasNext() )
			sel.add(iter.next());
		
		for ( Iterator k = sel.iterator(); k.hasNext(); ) {
			Object next = k.next();
			sm.removeSelection( next );
			sm.addSelection( next );
		}
	}
	
	public void placeNode( Node n, double x, double y ) {
		LayoutUtilities.placeNoReroute( _target, n, x, y );
	}
	
	public abstract void computeLayout();

	public void layout() {

		layout( _sydavio.getGraphView(), _sydavio.getGraph() );

		Rectangle2D bb = getBoundingBox();
		// The box always starts at the origin, so only the maxima set the component size;
		// fractions are truncated by the int cast, e.g. 412.7 becomes 412.
		Dimension d = new Dimension( (int)bb.getMaxX(), (int)bb.getMaxY() );
		
		_sydavio.getScrollableJGraph().setPreferredSize( d );
		_sydavio.getScrollableJGraph().setSize( d );

		_sydavio.getJScrollPane().revalidate();
		_sydavio.getJScrollPane().repaint();
	}
	
	/**This method finds the max x and y locations of all of the node and edge figures
	 * in the graphview and returns a Rectangle2D from the origin to ( max( x ), max( y ) )
	 */
	public Rectangle2D getBoundingBox() {
		
		Iterator nodes = _sydavio.getGraph().nodes();
		GraphView gv = _sydavio.getGraphView();
		
		// Sets of maxima; duplicates collapse, which does not affect finding the largest.
		Set x = new HashSet();
		Set y = new HashSet();
		
		while( nodes.hasNext() ) {
			
			Node next = (Node)nodes.next();
			RectangularShape bounds = gv.getBounds( next );
			x.add( new Double( bounds.getMaxX() ) );
			y.add( new Double( bounds.getMaxY() ) );
		}
		
		for ( Iterator i = _edgesToEdgeFigures.keySet().iterator(); i.hasNext(); ) {
			
			Edge next = (Edge)i.next();
			RectangularShape bounds = gv.getEdgeFigure( next ).getBounds();
			x.add( new Double( bounds.getMaxX() ) );
			y.add( new Double( bounds.getMaxY() ) );
		}
		
		// Starting at 0 keeps the box non-negative, e.g. with no nodes it is 0 by 0.
		Double x_max = new Double( 0 );
		Double y_max = new Double( 0 );
		
		for ( Iterator i = x.iterator(); i.hasNext(); ) {
			
			Double next = (Double)i.next();
			if ( next.compareTo( x_max ) > 0 )
				x_max = next;
		}
		
		for ( Iterator i = y.iterator(); i.hasNext(); ) {
			
			Double next = (Double)i.next();
			if ( next.compareTo( y_max ) > 0 )
				y_max = next;
		}

		return new Rectangle2D.Double( 0, 0, x_max, y_max );		
	}
}
