/*
 * Lays out a small dialog for entering a new password twice beside a read-only user name field,
 * with OK and Cancel buttons. Every constructor either runs jbInit and pack or delegates to one
 * that does, so all instances share the same component setup. Controls sit at absolute bounds
 * inside panel1, and the two adapter classes below forward mouse clicks to the dialog's
 * package-private handlers.
 */
package powerview;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class winUserSetting extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel name_label = new JLabel();
  JTextField name_text = new JTextField();
  JLabel passwd_label = new JLabel();
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  JLabel passwd_label1 = new JLabel();
  JPasswordField passwd_text = new JPasswordField();
  JPasswordField passwd_text_2 = new JPasswordField();

  public winUserSetting(Dialog frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * A JDialog is also a Dialog, so this call resolves to the Dialog overload with an empty title
   * and a non-modal window.
   */
  public winUserSetting(JDialog frame) {
    this(frame, "", false);
  }

  /**
   * Same setup as the Dialog constructor but owned by a Frame; if jbInit throws, pack is skipped
   * and the trace is printed.
   */
  public winUserSetting(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void ok_button_mouseClicked(MouseEvent e) {

  }

  void cancel_button_mouseClicked(MouseEvent e) {

  }

  private void jbInit() throws Exception {
    panel1.setLayout(null);
    // panel1 has no layout manager, so this 330 by 200 size is what pack uses; the buttons end at
    // 154 + 31 = 185, leaving a margin below them.
    panel1.setPreferredSize(new Dimension(330, 200));
    name_label.setText("User Name");
    name_label.setBounds(new Rectangle(26, 17, 66, 23));
    // The name field only displays a value; the user cannot type into it.
    name_text.setEditable(false);
    name_text.setText("");
    name_text.setBounds(new Rectangle(131, 17, 178, 25));
    passwd_label.setText("New Password");
    passwd_label.setBounds(new Rectangle(26, 60, 84, 23));
    ok_button.setBounds(new Rectangle(55, 154, 93, 31));
    ok_button.setText("OK");
    ok_button.addMouseListener(new winUserSetting_ok_button_mouseAdapter(this));
    cancel_button.setBounds(new Rectangle(185, 154, 93, 31));
    cancel_button.setText("CANCEL");
    cancel_button.addMouseListener(new winUserSetting_cancel_button_mouseAdapter(this));
    passwd_label1.setBounds(new Rectangle(26, 109, 96, 23));
    passwd_label1.setText("Confirm Password");
    passwd_text.setText("");
    passwd_text.setBounds(new Rectangle(132, 62, 177, 28));
    passwd_text_2.setBounds(new Rectangle(131, 106, 177, 28));
    passwd_text_2.setText("");
    // Added without a constraint, panel1 goes to the centre of the content pane's default
    // BorderLayout and fills it.
    this.getContentPane().add(panel1);
    panel1.add(name_label, null);
    panel1.add(passwd_label, null);
    panel1.add(name_text, null);
    panel1.add(passwd_label1, null);
    panel1.add(ok_button, null);
    panel1.add(cancel_button, null);
    panel1.add(passwd_text, null);
    panel1.add(passwd_text_2, null);
  }
}

/**
 * Ok button click
 */
class winUserSetting_ok_button_mouseAdapter extends java.awt.event.MouseAdapter {
    winUserSetting adaptee;

    winUserSetting_ok_button_mouseAdapter(winUserSetting adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.ok_button_mouseClicked(e);
    }
}
/**
 * Cancel button click
 */
class winUserSetting_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter {
    winUserSetting adaptee;

    winUserSetting_cancel_button_mouseAdapter(winUserSetting adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.cancel_button_mouseClicked(e);
    }
}
