/*
 * Chinese captions for the graph menu items: original size, original position, zoom in, zoom out,
 * navigation view, report time setting, print, and acknowledge all alarms.
 */
package powerview;

// 图形菜单项名称
class DAPGraphKeys {

  public static final String MENU_GRAPH_ORIGINSCALE = "原始尺寸";
  public static final String MENU_GRAPH_ORIGINPOS = "原始位置";
  public static final String MENU_GRAPH_ZOOMIN = "放大";
  public static final String MENU_GRAPH_ZOOMOUT = "缩小";
  public static final String MENU_GRAPH_EYE = "导航图";
  public static final String MENU_GRAPH_REPORT = "设置报表时间";
  public static final String MENU_GRAPH_PRINT = "打印";
  public static final String MENU_GRAPH_ALARM = "总告警确认";

}
