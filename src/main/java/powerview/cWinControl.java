package powerview;

import java.util.Vector;

/**画面打开（10）与关闭（11）：第一个参数为窗口号，其后为画面参数*/
class cWinControl {
    PowerView mMainView;
    cOperationData mData;
    int mOpType;

    public void setData(cOperationData data) {
        mData = data;
    }

    public void setMainWin(PowerView main) {
        mMainView = main;
    }

    public void setOPType(int type) {
        mOpType = type;
    }

    public void start() {
        if (mData == null || mData.mlstPara.size() == 0) {
            return;
        }
        Vector para = new Vector(mData.mlstPara);
        int winid = Integer.parseInt(para.remove(0).toString().trim());
        if (mOpType == 10) {
            PowerViewUtil.openWindow(mMainView, winid, para);
        }
        else {
            PowerViewUtil.closeWindow(mMainView, winid);
        }
        PowerViewUtil.insertSysEvent(mMainView, mOpType, "信息",
                                     mMainView.mCurrentUser + " " + mData.mName +
                                     ":" + winid);
    }
}
