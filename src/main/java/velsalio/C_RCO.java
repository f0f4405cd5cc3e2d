package velsalio;

///////  调节步命令
class C_RCO extends InfoUnit
{
	public char btRCS=0;
	public char btQU=0;
	public char btS_E=0;

	public int GetSize()
	{
		return 1;
	}
	public int FormByte(CInfoString pBuffer)
	{
		char byValue = 0;
		byValue |= btRCS;
		byValue |= btQU<<2;
		byValue |= btS_E<<7;
		pBuffer.insert(byValue);
		return GetSize();
	}
	public boolean FormFromByte(CInfoString pBuffer, int nLen)
	{
		if(nLen < GetSize())
			return false;
		char byValue = pBuffer.charAt(pBuffer.getCurrentIndex());
		btRCS = (char)(byValue & 3);
		btQU = (char)((byValue & 0x7c) >> 2);
		btS_E = (char)((byValue & 0x80) >> 7);
		return true;
	}
}
