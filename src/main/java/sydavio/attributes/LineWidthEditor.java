/*
 * Lets the user type a line width into a text field under a "line width" label and turns that text
 * into a LineWidthValue when getValue is called. initComponents must run before getValue, since it
 * creates the text field that getValue reads.
 */
package sydavio.attributes;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class LineWidthEditor extends JPanel implements
    VisualAttributeEditor {

    private JTextField _thickness;

    private JLabel jLabel1;

    /**
     * Creates new form LineWidthEditor
     */
    public LineWidthEditor() {
        initComponents();
    }

    public Component getComponent() {
        return this;
    }

    public VisualAttributeValue getValue() {
        // The text is parsed with Float.parseFloat in LineWidthValue, so an empty or non-numeric
        // entry throws NumberFormatException here, not while the user types.
        return new LineWidthValue(_thickness.getText());
    }

    private void initComponents()
    {
        _thickness = new JTextField();
        jLabel1 = new JLabel();

        setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // gridy 1 puts the field one row below the top row of the grid.
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        add(_thickness, gridBagConstraints1);

        jLabel1.setText("line width");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        add(jLabel1, gridBagConstraints1);

    }
}
