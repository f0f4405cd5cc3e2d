/*
 * Builds the system's window list for one run ID and area. It reads window definitions from a
 * graph XML file and alarm groups from an alarm XML file. It points every window at the run's
 * `hmi` folder and creates graphs ahead of time for windows in any alarm group. It then registers
 * each window by ID and opens the windows listed as initial. `setURL`, `setRunID` and `setMainWin`
 * must be called before `createTree`.
 */
package powerview;

import java.net.URL;
import java.util.Vector;

import javax.swing.JScrollPane;

public class  PowerViewMenu extends JScrollPane
{
    public URL mURL;
    public int mActiveArea;
    public int mRunID;
    public String mFilePath;
    public String GRAPH_NAME = "daphmiwin";
    public String ALARM_NAME = "daphmialarm";
    public PowerView mMainView;
    public int mOldWinID;
    public PowerViewAlarmThread mAlarmThread;
    
    public void createTree()
    {
	// read win info from xml config.
	int runID = mRunID;
	// For area 2 and run 3 this is the URL, then "config/config2/windows/", then
	// "daphmiwin_3.xml".
	String graph_config = mFilePath + GRAPH_NAME + "_" + runID + ".xml";
	String alarm_config = mFilePath + ALARM_NAME + "_" + runID + ".xml";
	xmlParser parser = new xmlParser();
	Vector lstMenu = new Vector();

	parser.setFile( graph_config, 1 );
	// A failed parse shows a message but still continues with whatever result the parser holds.
	if ( !parser.startParser() )
	    mMainView.PopMessage( "读窗口配置失败!" );
	lstMenu.addAll( parser.getResult() );
	mMainView.mlstSystemWin = lstMenu;
	// `mFilePath` is extended in place. Calling `createTree` or `resetMenuFilePath` again without
	// a fresh `setURL` adds a second "hmi" folder.
	mFilePath = mFilePath + "hmi" + runID + "/";
	PowerViewAlarmGroup alarmGroup = new PowerViewAlarmGroup();
	alarmGroup.parserXML( alarm_config );
	mMainView.mAlarmGroupManage = alarmGroup;
	for ( int i = 0; i < lstMenu.size(); i++ )
	{
	    menuData data = (menuData) lstMenu.get( i );
	    data.mFilePath = mFilePath;
	    for ( int j = 0; j < alarmGroup.mlstAlarmGroup.size(); j++ )
	    {
		cAlarmGroup g = (cAlarmGroup) alarmGroup.mlstAlarmGroup.get( j );
		// A window in an alarm group has its graph built now and its close flag cleared, so
		// closing its dialog keeps the graph. A window in several groups is built once per
		// matching group.
		if ( g.checkWin( data.getWinID() ) )
		{
		    PowerViewUtil.createGraph( data, mMainView );
		    data.mCloseFlag = false;
		}
	    }
	    if ( mMainView.mWinMap != null )
		mMainView.mWinMap.put( new Integer( data.getWinID() ), data );
	}
	
	for ( int i = 0; i < lstMenu.size(); i++ )
	{
	    menuData tmp = (menuData) lstMenu.get( i );
	    int winid = tmp.getWinID();
	    for ( int j = 0; j < mMainView.mlstInitWin.size(); j++ )
	    {
		// Initial window IDs are held as strings and parsed for each comparison. A non-numeric
		// entry throws `NumberFormatException`.
		int id = Integer.parseInt( (String) mMainView.mlstInitWin.get( j ) );
		if ( winid == id )
		    openWindow( tmp );
	    }
	}
    }
    
    public void openWindow( menuData menu )
    {
	int winid = menu.getWinID();
	PowerViewUtil.openWindow( mMainView, winid, null );
	mMainView.repaint();
    }
    
    public void resetMenuFilePath()
    {
	Vector lstMenu = mMainView.mlstSystemWin;
	mFilePath = mFilePath + "hmi" + mRunID + "/";
	for ( int i = 0; i < lstMenu.size(); i++ )
	{
	    menuData data = ( menuData ) lstMenu.get( i );
	    data.mFilePath = mFilePath;
	}
    }
    
    public void setAlarmThread( PowerViewAlarmThread thread )
    {
	mAlarmThread = thread;
    }
    
    public void setMainWin( PowerView win )
    {
	mMainView = win;
    }
    
    public void setRunID( int rsid )
    {
	mRunID = rsid;
    }
    
    public void setURL( URL url, int nActiveArea )
    {
	mURL = url;
	mActiveArea = nActiveArea;
	// Area 0 uses the `windows` folder directly under the URL. Any other area uses its own
	// `configN` folder under `config`.
	if ( mActiveArea != 0 )
	    mFilePath = mURL.toString() + "config/config" + String.valueOf( mActiveArea ) + "/windows/";
	else
	    mFilePath = mURL.toString() + "/" + "windows/";
    }
}
