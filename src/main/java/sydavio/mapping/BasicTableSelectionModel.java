package sydavio.mapping;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * BasicTableSelectionModel enforces a cell-based selection model
 * for tables.
 */
public class BasicTableSelectionModel implements MouseListener
{
  // CONSTANTS
  private JTable _table = null;
  /**
   * Each cell is stored as Point(row, column), so x holds the row and y the column.
   */
  private Set _selection = null;

  // PUBLIC METHODS
  public BasicTableSelectionModel(JTable table) {
    _table = table;
    _selection = new HashSet();
  } // constructor

  /**
   * This returns the live set, not a copy.
   */
  public Set getSelection() { return _selection; }

  public boolean isSelected(int row, int column) { 
    return _selection.contains(new Point(row, column));
  } // method isSelected

  // MouseListener Implementation
  public void mouseEntered(MouseEvent Event) {}
  public void mouseExited(MouseEvent Event) {}
  public void mouseReleased(MouseEvent Event) {}
  public void mousePressed(MouseEvent Event) {}

  /**
   * Only left clicks on cells with a non-null value change the selection. Control toggles a cell.
   * A plain click on an unselected cell makes it the only selection, and on a selected cell it
   * keeps the whole selection. Shift only prints.
   */
  public void mouseClicked(MouseEvent Event) {
    if(SwingUtilities.isLeftMouseButton(Event)) {
      int row, column;
      Point point = Event.getPoint();
      row = _table.rowAtPoint(point);
      column = _table.columnAtPoint(point);
      Point element = new Point(row, column);
      // a click outside every row or column hits no cell
      if(row >= 0 && column >= 0 && _table.getValueAt(row, column) != null) {
	if(Event.isControlDown()) {
	  if(_selection.contains(element)) {
	    _selection.remove(element);
	  } // if
	  else {
	    _selection.add(element);
	  }
	} // if
	else if(Event.isShiftDown()) {
	  System.out.println("shift + left-click on cell (" + row + "," +
			     column + ")");
	}
	else {
	  if(!_selection.contains(element)) {
	    _selection.clear();
	    _selection.add(element);
	  } // if
	} // else
      } // if
    } // if
  } // method mouseClicked

} // class
