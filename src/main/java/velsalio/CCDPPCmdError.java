package velsalio;

//----------------------------------------------------------------------------------
//          CloudPSD Command Error definition
//----------------------------------------------------------------------------------
@SuppressWarnings("all")
class CCDPPCmdError
{
	/**
	 * Codes are plain numbers from 0 to 19, and every one is a failure. 0 is a negative
	 * acknowledgement, so a zero code must not be read as success. The values are contiguous, so
	 * the next free code is 20.
	 */
	public static final int CMD_ERROR_NACK       = 0;   // Command Negative
	public static final int CMD_ERROR_NOACK      = 1;   // No feed back from IED
	public static final int CMD_ERROR_PAR      	 = 2;   // Parameter error
	public static final int CMD_ERROR_TAG        = 3;   // Command TagStatus occupied
	public static final int CMD_ERROR_CMD        = 4;   // Unsupported command
	public static final int CMD_ERROR_CLIENT     = 5;   // Invalid Client
	public static final int CMD_ERROR_TIMEOUT    = 6;   // Command execution timeout
	public static final int CMD_ERROR_MATCH    	 = 7;   // Command identification lost matching
	public static final int CMD_ERROR_ACTIVE     = 8;   // Command execution FULL
	public static final int CMD_ERROR_NOAUTH     = 9;   // Command no authorization
	public static final int CMD_ERROR_OFFLINE    = 10;  // Command IED proxy module is offline
	public static final int CMD_ERROR_CPU     	 = 11;  // Command CPU Failure
	public static final int CMD_ERROR_PORT    	 = 12;  // Command Port OFFLINE
	public static final int CMD_ERROR_PSD    	 = 13;  // PSD Station is OFFLINE
	public static final int CMD_ERROR_LOG    	 = 14;  // Command logical error
	public static final int CMD_ERROR_QUE    	 = 15;  // Command sequence error
	public static final int CMD_ERROR_LOCAL    	 = 16;  // Command IED-Local status
	public static final int CMD_ERROR_LOCK    	 = 17;  // Command IED-lock status     	 
	public static final int CMD_ERROR_NOSEL    	 = 18;  // Command without select 
	public static final int CMD_ERROR_SAME    	 = 19;  // Command target same with current status same 
}
