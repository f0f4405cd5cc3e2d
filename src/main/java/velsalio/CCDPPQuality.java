/*
 * Quality flags of a data value, each kept in its own char where 0 means clear. There are three
 * constructors: a copy, one taking the online flag, and a default that is online. GetQualityStr
 * turns the flags into display text.
 */
package velsalio;

//----------------------------------------------------------------------------
// 质量码类定义
//----------------------------------------------------------------------------
@SuppressWarnings("all")
class CCDPPQuality 
{
	    /**
	     * Each flag is a separate char; the bit numbers in these comments are positions only, and
	     * this class does no packing.
	     */
	    public char m_bComLost;         // Bit 7: Communication Lost
	    public char m_bOnLine;          // Bit 6: On line Flag
	    public char m_bRestart;         // Bit 5: Restart Flag (Proxy Connect Fail)
	    public char m_bRemoteForcedData;// Bit 4: Tag or Entry data is forced by remote site
	    public char m_bLocalForcedData; // Bit 3: Tag or Entry data is forced by local site
	    public char m_bRollOver;        // Bit 2: Tag or Entry data roll over
	    public char m_bOverange;        // Bit 1: Tag or Entry data over range
	    public char m_bRes;             // Bit 1: Reserved bit
	    public char m_bForceState;      // Bit 0: Force state flag.If data after forced,Forced flag is 1,else is 0;
	    
	    /**
	     * Every field ends up copied from qosSource, so the earlier zeroing has no lasting effect.
	     * A null source throws NullPointerException.
	     */
	    public CCDPPQuality(CCDPPQuality  qosSource)        // 拷贝构造
	    {	
	        m_bComLost  = 0;
	        m_bRemoteForcedData = 0;
	        m_bLocalForcedData = 0;
	        m_bRollOver = 0;
	        m_bOverange = 0;
	        m_bRes      = 0;
	        m_bForceState=0;

	        m_bOnLine	 	= qosSource.m_bOnLine;
	        m_bRestart	 	= qosSource.m_bRestart;
	        m_bComLost	 	= qosSource.m_bComLost;
	        m_bRemoteForcedData  = qosSource.m_bRemoteForcedData;
	        m_bLocalForcedData = qosSource.m_bLocalForcedData;
	        m_bRollOver 	= qosSource.m_bRollOver;
	        m_bOverange 	= qosSource.m_bOverange;
	        m_bRes			= qosSource.m_bRes;
	        m_bForceState	= qosSource.m_bForceState;
	    }
	    
	    /**
	     * Only the online flag comes from the argument; all other flags are 0.
	     */
	    public CCDPPQuality(char  nOnline)                   // 构造数据质量码对象
	    {		
	        m_bComLost  = 0;
	        m_bRemoteForcedData = 0;
	        m_bLocalForcedData = 0;
	        m_bRollOver = 0;
	        m_bOverange = 0;
	        m_bRes      = 0;
	        m_bForceState=0;
	        m_bOnLine = nOnline;
	        m_bRestart = 0;
	        m_bComLost = 0;
	        m_bRemoteForcedData = 0;
	        m_bLocalForcedData = 0;
	        m_bRollOver = 0;
	        m_bOverange = 0;
	        m_bRes      = 0;
	        m_bForceState=0;
	    }
	    
	    /**
	     * Defaults to online 1 with every other flag 0.
	     */
	    public CCDPPQuality()                             // 构造数据质量码对象
	    {		
	        m_bComLost  = 0;
	        m_bRemoteForcedData = 0;
	        m_bLocalForcedData = 0;
	        m_bRollOver = 0;
	        m_bOverange = 0;
	        m_bRes      = 0;
	        m_bForceState=0;
	        m_bOnLine = 1;
	        m_bRestart = 0;
	        m_bComLost = 0;
	        m_bRemoteForcedData = 0;
	        m_bLocalForcedData = 0;
	        m_bRollOver = 0;
	        m_bOverange = 0;
	        m_bRes      = 0;
	        m_bForceState=0;
	    }    
	    //----------------------------------------------------------------------------
		// 说明：取数据质量码描述
		//---------------------------------------------------------------------------- 	
		public StringBuffer GetQualityStr() 
		{
			StringBuffer szQuality = new StringBuffer();
			
			// Only exactly 1 counts as online; any other value, such as 2, prints "Off-Line".
			if( m_bOnLine == 1 )
				szQuality.append("On-line");
			else
				szQuality.append("Off-Line");
			
			
			// Set flags (any value above 0) are collected in a fixed order: the first opens with
			// "(" and later ones follow a comma. For example, restart plus roll over gives
			// "On-line(Restart, Roll Over)". Com Lost after another flag gets "," with no space,
			// as in "(Restart,Com Lost".
			StringBuffer szTemp = new StringBuffer();
			if ( m_bRestart > 0 )
				szTemp.append("(Restart");
		
			if ( m_bComLost > 0 ) 
			{
				if( szTemp.length() == 0)
					szTemp.append("(Com Lost");
				else
					szTemp.append(",Com Lost");
			}
		
			if ( m_bRemoteForcedData  > 0 )
			{
				if( szTemp.length() == 0)
					szTemp.append("(Remote Forced");
				else 
					szTemp.append(", Remote Forced");
			}
		
			if ( m_bLocalForcedData > 0 )
			{
				if( szTemp.length() == 0)
					szTemp.append("(Local Forced");
				else 
					szTemp.append(", Local Forced");
			}
		
			if ( m_bRollOver > 0 ) 
			{
				if( szTemp.length() == 0)
					szTemp.append("(Roll Over");
				else
					szTemp.append(", Roll Over");
			}
		
			if ( m_bOverange > 0 ) 
			{
				if( szTemp.length() == 0)
					szTemp.append("(Over Range");
				else
					szTemp.append(", Over Range");
			}
						
			if ( m_bForceState > 0 ) 
			{
				if( szTemp.length() == 0)
					szTemp.append("(Forced");
				else
					szTemp.append(", Forced");
			}
			
			// The closing parenthesis is added only when at least one flag was set. m_bRes is
			// never printed.
			if ( szTemp.length() > 0 ) 
			{							
				szQuality.append(szTemp);
				szQuality.append(")");
			}
			return szQuality ;
		}
}
