/*
 * Holds one command record: its target, type, step, status strings, timeout, typed value and
 * parameter block. Copy pushes every field into another record. GetFValue and SetFValue move a
 * CDPPValue between its typed slot and a double, and CopyCDPPValue uses them to coerce a source
 * value into m_uValue under a given type code. GetSize adds the fixed part to the sizes of the
 * three strings and of the value.
 */
package velsalio;

//----------------------------------------------------------------------------
//  数据库命令项定义
//
//----------------------------------------------------------------------------
@SuppressWarnings("all")
class CCDPPCmdInfo
{
    public char               m_nRSID;             // RS ID                   - 8bit - M0
    public char               m_nMGID;             // RS Group ID             - 8bit - M1
    public int                m_nCmdType;          // Command Type            - 32bit- M2
    
    public char               m_nPTType;           // Point type
    public short              m_nStartPTNo;        // Target point number     -16bit- M3
    public short              m_nEndPTNo;          // Not use                 -16bit- M4
    
    public boolean            m_bDirectFlag;       // Not use (Direct access) - 1bit - M5
    public char               m_nCmdStep;          // Command Step            - 8bit - M6
    public String             m_szAppendParam;     // Append Param,k-v        - 8bit+String
    
    public boolean            m_cmdRetStaus;       // Command Status          - 1bit - S1
    public String             m_szErrorCode;       // Error Code              - 8bit - S2
    public String             m_szCdmSource;       // Command Source          - 8bit - S3
    public long               m_dwTimeOut;         // Timeout time(ms)        - 32bit- S4
    
    public int                m_nValueType;        // Command Value type      - 8bit - V1
    /**
     * Only the slot matching m_nValueType carries meaning. The constructor starts the type at -1,
     * for which GetCDPPValueSize counts no value bytes.
     */
    public CDPPValue          m_uValue;            // Command Value(VV)    - 32bit- V2
    
    public boolean            m_bLocalCommand;     // Local command           - 1bit -
    public CCDPPCmdParameter   m_cmdParameter;
    // Reference to command object
    public ClientEvent         m_cmdWaitEvent;      // Command object
    
    public CCDPPCmdInfo()
    {
        m_nRSID = 0;
        m_nMGID = 0;
        m_nCmdType = CDPPCmdType.UNKNOW_CMD_TYPE;
        
        m_nPTType = 0;
        m_nStartPTNo = 0;
        m_nEndPTNo = 0;
        
        m_bDirectFlag = false;
        m_nCmdStep = 0;
        
        m_szAppendParam = new String();
        
        m_cmdRetStaus = false;
        m_szErrorCode  = new String("Unknown");
        m_szCdmSource  = new String("WEB HMI");
        
        // Default timeout is 10000 ms.
        m_dwTimeOut = 10000;
        
        m_nValueType= -1;
        m_bLocalCommand = false;
        
        m_uValue = new CDPPValue();
        m_cmdParameter = new CCDPPCmdParameter();
    }   
    
    //------------------------------------------------------------------------------------
    // 描述： 拷贝To传入的对象中
    //------------------------------------------------------------------------------------          
    public void Copy(CCDPPCmdInfo pCmdInfo)
    {
        // A null target is ignored and nothing is copied.
        if( pCmdInfo == null)   return;
        
        pCmdInfo.m_nRSID = m_nRSID;
        pCmdInfo.m_nMGID = m_nMGID;
        pCmdInfo.m_nCmdType = m_nCmdType;
        
        pCmdInfo.m_nPTType = m_nPTType;
        pCmdInfo.m_nStartPTNo = m_nStartPTNo;
        pCmdInfo.m_nEndPTNo = m_nEndPTNo;
        
        pCmdInfo.m_bDirectFlag = m_bDirectFlag;
        pCmdInfo.m_nCmdStep = m_nCmdStep;
        
    
        // The strings are immutable, so sharing them is harmless. m_uValue, however, is assigned
        // by reference, so both records then point at one CDPPValue object.
        pCmdInfo.m_szAppendParam = m_szAppendParam;
        
        pCmdInfo.m_cmdRetStaus = m_cmdRetStaus;
        pCmdInfo.m_szErrorCode = m_szErrorCode;
        pCmdInfo.m_szCdmSource = m_szCdmSource;
        
        pCmdInfo.m_nValueType = m_nValueType;
        pCmdInfo.m_uValue = m_uValue;
        
        pCmdInfo.m_dwTimeOut = m_dwTimeOut;
        pCmdInfo.m_bLocalCommand = m_bLocalCommand;
        
        // The parameter fields are written into the target's existing m_cmdParameter, which must
        // be non-null; the constructor creates one. The m_nParamer array reference becomes shared
        // between the two records.
        pCmdInfo.m_cmdParameter.m_byParaNo = m_cmdParameter.m_byParaNo;
        pCmdInfo.m_cmdParameter.m_nCmdSender = m_cmdParameter.m_nCmdSender;
        pCmdInfo.m_cmdParameter.m_nParamer = m_cmdParameter.m_nParamer;
    }
    
