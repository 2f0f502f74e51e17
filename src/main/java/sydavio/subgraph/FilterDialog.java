package sydavio.subgraph;

import diva.graph.model.Graph;

import sydavio.mapping.AtomicSentence;
import sydavio.mapping.EdgePropertiesTableModel;
import sydavio.mapping.NodePropertiesTableModel;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Modal dialog that shows the node and edge properties of a graph in two tables, lets the user
 * highlight exactly one cell, and turns it into a RetainCycleFilter or RemoveCycleFilter.
 */
public class FilterDialog extends javax.swing.JDialog
{   
    private CycleFilter _filter = null;
    private SingleCellSelectionModel _selectionModel = null;
    
    public FilterDialog(Graph eventGraph) 
    {
        // The owner is a new JDialog that is never shown, and modal is true, so show() blocks the
        // caller until the dialog is closed.
        super(new JDialog(), true);

        // initialize the interface
        initComponents();
        
        // create the table models
        NodePropertiesTableModel nodeTableModel = new NodePropertiesTableModel(eventGraph);
        EdgePropertiesTableModel edgeTableModel = new EdgePropertiesTableModel(eventGraph);
    
        // create the tables 
        JTable nodeTable = new JTable(nodeTableModel);
        JTable edgeTable = new JTable(edgeTableModel);
            
        // create the single cell selection model
        _selectionModel = new SingleCellSelectionModel(nodeTable, edgeTable);
        
        // add the mouse listeners
        nodeTable.addMouseListener(_selectionModel);
        // One listener instance serves both tables, so a click in either table replaces the single
        // selection shared across them.
        edgeTable.addMouseListener(_selectionModel);
        
        // create the single cell renderer
        SingleCellRenderer renderer = new SingleCellRenderer(_selectionModel);
        
        // set the tables to use the single cell renderer
        nodeTable.setDefaultRenderer(Object.class, renderer);
        edgeTable.setDefaultRenderer(Object.class, renderer);
        
        JScrollPane nodeScroll = new JScrollPane(nodeTable);
        JScrollPane edgeScroll = new JScrollPane(edgeTable);
        
        // These calls replace the placeholder panels installed by initComponents, which is why
        // initComponents has to run before the tables are added.
        _splitPane.setLeftComponent(nodeScroll);
        _splitPane.setRightComponent(edgeScroll);
        
        // set the divider location so both halves take up equal space; a proportional location
        // set now, before the pane has a size, would put the divider at the top
        _splitPane.setResizeWeight(0.5d);
        
        // set the default button
        this.getRootPane().setDefaultButton(_okButton);
        
        // add the radio buttons to a button group
        _buttonGroup.add(_retainButton);
        // The group makes retain and remove mutually exclusive; since retain starts selected,
        // exactly one of them is always on.
        _buttonGroup.add(_removeButton);
        
        // set the frame size
        this.setSize(400, 400);
    }
   
    public FilterDialog(java.awt.Frame parent, boolean modal) 
    {
        super(parent, modal);
        initComponents();
    }

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        _buttonGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        _okButton = new javax.swing.JButton();
        _cancelButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        _splitPane = new javax.swing.JSplitPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        _countField = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        _retainButton = new javax.swing.JRadioButton();
        _removeButton = new javax.swing.JRadioButton();

        setTitle("cycle filter");
        addWindowListener(new java.awt.event.WindowAdapter() 
        {
            public void windowClosing(java.awt.event.WindowEvent evt) 
            {
                closeDialog(evt);
            }
        });

        _okButton.setText("ok");
        _okButton.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                _okButtonActionPerformed(evt);
            }
        });

        jPanel1.add(_okButton);

        _cancelButton.setText("cancel");
        _cancelButton.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                _cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.add(_cancelButton);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // In a vertical split the "left" component is the top pane and
        // the "right" component is the bottom pane; the node table therefore ends up above the
        // edge table.
        _splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        _splitPane.setLeftComponent(jPanel6);
        _splitPane.setRightComponent(jPanel7);
        jPanel2.add(_splitPane, java.awt.BorderLayout.CENTER);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        // This empty panel sits in row 0, column 0 with 50 extra pixels of width, so the count
        // field below it, which fills horizontally, is not squeezed to the width of its short
        // text.
        gridBagConstraints1.ipadx = 50;
        jPanel4.add(jPanel5, gridBagConstraints1);

        jPanel8.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "count"));
        // Starts at 1, the smallest count the filters accept.
        _countField.setText("1");
        jPanel8.add(_countField);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTH;
        jPanel4.add(jPanel8, gridBagConstraints2);

        jPanel9.setLayout(new java.awt.GridBagLayout());

        jPanel9.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "type"));
        _retainButton.setSelected(true);
        _retainButton.setText("retain");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        jPanel9.add(_retainButton, gridBagConstraints3);

        _removeButton.setText("remove");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        jPanel9.add(_removeButton, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        jPanel4.add(jPanel9, gridBagConstraints5);

        jPanel2.add(jPanel4, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * The column name and cell value of the highlighted cell form the sentence, and the node flag
     * is true only when the cell came from the node table. Count text that is not an integer makes
     * parseInt throw NumberFormatException, and a count below one makes the filter constructor
     * throw IllegalArgumentException; in both cases _filter keeps its old value and the dialog
     * stays open.
     */
    private void _okButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // get the selected table
        JTable selectedTable = _selectionModel.getSelectedTable();
        
        // get the selected column name
        String columnName = selectedTable.getColumnName(_selectionModel.getSelectedCol());
        
        // get the selected value
        Object value = selectedTable.getValueAt(_selectionModel.getSelectedRow(), _selectionModel.getSelectedCol());
        
        // create a sentence that should be evaluated
        AtomicSentence sentence = new AtomicSentence(columnName, value);
        
        // get the count
        int count = Integer.parseInt(_countField.getText());
        
        // get the node flag
        boolean isNode = _selectionModel.isTableOneSelected();
        
        // create the appropriate filter
        _filter = _retainButton.isSelected() ? 
            (CycleFilter)new RetainCycleFilter(sentence, count, isNode) : 
            (CycleFilter)new RemoveCycleFilter(sentence, count, isNode);
            
        // close the dialog
        closeDialog(null);
    }

    /**
     * Cancel always makes showDialog return null, even if a filter was built earlier.
     */
    private void _cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // clear the filter
        _filter = null;
        
        // close the dialog
        closeDialog(null);
    }
        
    /**
     * For this modal dialog show() blocks until closeDialog hides it, so _filter is read only
     * after the user has finished. A null result means cancel was pressed or the window was closed
     * without a successful ok.
     */
    public CycleFilter showDialog() 
    {
        show();
        return _filter;
    }
    
    /**
    * Variables
    */
    private javax.swing.ButtonGroup _buttonGroup;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton _okButton;
    private javax.swing.JButton _cancelButton;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSplitPane _splitPane;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JTextField _countField;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JRadioButton _retainButton;
    private javax.swing.JRadioButton _removeButton;
    
}
