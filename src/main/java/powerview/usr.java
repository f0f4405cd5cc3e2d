package powerview;

//user registry table
class usr 
{
    /**
     * User ID is an int, the same type as ugp.m_nUID.
     */
    public int    m_nUID;           // ID of user
    public String m_szUName;        // Name of user
    public String  m_szPassword;
    public boolean m_bPriorityFlag; // 1 adopt privilege of user group
                                    // 0 adopt user privilege
    public int    m_nVPriority;      // visit priority  
    public int    m_nCPriority;      // control priority
    public int    m_nMPriority;      // modification priority
    public String m_szMail;         // mail address
    public String m_szSMS;         //cell number
    public String m_szPhone;         // phone number
    public String m_szMobile;
    public String m_szComment;

   
    public usr() 
    {
      m_nUID        = 0;
      m_szUName     = "";
      m_szPassword  = "";
      // Starting false means the user's own priorities apply, and those start at 0 below.
      m_bPriorityFlag= false; 
      m_nVPriority   = 0;
      m_nCPriority   = 0;
      m_nMPriority   = 0;
      m_szMail       = "";
      m_szSMS         = ""; 
      m_szPhone      = ""; 
      m_szMobile     = ""; 
      m_szComment    = ""; 
    }
    
 
}
