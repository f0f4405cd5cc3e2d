/*
 * Shows a table of the points listed in the operation data, with bay, group, description, value
 * and quality, after the operator and, when required, a monitor have logged in. Callers set the
 * main view, the data and the operation type before calling start. start runs the operator check,
 * starts mUpdateThread, and then startControl runs the monitor check while createData fills the
 * table and shows the dialog. The thread polls values and quality every half second until start
 * clears mUpdateThread.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

class cManualSet extends winManualSet implements Runnable, ActionListener
{
	//variable definitions
	boolean  	    bForceFlag = false;
	JDialog         mParentWin;
	Thread  mUpdateThread;
	StringBuffer 	mMessage = new StringBuffer();
	public String  	mCurrentLoginUser;
	cOperationData  mData;
	PowerView mMainView;
	int     		mOpType;
	/**
	 * Point names copied from mData.mlstPara by setData; entry i matches row i of the table model.
	 */
	Vector  		mlstPTName = new Vector();
	public int      mXPos,mYPos;

	// constructor for set parent window
	public cManualSet(JDialog parent)
	{
		super(parent,"人工置数",true);
		// The thread is created once here with this object as its target, and start launches it.
		mUpdateThread  = new Thread(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		SwingUtilities.invokeLater(mUpdateThread);
	}

	public void createData()
	{
		// Builds one row per point name, reading the descriptive fields from the configuration
		// database and the value and quality from the real-time database.
		for (int i = 0; i < mlstPTName.size(); i++)
		{
			// 获取双遥点的相关信息
			String ptName = (String)mlstPTName.get(i);
			mMainView.mMysqlDB.getPointStationName(ptName);
			String bayName = mMainView.mMysqlDB.getPointBayName(ptName);
			String bayID = mMainView.mMysqlDB.getPointGroupName(ptName);
			String comment = mMainView.mMysqlDB.getPointDescription(ptName);
			getStatus(ptName);
			String value = mMainView.mDB.GetValueNoTrans(ptName).toString();
			String quality = mMainView.mDB.GetQuality(ptName).toString();

			winManualSet.RealTableData data = new winManualSet.RealTableData();
			data.m_PTName = ptName;
			data.m_Bayname = bayName;
			data.m_Group = bayID;
			data.m_Comment = comment;
			data.m_Value   = value;
			data.m_Quality = quality;
			// Any quality text containing Forced marks the row as forced; otherwise m_Flag keeps
			// whatever value RealTableData starts with.
			if (quality.indexOf("Forced") >= 0)
				data.m_Flag = true;

			if (data.m_Flag)
			   	data.mForceFlag = "Forced";
			else
		    	data.mForceFlag = "UnForced";
			data.setMainView(mMainView);
			// Inserting at i keeps rows in the same order as mlstPTName, which getRealData relies
			// on when it updates row i by index.
			mModel.m_vector.insertElementAt(data,i);
		}

		mTable.repaint();
		this.show();
	}

	public void getRealData()
	{
		// 获取实时数据据
		for (int i = 0; i < mlstPTName.size(); i++)
		{
			// 获取双遥点的相关信息
			String ptName = (String)mlstPTName.get(i);
			// The update thread may run before createData has added every row, so points that have
			// no row yet are skipped.
			if (i < mModel.m_vector.size()) {
				winManualSet.RealTableData data = (winManualSet.RealTableData)mModel.m_vector.get(i);
				String value = mMainView.mDB.GetValueNoTrans(ptName).toString();
				data.setChangeValue(value);
				String quality = mMainView.mDB.GetQuality(ptName).toString();
				data.setChangeQuality(quality);
			}
		}
		mTable.repaint();
	}

	/**
	 * Returns the point's quality text, or an empty string when the main view, its real-time
	 * database or the returned buffer is null.
	 */
	public String getStatus(String ptname)
	{
		String  status = "";
		StringBuffer  buf;

		if (mMainView != null)
			if (mMainView.mDB != null) {
				buf = mMainView.mDB.GetQuality(ptname);
				if ( buf != null)
					status = buf.toString();
			}
		return status;
	}

    /**
     * The monitor login runs only when the operation data asks for it. Cancel or a failed check
     * returns false. Both failure and success are logged as system events and appended to
     * mMessage. Without the flag the method returns true.
     */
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

	/**
	 * Stores the current user first so the monitor dialog can show it. In single-login mode, a
	 * user with priority for mOpType skips the dialog. Otherwise, when a login is required, cancel
	 * or failure returns false and a successful login replaces mCurrentLoginUser.
	 */
	public boolean operatorLoginAction()
	{
		mCurrentLoginUser = mMainView.mCurrentUser;
		if (mMainView.mSingleLogin && PowerViewUtil.checkUserPriority(mMainView,mMainView.mCurrentUser,mOpType))
			return true;
		if (mData.mLoginFlag){
			cUserLogin userLogin = new cUserLogin(mParentWin);
			userLogin.setMainWin(mMainView);
			userLogin.setOPLevel(mData.mOPLevel);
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

	void quit_button_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	public void run()
	{
		// Loops only while mUpdateThread still refers to the running thread, so setting the field
		// to null or to another thread ends polling after the current pass.
		for (Thread me = Thread.currentThread(); this.mUpdateThread == me;)
		{
			try
			{
				getRealData();
				Thread.sleep(500L);
			}
			catch (InterruptedException e)
			{
				System.out.println(e.getMessage());
			}
		}
	}

	/**
	 * Appends every parameter to mlstPTName without clearing it first, so a second call adds the
	 * same points again.
	 */
	public void setData(cOperationData data)
	{
		mData = data;
		// get all point from mData's mlstPara
		for (int i = 0; i < mData.mlstPara.size(); i++)
			mlstPTName.add(mData.mlstPara.get(i));
	}

	public void setMainWin(PowerView mainwin)
	{
		mMainView = mainwin;
	}

	public void setOPType(int type)
	{
		mOpType = type;
		// The title is reset whatever type is passed.
		this.setTitle("人工置数");
	}

	public void start()
	{
		//whether already login or operator have authority?
		if (operatorLoginAction()) {
			// The poller starts before the table rows exist; the size check in getRealData covers
			// rows not yet created.
			mUpdateThread.start();
			startControl();
			mUpdateThread = null; //窗口已关闭, 停止刷新
		}
    }

	public void startControl()
	{
		//whether need to check the monitor?
		if (!mMainView.mSingleLogin && !monitorLoginAction())
			return;

		createData();
	}
}
