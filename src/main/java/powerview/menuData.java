/*
 * Describes one entry of the main view: menu name and type; the window type, file, title and
 * identifier it opens; the window's position and size; the view size; and the panels built for it.
 * The getters and setters are plain field access, and the window passed to setWindow is a
 * PowerViewGraph held as a plain JPanel.
 */
package powerview;

import javax.swing.JPanel;

/**
 * @Description: 主视图各个面板的数据
 */
class menuData
{
  public String mMenuName;
  public int mMenuType;
  public int mWinType;
  public String mWinFile;
  public String mWinTitle;
  public int mWinID;
  public JPanel mNavWin;
  public JPanel mWindow;
  public int  mWinX;
  public int  mWinY;
  public int  mWinWidth;
  public int  mWinHeight;
  public int  mViewWidth;
  public int  mViewHeight;
  public String mFilePath;
  /**
   * Starts true in the constructor, unlike mShowFlag, which starts false.
   */
  public boolean mCloseFlag;
  public boolean mShowFlag = false; //表示页面已经关闭输电过载面板，初始化为关闭状态
  public int mBorderType;			// 0:左边框 1：顶边框

  public menuData() {
	mCloseFlag = true;
  }

  	public int getBorderType() { return mBorderType; }
	public String getMenuName() { return mMenuName; }
	public int getMenuType() { return mMenuType; }

	public String getWinFile() { return mWinFile; }
	public int getWinID() { return mWinID; }
	public String getWinTitle() { return mWinTitle; }
	public int getWinType() { return mWinType; }
	public JPanel getWindow() {
		return mWindow;
	}

	public void setBorderType(int nType) {
		mBorderType = nType;
	}
	public void setMenuName(String name) { mMenuName = name; }
	public void setMenuType(int type) { mMenuType = type; }

	public void setViewSize(int w, int h) {
		mViewWidth = w;
		mViewHeight = h;
	}
	public void setWinFile(String name) { mWinFile = name; }
	public void setWinID(int winid) { mWinID = winid; }
	/**
	 * Stores the window's x, y, width and height in that order; none of these fields has a getter
	 * here.
	 */
	public void setWinRange(int x, int y, int w, int h) {
		mWinX = x;
		mWinY = y;
		mWinWidth = w;
		mWinHeight = h;
	}
	public void setWinTitle(String title) { mWinTitle = title; }
	public void setWinType(int nType) { mWinType = nType; }

	/**
	 * Since a PowerViewGraph can be stored in a JPanel field, it is a JPanel subtype, and
	 * getWindow returns the same object typed as JPanel.
	 */
	public void setWindow(PowerViewGraph win) {
		mWindow = win;
	}

}
