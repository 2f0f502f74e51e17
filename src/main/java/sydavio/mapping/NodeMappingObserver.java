package sydavio.mapping;

import diva.graph.GraphView;
import diva.graph.model.Graph;

import sydavio.attributes.DefaultNodeValues;
import sydavio.attributes.VisualAttributeValue;
import sydavio.util.SetChangeEvent;
import sydavio.util.SetChangeListener;

import java.util.Collection;
import java.util.Collections;

/**
 * Keeps node figures in step with a set of node mappings.
 */
public class NodeMappingObserver implements SetChangeListener {
    private Graph _graph = null;
    private GraphView _view = null;

    public NodeMappingObserver(Graph g, GraphView view) {
	_graph = g;
	_view = view;
    }

    /**
     * Only the newly added mapping is applied, across every node of the graph.
     */
    public void elementAdded(SetChangeEvent e) {
	Object map = e.getElement();
	MappingUtility.mapNodes(_graph.nodes(),
				Collections.singleton(map),
				_view, true);
    }

    /**
     * Removal reapplies the removed mapping's sentence with the attribute's default value, then
     * the mappings still in the set, so nodes another mapping covers keep its value.
     */
    public void elementRemoved(SetChangeEvent e) {
	NodeMapping map = (NodeMapping) e.getElement();
	VisualAttributeValue value = (VisualAttributeValue) map.getValue();
	// the same sentence with the default value
	NodeMapping defaultMap = new NodeMapping(map.getSentence(), DefaultNodeValues.getDefault(value));
	MappingUtility.mapNodes(_graph.nodes(),
				Collections.singleton(defaultMap),
				_view, true);
	MappingUtility.mapNodes(_graph.nodes(), (Collection) e.getSource(), _view, true);
    }
} // class
