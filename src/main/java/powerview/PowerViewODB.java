package powerview;

import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 工程配置：从 ROOT/config/daphmi.xml 读当前运行区和 HMI 对象（各运行方式相同）
 * <daphmi activearea="1">
 *   <hmi Objname=".." RSID="125" InitWindow="1" LoginUser="'DAP.PSD100'" ...>
 *     <client Client="127.0.0.1|Enable|'DAP.PSD102'"/>
 *   </hmi>
 * </daphmi>
 * 属性名即 cHMIObject / cClientObj 的 set 函数名（不分大小写）；activearea 为 0 时 ROOT 即区目录
 */
public class PowerViewODB {
    URL mURL;
    int mActiveArea;
    public Vector mHMIObjects;

    public PowerViewODB(URL url) {
        mURL = url;
        mActiveArea = 0;
        mHMIObjects = new Vector();
    }

    public int getActiveArea() {
        return mActiveArea;
    }

    //第一个有权限的 HMI 的 RSID；无 HMI 为 0，都无权限为 -1
    public int getCurrentRSID() {
        if (mHMIObjects.size() == 0) {
            return 0;
        }
        for (int i = 0; i < mHMIObjects.size(); i++) {
            cHMIObject obj = (cHMIObject) mHMIObjects.get(i);
            if (obj.getAccessFlag()) {
                return obj.getRSID();
            }
        }
        return -1;
    }

    public cHMIObject getHMIObject(int rsid) {
        for (int i = 0; i < mHMIObjects.size(); i++) {
            cHMIObject obj = (cHMIObject) mHMIObjects.get(i);
            if (obj.getRSID() == rsid) {
                return obj;
            }
        }
        return null;
    }

    public URL getURL() {
        return mURL;
    }

    void setHMIAttribute(cHMIObject obj, Attributes attrs) {
        for (int i = 0; i < attrs.getLength(); i++) {
            String aName = attrs.getQName(i);
            String value = attrs.getValue(i);
            if (aName.equalsIgnoreCase("Objname")) {
                obj.setObjname(value);
            }
            else if (aName.equalsIgnoreCase("RSID")) {
                obj.setRSID(Integer.parseInt(value));
            }
            else if (aName.equalsIgnoreCase("WinWidth")) {
                obj.setWinWidth(value);
            }
            else if (aName.equalsIgnoreCase("WinHeight")) {
                obj.setWinHeight(value);
            }
            else if (aName.equalsIgnoreCase("VirtualKB")) {
                obj.setVirtualKB(value);
            }
            else if (aName.equalsIgnoreCase("SingleLogin")) {
                obj.setSingleLogin(value);
            }
            else if (aName.equalsIgnoreCase("LocalDB")) {
                obj.setLocalDB(value);
            }
            else if (aName.equalsIgnoreCase("InitWindow")) {
                obj.setInitWindow(value);
            }
            else if (aName.equalsIgnoreCase("LoginUser")) {
                obj.setLoginUser(value);
            }
            else if (aName.equalsIgnoreCase("LastEventPt")) {
                obj.setLastEventPt(value);
            }
            else if (aName.equalsIgnoreCase("LocalUser")) {
                obj.setLocalUser(value);
            }
            else if (aName.equalsIgnoreCase("ControlFlag")) {
                obj.setControlFlag(Integer.parseInt(value));
            }
            else if (aName.equalsIgnoreCase("Validate")) {
                obj.setValidate(Integer.parseInt(value));
            }
            else if (aName.equalsIgnoreCase("FlashFast")) {
                obj.mFlashFast = Integer.parseInt(value);
            }
            else if (aName.equalsIgnoreCase("FlashMid")) {
                obj.mFlashMid = Integer.parseInt(value);
            }
            else if (aName.equalsIgnoreCase("FlashLow")) {
                obj.mFlashLow = Integer.parseInt(value);
            }
            else if (aName.equalsIgnoreCase("Title")) {
                obj.mTitle = value;
            }
            else if (aName.equalsIgnoreCase("PrintName")) {
                obj.mPrintName = value;
            }
        }
    }

    //读配置，读不到或格式错返回 false
    public boolean Start(int runType, int runningMode) {
        mHMIObjects.clear();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            URL file = new URL(mURL.toString() + "config/daphmi.xml");
            factory.newSAXParser().parse(file.openStream(), new DefaultHandler() {
                cHMIObject mCurrentHMI;

                public void startElement(String uri, String lName, String qName, Attributes attrs) {
                    if (qName.equalsIgnoreCase("daphmi")) {
                        String value = attrs.getValue("activearea");
                        if (value != null) {
                            mActiveArea = Integer.parseInt(value);
                        }
                    }
                    else if (qName.equalsIgnoreCase("hmi")) {
                        mCurrentHMI = new cHMIObject();
                        setHMIAttribute(mCurrentHMI, attrs);
                        mHMIObjects.add(mCurrentHMI);
                    }
                    else if (qName.equalsIgnoreCase("client")) {
                        cClientObj client = new cClientObj();
                        client.setClient(attrs.getValue(0));
                        mCurrentHMI.mClientProp.add(client);
                    }
                }
            });
        }
        catch (Exception e) {
            System.out.println("HMI config error " + e);
            return false;
        }
        return true;
    }
}
