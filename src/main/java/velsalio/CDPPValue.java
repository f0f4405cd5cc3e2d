/*
 * Holds one data value; the CDPPValueType code kept beside it decides which field is meaningful.
 */
package velsalio;

//////////////////////////////////////////////////////////////////////////
//定义DDPP数据值的通用类型
class CDPPValue
{
	public boolean bValue;
	public int	 nValue;
	public long  uValue;
	public long	hValue;
	public  float fValue;
	public  double dValue;
	public long	lValue;
	public  StringBuffer sValue;
}
