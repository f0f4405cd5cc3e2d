/*
 * Logs tag values to a local database table once a minute from a background thread. `setMainView`
 * must be called before `startThread`: it stores the view that `run` uses and fills the tag map
 * from four point types. Only points whose log type is nonzero get an entry. Each cycle the thread
 * switches to a table named by the day, creating it on the first cycle and whenever the day
 * changes. It then reads each mapped tag's current value and writes a row when the item decides
 * logging is due.
 */
package powerview;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class PowerViewHDataThread implements Runnable
{
    PowerView mMainView;
    HashMap mHData_map;
    String mszCurrentTime;
    String mszCurrentDate;
    String mCurrentTable;
    Vector mlstTable;
    Thread save_thread;
    
    public PowerViewHDataThread()
    {
	// The thread is created here but starts only in `startThread`.
	save_thread = new Thread( this );
	mHData_map = new HashMap();
	mCurrentTable = "";
	mlstTable = new Vector();
    }

    /**
     * Both strings come from one `Date`, so the date and time written with a row always match.
     */
    public void getCurrentTime()
    {
	java.util.Calendar rightNow = java.util.Calendar.getInstance();
	java.util.Date date2 = rightNow.getTime();
	SimpleDateFormat format2 = new SimpleDateFormat( "yyyy-MM-dd" );
	mszCurrentDate = format2.format( date2 );
	format2 =  new SimpleDateFormat( "HH:mm:ss" );
	mszCurrentTime = format2.format( date2 );
    }

    public String getTableName()
    {
	String tableName = "";

	java.util.Calendar rightNow = java.util.Calendar.getInstance();
	java.util.Date date2 = rightNow.getTime();
	SimpleDateFormat format2 = new SimpleDateFormat( "yyyyMMdd" );
	// The result is "hdata" followed by the eight digits of year, month and day, so a new table is
	// used each day.
	tableName = "hdata" + format2.format( date2 );
	return tableName;
    }
    
    public void run()
    {
      while ( true )
      {
	try
	{
	  String table = getTableName();
	  // `mCurrentTable` starts empty, so the first cycle always creates that day's table.
	  if ( !mCurrentTable.equalsIgnoreCase( table ) )
	  {
	    mCurrentTable = table;
	    mMainView.mMysqlDB_Local.createHDataTable( mCurrentTable );
	  }
	  if ( mHData_map != null )
	  {
	    getCurrentTime();
	    Set set = mHData_map.entrySet();
	    Iterator iter = set.iterator();
	    while ( iter.hasNext() )
	    {
		Map.Entry entry = (Map.Entry) iter.next();
		Long key = (Long) entry.getKey();
		// A null key returns from `run`, which ends the loop and the thread.
		if ( key == null )
		    return;
		long nTagID = key.longValue();
		cHDataItem data = (cHDataItem) entry.getValue();
		String szTagName = mMainView.mDB.GetTagGLName( nTagID );
		StringBuffer value = mMainView.mDB.GetValue( szTagName );
		float fValue = 0;
		// If the value is empty or missing, `fValue` stays 0 for the log check while `mValue`
		// keeps its last reading.
		if ( value != null && value.length() > 0 )
		{
		    fValue = Float.parseFloat( value.toString() );
		    data.mValue = fValue;
		}
		long nowTick = PowerViewUtil.GetTickCount();
		if ( data.isNeedToLog( fValue, nowTick ) )
		{
		    data.mszDate = mszCurrentDate;
		    data.mszTime = mszCurrentTime;
		    mMainView.mMysqlDB_Local.updataHData( mCurrentTable, data );
		}
	    }
	  }
	  // One pass per minute, so time-based logging cannot be finer than about 60 seconds.
	  Thread.sleep( 60000 );
	}
	catch ( InterruptedException e )
	{
	}
      }
    }
    
    public void setInitData( String name, int type )
    {
	if ( mMainView == null )
	    return;
	HashMap data_map = mMainView.mMysqlDB.getAllDataOfType( name );
	if ( data_map != null )
	{
	    Set set = data_map.entrySet();
	    Iterator iter = set.iterator();
	    while ( iter.hasNext() )
	    {
		cHDataItem item = new cHDataItem();
		Map.Entry entry = (Map.Entry) iter.next();
		Long key = (Long) entry.getKey();
		if ( key == null )
		    continue;
		item.mTagID = key.longValue();
		Object data = entry.getValue();
		// Type 0 reads `ptpsd`, 1 `ptai`, 2 `ptci` and 3 `ptao` records. Log type 1 treats the
		// parameter as a ratio and type 2 as a time.
		switch ( type )
		{
		    case 0:
			item.mLogType = ((ptpsd) data ).m_nLogDB;
			if ( item.mLogType == 1 )
			    item.mLogRatio = ((ptpsd) data ).m_fLogPara;
			else if ( item.mLogType == 2 )
			    item.mLogTime = ((ptpsd) data ).m_fLogPara;
			break;
		    case 1:
			item.mLogType = ((ptai) data ).m_nLogDB;
			if ( item.mLogType == 1 )
			    item.mLogRatio = ((ptai) data ).m_fLogPara;
			else if ( item.mLogType == 2 )
			    item.mLogTime = ((ptai) data ).m_fLogPara;
			break;
		    case 2:
			item.mLogType = ((ptci) data ).m_nLogDB;
			if ( item.mLogType == 1 )
			    item.mLogRatio = ((ptci) data ).m_fLogPara;
			else if ( item.mLogType == 2 )
			    item.mLogTime = ((ptci) data ).m_fLogPara;
			break;
		    case 3:
			item.mLogType = ((ptao) data ).m_nLogDB;
			if ( item.mLogType == 1 )
			    item.mLogRatio = ((ptao) data ).m_fLogPara;
			else if ( item.mLogType == 2 )
			    item.mLogTime = ((ptao) data ).m_fLogPara;
			break;
		}
		// Points with log type 0 are never logged. A tag ID seen again under a later type replaces
		// the earlier entry.
		if ( item.mLogType != 0 )
		    mHData_map.put( key, item );
	    }
	}
    }
    
    public void setMainView( PowerView main )
    {
	mMainView = main;
	setInitData( "PSD", 0 );
	setInitData( "RAI", 1 );
	setInitData( "RCT", 2 );
	setInitData( "RAO", 3 );
    }
    
    public void startThread()
    {
	save_thread.start();
    }
}
