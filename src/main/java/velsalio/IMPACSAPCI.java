/*
 * Models the header that precedes each ASDU: a start char (0x68 by default), a length field of one
 * or two chars, and four control chars. FormFrame and SetSerialNo pack the frame kind and the send
 * and receive sequence numbers into the control chars. GetFrameType, GetSendFrameNo and
 * GetReceiveFrameNo unpack them, and FormByte and FormFromByte move the header to and from a char
 * buffer. The length field counts the four control chars plus any ASDU, so a bare control frame
 * has length 4.
 */
package velsalio;

class IMPACSAPCI {
	public IMPACSFrameType m_frameType;
	public char m_byStartChar;
	public int m_nFrameLen;
	public char m_byControlByte1;
	public char m_byControlByte2;
	public char m_byControlByte3;
	public char m_byControlByte4;

	public IMPACSAPCI() // 类的构造
	{
		m_byControlByte1 = 0;
		m_byControlByte2 = 0;
		m_byControlByte3 = 0;
		m_byControlByte4 = 0;
		m_byStartChar = 0x68;
		m_frameType = new IMPACSFrameType();
		// These defaults form a bare U frame: length 4 counts only the control chars, and control
		// byte 0x03 has both low bits set.
		m_nFrameLen = 4;
		m_byControlByte1 = 03;
		m_byControlByte2 = 0;
		m_byControlByte3 = 0;
		m_byControlByte4 = 0;
	}

	public int FormByte(StringBuffer pData, int nLenLen)
	// 形成APCI的缓存数据
	// 参数信息 pData[OUT] 缓存
	// nLenLen[I] 字节长度
	// 返回信息 形成的apci长度
	{
		int index = 0;
		// Each field is inserted at a rising position starting from 0, so the header lands in
		// front of whatever pData already holds.
		pData.insert(index, m_byStartChar); /* 起始字节 */
		index++;

		if (nLenLen == 1) {
			char byValue = (char) m_nFrameLen;
			pData.insert(index, byValue); /* apdu的字节数 */
			index++;
		} else {
			// A two-char length is little-endian, so 300 is written as 0x2C followed by 0x01.
			pData.insert(index, (char) (m_nFrameLen & 0xff)); /* apdu的字节数, 低字节在前 */
			pData.insert(index + 1, (char) ((m_nFrameLen >> 8) & 0xff));
			index += 2; // nLenByte+1
		}
		pData.insert(index, m_byControlByte1);
		index++;
		pData.insert(index, m_byControlByte2);
		index++;
		pData.insert(index, m_byControlByte3);
		index++;
		pData.insert(index, m_byControlByte4);
		index++;
		return GetSize(nLenLen);
	}

	public void FormFrame(int nType, int nFrameLen, int nSendNo, int nReceiveNo)
	// 生成一个帧的控制域数据
	// 参数信息
	// nType[I] 帧类型
	// nSendNo[I] 发送序号N(s)
	// nReceiveNo[I] 接收序号N(r)
	// nFrameLen[I] APDU长度
	{
		m_nFrameLen = nFrameLen; /* apdu长度 */
		// The control bytes set here only mark the frame kind (bit 0 clear for I, 0x01 for S, 0x03
		// for U). SetSerialNo below depends on that through GetFrameType and then rewrites the
		// sequence numbers, so this switch must run first.
		switch (nType) {
		case IMPACSFrameType.IMPACS_I_TYPE: /* 控制组包1 */
			m_byControlByte1 = (char) (LOBYTE((short) nSendNo) & 0xfe);
			m_byControlByte2 = (char) HIBYTE((short) nSendNo);
			m_byControlByte3 = (char) (LOBYTE((short) nReceiveNo) & 0xfe);
			m_byControlByte4 = (char) HIBYTE((short) nReceiveNo);
			break;
		case IMPACSFrameType.IMPACS_S_TYPE:
			m_byControlByte1 = 1; // 控制组包1
			m_byControlByte2 = (char) 0;
			m_byControlByte3 = (char) (LOBYTE((short) nReceiveNo) & 0xfe);
			m_byControlByte4 = (char) HIBYTE((short) nReceiveNo);
			break;
		case IMPACSFrameType.IMPACS_U_TYPE:
			m_byControlByte1 = 3; // 控制组包1
			m_byControlByte2 = (char) 0;
			m_byControlByte3 = (char) 0;
			m_byControlByte4 = (char) 0;
			break;

		}
		SetSerialNo(nSendNo, nReceiveNo); // 设置控制数据
	}

	public boolean FormFromByte(StringBuffer pData, int nLen, int nLenLen)
	// 由缓存的数据来形成APCI的结构
	// 参数信息 pData[IN] 缓存
	// nLen[I] 数据长度
	// nLenLen 长度字节个数
	// 返回信息 true表示成功
	{
		int index = 0;
		// Input shorter than the header is rejected: 6 chars with one length char, or 7 with two.
		if (nLen < GetSize(nLenLen))
			return false;
		m_byStartChar = pData.charAt(index); // 起始字节
		index++;
		if (nLenLen == 1) {
			char byValue = pData.charAt(index);
			m_nFrameLen = byValue;
			index++;
		} else {
			// Little-endian, the reverse of FormByte, so the chars 0x2C and 0x01 read back as 300.
			m_nFrameLen = pData.charAt(index) | pData.charAt(index + 1) << 8; // apdu的字节数;
			index = index + 2; // nLenByte+1
		}
		m_byControlByte1 = pData.charAt(index);
		index++;
		m_byControlByte2 = pData.charAt(index);
		index++;
		m_byControlByte3 = pData.charAt(index);
		index++;
		m_byControlByte4 = pData.charAt(index);
		index++;
		return true;
	}

