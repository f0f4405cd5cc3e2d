package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Dialog with a table of point rows. Only the value (column 3) and the force flag (column 5) can
 * be edited, and edits are sent as commands through the main view's SCADA object.
 */
public class winManualSet extends JDialog {
    BorderLayout borderLayout1;
    JPanel panel1 = new JPanel();
    JTable mTable;
    ColorTableModel mModel;

    public winManualSet(JDialog parent) {
        this(parent, "", false);
    }

    public winManualSet(Dialog frame, String title, boolean modal) {
        super(frame, title, modal);
        borderLayout1 = new BorderLayout();
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public winManualSet(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        borderLayout1 = new BorderLayout();
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    class ColoredTableCellRenderer
            extends DefaultTableCellRenderer {
        /**
         * Every cell is drawn with black text against the light gray table background.
         */
        public void setValue(Object value) {
            setForeground(Color.black);
            super.setValue(value);
        }
    }

    private void jbInit() throws Exception {

        String[] choices2 = {"Forced",
                            "Unforced"};
        JComboBox comboBox = new JComboBox(choices2);
        comboBox.setFont(new Font("宋体", 0, 12));
        TableCellEditor editor = new DefaultCellEditor(comboBox);

        panel1.setLayout(borderLayout1);
        panel1.setMaximumSize(new Dimension(800, 600));
        panel1.setMinimumSize(new Dimension(500, 300));
        panel1.setPreferredSize(new Dimension(500, 300));
        this.getContentPane().add(panel1);

        JFrame frame = new JFrame("Editable Color Table");
        mModel = new ColorTableModel();
        mTable = new JTable(mModel);
        mTable.setFont(new Font("宋体", 0, 12));
        mTable.setRowHeight(20);
        DefaultTableCellRenderer renderer =
                new ColoredTableCellRenderer();
        mTable.setDefaultRenderer(Object.class, renderer);
        // This loop expects exactly six columns, matching columnNames. Column 5 edits through the
        // Forced/Unforced combo box.
        for (int i = 0; i < 6; i++) {
            TableColumn column = mTable.getColumnModel().getColumn(i);
            column.setCellRenderer(renderer);
            if (i == 5) {
                column.setCellEditor(editor);
            }
        }

        JTableHeader header = mTable.getTableHeader();
        // Columns stay in model order, so view index i is the same as model column i.
        header.setReorderingAllowed(false);

        mTable.setBackground(Color.lightGray);
        JScrollPane scrollPane = new JScrollPane(mTable);
        panel1.add(scrollPane, BorderLayout.CENTER);
         this.setSize(new Dimension(416, 257));
         this.setVisible(false);
         scrollPane.setFont(new Font("Arial", 0, 12));
        frame.setFont(new Font("Arial", 0, 12));

    }

    static class ColorTableModel extends AbstractTableModel {
        String[] columnNames;
        public Vector m_vector;

        ColorTableModel() {
            columnNames = new String[]{
                          "间隔", "组",
                          "描述",
                          "值", "品质",
                          "标记"};
            m_vector = new Vector();
        }

        public Class getColumnClass(int column) {
            // With no rows, getValueAt returns "", so every column reports String as its class.
            return getValueAt(0, column).getClass();
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public String getColumnName(int column) {
            return columnNames[column];
        }

        public int getRowCount() {
            return m_vector == null ? 0 : m_vector.size();
        }

        public Object getValueAt(int row, int column) {
            // Row indexes out of range read as "" instead of throwing.
            if (row < 0 || row >= getRowCount()) {
                return "";
            }

            String value = "";
            RealTableData row_data = (RealTableData) m_vector.elementAt(row);

            switch (column) {
            case 0:
                value = row_data.m_Bayname;
                return value;
            case 1:
                value = row_data.m_Group;
                return value;
            case 2:
                value = row_data.m_Comment;
                return value;
            case 3:
                value = row_data.m_Value;
                return value;
            case 4:
                value = row_data.m_Quality;
                return value;
            case 5:
                value = row_data.mForceFlag;
                return value;
            }
            return value;
        }

        public boolean isCellEditable(int row, int column) {
            if (column == 3 || column == 5) {
                return true; //可编辑
            }
            else {
                return false; //不编辑
            }
        }

        public void setValueAt(Object value, int row, int column) {
            RealTableData row_data = (RealTableData) m_vector.elementAt(row);
            if (column == 5) {
                row_data.setForceFlag( (String) value);
            }
            else if (column == 3) {
                // If the new value matches the current one, ignoring case, no command is sent.
                if (!row_data.m_Value.equalsIgnoreCase( (String) value)) {
                    row_data.setForceValue( (String) value);
                }
            }
            else if (column == 4) {
                row_data.setChangeQuality( (String) value);
            }

        }
    }

    /**
     * One table row. m_Flag records whether the point is currently forced, and manual value
     * setting depends on it.
     */
    class RealTableData {
        String m_PTName;
        String m_Bayname;
        String m_Group;
        String m_Comment;
        String m_Value;
        String m_Quality;
        boolean m_Flag = false;
        String mForceFlag; //强制标记
        String mOldFlag = "Unforced";
        PowerView mMainView;

        public RealTableData() {
        }

        public boolean forceFlag(String ptName, String forceFlag) {
            boolean bForceFlag = true;
            if ((mMainView == null) || (mMainView.mDB == null)) {
                return false;
            }
            // Any text other than "Unforced" (ignoring case) counts as forced.
            if (forceFlag.equalsIgnoreCase("Unforced")) { //判断是否强制
                bForceFlag = false;
            }
            else {
                bForceFlag = true;
            }

            // Quality and m_Flag are updated only when ForceCtrl succeeds; quality is then re-read
            // from mDB.
            if (mMainView.mScadaObj.ForceCtrl(m_PTName, bForceFlag)) {
                String quality = mMainView.mDB.GetQuality(m_PTName).toString();
                m_Quality = quality;
                m_Flag = bForceFlag;
                return true;
            }
            else {
                return false;
            }
        }

        public void setChangeQuality(String newQuality) {
            m_Quality = newQuality;
        }

        public void setChangeValue(String value) {
            m_Value = value;
        }

        public void setForceFlag(String flag) {
            // If the force command fails, mForceFlag keeps its old value, so the cell shows the
            // previous flag.
            if (forceFlag(m_PTName, flag) == false) { //发送强制命令
                return;
            }
            mForceFlag = flag;
            mOldFlag = flag;

        }

        public void setForceValue(String newValue) {
            // Values can be set only on forced points. m_Flag becomes true only in forceFlag after
            // mMainView was checked, so mMainView is non-null here.
            if (m_Flag == true) {
                int nType = mMainView.mMysqlDB.getPointValueType(m_PTName); //数据类型
                // The displayed value changes only when ManualSet succeeds.
                if (mMainView.mScadaObj.ManualSet(m_PTName, nType, newValue)) {
                    setChangeValue(newValue);
                }
            }
        }

        public void setMainView(PowerView mMain) {
            mMainView = mMain;
        }
    }

    public static void main(String[] args) {

    }
}
