/*
 * Holds client-wide HMI settings: window size, access and control flags, initial windows, local
 * users and login options. The string setters ignore null and parse flags so that only 1 turns an
 * option on; nothing here turns a flag back off. The list setters append to their list on each
 * call instead of replacing it.
 */
package powerview;

import java.util.Vector;

class cHMIObject {

    String mObjname;
    String mTitle;
    String mPrintName;
    String mLastEventPt;
    String mLoginUser;

    int m_nRSID;
    int mControlStyle;
    int mFlashFast,  mFlashMid,  mFlashLow;
    int mValidate;
    int mRunWinHeight,  mRunWinWidth;

    boolean mAccessFlag;
    boolean mVkbFlag;
    boolean mSingleLogin;
    boolean mLocalDBFlag;

    Vector mClientProp;
    Vector mlstInitWin;
    Vector mlstLocalUser;

    /**
     * Defaults: a 1024x768 run window, RSID -1, access, virtual keyboard and local database off,
     * an empty title and empty window and user lists.
     */
    public cHMIObject() {
        mAccessFlag = false;
        mControlStyle = 0;
        mValidate = 0;
        mRunWinWidth = 1024;
        mRunWinHeight = 768;
        m_nRSID = -1;
        mClientProp = new Vector();
        mlstInitWin = new Vector();
        mVkbFlag = false;
        mTitle = "";
        mLocalDBFlag = false;
        mlstLocalUser = new Vector();
    }

    //getter函数
    public boolean getAccessFlag() {
        return mAccessFlag;
    }

    public int getControlFlag() {
        return mControlStyle;
    }

    public String getObjname() {
        return mObjname;
    }

    public int getRSID() {
        return m_nRSID;
    }

    public int getValidate() {
        return mValidate;
    }

    //setter函数
    public void setAccessFlag(boolean b) {
        mAccessFlag = b;
    }

    public void setControlFlag(int i) {
        mControlStyle = i;
    }

    /**
     * Appends each comma-separated entry, e.g. "main,alarm" adds two windows; an empty string adds
     * nothing.
     */
    public void setInitWindow(String value) {
        if (value == null || value.equalsIgnoreCase("")) {
            return;
        }

        String tmpData[] = value.split(",");
        for (int j = 0; j < tmpData.length; j++) {
            mlstInitWin.add(tmpData[j]);
        }
    }

    public void setLastEventPt(String value) {
        if (value == null) {
            return;
        }

        // Drops the first and last character, e.g. "[P1]" becomes P1; the value must have at least
        // two characters.
        mLastEventPt = value.substring(1, value.length() - 1);
    }

    public void setLocalDB(String value) {
        if (value == null) {
            return;
        }

        // A value that is not a number throws NumberFormatException.
        int flag = Integer.parseInt(value);

        if (flag == 1) {
            mLocalDBFlag = true;
        }
    }

    public void setLocalUser(String value) {
        if (value == null) {
            return;
        }

        // Unlike setInitWindow, an empty string is not skipped; it adds one empty entry.
        String tmpData[] = value.split(",");
        for (int j = 0; j < tmpData.length; j++) {
            mlstLocalUser.add(tmpData[j]);
        }
    }

    public void setLoginUser(String value) {
        if (value == null) {
            return;
        }

        // Like setLastEventPt, this strips one enclosing character from each end.
        mLoginUser = value.substring(1, value.length() - 1);
    }

    public void setObjname(String name) {
        mObjname = name;
    }

    public void setRSID(int rsid) {
        m_nRSID = rsid;
    }

    public void setSingleLogin(String value) {
        if (value == null) {
            return;
        }

        int flag = Integer.parseInt(value);

        if (flag == 1) {
            mSingleLogin = true;
        }
    }

    public void setValidate(int i) {
        mValidate = i;
    }

    public void setVirtualKB(String value) {
        if (value == null) {
            return;
        }

        int flag = Integer.parseInt(value);

        if (flag == 1) {
            mVkbFlag = true;
        }
    }

    public void setWinHeight(String value) {
        if (value == null) {
            return;
        }

        // Replaces the default height of 768; a value that is not a number throws
        // NumberFormatException.
        mRunWinHeight = Integer.parseInt(value);
    }

    public void setWinWidth(String value) {
        if (value == null) {
            return;
        }

        mRunWinWidth = Integer.parseInt(value);
    }
}
