package sydavio.attributes;

import diva.canvas.connector.ConnectorEnd;

import sydavio.view.figures.ArrowheadExt;
import sydavio.view.figures.BlobCircleHeadExt;
import sydavio.view.figures.BlobDiamondHeadExt;
import sydavio.view.figures.FilledRectangleHead;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

/**
 * A visual editor for a connector end value.
 */

public class ConnectorEndEditor extends JPanel implements VisualAttributeEditor {


    private JPanel panel;
    
    JList list;

    private JScrollPane scrollPane;
    
    ConnectorEnd _connectorEnd;

     /**
     * An arrow connector end
     */

    final ArrowheadExt _arrowhead = new ArrowheadExt();


    /**
     * An filled rectangle connector end
     */
    
    final FilledRectangleHead _filledRectangleHead = new FilledRectangleHead();

        /**
     * A blob circle head
     */

    final BlobCircleHeadExt _blobCircleHead = new BlobCircleHeadExt();


        /**
     * A blob diamond head
     */

    final BlobDiamondHeadExt _blobDiamondHead = new BlobDiamondHeadExt();

    public ConnectorEndEditor()  {
        
        initComponents();

        // Arrowhead is the result until a known entry is clicked, even though the list starts with
        // nothing selected.
        _connectorEnd = _arrowhead;

    }

    /**
     * Return the JComponent representation of this editor.
     *
     * @return The component.
     */
    public Component getComponent() {

        return this;
    }

    /**
     * Return the current value represented by the editor.
     *
     * @return The current value.
     */
    public VisualAttributeValue getValue() {
        // ConnectorEndValue clones the head, so later clicks do not change a value already
        // returned.
        return new ConnectorEndValue(_connectorEnd);
    }

    /**
     * Initialize the components of this Editor
     */

    private void initComponents() {

        this.setLayout(new BorderLayout());

        panel = new JPanel();
        // One row, with as many columns as there are components.
        panel.setLayout(new GridLayout(1,0));
        panel.setBorder(new EtchedBorder());

        // The click handler below matches against fixed names, so each head's toString must give
        // exactly those names, or clicking that entry changes nothing.
        Object[] data = {_arrowhead.toString(), _filledRectangleHead.toString(), _blobCircleHead.toString(), _blobDiamondHead.toString()};
        list = new JList(data);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Only mouse clicks update the choice. A selection that matches no name, or none left by a
        // ctrl-click, keeps the previous head.
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {

                if("arrowhead".equals(list.getSelectedValue())) {

                    _connectorEnd = _arrowhead;
                    
                } else if("filled rectangle head".equals(list.getSelectedValue())) {
                    
                    _connectorEnd = _filledRectangleHead;
                    
                } else if("circle head".equals(list.getSelectedValue())) {
                    
                    _connectorEnd = _blobCircleHead;
                    
                } else if("diamond head".equals(list.getSelectedValue())) {
                    
                    _connectorEnd = _blobDiamondHead;
                    
                }
                
            }});

        scrollPane = new JScrollPane(list);
        scrollPane.setAutoscrolls(true);
        
        // add scrollPane to panel
        panel.add(scrollPane);

        // and add to editor
        this.add(panel,BorderLayout.CENTER);
        
    }
    
}
