package powerview;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Vector;

import velsalio.ClientDB;

/**
 * @Description: MySQL数据库访问。点配置表读入内存，事件、系统事件、历史数据(每天一表hdata<yyyyMMdd>)用SQL存取。
 * 点表的列名即点类字段名去掉m_n/m_sz/m_b/m_f前缀。多个线程共用，访问数据库的方法都同步。
 */
public class PowerViewDB
{
  //点类型 -> 点配置表(类名即表名)
  static final Object[][] PT_TYPES = {{"PSD", ptpsd.class}, {"RAI", ptai.class}, {"RDI", ptdi.class},
      {"RCT", ptci.class}, {"RAO", ptao.class}, {"REV", ptevt.class}, {"RDO", ptdo.class}};
  static final String[] EVENT_TABLES = {"soe", "cos", "alm", "sys"};
  static final String EVENT_TIME = "ADate DATE, ATime TIME, AMSecond INT NOT NULL DEFAULT 0";
  static final String EVENT_ACK = ", AckFlag TINYINT(1) NOT NULL DEFAULT 0, ConfirmDateTime VARCHAR(32) NOT NULL DEFAULT '',"
      + " `User` VARCHAR(32) NOT NULL DEFAULT '', Note VARCHAR(255) NOT NULL DEFAULT '')";
  static final String[] EVENT_DDL = {
      "soe (PointID BIGINT, Status INT, " + EVENT_TIME + EVENT_ACK,
      "cos (PointID BIGINT, Status INT, " + EVENT_TIME + EVENT_ACK,
      "alm (PointID BIGINT, AlarmType INT, Status TINYINT(1), AlarmValue VARCHAR(32), " + EVENT_TIME + EVENT_ACK,
      "sys (Type VARCHAR(32), WarningLevel VARCHAR(16), Content VARCHAR(255), " + EVENT_TIME + ")"};
  static final String[] SINGLE_NAMES = {"m_szOffName", "m_szOnName"};
  static final String[] DOUBLE_NAMES = {"m_szTravelName", "m_szOffName", "m_szOnName", "m_szInvalidName"};
  //限值告警类型1..5: 上上限、上限、下限、下下限、变化率
  static final String[] LIMIT_NAMES = {"m_szUUpName", "m_szUpName", "m_szDnName", "m_szDDnName", "m_szRatioName"};

  public String mMessage = "";
  ClientDB mRealDB;
  String mIP;
  String mDBName = DAPDB.DB_NAME;
  Connection mConn;
  HashMap mhPointMap = new HashMap();   //点类型 -> (点ID -> 点配置)
  HashMap mhIEDMap = new HashMap();     //IED ID -> ptied

  public PowerViewDB(String ip)
  {
    mIP = ip;
  }

  public void setDBName(String name)
  {
    mDBName = name;
  }

  public void setLocalDB(boolean bLocal)
  {
    mDBName = bLocal ? DAPDB.DB_LOCAL_NAME : DAPDB.DB_NAME;
  }

  public void setRealDB(ClientDB realDB)
  {
    mRealDB = realDB;
  }

  public synchronized boolean StartDB()
  {
    try
    {
      mConn = DriverManager.getConnection("jdbc:mysql://" + mIP + ":" + DAPDB.DB_PORT + "/" + mDBName + DAPDB.DB_PARA,
                                          DAPDB.DB_USER, DAPDB.DB_PASSWORD);
      return true;
    }
    catch (Exception e)
    {
      mMessage = e.getMessage();
      return false;
    }
  }

  public synchronized void StopDB()
  {
    try
    {
      if (mConn != null)
        mConn.close();
    }
    catch (Exception e) {}
    mConn = null;
  }

  synchronized PreparedStatement prepare(String sql, Object[] args) throws Exception
  {
    PreparedStatement st = mConn.prepareStatement(sql);
    for (int i = 0; i < args.length; i++)
      st.setObject(i + 1, args[i]);
    return st;
  }

