package powerview;

import java.util.Vector;

/**
 * 报表单元格（reportunit 中的 text）：ptinx 标签点, hour 小时, unittype 单元类型（0 日期）
 */
class cShapeReport extends cShapeText
{
    public String mPTinx;
    public int mHour;
    public int mUnitType;

    public void setTextAttributeValue(String aName, String aValue)
    {
        super.setTextAttributeValue(aName, aValue);
        if (aName.equalsIgnoreCase("ptinx"))
            mPTinx = aValue;
        else if (aName.equalsIgnoreCase("hour"))
            mHour = Integer.parseInt(aValue);
        else if (aName.equalsIgnoreCase("unittype"))
            mUnitType = Integer.parseInt(aValue);
    }

    /**
     * 显示 mHour 时的数据（hours 为 "H:00"）
     */
    public void getReportData(Vector hours, Vector values)
    {
        for (int i = 0; i < hours.size(); i++) {
            if (Integer.parseInt(((String) hours.get(i)).split(":")[0]) == mHour)
                setTextContent((String) values.get(i));
        }
    }
}
