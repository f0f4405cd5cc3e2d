/*
 * A FIFO of parsed frames: Push appends at the tail and Pop takes from the head. Both are
 * synchronized on this object.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class IMPACSFrameList
{
	public int m_nMaxPackageNo;
	public List m_list;
	public ListIterator m_it;
	public IMPACSFrameList()
	{
		// Used only as the initial capacity, so Push does not stop at this count.
		m_nMaxPackageNo = 128; //设置最大的帧数量
		m_list = new ArrayList(m_nMaxPackageNo);
	}
	public boolean IsEmpty()
	{
		return m_list.isEmpty();
	}
	public synchronized IMPACSFrame Pop() //取出队列头的一数据帧
	{
		IMPACSFrame frame;
		frame = null;
		if (m_list.isEmpty())
			return null;
		frame = (IMPACSFrame)m_list.remove(0);
		return frame;
	}
	public synchronized void Push(IMPACSFrame pFrame) //将一个数据帧加入到队列尾部
	{
		m_list.add(pFrame);
	}
	public synchronized void RemoveAll()
	{
		if(m_list.isEmpty())
			return;
		m_list.clear();
	}
}
