/*
 * Builds a Swing panel of tabbed tables that show live point readings, one tab per point type plus
 * a combined tab, with a query bar above the tabs. Start fills the type lists, builds the tabs and
 * the query bar, and then starts a thread that queues getRealData on the event thread every
 * mRefreshTime seconds. getRealData pulls the value, quality and modification date and time for
 * each row of the current table and colours the row from the configured limits and states. The
 * vectors m_lstTab, m_lstPType, m_lstData and m_lstTable are kept index-aligned. mData and mTable
 * name the entry that refreshing, querying and tab switching act on. setSystemInterface,
 * setTableAttribute and setFieldAttribute must run before Start, because the tables read the
 * colours, bounds and chosen columns when they are built.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.xml.sax.Attributes;

/**
 * Serves as the body of its own refresh thread and listens to its own tab pane, so that selecting
 * a tab changes which table is refreshed and filtered.
 */
class cRealtables extends JPanel implements Runnable, ChangeListener
{
    /**
     * The five analog colours are chosen by getAIColor according to which limit a value crosses.
     * They stay black unless setTableAttribute reads hhcolor, hicolor, nacolor, locolor or
     * llcolor.
     */
    private Color 				mAIColor_h;         // AI颜色定义
    private Color 				mAIColor_hh;        // AI颜色定义
    private Color 				mAIColor_l;         // AI颜色定义
    private Color 				mAIColor_ll;        // AI颜色定义
    private Color 				mAIColor_no;        // AI颜色定义

    /**
     * Maps the column index, 0 to 8, to its header text. setFieldAttribute matches configured
     * names against these texts, and every table model receives this map.
     */
    private HashMap                             mColumnList;                             // 总的列名
    
    /**
     * The state colours are picked by the state code from getDIMeaning and getEVTMeaning: 0 gives
     * Trail, 1 gives Open, 2 gives Close and 3 gives Invalid. In setTableAttribute, oncolor sets
     * Close and offcolor sets Open.
     */
    private Color               		mDIColor_Close;     // 合闸颜色
    private Color               		mDIColor_Invalid;   // 无效位颜色
    private Color               		mDIColor_Open;      // 分闸颜色
    private Color               		mDIColor_Trail;     // 中间位颜色

    // data
    protected TableViewTableData mData;
    
    // other system interface
    public PowerView				mInterface;	// 系统接口
    /**
     * The JTable paired with mData. setCurrentTable and tab creation reassign both together.
     */
    protected JTable				mTable;
    
    // interface property
    private Color 				mTableBackColor;	// 表格背景色
    private Color               		mTableForeColor;	// 表格前景色
    /**
     * The origin is in window coordinates. createTab subtracts the window's left and top edges to
     * place this panel.
     */
    private int             			mTableOriginx;      //原点x
    private int             			mTableOriginy;      //原点y
    private int             			mTableWidth;        //宽
    private int             			mTableHeight;       //高
    /**
     * getQualityColor picks among these three colours by substrings of the quality text.
     */
    private Color 			mQaColor_Online;// 数据质量一般颜色
    private Color 			mQaColor_Offline;// 数据质量非法颜色
    private Color 			mQaColor_Force;// 数据质量强制颜色

    /**
     * The refresh period in seconds; run multiplies it by 1000 before sleeping.
     */
    private int                                 mRefreshTime;           //刷新周期
    /**
     * Counts the tabs added to mTabPane. removeTable resets it, and createPointTab reads it to
     * decide whether the combined tab is shown.
     */
    private int             			mShowCount;		// 每回话表变量定义
    
    // thread
    private Thread				mUpdateThread;		// 线程
    /**
     * Names of the filter fields handed to the query bar; Start fills it before createQuery reads
     * it.
     */
    private Vector 				mQueryItem;         // 查询定义的所有项目
    
    /**
     * Maps each filter field name to its chosen value. The value "所有" means that field does not
     * narrow the rows in queryTableData.
     */
    private HashMap 				mlstSelectedQueryItem;// 表格已选择查询项	
    /**
     * Holds Integer indexes into mColumnList. Only columns whose model index appears here are
     * added to each JTable.
     */
    private Vector 				mlstSelectedColumn;	// 表格已选择列
    
    public PowerViewQuery			mQuery;

    public cProperties				mVG;
    protected JTabbedPane                       mTabPane;               // tab标签
    protected String                            mTitle;                 // 标题
     
    /**
     * These four vectors share indexes: entry i of each describes the same tab. Any removal has to
     * be applied to all four at the same index.
     */
    private Vector m_lstTable;                  //放置table对象
    private Vector m_lstData;                   //放置data对象
    private Vector m_lstTab;                    //放置tab对象
    /**
     * Type codes passed to getAllDataOfType. The last entry, "ALL", marks the combined tab.
     */
    private Vector m_lstPType;                  //放置表对象ID
    
