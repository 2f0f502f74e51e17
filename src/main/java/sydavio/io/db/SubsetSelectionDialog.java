/*
 * Modal dialog that lists Subsets in a table with ok and cancel buttons. showDialog blocks until
 * the dialog closes and returns OK or CANCEL; the caller then reads the chosen row through
 * getSelectedSubset. OK is returned only if a row was selected when ok was pressed; cancel,
 * closing the window, or ok with no selection all give CANCEL.
 */
package sydavio.io.db;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;

public class SubsetSelectionDialog extends JDialog
{

    private JPanel jPanel1;
    private JButton _ok;
    private JButton _cancel;
    private JPanel jPanel2;
    private JTable _table;
    private SubsetTableModel _model = null;

    public static final int OK = 100;
    public static final int CANCEL = 101;

    /**
     * Starts as CANCEL, so closing the window without pressing ok reports CANCEL.
     */
    private int _status = CANCEL;

    public SubsetSelectionDialog(List subsets)
    {
        // A new, never-shown frame serves as owner, and modal true makes show() block until the
        // dialog is hidden.
        super(new JFrame(), true);

        _model = new SubsetTableModel(subsets);

        initComponents();
        // Pressing Enter triggers ok.
        getRootPane().setDefaultButton(_ok);
    }

    private void _cancelActionPerformed(ActionEvent event)
    {
        _status = CANCEL;
        closeDialog(null);
    }

    final void closeDialog(WindowEvent event)
    {
        setVisible(false);
        dispose();
        // the hidden owner frame made for this dialog goes with it
        getOwner().dispose();
    }

    public Subset getSelectedSubset()
    {
        Subset subset = null;

        int selected = -1;

        selected = _table.getSelectedRow();

        // -1 means no row selected, and the result is then null; no sorter is set, so the table
        // row equals the model row.
        if (selected > -1) {
            subset = _model.getSubset(selected);
        }
        return subset;
    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        _ok = new JButton();
        _cancel = new JButton();
        jPanel2 = new JPanel();
        _table = new JTable();

        // The window close button goes to closeDialog directly, leaving the status at its current
        // value.
        addWindowListener(new WindowAdapter()
        {

            public void windowClosing(WindowEvent event)
            {
                closeDialog(event);
            }
        }
        );

        jPanel1.setBorder(new EtchedBorder());

        _ok.setText("ok");
        _ok.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event)
            {
                _okActionPerformed(event);
            }
        }
        );

        jPanel1.add(_ok);

        _cancel.setText("cancel");
        _cancel.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event)
            {
                _cancelActionPerformed(event);
            }
        }
        );

        jPanel1.add(_cancel);

        getContentPane().add(jPanel1, "South");

        jPanel2.setLayout(new BorderLayout());

        _table.setModel(_model);
        jPanel2.add(_table, "Center");

        getContentPane().add(jPanel2, "Center");

        pack();
    }

    private void _okActionPerformed(ActionEvent event)
    {
        // Pressing ok with no selection is treated as cancel.
        if (_table.getSelectedRow() > -1) {
            _status = OK;
        }
        else {
            _status = CANCEL;
        }
        closeDialog(null);
    }

    public int showDialog()
    {
        // Blocks here because the dialog is modal, until a handler hides it; the handler has set
        // _status by then.
        show();
        return _status;
    }
}