  ResultSet select(String sql, Object... args) throws Exception
  {
    PreparedStatement st = prepare(sql, args);
    try
    {
      return st.executeQuery();
    }
    catch (Exception e)
    {
      st.close();
      throw e;
    }
  }

  //执行增删改、建表
  synchronized boolean execute(String sql, Object... args)
  {
    try
    {
      PreparedStatement st = prepare(sql, args);
      try
      {
        st.execute();
      }
      finally
      {
        st.close();
      }
      return true;
    }
    catch (Exception e)
    {
      mMessage = e.getMessage();
      return false;
    }
  }

  //查询，每行第一列加入out
  synchronized boolean query(Vector out, String sql, Object... args)
  {
    try
    {
      ResultSet rs = select(sql, args);
      while (rs.next())
        out.add(rs.getString(1));
      rs.getStatement().close();
      return true;
    }
    catch (Exception e)
    {
      mMessage = e.getMessage();
      return false;
    }
  }

  //读一个点表，每行一个c类对象，以key列为键；表不存在时为空表
  synchronized HashMap load(Class c, String key)
  {
    HashMap map = new HashMap();
    try
    {
      ResultSet rs = select("SELECT * FROM " + c.getSimpleName());
      Field[] fields = c.getFields();
      while (rs.next())
      {
        Object data = c.getDeclaredConstructor().newInstance();
        for (int i = 0; i < fields.length; i++)
        {
          Class t = fields[i].getType();
          t = t == int.class ? Integer.class : t == long.class ? Long.class : t == float.class ? Float.class
              : t == boolean.class ? Boolean.class : t;
          try
          {
            Object value = rs.getObject(fields[i].getName().replaceFirst("^m_(n|sz|b|f)", ""), t);
            if (value != null)
              fields[i].set(data, value);
          }
          catch (Exception e) {}
        }
        map.put(new Long(rs.getLong(key)), data);
      }
      rs.getStatement().close();
    }
    catch (Exception e) {}
    return map;
  }

  public synchronized boolean getDataToLocal()
  {
    for (int i = 0; i < PT_TYPES.length; i++)
      mhPointMap.put(PT_TYPES[i][0], load((Class) PT_TYPES[i][1], "PointID"));
    mhIEDMap = load(ptied.class, "IedID");
    return mConn != null;
  }

  public HashMap getAllDataOfType(String type)
  {
    return (HashMap) mhPointMap.get(type);
  }

  public HashMap getAllSTSData()
  {
    return load(ptsts.class, "ID");
  }

  public void getAllDataFromPtai(HashMap out)
  {
    out.putAll(getAllDataOfType("RAI"));
  }

  public void getAllDataFromPtci(HashMap out)
  {
    out.putAll(getAllDataOfType("RCT"));
  }

  //由全名("LINK1.RD1.RAI1")取点配置；map为null时按点类型取点表
  synchronized Object getPoint(String tag, HashMap map)
  {
    long[] id = new long[1];
    if (tag == null || mRealDB == null || !mRealDB.GetGLPTID(tag, id))
      return null;
    if (map == null)
      map = (HashMap) mhPointMap.get(tag.substring(tag.lastIndexOf('.') + 1).replaceAll("[0-9]", ""));
    return map == null ? null : map.get(new Long(id[0]));
  }

