/*
 * Loads real-time alarm tables from an XML file into lstTable, using the shared cProperties.
 * parserXML then gives each cRAlarmtables the main view, and its query panel too when one exists.
 */
package powerview;

import java.util.Vector;

public class PowerViewRAlarms {
	
	public PowerView mSystemInterface;
	public cXmlRAlarm mXML;
	public cProperties mVG;
	public Vector lstTable;
	
	public PowerViewRAlarms(PowerView nInterface) 
	{
		mSystemInterface = nInterface;
		mXML = new cXmlRAlarm();  
		mVG = new cProperties();
		lstTable = new Vector();
	}
	
	public void parserXML(String xmlfile)
	{
		if(mXML == null)
			return;
		mXML.setFile(xmlfile);
		mXML.startParser(mVG,lstTable);
		
		cRAlarmtables tmp;
		for(int i = 0;i<lstTable.size();i++)
		{
			tmp = (cRAlarmtables)lstTable.get(i);
			tmp.setMainWin(mSystemInterface);
			if(tmp.mQuery!=null)
				tmp.mQuery.setMainView(mSystemInterface);
		}
	}
}
