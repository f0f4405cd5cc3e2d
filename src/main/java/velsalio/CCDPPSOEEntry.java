/*
 * Carries one event record between SCADA processing and run monitoring: point id, event type, text
 * fields, a typed value with its quality, and a timestamp. Fields are public and set directly.
 * Each constructor stamps the entry with the time it was built, through a new CCDPPTime.
 */
package velsalio;

/////////////////////////////////////////////////////////////////////////////////////
////CCDPPSoeEntry
////scada运行监视之间SOE信息传递参数结构
class CCDPPSOEEntry
{
	public long			m_nASSPTID;
	public int			m_nEventType;
	public String		m_szSOEType;
	public String		m_szSOEContents;
	public String		m_szDate;
	public String		m_szTime;
	public String		m_szEventSource;
	public String		m_szAppendValue;
	public int			m_nValueType;
	public CDPPValue	m_uValue;
	public CCDPPQuality m_qosQuality;
	public CCDPPTime	m_tmTime;
	public boolean		m_bNeedAssignValue; 
	public char		 m_tagTagStatus;			//成组置位标志位

	public boolean m_bUpdateTagStatus;   ////是否需要更新

	public CCDPPSOEEntry()
	{
		m_szSOEType = new String();
		m_szSOEContents = new String();
		m_szEventSource = new String();
		m_szAppendValue = new String();
		// -1 marks the value type as not yet chosen; m_szDate and m_szTime stay null here.
		m_nValueType = -1;
		m_bNeedAssignValue = true;
		m_nEventType = 0; 
		m_uValue = new CDPPValue();
		m_qosQuality = new CCDPPQuality();
		m_tmTime = new CCDPPTime(); 
		m_bUpdateTagStatus = false;
	};

	public CCDPPSOEEntry(long	nGLPTID,
			      CDPPValue	uValue, 
				  int			nValueType,
				  CCDPPQuality qosValue,
				  String		szSOEType, 
				  String		szSOEContents,
				  String		szAppendValue)
	{
		m_nASSPTID = nGLPTID;
		m_nEventType = 0; 
		m_szSOEType = szSOEType;
		m_szSOEContents = szSOEContents;
		m_szAppendValue = szAppendValue;
		m_nValueType = CDPPValueType.CDPP_DISCRETE_TYPE;
		m_uValue = uValue;
		m_qosQuality = qosValue;
		m_bNeedAssignValue = true;
		// This assignment wins, so the stored type is the caller's nValueType. The passed objects
		// are kept by reference, and m_szEventSource, m_szDate and m_szTime stay null.
		m_nValueType =nValueType;
		m_tmTime = new CCDPPTime();
	};
}