    public cRealtables(cProperties nVG) 
    {
	mVG = nVG;    	
	mInterface = null;
	mTable = null;
	mTabPane = null;
	mData = null;
	mTitle = "";
	// The query bar is created once here, so removeTable and Restart can take it off and put the
	// same instance back.
	mQuery = new PowerViewQuery();
	
	mlstSelectedQueryItem = new HashMap();
	mQueryResult = new Vector();
	mlstSelectedColumn = new Vector();
	mQueryItem = new Vector();
       	m_lstTable = new Vector();
       	m_lstData = new Vector();
        m_lstTab = new Vector();
        m_lstPType = new Vector();
        
	mTableBackColor = Color.black;  
	mTableForeColor = Color.white;  
        mTableOriginx = 0;
        mTableOriginy = 0;
        mTableWidth = 1024;
        mTableHeight = 768;    
        mQaColor_Online = Color.BLACK;
        mQaColor_Offline = Color.BLACK;
        mQaColor_Force = Color.BLACK;
        mAIColor_no = Color.BLACK;
        mAIColor_hh = Color.BLACK;
        mAIColor_h = Color.BLACK;
        mAIColor_l= Color.BLACK;
        mAIColor_ll= Color.BLACK;
        mDIColor_Open= Color.BLACK;
        mDIColor_Close= Color.BLACK;
        mDIColor_Trail= Color.BLACK;
        mDIColor_Invalid= Color.BLACK;
        
        mShowCount = 0;
        
        //定义列名
        mColumnList = new HashMap();
        // These keys are the model column indexes. setFieldAttribute stores them in
        // mlstSelectedColumn, and the table-building loops pass them to TableColumn.
        mColumnList.put(new Integer(0),"序号");
        mColumnList.put(new Integer(1),"间隔名");
        mColumnList.put(new Integer(2),"组");
        mColumnList.put(new Integer(3),"点名");
        mColumnList.put(new Integer(4),"描述");
        mColumnList.put(new Integer(5),"值");
    
        mColumnList.put(new Integer(6),"品质");
        mColumnList.put(new Integer(7),"修改日期");
        mColumnList.put(new Integer(8),"修改时间");
    }  
    
    //Table的开始
    public void Restart(String nBay, String nGroup, int nType)
    {
        //参数错误
        if(nBay.equalsIgnoreCase("-") && nGroup.equalsIgnoreCase("-") && nType == 0)
            return;
        // A type of 0 rebuilds every tab. Types 1 to 7 build a single tab for the entry at nType -
        // 1 in prepareData order, so 1 is PSD and 7 is REV. Any other value leaves the existing
        // tabs in place.
        switch (nType)
        {
        case 0: //"所有测点";
                // removeTable also refills m_lstTab and m_lstPType, so the index taken by
                // createOneTab counts from the full prepareData order.
                removeTable();
                createAllTab(nBay, nGroup);
                break;
        case 1: //"虚拟信息点"
        case 2: //"遥测点"
        case 3: //"遥信点"
        case 4: //"累积量点"
        case 5: //"参数点"
        case 6: //"遥控点"
        case 7: //"事件点"
                removeTable();
                createOneTab(nType - 1, nBay, nGroup);
                break;
        default: break;
        }
        add(mQuery, BorderLayout.NORTH);    // removeTable取下的查询栏放回
    }
    
    // 系统启动时
    public void Start()
    {
	// Both filters start at "所有", so queryTableData keeps every row until the query bar records
	// another choice.
	mQueryItem.add("间隔名");    	
	mQueryItem.add("组");
        mlstSelectedQueryItem.put("间隔名","所有");
        mlstSelectedQueryItem.put("组","所有");
	
	// The tables are built before the thread starts, so the first queued getRealData already has
	// mData and mTable set.
	createTable();
	// run keeps looping only while this field holds the thread it runs on.
	mUpdateThread = new Thread(this); 
	mUpdateThread.start();
    }
    
    // 系统结束时
    public void Stop()
    {
        // Setting the field to null also makes the loop condition in run false.
        mUpdateThread.stop();
        mUpdateThread = null;
    }
 
    /**
     * Builds one tab per type with the given bay and group filter. createPointTab appends its
     * model and table before it decides whether to add the tab. A type that yields no tab is
     * therefore dropped from all four vectors at index j, and j steps back so the entry that
     * shifts into j is tried next. For example, if RDI at index 2 loads nothing, RCT moves to
     * index 2 and is built on the next pass.
     */
    private boolean createAllTab(String nBay, String nGroup)
    {
        boolean bRet = false;
        int j;       
        for (j=0; j<m_lstTab.size(); j++) 
        {
            if (!createPointTab(j, nBay, nGroup)) 
            {
                m_lstData.remove(j);
                m_lstTable.remove(j);
                m_lstTab.remove(j);
                m_lstPType.remove(j);
                j--;
            }
        }
        
        // The first remaining entry becomes current only when at least one tab was added;
        // otherwise mData and mTable keep their earlier values.
        if (mShowCount > 0) 
        {
            setCurrentTable(0);
            bRet = true;
        }
        
        return bRet;
    }
    
