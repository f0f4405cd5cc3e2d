package powerview;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class cRemoteSet extends winRemoteSet
{
    boolean mAnalogOutFlag;
    StringBuffer mMessage = new StringBuffer();
    checkWaitedWin mCheckWin;
    int mDirectType = -1;
    int mCmdType = 1;
    String mCurrentLoginUser;
    String mPointDescription;
    int mTimeout = 10000;
    String mPTName;
    PowerView mMainView;
    cOperationData mData;
    JDialog mParentWin;
    int mOpType;
    String mMonitorUser="";
    String mOpName="";
    String mPTInfo="";

    public cRemoteSet(JDialog parent)
    {
        super(parent,"",true);
        setTitle("设置模拟量");
        mAnalogOutFlag = false;
        mCheckWin = new checkWaitedWin(null);
        station_label.setText("站名");
        station_label.setFont(new Font("宋体", 0, 12));
        stationname_text.setFont(new Font("宋体", 0, 12));
        bay_label.setText("间隔");
        bay_label.setFont(new Font("宋体", 0, 12));
        groupname_text.setFont(new Font("宋体", 0, 12));
        group_label.setText("组名");
        group_label.setFont(new Font("宋体", 0, 12));
        groupid_text.setFont(new Font("宋体", 0, 12));
        comment_label.setText("描述");
        comment_label.setFont(new Font("宋体", 0, 12));
        comment_text.setFont(new Font("宋体", 0, 12));
        state_label.setText("状态");
        state_label.setFont(new Font("宋体", 0, 12));
        state_text.setFont(new Font("宋体", 0, 12));
        control_label.setText("控制");
        control_label.setFont(new Font("宋体", 0, 12));
        quit_button.setText("退出");
        quit_button.setFont(new Font("宋体", 0, 12));
        select_button.setText("选择");
        select_button.setFont(new Font("宋体", 0, 12));
        excute_button.setText("执行");
        excute_button.setFont(new Font("宋体", 0, 12));
        direct_button.setText("直接执行");
        direct_button.setFont(new Font("宋体", 0, 12));
        cancel_button.setText("撤消");
        cancel_button.setFont(new Font("宋体", 0, 12));
        message_text.setFont(new Font("宋体", 0, 12));
    }

    void cancel_button_actionPerformed(ActionEvent e)
    {
        int mControlType = -1;
        String szTitle = "";
        String szOP = "";
        String msg = "你确定取消 " + szOP + " " + mPointDescription + "?";
        if( JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION )
            return;
        String doPointName = mPTName;
        int mAction = 0;
        if(mMainView.mScadaObj == null)
            return;       
        String szEventInfo =  mCurrentLoginUser + "(" + "监护员" + ":" + mMonitorUser + ")" + mOpName + "撤销" + " " + szOP + " " + mPTInfo + " "; 
        if(! mMainView.mScadaObj.RemoteCtrl(doPointName, mCmdType, false, false, '\002', mAction, mTimeout ))
        {
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
            return;
        }
        setControlResult("执行成功");
        insertSysEvent("警告", szEventInfo + "成功"); 
        panel1.remove(excute_button);
        panel1.remove(cancel_button);
        panel1.add(select_button, null);
        panel1.repaint();
    }

    void direct_button_actionPerformed(ActionEvent e)
    {
        int mControlType = -1;
        if(!mMainView.mSingleLogin)    
        {
            if(!monitorLoginAction())
                return;
        }
        String szTitle = "";
        String szOP = "";
        String msg = "你确定直接执行 " + szOP + " " + mPointDescription + "?";
        if( JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION )
            return;
        if(mMainView.mScadaObj == null)
            return;
        String value = value_text.getText();
        String szEventInfo =  mCurrentLoginUser + "(" + "监护员" + ":" + mMonitorUser + ")" + mOpName + "执行" + " " + szOP + " " + mPTInfo + " "; 
        if(! mMainView.mScadaObj.RemoteSet(mPTName, 4, value ))
        {
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
            return;
        }
        setControlResult("执行成功");
        insertSysEvent("警告", szEventInfo + "成功");          
    }

    void excute_button_actionPerformed(ActionEvent e)
    {
        int mControlType = -1;
        if(!mMainView.mSingleLogin)    
     {
            if(!monitorLoginAction())
                return;
        }
        String szTitle = "";
        String szOP = "";
        String msg = "你确定执行 " + szOP + " " + mPointDescription + "?";
        if( JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION )
            return;
        String doPointName = mPTName;
        int mAction = 0;
        if(mMainView.mScadaObj == null)
            return;
        String value = value_text.getText();
        String szEventInfo =  mCurrentLoginUser + "(" + "监护员" + ":" + mMonitorUser + ")" + mOpName + "执行" + " " + szOP + " " + mPTInfo + " "; 
        if(! mMainView.mScadaObj.RemoteSet(mPTName, 4, value))
        {
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
            return;
        }
        setControlResult("执行成功");
        insertSysEvent("警告", szEventInfo + "成功");     
        panel1.remove(excute_button);
        panel1.remove(cancel_button);
        panel1.add(select_button, null);
        panel1.repaint();
    }

 public void insertSysEvent(int type, String nLevel, String nContent)
 {
        PowerViewUtil.insertSysEvent(mMainView,type,nLevel,nContent);
 }
    public void insertSysEvent(String nLevel, String nContent)
    {
        PowerViewUtil.insertSysEvent(mMainView,mOpType,nLevel,nContent);
    }

    public boolean monitorLoginAction()
    {
        if(mData.mMonitorFlag)
        {
            cUserLogin moniLogin = new cUserLogin(mParentWin, mCurrentLoginUser);
            moniLogin.setLoginType(2);
            moniLogin.setMainWin(mMainView);
            moniLogin.setOPType(mOpType);
            moniLogin.setLocation((int)(mMainView.getScreenWidth()/2.0 - moniLogin.getWidth() / 2),
                (int)(mMainView.getScreenHeight()/2.0 - moniLogin.getHeight() / 2));
            moniLogin.setVisible(true);
            String szRet = "";
            if(!moniLogin.mClickOK)
                return false;
            mMonitorUser = moniLogin.getUser();
            if(!moniLogin.mCheckOK)
            {
                szRet = "登录失败!";
                setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
                insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);
                return false;
            }
            szRet = "用户登录成功!";                
            setControlResult("监护员(" + mMonitorUser + ")" + ":" + szRet);
            insertSysEvent(0, "警告", "监护员(" + mMonitorUser + ")" + ":" + szRet);
        }
        return true;
    }

    public boolean operatorLoginAction()
    {
        mCurrentLoginUser = mMainView.mCurrentUser;
     if(mMainView.mSingleLogin && PowerViewUtil.checkUserPriority(mMainView,mMainView.mCurrentUser,mOpType))
         return true;
        if(mData.mLoginFlag)
        {
            cUserLogin userLogin = new cUserLogin(mParentWin);
            userLogin.setMainWin(mMainView);
            userLogin.setLoginType(1);
            userLogin.setOPType(mOpType);
            userLogin.setLocation((int)(mMainView.getScreenWidth()/2.0 - userLogin.getWidth() / 2),
                (int)(mMainView.getScreenHeight()/2.0 - userLogin.getHeight() / 2));
            userLogin.setVisible(true);
            String szRet = "";
            if(!userLogin.mClickOK)
                return false;
            mCurrentLoginUser = userLogin.getUser();
            if(!userLogin.mCheckOK)
            {
                szRet = "登录失败!";
                setControlResult("操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
                insertSysEvent(0, "警告", "操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
                return false;
            }
            szRet = "用户登录成功!";
            setControlResult("操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
            insertSysEvent(0, "警告", "操作员(" + mCurrentLoginUser + ")" + ":" + szRet);
        }
        return true;    }

    void quit_button_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void select_button_actionPerformed(ActionEvent e)
    {
        int mControlType = -1;
        if(!mMainView.mSingleLogin)    
     {
            if(!monitorLoginAction())
                return;
        }
        String szTitle = "";
        String szOP = "";
        String msg = "你确定选择 " + szOP + " " + mPointDescription + "?";
        if( JOptionPane.showConfirmDialog(mParentWin, msg, szTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION )
            return;
        if(mMainView.mScadaObj == null)
            return;
        int mAction = 0;
        String szEventInfo =  mCurrentLoginUser + "(" + "监护员" + ":" + mMonitorUser + ")" + mOpName + "选择" + " " + szOP + " " + mPTInfo + " ";
        if(!mMainView.mScadaObj.RemoteCtrl(mPTName, mCmdType, false, false, '\0', mAction, mTimeout) )
        {
            int errorCode = mMainView.mScadaObj.GetCmdErrorCode();
            String errorInfo = PowerViewUtil.getCmdErrorMeaning(errorCode);
            setControlResult(errorInfo);
            insertSysEvent("警告", szEventInfo + "失败" + "," + errorInfo);
            return;
        }
        setControlResult(mMainView.mScadaObj.GetControlResult());
        insertSysEvent("警告", szEventInfo + "成功");
        panel1.remove(select_button);
        panel1.add(excute_button, null);
        panel1.add(cancel_button, null);
        panel1.repaint();
    }

    public void setAnalogOutFlag(boolean flag)
    {
        mAnalogOutFlag = flag;
    }

    public void setControlResult(String result)
    {
        mMessage.append(result + "\n");
        message_text.setText(mMessage.toString());
    }

    public void setData(cOperationData data)
    {
        mData = data;
        if(mData != null)
            mOpName = mData.mName;
        if(mData != null && mData.mlstPara.size() > 0)
            mPTName = (String)mData.mlstPara.get(0);
    }

    public void setMainView(PowerView main)
    {
        mMainView = main;
        String image_path = mMainView.mSystemURL + "images/dapviewer/";
        try
        {
            ImageIcon img = new ImageIcon(new URL(image_path + "control.gif"));
            image_label.setIcon(img);
        }
        catch(Exception e){}
    }

    public void setOpType(int type)
    {
        mOpType = type;
        setTitle(mOpName);
    }

    public void start()
    {
        if(operatorLoginAction())
           startControl();
    }

    public void startControl()
    {
        String stationName = mMainView.mMysqlDB.getPointStationName(mPTName);
        String bayName = mMainView.mMysqlDB.getPointBayName(mPTName);
        String bayID = mMainView.mMysqlDB.getPointGroupName(mPTName);
        mPointDescription = mMainView.mMysqlDB.getPointDescription(mPTName);
        mTimeout = mMainView.mMysqlDB.getPointSBOTimeout(mPTName);
        String state = mMainView.mDB.GetQuality(mPTName).toString();
        mPTInfo= bayName + " " + bayID + " " + mPointDescription;
        stationname_text.setText( stationName );
        groupname_text.setText( bayName );
        groupid_text.setText( bayID );
        state_text.setText( state );
        comment_text.setText( mPointDescription );
        if(mAnalogOutFlag)
            mDirectType = 0;
        else
            mDirectType = mMainView.mMysqlDB.getPointControlType(mPTName);          
        // -1: no control buttons, 0: direct execute, 1: select then execute/cancel
        switch(mDirectType)
        {
        case -1:
            panel1.remove(direct_button);
            panel1.remove(select_button);
            panel1.remove(excute_button);
            panel1.remove(cancel_button);
            break;

        case 0:
            panel1.add(direct_button, null);
            panel1.remove(select_button);
            panel1.remove(excute_button);
            panel1.remove(cancel_button);
            break;

        case 1:
            panel1.add(select_button, null);
            panel1.remove(direct_button);
            panel1.remove(excute_button);
            panel1.remove(cancel_button);
            break;
        }
        repaint();
        show();
    }
}
