/*
 * Modal dialog that edits the options of a FindCyclesAction. The two checkboxes write their
 * settings into the action as soon as they are clicked, while the maximum cycle length is read
 * from the text field only when OK is pressed. The constructor copies the action's current
 * settings into the widgets. showDialog then blocks until OK, cancel or the window close calls
 * closeDialog, and reports whether OK completed. Every handler reads the shared action reference;
 * the constructor rejects null.
 */
package sydavio.actions;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class CSAConfigDialog extends JDialog {
   /** Creates new form CSAConfigDialog */
   public CSAConfigDialog(FindCyclesAction findCyclesAction) {
      // A null owner is Swing's shared hidden frame, so no frame is left behind per dialog. The
      // dialog is modal, so showDialog blocks until it closes.
      super((Frame) null, true);
      // A null action still runs through initComponents and is then rejected below, so the
      // constructor never returns a dialog holding a null action.
      _findCyclesAction = findCyclesAction;
      initComponents();

      if (_findCyclesAction != null) {
         _cbSaveToFile.setSelected(_findCyclesAction.isSaveToFile());
         _cbShowResultsList.setSelected(_findCyclesAction.isSaveInMemory());
         // A stored length of -1 means no limit, so the box is ticked for any other value; for
         // example 12 ticks it, and -1 leaves it clear.
         _cbMaxCycleLength.setSelected(_findCyclesAction.getMaxLength() != -1);
         // Runs the checkbox handler once with a null event, which enables the field to match the
         // box and fills it with the stored length.
         _cbMaxCycleLengthActionPerformed(null);
      }
      else {
         throw new IllegalArgumentException("FindCyclesAction argument cannot be null");
      }

      // Enter in any field activates OK, which is where the typed length gets parsed.
      getRootPane().setDefaultButton(_ok);
   }

   private void _cancelActionPerformed(ActionEvent evt) {
      // Cancel records a non-OK result; settings the other two checkboxes have already written
      // into the action stay as they are.
      _okSelected = false;
      closeDialog(null);
   }

   private void _cbMaxCycleLengthActionPerformed(ActionEvent evt) {
      // Each toggle also overwrites the field with the action's stored length and drops any typed
      // text; with no limit stored, the field shows -1, and ticking the box leaves -1 as the
      // editable starting value.
      _maxCycleLength.setEnabled(_cbMaxCycleLength.isSelected());
      _maxCycleLength.setText("" + _findCyclesAction.getMaxLength());
   }

   private void _cbShowResultsListActionPerformed(ActionEvent evt) {
      // Written through at once, so the action reflects this box even if the dialog is later
      // cancelled.
      if (_findCyclesAction != null)
         _findCyclesAction.setSaveInMemory(_cbShowResultsList.isSelected());
   }

   private void _cbSaveToFileActionPerformed(ActionEvent evt) {
      // Same immediate write-through as the results-list box.
      if (_findCyclesAction != null)
         _findCyclesAction.setSaveToFile(_cbSaveToFile.isSelected());
   }

   /** Closes the dialog */
   final void closeDialog(WindowEvent evt) {
      // Hiding ends the modal show call so showDialog can return; dispose then frees the window.
      setVisible(false);
      dispose();
   }

   public FindCyclesAction getFindCyclesAction() {
      return _findCyclesAction;
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   private void initComponents() {
      jPanel3 = new JPanel();
      _ok = new JButton();
      _cancel = new JButton();
      jPanel1 = new JPanel();
      _cbSaveToFile = new JCheckBox();
      _cbShowResultsList = new JCheckBox();
      _cbMaxCycleLength = new JCheckBox();
      _maxCycleLength = new JTextField();

      // Closing from the title bar goes through closeDialog without touching _okSelected, so it
      // keeps the value the last OK or cancel set, false by default.
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            closeDialog(evt);
         }
      });

      _ok.setText("ok");
      _ok.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            _okActionPerformed(evt);
         }
      });

      jPanel3.add(_ok);

      _cancel.setText("cancel");
      _cancel.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            _cancelActionPerformed(evt);
         }
      });

      jPanel3.add(_cancel);

      getContentPane().add(jPanel3, BorderLayout.SOUTH);

      jPanel1.setLayout(new GridBagLayout());

      jPanel1.setBorder(new EtchedBorder());
      _cbSaveToFile.setText("save to file");
      _cbSaveToFile.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            _cbSaveToFileActionPerformed(evt);
         }
      });

      // Rows 0 and 1 span both grid columns; row 2 holds the length checkbox in column 0 and its
      // text field in column 1.
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      jPanel1.add(_cbSaveToFile, gridBagConstraints1);

      _cbShowResultsList.setText("show results list");
      _cbShowResultsList.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            _cbShowResultsListActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridwidth = 2;
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      jPanel1.add(_cbShowResultsList, gridBagConstraints2);

      _cbMaxCycleLength.setText("max cycle length");
      _cbMaxCycleLength.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            _cbMaxCycleLengthActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.insets = new Insets(0, 5, 5, 0);
      gridBagConstraints3.anchor = GridBagConstraints.WEST;
      jPanel1.add(_cbMaxCycleLength, gridBagConstraints3);

      _maxCycleLength.setEnabled(false);
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 2;
      // ipadx adds 20 pixels to the field's preferred width, which otherwise follows its text.
      gridBagConstraints4.ipadx = 20;
      gridBagConstraints4.insets = new Insets(0, 0, 5, 5);
      jPanel1.add(_maxCycleLength, gridBagConstraints4);

      getContentPane().add(jPanel1, BorderLayout.CENTER);

      pack();
   }

   /**
    * Max length is applied only here. Non-numeric text makes parseInt throw NumberFormatException
    * before OK counts as selected, so the dialog stays open.
    */
   private void _okActionPerformed(ActionEvent evt) {
      if (_findCyclesAction != null) {
         // Unticked means no limit, stored as -1, which matches the test the constructor uses to
         // tick the box.
         if (_cbMaxCycleLength.isSelected())
            _findCyclesAction.setMaxLength(Integer.parseInt(_maxCycleLength.getText()));
         else
            _findCyclesAction.setMaxLength(-1);
      }

      _okSelected = true;
      closeDialog(null);
   }

   /**
    * Replaces the action the handlers read and write; the widgets keep the values loaded from the
    * previous action until they are next toggled.
    */
   public void setFindCyclesAction(FindCyclesAction findCyclesAction) {
      _findCyclesAction = findCyclesAction;
   }

   /**
    * Blocks until the dialog closes. Returns true once OK has completed, and false after cancel
    * or a window close without a completed OK.
    */
   public boolean showDialog() {
      this.show();
      return _okSelected;
   }

   private JPanel jPanel3;
   private JButton _ok;
   private JButton _cancel;
   private JPanel jPanel1;
   private JCheckBox _cbSaveToFile;
   private JCheckBox _cbShowResultsList;
   private JCheckBox _cbMaxCycleLength;
   private JTextField _maxCycleLength;
   private FindCyclesAction _findCyclesAction = null;
   /**
    * Result reported by showDialog; only OK and cancel set it.
    */
   private boolean _okSelected = false;
}
