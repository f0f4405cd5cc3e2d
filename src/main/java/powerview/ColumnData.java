/*
 * Describes one table column: its title, its width and a JLabel alignment constant.
 * AlarmTableData.setColumnItem creates these with width 200 and JLabel.LEFT.
 */
package powerview;

/**
 * <p>Title: DCCViewer</p>
 */

class ColumnData {
    public String m_title;
    public int m_width;

    public int m_alignment;

    public ColumnData(String title, int width, int alignment) {
        m_title = title;
        m_width = width;
        m_alignment = alignment;
    }
}
