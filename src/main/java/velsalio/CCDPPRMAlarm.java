/*
 * Record of one limit alarm: point id, value, quality, time, source, alarm type and restore flag.
 * CCDPPEventList reads the type, time, source, alarm type, restore flag and float value from it
 * when draining.
 */
package velsalio;

class CCDPPRMAlarm
{
    public int               	m_nAlarmType;        	// 告警类型
    public int               	m_nEventType;			// 事件类型
    public int               	m_nASSPTID;                   	// PSDTag
    public CDPPValueType     	m_nValueType;          	// RM/RS/RC
    public CDPPValue         	m_uValue;              	// 64bit
    public CCDPPQuality      	m_qosQuality;          	// 数据质量码
    public CCDPPTime         	m_tmTime;              // 发生时间 
    public char               	m_tagTagStatus; 		     	// 变化事件时的TagStatus
    public boolean            	m_bAlarmRestore;		// 限值事件动作类型，true为恢复解除
    public String             	m_szAlarmValue;		// 限值事件值
    public String             	m_szEventSource;      	// 事件源
    public boolean				m_bUpdateTagStatus;	   // 是否需要更新TagStatus

    /**
     * Sets only id, value and quality, keeping the given references. Time and source stay null
     * until assigned, and CCDPPEventList dereferences both.
     */
    public CCDPPRMAlarm (int  nGLPTID, CDPPValue uValue, int nValueType,CCDPPQuality  qosValue)
    {
    	m_nASSPTID = nGLPTID;
    	m_uValue   = uValue;
    	m_qosQuality = qosValue;
    }
    public CCDPPRMAlarm ()
    {
    }

    /**
     * Reads two chars at the buffer's current index, the alarm type then the action. An action of
     * 1 means restore; anything else means alarm. Advances the index by 2 and leaves all other
     * fields unchanged.
     */
    public void FormFromByte(CInfoString pBuffer)
    {
    	int     nPos = pBuffer.getCurrentIndex();
    	char type = pBuffer.charAt(nPos);
        char actionType = pBuffer.charAt(nPos + 1);
        
    	pBuffer.addIndex(2);
        m_nAlarmType   = type;
        if(actionType == 1)
        	m_bAlarmRestore = true;
        else
        	m_bAlarmRestore = false;
    	
    }
}
