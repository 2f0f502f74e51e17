package sydavio.attributes;

import javax.swing.Icon;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * The "Standard" panel in the ColorChooser.
 */

public class ColorFactoryPanel extends AbstractColorChooserPanel {

    private javax.swing.JScrollPane _listScroll;
    private javax.swing.JList _list;

    /**
     * Constructs the GUI components for this panel.
     */
    protected void buildChooser() {
        // Called by the chooser when this panel is installed, so the components are built then.
        initComponents();
    }

    /**
     * Returns the display name for this panel.
     */
    public String getDisplayName() {
        return "Standard";
    }

    /**
     * Returns no large icon for this panel.
     */
    public Icon getLargeDisplayIcon() {
        return null;
    }

    /**
     * Returns no small icon for this panel.
     */
    public Icon getSmallDisplayIcon() {
        return null;
    }   

    private void initComponents() {
        _listScroll = new javax.swing.JScrollPane();

     	// The entries are the names that ColorFactory.getColor resolves below.
     	_list = new javax.swing.JList(ColorFactory.getInstance().getColorNamesAsArray());

        setLayout(new java.awt.GridBagLayout());

        _list.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                public void valueChanged(javax.swing.event.ListSelectionEvent event) {
                    _listValueChanged(event);
                }
            });
        
        _listScroll.setViewportView(_list);
        
        java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
        
        add(_listScroll, constraints);
    }

    private void _listValueChanged(javax.swing.event.ListSelectionEvent event) {
        java.awt.Color color = null;
        
        // Skips events while the selection is still changing, so a drag sets the color only once,
        // and a ctrl-click that clears the selection keeps the color.
        if(!event.getValueIsAdjusting() && _list.getSelectedValue() != null) {
	   // update the preview panel            
           color = (ColorFactory.getInstance().getColor(_list.getSelectedValue().toString()));

           // Setting the shared selection model updates the chooser's preview and its other
           // panels.
           this.getColorSelectionModel().setSelectedColor(color);
        }
    }

    /**
     * Left empty, so the list does not follow colors picked in other panels.
     */
    public void updateChooser(){}
}
