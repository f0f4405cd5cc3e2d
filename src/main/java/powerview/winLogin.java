package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/**
 * Login dialog with a user combo box, a password field, a message line and OK/Cancel buttons,
 * placed with absolute bounds. Events reach the handler methods below through the adapter classes
 * at the end of this file.
 */
public class winLogin extends JDialog {
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JPasswordField oppass_PasswordField = new JPasswordField();
    JButton button_ok = new JButton();
    JButton button_cancel = new JButton();
    JComboBox opuser_ComboBox = new JComboBox();
    JLabel msg_label = new JLabel();

    public winLogin(Frame frame) {
        // Both single-argument constructors pass an empty title, which jbInit replaces with "Login
        // Window".
        this(frame, "", false);
    }

    public winLogin(Dialog frame) {
        this(frame, "", false);
    }

    public winLogin(Dialog frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public winLogin(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The handlers are package-private so the top-level adapter classes in this file can call
     * them. Making them private would break those adapters.
     */
    void button_cancel_actionPerformed(ActionEvent e) {
    }

    void button_ok_actionPerformed(ActionEvent e) {
    }

    private void jbInit() throws Exception {
        jLabel1.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel1.setOpaque(false);
        jLabel1.setRequestFocusEnabled(true);
        jLabel1.setToolTipText("");
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Name:");
        jLabel1.setBounds(new Rectangle(15, 20, 76, 22));
        this.setFont(new java.awt.Font("Arial", 0, 12));
        // This runs after super(frame, title, modal), so the dialog ends up modal whatever modal
        // argument was given.
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("Login Window");
        // The null layout means every component added below needs explicit bounds, or it will not
        // show.
        panel1.setLayout(null);
        jLabel2.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel2.setToolTipText("");
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setHorizontalTextPosition(SwingConstants.TRAILING);
        jLabel2.setText("Password:");
        jLabel2.setBounds(new Rectangle(15, 50, 76, 22));
        oppass_PasswordField.setFont(new java.awt.Font("Arial", 0, 12));
        oppass_PasswordField.setToolTipText("");
        oppass_PasswordField.setText("");
        oppass_PasswordField.setBounds(new Rectangle(105, 52, 197, 22));
        oppass_PasswordField.addMouseListener(new
                                              winLogin_oppass_PasswordField_mouseAdapter(this));
        oppass_PasswordField.addFocusListener(new
                                              winLogin_oppass_PasswordField_focusAdapter(this));
        button_ok.setBounds(new Rectangle(67, 108, 74, 24));
        button_ok.setFont(new java.awt.Font("Arial", 0, 12));
        button_ok.setText("OK");
        button_ok.addActionListener(new winLogin_button_ok_actionAdapter(this));
        button_cancel.setBounds(new Rectangle(177, 108, 74, 24));
        button_cancel.setFont(new java.awt.Font("Arial", 0, 12));
        button_cancel.setSelected(false);
        button_cancel.setText("Cancel");
        button_cancel.addActionListener(new
                                        winLogin_button_cancel_actionAdapter(this));
        opuser_ComboBox.setEnabled(true);
        opuser_ComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        opuser_ComboBox.setBounds(new Rectangle(105, 21, 197, 22));
        opuser_ComboBox.addMouseListener(new
                                         winLogin_opuser_ComboBox_mouseAdapter(this));
        panel1.setFont(new java.awt.Font("Arial", 0, 12));
        panel1.setMaximumSize(new Dimension(315, 140));
        panel1.setMinimumSize(new Dimension(315, 140));
        panel1.setOpaque(false);
        // A null layout cannot compute a size, so pack() sizes the dialog from this preferred
        // size.
        panel1.setPreferredSize(new Dimension(320, 140));
        this.setResizable(false);
        panel1.setRequestFocusEnabled(true);
        panel1.setToolTipText("");
        panel1.setVerifyInputWhenFocusTarget(true);
        msg_label.setFont(new java.awt.Font("Arial", 0, 12));
        msg_label.setForeground(Color.red);
        msg_label.setHorizontalAlignment(SwingConstants.CENTER);
        // The message line sits between the password row (y 50) and the buttons (y 108).
        msg_label.setBounds(new Rectangle(30, 81, 266, 22));
        panel1.add(msg_label, null);
        panel1.add(button_cancel, null);
        panel1.add(button_ok, null);
        panel1.add(jLabel1, null);
        panel1.add(jLabel2, null);
        panel1.add(opuser_ComboBox, null);
        panel1.add(oppass_PasswordField, null);
        this.getContentPane().add(panel1, BorderLayout.CENTER);
    }

    void opuser_ComboBox_mouseClicked(MouseEvent e) {
    }

    void oppass_PasswordField_mouseClicked(MouseEvent e) {
    }

    void oppass_PasswordField_focusGained(FocusEvent e) {
    }

}

/**
 * Mouse click on the user combo box
 */class winLogin_opuser_ComboBox_mouseAdapter
    extends java.awt.event.MouseAdapter {
    /**
     * Each adapter keeps a reference to the dialog and forwards one event type to it unchanged.
     */
    winLogin adaptee;

    winLogin_opuser_ComboBox_mouseAdapter(winLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.opuser_ComboBox_mouseClicked(e);
    }
}
/**
 * Mouse click on the password field
 */class winLogin_oppass_PasswordField_mouseAdapter
    extends java.awt.event.MouseAdapter {
    winLogin adaptee;

    winLogin_oppass_PasswordField_mouseAdapter(winLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.oppass_PasswordField_mouseClicked(e);
    }
}
/**
 * Focus gained on the password field
 */
class winLogin_oppass_PasswordField_focusAdapter
    extends java.awt.event.FocusAdapter {
    winLogin adaptee;

    winLogin_oppass_PasswordField_focusAdapter(winLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.oppass_PasswordField_focusGained(e);
    }
}
/**
 * OK button click
 */
class winLogin_button_ok_actionAdapter implements java.awt.event.ActionListener {
    winLogin adaptee;

    winLogin_button_ok_actionAdapter(winLogin adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.button_ok_actionPerformed(e);
    }
}
/**
 * Cancel button click
 */
class winLogin_button_cancel_actionAdapter
    implements java.awt.event.ActionListener {
    winLogin adaptee;

    winLogin_button_cancel_actionAdapter(winLogin adaptee) {
        this.adaptee = adaptee;
    }

   public void actionPerformed(ActionEvent e) {
        adaptee.button_cancel_actionPerformed(e);
    }

}
