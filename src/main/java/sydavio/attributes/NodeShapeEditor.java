/*
 * Shows one button per node shape in a single row, each with an icon drawn from its own shape
 * instance, and records the shape of the last button pressed. getValue wraps that shape in a new
 * NodeShapeValue. The five shape instances are created once per editor and shared between the
 * icons and the selection, so after construction the selected field points at one of them.
 * Rectangle stays selected until a button is pressed.
 */
package sydavio.attributes;

import sydavio.view.figures.DiamondNodeShape;
import sydavio.view.figures.EllipseNodeShape;
import sydavio.view.figures.NodeShape;
import sydavio.view.figures.RectangleNodeShape;
import sydavio.view.figures.RoundRectangleNodeShape;
import sydavio.view.figures.TestNodeShape;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class allows the user to select the shape for nodes in the graph.
 */
public final class NodeShapeEditor extends JPanel
    implements VisualAttributeEditor {

    private JPanel jPanel1;

    private JButton jbtnRectangle;
    private JButton jbtnRoundRectangle;
    private JButton jbtnEllipse;
    private JButton jbtnTest;
    private JButton jbtnDiamond;

    /**
     * Holds the shape that is currently selected by the user
     */
    private NodeShape _nodeShape = null;

    /**
     * Holds an instance of a RectangleNodeShape
     */
    private final NodeShape _rectangle;

    /**
     * Holds an instance of a RoundRectangleNodeShape
     */
    private final NodeShape _roundRectangle;

    /**
     * Holds an instance of an EllipseNodeShape
     */
    private final NodeShape _ellipse;

    /**
     * Holds an instance of a TestNodeShape
     */
    private final NodeShape _test;

    /**
     * Holds an instance of a DiamondNodeShape
     */
    private final NodeShape _diamond;

    /**
     * Creates a new instance of NodeShapeEditor
     */
    public NodeShapeEditor() {
        // This must come first because it creates the buttons that the icon calls below use;
        // setting icons before it would throw NullPointerException.
        initComponents();

        // create the NodeShape instances
        _rectangle = new RectangleNodeShape();
        _roundRectangle = new RoundRectangleNodeShape();
        _ellipse = new EllipseNodeShape();
        _test = new TestNodeShape();
        _diamond = new DiamondNodeShape();

        // set the icons
        jbtnRectangle.setIcon(getNodeShapeIcon(_rectangle));
        // Each icon gets the very instance that can later be selected, and NodeShapeIcon calls
        // enclose on it, so every shape leaves construction sized around the icon's sample label.
        jbtnRoundRectangle.setIcon(getNodeShapeIcon(_roundRectangle));
        jbtnEllipse.setIcon(getNodeShapeIcon(_ellipse));
        jbtnTest.setIcon(getNodeShapeIcon(_test));
        jbtnDiamond.setIcon(getNodeShapeIcon(_diamond));

        // set the default shape
        _nodeShape = _rectangle;
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Return a NodeShapeIcon for the specified NodeShape.
     */
    private Icon getNodeShapeIcon(NodeShape n) {
        // The icon paints the shape once into an image when it is built, so later changes to the
        // shape do not change the button.
        return new NodeShapeIcon(n);
    }

    public VisualAttributeValue getValue() {
        // NodeShapeValue clones the shape passed in, so later selections in this editor do not
        // alter a value already returned.
        return new NodeShapeValue(_nodeShape);
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jbtnRectangle = new JButton();
        jbtnRoundRectangle = new JButton();
        jbtnEllipse = new JButton();
        jbtnTest = new JButton();
        jbtnDiamond = new JButton();

        setLayout(new java.awt.BorderLayout());

        // GridLayout(1, 0) means one row with as many columns as buttons added, so the buttons sit
        // side by side in the order added: rectangle, round rectangle, ellipse, test, diamond.
        jPanel1.setLayout(new java.awt.GridLayout(1, 0));

        jPanel1.setBorder(new javax.swing.border.EtchedBorder());
        // Each listener only forwards to a handler that swaps the selected shape; no value is
        // built until getValue is called.
        jbtnRectangle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnRectangleActionPerformed(evt);
            }
        });

        jPanel1.add(jbtnRectangle);

        jbtnRoundRectangle
            .addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jbtnRoundRectangleActionPerformed(evt);
                }
            });

        jPanel1.add(jbtnRoundRectangle);

        jbtnEllipse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEllipseActionPerformed(evt);
            }
        });

        jPanel1.add(jbtnEllipse);

        jbtnTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnTestActionPerformed(evt);
            }
        });

        jPanel1.add(jbtnTest);

        jbtnDiamond.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnDiamondActionPerformed(evt);
            }
        });

        jPanel1.add(jbtnDiamond);

        add(jPanel1, java.awt.BorderLayout.CENTER);

    }

    /**
     * The handlers only reassign the selected shape reference; none of them repaints or notifies
     * anyone.
     */
    private void jbtnEllipseActionPerformed(java.awt.event.ActionEvent evt) {
        _nodeShape = _ellipse;
    }

    private void jbtnRectangleActionPerformed(java.awt.event.ActionEvent evt) {
        _nodeShape = _rectangle;
    }

    private void jbtnRoundRectangleActionPerformed(
        java.awt.event.ActionEvent evt) {

        _nodeShape = _roundRectangle;
    }

    private void jbtnTestActionPerformed(java.awt.event.ActionEvent evt) {
        _nodeShape = _test;
    }

    private void jbtnDiamondActionPerformed(java.awt.event.ActionEvent evt) {
        _nodeShape = _diamond;
    }
}
