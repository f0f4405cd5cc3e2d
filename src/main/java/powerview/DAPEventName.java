/*
 * Chinese names for logged events: user, control, setting and system events, and alarm
 * acknowledgement. It also holds words used inside those events: unlock, cancel, execute, success,
 * failure, select, warning, operator and supervisor.
 */
package powerview;

class DAPEventName {

    public static final String EVENT_USER = "用户事件";
    public static final String LOCK = "解锁";
    public static final String CANCEL = "撤销";
    public static final String EXCUTE = "执行";
    public static final String SUCCESS = "成功";
    public static final String FAILED = "失败";
    public static final String SELECT = "选择";

    public static final String EVENT_CONTROL = "遥控操作";
    public static final String WARNING = "警告";
    public static final String OPUSER = "操作员";
    public static final String MONIUSER = "监护员";

    public static final String EVENT_SET = "设定";
    public static final String INFOMATION = "信息";

    public static final String EVENT_SYSTEM = "系统操作";
    public static final String EVENT_ALARM = "告警确认";
}
