/*
 * Event record holding two host names, a type, content, date, time and milliseconds, with the
 * warning level stored as a string. The constructor sets every field to "" or 0.
 */
package powerview;

// event content table
class sys 
{
   public String m_szHostA;
   public String m_szHostB;          
   public String m_szType;
   public String m_szContent;
   public String m_szDate;
   public String m_szTime; 
   public int    m_nMSecond;  
   public String m_szWarningLevel; 
 
   public sys() 
   {
      m_szHostA    = "";
      m_szHostB    = "";                
      m_szType     = "";
      m_szContent  = "";
      m_szDate      = "";
      m_szTime      = ""; 
      m_nMSecond    = 0; 
      m_szWarningLevel = "";
   }

}
