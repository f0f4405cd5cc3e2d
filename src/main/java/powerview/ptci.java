/*
 * Holds one point's configuration: identity and location names, value type, initial value,
 * recording file and flag, value range, three flag fields, and logging interval and threshold. The
 * constructor empties every string and clears every flag and number.
 */
package powerview;

class ptci
{
		public	long 	m_nPointID;   //点标识
		public	String 	m_szPointName;   //点名称
		public	String 	m_szStationName = "";  //厂站名称	
		public	String 	m_szBayName;  //间隔名称
		public	String 	m_szGroupName; //电压等级		
		public	String 	m_szComment;   //点注释
		public	int 	m_nValueType;  //数据类型
		public	String 	m_szInitialValue;//初始值
		public	String 	m_szRSName;   //记录文件名
		public	boolean 	m_bRecFlag;   //记录标识
		/**
		 * Range limits are strings that start empty, so an unset range is empty text, not zero.
		 */
		public	String 	m_szMaxValue; //最大值
		public	String 	m_szMinValue; //最小值
		public	boolean 	m_bRealFlag;	//改
		public	boolean 	m_bCCFlag; 
   		public	boolean 	m_bPMSFlag; 
   		
   		public  int     	m_nLogDB;   //存储间隔
   		public  float      	m_fLogPara; //存储门槛值
		
		public ptci()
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
			m_bRealFlag = false;
			m_bCCFlag = false;
			m_bPMSFlag = false;
			
			m_nLogDB = 0;
			m_fLogPara = 0;
		}
	
}
