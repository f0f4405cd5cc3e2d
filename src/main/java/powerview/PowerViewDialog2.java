/*
 * Shows a window's panel in a modal or modeless dialog whose decoration follows the window's
 * border type. The panel sits in a scroll pane that never shows scroll bars, and `pack` sizes the
 * dialog to the panel. When the user closes the dialog, the window ID is dropped from the main
 * view's open-window map. If the window's close flag is set, its graph is destroyed and the
 * reference cleared, so the next open has to rebuild it.
 */
package powerview;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

class PowerViewDialog2 extends JDialog
{
    public menuData  mData;
    public Rectangle mRect;

    public JPanel mPanel;
    public JPanel mViewPanel;
    public int    mWinID;
    public int    mOriginX;
    public int    mOriginY;
    public int    mViewWidth;
    public int    mViewHeight;
    public PowerView mMainView;
    public boolean   mModal;
    public boolean   mModalFlag;
    public String    mTitle;

    JScrollPane scrollPane = new JScrollPane();

    public PowerViewDialog2( Frame frame, menuData data, boolean modal,
	                     PowerView mainView )
    {
	// The title argument is passed up to `JDialog` here, which is why `setTitle` below sets the
	// same title again.
	this( frame, data.mWinTitle, modal );
	mData = data;
	mModal = modal;
	mWinID = data.getWinID();
	mMainView = mainView;
	// Border type 0 gives a dialog with no frame. Type 1 gives a framed dialog of fixed size with
	// no menu bar. Any other value gives a framed dialog the user can resize.
	if ( data.mBorderType == 0 )
	    setUndecorated( true );
	else if ( data.mBorderType == 1 )
	{
	    setUndecorated( false );
	    setResizable( false );
	    setJMenuBar( null );
	}
	else
	    setResizable( true );
	setTitle( data.mWinTitle );
	
	mPanel = data.mWindow;
	try
	{
	    jbInit();
	    // `pack` runs after `jbInit` so the dialog takes the panel's preferred size, since no
	    // scroll bars can make room.
	    pack();
        } 
	catch( Exception ex )
	{
	    ex.printStackTrace();
	}
    }

    public PowerViewDialog2( Frame frame, String title, boolean modal )
    {
	super( frame, title, modal );
    }

    private void jbInit() throws Exception
    {
	scrollPane.setVerticalScrollBarPolicy(
	                ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER );
	scrollPane.setHorizontalScrollBarPolicy(
	                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
	scrollPane.setViewportView( mPanel );
	getContentPane().add( scrollPane );
	WindowListener listener = new WindowAdapter()
	{
	    public void windowClosing( WindowEvent w )
	    {
		Integer key = new Integer( mWinID );
		
		// The graph is destroyed only when the ID was still registered, so a second close event
		// for the same ID does nothing.
		if ( mMainView.mCurrentWinMap.containsKey( key ) )
		{
		    mMainView.mCurrentWinMap.remove( key );
		    if ( mData.mCloseFlag )
		    {
			( (PowerViewGraph) mData.mWindow ).destroyGraph();
			mData.mWindow = null;
		    }
		}
	    }

	};
	addWindowListener( listener );
    }

    public void setBound( int x, int y, int w, int h )
    {
	mRect = new Rectangle( x, y, w, h );
	this.setBounds( x, y, w, h );
    }

    public void setWinModal( boolean flag )
    {
	mModalFlag = flag;
    }

    /**
     * Only records the panel; the scroll pane keeps the view set in `jbInit`.
     */
    public void setWinPanel( JPanel panel )
    {
	mPanel = panel;
    }

    public void setWinTitle( String title )
    {
	// Stores the title without calling `setTitle`, so the title bar does not change.
	mTitle = title;
    }
}
