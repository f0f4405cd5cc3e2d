/*
 * Dispatches one operation record to the dialog or controller that carries it out, chosen by the
 * record's numeric type. startOperation first checks login and control permission, then builds a
 * fresh handler, gives it the main view and the record, and starts it. The graph window passed to
 * setGraphWin supplies the parent dialog for every handler except the screen open/close one, and
 * the graph data for some. setGraphWin and setOperationData therefore need to be called before
 * startOperation.
 */
package powerview;

import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class PowerViewOperation {
	PowerView mInterface;
	cOperationData mCurrentOp;
	JDialog mParentWin;
	PowerViewGraph mGraph;
	/**
	 * One label is reused as the body of both warning boxes; its font is set once, in the
	 * constructor.
	 */
	JLabel mMsgLabel = new JLabel();
	cUserLogin mLoginWin;
	int mXPos,mYPos;
	
	/**
	 * @param nInterface PowerView
	 */
	public PowerViewOperation(PowerView nInterface) {
		mInterface = nInterface;	
		mMsgLabel.setFont(new Font("宋体", Font.PLAIN,16));
	}

	public void setGraphWin(PowerViewGraph graph)
	{
		mGraph = graph;
		// Handlers created later are parented to this dialog, so it has to be refreshed whenever
		// the graph window changes.
		mParentWin =mGraph.mParentDialog;
	}
	
	public void setOperationData(cOperationData data)
	{
		mCurrentOp = data;
	}

	/**start operations
	 * 
	 */
	public void startOperation()
	{
		// With no record set, the call returns quietly and shows no message.
		if(mCurrentOp == null)
			return;
		
		// Type 12 is the only type allowed without a logged-in user; any other type with a null or
		// empty user name stops here with a warning.
		if (mCurrentOp.mType != 12  //非交互控制
				&&(mInterface.mCurrentUser==null||mInterface.mCurrentUser.length()==0)) {
			mMsgLabel.setText("请先登录!");
			JOptionPane.showMessageDialog(mInterface.mParentFrame, 
					mMsgLabel, "", JOptionPane.WARNING_MESSAGE, null);
			return;
		}
		else if (mInterface.mControlFlag == false && mCurrentOp.mType !=10 //打开画面
				&& mCurrentOp.mType !=11 &&mCurrentOp.mType !=12) {
			mMsgLabel.setText("控制未授权！");
			JOptionPane.showMessageDialog(mInterface.mParentFrame, 
					mMsgLabel, "", JOptionPane.WARNING_MESSAGE, null);
			return;
		}
		
		int ctrltype = mCurrentOp.mType;
		switch(ctrltype)
		{ 
			/**遥控*/
			case 1:             
				// Types 1, 2 and 3 use the same remote-control dialog and differ only in the value
				// passed to setOPType.
				cRemoteControl remote;
				remote = new cRemoteControl(mParentWin);
				remote.setOPType(1);
				remote.setMainWin(mInterface);
				remote.setData(mCurrentOp);
				// Centres the dialog from its own size: on a 1920-wide screen a 400-wide dialog
				// gets x = 960 - 200 = 760.
				remote.setLocation((int) (mInterface.getScreenWidth()/2. - remote.getWidth()/2),
									(int)(mInterface.getScreenHeight()/2. - remote.getHeight()/2));
				remote.start();
				break;
			case 2:
			{/**锁定*/	
				cRemoteControl latch;
				latch = new cRemoteControl(mParentWin);
				latch.setOPType(2);
				latch.setMainWin(mInterface);
				latch.setData(mCurrentOp);
				latch.setLocation((int)(mInterface.getScreenWidth()/2. - latch.getWidth()/2),
									(int)(mInterface.getScreenHeight()/2. - latch.getHeight()/2));
				latch.start();
				break;
			}
			case 3:
			{/**调节*/	
				cRemoteControl adjust;
				adjust = new cRemoteControl(mParentWin);
				adjust.setOPType(3);
				adjust.setMainWin(mInterface);
				adjust.setData(mCurrentOp);
				adjust.setLocation((int)(mInterface.getScreenWidth()/2. - adjust.getWidth()/2),
									(int)(mInterface.getScreenHeight()/2. - adjust.getHeight()/2));
				adjust.start();
				break;
			}
			case 4:    /**顺序控制*/ 
				cGroupControl group;
				group = new cGroupControl(mParentWin);
				group.setOPType(4);
				group.setMainWin(mInterface);
				group.setData(mCurrentOp);
				group.setLocation((int)(mInterface.getScreenWidth()/2. - group.getWidth()/2),
									(int)(mInterface.getScreenHeight()/2. - group.getHeight()/2));
				group.start();
				break;
			case 5:
			{/**信号复归*/	
				cAlarmConfirm alarm;
				// Types 5, 8 and 12 also receive the graph data and are launched with startControl
				// instead of start; they are not repositioned here.
				alarm = new cAlarmConfirm(mParentWin);
				alarm.setOPType(5);
				
				alarm.setMainWin(mInterface);
				alarm.setData(mCurrentOp);
				alarm.setGraphData(mGraph);
				alarm.startControl(); 
				
				break;
			}
			case 6:
			{/**保护投入	*/
				cIEDControl device_enable;
				// Types 6 and 7 share the device-control handler; only type 7 sets the reset flag,
				// and it does so before the record is passed in.
				device_enable = new cIEDControl(mParentWin);
				device_enable.setOPType(6);
				device_enable.setMainWin(mInterface);
				device_enable.setData(mCurrentOp); 
				device_enable.start(); 
				
				break;
			}
			case 7:
			{/**保护退出*/
				cIEDControl device_reset;
				device_reset = new cIEDControl(mParentWin);
				device_reset.setOPType(7);
				
				device_reset.setMainWin(mInterface);
				device_reset.setResetFlag(true);
				device_reset.setData(mCurrentOp);
				device_reset.start(); 
		
				break;
			}
			case 8:		/**标注功能*/		
				cTag tag;
				tag = new cTag(mParentWin);
				tag.setOPType(8);
				tag.setMainWin(mInterface);
				tag.setData(mCurrentOp); 
				tag.setGraphData(mGraph);
				tag.startControl(); 
				break;
			
			case 9:
			{/**手动输入（置数功能）*/
				cManualSet manual;
				manual = new cManualSet(mParentWin);
				manual.setOPType(9);
				manual.setMainWin(mInterface);
				manual.setData(mCurrentOp);   
				manual.setLocation((int)(mInterface.getScreenWidth()/2. - manual.getWidth()/2),
									(int)(mInterface.getScreenHeight()/2. - manual.getHeight()/2));
				manual.start(); 
				break;
			}
			case 10:
			{/**画面打开*/	
				cWinControl win;
				// Screen open and close, types 10 and 11, are built without a parent dialog and
				// are not positioned.
				win = new cWinControl();
				win.setOPType(10);
				win.setMainWin(mInterface);
				win.setData(mCurrentOp); 
				win.start(); 
				break;
			}
			case 11:
			{/**画面关闭*/	
				cWinControl close_win;
				close_win = new cWinControl();
				close_win.setOPType(11);
				close_win.setMainWin(mInterface);
				close_win.setData(mCurrentOp); 
				close_win.start(); 
				break;
			}	
			case 12:
			{/**软件控制命令(交互控制命令)*/
				cSystemCmd sys_win;
				sys_win = new cSystemCmd(mParentWin);
				sys_win.setOPType(12);
				sys_win.setMainWin(mInterface);
				sys_win.setData(mCurrentOp); 
				sys_win.setGraphData(mGraph);
				sys_win.startControl();
				break;
			}
			case 13:
			{/**快速遥控*/
				cDirectRemoteControl direct_win;
				// Types 13, 14 and 15 all pass op type 1 and set the main view through
				// setMainView, unlike the handlers above.
				direct_win = new cDirectRemoteControl(mParentWin);
				direct_win.setOpType(1);
				direct_win.setMainView(mInterface);
				direct_win.setData(mCurrentOp); 
				direct_win.start();
				break;
			}
			
			case 14:
			{/**量测遥调*/
				cRemoteSet analog_win;
				analog_win = new cRemoteSet(mParentWin);
				analog_win.setOpType(1);
				analog_win.setMainView(mInterface);
				// This flag is the only difference between type 14 and type 15, which uses the
				// same set dialog without it.
				analog_win.setAnalogOutFlag(true);
				analog_win.setData(mCurrentOp); 
				analog_win.setLocation((int)(mInterface.getScreenWidth()/2. - analog_win.getWidth()/2),
									(int)(mInterface.getScreenHeight()/2. - analog_win.getHeight()/2));
				analog_win.start();
				break;
			}
			
			case 15:
			{/**量测定值（置数控制）*/
				cRemoteSet set_win;
				set_win = new cRemoteSet(mParentWin);
				set_win.setOpType(1);
				set_win.setMainView(mInterface);
				set_win.setData(mCurrentOp); 
				set_win.setLocation((int)(mInterface.getScreenWidth()/2. - set_win.getWidth()/2),
									(int)(mInterface.getScreenHeight()/2. - set_win.getHeight()/2));
				set_win.start();
				break;
			}
		}
	}
}
