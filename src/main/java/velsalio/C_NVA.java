/*
 * Splits a four-byte little-endian word into a 31-bit value and a top sign bit, and joins them
 * again.
 */
package velsalio;

class C_NVA extends InfoUnit 
{
	public long	wdValue;//低31位数值
	public long	S;//最高位

	public C_NVA()
	{
		wdValue =0;
		S =0;
	}
	public int GetSize()
	{
		return 4;
	}

	//将wdValue和S组成4字节写入pBuffer的当前位置
	public int FormByte(CInfoString pBuffer) 
	{
		long  wValue=0;
		wValue |= (wdValue & 0x7fffffff);
		wValue |= (S  << 31);
		pBuffer.insert(wValue);

		return GetSize();
	}
	//从pBuffer的当前位置读入4字节,拆分为wdValue和S
	public boolean FormFromByte(CInfoString pBuffer, int nLen) 
	{
		if(nLen < GetSize())
			return false;

		long  wValue=0;
		wValue = pBuffer.getLong(pBuffer.getCurrentIndex());
		wdValue = wValue & 0x7fffffff;
		S = (wValue & 0x80000000)>> 31;
		// getLong sign-extends, so the mask and shift give -1 when the top bit is set; this mask
		// keeps S at 1.
		S = S & 1;

		return true;
	}
}
