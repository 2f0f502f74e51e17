package sydavio.actions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Dialog that asks the user to enter a single line of text.
 */
public class EnterStringDialog extends JDialog {
    /**
     * Starts out and is reset as CANCEL, so closing the window with its close box, which never
     * sets a status, reports CANCEL.
     */
    protected int _status;
    /**
     * Status returned when the user confirms the dialog.
     */
    public static final int OK = 101;
    /**
     * Status returned when the user cancels or closes the dialog.
     */
    public static final int CANCEL = 102;
    private JPanel _jPanel1;
    private JLabel _jlEnterString;
    private JTextField _jtfEnterString;
    private JPanel _jPanel2;
    private JButton _jbtnOK;
    private JButton _jbtnCancel;

    /**
     * Creates a new EnterStringDialog object.
     *
     * @param modal whether the dialog is modal.
     */
    public EnterStringDialog(boolean modal) {
        // Closing through the window frame leaves this value, so that path reports CANCEL.
        _status = CANCEL;

        initComponents();
        // Only a modal dialog makes showDialog() wait for the user. A non-modal one returns the
        // status at once, which is still CANCEL then.
        setModal(modal);
        // Sizes the dialog to the components built above, so it must come after initComponents().
        pack();
    }

    /**
     * Creates a new EnterStringDialog object.
     *
     * @param modal  whether the dialog is modal.
     * @param prompt the label shown above the text field.
     */
    public EnterStringDialog(boolean modal, String prompt) {
        this(modal);
        // Replaces the default "enter string" label set in initComponents().
        _jlEnterString.setText(prompt);
    }

    /**
     * Creates a new EnterStringDialog object.
     *
     * @param modal  whether the dialog is modal.
     * @param prompt the label shown above the text field.
     * @param title  the dialog title.
     */
    public EnterStringDialog(boolean modal, String prompt, String title) {
        this(modal, prompt);
        setTitle(title);
    }

    /**
     * Takes null from the buttons. It hides and disposes the dialog but leaves _status as set by
     * the caller.
     */
    final void closeDialog(WindowEvent e) {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Returns how the dialog was closed.
     *
     * @return {@link #OK} or {@link #CANCEL}.
     */
    public int getStatus() {
        return _status;
    }

    /**
     * Returns the text entered by the user.
     *
     * @return the entered text.
     */
    public String getString() {
        // Returns the text even after cancel, so callers check getStatus() or the showDialog()
        // result first.
        return _jtfEnterString.getText();
    }

    private void initComponents() {
        _jPanel1 = new JPanel();
        _jlEnterString = new JLabel();
        _jtfEnterString = new JTextField();
        _jPanel2 = new JPanel();
        _jbtnOK = new JButton();
        _jbtnCancel = new JButton();
        // Lets the close box end the dialog the same way as the buttons.
        addWindowListener(new WindowCloseListener(this));

        _jPanel1.setLayout(new GridBagLayout());

        _jPanel1.setBorder(new EtchedBorder());
        _jlEnterString.setText("enter string");
        GridBagConstraints gridBagConstraints26 =
                new GridBagConstraints();

        gridBagConstraints26.insets = new Insets(5, 5, 5, 5);
        _jPanel1.add(_jlEnterString, gridBagConstraints26);

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();

        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        // Widens the field by 150 pixels, since an empty JTextField with no column count is barely
        // wide enough to click.
        gridBagConstraints27.ipadx = 150;
        gridBagConstraints27.insets = new Insets(0, 5, 5, 5);
        _jPanel1.add(_jtfEnterString, gridBagConstraints27);

        getContentPane().add(_jPanel1, "Center");
        _jPanel2.setLayout(new GridBagLayout());

        _jbtnOK.setText("ok");
        // Pressing Enter in the text field triggers OK.
        getRootPane().setDefaultButton(_jbtnOK);

        _jbtnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _jbtnOKActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();

        gridBagConstraints36.insets = new Insets(5, 5, 5, 5);
        _jPanel2.add(_jbtnOK, gridBagConstraints36);
        _jbtnCancel.setText("cancel");

        _jbtnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _jbtnCancelActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();

        gridBagConstraints37.insets = new Insets(5, 5, 5, 0);
        _jPanel2.add(_jbtnCancel, gridBagConstraints37);
        getContentPane().add(_jPanel2, "South");
    }

    private void _jbtnCancelActionPerformed(ActionEvent evt) {
        _status = CANCEL;
        closeDialog(null);
    }

    private void _jbtnOKActionPerformed(ActionEvent evt) {
        _status = OK;
        closeDialog(null);
    }

    /**
     * Shows the dialog and returns how it was closed.
     *
     * @return {@link #OK} or {@link #CANCEL}.
     */
    public int showDialog() {
        // For a modal dialog this blocks until closeDialog() hides it, so _status then holds the
        // user's choice.
        show();

        return _status;
    }
}
