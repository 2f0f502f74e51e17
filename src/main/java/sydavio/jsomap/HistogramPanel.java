/*
 * Shows a HistogramTableModel in a scrolling JTable, with a row of check boxes at the bottom. The
 * model reports Double for every column except the first, so the Double renderer installed here
 * draws all the numeric cells. The "show zeros" and "shading" boxes each copy their state into
 * that shared renderer and then repaint. The next paint picks up the change, because the renderer
 * reads its flags on every cell. The initial check box states match the renderer's defaults: zeros
 * shown, no shading.
 */
package sydavio.jsomap;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jsomap.map.Map;

/**
 * <p>
 * HistogramPanel is a panel for displaying a {@link HistogramTableModel}.
 * It provides features for suppressing the display of zeros, and for "shading",
 * which uses a shade of red (pink) to indicate the relative magnitude of the
 * displayed value.
 * </p>
 */
public class HistogramPanel extends JPanel {
    private JPanel _optionsPanel;
    private JCheckBox _showZeros;
    private JCheckBox _shading;
    
    /**
     * Created after initComponents, but only read by the check box listeners, which cannot fire
     * before the constructor finishes.
     */
    private HistogramDoubleCellRenderer _renderer = null;
    
    public HistogramPanel( Map map, List sets, boolean nodes ) {
        super();
        initComponents();
        JTable table = new JTable( new HistogramTableModel( map, sets, nodes ) );
        _renderer = new HistogramDoubleCellRenderer();
        // Applies to every column whose class is Double, which is every column but the name
        // column.
        table.setDefaultRenderer( Double.class, _renderer );
        // Added with no constraint under BorderLayout, so the table fills the centre above the
        // options row.
        add( new JScrollPane( table ) );
    }
        
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        _optionsPanel = new JPanel();
        _showZeros = new JCheckBox();
        _shading = new JCheckBox();

        setLayout( new BorderLayout() );
        _optionsPanel.setLayout( new GridBagLayout() );
        
        // Starts checked to match the renderer's default of showing zeros.
        _showZeros.setSelected( true );
        _showZeros.setText( "show zeros" );
        _showZeros.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt) {
                _showZerosActionPerformed( evt );
            }
        } );
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        _optionsPanel.add( _showZeros, gridBagConstraints );

        _shading.setText( "shading" );
        _shading.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt) {
                _shadingActionPerformed( evt );
            }
        } );

        gridBagConstraints = new GridBagConstraints();
        // Placed in column 1 of row 0, to the right of the "show zeros" box.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        _optionsPanel.add( _shading, gridBagConstraints );

        add( _optionsPanel, BorderLayout.SOUTH );
    }

    private void _shadingActionPerformed( ActionEvent evt ) {
        _renderer.setShading( _shading.isSelected() );
        // The renderer holds the flag, so cells only change once they are painted again.
        repaint();
    }
    
    private void _showZerosActionPerformed( ActionEvent evt ) {
        _renderer.showZeros( _showZeros.isSelected() );
        // Repaints so that cells re-render with the new zero setting.
        repaint();
    }
}
