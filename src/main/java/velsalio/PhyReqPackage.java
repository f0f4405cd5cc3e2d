/*
 * The outgoing counterpart of PhyRcvPackage: it holds chars to send, a target address, a timeout
 * and a port. The copying rules are the same: the address goes into a 33-char array with char 32
 * zeroed, the data is copied whole, and GetData returns a fresh copy.
 */
package velsalio;

public class PhyReqPackage {
	public char[] m_szTargetAddr; //目标地址
	public StringBuffer m_pData; //数据包
	public int m_nLen; //数据包的长度
	public long m_dwTimeout; //超时时间
	public int m_nTargetPort; //目标端口

	//函数定义

	public PhyReqPackage(StringBuffer pData, int nLen, StringBuffer szTargetAddr,
			long dwTimeout)
	// 初始化一个发送包
	// 参数信息
	// pData[IN] 数据
	// nLen[IN] 长度
	// szTargetAddr[IN] 目标地址
	// dwTimeout[IN] 超时时间
	{
		m_szTargetAddr = new char[33];
		if (szTargetAddr == null)
			m_szTargetAddr[0] = 0;
		else {
			// getChars throws if the address is longer than 33 chars.
			szTargetAddr.getChars(0, szTargetAddr.length(), m_szTargetAddr, 0);
			m_szTargetAddr[32] = 0;
		}
		if (pData != null && nLen > 0) {
			m_pData = new StringBuffer(nLen);
			m_pData.insert(0, pData);
			m_nLen = nLen;
		} else {
			m_pData = null;
			m_nLen = 0;
		}
		m_dwTimeout = dwTimeout;
		m_nTargetPort = 0;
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

	public void SetData(StringBuffer pData, int nLen)
	//设置收发数据内容
	{
		// Null data or a length of zero or less leaves the package empty, with m_nLen set to 0.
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

};
