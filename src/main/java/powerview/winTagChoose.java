/*
 * Builds a fixed-layout dialog holding three bordered panels and OK and Cancel buttons. The
 * constructor runs jbInit to create the borders, place every child at absolute pixel bounds inside
 * panel1 and attach mouse adapters, then calls pack to size the window. Each button's adapter,
 * defined below, holds the dialog and forwards mouseClicked to the matching package-private
 * handler, so only mouse clicks, not keyboard activation, reach those handlers.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class winTagChoose extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel jPanel_tree = new JPanel();
  JPanel jPanel_taglist = new JPanel();
  JPanel jPanel_select = new JPanel();
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;

  /**
   * Defaults to no owner, an empty title and a non-modal dialog.
   */
  public winTagChoose() {
    this(null, "", false);
  }
  /**
   * pack must follow jbInit so the window is sized from panel1's preferred size; if jbInit throws,
   * pack is skipped, the trace is printed and the dialog is still constructed.
   */
  public winTagChoose(JDialog frame, String title, boolean modal) {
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
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248), new Color(121, 121, 121)),"");
    titledBorder2 = new TitledBorder("");
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder("");
    titledBorder5 = new TitledBorder("");
    // With a null layout nothing computes a size, so the explicit 590 by 340 preferred size is
    // what pack uses; the OK button's bottom edge, 305 + 35 = 340, reaches it exactly, and the
    // widest panel ends at 175 + 406 = 581.
    panel1.setLayout(null);
    panel1.setPreferredSize(new Dimension(590, 340));
    jPanel_tree.setBorder(titledBorder1);
    jPanel_tree.setBounds(new Rectangle(8, 10, 157, 278));
    // BorderLayout lets a single component added without a constraint fill the panel's whole
    // bordered area.
    jPanel_tree.setLayout(borderLayout2);
    jPanel_taglist.setBorder(titledBorder3);
    jPanel_taglist.setBounds(new Rectangle(175, 9, 406, 197));
    jPanel_taglist.setLayout(borderLayout3);
    jPanel_select.setBorder(titledBorder5);
    jPanel_select.setBounds(new Rectangle(174, 214, 405, 74));
    jPanel_select.setLayout(borderLayout4);
    ok_button.setBounds(new Rectangle(160, 305, 108, 35));
    ok_button.setText("OK");
    ok_button.addMouseListener(new winTagChoose_ok_button_mouseAdapter(this));
    cancel_button.setBounds(new Rectangle(320, 302, 108, 36));
    cancel_button.setText("Cancel");
    cancel_button.addMouseListener(new winTagChoose_cancel_button_mouseAdapter(this));
    // Adding panel1 at CENTER makes it fill the content pane, so the window's packed size comes
    // straight from panel1's preferred size.
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jPanel_taglist, null);
    panel1.add(jPanel_tree, null);
    panel1.add(cancel_button, null);
    panel1.add(ok_button, null);
    panel1.add(jPanel_select, null);
  }
}

class winTagChoose_ok_button_mouseAdapter extends java.awt.event.MouseAdapter {
    winTagChoose adaptee;

    winTagChoose_ok_button_mouseAdapter(winTagChoose adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.ok_button_mouseClicked(e);
    }
}

class winTagChoose_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter {
    winTagChoose adaptee;

    winTagChoose_cancel_button_mouseAdapter(winTagChoose adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.cancel_button_mouseClicked(e);
    }
}
