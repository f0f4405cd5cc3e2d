/*
 * Table model for alarm rows. m_vector holds AlarmData objects, and each cell is read from a row's
 * mlstColumnItem at the column index. setColumnItem builds the column titles, but getColumnCount
 * reports m_columnsCount and not the size of m_columns, so the two must be kept in step.
 * ColumnListener, attached to a table header, picks the sort column and direction, rewrites every
 * header title with a ">>" or "<<" marker, sorts m_vector in place with MyComparator, and tells
 * the table its data changed.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: DCCViewer</p>
 */

class AlarmTableData extends AbstractTableModel {

    protected int m_sortCol = 0;
    public Vector m_columns;
    protected Vector m_lstSelect;
    protected int m_columnsCount;
    protected boolean m_sortAsc = true;
    protected int m_result = 0;
    protected Vector m_saveData;
    protected Vector m_vector;

    public AlarmTableData() {
        m_lstSelect = new Vector();
        m_vector = new Vector();
        m_saveData = new Vector();

        m_columns = new Vector();


    }

    public int getColumnCount() {
        return m_columnsCount;
    }

    /**
     * The sorted column's title gets ">>" when ascending and "<<" when descending, for example
     * "类型>>".
     */
    public String getColumnName(int column) {
        String str = ((ColumnData) m_columns.get(column)).m_title;
        if (column == m_sortCol)
            str += m_sortAsc ? ">>" : "<<";
        return str;
    }

    public int getRowCount() {
        return m_vector == null ? 0 : m_vector.size();
    }

    public String getTitle() {
        return "";
    }

    /**
     * A row outside the range gives "" instead of an exception. The column index is not checked,
     * so it must be below the row's mlstColumnItem size.
     */
    public Object getValueAt(int nRow, int nCol) {
        if (nRow < 0 || nRow >= getRowCount()) {
            return "";
        }
        AlarmData row = (AlarmData) m_vector.elementAt(nRow);
        return row.mlstColumnItem.get(nCol);

    }

    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }

    /**
     * Keys are looked up as Integer 0 to size-1, so a map {0:"类型", 1:"确认状态"} adds two left-aligned
     * columns 200 wide. A missing key gives a null title. A second call appends more columns after
     * the first ones.
     */
    public void setColumnItem(HashMap map) {
        for (int num = 0; num < map.size(); num++) {
            ColumnData cd = new ColumnData((String) (map.get(new Integer(num))), 200, JLabel.LEFT);
            m_columns.add(cd);
        }
    }

    public void setSelectColumn(Vector vt) {
        m_lstSelect = vt;
    }

    static class ColumnListener extends MouseAdapter {
        protected JTable m_table;
        private final AlarmTableData tableModel;

        public ColumnListener(AlarmTableData tableModel, JTable table) {
            this.tableModel = tableModel;
            m_table = table;
        }

        /**
         * getColumnIndexAtX returns -1 when the click is past the last column. The view index is
         * then turned into a model index, so sorting still works after the user reorders columns.
         */
        public void mouseClicked(MouseEvent e) {
            TableColumnModel colModel = m_table.getColumnModel();
            int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
            if (columnModelIndex < 0) {
                return;
            }
            int modelIndex = colModel.getColumn(columnModelIndex).
                             getModelIndex();

            if (modelIndex < 0) {
                return;
            }
            // Clicking the current sort column flips its direction. Clicking another column keeps
            // the current direction.
            if (tableModel.m_sortCol == modelIndex) {
                tableModel.m_sortAsc = !tableModel.m_sortAsc;
            } else {
                tableModel.m_sortCol = modelIndex;
            }

            // Every header title is recomputed, so the old column loses its marker and the new one
            // gains it.
            for (int i = 0; i < tableModel.m_columnsCount; i++) {
                TableColumn column = colModel.getColumn(i);
                column.setHeaderValue(tableModel.getColumnName(
                        column.getModelIndex()));
            }
            m_table.getTableHeader().repaint();

            // MyComparator is an inner class, so it needs the tableModel instance to create it.
            // Collections.sort is stable, so rows with equal keys keep their relative order.
            Collections.sort(tableModel.m_vector,
                             tableModel. new MyComparator(modelIndex,
                    tableModel.m_sortAsc));
            // A TableModelEvent built from the model alone marks all rows as changed, so the table
            // reloads every cell.
            m_table.tableChanged(new TableModelEvent(tableModel));
            m_table.repaint();
        }
    }

    /**
     * A comparator used to sort AlarmData objects in the vector based on
     * specified column and order (ASC/DESC).
     */
    class MyComparator implements Comparator {
        protected int m_sortCol;
        protected boolean m_sortAsc;

        public MyComparator(int sortCol, boolean sortAsc) {
            m_sortCol = sortCol;
            m_sortAsc = sortAsc;
        }

        /**
         * Objects that are not AlarmData compare as equal. Descending order negates the result, so
         * "COS" versus "SOE" is negative ascending and positive descending.
         */
        public int compare(Object o1, Object o2) {
            if (!(o1 instanceof AlarmData) || !(o2 instanceof AlarmData)) {
                return 0;
            }

            AlarmData s1 = (AlarmData) o1;
            AlarmData s2 = (AlarmData) o2;
            int result = 0;
            String str1 = null, str2 = null;
            // The first row's cell decides how both keys are read. If that cell is null, the rows
            // compare as equal.
            Object obj = s1.mlstColumnItem.get(m_sortCol);
            if (obj != null) {
                // String cells compare directly. Any other cell is cast to ColorData and compared
                // on its m_data text.
                if (obj.getClass().getName().indexOf("String") >= 0) {
                    str1 = (String) s1.mlstColumnItem.get(m_sortCol);
                    str2 = (String) s2.mlstColumnItem.get(m_sortCol);
                } else {

                    ColorData c1 = (ColorData) s1.mlstColumnItem.get(m_sortCol);
                    if (c1 != null) {
                        str1 = (String) c1.m_data;
                    }
                    ColorData c2 = (ColorData) s2.mlstColumnItem.get(m_sortCol);
                    if (c2 != null) {
                        str2 = (String) c2.m_data;
                    }
                }
                // If either key is null, the result stays 0 and the rows count as equal.
                if (str1 != null && str2 != null) {
                    result = str1.compareTo(str2);
                }
            }
            if (!m_sortAsc) {
                result = -result;
            }

            return result;
        }

        /**
         * Two comparators are equal when they sort the same column in the same direction.
         */
        public boolean equals(Object obj) {
            if (obj instanceof MyComparator) {
                MyComparator compObj = (MyComparator) obj;
                return (compObj.m_sortCol == m_sortCol) &&
                        (compObj.m_sortAsc == m_sortAsc);
            }
            return false;
        }
    }

}
