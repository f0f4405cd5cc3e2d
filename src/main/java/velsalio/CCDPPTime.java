/*
 * Takes a snapshot of the local clock as separate numeric fields when constructed, and formats
 * them as date and time text. CCP56Time2a reads and fills these fields when converting to and from
 * its seven-byte form.
 */
package velsalio;

import java.util.Calendar;
import java.util.Date;

/////////////////////////////////////////////////////////////////////////////////////
////CCDPPTime
////时间类
class CCDPPTime
{
public  short	m_nYear;
public	char	m_nMonth;
public	char	m_nDay;
public	char	m_nHour;
public	char	m_nMinute;
public	char	m_nSecond;
public  int		m_nMSecond;
public	char	m_nWeekenDay; 

	public CCDPPTime()
	{
		Calendar rightCal = Calendar.getInstance();
		// 将Calendar类型对象转换为Date类型

        Date rightDate = rightCal.getTime();

        // 修改Calendar对象的时间

        rightCal.setTime(rightDate);
        this.m_nYear = (short)rightCal.get(Calendar.YEAR);
        this.m_nMonth = (char)(rightCal.get(Calendar.MONTH) + 1);
        this.m_nDay = (char)rightCal.get(Calendar.DAY_OF_MONTH);
		// HOUR runs 0-11, so afternoon adds 12: 3 PM gives HOUR 3 with AM_PM 1 and is stored as
		// 15.
		int ampm = rightCal.get(Calendar.AM_PM );
		if(ampm == 0)
		{
			this.m_nHour = (char)rightCal.get(Calendar.HOUR );
		}
		else
		{
			this.m_nHour = (char)(rightCal.get(Calendar.HOUR ) + 12);
		}
		this.m_nMinute = (char)rightCal.get(Calendar.MINUTE );
		this.m_nSecond = (char)rightCal.get(Calendar.SECOND);
		this.m_nMSecond = rightCal.get(Calendar.MILLISECOND);

		// Calendar numbers the week from 1 (Sunday) to 7 (Saturday).
		this.m_nWeekenDay = (char)rightCal.get(Calendar.DAY_OF_WEEK);
	}
	
	public String FormatTime(int nTime)
	{
		// Values up to 9 get a leading zero, so 5 gives "05" and 12 stays "12".
		StringBuffer szTime = new StringBuffer();
		if(nTime<=9)
		{
			szTime.append("0"+nTime);
		}
		else
			szTime.append(nTime);

		return szTime.toString();
	}

	public StringBuffer GetDayStr()
	{
		StringBuffer szDate = new StringBuffer();
		// Month and day are not padded, so month 3 and day 7 appear as "-3-7" after the year.
		szDate.append(m_nYear+"-"+(int)m_nMonth +"-"+(int)m_nDay );
		
		return szDate;
	}

	public StringBuffer GetTimeStr(boolean bMSecondFlag)
	{
		StringBuffer szTime = new StringBuffer();
		
		String szHour = this.FormatTime(m_nHour);
		String szMinute = this.FormatTime(m_nMinute);
		String szSecond = this.FormatTime(m_nSecond);

		// With the flag set, milliseconds follow a third colon, unpadded: 08:05:03 and 7 ms give
		// "08:05:03:7".
		if(bMSecondFlag)
			szTime.append(szHour +":"+szMinute+":"+szSecond+":"+ m_nMSecond);
		else
		{
			szTime.append(szHour);
			szTime.append(":");
			szTime.append(szMinute);
			szTime.append(":");
			szTime.append(szSecond);
		}
		return szTime;
	}
}
