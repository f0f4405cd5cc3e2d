/*
 * Builds a horizontal strip of query filters for a table or alarm window and routes the user's
 * choices to it. createQueryItem loads the candidate filters from the main view's database, and
 * createQuery shows those whose keyword appears in mQueryItem, as a label plus combo box or as a
 * date field with a search button. Without the search button a combo change re-queries the
 * attached window at once. With it, changes are only recorded until DoSearch fetches history and
 * hands it over with the chosen filters. A chosen bay narrows the group combo.
 */
package powerview;

import com.borland.jbcl.layout.BoxLayout2;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PowerViewQuery extends JPanel implements ActionListener{

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel jLabel4 = new JLabel();
    JComboBox jComboBox4 = new JComboBox();
    JButton jButton1 = new JButton();
    JComboBox jComboBox3 = new JComboBox();
    JComboBox jComboBox2 = new JComboBox();
    JLabel jLabel3 = new JLabel();
    JComboBox jComboBox1 = new JComboBox();
    JLabel jLabel2  = new JLabel();
    JLabel jLabel1 = new JLabel();
    TitledBorder titledBorder1;
    /**
     * Station, device, bay and group item objects are shared with the alarm list, so a combo
     * attached to one of them is seen through both lists.
     */
    public Vector mlstQueryItem_table = new Vector();  
    public Vector mlstQueryItem_alarm = new Vector();  
    public Vector mlstLabel = new Vector();
	public Vector mlstCombox = new Vector();
	/**
	 * Keywords of the filters to show; createQuery matches them against each item's keyword by
	 * exact string comparison.
	 */
	public Vector mQueryItem = new Vector();
	/**
	 * 0 selects the table item list and a cRealtables window, 1 the alarm list and a cRAlarmtables
	 * window; the initial -1 makes createQuery show nothing.
	 */
	public int mQueryType = -1;
	public JPanel mHisQueryWin; 
	winDateField mwinDateChoose_start; 		
	winDateField mwinDateChoose_end; 
	cQueryItem item_bay;
	cQueryItem item_group;
	public Color mBackColor;
	public PowerView mMainView;
	public JPanel mQueryWin; 
	public int mWinWidth;
	public int mWinHeight;
	public int mQueryAlarmType;
	/**
	 * When false, the next combo event in search-button mode is swallowed and the flag is set back
	 * to true.
	 */
	public boolean mChangeFlag=true;
	/**
	 * Set only at the end of createQuery; until then, combo events in search-button mode are
	 * ignored.
	 */
	public boolean mbFinish;
	JLabel mTimeLabel = new JLabel(":");
	Box mbvPanel;
	
	public PowerViewQuery() {
		
		BoxLayout2 boxLayout21 = new BoxLayout2();
		setLayout(boxLayout21);
        mbvPanel=Box.createHorizontalBox();
        
        
        titledBorder1 = new TitledBorder("查询"); 
        
        titledBorder1.setTitleFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        jLabel1.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
		jLabel1.setText("查询");
		jLabel1.setVisible(false);
        
		this.setBorder(titledBorder1);
		mwinDateChoose_start = new winDateField();
		mwinDateChoose_end = new winDateField();
		mwinDateChoose_start.setVisible(false);
		mwinDateChoose_end.setVisible(false);
        mwinDateChoose_start.setCurrentDate();
        mwinDateChoose_end.setCurrentDate();
        
        jButton1.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
        jButton1.setText("查询"); 
        jButton1.setVisible(false);
        // The search button runs DoSearch and becomes visible only when createQuery shows a start
        // or end item.
        jButton1.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(ActionEvent e) { 
                DoSearch(); 
            } 
        }); 
		
		
	}
	
	public void DoSearch()
	{
		String mDate_From = mwinDateChoose_start.getDateString();
		String mDate_To = mwinDateChoose_end.getDateString();
		
		// "所有" stands for no filter and stays unless a registered combo has the matching keyword;
		// if several match, the later one wins.
		String szBay = "所有";
		String szGroup = "所有";
		String szEvent = "所有";
        for(int i = 0; i<mlstCombox.size();i++)
        {
        	cQueryItem item_selected = (cQueryItem)mlstCombox.get(i);
        	if(item_selected == null)
        		continue;
        	if(item_selected.mKeyword.equalsIgnoreCase("间隔名"))
        	{
        		szBay = (String)item_selected.mComboBox.getSelectedItem(); 
        	}
        	if(item_selected.mKeyword.equalsIgnoreCase("组"))
        	{
        		szGroup = (String)item_selected.mComboBox.getSelectedItem(); 
        	}
        	if(item_selected.mKeyword.equalsIgnoreCase("事件类型"))
        	{
        		szEvent = (String)item_selected.mComboBox.getSelectedItem(); 
        	}
        	
        }
		
		Vector result = new Vector();
		// Remote mode reads events from mMysqlDB alone. Local mode reads events from the local
		// database and appends system events from mMysqlDB to the same vector. Either source is
		// skipped when its connection is null.
		if(!mMainView.mLocalDBFlag)
		{
			if(mMainView.mMysqlDB !=null)
				mMainView.mMysqlDB.getHisEventData("All", null, mDate_From, mDate_To, result);
		}
		else
		{ 
			if(mMainView.mMysqlDB_Local !=null)
				mMainView.mMysqlDB_Local.getHisEventData("All", null, mDate_From, mDate_To, result);
			if(mMainView.mMysqlDB !=null)
				mMainView.mMysqlDB.getHisSysEventData(null, mDate_From, mDate_To, result);
		}
		
		// The database calls take only the date range; bay, group and event are applied by the
		// history window, which must be a cHAlarmtables set through setHisQueryWin.
		if(result == null)
			return;
		
		((cHAlarmtables)mHisQueryWin).getHisData(result,szBay,szGroup,szEvent);
	}
	
	public void actionPerformed(ActionEvent evt) 
	{
		
		JComboBox source;
		String item;
		
		// A hidden search button means no date item is shown, so each selection takes effect
		// immediately: it is stored in its cQueryItem and the window is re-queried.
		if (!jButton1.isVisible()) 
		{
			source=(JComboBox)evt.getSource();
			item=(String)source.getSelectedItem();
			if(item == null)
				return;
			
			int type = -1;
			String szKey="";
			// Finds which registered combo fired; type is its index in mlstCombox and stays -1
			// when none matches, which makes itemFilter do nothing.
			for(int i = 0;i<mlstCombox.size();i++)
			{
				cQueryItem item_selected = (cQueryItem)mlstCombox.get(i);
				if(item_selected == null)
					continue;
				if(source.equals(item_selected.mComboBox))
				{
					item_selected.mSelected = item;
					szKey = item_selected.mKeyword;
					type = i;
					break;
				}		
			}
			
			// The table window is told the keyword and the alarm window the combo index; any other
			// mQueryType records the choice without querying.
			if (mQueryType ==0)
			{
				((cRealtables)this.mQueryWin).getSelectedQueryItem(szKey, item);
				((cRealtables)this.mQueryWin).queryTableData();
			}
			else if (mQueryType ==1)
			{ 
				((cRAlarmtables)this.mQueryWin).getSelectedQueryItem(type, item);
				((cRAlarmtables)this.mQueryWin).queryTableData();
			}
			itemFilter(type,item);
				return;
		}
		
		// With the search button shown, selections are only recorded here; the data is fetched
		// later by DoSearch.
		if (!mbFinish) 
		{
				return;
		} 
		else 
		{
	
	      	if(mChangeFlag == false)
	      	{
	      		mChangeFlag = true;
	      		return;
	      	}
	      	
			source=(JComboBox)evt.getSource();
			item=(String)source.getSelectedItem();
			if(item == null)
				return;
			
			int type = -1;
			String keyword="";
			for(int i = 0;i<mlstCombox.size();i++)
			{
				cQueryItem item_selected = (cQueryItem)mlstCombox.get(i);
				if(item_selected == null)
					continue;
				if(source.equals(item_selected.mComboBox))
				{
					type = i;
					keyword=item_selected.mKeyword;
					item_selected.mSelected = item;
					break;
				}		
			}
			itemFilter(type,item);
		}
	}
	
	public void createQuery()
	{
		setBackground(mBackColor);
		// mbvPanel is emptied, while mlstCombox keeps entries from earlier calls and the new
		// combos are appended after them.
		mbvPanel.removeAll();
		
		boolean bShowFlag;
		Vector mCurrent = new Vector();
		if(mQueryType == 0)
			mCurrent = mlstQueryItem_table;
		else if(mQueryType == 1)
			mCurrent = mlstQueryItem_alarm;
		int index = 0;
		// Items appear in item-list order, not mQueryItem order: with mQueryItem ["组", "站名"] on
		// the table list, station is shown before group.
		for(int i = 0;i<mCurrent.size();i++)
		{
			bShowFlag = false;
			cQueryItem item = (cQueryItem)mCurrent.get(i); 
			for(int j = 0;j<mQueryItem.size();j++)
			{
				if(item.mKeyword.equals((String)mQueryItem.get(j)))
				{
					bShowFlag = true;
					break;
				}
			}
			if(bShowFlag)
			{ 
				JLabel label = new JLabel();
				label.setText(item.mLabel);
				label.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
				mbvPanel.add(label);
				mbvPanel.add(Box.createHorizontalStrut(5));
			}
			else
				continue;
			// Start and end share one button; when both are shown, the second add moves it,
			// leaving a single button after the end date field.
			if(item.mKeyword.equals("开始")) 
			{ 				
				mwinDateChoose_start.setVisible(true);
				mbvPanel.add(mwinDateChoose_start);
				mbvPanel.add(Box.createHorizontalStrut(5));
				jButton1.setVisible(true);
				mbvPanel.add(jButton1);
				mbvPanel.add(Box.createHorizontalStrut(5));
	        }
			else if(item.mKeyword.equals("结束")) 
			{ 				
				mwinDateChoose_end.setVisible(true);
				mbvPanel.add(mwinDateChoose_end);
				mbvPanel.add(Box.createHorizontalStrut(5));
				jButton1.setVisible(true);
				mbvPanel.add(jButton1);
				mbvPanel.add(Box.createHorizontalStrut(5));
	        }
			else
			{
				JComboBox comboBox = new JComboBox();
				comboBox.setFont(new java.awt.Font("宋体", Font.PLAIN, 12));
				// The combo is filled before the listener is attached, so filling sends no events
				// to this panel.
				for(int j = 0; j<item.mlstItem.size();j++)
				{
					comboBox.addItem(item.mlstItem.get(j));
				}
				comboBox.addActionListener(this);
				mbvPanel.add(comboBox);
				mbvPanel.add(Box.createHorizontalStrut(5));
				item.setComboBox(comboBox);
				item.mSelected = "所有";
				// Only combo-backed items join mlstCombox, in display order; that position is the
				// index used by actionPerformed and itemFilter.
				mlstCombox.add(item);
			}
			index++;
		}
		
		mbFinish = true;
		this.add(mbvPanel);
	}
	
	public void createQueryItem()
	{ 
		/*********************************components for table query and alarm query***************************************************/
		cQueryItem item_station = new cQueryItem();
		item_station.setLabel("站名");
		item_station.setKeyword("站名");
		item_station.addItem("所有");
		Vector lstStation = new Vector();
		// mMainView and its mMysqlDB are used without null checks, so both must be set first;
		// every list starts with "所有" followed by the database values.
		mMainView.mMysqlDB.getAllStationName(lstStation);
		for(int i = 0;i<lstStation.size();i++)
		{
			String data = (String)lstStation.get(i);
			item_station.addItem(data);
		}
		mlstQueryItem_table.add(item_station);
		mlstQueryItem_alarm.add(item_station);
		
		cQueryItem item_device = new cQueryItem();
		item_device.setLabel("设备");
		item_device.setKeyword("设备");
		item_device.addItem("所有");
		Vector lstDevice = new Vector();
		mMainView.mMysqlDB.getAllIEDs(lstDevice);
		for(int i = 0;i<lstDevice.size();i++)
		{
			String data = (String)lstDevice.get(i);
			item_device.addItem(data);
		}
		mlstQueryItem_table.add(item_device);
		mlstQueryItem_alarm.add(item_device); 
		
		item_bay = new cQueryItem();
		item_bay.setLabel("间隔名");
		item_bay.setKeyword("间隔名");
		item_bay.addItem("所有");
		Vector lstBay = new Vector();
		mMainView.mMysqlDB.getAllBayName(lstBay);
		for(int i = 0;i<lstBay.size();i++)
		{
			String data = (String)lstBay.get(i);
			item_bay.addItem(data);
		}
		// Bay and group also keep the raw database list, without the leading "所有", in mlstAllItem.
		item_bay.mlstAllItem = lstBay;
		mlstQueryItem_table.add(item_bay);
		mlstQueryItem_alarm.add(item_bay);
		
		item_group = new cQueryItem();
		item_group.setLabel("组");
		item_group.setKeyword("组");
		item_group.addItem("所有");
		Vector lstGroup = new Vector();
		mMainView.mMysqlDB.getAllGroupName(lstGroup);
		for(int i = 0;i<lstGroup.size();i++)
		{
			String data = (String)lstGroup.get(i);
			item_group.addItem(data);
		}
		
		item_group.mlstAllItem = lstGroup;
		mlstQueryItem_table.add(item_group);
		mlstQueryItem_alarm.add(item_group); 
		
		/**********************************components only for alarm query**********************/
		cQueryItem item_event_type = new cQueryItem();
		// Event type, start and end go only to the alarm list; start and end are recognised by
		// keyword in createQuery and become date fields instead of combos.
		item_event_type.setLabel("事件类型");
		item_event_type.setKeyword("事件类型");
		item_event_type.addItem("所有");
		Vector lstEventType = new Vector();
		mMainView.mMysqlDB.getSysTypes(lstEventType);
		for(int i = 0;i<lstEventType.size();i++)
		{
			String data = (String)lstEventType.get(i);
			item_event_type.addItem(data);
		}
		mlstQueryItem_alarm.add(item_event_type); 
		
		
		cQueryItem item_start = new cQueryItem();
		item_start.setLabel("开始");
		item_start.setKeyword("开始");
		item_start.addItem("所有");
		mlstQueryItem_alarm.add(item_start);
		
		cQueryItem item_end = new cQueryItem();
		item_end.setLabel("结束");
		item_end.setKeyword("结束");
		item_end.addItem("所有");
		mlstQueryItem_alarm.add(item_end);
	}
	
	public void itemFilter(int type,String name)
	{
		//用于间隔名和组名间的过滤
        if(name == null)
        	return;
        
        // Only the combo at index 0 of mlstCombox drives filtering: "所有" resets the group item,
        // and any other value rebuilds it from the groups the database returns for that bay.
        if(type == 0 ) //间隔名和组之间的过滤
        {
			if(name.equalsIgnoreCase("所有"))
				item_group.Reset();
			else
			{
				Vector lstGroup = new Vector();
				mMainView.mMysqlDB.getAllGroupNameByBay(lstGroup, name);
				item_bay.createNewItem(item_group,lstGroup);
			}
        }
		
  
	}

	/**
	 * Stand-alone preview: with no main view and a query type of -1, createQuery finds no items
	 * and the frame shows only the empty titled panel.
	 */
	public static void main(String[] argv) {
		JFrame frame = new JFrame("");
		PowerViewQuery table = new PowerViewQuery();

		table.createQuery();
		frame.getContentPane().add(table,"Center");
		frame.setBounds(200,120, 600, 280);
		frame.setVisible(true);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
	}

	public void setBackColor(Color back)
	{
		mBackColor = back;
	}
	
	public void setHisQueryWin(JPanel panel)
	{
		mHisQueryWin = panel;
		// Attaching a history window also switches the panel to the alarm item list.
		mQueryType = 1;
	}
	
	public void setMainView(PowerView mainView)
	{
		mMainView = mainView;
	}
	
	public void setQueryItem(Vector items)
	{
		mQueryItem = items;	
	}
	
	public void setQuerySize(int width,int height)
	{
		setSize(width,height);
	}
	
	public void setQueryWin(JPanel panel,int type)
	{
		mQueryWin = panel;
		mQueryType = type;
	}
	
}
