/*
 * Packs a double-point status with its quality flags into one byte at the current index, and
 * unpacks it.
 */
package velsalio;

///////  双点遥信
class C_DIQ extends InfoUnit 
{
	public char	DPI=0;
	public char	SV=1 ;
	public char	ST=0;
	public char	BL=0;
	public char	SB=0;
	public char	NT=0;   //00:刷新 1:非刷新
	public char	IV=0;   //00:有效 01:无效


	public C_DIQ()
	{
		
	}

	//=1
	public int GetSize()
	{

		return 1;
	}
	public int FormByte(CInfoString pBuffer) 
	{
		 
		char byValue = 0;
		// DPI takes bits 0-1 and each flag takes one bit above it, so the defaults (SV=1) give
		// 0x04. A DPI above 3 would spill into SV.
		byValue |= DPI;
		byValue |= SV<<2;
		byValue |= ST<<3;
		byValue |= BL<<4;
		byValue |= SB<<5;
		byValue |= NT<<6;
		byValue |= IV<<7;

		pBuffer.insert(byValue);

		return GetSize();
	}

	public boolean FormFromByte(CInfoString pBuffer, int nLen) 
	{
		if(nLen < GetSize())
			return false;

		int nPos = pBuffer.getCurrentIndex();
		char byValue = pBuffer.charAt(nPos);
		DPI = (char)( byValue &0x3);
		SV =(char )((byValue & 0x4) >> 2);
		ST =(char )((byValue & 0x8) >> 3);
		BL =(char )((byValue & 0x10) >> 4);
		SB =(char )((byValue & 0x20) >> 5);
		NT =(char )((byValue & 0x40) >> 6);
		IV =(char )((byValue & 0x80) >> 7);

		return true;
	}

}
