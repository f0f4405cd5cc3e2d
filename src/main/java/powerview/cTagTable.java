package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;

//测点表格: 点击一行, 该测点放入已选测点表格(mSelectTable)
class cTagTable extends JPanel
{
	TagTableModel mModel;
	JTable mTable;

	cTagTable mSelectTable;

	public cTagTable()
	{
		this.setLayout(new BorderLayout());

		//create model
		mModel = new TagTableModel();

		//create table
		mTable = new JTable(mModel);
		mTable.setFont(new java.awt.Font("宋体", 0, 12));
		mTable.setRowHeight(20);
		mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JTableHeader header = mTable.getTableHeader();
		header.setFont(new java.awt.Font("宋体", 0, 12));
		header.setReorderingAllowed(false);

		mTable.setBackground(Color.lightGray);
		mTable.setSelectionForeground(Color.BLUE);

		mTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = mTable.getSelectedRow();
				if (mSelectTable == null || row < 0)
					return;
				mSelectTable.mModel.m_vector.removeAllElements();
				mSelectTable.mModel.m_vector.add(mModel.m_vector.get(row));
				mSelectTable.mTable.tableChanged(new TableModelEvent(mSelectTable.mModel));
				mSelectTable.mTable.repaint();
			}
		});

		//add to panel
		this.add(new JScrollPane(mTable), BorderLayout.CENTER);
	}

	public void setSelectTable(cTagTable table)
	{
		mSelectTable = table;
	}
}
