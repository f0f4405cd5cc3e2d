/*
 * Top-level window that shows the panel of a menuData entry inside a scroll pane whose scroll bars
 * are both disabled. Border type 0 gives an undecorated frame, 1 a decorated fixed-size one, and
 * any other value a resizable one. Closing the window removes its mWinID from the main view's
 * mCurrentWinMap.
 */
package powerview;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class PowerViewDialog extends JFrame
{
    public String mTitle;
    public boolean mModal;
    public Rectangle mRect;
    public JPanel mPanel;
    public JPanel mViewPanel;
    public boolean mModalFlag;
    public PowerView mMainView;
    public int mOriginX;
    public int mOriginY;
    public int mViewWidth;
    public int mViewHeight;
    public int mWinID;
    
    JScrollPane scrollPane = new JScrollPane();

        
    public PowerViewDialog(Frame frame, String title, boolean modal)
    {
        
    }

    /**
     * The panel is taken from mData.mWindow before jbInit so the scroll pane can show it; an error
     * while laying out is printed and the frame stays as built so far.
     */
    public PowerViewDialog(Frame frame,menuData mData, boolean modal,PowerView mainView)
    {
        this(frame,mData.mWinTitle, modal);
        mModal = modal;
        mWinID = mData.mWinID;
        mMainView = mainView;

        if(mData.mBorderType==0)
        {
           setUndecorated(true);
        }
        else
        if(mData.mBorderType==1)
        {
           setUndecorated(false);
           setResizable(false);
           setJMenuBar(null);      
        }
        else
        {
           setResizable(true);
        }

        setTitle(mData.mWinTitle);

        mPanel = mData.mWindow;

        try
        {
            jbInit();
            pack();

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
     private void jbInit() throws Exception
    {


      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setViewportView(mPanel);
      getContentPane().add(scrollPane);

      WindowListener wndCloser = new WindowAdapter()
      {
          // Runs as the window closes; the ID is removed only if it is still registered.
          public void windowClosing(WindowEvent w)
          {
             Integer key1 = new Integer(mWinID);
             if(mMainView.mCurrentWinMap.containsKey(key1))
             {
                mMainView.mCurrentWinMap.remove(key1);
             }
          }
      };

      this.addWindowListener(wndCloser);
    }

     
    /**
     * Each paint call detaches and reattaches the panel in the scroll pane and adds the scroll
     * pane to the content pane again.
     */
    public void paint(Graphics g)
    {
        scrollPane.remove(mPanel);
        scrollPane.setViewportView(mPanel);
        scrollPane.repaint();
        getContentPane().add(scrollPane);
    }
    
    /**
     * Keeps the requested rectangle in mRect as well as applying it to the frame.
     */
    public void setBound(int x,int y,int w,int h)
    {
       mRect =  new Rectangle(x,y,w,h);
       setBounds(x,y,w,h);
    }

    public void setWinModal(boolean Flag)
    {
        mModalFlag = Flag;
    }

    public void setWinPanel(JPanel mPanel)
    {
        this.mPanel = mPanel;
    }

    public void setWinTitle(String szTitle)
    {
       mTitle = szTitle;       
    }
}
