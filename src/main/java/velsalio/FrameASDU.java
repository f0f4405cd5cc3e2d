/*
 * Holds one application data unit: a type char, a variable-structure qualifier, a cause char, two
 * address chars and a payload, with each byte carried as one char of a StringBuffer.
 * FormASDUHeader fills the header. FormByte writes the header and then the payload into a buffer,
 * and FormFromByte reads the same layout back, treating everything after the five header positions
 * as payload. GetCOT, IsNAck and IsTestFrame each read a separate bit field of the cause char.
 */
package velsalio;

class FrameASDU {
	public char m_nASDUType;
	public ASDUVarSQ m_nASDUVarSQ; // 可变结构限定词
	public char m_nReason; // 传送原因
	public char m_nRSID; // 识别码
	public char m_nMGID; // 分组,索引
	public StringBuffer m_pUserData; // 用户数据
	/**
	 * Count of payload chars. At zero the serialisers ignore m_pUserData, whatever it holds.
	 */
	public int m_nUserDataLen;

	public boolean m_bCanBeDelete = true;


	public FrameASDU() {
		m_nASDUVarSQ = new ASDUVarSQ();
	}

	public void FormASDUHeader(char nType, char nSQ, char nNumber,
			char nReason, char nRSID, char nMGID) {
		m_nASDUType = nType; // 类型
		// Narrowed to byte, so only the low eight bits of the count and of SQ are kept.
		m_nASDUVarSQ.m_nNumber = (byte) nNumber; // 数目
		m_nASDUVarSQ.m_nSQ = (byte) nSQ; // SQ
		m_nReason = nReason; // 传送原因
		m_nRSID = nRSID; // 识别标记
		m_nMGID = nMGID;
	}

	public int FormByte(StringBuffer pBuffer) {
		int nLen = 0;
		int index = 0;
		pBuffer.insert(index, m_nASDUType); /* 固定结构类别 */
		nLen++;
		index++;
		// The qualifier writes itself at index, and its GetSize decides where the cause char goes.
		m_nASDUVarSQ.FormByte(pBuffer, index);
		index = index + m_nASDUVarSQ.GetSize();
		nLen += m_nASDUVarSQ.GetSize();

		pBuffer.insert(index, m_nReason); /* 传送原因 */
		nLen++;
		index++;
		pBuffer.insert(index, m_nRSID); /* 地址 */
		nLen++;
		index++;
		pBuffer.insert(index, m_nMGID);
		nLen++;
		index++;
		// The payload is appended to the end of pBuffer. The return value is the header chars plus
		// the payload length.
		nLen = nLen + GetUserData(pBuffer); /* 用户数据 */

		return nLen;
	}

	public boolean FormFromByte(StringBuffer pData, int nCount) {
		int index = 0;
		// Fewer than five chars cannot hold the header, so the input is rejected.
		if (nCount < 5)
			return false;
		m_nASDUType = pData.charAt(index); /* 固定结构类别 */
		index++;
		m_nASDUVarSQ.FormFromByte(pData, index, m_nASDUVarSQ.GetSize());
		index = index + m_nASDUVarSQ.GetSize();
		m_nReason = pData.charAt(index); /* 传送原因 */
		index++;
		m_nRSID = pData.charAt(index); /* 地址 */
		index++;
		m_nMGID = pData.charAt(index);
		index++;
		// Whatever follows the five header chars is the payload, so exactly five chars leaves it
		// empty.
		SetUserData(pData, index, nCount - 5); /* 用户数据 */
		return true;
	}

	public StringBuffer GetBuffer() {
		return m_pUserData;
	}

	public int GetCOT() // 获取传送原因
	{
		char nRealCOT;
		// Example: a cause of 0x47 gives 0x07, which matches ASDU_TR_ACTCON.
		nRealCOT = (char) (m_nReason & 0x3f); // 低6位,去掉P/N，T位
		return nRealCOT;
	}

	public int GetSize() {
		return m_nUserDataLen + 1 + 1 + 1 + 1 + 1;
	} // 类型 可变结构限定词 传送原因 地址 分组,索引,用户数据

	public int GetUserData(StringBuffer pData) {
		if (m_nUserDataLen > 0 && m_pUserData.length() != 0)
			pData.append(m_pUserData);

		return m_nUserDataLen;
	}

	public boolean IsNAck() {
		// Tests bit 0x40 of the cause char. For example, 0x47 is reported as a negative
		// acknowledgement and 0x07 is not.
		if ((0x40 & m_nReason) > 0)
			return true;
		return false;
	}

	public boolean IsTest() {
		return true;
	}

	public boolean IsTestFrame() {
		char byTestBit;

		byTestBit = (char) (m_nReason & 0x80); // T位
		if (byTestBit != 0)
			return true;
		return false;
	}

	public void SetUserData(StringBuffer pData, int nPos, int nLen) {
		// The length is reset first, so with no new data GetUserData writes nothing even if an
		// older buffer is still held.
		m_nUserDataLen = 0;
		if (pData.length() != 0 && nLen > 0) {
			m_pUserData = new StringBuffer(nLen);
			// substring throws if pData holds fewer than nPos + nLen chars.
			m_pUserData
					.replace(0, nLen, pData.substring(nPos, nPos + nLen));
			m_nUserDataLen = nLen;
		}
	}

}
