package powerview;

import javax.swing.JDialog;

//日期选择的弹出对话框
class MyDialog extends JDialog {
  public MyDialog() {
  }

  public MyDialog(JDialog owner) {
    super(owner);
  }
}
