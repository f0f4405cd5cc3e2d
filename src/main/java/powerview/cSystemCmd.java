package powerview;

import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**系统命令：参数为 "命令号:参数"*/
class cSystemCmd {
    PowerView mMainView;
    JDialog mParentWin;
    cOperationData mData;
    PowerViewGraph mGraph;
    int mOpType;
    JLabel mMsgLabel = new JLabel();

    public cSystemCmd(JDialog parent) {
        mParentWin = parent;
        mMsgLabel.setFont(new Font("宋体", Font.PLAIN, 16));
    }

    //显示登录窗口，opType 为 0 时只验证口令
    cUserLogin showLogin(int opType) {
        cUserLogin userLogin = new cUserLogin(mParentWin);
        userLogin.setMainWin(mMainView);
        userLogin.setLoginType(1);
        userLogin.setOPType(opType);
        userLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                      userLogin.getWidth() / 2),
                              (int) (mMainView.getScreenHeight() / 2.0 -
                                     userLogin.getHeight() / 2));
        userLogin.setVisible(true);
        if (userLogin.mClickOK && !userLogin.mCheckOK) {
            PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                         userLogin.getUser() + ":登录失败!");
        }
        return userLogin;
    }

    public boolean loginAction() {
        if (!mData.mLoginFlag || mMainView.mSingleLogin &&
            PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser,
                                            mOpType)) {
            return true;
        }
        return showLogin(mOpType).mCheckOK;
    }

    //确认后执行
    boolean confirm(String msg) {
        mMsgLabel.setText(msg);
        return JOptionPane.showConfirmDialog(mParentWin, mMsgLabel, mData.mName,
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    void insertSysEvent(String result) {
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                     mMainView.mCurrentUser + " " + mData.mName +
                                     ":" + result);
    }

    public void setData(cOperationData data) {
        mData = data;
    }

    public void setGraphData(PowerViewGraph graph) {
        mGraph = graph;
    }

    public void setMainWin(PowerView main) {
        mMainView = main;
    }

    public void setOPType(int type) {
        mOpType = type;
    }

    public void startControl() {
        String[] cmd = ( (String) mData.mlstPara.get(0)).split(":", 2);
        int nCmd = Integer.parseInt(cmd[0].trim());
        String szPara = cmd.length > 1 ? cmd[1].trim() : "";
        switch (nCmd) {
            case 1: //登录
            {
                cUserLogin userLogin = showLogin(0);
                if (!userLogin.mCheckOK) {
                    return;
                }
                mMainView.mCurrentUser = userLogin.getUser();
                if (mMainView.mScadaObj != null) {
                    mMainView.mScadaObj.RemoteSet(mMainView.mUserLoginPoint, 6,
                                                  mMainView.mCurrentUser + " ");
                }
                insertSysEvent("用户登录成功!");
                return;
            }
            case 2: //登出
                if (mMainView.mCurrentUser.length() == 0) {
                    return;
                }
                insertSysEvent("执行成功");
                mMainView.mCurrentUser = "";
                if (mMainView.mScadaObj != null) {
                    mMainView.mScadaObj.RemoteSet(mMainView.mUserLoginPoint, 6,
                                                  "用户未登录 ");
                }
                return;
        }
        if (!loginAction()) {
            return;
        }
        switch (nCmd) {
            case 3: //退出
                if (confirm("你确定退出?")) {
                    insertSysEvent("执行成功");
                    System.exit(0);
                }
                break;
            case 4: //主备切换：应用切换命令
            case 5: //重启 DCM：人工复位命令
                if (mMainView.mScadaObj == null ||
                    !confirm("你确定" + mData.mName + "?")) {
                    return;
                }
                int nTimeout = mMainView.mMysqlDB.getPointSBOTimeout(szPara);
                if (mMainView.mScadaObj.RemoteCtrl(szPara, nCmd == 4 ? 8 : 9, true,
                    false, (char) 1, 1, nTimeout)) {
                    insertSysEvent("执行成功");
                }
                else {
                    insertSysEvent("执行失败," + PowerViewUtil.getCmdErrorMeaning(
                        mMainView.mScadaObj.GetCmdErrorCode()));
                }
                break;
            case 6: //载入应用程序
                try {
                    Runtime.getRuntime().exec(szPara);
                    insertSysEvent(szPara + " 执行成功");
                }
                catch (Exception e) {
                    insertSysEvent(szPara + " 执行失败," + e.getMessage());
                }
                break;
            case 7: //告警总确认：所有实时告警窗口
                for (int i = 0; i < mMainView.mAlarmThread.mlstAlarmWin.size(); i++) {
                    cRAlarmtables table = (cRAlarmtables) mMainView.mAlarmThread.mlstAlarmWin.get(i);
                    if (table.mConfirmWin != null) { //画面未打开过的表还没有确认窗口
                        table.allConfirm();
                    }
                }
                insertSysEvent("执行成功");
                break;
            case 8: //用户管理（当前用户）
                if (mMainView.mCurrentUser.length() == 0) {
                    JOptionPane.showMessageDialog(mParentWin, "请先登录!", "",
                                                  JOptionPane.WARNING_MESSAGE, null);
                    return;
                }
                cUserSetting userWin = new cUserSetting(mParentWin, mMainView, mData);
                userWin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                            userWin.getWidth() / 2),
                                    (int) (mMainView.getScreenHeight() / 2.0 -
                                           userWin.getHeight() / 2));
                userWin.setVisible(true);
                break;
            case 9: //历史数据库管理
                cDBSetting dbWin = new cDBSetting(mParentWin);
                dbWin.setMainView(mMainView);
                dbWin.setOpData(mData);
                dbWin.start();
                break;
        }
    }
}