    //-----------------------------------------------------------------------------
    // 名称:        CopyCDPPValue()
    //
    // 描述:        拷贝64位的值交换到分段存储在StringBuffer的值中
    //              进行赋值操作
    //-----------------------------------------------------------------------------
    public void  CopyCDPPValue(CDPPValue uValue,int nType)
    {        
        // 类型6、7为字符串值
        if( nType == CDPPValueType.CDPP_MSG_TYPE || nType == CDPPValueType.CDPP_TAB_TYPE)
        {
            // For string types, an empty or null source becomes null here, so readers of sValue
            // must handle null.
            if( uValue.sValue != null && uValue.sValue.length() != 0)
                m_uValue.sValue = new StringBuffer(uValue.sValue.toString());
            else
                m_uValue.sValue = null;
            return;
        }
        // Non-string types pass through a double with the same type code on both sides. Long
        // values beyond 2^53 therefore lose precision.
        double  fValue = GetFValue(uValue,nType);
        SetFValue(fValue,m_uValue, nType);
    }
    
    //------------------------------------------------------------------------------------
    // 描述： 格式化到发送的字节中(组态软件需增加)
    //------------------------------------------------------------------------------------
   

    public int FormByte(CInfoString pBuffer)
	{	
		return 0;
	}

	//----------------------------------------------------------------------------
	// 说明：格式自字节串
	//       nLen: 字节串长度
	//----------------------------------------------------------------------------
	public boolean FormFromByte(int nLen, CInfoString pBuffer)
	{
		return true;		
	}
	
