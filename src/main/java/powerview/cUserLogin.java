package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;

/**用户登录：操作员（1）或监护员（2）*/
class cUserLogin
    extends winLogin {
    boolean mClickOK = false; ///< 按下确定
    boolean mCheckOK = false; ///< 用户、口令和权限验证通过
    PowerView mMainView;
    int mLoginType = 1; ///< 1 操作员 2 监护员
    int mOPType = 0; ///< 操作类型，0 只验证口令
    int mOPLevel = 0; ///< 操作级别
    String mOperatorUser; ///< 操作员，监护员不能是同一用户

    public cUserLogin(JDialog parent) {
        this(parent, "");
    }

    public cUserLogin(JDialog parent, String operatorUser) {
        super(parent, "", true);
        mOperatorUser = operatorUser;
        java.awt.Font font = new java.awt.Font("宋体", 0, 12);
        jLabel1.setFont(font);
        jLabel1.setText("用户名");
        jLabel2.setFont(font);
        jLabel2.setText("口令");
        opuser_ComboBox.setFont(font);
        button_ok.setFont(font);
        button_ok.setText("确定");
        button_cancel.setFont(font);
        button_cancel.setText("取消");
        setTitle("操作员登录");
    }

    void button_cancel_actionPerformed(ActionEvent e) {
        dispose();
    }

    void button_ok_actionPerformed(ActionEvent e) {
        mClickOK = true;
        String user = getUser();
        //监护员须是操作员以外的用户
        mCheckOK = !(mLoginType == 2 && user.equals(mOperatorUser)) &&
            mMainView.mMysqlDB != null &&
            mMainView.mMysqlDB.checkUserPassword(user,
            new String(oppass_PasswordField.getPassword())) &&
            (mOPType == 0 ||
             PowerViewUtil.checkUserPriority(mMainView, user, mOPType));
        dispose();
    }

    public String getUser() {
        Object user = opuser_ComboBox.getSelectedItem();
        return user == null ? "" : user.toString();
    }

    //虚拟键盘输入口令
    void oppass_PasswordField_mouseClicked(MouseEvent e) {
        if (!mMainView.mVkbFlag) {
            return;
        }
        winKeyboard keyboard = new winKeyboard(mMainView.mParentFrame, "", true,
                                               mMainView.mSystemURL.toString());
        keyboard.setTextFiled(oppass_PasswordField);
        keyboard.setLocation(getX(), getY() + getHeight());
        keyboard.setVisible(true);
    }

    public void setLoginType(int type) {
        mLoginType = type;
        setTitle(type == 2 ? "监护员登录" : "操作员登录");
    }

    public void setMainWin(PowerView main) {
        mMainView = main;
        Vector lstUser = new Vector();
        if (mMainView.mMysqlDB != null) {
            mMainView.mMysqlDB.getAllUserName(lstUser);
        }
        for (int i = 0; i < lstUser.size(); i++) {
            opuser_ComboBox.addItem(lstUser.get(i));
        }
    }

    public void setOPLevel(int level) {
        mOPLevel = level;
    }

    public void setOPType(int type) {
        mOPType = type;
    }
}
