/*
 * Renders one table cell as a label, reusing this single instance for every cell. Each call
 * therefore sets the foreground, text and background again. Double values are shown as text, and
 * their background is either the selection colour, a red shade scaled by the value, or white. Any
 * other value is shown through toString. Two flags, changed by setShading and showZeros, control
 * zero hiding and shading.
 */
package sydavio.jsomap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders double values as plain labels.  Optionally, it will hide zeros.
 * It also supports shading, where the shade of red in the background indicates
 * the relative magnitude of the displayed value.
 */
public class HistogramDoubleCellRenderer extends JLabel implements TableCellRenderer {

    /**
     * Shared, fixed background used for every selected cell.
     */
    private final static Color _selectedBackground = new Color( 204, 204, 255 );

    private boolean _showZeros = true;
    private boolean _shading = false;

    public HistogramDoubleCellRenderer() {
        super();
        // A JLabel does not paint its background unless it is opaque, so the background colours
        // would otherwise be invisible.
        setOpaque( true );
        setFont( getFont().deriveFont( Font.PLAIN ) );
    }

    public Component getTableCellRendererComponent( JTable table, Object value, 
                                                    boolean isSelected, boolean hasFocus, 
                                                    int row, int col ) {
        setForeground( Color.black );
        if ( value instanceof Double ) {
            Double number = (Double) value;
            // A zero is printed only while _showZeros is set, and any positive value is always
            // printed.
            if ( ( ( number.doubleValue() == 0d ) && _showZeros ) || ( number > 0d ) ) {
                setText( number.toString() );
            }
            else {
                setText( "" ); // hide zeros
            }
            if ( isSelected ) {
                setBackground( _selectedBackground );
            }
            else if ( _shading ) {
                // A value of 0.25 gives Color(1, 0.75, 0.75), a light pink. With shading on,
                // values must lie between 0 and 1, because Color's float constructor rejects
                // components outside that range.
                setBackground( new Color( 1f, 1f - number.floatValue(), 1f - number.floatValue() ) );
            }
            else {
                setBackground( Color.white );
            }
        }
        else {
            setBackground( isSelected ? _selectedBackground : Color.white );
            setText( value.toString() );
        }
        // The same component is returned for every cell, which is why all its state is reset
        // above.
        return this;
    }
    
    public void setShading( boolean b ) {
        _shading = b;
    }
    
    public void showZeros( boolean b ) {
        _showZeros = b;
    }
}
