/*
 * Holds the latest state of one real-time point and converts its value between CDPPValue's typed
 * fields, text and double. CopyCDPPValue copies strings directly for the message and table types.
 * Every other type goes through GetFValue to a double and back through SetFValue, so all numeric
 * conversions share those two switches.
 */
package velsalio;

//实时库变量状态信息类，子类信息着重强调采集到的数据类型
class CCDPPValueChange 
{
	public long				m_nASSPTID;//应用点号
	public char				m_nValueType; //数据类型,有内存数据库基本类型定义
	public CDPPValue			m_uValue;	//数据值
	public int					m_nDataType;//为了使m_uValue支持串数据
	public CCDPPQuality		m_qosQuality;   //数据品质描述
	public CCDPPTime			m_tmTime;  //当前记录时间
	public char   				m_tagStatus;  //成组置位标志位
	public long				m_nPTNO;	//点号
	public boolean m_bCmdSetValue;

	/**
	 * m_tmTime stays null until a caller assigns it.
	 */
	public CCDPPValueChange()
	{
		m_nASSPTID = 0;
		m_nPTNO = 0;
		
		m_bCmdSetValue = false;
		m_uValue = new CDPPValue();
		m_qosQuality  = new CCDPPQuality();
	}

	public void CopyCDPPValue(CDPPValue uValue, int nType)
	{
		if(nType == CDPPValueType.CDPP_MSG_TYPE || nType == CDPPValueType.CDPP_TAB_TYPE)//消息型与表型
		{
			// A fresh StringBuffer keeps later edits to the source from showing in this copy; null
			// or empty text becomes null.
			if(uValue.sValue!=null && uValue.sValue.length()!=0)//消息设置不为空时，
			{
				m_uValue.sValue = new StringBuffer(uValue.sValue.toString());
			}
			else
				m_uValue.sValue=null;
		}
		else//基本型
		{
			// A long value above 2^53 is rounded on its way through double.
			double fValueS = this.GetFValue(uValue, nType);
			this.SetFValue(fValueS,m_uValue,nType);
		}
	}

	/**
	 * Appends the value as text. A null string appears as "0", and a discrete value appears as "1"
	 * or "0".
	 */
	public void GetFValue(CDPPValue uValue, int nType, StringBuffer szReturn)
	{
		switch(nType)
		{
		case CDPPValueType.CDPP_MSG_TYPE:
			if(uValue.sValue == null)
				szReturn.append("0");
			else
				szReturn.append(uValue.sValue);
			break;
		case CDPPValueType.CDPP_TAB_TYPE:
			if(uValue.sValue == null)
				szReturn.append("0");
			else
				szReturn.append(uValue.sValue);
			break;
		case CDPPValueType.CDPP_DISCRETE_TYPE:
			if(uValue.bValue)
				szReturn.append("1");
			else
				szReturn.append("0");
			break;
		case CDPPValueType.CDPP_INTEGER_TYPE:
			szReturn.append(uValue.nValue);
			break;
		case CDPPValueType.CDPP_UINTEGER_TYPE:
			szReturn.append(uValue.uValue);
			break;
		case CDPPValueType.CDPP_LONG_TYPE:
			szReturn.append(uValue.hValue);
			break;
		case CDPPValueType.CDPP_FLOAT_TYPE:
			szReturn.append(uValue.fValue);
			break;
		case CDPPValueType.CDPP_DOUBLE_TYPE:
			szReturn.append(uValue.dValue);
			break;
		default:
			szReturn.append(uValue.nValue);
			break;
		}	
	}

	public double GetFValue(CDPPValue uValue, int nType)
	{
		switch(nType)
		{
		case CDPPValueType.CDPP_MSG_TYPE:
			// Text must parse as a number, or Double.parseDouble throws NumberFormatException;
			// null gives 0.
			if(uValue.sValue == null)
				return 0;
			else
				return Double.parseDouble(uValue.sValue.toString());
		case CDPPValueType.CDPP_TAB_TYPE:
			if(uValue.sValue == null)
				return 0;
			else
				return Double.parseDouble(uValue.sValue.toString());
		case CDPPValueType.CDPP_DISCRETE_TYPE:
			if(uValue.bValue)
				return 1;
			return 0;
		case CDPPValueType.CDPP_INTEGER_TYPE:
			return uValue.nValue;
		case CDPPValueType.CDPP_UINTEGER_TYPE:
			return uValue.uValue;
		case CDPPValueType.CDPP_LONG_TYPE:
			return uValue.hValue;
		case CDPPValueType.CDPP_FLOAT_TYPE:
			return uValue.fValue;
		case CDPPValueType.CDPP_DOUBLE_TYPE:
			return uValue.dValue;
		// Unknown type codes fall back to nValue, as in the other two switches.
		default:
			return uValue.nValue;
		}	
	}

	public void SetFValue(double dValue, CDPPValue uValue, int nType)
	{
		switch(nType)
		{
		case CDPPValueType.CDPP_MSG_TYPE:
			{
				StringBuffer szValue = new StringBuffer();
				szValue.append(dValue);
				uValue.sValue = szValue;
			}
			break;
		case CDPPValueType.CDPP_TAB_TYPE:
			{
				StringBuffer szValue = new StringBuffer();
				szValue.append(dValue);
				uValue.sValue = szValue;
			}
			break;
		case CDPPValueType.CDPP_DISCRETE_TYPE:
			// Anything above 0.001 counts as true, so 0.0005 and any negative value give false.
			if(dValue > 0.001)
				uValue.bValue = true;
			else
				uValue.bValue = false;
			break;
		case CDPPValueType.CDPP_INTEGER_TYPE:
			// The cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3.
			uValue.nValue = (int)dValue;
			break;
		case CDPPValueType.CDPP_UINTEGER_TYPE:
			// The int cast saturates before widening, so 5e9 is stored as 2147483647 in the long
			// field.
			uValue.uValue = (int)dValue;
			break;
		case CDPPValueType.CDPP_LONG_TYPE:
			uValue.hValue = (long)dValue;
			break;
		case CDPPValueType.CDPP_FLOAT_TYPE:
			uValue.fValue = (float)dValue;
			break;
		case CDPPValueType.CDPP_DOUBLE_TYPE:
			uValue.dValue = dValue;
			break;
		default:
			uValue.nValue = (int)dValue;
			break;
		}	
	}
}
