package sydavio.mapping;

import diva.graph.model.Graph;
import diva.graph.model.Node;
import diva.util.PropertyContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

/**
 * Table model listing, per node property, the sorted distinct values
 * found on the graph's nodes.
 */
public class NodePropertiesTableModel extends AbstractTableModel 
{
  private List _columnNames = null;
  private List _data = null; // list of lists (cols)
  private int _rowCount = 0;

  public NodePropertiesTableModel(Graph g) {
    // The graph must carry a "nodeProperties" list of property names; without it this throws.
    _columnNames = (List) ((PropertyContainer) g).
        getProperty("nodeProperties");
    int maxRows = 0;
    _data = new ArrayList(_columnNames.size());
    for(int x = 0, size = _columnNames.size(); x < size; x++) {
      // A TreeSet keeps each column sorted and distinct. Values of one property must be mutually
      // Comparable and non-null.
      Set columnSet = new TreeSet();
      for(Iterator nIt = g.nodes(); nIt.hasNext();) {
	columnSet.add(((Node)nIt.next()).getProperty(
	    (String) _columnNames.get(x)));
      } // for
      _data.add(new ArrayList(columnSet));
      if(columnSet.size() > maxRows) {
	maxRows = columnSet.size();
      }
    } // for
    // The row count is the longest column; shorter columns read as null below their end.
    _rowCount = maxRows;
  } // constructor

  public int getColumnCount() { return _data.size(); }
  public String getColumnName(int columnIndex) {
    return (String) _columnNames.get(columnIndex);
  } // method getColumnName
  public int getRowCount() { return _rowCount; }
  public Object getValueAt(int rowIndex, int columnIndex) {
    List column = (List) _data.get(columnIndex);
    if(rowIndex < column.size())
      return column.get(rowIndex);
    else return null;
  } // method getValueAt  
} // class
