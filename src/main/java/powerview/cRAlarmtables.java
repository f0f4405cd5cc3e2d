/*
 * Shows live alarms in a tabbed Swing panel and lets operators confirm or clear them from a popup
 * menu. Each tab has its own JTable and AlarmTableData model. The setup calls (setTableAttribute,
 * setAlarmTableType, setTableField, setRectAttribute, setMainWin, setParentWin, setPath,
 * setRefreshTime) fill the fields that Start and createTable read, so they come first. Incoming
 * RealAlarmData batches go through getRealData into handleRealData, which adds them to tab 0,
 * updates the statistics panel and starts looping sound clips that are shared per file name.
 * Confirming an alarm writes a history record and lowers those counters, while a background thread
 * opens queued pop-up windows on a timer.
 */
package powerview;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.xml.sax.Attributes;

class cRAlarmtables extends JPanel implements ActionListener, Runnable, ChangeListener
{
	/**
	 * Started by Start to run run(), whose loop has no exit condition.
	 */
	protected Thread update_thread;
	protected JTable m_table;
	/**
	 * Model of the tab last chosen by setCurrentTable; confirm, clear and query work on this model
	 * and on m_table.
	 */
	protected AlarmTableData m_data;

	public PowerView mInterface;
	public cProperties mVG;
	public boolean mRealFlag=true;
	public int mTableOriginx;
	public int mTableOriginy;
	public int mTableWidth;
	public int mTableHeight;

	public cAlarmConfirmWin mConfirmWin;
	public PowerViewQuery mQuery;
	public winAlarmStat mStat;
	public JDialog mParentDialog;
	public Color mTableBackColor;
	public Color mTableFrontColor;
	/**
	 * Maps column ids 0 to 18 to header names; setTableField matches configured names against
	 * these values, and the ids become model column indexes.
	 */
	public HashMap mColumnList=new HashMap();
	public Vector mQueryItem=new Vector();

	public String m_title;

	/**
	 * m_lstTable and m_lstData are parallel per-tab lists filled by createTable, and m_lstTab
	 * holds the tab labels added by setAlarmTableType.
	 */
	public Vector m_lstTable=new Vector();
	public Vector m_lstData=new Vector();;
	public Vector m_lstTab=new Vector(); 
	public Vector m_lstPType=new Vector();
	public Vector mQueryResult;
	public boolean mStatShowFlag;

	/**
	 * Pause between passes of run, in seconds; run multiplies it by 1000 for Thread.sleep.
	 */
	private int mRefreshTime;

	JPopupMenu	  		mnuTable;

	JMenuItem	  		mnuConfirm;
	JMenuItem	  		mnuConfirmGroup;
	JMenuItem	  		mnuConfirmAll;
	JMenuItem	  		mnuClear;
	JMenuItem	  		mnuConfig;
	/**
	 * mTotalNum grows for every alarm passed to handleRealData, even ones this table does not
	 * show; mUnAckNum grows for every type except 4 and drops by one per confirmation.
	 */
	public int mTotalNum;
	public int mUnAckNum;
	public Vector mlstGroup=new Vector();

	/**
	 * One filter value per query item: slot 0 is the group filter and slot 1 the bay filter, and
	 * "所有" in a slot turns that filter off.
	 */
	public Vector mlstSelectedQueryItem=new Vector();
	public Vector mlstSelectedColumn=new Vector();
	public Vector mlstSelectedColumn_real_soe;
	public Vector mlstSelectedColumn_real_limit;
	/**
	 * Ids of windows to open on the next refresh; addShowWin keeps each id only once, and
	 * updateWinList drops ids whose window has closed.
	 */
	public Vector mlstShowWin=new Vector();
	/**
	 * mhAlarmSound counts, per sound file name, the unconfirmed alarms using that file;
	 * mhAlarmClip holds the one clip playing for each file.
	 */
	public HashMap mhAlarmSound=new HashMap();
	public HashMap mhAlarmClip=new HashMap();

	JTabbedPane mTabPane;

	public int mWinID;
	public int mWinOriginX;
	public int mWinOriginY;
	public int mWinWidth;
	public int mWinHeight;
	public int mIndex;

	public int mCurrentPosX;
	public int mCurrentPosY;

	public String mPath;

	/**
	 * 1 selects the SOE/COS table and 2 the limit-alarm table; any other value gives no tabs and
	 * no column selection.
	 */
	public int mAlarmTableType = 0;

	public String mElementName;

	public Color mSoeColor;
	public Color mCosColor;
	public Color mEventColor;
	public Color mLimitColor;

	/**
	 * Set by handleRealData so that the next refreshWindow pass opens the queued windows.
	 */
	public boolean mWinRefreshFlag=false;

	public boolean mFleetShowFlag=false;