    /**
     * Builds a single tab for the type at nIndex and returns true whether or not any row was
     * loaded. Because removeTable has just emptied m_lstData and m_lstTable, the model and table
     * appended here land at index 0, which matches the nIndex that createOneTab passes.
     */
    private boolean createOnePointTab(int nIndex, String nBay, String nGroup)  
    {
        boolean bRet = false;

        // create a new table model
        TableViewTableData data = new TableViewTableData();
       	data.setColumnItem(this.mColumnList);
       	data.setSelectColumn(this.mlstSelectedColumn);

        m_lstData.add(data);

        // create a new viewport und table for hole
        JTable table = new JTable();
        table.setBackground(this.mTableBackColor);
        // With automatic column creation off, setModel adds no columns. Only the columns added in
        // the loop below are shown.
        table.setAutoCreateColumnsFromModel(false);
        table.setFont(new Font("宋体", Font.PLAIN, 12));
        table.setModel(data);
        m_lstTable.add(table);
        
        DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(this.mTableForeColor);
        table.setDefaultRenderer(Object.class, renderer);
        
        // Each model column gets its own renderer, aligned as that column specifies, and a
        // TableColumn bound to model index i. The column is added only when i appears in
        // mlstSelectedColumn, so the columns show in model order rather than in the configured
        // order.
        for (int i=0; i<data.m_columns.size(); i++) {
	    boolean bFlag = false;
            ColumnData column_data = (ColumnData)data.m_columns.get(i);
            renderer = new ColoredTableCellRenderer(this.mTableForeColor);
            renderer.setHorizontalAlignment(column_data.m_alignment);
            TableColumn column =  new TableColumn(i, column_data.m_width,renderer, null);
            
            for (int j=0; j<mlstSelectedColumn.size(); j++) {
              int selected = ((Integer)mlstSelectedColumn.get(j)).intValue();
              if (i == selected) {
                   bFlag = true ;  
	        break;
	    }
	    }
	    if (bFlag)
	          table.addColumn(column);
	}

        JTableHeader header = table.getTableHeader();
        header.setFont(new Font("宋体", Font.PLAIN, 12));
        header.setUpdateTableInRealTime(true);
        // Mouse clicks on the header go to the model's ColumnListener, which gets both the model
        // and this table.
        header.addMouseListener(new TableViewTableData.ColumnListener(data,table));
        // Columns cannot be dragged, which keeps the view column positions fixed to the order they
        // were added in.
        header.setReorderingAllowed(false);

        table.getColumnModel().addColumnModelListener(data.new ColumnMovementListener());

        JScrollPane ps = new JScrollPane();
        ps.setBounds(new Rectangle(mTableOriginx, mTableOriginy, mTableWidth, mTableHeight));           
        ps.getViewport().add(table);
        String szType = m_lstPType.get(nIndex).toString();

        //put all points with one type into table.
        setInitialData(nIndex, szType, nBay, nGroup);

        // addViewportAndTable
        String label =  m_lstTab.get(nIndex).toString();
        mTabPane.add(ps, label);
        mShowCount++;

        // The newly built table becomes the one that refresh and query act on.
        mData = data;
        mTable = table;
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint();     
        
        bRet = true;
        
        return bRet;      
    }
    
    /**
     * Drops the first nType entries from the tab and type lists, so the requested type moves to
     * index 0, and then builds index 0. For example, Restart type 3 gives nType 2: PSD and RAI are
     * removed, RDI is first, and nType becomes 0.
     */
    private boolean createOneTab(int nType, String nBay, String nGroup)
    { 
        boolean bRet = false;
        
        //根据配置情况更标签类型
        int count = 0;
        int i;
        for (i=0; i<nType; i++) 
        {
            m_lstTab.remove(0);
            m_lstPType.remove(0); 
            count++;
        }
        nType = nType - count;
        
        if (createOnePointTab(nType, nBay, nGroup))  {
            setCurrentTable(0);
            bRet = true;
        }
        
        return bRet;
    }
    
    /**
     * Builds the table the same way as createOnePointTab, but adds the tab only when rows were
     * loaded. It returns whether the tab was added, and the callers remove the entry when it was
     * not.
     */
    private boolean createPointTab(int nIndex, String nBay, String nGroup) 
    {
        boolean bRet = false;

        // create a new table model
        TableViewTableData data = new TableViewTableData();
       	data.setColumnItem(this.mColumnList);
       	data.setSelectColumn(this.mlstSelectedColumn);

        m_lstData.add(data);

        // create a new viewport und table for hole
        JTable table = new JTable();
        table.setBackground(this.mTableBackColor);
        table.setAutoCreateColumnsFromModel(false);
        table.setFont(new Font("宋体", Font.PLAIN, 12));
        table.setModel(data);
        m_lstTable.add(table);
        
        DefaultTableCellRenderer renderer = new ColoredTableCellRenderer(this.mTableForeColor);
        table.setDefaultRenderer(Object.class, renderer);
        
        for (int i=0; i<data.m_columns.size(); i++) {
	    boolean bFlag = false;
            ColumnData column_data = (ColumnData)data.m_columns.get(i);
            renderer = new ColoredTableCellRenderer(this.mTableForeColor);
            renderer.setHorizontalAlignment(column_data.m_alignment);
            TableColumn column =  new TableColumn(i, column_data.m_width,renderer, null);
            
            for (int j=0; j<mlstSelectedColumn.size(); j++) {
              int selected = ((Integer)mlstSelectedColumn.get(j)).intValue();
              if (i == selected) {
                   bFlag = true ;  
	        break;
	    }
	    }
	    if (bFlag)
	          table.addColumn(column);
	}

        JTableHeader header = table.getTableHeader();
        header.setFont(new Font("宋体", Font.PLAIN, 12));
        header.setUpdateTableInRealTime(true);
        header.addMouseListener(new TableViewTableData.ColumnListener(data,table));
        header.setReorderingAllowed(false);

        table.getColumnModel().addColumnModelListener(data.new ColumnMovementListener());

        JScrollPane ps = new JScrollPane();
        ps.setBounds(new Rectangle(mTableOriginx, mTableOriginy, mTableWidth, mTableHeight));           
        ps.getViewport().add(table);
       
        int iRet = 0;
        
        //put all points with one tag type into this table.
        String szType = m_lstPType.get(nIndex).toString();
        // The combined entry loads every type listed before it into its own table; the loop stops
        // before the last index, which is the ALL entry itself. Each setInitialData call inserts
        // its rows from position 0, so a later type's rows land ahead of an earlier type's rows.
        // iRet holds the total count.
        if (szType.equalsIgnoreCase("ALL"))
        {
            for (int i = 0; i < m_lstTab.size() - 1; i++)
            {
                String tmp = m_lstPType.get(i).toString();
                iRet += setInitialData(nIndex, tmp, nBay, nGroup);
            }
        }
        else
        {
            iRet = setInitialData(nIndex, szType, nBay, nGroup);
        }
        
        if (iRet != 0) 
        {
            // addViewportAndTable
            String label =  m_lstTab.get(nIndex).toString();

            // addViewportAndTable
            if (nIndex == m_lstTab.size() - 1)
            {
                if(mShowCount > 1)
                {
                    mTabPane.add(ps, label);
                    mShowCount++;

                    mData = data;
                    mTable = table;
                    mTable.tableChanged(new TableModelEvent(mData));
                    mTable.repaint();    

                    bRet = true;
                }
            }
            else
            {
                mTabPane.add(ps, label);
                mShowCount++;

                mData = data;
                mTable = table;
                mTable.tableChanged(new TableModelEvent(mData));
                mTable.repaint();    

                bRet = true;
            }
        }
        
        return bRet;         
    }
    
