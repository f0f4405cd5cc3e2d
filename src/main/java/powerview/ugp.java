package powerview;

class ugp 
{
    public int    m_nGID;             // ID of user group
    public String m_szGName;          // Name of user group
    public String m_szComment;
    /**
     * The three group priorities are plain ints and start at 0.
     */
    public int    m_nGVPriority;       // visit priority of user group
    public int    m_nGCPriority;       // control priority of user group
    public int    m_nGMPriority;       // modification priority of user group
    /**
     * User ID is an int, the same type as usr.m_nUID.
     */
    public int    m_nUID;

    public ugp() 
    {
      m_nGID       = 0;
      m_szGName    = "";
      m_szComment  = "";
      m_nGVPriority= 0; 
      m_nGCPriority= 0;
      m_nGMPriority= 0;
      m_nUID       = 0; 
    }
    
}
