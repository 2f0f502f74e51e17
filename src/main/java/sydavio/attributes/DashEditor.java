package sydavio.attributes;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A visual editor that lets users select a dash value.
 */

public final class DashEditor extends JPanel implements VisualAttributeEditor {

    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField _parameter1;
    private javax.swing.JTextField _parameter2;
    private javax.swing.JLabel jLabel2;

    public DashEditor() {

	initComponents();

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
     * @return The current value, or null if a length is not a number.
     */

    public VisualAttributeValue getValue() {


        // Both lengths must parse; when both are 0, DashValue draws a solid line.
        float p1=0, p2=0;

	// a default
	float[] parms = new float[2];
	parms[0] = 0;
	parms[1] = 0;

	try { 

	    // Empty fields also throw NumberFormatException here.
	    p1 = Float.parseFloat(_parameter1.getText());
	    p2 = Float.parseFloat(_parameter2.getText());

	} catch(NumberFormatException e) {

	    // Bad input gives no value, so the dialog applies nothing, as on cancel.
	    e.printStackTrace();
	    return null;

	}
	
	parms[0] = p1;
	parms[1] = p2;

	// DashValue copies the array, so parms is not shared with the result.
	return new DashValue(parms);
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        _parameter1 = new javax.swing.JTextField();
        _parameter2 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();

        this.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("on length");
        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        this.add(jLabel1, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        this.add(_parameter1, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        this.add(_parameter2, gridBagConstraints3);

        jLabel2.setText("off length");
        java.awt.GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(5, 5, 0, 5);
        this.add(jLabel2, gridBagConstraints4);

    }
    
}
