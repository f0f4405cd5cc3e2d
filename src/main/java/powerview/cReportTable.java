/*
 * Wraps a JTable over a ReportTableModel in a scroll pane and replaces its column set on request.
 * createTable must run first: it builds the model with a single "Time" column. setColumnName
 * removes the columns recorded in mlstColumn by name, then adds one column per new name.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class cReportTable extends JPanel
{
	int    mType;
	ReportTableModel    mModel;
	JTable mTable;

	cReportTable  mSelectTable;

	int    mCurrentRow;
	public int    mCurrentPosX;
	public int    mCurrentPosY;
	
	Vector mlstColumn = new Vector();
	
	public cReportTable()
	{
	}
	
	public void createTable()
	{
	 this.setLayout(new BorderLayout());

		//create model
    mModel = new ReportTableModel();
    mlstColumn.add("Time");

    mModel.setColumnName(mlstColumn);

   //create table
   mTable = new JTable(mModel);
   
   mTable.setFont(new java.awt.Font("宋体", 0, 12));
   mTable.setRowHeight(20);

   //set column width
   TableColumn column = mTable.getColumnModel().getColumn(0);
   column.setWidth(10);
   
   JTableHeader header = mTable.getTableHeader();
   header.setReorderingAllowed(false);
 
   mTable.setBackground(Color.lightGray); 
   mTable.setSelectionForeground(Color.BLUE);

   //add to panel
   JScrollPane scrollPane = new JScrollPane(mTable);

	 this.add(scrollPane , BorderLayout.CENTER);
	}
	
	public void setChartType(int type)
	{
	  mType = type;
	}
	
	public void setColumnName(Vector lstName)
	{
	 //清除原来的列
	 TableColumnModel columnModel = mTable.getColumnModel();

	 //delete old
   TableColumn col;
	 
	 //此处移除当前表格中的所有列
	 for(int k=0; k<mlstColumn.size(); k++ )
	 {
		// Looks each old column up by the name recorded in mlstColumn, so that list must match the
		// current headers.
		col = mTable.getColumn( (String)mlstColumn.get(k) );
	  columnModel.removeColumn(col);
	 }

	 //set new
	 mlstColumn = lstName;
   mModel.setColumnName(mlstColumn);
 	  
	 for(int i=0; i<lstName.size(); i++)
	 {
		// Binds view column i to model column i, width 10, with null renderer and editor so the
		// table defaults apply.
		TableColumn column=new TableColumn(i,10,null,null);

		//添加新的列
		mTable.addColumn(column);
	 }
	 
	 // Signals a full model change so the table rereads rows for the new columns.
	 mTable.tableChanged( new TableModelEvent(mModel) );
	 mTable.repaint();
	}
	
	public void setSelectTable( cReportTable table )
	{
	 mSelectTable = table;
	}

	public void setWindowPos(int x, int y)
	{
	 mCurrentPosX = x;
	 mCurrentPosY = y;
	}
}