    /**
     * Passes the back colour, this panel and the filter names from mQueryItem to the query bar
     * before it builds itself. It relies on Start having filled mQueryItem first.
     */
    private void createQuery()
    {
        if (mQuery == null)
          return;
    	
        mQuery.setBackColor(this.mTableBackColor);
        mQuery.createQueryItem();
        mQuery.setQueryWin(this, 0);
      	mQuery.setQueryItem(mQueryItem);
        mQuery.createQuery();
    }
    
    /**
     * create a tab with one table for each type
     */
    private boolean createTab() 
    {
        boolean bRet = false;        
        int j;
        
        if (mTabPane == null) {
            mTabPane = new JTabbedPane();
            mTabPane.setTabPlacement(JTabbedPane.BOTTOM);
        }
        
        // Converts the configured window origin to coordinates relative to the window. For
        // example, origin 200,150 with the window at left 100 and top 50 places the panel at
        // 100,100.
        setBounds(mTableOriginx - mVG.mWinLeft, mTableOriginy - mVG.mWinTop, mTableWidth, mTableHeight);

        // Uses the same drop-and-retry loop as createAllTab, so failed types leave no gap between
        // tab index and vector index.
        for (j=0; j<m_lstTab.size(); j++) 
        {
            if (!createPointTab(j, "-", "-")) 
            {
                m_lstData.remove(j);
                m_lstTable.remove(j);
                m_lstTab.remove(j);
                m_lstPType.remove(j);
                j--;
            }
        }
        

        if (mShowCount > 0) 
        {
            setCurrentTable(0);
            bRet = true;
        }
        
        return bRet;
    }
    
    /**
     * prepareData must run before createTab, which reads the type lists. The change listener is
     * registered after the tabs are added, so building them triggers no stateChanged and no query.
     */
    private void createTable()
    {
    	setLayout(new BorderLayout());
        prepareData();
        
        // create tab for every table
    	createTab();
        add(mTabPane, BorderLayout.CENTER);
    	
        mTabPane.addChangeListener(this);
        mTabPane.setFont(new Font("宋体", Font.PLAIN, 12));
  
        // create query
    	createQuery();
   	add(mQuery, BorderLayout.NORTH);
   	
        // last all components will be visible
    	setVisible(true);
    }
    
    /**
     * Limits left unconfigured stay at plus or minus Float.MAX_VALUE and can never be crossed. The
     * outer limit is tested before the inner one. For example, with an up limit of 100 and an
     * upper-upper limit of 120, a value of 110 gives the h colour, 130 gives hh, and 50 gives the
     * normal colour. A tag missing from the map gets the normal colour, a missing map gives black,
     * and non-numeric text throws NumberFormatException.
     */
    private Color getAIColor(long nTagID, String szValue)
    {
        Color color = Color.BLACK;
          
        if ((szValue == null)|| (mInterface==null)||(mInterface.mMysqlDB==null))
            return color;
        float fValue = Float.parseFloat(szValue);
        HashMap aiMap = mInterface.mMysqlDB.getAllDataOfType("RAI");
        Long nKey = new Long(nTagID);
        if (aiMap != null) 
        {     
            ptai ai = (ptai)aiMap.get(nKey);
            float ai_uup = Float.MAX_VALUE,ai_up = Float.MAX_VALUE,ai_dn = -Float.MAX_VALUE,ai_ddn = -Float.MAX_VALUE;    // 未配置的限值不越限
            if(ai != null)
            {
                if (ai.m_fUUpValue != null && ai.m_fUUpValue.length() != 0)    
                    ai_uup = Float.parseFloat(ai.m_fUUpValue);
                
                if (ai.m_fUpValue != null && ai.m_fUpValue.length() != 0)
                    ai_up = Float.parseFloat(ai.m_fUpValue);
                
                if (ai.m_fDnValue != null && ai.m_fDnValue.length() != 0)
                    ai_dn =  Float.parseFloat(ai.m_fDnValue);
                
                if (ai.m_fDDnValue != null && ai.m_fDDnValue.length() != 0)
                    ai_ddn =  Float.parseFloat(ai.m_fDDnValue);
            }
            if(fValue  > ai_uup)  //hh
                color = mAIColor_hh;
            else  if (fValue  > ai_up)  //h
                color = mAIColor_h;
            else if (fValue < ai_ddn)
                color = mAIColor_ll;
            else if (fValue < ai_dn)
                color = mAIColor_l;  //l
            else
                color = mAIColor_no;
        }
        return color;        
    }
    
