/*
 * Dialog for a comparison-day curve: a titled day-curve panel on top, a date panel below it with a
 * labelled text field for the comparison date, and OK/CANCEL under both. Everything sits at fixed
 * pixel bounds inside jPanel3, and pack sizes the dialog from jPanel3's 370 by 280 preferred size.
 * Two adapters pass mouse clicks on the buttons to the dialog's handler methods.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

//比较日曲线

public class winSeriesSet_Com extends JDialog 
{
  JPanel jPanel1 = new JPanel();/*区域1*/
  JPanel jPanel2 = new JPanel();/*区域2*/
  JButton ok_button = new JButton();/*确认按钮*/
  JButton cancel_button = new JButton();/*取消按钮*/
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel date_label = new JLabel();
  JTextField jTextField1 = new JTextField();
  JPanel jPanel3 = new JPanel();
  public winSeriesSet_Com()
  {
    this(null, "", false);
  }
  /**
   * jbInit must run before pack so that pack measures the built panel. A failure inside jbInit is
   * only printed.
   */
  public winSeriesSet_Com(JDialog frame, String title, boolean modal)
  {
    super(frame, title, modal);
    
      try
      {
        jbInit();
        pack();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
  }
  void cancel_button_mouseClicked(MouseEvent e)
  {

  }
  private void jbInit() throws Exception 
  {
      titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"日曲线");
      titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"日期");
      jPanel3.setLayout(null);
      jPanel3.setPreferredSize(new Dimension(370,280));
      jPanel1.setBorder(titledBorder1);
      // The top panel covers y 9 to 134 and the date panel starts at 135, so they stack without
      // overlap. The BorderLayout applies only to jPanel1's own children.
      jPanel1.setBounds(new Rectangle(10, 9, 355, 125));
      jPanel1.setLayout(borderLayout1);
      jPanel2.setBorder(titledBorder2);
      jPanel2.setBounds(new Rectangle(11, 135, 353, 82));
      jPanel2.setLayout(null);
      // The buttons sit at y 228 and 227, below the date panel's bottom at 217. Their bottoms, at
      // 262 and 261, fit within the 280 px height.
      ok_button.setBounds(new Rectangle(76, 228, 88, 34));
      ok_button.setText("OK");
      ok_button.addMouseListener(new winSeriesSet_Com_ok_button_mouseAdapter(this));
      cancel_button.setText("CANCEL");
      cancel_button.addMouseListener(new winSeriesSet_Com_cancel_button_mouseAdapter(this));
      cancel_button.setBounds(new Rectangle(197, 227, 88, 34));
      date_label.setText("比较日期");
      date_label.setBounds(new Rectangle(18, 25, 63, 39));
      jTextField1.setText("");
      // The field spans x 106 to 335, inside the 353 px date panel.
      jTextField1.setBounds(new Rectangle(106, 30, 229, 29));
      jPanel3.add(jPanel1,null);
      jPanel3.add(jPanel2,null);
      jPanel2.add(date_label,null);
      jPanel3.add(ok_button,null);
      jPanel3.add(cancel_button,null);
      this.getContentPane().add(jPanel3, BorderLayout.CENTER);
      jPanel2.add(jTextField1,null);
  }

  void ok_button_mouseClicked(MouseEvent e)
  {

  }
}

/**
 * Forwards mouse clicks on OK to the dialog's ok_button_mouseClicked.
 */
class winSeriesSet_Com_ok_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesSet_Com adaptee;
  winSeriesSet_Com_ok_button_mouseAdapter(winSeriesSet_Com adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.ok_button_mouseClicked(e);
  }
}

/**
 * Forwards mouse clicks on CANCEL to the dialog's cancel_button_mouseClicked.
 */
class winSeriesSet_Com_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesSet_Com adaptee;
  winSeriesSet_Com_cancel_button_mouseAdapter(winSeriesSet_Com adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}
