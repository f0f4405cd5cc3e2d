package powerview;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class cIEDControl
{
	int     mControlType = -1,mTimeout = 10000;
	StringBuffer mMessage = new StringBuffer();
	String  mCurrentLoginUser,mPointDescription;
	JDialog mParentWin;
	cOperationData mData;
	PowerView mMainView;
	int 	mOpType,mXPos,mYPos;
	boolean mResetFlag = false;

	// constructor for set parent window
	public cIEDControl(JDialog parent)
	{
		mszMsg = new String();
		mTitle = "";
		mParentWin = parent;
	}

	public String getStatus(String ptname)
	{
		String  status = "";
		String  tempStatus="";
		String  mQuality=null;
		String  vendor = mMainView.mMysqlDB.getIEDVendor(ptname);
		String  model = mMainView.mMysqlDB.getIEDModel(ptname);

		mPointDescription = vendor + " " + model;
		if (mMainView.mDB != null){
			mQuality = mMainView.mDB.GetMGQuality(ptname);
			if (!mQuality.equals("") && mQuality.indexOf("On-line") != -1){
				tempStatus = mMainView.mDB.GetMGPointInfo(ptname).toString();
				if (!tempStatus.toLowerCase().equals("0")) {
					mControlType = 1;
					status = "Disable";
				}
				else {
					mControlType = 0;
					status = "Enable";
				}
       		}
		}
		else
			status = "Unknown";
		return status;
	}


	public boolean monitorLoginAction()
	{
		if (mData.mMonitorFlag){
			cUserLogin moniLogin = new cUserLogin(mParentWin,mCurrentLoginUser);
			moniLogin.setLoginType(2);
			moniLogin.setMainWin(mMainView);
			moniLogin.setOPType(mOpType);
			moniLogin.setLocation((int)(mMainView.getScreenWidth()/2.0-moniLogin.getWidth()/2),
				      (int)(mMainView.getScreenHeight()/2. - moniLogin.getHeight()/2));
			moniLogin.setVisible(true);

			String szRet = "";
			if (!moniLogin.mClickOK)
				return false;
			if (!moniLogin.mCheckOK){
				szRet = "登录失败!";
				mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",moniLogin.getUser() + ":" + szRet);
				return false;
			}
			else
				szRet = "用户登录成功!";
			mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
			PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",moniLogin.getUser() + ":" + szRet);
		}
		return true;
	}

	// returns true at once when single login is on and the current user has the priority for mOpType
	public boolean operatorLoginAction()
	{
		mCurrentLoginUser = mMainView.mCurrentUser;
		if (mMainView.mSingleLogin && PowerViewUtil.checkUserPriority(mMainView,mMainView.mCurrentUser,mOpType))
			return true;
		if (mData.mLoginFlag){
			cUserLogin userLogin = new cUserLogin(mParentWin);
			userLogin.setMainWin(mMainView);
			userLogin.setLoginType(1);
			userLogin.setOPType(mOpType);
			userLogin.setLocation((int)(mMainView.getScreenWidth()/2.0-userLogin.getWidth()/2),
				      (int)(mMainView.getScreenHeight()/2. - userLogin.getHeight()/2));
			userLogin.setVisible(true);

			String szRet = "";
			if (!userLogin.mClickOK)
				return false;
			if (!userLogin.mCheckOK){
				szRet = "登录失败!";
				mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",userLogin.getUser() + ":" + szRet);
				return false;
			}
			else {
				mCurrentLoginUser = userLogin.getUser();
				szRet = "用户登录成功!";
				mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",userLogin.getUser() + ":" + szRet);
			}
		}
		return true;
	}

	public void setData(cOperationData data)
	{
		mData = data;
	}

	public void setMainWin(PowerView mainwin)
	{
		mMainView = mainwin;
	}

	public void setOPType(int optype)
	{
		mOpType = optype;
	}

	public void setResetFlag(boolean flag)
	{
		mResetFlag = flag;
	}


	public void start()
	{
		//whether already login or operator have authority?
		if (operatorLoginAction())
			startControl();
    }

	public void startControl()
	{
		//whether need to check the monitor?
		if (!mMainView.mSingleLogin && !monitorLoginAction())
			return;

		if (mMainView.mScadaObj == null)
			return;


		// deal with control point
		String ptName = (String)mData.mlstPara.get(0);
		int nRet = JOptionPane.INFORMATION_MESSAGE ;
		String szOP;
		getStatus(ptName);	//为了更新控制点的描述，便于提醒人工确认控制对象
		if (!mResetFlag && mControlType == -1) {	//装置不在线: 投退状态未知, 不发命令
			JOptionPane.showMessageDialog(mParentWin,"设备状态未知 "+mPointDescription+"!","设备通讯投退",JOptionPane.ERROR_MESSAGE,null);
			return;
		}
		if(mResetFlag) szOP="设备重启";
		else
			if(mControlType ==1 ) szOP="设备通讯投入"; else szOP="设备通讯退出";
			String msg="你确定 "+szOP+" "+mPointDescription+"?";
			if (JOptionPane.showConfirmDialog(mParentWin,msg,"设备通讯投退",JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;

			if(mResetFlag){
				int mAction=0;
				mTitle = "设备复归";
				if (mMainView.mScadaObj.RemoteCtrl(ptName, 0, true, true, '\u0001',mAction, mTimeout)) {
					mszMsg = "设备重启 成功!";
					PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",ptName + ":" + mszMsg);
				}
				else {
					mszMsg = mMainView.mScadaObj.GetControlResult();
					PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",ptName + ":" + mszMsg);
					nRet = JOptionPane.ERROR_MESSAGE;
				}
			}
			else{
				mTitle = "设备通讯投退";
				if (mMainView.mScadaObj.RemoteCtrl(ptName, 10, true, true, '\u0001', mControlType, mTimeout)) {
					if (mControlType == 0) {
						mszMsg = "设备通讯退出 成功!";
						mData.mName ="设备通讯投入";
						PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",ptName + ":" + mszMsg);
					}
					else {
						mszMsg = "设备通讯投入 成功!";
						mData.mName ="设备通讯退出";
						PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",ptName + ":" + mszMsg);
					}
				}
				else {
					mszMsg = mMainView.mScadaObj.GetControlResult();
					PowerViewUtil.insertSysEvent(mMainView,mOpType,"警告",ptName + ":" + mszMsg);
					nRet = JOptionPane.ERROR_MESSAGE;
				}
			}
			JOptionPane.showMessageDialog(mParentWin,mszMsg, mTitle,nRet,null);
	}


	String  mszMsg,mTitle;
}
