/*
 * Packs a 14-bit point number, a 4-bit type id and a 6-bit field id into three bytes at the
 * buffer's current index, and unpacks them again.
 */
package velsalio;

class CInfoAddress extends InfoUnit 
{
	public char			m_nPTNO;
	public byte			m_nTypeID;
	public byte			m_nFieldID;

	public CInfoAddress()
	{

	}

	//GetSize=3
	public int GetSize()
	{
		return 3;
	}
	public int FormByte(CInfoString pBuffer) 
	{
 
		char byValue = 0;
		int nPos = pBuffer.getCurrentIndex();

		byValue = (char)(m_nPTNO & 0x00ff);
		pBuffer.insert(byValue,nPos);
		nPos++;

		// Example: PTNO 0x0105, type 6 and field 3 pack to 0x05, 0x81, 0x0D, and FormFromByte
		// restores the same three values.
		byValue = (char)(((m_nPTNO & 0x003f00)>>8)|(m_nTypeID & 0x3)<<6);
		pBuffer.insert(byValue,nPos);
		nPos++;

		byValue = (char)(((m_nTypeID & 0xc)>>2)|m_nFieldID<<2);
		pBuffer.insert(byValue,nPos);
		nPos++;

		return GetSize();
	}
	public boolean FormFromByte(CInfoString pBuffer, int nLen) 
	{
		if(nLen < GetSize())
			return false;

		int nPos = pBuffer.getCurrentIndex();
		char byValue = pBuffer.charAt(nPos);
		nPos++;
		char byValue2 = pBuffer.charAt(nPos);
		nPos++;

		m_nPTNO = (char)(byValue |(byValue2 & 0x3f) << 8);
		byValue = pBuffer.charAt(nPos);
		nPos++;

		m_nTypeID =(byte)(((byValue2 & 0xc0) >> 6)|(byValue & 0x3)<<2);
		m_nFieldID = (byte)((byValue & 0xfc) >> 2);

		return true;
	}
}
