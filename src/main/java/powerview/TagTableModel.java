/*
 * Read-only three-column table model over a Vector of cTagData, showing each row's station name,
 * tag name and description; setValueAt discards edits.
 */
package powerview;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class TagTableModel extends AbstractTableModel
{
      String[] columnNames =
      {
          "站名", "索引", "描述"};
      public Vector m_vector;

      public TagTableModel()
      {
        m_vector = new Vector();
      }

      public Class getColumnClass(int column)
      {
        // Reads row 0 to find the class; with no rows getValueAt returns an empty string, so the
        // column class is String.
        return getValueAt(0, column).getClass();
      }

      public int getColumnCount()
      {
        return 3;
      }

      public String getColumnName(int column)
      {
        return columnNames[column];
      }

      public int getRowCount()
      {
        return m_vector == null ? 0 : m_vector.size();
      }

      public Object getValueAt(int row, int column)
      {
        // Rows out of range show an empty string, and a null row entry yields null.
        if (row < 0 || row >= getRowCount())
          return "";
        String value = "";
        cTagData row_data = (cTagData) m_vector.elementAt(row);
        if (row_data == null)
          return null;
        switch (column)
        {
          case 0:
            return row_data.mStationName;
          case 1:
            return row_data.mTagName;
          case 2:
            return row_data.mDescription;
        }
        return value;
      }

      public void setValueAt(Object value, int row, int column)
      {
    	  return;
      }
    }
