/*
 * Database connection constants: the text encoding, a URL query string, the port, the main and
 * local database names, and credentials read from system properties.
 */
package powerview;

/**
 * <p>Title: DCCViewer</p>
 */
//数据库常量
//根据实际数据库设置修改和扩充该类中常量
class DAPDB {

  public static final String DB_Encoding="gb2312";
  /**
   * Starts with "?", so it can follow a database name directly in a JDBC MySQL URL.
   */
  public static final String DB_PARA="?useUnicode=true&characterEncoding="+DB_Encoding;
  public static final String DB_PORT="3306";
  public static final String DB_NAME="powerview";            //主数据库
  public static final String DB_LOCAL_NAME="powerview_local"; //本机事件/历史数据库
  //数据库用户名、口令: 系统属性 db.user、db.password (-Ddb.user=...)，缺省 powerview
  public static final String DB_USER=System.getProperty("db.user", "powerview");
  /**
   * Like DB_USER, this is read once when the class initialises, so setting the property later has
   * no effect.
   */
  public static final String DB_PASSWORD=System.getProperty("db.password", "powerview");
}
