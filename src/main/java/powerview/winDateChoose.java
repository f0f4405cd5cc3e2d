package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

//日期时间选择: 点日期选日, "确定"后隐藏自己(并关闭父对话框)
public class winDateChoose extends JPanel implements ActionListener {
  public boolean mOkClick = false;    //是否点击确定按钮

  Calendar mCalendar = Calendar.getInstance();   //选择的日期
  JDialog mParentWin;
  JLabel month_label = new JLabel("", JLabel.CENTER);
  JPanel day_panel = new JPanel(new GridLayout(7, 7));
  JSpinner time_spinner = new JSpinner(new SpinnerDateModel());
  JButton prev_button = new JButton("<");
  JButton next_button = new JButton(">");
  JButton ok_button = new JButton("确定");

  public winDateChoose() {
    this(new Date());
  }

  public winDateChoose(Date date) {
    mCalendar.setTime(date);
    time_spinner.setValue(date);
    time_spinner.setEditor(new JSpinner.DateEditor(time_spinner, "HH:mm:ss"));

    Font font = new Font("宋体", 0, 12);
    JPanel top = new JPanel(new BorderLayout());
    top.add(prev_button, BorderLayout.WEST);
    top.add(month_label, BorderLayout.CENTER);
    top.add(next_button, BorderLayout.EAST);
    JPanel bottom = new JPanel(new BorderLayout());
    bottom.add(time_spinner, BorderLayout.CENTER);
    bottom.add(ok_button, BorderLayout.EAST);
    month_label.setFont(font);
    ok_button.setFont(font);
    prev_button.addActionListener(this);
    next_button.addActionListener(this);
    ok_button.addActionListener(this);

    setLayout(new BorderLayout());
    add(top, BorderLayout.NORTH);
    add(day_panel, BorderLayout.CENTER);
    add(bottom, BorderLayout.SOUTH);
    showMonth();
  }

  public static Calendar getToday() {
    return Calendar.getInstance();
  }

  public static int calculateDaysInMonth(Calendar c) {
    return c.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  public Date getDate() {
    return mCalendar.getTime();
  }

  public String getTime() {
    return new SimpleDateFormat("HH:mm:ss").format(time_spinner.getValue());
  }

  public void setParentWin(JDialog dlg) {
    mParentWin = dlg;
  }

  public void setTimeShowFlag(boolean flag) {
    time_spinner.setVisible(flag);
  }

  public void hideTimeSpinner() {
    setTimeShowFlag(false);
  }

  //显示当前月的日期, 选择的日期红色
  void showMonth() {
    month_label.setText(new SimpleDateFormat("yyyy年MM月").format(mCalendar.getTime()));
    day_panel.removeAll();
    String[] week = {"日", "一", "二", "三", "四", "五", "六"};
    for (int i = 0; i < 7; i++) {
      JLabel label = new JLabel(week[i], JLabel.CENTER);
      label.setFont(month_label.getFont());
      day_panel.add(label);
    }
    Calendar first = (Calendar) mCalendar.clone();
    first.set(Calendar.DAY_OF_MONTH, 1);
    int start = first.get(Calendar.DAY_OF_WEEK) - 1;
    for (int i = 0; i < 42; i++) {
      int day = i - start + 1;
      if (day < 1 || day > calculateDaysInMonth(first)) {
        day_panel.add(new JLabel());
        continue;
      }
      JButton button = new JButton(String.valueOf(day));
      button.setMargin(new Insets(0, 0, 0, 0));
      if (day == mCalendar.get(Calendar.DAY_OF_MONTH))
        button.setForeground(Color.red);
      button.addActionListener(this);
      day_panel.add(button);
    }
    day_panel.revalidate();
    day_panel.repaint();
  }

  public void actionPerformed(ActionEvent e) {
    Object src = e.getSource();
    if (src == ok_button) {
      mOkClick = true;
      setVisible(false);
      if (mParentWin != null)
        mParentWin.dispose();
      return;
    }
    if (src == prev_button)
      mCalendar.add(Calendar.MONTH, -1);
    else if (src == next_button)
      mCalendar.add(Calendar.MONTH, 1);
    else
      mCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(((JButton) src).getText()));
    showMonth();
  }
}
