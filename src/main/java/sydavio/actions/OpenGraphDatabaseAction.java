package sydavio.actions;

import sydavio.SydaVioUtilities;
import sydavio.io.db.DatabaseGraphReader;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Graph action that reads a graph through a database connection string from a dialog and installs
 * its model.
 */
public class OpenGraphDatabaseAction
extends AbstractGraphAction {

    /**
     * The default constructor.
     */
    public OpenGraphDatabaseAction() {
        super();
    }

    /**
     * Construct an action with the given name.
     * @param name the name
     */
    public OpenGraphDatabaseAction(String name) {
        super(name);
    }

    /**
     * Construct a labeled action.
     * @param name the name
     * @param icon the icon
     */
    public OpenGraphDatabaseAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Perform the action.
     * @param event the event passed to the action
     */
    public void actionPerformed(ActionEvent event) {
        DatabaseConnectionDialog dialog = null;
        DatabaseGraphReader reader =  null;
        String connection = null;

        super.actionPerformed(event);

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getWaitCursor());

        // get a database connection; a null owner is Swing's shared hidden frame
        dialog = new DatabaseConnectionDialog(null, true);
        connection = dialog.showDialog();

        // read the graph
        if (connection != null) {
            reader = new DatabaseGraphReader();
            reader.readGraph(connection);
            // Replaces the sydavio's graph model with the one read from the database.
            _sydavio.setGraphModel(reader.getGraphModel());
        }

        _sydavio.getParentComponent().setCursor(
            SydaVioUtilities.getDefaultCursor());
    }
}
