/*
 * Carries out a tag or untag operation on the graph element now being operated, behind optional
 * operator and monitor logins. Callers set it up with setMainWin, setGraphData, setOPType and
 * setData, and may call setTagLocation after those. Then they call startControl. It runs
 * loginAction, changes the tag picture and bounds held in the graph for mGraph.mCurrentOp_Element,
 * and swaps mData.mName between 挂牌 and 摘牌 so the next run does the opposite. Last, it sends the
 * tag flag for each point name to the SCADA object and logs each result.
 */
package powerview;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;

class cTag {
  cOperationData mData;
  JDialog mParentWin;
  int mOpType;
  PowerView mMainView;
  PowerViewGraph mGraph;
  int mTagFlag;
  int mXPos;
  int mYPos;

  Vector mlstPTName = new Vector();

  public cTag(JDialog parent) {
    mParentWin = parent;
  }

  /**
   * Returns true at once when single login is on and the current user has priority for mOpType.
   * Otherwise it runs the operator dialog if mData.mLoginFlag is set, then the monitor dialog if
   * mData.mMonitorFlag is set. It returns true only if each dialog that runs ends with OK clicked
   * and the check passed. A cancel returns false without logging, and a failed check is logged
   * before returning false.
   */
  public boolean loginAction() {
    if (mMainView.mSingleLogin &&
        PowerViewUtil.checkUserPriority(mMainView, mMainView.mCurrentUser,
                                        mOpType)) {
      return true;
    }
    // Stays empty when the operator login is skipped, so the monitor dialog then gets an empty
    // user.
    String loginUser = "";
    if (mData.mLoginFlag) {
      cUserLogin userLogin = new cUserLogin(mParentWin);
      userLogin.setMainWin(mMainView);
      userLogin.setOPLevel(mData.mOPLevel);
      userLogin.setLoginType(1);
      userLogin.setOPType(mOpType);
      // Centres the dialog on the screen; mClickOK and mCheckOK are read as soon as setVisible
      // returns.
      userLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                    userLogin.getWidth() / 2),
                            (int) (mMainView.getScreenHeight() / 2.0 -
                                   userLogin.getHeight() / 2));
      userLogin.setVisible(true);
      String szRet = "";
      if (!userLogin.mClickOK) {
        return false;
      }
      if (!userLogin.mCheckOK) {
        szRet = "登录失败!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                     userLogin.getUser() + ":" + szRet);
        return false;
      }
      else {
        loginUser = userLogin.getUser();
        szRet = "用户登录成功!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                     userLogin.getUser() + ":" + szRet);
      }
    }
    if (mData.mMonitorFlag) {
      cUserLogin moniLogin = new cUserLogin(mParentWin, loginUser);
      moniLogin.setLoginType(2);
      moniLogin.setMainWin(mMainView);
      moniLogin.setOPType(mOpType);
      moniLogin.setLocation( (int) (mMainView.getScreenWidth() / 2.0 -
                                    moniLogin.getWidth() / 2),
                            (int) (mMainView.getScreenHeight() / 2.0 -
                                   moniLogin.getHeight() / 2));
      moniLogin.setVisible(true);
      String szRet = "";
      if (!moniLogin.mClickOK) {
        return false;
      }
      if (!moniLogin.mCheckOK) {
        szRet = "登录失败!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                     moniLogin.getUser() + ":" + szRet);
        return false;
      }
      else {
        szRet = "用户登录成功!";
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                     moniLogin.getUser() + ":" + szRet);
      }
    }

    return true;
  }

  /**
   * A null argument is ignored and the earlier data is kept. mlstPTName becomes the same Vector
   * object as data.mlstPara, not a copy.
   */
  public void setData(cOperationData data) {
    if (data == null) {
      return;
    }
    mData = data;
    mTagFlag = data.mTagOP;
    mlstPTName = data.mlstPara;
    mXPos = data.mXPos;
    mYPos = data.mYPos;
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

  /**
   * setData overwrites the position, so this must be called after setData to take effect.
   */
  public void setTagLocation(int x, int y) {
    mXPos = x;
    mYPos = y;
  }

  /**
   * Needs setData, setGraphData and setMainWin first, because mData, mGraph and mMainView are used
   * without null checks before the SCADA step.
   */
  public void startControl() {
    if (!loginAction()) {
      return;
    }

    if (mData.mName.equalsIgnoreCase("挂牌")) {
      if (mData.mTagPic == null) {
        return;
      }
      mGraph.mhTagPic.put(mGraph.mCurrentOp_Element, mData.mTagPic);
      int height = mData.mTagPic.getIconHeight();
      int width = mData.mTagPic.getIconWidth();
      // The bound is a fixed 40 by 30 box at the tag position, whatever the icon size; for
      // example, position (100, 50) covers x 100 to 140 and y 50 to 80.
      Rectangle rect = new Rectangle(mXPos, mYPos, 40, 30);
      mGraph.mhTagBound.put(mGraph.mCurrentOp_Element, rect);
      mData.mName = "摘牌";
    }
    else {
      // Any name other than 挂牌 takes the tag off, and mTagFlag is set to 0, which is the flag then
      // sent to ProcessTagging below.
      mGraph.mhTagPic.remove(mGraph.mCurrentOp_Element);
      mGraph.mhTagBound.remove(mGraph.mCurrentOp_Element);
      mData.mName = "挂牌";
      mTagFlag = 0;
    }

    // The graph has already changed by this point, so the picture change stays even when no SCADA
    // object exists.
    if (mMainView == null || mMainView.mScadaObj == null) {
      return;
    }
    // Both outcomes of ProcessTagging log the point name with GetControlResult, and a failure does
    // not stop the loop over the remaining points.
    for (int i = 0; i < mlstPTName.size(); i++) {
      String doPointName = mlstPTName.get(i).toString();
      if (!mMainView.mScadaObj.ProcessTagging(doPointName, (char) mTagFlag)) {
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                     doPointName + ":" +
                                     mMainView.mScadaObj.GetControlResult());
      }
      else {
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "警告",
                                     doPointName + ":" +
                                     mMainView.mScadaObj.GetControlResult());
      }
    }
  }
}
