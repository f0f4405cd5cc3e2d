/*
 * Shows historical alarm records in a bottom-tabbed panel with three tabs: SOE/COS, limit alarms
 * and system events. Each tab has its own AlarmTableData model and a JTable that shows only the
 * columns configured for that tab. The SAX attribute setters fill in the bounds, back color,
 * statistics flag and per-tab column indices, so they must run before Start. Start then builds the
 * tabs, puts the query bar at the north and, if enabled, the statistics bar at the south.
 * getHisData clears every tab, turns each hisAlarmData into an AlarmData using lookups through
 * mInterface (so setSystemInterface must come first), applies the bay, group or event-type filter,
 * and hands each kept record to insertHisAlarmData, which routes it to a tab by type.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;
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

class cHAlarmtables extends JPanel
        implements ChangeListener
{

    /**
     * Model and table of the currently selected tab, set by setCurrentTable; getHisData refreshes
     * these when it is given no data.
     */
    protected AlarmTableData m_data;
    protected JTable m_table;
    
    /**
     * m_lstData and m_lstTable are parallel: index j holds the model and the table of tab j, in
     * m_lstTab order.
     */
    public Vector m_lstData;
    public Vector m_lstTable = new Vector();
    public Vector m_lstTab;
    public Vector m_lstPType;

    public Vector mQueryItem;
    /**
     * Keys 0 to 18 are model column numbers and values are header labels; setTableField turns
     * configured labels into these numbers.
     */
    public HashMap mColumnList;

    public Vector mlstSelectedColumn;
    public Vector mlstSelectedQueryItem;
    
    /**
     * Model column numbers shown on tabs 0, 1 and 2; setTableField replaces them, and createTable
     * reads them.
     */
    public Vector mlstSelectedColumn_his_soe;
    public Vector mlstSelectedColumn_his_limit;
    public Vector mlstSelectedColumn_his_event;

    public Vector mQueryResult;

    public int mIndex;
    public int mAlarmTableType;
    /**
     * mUnAckNum counts unacknowledged non-event records and mTotalNum counts inserted records;
     * getHisData resets both to zero.
     */
    public int mUnAckNum;
    public int mTotalNum;

    public PowerViewQuery mQuery;
    public PowerView mInterface;
    public winAlarmStat mStat;

    JTabbedPane mTabPane;

    public boolean mStatShowFlag;
    
    public String mElementName;

    public cProperties mVG;
    public Color mTableBackColor;
    public Color mTableFrontColor;
    public Color mLimitColor;
    public Color mSoeColor;
    public Color mCosColor;
    public Color mEventColor;
    
    /**
     * Table rectangle taken from the "bounds" attribute; createTable shifts the origin by the
     * window's left and top.
     */
    public int mTableHeight;
    public int mTableWidth;
    public int mTableOriginx;
    public int mTableOriginy;
    public String m_title;

    public int mWinWidth;
    public int mWinHeight;
    public int mWinOriginY;
    public int mWinOriginX;

    public cHAlarmtables(cProperties nVG)
    {
        mQueryItem = new Vector();
        m_lstData = new Vector();
        m_lstTab = new Vector();
        m_lstPType = new Vector();

        mlstSelectedQueryItem = new Vector();
        mlstSelectedColumn = new Vector();
        mColumnList = new HashMap();
        
        mAlarmTableType = 0;

        mVG = nVG;
        mTableFrontColor = Color.black;
        mQuery = new PowerViewQuery();
        mStat = new winAlarmStat();

        // setTableField compares configured names with these labels ignoring case, so
        // configuration text must use the same labels.
        mColumnList.put(new Integer(0), "类型");
        mColumnList.put(new Integer(1), "确认状态");
        mColumnList.put(new Integer(2), "告警级别");
        mColumnList.put(new Integer(3), "日期");
        mColumnList.put(new Integer(4), "时间");
        mColumnList.put(new Integer(5), "站名");
        mColumnList.put(new Integer(6), "间隔名");
        mColumnList.put(new Integer(7), "组");
        mColumnList.put(new Integer(8), "设备");
        mColumnList.put(new Integer(9), "点");
        mColumnList.put(new Integer(10), "描述");
        mColumnList.put(new Integer(11), "状态");
        mColumnList.put(new Integer(12), "操作员");
        mColumnList.put(new Integer(13), "确认时间");
        mColumnList.put(new Integer(14), "备注");
        mColumnList.put(new Integer(15), "告警值");
        mColumnList.put(new Integer(16), "告警类型");
        mColumnList.put(new Integer(17), "事件类型");
        mColumnList.put(new Integer(18), "级别");

        mTabPane = new JTabbedPane();
        mTabPane.setTabPlacement(JTabbedPane.BOTTOM);
        // Registers the three tab labels; their count decides how many tabs createTable builds.
        setAlarmTableType();
    }



    /**
     * Query items for the SOE and limit tabs; each default selection "所有" acts as a match-all
     * value in getHisData's filters.
     */
    public void Start()
    {
        mQueryItem.add("组");
        mQueryItem.add("间隔名");
        mQueryItem.add("开始");
        mQueryItem.add("结束");
        mlstSelectedQueryItem.add(0, "所有");
        mlstSelectedQueryItem.add(1, "所有");
        mlstSelectedQueryItem.add(2, "所有");
        mlstSelectedQueryItem.add(3, "所有");

        mQuery.jButton1.setVisible(true);
        createTable();
    }

    /**
     * Builds one model, table and scroll pane per tab label, then adds the query bar and the
     * optional statistics bar, and makes tab 0 current.
     */
    private void createTable()
    {

        setLayout(new BorderLayout());

        // Places the panel relative to the window origin, e.g. table origin 100,80 with window
        // left 10 and top 20 puts the panel at 90,60.
        setBounds(mTableOriginx - mVG.mWinLeft, mTableOriginy - mVG.mWinTop, mTableWidth, mTableHeight);

        for(int j = 0; j < m_lstTab.size(); j++)
        {
            Vector lstColumn = getCurrentTabColumn(j);

            AlarmTableData data = new AlarmTableData();
            data.setColumnItem(mColumnList);
            data.setSelectColumn(lstColumn);
            m_lstData.add(data);

            JTable table = new JTable();
            table.setBackground(mTableBackColor);
            // With automatic column creation off, the table shows only the TableColumns added
            // below, not one per model column.
            table.setAutoCreateColumnsFromModel(false);
            table.setFont(new Font("宋体", Font.PLAIN, 12));

            table.setModel(data);
            m_lstTable.add(table);

            DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(Color.black);
            table.setDefaultRenderer(java.lang.Object.class, renderer);

            // A model column k is shown only if k is in the tab's selected list, and columns
            // appear in ascending model order: a list [10,3,4] shows columns 3, 4, 10.
            for(int k = 0; k < data.m_columns.size(); k++)
            {
                boolean flag = false;
                ColumnData column_data = (ColumnData)data.m_columns.get(k);
                renderer = new ColoredTableCellRenderer(Color.black);
                renderer.setHorizontalAlignment(column_data.m_alignment);
                TableColumn column = new TableColumn(k, column_data.m_width, renderer, null);

                for(int i = 0; i < lstColumn.size(); i++)
                {
                    int selected = ((Integer)lstColumn.get(i)).intValue();
                    if(k != selected)
                        continue;
                    flag = true;
                    break;
                }

                if(flag)
                    table.addColumn(column);
            }

            JTableHeader header = table.getTableHeader();
            header.setFont(new Font("宋体", Font.PLAIN, 12));
            header.setUpdateTableInRealTime(true);
            header.addMouseListener(new AlarmTableData.ColumnListener(data,table));
            // With reordering off, the view column order always follows the model order chosen
            // above.
            header.setReorderingAllowed(false);

            JScrollPane ps = new JScrollPane();
            ps.setBounds(new Rectangle(mTableOriginx, mTableOriginy, mTableWidth, mTableHeight));
            ps.getViewport().add(table);

            String label = (String)m_lstTab.get(j);

            mTabPane.setFont(new Font("宋体", Font.PLAIN, 12));
            mTabPane.add(ps, label);
        }

        add(mTabPane, BorderLayout.CENTER);

        mTabPane.addChangeListener(this);

        mQuery.setBackColor(mTableBackColor);
        mQuery.createQueryItem();
        mQuery.setHisQueryWin(this);
        mQuery.setQueryItem(mQueryItem);
        mQuery.createQuery();
        add(mQuery, BorderLayout.NORTH);

        // The statistics bar is built and added only when the "statistic" attribute was 1.
        if(mStatShowFlag)
        {
            mStat.setStatColor(mTableBackColor);
            mStat.createAlarmStat();
            add(mStat, BorderLayout.SOUTH);
        }


        setVisible(true);
        // Makes the first tab current, which needs at least one tab to exist.
        setCurrentTable(0);
    }

    /**
     * Tab numbers follow setAlarmTableType's label order; any other index returns a new empty
     * list, so that tab shows no columns.
     */
    private Vector getCurrentTabColumn(int tabindex)
    {
        Vector lstColumn = new Vector();
        switch(tabindex)
        {
            case 0:
                lstColumn = mlstSelectedColumn_his_soe;
                break;

            case 1:
                lstColumn = mlstSelectedColumn_his_limit;
                break;

            case 2:
                lstColumn = mlstSelectedColumn_his_event;
                break;
        }
        return lstColumn;
    }

    /**
     * A null mData only refreshes the current table and keeps its rows. Otherwise every tab is
     * emptied, and the statistics and counters are reset before the records are rebuilt. szBay,
     * szGroup and szEventType either name a value, compared ignoring case, or are "所有" to match
     * all.
     */
    public void getHisData(Vector mData, String szBay,String szGroup,String szEventType)
    {
        if(mData == null)
        {
            m_table.tableChanged(new TableModelEvent(m_data));
            m_table.repaint();
            return;
        }
        for(int i = 0; i < m_lstData.size(); i++)
        {
            AlarmTableData data = (AlarmTableData)m_lstData.get(i);
            JTable table = (JTable)m_lstTable.get(i);
            data.m_vector.removeAllElements();
            data.m_saveData.removeAllElements();
            table.removeAll();
            table.tableChanged(new TableModelEvent(data));
            table.repaint();
        }

        mStat.reset();
        mTotalNum = 0;
        mUnAckNum = 0;
        for(int i = 0; i < mData.size(); i++)
        {
            hisAlarmData data = (hisAlarmData)mData.get(i);
            if(data == null)
                continue;
            String type =data.m_szAlarmType;
            
            AlarmData newAlarmData = new AlarmData();

            newAlarmData.setURL(mInterface.mSystemURL);
            newAlarmData.setAlarmType(type);
            newAlarmData.m_date = data.m_szDate;
            // The millisecond field is appended after a dot, e.g. time 12:30:05 and millisecond
            // 250 give "12:30:05.250".
            newAlarmData.m_time = data.m_szTime + "." + data.m_nMSecond;
            newAlarmData.m_acknote = data.m_szNote;
            newAlarmData.m_acktime = data.m_szDateTime;
            newAlarmData.m_user = data.m_szUser;
            // The point ID becomes a dotted point name; its first two parts name the device, e.g.
            // "A.B.C" looks up vendor, model and address under "A.B". A name with fewer than two
            // parts is shown as a system virtual point.
            String nIndexNo = mInterface.mDB.GetTagGLName(data.m_nPointID);
            newAlarmData.m_ptinx = nIndexNo;
            newAlarmData.m_ptName =mInterface.mMysqlDB.getPointPointName(nIndexNo);
            String tmp[] = nIndexNo.split("\\.");
            if(tmp.length >= 2)
            {
                String szMGName =tmp[0] + "." + tmp[1];
                String szVendor =mInterface.mMysqlDB.getIEDVendor(szMGName);
                String szModel =mInterface.mMysqlDB.getIEDModel(szMGName);
                String szAddress =mInterface.mMysqlDB.getIEDAddress(szMGName);
                newAlarmData.m_device =szVendor + "-" + szModel + ":" + szAddress;
            } else {
                newAlarmData.m_device = "系统虚拟点";
            }
            newAlarmData.m_bay =mInterface.mMysqlDB.getPointBayName(nIndexNo);
            newAlarmData.m_group =mInterface.mMysqlDB.getPointGroupName(nIndexNo);
            newAlarmData.m_station =mInterface.mMysqlDB.getPointStationName(nIndexNo);
            newAlarmData.m_describ =mInterface.mMysqlDB.getPointDescription(nIndexNo);

            // records not matching the bay/group or event type filter are skipped
            switch(newAlarmData.m_nType)
            {
                // Types 1 and 2 filter by bay and group and then take a status name; type 3
                // filters the same way and fills in limit details; type 4 filters only by event
                // type. Other types are not filtered.
                case 1:
                case 2:

                    // This continue moves on to the next record of the outer loop, so a filtered
                    // record is neither inserted nor counted.
                    if(!(szBay.equalsIgnoreCase("所有") || szBay.equalsIgnoreCase(newAlarmData.m_bay)))
                                continue;

                    if(!(szGroup.equalsIgnoreCase("所有") || szGroup.equalsIgnoreCase(newAlarmData.m_group)))
                                continue;

                    newAlarmData.m_status =mInterface.mMysqlDB.getPointStatusName(nIndexNo,data.m_nStatus);
                    break;

                case 3:
                    if(!(szBay.equalsIgnoreCase("所有") || szBay.equalsIgnoreCase(newAlarmData.m_bay)))
                                continue;

                    if(!(szGroup.equalsIgnoreCase("所有") || szGroup.equalsIgnoreCase(newAlarmData.m_group)))
                                continue;

                    newAlarmData.m_alarmValue = data.m_szAlarmValue;
                    int limitType = data.m_nAlarmType;
                    boolean bRestore = data.m_bStatus;
                    // m_bStatus true marks an alarm return, false an active alarm.
                    if(bRestore)
                        newAlarmData.m_status = "告警返回";
                    else
                        newAlarmData.m_status = "告警";
                    String alarmType =mInterface.mMysqlDB.getPointAlarmName(nIndexNo,limitType);
                    newAlarmData.m_limitType = alarmType;
                    break;

                case 4:
                    newAlarmData.m_eventType = data.m_szType;
                    
                    if(!(szEventType.equalsIgnoreCase("所有") || szEventType.equalsIgnoreCase(newAlarmData.m_eventType)))
                            continue;
                    // For events, the record's content replaces the description looked up for the
                    // point.
                    newAlarmData.m_describ = data.m_szContent;
                    newAlarmData.m_warnLevel = data.m_szWarningLevel;
                    break;
            }
            newAlarmData.setColumnData();
            // Acknowledged records get change status 1; unacknowledged ones get 0 and add to the
            // unacknowledged count, except for type 4 events.
            if(data.m_bAckFlag == true)
            {
                newAlarmData.setChangeStatus(1);
            } else
            {
                newAlarmData.setChangeStatus(0);
                if(newAlarmData.m_nType != 4)
                {
                    mUnAckNum++;
                    mStat.updateUnackNum(mUnAckNum);
                }
            }
             // Each insert goes to the top, so the last record in mData is shown first in its tab.
             insertHisAlarmData(newAlarmData);
        }

    }

    /**
     * Null records and type 0 are dropped. Every other record goes to the top of its tab, and the
     * per-type and total statistics go up.
     */
    public void insertHisAlarmData(AlarmData hisdata)
    {
        if(hisdata == null)
            return;
        int alarmType = hisdata.m_nType;
        int tabIndex = 0;
        if(alarmType == 0)
            return;

        // types 1 and 2 share the first tab, the following types map to the next tabs
        if(alarmType != 1 && alarmType != 2)
            tabIndex = alarmType-2;
        else
            tabIndex = 0;


        // Tab index from type: 1 or 2 gives 0; 3 gives 3-2=1, the limit tab; 4 gives 2, the events
        // tab.
        AlarmTableData data =(AlarmTableData)m_lstData.get(tabIndex);
        JTable table =(JTable)m_lstTable.get(tabIndex);

        // The record is put at the front of both m_vector and m_saveData, so the two lists stay in
        // the same order.
        data.m_vector.insertElementAt(hisdata, 0);
        data.m_saveData.insertElementAt(hisdata, 0);
        table.tableChanged(new TableModelEvent(data));
        table.repaint();

        mStat.updateAlarmNum(hisdata.m_nType);
        mTotalNum++;
        mStat.updateTotalNum(mTotalNum);
    }


    /**
     * The label order fixes the tab numbers used everywhere else: 0 SOE/COS, 1 limit alarms, 2
     * system events. It also resets the column lists to empty until setTableField fills them.
     */
    private void setAlarmTableType()
    {
        m_lstTab.add("SOE / COS");
        m_lstTab.add("越限告警");
        m_lstTab.add("系统事件");
        mElementName = "EventTable";

        mlstSelectedColumn_his_soe = new Vector();
        mlstSelectedColumn_his_limit = new Vector();
        mlstSelectedColumn_his_event = new Vector();
    }

    /**
     * i must be a valid tab index, below m_lstData's size.
     */
    private void setCurrentTable(int i)
    {
        m_data = (AlarmTableData)m_lstData.get(i);
        m_table = (JTable)m_lstTable.get(i);
    }

    /**
     * Attributes are read in order. A "name" attribute sets the current label, so it must come
     * before disel, evesel and limitsel for them to apply under "FieldItem". These three map to
     * tabs 0, 2 and 1.
     */
    public void setFieldAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;

        String mLabel ="";
        for(int i = 0; i < attrs.getLength(); i++)
        {
            String aName = attrs.getLocalName(i);
            String value = attrs.getValue(i);
            if(value == null)
                continue;
            // When the parser reports no local name, as a non-namespace-aware SAX parser does, the
            // qualified name is used instead.
            if("".equals(aName))
                aName = attrs.getQName(i);

            if(aName.equals("name"))
            {
                mLabel = value;
                continue;
            }
            if(mLabel.equalsIgnoreCase("FieldItem") && aName.equalsIgnoreCase("disel"))
            {
                setTableField(value,0);
                continue;
            }

            if(mLabel.equalsIgnoreCase("FieldItem") && aName.equalsIgnoreCase("evesel"))
            {
                setTableField(value,2);
                continue;
            }

            if(mLabel.equalsIgnoreCase("FieldItem") && aName.equalsIgnoreCase("limitsel"))
            {
                setTableField(value,1);
                
                continue;
            }
        }
    }

    /**
     * Only backcolor under the label "TableFrame" is used; it sets the table color that
     * createTable applies, so it must run before Start.
     */
    public void setRectAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        String mLabel ="";
        for(int i = 0; i < attrs.getLength(); i++)
        {
            String aName = attrs.getLocalName(i);
            String value = attrs.getValue(i);
            if(value == null)
                continue;
            if("".equals(aName))
                aName = attrs.getQName(i);

            if(aName.equalsIgnoreCase("name"))
            {
                mLabel = value;
                continue;
            }
            if(mLabel.equalsIgnoreCase("TableFrame") && aName.equalsIgnoreCase("backcolor"))
            {
                mTableBackColor = PowerViewUtil.getColor(value);
                continue;
            }
        }
    }

    /**
     * Stores the interface that getHisData uses for lookups and registers this panel with the
     * alarm thread as a history alarm window.
     */
    public void setSystemInterface(PowerView nInterface)
    {
        mInterface = nInterface;
        mInterface.mAlarmThread.addHistoryAlarmWin(this);
    }

    /**
     * "bounds" is left,top,right,bottom: e.g. "10,20,810,620" gives origin 10,20, width 800 and
     * height 600. Fewer than four parts ends the method and skips the rest of the attributes.
     * Values that are not numbers throw NumberFormatException.
     */
    public void setTableAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;

        for(int i = 0; i < attrs.getLength(); i++)
        {
            String aName = attrs.getLocalName(i);
            String value = attrs.getValue(i);
            if(value == null)
                continue;
            if("".equals(aName))
                aName = attrs.getQName(i);

            if(aName.equalsIgnoreCase("bounds"))
            {
                String pos[] = value.split(",");
                if(pos.length < 4)
                    return;

                int left =Integer.parseInt(pos[0]);
                int top=Integer.parseInt(pos[1]);
                int right=Integer.parseInt(pos[2]);
                int bottom=Integer.parseInt(pos[3]);
                mTableOriginx = left;
                mTableOriginy = top;
                mTableWidth = right - left;
                mTableHeight = bottom - top;
            } else
            if(aName.equalsIgnoreCase("statistic") &&Integer.parseInt(value) == 1)
                mStatShowFlag = true;
        }
    }

    /**
     * The first and last characters are dropped and the rest is split on "|". Each item that
     * matches a label, ignoring case, adds its column number in configured order, e.g.
     * "[日期|时间|描述]" gives [3,4,10]. Items that match no label are skipped, and a tab number other
     * than 0 to 2 is ignored.
     */
    public void setTableField(String field,int tab)
    {
        if(field == null)
            return;

        Vector lstSelectedColumn = new Vector();

        field = field.substring(1, field.length() - 1);
        String items[] = field.split("\\|");
        for(int j = 0; j < items.length; j++)
        {
            for(int i = 0; i < mColumnList.size(); i++)
            {
                String tmp = (String)mColumnList.get(new Integer(i));
                if(!items[j].equalsIgnoreCase(tmp))
                    continue;
                lstSelectedColumn.add(new Integer(i));
            }

        }

        if (tab == 0)
        {
            mlstSelectedColumn_his_soe = lstSelectedColumn;
        } else if (tab == 1)
        {
            mlstSelectedColumn_his_limit = lstSelectedColumn;
        } else if (tab == 2)
        {
            mlstSelectedColumn_his_event = lstSelectedColumn;
        }
    }

    /**
     * When the tab changes, the query bar is rebuilt: the events tab gets event type, start and
     * end, and the other tabs get bay, group, start and end. Every selection is reset to "所有" and
     * the bar is re-added at the north before the new tab becomes current.
     */
    public void stateChanged(ChangeEvent changeevent)
    {
        JTabbedPane sourceTabbedPane = (JTabbedPane)changeevent.getSource();
        int index = sourceTabbedPane.getSelectedIndex();
        // The selected index is -1 when no tab is selected, and nothing changes then.
        if(index == -1)
            return;

        mIndex = index;

        if (mIndex == 2)
        {
            mQueryItem.removeAllElements();
            mlstSelectedQueryItem.removeAllElements();
            remove(mQuery);

            mQueryItem.add("事件类型");
            mQueryItem.add("开始");
            mQueryItem.add("结束");
            mlstSelectedQueryItem.add(0, "所有");
            mlstSelectedQueryItem.add(1, "所有");
            mlstSelectedQueryItem.add(2, "所有");
            

            mQuery.jButton1.setVisible(true);
            mQuery.setHisQueryWin(this);
            mQuery.setQueryItem(mQueryItem);
            mQuery.createQuery();
            add(mQuery, BorderLayout.NORTH);
        } else
        {
            mQueryItem.removeAllElements();
            mlstSelectedQueryItem.removeAllElements();
            remove(mQuery);

            mQueryItem.add("间隔名");
            mQueryItem.add("组");
            mQueryItem.add("开始");
            mQueryItem.add("结束");
            mlstSelectedQueryItem.add(0, "所有");
            mlstSelectedQueryItem.add(1, "所有");
            mlstSelectedQueryItem.add(2, "所有");
            mlstSelectedQueryItem.add(3, "所有");

            mQuery.jButton1.setVisible(true);
            mQuery.setHisQueryWin(this);
            mQuery.setQueryItem(mQueryItem);
            mQuery.createQuery();
            add(mQuery, BorderLayout.NORTH);
        }
        setCurrentTable(mIndex);
    }
}
