/*
 * Table model over cSeriesData rows with four columns: series name, linked tags, real-time colour
 * and history colour. Only the two colour columns are editable, and setValueAt writes the new
 * Color straight back into the row object.
 */
package powerview;

import java.awt.Color;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * <p>Title: DCCViewer</p>
 */

/**
 * Table列属性
 */
class ColorTableModel extends AbstractTableModel {
    String[] columnNames = {
                           "曲线名", "关联点", "实时颜色", "历史颜色"
    };

    public int getColumnCount() {
        return 4;
    }

    public Vector m_vector = new Vector();
    public int getRowCount() {
        return m_vector == null ? 0 : m_vector.size();
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * The class comes from row 0. With no rows, getValueAt returns "" and the class is String. A
     * null colour in row 0 throws NullPointerException.
     */
    public Class getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    }

    public boolean isCellEditable(int row, int column) {
        if (column == 2 || column == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A row outside the range and any column above 3 give "". A null entry in the vector gives
     * null.
     */
    public Object getValueAt(int nRow, int nCol) {
        if (nRow < 0 || nRow >= getRowCount()) {
            return "";
        }
        String value = "";
        cSeriesData row = (cSeriesData) m_vector.elementAt(nRow);
        if (row == null) {
            return null;
        }

        switch (nCol) {
        case 0:
            value = row.mName;
            return value;
        case 1:
            value = row.mTags;
            return value;
        case 2:
              return row.mRColor;
        case 3:
              return row.mHColor;
        }
        return value;
    }

    /**
     * Edits to columns 0 and 1 are ignored. The value must be a Color, or the cast throws
     * ClassCastException.
     */
    public void setValueAt(Object value, int row, int col) {
        cSeriesData row_data = (cSeriesData) m_vector.elementAt(row);
        if (col == 2) {
            row_data.mRColor = (Color) value;
        } else if(col == 3) {
            row_data.mHColor = (Color) value;
        }

    }
  }
