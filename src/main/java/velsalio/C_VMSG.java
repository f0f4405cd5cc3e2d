package velsalio;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

///////  变长消息: 1字节长度 + 消息的UTF-8字节(至多255)
class C_VMSG extends InfoUnit
{
	public StringBuffer MSG = new StringBuffer();
	byte[] m_pBytes = new byte[0];

	public void SetValue(StringBuffer szValue)
	{
		MSG = new StringBuffer(szValue.toString());
		byte[] pBytes = MSG.toString().getBytes(StandardCharsets.UTF_8);
		m_pBytes = Arrays.copyOf(pBytes, Math.min(pBytes.length, 255));
	}
	public int GetSize()
	{
		return 1 + m_pBytes.length;
	}
	public int FormByte(CInfoString pBuffer)
	{
		char[] byValue = new char[GetSize()];
		byValue[0] = (char)m_pBytes.length;
		for(int i=0;i<m_pBytes.length;i++)
			byValue[i+1] = (char)(m_pBytes[i] & 0xff);
		pBuffer.insert(byValue, pBuffer.getCurrentIndex());
		return GetSize();
	}
	public boolean FormFromByte(CInfoString pBuffer, int nLen)
	{
		int nPos = pBuffer.getCurrentIndex();
		if(nLen < 1 || nLen < 1 + pBuffer.charAt(nPos))
			return false;
		m_pBytes = new byte[pBuffer.charAt(nPos)];
		for(int i=0;i<m_pBytes.length;i++)
			m_pBytes[i] = (byte)pBuffer.charAt(nPos + 1 + i);
		MSG = new StringBuffer(new String(m_pBytes, StandardCharsets.UTF_8));
		return true;
	}
}
