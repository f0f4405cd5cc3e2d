/*
 * Plain data holder for one alarm, filled and read directly through its public fields.
 */
package powerview;

/**一条告警数据*/
class alm
{
  public alm()
  {
    m_nPointID = 0;
    m_nAlarmType = 0;
    m_bStatus = false;
    m_szAlarmValue = "";
    m_szDate = "";
    m_szTime = "";
    m_nMSecond = 0;
    m_bAckFlag = false;
    m_szUser = "";
    m_szNote = "";
  }
  public String m_szHostA = "";
  public String m_szHostB = "";

  public long m_nPointID;//点的ID
  public int m_nAlarmType;//告警类型，如处于中间值告警、高越限告警
  public boolean m_bStatus;//状态，告警是否已恢复
  public String m_szAlarmValue;//数据值

  /**
   * The constructor does not set this field, so it stays null, unlike m_szDate and m_szTime, which
   * start empty.
   */
  public String m_szDateTime;

  public String m_szDate;
  public String m_szTime;
  public int m_nMSecond;

  public boolean m_bAckFlag;//是否已确认
  public String m_szUser;//确认用户
  public String m_szNote;//告警确认备注
}
