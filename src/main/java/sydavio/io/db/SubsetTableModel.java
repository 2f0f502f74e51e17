/*
 * Adapts a List of Subset objects to a read-only four-column table: id, submitter, description and
 * date created. The list is held, not copied, so the row count and values follow it.
 */
package sydavio.io.db;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class SubsetTableModel extends AbstractTableModel
{

    private List _data = null;

    public SubsetTableModel(List subsets)
    {
        _data = subsets;
    }

    public int getColumnCount()
    {
        // Fixed at four, matching the cases in getColumnName and getValueAt.
        return 4;
    }
    public String getColumnName(int col)
    {
        String name = null;
        // Columns outside 0 to 3 get a null name.
        switch (col) {
            case 0 : {
                name = "id";
                break;
            }
            case 1 : {
                name = "submitter";
                break;
            }
            case 2 : {
                name = "description";
                break;
            }
            case 3 : {
                name = "date created";
                break;
            }
        }

        return name;
    }

    public int getRowCount()
    {
        return _data.size();
    }

    public Subset getSubset(int row)
    {
        // Every list element must be a Subset, or the cast throws ClassCastException.
        return (Subset)_data.get(row);
    }

    public Object getValueAt(int rowIndex, int colIndex)
    {
        Object value = null;

        Subset subset = (Subset)_data.get(rowIndex);

        // Columns outside 0 to 3 give null; column 0 boxes the int id.
        switch (colIndex) {
            case 0 : {
                value = new Integer(subset.getID());
                break;
            }
            case 1 : {
                value = subset.getSubmitter();
                break;
            }
            case 2 : {
                value = subset.getDescription();
                break;
            }
            case 3 : {
                value = subset.getDateCreated();
                break;
            }
        }

        return value;
    }
}
