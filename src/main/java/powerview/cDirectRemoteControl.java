/*
 * Sends a direct remote switching command for one point after the required logins and a
 * confirmation. The caller sets the main view, operation type and data, then calls start.
 * operatorLoginAction accepts or prompts the operator. startControl then asks for a monitor login
 * unless single login is on, confirms using the point description from the main store, and sends
 * the command through the main view's SCADA object. Each login result is appended to mMessage and
 * written to the system event log with type 0.
 */
package powerview;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class cDirectRemoteControl
{
	int         mAction	          ;
	String      mCurrentLoginUser ;
	cOperationData mData             ;
	PowerView mMainView	          ;
	StringBuffer mMessage            = new StringBuffer();
	int         mOpType	          ;
	String      mPTName	          ;
	JDialog   mParentWin	          ;

	//构造函数
	public cDirectRemoteControl(JDialog parent)
	{
		this.mAction           = 0;
		this.mParentWin       = parent;
	}

	/**
	 * Prompts only when the data asks for a monitor; cancelling returns false without logging, and
	 * a failed check logs and returns false.
	 */
	public boolean monitorLoginAction()
	{
		if (this.mData.mMonitorFlag)
		{
			cUserLogin   moniLogin = new cUserLogin(this.mParentWin, mCurrentLoginUser);
			moniLogin.setLoginType(2);
			moniLogin.setMainWin(mMainView);
			moniLogin.setOPType(this.mOpType);

			moniLogin.setLocation((int)(this.mMainView.getScreenWidth()/2.00-moniLogin.getWidth()/2),(int)(this.mMainView.getScreenHeight()/2.00-moniLogin.getHeight()/2));
			moniLogin.setVisible(true);
			String szRet = "";
			if (moniLogin.mClickOK == false)
				return false;

			if (moniLogin.mCheckOK == false)
			{
				szRet = "登录失败!";
				this.mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil.insertSysEvent(this.mMainView, 0, "警告", moniLogin.getUser() + ":" + szRet);
				return false;
			}
			szRet = "用户登录成功!";
			this.mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
			PowerViewUtil.insertSysEvent(this.mMainView, 0, "警告", moniLogin.getUser() + ":" + szRet);
		}
		return true;
	}

	public boolean operatorLoginAction()
	{
		this.mCurrentLoginUser  = this.mMainView.mCurrentUser;
		// In single-login mode a current user with rights for mOpType skips the prompt; otherwise,
		// if the data has no login flag, the operator is accepted without any prompt.
		if (this.mMainView.mSingleLogin && PowerViewUtil.checkUserPriority(mMainView, this.mMainView.mCurrentUser,this.mOpType))
			return true;
		if (this.mData.mLoginFlag)
		{
			cUserLogin  userLogin = new cUserLogin(this.mParentWin);
			userLogin.setMainWin(mMainView);
			userLogin.setLoginType(1);
			userLogin.setOPType(this.mOpType);

			userLogin.setLocation((int)(this.mMainView.getScreenWidth()/2.00-userLogin.getWidth()/2),(int)(this.mMainView.getScreenHeight()/2.00-userLogin.getHeight()/2));
			userLogin.setVisible(true);

			String szRet = "";
			if (userLogin.mClickOK == false)
				return false;
			if (userLogin.mCheckOK == false)
			{
				szRet = "登录失败!";
				this.mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil.insertSysEvent(this.mMainView, 0, "警告", userLogin.getUser() + ":" + szRet);
				return false;
			}

			// The user who logs in here becomes the user passed to the monitor login.
			this.mCurrentLoginUser  = userLogin.getUser();
			szRet = "用户登录成功!";
			this.mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
			PowerViewUtil.insertSysEvent(this.mMainView, 0, "警告", userLogin.getUser() + ":" + szRet);
		}
		return true;
	}

	public void setData(cOperationData data)
	{
		this.mData = data;
		// Needs at least two parameters: the first is parsed as the action, and a non-numeric
		// value throws NumberFormatException; the second is the point name. With fewer, mPTName
		// stays null and startControl stops early.
		if ((this.mData != null) && (this.mData.mlstPara.size() > 1))
		{
			String action          = (String)this.mData.mlstPara.get(0);
			this.mAction           = Integer.parseInt(action);
			this.mPTName           = (String)this.mData.mlstPara.get(1);
		}
	}

	public void setMainView(PowerView main)
	{
		this.mMainView = main;
	}

	public void setOpType(int type)
	{
		this.mOpType = type;
	}

	public void start()
	{
		if (this.operatorLoginAction())
		{
			this.startControl();
		}
		return ;
	}

	 public void startControl()
	 {
		if (this.mMainView.mSingleLogin == false)
		{
            if (this.monitorLoginAction() == false)
                return;
        }

        if (this.mMainView.mScadaObj == null)
			return;

		if ((this.mPTName == null) || ( this.mPTName.length()== 0))
			return;


		String szOP = "";
		// Action 0 picks the first wording; any other value picks the second.
		if (this.mAction == 0)
			szOP = "分";
		else
			szOP = "合";

		String mPointDescription = "";
		if (this.mMainView != null)
			mPointDescription = this.mMainView.mMysqlDB.getPointDescription(this.mPTName);
		String msg = "你确定 "+szOP+" "+mPointDescription + "?";


		if (JOptionPane.showConfirmDialog(this.mParentWin, msg, "直接遥控",JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		    return;

		if (this.mMainView != null && this.mMainView.mScadaObj != null)
		{
			this.mMainView.mScadaObj.RemoteCtrl(this.mPTName, 0, true,false,(char)1,this.mAction,0);
		}

		return;
    }
}
