/*
 * Holds one fault-recording alarm from an IED: device and recording identifiers, file version,
 * fault type, timestamp, fault distance, current and frequency, reclose count, setting group and
 * recording file name. The constructor sets every number to 0 and every string to empty text, so a
 * freshly built record carries no null strings.
 */
package powerview;

/**
 * @Description: 故障录波告警
 */
class fdata
{
  public int   m_nIedID;       //IED标识
  public String m_szIedFID;     //IED故障录波标识
  public String m_szIedVersion; //IED文件版本
  public String m_szFType;      //故障类型
  public String m_szDate;       //日期
  public String m_szTime;       //时间
  public int   m_nMSecond;     //毫秒
  public float m_fLocation;    //故障测距
  public float m_fCurrent;     //故障电流
  public float m_fFreq;        //故障频率
  public int   m_nReTimes;     //重合闸次数
  public int   m_nSGroup;      //定值组号
  public String m_szFileName;   //故障文件名
  public String m_szHostA;
  public String m_szHostB;

  public fdata()
  {
    m_nIedID = 0;
    m_szIedFID = "";
    m_szIedVersion = "";
    m_szDate = "";
    m_szTime = "";
    m_nMSecond = 0;
    m_szFType = "";
    m_fLocation = 0;
    m_fCurrent = 0;
    m_fFreq = 0;
    m_nReTimes = 0;
    m_nSGroup = 0;
    m_szFileName = "";
    m_szHostA = "";
    m_szHostB = "";
  }
}
