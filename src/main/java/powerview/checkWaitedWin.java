/*
 * Shows a modal busy dialog after a remote-control command and waits for the monitored point's
 * value to change. A Swing timer fires every 2000 ms and queues the Update runnable on the event
 * thread, and each run compares the point's current value from the main view's database with the
 * stored old value. A change reports success to the control window, while mTimeout runs without a
 * change report failure; either way the timer stops and the dialog is disposed. Callers must set
 * the main view, the checked value and the control window before startCheck.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

class checkWaitedWin extends JDialog implements ActionListener {
	  /**
	   * Static, so each new dialog replaces the bar shared by all instances.
	   */
	  static JProgressBar pbar;
	  Timer mTimer;
	  Update mUpdateThread;
	  /**
	   * Number of timer ticks since the check began. With a 2000 ms period and mTimeout of 10,
	   * failure is reported after about 20 seconds.
	   */
	  int counter = 0;
	  int mTimeout = 10;   //超时时间    
	  int mCheckTimeout = 3;   //监控值超时时间
	  int mCount = 0;            //计数器
	  String mNewValue,mOldValue;
	  String mDoPoint;
	  cRemoteControl mControlWin;
	  PowerView mMainView;
	  String mPTName;
	  public checkWaitedWin(JDialog parent) {

	    super(parent,"",true);

	    this.setSize(250,50);
	    this.setUndecorated(true);
	    this.setBackground(Color.orange);

	    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    BorderLayout borderLayout1 = new BorderLayout();
	    pbar = new JProgressBar();
	    pbar.setBackground(Color.orange);
	    pbar.setStringPainted(true);
	    pbar.setString("等待状态返回...");
	    this.getContentPane().setLayout(borderLayout1);
	 
	    JLabel label = new JLabel("Please waiting...");
	    label.setBackground(Color.orange);
	    
	    this.getContentPane().add(pbar, BorderLayout.CENTER);
	    pbar.setIndeterminate(true);
	    pbar.setVisible(true);
 
	    mTimer = new Timer(2000,this);
	    mUpdateThread = new Update();
	    mUpdateThread.setMainWin(this);
	    mUpdateThread.setTimer(mTimer);
	  }
 	 public void actionPerformed(ActionEvent e) {
			SwingUtilities.invokeLater(mUpdateThread);
	 }
	  
	  /**
	   * Returns true only when the fresh value differs from mOldValue. It then stores that value
	   * as the new baseline and asks the control window to refresh the point's status. A null
	   * mOldValue never counts as a change.
	   */
	  public boolean checkValue() {
		  boolean m_flag  = false;
		  String value =  mMainView.mDB.GetValueNoTrans(this.mPTName).toString();
		  if(value == null || mOldValue == null || mOldValue.equals(value)) {
			  m_flag = false;
		  }
		  else
		  {
			  mNewValue = value;
			  mOldValue = mNewValue;
			  m_flag = true;

              mControlWin.getStatus(mPTName);
		  }
		  return m_flag;
			  
	  }
	  //设置监控值超时时间
	  public void setCheckTimeout(int timeout) {
		  this.mCheckTimeout = timeout;
	  }
	  
	  //设置监控值
	  public void setCheckValue(String oldvalue, String ptname, String nDoPoint) {
		  mOldValue = oldvalue;
		  mPTName = ptname;
		  mDoPoint = nDoPoint;
	  }
	  
	  
	  //设置遥控窗口
	  public void setControlWin(cRemoteControl win) {
		  mControlWin = win;
		  // Also passed to the Update runnable, which reports the success or failure text to this
		  // window.
		  mUpdateThread.setControlWin(mControlWin);
	  }

	  //设置主程序接口
	  public void setMainView(PowerView main) {
		  mMainView = main;
	  }
	  
	  /**
	   * The timer must start before setVisible, because showing this modal dialog blocks the
	   * caller until Update disposes it.
	   */
	  public void startCheck() {
		  mTimer.start();  
		  setVisible(true); 
	  }
	  
	  class Update implements Runnable
	    {
	        boolean mRunFlag;
	        Timer mTimer;
	        JDialog mParentWin;
	        cRemoteControl mControlWin;
	        public void run() {
	        	String szRet;
	        	// counter belongs to the outer dialog and is shared by every run.
	        	counter ++;
	        	if(checkValue()) {
	        		szRet = "执行成功";
	        		mControlWin.setControlResult(szRet);
	  	          	mTimer.stop();     
	  	          	// Resetting counter to 0 here also keeps the timeout branch below from firing
	  	          	// in the same run after a success, as long as mTimeout is positive.
	  	          	counter = 0;
	  	          	mParentWin.dispose();
	        	}
	        	if(counter >= mTimeout)  {
	        		szRet = "执行失败";
	        		mControlWin.setControlResult(szRet);
	        		mTimer.stop();     
                    counter = 0;	        	
                    mParentWin.dispose();
	        	}
	        }   
	        
	        public void setControlWin(cRemoteControl win) {
	        	mControlWin = win;
	        }
	        public void setMainWin(JDialog frame) {
	        	mParentWin = frame;
	        }
	        public void setRunFlag(boolean flag) {
	            mRunFlag = flag;
	        }
	        public void setTimer(Timer time) {
	        	mTimer = time;
	        }
	    }
}
