package sydavio.actions;

import diva.graph.GraphView;
import diva.graph.model.Graph;

import sydavio.attributes.VisualAttributeFactory;
import sydavio.mapping.MappingEditor;
import sydavio.util.ObservableSet;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Graph action that opens the mapping editor for the current graph, its node and edge attributes
 * and mappings.
 */
public class OpenMappingEditorAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public OpenMappingEditorAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public OpenMappingEditorAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public OpenMappingEditorAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        super.actionPerformed(event);

        // The editor works with the sydavio's own mapping sets and graph view as returned here.
        Graph graph = _sydavio.getGraph();
        Collection nodeAttributes =
            VisualAttributeFactory.getInstance().getNodeAttributes();
        Collection edgeAttributes =
            VisualAttributeFactory.getInstance().getEdgeAttributes();
        ObservableSet nodeMappings = _sydavio.getNodeMappings();
        ObservableSet edgeMappings = _sydavio.getEdgeMappings();
        GraphView graphView = _sydavio.getGraphView();
        JComponent container = new MappingEditor(graph, nodeAttributes,
            edgeAttributes, nodeMappings, edgeMappings, graphView);

        // Each invocation opens a new editor frame; the cursor is not changed here.
        JFrame frame = new JFrame();
        frame.getContentPane().add(container);
        // Sized to the editor's preferred size instead of packed.
        frame.setSize(container.getPreferredSize());
        frame.setTitle("mapping editor");

        frame.show();
    }
}
