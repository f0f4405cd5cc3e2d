/*
 * Holds one computed telemetry value with its point identifier, date and time; strings start empty
 * and numbers at 0.
 */
package powerview;

/**
 * @Description: 遥测计算数据（一次调频等）
 */
class hdata
{
  public long   m_nPointID;  //点标识
  public float  m_fValue;    //数值
  public String m_szDate;    //日期
  public String m_szTime;    //时间
  public String m_szHostA = "";
  public String m_szHostB = "";

  public hdata()
  {
    m_nPointID = 0;
    m_fValue = 0;
    m_szDate = "";
    m_szTime = "";
  }
}
