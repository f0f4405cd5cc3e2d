/*
 * Builds a Swing report window: a query strip along the top with Start and End text fields and a
 * query button, a split pane in the middle titled as a tag list, and OK/Cancel buttons along the
 * bottom. jbInit creates the borders, sets fonts and layouts and nests the panels. The constructor
 * runs jbInit once, and main packs and shows the frame. Clicks reach the window through three
 * small adapter classes. Each adapter keeps a back-reference and calls one handler method on it.
 * Cancel ends the whole process rather than just closing the frame.
 */
package powerview;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

//报表窗口（查询区、信息点列表、确定/取消按钮）

public class winReport extends JFrame
{
  JPanel jPanel_tree = new JPanel();//左侧面板
  JPanel jPanel_taglist2 = new JPanel();//右侧面板
  JButton ok_button = new JButton();
  JButton cancel_button = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JSplitPane jPanel2 = new JSplitPane();
  JPanel jPanel1 = new JPanel();
  JPanel panel1 = new JPanel();
  JLabel start_label = new JLabel();
  JTextField start_text = new JTextField();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  XYLayout xYLayout1 = new XYLayout();
  JLabel title_label = new JLabel();
  JPanel jPanel_taglist = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  TitledBorder titledBorder5;
  JLabel end_label = new JLabel();
  JTextField end_text = new JTextField();//报表查询区的结束时间
  JButton jButton1 = new JButton();
  /**
   * Builds the layout through jbInit. If jbInit throws, the stack trace is printed and the partly
   * built window is still returned, so callers get no error signal.
   */
  public winReport()
  {
    try
    {  
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  void cancel_button_mouseClicked(MouseEvent e)//取消按钮：退出程序
  {
    // System.exit stops the JVM, so every other window in the same process closes as well.
    System.exit(0);
  }
  private void jbInit() throws Exception  
  {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"信息点列表");
    titledBorder2.setTitleFont(new java.awt.Font("仿宋_GB2312", 0, 14));
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"Report Group");
    titledBorder5 = new TitledBorder("");
    panel1.setLayout(borderLayout4);
    // panel1 fills the content pane's centre, so this is the size pack in main builds the frame
    // around: 620 by 420 plus the frame's own decorations.
    panel1.setPreferredSize(new Dimension(620,420));
    jPanel_tree.setBorder(titledBorder5);
    jPanel_tree.setLayout(borderLayout2);
    jPanel_taglist2.setBorder(titledBorder3);
    jPanel_taglist2.setLayout(borderLayout5);
    ok_button.setFont(new java.awt.Font("仿宋_GB2312", 0, 14));
    ok_button.setText("确定");
    // A mouse listener gets mouseClicked only when press and release land on the same spot.
    // Pressing Space on a focused button does not reach it, unlike the action listener on the
    // query button.
    ok_button.addMouseListener(new winReport_ok_button_mouseAdapter(this));
    cancel_button.setFont(new java.awt.Font("仿宋_GB2312", 0, 14));
    cancel_button.setText("取消");
    cancel_button.addMouseListener(new winReport_cancel_button_mouseAdapter(this));//消息处理
    this.getContentPane().setLayout(borderLayout1);//borderLayout1按边界布局
    jPanel2.setFont(new java.awt.Font("仿宋_GB2312", 0, 12));
    jPanel2.setBorder(titledBorder2);
    
    jPanel1.setBorder(titledBorder1);
    jPanel1.setLayout(xYLayout1);
    start_label.setText("Start");
    jPanel3.setLayout(gridBagLayout2);
    jPanel_taglist.setLayout(borderLayout3);
    title_label.setFont(new java.awt.Font("宋体", 0, 16));
    title_label.setHorizontalAlignment(SwingConstants.CENTER);
    title_label.setHorizontalTextPosition(SwingConstants.CENTER);
    title_label.setVerticalAlignment(SwingConstants.CENTER);
    title_label.setVerticalTextPosition(SwingConstants.CENTER);
    start_text.setText("");//开始时间
    end_label.setText("End");
    jButton1.setText("查询");
    jButton1.addActionListener(new winReport_jButton1_actionAdapter(this));
    
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    // The strings "left" and "right" equal JSplitPane.LEFT and RIGHT, so the tree panel and the
    // tag-list panel go on either side of the divider.
    jPanel2.add(jPanel_tree,"left");
    jPanel2.add(jPanel_taglist2,"right");
    jPanel_taglist2.add(title_label, BorderLayout.NORTH);
    jPanel_taglist2.add(jPanel_taglist, BorderLayout.CENTER);
    // panel1 uses a BorderLayout: the query strip goes north, the buttons south and the split pane
    // in the centre (added further down). Only the split pane grows when the frame is resized.
    panel1.add(jPanel1,BorderLayout.NORTH);
    panel1.add(jPanel3, BorderLayout.SOUTH);
    // The button takes grid cell (0,0) with zero weights, so the row keeps its natural width. The
    // insets leave 92 px to the left and 13 px to the right, and ipadx 45 makes the button 45 px
    // wider than its preferred width.
    jPanel3.add(ok_button, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 92, 4, 13), 45, 0));
    // The button takes cell (1,0), beside OK. The row then spans 92 + OK width + 45 + 13 + 26 +
    // Cancel width + 49 + 181 px, and with all weights zero GridBagLayout centres that block
    // inside jPanel3.
    jPanel3.add(cancel_button, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 26, 5, 181), 49, 0));
    // XYConstraints give x, y, width and height in pixels inside jPanel1. The Start field sits at
    // (72,7) and is 131 wide, the End field at x 272 and the query button at x 472. The strip
    // therefore needs about 562 px, within the 620 px preferred width.
    jPanel1.add(start_text,new XYConstraints(72, 7, 131, 29));
    jPanel1.add(end_text,new XYConstraints(272, 8, 121, 28));
    panel1.add(jPanel2,BorderLayout.CENTER);
    jPanel1.add(end_label,new XYConstraints(215, 8, 48, 24));
    jPanel1.add(start_label,new XYConstraints(5, 7, 57, 23));
    jPanel1.add(jButton1,new XYConstraints(472, 8, 90, 27));
  }

 /**
  * pack must run before setVisible, otherwise the frame opens with no size set.
  */
 public static void main(String args[])
  {
    winReport test = new winReport();//新建报表窗口
    test.pack();
    test.setVisible(true);
  }

  void ok_button_mouseClicked(MouseEvent e) {
    
    
  }

  public void query_actionPerformed(ActionEvent e) {//查询按钮事件
    
  }
}

/**
 * Forwards each mouse click on the OK button to ok_button_mouseClicked on the window passed in.
 * The reference is fixed at construction.
 */
class winReport_ok_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winReport adaptee;
  winReport_ok_button_mouseAdapter(winReport adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)/*消息处理*/
  {
    adaptee.ok_button_mouseClicked(e);//报表中确认按钮的动作
  }
}
/**
 * This adapter is an ActionListener, so the query handler runs for mouse clicks and keyboard
 * activation alike.
 */
class winReport_jButton1_actionAdapter implements java.awt.event.ActionListener {
    winReport adaptee;

    winReport_jButton1_actionAdapter(winReport adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.query_actionPerformed(e);
    }
}
/**
 * Uses the same forwarding pattern for Cancel, so a click ends in cancel_button_mouseClicked and
 * thus System.exit.
 */
class winReport_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter//消息处理
{
  winReport adaptee;
  winReport_cancel_button_mouseAdapter(winReport adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);//报表中取消按钮的动作
  }
}
