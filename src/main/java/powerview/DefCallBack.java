package powerview;

/**
 * 缺省回调：没有数据来源，字符串按其本身取值
 */
class DefCallBack implements CallBack
{
  public RetValue RcvMsg(short len, String msg)
  {
    RetValue ret = new RetValue();
    ret.iType = 3;
    ret.oValue = msg;
    return ret;
  }
}
