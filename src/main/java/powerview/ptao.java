/*
 * Holds one point's configuration: identity and location names, value type and initial value,
 * recording, value range, control type and operation timeout, alarm and lock flags, linked points
 * named by string, and logging settings. The constructor empties the strings and clears the flags.
 */
package powerview;

class ptao
{
	public	long 	m_nPointID;   //点标识
	public	String 	m_szPointName; //点名称
	public	String 	m_szStationName = "";  //厂站名称
	public	String 	m_szBayName;   //间隔名称
	public	String 	m_szGroupName;  //电压等级
	public	String 	m_szComment;    //点注释
	public	int 	m_nValueType;    //数据类型
	public	String 	m_szInitialValue; //初始值
	public	String 	m_szRSName;    //记录文件名
	public	boolean 	m_bRecFlag;    //记录标识
	public	String 	m_szMaxValue;  //最大值
	public	String 	m_szMinValue;  //最小值
	public	int 	m_nControlType;//控制类型
	/**
	 * The constructor sets this to 100000 rather than 0; it is the only nonzero numeric default in
	 * this class.
	 */
	public	int     m_nSBOTimeOut; //操作超时
	public	boolean 	m_bCCFlag; 
   	public	boolean 	m_bPMSFlag; 
   	public	boolean 	m_bRealFlag; //改
    public	boolean  m_bSettingAlarmFlag; //设置后即告警
    
   	/**
   	 * Linked points are referenced by name strings that start empty, not by numeric ids.
   	 */
   	public	String 	m_szDIForChange; //远方联动策略,关联遥信点(yxPTName)
   	public	String 	m_szAIForConfirm; 
   	public	String 	m_szAssociateAI;  //保护定值表用
   	/**
   	 * Starts false, so a new point is not locked.
   	 */
   	public	boolean    m_bLockStatus;     //封锁状态，用于断路器操作

   	
   public	int 	m_nLogDB;	//日志存盘间隔
   public	float	m_fLogPara; //日志存盘门限值
	public ptao()
	{
		m_szBayName = "";
		m_szGroupName = "";
		m_szPointName = "";
		m_nPointID = 0;
		m_nValueType = 0;
		m_szInitialValue = "";
		m_szRSName = "";
		m_szComment = "";
		m_bRecFlag = false;
		m_szMaxValue = "";
		m_szMinValue = "";
		m_nControlType = 0;
		m_nSBOTimeOut = 100000;
		m_bCCFlag = false;
		m_bPMSFlag = false;
		m_bRealFlag = false;
	
		m_bSettingAlarmFlag = false;
		m_szDIForChange = "";
		m_szAIForConfirm = "";
		m_szAssociateAI = "";
		m_bLockStatus = false;
		
		m_nLogDB = 0;
   		m_fLogPara = 0;
	}
}
