/*
 * Swing panel holding three check boxes, for coordinates, mappings and topology, stacked in one
 * column inside a titled etched border. Callers read the choices through the isSelected getters
 * and may retitle the group; only topology starts checked.
 */
package sydavio.io;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class GraphFileOptionsPanel extends JPanel {
    
    private JPanel _options;
    
    private JCheckBox _coordinates;
    private JCheckBox _mappings;
    private JCheckBox _topology;
    
    
    public GraphFileOptionsPanel() {
        initComponents();
    }
    
    
    private void initComponents() {
        _options = new JPanel();
        _coordinates = new JCheckBox();
        _mappings = new JCheckBox();
        _topology = new JCheckBox();
        
        setLayout(new BorderLayout());
        
        _options.setLayout(new GridBagLayout());
        _options.setBorder(new TitledBorder(new EtchedBorder(), "options"));
        
        _coordinates.setText("coordinates");
        // Default gridx and gridy put the first box in the grid's first cell; the next two are
        // placed explicitly in rows 1 and 2.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Only the first box gets a top inset and only the last a bottom inset, so the column is
        // padded at its outer edges but not between boxes.
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        _options.add(_coordinates, constraints);
        
        _mappings.setText("mappings");
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 5, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        _options.add(_mappings, constraints);
        
        _topology.setSelected(true);
        _topology.setText("topology");
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 5, 5, 5);
        constraints.anchor = GridBagConstraints.WEST;
        _options.add(_topology, constraints);
        
        // Placed in NORTH, the options keep their preferred height at the top rather than
        // stretching to fill the panel.
        add(_options, BorderLayout.NORTH);
    }
    
    
    public boolean isCoordinatesSelected() {
        return _coordinates.isSelected();
    }
    
    
    public boolean isMappingsSelected() {
        return _mappings.isSelected();
    }
    
    
    public boolean isTopologySelected() {
        return _topology.isSelected();
    }
    
    
    /**
     * Builds a new titled border rather than changing the current one; the initial title is
     * "options".
     */
    public void setTitle(String title) {
        _options.setBorder(new TitledBorder(new EtchedBorder(), title));
    }
}
