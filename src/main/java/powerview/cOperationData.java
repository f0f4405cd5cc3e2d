/*
 * Holds one operation's settings: click and login flags, parameter lists, level, and a tag
 * position, op code and picture.
 */
package powerview;

import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;

class cOperationData
{
	boolean     mLeftMouse_SClick,mLeftMouse_DClick,mLoginFlag,mMonitorFlag;
	ImageIcon   mIcon,mTagPic;
	int         mType;
	int         mXPos,mYPos;
	String      mName;
	Vector  mlstPara,mlstWinPara;
	int    mOPLevel = 0,mTagOP;

	public cOperationData()
	{
		mLeftMouse_SClick = false;
		mLeftMouse_DClick = false;
		mLoginFlag = false;
		mMonitorFlag = false;
		mlstPara = new Vector();
		mlstWinPara = new Vector();
	}

	public void setTagLocation(int x,int y)
	{
		mXPos = x;
		mYPos = y;
	}

	public void setTagOP(String value)
	{
		if (value != null) {
			// A null value keeps the old code; non-numeric text throws NumberFormatException.
			mTagOP = Integer.parseInt(value);
		}
	}

	public void setTagPic(String value,String path)
	{
		if (value != null){
			// Keeps only the name after the last backslash, so a\b.gif with path base gives the
			// URL text base/b.gif. A malformed URL leaves mTagPic unchanged.
			String file[] = value.split("\\\\");
			String tmp = file[file.length-1];
			tmp = path + "/" + tmp;
			try{
				mTagPic = new ImageIcon(new URL(tmp));
			}
			catch(Exception ex)
			{ }
		}
	}
}
