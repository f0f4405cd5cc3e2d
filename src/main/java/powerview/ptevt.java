/*
 * Holds one point's configuration with the same status-related fields as ptdi except the trip and
 * close point links: state names, change-of-state alarm setting, and inversion, double-point and
 * automatic-device flags. The constructor empties every string and clears every flag and number,
 * so a fresh object never holds a null string.
 */
package powerview;

class ptevt
{
		public long 	m_nPointID;  //点标识
		public String 	m_szPointName;  //点名称
		public String 	m_szStationName = "";  //厂站名称
		public String 	m_szBayName; //间隔名称
		public String 	m_szGroupName; //电压等级
		public String 	m_szComment;   //点注释
		public int 	m_nValueType;  //数据类型
		public String 	m_szInitialValue;//初始值
		public boolean 	m_bInvertStatus; //反转状态
		public int 	m_nCOS;		//变位告警
		public String     m_szRSName;  //记录文件名
	    public boolean 	m_bAutoFlag;
    	public boolean 	m_bDoubleFlag;
    	/**
    	 * Stored as a string despite its m_n prefix, starting empty.
    	 */
    	public String 	m_nClass;		//自动化装置类型
    	public String 	m_szTravelName; //装置名称
		public String 	m_szOffName; //分状态名称
		public String 	m_szOnName;  //合状态名称
		public String 	m_szInvalidName; //无效状态名称
		
		public boolean 	m_bCCFlag;
    	public boolean 	m_bPMSFlag; 
    	public boolean 	m_bRealFlag;
	
		public ptevt()
		{
			m_szBayName = "";
			m_szGroupName = "";
			m_szPointName = "";
			m_nPointID = 0;
			m_nValueType = 0;
			m_szInitialValue = "";
			m_nCOS = 0;
			m_szRSName = "";
			m_szComment = "";
			m_bInvertStatus = false;
			m_bAutoFlag = false;
			m_bDoubleFlag = false;
			m_nClass = "";
			m_szTravelName = "";
			m_szOffName = "";
			m_szOnName = "";
			m_szInvalidName = "";
			m_bCCFlag = false;
			m_bPMSFlag = false;
			m_bRealFlag = false;
 		}
	
}
