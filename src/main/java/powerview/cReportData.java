/*
 * Holds one report row: a time label and per-point values in column order.
 */
package powerview;

import java.util.Vector;

class cReportData
{
 String mTime;
 Vector mlstPTName;
 Vector mlstValue = new Vector();
	
	public cReportData()
	{
	 mlstPTName = new Vector();
	}
}