	public int GetFrameType() // 返回判断所收APCI的帧类型
	{
		// Bit 0 clear means I. Bit 0 set with bit 1 clear means S, and both bits set means U. For
		// example, 0x01 is S and 0x07 is U.
		if ((m_byControlByte1 & 0x01) == 0)
			return IMPACSFrameType.IMPACS_I_TYPE;
		if ((m_byControlByte1 & 0x02) == 0)
			return IMPACSFrameType.IMPACS_S_TYPE;
		return IMPACSFrameType.IMPACS_U_TYPE;
	}

	public int GetReceiveFrameNo() // 获取接收序列号
	{
		int wRevNo;

		// Bit 0 is not part of the number, so it is dropped and the result is shifted right by
		// one. For example, the chars 0x58 and 0x02 give 0x258 = 600, and 600 >> 1 = 300.
		wRevNo = ((int) m_byControlByte3 & 0xfe)
				| ((int) m_byControlByte4 << 8);
		return wRevNo >> 1;
	}

	public int GetSendFrameNo() // 获取发送序列号
	{
		int wSendNo;

		// Decoded the same way as the receive number, but from control chars 1 and 2.
		wSendNo = ((int) m_byControlByte1 & 0xfe)
				| ((int) m_byControlByte2 << 8);
		return wSendNo >> 1;
	}

	public int GetSize(int nLenLength)
	// 返回该数据报文的总长度
	// 参数信息 nLenLength[I] 标识帧的长度的字节长度
	// 返回信息 报文总长度
	{
		return 1 + nLenLength + 4; // 起始字节 加长度 PCI长度
	}

	public static int HIBYTE(short value) {

		// Returns the upper eight bits of the 16-bit value as 0..255, so 0x0258 gives 0x02.
		return (value >> 8) & 0xff;
	}

	public char IsStartFrame()
	// 是否STARTDT
	{
		// Returns the two-bit field in bits 2-3 rather than a boolean. A control byte of 0x07
		// gives 1, and 0x0B gives 2.
		return (char) ((m_byControlByte1 & 0x0c) >> 2);
	}

	public char IsStopFrame()
	// 是否STOPDT
	{
		// Returns the two-bit field in bits 4-5, so a control byte of 0x13 gives 1.
		return (char) ((m_byControlByte1 & 0x30) >> 4);
	}

	public char IsTestFrame()
	// 是否TESTFR
	{
		// Returns the two-bit field in bits 6-7, so a control byte of 0x43 gives 1.
		return (char) ((m_byControlByte1 & 0xC0) >> 6);
	}

	public static int LOBYTE(short value) {

		// byteValue keeps the low eight bits as a signed byte, so 0x00C8 returns -56. Callers mask
		// the result.
		Short value2 = new Short(value);
		return value2.byteValue();
	}

	public void SetSerialNo(int nSendNo, int nReceiveNo)
	// 设置序列号,收和发
	{
		int wSendNo;
		int wRcvNo;

		// U frames match neither branch, so their control chars stay as FormFrame set them.
		if (GetFrameType() == IMPACSFrameType.IMPACS_I_TYPE /* 判断帧的类型 */)// I帧的控制数据域
		{
			// The number is shifted left one bit so bit 0 stays free for the frame-kind flag. For
			// example, 300 becomes 600 = 0x0258, stored as 0x58 and 0x02. The short cast keeps
			// only 16 bits, so numbers above 32767 wrap.
			wSendNo = nSendNo << 1;
			m_byControlByte1 = (char) (LOBYTE((short) wSendNo) & 0xfe);
			m_byControlByte2 = (char) HIBYTE((short) wSendNo);

			wRcvNo = nReceiveNo << 1;
			m_byControlByte3 = (char) (wRcvNo & 0xfe);
			m_byControlByte4 = (char) HIBYTE((short) wRcvNo);
		} else if (GetFrameType() == IMPACSFrameType.IMPACS_S_TYPE)// S帧的控制数据域
		{
			// 设置4字节 第3,4为序号
			m_byControlByte1 = 01;
			m_byControlByte2 = 0;

			wRcvNo = nReceiveNo << 1;
			m_byControlByte3 = (char) (wRcvNo & 0xfe);
			m_byControlByte4 = (char) HIBYTE((short) wRcvNo);
		}
	}

	public void SetUFrameData(char nTestFR, char nStopDT, char nStartDT)
	// 设置U格式命令数据的传送
	// 参数信息
	// nTestFR[I]/nStopDT[I]/nStartDT[I] 命令类别
	{
		// 设置U帧控制域
		m_nFrameLen = 4; // Apdu 长度
		m_byControlByte1 = 03;
		m_byControlByte2 = 0;// 设置为0

		m_byControlByte3 = 0;
		m_byControlByte4 = 0;// 设置为0

		// Only one command is encoded, with TESTFR taking priority over STOPDT and STOPDT over
		// STARTDT. For example, nStartDT = 1 gives the control byte 0x03 | 0x04 = 0x07.
		if (nTestFR != 0) {
			m_byControlByte1 |= (nTestFR << 6);
		} else if (nStopDT != 0) {
			m_byControlByte1 |= (nStopDT << 4);
		} else if (nStartDT != 0) {
			m_byControlByte1 |= (nStartDT << 2);
		}
	}

}
