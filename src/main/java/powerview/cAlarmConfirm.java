/*
 * Gates an operator action behind login checks and, on success, stops the flashing of the graph's
 * current operation element. In a single-login session, loginAction first lets the action pass if
 * the current user holds the right for mOpType. Otherwise it shows an operator login dialog when
 * mData.mLoginFlag is set, then a monitor login dialog when mData.mMonitorFlag is set, and logs
 * each success or failure as a system event. setMainWin, setData and setOPType must be called
 * before startControl, since loginAction uses mMainView and mData without null checks.
 */
package powerview;

import javax.swing.JDialog;

class cAlarmConfirm
{
  PowerView mMainView;
  JDialog mParentWin;
  cOperationData mData;

  int mXPos;
  int mYPos;
  int mOpType;

  PowerViewGraph mGraph;

  public cAlarmConfirm(JDialog parent)
  {
    mParentWin = parent;
  }

  public boolean loginAction()
  {
    String szRet,loginUser;

    //单用户登录强制验证操作权限
    if (mMainView.mSingleLogin)
    {
      // A failed priority check does not refuse the action; control falls through to the dialog
      // checks below.
      if (PowerViewUtil.checkUserPriority(mMainView,
          mMainView.mCurrentUser, mOpType))
      {
        return true;
      }
    }
    loginUser = "";
    if (mData.mLoginFlag)
    {
      cUserLogin userLogin = new cUserLogin(mParentWin);
      userLogin.setMainWin(mMainView);

      userLogin.setLoginType(1);
      userLogin.setOPType(mOpType);
      // Centres the dialog on screen: a 1024-wide screen and a 300-wide dialog give x = 512 - 150
      // = 362.
      userLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                        userLogin.getWidth() / 2),
                            (int) (mMainView.getScreenHeight() / 2.0 -
                                   userLogin.getHeight() / 2));
      userLogin.setVisible(true);

      szRet = "";
      if (!userLogin.mClickOK)//如果按下取消，则直接返回
      {
        return false;
      }
      if (!userLogin.mCheckOK)//验证失败
      {
        szRet = "登录失败!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType,
                                     "警告",
                                     userLogin.getUser() + ":" + szRet);
        return false;
      } else
      {
        // The operator's name is handed to the monitor dialog below.
        loginUser = userLogin.getUser();
        szRet = "用户登录成功!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType,
                                     "警告",
                                     userLogin.getUser() + ":" + szRet);

      }

    }
    // When neither flag is set, no dialog appears and the action is allowed.
    if (mData.mMonitorFlag)
    {
      cUserLogin moniLogin = new cUserLogin(mParentWin, loginUser);
      moniLogin.setLoginType(2); //监护
      moniLogin.setMainWin(mMainView);
      moniLogin.setOPType(mOpType);
      moniLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                        moniLogin.getWidth() / 2),
                            (int) (mMainView.getScreenHeight() / 2.0 -
                                   moniLogin.getHeight() / 2));
      moniLogin.setVisible(true);

      szRet = "";
      if (!moniLogin.mClickOK)
        return false;
      if (!moniLogin.mCheckOK) //验证失败
      {
        szRet = "登录失败!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType,
                                     "警告",
                                     moniLogin.getUser() + ":" + szRet);
        return false;
      } else
      {
        szRet = "用户登录成功!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType,
                                     "警告",
                                     moniLogin.getUser() + ":" + szRet);

      }
    }
    return true;
  }

  public void setData(cOperationData data)
  {
    mData = data;
  }

  public void setGraphData(PowerViewGraph graph)
  {
    mGraph = graph;
  }

  public void setMainWin(PowerView main)
  {
    mMainView = main;
  }

  public void setOPType(int type)
  {
    mOpType = type;
  }

  public void startControl()
  {
    if (loginAction() == false)
      return;

    // With no graph attached, a successful login has no further effect here.
    if (mGraph != null)
    {
      mGraph.mCurrentOp_Element.setFlashFlag(false);
      return;
    }

  }
}
