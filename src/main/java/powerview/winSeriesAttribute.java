/*
 * Dialog for editing one curve's settings: a name, a real-time colour, a history colour and a tag.
 * Each is a text field inside a titled panel, with a small button beside the tag field and
 * OK/CANCEL below. All placement is absolute, using null layouts with setBounds, and pack sizes
 * the dialog from panel1's 300 by 250 preferred size. Three adapter classes route mouse clicks on
 * OK, CANCEL and the tag button to handler methods on the dialog.
 */
package powerview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/*winSeriesAttribute:曲线属性设置*/
//曲线属性设置（名字、一个颜色、另外一个颜色、tag点）

public class winSeriesAttribute extends JDialog 
{
  JPanel panel1 = new JPanel();//面板1
  JPanel jPanel1 = new JPanel();//面板2 数据点及名字存放区域
  JLabel name_label = new JLabel();//“名字”
  JTextField name_text = new JTextField();
  JLabel color_label = new JLabel();//“实时颜色”
  JColorChooser jColorChooser1 = new JColorChooser();
  JTextField color_text = new JTextField();
  JLabel tag_label = new JLabel();//“数据点”
  JTextField tag_text = new JTextField();//在此显示选中的信息点
  JButton ok_button = new JButton();//确定按钮
  JButton cancel_button = new JButton();//取消按钮
  JLabel color_label1 = new JLabel();//“历史颜色”
  JTextField color_text_his = new JTextField();//历史颜色的内容区
  JButton tag_button = new JButton();//数据点选择按钮
  TitledBorder titledBorder1;

/**
 * With a null owner, Swing attaches the dialog to a shared hidden frame.
 */
public winSeriesAttribute()
  {
    this(null,"",false);
  }

  /**
   * jbInit must run before pack, because pack measures the components that jbInit adds. An
   * exception inside jbInit is only printed, and the dialog stays partly built.
   */
  public winSeriesAttribute(JDialog frame, String title,boolean modal)
  {
    super(frame,title,modal);
    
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
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"曲线");
        
        // A null layout places nothing automatically, so each component added below needs its own
        // setBounds or it is drawn at zero size.
        panel1.setLayout(null);
        jPanel1.setBorder(titledBorder1);
        // The curve panel spans x 7 to 293 and y 10 to 205, leaving the strip below for the
        // buttons. The button bottoms, at 249 and 248, stay inside the 250 px panel height.
        jPanel1.setBounds(new Rectangle(7, 10, 286, 195));
        jPanel1.setLayout(null);
        name_label.setFont(new java.awt.Font("Dialog", 0, 11));
        name_label.setText("Name");
        name_label.setBounds(new Rectangle(17, 17, 60, 36));
        name_text.setText("");
        name_text.setBounds(new Rectangle(89, 22, 184, 28));
        color_label.setText("Real Color");
        color_label.setBounds(new Rectangle(10, 61, 55, 32));
        color_text.setText("");
        color_text.setBounds(new Rectangle(89, 64, 184, 26));
        tag_label.setText("Tag");
        tag_label.setBounds(new Rectangle(18, 150, 52, 27));
        tag_text.setText("");
        // The tag field runs from x 89 to 232. The 35 px tag button at x 237 ends at 272, lining
        // up with the right edge of the wider fields above (89 + 184 = 273).
        tag_text.setBounds(new Rectangle(89, 150, 143, 30));
        ok_button.setBounds(new Rectangle(51, 216, 89, 33));
        ok_button.setText("OK");
        ok_button.addMouseListener(new winSeriesAttribute_ok_button_mouseAdapter(this));
        cancel_button.setBounds(new Rectangle(179, 214, 91, 34));
        cancel_button.setText("CANCEL");
        cancel_button.addMouseListener(new winSeriesAttribute_cancel_button_mouseAdapter(this));
        // jbInit runs after super, so these calls override the constructor arguments. The dialog
        // ends up modal with an empty title, whatever title and flag were passed in.
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("");
        color_label1.setBounds(new Rectangle(10, 101, 62, 32));
        color_label1.setText("History Color");
        color_text_his.setBounds(new Rectangle(89, 105, 184, 26));
        color_text_his.setText("");
        tag_button.setBounds(new Rectangle(237, 150, 35, 28));
        tag_button.setText("jButton1");
        tag_button.addMouseListener(new winSeriesAttribute_tag_button_mouseAdapter(this));//消息处理
        this.getContentPane().add(panel1);
        panel1.add(jPanel1,null);//将jPanel1面板置于panel面板中
        jPanel1.add(name_text,null);//将名字存放区域置于jPanel1面板中
        jPanel1.add(name_label,null);//将名字显示面板置于jPanel1面板中
        panel1.add(cancel_button,null);//将取消按钮置于panel1面板中
        panel1.add(ok_button,null);//将确定按钮置于panel1面板中
        jPanel1.add(color_text,null);
        jPanel1.add(color_label,null);
        jPanel1.add(color_text_his,null);
        jPanel1.add(color_label1,null);
        jPanel1.add(tag_text,null);
        jPanel1.add(tag_label,null);
        jPanel1.add(tag_button,null);
        // pack reads this size. A null-layout panel would otherwise report little or no preferred
        // size, and the dialog would pack too small.
        this.panel1.setPreferredSize(new Dimension(300,250));//面板大小
  }

  void ok_button_mouseClicked(MouseEvent e)
  {

  }
  void tag_button_mouseClicked(MouseEvent e)//数据点按钮点击事件
  {

  }
}

/**
 * Forwards mouse clicks on OK to the dialog's ok_button_mouseClicked, through the reference given
 * at construction.
 */
class winSeriesAttribute_ok_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesAttribute adaptee;
  winSeriesAttribute_ok_button_mouseAdapter(winSeriesAttribute adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {/*消息处理*/
    adaptee.ok_button_mouseClicked(e);
  }
}

/**
 * Forwards mouse clicks on CANCEL to cancel_button_mouseClicked on the same dialog.
 */
class winSeriesAttribute_cancel_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesAttribute adaptee;
  winSeriesAttribute_cancel_button_mouseAdapter(winSeriesAttribute adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.cancel_button_mouseClicked(e);
  }
}

/**
 * Forwards clicks on the small button beside the tag field to tag_button_mouseClicked.
 */
class winSeriesAttribute_tag_button_mouseAdapter extends java.awt.event.MouseAdapter
{
  winSeriesAttribute adaptee;
  winSeriesAttribute_tag_button_mouseAdapter(winSeriesAttribute adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
    adaptee.tag_button_mouseClicked(e);
  }
}
