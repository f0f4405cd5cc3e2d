/*
 * Loads real-time data tables from an XML file into lstTable, using the shared cProperties.
 * parserXML then gives each cRealtables the main view, and its query panel too when one exists.
 */
package powerview;

import java.util.Vector;

public class PowerViewTables {
	
	public PowerView mSystemInterface;
	public cXmlTable mXML;
	public cProperties mVG;
	public Vector lstTable;
	
	public PowerViewTables(PowerView nInterface) 
	{
		mSystemInterface = nInterface;
		mXML = new cXmlTable();  
		mVG = new cProperties();
		lstTable = new Vector();
	}
	
	public void parserXML(String xmlfile)
	{
		if(mXML == null)
			return;
		mXML.setFile(xmlfile);
		mXML.startParser(mVG,lstTable);
		
		cRealtables tmp;
		for(int i = 0;i<lstTable.size();i++)
		{
			tmp = (cRealtables)lstTable.get(i);
			tmp.setSystemInterface(mSystemInterface);
			if(tmp.mQuery!=null)
				tmp.mQuery.setMainView(mSystemInterface);
		}
	}
}
