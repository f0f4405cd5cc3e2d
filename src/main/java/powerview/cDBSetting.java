/*
 * Deletes history records chosen in a dialog: ticked event kinds have their tables cleared and, if
 * ticked, history data tables are dropped, over a picked date range or over all time. setMainView
 * must come before start or a delete, since centring, the store choice and logging all go through
 * the main view; setOpData supplies the type and name logged afterwards. For a range, the two date
 * pickers fill mStartTime and mEndTime, which getHisTimeSpan turns into the day strings in
 * lstDate.
 */
package powerview;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class cDBSetting extends winDBSetting {
	/**
	 * Day strings in yyyyMMdd form, appended by getHisTimeSpan and read to find history data
	 * tables.
	 */
	Vector lstDate             ;
	Date   mEndTime            ;
	PowerView mMainView             ;
	JLabel mMsgLabel = new JLabel()   ;
	String mOpName   = ""             ;
	int    mOpType                    ;
	/**
	 * Range bounds, set only when a delete runs without all time selected; null until then.
	 */
	Date   mStartTime          ;
	Vector mlstTable = new Vector();         ;
	winDateField  mwinDateChoose_end     ;
	winDateField  mwinDateChoose_start   ;
    cDBSetting(JDialog parent)
    {
        super(parent, "历史数据库管理",true);

        this.lstDate = new Vector();

        this.titledBorder2.setTitleFont(new Font("宋体", 0, 12));
        this.titledBorder2.setTitle("历史数据表列表");

        this.remove_button.setFont(new java.awt.Font("宋体", 0, 12));
		this.remove_button.setText("删除");
        this.close_button.setFont(new java.awt.Font("宋体", 0, 12));
		this.close_button.setText("退出");

        this.alarm_checkbox.setFont(new java.awt.Font("宋体", 0, 12));
		this.alarm_checkbox.setText("越限告警");
        this.sys_checkbox.setFont(new java.awt.Font("宋体", 0, 12));
		this.sys_checkbox.setText("系统事件");
        this.hdata_checkbox.setFont(new java.awt.Font("宋体", 0, 12));
		this.hdata_checkbox.setText("历史模拟数据");
        this.time_checkbox.setFont(new java.awt.Font("宋体", 0, 12));
		this.time_checkbox.setText("所有时间");

        this.start_label.setFont(new java.awt.Font("宋体", 0, 12));
		  this.start_label.setText("开始时间");
        this.end_label.setFont(new java.awt.Font("宋体", 0, 12));
		  this.end_label.setText("结束时间");

		this.mMsgLabel.setFont(new java.awt.Font("宋体", 0, 16));

        this.mwinDateChoose_start = new winDateField();
        this.mwinDateChoose_end = new winDateField();

        this.mwinDateChoose_start.setCurrentDate();
        this.mwinDateChoose_end.setCurrentDate();
		this.mwinDateChoose_start.setBounds(new Rectangle(98, 46, 213, 26));
		this.mwinDateChoose_end.setBounds(new Rectangle(98, 86, 213, 26));

		// Puts the two date pickers, both starting on today's date, in place of the text fields,
		// so the range is read with getDateString and getDateTime.
		this.jPanel2.remove(this.jTextField1);
		this.jPanel2.remove(this.jTextField2);
		this.jPanel2.add(this.mwinDateChoose_start, null);
		this.jPanel2.add(this.mwinDateChoose_end, null);

		this.setResizable(false);
    }
	void close_button_mouseClicked(MouseEvent e)
	{
	    dispose();
	}

	/**
	 * Steps from mStartTime to mEndTime in 86,400,000 ms increments, inclusive, adding one day
	 * string per step; an end exactly two days after the start adds three strings, and an end
	 * earlier than the start adds none. The end day is included only if its time of day is not
	 * earlier than the start's.
	 */
	private void getHisTimeSpan()
	{
		SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
		java.util.Date tmp;

		long b      = this.mEndTime.getTime();
		long a      = this.mStartTime.getTime();
		tmp  = new java.util.Date();
		for (long i = a ; i <= b ; i += 24*60*60*1000)
		{
			tmp.setTime(i);
			String time = dateformatter.format(tmp);
			this.lstDate.add(time);
		}
	}
	void remove_button_mouseClicked(MouseEvent e)
	{
		boolean bAllTimeFlag = false;
		String  szStartDate  = null ;
		String  szEndDate    = null ;
		PowerViewDB  mysqlDB      = null ;

		String msg = "你确定要删除所选的历史数据?";
		this.mMsgLabel.setText(msg);

		// Any answer but Yes stops before anything is deleted.
		if (JOptionPane.showConfirmDialog(this.mMainView.mParentFrame, this.mMsgLabel, "历史数据库管理", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		    return;

		// With all time selected the date strings stay null and the range bounds are not
		// refreshed.
		if (this.time_checkbox.isSelected())
			bAllTimeFlag = true;
		else
		{
			szStartDate  = this.mwinDateChoose_start.getDateString();
			szEndDate    = this.mwinDateChoose_end.getDateString()  ;
			this.mStartTime = this.mwinDateChoose_start.getDateTime();
			this.mEndTime   = this.mwinDateChoose_end.getDateTime()  ;
		}

		// The local store is used when mLocalDBFlag is set, otherwise the main one; if that store
		// is null the method returns silently after the confirmation.
		if (!this.mMainView.mLocalDBFlag)
			mysqlDB = this.mMainView.mMysqlDB;
		else
			mysqlDB = this.mMainView.mMysqlDB_Local;

		if (mysqlDB == null)
			return;

		// Each ticked event kind clears the tables under its name prefix within the date strings,
		// which are null for all time.
		if (this.soe_checkbox.isSelected())
			mysqlDB.clearEventTablesByName("soe", szStartDate, szEndDate);
		if (this.cos_checkbox.isSelected())
			mysqlDB.clearEventTablesByName("cos", szStartDate, szEndDate);
		if (this.alarm_checkbox.isSelected())
			mysqlDB.clearEventTablesByName("alm", szStartDate, szEndDate);
		if (this.sys_checkbox.isSelected())
			mysqlDB.clearEventTablesByName("sys", szStartDate, szEndDate);

		if (this.hdata_checkbox.isSelected())
		{
			if (bAllTimeFlag == false)
			{
				Vector lstTables = new Vector();
				this.getHisTimeSpan();
				// Maps the day strings to history table names in lstTables, then drops each one.
				mysqlDB.getHDataNameByDate(this.lstDate, lstTables);
				for (int i = 0 ; i < lstTables.size(); i++)
					mysqlDB.dropHDataTable((String)lstTables.get(i));
			}
			else
				mysqlDB.dropAllHDataTables();
		}

		// Every path that reaches here reports success and logs with the type and name from
		// setOpData, which are 0 and empty if it was never called.
		JOptionPane.showMessageDialog(this, "删除历史数据成功", "历史数据库管理", JOptionPane.INFORMATION_MESSAGE, null);

		String szMsg = this.mMainView.mCurrentUser + " " + this.mOpName + ":" + "执行成功";
		PowerViewUtil.insertSysEvent(this.mMainView, this.mOpType, "警告", szMsg);

		return;
	}
	void setMainView(PowerView main)
	{
		this.mMainView = main;
		return;
	}
	void setOpData(cOperationData data)
	{
		if (data != null)
		{
			this.mOpType = data.mType;
			this.mOpName = data.mName;
		}
		return;
	}
	void start()
	{
		this.setLocation((int)(this.mMainView.getScreenWidth()/2.00 - this.getWidth()/2),(int)(this.mMainView.getScreenHeight()/2.00 - this.getHeight()/2));
		this.pack();
		this.show();
		return;
	}

	void time_checkbox_mouseClicked(MouseEvent e)
	{
	   // All time disables both pickers, since their values are ignored in that case.
	   if (this.time_checkbox.isSelected())
		{
			this.mwinDateChoose_end.SetEnable(false);
			this.mwinDateChoose_start.SetEnable(false);
		}
		else
		{
			this.mwinDateChoose_end.SetEnable(true);
			this.mwinDateChoose_start.SetEnable(true);
		}
	}
}
