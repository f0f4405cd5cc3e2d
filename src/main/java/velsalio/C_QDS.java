package velsalio;

///////  测量值品质描述(位: OV 0, RV 1, ST 3, BL 4, SB 5, NT 6, IV 7)
class C_QDS extends InfoUnit
{
	public char	OV=0;   //溢出
	public char	RV=0;   //翻转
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
		OV = (char)(byValue & 0x1);
		RV = (char)((byValue & 0x2) >> 1);
		ST = (char)((byValue & 0x8) >> 3);
		BL = (char)((byValue & 0x10) >> 4);
		SB = (char)((byValue & 0x20) >> 5);
		NT = (char)((byValue & 0x40) >> 6);
		IV = (char)((byValue & 0x80) >> 7);
		return true;
	}
}
