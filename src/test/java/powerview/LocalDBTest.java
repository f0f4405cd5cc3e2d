package powerview;

import static org.junit.Assert.*;
import static powerview.RunningPowerView.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** 本机库: config/daphmi.xml 中 LocalDB="1" 时, 事件与每分钟的历史写入 powerview_local (第二个 PowerView) */
public class LocalDBTest {
    static final long RAI1 = 278657, RDI2 = 557185;
    static PowerView mLocal;
    static String mSince;

    @BeforeClass
    public static void open() throws Exception {
        mSince = now();
        mLocal = startLocalDB();
    }

    /** 本次启动以来 powerview_local 中该类事件里该点的行数 */
    static int rows(String type, long id) {
        Vector out = new Vector();
        mLocal.mMysqlDB_Local.getHisEventData(type, null, mSince.substring(0, 10), now(), out);
        int n = 0;
        for (Object o : out) {
            hisAlarmData d = (hisAlarmData) o;
            if (d.m_nPointID == id && (d.m_szDate + " " + d.m_szTime).compareTo(mSince) >= 0) n++;
        }
        return n;
    }

    @Test
    public void cosAndLimitAlarmLandWithTheirPointIds() throws Exception {
        mServer.command("cos LINK1.RD1.RDI2 2");
        mServer.command("alarm LINK1.RD1.RAI1 95 1");
        mServer.command("ret LINK1.RD1.RAI1 50 1");
        mServer.command("cos LINK1.RD1.RDI2 1");
        until(() -> rows("cos", RDI2) == 2 && rows("alm", RAI1) == 2);
    }

    @Test
    public void historyThreadWritesTodaysTable() throws Exception {
        for (String[] point : new String[][] {{"LINK1.RD1.RAI1", "50.0"}, {"LINK1.RD1.RAI2", "110.0"}}) {
            Vector time = new Vector(), date = new Vector(), value = new Vector();
            until(90000, () -> { // 每分钟一次, 启动一分钟后第一次
                Vector dates = new Vector();
                dates.add(mSince.substring(0, 10).replace("-", ""));
                String today = now().substring(0, 10).replace("-", "");
                if (!dates.contains(today)) dates.add(today);
                time.clear();
                date.clear();
                value.clear();
                return mLocal.mMysqlDB_Local.getHDataOfToday(point[0], dates, time, date, value)
                        && (date.lastElement() + " " + time.lastElement()).compareTo(mSince) >= 0;
            });
            assertEquals(point[1], value.get(value.size() - 1));
        }
    }
}
