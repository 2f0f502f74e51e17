package sydavio.mapping;

import diva.graph.GraphView;
import diva.graph.model.Graph;
import diva.graph.model.GraphUtilities;

import sydavio.attributes.DefaultEdgeValues;
import sydavio.attributes.VisualAttributeValue;
import sydavio.util.SetChangeEvent;
import sydavio.util.SetChangeListener;

import java.util.Collection;
import java.util.Collections;

/**
 * Keeps edge figures in step with a set of edge mappings.
 */
public class EdgeMappingObserver implements SetChangeListener {
    private Graph _graph = null;
    private GraphView _view = null;

    public EdgeMappingObserver(Graph g, GraphView view) {
	_graph = g;
	_view = view;
    }

    /**
     * Only the newly added mapping is applied, across every edge of the graph.
     */
    public void elementAdded(SetChangeEvent e) {
	Object map = e.getElement();
	MappingUtility.mapEdges(new GraphUtilities.EdgeIterator(_graph),
				Collections.singleton(map),
				_view, true);
    }

    /**
     * Removal reapplies the removed mapping's sentence with the attribute's default value, then
     * the mappings still in the set, so edges another mapping covers keep its value.
     */
    public void elementRemoved(SetChangeEvent e) {
	// get the element removed
	EdgeMapping map = (EdgeMapping) e.getElement();
	// get the value of this element
	VisualAttributeValue value = (VisualAttributeValue) map.getValue();
	// create a new element with the same sentence and the default value
	EdgeMapping defaultMap = new EdgeMapping(map.getSentence(), DefaultEdgeValues.getDefault(value));
	// apply this
	MappingUtility.mapEdges(new GraphUtilities.EdgeIterator(_graph),
				Collections.singleton(defaultMap),
				_view, true);
	MappingUtility.mapEdges(new GraphUtilities.EdgeIterator(_graph),
				(Collection) e.getSource(), _view, true);
    }
} // class
