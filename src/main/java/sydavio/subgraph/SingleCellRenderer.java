/*
 * Draws each cell as plain text and highlights only the one cell that the shared
 * SingleCellSelectionModel reports as selected, ignoring JTable's own isSelected and hasFocus
 * flags.
 */
package sydavio.subgraph;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class provide a renderer for a single cell.
 *
 */
public class SingleCellRenderer extends DefaultTableCellRenderer
{
    private SingleCellSelectionModel _selectionModel = null;
    
    private static final Color _selectionColor = new Color(204, 204, 255);
    private static final String _emptyString = "";
    
    public SingleCellRenderer(SingleCellSelectionModel selectionModel)
    {
        super();
        
        _selectionModel = selectionModel;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) 
    {
        // if the value is null
        if(value == null)
        {
            // A null value shows as empty text rather than the string "null".
            setText(_emptyString);
        }
        else
        {
            setText(value.toString());
        }        
        
        // The match needs the same table instance, row and column.
        if(_selectionModel.isSelected(table, row, column))
        {
            // set the selection color
            setBackground(_selectionColor);
        }
        else
        {
            // One renderer object paints every cell, so the background must be reset or a previous
            // cell's highlight would carry over.
            setBackground(Color.white);
        }
        
        return this;
    }
}
