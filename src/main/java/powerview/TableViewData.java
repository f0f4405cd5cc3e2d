/*
 * Holds one table point's descriptive fields plus a pair of parallel lists used for display:
 * mlstColumnItem carries the cell values and mColumnKeyword carries the column name at the same
 * index. setColumnData must run once, after the fields are set, to fill both lists. The setChange
 * methods then replace entries at fixed indices and keep the matching field in step.
 */
package powerview;

import java.awt.Color;
import java.util.Vector;

class TableViewData
    {
  
  	public String mID;
  	public long   mTagID;
  	public String mStation;
  	public String mBay;
  	public String mDevice;
	public String mGroup;
	public String mGroupID;
	public String mPName;
	public ColorData mValue;
	public ColorData mQuality;
	public String mDescribe;
	public String mType;
	public String mModifyDate;
	public String mModifyTime;
	public String mPTIndex;
	
	public Vector mlstColumnItem; //所有的列项
	public Vector mColumnKeyword; //所有的列项关键字
    
    public TableViewData()
    {
    	mlstColumnItem   = new Vector();
    	mColumnKeyword   = new Vector();
    	
    }

	public String getBay()
    {
        return mBay;
    }
    
    public int getColumnIndex(String columnName)
    {
    	// Case-insensitive match on the column keywords; returns -1 when no keyword matches.
    	for(int i=0; i<mColumnKeyword.size(); i++)
		{
			String tmpName = (String)mColumnKeyword.get(i);
			if(tmpName.equalsIgnoreCase(columnName))
				return i;
		}
    	
    	return -1;
    }
    
    public String getDescribe()
    {
        return mDescribe;
    }
    
    public String getDevice()
    {
        return mDevice;
    }
    
    public String getGroup()
    {
        return mGroup;
    }
    
    public String getStation()
    {
        return mStation;
    }
    
    public String getType()
    {
        return mType;
    }

	public String getValue()
	{		
		// Requires mValue to have been set and its m_data to hold a String.
		return (String)mValue.m_data;
	}
	
	public void setBay(String value)
    {
        mBay=value;
    }
	
	public void setChageTime(String value)
	{
		// Index 8 is the modification time column laid out by setColumnData; before setColumnData
		// the list is empty and Vector.set throws.
		mlstColumnItem.set(8,value);
		mModifyTime = value;
    }
	
	public void setChangeDate(String value)
	{
		// Index 7 is the modification date column.
		mlstColumnItem.set(7,value);
		mModifyDate = value;
    }
  
	public void setChangeQuality(Color clr, String value)
	{
		// The quality cell at index 6 is replaced by a new ColorData carrying the given colour.
		mQuality     = new ColorData(clr, null, value);
		mlstColumnItem.set(6,mQuality);
    }
	
	public void setChangeValue(Color clr, String value)
	{		
		// Index 5 is the value column.
		mValue = new ColorData(clr,null,value);			
		mlstColumnItem.set(5,mValue);
    }
  
    public void setColumnData()
    {
    	// Appends the nine cells and their keywords in a fixed order (ID, bay, group, point name,
    	// description, value, quality, date, time), which the setChange methods depend on. Calling
    	// it again appends duplicates after the first nine, and the setChange methods still update
    	// only the first set.
    	mlstColumnItem.add(mID); 
    	mColumnKeyword.add("序号");
	    mlstColumnItem.add(mBay);
	    mColumnKeyword.add("间隔名");
	    mlstColumnItem.add(mGroup);
	    mColumnKeyword.add("组");
	    mlstColumnItem.add(mPName);
	    mColumnKeyword.add("点名");
	    mlstColumnItem.add(mDescribe);
	    mColumnKeyword.add("描述");
	    mlstColumnItem.add(mValue);
	    mColumnKeyword.add("值");		
	    mlstColumnItem.add(mQuality);
	    mColumnKeyword.add("品质");
	    mlstColumnItem.add(mModifyDate);
	    mColumnKeyword.add("修改日期");
	    mlstColumnItem.add(mModifyTime);
	    mColumnKeyword.add("修改时间");
    }

	
	 public void setDescribe(String value)
    {
        mDescribe=value;
    }
    
    public void setDevice(String value)
    {
        mDevice=value;
    }
    
    public void setGroup(String value)
    {
        mGroup=value;
    }
    
    public void setStation(String value)
    {
        mStation=value;
    }
    
    public void setType(String value)
    {
        mType=value;
    }

	public void setValue(String value)
	{
		 // Replaces only the field, always coloured yellow; the column list keeps its earlier
		 // entry unless this runs before setColumnData.
		 mValue = new ColorData(Color.yellow,null,value);
    }

    }
