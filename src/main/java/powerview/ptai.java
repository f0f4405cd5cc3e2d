/*
 * Holds one point's configuration: identity and location names, value type and initial value,
 * recording flags, upper and lower limit and rate-of-change alarm settings with their names, value
 * range, logging interval and threshold, and two linked alarm point ids. The constructor gives
 * each string an empty value and each number and flag zero or false.
 */
package powerview;

class ptai
{
		public	long 	m_nPointID;				//点标识
		public	String 	m_szPointName;				//点名称
		public	String 	m_szStationName = "";			//厂站名称
		public	String 	m_szBayName;				//间隔名称
		public	String 	m_szGroupName;				//电压等级		
		public	String 	m_szComment;				//点注释
		public	int 	m_nValueType;				//数据类型
		public	String 	m_szInitialValue;			//初始值
		public	String 	m_szRSName;					//记录文件名
		public	boolean 	m_bRecFlag;					//记录标识
		
		public	boolean 	m_bLimitFlag;				//越限告警标识
		public	boolean 	m_bRatioFlag;				//变化率告警标识
		public	int 	m_nAlarmHoldingTime;	//告警保持时间
		/**
		 * The four limit values are stored as strings, not numbers, and start empty rather than
		 * zero, so a caller converting them must handle empty text.
		 */
		public	String 	m_fUUpValue;				//上上限值
		public	String 	m_fUpValue;				//上限值
		public	String 	m_fDnValue;				//下限值
		public	String 	m_fDDnValue;				//下下限值
		
		public	String 	m_szUUpName;				//上上限
		public	String 	m_szUpName;				//上限
		public	String 	m_szDnName;				//下限
		public	String 	m_szDDnName;				//下下限
		
		/**
		 * Unlike the limits, the rate threshold is a float and starts at 0.
		 */
		public	float 	m_fRatio;					//变化率门槛
		public	String 	m_szRatioName;				//变化率注释
		public	String 	m_szMaxValue;				//最大值
		public	String 	m_szMinValue;				//最小值

		public	boolean 	m_bRealFlag;				//改
		public	boolean 	m_bCCFlag;              //单点断位告警，加入一日志表，不加入历史表。
		public	boolean 	m_bPMSFlag;             //加入SOE表和PMS表
		
		
		public  int     	m_nLogDB;   //存储间隔     
		public  float      	m_fLogPara; //存储门槛值   	
		/**
		 * The linked alarm point ids are ints, while m_nPointID is a long.
		 */
		public	int 	m_nLowPointID;				//下一个告警点标识
		public	int 	m_nRaisePointID;		
		
		public ptai()
		{
			m_szBayName = "";
			m_szGroupName = "";
			m_szPointName = "";
			m_nPointID = 0;
			m_nLowPointID = 0;
			m_nRaisePointID = 0;
			m_szRSName = "";
			m_szComment = "";
			m_nValueType = 0;
			m_szInitialValue = "";
			m_bRecFlag = false;
			m_bLimitFlag = false;
			m_bRatioFlag = false;
			m_nAlarmHoldingTime = 0;
			m_fUUpValue = "";
			m_fUpValue = "";
			m_fDnValue = "";
			m_fDDnValue = "";
			m_szUUpName = "";
			m_szUpName = "";
			m_szDnName = "";
			m_szDDnName = "";
			m_fRatio = 0;
			m_szRatioName = "";
			m_szMaxValue = "";
			m_szMinValue = "";
			m_bCCFlag = false;
			m_bPMSFlag = false;
			m_bRealFlag = false;
			
			m_nLogDB = 0;
			m_fLogPara = 0;
		}
	
}