  static Object field(Object data, String name)
  {
    try
    {
      return data.getClass().getField(name).get(data);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  static String text(Object data, String name, String def)
  {
    Object value = field(data, name);
    return value == null ? def : value.toString();
  }

  static int number(Object data, String name, int def)
  {
    Object value = field(data, name);
    return value == null ? def : ((Integer) value).intValue();
  }

  static boolean isDI(Object data)
  {
    return data instanceof ptdi || data instanceof ptevt || data instanceof ptpsd && ((ptpsd) data).m_nPointType == 2;
  }

  public String getPointBayName(String tag)
  {
    return text(getPoint(tag, null), "m_szBayName", "unknown");
  }

  public String getPointGroupName(String tag)
  {
    return text(getPoint(tag, null), "m_szGroupName", "unknown");
  }

  public String getPointStationName(String tag)
  {
    return text(getPoint(tag, null), "m_szStationName", "unknown");
  }

  public String getPointDescription(String tag)
  {
    return text(getPoint(tag, null), "m_szComment", "");
  }

  public String getPointPointName(String tag)
  {
    return text(getPoint(tag, null), "m_szPointName", "");
  }

  public String getPointStatusName(String tag, int value)
  {
    Object data = getPoint(tag, null);
    String[] names = Boolean.TRUE.equals(field(data, "m_bDoubleFlag")) ? DOUBLE_NAMES : SINGLE_NAMES;
    if (isDI(data) && value >= 0 && value < names.length)
      return text(data, names[value], "");
    return String.valueOf(value);
  }

  public String getPointAlarmName(String tag, int alarmType)
  {
    if (alarmType < 1 || alarmType > LIMIT_NAMES.length)
      return String.valueOf(alarmType);
    return text(getPoint(tag, null), LIMIT_NAMES[alarmType - 1], "");
  }

  public boolean getPointDoubleFlag(String tag)
  {
    return Boolean.TRUE.equals(field(getPoint(tag, null), "m_bDoubleFlag"));
  }

  public boolean getPointDITag(String tag)
  {
    return isDI(getPoint(tag, null));
  }

  //-1 不能控制, 0 直接执行, 1 选择后执行
  public int getPointControlType(String tag)
  {
    return number(getPoint(tag, null), "m_nControlType", -1);
  }

  //out[0] 合的名称, out[1] 分的名称
  public boolean getPointControlName(String di, Vector out)
  {
    Object data = getPoint(di, null);
    if (!isDI(data))
      return false;
    out.add(text(data, "m_szOnName", ""));
    out.add(text(data, "m_szOffName", ""));
    return true;
  }

  public int getPointSBOTimeout(String tag)
  {
    return number(getPoint(tag, null), "m_nSBOTimeOut", 10000);
  }

  public int getPointValueType(String tag)
  {
    return number(getPoint(tag, null), "m_nValueType", -1);
  }

  public String getIEDVendor(String mg)
  {
    return text(getPoint(mg, mhIEDMap), "m_szIEDVendor", "");
  }

  public String getIEDModel(String mg)
  {
    return text(getPoint(mg, mhIEDMap), "m_szIEDModel", "");
  }

  public String getIEDAddress(String mg)
  {
    return text(getPoint(mg, mhIEDMap), "m_szAddress", "");
  }

  //各点表中不重复的col, bay不为null时只取该间隔的
  boolean getPointNames(Vector out, String col, String bay)
  {
    StringBuffer sql = new StringBuffer("SELECT DISTINCT c FROM (");
    for (int i = 0; i < PT_TYPES.length; i++)
      sql.append(i > 0 ? " UNION ALL " : "").append("SELECT BayName b, ").append(col).append(" c FROM ")
         .append(((Class) PT_TYPES[i][1]).getSimpleName());
    sql.append(") t");
    if (bay == null)
      return query(out, sql.toString());
    return query(out, sql.append(" WHERE b = ?").toString(), bay);
  }

  public boolean getAllSubstationName(Vector out)
  {
    return query(out, "SELECT StationName FROM substation");
  }

  public boolean getAllStationName(Vector out)
  {
    return getPointNames(out, "StationName", null);
  }

  public boolean getAllBayName(Vector out)
  {
    return getPointNames(out, "BayName", null);
  }

  public boolean getAllGroupName(Vector out)
  {
    return getPointNames(out, "GroupName", null);
  }

  public boolean getAllGroupNameByBay(Vector out, String bay)
  {
    return getPointNames(out, "GroupName", bay);
  }

  //设备名: 厂家-型号:地址
  public boolean getAllIEDs(Vector out)
  {
    return query(out, "SELECT CONCAT(IEDVendor, '-', IEDModel, ':', Address) FROM ptied");
  }

  public boolean getSysTypes(Vector out)
  {
    return query(out, "SELECT DISTINCT Type FROM sys");
  }

  public boolean getAllBayNameFromAI(Vector out)
  {
    return query(out, "SELECT DISTINCT BayName FROM ptai");
  }

  public boolean getAllGroupNameByBayFromAI(Vector out, String bay)
  {
    return query(out, "SELECT DISTINCT GroupName FROM ptai WHERE BayName = ?", bay);
  }

  public boolean getAllBayNameFromCI(Vector out)
  {
    return query(out, "SELECT DISTINCT BayName FROM ptci");
  }

  public boolean getAllGroupNameByBayFromCI(Vector out, String bay)
  {
    return query(out, "SELECT DISTINCT GroupName FROM ptci WHERE BayName = ?", bay);
  }

  //控制权限位(用户组权限或用户权限)，未知用户为0
  public int getUserPriority(String user)
  {
    Vector out = new Vector();
    query(out, "SELECT BIT_OR(IF(u.PriorityFlag, g.GCPriority, u.CPriority)) FROM usr u"
          + " LEFT JOIN ugp g ON g.UID = u.UID WHERE u.UName = ?", user);
    return out.size() == 0 ? 0 : Integer.parseInt((String) out.get(0));
  }

  public synchronized boolean createEventTables()
  {
    boolean bRet = true;
    for (int i = 0; i < EVENT_DDL.length; i++)
      bRet &= execute("CREATE TABLE IF NOT EXISTS " + EVENT_DDL[i]);
    return bRet;
  }

  public boolean insertSoe(soe data)
  {
    return execute("INSERT INTO soe (PointID, Status, ADate, ATime, AMSecond) VALUES (?, ?, ?, ?, ?)",
                   data.m_nPointID, data.m_nStatus, data.m_szDate, data.m_szTime, data.m_nMSecond);
  }

  public boolean insertCos(cos data)
  {
    return execute("INSERT INTO cos (PointID, Status, ADate, ATime, AMSecond) VALUES (?, ?, ?, ?, ?)",
                   data.m_nPointID, data.m_nStatus, data.m_szDate, data.m_szTime, data.m_nMSecond);
  }

  public boolean insertAlm(alm data)
  {
    return execute("INSERT INTO alm (PointID, AlarmType, Status, AlarmValue, ADate, ATime, AMSecond)"
                   + " VALUES (?, ?, ?, ?, ?, ?, ?)", data.m_nPointID, data.m_nAlarmType, data.m_bStatus,
                   data.m_szAlarmValue, data.m_szDate, data.m_szTime, data.m_nMSecond);
  }

  public boolean insertSysEvent(String type, String level, String content, String date, String time, int msec)
  {
    return execute("INSERT INTO sys (Type, WarningLevel, Content, ADate, ATime, AMSecond) VALUES (?, ?, ?, ?, ?, ?)",
                   type, level, content, date, time, msec);
  }

  //type为"All"时取soe、cos、alm(类型limit)、sys；from/to按日期比较
  public synchronized boolean getHisEventData(String type, String szFilter, String from, String to, Vector out)
  {
    String[] tables = type.equalsIgnoreCase("All") ? EVENT_TABLES : new String[] {type};
    try
    {
      for (int i = 0; i < tables.length; i++)
      {
        ResultSet rs = select("SELECT * FROM " + tables[i] + " WHERE ADate BETWEEN DATE(?) AND DATE(?)"
                              + " ORDER BY ADate, ATime, AMSecond", from, to);
        while (rs.next())
        {
          hisAlarmData data = new hisAlarmData();
          data.m_szAlarmType = tables[i].equals("alm") ? "limit" : tables[i];
          if (tables[i].equals("soe"))
            data.setSoeAlarmData(rs);
          else if (tables[i].equals("cos"))
            data.setCosAlarmData(rs);
          else if (tables[i].equals("alm"))
            data.setAlmAlarmData(rs);
          else
            data.setSysAlarmData(rs);
          out.add(data);
        }
        rs.getStatement().close();
      }
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public boolean getHisSysEventData(String szFilter, String from, String to, Vector out)
  {
    return getHisEventData("sys", szFilter, from, to, out);
  }

  //确认事件(类型SOE/COS/LIMIT)
  public boolean updataHisEventData(hisAlarmData data)
  {
    String table = data.m_szAlarmType.equalsIgnoreCase("LIMIT") ? "alm" : data.m_szAlarmType.toLowerCase();
    return execute("UPDATE " + table + " SET AckFlag = ?, `User` = ?, Note = ?, ConfirmDateTime = ?"
                   + " WHERE PointID = ? AND ADate = ? AND ATime = ? AND AMSecond = ?",
                   data.m_bAckFlag, data.m_szUser, data.m_szNote, data.m_szDateTime,
                   data.m_nPointID, data.m_szDate, data.m_szTime, data.m_nMSecond);
  }

  //start、end为null时清空整个表
  public boolean clearEventTablesByName(String table, String start, String end)
  {
    if (start == null || end == null)
      return execute("DELETE FROM " + table);
    return execute("DELETE FROM " + table + " WHERE ADate BETWEEN DATE(?) AND DATE(?)", start, end);
  }

  public boolean createHDataTable(String table)
  {
    return execute("CREATE TABLE IF NOT EXISTS " + table
                   + " (PointID BIGINT, `Value` FLOAT, `Date` DATE, `Time` TIME, KEY (PointID))");
  }

  public boolean updataHData(String table, cHDataItem data)
  {
    return execute("INSERT INTO " + table + " (PointID, `Value`, `Date`, `Time`) VALUES (?, ?, ?, ?)",
                   data.mTagID, data.mValue, data.mszDate, data.mszTime);
  }

  //日期(yyyyMMdd)中已有的历史表名
  public void getHDataNameByDate(Vector dates, Vector out)
  {
    Vector tables = new Vector();
    query(tables, "SHOW TABLES LIKE 'hdata%'");
    for (int i = 0; i < dates.size(); i++)
      if (tables.contains("hdata" + dates.get(i)))
        out.add("hdata" + dates.get(i));
  }

  public boolean dropHDataTable(String table)
  {
    return execute("DROP TABLE IF EXISTS " + table);
  }

  public void dropAllHDataTables()
  {
    Vector tables = new Vector();
    query(tables, "SHOW TABLES LIKE 'hdata%'");
    for (int i = 0; i < tables.size(); i++)
      dropHDataTable((String) tables.get(i));
  }

  public void getHDataOfHours(String tag, String date, Vector hours, Vector values)
  {
    long[] id = new long[1];
    if (mRealDB != null && mRealDB.GetGLPTID(tag, id))
      getHDataOfHours(id[0], date, hours, values);
  }

  //一天24小时的小时平均值("H:00", 值)，无记录的小时值为""；没有该天的表时不加
  public synchronized void getHDataOfHours(long id, String date, Vector hours, Vector values)
  {
    HashMap hourMap = new HashMap();
    try
    {
      ResultSet rs = select("SELECT HOUR(`Time`), AVG(`Value`) FROM hdata" + date
                            + " WHERE PointID = ? GROUP BY HOUR(`Time`)", id);
      while (rs.next())
        hourMap.put(new Integer(rs.getInt(1)), String.valueOf(rs.getFloat(2)));
      rs.getStatement().close();
    }
    catch (Exception e)
    {
      return;
    }
    for (int i = 0; i < 24; i++)
    {
      hours.add(i + ":00");
      values.add(hourMap.containsKey(new Integer(i)) ? hourMap.get(new Integer(i)) : "");
    }
  }

  //fn: SUM/AVG/MAX/MIN，取各天历史表中该点的值
  synchronized float getHDataOfValueByTime(String fn, long id, Vector dates)
  {
    Vector tables = new Vector();
    getHDataNameByDate(dates, tables);
    StringBuffer sql = new StringBuffer("SELECT ").append(fn).append("(`Value`) FROM (");
    for (int i = 0; i < tables.size(); i++)
      sql.append(i > 0 ? " UNION ALL " : "").append("SELECT `Value` FROM ").append(tables.get(i))
         .append(" WHERE PointID = ").append(id);
    Vector out = new Vector();
    query(out, sql.append(") t").toString());
    return out.size() == 0 || out.get(0) == null ? 0 : Float.parseFloat((String) out.get(0));
  }

  public float getHDataOfSumValueByTime(long id, Vector dates)
  {
    return getHDataOfValueByTime("SUM", id, dates);
  }

  public float getHDataOfAvgValueByTime(long id, Vector dates)
  {
    return getHDataOfValueByTime("AVG", id, dates);
  }

  public float getHDataOfMaxValueByTime(long id, Vector dates)
  {
    return getHDataOfValueByTime("MAX", id, dates);
  }

  public float getHDataOfMinValueByTime(long id, Vector dates)
  {
    return getHDataOfValueByTime("MIN", id, dates);
  }

  //db: 库名前缀("station1.")或""; 第一天从start起, 最后一天到end止
  synchronized boolean getHData(String db, String tag, Vector dates, String start, String end,
                                Vector outTime, Vector outDate, Vector outValue)
  {
    long[] id = new long[1];
    if (mRealDB == null || !mRealDB.GetGLPTID(tag, id))
      return false;
    for (int i = 0; i < dates.size(); i++)
    {
      try
      {
        ResultSet rs = select("SELECT `Time`, `Date`, `Value` FROM " + db + "hdata" + dates.get(i)
                              + " WHERE PointID = ? AND `Time` BETWEEN ? AND ? ORDER BY `Time`",
                              id[0], i == 0 ? start : "00:00:00", i == dates.size() - 1 ? end : "23:59:59");
        while (rs.next())
        {
          outTime.add(rs.getString(1));
          outDate.add(rs.getString(2));
          outValue.add(String.valueOf(rs.getFloat(3)));
        }
        rs.getStatement().close();
      }
      catch (Exception e) {}
    }
    return outValue.size() > 0;
  }

  public boolean getHDataOfToday(String tag, Vector dates, Vector outTime, Vector outDate, Vector outValue)
  {
    return getHData("", tag, dates, "00:00:00", "23:59:59", outTime, outDate, outValue);
  }

  public boolean getHDataOfYesterday(String tag, Vector dates, Vector outTime, Vector outDate, Vector outValue)
  {
    return getHData("", tag, dates, "00:00:00", "23:59:59", outTime, outDate, outValue);
  }

  //times: 开始、结束时间"HH:mm:ss"
  public boolean getStationHDataOfValue(String station, String tag, Vector dates, Vector times,
                                        Vector outTime, Vector outDate, Vector outValue)
  {
    return getHData("", tag, dates, (String) times.get(0), (String) times.get(1),
                    outTime, outDate, outValue);
  }

  //用户名列表(登录窗口)
  public boolean getAllUserName(Vector out)
  {
    return query(out, "SELECT UName FROM usr ORDER BY UID");
  }

  //口令是否正确(区分大小写)
  public boolean checkUserPassword(String user, String password)
  {
    Vector out = new Vector();
    query(out, "SELECT Password FROM usr WHERE UName = ?", user);
    return out.contains(password);
  }

  public boolean setUserPassword(String user, String password)
  {
    return execute("UPDATE usr SET Password = ? WHERE UName = ?", password, user);
  }
}
