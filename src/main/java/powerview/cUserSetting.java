package powerview;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**用户管理：修改当前用户口令*/
class cUserSetting
    extends winUserSetting {
    PowerView mMainView;
    int mOpType;
    String mOpName;

    public cUserSetting(JDialog parent, PowerView main, cOperationData data) {
        super(parent, "用户管理", true);
        mMainView = main;
        mOpType = data.mType;
        mOpName = data.mName;
        name_label.setFont(new java.awt.Font("宋体", 0, 12));
        name_label.setText("用户名");
        passwd_label.setFont(new java.awt.Font("宋体", 0, 12));
        passwd_label.setText("新口令");
        passwd_label1.setFont(new java.awt.Font("宋体", 0, 12));
        passwd_label1.setText("确认口令");
        ok_button.setFont(new java.awt.Font("宋体", 0, 12));
        ok_button.setText("确定");
        cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
        cancel_button.setText("取消");
        name_text.setText(mMainView.mCurrentUser);
        setResizable(false);
    }

    void cancel_button_mouseClicked(MouseEvent e) {
        dispose();
    }

    void ok_button_mouseClicked(MouseEvent e) {
        String pass = new String(passwd_text.getPassword());
        if (!pass.equals(new String(passwd_text_2.getPassword()))) {
            JOptionPane.showMessageDialog(this, "两次输入的口令不一致", mOpName,
                                          JOptionPane.WARNING_MESSAGE, null);
            return;
        }
        String szMsg = mMainView.mCurrentUser + " " + mOpName + ":";
        if (mMainView.mMysqlDB != null &&
            mMainView.mMysqlDB.setUserPassword(mMainView.mCurrentUser, pass)) {
            PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                         szMsg + "修改口令成功");
            dispose();
        }
        else {
            PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                         szMsg + "修改口令失败");
            JOptionPane.showMessageDialog(this, "修改口令失败", mOpName,
                                          JOptionPane.WARNING_MESSAGE, null);
        }
    }
}
