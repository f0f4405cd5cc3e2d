/*
 * Polls the SCADA object about once a second for new status and limit events. It turns each into a
 * RealAlarmData enriched from the MySQL configuration and hands the batch to every registered
 * real-time alarm window. Each event is also written to the local database when mView.mLocalDBFlag
 * is set and a point ID is found. setAlarmData records the last enriched alarm in mLastAlarmData,
 * and at the end of each poll remoteSetAlarmData sends it as text to mView.mLastEventPoint.
 * recoveryAlarmData reloads unacknowledged history into the windows. setMainWin must be called
 * first, because the polling, recovery and enrichment methods dereference mView without a null
 * check.
 */
package powerview;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

class PowerViewAlarmThread implements Runnable
{
    public HashMap map;
    public Vector mlstAlarmWin;
    public Vector mlstHisWin;
    public PowerView mView;
    public Thread update_thread;
    /**
     * Every successful setAlarmData call overwrites this and remoteSetAlarmData reads it, so only
     * the last alarm of a batch reaches the remote point.
     */
    public RealAlarmData mLastAlarmData;
    
    public PowerViewAlarmThread()
    {
        mlstAlarmWin = new Vector();
        map = new HashMap();
        mLastAlarmData = null;
        mlstHisWin = new Vector();
        // Created once here; when started it runs this object's run loop.
        update_thread = new Thread(this);
    }
    
    public void addAlarmWin(cRAlarmtables win)
    {
       mlstAlarmWin.add(win);
    }

    public void addHistoryAlarmWin(cHAlarmtables win)
    {
       mlstHisWin.add(win);
    }
    
    public void confirmAlarmData()
    {
       
    }

