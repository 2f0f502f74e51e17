package sydavio.mapping;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * BasicTableCellRenderer is responsible for drawing
 * a cell in a table.  It specializes the generic
 * table cell renderer by allowing a "selected"
 * appearance based on an also-set BasicTableSelectionModel,
 * instead of using the given table's SelectionModel.
 */
public class BasicTableCellRenderer extends DefaultTableCellRenderer
{
  // CONSTANTS
  private BasicTableSelectionModel _selectionModel = null;
  private static final Color _selectionColor = new Color(204, 204, 255);
  private static final String _emptyString = "";

  // PUBLIC METHODS
  /**
   @param model the selection model specifying which cells to render as
      selected
   */
  public BasicTableCellRenderer(BasicTableSelectionModel model)
    { _selectionModel = model; }

  /**
   * The table's isSelected and hasFocus flags are ignored; highlighting follows only the
   * BasicTableSelectionModel. This same component renders every cell, so both branches must reset
   * the background.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
                               boolean isSelected, boolean hasFocus,
                               int row, int column) {
    // A null value shows as blank instead of "null".
    setText( (value == null) ? _emptyString : value.toString());
    if(_selectionModel.isSelected(row,column)) { 
        setBackground(_selectionColor);
    }
    else {
        setBackground(Color.white);
    }
    return this;
  } // method getTableCellRendererComponent

} // class
