/*
 * Holds one historical alarm row for display and fills itself from a JDBC ResultSet positioned on
 * that row. Four setters, named Alm, Cos, Soe and Sys, each read their own set of named columns
 * into these fields. Fields a setter does not read keep their constructor defaults or any earlier
 * values.
 */
package powerview;

import java.sql.ResultSet;

/**
 * @Description: 历史告警记录
 */
class hisAlarmData
{
  public long   m_nPointID;   //点标识
  public int   m_nStatus;    //状态
  public int   m_nAlarmType;  //告警类型
  public boolean   m_bStatus;  //消息状态
  public String m_szAlarmValue; //告警值
  public String m_szType;     //告警类型(sys)
  public String m_szWarningLevel; //告警级别(sys)
  public String m_szContent;  //告警内容(sys)
  public boolean   m_bAckFlag; //确认
  public String m_szUser;     //用户
  public String m_szNote;     //注释
  public String m_szDate;     //日期
  public String m_szTime;     //时间
  public int   m_nMSecond;   //毫秒
  public String m_szAlarmType;  //告警类型(不是告警类型表id)
  public String m_szStationName;
  public String m_szBayName;
  public String m_szGroupName;
  public String m_szPointName;
  public String m_szDateTime;
  public String m_szHostA = "";
  public String m_szHostB = "";

  public hisAlarmData()
  {
    m_nPointID = 0;
    m_nStatus = 0;
    m_nAlarmType = 0;
    m_bStatus = false;
    m_szAlarmValue = "";
    m_szType = "";
    m_szWarningLevel = "";
    m_szContent = "";
    m_bAckFlag = false;
    m_szUser = "";
    m_szNote = "";
    m_szDateTime = "";
    m_szDate = "";
    m_szTime = "";
    m_nMSecond = 0;
    m_szAlarmType = "";
    m_szStationName = "";
    m_szBayName = "";
    m_szGroupName = "";
    m_szPointName = "";
  }

  /**
   * A null result set leaves the record unchanged. Any SQL error is swallowed, so fields read
   * before the failing column keep their new values and the rest keep their old ones.
   */
  public void setAlmAlarmData(ResultSet mResult)
  {
    if (mResult != null)
    {
      try
      {
        this.m_nPointID = mResult.getLong("PointID");
        this.m_nAlarmType = mResult.getInt("AlarmType");
        // Here Status is read as a boolean into m_bStatus, while the Cos and Soe setters read it
        // as an int into m_nStatus.
        this.m_bStatus = mResult.getBoolean("Status");
        this.m_szAlarmValue = mResult.getString("AlarmValue");
        this.m_szDate = mResult.getString("ADate");
        this.m_szTime = mResult.getString("ATime");
        this.m_nMSecond = mResult.getInt("AMSecond");
        this.m_bAckFlag = mResult.getBoolean("AckFlag");
        // getString returns null for SQL NULL columns, which replaces the empty-string defaults.
        this.m_szDateTime = mResult.getString("ConfirmDateTime");
        // The all-zero datetime text is turned into an empty string so that no confirm time is
        // shown; a null value passes through unchanged.
        if("0000-00-00 00:00:00".equals(this.m_szDateTime)) {
        	this.m_szDateTime = "";
        }
        this.m_szUser = mResult.getString("User");
        this.m_szNote = mResult.getString("Note");

      } catch (Exception localException) {
      }
    }
  }

  /**
   * Uses the same mapping as setAlmAlarmData but without AlarmType and AlarmValue, and reads
   * Status as an int. Errors are swallowed the same way.
   */
  public void setCosAlarmData(ResultSet mResult)
  {
    if (mResult != null)
    {
      try
      {
        this.m_nPointID = mResult.getLong("PointID");
        this.m_nStatus = mResult.getInt("Status");
        this.m_szDate = mResult.getString("ADate");
        this.m_szTime = mResult.getString("ATime");
        this.m_nMSecond = mResult.getInt("AMSecond");
        this.m_bAckFlag = mResult.getBoolean("AckFlag");
        this.m_szDateTime = mResult.getString("ConfirmDateTime");
        if("0000-00-00 00:00:00".equals(this.m_szDateTime)) {
        	this.m_szDateTime = "";
        }
        this.m_szUser = mResult.getString("User");
        this.m_szNote = mResult.getString("Note");

      } catch (Exception localException) {
      }
    }
  }

  /**
   * Reads exactly the same columns into the same fields as setCosAlarmData.
   */
  public void setSoeAlarmData(ResultSet mResult)
  {
    if (mResult != null)
    {
      try
      {
        this.m_nPointID = mResult.getLong("PointID");
        this.m_nStatus = mResult.getInt("Status");
        this.m_szDate = mResult.getString("ADate");
        this.m_szTime = mResult.getString("ATime");
        this.m_nMSecond = mResult.getInt("AMSecond");
        this.m_bAckFlag = mResult.getBoolean("AckFlag");
        this.m_szDateTime = mResult.getString("ConfirmDateTime");
        if("0000-00-00 00:00:00".equals(this.m_szDateTime)) {
        	this.m_szDateTime = "";
        }
        this.m_szUser = mResult.getString("User");
        this.m_szNote = mResult.getString("Note");

      } catch (Exception localException) {
      }
    }
  }

  /**
   * Fills only the system alarm text fields and the timestamp; the point identifier, status and
   * acknowledgement fields are left as they were.
   */
  public void setSysAlarmData(ResultSet mResult)
  {
    if (mResult != null)
    {
      try
      {
        this.m_szType = mResult.getString("Type");
        this.m_szWarningLevel = mResult.getString("WarningLevel");
        this.m_szContent = mResult.getString("Content");
        this.m_szDate = mResult.getString("ADate");
        this.m_szTime = mResult.getString("ATime");
        this.m_nMSecond = mResult.getInt("AMSecond");
      }
      catch (Exception localException)
      {
      }
    }
  }

}
