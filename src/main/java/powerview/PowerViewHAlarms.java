/*
 * Loads history alarm tables from an XML file into `lstTable`, then hands the main view to each
 * table and to each table's query.
 */
package powerview;

import java.util.Vector;

public class PowerViewHAlarms
{
    public Vector lstTable;
    public cXmlHAlarm mXML;
    public PowerView mSystemInterface;
    public cProperties mVG;
    
    public PowerViewHAlarms( PowerView nInterface )
    {
	mSystemInterface = nInterface;
	mXML = new cXmlHAlarm();
	mVG = new cProperties();
	lstTable = new Vector();
    }
    
    public void parserXML( String xmlfile )
    {
	if ( mXML == null )
	    return;
	mXML.setFile( xmlfile );
	mXML.startParser( mVG, lstTable );
	// The tables are wired only after parsing has filled the list, so a second call also rewires
	// the tables from earlier calls.
	for ( int i = 0; i < lstTable.size(); i++ )
	{
	    cHAlarmtables tmp = (cHAlarmtables) lstTable.get( i );
	    tmp.setSystemInterface( mSystemInterface );
	    if ( tmp.mQuery != null )
		tmp.mQuery.setMainView( mSystemInterface );
	}
    }
}
