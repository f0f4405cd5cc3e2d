/*
 * A synchronized FIFO of received packages: Add appends and Get removes from the head.
 * GetHeadPosition and GetNext walk the list by index without removing anything, starting at 0 and
 * stopping when GetNext returns null.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class PhyRcvPackageList {
	public ListIterator m_it;
	public List m_list;
	public int m_nMaxPackageNo;

	//函数定义

	public PhyRcvPackageList() {
		m_list = new ArrayList();
	}

	public synchronized void Add(PhyRcvPackage pPack)
	// 增加一个数据包参数信息
	// pPack[IN] 数据包
	{
		m_list.add(pPack);
	}

	public synchronized PhyRcvPackage Get()
	// 取出待处理的数据包，若无则返回null
	{
		if (!m_list.isEmpty()) {
			return (PhyRcvPackage) m_list.remove(0);
		} else
			return null;

	}

	public int GetHeadPosition()
	// 给出链表首部的pos位置
	// 返回信息 Pos
	{
		if (m_list.isEmpty())
			return -1;
		return 0;
	}

	public synchronized PhyRcvPackage GetNext(int pos)
	// 读取pos位置的PhyRcvPackage(不从链表中删除), 下一个位置为pos+1
	// 参数信息
	// pos[IN] 位置
	// 返回信息 PhyRcvPackage指针, pos超出链表时为null
	{
		if (pos < 0 || pos >= m_list.size())
			return null;
		return (PhyRcvPackage) m_list.get(pos);

	}

	public synchronized void Remove(PhyRcvPackage pPack)
	// 删除一个收包
	{
		if (!m_list.isEmpty()) {

			// Removes the first entry equal to pPack. PhyRcvPackage defines no equals, so that
			// means the same object.
			m_list.remove(pPack);
		}
	}

	public synchronized void RemoveAll()
	// 删除所有所包
	{
		if (m_list.isEmpty())
			return;
		m_list.clear();
	}
}
