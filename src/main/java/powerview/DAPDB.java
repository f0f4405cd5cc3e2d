package powerview;

/**
 * <p>Title: DCCViewer</p>
 */
//数据库常量
//根据实际数据库设置修改和扩充该类中常量
class DAPDB {

  public static final String DB_Encoding="gb2312";
  public static final String DB_PARA="?useUnicode=true&characterEncoding="+DB_Encoding;
}
