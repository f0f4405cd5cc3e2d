/*
 * Dialog for setting up a history curve: a titled curve panel on top, a time-setting panel below
 * it with Start and End text fields, and OK/CANCEL at the bottom. Everything sits at fixed pixel
 * bounds inside jPanel3. The constructor creates most of the components itself, then runs jbInit
 * to lay them out and pack to size the dialog from jPanel3's 370 by 280 preferred size. Mouse
 * clicks on the buttons reach the dialog's handlers through two adapter classes.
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

//历史曲线 
//定制历史曲线时的窗口界面
 
public class winSeriesSet_His extends JDialog
{
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton ok_button = new JButton();
  JButton cancel_button;
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  BorderLayout borderLayout1;
  JLabel start_label;
  JLabel end_label;
  JTextField jTextField1;
  JTextField jTextField2;
  JPanel jPanel3;
  public winSeriesSet_His()
  {
    this(null,"",false);
  }
  /**
   * These fields are assigned after super and before jbInit, which uses them. If jbInit ran first,
   * it would stop at the first null component with a NullPointerException that the catch below
   * only prints.
   */
  public winSeriesSet_His(JDialog frame, String title, boolean modal)
  {
    super(frame,title,modal);
    cancel_button = new JButton();
    start_label = new JLabel();
    end_label = new JLabel();
    jTextField1 = new JTextField();
    jTextField2 = new JTextField();
    jPanel3 = new JPanel();
    borderLayout1 = new BorderLayout();
    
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
      titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"历史曲线");
      titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"时间设置");
      jPanel3.setLayout(null);
      jPanel3.setPreferredSize(new Dimension(370,280));
      jPanel1.setBorder(titledBorder1);
      jPanel1.setBounds(new Rectangle(10, 9, 355, 125));
      jPanel1.setLayout(borderLayout1);
      jPanel2.setBorder(titledBorder2);
      // The time panel spans y 135 to 240. It is 23 px taller than the 82 px panels in the other
      // curve dialogs, to fit two rows: the Start field at y 20 and the End field at y 61.
      jPanel2.setBounds(new Rectangle(11, 135, 353, 105));
      jPanel2.setLayout(null);
      // OK at y 243 and CANCEL at y 245 end at 277 and 279, just inside the 280 px panel.
      ok_button.setBounds(new Rectangle(80, 243, 88, 34));
      ok_button.setText("OK");
      ok_button.addMouseListener(new winSeriesSet_His_ok_button_mouseAdapter(this));//确认按钮
      cancel_button.setText("CANCEL");
      cancel_button.addMouseListener(new winSeriesSet_His_cancel_button_mouseAdapter(this));
      cancel_button.setBounds(new Rectangle(202, 245, 88, 34));
      start_label.setText("Start");
      start_label.setBounds(new Rectangle(15, 24, 54, 28));
      end_label.setBounds(new Rectangle(14, 62, 54, 28));
      end_label.setRequestFocusEnabled(true);
      end_label.setText("End");
      jTextField1.setText("");
      // The Start field runs from x 81 to 339 and the End field from 81 to 340, both inside the
      // 353 px panel.
      jTextField1.setBounds(new Rectangle(81, 20, 258, 29));
      jTextField2.setBounds(new Rectangle(81, 61, 259, 29));
      jPanel3.add(jPanel1,null);
      jPanel3.add(jPanel2,null);
      jPanel2.add(start_label,null);
      jPanel2.add(end_label,null);
      jPanel2.add(jTextField1,null);
      jPanel2.add(jTextField2,null);
      jPanel3.add(cancel_button,null);
      jPanel3.add(ok_button,null);
      this.getContentPane().add(jPanel3, BorderLayout.CENTER);
  }

  void ok_button_mouseClicked(MouseEvent e)
  {

  }
}

/**
 * Forwards mouse clicks on OK to the dialog's ok_button_mouseClicked.
 */
class winSeriesSet_His_ok_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesSet_His adaptee;
  winSeriesSet_His_ok_button_mouseAdapter(winSeriesSet_His adaptee)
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
class winSeriesSet_His_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesSet_His adaptee;
  winSeriesSet_His_cancel_button_mouseAdapter(winSeriesSet_His adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}
