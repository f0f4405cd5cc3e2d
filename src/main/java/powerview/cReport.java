/*
 * Builds a printable daily report window for telemetry points grouped by bay. createTagTree reads
 * bays and logged points through the database handle, which setMainView or main sets first. It
 * builds a tree with a single category node and keeps each bay's column headers in mhTableMap.
 * Selecting a node only stores the tree event. query_actionPerformed later turns that selection
 * into headers and point IDs, and getTableData fills the table model with hourly rows for each
 * date between the two pickers, then a separator row and sum, average, maximum and minimum rows.
 * The print button hands this window to PrinterJob, which calls print page by page.
 */
package powerview;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class cReport extends winReport implements TreeSelectionListener,Printable
{
	/**
	 * Report grid. Its inner JTable exists only after createTagTree calls createTable, and
	 * getTableData writes rows straight into its model vector.
	 */
	cReportTable mTable = null;
	cReportTable mSelectTagTable;
	Vector     dataList = new Vector();

  JLabel       mLabel;
  JTree        mTagTree;
  cReportTable mTagTable;
	
	PowerViewDB  mMysqlDB;
	winDateField mwinDateChoose_start;
	winDateField mwinDateChoose_end;
	
	String  mSelectTagName       = "";
	String  mSelectTagDescribe   = "";
	String  mSelectTagBay        = "";
	boolean mOkClick          = false;
	
	HashMap mhAIMap  = new HashMap(); //save ai point
	HashMap mhCIMap  = new HashMap(); //save ci point
	Vector  mlstBay    = new Vector();
	/**
	 * Maps a bay name to its column header list, with the fixed first header followed by point
	 * comments; createTagTree fills it and query_actionPerformed reads it.
	 */
	HashMap mhTableMap = new HashMap();//save table
	HashMap mhPointIDMap = new HashMap();
	/**
	 * Last tree selection, kept so a later query can use it; it stays null until a node is
	 * selected.
	 */
	TreeSelectionEvent treeSelectionEvent;
	
	public cReport(JDialog parent)
	{
   mTable       = new cReportTable();

	 this.ok_button.setFont(new java.awt.Font("宋体", 0, 12));
   this.ok_button.setText("打印");

	 this.cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
   this.cancel_button.setText("退出");
	 
   this.start_label.setFont(new java.awt.Font("宋体", 0, 12));
	 this.start_label.setText("开始时间");

   this.end_label.setFont(new java.awt.Font("宋体", 0, 12));
	 this.end_label.setText("结束时间");
																													 
   //create time choose window
	 mwinDateChoose_start = new winDateField();
	 mwinDateChoose_end   = new winDateField();

	 mwinDateChoose_start.setTimeShow(false);
	 mwinDateChoose_end.setTimeShow(false);

	 mwinDateChoose_start.setCurrentDate();
	 mwinDateChoose_end.setCurrentDate();

	 // The inherited text fields are removed and date pickers are placed where they were, so dates
	 // are read from the pickers' Date values.
	 this.jPanel1.remove(this.start_text);
	 this.jPanel1.remove(this.end_text);

   this.jPanel1.add(mwinDateChoose_start, new XYConstraints(72, 7, 131, 29));
   this.jPanel1.add(mwinDateChoose_end, new XYConstraints(272, 8, 121, 28));
	

   this.setExtendedState(Frame.MAXIMIZED_BOTH);
	}

	void cancel_button_mouseClicked(MouseEvent e)
	{
	 this.dispose();
	}

	/**
	 * Requires mMysqlDB to be set. Each call adds another tree and another table to the panels.
	 */
	public void createTagTree()
	{
	 Vector		lstBay  = new Vector();

	 DefaultMutableTreeNode root = new DefaultMutableTreeNode("DAP");

	 //get bay
	 mMysqlDB.getAllBayNameFromAI(lstBay);

	 //遥测量
	 DefaultMutableTreeNode ai_node = new DefaultMutableTreeNode("遥测量");
	 root.add(ai_node);
																		 
	 for (int i = 0; i < lstBay.size(); i++)
	 {
		String szBay = (String)lstBay.get(i);
		
		Vector lstPointName = new Vector();
		// The first header goes in before any points, so a size above 1 means the bay has at least
		// one logged point. Bays without one get no tree node and no map entry.
		lstPointName.add( "时间");

		this.getAllPointNameBay(lstPointName, szBay);
		
		if( lstPointName.size() > 1){
			DefaultMutableTreeNode bay_node = new DefaultMutableTreeNode(szBay);
			ai_node.add(bay_node);
			mhTableMap.put(szBay, lstPointName);
		}
	 }


	 mTagTree = new JTree(root);
	 mTagTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	 mTagTree.addTreeSelectionListener(this);
	 JScrollPane scrollPane = new JScrollPane(mTagTree);
	 jPanel_tree.add(scrollPane , BorderLayout.CENTER);
	 mTagTree.setAutoscrolls(false);

	 //create table
	 mTable.createTable();
	 this.jPanel_taglist.add(mTable , BorderLayout.CENTER);
	}
	
  /**
   * Appends 24 label/value pairs, "0:00" to "23:00", each with a random value in [0,100) as text.
   */
  public void createTestValue(Vector lstHour, Vector lstValue)
	{
	 //test
   String szTime;
	 String szValue;

	 for(int i=0; i<24; i++)
	 {
		szTime = i+":00";
		szValue = (new Float(Math.random()*100)).toString();

		lstHour.add(szTime);
		lstValue.add(szValue);	
	 }
	}
	
	/**
	 * Collects comments of RAI points whose bay matches case-insensitively and whose m_nLogDB is
	 * nonzero. getAllPointTagBay applies the same filter to collect point IDs as Long.
	 */
	public void  getAllPointNameBay(Vector  lstPTName, String szBay)
	{
	 //get all AI
 	 HashMap ai_map = mMysqlDB.getAllDataOfType("RAI");
	 
	 ptai ai;

	 Iterator iter = ai_map.entrySet().iterator();

	 while (iter.hasNext()) {
		Map.Entry entry = (Map.Entry) iter.next();
		ai = (ptai)entry.getValue();

		if(ai!=null && ai.m_szBayName.equalsIgnoreCase(szBay)){
			if( ai.m_nLogDB!=0 ){
				lstPTName.add(ai.m_szComment);
			}	
		}
	 }
	}

	public void  getAllPointTagBay(Vector  lstPTName, String szBay)
	{
	 //get all AI
   HashMap ai_map = mMysqlDB.getAllDataOfType("RAI");
   ptai  ai;

   Iterator iter = ai_map.entrySet().iterator();

   while (iter.hasNext())
   {
	  Map.Entry entry = (Map.Entry) iter.next();
	  ai = (ptai)entry.getValue();

	  if(ai!=null && ai.m_szBayName.equalsIgnoreCase(szBay))
	  {
		if( ai.m_nLogDB != 0  ){
		 lstPTName.add( new Long(ai.m_nPointID ));

		}
	  }
	 }
	}

	private void getHisTimeSpan(Vector lstDate)
	{
	 //time
	 SimpleDateFormat dateformatter   = new SimpleDateFormat("yyyyMMdd");
	 Date  tmp = new Date();

	 long  lEnd = mwinDateChoose_end.getDate().getTime();
	 long  lStart = mwinDateChoose_start.getDate().getTime();

	 // Steps one full day at a time from the start instant. Once a day or less remains, the end
	 // date is added only if it formats differently, so each calendar day appears once. Example:
	 // start D 00:00 and end D+2 12:00 give D, D+1, D+2. A start later than the end gives an empty
	 // list.
	 for(long i=lStart; i<=lEnd;  )
	 {
		tmp.setTime(i);
		String szTime = dateformatter.format(tmp);

		lstDate.add(szTime);

		//advance one day while more than a day remains
		if( (lEnd - i) > 86400000){
		 i = i+86400000;
		}
		else{
		 tmp.setTime(lEnd);
		 String szTime2 = dateformatter.format(tmp);

		 if( !szTime2.equalsIgnoreCase(szTime) ){
			lstDate.add(szTime2);
		 }

		 break;		
		}
	 }

	}
	
  public String getSelectTagDescribe()
	{
	 return mSelectTagDescribe;
	}

	public String getSelectTagName()
	{
	 return mSelectTagName;
	}
	
	public void  getTableData(Vector lstPointID)
	{
	 //clear table
   mTable.mModel.m_vector.removeAllElements();

	 //build lst date	
	 Vector lstDate = new Vector();
	 getHisTimeSpan(lstDate);


	 //load data one by one
	 //get all hour data
	 for(int i=0; i<lstDate.size(); i++)
	 {
		String szDate = (String)lstDate.get(i);
		Vector lstRowData  = new Vector();
		
		Vector lstHour = new Vector();
		
		//get value
		for(int j=0; j<lstPointID.size(); j++ )
		{
		 // lstHour is emptied before each point's query, so after the loop it holds only what the
		 // last query filled in, and those labels name this date's rows.
		 lstHour.removeAllElements();
		 //get point id
		 long nPointID = ((Long)lstPointID.get(j)).longValue();
		 Vector lstValue = new Vector();
		 mMysqlDB.getHDataOfHours( nPointID, szDate,
																lstHour,
																lstValue );
		 // A point that returns no values for this date adds no entry to lstRowData.
		 if( lstValue.size()!=0 ){
			lstRowData.add(lstValue);
		 }

		}
		//insert to table
		this.insertTableData(lstHour, lstRowData );		
	 }

   //创建统计数据
	 cReportData tmp_data = new cReportData();
	 tmp_data.mTime = "统计数据";

   //create null data for each point
	 for(int j=0; j<lstPointID.size(); j++){
 		tmp_data.mlstValue.add(null);
	 }
	 mTable.mModel.m_vector.add(tmp_data);

	 //sum 
	 cReportData sum_data = new cReportData();
	 sum_data.mTime = "总和";
	 //get value
	 for(int j=0; j<lstPointID.size(); j++ )
	 {
		//get point id
		long nPointID = ((Long)lstPointID.get(j)).longValue();
		float fValue = mMysqlDB.getHDataOfSumValueByTime( nPointID, lstDate);
		Float f = new Float(fValue);

    sum_data.mlstValue.add( f.toString() );
	 }
	 mTable.mModel.m_vector.add(sum_data);
	 
	 //average 
	 cReportData avg_data = new cReportData();
	 avg_data.mTime = "平均值";
	 //get value
	 for(int j=0; j<lstPointID.size(); j++ )
	 {
		//get point id
		long nPointID = ((Long)lstPointID.get(j)).longValue();
		float fValue = mMysqlDB.getHDataOfAvgValueByTime( nPointID, lstDate);
		Float f = new Float(fValue);

    avg_data.mlstValue.add( f.toString() );
	 }
	 mTable.mModel.m_vector.add(avg_data);

	 //max value
	 cReportData max_data = new cReportData();
	 max_data.mTime = "最大值";
	 //get value
	 for(int j=0; j<lstPointID.size(); j++ )
	 {
		//get point id
		long nPointID = ((Long)lstPointID.get(j)).longValue();
		float fValue = mMysqlDB.getHDataOfMaxValueByTime( nPointID, lstDate);
		Float f = new Float(fValue);

    max_data.mlstValue.add( f.toString() );
	 }
	 mTable.mModel.m_vector.add(max_data);

	 //min value
	 cReportData min_data = new cReportData();
	 min_data.mTime = "最小值";
	 //get value
	 for(int j=0; j<lstPointID.size(); j++ )
	 {
		//get point id
		long nPointID = ((Long)lstPointID.get(j)).longValue();
		float fValue = mMysqlDB.getHDataOfMinValueByTime( nPointID, lstDate);
		Float f = new Float(fValue);

    min_data.mlstValue.add( f.toString() );
	 }
	 mTable.mModel.m_vector.add(min_data);
	}
	
	/**
	 * Turns per-point vectors into rows. Row i gets the label lstHour[i] plus the i-th entry of
	 * each vector, so every vector needs at least lstHour.size() entries or get(i) throws.
	 * Example: hours 0:00 and 1:00 with [a0,a1] and [b0,b1] give rows (0:00,a0,b0) and
	 * (1:00,a1,b1).
	 */
	public void  insertTableData( Vector lstHour, Vector lstRowValue )
	{
	 //add all data 
	 if(lstHour==null || lstHour.size()==0){
		return;
	 }
	
	 for(int i=0; i<lstHour.size(); i++)
	 {
		cReportData newData = new cReportData();
		newData.mTime = (String)lstHour.get(i);
 		
		for(int j=0; j<lstRowValue.size(); j++)
		{
		 Vector lstValue = (Vector)lstRowValue.get(j);
		 
		 newData.mlstValue.add( lstValue.get(i) );
		 
		}
    
		mTable.mModel.m_vector.add(newData);
	 }
	}

	//-------------------------------------------------------------
	public static void main(String[] args)
	{
   Toolkit toolkit = Toolkit.getDefaultToolkit();
   Dimension screenSize = toolkit.getScreenSize();
   cReport dlg = new cReport(null);
   //standalone: read the main database on this machine
   dlg.mMysqlDB = new PowerViewDB("127.0.0.1");
   dlg.mMysqlDB.StartDB();
   dlg.mMysqlDB.getDataToLocal();

	 dlg.createTagTree();

   //set position	
   dlg.setLocation((int)screenSize.getWidth()/2 - dlg.getWidth()/2,
                   (int)screenSize.getHeight()/2 - dlg.getHeight()/2);
   dlg.pack();
   dlg.show();
	}

	void name_combobox_itemStateChanged(ItemEvent e)
	{
	 if(e.getStateChange()==ItemEvent.SELECTED)
	 {
		//clear table data
		dataList.removeAllElements();
	 }
	}

	void ok_button_mouseClicked(MouseEvent e)
	{
	 //call print
	 printTable();
	}

	/**
	 * PrinterJob calls this for pageIndex 0, 1, and so on, and returning NO_SUCH_PAGE ends the
	 * job.
	 */
	public int print( 	java.awt.Graphics g, 
							java.awt.print.PageFormat pageFormat, 
							int pageIndex) 
		throws java.awt.print.PrinterException 
	{

 	Graphics2D g2 = (Graphics2D) g;

    g2.setColor(Color.black);
    int fontHeight =g2.getFontMetrics().getHeight();
    int fontDesent =g2.getFontMetrics().getDescent();
  
    double pageHeight = pageFormat.getImageableHeight()-fontHeight;
    double pageWidth = pageFormat.getImageableWidth();
    double tableWidth =  (double) mTable.mTable.getColumnModel().getTotalColumnWidth();
    double y = 10;
    double scale = 1;
  
    // The table is shrunk to the printable width but never enlarged. Example: a table 1000 wide on
    // a page 500 wide gives scale 0.5.
    if (tableWidth >= pageWidth) {
      scale =  pageWidth / tableWidth;
    }

		//设置打印方向
		double mWinWidth  = this.jPanel_taglist.getWidth();
		double mWinHeight = this.jPanel_taglist.getHeight();

		// Orientation follows the shape of the on-screen table panel: landscape when it is at
		// least as wide as it is tall.
		if( mWinWidth >= mWinHeight)
		{
		 pageFormat.setOrientation( PageFormat.LANDSCAPE );
		}
		else
		{
		 pageFormat.setOrientation( PageFormat.PORTRAIT );
		}
  
    double headerHeightOnPage =
          mTable.mTable.getTableHeader().getHeight()*scale;
    double tableWidthOnPage = tableWidth*scale;

    double oneRowHeight = (mTable.mTable.getRowHeight() +
                           mTable.mTable.getRowMargin())*scale;
    // Rows per page are the whole scaled rows that fit under the scaled header. Example: with page
    // height 688, header 10 and row 10.5 that is 64 rows, and 130 rows need ceil(130/64) = 3
    // pages. An empty table gives 0 pages, so page 0 already returns NO_SUCH_PAGE.
    int numRowsOnAPage = (int)((pageHeight-headerHeightOnPage)/oneRowHeight);
    double pageHeightForTable = oneRowHeight * numRowsOnAPage;
    int totalNumPages = (int)Math.ceil(
                        ((double) mTable.mTable.getRowCount()) / numRowsOnAPage);
    if(pageIndex>=totalNumPages) {
      return Printable.NO_SUCH_PAGE;
    }
 
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

		//打印表名
		String str = this.title_label.getText();
		if (str != null && str.length() > 0)
		{
			g2.drawString(str, (int)(pageWidth/3) - 70 , 10);
		}

    // The origin moves below the header plus a 10 unit gap, then up by the height of the earlier
    // pages, so this page's rows land right under the header.
    g2.translate(0f,headerHeightOnPage+y);
    g2.translate(0f,-pageIndex*pageHeightForTable);

 
    //If this piece of the table is at the bottom of the page,
    //clip to the remaining rows only.
    if (pageIndex + 1 == totalNumPages) {
      int lastRowPrinted = numRowsOnAPage * pageIndex;
      int numRowsLeft = mTable.mTable.getRowCount() - lastRowPrinted;
      g2.setClip(0, 
                (int)(pageHeightForTable*pageIndex), 
                (int) Math.ceil(tableWidthOnPage), 
                (int) Math.ceil(oneRowHeight * numRowsLeft));
    }
    else { // else clip to the entire area available.
      g2.setClip(0, 
                 (int)(pageHeightForTable*pageIndex), 
                 (int) Math.ceil(tableWidthOnPage), 
                 (int) Math.ceil(pageHeightForTable));

    }
    // The whole table is painted scaled, and the clip keeps only this page's band.
    g2.scale(scale, scale);

 	 mTable.mTable.paint(g2);
    // Undoing the scale and the page offset, then moving up by the header height, places the
    // origin where the header belongs. The header is clipped to its own strip and painted scaled.
    g2.scale(1/scale, 1/scale);
    g2.translate(0f, pageIndex*pageHeightForTable);
 	g2.translate(0f, -headerHeightOnPage);
    g2.setClip(0, 0,  
               (int) Math.ceil(tableWidthOnPage), 
               (int) Math.ceil(headerHeightOnPage));
    g2.scale(scale, scale);
 	 mTable.mTable.getTableHeader().paint(g2);//paint header at top
    return Printable.PAGE_EXISTS;  

	}

	/**
	 * The job runs only if the user confirms the print dialog, and a failure is only written to
	 * the error stream.
	 */
	private void printTable()
	{
	 PrinterJob printJob = PrinterJob.getPrinterJob();
 	 printJob.setPrintable( this );
 	 if (printJob.printDialog())
	 {
		try
		{
     printJob.print();
		}
		catch(Exception ex)
		{
   ex.printStackTrace();
		}
	 }


	} 
	
	public void query_actionPerformed(ActionEvent e)
	{
	 boolean  bTableChangeFlag = false;
   String   szBayName        = "";
	 String   szBayType        = "";
 
	 //tree selection action
   if (treeSelectionEvent == null){
	  return;
   }

   JTree tree = (JTree)treeSelectionEvent.getSource();

   DefaultMutableTreeNode node  = 
   (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

   if (node == null){
	  return;
   }

   // Only leaf nodes act: the leaf gives the bay name and its parent the category. If the category
   // has no bays it is itself a leaf whose parent is the root. In that case no columns are set,
   // the ID list stays empty and only the separator and empty statistic rows appear.
   if (node.isLeaf()) 
	 {
			szBayName = node.toString();

	  TreeNode parent_node = node.getParent();
	  szBayType = parent_node.toString();

	  bTableChangeFlag = true;
	 }

   if( bTableChangeFlag ) 
	 {
		// The title uses the pickers' date strings, while getHisTimeSpan uses their Date values.
		String szDateStart = this.mwinDateChoose_start.getDateString();
		String szDateEnd   = this.mwinDateChoose_end.getDateString();
		
		//change table name
		String szTabName = szBayName + "日报表" + " ("+szDateStart+ " -- "+szDateEnd+")";
   
		//set label
		this.title_label.setText(szTabName);

		//get point name 
		Vector lstPointName = new Vector();
		Vector lstPointID   = new Vector();
		
		if(szBayType.equalsIgnoreCase("遥测量")){
			lstPointName = (Vector)this.mhTableMap.get( szBayName );
			// Headers come from mhTableMap and IDs are collected again with the same filter, so
			// both come from the bay's logged points.
			mTable.setColumnName(lstPointName);
			
			//get point tag
			this.getAllPointTagBay(lstPointID, szBayName);
		}

	  //查询数据
		System.out.println("Update data");
	  getTableData(lstPointID);
	 }
	}

		
	/**
	 * Shares the main view's database handle, and must run before createTagTree.
	 */
	void setMainView( PowerView  mMainView )
	{
	 mMysqlDB = mMainView.mMysqlDB;
	}

	public void valueChanged(TreeSelectionEvent e)
	{
	 treeSelectionEvent = e;
	}
}
