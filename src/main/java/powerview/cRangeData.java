/*
 * Display range settings for a value: label, color, auto flag and bounds, which default to black,
 * auto on and -100 to 100.
 */
package powerview;

import java.awt.Color;

class cRangeData
{
	boolean mAutoFlag;
	String mLabel = "值";
	double mMaxRange,mMinRange;
	Color mColor;

	public cRangeData()
	{
		mColor = Color.black;
		mAutoFlag = true;
		mMaxRange = 100.0;
		mMinRange = -100.0;
	}

	public boolean getAutoFlag()
	{
		return mAutoFlag;
	}

	public Color getColor()
	{
		return mColor;
	}

	public String getLabel()
	{
		return mLabel;
	}

	public double getMaxRange()
	{
		return mMaxRange;
	}

    public double getMinRange()
    {
	    return mMinRange;
    }

	public void setAutoFlag(boolean flag)
	{
		mAutoFlag = flag;
	}

	public void setColor(Color rgb)
	{
		mColor = rgb;
	}

	public void setLabel(String label)
	{
		mLabel = label;
	}

	/**
	 * Bounds are stored as given, and neither setter compares one bound with the other.
	 */
	public void setMaxRange(double maxRange)
	{
		mMaxRange = maxRange;
	}

    public void setMinRange(double minRange)
	{
		mMinRange = minRange;
	}
}
