/*
 * A FIFO of packages waiting to be sent: Add appends and Get takes the head. GetHeadPosition and
 * GetNext walk the list by index without removing anything. Unlike PhyRcvPackageList, none of
 * these methods is synchronized.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class PhyReqPackageList //发送包列表
{

	public ListIterator m_it;
	public List m_list;
	public int m_nMaxPackageNo;

	//函数定义

	public PhyReqPackageList() {
		m_list = new ArrayList(); //动态数组，能够增长的对象数组
	}

	public void Add(PhyReqPackage pPack) //在列表中增加一个发送包
	{
		m_list.add(pPack);
	}

	public PhyReqPackage Get() //从列表中取出一个发送包
	{
		if (!m_list.isEmpty()) {
			return (PhyReqPackage) m_list.remove(0);
		} else
			return null;

	}
	public int GetHeadPosition() //获取发送包表头指针的位置, 空表为-1
	{
		if (m_list.isEmpty())
			return -1;
		return 0;
	}

	public PhyReqPackage GetNext(int pos) //读取pos位置的发送包, 下一个位置为pos+1; 超出时为null
	{
		if (pos < 0 || pos >= m_list.size())
			return null;
		return (PhyReqPackage) m_list.get(pos);
	}

	/**
	 * Removes the first entry equal to pPack. PhyReqPackage defines no equals, so that means the
	 * same object.
	 */
	public void Remove(PhyReqPackage pPack) {
		if (!m_list.isEmpty()) {

			m_list.remove(pPack);
		}
	}

	public void RemoveAll() {
		if (m_list.isEmpty())
			return;
		m_list.clear();
	}
}
