package sydavio.attributes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * A modal dialog that shows a visual attribute editor with ok and cancel
 * options.
 */
public final class EditorDialog extends JDialog {

    /**
     * The panel containing the ok and cancel options at the bottom of
     * the dialog.
     */
    private JPanel _options;
    /**
     * The ok button.
     */
    private JButton _ok;
    /**
     * The cancel button.
     */
    private JButton _cancel;
    /**
     * The VisualAttributeEditor that this dialog represents.
     */
    private final VisualAttributeEditor _editor;
    /**
     * The current value of the editor.  This is null until the value is
     * selected.
     */
    private VisualAttributeValue _value = null;

    /**
     * Create a new EditorDialog with the given editor component.
     *
     * @param editor The VisualAttributeEditor that is represented by this
     *        dialog.
     */
    public EditorDialog(VisualAttributeEditor editor) {
        // Modal, with a new frame that is never shown as its owner, so show() blocks until the
        // dialog closes.
        super(new JFrame(), true);

    initComponents();
        // Pressing Enter presses ok, which commits the editor's value.
        getRootPane().setDefaultButton(_ok);
    // Assigned after initComponents, which never reads _editor.
    _editor = editor;
        // Goes to the center of the content pane's BorderLayout, above the options panel.
        this.getContentPane().add(_editor.getComponent());
    }

    /**
     * Hide and remove this dialog from the screen.
     *
     * @param event The event that indicates this dialog should be closed.
     */
    final void closeDialog(WindowEvent event) {
        setVisible(false);
        dispose();
        // the hidden owner frame made for this dialog goes with it
        getOwner().dispose();
    }

    /**
     * Return the editor that is represented by this dialog.
     *
     * @return The editor.
     */
    public VisualAttributeEditor getEditor() {
        return _editor;
    }

    /**
     * Initialize the componants in this dialog.
     */
    private void initComponents() {
    _options = new JPanel();
    _ok = new JButton();
        _cancel = new JButton();

        this.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(WindowEvent event) {
                // Does not set _value, so closing the window before pressing ok returns null, as
                // cancel does.
                closeDialog(event);
        }
    });

        _options.setLayout(new GridBagLayout());
        _options.setBorder(new EtchedBorder());
        _ok.setText("ok");
        _ok.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent event) {
                _okActionPerformed(event);
        }
    });

        GridBagConstraints c;
        c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        _options.add(_ok, c);
        _cancel.setText("cancel");
        _cancel.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent event) {
                _cancelActionPerformed(event);
        }
    });

        c = new GridBagConstraints();
        c.insets = new Insets(5, 0, 5, 5);
        _options.add(_cancel, c);
        this.getContentPane().add(_options, BorderLayout.SOUTH);
        this.pack();
    }

    /**
     * Cancel the editor.  This is implicitly called when the user presses
     * the cancel button.
     *
     * @param event The ActionEvent.
     */
    private void _cancelActionPerformed(ActionEvent event) {
        _value = null;
        closeDialog(null);
    }

    /**
     * Commit the editor.  This is implicitly called when the user presses
     * the ok button.
     *
     * @param event The ActionEvent.
     */
    private void _okActionPerformed(ActionEvent event) {
        // The value is read before the dialog closes.
        _value = _editor.getValue();
        closeDialog(null);
    }

    /**
     * Show the dialog and return the selected value.  This returns null if
     * the dialog is canceled or the editor holds no valid value.
     *
     * @return The selected value.
     */
    public VisualAttributeValue showEditor() {
        Dimension size1 = _editor.getComponent().getPreferredSize();
        Dimension size2 = _options.getPreferredSize();
        // The width is the wider of the two parts, and 30 pixels are added to the summed heights.
        // For example, an editor of 300x200 and options of 150x40 give 300x270.
        this.setSize(Math.max(size1.width, size2.width),
                size1.height + size2.height + 30);
        this.show();
        // Read after show returns; it is null on cancel or window close.
        return _value;
    }
}
