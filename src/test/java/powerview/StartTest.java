package powerview;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

/** 程序启动 (PowerView.main, 连接对话框答 127.0.0.1, DAP 服务器替身与示例库) 与 HMI 配置的拒绝 */
public class StartTest
{
  @Test
  public void startOpensFirstWindowWithLiveValues() throws Exception
  {
    PowerView main = RunningPowerView.start();
    assertEquals(125, main.menu.mRunID);
    PowerViewDialog2 win = (PowerViewDialog2) main.mCurrentWinMap.get(new Integer(1));
    assertTrue(win.isVisible());
    cShapeText v1 = null;
    for (Object e : ((PowerViewGraph) win.mData.mWindow).mlstElement)
      if ("v1".equals(((cElement) e).mName)) v1 = (cShapeText) e;
    final cShapeText value = v1;
    RunningPowerView.until(() -> "50".equals(value.mTextContent));
    RunningPowerView.mServer.command("v LINK1.RD1.RAI1 60");
    RunningPowerView.until(() -> "60".equals(value.mTextContent));
    RunningPowerView.mServer.command("v LINK1.RD1.RAI1 50");
    RunningPowerView.until(() -> "50".equals(value.mTextContent));
  }

  /** 读临时目录下 config/daphmi.xml 的 HMI 配置, 如 PowerView.init 由 client 项定权限后, 当前 RSID */
  static int currentRSID(String hmi) throws Exception
  {
    File root = Files.createTempDirectory("cfg").toFile();
    new File(root, "config").mkdir();
    Files.writeString(new File(root, "config/daphmi.xml").toPath(),
                      "<daphmi activearea=\"1\">" + hmi + "</daphmi>");
    PowerViewODB odb = new PowerViewODB(root.toURI().toURL());
    assertTrue(odb.Start(3, 0));
    for (Object o : odb.mHMIObjects)
      if (((cHMIObject) o).mClientProp.size() > 0) ((cHMIObject) o).setAccessFlag(true);
    return odb.getCurrentRSID();
  }

  @Test
  public void hmiConfigRefusals() throws Exception
  {
    assertEquals(-1, currentRSID("<hmi RSID=\"125\"/>")); // 未授权!
    assertEquals(0, currentRSID(""));                     // HMI配置为空!
    assertFalse(new PowerViewODB(new URL("file:/nonexistent/")).Start(3, 0)); // 连接DAP服务器失败
  }

  /** 窗口列表 daphmiwin_125.xml 读不成 (winid 非数字) 时, 启动建窗口树时提示 "读窗口配置失败!" */
  @Test
  public void badWindowListIsReported() throws Exception
  {
    File root = Files.createTempDirectory("cfg").toFile();
    File windows = new File(root, "config/config1/windows");
    windows.mkdirs();
    Files.writeString(new File(windows, "daphmiwin_125.xml").toPath(), "<wins><win name=\"a\" winid=\"a1\"/></wins>");
    PowerView view = new PowerView();
    view.mlstInitWin = new Vector();
    PowerViewMenu menu = new PowerViewMenu();
    menu.setURL(root.toURI().toURL(), 1);
    menu.setRunID(125);
    menu.setMainWin(view);
    Thread t = new Thread(menu::createTree);
    t.start();
    RunningPowerView.answer("读窗口配置失败!", 0);
    t.join(5000);
    assertTrue(view.mlstSystemWin.isEmpty());
  }
}
