/*
 * Swing table model for report rows: each row is a cReportData whose mTime fills column 0 and
 * whose mlstValue entries fill the later columns in order. Column headers come from columnNames,
 * which setColumnName replaces.
 */
package powerview;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * 报表数据
 *
 */
class ReportTableModel extends AbstractTableModel
{
	public ReportTableModel()
	{
	}

	public Class getColumnClass(int j)
	{
		// Uses the class of row 0's cell; with no rows, getValueAt returns "", so every column
		// reports String.
		return getValueAt(0, j).getClass();
	}

    public int getColumnCount()//返回列的数量，有多少列
    {
        return columnNames.size();
    }

    public String getColumnName(int columnIndex)//返回对应列的名称
    {
        return (String)columnNames.get(columnIndex);
    }
//返回行的数量，有多少行，即数据数量
    public int getRowCount()
    {
        	return m_vector == null ? 0 : m_vector.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex)//返回指定单元格的值
    {
    		// A row outside the range gives an empty string, and a null row gives null. Column j
    		// reads mlstValue entry j-1, so column 3 reads index 2. A list that is too short, or
    		// an entry that is not a String, has its exception printed and yields null.
    		if(rowIndex >=0 && rowIndex<getRowCount())
    		{
    			cReportData row_data = (cReportData)m_vector.elementAt(rowIndex);
    			if(row_data == null)
    				return null;
    			try {		
    				switch(columnIndex)
    				{
    				case 0:
    					return row_data.mTime;
    				default:
    					return (String)row_data.mlstValue.get(columnIndex-1);
    				}    								
    			} catch (Exception e) {
    				System.out.println(e);
    				return null;
    			}
    		}
    		
        return "";
    }
    
    public void setColumnName(Vector lstColumn) 
    {
    	this.columnNames.removeAllElements();
    	for(int i=0; i<lstColumn.size(); i++)
        	this.columnNames.add((String)lstColumn.get(i));
    }

    public void setValueAt(Object obj, int rowIndex, int columnIndex)
    {
    	// Uses the same column mapping as getValueAt, but a row index out of range throws from
    	// elementAt.
    	cReportData row_data = (cReportData)m_vector.elementAt(rowIndex);
    	if(row_data == null)
    		return;
    	if(columnIndex == 0)
    		row_data.mTime = (String)obj;
    	else
    		row_data.mlstValue.set(columnIndex-1, (String)obj);
    }

    /**
     * Header texts, one per column.
     */
    public Vector columnNames = new Vector();
    /**
     * Report rows, each a cReportData.
     */
    public Vector m_vector = new Vector();
}