    /**
     * Returns the state name and writes a state code into nType[0], where -1 means no state
     * matched and an empty string is returned. The value is parsed as a float and truncated, so
     * "1.0" reads as 1. Double points map 0 to 3 onto travel, off, on and invalid with codes 0 to
     * 3. Single points map 0 to off (code 1) and 1 to on (code 2), so a code means the same state
     * in both cases.
     */
    private String getDIMeaning(long nTagID, String szValue, int[] nType)
    {
        String szRet = "";
        nType[0] = -1;
        
        if ((mInterface==null)||(mInterface.mMysqlDB==null))
            return szRet;  
        HashMap diMap = mInterface.mMysqlDB.getAllDataOfType("RDI");
        Long nKey = new Long(nTagID);
        if (diMap != null)
        {     
            ptdi di = (ptdi)diMap.get(nKey);
            int iValue = (int)Float.parseFloat(szValue);
            
            if (di.m_bDoubleFlag)
            {
                switch(iValue)
                {
                case 0: szRet = di.m_szTravelName; nType[0] = 0; break;
                case 1: szRet = di.m_szOffName; nType[0] = 1; break;
                case 2: szRet = di.m_szOnName; nType[0] = 2; break;
                case 3: szRet = di.m_szInvalidName; nType[0] = 3; break;
                default: break;
                }
            }
            else
            {
                switch(iValue)
                {
                case 0: szRet = di.m_szOffName; nType[0] = 1; break;
                case 1: szRet = di.m_szOnName; nType[0] = 2; break;
                default: break;
                }
            }
        }
        return szRet;        
    }
    
    /**
     * Does the same value-to-name mapping as getDIMeaning, but reads event points from the REV
     * map.
     */
    private String getEVTMeaning(long nTagID, String szValue, int[] nType)
    {
        String szRet = "";
        nType[0] = -1;
        
        if ((mInterface==null)||(mInterface.mMysqlDB==null))
            return szRet;  
        HashMap evtMap = mInterface.mMysqlDB.getAllDataOfType("REV");
        Long nKey = new Long(nTagID);
        if (evtMap != null)
        {     
            ptevt evt = (ptevt)evtMap.get(nKey);
            int iValue = (int)Float.parseFloat(szValue);
            
            if (evt.m_bDoubleFlag)
            {
                switch(iValue)
                {
                case 0: szRet = evt.m_szTravelName; nType[0] = 0; break;
                case 1: szRet = evt.m_szOffName; nType[0] = 1; break;
                case 2: szRet = evt.m_szOnName; nType[0] = 2; break;
                case 3: szRet = evt.m_szInvalidName; nType[0] = 3; break;
                default: break;
                }
            }
            else
            {
                switch(iValue)
                {
                case 0: szRet = evt.m_szOffName; nType[0] = 1; break;
                case 1: szRet = evt.m_szOnName; nType[0] = 2; break;
                default: break;
                }
            }
        }
        return szRet;        
    }

    /**
     * Returns the raw value when no database is available. Point type 2 with value type 0 turns 0
     * and 1 into the off and on names and keeps the raw text for other integers. Point type 1 with
     * any value type other than 6 is reformatted to at most one fraction digit with the default
     * locale's format, so "12.34" becomes "12.3".
     */
    private String getPSDMeaning(long nTagID, String szValue)
    {
        String szRet = "";
        
        if ((mInterface==null)||(mInterface.mMysqlDB==null))
            return szRet; 
        szRet = szValue;
        HashMap psdMap = mInterface.mMysqlDB.getAllDataOfType("PSD");
        Long nKey = new Long(nTagID);
        if (psdMap != null)
        {     
            ptpsd di = (ptpsd)psdMap.get(nKey);
            
            // point type 2 / value type 0: map 0/1 to off/on names
            if (di.m_nPointType == 2 && di.m_nValueType == 0)
            {
                int iValue = (int)Float.parseFloat(szRet);
                
                switch(iValue)
                {
                case 0: szRet = di.m_szOffName; break;
                case 1: szRet = di.m_szOnName; break; 
                default: break;
                }
            }
            // point type 1 with non-string value type: format with one decimal
            else if (di.m_nPointType == 1 && di.m_nValueType != 6)
            {
                DecimalFormat df1 = new DecimalFormat();     
                df1.setMaximumFractionDigits(1);     
                szRet = df1.format(Double.parseDouble(szValue.toString()));                                                  
            }
            else
            {
                szRet = szValue;
            }
        }
        return szRet;        
    }
    
    /**
     * "Force" is tested first, so quality text containing both "Force" and "Off" gets the force
     * colour. Null quality gives black.
     */
    private Color getQualityColor(String szQuality){
    	Color color = Color.BLACK;
    	
        if (szQuality == null) {
            return color;
        }
        if (szQuality.indexOf("Force")>=0 ) {
            color = this.mQaColor_Force;
        }
        else if (szQuality.indexOf("Off")>=0) {
            color = this.mQaColor_Offline;
        }
        else {
            color =this.mQaColor_Online;
            
        }               
    	return color;    	
    }

