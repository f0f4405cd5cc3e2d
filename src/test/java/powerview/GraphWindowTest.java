package powerview;

import static org.junit.Assert.*;
import static powerview.RunningPowerView.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.jfree.data.time.TimeSeries;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** 图元画面 2 (src/main/webroot/.../hmi125/2.tbl, 由画面 1 的按钮打开)：各类图元、动画、报表单元、监控曲线 */
public class GraphWindowTest
{
  static PowerView mMain;
  static PowerViewGraph mGraph;

  @BeforeClass
  public static void open() throws Exception
  {
    mMain = start();
    mGraph = openFromWindow1(mMain, 2);
  }

  @AfterClass
  public static void close() throws Exception
  {
    onEDT(() -> PowerViewUtil.closeWindow(mMain, 2));
  }

  static BufferedImage render() throws Exception
  {
    return render(mGraph);
  }

  static BufferedImage render(PowerViewGraph graph) throws Exception
  {
    BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    onEDT(() -> {
      Graphics2D g = img.createGraphics();
      graph.paint(g);
      g.dispose();
    });
    return img;
  }

  static Color at(BufferedImage img, int x, int y)
  {
    return new Color(img.getRGB(x, y));
  }

  static cElement element(String name)
  {
    return RunningPowerView.element(mGraph, name);
  }

  /** 测试画面 name.tbl: 写入替身服务的配置树，如 PowerViewUtil.createGraph 一样解析、建立、第一次刷新 */
  static PowerViewGraph graphOf(String name, String sheet) throws Exception
  {
    Files.writeString(new File(mRoot, "config/config1/windows/hmi125/" + name + ".tbl").toPath(),
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vg range=\"0,0,400,300\" viewwidth=\"400\" viewheight=\"300\""
        + " backcolor=\"$FFFFFF\" wintype=\"2\" winrefresh=\"1\" borderstyle=\"1\">\n<sheet caption=\"'测试'\">\n" + sheet + "</sheet>\n</vg>\n");
    PowerViewGraph g = new PowerViewGraph(mMain);
    onEDT(() -> {
      g.setPath(mGraph.mFilePath);
      g.parserXML(mGraph.mFilePath + name + ".tbl");
      g.createGraph(true);
      g.updateGraph();
    });
    return g;
  }

  /** 在图元 a (无动画, 刷新线程不用它) 的表达式对象上扫描动画 8 的表达式，返回其值 (出错为 null) */
  static Object scan(String exp)
  {
    PowerViewTranExp t = element("a").mAnimateTrans;
    String desc = "#128;@8[0][$520000]?[" + exp + "]";
    if (t.ScanExpr((short) desc.length(), desc) <= 0) return null;
    return t.GetAniExp((short) 8).oValue;
  }

  /** 每类图元画出填充；解析后第一次刷新：断路器分 → 绿，线条按 RAI1=50 (0..100) 自下填充一半 */
  @Test
  public void shapesDraw() throws Exception
  {
    BufferedImage img = render();
    assertEquals(Color.GREEN, at(img, 35, 35));          // rect
    Color centre = at(img, 95, 35), edge = at(img, 115, 35); // circle, 圆形渐变 蓝 → 红
    assertTrue(centre.getBlue() > 200 && centre.getRed() < 50);
    assertTrue(edge.getRed() > edge.getBlue());
    assertEquals(Color.YELLOW, at(img, 165, 25));        // arc 0..90°
    assertEquals(Color.WHITE, at(img, 145, 45));
    assertEquals(Color.MAGENTA, at(img, 215, 50));       // 闭合线，填充 50%
    assertEquals(Color.WHITE, at(img, 215, 20));
  }

  /** 现场变化经刷新线程到画面：文字值、状态颜色、可见性 */
  @Test
  public void followsField() throws Exception
  {
    cShapeText v = (cShapeText) element("v");
    assertEquals("50", v.mTextContent);
    mServer.command("v LINK1.RD1.RAI1 60");
    mServer.command("v LINK1.RD1.RDI1 1");
    try {
      until(() -> "60".equals(v.mTextContent) && !element("c").mVisual);
      BufferedImage img = render();
      assertEquals(Color.RED, at(img, 35, 35));
      assertEquals(Color.WHITE, at(img, 95, 35));
    } finally {
      mServer.command("v LINK1.RD1.RAI1 50");
      mServer.command("v LINK1.RD1.RDI1 0");
      until(() -> "50".equals(v.mTextContent) && element("c").mVisual);
    }
  }

