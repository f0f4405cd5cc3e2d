/*
 * Packs and unpacks one byte that holds a 7-bit count and a 1-bit sequence flag. The byte is kept
 * as a single char in a StringBuffer at a given position.
 */
package velsalio;

//----------------------------------------------------------------------------
//	SQ Value半字节整数型:1Byte
//       0-6(7位) : number
//         7(1位) : 1-连续地址(带地址),0-非连续地址(不带地址)
// ----------------------------------------------------------------------------
@SuppressWarnings("all")
class ASDUVarSQ
{
	public byte					m_nNumber;
	public byte					m_nSQ;
	
	public ASDUVarSQ()
	{
		m_nNumber	= 0;
		m_nSQ		= 0;		
	}
	
	public int FormByte(StringBuffer pBuffer,int nPos)
	{
		char byValue = 0;
		// The count goes into bits 0-6 and the flag into bit 7. For example, count 5 with flag 1
		// gives 0x85, and the insert at nPos shifts any later chars right by one.
		byValue |= (m_nNumber & 0x7f);
		byValue |= (m_nSQ << 7);
		pBuffer.insert(nPos,byValue);
		return GetSize();
	}
	
	public boolean FormFromByte(StringBuffer pBuffer,int nPos,int nLen)
	{
		if (nLen < 1)
			return false;
		char byValue = pBuffer.charAt(nPos);
		m_nNumber = (byte)(byValue & 0x7f);
		m_nSQ     = (byte)((byValue & 0x80) >> 7);
		return true;
	}
	
	public int GetSize()
	{return 1;}
}
