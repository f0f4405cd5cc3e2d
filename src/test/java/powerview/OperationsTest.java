package powerview;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;
import static powerview.RunningPowerView.*;

/** 窗口 4 (操作) 上的点击操作: 登录/登出, 画面打开/关闭, 遥控, 设值, 人工置数, 权限, 系统命令 */
public class OperationsTest {
    static PowerView main;

    @BeforeClass
    public static void open() throws Exception {
        main = start();
        onEDT(() -> PowerViewUtil.openWindow(main, 4, null));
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
        return (PowerViewGraph) ((menuData) main.mWinMap.get(4)).mWindow;
    }

    /** 点击窗口 4 第 row 行第 col 个按钮 (120x30, 见 4.tbl) */
    static void click(int col, int row) {
        PowerViewGraph g = graph();
        int x = 70 + 130 * col, y = 25 + 40 * row;
        SwingUtilities.invokeLater(() -> {
            g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
            g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** 点登录按钮并答复登录窗口 */
    static void login(String user, String pass) throws Exception {
        click(0, 0);
        answerLogin(user, pass);
    }

    static void answerLogin(String user, String pass) throws Exception {
        cUserLogin d = waitFor(cUserLogin.class);
        onEDT(() -> {
            d.opuser_ComboBox.setSelectedItem(user);
            d.oppass_PasswordField.setText(pass);
            d.button_ok.doClick();
        });
        until(() -> !d.isVisible());
        onEDT(() -> {});
    }

    /** 答复显示着 text 的消息框 */
    static void answer(String text, int value) throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        until(() -> {
            for (Window w : Window.getWindows())
                if (w.isVisible() && w instanceof JDialog
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    pane[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            return pane[0] != null;
        });
        Object m = pane[0].getMessage();
        String msg = m instanceof JLabel ? ((JLabel) m).getText() : m.toString();
        assertTrue(msg, msg.contains(text));
        onEDT(() -> pane[0].setValue(value));
    }

    static String value(String point) {
        return main.mDB.GetValueNoTrans(point).toString().trim();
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
        onEDT(() -> d.quit_button.doClick());
        mServer.command("cos LINK1.RD1.RDI1 0");
        until(() -> value("LINK1.RD1.RDI1").equals("0"));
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
        onEDT(() -> d.mTable.setValueAt("Forced", 0, 5));
        until(() -> main.mDB.GetQuality("LINK1.RD1.RAI2").toString().contains("Forced"));
        onEDT(() -> d.mTable.setValueAt("115", 0, 3));
        until(() -> value("LINK1.RD1.RAI2").startsWith("115"));
        onEDT(() -> d.mTable.setValueAt("Unforced", 0, 5));
        until(() -> !main.mDB.GetQuality("LINK1.RD1.RAI2").toString().contains("Forced"));
        onEDT(d::dispose);
        mServer.command("v LINK1.RD1.RAI2 110");
        until(() -> value("LINK1.RD1.RAI2").startsWith("110"));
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
        mServer.command("soe LINK1.RD1.REV1 1");
        mServer.command("soe LINK1.RD1.REV1 0");
        until(() -> soe.mUnAckNum >= 2);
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
        SwingUtilities.invokeLater(() -> d.ok_button.dispatchEvent(
                new MouseEvent(d.ok_button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }
}
