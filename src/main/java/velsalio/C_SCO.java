package velsalio;

///////  单命令
class C_SCO extends InfoUnit
{
	public char btSCS=0;
	public char btQU=0;
	public char btS_E=0;

	public int GetSize()
	{
		return 1;
	}
	public int FormByte(CInfoString pBuffer)
	{
		char byValue = 0;
		byValue |= btSCS;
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
		btSCS = (char)(byValue & 1);
		btQU = (char)((byValue & 0x7c) >> 2);
		btS_E = (char)((byValue & 0x80) >> 7);
		return true;
	}
}
