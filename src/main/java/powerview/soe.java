/*
 * Event record holding two host names, a point ID, a status code, date, time and millisecond
 * parts, acknowledgement data, user and note. The constructor assigns every field except
 * m_szDateTime, which keeps Java's default of null until set.
 */
package powerview;

// SOE Content Table
class soe 
{
   public String m_szHostA;
   public String m_szHostB;    
   public long   m_nPointID;
   public int    m_nStatus;
   public String m_szDate;
   public String m_szTime;
   public int    m_nMSecond;
   public String m_szDateTime;
   public boolean m_bAckFlag;
   public String  m_szUser;
   public String  m_szNote;
   
   public soe() 
   {
      m_szHostA    = "";
      m_szHostB    = "";
      m_nPointID   = 0;
      m_nStatus    = 0;
      m_szDate     = "";
      m_szTime     = "";
      m_nMSecond   = 0;
      m_bAckFlag   = false;
      m_szUser     = "";
      m_szNote    = "";
   }
}