	public cRAlarmtables(cProperties nVG)
	{   
		mVG=nVG;
		mTableFrontColor=Color.black;
		mQuery = new PowerViewQuery();
		mStat = new winAlarmStat();

		mColumnList.put(new Integer(0),"类型");
		mColumnList.put(new Integer(1),"确认状态");
		mColumnList.put(new Integer(2),"告警级别");
		mColumnList.put(new Integer(3),"日期");
		mColumnList.put(new Integer(4),"时间");
		mColumnList.put(new Integer(5),"站名");
		mColumnList.put(new Integer(6),"间隔名");
		mColumnList.put(new Integer(7),"组");
		mColumnList.put(new Integer(8),"设备");
		mColumnList.put(new Integer(9),"点");
		mColumnList.put(new Integer(10),"描述");
		mColumnList.put(new Integer(11),"状态");
		mColumnList.put(new Integer(12),"操作员");
		mColumnList.put(new Integer(13),"确认时间");
		mColumnList.put(new Integer(14),"备注");
		mColumnList.put(new Integer(15),"告警值");
		mColumnList.put(new Integer(16),"告警类型");
		mColumnList.put(new Integer(17),"事件类型");
		mColumnList.put(new Integer(18),"级别");

		mTabPane = new JTabbedPane();
		mTabPane.setTabPlacement(JTabbedPane.BOTTOM);
		mTabPane.setFont(new Font("宋体", Font.PLAIN, 12));
	}
	/**
	 * Seeds the two query items and their "所有" defaults before createTable, because createTable
	 * passes mQueryItem to the query panel and queryTableData reads the selections by slot; then
	 * starts the refresh thread.
	 */
	public void Start()
	{
		mQueryItem.add("组");
		mQueryItem.add("间隔名");

		mlstSelectedQueryItem.add(0,"所有");
		mlstSelectedQueryItem.add(1,"所有");

		mQuery.jButton1.setVisible(false);

		createTable();
		update_thread = new Thread(this);
		update_thread.start();
	}   
	public void actionPerformed(ActionEvent e) 
	{
		// Every menu action, including clearing, first requires a logged-in user.
		if(mInterface.mCurrentUser == null||mInterface.mCurrentUser.length() ==0)
		{
			JOptionPane.showMessageDialog(mParentDialog,"请先登录!","",JOptionPane.WARNING_MESSAGE,null);
			return;
		}
		if(e.getSource() == mnuConfirm)
		{	
			int row = m_table.getSelectedRow();
			if(row == -1)
				return;

			alarmConfirm(row,null,false);
		}
		else if (e.getSource() == mnuConfirmGroup)
		{
			groupConfirm();
		}
		else if(e.getSource() == mnuConfirmAll)
		{
			allConfirm();
		}
		else if(e.getSource() == mnuClear)
		{
			// The row indexes are resolved against a clone taken before any removal, so each index
			// still names the row the user selected while alarmRemove shrinks the live list; for
			// rows {2,5}, removing row 2 would shift the live vector, but index 5 of the clone is
			// unchanged.
			int[] rows = m_table.getSelectedRows();
			Vector lstData = (Vector)m_data.m_vector.clone();
			for(int i=0;i<rows.length;i++)
			{
				AlarmData data = (AlarmData)lstData.get(rows[i]);
				alarmRemove(data);
			}
		}
		m_table.repaint();
	}
	public void addShowWin(int winid)
	{
		for(int i=0;i<mlstShowWin.size();i++)
		{
			int id = ((Integer)mlstShowWin.get(i)).intValue();
			if(id == winid)
				return;
		}
		mlstShowWin.add(new Integer(winid));
	}
	/**
	 * With flag true (batch or automatic confirmation) the given note is used without a user check
	 * or dialog; with flag false the confirm dialog supplies the note. Already acknowledged alarms
	 * return early, so counters and sound counts change once per alarm.
	 */
	public void alarmConfirm(int row,String note,boolean flag)
	{
		if(row > m_data.m_vector.size())
			return;

		AlarmData data = (AlarmData)m_data.m_vector.get(row);
		if(data == null)
			return;

		if(data.getStatus())
			return;

		if(!flag)
		{
			if(!checkUser())
				return;

			if(!checkUserConfirmLevel(data))
				return;

		}
		if(!flag)
		{
			mConfirmWin.setCurrentAlarmGroup(data.m_describ);
			mConfirmWin.setConfirmOutput(data.m_confirmOutput);
			mConfirmWin.setCurrentAlarm(data.m_describ);
			mConfirmWin.show();
			if(!mConfirmWin.mOkFlag)
				return;
			mConfirmWin.mOkFlag=false;
			data.setAckNote(mConfirmWin.getConfirmNote());
			mConfirmWin.note_field.setText("");
		}
		else
			data.setAckNote(note);

		data.setAckUser(mInterface.mCurrentUser);

		Timestamp time = new Timestamp(System.currentTimeMillis());
		data.setAckTime(time.toString());
		data.setChangeStatus(1);
		hisAlarmData hisData = new hisAlarmData();
		long nPointID[] = new long[1];
		// GetGLPTID writes its result into nPointID[0], so the one-element array works as an
		// output parameter.
		mInterface.mDB.GetGLPTID(data.m_ptinx,nPointID);
		hisData.m_szAlarmType = data.getTypeName(data.m_nType);
		hisData.m_nPointID = nPointID[0];
		hisData.m_bAckFlag = true;
		hisData.m_szNote = data.m_acknote;
		hisData.m_szUser = data.m_user;
		hisData.m_szDateTime = data.m_acktime;
		hisData.m_szDate = data.m_date;
		// m_time is split on a literal dot: "12:30:05.250" stores "12:30:05" as the time and 250
		// as milliseconds, so the time needs a fractional part.
		String tmp[] = data.m_time.split("\\.");
		hisData.m_szTime = tmp[0];
		hisData.m_nMSecond = Integer.parseInt(tmp[1]);
		// mLocalDBFlag picks the local or the main database; if the chosen connection is null, no
		// history record is written but the alarm is still marked confirmed.
		if(!mInterface.mLocalDBFlag)
		{
			if(mInterface.mMysqlDB != null)
				mInterface.mMysqlDB.updataHisEventData(hisData);
		}
		else
		{
			if(mInterface.mMysqlDB_Local != null)
				mInterface.mMysqlDB_Local.updataHisEventData(hisData);
		}
		if(data.mAutoRemoveFlag)
			alarmRemove(data);

		// Reference count for the shared clip: the clip stops only when the last alarm using the
		// file is confirmed. With two alarms on "a.wav", the first confirmation turns 2 into 1 and
		// the clip keeps looping; the second sees 1, stops the clip and stores 0.
		if(data.mAudioFile!=null) {

			Integer count = (Integer)mhAlarmSound.get(data.mAudioFile);
			int n = count.intValue();
			if(n<=1) {
				data.mAudioClip.stop();
				count = new Integer(0);
			}
			else {
				n--;
				count = new Integer(n); 
			}
			mhAlarmSound.put(data.mAudioFile,count);
		}
		mUnAckNum--;
		mStat.updateUnackNum(mUnAckNum);
		mStat.repaint();
	}
	/**
	 * Removes the alarm from both the visible list and the saved list, so a later queryTableData
	 * cannot bring it back, then hands it to each open history window.
	 */
	public void alarmRemove(AlarmData data)
	{
		if(data == null)
			return;

		m_data.m_vector.removeElement(data);
		m_data.m_saveData.removeElement(data);
		m_table.tableChanged(new TableModelEvent(m_data));
		m_table.repaint();

		if(mInterface.mAlarmThread != null)
		{

			for(int i=0;i<mInterface.mAlarmThread.getHisAlarmWin().size();i++)
			{
				cHAlarmtables hisWin = (cHAlarmtables)mInterface.mAlarmThread.getHisAlarmWin().get(i);
				hisWin.insertHisAlarmData(data);
			}
		}
	}
	/**
	 * One dialog and one note serve every alarm. The loop walks a clone because alarmConfirm can
	 * remove entries (auto-remove), and it looks up each index again since removals shift
	 * positions.
	 */
	public void allConfirm()
	{
		if(!checkUser())
			return;

		mConfirmWin.show();
		if(!mConfirmWin.mOkFlag)
			return;

		mConfirmWin.mOkFlag=false;
		String note = mConfirmWin.getConfirmNote(); 

		Vector lstAlarm = (Vector)m_data.m_vector.clone();
		for(int i=0;i<lstAlarm.size();i++)
		{
			AlarmData data = (AlarmData)lstAlarm.get(i);
			if(data == null)
				continue;
			int index = m_data.m_vector.indexOf(data);
			if(index < 0)
				continue;

			alarmConfirm(index,note,true);
		}
	}
	/**
	 * Each call adds one tick to every unacknowledged alarm whose group has auto-acknowledge on.
	 * When the ticks reach mAutoAckTime the alarm is confirmed with a system note and its ticks
	 * reset; with mAutoAckTime 3, the third call confirms it.
	 */
	public void checkAutoConfirm()
	{   	 
		Vector lstAlarm = (Vector)m_data.m_vector.clone();
		if(lstAlarm == null||lstAlarm.size() == 0)
			return;
		for(int i=0;i<lstAlarm.size();i++)
		{
			AlarmData data = (AlarmData)lstAlarm.get(i); 
			if(data == null)
				continue;
			if(data.mAlarmGroup.mAutoAckFlag&&!data.getStatus())
			{
				data.mAutoTicks++;
				if(data.mAutoTicks>=data.mAlarmGroup.mAutoAckTime)
				{   
					int index = m_data.m_vector.indexOf(data);
					if(index >= 0)
						alarmConfirm(index,"系统自动确认",true);

					data.mAutoTicks=0;
				}
			}
		}
		m_table.repaint(); 
	}
	/**
	 * Alarm types 1 and 2 use the group's SOE window list and type 3 its limit list. Other types,
	 * or a missing group or list, are never shown; otherwise the result is true only if this
	 * panel's mWinID is listed.
	 */
	public boolean checkShowWin(AlarmData data)
	{	
		Vector lstWinID=null;

		if(data == null || data.mAlarmGroup == null)
			return false;

		int nAlarmType = data.m_nType;
		if(nAlarmType==1 || nAlarmType==2)
			lstWinID = data.mAlarmGroup.mlstSoeWin;
		else if(nAlarmType==3)
			lstWinID = data.mAlarmGroup.mlstLimitWin;

		if(lstWinID == null)
			return false;

		for(int i=0;i<lstWinID.size();i++)
		{
			int id = ((Integer)lstWinID.get(i)).intValue();
			if(id==mWinID)
				return true;
		}
		return false;
	}
	/**
	 * Operation type 5 is checked. In single-login mode a current user holding that priority
	 * passes without a dialog; otherwise the login dialog is shown, its mClickOK and mCheckOK are
	 * read after setVisible returns, and a warning or info system event is logged.
	 */
	public boolean checkUser()
	{
		boolean bRet=false;

		int mOpType = 5;
		if((mInterface.mSingleLogin)&&
			(PowerViewUtil.checkUserPriority(mInterface,mInterface.mCurrentUser,mOpType)))
			return true;

		cUserLogin userLogin=new cUserLogin(mParentDialog);;

		userLogin.setMainWin(mInterface);
		userLogin.setLoginType(1);
		userLogin.setOPType(mOpType);
		userLogin.setLocation((int)(mInterface.getScreenWidth()/2.0 - userLogin.getWidth()/2),
				(int)(mInterface.getScreenHeight()/2.0 - userLogin.getHeight()/2));
		userLogin.setVisible(true);
		String szRet = "";
		if(!userLogin.mClickOK)
			return false;		
		if(!userLogin.mCheckOK)
		{
			szRet = "登录失败!";
			PowerViewUtil.insertSysEvent(mInterface,
					0,"警告",
					userLogin.getUser()+":"+szRet);

			return false;	
		}

		szRet = "用户登录成功!";
		PowerViewUtil.insertSysEvent(mInterface,
				0,"信息",
				userLogin.getUser()+":"+szRet);

		bRet = true;

		return bRet;
	}
	/**
	 * Returns true for every alarm, so confirmation is gated only by checkUser.
	 */
	public boolean checkUserConfirmLevel(AlarmData data)
	{
		boolean bRet=true;
		return bRet;
	}
	/**
	 * Builds one tab per label in m_lstTab, each with its own model, table, renderer and header
	 * sort listener, then adds the query panel and, if configured, the statistics panel.
	 */
	private void createTable() 
	{
		setLayout(new BorderLayout());

		mnuTable = new JPopupMenu();

		mnuConfirm = new JMenuItem("确认");
		mnuConfirm.setFont(new Font("宋体",Font.PLAIN,12));
		mnuConfirm.setBorder(null);
		mnuConfirm.addActionListener(this);
		mnuTable.add(mnuConfirm);

		mnuTable.addSeparator();

		mnuConfirmGroup = new JMenuItem("组确认");
		mnuConfirmGroup.setFont(new Font("宋体",Font.PLAIN,12));
		mnuConfirmGroup.setBorder(null);
		mnuConfirmGroup.addActionListener(this);
		mnuTable.add(mnuConfirmGroup);

		mnuTable.addSeparator();

		mnuConfirmAll = new JMenuItem("全部确认");
		mnuConfirmAll.setFont(new Font("宋体",Font.PLAIN,12));
		mnuConfirmAll.setBorder(null);
		mnuConfirmAll.addActionListener(this);
		mnuTable.add(mnuConfirmAll);

		mnuTable.addSeparator();

		mnuClear = new JMenuItem("告警清除");
		mnuClear.setFont(new Font("宋体",Font.PLAIN,12));
		mnuClear.setBorder(null);
		mnuClear.addActionListener(this);
		mnuTable.add(mnuClear);

		setBounds(mTableOriginx-mVG.mWinLeft,mTableOriginy-mVG.mWinTop,mTableWidth,mTableHeight);

		for(int j=0;j<m_lstTab.size();j++)
		{
			Vector lstColumn = getCurrentTabColumn(j);

			AlarmTableData data = new AlarmTableData();
			data.setColumnItem(mColumnList);
			data.setSelectColumn(lstColumn);

			m_lstData.add(data);;
			JTable table;

			table = new JTable();
			table.setFont(new Font("宋体",Font.PLAIN,12));
			table.setBackground(mTableBackColor);
			// Without this, setModel would rebuild every model column and discard the configured
			// subset added below.
			table.setAutoCreateColumnsFromModel(false);

			table.setModel(data);
			m_lstTable.add(table);
			DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(Color.black);

			table.setDefaultRenderer(Object.class, renderer);

			// A model column k is added only if its id is in lstColumn, so displayed columns
			// follow model order, not configured order. Each TableColumn keeps model index k, so
			// hidden columns still exist in the model.
			for(int k=0;k<data.m_columns.size();k++)
			{
				boolean flag = false;
				ColumnData column_data = (ColumnData)data.m_columns.get(k);
				renderer = new ColoredTableCellRenderer(Color.black);
				renderer.setHorizontalAlignment(column_data.m_alignment);
				TableColumn column = new TableColumn(k, column_data.m_width, renderer, null);

				for(int i=0;i<lstColumn.size();i++)
				{
					int selected = ((Integer)lstColumn.get(i)).intValue();
					if(k==selected)
					{
						flag=true;
						break;
					}
				}
				if(flag)
					table.addColumn(column);
			}

			JTableHeader header = table.getTableHeader();
			header.setFont(new Font("宋体",Font.PLAIN,12));
			header.setUpdateTableInRealTime(true);
			header.addMouseListener(new AlarmTableData.ColumnListener(data,table));
			header.setReorderingAllowed(false);

			JScrollPane ps = new JScrollPane();
			ps.setBounds(new Rectangle(mTableOriginx,mTableOriginy,mTableWidth,mTableHeight));
			ps.getViewport().add(table);

			String label =(String)m_lstTab.get(j);
			mTabPane.add(ps,label);

			table.addMouseListener(new CRAlarmtablesClosure(this));
		}	

		add(mTabPane,BorderLayout.CENTER);
		mTabPane.addChangeListener(this);

		// Selects tab 0 so that m_data and m_table are set before the query panel is wired to this
		// window.
		setCurrentTable(0);

		mQuery.setBackColor(mTableBackColor);
		mQuery.createQueryItem();
		mQuery.setQueryWin(this,1);
		mQuery.setQueryItem(mQueryItem);

		mQuery.createQuery();
		add(mQuery,BorderLayout.NORTH);

		if(mStatShowFlag) {

			mStat.setStatColor(mTableBackColor);
			mStat.createAlarmStat();
			add(mStat,BorderLayout.SOUTH);
		}

		setVisible(true);

	}
	/**
	 * A group configured for the specific point wins; otherwise the group for the alarm type is
	 * used, and the result is null when no manager exists or nothing matches.
	 */
	public cAlarmGroup getAlarmGroup(AlarmData data)
	{	
		int type = data.m_nType;
		String ptinx = data.m_ptinx;
		cAlarmGroup group =null;

		if(mInterface.mAlarmGroupManage != null)
		{	
			group = mInterface.mAlarmGroupManage.getAlarmGroup(ptinx);
			if(group==null)
				group = mInterface.mAlarmGroupManage.getAlarmGroup(type);
		}
		return group;
	}
	/**
	 * Works on a snapshot of the current tab's visible list, so alarms removed meanwhile do not
	 * disturb the loop.
	 */
	public Vector getAllUnAckAlarm()
	{
		Vector lstUnackAlarm  = new Vector();

		Vector lstAlarm = (Vector)m_data.m_vector.clone();
		for(int i=0; i<lstAlarm.size(); i++)
		{
			AlarmData data = (AlarmData) lstAlarm.get(i);
			if(data.getStatus())
				continue;
			lstUnackAlarm.add(data); 
		}
		return lstUnackAlarm;
	}
	/**
	 * Both tabs of a table type share one column selection. An unknown table type, or a tab index
	 * above 1, returns a new empty Vector.
	 */
	public Vector getCurrentTabColumn(int tabIndex) 
	{	
		Vector lstColumn = new Vector();

		if(mAlarmTableType == 1) {

			switch(tabIndex) {

			case 0:
				lstColumn = mlstSelectedColumn_real_soe;
				break;

			case 1:
				lstColumn = mlstSelectedColumn_real_soe;
				break;

			default:

				break;
			}

		}

		if(mAlarmTableType == 2) {

			switch(tabIndex) {

			case 0:
				lstColumn = mlstSelectedColumn_real_limit;
				break;

			case 1:
				lstColumn = mlstSelectedColumn_real_limit;
				break;

			default:

				break;
			}
		}	

		return lstColumn;
	}
	// pairs each unacknowledged "on" alarm with an "off" alarm of the same point and shows the pairs in the second tab
	public void getFleetingAlarm(Vector lstAlarm) {

		if(lstAlarm == null||lstAlarm.size() == 0)
			return;

		Vector lstOn = new Vector();
		Vector lstFleet = new Vector();
		Vector lstFlag=new Vector();		

		// Uses tab 1 directly, so this needs the second tab, which exists only for type 1 tables
		// with showfleet set.
		AlarmTableData current_data = (AlarmTableData)m_lstData.get(1);
		JTable current_table = (JTable)m_lstTable.get(1);
		
		current_data.m_vector.removeAllElements();
		current_data.m_saveData.removeAllElements();
		current_table.removeAll();

		lstOn.removeAllElements();
		lstFleet.removeAllElements();

		for(int i=0;i<lstAlarm.size();i++) {

			AlarmData data = (AlarmData)lstAlarm.get(i);
			// A flag is added before any skip so lstFlag stays index-aligned with lstAlarm.
			lstFlag.add(new Boolean(false));
			if(data == null||data.getStatus())
				continue;

			// An "on" alarm is state 1 for a double point and state 0 for a single point; its
			// partner is state 2 or state 1 respectively.
			if(mInterface != null && mInterface.mMysqlDB !=null) 
			{
				if(mInterface.mMysqlDB.getPointDoubleFlag(data.m_ptinx)) 
				{

					if(data.m_nStatusValue==1)
						lstOn.add(data);				
					
				} else {
					
					if(data.m_nStatusValue==0)
						lstOn.add(data);
				}
			}
		}

		for(int i=0;i<lstOn.size();i++) {

			AlarmData data = (AlarmData)lstOn.get(i);
			if(data == null||data.getStatus())
				continue;

			// Pairs with the first unused partner of the same point (case-insensitive id), and
			// lstFlag stops one partner from serving two on alarms. For a single point P with [P
			// state 1, P state 0], the state-0 alarm pairs with index 0 and the pair is stored as
			// on, off.
			for(int j=0;j<lstAlarm.size();j++) {

				boolean flag = ((Boolean)lstFlag.get(j)).booleanValue();
				if(flag)
					continue;

				AlarmData data2 = (AlarmData)lstAlarm.get(j);
				
				boolean inFlag=false;

				if(mInterface == null || mInterface.mMysqlDB ==null) 
                    continue;

				if(mInterface.mMysqlDB.getPointDoubleFlag(data.m_ptinx))
				{
					
					if(data2.m_ptinx.equalsIgnoreCase(data.m_ptinx) &&
							data2.m_nStatusValue==2) {
						inFlag=true;
					}
				}
				else 
				{
					if(data2.m_ptinx.equalsIgnoreCase(data.m_ptinx) &&
							data2.m_nStatusValue==1) {
						inFlag=true;
					}
				}

				if(inFlag) {

					lstFleet.add(data);
					lstFleet.add(data2);
					lstFlag.set(j,new Boolean(true));
					break;
				}
			}
		}

		for(int i=0;i<lstFleet.size();i++) {

			AlarmData data = (AlarmData)lstFleet.get(i);
			current_data.m_vector.insertElementAt(data,i);
			current_data.m_saveData.insertElementAt(data,i);
		}

		// stateChanged has already made tab 1 current, so the active filters apply to the fleeting
		// list.
		queryTableData();
		current_table.tableChanged(new TableModelEvent(current_data));
		current_table.repaint();
	}
	/**
	 * Alarms whose bay, station or group name is "unknown" are dropped before they are counted.
	 * For limit tables the status text and value come from the limit fields and the restore flag.
	 */
	public void getRealData(Vector mData)
	{
		if(mData == null || mData.size() == 0)
			return;

		for(int i=0;i<mData.size();i++)
		{
			RealAlarmData data = (RealAlarmData)mData.get(i);

			String type = data.mType;

			AlarmData newAlarmData = new AlarmData();

			newAlarmData.setURL(mInterface.mSystemURL);
			newAlarmData.setAlarmType(type);
			newAlarmData.m_date = data.mDate;
			newAlarmData.m_time = data.mTime; 
			newAlarmData.m_ptinx = data.mPTIndex;
			newAlarmData.m_status = data.mStatus;             
			newAlarmData.m_nStatusValue = data.mStatusValue;             
			newAlarmData.m_device = data.mDeviceName;             
			newAlarmData.m_bay = data.mBayName;           
			if(newAlarmData.m_bay.equalsIgnoreCase("unknown"))
				continue;

			newAlarmData.m_station = data.mStationName;   
			if(newAlarmData.m_station.equalsIgnoreCase("unknown"))
				continue;

			newAlarmData.m_groupName = data.mGroupName;   
			if(newAlarmData.m_groupName.equalsIgnoreCase("unknown"))
				continue;

			if(mAlarmTableType==2)
			{	
				newAlarmData.m_limitType = data.mLimitAlarmTypeName;
				newAlarmData.m_describ = data.mDescribe;
				if(data.mLimitAlarmRestore)
				{
					newAlarmData.m_status = "告警返回";
					newAlarmData.m_alarmValue = "返回值"+data.mLimitAlarmValue;
				}
				else
				{
					newAlarmData.m_status = "告警";
					newAlarmData.m_alarmValue = "返回值"+data.mLimitAlarmValue;
				}
			}
			else
			{
				newAlarmData.m_describ = data.mDescribe;
			}

			//获得告警组
			cAlarmGroup group = getAlarmGroup(newAlarmData);
			if(group != null)
				newAlarmData.setAlarmGroup(group);

			newAlarmData.setColumnData();
			handleRealData(newAlarmData);
			mStat.updateAlarmNum(newAlarmData.m_nType);
		}
	}
	public void getSelectedQueryItem(int type, String item)
	{
		// Replaces the filter in slot type; only slots 0 and 1 exist, as seeded by Start.
		mlstSelectedQueryItem.removeElementAt(type);
		mlstSelectedQueryItem.add(type,item);

	}
	/**
	 * Confirms, with one shared note, every visible alarm whose m_group equals the chosen group,
	 * ignoring case.
	 */
	public void groupConfirm()
	{
		if(!checkUser())
			return;

		mConfirmWin.show();
		if(!mConfirmWin.mOkFlag)
			return;
		mConfirmWin.mOkFlag=false;

		String note = mConfirmWin.getConfirmNote(); 
		String group = mConfirmWin.getConfirmGroup();

		Vector lstAlarm = (Vector)m_data.m_vector.clone();
		if(lstAlarm == null)
			return;
		for(int i=0;i<lstAlarm.size();i++)
		{
			AlarmData data = (AlarmData)lstAlarm.get(i);
			if(data == null)
				continue;
			if(data.m_group.equalsIgnoreCase(group))
			{
				int index = m_data.m_vector.indexOf(data);
				if(index < 0)
					continue;

				alarmConfirm(index,note,true);
			}
		}

	}
	public void handleRealData(AlarmData data)
	{      
		// Counts are updated before the type and window filters, so the statistics include alarms
		// this table does not list.
		int nAlarmType = data.m_nType;
		mTotalNum++; 
		mStat.updateTotalNum(mTotalNum);

		if(nAlarmType!= 4)
		{
			mUnAckNum ++;
			mStat.updateUnackNum(mUnAckNum);
		}

		mStat.repaint();

		// the SOE table only shows types 1 and 2, the limit table only type 3
		if(mAlarmTableType==1&&nAlarmType!=1&&nAlarmType!=2)
			return;

		if(mAlarmTableType==2&&nAlarmType!=3)
			return;

		if(!checkShowWin(data)) 
			return;

		AlarmTableData current_data = (AlarmTableData)m_lstData.get(0);
		JTable current_table = (JTable)m_lstTable.get(0);

		// Newest alarms go first into tab 0's model regardless of which tab is current. Once the
		// saved list passes 100, the oldest (last) entry leaves both lists: the 101st insertion
		// removes the entry at index 100.
		current_data.m_vector.insertElementAt(data,0);
		current_data.m_saveData.insertElementAt(data,0);    
		int size = current_data.m_saveData.size();

		if(size>100)
		{
			current_data.m_vector.removeElement(current_data.m_saveData.get(size-1));
			current_data.m_saveData.removeElementAt(size-1);  
		}

		current_table.tableChanged(new TableModelEvent(current_data));
		current_table.repaint(); 

		addShowWin(mWinID);
		// Queues both this window and the group's pop-up window for the next refresh.
		addShowWin(data.mAlarmGroup.mPopwinID); 
		mWinRefreshFlag = true;

		// The first alarm for a file starts the loop and stores its clip; later alarms reuse the
		// stored clip and raise the count, so each file plays once at a time. Any exception is
		// ignored, leaving mAudioFile null so confirmation skips the sound count.
		if(data.mAlarmGroup.mSoundFile != null )if(data.mAlarmGroup.mSoundFile.length()!=0)  {  

			String filename=data.mAlarmGroup.mSoundFile; 

			try{
				URL file = new URL(mPath+filename); 
				AudioClip clip = Applet.newAudioClip(file);  
				data.mAudioClip = clip;
				data.mAudioFile = filename;

				Integer count = (Integer)mhAlarmSound.get(filename);
				if(count==null||count.intValue()==0)  {                       
					clip.loop();
					count=new Integer(1);  
					mhAlarmClip.put(filename,clip);
				}
				else {
					data.mAudioClip = (AudioClip)mhAlarmClip.get(filename);

					int n = count.intValue();
					count = new Integer(++n);
				}

				mhAlarmSound.put(filename,count); 
			}catch(Exception e) {  

			}
		}  

	}
	public void queryTableData()
	{   
		// Each query starts again from the full saved list, and each active filter narrows the
		// result in turn.
		m_data.m_vector=(Vector) m_data.m_saveData.clone();  
		mQueryResult=new Vector();

		for(int i=0;i<mlstSelectedQueryItem.size();i++) {

			String item=(String)mlstSelectedQueryItem.get(i);

			if(item.equals("所有"))
				continue;

			for(int j=0;j<m_data.m_vector.size();j++) {

				AlarmData data = (AlarmData) m_data.m_vector.get(j);

				// An alarm is kept if any column cell equals the filter value. Columns 0 and 1
				// hold ColorData, whose m_data is compared. An alarm matching in two columns is
				// added twice.
				for(int k=0;k<data.mlstColumnItem.size();k++) {

					String column_name="";
					if(k==0 || k==1)
						column_name = (String)((ColorData)data.mlstColumnItem.get(k)).m_data;
					else 
						column_name = (String)data.mlstColumnItem.get(k);

					if(column_name!=null) if(column_name.equals(item))
						mQueryResult.add(data);
				}

			}

			m_data.m_vector=(Vector) mQueryResult.clone(); 
			mQueryResult.removeAllElements();
		}
		m_table.tableChanged(new TableModelEvent(m_data));
		m_table.repaint();
	}
	/**
	 * Opens each queued window through PowerViewUtil.openWindow and brings the confirm window
	 * forward if it lacks focus.
	 */
	public void refreshWindow() 
	{
		if(!mWinRefreshFlag)
			return;

		for(int i=0;i<mlstShowWin.size();i++)
		{
			int winid = ((Integer)mlstShowWin.get(i)).intValue(); 
			PowerViewUtil.openWindow(mInterface,winid,null);

			if(!mConfirmWin.isFocused())
				mConfirmWin.toFront();

			mWinRefreshFlag = false;
		}
	}
	public void run()
	{
		while(true)
		{
			try
			{
				refreshWindow();
				updateWinList();
				Thread.sleep(mRefreshTime*1000);
			}catch(InterruptedException e) {}
		}
	}
	/**
	 * Reads mFleetShowFlag, so setTableAttribute must run first for the fleeting tab to appear;
	 * setTableField switches on the type set here, so it must come after.
	 */
	public void setAlarmTableType(int type) {

		mAlarmTableType=type;

		switch(type) {  

		case 1:
			m_lstTab.add("SOE / COS");
			if(mFleetShowFlag==true)  {

				m_lstTab.add("瞬态告警");
			}

			mElementName = "SOECOS";
			break;

		case 2:
			m_lstTab.add("越限告警");
			mElementName = "LimitAlarm";

			break;

		default:
			break;
		}
	}
	/**
	 * Does nothing before createTable has filled m_lstData; an index past m_lstTable changes only
	 * m_data.
	 */
	public void setCurrentTable(int index)
	{
		if(m_lstData.size()==0)
			return;

		m_data = (AlarmTableData)m_lstData.get(index);
		if(index < m_lstTable.size())
			m_table= (JTable)m_lstTable.get(index);
	}
	/**
	 * Attributes are read in order: a "name" attribute sets the label, and a later "text"
	 * attribute is used only when the label is FieldItem, so "text" placed before "name" is
	 * ignored.
	 */
	public void setFieldAttribute(Attributes attrs)
	{
		if (attrs == null) 
			return;

		String mLabel = "";
		for (int i = 0; i < attrs.getLength(); i++) 
		{
			String aName = attrs.getLocalName(i); 
			String value = attrs.getValue(i);
			if(value == null)
				continue;
			if ("".equals(aName)) 
			{ 
				aName = attrs.getQName(i);
			}
			if(aName.equals("name"))
				mLabel=value;
			else if(mLabel.equalsIgnoreCase("FieldItem"))
			{
				if( aName.equalsIgnoreCase("text"))
					setTableField(value,0);
			}
		}
	}
	/**
	 * Takes mlstGroup from the group manager, so it must precede setParentWin, which passes
	 * mlstGroup to the confirm window.
	 */
	public void setMainWin(PowerView mainWin)
	{
		mInterface = mainWin;
		mQuery.setMainView(mInterface);
		mlstGroup = mInterface.mAlarmGroupManage.mlstAlarmGroup;
	}
	public void setParentWin(JDialog dialog) 
	{
		mParentDialog=dialog;

		mConfirmWin = new cAlarmConfirmWin(mParentDialog);
		mConfirmWin.setMainView(mInterface);
		mConfirmWin.setAlarmGroup(mlstGroup);
		mConfirmWin.setLocation((int)(PowerViewUtil.getScreenWidth()/2.0 - mConfirmWin.getWidth()/2),
				(int)(PowerViewUtil.getScreenHeight()/2.0 - mConfirmWin.getHeight()/2));
	}
	public void setPath(String path)
	{
		mPath = path;
	}
	/**
	 * Uses the same name-then-attribute order as setFieldAttribute, applying "backcolor" only
	 * under the TableFrame label.
	 */
	public void setRectAttribute(Attributes attrs)
	{
		if (attrs == null) 
			return;

		String mLabel = "";
		for (int i = 0; i < attrs.getLength(); i++) 
		{
			String aName = attrs.getLocalName(i); 
			String value = attrs.getValue(i);

			if(value == null)
				continue;
			if ("".equals(aName)) 
			{ 
				aName = attrs.getQName(i);
			}
			if(aName.equalsIgnoreCase("name"))
				mLabel=value;
			else if(mLabel.equalsIgnoreCase("TableFrame"))
			{
				if(aName.equalsIgnoreCase("backcolor"))
				{
					mTableBackColor= PowerViewUtil.getColor(value);
				}
			}
		}
	}
	public void setRefreshTime(int time)
	{
		mRefreshTime = time;
	}	
	public void setTableAttribute(Attributes attrs)
	{
		if (attrs == null) 
			return;

		for (int i = 0; i < attrs.getLength(); i++) 
		{
			String aName = attrs.getLocalName(i); 
			String value = attrs.getValue(i);
			if(value == null)
				continue;
			if ("".equals(aName)) 
			{ 
				aName = attrs.getQName(i);
			}
			if(aName.equals("bounds"))
			{
				// bounds is "x0,y0,x1,y1" with float parts truncated: "10,20,410,320.7" gives
				// origin (10,20) and size 400x300. With fewer than four parts the method returns
				// and skips the remaining attributes.
				String[] pos = value.split(",");
				if(pos.length<4)
					return;
				int x0 = (int)Float.parseFloat(pos[0]);
				int y0 = (int)Float.parseFloat(pos[1]); 
				int x1 = (int)Float.parseFloat(pos[2]);
				int y1 = (int)Float.parseFloat(pos[3]);

				mTableOriginx = x0;
				mTableOriginy = y0;
				mTableWidth = x1-x0;
				mTableHeight= y1 - y0;
			}

			// statistic and showfleet can only turn their flags on; a value other than 1 leaves
			// the earlier setting.
			if(aName.equalsIgnoreCase("statistic")&&value!=null&&Integer.parseInt(value)==1)  {

				mStatShowFlag=true;
			}

			if(aName.equalsIgnoreCase("showfleet")&&value!=null&&Integer.parseInt(value)==1)  {

				mFleetShowFlag=true;
			}
		}
	}
	public void setTableField(String field, int tab)
	{   
		if(field == null)
			return;

		Vector lstSelectedColumn = new Vector();
		// Pipe-separated names are matched, ignoring case, against mColumnList values; unmatched
		// names are skipped, and the selection is stored for the current table type only.
		String items[] = field.split("\\|");

		for(int j=0;j<items.length;j++)
		{
			for(int i=0;i<mColumnList.size();i++)
			{
				String tmp = (String)mColumnList.get(new Integer(i));
				if(items[j].equalsIgnoreCase(tmp))
				{
					lstSelectedColumn.add(new Integer(i));
				}
			}
		}

		switch(mAlarmTableType) {  

		case 1:
			mlstSelectedColumn_real_soe=lstSelectedColumn;
			break;

		case 2:
			mlstSelectedColumn_real_limit=lstSelectedColumn;
			break;

		default:
			break;
		}
	}
	public void setWinID(int winid)
	{
		mWinID = winid;
	}
	public void showMenu(MouseEvent e)
	{
		// The stored position is shifted down by the query panel's height, which sits above the
		// table.
		mnuTable.show(m_table,e.getX(),e.getY());
		mCurrentPosX = e.getX();
		mCurrentPosY = e.getY()+mQuery.getHeight();
	}
	public void stateChanged(ChangeEvent changeEvent) 
	{
		JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent.getSource();
		int index = sourceTabbedPane.getSelectedIndex();
		if(index==-1)
			return;

		mIndex = index;

		// The snapshot is taken before switching, so the fleeting tab is rebuilt from the list
		// visible in the tab just left.
		if(mIndex==1) {

			Vector lstAlarm = (Vector)m_data.m_vector.clone();
			setCurrentTable(mIndex);
			getFleetingAlarm(lstAlarm);

		} else {

			setCurrentTable(mIndex);
		}

	}
	public void updateWinList()
	{
		// Drops queued ids whose window is no longer in the main window map.
		for(int i=0;i<mlstShowWin.size();i++)
		{
			int winid = ((Integer)mlstShowWin.get(i)).intValue(); 
			if(!mInterface.mCurrentWinMap.containsKey(new Integer(winid)))
				mlstShowWin.remove(i);
		}
	}
}
