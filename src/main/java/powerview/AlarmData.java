/*
 * Holds one alarm as a table row. setColumnData copies its fields, in a fixed order, into
 * mlstColumnItem, and the table model reads each cell from that vector by column index. The type
 * and acknowledge cells are ColorData wrappers that carry an icon and a text value. The icons come
 * from setURL, so setURL must run before setAlarmType or setChangeStatus, or those cells get null
 * icons. The acknowledge setters write both the field and its slot in mlstColumnItem, so
 * setColumnData must already have run. setAlarmGroup copies auto-acknowledge settings that
 * updateAutoTick and isAutoAck then use.
 */
package powerview;

import java.applet.AudioClip;
import java.awt.Color;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * <p>Title: DCCViewer</p>
 */

class AlarmData {
    public ColorData m_type;
    public ColorData m_ackFlag;
    public String m_priority;
    public String m_date;
    public String m_time;
    public String m_station;
    public String m_bay;
    public String m_device;
    public String m_ptName;
    public String m_describ;
    public String m_status;
    public String m_group;
    public String m_groupName;
    public String m_user;
    public String m_acktime;
    public String m_acknote;
    public String m_ptinx;

    public String m_alarmValue;
    public String m_limitType;
    public String m_eventType;
    public String m_warnLevel;
    public int m_nStatusValue;
    /**
     * Type code set by setAlarmType: 1 to 4 for the known names and 0 for any other name.
     */
    public int m_nType;

    public ImageIcon ICON_TYPE_SOE ;
    public ImageIcon ICON_TYPE_COS ;
    public ImageIcon ICON_TYPE_LIMIT ;
    public ImageIcon ICON_TYPE_EVENT ;
    public ImageIcon ICON_ACK ;
    public ImageIcon ICON_UNACK;
    /**
     * The ICON fields are still null while a constructor runs, so both cells start without icons
     * and with empty text, which getStatus reads as unacknowledged. mlstColumnItem stays empty
     * until setColumnData is called.
     */
    public AlarmData(int nType,int nStatus,String strProperty,String strGroup,String strDescription,
                     String strStatus,String strTime,String strUser ) {
        m_type = new ColorData(getTypeColor(nType),getTypeIcon(nType),"");
        m_ackFlag= new ColorData(null, getStatusIcon(nStatus),"");
        m_priority =strProperty;
        m_group =strGroup;
        m_describ = strDescription;
        m_status = strStatus;
        m_time = strTime;
        m_user = strUser;
    }


    /**
     * Matches the name without regard to case, so "SOE" and "soe" both give 1. Any unknown name
     * gives 0, which has no icon. A null name throws NullPointerException at the first
     * equalsIgnoreCase.
     */
    public void setAlarmType(String szType)
    {
        int nType = 0;
        if (szType.equalsIgnoreCase("soe"))
        {
            nType = 1;
        }
        else if (szType.equalsIgnoreCase("cos"))
        {
            nType = 2;
        }
        else if (szType.equalsIgnoreCase("limit"))
        {
            nType = 3;
        }
        else if (szType.equalsIgnoreCase("sys"))
        {
            nType = 4;
        }

        m_nType = nType;

        // The cell keeps the raw szType text as its data, not the getTypeName text, and
        // MyComparator sorts the type column on that text.
        m_type = new ColorData(getTypeColor(nType),getTypeIcon(nType),szType);
    }

    /**
     * A status of 1 gives "Ack" with ICON_ACK. Any other value gives "UnAck" and no icon, because
     * getStatusIcon returns null for it.
     */
    public void setChangeStatus(int nStatus)
    {
        String szAck = "UnAck";

        if (nStatus == 1)
        {
            szAck = "Ack";
        }
        m_ackFlag =  new ColorData(null,getStatusIcon(nStatus),szAck);
        // Slot 1 is the acknowledge cell added by setColumnData. If setColumnData has not run,
        // Vector.set throws ArrayIndexOutOfBoundsException.
        mlstColumnItem.set(1,m_ackFlag);
    }

    public void setChangeData(String szVal)
    {
        // Only the field changes. Column slot 11 keeps the value that setColumnData copied.
        m_status = szVal;
    }

    /**
     * The comparison is case-sensitive, so only the exact text "Ack" that setChangeStatus writes
     * counts as acknowledged. The "" stored by the constructors gives false.
     */
    public boolean getStatus()
    {
        String szAck = (String)m_ackFlag.m_data;

        if (szAck.equals("Ack"))
            return true;

        return false;
    }

    public void setAckUser(String szUser)
    {
        m_user = szUser;
        // Index 12 is where setColumnData placed m_user.
        mlstColumnItem.set(12,m_user);
    }


    public void setAckTime(String szTime)
    {
        m_acktime = szTime;
        // Index 13 is where setColumnData placed m_acktime.
        mlstColumnItem.set(13,m_acktime);
    }

    public void setAckNote(String szNote)
    {
        m_acknote = szNote;
        // Index 14 is where setColumnData placed m_acknote.
        mlstColumnItem.set(14,m_acknote);
    }


    /**
     * Status 1 gives ICON_ACK. Status 0 and every other value fall to null.
     */
    public ImageIcon getStatusIcon(int nStatus)
    {
        switch( nStatus )
        {
        default:
        case 0: // 未确认
            return null;
        case 1: // 确认
            return ICON_ACK;
        }
    }

