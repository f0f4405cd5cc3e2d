/*
 * Holds one change-of-state alarm record: the point, its new status, date, time and millisecond,
 * acknowledgement, user and note. The constructor zeros the numbers and empties those strings, but
 * m_szDateTime is left null until set elsewhere.
 */
package powerview;

/**
 * @Description: 变位告警参数
 */
class cos
{
  public long   m_nPointID;   //点标识
  public int   m_nStatus;    //状态
  public String m_szDate;     //日期
  public String m_szTime;     //时间
  public int   m_nMSecond;   //毫秒
  public boolean   m_bAckFlag;   //确认
  public String m_szUser;     //用户
  public String m_szNote;     //注释
  public String m_szDateTime;
  public String m_szHostA = "";
  public String m_szHostB = "";

  public cos()
  {
    m_nPointID = 0;
    m_nStatus = 0;
    m_szDate = "";
    m_szTime = "";
    m_nMSecond = 0;
    m_bAckFlag = false;
    m_szUser = "";
    m_szNote = "";
  }

}