    /**
     * Refreshes only the rows currently held in the current model's m_vector, so filtered-out rows
     * and the other tabs are not updated until their tab becomes current and selected. run queues
     * this method on the event thread, so it never interleaves with stateChanged or queryTableData
     * swapping mData.
     */
    private void getRealData()
    {
        int i;        
        
        // 通讯对象被删除,数据对象就不会存在了
    	if (mInterface == null || mInterface.mDB == null)
            return;
    	
    	// mData and mTable stay null until a tab has been built.
    	if (mData == null || mTable == null)
	    return;
        
        for (i=0; i<mData.m_vector.size(); i++) 
        {
	    TableViewData data = (TableViewData)mData.m_vector.elementAt(i);
            
            String szPTName = data.mPTIndex;	    
            StringBuffer szValue = mInterface.mDB.GetValue(szPTName);
            StringBuffer szQuality = mInterface.mDB.GetQuality(szPTName);
            StringBuffer szDate = mInterface.mDB.GetModifyDate(szPTName);
            StringBuffer szTime = mInterface.mDB.GetModifyTime(szPTName);
            

            if (szDate != null)
                data.setChangeDate(szDate.toString());
            if (szTime != null)
                data.setChageTime(szTime.toString());
            
           
            Color color; 
            
            if (szQuality != null)
            {	
                color = getQualityColor(szQuality.toString());
                data.setChangeQuality(color, szQuality.toString());               
            }
            
	    // An empty or missing value leaves the shown value as it is, while the date, time and
	    // quality above are still updated.
	    if (szValue != null && szValue.length() > 0) 
            {  
                // The point type is found by a substring of the tag name at a position greater
                // than 0, so a code at the very start of the name does not match. The tests run in
                // the order PSD, RDI, REV, RAI, and the first match wins; any other type is shown
                // as raw text in the foreground colour.
                if (data.mPTIndex.indexOf("PSD") > 0) //虚拟点
		{
                    String value = getPSDMeaning(data.mTagID, szValue.toString());
                    data.setChangeValue(null, value);
                }
		else if (data.mPTIndex.indexOf("RDI") > 0) //遥信
                {
                    int[] nType = new int[1];
                    String content = getDIMeaning(data.mTagID, szValue.toString(), nType);
                    // The foreground colour stays in place when getDIMeaning reports code -1.
                    color = this.mTableForeColor;
                    
                    switch(nType[0])
                    {
                    case 0: color = this.mDIColor_Trail; break;
                    case 1: color = this.mDIColor_Open; break;
                    case 2: color = this.mDIColor_Close; break;                                      
                    case 3: color = this.mDIColor_Invalid; break;
                    default: break;
                    }
                    data.setChangeValue(color, content); 
                }
		else if (data.mPTIndex.indexOf("REV") > 0) //事件
                {
                    int[] nType = new int[1];
                    String content = getEVTMeaning(data.mTagID, szValue.toString(), nType);
                    color = this.mTableForeColor;
                    
                    switch(nType[0])
                    {
                    case 0: color = this.mDIColor_Trail; break;
                    case 1: color = this.mDIColor_Open; break;
                    case 2: color = this.mDIColor_Close; break;                                      
                    case 3: color = this.mDIColor_Invalid; break;
                    default: break;
                    }
                    data.setChangeValue(color, content); 
                }
                else if (data.mPTIndex.indexOf("RAI") > 0) //遥测
                {
                    // The displayed text is rounded, for example "3.14159" becomes "3.1", but the
                    // limit colour is computed from the unrounded text.
                    DecimalFormat df1 = new DecimalFormat();     
                    df1.setMaximumFractionDigits(1);     
                    String formatValue = df1.format(Double.parseDouble(szValue.toString()));     
                    color = getAIColor(data.mTagID, szValue.toString());
                    data.setChangeValue(color, formatValue);
                }
                else
                {
                    data.setChangeValue(this.mTableForeColor, szValue.toString());
                }
            }
        }
        
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint();    
    }
    
    /**
     * Replaces any earlier choice for the filter key. The choice takes effect at the next
     * queryTableData call.
     */
    public void getSelectedQueryItem(String key, String item)
    {
        mlstSelectedQueryItem.remove(key);
	mlstSelectedQueryItem.put(key, item);
    }
    
    /**
     * The order here is relied on elsewhere. Restart types 1 to 7 map to positions 0 to 6, and
     * "ALL" must stay last because createPointTab treats the last index as the combined tab and
     * loads only the entries before it. The lists are cleared first so each rebuild starts from
     * this full set.
     */
    private void prepareData()
    {
        if (m_lstTab == null || m_lstPType == null)   
           return;
       	m_lstTab.clear();
       	m_lstPType.clear();

        m_lstTab.add("虚拟信息点");
        m_lstPType.add("PSD");

        m_lstTab.add("遥测点");
        m_lstPType.add("RAI");

        m_lstTab.add("遥信点");
        m_lstPType.add("RDI");

        m_lstTab.add("累积量点");
        m_lstPType.add("RCT");

        m_lstTab.add("参数点");
        m_lstPType.add("RAO");

        m_lstTab.add("遥控点");
        m_lstPType.add("RDO");

        m_lstTab.add("事件点");
        m_lstPType.add("REV");

        m_lstTab.add("所有点");
        m_lstPType.add("ALL");
    }
    