  /** 保留的画面 (告警组窗口, mCloseFlag false) 关闭后再显示：刷新线程不重复启动 */
  @Test
  public void keptWindowShownAgain() throws Exception
  {
    menuData menu = ((PowerViewDialog2) mMain.mCurrentWinMap.get(2)).mData;
    menu.mCloseFlag = false;
    try {
      onEDT(() -> PowerViewUtil.closeWindow(mMain, 2));
      onEDT(() -> PowerViewUtil.openWindow(mMain, 2, null));
      assertSame(mGraph, ((PowerViewDialog2) mMain.mCurrentWinMap.get(2)).mData.mWindow);
    } finally {
      menu.mCloseFlag = true;
    }
  }

  /** 报表单元右键 "设置报表时间" 选 2024-01-01：日期格和 1 点的小时平均值 (55) */
  @Test
  public void reportFromHistory() throws Exception
  {
    onEDT(() -> {
      mGraph.dispatchEvent(new MouseEvent(mGraph, MouseEvent.MOUSE_MOVED, 0, 0, 150, 95, 0, false));
      mGraph.dispatchEvent(new MouseEvent(mGraph, MouseEvent.MOUSE_CLICKED, 0, InputEvent.META_DOWN_MASK,
                                          150, 95, 1, true, MouseEvent.BUTTON3));
    });
    SwingUtilities.invokeLater(() -> mGraph.mReportItem.doClick());
    JDialog[] dlg = new JDialog[1];
    until(() -> {
      for (Window w : Window.getWindows())
        if (w.isVisible() && w instanceof JDialog && "设置报表时间".equals(((JDialog) w).getTitle())) dlg[0] = (JDialog) w;
      return dlg[0] != null;
    });
    onEDT(() -> mGraph.mOperationMenu.setVisible(false));
    choose((winDateChoose) dlg[0].getContentPane().getComponent(0), 2024, 1, 1);
    cElement ru = element("ru");
    until(() -> "55.0".equals(((cShapeText) ru.mlstElements.get(1)).mTextContent));
    assertEquals("2024-01-01", ((cShapeText) ru.mlstElements.get(0)).mTextContent);
  }

  /** 报表窗口单独运行 (cReport.main)：读本机主库，树中列出有存盘点的遥测间隔 */
  @Test
  public void reportWindowStandalone() throws Exception
  {
    new Thread(() -> cReport.main(new String[0])).start();
    cReport r = waitFor(cReport.class);
    try {
      onEDT(() -> assertEquals("1#主变", ((TreeNode) r.mTagTree.getModel().getRoot()).getChildAt(0).getChildAt(0).toString()));
    } finally {
      onEDT(r::dispose);
    }
  }

  /** 监控曲线显示期间每秒加入 RAI1 的当前值 */
  @Test
  public void monitorCurve() throws Exception
  {
    TimeSeries s = ((PowerViewMonitor) mGraph.mlstMonitorCurve.get(0)).mDataset.getSeries(0);
    int n = s.getItemCount();
    until(() -> s.getItemCount() >= n + 2);
    assertEquals(50.0, s.getValue(s.getItemCount() - 1).doubleValue(), 0);
  }

  /** 表达式：双字符运算符，取余除零报错码 4，数据类型错后下一次扫描照常，品质后缀大写 */
  @Test
  public void expressions() throws Exception
  {
    assertEquals(1, scan("{LINK1.RD1.RAI1}>=50"));
    assertEquals(0, scan("2!=2||1&&0"));
    assertEquals(8.0f, scan("2**3"));
    assertNull(scan("7%0"));
    assertEquals(4, element("a").mAnimateTrans.GetErrCode());
    String bad = "#1.5;@8[0][$520000]?[3]";                   // 动画类型须为整数
    assertEquals(-1, element("a").mAnimateTrans.ScanExpr((short) bad.length(), bad));
    assertEquals(1, element("a").mAnimateTrans.GetErrCode());
    assertEquals(7, scan("3+4"));
    assertEquals(3, scan("{LINK1.RD1.RAI1.QA}"));  // 品质正常
  }

