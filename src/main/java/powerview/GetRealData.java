/*
 * Answers asynchronous requests for one tag by querying the ClientDB real-time database and
 * packing the answer into a RetValue. RcvMsg strips an optional prefix up to "|". A name ending in
 * ".Qa" becomes a quality code from 0 to 3. Any other name has its value and trailing type code
 * fetched and turned into an Integer, Float or string. setRealDB must be called before messages
 * arrive, and getReplaceTagName needs setElementName first so it can pick mTagName from a name=tag
 * list.
 */
package powerview;

import velsalio.ClientDB;

/**
 * 元备取实时数据
 */
class GetRealData implements CallBack {
    /**
     * While null, RcvMsg returns null for every message.
     */
    ClientDB mRealDB = null;
    /**
     * Set by getReplaceTagName, or by a quality request in RcvMsg, where it holds the name without
     * ".Qa".
     */
    String mTagName;

    String mElementName = null;
    PowerViewGraph mParentWin = null;

    /**
     * 异步接收数据回调函数
     */
    public RetValue RcvMsg(short Len, String Msg) {
        if (mRealDB == null || Msg == null || Msg.indexOf("@") >= 0 || Msg.indexOf("]") >= 0) {
            return null;
        }

        // 如果返回的数据用|分隔，取得请求的内容部分
        if (Msg.indexOf("|") > 0) {
            // For example "x|A.B.C" gives Msg "A.B.C". Text after a second "|" is dropped, and
            // "x|" splits to one item and returns null.
            String[] data2 = Msg.split("\\|");

            if (data2.length <= 1) {
                return null;
            }

            Msg = data2[1];
        }

        String[] data = Msg.split("\\.");
        boolean bQAFlag = false;

        if (data.length > 4) {
            return null;
        }

        // The suffix is matched case-insensitively, so "A.B.C.qa" is also a quality request.
        if (data[data.length - 1].equalsIgnoreCase("Qa")) {
            bQAFlag = true;
        }

        RetValue ret = new RetValue();

        // 取得Tag实时质量字段
        if (bQAFlag) {
            String szTagName = Msg.substring(0, Msg.lastIndexOf("."));
            mTagName = szTagName;

            StringBuffer szQABuf = mRealDB.GetQuality(szTagName);

            if (szQABuf == null) {
                return null;
            }

            // The first match wins in this order, so text holding both "Off" and "Alarm" yields 0.
            // Text with none of the three yields 3.
            if (szQABuf.indexOf("Off") >= 0) {
                ret.iType = 1;
                ret.oValue = new Integer(0);
            } else if (szQABuf.indexOf("Forced") >= 0) {
                ret.iType = 1;
                ret.oValue = new Integer(1);
            } else if (szQABuf.indexOf("Alarm") >= 0) {
                ret.iType = 1;
                ret.oValue = new Integer(2);
            } else {
                ret.iType = 1;
                ret.oValue = new Integer(3);
            }

            return ret;
        }

        // 根据Tag取得Tag实时数据
        StringBuffer szBuf = mRealDB.getValueandType(Msg);

        if (szBuf == null || szBuf.length() == 0) {
            return null;
        }

        // The reply is comma separated with the type code last, e.g. "12.0,4" gives value "12.0"
        // and type 4. A single item leaves type 0 and skips the switch below, so ret comes back
        // with nothing set here.
        String[] szValue = szBuf.toString().split(",");
        int type = 0;

        if (szValue.length > 1) {
            try {
                // Parsed as a float and truncated, so a code sent as "4.0" still reads as 4.
                type = (int) Float.parseFloat(szValue[szValue.length - 1]);
            } catch (NumberFormatException e) {
                System.out.println(e);

                return null;
            }
        }

        boolean bDIFlag = false;
        boolean bDoubleDI = false;
        
        // 数字量取相应的数字量
        if (Msg.indexOf("PSD") >= 0) {
            if (mRealDB.IsDITag(Msg)) {
                bDIFlag = true;
            }
        }

        // 取下位机Tag值时分开双点和单点两种情况
        if (Msg.indexOf("RDI") >= 0) {
            bDIFlag = true;
            bDoubleDI = mRealDB.IsDoubleFlag(Msg);
        }

        // 对数字量的处理
        if (bDIFlag) {
            int value = 0;

            if (type == 4) {
                value = (int) Float.parseFloat(szValue[0]);
            } else {
                value = (int) Float.parseFloat(szValue[0]);
            }

            // 对单点数字量的处理，加1
            if (bDoubleDI == false) {
                value++;
                szValue[0] = (new Integer(value)).toString();
            }
        }

        if (szValue.length > 1) {
            // Codes 0 to 3 give iType 1 with an Integer, 4 and 5 give iType 2 with a Float, and 6
            // and 7 give iType 3 with text. Any other code leaves ret unset.
            switch (type) {
            case 0:
                ret.iType = 1;
                ret.oValue = new Integer(szValue[0]);

                break;

            case 1:
                ret.iType = 1;
                ret.oValue = new Integer(szValue[0]);

                break;

            case 2:
                ret.iType = 1;
                ret.oValue = new Integer(szValue[0]);

                break;

            case 3:
                ret.iType = 1;
                ret.oValue = new Integer(szValue[0]);

                break;

            case 4:
                ret.iType = 2;
                ret.oValue = new Float(szValue[0]);

                break;

            case 5:
                ret.iType = 2;
                ret.oValue = new Float(szValue[0]);

                break;

            case 6:
            case 7:
                ret.iType = 3;

                String value = "";

                // All items except the type code are joined with no separator, so "a,b,6" yields
                // "ab".
                for (int i = 0; i < szValue.length - 1; i++) {
                    value += szValue[i];
                }

                ret.oValue = value;

                break;

            default:
                break;
            }
        }

        return ret;
    }

    /**
     * 将变量名替换为Tag名称
     */
    public void getReplaceTagName(String szTagPara) {
        if (szTagPara == null) {
            return;
        }

        // Pairs are "name=tag" joined by "|", e.g. "btn1=T.A|btn2=T.B" with element name "BTN2"
        // sets mTagName to "T.B". Names are trimmed and compared case-insensitively. The first
        // match wins, and with no match mTagName keeps its old value.
        szTagPara = szTagPara.replaceAll("\r\n", "");
        szTagPara = szTagPara.trim();

        String[] para = szTagPara.split("\\|");

        for (int i = 0; i < para.length; i++) {
            String[] data = para[i].split("=");
            String eName = data[0].trim();

            if (eName.equalsIgnoreCase(mElementName)) {
                mTagName = data[1];

                break;
            }
        }
    }

    public String getTagName() {
        return mTagName;
    }

    public void setElementName(String name) {
        mElementName = name;
    }

    public void setParentWin(PowerViewGraph graph) {
        mParentWin = graph;
    }

    public void setRealDB(ClientDB realDB) {
        mRealDB = realDB;
    }

}
