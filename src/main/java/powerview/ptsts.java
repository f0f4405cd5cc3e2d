/*
 * Status record holding an ID, a value type, status and confirm text, a flag, and date and time
 * strings; the constructor sets every field to zero, false or "", so none starts null.
 */
package powerview;

class ptsts 
{
    public int    m_nID;
    public int    m_nValueType;
    public String m_szStatus;
    public String m_szConfirm;
    public boolean m_bFlag;
    public String m_szDate;
    public String m_szTime;

   
    public ptsts() 
    {
      m_nID        = 0;
      m_nValueType = 0;
      m_szStatus   = "";
      m_szConfirm  = "";
      m_bFlag      = false;
      m_szDate      = "";
      m_szTime      = ""; 
    } 
}
