/*
 * Pairs one APCI header with the raw ASDU chars that follow it. Outgoing frames are built with
 * FormIFrame, FormSFrame or FormUFrame and then written out by FormByte. Incoming chars go through
 * the static FormFromByte, which finds a frame start and hands the frame to SetData, after which
 * FormASDU parses the payload into a FrameASDU. m_nASDULen is kept equal to the header length
 * field minus the four control chars.
 */
package velsalio;

public class IMPACSFrame {
	// 变量定义

	public IMPACSAPCI m_APCI104; // 规约的控制域

	public StringBuffer m_pASDUData; // 用户数据
	public int m_nASDULen;
	public String m_szAddr; // 地址

	//函数定义
	public IMPACSFrame() 
	{
		m_APCI104 = new IMPACSAPCI();
		m_nASDULen = 0;
		m_pASDUData=null;
	}

	public boolean FormASDU(FrameASDU pFrame)
	//由报文帧的用户数据形成ASDU
	{
		return (pFrame.FormFromByte(m_pASDUData, m_nASDULen));
	}

	public int FormByte(StringBuffer pBuffer, int nLenLen)
	//表述帧转化为字节流,返回帧长度
	//输入参数：nLenLen 长度字节个数
	{
		int index = 0;
		int nInvalidLen = 0;
		// The APCI is inserted at position 0, so the ASDU is written right after it.
		index += m_APCI104.FormByte(pBuffer, nLenLen);
		if (m_nASDULen > 0 && m_pASDUData.length() != 0)
		{
			// ASDU chars are capped at 249 with a one-char length field and at 65528 with two.
			// Chars past the cap are not written, and the return value counts only the chars that
			// were.
			if (nLenLen == 1)
			{
				if (m_nASDULen < 249)
					nInvalidLen = m_nASDULen;
				else
					nInvalidLen = 249;
			}
			else
			{
				if (m_nASDULen < 65528)
					nInvalidLen = m_nASDULen;
				else
					nInvalidLen = 65528;
			}
			int nDataLen=nInvalidLen;
			// replace overwrites whatever chars sit in that range, or appends when the buffer ends
			// at index.
			pBuffer.replace(index, index + nDataLen , m_pASDUData.substring(0, nDataLen));
		}
		return (nInvalidLen + m_APCI104.GetSize(nLenLen));
	}

	public static IMPACSFrame FormFromByte(StringBuffer pData, int nCount,
			int[] nNextPos, int nLenLen)
	// 由接收的数据帧形成报文帧
	// nCount[I]：帧的有效长度
	// nNextPos[O]：下一个帧的起始位，若无，返回零
    // nLenLen[I] 长度字节个数
	// return：报文帧的指针，若为空，说明错误
	{
		int nFrameStart;
		int nFrameLen = 0;
		char nStartChar = 0x68;
		IMPACSFrame pFrame;

		// A zero in nNextPos tells the caller that nothing can be consumed yet.
		nNextPos[0] = 0;
		if (nCount <= 4)
			return null;
		pFrame = null;

		// Only the first 0x68 found is examined: the loop breaks after it whether or not a whole
		// frame is present.
		for (nFrameStart = 0; nFrameStart < nCount; nFrameStart++)
		{
			if (pData.charAt(nFrameStart) != nStartChar)  /*以68H作为起始，去除68H前的数据*/
				continue;
			// Too few chars remain to read the length field.
			if (nCount - nFrameStart <= nLenLen + 1)
				break;
			if (nLenLen == 1)
				nFrameLen = pData.charAt(nFrameStart + 1); /* 长度字节的实际数值 */
			else
				nFrameLen = pData.charAt(nFrameStart + 1) | pData.charAt(nFrameStart + 2) << 8; /*长度字节的实际数值*/
			// Example with one length char: 0x11, 0x68, 0x04 and four control chars, so nCount is
			// 7. The start is 1 and the length is 4, and 6 >= 6, so a frame is built and nNextPos
			// becomes 7.
			if (nCount - nFrameStart >= nFrameLen + 1 + nLenLen)  /*有效长度大于理论数值*/
			{
				pFrame = new IMPACSFrame();
				nNextPos[0] = nFrameStart + nFrameLen + 1 + nLenLen;
				StringBuffer pBuffer = new StringBuffer(pData.substring(nFrameStart));
				// nLen covers the start char, the length field and the chars the length field
				// counts.
				int nLen = nFrameLen + 1 + nLenLen;
				//将规约数据转换为类格式
				if (!pFrame.SetData(pBuffer, nLen, nLenLen))  /*将收到的数据协议化, 失败则丢弃该帧*/
					pFrame = null;
			}
			break;
		}
		// If nothing was parsed but the buffer already exceeds the largest frame the length field
		// can describe, all nCount chars are marked as consumed so the caller can drop them.
		if (pFrame == null && (nLenLen ==1 && nCount > 255 || nLenLen ==2 && nCount > 65535))  /*无68H 或 有效长度大于理论数值*/
			nNextPos[0] = nCount;

		return pFrame;
	}

	public void FormIFrame(FrameASDU pFrame, int nSendNo, int nReceiveNo)
	//生成I格式的报文帧
	{
		m_pASDUData = new StringBuffer(pFrame.GetSize());
		m_nASDULen = pFrame.FormByte(m_pASDUData);
		// The length field is the ASDU length plus the four control chars.
		m_APCI104.FormFrame(IMPACSFrameType.IMPACS_I_TYPE, m_nASDULen+4, nSendNo, nReceiveNo);
	}

	public void FormSFrame(int nReceiveNo)
	// 生成S格式的报文帧
	{
		m_nASDULen = 0;
		m_APCI104.FormFrame(IMPACSFrameType.IMPACS_S_TYPE, m_nASDULen + 4, 0, nReceiveNo);
	}

	public void FormUFrame(char byTestFR, char bySTopDT, char byStartDT)
	// 生成U格式的报文帧
	{
		m_nASDULen = 0;
		m_APCI104.FormFrame(IMPACSFrameType.IMPACS_U_TYPE, m_nASDULen + 4, 0, 0);
		m_APCI104.SetUFrameData(byTestFR, bySTopDT, byStartDT);
	}

	public StringBuffer GetBuffer()
	{
		return m_pASDUData; // 返回ASDU的数据缓存
	}

	public int GetFrameLen(int nLenlen)
	{
		return (m_APCI104.GetSize(nLenlen) + m_nASDULen);
	}

	public boolean SetData(StringBuffer pBuffer, int nLen, int nLenLen)
	// 由缓存字符流形成报文帧
	// nLen[I]：帧的有效长度
	// nLenLen[I] 长度字节个数
	{
		int index = 0;

		if (m_APCI104.FormFromByte(pBuffer,nLen,nLenLen) == false)
			return false;// 形成101或104的APCI

		nLen -= m_APCI104.GetSize(nLenLen);
		index += m_APCI104.GetSize(nLenLen);
		// The header length field includes the four control chars, so the ASDU is what remains
		// after them.
		m_nASDULen = m_APCI104.m_nFrameLen - 4;
		// Fails when fewer chars arrived than the header declares.
		if (nLen < (m_APCI104.m_nFrameLen - 4))
			return false;
		// A zero-length ASDU, as in S and U frames, leaves m_pASDUData as it was, which is null
		// for a new frame.
		if (m_nASDULen > 0)
		{
			m_pASDUData = new StringBuffer(m_nASDULen);
			m_pASDUData.replace(0, m_nASDULen, 
					pBuffer.substring(index, index + m_nASDULen));
		}
		return true;
	}
}
