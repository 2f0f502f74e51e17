/*
 * Shows a Swing dialog where the user picks one of four ways to build a subgraph from selected
 * nodes and edges. showDialog stores the two collections, places the dialog near its owner and
 * shows it. When the dialog is modal, show blocks until OK or cancel closes it, and showDialog
 * then returns _model. The OK handler reads which radio button is selected and builds _model
 * through SubgraphFactory, while cancel sets _model to null. The radio listener enables the p text
 * field only while the second option is chosen.
 */
package sydavio.subgraph;

import diva.graph.model.GraphModel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SubgraphFactoryDialog extends JDialog implements ActionListener {

    private JPanel jPanel1;
    private JRadioButton _one;
    private JRadioButton _two;
    private JRadioButton _three;
    private JRadioButton _four;
    private JTextField _jtfP;
    private JPanel jPanel2;
    private JButton _jbtnOK;
    private JButton _jbtnCancel;

    /**
     * Grouping the four buttons keeps at most one selected at a time, and _one starts selected, so
     * OK always finds a selection.
     */
    private ButtonGroup _group = null;
    /**
     * Result handed back by showDialog: the built graph after OK, null after cancel. Closing from
     * the window frame leaves it as it was.
     */
    private GraphModel _model = null;

    /**
     * Filled by showDialog before the dialog is shown; the OK handler passes these to the factory.
     */
    private Collection _nodes = null;
    private Collection _edges = null;

    public SubgraphFactoryDialog(Frame frame, boolean modal){
        super(frame, modal);
        // Must come first, because the buttons and text field are created there and the lines
        // below would otherwise use null fields.
        this.initComponents();

        // add the radio buttons to a button group
        _group = new ButtonGroup();
        _group.add(_one);
        _group.add(_two);
        _group.add(_three);
        _group.add(_four);

        // add listeners for the radio buttons
        _one.addActionListener(this);
        _two.addActionListener(this);
        _three.addActionListener(this);
        _four.addActionListener(this);

        // init state of radio buttons
        _jtfP.setEnabled(false);

        // make the _jbtnOK the default button ...
        // so that we don't need to click on it
        // all the time. Hitting return should work
        // just as well.
        this.getRootPane().setDefaultButton(_jbtnOK);

        // Sizing runs after every component has been added, so the dialog fits both panels.
        this.pack();

    }

    //
    // actionPerformed for the radio buttons

    public void actionPerformed(ActionEvent e) {
        // The source is compared by identity with each radio button. Only _two needs p, so only
        // _two enables the field.
        Object obj = e.getSource();

        if (obj == _one) {
            _jtfP.setEnabled(false);
        } else if (obj == _two) {
            _jtfP.setEnabled(true);
        } else if (obj == _three) {
            _jtfP.setEnabled(false);
        } else if (obj == _four) {
            _jtfP.setEnabled(false);
        }


    }

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // Hiding the dialog first is what lets a blocked modal show call return to showDialog.
        setVisible(false);
        dispose();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        _one = new JRadioButton();
        _two = new JRadioButton();
        _three = new JRadioButton();
        _four = new JRadioButton();
        _jtfP = new JTextField();
        jPanel2 = new JPanel();
        _jbtnOK = new JButton();
        _jbtnCancel = new JButton();
        setTitle("Subgraph Algorithm Selection");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The frame's close box ends here without touching _model.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());
        GridBagConstraints gridBagConstraints;

        jPanel1.setBorder(new javax.swing.border.TitledBorder(
            new javax.swing.border.EtchedBorder(), "algorithms"));
        _one.setSelected(true);
        _one.setText("all edges connecting selected vertices");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(_one, gridBagConstraints);

        _two.setText("closed p-th neighborhood of selected vertices");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(_two, gridBagConstraints);

        _three.setText("all vertices incident with a selected edge");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(_three, gridBagConstraints);

        _four.setText("all selected vertices, & all selected edges with both end-vertices selected");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(_four, gridBagConstraints);

        // Default neighbourhood depth offered to the user is 3.
        _jtfP.setText("3");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(_jtfP, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // jbutton panel at bottom
        jPanel2.setLayout(new java.awt.GridBagLayout());

        _jbtnOK.setText("ok");
        _jbtnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                _jbtnOKActionPerformed(event);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(_jbtnOK, gridBagConstraints);

        _jbtnCancel.setText("cancel");
        _jbtnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                _jbtnCancelActionPerformed(event);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        jPanel2.add(_jbtnCancel, gridBagConstraints);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

    }

    private void _jbtnCancelActionPerformed(ActionEvent event) {
        _model = null;
        this.closeDialog(null);
    }


    private void _jbtnOKActionPerformed(ActionEvent event) {
        // ButtonGroup reports the selected ButtonModel rather than the button, so each branch
        // compares against a button's model.
        ButtonModel model = _group.getSelection();

        if (model == _one.getModel()) {
            _model = SubgraphFactory.getInstance().createFromNodes(_nodes);
        } else if (model == _two.getModel()) {
            // Non-numeric text is reported and keeps the dialog open with _model unchanged. A
            // negative number is passed on as is.
            try {
                _model = SubgraphFactory.getInstance().createFromNodes(_nodes,
                    Integer.parseInt(_jtfP.getText()));
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this, "p must be a whole number", "subgraph",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else if (model == _three.getModel()) {
            _model = SubgraphFactory.getInstance().createFromEdges(_edges);
        } else if (model == _four.getModel()) {
            _model = SubgraphFactory.getInstance().createFromNodesAndEdges(_nodes,_edges);
        }

        // Closing happens only after _model is set, so showDialog returns the new graph.
        this.closeDialog(null);
    }


    public static void main(String[] args) {
        SubgraphFactoryDialog sfd = new SubgraphFactoryDialog(new JFrame(), true);
        // Standalone demo with an invisible owner frame. showDialog is not called, so _nodes and
        // _edges stay null.
        sfd.show();
    }

    //
    // two collection args are necessary for algorithm 4
    // since algorithm 1 uses the first, algorithm 3 uses
    // the second, but algorithm 4 uses both.

    public GraphModel showDialog(Collection nc, Collection ec){
        // The dialog must have an owner, since its location is read here.
        Point pt = this.getOwner().getLocation();

        _nodes = nc;
        _edges = ec;

        // Offsets the dialog from the owner: an owner at (50, 40) puts the dialog at (150, 140).
        this.setLocation(pt.x + 100, pt.y + 100);
        // For a modal dialog this blocks until OK or cancel, so the next line reads the outcome.
        // For a non-modal one it returns at once with whatever _model already held.
        this.show();

        return _model;
    }
}
