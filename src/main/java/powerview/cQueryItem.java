/*
 * Backs one query filter combo box. mlstAllItem holds every choice and mlstItem holds those
 * currently offered, and the box always starts with a fixed catch-all entry.
 */
package powerview;

import java.util.Vector;

import javax.swing.JComboBox;

class cQueryItem
{
	JComboBox   mComboBox;
	String      mDBKey,mKeyword,mTableName;
	Vector  mlstItem,mlstAllItem;
	String mSelected,mLabel;

	public cQueryItem()
	{
		mLabel = "";
		mKeyword = "";
		mTableName = "";
		mDBKey = "";
		mSelected = "";
		mlstItem = new Vector();
		mlstAllItem = new Vector();
	}

	public void Reset()
	{
		// Needs setComboBox to have been called first; restores both the list and the box from
		// mlstAllItem.
		mlstItem.removeAllElements();
		mComboBox.removeAllItems();
		mComboBox.addItem("所有");
		for (int i = 0; i < mlstAllItem.size(); i++){
			mlstItem.add(mlstAllItem.get(i));
			mComboBox.addItem(mlstAllItem.get(i));
		}
	}

	public void addItem(String item)
	{
		// Adds to mlstItem only; the combo box and mlstAllItem are left unchanged.
		mlstItem.add(item);
	}

	public void createNewItem(cQueryItem item,Vector lstItem)
	{
		// Fills this object's mlstItem but refills the combo box of the given item.
		mlstItem.removeAllElements();
		item.mComboBox.removeAllItems();
		item.mComboBox.addItem("所有");
		for (int i = 0; i < lstItem.size(); i++){
			mlstItem.add(lstItem.get(i));
			item.mComboBox.addItem(lstItem.get(i));
		}
	}

	public Vector getItemList()
	{
		return mlstItem;
	}

	public void setComboBox(JComboBox box)
	{
		mComboBox = box;
	}

	public void setKeyword(String key)
	{
		mKeyword = key;
	}

	public void setLabel(String label)
	{
		mLabel = label;
	}

}