    public Color getTypeColor(int nType)
    {
        return null;
    }

    /**
     * Uses the same codes as setAlarmType. Code 0 and any value outside 1 to 4 give no icon.
     */
    public ImageIcon getTypeIcon(int nType)
    {
        switch(nType)
        {
        case 1://soe
            return ICON_TYPE_SOE;
        case 2://cos
            return ICON_TYPE_COS;
        case 3://limit
            return ICON_TYPE_LIMIT;
        case 4://event
            return ICON_TYPE_EVENT;
        case 0://default
        default:
            return null;
        }
    }

    /**
     * Code 4 gives "SYS", which matches the "sys" name that setAlarmType maps to 4.
     */
    public String getTypeName(int nType)
    {
        switch(nType)
        {
        case 1://soe
            return "SOE";
        case 2://cos
            return "COS";
        case 3://limit
            return "LIMIT";
        case 4://event
            return "SYS";
        case 0://default
        default:
            return "";
        }
    }
    /**
     * Cell values for this row, indexed by table column. It is empty until setColumnData fills it.
     */
    public Vector mlstColumnItem = new Vector();
    /**
     * The append order matches MESSAGE_KEY_1 to MESSAGE_KEY_19 in DAPAlarmKeys, so cell n-1
     * belongs under title n. The values are snapshots: changing a field later does not change its
     * cell. A second call appends another 19 entries after the first set.
     */
    public void setColumnData()
    {
        mlstColumnItem.add(m_type);
        mlstColumnItem.add(m_ackFlag);
        mlstColumnItem.add(m_priority);

        mlstColumnItem.add(m_date);
        mlstColumnItem.add(m_time);
        mlstColumnItem.add(m_station);
        mlstColumnItem.add(m_bay);

        mlstColumnItem.add(m_groupName);
        mlstColumnItem.add(m_device);
        mlstColumnItem.add(m_ptName);
        mlstColumnItem.add(m_describ);
        mlstColumnItem.add(m_status);

        mlstColumnItem.add(m_user);
        mlstColumnItem.add(m_acktime);
        mlstColumnItem.add(m_acknote);

        mlstColumnItem.add(m_alarmValue);
        mlstColumnItem.add(m_limitType);
        mlstColumnItem.add(m_eventType);
        mlstColumnItem.add(m_warnLevel);


    }

    // 记录自动应答属性值
    public void setAlarmGroup(cAlarmGroup pGroup)
    {
        // A null group leaves every field unchanged.
        if (pGroup == null)
            return;

        mAlarmGroup = pGroup;

        // The name and level overwrite the fields only. Their column cells change only if
        // setColumnData runs after this.
        m_group = pGroup.mGroupName;
        m_priority = pGroup.mLevelName;

        mAutoAckFlag = pGroup.mAutoAckFlag;
        mAutoAckTime = pGroup.mAutoAckTime;
        mAutoRemoveFlag = pGroup.mAutoRemoveFlag;
        m_confirmOutput = pGroup.mConfirmOutput;
    }

    // 判断是否自动应答
    public boolean isAutoAck()
    {
        // Compares against mAutoAckTime alone and does not check mAutoAckFlag. With an ack time of
        // 3, this turns true after the third updateAutoTick. With an ack time of 0 (the default
        // when no group was set), it is true at once.
        if (mAutoTicks >= mAutoAckTime)
            return true;

        return false;
    }

    // 更新定时器周期
    public void updateAutoTick()
    {
        mAutoTicks++;
    }


    public String m_confirmOutput;


    public int mAutoTicks;
    public cAlarmGroup mAlarmGroup;
    public Vector mlstAlarmGroup;
    public boolean mAutoRemoveFlag = false;
    public boolean mAutoAckFlag = false;
    public int mAutoAckTime;


    public AudioClip mAudioClip;
    public String mAudioFile;
    public URL mURL;
    /**
     * The icon folder is appended to the URL's string form, so the base URL must end with "/". A
     * null URL throws before the try block. Any exception inside the try is swallowed: icons
     * loaded before the failure stay set and the rest stay null.
     */
    public void setURL(URL url) {
         mURL = url;

        String icon_path =mURL.toString()+"images/dapviewer/";

        try {
            URL file = new URL(icon_path+"soe.gif");
            ICON_TYPE_SOE = new ImageIcon(file);

            file = new URL(icon_path+"cos.gif");
            ICON_TYPE_COS = new ImageIcon(file);

            file = new URL(icon_path+"limit.gif");
            ICON_TYPE_LIMIT = new ImageIcon(file);

            file = new URL(icon_path+"event.gif");
            ICON_TYPE_EVENT = new ImageIcon(file);

            file = new URL(icon_path+"ack.gif");
            ICON_ACK = new ImageIcon(file);

            file = new URL(icon_path+"unack.gif");
            ICON_UNACK = new ImageIcon(file);

        } catch (Exception e) {
        }
    }

    /**
     * The row starts unacknowledged with an empty priority. The icon is null because setURL cannot
     * have run yet.
     */
    public AlarmData() {
         m_ackFlag= new ColorData(null, getStatusIcon(0),"");
          m_priority=new String();
    }
}