    public Vector getHisAlarmWin()
    {
       return mlstHisWin;
    }
    
    
    /**
     * Returns null when the SCADA object or the MySQL connection is missing. Otherwise the list
     * holds the status events first, then the limit events, each in the order SCADA returned them.
     */
    public Vector getRealEventData()
    {
              
       
      Vector mVector = new Vector();
      Vector mlimitVector = new Vector();
      Vector lstResult = new Vector();

      if(mView.mScadaObj==null || mView.mMysqlDB==null)
      {
         return null;
      }
      
      mView.mScadaObj.GetAllEvent(mVector);

      int i;
      Vector temp;
      RealAlarmData newData;
      for(i=0;i<mVector.size();i++)
      {  
          newData = new RealAlarmData();
          // Each event row is a Vector holding type, date, time, milliseconds, device name, point
          // index, value and value type at positions 0 to 7.
          temp = (Vector)mVector.get(i);

          String nIndexNo = "";
          String time = "";
          String msec = "";

          // clock
          time = temp.get(2).toString();

          // milliseconds
          msec = temp.get(3).toString();

          // Milliseconds are padded to three digits, so 7 becomes 007 and the time reads like
          // 12:00:00.007; an empty value leaves a trailing dot.
          if(msec.length()>0)
          {
            DecimalFormat df1 = new DecimalFormat();
            df1.setMinimumIntegerDigits(3);
            msec = df1.format(Long.parseLong(msec));
          }

          newData.mType = (temp.get(0)).toString();            
          newData.mDate = temp.get(1).toString();
          newData.mTime = time + "." + msec;
          newData.mPTIndex = temp.get(5).toString();
          nIndexNo = temp.get(5).toString();

          newData.mMGName = temp.get(4).toString();
          int nValueType  = Integer.parseInt(temp.get(7).toString());
          String szValue = temp.get(6).toString();

          // Value type 1 carries ready-made status text; any other type is an integer code that is
          // translated into a status name for that point.
          if(nValueType==1)
          {
             newData.mStatus = szValue;
          }
          else
          {
             int iValue = Integer.parseInt(szValue);
             newData.mStatusValue = iValue;             
             newData.mStatus = mView.mMysqlDB.getPointStatusName(nIndexNo,iValue);
          }
           
          // Enrichment as an event (type 1), which also makes this the current mLastAlarmData.
          setAlarmData(newData,1);
          lstResult.add(newData);

          if(mView.mLocalDBFlag && mView.mMysqlDB_Local!=null)
          {
              // GetGLPTID fills pointID[0], and the row is stored only when it returns true.
              long [] pointID = new long[1];
              // Only type cos, in any case, goes to the COS table; every other event type is
              // stored as SOE.
              if((newData.mType).equalsIgnoreCase("cos"))
              {
                  cos newCosData = new cos();
                  if(mView.mDB.GetGLPTID(newData.mPTIndex,pointID))
                  {
                      newCosData.m_nPointID = pointID[0];
                      newCosData.m_nStatus = newData.mStatusValue;
                      newCosData.m_szDate = newData.mDate;
                      newCosData.m_szTime = time;
                      // The padded text parses back to the plain number, for example 007 to 7.
                      newCosData.m_nMSecond = msec.length()>0 ? Integer.parseInt(msec) : 0;

                      // mysql database
                      mView.mMysqlDB_Local.insertCos(newCosData);
                  }
              }
              else
              {
                  // soe
                  soe newSoeData = new soe();
                  if (mView.mDB.GetGLPTID(newData.mPTIndex, pointID)) {
                      newSoeData.m_nPointID = pointID[0];
                      newSoeData.m_nStatus = newData.mStatusValue;
                      newSoeData.m_szDate = newData.mDate;
                      newSoeData.m_szTime = time;
                      newSoeData.m_nMSecond = msec.length()>0 ? Integer.parseInt(msec) : 0;

                      // mysql database
                      mView.mMysqlDB_Local.insertSoe(newSoeData);
                  }
              }
          }
      }
     
      mView.mScadaObj.GetAllLimitEvent(mlimitVector);

      for(i=0;i<mlimitVector.size();i++)
      {
        newData = new RealAlarmData();
        newData.mType = "Limit";
        // Limit rows share positions 1 to 5 with event rows, then hold an Integer alarm type, a
        // Boolean restore flag and a Float value at positions 6, 7 and 8; other element types make
        // the casts fail.
        temp = (Vector)mlimitVector.get(i);

        String time="",msec="";

        // clock
        time = temp.get(2).toString();

        // milliseconds
        msec = temp.get(3).toString();

        if(msec.length()>0)
        {
          DecimalFormat df1 = new DecimalFormat();
          df1.setMinimumIntegerDigits(3);
          msec = df1.format(Long.parseLong(msec));
        }

        newData.mDate = temp.get(1).toString();
        newData.mTime = time + "." + msec;
        newData.mMGName = temp.get(4).toString();
        newData.mPTIndex = temp.get(5).toString();
        newData.mLimitAlarmType = ((Integer)temp.get(6)).intValue();
        newData.mLimitAlarmRestore = ((Boolean)temp.get(7)).booleanValue();
        newData.mLimitAlarmValue = ((Float)temp.get(8)).toString();
        // Enriched as a limit alarm (type 3), which sets its status from the restore flag.
        setAlarmData(newData,3);

        lstResult.add(newData);

        if(mView.mLocalDBFlag && mView.mMysqlDB_Local!=null)
        {
            long [] pointID = new long[1];
            // limit
            alm newLimitData = new alm();
            if(mView.mDB.GetGLPTID(newData.mPTIndex,pointID))
            {
               newLimitData.m_nPointID = pointID[0];
               newLimitData.m_bStatus = newData.mLimitAlarmRestore;
                         newLimitData.m_nAlarmType = newData.mLimitAlarmType;
                         newLimitData.m_szAlarmValue = newData.mLimitAlarmValue;
                         newLimitData.m_szDate = newData.mDate;
                         newLimitData.m_szTime = time;
                         newLimitData.m_nMSecond = msec.length()>0 ? Integer.parseInt(msec) : 0;

               // mysql
               mView.mMysqlDB_Local.insertAlm(newLimitData);
            }
        }
     }

     // Sends the final alarm of this poll to the remote point, then clears it so that the next
     // poll does not send it again.
     remoteSetAlarmData(mLastAlarmData);
     mLastAlarmData = null;
     return lstResult;
    }
    
