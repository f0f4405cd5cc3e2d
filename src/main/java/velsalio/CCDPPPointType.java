/*
 * Point category codes 0-11, 14 and 15; 12 and 13 are unassigned. Codes 7-11 are the database
 * counterparts of 1, 2, 3, 5 and 6. No single offset maps one to the other: RM 1 pairs with 7, but
 * parameter 5 pairs with 10.
 */
package velsalio;

//----------------------------------------------------------------------------
// 点类型定义
//----------------------------------------------------------------------------
@SuppressWarnings("all")
class CCDPPPointType
{
	public static final int CDPP_PSD_POINT             = 0; // PSD点
	public static final int CDPP_RM_POINT              = 1; // RM点
	public static final int CDPP_RS_POINT              = 2; // RS点
	public static final int CDPP_RP_POINT              = 3; // RP点
	public static final int CDPP_MSG_POINT             = 4; // MSG点
	public static final int CDPP_PAR_POINT             = 5; // 参数点
	public static final int CDPP_RC_POINT              = 6; // 遥控点
	public static final int CDPP_DRM_POINT             = 7; // 数据库RM点
	public static final int CDPP_DRS_POINT             = 8; // 数据库RS点
	public static final int CDPP_DRP_POINT             = 9; // 数据库RP点
	public static final int CDPP_DPAR_POINT            = 10; // 数据库参数点
	public static final int CDPP_DRC_POINT             = 11; // 数据库遥控点
	public static final int CDPP_EVENT_POINT           = 14; // 事件点
	public static final int CDPP_PROPERTY_POINT        = 15; // 属性点

	
}
