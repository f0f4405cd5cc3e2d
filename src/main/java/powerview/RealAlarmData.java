/*
 * Holds one alarm record as public fields that other code fills and reads.
 */
package powerview;

//报警
class RealAlarmData
{
	public RealAlarmData()
	{
		// Every text field starts as an empty string instead of null, and mStatusValue starts at
		// -1; the other numeric and boolean fields keep the defaults 0 and false.
		mTime = mDate = mPTIndex = mMGName = mStatus = mStationName = mBayName = mGroupName = mDeviceName = mDescribe = mLimitAlarmTypeName = "";
	}
	public String mDate;
	public String mTime;
	public String mPTIndex;
	public String mMGName;
	public String mStatus;
	public int    mAlarmType;
	public int    mStatusValue = -1;
	public String mStationName;
	public String mBayName;
	public String mGroupName;
	public String mDeviceName;
	public String mDescribe;
	public String mLimitAlarmTypeName; //限值告警类型名
	public int    mLimitAlarmType; //限值类型
	public String mLimitAlarmValue; //越限时值
	public boolean mLimitAlarmRestore; //恢复标志
	public String  mType = "";
}
