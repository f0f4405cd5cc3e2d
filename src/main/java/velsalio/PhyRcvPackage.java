/*
 * Carries one received chunk together with its source address, a receive flag and a port field.
 * GetData hands out copies, so a holder cannot change the stored chars through them.
 */
package velsalio;

class PhyRcvPackage {

	public char[] m_szSourceAddr;
	public char[] m_szTargetAddr;
	public StringBuffer m_pData;
	public int m_nLen;
	public long m_dwReceiveTime;
	public boolean m_bRcvFlag;
	public int m_nSourcePort;

	//函数定义

	public PhyRcvPackage(StringBuffer pData, int nLen, StringBuffer szSourceAddr,
			boolean bRevFlag)
	// 初始化一个收发包
	// 参数信息
	// pData[IN] 数据
	// nLen[IN] 长度
	// szSourceAddr[IN] 源地址
	// bRevFlag[IN] 收发标志
	{
		// Address arrays hold 33 chars. getChars throws if the source address is longer, and char
		// 32 is forced to 0 as a terminator.
		m_szSourceAddr = new char[33];
		m_szTargetAddr = new char[33];
		m_pData = null;
		if (szSourceAddr == null)
			m_szSourceAddr[0] = 0;
		else
			{
			szSourceAddr.getChars(0, szSourceAddr.length(), m_szSourceAddr, 0);
			m_szSourceAddr[32] = 0;
		}
		if (pData != null && nLen > 0) {

			m_pData = new StringBuffer(nLen);
			// The whole of pData is copied. nLen is stored as given and does not trim the copy.
			m_pData.insert(0, pData);
			m_nLen = nLen;
		} else {
			m_pData = null;
			m_nLen = 0;
		}
		m_bRcvFlag = bRevFlag;
		m_nSourcePort = 0;
	}

	public StringBuffer GetData()
	// 获取Buffer的内容，动态分配空间
	{

		StringBuffer pData = null;
		if (m_pData != null && m_nLen > 0) {
			pData = new StringBuffer(m_nLen);
			pData.insert(0, m_pData);
			return pData;
		} else
			return null;

	}

	public void SetData(StringBuffer pData, int nLen) //设置收发数据内容
	{

		// Null data or a length of zero or less clears both the data and m_nLen.
		if (m_pData != null)
			m_pData = null;
		if (pData != null && nLen > 0) {
			m_pData = new StringBuffer(nLen);
			m_pData.insert(0, pData);
			m_nLen = nLen;
		} else {
			m_pData = null;
			m_nLen = 0;
		}
	}

}
