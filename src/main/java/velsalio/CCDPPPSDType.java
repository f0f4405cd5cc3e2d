/*
 * Small integer codes for status items and failure results of PSD functions, grouped by prefix:
 * batch, DA, PLC, RS, SYS, IED, DCA, LOCK and DPA. Numbering restarts in each group, and some
 * values repeat inside one group, so a code identifies an item only once its group and context are
 * known.
 */
package velsalio;

//----------------------------------------------------------------------------------------
//          CloudPSD PSD Commands definition
//----------------------------------------------------------------------------------------

@SuppressWarnings("all")
class CCDPPPSDType
{
    /**
     * Batch group uses 2 through 5; it has no 0 or 1.
     */
    public static final int CDPP_PSDBATCH_LOCKERROR	    = 2;    // 装置LOCK 闭锁失败
    public static final int CDPP_PSDBATCH_SCHERROR	    = 3;    // 装置线程堵塞
    public static final int CDPP_PSDBATCH_PTERROR	    = 4;    // 采集点个数异常
    public static final int CDPP_PSBATCH_APACCESS	    = 5;    // 无操作权限
    
    /**
     * Within the DA group, 1, 2 and 3 each name several items. FAULT_STATUS and CBCLOSE_FAIL are
     * both 1. POWER_STATUS, COLENABLE and SWTRIP_FAIL are all 2. FLENABLE, SWCLOSE_FAIL and
     * CURRENT_DIR are all 3. A Java switch cannot list two of these as case labels, since
     * duplicate labels do not compile.
     */
    public static final int CDPP_PSDDA_FAULT_STATUS    = 1;    // 故障状态
    public static final int CDPP_PSDDA_POWER_STATUS    = 2;    // 供电状态
    public static final int CDPP_PSDDA_COLENABLE       = 2;    // 采集使能
    public static final int CDPP_PSDDA_FLENABLE        = 3;    // 故障录波使能
    public static final int CDPP_PSDDA_ARENABLE        = 5;    // 录波使能
    public static final int CDPP_PSDDA_CBCLOSE_FAIL   = 1;    // 断路器合闸失败
    public static final int CDPP_PSDDA_SWTRIP_FAIL	    = 2;    // 分闸失败
    public static final int CDPP_PSDDA_SWCLOSE_FAIL	= 3;    // 合闸失败
    public static final int CDPP_PSDDA_CURRENT_DIR	    = 3;    // 电流方向
    /**
     * From 4 up, DA codes are unique through 18.
     */
    public static final int CDPP_PSDDA_FIENABLE        = 4;    // 故障信息自动显示使能
    public static final int CDPP_PSDDA_DARESET	        = 6;    // 转储录波复归
    public static final int CDPP_PSDDA_SMENABLE	    = 7;    // 时间服务使能
    public static final int CDPP_PSDDA_COLSTATUS       = 8;    // 远传采集装置状态
    public static final int CDPP_PSDDA_FLSTATUS        = 9;    // 故障录波投入状态
    public static final int CDPP_PSDDA_FISTATUS        =10;    // 故障信息
    public static final int CDPP_PSDDA_ARSTATUS        =11;    // 录波投入状态
    public static final int CDPP_PSDDA_FISTART         =12;    //故障信息启动命令——PC请求使用
	public static final int CDPP_PSDDA_ARSTART         =13;    //启动录波
	public static final int CDPP_PSDDA_FIFAIL          =14;    //远方启动故障信息输出失败——保护动作使用
	public static final int CDPP_PSDDA_ARFAIL          =15;    // 启动录波启动失败
	public static final int CDPP_PSDDA_FLSTART         =16;    // 远方启动所有故障录波
	public static final int CDPP_PSDDA_CFERROR         =17;    // 文件更新失败
	public static final int CDPP_PSDDA_APACCESS        =18;    // 无操作权限
    
    /**
     * PLC group uses 2 through 4. Its access-denied code is 4, whereas batch and LOCK use 5.
     */
    public static final int CDPP_PSDPLC_APACCESS		=4;    // 无操作权限
    public static final int CDPP_PSDPLC_RUNCONNRROR	    =2;    // 关联程序运行识别码设置失败
    public static final int CDPP_PSDPLC_RUNSCPTERROR	=3;    // 关联程序运行超时
        
    /**
     * RS group has the single code 1.
     */
    public static final int CDPP_PSDRS_RNSTATUS        = 1;   // 强制插补状态
    
