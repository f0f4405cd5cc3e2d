package powerview;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;
import static powerview.RunningPowerView.*;

/** 窗口 4 (操作, 由画面 1 的按钮打开) 上的点击操作: 登录/登出, 画面打开/关闭, 各类控制, 权限, 系统命令 */
public class OperationsTest {
    static PowerView main;
    static String mSince;

    @BeforeClass
    public static void open() throws Exception {
        main = start();
        openFromWindow1(main, 4);
        click(1, 0);
        until(() -> main.mCurrentUser.length() == 0);
    }

    @Before
    public void since() {
        mSince = now();
    }

    @AfterClass
    public static void close() throws Exception {
        // 告警表关窗后仍登记在告警线程里: 在线程休眠时取下
        until(() -> main.mAlarmThread.update_thread.getState() == Thread.State.TIMED_WAITING);
        main.mAlarmThread.mlstAlarmWin.removeAll(graph().mRAlarmObj.lstTable);
        onEDT(() -> PowerViewUtil.closeWindow(main, 4));
    }

    @After
    public void logout() throws Exception {
        if (main.mCurrentUser.length() > 0) click(1, 0);
        until(() -> main.mCurrentUser.length() == 0);
    }

    static PowerViewGraph graph() {
        return RunningPowerView.graph(main, 4);
    }

    /** 点击窗口 4 第 row 行第 col 个按钮 (120x30, 见 4.tbl) */
    static void click(int col, int row) {
        clickAt(graph(), 70 + 130 * col, 25 + 40 * row);
    }

    /** 点登录按钮并答复登录窗口 */
    static void login(String user, String pass) throws Exception {
        click(0, 0);
        answerLogin(user, pass);
    }

    static String value(String point) {
        return main.mDB.GetValueNoTrans(point).toString().trim();
    }

    static float number(String point) {
        return Float.parseFloat(value(point));
    }

    /** 本测试开始以来主库中的系统事件 */
    static List<String> events() {
        Vector out = new Vector();
        main.mMysqlDB.getHisSysEventData(null, mSince.substring(0, 10), now(), out);
        List<String> list = new ArrayList<>();
        for (Object o : out) {
            hisAlarmData d = (hisAlarmData) o;
            if ((d.m_szDate + " " + d.m_szTime).compareTo(mSince) >= 0) list.add(d.m_szContent);
        }
        return list;
    }