    private Vector mQueryResult;
    /**
     * Restores the full row set from m_saveData and then narrows it once per filter whose value is
     * not "所有". Each pass keeps the rows whose value in the column named by the filter key equals
     * the chosen item. Since each pass starts from the previous result, the filters combine as
     * AND: bay A and group G keep only rows that match both, whatever the map's iteration order.
     * If a row has no column for the key, the method returns at once, without sorting or
     * repainting.
     */
    public void queryTableData()
    {
        // Cloning lets filtering reassign m_vector without changing m_saveData; the row objects
        // themselves are shared between the two vectors.
        mData.m_vector = (Vector)mData.m_saveData.clone();
        mQueryResult = new Vector();
        
        Iterator iter = mlstSelectedQueryItem.entrySet().iterator();
        
        while (iter.hasNext()) 
        {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String)entry.getKey();            
            String item = (String)entry.getValue();
            
            if (item.equals("所有"))
                continue;
            
            for (int j = 0; j < mData.m_vector.size(); j++) 
            {
                TableViewData data = (TableViewData)mData.m_vector.elementAt(j);                
                int columIndex = data.getColumnIndex(key);
                
                if(columIndex == -1)
		    return;
                
                String column_name = (String)data.mlstColumnItem.get(columIndex);   
                
                if (column_name != null) 
                {
                    if ((column_name.equals(item)))
                        mQueryResult.add(data);
                }
           }
            
            mData.m_vector = (Vector)mQueryResult.clone();
            mQueryResult.removeAllElements();
        }

