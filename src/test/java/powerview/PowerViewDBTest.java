package powerview;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import velsalio.ClientDB;

/** PowerViewDB 对本机 MariaDB 上的示例库 (src/main/sql/users.sql, powerview.sql)；事件和历史表用 1999 年的日期，测试后删除 */
public class PowerViewDBTest
{
  static final long RAI1 = 278657;
  static PowerViewDB mDB, mLocal, mStation;

  static PowerViewDB open(String name)
  {
    PowerViewDB db = new PowerViewDB("127.0.0.1");
    db.setDBName(name);
    assertTrue(db.mMessage, db.StartDB());
    db.setRealDB(new ClientDB(512));
    assertTrue(db.getDataToLocal());
    return db;
  }

  @BeforeClass
  public static void start()
  {
    mDB = open(DAPDB.DB_NAME);
    mStation = open("station1");
    mLocal = open(DAPDB.DB_LOCAL_NAME);
    assertTrue(mLocal.createEventTables());
  }

  @AfterClass
  public static void stop()
  {
    mDB.StopDB();
    mStation.StopDB();
    mLocal.StopDB();
  }

  @Test
  public void pointLookupsByFullName()
  {
    assertEquals("1#主变", mDB.getPointBayName("LINK1.RD1.RAI1"));
    assertEquals("1#变电站", mDB.getPointStationName("DAP.PSD13"));
    assertEquals("1#主变高压侧电流", mDB.getPointDescription("LINK1.RD1.RAI1"));
    assertEquals("RAI1", mDB.getPointPointName("LINK1.RD1.RAI1"));
    assertEquals("unknown", mDB.getPointBayName("LINK1.RD1.RAI9"));
    assertEquals("unknown", mDB.getPointStationName("LINK76.RAI1"));
    assertEquals("", mDB.getPointDescription("LINK1.RD1.RAI9"));

    assertEquals("合", mDB.getPointStatusName("LINK1.RD1.RDI1", 1));
    assertEquals("过渡", mDB.getPointStatusName("LINK1.RD1.RDI2", 0));
    assertEquals("无效", mDB.getPointStatusName("LINK1.RD1.RDI2", 3));
    assertEquals("动作", mDB.getPointStatusName("LINK1.RD1.REV1", 1));
    assertEquals("5", mDB.getPointStatusName("LINK1.RD1.RAI1", 5));
    assertEquals("上上限", mDB.getPointAlarmName("LINK1.RD1.RAI1", 1));

    assertTrue(mDB.getPointDITag("LINK1.RD1.REV1") && mDB.getPointDoubleFlag("LINK1.RD1.RDI2"));
    assertFalse(mDB.getPointDITag("DAP.PSD13") || mDB.getPointDoubleFlag("LINK1.RD1.RDI1"));
    assertEquals(1, mDB.getPointControlType("LINK1.RD1.RDO1"));
    assertEquals(-1, mDB.getPointControlType("LINK1.RD1.RAI1"));
    Vector names = new Vector();
    assertTrue(mDB.getPointControlName("LINK1.RD1.RDI1", names));
    assertEquals(Arrays.asList("合", "分"), names);
    assertEquals(4, mDB.getPointValueType("LINK1.RD1.RAI1"));
    assertEquals("南瑞继保", mDB.getIEDVendor("LINK1.RD1"));
    assertEquals("", mDB.getIEDModel("LINK1.RD2"));

    PowerViewDB bad = new PowerViewDB("127.0.0.1");
    bad.setDBName("nosuchdb");
    assertFalse(bad.StartDB());
    assertTrue(bad.mMessage.length() > 0);
  }

  @Test
  public void pointMapsAndLists()
  {
    HashMap ai = mDB.getAllDataOfType("RAI");
    assertEquals(2, ai.size());
    assertEquals("90", ((ptai) ai.get(new Long(RAI1))).m_fUUpValue);
    assertEquals(2, ((ptai) ai.get(new Long(RAI1))).m_nLogDB);
    assertTrue(((ptdi) mDB.getAllDataOfType("RDI").get(new Long(557185))).m_bDoubleFlag);
    assertEquals("LINK1.RD1.RDI1", ((ptdo) mDB.getAllDataOfType("RDO").get(new Long(360577))).m_szAssociateDI);
    assertEquals(4, ((ptpsd) mDB.getAllDataOfType("PSD").get(new Long(16381L << 18))).m_nValueType);
    assertEquals("50.0", ((ptsts) mDB.getAllSTSData().get(new Long(RAI1))).m_szStatus);
    // 子站库只有 ptai、ptci
    assertEquals("2#变电站", mStation.getPointStationName("LINK1.RD1.RAI1"));
    assertTrue(mStation.getAllDataOfType("RDI").isEmpty());
    HashMap ci = new HashMap();
    mStation.getAllDataFromPtci(ci);
    assertEquals(1, ci.size());

    Vector v = new Vector();
    assertTrue(mDB.getAllSubstationName(v));
    assertEquals(Arrays.asList("station1"), v);
    v.clear();
    mDB.getAllGroupNameByBay(v, "1#出线");
    assertEquals(Arrays.asList("10kV"), v);
    v.clear();
    mDB.getAllBayName(v);
    assertEquals(3, v.size());
    v.clear();
    mDB.getAllIEDs(v);
    assertEquals(Arrays.asList("南瑞继保-RCS-9611:1"), v);
  }