	//-----------------------------------------------------------------------------
    // 名称:        GetCDPPValueSize()
    //
    // 描述:        得到指定类型值所占的字节长度
    //
    //-----------------------------------------------------------------------------	
	public int  GetCDPPValueSize(CDPPValue uValue,int nType)
	{
		// A type of -1 counts only the 2 header bytes.
		if( nType == -1 )       return 2;
		// The size is 2 header bytes plus the payload: 8 for double or long, 1 for discrete, 4 for
		// any other numeric type. String types add a 2-byte length and, when text is present, its
		// length plus 1. For example, "12.5" gives 2+2+4+1 = 9.
		int nSize = 2;
		if( nType == CDPPValueType.CDPP_MSG_TYPE || nType == CDPPValueType.CDPP_TAB_TYPE)
		{
			nSize +=2;
			if( uValue.sValue != null)
				nSize +=uValue.sValue.length() +1;
		}
		else if( nType == CDPPValueType.CDPP_DOUBLE_TYPE || nType == CDPPValueType.CDPP_LONG_TYPE)
	        nSize +=8;                          
	    else if( nType == CDPPValueType.CDPP_DISCRETE_TYPE)
	        nSize +=1 ;                 
	    else
	        nSize +=4;	
	    return nSize;
	}
	/**
	 * Reads the slot chosen by nType and widens it to double. Discrete gives 1 or 0, and any
	 * unlisted type code reads nValue. For string types, null gives 0.0 and non-numeric text makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	public double   GetFValue(CDPPValue uValue,int nType)
	{
		double fValue = 0.0;
		switch(nType)
		{
			case CDPPValueType.CDPP_DISCRETE_TYPE:
				fValue = ( uValue.bValue==true?1:0);
				break;
			case CDPPValueType.CDPP_UINTEGER_TYPE:
				fValue = uValue.uValue;
				break;
			case CDPPValueType.CDPP_LONG_TYPE:
				fValue = uValue.hValue;
				break;
			case CDPPValueType.CDPP_FLOAT_TYPE:
				fValue = uValue.fValue;
				break;
			case CDPPValueType.CDPP_DOUBLE_TYPE:
				fValue = uValue.dValue;
				break;
			case CDPPValueType.CDPP_MSG_TYPE:
			case CDPPValueType.CDPP_TAB_TYPE:
			{
				if( uValue.sValue == null )
					fValue =  0.0;
				else
					fValue =  Double.parseDouble(uValue.sValue.toString());
				break;
			}
			default:
				fValue = uValue.nValue;
				break;
	    }
	    return fValue;	
	}
		
	public int GetSize()
	{
		// The size is 48 fixed bytes, plus the append parameter, 1 extra byte, the error and
		// source strings, and the value. With constructor defaults ("", "Unknown", "WEB HMI", type
		// -1) this is 48+3+1+10+10+2 = 74.
		int nSize = 48+GetStrSize(m_szAppendParam)+1+GetStrSize(m_szErrorCode)+GetStrSize(m_szCdmSource)+ GetCDPPValueSize(m_uValue,m_nValueType);
		return nSize;
	}

	public int  GetStrSize(String szStr)
	{
		// Counts a 2-byte length, the characters, and 1 terminator byte. szStr must be non-null or
		// length() throws.
		return 2+szStr.length()+1;
	}

	/**
	 * True only for the eight command types listed; every other type is not a system command.
	 */
	public boolean IsSystemCmd()
	{
		 if( m_nCmdType == CDPPCmdType.CDPP_REMOTE_LOCK ||
			 m_nCmdType == CDPPCmdType.CDPP_SCADA_INOUT ||
			 m_nCmdType == CDPPCmdType.CDPP_RSOBJ_RESET ||
			 m_nCmdType == CDPPCmdType.CDPP_SCADA_RESET ||
			 m_nCmdType == CDPPCmdType.CDPP_REMOTE_FORCE ||
			 m_nCmdType == CDPPCmdType.CDPP_AUTO_SCADA ||
			 m_nCmdType == CDPPCmdType.CDPP_DEBUG_RSOBJ ||
			 m_nCmdType == CDPPCmdType.CDPP_CHANGE_PORT )
		     return true;
		 return false;
	}
    /**
     * Writes dValue into the slot chosen by nType. Integer casts truncate toward zero, so 3.9
     * becomes 3. Unlisted type codes write nValue.
     */
    public void   SetFValue(double dValue,CDPPValue uValue,int nType)
    {
    	switch(nType)
    	{ 
    	case CDPPValueType.CDPP_DISCRETE_TYPE:
	        // Discrete is true only above 0.001, so 0.0005 and any negative value give false.
	        if( dValue > 0.001 )
	            uValue.bValue = true;
	        else
	            uValue.bValue = false;
	        break;
	    case CDPPValueType.CDPP_UINTEGER_TYPE:
	        uValue.uValue   = (int)dValue;
	        break;
	    case CDPPValueType.CDPP_LONG_TYPE:
	        uValue.hValue   = (long)dValue;
	        break;
	    case CDPPValueType.CDPP_FLOAT_TYPE:
	        uValue.fValue   = (float)dValue;
	        break;
	    case CDPPValueType.CDPP_DOUBLE_TYPE:
	        uValue.dValue   = dValue;
	        break;
	    case CDPPValueType.CDPP_MSG_TYPE:
		case CDPPValueType.CDPP_TAB_TYPE:
	    {
			// String types store Java's double text, so 5 becomes "5.0".
			StringBuffer szValue = new StringBuffer();
			szValue.append(dValue);
	        uValue.sValue = new StringBuffer(szValue.toString());
	        break;
	    }
	    default:
	        uValue.nValue   = (int)dValue;
	        break;
    }
	}
}
