/*
 * Holds a colour, white by default, and an enable flag, true by default, behind plain getters and
 * setters.
 */
package powerview;

import java.awt.Color;

class cGridData
{
	Color mColor     = Color.white;
	boolean mEnable    = true;
	public cGridData()
	{
	}
	public Color getColor()
	{
		return this.mColor;	
	}

	public boolean getEnable()
	{
		return this.mEnable;	
	}
	public void setColor(Color rgb)
	{
        this.mColor = rgb;		
	}
	public void setEnable(boolean flag)
	{
        this.mEnable = flag;		
	}
}
