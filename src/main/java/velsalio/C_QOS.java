package velsalio;

///////  设定命令限定词
class C_QOS extends InfoUnit
{
	public char	QL=0;
	public char	SE=0;   //1:选择 0:执行

	public int GetSize()
	{
		return 1;
	}
	public int FormByte(CInfoString pBuffer)
	{
		char byValue = 0;
		byValue |= QL;
		byValue |= SE<<7;
		pBuffer.insert(byValue);
		return GetSize();
	}
}