    /**
     * Reads all history events from a fixed start up to now, given as Timestamp text with
     * fractional seconds. The central database is used, or the local one when mLocalDBFlag is set.
     */
    public Vector getUnConfirmData()
    {
        Vector result = new Vector();
        String mDate_From = "2006-01-01 0:0:0";
        Timestamp time = new Timestamp(System.currentTimeMillis());

        String mDate_To = time.toString();
        if(!mView.mLocalDBFlag)
        {
            mView.mMysqlDB.getHisEventData("All", null, mDate_From, mDate_To, result);
        }
        else
        {
            mView.mMysqlDB_Local.getHisEventData("All",null,mDate_From,mDate_To,result);
        }
        
        return result;
    }
    
    /**
     * Rebuilds real-time alarm entries from history records that are neither acknowledged nor
     * system events and delivers them to every real-time window as one batch.
     */
    public void recoveryAlarmData()
    {
      //  unconfirm alarm data
      Vector allData = getUnConfirmData();
      hisAlarmData data;
      int i;
      int nType;
      Vector newData = new Vector();
      
      String type,nIndexNo;
      
      // Walks the history list from its end, so the batch is in reverse query order, and
      // mLastAlarmData ends as the record at index 0 when that record is enriched.
      for(i=allData.size()-1;i>=0;i--)
      {
          data = (hisAlarmData)allData.get(i);  
            // null
          if(data==null)
             continue;
          
          // system data
          if(data.m_szAlarmType.equalsIgnoreCase("sys"))
             continue;
          
          // confirm data
          if(data.m_bAckFlag)
             continue;
          
          // Records typed limit, in any case, are enriched as limit alarms (3) and all others as
          // events (1).
          nType=1; 
          if(data.m_szAlarmType.equalsIgnoreCase("limit"))
             nType = 3;

          type = data.m_szAlarmType;
          RealAlarmData newAlarmData = new RealAlarmData();
          newAlarmData.mType = type;
          newAlarmData.mDate = data.m_szDate;
          // Milliseconds are appended without padding here, so 7 ms gives .7, not .007.
          newAlarmData.mTime = data.m_szTime + "." + data.m_nMSecond;
          // pointID --> index
          nIndexNo = mView.mDB.GetTagGLName(data.m_nPointID);
          newAlarmData.mStatus = mView.mMysqlDB.getPointStatusName(nIndexNo,data.m_nStatus);
          newAlarmData.mPTIndex =  nIndexNo;
          newAlarmData.mLimitAlarmValue = data.m_szAlarmValue;          
          newAlarmData.mLimitAlarmType = data.m_nAlarmType;
          newAlarmData.mLimitAlarmRestore = data.m_bStatus;

          setAlarmData(newAlarmData,nType);
          newData.add(newAlarmData);
    }

    // set remote alarm data
    remoteSetAlarmData(mLastAlarmData);

    for(i=0;i<mlstAlarmWin.size();i++)
    {
        cRAlarmtables win = (cRAlarmtables)mlstAlarmWin.get(i);
        win.getRealData(newData);   
    }
    }
    
    // sends the last alarm as text to the remote event point
    public void remoteSetAlarmData(RealAlarmData lastAlarmData)
    {
        if(lastAlarmData==null)
        {
        return;
        }

        // Alarms whose bay or group name is "unknown", in any case, are not sent, and sending also
        // needs an event point name longer than two characters.
        if(lastAlarmData.mBayName.equalsIgnoreCase("unknown") || lastAlarmData.mGroupName.equalsIgnoreCase("unknown"))
        {
            return;
        }
        
        // set remote data
        if(mView!=null && mView.mLastEventPoint!=null && mView.mLastEventPoint.length()>2)
        {
            String szEventInfo="";
            
            // The layout follows the type set by setAlarmData. Types 1 and 2 give date, time, bay,
            // group, description and status, and 3 adds the limit value in parentheses. Type 4
            // gives date, time and the bay name twice, and any other type sends an empty text.
            switch(lastAlarmData.mAlarmType)
            {
                case 1:
                case 2:
                    szEventInfo = lastAlarmData.mDate + " " + lastAlarmData.mTime + " " +  lastAlarmData.mBayName +  " " +
                                  lastAlarmData.mGroupName + " " + lastAlarmData.mDescribe + " " + lastAlarmData.mStatus + " ";
                    break;
                case 3:  // limit
                    szEventInfo = lastAlarmData.mDate + " " + lastAlarmData.mTime + " " +  lastAlarmData.mBayName +  " " +      
                                  lastAlarmData.mGroupName + " " + lastAlarmData.mDescribe + " "+ "(" + lastAlarmData.mLimitAlarmValue  + "  Limit" + ")"  + lastAlarmData.mStatus + " ";  
                    break;
                case 4:
                     szEventInfo = lastAlarmData.mDate + " " + lastAlarmData.mTime + " " + lastAlarmData.mBayName +  " " + 
                                  lastAlarmData.mBayName + " ";   
                     break;
                default:
                    ;
            }

            mView.mScadaObj.RemoteSet(mView.mLastEventPoint,6,szEventInfo);
        }
    }    

