package sydavio.actions;

import diva.graph.JGraph;
import diva.util.PropertyContainer;

import sydavio.properties.PropertyViewer;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * Graph action that shows a property viewer for the graph's node and edge properties, kept in sync
 * with the edge selection.
 */
public class OpenPropertyViewerAction
extends AbstractGraphAction {

    /**
     * One viewer per action instance, reused across invocations.
     */
    private PropertyViewer _viewer = null;

    /**
     * The default constructor.
     */
    public OpenPropertyViewerAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public OpenPropertyViewerAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public OpenPropertyViewerAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        List nodeProperties = null;
        List edgeProperties = null;

        super.actionPerformed(event);

        // create a property viewer for the graph
        if (_viewer == null) {
            _viewer = new PropertyViewer();
        }

        // show the viewer
        if (!_viewer.isShowing()) {
            // set the column labels
            nodeProperties = new ArrayList(
                (List)((PropertyContainer)((JGraph)_sydavio.
                getScrollableJGraph()).getGraphModel().getGraph()).
                getProperty("nodeProperties"));
            edgeProperties = new ArrayList(
                (List)((PropertyContainer)((JGraph)_sydavio.
                getScrollableJGraph()).getGraphModel().getGraph()).
                getProperty("edgeProperties"));
            // Index 0 holds the header of the column naming each element.
            nodeProperties.add(0, "node");
            edgeProperties.add(0, "edge");
            _viewer.setColumnLabels(nodeProperties, edgeProperties);

            // set the selection model
            _viewer.setSelectionModel(((JGraph)_sydavio.
                getScrollableJGraph()).getGraphPane().getGraphView().
                getGraphController().getEdgeInteractor().
                getSelectionModel());

            _viewer.show();
        }
    }
}