  @Test
  public void eventsInsertedReadByDateAndAcknowledged()
  {
    cos c = new cos();
    c.m_nPointID = 295041;
    c.m_nStatus = 1;
    c.m_szDate = "1999-01-01";
    c.m_szTime = "10:00:00";
    c.m_nMSecond = 7;
    assertTrue(mLocal.insertCos(c));
    alm a = new alm();
    a.m_nPointID = RAI1;
    a.m_nAlarmType = 2;
    a.m_szAlarmValue = "85.0";
    a.m_szDate = "1999-01-02";
    a.m_szTime = "11:00:00";
    assertTrue(mLocal.insertAlm(a));
    assertTrue(mLocal.insertSysEvent("用户事件", "提示", "test", "1999-01-02", "12:00:00", 0));

    Vector out = new Vector();
    assertTrue(mLocal.getHisEventData("All", null, "1999-01-02", "1999-01-02 23:59:59", out));
    assertEquals(2, out.size());
    hisAlarmData limit = (hisAlarmData) out.get(0);
    assertEquals("limit", limit.m_szAlarmType);
    assertEquals(2, limit.m_nAlarmType);
    assertEquals("85.0", limit.m_szAlarmValue);
    assertFalse(limit.m_bAckFlag);
    assertEquals("test", ((hisAlarmData) out.get(1)).m_szContent);

    limit.m_szAlarmType = "LIMIT";
    limit.m_bAckFlag = true;
    limit.m_szUser = "admin";
    limit.m_szNote = "已处理";
    limit.m_szDateTime = "1999-01-02 11:05:00.0";
    assertTrue(mLocal.updataHisEventData(limit));
    out.clear();
    mLocal.getHisEventData("All", null, "1999-01-01", "1999-01-02", out);
    assertEquals(3, out.size());
    assertEquals("cos", ((hisAlarmData) out.get(0)).m_szAlarmType);
    assertEquals(7, ((hisAlarmData) out.get(0)).m_nMSecond);
    hisAlarmData acked = (hisAlarmData) out.get(1);
    assertTrue(acked.m_bAckFlag);
    assertEquals("已处理", acked.m_szNote);

    out.clear();
    mLocal.getHisSysEventData(null, "1999-01-01", "1999-01-02", out);
    assertEquals(1, out.size());
    for (int i = 0; i < PowerViewDB.EVENT_TABLES.length; i++)
      assertTrue(mLocal.clearEventTablesByName(PowerViewDB.EVENT_TABLES[i], "1999-01-01", "1999-01-02"));
    out.clear();
    mLocal.getHisEventData("All", null, "1999-01-01", "1999-01-02", out);
    assertEquals(0, out.size());
  }

  @Test
  public void hdataDayTables()
  {
    assertTrue(mLocal.createHDataTable("hdata19990101"));
    String[][] rows = {{"10", "00:10:00"}, {"20", "00:50:00"}, {"40", "02:00:00"}};
    for (int i = 0; i < rows.length; i++)
    {
      cHDataItem item = new cHDataItem();
      item.mTagID = RAI1;
      item.mValue = Float.parseFloat(rows[i][0]);
      item.mszDate = "1999-01-01";
      item.mszTime = rows[i][1];
      assertTrue(mLocal.updataHData("hdata19990101", item));
    }
    Vector hours = new Vector(), values = new Vector();
    mLocal.getHDataOfHours("LINK1.RD1.RAI1", "19990101", hours, values);
    assertEquals(24, hours.size());
    assertEquals("2:00", hours.get(2));
    assertEquals(Arrays.asList("15.0", "", "40.0"), values.subList(0, 3));
    hours.clear();
    mLocal.getHDataOfHours(RAI1, "19990109", hours, values);
    assertEquals(0, hours.size());

    Vector dates = new Vector(Arrays.asList("19990101", "19990102"));
    Vector tables = new Vector();
    mLocal.getHDataNameByDate(dates, tables);
    assertEquals(Arrays.asList("hdata19990101"), tables);
    assertEquals(70f, mLocal.getHDataOfSumValueByTime(RAI1, dates), 0.01);
    assertEquals(40f, mLocal.getHDataOfMaxValueByTime(RAI1, dates), 0.01);

    Vector time = new Vector(), date = new Vector(), value = new Vector();
    assertTrue(mLocal.getHDataOfToday("LINK1.RD1.RAI1", dates, time, date, value));
    assertEquals(Arrays.asList("00:10:00", "00:50:00", "02:00:00"), time);
    assertEquals("1999-01-01", date.get(0));
    time.clear();
    value.clear();
    assertTrue(mStation.getStationHDataOfValue("station1", "LINK1.RD1.RAI1", new Vector(Arrays.asList("20240101")),
        new Vector(Arrays.asList("00:15:00", "23:59:59")), time, date, value));
    assertEquals(Arrays.asList("52.0", "55.0"), value);

    assertTrue(mLocal.dropHDataTable("hdata19990101"));
    tables.clear();
    mLocal.getHDataNameByDate(dates, tables);
    assertEquals(0, tables.size());
  }

  @Test
  public void userPriorityFromUserOrGroup()
  {
    assertEquals(2047, mDB.getUserPriority("admin"));
    assertEquals(17, mDB.getUserPriority("operator"));
    assertEquals(0, mDB.getUserPriority("nobody"));
  }
}
