/*
 * Dialog for setting up a real-time curve: a titled curve panel on top, a time-range panel below
 * it with a labelled combo box, and OK/CANCEL at the bottom. The constructor creates all the
 * components, then jbInit places them at fixed pixel bounds inside jPanel3. pack then sizes the
 * dialog from jPanel3's 370 by 280 preferred size. Two adapter classes route mouse clicks on the
 * buttons to the dialog's handler methods.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

//实时曲线
//定制实时曲线时的窗口

public class winSeriesSet_Real extends JDialog 
{
 JPanel jPanel1;//区域1
 JPanel jPanel2;//区域2
 JLabel time_label;//保存时间范围
 JButton ok_button;//确认按钮
 JButton cancel_button;//取消按钮
 TitledBorder titledBorder1;
 TitledBorder titledBorder2;
 BorderLayout borderLayout1;
 JComboBox time_combobox;     
 JPanel jPanel3;//区域
 public winSeriesSet_Real()
 {
   this(null,"",false);
 }
  /**
   * The components are built here rather than at declaration, so all of them must exist before
   * jbInit runs. Moving jbInit earlier would fail on the first null, with an exception that is
   * only printed.
   */
  public winSeriesSet_Real(JDialog frame, String title,boolean modal)
  {
    super(frame,title,modal);
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    time_label = new JLabel();
    ok_button = new JButton();
    cancel_button = new JButton();
    borderLayout1 = new BorderLayout();
    time_combobox = new JComboBox();
    jPanel3 = new JPanel();
    
    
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
      titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"实时曲线");
      titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"时间范围");
      jPanel3.setLayout(null);
      jPanel3.setPreferredSize(new Dimension(370,280));
      jPanel1.setBorder(titledBorder1);
      jPanel1.setBounds(new Rectangle(10, 9, 355, 125));
      jPanel1.setLayout(borderLayout1);
      jPanel2.setBorder(titledBorder2);
      // The time-range panel spans y 135 to 217, directly under the curve panel, which ends at
      // 134.
      jPanel2.setBounds(new Rectangle(11, 135, 353, 82));
      jPanel2.setLayout(null);
      time_label.setText("保存时间范围");
      time_label.setBounds(new Rectangle(16, 28, 101, 30));
      // The buttons sit at y 228 and 227, below the time-range panel. Their bottoms, at 262 and
      // 261, fit within the 280 px height.
      ok_button.setBounds(new Rectangle(76, 228, 88, 34));
      ok_button.setText("OK");
      ok_button.addMouseListener(new winSeriesSet_Real_ok_button_mouseAdapter(this));
      cancel_button.setText("CANCEL");
      cancel_button.addMouseListener(new winSeriesSet_Real_cancel_button_mouseAdapter(this));
      cancel_button.setBounds(new Rectangle(197, 227, 88, 34));
      // The combo box spans x 133 to 259, just right of the label, which ends at x 117, and inside
      // the 353 px panel.
      time_combobox.setBounds(new Rectangle(133, 31, 126, 28));
      jPanel3.add(jPanel1,null);
      jPanel3.add(jPanel2,null);
      jPanel2.add(time_label,null);
      jPanel2.add(time_combobox,null);
      jPanel3.add(ok_button,null);
      jPanel3.add(cancel_button,null);
      this.getContentPane().add(jPanel3, BorderLayout.CENTER);
  }

  void ok_button_mouseClicked(MouseEvent e)
  {

  }
}

/**
 * Forwards mouse clicks on OK to the dialog's ok_button_mouseClicked.
 */
class winSeriesSet_Real_ok_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesSet_Real adaptee;
  winSeriesSet_Real_ok_button_mouseAdapter(winSeriesSet_Real adaptee)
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
class winSeriesSet_Real_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesSet_Real adaptee;
  winSeriesSet_Real_cancel_button_mouseAdapter(winSeriesSet_Real adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}
