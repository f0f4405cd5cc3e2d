/*
 * Type codes that select which CDPPValue field holds a point's value. -1 signals an error, 0-5 use
 * the numeric or discrete fields, and 6 and 7 use the string field.
 */
package velsalio;

class CDPPValueType
{
 public static final int CDPP_ERROR_TYPE = -1; 
 public static final int CDPP_DISCRETE_TYPE = 0;    //离散型 
 public static final int CDPP_INTEGER_TYPE = 1;     //整数型 
 public static final int CDPP_UINTEGER_TYPE = 2;    //无符号整数型 
 public static final int CDPP_LONG_TYPE = 3;        //长整数型 
 public static final int CDPP_FLOAT_TYPE = 4;       //浮点型 
 public static final int CDPP_DOUBLE_TYPE = 5;      //双精度浮点型 
 public static final int CDPP_MSG_TYPE = 6;         //消息型 
 public static final int CDPP_TAB_TYPE = 7;         //表格型 
}
