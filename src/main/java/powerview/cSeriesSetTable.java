/*
 * Provides the curve-list panel shared by the three curve dialogs: a table over a vector of
 * cSeriesData slots, with a right-click popup to add, modify or delete the selected slot. The
 * constructor fills eight null slots, and each null slot is an empty row. Right-clicking runs
 * showMenu, which records the selected row and enables only the menu items that fit it. The chosen
 * item then reaches actionPerformed, which opens a cSeriesAttrSet dialog whose color pickers
 * depend on the chart type. On OK it writes the returned cSeriesData into that slot. The owning
 * dialog must call setChartType, setParentDialog, setMainView and setWindowPos before the menu is
 * used.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

class cSeriesSetTable
    extends JPanel implements ActionListener {
    /**
     * Row that showMenu last captured from the table selection, or -1 when nothing was selected;
     * every menu action edits this slot.
     */
    int mCurrentRow;
    public cSeriesSetTable() {
        setLayout(new BorderLayout());
        //创建菜单

        mnuTable = new JPopupMenu();

        mnuAdd = new JMenuItem("新增");
        mnuAdd.setFont(new java.awt.Font("宋体", 0, 12));
        mnuAdd.setBorder(null);
        mnuAdd.addActionListener(this);

        mnuDel = new JMenuItem("删除");
        mnuDel.setFont(new java.awt.Font("宋体", 0, 12));
        mnuDel.setBorder(null);
        mnuDel.addActionListener(this);

        mnuMod = new JMenuItem("修改");
        mnuMod.setFont(new java.awt.Font("宋体", 0, 12));
        mnuMod.setBorder(null);
        mnuMod.addActionListener(this);

        mnuTable.add(mnuAdd);
        mnuTable.addSeparator();
        mnuTable.add(mnuDel);
        mnuTable.addSeparator();
        mnuTable.add(mnuMod);

        mModel = new ColorTableModel();
        mTable = new JTable(mModel);
        mTable.setFont(new java.awt.Font("宋体", 0, 12));
        mTable.setRowHeight(20);

        // One renderer instance is installed both as the table's default and on each column, so
        // every cell goes through its setValue.
        DefaultTableCellRenderer tcr = new ColoredTableCellRenderer(this);
        mTable.setDefaultRenderer(Object.class, tcr);

        // Expects the model to supply at least four columns, since getColumn throws for an index
        // past the column count.
        for (int i = 0; i < 4; i++) {
            TableColumn column = mTable.getColumnModel().getColumn(i); //4列
            if (i == 1) { //第1列
                column.setWidth(column.getWidth() * 2); //1列默认的2倍
            }
            column.setCellRenderer(tcr);
        }

        JTableHeader header = mTable.getTableHeader();
        header.setReorderingAllowed(false);
        mTable.setBackground(Color.lightGray);
        mTable.setSelectionForeground(Color.BLUE);

        // 把表格添加到一个滚动窗格里面
        JScrollPane jsp = new JScrollPane(mTable);

        add(jsp, BorderLayout.CENTER);

        // Eight empty rows give the user fixed slots to fill; rows are never added or removed
        // later, only set to data or back to null.
        for (int i = 0; i < 8; i++) {
            mModel.m_vector.insertElementAt(null, i);
        }

        mTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // isMetaDown is true for the right mouse button, so only a right click opens the
                // popup.
                if (e.isMetaDown()) {
                    showMenu(e);
                }
            }
        });
    }

    public void actionPerformed(ActionEvent e) {
        // Guards against a right click made with no row selected.
        if (mCurrentRow == -1)
            return;

        // A fresh attribute dialog is built for each action, placed at the position set through
        // setWindowPos.
        cSeriesAttrSet sriesattr = new cSeriesAttrSet(mParentDialog);
        sriesattr.setMainView(this.mMainView);
        sriesattr.setWindowPos(mCurrentPosX,mCurrentPosY);

        // Chart type picks the editable colors: 0 enables only the real-time color, 1 only the
        // history color, 2 both; any other value leaves the dialog's own defaults.
        switch (mType) {
            case 0:
                sriesattr.mCbColor.setEnabled(true);
                sriesattr.mCbColor_His.setEnabled(false);
                break;
            case 1:
                sriesattr.mCbColor_His.setEnabled(true);
                sriesattr.mCbColor.setEnabled(false);
                break;
            case 2:
                sriesattr.mCbColor_His.setEnabled(true);
                sriesattr.mCbColor.setEnabled(true);
                break;
            default:
                break;
        }

        if (e.getSource() == this.mnuAdd) {
            sriesattr.setLocation(mCurrentPosX,mCurrentPosY);

            sriesattr.pack();
            sriesattr.show();
            // The result is read from mOkClick right after show returns, and the slot is changed
            // only when the user confirmed.
            if (sriesattr.mOkClick) {
                cSeriesData lSeriesData = sriesattr.getSeriesData();
                // set replaces the slot in place, so the row count stays at eight and the other
                // rows keep their positions.
                mModel.m_vector.set(mCurrentRow, lSeriesData);
                mTable.tableChanged(new TableModelEvent(mModel));
                mTable.repaint();
            }
        }
        else if (e.getSource() == this.mnuMod) {
            // The menu enables modify only for a non-null slot, so the cast yields existing data
            // that initData preloads into the dialog.
            cSeriesData lOldSeriesData = (cSeriesData) mModel.m_vector.get(
                mCurrentRow);
            sriesattr.setLocation(mCurrentPosX,mCurrentPosY);

            sriesattr.initData(lOldSeriesData);
            sriesattr.pack();
            sriesattr.show();
            if (sriesattr.mOkClick) {
                cSeriesData lSeriesData = sriesattr.getSeriesData();
                mModel.m_vector.set(mCurrentRow, lSeriesData);
                mTable.tableChanged(new TableModelEvent(mModel));
                mTable.repaint();
            }
        }
        else if (e.getSource() == this.mnuDel) {
            // Deleting nulls the slot instead of removing it, so the row remains and showMenu
            // offers add for it again.
            mModel.m_vector.set(mCurrentRow, null);
            mTable.tableChanged(new TableModelEvent(mModel));
            mTable.repaint();
        }

    }

    public void setChartType(int type) {
        mType = type;
    }

    public void setMainView(PowerView mainview) {
        mMainView = mainview;
    }

    public void setParentDialog(JDialog parent) {
        mParentDialog = parent;
    }

    public void setWindowPos(int x,int y){
        mCurrentPosX=x;
        mCurrentPosY=y;
    }
    public void showMenu(MouseEvent e) {
        // Uses the current selection, not the row under the pointer, so the row must have been
        // selected before the right click.
        mCurrentRow = mTable.getSelectedRow();
        cSeriesData lSeriesData = null;

        // 获取数据源
        if (mCurrentRow >= 0) {
            lSeriesData = (cSeriesData) mModel.m_vector.get(mCurrentRow);
        }

        if (lSeriesData == null) { // 没有数据就可以"新增"
            this.mnuAdd.setEnabled(true);
            this.mnuMod.setEnabled(false);
            this.mnuDel.setEnabled(false);
        }
        else { // 有数据就可以"修改","删除"
            this.mnuAdd.setEnabled(false);
            this.mnuMod.setEnabled(true);
            this.mnuDel.setEnabled(true);
        }

        this.mnuTable.show(mTable, e.getX(), e.getY());

    }

    PowerView mMainView;
    JDialog mParentDialog;
    int mType;
    public int mCurrentPosX;
    public int mCurrentPosY;


    //table
    JTable mTable;
    ColorTableModel mModel;

    static class ColoredTableCellRenderer
        extends DefaultTableCellRenderer {

        private final cSeriesSetTable parentTable;
        ColoredTableCellRenderer(cSeriesSetTable parentTable) {
            this.parentTable = parentTable;
        }

        /**
         * Color values paint the cell as a blank swatch in that color; all other values render as
         * text on light gray.
         */
        public void setValue(Object value) {
            setForeground(Color.black);
            if (value instanceof java.awt.Color) {
                setText("");
                setBackground( (Color) value);
            }
            else {
                setBackground(Color.lightGray);
                super.setValue(value);
            }
        }
    }

    //menu
    JPopupMenu mnuTable;
    JMenuItem mnuMod;
    JMenuItem mnuAdd;
    JMenuItem mnuDel;

}
