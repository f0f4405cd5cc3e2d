/*
 * Holds crosshair settings, a colour and an on/off flag, starting as yellow and enabled.
 */
package powerview;

import java.awt.Color;

class cCrosshairData
{
  Color   mColor;
  boolean mEnable;

  public cCrosshairData()
  {
    mColor = Color.yellow;
    mEnable = true;
  }

  public Color getColor()
  {
    return mColor;
  }

  public boolean getEnable()
  {
    return mEnable;
  }

  public void setColor(Color rgb)
  {
    mColor = rgb;
  }

  public void setEnable(boolean flag)
  {
    mEnable = flag;
  }
}
