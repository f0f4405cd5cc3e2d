package powerview;

/**
 * One point row. mStationName holds the tree label it was listed under.
 */
class cTagData {
  long mTagID;            //标签ID
  String mTagName;          //标签名
  String mDescription;      //描述
  String mStationName;      //站名
  String mSN; //序号
  String mPTName;

  public cTagData() {
  }
}
