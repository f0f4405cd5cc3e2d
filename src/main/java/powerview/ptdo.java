/*
 * Holds one command point's configuration: identity and location names, value type, command and
 * control types, linked status point name, open and close lock flags, and an operation timeout.
 * Strings start empty, flags false and numbers 0, except m_nSBOTimeOut.
 */
package powerview;

class ptdo
{
		public long 	m_nPointID;   //点标识
		public String 	m_szPointName;  //点名称
		public String 	m_szStationName = "";  //厂站名称
		public String 	m_szBayName;	//间隔名称
		public String 	m_szGroupName;  //电压等级		
		public String 	m_szComment;  //点注释
		public int 	m_nValueType; //数据类型
		public String 	m_szInitialValue;//初始值
		public String 	m_szRSName;//记录文件名
		public int 	m_nCommandType;//命令类型
		public String 	m_szAssociateDI;//关联状态点
		public boolean 	m_bOpenLockStatus;//合位封锁
		public boolean 	m_bCloseLockStatus;//分位封锁
		public int 	m_nControlType; //控制类型
		/**
		 * Starts at 100000, the same default used in ptao.
		 */
		public int 	m_nSBOTimeOut;//操作超时
		public ptdo()
		{
			m_szBayName = "";
			m_szGroupName = "";
			m_szPointName = "";
			m_nPointID = 0;
			m_nValueType = 0;
			m_szInitialValue = "";
			m_szRSName = "";
			m_szComment = "";
			m_nCommandType = 0;
			m_szAssociateDI = "";
			m_bOpenLockStatus = false;
			m_bCloseLockStatus = false;
			m_nControlType = 0;
			m_nSBOTimeOut = 100000;
		}
	
}
