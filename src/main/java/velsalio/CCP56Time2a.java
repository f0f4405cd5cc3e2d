/*
 * Packs and unpacks a seven-byte binary timestamp and converts it to and from CCDPPTime.
 * FormFromByte splits each byte into bit fields, GetTime turns those fields into a CCDPPTime, and
 * FormTime fills them back from one. Neither byte method moves the buffer's current index, so it
 * must be advanced separately.
 */
package velsalio;

class CCP56Time2a extends InfoUnit
{
	public int	MilScnds;
	public int	Minutes;

	public char	RES1;
	public char	IV;
	public char	Hours;
	public char	RES2;
	public char	SU;
	public char	Day;
	public char	Week;
	public char	Month;
	public char	RES3;
	public char	Years;
	public char	RES4;

	public CCP56Time2a()
	{
		MilScnds = Minutes =0;
		RES1 = IV =0;
		Hours =RES2 = SU = 0;
		Day =Week = Month=RES3 = Years = RES4 = 0;
	}
	public int GetSize() 
	{
		return 7;
	}
	public int FormByte(CInfoString pBuffer) 
	{
		char  Temp8;

		// Bytes are placed at explicit positions counted from the current index, and existing
		// content shifts right.
		int nPos = pBuffer.getCurrentIndex();
		pBuffer.insert(MilScnds,nPos);
		nPos = nPos + 2;

		Temp8 = 0;
		Temp8 |= (char)Minutes;
		Temp8 |= (char)(RES1 << 6);
		Temp8 |= (char)(IV << 7);
		pBuffer.insert(Temp8,nPos);
		nPos++;

		Temp8 = 0;
		Temp8 |= Hours;
		Temp8 |=  RES2 << 5;
		Temp8 |=  SU << 7;
		pBuffer.insert(Temp8,nPos);
		nPos++;

		Temp8 = 0;
		Temp8 |=Day;
		Temp8 |=  Week << 5;
		pBuffer.insert(Temp8,nPos);
		nPos++;

		Temp8 = 0;
		Temp8 |=Month;
		Temp8 |=  RES3 << 4;
		pBuffer.insert(Temp8,nPos);
		nPos++;

		Temp8 = 0;
		Temp8 |=Years;
		Temp8 |= RES4 << 7;
		pBuffer.insert(Temp8,nPos);
		nPos++;

		return GetSize();
	}

	public boolean FormFromByte(CInfoString pBuffer, int nLen) 
	{
		if(nLen < GetSize())
			return false;

		char Temp8 = 0;

		int nPos = pBuffer.getCurrentIndex();
		// Milliseconds arrive low byte first: bytes 0x0F 0x27 give 9999.
		MilScnds = pBuffer.getShort(nPos);
		nPos = nPos + 2;

		Temp8 = pBuffer.charAt(nPos);
		nPos++;
		// Minutes take bits 0-5, RES1 bit 6 and IV bit 7: 0x9E gives 30 minutes with IV set.
		Minutes = (char)(Temp8 & 0x3f);
		RES1 = (char)((Temp8 & 0x40) >> 6);
		IV = (char)((Temp8 & 0x80) >> 7);

		Temp8 = pBuffer.charAt(nPos);
		nPos++;
		Hours = (char)(Temp8 & 0x1f);
		RES2 = (char)((Temp8 & 0x60) >> 5);
		SU = (char)((Temp8 & 0x80) >> 7);

		Temp8 = pBuffer.charAt(nPos);
		nPos++;
		Day = (char)(Temp8 & 0x1f);
		Week =  (char)((Temp8 & 0xe0) >> 5);

		Temp8 = pBuffer.charAt(nPos);
		nPos++;
		Month =  (char)(Temp8 & 0xf);
		RES3 =  (char)((Temp8 & 0xf0) >> 4);

		Temp8 = pBuffer.charAt(nPos);
		nPos++;
		Years =  (char)(Temp8 & 0x7f);
		RES4 =  (char)((Temp8 & 0x80) >> 7);

		return true;
	}

	//超出范围的时间字段用当前时间代替
	public void GetTime(CCDPPTime tmCurTime)
	{
		CCDPPTime tmTime =new CCDPPTime();
		// Years counts from 2000, and values above 49 fall back to the current year. Out-of-range
		// months, days, hours and minutes are replaced the same way and also overwritten in this
		// object's fields.
		int nYear = Years + 2000;
		if(nYear > 2049)
			nYear = tmTime.m_nYear;

		if(Month < 1 || Month > 12)
			Month = tmTime.m_nMonth;

		if(Day < 1 || Day > 31)
			Day = tmTime.m_nDay;

		if(Hours < 0 || Hours > 23)
			Hours = tmTime.m_nHour;

		if(Minutes < 0 || Minutes >= 60)
			Minutes = tmTime.m_nMinute;

		// MilScnds holds seconds and milliseconds together: 59999 gives 59 s and 999 ms, while
		// 61000 fails the range check and takes the current second.
		short nSecond = (short) (MilScnds/1000);
		tmTime.m_nMSecond = (short)(MilScnds % 1000);
		if(nSecond>= 60 || nSecond < 0)
			nSecond =(short) tmTime.m_nSecond;

		tmCurTime.m_nYear = (short)nYear;
		tmCurTime.m_nMonth = Month;
		tmCurTime.m_nDay = Day;
		tmCurTime.m_nHour = Hours;
		tmCurTime.m_nMinute = (char)Minutes;
		tmCurTime.m_nSecond = (char)nSecond;
		tmCurTime.m_nMSecond = tmTime.m_nMSecond;
		tmCurTime.m_nWeekenDay = Week;
	}

	public void FormTime(CCDPPTime tmCurTime)
	{
		Years = (char)(tmCurTime.m_nYear - 2000);
		Month = tmCurTime.m_nMonth;
		Day = tmCurTime.m_nDay;
		Hours = tmCurTime.m_nHour;
		Minutes = tmCurTime.m_nMinute;
		Week = tmCurTime.m_nWeekenDay;
		// Seconds and milliseconds are packed into one count, so 5 s 250 ms becomes 5250. IV, SU
		// and the reserved bits are left unchanged.
		MilScnds = tmCurTime.m_nSecond * 1000 + tmCurTime.m_nMSecond;
	}
}
