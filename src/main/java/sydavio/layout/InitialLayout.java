/*
 * Places every node of a graph at a random point whenever the graph's structure changes, ignoring
 * earlier positions. Each coordinate is drawn evenly over the viewport's width or height and
 * shifted by 50, and nodes are moved without rerouting edges.
 */
package sydavio.layout;

import diva.graph.layout.LayoutTarget;
import diva.graph.layout.LayoutUtilities;
import diva.graph.layout.RandomIncrLayout;
import diva.graph.model.Graph;
import diva.graph.model.GraphEvent;
import diva.graph.model.Node;

import java.awt.geom.RectangularShape;
import java.util.Iterator;

public class InitialLayout extends RandomIncrLayout {

	private LayoutTarget _target = null;

	public InitialLayout(LayoutTarget target) {
		super(target);
		_target = target;
	}
	
	public void structureChanged(GraphEvent e) {
		Graph g = (Graph)e.getTarget();
		Iterator nodes = g.nodes();		
		
		RectangularShape viewport = _target.getViewport(g);
		double width = viewport.getWidth();
		double height = viewport.getHeight();
		double x = 0.0;
		double y = 0.0;
		
		while (nodes.hasNext()) {
			Node node = (Node)nodes.next();
			// The shift is added after the draw, so nodes can lie up to 50 beyond the viewport's
			// right and bottom edges.
			x = Math.random() * (width);
			y = Math.random() * (height);
			
			// Keep everything a little away from the top-left edge
			x += 50;
			y += 50;
			LayoutUtilities.placeNoReroute(_target, node, x, y);
		}
	}
}
