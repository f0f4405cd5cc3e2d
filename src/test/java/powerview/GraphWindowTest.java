package powerview;

import static org.junit.Assert.*;
import static powerview.RunningPowerView.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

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
    BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    onEDT(() -> {
      Graphics2D g = img.createGraphics();
      mGraph.paint(g);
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
}
