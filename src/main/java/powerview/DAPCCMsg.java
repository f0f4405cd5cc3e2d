package powerview;

/**
 * <p>Title: DCCViewer</p>
 */

/*客户端插件异常信息*/

class DAPCCMsg {
  //DCCViewer未安装客户端插件
  public static final String CCVIEWER_LAUNCH_ERROR = "DCCViewer客户端插件未正确安装，请检查安装目录下是否有该插件!";
  //DCCViewer未安装DB插件
  public static final String CCVIEWER_DBLAUNCH_ERROR = "DCCViewer数据库插件未正确安装，请检查安装目录下是否有该插件!";
  //子站IP不存在
  public static final String CCVIEWER_STATIONIP_ERROR = "子站IP不存在，请检查相关站名是否正确!";
}
