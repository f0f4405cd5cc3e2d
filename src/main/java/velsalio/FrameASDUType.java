/*
 * Named values for the type char held in FrameASDU.m_nASDUType. The values are not contiguous, and
 * codes that fall in the gaps have no constant here. Every value fits in the single char that
 * FrameASDU reads and writes for the type.
 */
package velsalio;

class FrameASDUType // 解释信息类型
{
	/**
	 * Zero stands for a type that matches none of the names below.
	 */
	static public final int   UNKOWN_ASDU_TYPE=0;
	static public final int M_SP_NA_1=1;
	static public final int M_DP_NA_1=3;
	static public final int M_ME_NA_1=9;
	static public final int M_ME_NB_1=10;
	static public final int M_ME_NC_1=13;
	static public final int M_ME_NE_1=22;
	static public final int M_MD_NA_1=24;
	static public final int M_ME_NF_1=25;
	static public final int M_SP_TB_1=30;
	static public final int M_DP_TB_1=31;
	static public final int M_SP_TC_1=32;
	static public final int M_DP_TC_1=33;
	static public final int M_ME_TA_1=34;
	static public final int M_ME_TB_1=35;
	static public final int M_ME_TC_1=36;
	static public final int M_ME_TE_1=37;
	static public final int	C_SC_NA_1=45;
	static public final int C_RC_NA_1=47;
	static public final int C_TG_NA_1=48;
	static public final int C_PR_NC_1=52;
	static public final int C_SE_NA_1=53;
	static public final int C_SE_NB_1=54;
	static public final int C_SE_NC_1=55;	
	static public final int C_SE_NE_1=56;
	static public final int C_SE_NF_1=57;
	static public final int C_MS_NC_1=59;
	static public final int C_IC_NA_1=100;
	/**
	 * Listed out of numeric order, with 103 before 102. Declaration order has no effect on the
	 * values.
	 */
	static public final int C_CS_NA_1=103;
	static public final int C_RD_NA_1=102;
}
