/*
 * Chinese labels for control actions: trip, close, emergency stop, lower, raise, setting-group
 * switch, device restart, and enabling or disabling device communication.
 */
package powerview;

/**
 * <p>Title: DCCViewer</p>
 */

class DAPControlType {
  public static final String TRIP = "分";
  public static final String CLOSE = "合";
  public static final String STOP = "急停";
  public static final String LOWER = "降";
  public static final String RAISER = "升";
  public static final String GROUP = "定值组切换";
  public static final String IED_RESET = "设备重启";
  public static final String IED_ENABLE="设备通讯投入";
  public static final String IED_DISABLE="设备通讯退出";
}
