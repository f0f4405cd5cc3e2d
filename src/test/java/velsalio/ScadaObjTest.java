package velsalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.BindException;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import dapserver.DAPServer;

/** ScadaObj 与 ClientDB 按 PowerView 的接法连到本机的 DAP 服务器替身 */
public class ScadaObjTest {
    static DAPServer server;
    static ClientDB db = new ClientDB(512);
    static ScadaObj scada = new ScadaObj();
    static int port;

    @BeforeClass
    public static void connect() throws Exception {
        server = new DAPServer("stubs/dapserver/points.txt");
        // 空闲端口, 取在临时端口范围之下: 服务器停止时客户端重连不会连到自己
        for (port = 20000 + (int) (Math.random() * 10000); ; port++) {
            try {
                server.start(port);
                break;
            } catch (BindException e) {
                // 端口已占用
            }
        }
        db.SetServerIP("127.0.0.1");
        scada.SetDB(db);
        scada.SetNetworkConfig("127.0.0.1", "" + port);
        scada.Start();
        assertTrue(waitFor(() -> db.getValueandType("DAP.PSD16381").toString().equals("0.0,4"))); // 总召唤的最后一点
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        server.stop();
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        return condition.getAsBoolean();
    }

    static String value(String tag) {
        return db.GetValue(tag).toString();
    }

    /** 等到 tag 的 n 个事件(限值事件或 SOE/COS)到达, 按到达顺序返回 */
    static List<Vector> events(boolean limit, String tag, int n) throws InterruptedException {
        Vector<Vector> found = new Vector<>();
        waitFor(() -> {
            Vector<Vector> all = new Vector<>();
            if (limit) scada.GetAllLimitEvent(all);
            else scada.GetAllEvent(all);
            all.stream().filter(e -> tag.equals(e.get(5))).forEach(found::add);
            return found.size() >= n;
        });
        return found;
    }

    @Test
    public void interrogatedValuesAreInClientDB() {
        assertEquals("50.0", value("LINK1.RD1.RAI1"));
        assertEquals("On-line", db.GetQuality("LINK1.RD1.RAI1").toString());
        assertEquals("50.0,4", db.getValueandType("LINK1.RD1.RAI1").toString());
        assertEquals("1,1", db.getValueandType("LINK1.RD1.RDI2").toString());
        assertEquals("100,1", db.getValueandType("LINK1.RD1.RCT1").toString());
        assertEquals("1", value("DAP.PSD13"));
    }

    @Test
    public void selectExecuteAndCancelOfControlOutput() throws Exception {
        assertTrue(scada.RemoteCtrl("LINK1.RD1.RDO1", 0, false, false, (char) 0, 1, 10000));
        assertEquals("Select successfully", scada.GetControlResult());
        assertTrue(scada.RemoteCtrl("LINK1.RD1.RDO1", 0, false, false, (char) 1, 1, 10000));
        assertTrue(waitFor(() -> value("LINK1.RD1.RDI1").equals("1")));
        assertTrue(scada.RemoteCtrl("LINK1.RD1.RDO1", 0, false, false, (char) 0, 0, 10000));
        assertTrue(scada.RemoteCtrl("LINK1.RD1.RDO1", 0, false, false, (char) 2, 0, 10000));
        assertEquals("Cancel successfully", scada.GetControlResult());
    }

    @Test
    public void setpointSelectAndSetCommands() throws Exception {
        // 设点窗口先以调节步命令(值 0)选择
        assertTrue(scada.RemoteCtrl("LINK1.RD1.RAO1", 1, false, false, (char) 0, 0, 10000));
        assertTrue(scada.RemoteSet("LINK1.RD1.RAO1", 4, "12.5"));
        assertTrue(waitFor(() -> value("LINK1.RD1.RAO1").equals("12.5")));
        assertTrue(scada.RemoteSet("LINK1.RD1.RAO1", 5, "12.75")); // 双精度设值
        assertTrue(waitFor(() -> value("LINK1.RD1.RAO1").equals("12.75")));
        assertTrue(scada.RemoteSet("DAP.PSD100", 6, "用户未登录"));
        assertTrue(waitFor(() -> value("DAP.PSD100").equals("用户未登录")));
    }

    @Test
    public void forceThenManualSet() throws Exception {
        assertTrue(scada.ForceCtrl("LINK1.RD1.RAI2", true));
        assertTrue(waitFor(() -> db.GetQuality("LINK1.RD1.RAI2").toString().equals("On-line(Forced)")));
        assertTrue(scada.ManualSet("LINK1.RD1.RAI2", 4, "105.5"));
        assertTrue(waitFor(() -> value("LINK1.RD1.RAI2").equals("105.5")));
        assertTrue(scada.ForceCtrl("LINK1.RD1.RAI2", false));
        assertTrue(waitFor(() -> db.GetQuality("LINK1.RD1.RAI2").toString().equals("On-line")));
    }

    @Test
    public void commandsReportTheirOwnResult() throws Exception {
        ScadaObj other = new ScadaObj(); // 未连接: 命令没有发出, 不算成功
        assertFalse(other.RemoteCtrl("LINK1.RD1.RDO1", 0, false, false, (char) 1, 1, 10000));
        assertFalse(other.ForceCtrl("LINK1.RD1.RAI2", true));
        assertFalse(other.ProcessTagging("LINK1.RD1.RDO1", (char) 1));
        assertFalse(other.ManualSet("LINK1.RD1.RAI2", 4, "105.5"));
        assertFalse(other.RemoteSet("LINK1.RD1.RAO1", 4, "1"));
        other.SetNetworkConfig("127.0.0.1", "" + port);
        other.Start();
        assertTrue(waitFor(other::IsConnected));
        assertTrue(other.ManualSet("LINK1.RD1.RAI2", 4, "105.5")); // 连接后的第一条命令: 结果来自它自己的返校
    }

    @Test(timeout = 5000)
    public void waitForAnswerEndsAtCallersTimeout() {
        assertEquals(-1, scada.WaitAndProcessFrame(45, 7, 500)); // 服务器什么也不送
    }

    @Test
    public void namesAndStoredStatusInClientDB() {
        long[] id = new long[1];
        assertTrue(db.GetGLPTID("DAP.REV1", id)); // 两段名, 点名排在 RD 之后
        assertEquals("DAP.REV1", db.GetTagGLName(id[0]));
        db.setEngValue(id[0], 0, "true", "", ""); // 数据库中存的开关量状态
        assertEquals("1", value("DAP.REV1"));
    }

    @Test
    public void fieldEventsReachEventLists() throws Exception {
        server.command("soe LINK1.RD1.REV1 1");
        server.command("cos LINK1.RD1.REV1 0");
        List<Vector> soe = events(false, "LINK1.RD1.REV1", 2);
        assertEquals("[SOE, 1, COS, 0]", "[" + soe.get(0).get(0) + ", " + soe.get(0).get(6) + ", "
                + soe.get(1).get(0) + ", " + soe.get(1).get(6) + "]");
        server.command("alarm LINK1.RD1.RAI1 95 1");
        server.command("ret LINK1.RD1.RAI1 50 1");
        List<Vector> limit = events(true, "LINK1.RD1.RAI1", 2);
        assertEquals("[1, false, 95.0]", limit.get(0).subList(6, 9).toString());
        assertEquals("[1, true, 50.0]", limit.get(1).subList(6, 9).toString());
    }

    @Test
    public void reconnectsWhenServerReturns() throws Exception {
        server.stop();
        assertTrue(waitFor(() -> !scada.IsConnected()));
        server.start(port);
        assertTrue(waitFor(() -> scada.IsConnected()));
    }
}
