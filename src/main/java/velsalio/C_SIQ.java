package velsalio;

///////  单点遥信(位: SPI 0, SV 2, ST 3, BL 4, SB 5, NT 6, IV 7)
class C_SIQ extends InfoUnit
{
	public char	SPI=0;
	public char	SV=1;
	public char	ST=0;
	public char	BL=0;
	public char	SB=0;
	public char	NT=0;
	public char	IV=0;   //00:有效 01:无效

	public int GetSize()
	{
		return 1;
	}
	public boolean FormFromByte(CInfoString pBuffer, int nLen)
	{
		if(nLen < GetSize())
			return false;
		char byValue = pBuffer.charAt(pBuffer.getCurrentIndex());
		SPI = (char)(byValue & 0x1);
		SV = (char)((byValue & 0x4) >> 2);
		ST = (char)((byValue & 0x8) >> 3);
		BL = (char)((byValue & 0x10) >> 4);
		SB = (char)((byValue & 0x20) >> 5);
		NT = (char)((byValue & 0x40) >> 6);
		IV = (char)((byValue & 0x80) >> 7);
		return true;
	}
}