    static void mouseClick(Component c) {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(
                new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    /** 选 '直接执行' 并确认 (软压板、调压、定值组的直接控制输出) */
    static void direct(cRemoteControl d, String op) throws Exception {
        onEDT(() -> d.close_button.doClick());
        SwingUtilities.invokeLater(() -> d.direct_button.doClick());
        answer("你确定直接执行 " + op, JOptionPane.YES_OPTION);
    }

    @Test
    public void loginChecksPasswordAndLogoutClearsUser() throws Exception {
        login("admin", "wrong");
        assertEquals("", main.mCurrentUser);

        login("admin", "admin");
        assertEquals("admin", main.mCurrentUser);
        until(() -> value("DAP.PSD100").equals("admin"));

        click(1, 0);
        until(() -> main.mCurrentUser.length() == 0);
        until(() -> value("DAP.PSD100").equals("用户未登录"));
    }

    @Test
    public void operationWithoutLoginIsRefused() throws Exception {
        click(1, 1);
        answer("请先登录!", 0);
    }

    @Test
    public void closeAndOpenWindow() throws Exception {
        login("admin", "admin");
        click(0, 1);
        until(() -> !main.mCurrentWinMap.containsKey(1));
        click(1, 1);
        until(() -> main.mCurrentWinMap.containsKey(1) && ((Window) main.mCurrentWinMap.get(1)).isVisible());
    }

    @Test
    public void remoteControlSelectExecuteClosesBreaker() throws Exception {
        login("admin", "admin");
        click(2, 1);
        cRemoteControl d = waitFor(cRemoteControl.class);
        onEDT(() -> d.close_button.doClick());
        SwingUtilities.invokeLater(() -> d.select_button.doClick());
        answer("你确定选择 合", JOptionPane.YES_OPTION);
        until(() -> d.message_text.getText().contains("选择成功"));
        SwingUtilities.invokeLater(() -> d.excute_button.doClick());
        answer("你确定执行 合", JOptionPane.YES_OPTION);
        until(() -> value("LINK1.RD1.RDI1").equals("1"));
        until(() -> d.message_text.getText().contains("执行成功"));
        until(() -> events().contains("admin(监护员:)遥控执行 合 1#主变 1#断路器 成功"));
        onEDT(() -> d.quit_button.doClick());
        mServer.command("cos LINK1.RD1.RDI1 0");
        until(() -> value("LINK1.RD1.RDI1").equals("0"));
    }

    /** 元素 name 的操作 (测试临时改它的参数, 用毕改回) */
    static cOperationData operation(String name) {
        return (cOperationData) element(graph(), name).mlstOperation.get(0);
    }

    /** 需监护又有闭锁点的遥控: 监护员确认后先给五防解锁, 不给控制按钮 */
    @Test
    public void monitorConfirmKeepsInterlock() throws Exception {
        cOperationData op = operation("remote");
        login("admin", "admin");
        op.mMonitorFlag = true;
        op.mlstPara.add("LINK1.RD1.RDO1");
        op.mlstPara.add("LINK1.RD1.RDO2"); // 闭锁点
        try {
            click(2, 1);
            cRemoteControl d = waitFor(cRemoteControl.class);
            SwingUtilities.invokeLater(d.mlogin_button::doClick);
            answerLogin("operator", "1234");
            until(() -> !d.mlogin_button.isVisible());
            onEDT(() -> {
                assertSame(d.panel1, d.lock_button.getParent());
                assertNull(d.select_button.getParent());
                d.quit_button.doClick();
            });
        } finally {
            op.mMonitorFlag = false;
            op.mlstPara.setSize(2);
        }
    }

    @Test
    public void setpointReachesServer() throws Exception {
        login("admin", "admin");
        click(3, 1);
        cRemoteSet d = waitFor(cRemoteSet.class);
        onEDT(() -> d.value_text.setText("12.5"));
        SwingUtilities.invokeLater(() -> d.direct_button.doClick());
        answer("你确定直接执行", JOptionPane.YES_OPTION);
        until(() -> value("LINK1.RD1.RAO1").startsWith("12.5"));
        onEDT(() -> d.quit_button.doClick());
        mServer.command("v LINK1.RD1.RAO1 0");
        until(() -> Float.parseFloat(value("LINK1.RD1.RAO1")) == 0);
    }

    @Test
    public void manualSetForcesValue() throws Exception {
        login("admin", "admin");
        click(0, 2);
        cManualSet d = waitFor(cManualSet.class);
        Thread poller = d.mUpdateThread;
        valueKeptUnforced(d, "115");
        onEDT(() -> d.mTable.setValueAt("Forced", 0, 5));
        until(() -> main.mDB.GetQuality("LINK1.RD1.RAI2").toString().contains("Forced"));
        onEDT(() -> d.mTable.setValueAt("115", 0, 3));
        until(() -> value("LINK1.RD1.RAI2").startsWith("115"));
        onEDT(() -> d.mTable.setValueAt("Unforced", 0, 5));
        until(() -> !main.mDB.GetQuality("LINK1.RD1.RAI2").toString().contains("Forced"));
        valueKeptUnforced(d, "120");
        onEDT(d::dispose);
        until(() -> !poller.isAlive());
        mServer.command("v LINK1.RD1.RAI2 110");
        until(() -> value("LINK1.RD1.RAI2").startsWith("110"));
    }

    /** 未强制的点改值: 不置数, 表中仍是原值 */
    static void valueKeptUnforced(cManualSet d, String value) throws Exception {
        onEDT(() -> {
            Object old = d.mTable.getValueAt(0, 3);
            d.mTable.setValueAt(value, 0, 3);
            assertEquals(old, d.mTable.getValueAt(0, 3));
        });
    }

    @Test
    public void operatorWithoutManualSetBitIsRefused() throws Exception {
        login("operator", "1234");
        assertEquals("operator", main.mCurrentUser);
        click(0, 2);
        answerLogin("operator", "1234"); // 无人工置数权限: 再登录也不行
        for (Window w : Window.getWindows())
            assertFalse(w instanceof cManualSet && w.isVisible());
    }

    @Test
    public void ackAllConfirmsAlarmsOfEveryAlarmTable() throws Exception {
        cRAlarmtables soe = (cRAlarmtables) graph().mRAlarmObj.lstTable.get(0);
        Vector tables = main.mAlarmThread.mlstAlarmWin;
        TableModel rows = (TableModel) soe.m_lstData.get(0);
        mServer.command("soe LINK1.RD1.REV1 1");
        mServer.command("soe LINK1.RD1.REV1 0");
        // 最后送的事件已到表顶: 此前各测试的事件都已到
        until(() -> soe.mUnAckNum >= 2 && rows.getRowCount() > 0 && "复归".equals(rows.getValueAt(0, 11)));
        login("admin", "admin");
        click(2, 0);
        for (Object t : tables.toArray()) {
            if (((cRAlarmtables) t).mConfirmWin == null) continue; // 画面未打开过
            cAlarmConfirmWin w = waitFor(cAlarmConfirmWin.class);
            onEDT(() -> w.ok_button.doClick());
            until(() -> !w.isVisible());
        }
        until(() -> soe.mUnAckNum == 0);
    }

    @Test
    public void changePasswordAndPutItBack() throws Exception {
        login("admin", "admin");
        click(3, 0);
        cUserSetting d = waitFor(cUserSetting.class);
        try {
            setPassword(d, "abc", "abd");
            answer("两次输入的口令不一致", 0);
            setPassword(d, "abc", "abc");
            until(() -> !d.isVisible());
            assertTrue(main.mMysqlDB.checkUserPassword("admin", "abc"));
        } finally {
            main.mMysqlDB.setUserPassword("admin", "admin");
        }
    }

    static void setPassword(cUserSetting d, String pass, String again) throws Exception {
        onEDT(() -> {
            d.passwd_text.setText(pass);
            d.passwd_text_2.setText(again);
        });
        mouseClick(d.ok_button);
    }

    @Test
    public void latchSwitchesSoftStrapDirectly() throws Exception {
        login("admin", "admin");
        click(1, 2);
        cRemoteControl d = waitFor(cRemoteControl.class);
        direct(d, "投入 1#主变 1#主变保护软压板");
        until(() -> value("LINK1.RD1.RDI3").equals("1") && d.message_text.getText().contains("执行成功"));
        onEDT(() -> d.quit_button.doClick());
        mServer.command("v LINK1.RD1.RDI3 0");
        until(() -> value("LINK1.RD1.RDI3").equals("0"));
    }

    @Test
    public void adjustRaisesTapOneStep() throws Exception {
        login("admin", "admin");
        click(2, 2);
        cRemoteControl d = waitFor(cRemoteControl.class);
        direct(d, "升 1#主变 1#主变档位");
        until(() -> number("LINK1.RD1.PSD3") == 6 && d.message_text.getText().contains("执行成功"));
        onEDT(() -> d.quit_button.doClick());
        mServer.command("v LINK1.RD1.PSD3 5");
        until(() -> number("LINK1.RD1.PSD3") == 5);
    }

    /** 按钮 NO i 控制第 i 项输出: NO 02 的输出把定值组 1 切到 2 */
    @Test
    public void groupButtonCommandsItsOwnOutput() throws Exception {
        login("admin", "admin");
        click(3, 2);
        cGroupControl g = waitFor(cGroupControl.class);
        JButton[] no2 = new JButton[1];
        onEDT(() -> {
            for (Component c : g.box1.getComponents())
                if (c instanceof JButton && ((JButton) c).getText().equals("NO  02")) no2[0] = (JButton) c;
        });
        SwingUtilities.invokeLater(no2[0]::doClick);
        cRemoteControl d = waitFor(cRemoteControl.class);
        direct(d, "合");
        until(() -> number("LINK1.RD1.PSD2") == 2 && d.message_text.getText().contains("执行成功"));
        until(() -> events().contains("admin(监护员:)定值组切换执行 合 1#主变 1#主变保护定值组 成功"));
        onEDT(() -> {
            d.quit_button.doClick();
            g.quit_button.doClick();
        });
        mServer.command("v LINK1.RD1.PSD2 1");
        until(() -> number("LINK1.RD1.PSD2") == 1);
    }

    @Test
    public void signalResetStopsFlashing() throws Exception {
        cElement reset = element(graph(), "reset");
        onEDT(() -> reset.setFlashFlag(true)); // 告警闪烁 (品质串从不含 Alarm, 由测试置上)
        login("admin", "admin");
        click(0, 3);
        until(() -> !reset.mFillFlashFlag && !reset.mCurrentFillFlashFlag);
    }

    @Test
    public void deviceCommAndResetConfirmedByServer() throws Exception {
        login("admin", "admin");
        click(1, 3);
        answer("你确定 设备通讯投入 南瑞继保 RCS-9611?", JOptionPane.YES_OPTION);
        answer("设备通讯投入 成功!", 0);
        click(2, 3);
        answer("你确定 设备重启 南瑞继保 RCS-9611?", JOptionPane.YES_OPTION);
        answer("设备重启 成功!", 0);
    }

    /** 不在线的装置 (替身中没有): 通讯投退不发命令 */
    @Test
    public void deviceCommRefusedWhenNotOnline() throws Exception {
        cOperationData op = operation("iedcom");
        login("admin", "admin");
        op.mlstPara.set(0, "LINK1.RD2");
        try {
            click(1, 3);
            answer("设备状态未知", 0);
        } finally {
            op.mlstPara.set(0, "LINK1.RD1");
        }
    }

    /** 右击图元, 在弹出菜单中选 item */
    static void rightClickMenu(int x, int y, String item) throws Exception {
        PowerViewGraph g = graph();
        JMenuItem[] found = new JMenuItem[1];
        onEDT(() -> {
            g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
            g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.META_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
            for (Component c : g.mOperationMenu.getComponents())
                if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) found[0] = (JMenuItem) c;
        });
        assertNotNull(item, found[0]);
        SwingUtilities.invokeLater(found[0]::doClick);
    }

    /** 挂牌是右键菜单操作: 标签画在右击处, 菜单随后给出摘牌 */
    @Test
    public void taggingPutsPictureOnAndTakesItOff() throws Exception {
        login("admin", "admin");
        cElement tag = element(graph(), "tag");
        rightClickMenu(470, 145, "挂牌");
        until(() -> graph().mhTagPic.containsKey(tag) && events().contains("LINK1.RD1.RDO1:Execute successfully"));
        Rectangle r = (Rectangle) graph().mhTagBound.get(tag);
        assertEquals(new Point(470, 145), r.getLocation());
        rightClickMenu(480, 150, "摘牌");
        until(() -> !graph().mhTagPic.containsKey(tag));
    }

    @Test
    public void directControlClosesBreakerAtOnce() throws Exception {
        login("admin", "admin");
        click(0, 4);
        answer("你确定 合 1#断路器遥控?", JOptionPane.YES_OPTION);
        until(() -> value("LINK1.RD1.RDI1").equals("1"));
        mServer.command("cos LINK1.RD1.RDI1 0");
        until(() -> value("LINK1.RD1.RDI1").equals("0"));
    }

    @Test
    public void setValueSelectsThenExecutes() throws Exception {
        login("admin", "admin");
        click(1, 4);
        cRemoteSet d = waitFor(cRemoteSet.class);
        onEDT(() -> d.value_text.setText("33"));
        SwingUtilities.invokeLater(() -> d.select_button.doClick());
        answer("你确定选择", JOptionPane.YES_OPTION);
        until(() -> d.message_text.getText().contains("Select successfully"));
        SwingUtilities.invokeLater(() -> d.excute_button.doClick());
        answer("你确定执行", JOptionPane.YES_OPTION);
        until(() -> number("LINK1.RD1.RAO1") == 33);
        onEDT(() -> d.quit_button.doClick());
        mServer.command("v LINK1.RD1.RAO1 0");
        until(() -> number("LINK1.RD1.RAO1") == 0);
    }

    @Test
    public void exitAsksFirst() throws Exception {
        login("admin", "admin");
        click(2, 4);
        answer("你确定退出?", JOptionPane.NO_OPTION);
    }

    @Test
    public void switchOverAndRestartDCMConfirmedByServer() throws Exception {
        login("admin", "admin");
        click(3, 4);
        answer("你确定主备切换?", JOptionPane.YES_OPTION);
        until(() -> events().contains("admin 主备切换:执行成功"));
        click(0, 5);
        answer("你确定重启 DCM?", JOptionPane.YES_OPTION);
        until(() -> events().contains("admin 重启 DCM:执行成功"));
    }

    @Test
    public void loadApplicationRunsIt() throws Exception {
        login("admin", "admin");
        click(1, 5);
        until(() -> events().contains("admin 载入应用程序:java -version 执行成功"));
    }

    @Test
    public void historyDBManagementDeletesChosenEvents() throws Exception {
        login("admin", "admin");
        click(2, 5);
        cDBSetting d = waitFor(cDBSetting.class);
        onEDT(() -> d.sys_checkbox.setSelected(true));
        mouseClick(d.remove_button);
        answer("你确定要删除所选的历史数据?", JOptionPane.YES_OPTION);
        answer("删除历史数据成功", 0);
        until(() -> events().equals(List.of("admin 历史数据库管理:执行成功"))); // 登录事件已删
        mouseClick(d.close_button);
        until(() -> !d.isVisible());
    }
}
