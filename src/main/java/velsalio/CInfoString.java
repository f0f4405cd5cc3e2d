/*
 * Treats a StringBuffer as a byte buffer, one byte per char, with a current position used by the
 * protocol classes. Numeric reads mask each char to its low eight bits and combine multi-byte
 * numbers least significant byte first. The number and char insert overloads shift later content
 * right. Only setCurrentIndex and addIndex move the position.
 */
package velsalio;

class CInfoString
{
	public     StringBuffer m_pBuffer;//字符串
	public int m_nCurrentPos;//当前转换的字符串位置
	public CInfoString()
	{
		m_nCurrentPos = 0;
		m_pBuffer = null;
		m_pBuffer = new StringBuffer();
	}
	public CInfoString(StringBuffer data)
	{
		m_nCurrentPos = 0;
		m_pBuffer = data;
	}
	public void setData(StringBuffer data)
	{
		m_pBuffer = data;
	}
	public int getCurrentIndex()
	{
		return m_nCurrentPos;
	}
	public void setCurrentIndex(int nPos)
	{
		m_nCurrentPos = nPos;
	}
	public char charAt(int nPos)
	{
		return m_pBuffer.charAt(nPos);
	}
	public void addIndex(int nPos)
	{
		m_nCurrentPos += nPos;
	}
	public void insert(long nValue, int nPos)
	{
		char[] byValue = this.translateLong(nValue);
		m_pBuffer.insert(nPos,byValue);
	}
	public void insert(char byValue, int nPos)
	{
		m_pBuffer.insert(nPos,byValue);
	}
	public void insert(char[] sValue, int nPos)
	{
		m_pBuffer.insert(nPos,sValue);
	}
	public void insert(byte sValue[], int nPos)
	{
		m_pBuffer.insert(nPos,sValue);
	}
	public  long getLong(int nPos)
	{
		long nValue =0;
		char d[] = new char[4];
		char b[] = new char[4];

		// Returns 0 when fewer than four chars remain, which cannot be told apart from a stored
		// zero.
		if(m_pBuffer.length()<nPos + 4)
			return 0;

		m_pBuffer.getChars(nPos,nPos + 4,b,0);
		for(int i=0;i<4;i++)
			d[3-i] = b[i];

		// Chars 04 03 02 01 are reversed and combined into 0x01020304.
		nValue = byte2Long(d);
		return nValue;
	}
	public long byte2Long(char[] b)
	{
		int mask = 0xff;
		long temp = 0;
		int  res = 0;
		for (int i = 0; i < 4; i++) {
			res <<= 8;
			temp = b[i] & mask;
			res |= temp;
		}
		
		// The result is built in an int, so a set top bit comes back sign-extended: 0x80000000
		// returns -2147483648.
		return res;
	}
	public int getShort(int nPos)
	{
		long nValue =0;
		char d[] = new char[4];
		char b[] = new char[4];
		// There is no length check here: with fewer than two chars left, getChars throws.
		m_pBuffer.getChars(nPos, nPos + 2, b, 0  );
		d[0] = b[1];
		d[1] = b[0];

		nValue = this.byte2Short(d);
		
		return (int)nValue;
	}

	public int byte2Short(char[] b) 
	{
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < 2; i++) 
		{
			res <<= 8;
			temp = b[i] & mask;
			res |= temp;
		}
		return res;
	}
	public int getInteger(int nPos)
	{
		return (int)getLong(nPos);
	}

	public float getFloat(int nPos)
	{
		// The four little-endian bytes are reinterpreted as IEEE float bits, so 00 00 80 3F gives
		// 1.0.
		int nValue = this.getInteger(nPos);
		float fValue = Float.intBitsToFloat(nValue);
		
		return fValue;
	}

	public double getDouble(int nPos)
	{

		long lValue=0;
		char d[] = new char[8];
		char b[] = new char[8];
		if(m_pBuffer.length()<nPos + 8)
			return 0.0;
		
	    m_pBuffer.getChars(nPos,nPos + 8,b,0);
		for(int i=0;i<8;i++)
			d[7-i] = b[i];

		lValue = this.byte2Double(d);

		return Double.longBitsToDouble(lValue);
	}

	public long byte2Double(char[] b)
	{

		int mask = 0xff;
		int temp = 0;
		long res = 0;
		for (int i = 0; i < 8; i++) {
			res <<= 8;
			temp = b[i] & mask;
			res |= temp;
		}

		return res;
	}
	
	public String getString(int nPos, int nLen)
	{
		return m_pBuffer.substring(nPos, nPos + nLen);
	}
public void insert(short nValue, int nPos)
{
	
}
	public void insert(long nValue)
	{
		char[] byValue = this.translateLong(nValue);
		m_pBuffer.insert(m_nCurrentPos,byValue);
	}

	public void insert(double nValue)
	{
		char[] byValue = this.translateDouble(Double.doubleToLongBits(nValue));
		m_pBuffer.insert(m_nCurrentPos,byValue);
	}

	public void insert(char nValue)
	{
		m_pBuffer.insert(m_nCurrentPos,nValue);
	}
	public void insert(StringBuffer pBuffer,int nLen)
	{
		// Overwrites nLen chars from the current position with the first nLen chars of pBuffer
		// instead of shifting; substring throws if pBuffer is shorter than nLen.
		m_pBuffer.replace(m_nCurrentPos, m_nCurrentPos+nLen, pBuffer.substring(0,nLen));
	}
	public void insert(StringBuffer pBuffer,int nPos, int nLen)
	{
		m_pBuffer.replace(nPos,nPos+nLen,pBuffer.substring(0,nLen));
	}


	public char[] translateShort(short mark)
	{
		
		char[] b = new char[2];

        int i;

        for (i = 0; i < 2; i++)
        {
            // The first char carries the high byte and the second the low byte.
            b[i] = (char)(mark >>> ((8-i*8)));
        }
           

        return b;
	}

	public char[] translateLong(long mark)
	{
		
		char[] b = new char[4];

        int i;

        for (i = 0; i < 4; i++)
        {
            // Each char keeps up to sixteen bits of the shifted value, but only its low eight are
            // read back. After the reversal, the bytes run least significant first.
            b[i] = (char)(mark >>> ((24-i*8)));
        }
        char[] d = new char[4];
        for (i = 0; i < 4; i++)
        {
            d[3-i] = b[i];
        }

        return d;
	}
	public char[] translateDouble(long mark) 
	{
 
		char[] b = new char[8];

        int i;

        for (i = 0; i < 8; i++)
        {
            // The bytes already run least significant first, so no reversal is needed.
            b[i] = (char)(mark >>> (i*8));
        }
           
        return b;
	}
}
