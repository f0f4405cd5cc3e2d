/*
 * Parses ip|flag|point: a flag of Enable, in any case, allows control, and an optional point loses
 * its first and last characters, so (P1) becomes P1.
 */
package powerview;

class cClientObj
{
  String mClientName;
  String mClientIP;
  String mPoint;
  boolean mControlFlag;


  public cClientObj()
  {
    mControlFlag=false;
  }

  public void setClient(String attrs)
  {
    if(attrs==null) return;
    String[] data=attrs.split("\\|");
    mClientIP= data[0];
    if(data[1].equalsIgnoreCase("Enable"))
    {
      mControlFlag=true;
    }else{
      mControlFlag=false;
    }
    if(data.length<3) return;
    mPoint=data[2].substring(1,data[2].length()-1);

  }
}
