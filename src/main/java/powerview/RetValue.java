package powerview;

/**
 * 表达式取值结果：iType 1 整数(Integer)，2 浮点(Float)，3 字符串(String)
 */
class RetValue
{
  int iType;
  Object oValue;
}
