/*
 * A synchronized queue of alarm and SOE event objects. The add methods append to m_list. Each
 * GetAll method drains the whole list front to back into the caller's Vector, adding one Vector of
 * display fields per event. Each drain casts every entry to its own type, so a list mixing both
 * kinds throws ClassCastException when drained.
 */
package velsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

//----------------------------------------------------------------------------
// 事件列表管理类
//----------------------------------------------------------------------------
@SuppressWarnings("all")
class CCDPPEventList 
{
	/**
	 * Raw list holding CCDPPRMAlarm or CCDPPSOEEntry objects, guarded by this object's monitor.
	 */
	public List	m_list;
	public ListIterator m_it;
	//----------------------------------------------------------------------------
	// 说明：构造事件列表对象
	//----------------------------------------------------------------------------	
	public CCDPPEventList()
	{	
		m_list = new ArrayList();	
	}

	//----------------------------------------------------------------------------
	// 说明：增加限值事持列表项
	//----------------------------------------------------------------------------
	public synchronized void AddLimitEvent(CCDPPRMAlarm pLimitEvent)
	{
		m_list.add(pLimitEvent);
	}

	//----------------------------------------------------------------------------
	// 说明：增加SOE事件列表项
	//----------------------------------------------------------------------------
	public synchronized void AddSoeEvent(CCDPPSOEEntry pSoeEvent)
	{
		m_list.add(pSoeEvent);
	}

	//----------------------------------------------------------------------------
	// 说明：取所有限值事件
	//----------------------------------------------------------------------------
	public synchronized boolean GetAllLimitEvent(Vector pEventArray)
	{		
		CCDPPRMAlarm  pEvent;
		Vector       pEventInfo;

		// False means nothing was added, whether from null arguments or an empty list.
		if( m_list ==  null || pEventArray ==  null )
			return false;
		if( m_list.size() == 0)
			return false;

		// Removing index 0 each time empties the list and yields events in insertion order.
		while( m_list.size() > 0 )
		{	
			pEvent	  = (CCDPPRMAlarm)m_list.remove(0); 
			pEventInfo = new Vector();

			// Each row has nine fields: event type, day, time without milliseconds, milliseconds,
			// device, source, alarm type, restore flag, and value as Float.
			pEventInfo.add( new Integer(pEvent.m_nEventType)); 				// 事件类型

			pEventInfo.add(pEvent.m_tmTime.GetDayStr());					// 事件时间

			pEventInfo.add(pEvent.m_tmTime.GetTimeStr(false) );			// 时间，不显示毫秒
			pEventInfo.add(new Integer( pEvent.m_tmTime.m_nMSecond));		// 毫秒数
			
			// The device is the source text before the last dot, so "A.B.C" gives "A.B". No dot,
			// or a dot at index 0, gives "".
			int nPos = pEvent.m_szEventSource.lastIndexOf(".");
			String szDevice = "";
			if( nPos > 0 )
				szDevice = pEvent.m_szEventSource.substring(0,nPos);
			pEventInfo.add( szDevice );										// IED/Device 名
			pEventInfo.add( pEvent.m_szEventSource );  					// Tag 标识	
			pEventInfo.add( new Integer(pEvent.m_nAlarmType));     		// 告警类型
			pEventInfo.add( new Boolean(pEvent.m_bAlarmRestore));		// 是否为恢复
			// Only fValue is read, whatever value type the alarm holds.
			pEventInfo.add( new Float(pEvent.m_uValue.fValue));			// 当前值

			pEventArray.add( pEventInfo);	
		}
		return true;
	}

	//----------------------------------------------------------------------------
	// 说明：取所有SOE事件
	//----------------------------------------------------------------------------
	public synchronized boolean  GetAllSoeEvent(Vector pEventArray)
	{
		CCDPPSOEEntry pEvent;
		Vector  pEventInfo;
		if( m_list == null || pEventArray == null )
			return false;
		if( m_list.size() == 0)
			return false;

		while( m_list.size() > 0 )				 
		{
			pEvent = (CCDPPSOEEntry)m_list.remove(0);
			pEventInfo = new Vector();

			// Each SOE row has eight fields: type string, day, time, milliseconds, device, source,
			// status text, and value type.
			pEventInfo.add(pEvent.m_szSOEType);														   // 事件类型
			
			pEventInfo.add(pEvent.m_tmTime.GetDayStr());												   // 事件时间

			pEventInfo.add(pEvent.m_tmTime.GetTimeStr(false));									       // 时间
			pEventInfo.add(new Integer(pEvent.m_tmTime.m_nMSecond));									   // 毫秒数
			
			
			int nPos = pEvent.m_szEventSource.lastIndexOf(".");
			String szDevice = "";
			if( nPos > 0 )
				szDevice = pEvent.m_szEventSource.substring(0,nPos);
			pEventInfo.add(szDevice );														           // IED/Device 名

			pEventInfo.add(pEvent.m_szEventSource );							       // 点描述 
			
			// Integer values become their decimal text and discrete values "1" or "0". Any other
			// type leaves status as "". The value type sent is "0" for every row.
			String szStatus = "";
			String szValueType ="0";
			if( pEvent.m_nValueType == CDPPValueType.CDPP_INTEGER_TYPE )
				szStatus = (new Integer(pEvent.m_uValue.nValue)).toString();
			else if( pEvent.m_nValueType == CDPPValueType.CDPP_DISCRETE_TYPE )
			{
				if( pEvent.m_uValue.bValue)
					szStatus = "1";
				else
					szStatus = "0";
			}
			pEventInfo.add(szStatus);													               // 当前值
			pEventInfo.add(szValueType);													           // 值类型

			pEventArray.add(pEventInfo);	
		}
		return true;
	}
}
