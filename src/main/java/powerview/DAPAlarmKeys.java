/*
 * Chinese titles for the 19 alarm table columns. They follow the same order as the cells that
 * AlarmData.setColumnData appends, so MESSAGE_KEY_n labels cell index n-1.
 */
package powerview;

/**
 * <p>Title: DCCViewer</p>
 */
class DAPAlarmKeys {
    /**
     * Keys 1 and 2 title the type and acknowledge-status cells at indexes 0 and 1, which are
     * ColorData and sort on their text.
     */
    public static final String MESSAGE_KEY_1 ="类型";
    public static final String MESSAGE_KEY_2 ="确认状态";
    public static final String MESSAGE_KEY_3 ="告警级别";
    public static final String MESSAGE_KEY_4 ="日期";
    public static final String MESSAGE_KEY_5 ="时间";
    public static final String MESSAGE_KEY_6 ="站名";
    public static final String MESSAGE_KEY_7 ="间隔名";
    public static final String MESSAGE_KEY_8 ="组";
    public static final String MESSAGE_KEY_9 ="设备";
    public static final String MESSAGE_KEY_10 ="点";

    public static final String MESSAGE_KEY_11 ="描述";
    public static final String MESSAGE_KEY_12 ="状态";
    public static final String MESSAGE_KEY_13 ="操作员";
    public static final String MESSAGE_KEY_14 ="确认时间";
    public static final String MESSAGE_KEY_15 ="备注";

    public static final String MESSAGE_KEY_16 ="告警值";
    public static final String MESSAGE_KEY_17 ="告警类型";
    public static final String MESSAGE_KEY_18 ="事件类型";
    public static final String MESSAGE_KEY_19 ="级别";
}
