/*
 * Integer codes for event kinds, numbered 0 through 8, plus -1 for an unknown kind. The codes are
 * contiguous, so any value above 8 or below -1 matches no constant here.
 */
package velsalio;

// Event type
@SuppressWarnings("all")
class CCDPPEventType
{
	public static final int CDPP_SOE_EVENT             	= 0;   		// SOE事件点
	public static final int CDPP_RSCHANGE_EVENT        	= 1; 		// RS状态变化点
	public static final int CDPP_ALARM_EVENT           	= 2; 		// 限值事件点
	public static final int CDPP_SYSTEM_EVENT          	= 3; 		// 系统事件点
	public static final int CDPP_FRAME_EVENT           	= 4; 		// 通道报文事件点
	public static final int CDPP_DEBUG_EVENT           	= 5; 		// 调试事件点
	public static final int CDPP_VALUE_CHANGE_EVENT    	= 6;	 	// 遥信变位或遥测变化事件
	public static final int CDPP_IED_EVENT          	= 7; 		// IED事件
	public static final int CDPP_IED_FAULT_EVENT      = 8; 		// IED故障事件
	public static final int UNKNOWN_EVENT_TYPE       = -1; 		// 未知事件类型
}
