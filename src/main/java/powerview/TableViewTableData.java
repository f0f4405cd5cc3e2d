/*
 * Table model for a sortable, read-only Swing table whose rows are TableViewData objects in
 * m_vector and whose headers come from ColumnData titles in m_columns. The reported column count
 * is not taken from m_columns. It is kept by ColumnMovementListener, which counts columnAdded and
 * columnRemoved events, so that listener must be on the table's column model before columns are
 * added. ColumnListener handles header clicks: it updates m_sortCol and m_sortAsc, rewrites every
 * header title, sorts m_vector in place with MyComparator and tells the table the data changed.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class TableViewTableData extends AbstractTableModel
{
      protected Vector m_lstSelect;
      protected Vector m_vector;
      protected Vector m_saveData;
      protected int m_result;

      /**
       * Changes only through ColumnMovementListener and stays 0 until columns are added to the
       * column model; until then getColumnCount reports no columns.
       */
      protected int m_columnsCount;
      protected int m_sortCol = 0;
      protected boolean m_sortAsc = true;

      public Vector m_columns;

      public TableViewTableData()
      {
        m_result = 0;
        m_lstSelect = new Vector();
        m_vector = new Vector();
        m_saveData = new Vector();
        m_columns = new Vector();
      }

      public int getColumnCount()
      {
        return m_columnsCount;
      }

      public String getColumnName(int column)
      {
        // The sort column's title gets a direction marker: with m_sortCol 0 and ascending order, a
        // column titled Name shows as Name>>, and as Name<< after the direction flips.
        String str = ( (ColumnData)m_columns.get(column)).m_title;
        if (column==m_sortCol)
        {
          str += (m_sortAsc ? ">>" : "<<");
        }
        return str;
      }

      public int getRowCount()
      {
        // A null row list counts as empty.
        return m_vector==null ? 0 :m_vector.size();
      }

      public String getTitle()
      {
        return "";
      }

      public Object getValueAt(int nRow,int nCol)
      {
        String value;
        ColorData objValue;
        if (nRow < 0 || nRow>=getRowCount())
          return "";
        TableViewData row = (TableViewData)m_vector.elementAt(nRow);

        // columns 5 and 6 hold colored cells
        if(nCol==5||nCol==6)
        {
          objValue=(ColorData)row.mlstColumnItem.get(nCol);
          return objValue;
        }
        else
        {
          value = (String) row.mlstColumnItem.get(nCol);
          return value;
        }
      }

      public boolean isCellEditable(int nRow,int nCol)
      {
        return false;
      }

      public void setColumnItem(HashMap items)
      {
        // Titles are looked up by Integer keys 0 to size-1, so a map with keys 0, 1, 2 yields
        // three columns in that order, each 200 wide and left aligned; columns are appended to
        // m_columns, not replaced.
        for(int i=0; i<items.size(); i++)
        {
          ColumnData data=new ColumnData( (String) items.get(new Integer(i)), 200, JLabel.LEFT);
          m_columns.add(data);
        }
      }

      public void setSelectColumn(Vector lstSelect)
      {
        m_lstSelect = lstSelect;
      }

      class ColumnMovementListener implements TableColumnModelListener
      {
        public void columnAdded(TableColumnModelEvent e)
        {
          m_columnsCount++;
        }

        public void columnMarginChanged(ChangeEvent e)
        {
        }

        public void columnMoved(TableColumnModelEvent e)
        {
        }

        public void columnRemoved(TableColumnModelEvent e)
        {
          m_columnsCount--;
          // If the removed position is at or before the sort column, sorting falls back to column
          // 0, because the old index may no longer name the same column.
          if (m_sortCol >= e.getFromIndex())
            m_sortCol = 0;
        }

        public void columnSelectionChanged(ListSelectionEvent e)
        {
        }
      }

      static class ColumnListener extends MouseAdapter
      {
        protected JTable m_table;


        public ColumnListener(TableViewTableData Data,JTable table)
        {
          m_table = table;
          tableData = Data;
        }

        public void mouseClicked(MouseEvent e)
        {
          TableColumnModel colModel = m_table.getColumnModel();
          // Returns -1 when the click lies past the last column.
          int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
          if (columnModelIndex < 0)
            return;
          int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();

          if (modelIndex < 0)
            return;
          // Clicking the current sort column flips the direction; clicking another column makes it
          // the sort column and keeps the present direction.
          if (tableData.m_sortCol == modelIndex)
            tableData.m_sortAsc = !tableData.m_sortAsc;
          else
            tableData.m_sortCol = modelIndex;

          // Every view column's header is rewritten, so the old sort column loses its marker and
          // the new one gains it.
          for (int i = 0; i < tableData.m_columnsCount; i++)
          {
            TableColumn column = colModel.getColumn(i);
            column.setHeaderValue(tableData.getColumnName(column.getModelIndex()));
          }
          m_table.getTableHeader().repaint();

          Collections.sort(tableData.m_vector, new MyComparator(modelIndex,
              tableData.m_sortAsc));

          m_table.tableChanged(new TableModelEvent(tableData));
          m_table.repaint();
        }
        private final TableViewTableData tableData;
      }

}
