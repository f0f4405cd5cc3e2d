/*
 * Numeric codes for command types, used as plain int constants. They cover remote control,
 * adjustment, reset, lock, call, set-point and freeze, terminal and application operations,
 * forcing, manual setting and group tagging.
 */
package velsalio;

class CDPPCmdType 
{
//CDPP常数定义
//////////////////////////////////////////////////////////////////////////
//定义命令类型
 public static final int   UNKNOW_CMD_TYPE = -1 ;
 /**
  * The codes are not contiguous: 13 is followed by 17. UNKNOW_CMD_TYPE, -1, marks an unrecognised
  * command.
  */
 public static final int   CDPP_REMOTE_CONTROL =0;     //远方控制
 public static final int   CDPP_REMOTE_ADJUST =1;      //远方调节
 public static final int   CDPP_REMOTE_RESET =2;        //远方复归
 public static final int   CDPP_REMOTE_LOCK =3;        //远方闭锁
 public static final int   CDPP_REMOTE_CALL =4;        //远方召唤
 public static final int   CDPP_REMOTE_SET =5;        //远方设定值  
 public static final int   CDPP_REMOTE_FREEZON =6;        //远方冻结 
 public static final int   CDPP_RSOBJ_RESET =7;        //复归终端对象 
 public static final int   CDPP_SCADA_INOUT =8;        //应用切换    
 public static final int   CDPP_SCADA_RESET =9;        //人工复位    
 public static final int   CDPP_AUTO_SCADA =10;        //根据来的结构自动调用scada库
 public static final int   CDPP_SEND_FRAME =11;        //发出一条指令前置机已加密的原始码
 public static final int   CDPP_DEBUG_RSOBJ =12;       //前置机转发终端联调报文
 public static final int   CDPP_CHANGE_PORT =13;       //修改通道参数
 public static final int   CDPP_REMOTE_FORCE =17;      //强制
 public static final int   CDPP_MANUAL_SET =18;        //人工置数
 public static final int	CDPP_TAG_BAY =19;//成组置位命令

}
