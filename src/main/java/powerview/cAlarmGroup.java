/*
 * Alarm group settings, filled from SAX element attributes by setAlarmGroupAttr and from
 * comma-separated strings by the list setters. Flag values count as true only when exactly "1".
 * Numeric ones go through getIntValue, where null gives 0 and other non-numbers throw
 * NumberFormatException. checkWin reports whether a window id appears in either the SOE or the
 * limit window list.
 */
package powerview;

import java.util.Vector;

import org.xml.sax.Attributes;

class cAlarmGroup
{

  public cAlarmGroup()
  {
    mAutoAckFlag=false;
    mAutoRemoveFlag=false;
    mAutoPopFlag=false;
    mPopwinID=-1;
    mlstSoeWin=new Vector();
    mlstLimitWin=new Vector();
    mlstDataType=new Vector();
    mlstData=new Vector();
  }

  public boolean checkWin(int winid)
  {
    for(int i=0;i<mlstSoeWin.size();i++)
    {
      int value=((Integer)mlstSoeWin.get(i)).intValue();
      if(value==winid) return true;
    }
    for(int i=0;i<mlstLimitWin.size();i++)
    {
      int value=((Integer)mlstLimitWin.get(i)).intValue();
      if(value==winid) return true;
    }
    return false;
  }


  public boolean getBoolValue(String value)
  {
    if((value==null)) return false;
    if(value.equals("1")) return true;
    else return false;
  }

  public int getIntValue(String value)
  {
    if(value==null) return 0;
    return Integer.parseInt(value);
  }

  public void setAckUser(String user)
  {
    mAckUser=user;
  }

  public void setAlarmGroupAttr(Attributes attrs)
  {
    if (attrs == null) return;
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String aName = attrs.getLocalName(i); // Attr name
      // Parsers that are not namespace-aware report an empty local name, so the qualified name is
      // used instead.
      if ("".equals(aName))
      {
        aName = attrs.getQName(i);
      }
      String value = attrs.getValue(i);
      // Null values are skipped, and attribute names not matched below are ignored, leaving those
      // fields at their defaults.
      if(value==null) continue;
      if (aName.equalsIgnoreCase("id"))
      {
        setGroupID(value);
      } else if (aName.equalsIgnoreCase("name"))
      {
        setGroupName(value);
      } else if (aName.equalsIgnoreCase("autoconfirm"))
      {
        setAutoAckFlag(value);
      }else if (aName.equalsIgnoreCase("autotime"))
      {
        setAutoAckTime(value);
      }else if (aName.equalsIgnoreCase("autoremove"))
      {
        setAutoRemoveFlag(value);
      }else if (aName.equalsIgnoreCase("autoshow"))
      {
        setAutoShowFlag(value);
      }else if (aName.equalsIgnoreCase("Sound"))
      {
        setSound(value);
      }else if (aName.equalsIgnoreCase("autopop"))
      {
        setAutoPopFlag(value);
      }else if (aName.equalsIgnoreCase("popwin"))
      {
        setPopWin(value);
      }else if (aName.equalsIgnoreCase("level"))
      {
        setPriority(value);
      }else if (aName.equalsIgnoreCase("alarmtag"))
      {
        setAlarmOutput(value);
      }else if (aName.equalsIgnoreCase("clearflash"))
      {
        setConfirmOutput(value);
      }

    }

  }

  public void setAlarmOutput(String data)
  {
    // Strips the first and last character, so {P12} becomes P12; strings of three characters or
    // fewer are ignored and the old value kept.
    if((data==null)||(data.length()<=3)) return;
    mAlarmOutput=data.substring(1,data.length()-1);
  }

  public void setAutoAckFlag(String flag)
  {
    mAutoAckFlag=getBoolValue(flag);
  }

  public void setAutoAckTime(String time)
  {
    mAutoAckTime=getIntValue(time);
  }

  public void setAutoPopFlag(String flag)
  {
    mAutoPopFlag=getBoolValue(flag);
  }

  public void setAutoRemoveFlag(String flag)
  {
    mAutoRemoveFlag=getBoolValue(flag);
  }

  public void setAutoShowFlag(String flag)
  {
    mAutoShowFlag=getBoolValue(flag);
  }

  public void setConfirmOutput(String data)
  {
    if((data==null)||(data.length()<=3)) return;
    mConfirmOutput=data.substring(1,data.length()-1);
  }

  public void setDataPoint(String data)
  {
    if(data==null) return;
    // split drops trailing empty pieces, so "a,b," adds a and b; points are appended to any
    // already held.
    String[] lstPoints=data.split(",");
    for(int i=0;i<lstPoints.length;i++)
    {
      mlstData.add(lstPoints[i]);
    }
  }

  public void setDataType(String data)
  {
    if(data==null) return;
    int tmp=Integer.parseInt(data);
    for(int i=0;i<4;i++)
    {
      // Bits 0 to 3 of the number map to types 1 to 4: a value of 5 (binary 0101) adds types 1 and
      // 3.
      if(((tmp>>i)&0x1)==1)
      {
        mlstDataType.add(new Integer(i+1));
      }
    }
  }

  public void setGroupID(String id)
  {
    mGroupID=getIntValue(id);
  }

  public void setGroupName(String name)
  {
    mGroupName=name;
  }

  public void setLimitWindow(String data)
  {
    if((data==null)||(data.indexOf(0)==10))return;
    String[] types=data.split(",");
    for(int i=0;i<types.length;i++)
    {
      // Each piece is parsed with getIntValue, so "3,7" adds 3 and 7, while an empty or
      // space-padded piece throws NumberFormatException.
      int value=getIntValue(types[i]);
      mlstLimitWin.add(new Integer(value));
    }
  }

  public void setPopWin(String value)
  {
    mPopwinID=getIntValue(value);
  }

  public void setPriority(String priv)
  {
    mLevel=getIntValue(priv);
  }

  public void setSoeWindow(String data)
  {
    if((data==null)||(data.indexOf(0)==10))return;
    // Same parsing as setLimitWindow, filling the SOE window list instead.
    String[] types=data.split(",");
    for(int i=0;i<types.length;i++)
    {
      int value=getIntValue(types[i]);
      mlstSoeWin.add(new Integer(value));
    }
  }

  public void setSound(String value)
  {
    if(value==null) return;
    mSoundFile=value;
  }

  boolean mAutoShowFlag=false;

  int mGroupID;//组ID

  String mGroupName;//组名称

  Vector mlstSoeWin;//确认SOE的画面列表

  Vector mlstLimitWin;//遥测越限的画面列表

  Vector mlstDataType;//点类型

  Vector mlstData;//数据点列表

  String mAckUser; //确认用户

  String mLevelName;//告警级别名称

  int mLevel;//告警级别

  String mSoundFile;//铃声文件

  String mAlarmOutput;//告警输出
  String mConfirmOutput;//确认输出

  boolean mAutoPopFlag;//告警是否自动弹出画面
  /**
   * Stays -1 unless a popwin attribute is given.
   */
  int mPopwinID;//弹出画面ID



  boolean mAutoRemoveFlag;
  boolean mAutoAckFlag;//是否自动确认
  int mAutoAckTime;//自动确认时间
}
