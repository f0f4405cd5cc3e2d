package velsalio;

///////  屏蔽标识(挂牌、禁止脚本、控制权等)
class C_TAG extends InfoUnit
{
	public char	TAG=0;

	public char GetTag()
	{
		return TAG;
	}
	public void SetTag(char byTag)
	{
		TAG = byTag;
	}
	public int GetSize()
	{
		return 1;
	}
	public int FormByte(CInfoString pBuffer)
	{
		pBuffer.insert(TAG);
		return GetSize();
	}
	public boolean FormFromByte(CInfoString pBuffer, int nLen)
	{
		if(nLen < GetSize())
			return false;
		TAG = pBuffer.charAt(pBuffer.getCurrentIndex());
		return true;
	}
}
