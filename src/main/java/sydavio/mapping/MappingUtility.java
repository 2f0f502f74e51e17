package sydavio.mapping;

import diva.graph.GraphView;
import diva.graph.model.Edge;
import diva.graph.model.Node;

import sydavio.view.EdgeFigure;
import sydavio.view.NodeFigure;

import java.util.Collection;
import java.util.Iterator;

/**
 * Applies mappings to the figures of the nodes or edges whose properties satisfy the mappings'
 * sentences.
 */
public final class MappingUtility {

    private MappingUtility() {}

    /**
     * Gives the figure of every node that satisfies a mapping's sentence that mapping's value.
     * When several mappings match one node, the last one applied wins.
     *
     * @param nodes an iterator over the nodes to test
     * @param mappings the NodeMappings to apply
     * @param view the view holding the node figures
     * @param permanent whether the value also becomes the figure's permanent value, which
     *        usePermanents restores after temporary changes such as highlighting
     */
    public static void mapNodes(Iterator nodes, Collection mappings, GraphView view,
				boolean permanent) {
	while (nodes.hasNext()) {
	    Node node = (Node) nodes.next();
	    NodeFigure figure = (NodeFigure) view.getNodeFigure(node);
	    // a node the view has not drawn has nothing to restyle
	    if (figure == null) continue;
	    for (Iterator i = mappings.iterator(); i.hasNext();) {
		NodeMapping map = (NodeMapping) i.next();
		if (map.getSentence().evaluate(node)) {
		    if (permanent) map.getValue().setPermanentNodeValue(figure);
		    map.getValue().setNodeValue(figure);
		}
	    }
	    figure.repaint();
	}
    }

    /**
     * Gives the figure of every edge that satisfies a mapping's sentence that mapping's value.
     * When several mappings match one edge, the last one applied wins.
     *
     * @param edges an iterator over the edges to test
     * @param mappings the EdgeMappings to apply
     * @param view the view holding the edge figures
     * @param permanent whether the value also becomes the figure's permanent value
     */
    public static void mapEdges(Iterator edges, Collection mappings, GraphView view,
				boolean permanent) {
	while (edges.hasNext()) {
	    Edge edge = (Edge) edges.next();
	    EdgeFigure figure = (EdgeFigure) view.getEdgeFigure(edge);
	    // an edge with a missing end has no figure
	    if (figure == null) continue;
	    for (Iterator i = mappings.iterator(); i.hasNext();) {
		EdgeMapping map = (EdgeMapping) i.next();
		if (map.getSentence().evaluate(edge)) {
		    if (permanent) map.getValue().setPermanentEdgeValue(figure);
		    map.getValue().setEdgeValue(figure);
		}
	    }
	    figure.repaint();
	}
    }
} // class
