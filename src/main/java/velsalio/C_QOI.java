package velsalio;

///////  召唤限定词(20表示总查)
class C_QOI extends InfoUnit
{
	public char	QOI=0;

	public int GetSize()
	{
		return 1;
	}
	public int FormByte(StringBuffer pBuffer,int nPos)
	{
		pBuffer.insert(nPos,QOI);
		return GetSize();
	}
}
