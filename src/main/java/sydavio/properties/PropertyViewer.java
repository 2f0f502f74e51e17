package sydavio.properties;

import diva.canvas.selection.SelectionEvent;
import diva.canvas.selection.SelectionListener;
import diva.canvas.selection.SelectionModel;
import diva.graph.model.Edge;
import diva.graph.model.Node;
import diva.util.PropertyContainer;
import diva.util.SemanticObjectContainer;
import diva.util.UserObjectContainer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Window that shows the property values of the selected nodes
 * (upper table) and edges (lower table), one row per element,
 * and follows the changes of a selection model.
 */
public class PropertyViewer extends JFrame implements SelectionListener
{
    /** The selection model followed, or null. */
    private SelectionModel _selectionModel = null;

    /** Column labels: "node" / "edge", then the property names. */
    private List _nodeLabels = new Vector();
    private List _edgeLabels = new Vector();

    /** The table models, one row per selected element. */
    private DefaultTableModel _nodeModel = new ReadOnlyTableModel();
    private DefaultTableModel _edgeModel = new ReadOnlyTableModel();

    /**
     * Create an empty property viewer; it is not shown.
     */
    public PropertyViewer()
    {
        super("property viewer");

        // nodes above, edges below, as in FilterDialog
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
            new JScrollPane(new JTable(_nodeModel)),
            new JScrollPane(new JTable(_edgeModel)));
        splitPane.setResizeWeight(0.5d);
        getContentPane().add(splitPane, java.awt.BorderLayout.CENTER);
        setSize(450, 400);
    }

    /**
     * Set the column labels of both tables and refill them.
     * @param nodeLabels "node" followed by the node property names
     * @param edgeLabels "edge" followed by the edge property names
     */
    public void setColumnLabels(List nodeLabels, List edgeLabels)
    {
        _nodeLabels = nodeLabels;
        _edgeLabels = edgeLabels;
        _nodeModel.setColumnIdentifiers(new Vector(nodeLabels));
        _edgeModel.setColumnIdentifiers(new Vector(edgeLabels));
        selectionChanged(null);
    }

    /**
     * Follow the given selection model instead of the previous one.
     * @param model the selection model holding node and edge figures
     */
    public void setSelectionModel(SelectionModel model)
    {
        if(_selectionModel != null)
        {
            _selectionModel.removeSelectionListener(this);
        }
        _selectionModel = model;
        _selectionModel.addSelectionListener(this);
        selectionChanged(null);
    }

    /**
     * Refill both tables from the whole current selection.
     * @param event the selection event (not used)
     */
    public void selectionChanged(SelectionEvent event)
    {
        Object element = null;

        _nodeModel.setRowCount(0);
        _edgeModel.setRowCount(0);

        if(_selectionModel == null)
        {
            return;
        }

        // the selection holds figures; their user objects are the graph's nodes and edges
        for(Iterator iter = _selectionModel.getSelection(); iter.hasNext();)
        {
            element = ((UserObjectContainer)iter.next()).getUserObject();

            if(element instanceof Edge)
            {
                _edgeModel.addRow(getRow(element, _edgeLabels));
            }
            else if(element instanceof Node)
            {
                _nodeModel.addRow(getRow(element, _nodeLabels));
            }
        }
    }

    /**
     * The element's semantic object followed by its values of the
     * properties named by the labels after the first.
     */
    private Object[] getRow(Object element, List labels)
    {
        Object[] row = new Object[labels.size()];

        row[0] = ((SemanticObjectContainer)element).getSemanticObject();
        for(int i = 1; i < row.length; i++)
        {
            row[i] = ((PropertyContainer)element).getProperty((String)labels.get(i));
        }
        return row;
    }

    /**
     * A table model whose cells cannot be edited, since the values
     * shown are not written back to the graph.
     */
    private static class ReadOnlyTableModel extends DefaultTableModel
    {
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    }
}