        // The filtered rows are sorted with MyComparator, built with column 0 and true, before the
        // table is told to redraw.
        Collections.sort(mData.m_vector, new MyComparator(0, true));
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint();
    }
    
    /**
     * Does nothing before the first createTab has created the pane. It removes the query bar,
     * which Restart adds back, and clears the tabs, the tab count and the model and table vectors.
     * It then refills the type lists so indexes start again from prepareData order.
     */
    private void removeTable()
    {
        if (mTabPane != null)
        {
            remove(mQuery);
            mTabPane.removeAll();
            mShowCount = 0;
            m_lstTable.clear();
            m_lstData.clear();
            prepareData();
        }
    }

    //实时数据
    public void run() 
    {
        // The loop ends once Stop replaces mUpdateThread. Each cycle queues one refresh and sleeps
        // mRefreshTime seconds, so a value of 5 waits 5000 ms. An interrupt only prints its
        // message, and the loop goes on.
        Thread me = Thread.currentThread();
        while (mUpdateThread == me) {
            try{
                // 在界面线程中刷新, 不与切换标签、查询交错
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getRealData();
                    }
                });
                Thread.sleep(1000*mRefreshTime);
            }
            catch(InterruptedException e){
                System.out.println(e.getMessage());
            }
        }
    }
    
    /**
     * The index must be valid in m_lstData and m_lstTable. Tab positions equal vector positions
     * because tabs are added in vector order and failed entries are removed from every vector.
     */
    private void setCurrentTable(int index)
    {
        mData = (TableViewTableData)m_lstData.get(index);
        mTable = (JTable)m_lstTable.get(index);
    }
    
    /**
     * Attributes are read in order. A "name" attribute sets the label, and a later "text"
     * attribute is used only while that label is "FieldItem". The text lists column names
     * separated by "|", each matched case-insensitively against mColumnList. For example, "点名|值"
     * appends 3 and 5. Repeated calls keep appending, and the result only affects tables built
     * afterwards.
     */
    public void setFieldAttribute(Attributes attrs)
    {
        String aName;
        String value;
        String mLabel;
        
        if (attrs == null)
          return;
        
        mLabel = "";
        for (int i = 0; i < attrs.getLength(); i++) {
    	    aName = attrs.getLocalName(i);
    	    value = attrs.getValue(i);
    	    if (value != null) {
    	    	// A parser that is not namespace-aware reports an empty local name, so the
    	    	// qualified name is used instead.
    	    	if ("".equals(aName)) {
    	    		aName = attrs.getQName(i);
    	    	}
    	    	if (aName.equals("name")){ 
    	    	    mLabel = value;
                }
    	    	else if (mLabel.equalsIgnoreCase("FieldItem")) {
                    
                    if (aName.equals("text")){
                        String items[] = value.split("\\|");   
                        for(int j=0;j<items.length;j++){
                            for(int k=0;k < this.mColumnList.size() ;k++){
                                String tmp;
                                tmp = (String)this.mColumnList.get(new Integer(k));
                                if(items[j].equalsIgnoreCase(tmp)){
                                  this.mlstSelectedColumn.add(new Integer(k));
                                }
                            }
                        }
                }                 
            }
        }	    
    }
    }
    
    //加入数据到table中,based on one type或者是点，或者是一组点
    private int setInitialData(int index, String name, String nBay, String nGroup) 
    {
        // Loads every point of type name whose bay and group match, where "-" matches any, into
        // the table at index, which becomes current first. Each row goes into both m_vector and
        // m_saveData at the same position, so queryTableData can later restore it. The returned
        // count decides whether createPointTab keeps the tab, and a missing map gives 0.
        // mInterface must be set beforehand.
        int iRet = 0;

        if (name == null)
            return iRet;
        HashMap data_map;
        setCurrentTable(index);
        data_map = mInterface.mMysqlDB.getAllDataOfType(name);
        
        if (data_map != null)
        {
            Iterator iter = data_map.entrySet().iterator();

            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                Long key = (Long) entry.getKey();
                    
                if (key == null)
                    continue;
                    
                String szTagName = mInterface.mDB.GetTagGLName(key);
                String tmpBay = mInterface.mMysqlDB.getPointBayName(szTagName);
                String tmpGroup = mInterface.mMysqlDB.getPointGroupName(szTagName);
                    
                if (((nBay.equals("-")) || (tmpBay.equals(nBay))) && ((nGroup.equals("-")) || (tmpGroup.equals(nGroup))))
                {
                    TableViewData data = new TableViewData();
                    data.mTagID = key.longValue();
                    data.mID = szTagName;
                    data.mType = name;
                    data.mPTIndex = szTagName;

                    data.mBay = mInterface.mMysqlDB.getPointBayName(szTagName);
                    data.mStation = mInterface.mMysqlDB.getPointStationName(szTagName);
                    data.mDescribe = mInterface.mMysqlDB.getPointDescription(szTagName);
                    data.mGroup = mInterface.mMysqlDB.getPointGroupName(szTagName);
                    data.mPName = mInterface.mMysqlDB.getPointPointName(szTagName);
                            
                    data.setColumnData();
                    // Inserting at iRet keeps this call's rows in the map's iteration order,
                    // starting from position 0.
                    mData.m_vector.insertElementAt(data, iRet);
                    mData.m_saveData.insertElementAt(data, iRet);
                    iRet++;
                }
            }
        }
            
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint();             
        
        return iRet;
    }
    
    /**
     * Read by run on each cycle, so a change takes effect after the sleep in progress ends.
     */
    public void setRefreshTime(int time)
    {
    	this.mRefreshTime = time;
    }
    
    /**
     * The interface supplies both data sources that setInitialData and getRealData read. Until it
     * is set, the meaning and colour helpers return their defaults.
     */
    public void setSystemInterface(PowerView nInterface)
    {
        mInterface = nInterface; 
    }
    
    /**
     * Only "name" and "bounds" are matched exactly, along with "bgcolor"; the colour names after
     * those are matched case-insensitively. The bounds text is "x0,y0,x1,y1" with two corners, and
     * the numbers may be decimals, which are truncated. For example, "10,20,810,620" gives origin
     * 10,20 and size 800 by 600.
     */
    public void setTableAttribute(Attributes attrs)
    {
        String aName;
        String value;
        int i;
        
        if (attrs == null)
            return;
        
        for (i = 0; i < attrs.getLength(); i++) {
            aName = attrs.getLocalName(i);
    	value = attrs.getValue(i);
    	    if (value != null) {
            	if ("".equals(aName)) {
                    aName = attrs.getQName(i);
        	}
                
            if (aName.equals("name")){ 
                this.mTitle = value;
            }
            else if (aName.equals("bounds")) {
                
                String[] pos = value.split(",");   
                int x0 = (int)Float.parseFloat(pos[0]);
                int y0 = (int)Float.parseFloat(pos[1]);
                int x1 = (int)Float.parseFloat(pos[2]);
                int y1 = (int)Float.parseFloat(pos[3]);
                mTableOriginx = x0;
                mTableOriginy = y0;
                mTableWidth = x1 - x0;
                mTableHeight = y1 - y0;              
            }
            else if (aName.equals("bgcolor")) {
                this.mTableBackColor = PowerViewUtil.getColor(value); 
            }
            else if (aName.equalsIgnoreCase("othcolor")) {
                this.mTableForeColor = PowerViewUtil.getColor(value); 

            }
            else if (aName.equalsIgnoreCase("forcecolor")) {
                this.mQaColor_Force = PowerViewUtil.getColor(value); 
            }
            else if (aName.equalsIgnoreCase("onlinecolor")) {
                this.mQaColor_Online = PowerViewUtil.getColor(value); 
            }
            else if (aName.equalsIgnoreCase("offlinecolor")) {
                this.mQaColor_Offline = PowerViewUtil.getColor(value); 
            }
            else if (aName.equalsIgnoreCase("oncolor")) {
                this.mDIColor_Close = PowerViewUtil.getColor(value); 
            }
            else if (aName.equalsIgnoreCase("offcolor")) {
                this.mDIColor_Open = PowerViewUtil.getColor(value); 
            }
            else if (aName.equalsIgnoreCase("trvcolor")) {
                this.mDIColor_Trail = PowerViewUtil.getColor(value); 
            }
            else if (aName.equalsIgnoreCase("invcolor")) {
                this.mDIColor_Invalid = PowerViewUtil.getColor(value); 

            }
            else if (aName.equalsIgnoreCase("hhcolor")) {
                this.mAIColor_hh = PowerViewUtil.getColor(value); 

            }
            else if (aName.equalsIgnoreCase("hicolor")) {
                this.mAIColor_h = PowerViewUtil.getColor(value); 

            }
            else if (aName.equalsIgnoreCase("nacolor")) {
                this.mAIColor_no = PowerViewUtil.getColor(value); 

            }
            else if (aName.equalsIgnoreCase("locolor")) {
                this.mAIColor_l = PowerViewUtil.getColor(value); 

            }
            else if (aName.equalsIgnoreCase("llcolor")) {
                this.mAIColor_ll = PowerViewUtil.getColor(value); 
            }
         }
      }
    }
    
    //当前类型发生改变
    public void stateChanged(ChangeEvent changeEvent) 
    {
        JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent.getSource();
        int index = sourceTabbedPane.getSelectedIndex();
        
        if(index == -1)
            return;
        
        setCurrentTable(index);

        queryTableData();
        mTable.tableChanged(new TableModelEvent(mData));
        mTable.repaint();
    }   
}
