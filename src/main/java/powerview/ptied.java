/*
 * Holds one IED device record: station, bay and voltage level, protection name, vendor, model,
 * identifier, version, address, date and time. The constructor empties every string and sets the
 * device id to 0.
 */
package powerview;

class ptied
{
		public	int 	m_nIedID; //IED设备标识
		public	String 	m_szStationName = "";   //厂站名称
		public	String 	m_szBayName;  //间隔名称
		public	String 	m_szGroupName;	  //电压等级
		public	String 	m_szRSName;    //间隔保护名称
		public	String 	m_szIEDVendor;  //IED厂家
		public	String 	m_szIEDModel;   //IED型号
		public	String 	m_szIEDFID;   //IED标识
		public	String 	m_szIEDVersion;  //IED版本
		public	String 	m_szAddress;     //地址
		public	String 	m_szDate;       //日期
		public	String 	m_szTime;      //时间
	
		public ptied()
		{
			m_szBayName = "";
			m_szGroupName = "";
			m_nIedID = 0;
			m_szIEDVendor = "";
			m_szIEDModel = "";
			m_szIEDFID = "";
			m_szIEDVersion = "";
			m_szRSName = "";
			m_szAddress = "";
			m_szDate = "";
			m_szTime = "";
		}
	
}
