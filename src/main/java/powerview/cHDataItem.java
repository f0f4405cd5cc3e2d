/*
 * Holds a logged tag's value state and decides, by log type, whether a new value should be logged.
 */
package powerview;

class cHDataItem {

    long mLastTickCount;
    long mTagID;
    String mszTime,  mszDate;
    String mTimeStamp;
    float mValue,  mLogTime,  mLogRatio,  mOldValue;    
    int mLogType;
    int mValueType;

    public cHDataItem() {
        mszDate = "";
        mszTime = "";
        mValue = 0.0f;
        mLastTickCount = PowerViewUtil.GetTickCount();
    }

    /**
     * Type 1 logs when the value differs by more than mLogRatio from the last logged value. Type 2
     * logs once mLogTime whole minutes have passed, e.g. 5 means 300000 ms. Each resets its
     * baseline when it logs; other types never log.
     */
    public boolean isNeedToLog(float newValue, long nowTick) {
         boolean bRet=false;
        switch (mLogType) {
            case 0:
                return bRet;

            case 1:
                if (Math.abs(newValue - mOldValue) > mLogRatio) {
                    bRet = true;
                    mOldValue = newValue;
                }

                return bRet;

            case 2:
                if ((nowTick - mLastTickCount) >= (int) mLogTime * 60 * 1000) {
                    bRet = true;
                    mLastTickCount = nowTick;
                }

                return bRet;
        }

        return bRet;
    }
}