  /** 组中套组：移动动画移动内层图元，可见性动画隐藏内层图元，内层操作可找到，无名子图元不出错 */
  @Test
  public void nestedGroups() throws Exception
  {
    PowerViewGraph g = graphOf("groups",
        "<group name=\"g\" bounds=\"0,0,200,100\" movani=\"[{LINK1.RD1.RAI1},0,0,100,100,0,0,0,0,0]\">\n"
      + "<rect bounds=\"10,10,30,30\"/>\n"
      + "<unit name=\"u\" bounds=\"40,10,100,30\"><rect bounds=\"40,10,60,30\"/>"
      + "<text bounds=\"70,10,100,30\" textii=\"'x'\" operation=\"[10,0,0,'2']\"/></unit>\n</group>\n"
      + "<group name=\"h\" bounds=\"0,150,200,250\" animation='#4;@3[0][$0,1{\"E1\"}2{\"E0\"}]?[2]'>\n"
      + "<rect bounds=\"10,160,30,180\" pattern=\"1\" backcolor=\"$FF0000\"/>\n"
      + "<unit bounds=\"40,160,100,180\"><rect bounds=\"40,160,60,180\" pattern=\"1\" backcolor=\"$FF0000\"/>"
      + "<rect bounds=\"70,160,90,180\" pattern=\"1\" backcolor=\"$FF0000\"/></unit>\n</group>\n");
    cElement inner = (cElement) ((cElement) RunningPowerView.element(g, "g").mlstElements.get(1)).mlstElements.get(0);
    assertEquals(50, inner.mElementAt.getTranslateX(), 0);    // RAI1=50 → x 0..100 的一半
    BufferedImage img = render(g);
    assertNotEquals(Color.BLUE, at(img, 50, 170));
    assertNotEquals(Color.BLUE, at(img, 80, 170));
    onEDT(() -> {
      g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, 20, 20, 0, false));   // 无名矩形上
      g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, 85, 20, 0, false));   // 内层的操作图元上
    });
    assertEquals(1, g.mCurrentOp.size());
  }

  /** 旋转动画按 deg0..deg360 的区间：75 在 25..125 中为 180° */
  @Test
  public void rotationFromMinimum() throws Exception
  {
    PowerViewGraph g = graphOf("rotate", "<rect name=\"n\" bounds=\"10,10,60,20\" deg0=\"25\" deg360=\"125\""
        + " animation=\"#16;@5[0][$0]?[75]\"/>\n");
    assertEquals(Math.PI, RunningPowerView.element(g, "n").mRotateAngle_Anim, 1e-6);
  }

  /** 文字：多行 (DEL 分隔，含连续两个)，8 位十六进制的字色、填充色 */
  @Test
  public void textLinesAndColours() throws Exception
  {
    PowerViewGraph g = graphOf("text",
        "<text name=\"w\" bounds=\"210,10,290,90\" textii=\"'W&#127;W'\" textalign=\"0\" border=\"'0'\" pattern=\"1\" backcolor=\"$FFFFFF\"/>\n"
      + "<text bounds=\"210,100,290,190\" textii=\"'W&#127;&#127;W'\" border=\"'0'\"/>\n"
      + "<text name=\"c\" bounds=\"10,10,100,40\" textii=\"'c'\" fontcolor=\"$000000FF\" backcolor=\"$0000FF00\"/>\n");
    BufferedImage img = render(g);
    boolean dark = false;                      // 第一行的 W
    for (int x = 213; x < 240; x++)
      for (int y = 12; y < 24; y++)
        dark |= at(img, x, y).getRed() < 100;
    assertTrue(dark);
    cShapeText c = (cShapeText) RunningPowerView.element(g, "c");
    assertEquals(Color.RED, c.mTextColor);
    assertEquals(Color.GREEN, c.mBackColor);
  }

  /** 画面文件出错时报告，无错时不报 */
  @Test
  public void reportsBadWindowFile() throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream good = new ByteArrayOutputStream(), bad = new ByteArrayOutputStream();
    try {
      System.setOut(new PrintStream(good, true));
      graphOf("good", "<rect bounds=\"1,2,3,4\"/>\n");
      System.setOut(new PrintStream(bad, true));
      graphOf("bad", "<rect bounds=\"a,b,c,d\"/>\n");
    } finally {
      System.setOut(out);
    }
    assertFalse(good.toString().contains("Graph XML"));
    assertTrue(bad.toString().contains("Graph XML parser error"));
  }
}
