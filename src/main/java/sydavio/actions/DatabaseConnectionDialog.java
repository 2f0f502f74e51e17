/*
 * Modal dialog that collects a host, database name, user and password and turns them into a MySQL
 * JDBC connection URL. OK builds the URL from the four fields, clears the password buffer and
 * closes; cancel clears the result and closes. showDialog shows the dialog and, once it closes,
 * returns that URL or null. The only state shared between the handlers and the caller is the _url
 * string.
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class DatabaseConnectionDialog extends JDialog {
   /** Creates new form DatabaseConnectionDialog */
   public DatabaseConnectionDialog(Frame parent, boolean modal) {
      // Whether showDialog waits depends on modal: a non-modal dialog returns from show at once,
      // so showDialog then returns the current _url, which is still null.
      super(parent, modal);
      initComponents();
      // Enter in any field triggers OK and so builds the URL.
      getRootPane().setDefaultButton(_jbtnOK);
      // Sizes the dialog once all components, including their preset texts, are in place.
      pack();
   }

   /** Closes the dialog */
   final void closeDialog(WindowEvent evt) {
      // Hiding ends a modal show call so showDialog can return; dispose then frees the window.
      setVisible(false);
      dispose();
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   private void initComponents() {
      jPanel1 = new JPanel();
      _jtfHost = new JTextField();
      _jtfUser = new JTextField();
      _jpfPassword = new JPasswordField();
      jLabel1 = new JLabel();
      jLabel2 = new JLabel();
      jLabel3 = new JLabel();
      _jtfDB = new JTextField();
      jLabel4 = new JLabel();
      jPanel2 = new JPanel();
      _jbtnOK = new JButton();
      _jbtnCancel = new JButton();

      // Closing from the title bar leaves _url unchanged, null unless OK has already set it, so it
      // behaves like cancel.
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            closeDialog(evt);
         }
      });

      jPanel1.setLayout(new GridBagLayout());

      _jtfHost.setText("dbhost.example");
      // Labels sit in column 0 and fields in column 1, with rows host 0, database 1, user 2,
      // password 3, whatever order the components are added in.
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      // Each field gets 50 extra pixels of preferred width.
      gridBagConstraints1.ipadx = 50;
      gridBagConstraints1.insets = new Insets(5, 0, 5, 5);
      jPanel1.add(_jtfHost, gridBagConstraints1);

      _jtfUser.setText("dbuser");
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 2;
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.ipadx = 50;
      gridBagConstraints2.insets = new Insets(0, 0, 5, 5);
      jPanel1.add(_jtfUser, gridBagConstraints2);

      _jpfPassword.setText("PASSWORD_PLACEHOLDER");
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 1;
      gridBagConstraints3.gridy = 3;
      gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.ipadx = 50;
      gridBagConstraints3.insets = new Insets(0, 0, 5, 5);
      jPanel1.add(_jpfPassword, gridBagConstraints3);

      jLabel1.setText("host");
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 0;
      gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
      jPanel1.add(jLabel1, gridBagConstraints4);

      jLabel2.setText("user");
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 2;
      gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints5.insets = new Insets(0, 5, 5, 5);
      jPanel1.add(jLabel2, gridBagConstraints5);

      jLabel3.setText("password");
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 3;
      gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints6.insets = new Insets(0, 5, 5, 5);
      jPanel1.add(jLabel3, gridBagConstraints6);

      _jtfDB.setText("GETPnG");
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 1;
      gridBagConstraints7.gridy = 1;
      gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints7.ipadx = 50;
      gridBagConstraints7.insets = new Insets(0, 0, 5, 5);
      jPanel1.add(_jtfDB, gridBagConstraints7);

      jLabel4.setText("database");
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 1;
      gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints8.insets = new Insets(0, 5, 5, 5);
      jPanel1.add(jLabel4, gridBagConstraints8);

      getContentPane().add(jPanel1, BorderLayout.CENTER);

      jPanel2.setLayout(new GridBagLayout());

      _jbtnOK.setText("ok");
      _jbtnOK.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            _jbtnOKActionPerformed(evt);
         }
      });

      // Both buttons keep default grid positions, so GridBagLayout places them side by side in one
      // row, OK first.
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
      jPanel2.add(_jbtnOK, gridBagConstraints9);

      _jbtnCancel.setText("cancel");
      _jbtnCancel.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            _jbtnCancelActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.insets = new Insets(5, 0, 5, 5);
      jPanel2.add(_jbtnCancel, gridBagConstraints10);

      getContentPane().add(jPanel2, BorderLayout.SOUTH);
   }

   private void _jbtnCancelActionPerformed(ActionEvent evt) {
      // Null is the cancel signal that showDialog returns.
      _url = null;
      closeDialog(null);
   }

   private void _jbtnOKActionPerformed(ActionEvent evt) {
      char[] password = _jpfPassword.getPassword();

      // User and password are URL-encoded, so an '&', '#' or '?' in them stays part of the value.
      _url = "jdbc:mysql://"+
            _jtfHost.getText() + "/" +
            _jtfDB.getText()+ 
            "?user="+
            URLEncoder.encode(_jtfUser.getText(), StandardCharsets.UTF_8) + 
            "&password=" +
            URLEncoder.encode(new String(password), StandardCharsets.UTF_8);
      // Fill the array with a non-important value
      Arrays.fill(password, (char)0);

      // Closing here ends the modal wait, so showDialog returns the URL just built.
      closeDialog(null);
   }

   /**
    * @param args the command line arguments
    */
   public static void main(String args[]) {
      // The new JFrame only owns the modal dialog and is never shown; show blocks until the dialog
      // closes.
      DatabaseConnectionDialog jdb = new DatabaseConnectionDialog(new JFrame(), true);
      jdb.show();
   }

   public String showDialog() {
      // Blocks while a modal dialog is open, then returns the URL set by OK, or null after cancel.
      this.show();
      return _url;
   }

   private JPanel jPanel1;
   private JTextField _jtfHost;
   private JTextField _jtfUser;
   private JPasswordField _jpfPassword;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JLabel jLabel3;
   private JTextField _jtfDB;
   private JLabel jLabel4;
   private JPanel jPanel2;
   private JButton _jbtnOK;
   private JButton _jbtnCancel;
   /**
    * Built by OK, set to null by cancel, and read by showDialog after the dialog closes.
    */
   private String _url = null;
}
