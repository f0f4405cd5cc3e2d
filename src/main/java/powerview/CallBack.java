package powerview;

/**
 * 表达式中的字符串({点名}等)由回调取值
 */
interface CallBack
{
  RetValue RcvMsg(short len, String msg);
}
