package velsalio;

class C_SVA extends InfoUnit
{
	public long	wdValue=0;//4字节无符号值

	public int GetSize()
	{
		return 4;
	}
	public int FormByte(CInfoString pBuffer)
	{
		pBuffer.insert(wdValue & 0xffffffffL);
		return GetSize();
	}
	public boolean FormFromByte(CInfoString pBuffer, int nLen)
	{
		if(nLen < GetSize())
			return false;
		wdValue = pBuffer.getLong(pBuffer.getCurrentIndex()) & 0xffffffffL;
		return true;
	}
}
