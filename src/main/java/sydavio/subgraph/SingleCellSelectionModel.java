package sydavio.subgraph;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * This class provides a model for the selection of a single cell
 * in one of two tables.
 *
 */
public class SingleCellSelectionModel implements MouseListener
{
    /**
     * The two tables are fixed at construction; isTableOneSelected tells the dialog whether the
     * selection is in the node table, which it passes first.
     */
    private JTable _one = null;
    
    private JTable _two = null;
    
    private JTable _table = null;
    
    /**
     * A null table with row and column -1 means nothing is selected yet; isSelected is then false
     * for every real cell, and both isTableOneSelected and isTableTwoSelected return false.
     */
    private int _row = -1;
    
    private int _col = -1;
    
    public SingleCellSelectionModel(JTable one, JTable two)
    {
        // store the first table
        _one = one;
        
        // store the second table
        _two = two;
    }
    
    /**
     * Get the selected column. 
     *
     * @return the selected column. 
     */
    public int getSelectedCol()
    {
        return _col;
    }
    
    /**
     * Get the selected row. 
     *
     * @return the selected row. 
     */
    public int getSelectedRow()
    {
        return _row;
    }
    
    /**
     * Get the selected table. 
     *
     * @return the selected table. 
     */
    public JTable getSelectedTable()
    {
        return _table;
    }
    
    /**
     * Get whether a given table, row, column triple is the  
     * selected cell.
     *
     * @param table the table to test 
     * @param row the row to test 
     * @param col the column to test 
     * @return true if the cell is selected and false otherwise
     */
    public boolean isSelected(JTable table, int row, int col)
    {
        // test the table
        if(table == _table && row == _row && col == _col)
        {
            // return true
            return true;
        }
        
        // return false
        return false;
    }
    
    /**
     * Get whether the selected table is the first table.
     *
     * @return true if the selected table is the first table
     * and false otherwise
     */
    public boolean isTableOneSelected()
    {
        return _table == _one;
    }
    
    /**
     * Get whether the selected table is the second table.
     *
     * @return true if the selected table is the second table
     * and false otherwise
     */
    public boolean isTableTwoSelected()
    {
        return _table == _two;
    }
    
    /** 
     * This method sets the selection to the cell that was
     * just clicked.
     */
    public void mouseClicked(MouseEvent event) 
    {
        // repaint the two tables
        _one.repaint();
        // repaint only queues a paint, which runs after this method returns, so the tables are
        // drawn with the new selection.
        _two.repaint();
        
        // ignore anything but a left click
        if(!SwingUtilities.isLeftMouseButton(event)) return;
        
        // get the point clicked
        Point point = event.getPoint();
        
        // get the table that was clicked
        JTable clickedTable = (JTable)event.getSource();
        
        // get the row and column
        int row = clickedTable.rowAtPoint(point);
        // A cell whose value is null is never selected; clicking one keeps the previous selection,
        // as do right and middle clicks.
        int col = clickedTable.columnAtPoint(point);
        
        // if the clicked cells value is null, return
        if(clickedTable.getValueAt(row, col) == null) return;
        
        // store the selected table
        _table = clickedTable;
        
        // store the row
        _row = row;
        
        // store the column
        _col = col;
    }

    /**
     * Only completed clicks change the selection; the other mouse events are ignored.
     */
    public void mouseEntered(MouseEvent event) {}

    public void mouseExited(MouseEvent event) {}

    public void mousePressed(MouseEvent event) {}

    public void mouseReleased(MouseEvent event) {}
}