    /**
     * SYS group runs 1 through 16 with no gaps or repeats.
     */
    public static final int CDPP_PSDSYS_DATE           = 1;   // 设置系统时间
    public static final int CDPP_PSDSYS_TIME	        = 2;   // 校时（对时）
    public static final int CDPP_PSDSYS_CPULOAD	    = 3;   // 设置CPU负载百分比
    public static final int CDPP_PSDSYS_FREEMEM	    = 4;   // 设置剩余内存空间（bytes）
    public static final int CDPP_PSDSYS_SBSTATUS	    = 5;   // 设置状态块状态
    public static final int CDPP_PSDSYS_RESERVE1	    = 6;   // 保留1    (主备状态)
    public static final int CDPP_PSDSYS_RESERVE2       = 7;   // 保留2    (时间同步状态)
    public static final int CDPP_PSDSYS_SDSTATUS       = 8;   // 主备功能状态
    public static final int CDPP_PSDSYS_VTSTATUS       = 9;   // 设置时钟频率（curHZ/超过延时/延时时间）
    public static final int CDPP_PSDSYS_DBSTATUS       =10;   // 设置更新数据库功能状态
    public static final int CDPP_PSDSYS_WEBSTATUS      =11;   // 设置Web服务状态
    public static final int CDPP_PSDSYS_RDSTATUS       =12;   // 设置冗余服务状态
    public static final int CDPP_PSDSYS_RNSTATUS       =13;   // 设置冗余IPC通信程序状态
    public static final int CDPP_PSDSYS_AKSTATUS       =14;   // 设置接收ARK工程文件是否成功
    public static final int CDPP_PSDSYS_RESETRC        =15;   // 清除冗余诊断信息
    public static final int CDPP_PSDSYS_SWRC           =16;   // 设置双机切换按钮（主动切换/恢复初始/切换时间超时/正在进行切换）

    /**
     * IED group covers 1 through 9. INTEGRITYRC (8) is declared after TIMESYNCRC (9).
     */
    public static final int CDPP_PSDIED_ENABLE         = 1;   // 设置通道使能状态
    public static final int CDPP_PSDIED_MCSTATUS	    = 2;   // 切换主通道
    public static final int CDPP_PSDIED_RCSTATUS	    = 3;   // 切换备用通道
    public static final int CDPP_PSDIED_MCINUSE	    = 4;   // 主通道功能使能状态
    public static final int CDPP_PSDIED_RCINUSE	    = 5;   // 备用通道功能使能
    public static final int CDPP_PSDIED_ENABLERC	    = 6;   // 通道功能恢复使能（恢复初始）
    public static final int CDPP_PSDIED_RESETRC	    = 7;   // 清除诊断信息
    public static final int CDPP_PSDIED_TIMESYNCRC	= 9 ;  // 时钟同步使能
    public static final int CDPP_PSDIED_INTEGRITYRC    = 8;  // 强制插补状态设置
    
    /**
     * DCA group uses 2 through 12, declared out of numeric order, with no code 1. Main-channel
     * items take 2-4, backup-channel items 5-7, and diagnostics clearing 8-9.
     */
    public static final int CDPP_PSDDCA_MCERRO	        = 8;   // 清除主通道诊断信息
    public static final int CDPP_PSDDCA_MCRATIO	        = 3;   //最大传输速率
    public static final int CDPP_PSDDCA_MCSPEED	        = 4;   //平均传输速率
    public static final int CDPP_PSDDCA_MCSTATUS	    = 2;   // 主通道运行状态
    public static final int CDPP_PSDDCA_PTERROR	        = 10;  // 采集点个数异常
    public static final int CDPP_PSDDCA_RCERRO	        = 9;   // 清除备用通道诊断信息
    public static final int CDPP_PSDDCA_RCRATIO	        = 6;   //备用最大传输速率
    public static final int CDPP_PSDDCA_RCSPEED	        = 7;   //备用平均传输速率
    public static final int CDPP_PSDDCA_RCSTATUS	    = 5;   // 备用通道运行状态
    public static final int CDPP_PSDDCA_RESETRC	        = 12;  // 远程复归复位
    public static final int CDPP_PSDDCA_APACCESS	    = 11;  // 无操作权限   

    /**
     * LOCK group uses 2 through 5, the same range as the batch group.
     */
    public static final int CDPP_PSDLOCK_OPENRROR		= 2;   // 装置LOCK断开失败
    public static final int CDPP_PSDLOCK_CLOSEERROR    = 3;   // 装置LOCK闭合失败
    public static final int CDPP_PSDLOCK_PTERROR	    = 4;   // 采集点个数异常
    public static final int CDPP_PSDLOCK_APACCESS	    = 5;   // 无操作权限
    
    /**
     * DPA group uses 2 through 8. Configuration errors take 2-5, the point count 6, access 7 and
     * reset 8.
     */
    public static final int CDPP_PSDDPA_C1ERROR	        = 2;   // 未配置
    public static final int CDPP_PSDDPA_C2ERROR	        = 3;   // 配置错误
    public static final int CDPP_PSDDPA_C3ERROR	        = 4;   // 与现有工程不匹配
    public static final int CDPP_PSDDPA_C4ERROR	        = 5;   //配置重复
    public static final int CDPP_PSDDPA_PTERROR	        = 6;   //采集点个数异常
    public static final int CDPP_PSDDPA_RESETRC	        = 8;   //清除诊断信息
    public static final int CDPP_PSDDPA_APACCESS	        = 7;   //无操作权限
}
