/*
 * Holds the configuration of one point as plain public fields: where it sits (station, bay,
 * group), its name and numeric ID, its type codes, an initial value, its off/on display names, a
 * set of boolean flags and two numeric logging settings. The constructor gives every field a
 * defined starting value.
 */
package powerview;

//Point Name Table of Specific Device
class ptpsd 
{
  public String m_szStationName;
  public String m_szBayName;
  public String m_szGroupName;    
  public String m_szPointName;
  /**
   * Kept as a long, unlike the int type codes below, so IDs above the int range fit.
   */
  public long   m_nPointID;
  public String m_szRSName;
  public String m_szComment;
  public int    m_nPointType;
  public int    m_nValueType;
  public String m_szInitialValue;
  public boolean m_bPointOwner;
  public String  m_szOffName;
  public String  m_szOnName;
  public boolean m_bRecFlag;
  public boolean m_bAutoFlag;
  public boolean m_bCCFlag;
  public boolean m_bPMSFlag;
  public boolean m_bDoubleFlag;
  public boolean m_bRealFlag;
  public int     m_nLogDB;
  public float   m_fLogPara; 

  /**
   * Every String starts as "" rather than null, and every number or flag as zero or false, so a
   * fresh record can be read field by field without null checks.
   */
  public ptpsd() 
  {
      m_szStationName = "";
      m_szBayName     = "";
      m_szGroupName   = "";
      m_szPointName   = "";
      m_nPointID      = 0;
      m_szRSName      = "";
      m_szComment     = "";
      m_nPointType    = 0;
      m_nValueType    = 0;
      m_szInitialValue= "";
      m_bPointOwner   = false;
      m_szOffName     = "";
      m_szOnName      = "";
      m_bRecFlag      = false;
      m_bAutoFlag     = false;
      m_bCCFlag       = false;
      m_bPMSFlag      = false;
      m_bDoubleFlag   = false;
      m_bRealFlag     = false;
      m_nLogDB        = 0;
      m_fLogPara      = (float)0.0;
  }
}
