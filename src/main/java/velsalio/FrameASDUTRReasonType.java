/*
 * Named values for the cause-of-transmission field, to be compared with FrameASDU.GetCOT. Every
 * value is below 64, so each fits in the low six bits that GetCOT keeps after it masks off the
 * 0x40 and 0x80 flags.
 */
package velsalio;

class FrameASDUTRReasonType     // 传输原因类别
{
	static public final int  ASDU_TR_NOT_USED=0; 		
	static public final int ASDU_TR_PER=1; 			
	static public final int ASDU_TR_BACK=2;			
	static public final int ASDU_TR_SPONT=3;			
	static public final int ASDU_TR_INIT=4;			
	static public final int ASDU_TR_REQ=5;			
	static public final int ASDU_TR_ACT=6;			
	static public final int ASDU_TR_ACTCON=7;		
	static public final int ASDU_TR_DEACT=8;			
	static public final int ASDU_TR_DEACTCON=9;		
	static public final int ASDU_TR_ACTTERM=10;      
	
	static public final int ASDU_TR_RETREM=11;		
	static public final int ASDU_TR_RETLOC=12;		
	static public final int ASDU_TR_FILE=13;			
	/**
	 * Values jump from 13 to 20 and from 20 to 44, and codes in those gaps have no name here.
	 */
	static public final int ASDU_TR_INTROGEN=20;		
	static public final int ASDU_TR_UNKNOW_TYPE=44;		///< 类别标识不认识
	static public final int ASDU_TR_UNKNOW_REASON=45;	///< 传送原因不认识
	static public final int ASDU_TR_UNKNOW_CMDADDR=46;	///< 服务数据单元公共地址不认识
	static public final int ASDU_TR_UNKNOW_POINT=47;		///< 信息对象的地址不认识
}