    /**
     * Polls without end. Each window gets the new batch and then runs its own auto-confirm check;
     * an interrupt during the one-second sleep only moves on to the next pass.
     */
    public void run()
    {
        int i;
        while(true)
        {
            Vector realData;
            try
            {
                realData = getRealEventData();

                cRAlarmtables win;
                for(i=0;i<mlstAlarmWin.size();i++)
                {
                  win = (cRAlarmtables)mlstAlarmWin.get(i);
                  win.getRealData(realData);
                  win.checkAutoConfirm();
             }
             Thread.sleep(1000);
            }
            catch(InterruptedException e)
            {
            }
        }
    }

    /**
     * Fills the derived fields from the MySQL configuration. nType becomes mAlarmType, the device
     * label joins vendor, model and address (for example V-M:3), and bay, station, group and
     * description come from the point index. A null alarm or a missing real-time database changes
     * nothing, mLastAlarmData included.
     */
    public void setAlarmData(RealAlarmData newAlarmData,int nType)
    {
            if(newAlarmData==null)
               return;
        
            if(mView.mMysqlDB==null || mView.mMysqlDB.mRealDB==null)
            {
               return;
            }

            String nIndexNo = newAlarmData.mPTIndex;         
            
            newAlarmData.mAlarmType = nType;

            String szVendor = mView.mMysqlDB.getIEDVendor(newAlarmData.mMGName);
            String szModel = mView.mMysqlDB.getIEDModel(newAlarmData.mMGName);
            String szAddress = mView.mMysqlDB.getIEDAddress(newAlarmData.mMGName);
            newAlarmData.mDeviceName= szVendor + "-" + szModel + ":" + szAddress;
            
            newAlarmData.mBayName = mView.mMysqlDB.getPointBayName(nIndexNo);
            newAlarmData.mStationName = mView.mMysqlDB.getPointStationName(nIndexNo);
            newAlarmData.mGroupName = mView.mMysqlDB.getPointGroupName(nIndexNo);

            if(nType==3)
            {
               newAlarmData.mLimitAlarmTypeName=  mView.mMysqlDB.getPointAlarmName(nIndexNo,newAlarmData.mLimitAlarmType);
               newAlarmData.mDescribe = mView.mMysqlDB.getPointDescription(nIndexNo);
               // Limit status is one of two fixed texts chosen by the restore flag and replaces
               // any status set earlier.
               if(newAlarmData.mLimitAlarmRestore)
               {
                  newAlarmData.mStatus = "告警返回";
               }
               else
               {
                  newAlarmData.mStatus = "告警";
               }
            }
            else
            {
               newAlarmData.mDescribe = mView.mMysqlDB.getPointDescription(nIndexNo);
            }
            
            mLastAlarmData = newAlarmData;
    }

    public void setMainWin(PowerView mainWin)
    {
        mView = mainWin;
    }
    
    /**
     * Starts the thread built in the constructor, which runs run().
     */
    public void startThread()
    {
        update_thread.start();
    }
    
    public void updateTable()
    {
        update_thread.start();
    }
}
