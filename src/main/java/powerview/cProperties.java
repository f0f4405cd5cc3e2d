/*
 * Window settings read from XML attributes. They start as a 1024 by 768 window at the origin with
 * a refresh value of 5 and a gray background, and setVGAttribute overwrites only the settings
 * whose attributes appear.
 */
package powerview;

import java.awt.Color;

import org.xml.sax.Attributes;

class cProperties

{
	//variable definition
	public int mWinLeft,mWinTop,mWinWidth,mWinHeight,mRefreshTime,mWinType;
	public Color mWinBackColor;

	public cProperties(){
		mWinLeft = 0;
		mWinTop = 0;
		mWinWidth = 1024;
		mWinHeight = 768;
		mRefreshTime = 5;
		mWinBackColor = Color.gray;
		mWinType = 0;
	}

	private boolean getBoolValue(String value)
	{
		boolean bRet = false;
		if (value != null) {
			if (value.equals("1"))
				bRet = true;
		}
		return bRet;
	}

	/**
	 * A leading $ marks the rest as hex; other text goes through Integer.decode. Empty or null
	 * input gives null, which setVGAttribute then stores as the background.
	 */
	private Color getColor(String rgb){
		if (rgb == null)
			return null;
		if (rgb.equals(""))
			return null;

		StringBuffer data;
		if (rgb.charAt(0) == '$') { // "$" marks a hex value
			String value = rgb.substring(1);
			data = (new StringBuffer(value));
			data.insert(0,"0x");
		}
		else
			data = new StringBuffer(rgb);

		// value is laid out as BBGGRR
		int s = Integer.decode(data.toString()).intValue();
		// The low byte is red and the third byte is blue, so $0000FF decodes to 255 and gives pure
		// red.
		int b = (s & 0x00ff0000) >> 16;
		int g = (s & 0x0000ff00) >> 8;
		int r = s & 0x000000ff;
		return new Color(r,g,b);
	}

	private int getIntValue(String value)
	{
		int iRet = 0;
		// Null yields 0; non-numeric text throws NumberFormatException.
		if (value != null)
		  iRet = Integer.parseInt(value);
		return iRet;
	}

	public void setVGAttribute(Attributes attrs)
	{
		if (attrs == null)
			return;
		for (int i = 0; i < attrs.getLength(); i++)
		{
			String aName = attrs.getLocalName(i);
			// Parsers that are not namespace-aware leave the local name empty, so the qualified
			// name is used instead.
			if ("".equals(aName))
			  aName = attrs.getQName(i);
			String value = attrs.getValue(i);
			// deal with the window attributes
			if (value != null && aName.equalsIgnoreCase("range")) {
				// Expects the corners as x0,y0,x1,y1; 10,20,810,620 gives left 10, top 20, width
				// 800 and height 600.
				String  pos[] = value.split(",");
				int     x0 = Integer.parseInt(pos[0]);
				int     y0 = Integer.parseInt(pos[1]);
				int     x1 = Integer.parseInt(pos[2]);
				int     y1 = Integer.parseInt(pos[3]);
				mWinLeft = x0;
				mWinTop  = y0;
				mWinWidth = x1-x0;
				mWinHeight = y1-y0;
			}
			else if (value != null && aName.equalsIgnoreCase("winrefresh")) {
				mRefreshTime = getIntValue(value);
			}
			else if (value != null && aName.equalsIgnoreCase("backcolor")) {
				mWinBackColor = getColor(value);
			}
			else if (value != null && aName.equalsIgnoreCase("wintype")) {
				mWinType = getIntValue(value);
			}
		}
	}
}
