/*
 * Keeps an in-memory table of point values keyed by a packed numeric tag id and translates between
 * readable global tag names and those ids. GetGLPTID parses a name such as "LINK3.RD2.PSD5" into
 * resource, message group, point type and point number, and MAKEGLPTID packs them into one id.
 * GetTagGLName and the GetRSID/GetMGID/GetTYPEID/GetPTNO bit extractors reverse that packing.
 * Values enter m_pDBMap through SetEngValue or setEngValue, each call replacing the entry for its
 * id, and the many getters resolve a name, look up the CCDPPValueChange and format its value,
 * quality or time. SetUpdateFlag(String, boolean) only writes once the update map already holds an
 * entry, so SetUpdateFlag(int) has to seed it first.
 */
package velsalio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import powerview.PowerViewDB;

/**
 * ClientDB data drive the engine
 *
 */
public class ClientDB {
    //property map
    public HashMap m_pProertyMap;

    //database total capacity
    public int m_nCapacity;
    //tagID --> value
    public HashMap m_pDBMap;
    //tagID --> bool (whether update this point to server or other clients
    public HashMap m_pUpdateMap;
    /**
     * Point-classification source used by IsDITag and IsDoubleFlag; while it is null, both report
     * false for every point.
     */
    public PowerViewDB m_pMysqlDB;
    public String m_szServerIP = "";

    /**
     * nCapacity is kept in m_nCapacity and passed as the capacity hint for the inner maps; all
     * three maps start empty and are keyed by Long tag ids.
     */
    public ClientDB(int nCapacity) {
        m_nCapacity = nCapacity;
        // Holds one CCDPPValueChange per tag id; each SetEngValue or setEngValue call replaces the
        // whole entry for its id.
        m_pDBMap = new HashMap(Collections.synchronizedMap(new HashMap(m_nCapacity)));
        m_pUpdateMap = new HashMap(Collections.synchronizedMap(new HashMap(m_nCapacity)));
        m_pProertyMap = new HashMap(Collections.synchronizedMap(new HashMap(m_nCapacity)));
    }

    /**
     * Get all values of current PT
     *
     * @return result value vector
     */
    public Vector GetAllValue() {
        int i;
        int mapSize;
        mapSize = m_pDBMap.size();
        // The loop runs exactly size() steps over the entry iterator, so the vector lists every
        // stored CCDPPValueChange in HashMap order, which is not sorted by id or name.
        Iterator it = m_pDBMap.entrySet().iterator();
        Vector container = new Vector();
        for (i = 0; i < mapSize; i++) {
            Map.Entry entry = (Map.Entry) it.next();
            CCDPPValueChange value = (CCDPPValueChange) entry.getValue();
            container.add(i, value);
        }
        return container;
    }

    /**
     * Returns the trimmed value of DAP.PSD1, or an empty string when that tag has no entry.
     */
    public String GetDeviceDate() {
        StringBuffer szTime = new StringBuffer();
        // GetValue(String) returns an empty buffer rather than null for a missing tag, so this
        // test passes and an empty string is appended.
        if (GetValue("DAP.PSD1") != null) {
            szTime.append(GetValue("DAP.PSD1").toString().trim());
        }
        return szTime.toString();
    }

    /**
     * Joins the trimmed values of DAP.PSD1 and DAP.PSD2 with one space, for example "2020-01-02"
     * and "10:00:00" give "2020-01-02 10:00:00".
     */
    public String GetDeviceDateTime() {
        StringBuffer szTime = new StringBuffer();
        if (GetValue("DAP.PSD1") != null) {
            szTime.append(GetValue("DAP.PSD1").toString().trim());
            // The space is added inside the PSD1 branch, so it always follows the PSD1 text, even
            // when PSD2 turns out empty.
            szTime.append(" ");
        }
        if (GetValue("DAP.PSD2") != null) {
            szTime.append(GetValue("DAP.PSD2").toString().trim());
        }
        return szTime.toString();
    }

    /**
     * Returns the trimmed value of DAP.PSD2, the second half of GetDeviceDateTime.
     */
    public String GetDeviceTime() {
        StringBuffer szTime = new StringBuffer();
        if (GetValue("DAP.PSD2") != null) {
            szTime.append(GetValue("DAP.PSD2").toString().trim());
        }
        return szTime.toString();
    }


    /**
     * Resolves a dotted global name into a packed tag id written to nTagID[0]; a null name gives
     * false, and an empty name gives id 0 with true. On success, the name is also stored in
     * m_pProertyMap under that id, so GetRSShowName can later return the last name that resolved
     * to it.
     */
    public boolean GetGLPTID(String szTagGLName, long[] nTagID) {
        boolean bRet = false;

        if (szTagGLName == null) {
            return false;
        }

        // An empty name is accepted as id 0 without being recorded in the property map.
        if (szTagGLName.length() == 0) {
            nTagID[0] = 0;
            return true;
        }

        String[] arrParseName = new String[3];
        int nStartPos = 0;
        int nEndPos = 0;
        int nCount = 0;

        // Splits on every dot; the last piece runs to the end of the string, so "LINK3.RD2.PSD5"
        // yields "LINK3", "RD2" and "PSD5" with nCount 3.
        while (nEndPos < szTagGLName.length()) {
            if (szTagGLName.indexOf(".", nStartPos) == -1) {
                nEndPos = szTagGLName.length();
            } else {
                nEndPos = szTagGLName.indexOf(".", nStartPos);
            }
            arrParseName[nCount++] = szTagGLName.substring(nStartPos, nEndPos);
            nStartPos = nEndPos + 1;
        }

        int[] nRSID = new int[1];
        int[] nMGID = new int[1];
        int[] nTypeID = new int[1];
        int[] nPTNO = new int[1];

        // With two pieces, the second is either a message group, so the type and point number stay
        // 0, or a point, so the message group stays 0.
        if (nCount == 2) {
            if (!GetRSID(arrParseName[0], nRSID)) return false;
            // The case-insensitive pattern RD followed by a digit picks the message-group form, so
            // "rd7" becomes group 7 while "RDI4" does not match and is parsed as a point.
            if (arrParseName[1].matches("(?i)RD\\d.*")) {
                if (!GetMGID(arrParseName[1], nMGID)) {
                    return false;
                }
            } else {
                if (!GetPointID(arrParseName[1], nTypeID, nPTNO)) {
                    return false;
                }
            }
        } else if (nCount == 3) {
            // Three pieces must be resource, message group and point, in that order; any failing
            // piece rejects the whole name.
            if (!GetRSID(arrParseName[0], nRSID)) return false;
            if (!GetMGID(arrParseName[1], nMGID)) return false;
            if (!GetPointID(arrParseName[2], nTypeID, nPTNO)) return false;
        } else {
            return false;
        }

        // Example: "LINK3.RD2.PSD5" gives R=3, M=2, T=CDPP_PSD_POINT, S=5, which packs to
        // (5<<18)|(T<<14)|(2<<7)|3, that is 1310720 + T*16384 + 259.
        nTagID[0] = MAKEGLPTID(nRSID[0], nMGID[0], nTypeID[0], nPTNO[0]);

        Long nKey = new Long(nTagID[0]);

        // Names that differ only in case or alias, such as SRM4 and RAI4, map to the same id, and
        // the later call overwrites the stored name.
        m_pProertyMap.put(nKey, szTagGLName);

        return true;
    }

    /**
     * Reports "On-line" when either the group's PSD2 or its PSD3 value reads exactly "On-line";
     * otherwise, including a null name or missing tags, it reports "Off-line".
     */
    public String GetMGComStatus(String szTagGLName) {
        int nRet1 = 0;
        int nRet2 = 0;
        int nRet = 0;

        StringBuffer szRet = new StringBuffer("");

        if (szTagGLName == null) {
            return szRet.toString();
        }

        String szTag1 = szTagGLName + ".PSD2";
        String szRet1;
        if (GetValue(szTag1) != null) {
            szRet1 = GetValue(szTag1).toString();
            // compareTo is case-sensitive, so "on-line" counts as off-line.
            if (szRet1.compareTo("On-line") == 0) {
                nRet1 = 1;
            } else {
                nRet1 = 0;
            }
        }

        String szTag2 = szTagGLName + ".PSD3";
        String szRet2;
        if (GetValue(szTag2) != null) {
            szRet2 = GetValue(szTag2).toString();
            if (szRet2.compareTo("On-line") == 0) {
                nRet2 = 1;
            } else {
                nRet2 = 0;
            }
        }

        // Each flag is 0 or 1, so the OR is 1 when at least one of the two channels is on-line.
        nRet = nRet1 | nRet2;
        if (nRet == 1) {
            szRet.append("On-line");
        } else {
            szRet.append("Off-line");
        }
        return szRet.toString();
    }

    /**
     * get Message Group ID by Message Group Name
     *
     * @param szMGName message group Name
     * @param nMGID    return message group id
     * @return true, false
     */
    public boolean GetMGID(String szMGName, int[] nMGID) {
        // At least three characters are required: the two-letter mark plus one digit or more.
        if (szMGName.length() < 3) {
            return false;
        }

        String szMark = szMGName.substring(0, 2);
        szMGName = szMGName.substring(2, szMGName.length());

        int nRSNo = 0;

        try {
            nRSNo = Integer.parseInt(szMGName);
        } catch (Exception e) {
            System.out.println(e);
            return false;
        }

        // The mark must be RD in any case and the number must fit the 7-bit group field, 0 to 127;
        // for example "RD12" gives 12, while "RD128" and "XX5" are rejected.
        if (szMark.compareToIgnoreCase("RD") == 0 && nRSNo >= 0 && nRSNo <= 0x7F) {
            nMGID[0] = nRSNo;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The message group occupies bits 7 to 13 of the id; for example 0x105 masks to 0x100, and
     * shifting by 7 gives group 2.
     */
    public short GetMGID(long nTagID) {
        return (short) ((nTagID & 0x3F80L) >> 7);
    }

    /**
     * Appends ".PSD1" to the group name, for example "LINK3.RD2" becomes "LINK3.RD2.PSD1", and
     * returns its formatted value, or an empty string for null or missing.
     */
    public String GetMGPointInfo(String szTagGLName) {
        String szRet = "";
        if (szTagGLName == null) {
            return szRet;
        }
        szTagGLName = szTagGLName + ".PSD1";
        if (GetValue(szTagGLName) != null) {
            szRet = GetValue(szTagGLName).toString();
        }
        return szRet;
    }

    /**
     * Same lookup as GetMGPointInfo on the group's PSD1 point, but returns the quality text;
     * GetQuality also returns an empty buffer rather than null, so a missing tag gives an empty
     * string.
     */
    public String GetMGQuality(String szTagGLName) {
        String szRet = "";
        if (szTagGLName == null) {
            return szRet;
        }
        szTagGLName = szTagGLName + ".PSD1";
        if (GetQuality(szTagGLName) != null) {
            szRet = GetQuality(szTagGLName).toString();
        }
        return szRet;
    }

    /**
     * get modify date by tag global name
     *
     * @param szTagGLName tag global name
     * @return date
     */
    public StringBuffer GetModifyDate(String szTagGLName) {
        CCDPPValueChange valueChange;
        long[] nTagID = new long[1];

        StringBuffer szDate = new StringBuffer();

        // An unresolvable name and a missing entry or timestamp all give an empty buffer;
        // otherwise the day part comes from the stored CCDPPTime.
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return szDate;
        }

        valueChange = GetValue(nTagID[0]);

        if ((valueChange != null) && (valueChange.m_tmTime != null)) {
            szDate = valueChange.m_tmTime.GetDayStr();
        } else {
            return szDate;
        }

        return szDate;
    }

    /**
     * get modify time by tag global name
     *
     * @param szTagGLName tag global name
     * @return time
     */
    public StringBuffer GetModifyTime(String szTagGLName) {
        CCDPPValueChange valueChange;
        long[] nTagID = new long[1];

        StringBuffer szTime = new StringBuffer();

        // Same path as GetModifyDate but returns the time part, formatted by GetTimeStr(true).
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return szTime;
        }

        valueChange = GetValue(nTagID[0]);

        if ((valueChange != null) && (valueChange.m_tmTime != null)) {
            szTime = valueChange.m_tmTime.GetTimeStr(true);
        } else {
            return szTime;
        }

        return szTime;
    }


    /**
     * The point number is everything above bit 17; clearing the low 18 bits and shifting by 18
     * turns 1310720 + x into 5 for any x below 2^18.
     */
    public short GetPTNO(long nTagID) {
        return (short) ((nTagID & ~0x3FFFFL) >> 18);
    }

    /**
     * get Point ID by Point Name
     *
     * @param szTagName point name
     * @param nTypeID   return point type id
     * @param nPTNo     return point no
     * @return true, false;
     */
    public boolean GetPointID(String szTagName, int[] nTypeID, int[] nPTNo) {
        boolean bRet = false;
        // Expects a three-letter type mark followed by the decimal point number, for example
        // "PSD5" or "FAI12"; anything shorter than four characters is rejected.
        if (szTagName.length() < 4) {
            return false;
        }

        String szMark = szTagName.substring(0, 3);

        szTagName = szTagName.substring(3, szTagName.length());

        if (szTagName == null) {
            return false;
        }

        // Unlike GetMGID and GetRSID, this parse is not wrapped in a try, so a non-numeric suffix
        // such as "PSDx" throws NumberFormatException to the caller.
        int nRSNo = Integer.parseInt(szTagName);

        // The limit 0x3FFF (16383) is the largest number this parser accepts for the point field.
        if (nRSNo < 0 || nRSNo > 0x3FFF) {
            return false;
        } else {
            // The point number is written before the mark is checked, so an unknown mark still
            // changes nPTNo[0] while the method returns false.
            nPTNo[0] = nRSNo;
            bRet = true;
        }

        //get point type
        if (szMark.compareToIgnoreCase("PSD") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_PSD_POINT;
        } else if (szMark.compareToIgnoreCase("SRM") == 0 || szMark.compareToIgnoreCase("RAI") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_RM_POINT;
        } else if (szMark.compareToIgnoreCase("SRS") == 0 || szMark.compareToIgnoreCase("RDI") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_RS_POINT;
        } else if (szMark.compareToIgnoreCase("SRP") == 0 || szMark.compareToIgnoreCase("RCT") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_RP_POINT;
        } else if (szMark.compareToIgnoreCase("MSG") == 0 || szMark.compareToIgnoreCase("RMS") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_MSG_POINT;
        } else if (szMark.compareToIgnoreCase("PAR") == 0 || szMark.compareToIgnoreCase("RAO") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_PAR_POINT;
        } else if (szMark.compareToIgnoreCase("SRC") == 0 || szMark.compareToIgnoreCase("RDO") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_RC_POINT;
        } else if (szMark.compareToIgnoreCase("DRM") == 0 || szMark.compareToIgnoreCase("FAI") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_DRM_POINT;
        } else if (szMark.compareToIgnoreCase("DRS") == 0 || szMark.compareToIgnoreCase("FDI") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_DRS_POINT;
        } else if (szMark.compareToIgnoreCase("DRP") == 0 || szMark.compareToIgnoreCase("FCT") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_DRP_POINT;
        } else if (szMark.compareToIgnoreCase("DPA") == 0 || szMark.compareToIgnoreCase("FAO") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_DPAR_POINT;
        } else if (szMark.compareToIgnoreCase("DRC") == 0 || szMark.compareToIgnoreCase("FDO") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_DRC_POINT;
        } else if (szMark.compareToIgnoreCase("EVT") == 0 || szMark.compareToIgnoreCase("REV") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_EVENT_POINT;
        } else if (szMark.compareToIgnoreCase("PRP") == 0) {
            nTypeID[0] = CCDPPPointType.CDPP_PROPERTY_POINT;
        } else {
            // Each type has two accepted marks, for example SRM or RAI, and DRS or FDI;
            // GetTagGLName always writes back the second spelling, except PSD and PRP, which have
            // one.
            bRet = false;
        }
        return bRet;
    }

    /**
     * Looks up property point nProNo of resource rsid and group mgid, passes the caller's value
     * and the stored data type to CopyCDPPValue, and returns that data type, or -1 when no entry
     * exists.
     */
    public int GetProperty(int rsid, int mgid, int nProNo,
                           CDPPValue value) {
        CCDPPValueChange valueChange;
        int tagid;
        // The packed id is narrowed to int here, and GetValue then widens it back to long for the
        // map lookup.
        tagid = (int) MAKEGLPTID(rsid,
                mgid, CCDPPPointType.CDPP_PROPERTY_POINT, //<-- property point type
                nProNo); //<-- property No.

        valueChange = GetValue(tagid);

        if (valueChange == null) {
            return -1;
        }

        valueChange.CopyCDPPValue(value, valueChange.m_nDataType);
        return valueChange.m_nDataType;
    }

    /**
     * get quality by tag global name
     *
     * @param szTagGLName tag global name
     * @return quality
     */
    public StringBuffer GetQuality(String szTagGLName) {
        //get nTagID from map
        CCDPPValueChange valueChange;
        long[] nTagID = new long[1];

        StringBuffer szQuality = new StringBuffer();

        // An unresolvable name or a missing entry gives an empty buffer; otherwise the text comes
        // from the entry's CCDPPQuality.
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return szQuality;
        }

        valueChange = GetValue(nTagID[0]);

        if (valueChange == null) {
            return szQuality;
        }

        szQuality = valueChange.m_qosQuality.GetQualityStr();

        return szQuality;
    }

    /**
     * Numeric counterpart of GetQuality(String): it packs the four parts directly, skipping name
     * parsing and the property-map record.
     */
    public StringBuffer GetQuality(int rsid, int msgid, int typeid, int ptno) {
        int tagid = (int) MAKEGLPTID(rsid, msgid, typeid, ptno);
        CCDPPValueChange valueChange;
        StringBuffer szQuality = new StringBuffer();

        valueChange = GetValue(tagid);

        if (valueChange == null) {
            return szQuality;
        }

        szQuality = valueChange.m_qosQuality.GetQualityStr();
        return szQuality;
    }

    /**
     * Maps a resource name to its 7-bit id: DAP is 0, SubStation 123, DANetwork 124 and VPORT 76,
     * each matched in any case. Other names need a prefix and a number in the prefix's range;
     * anything else returns false.
     */
    public boolean GetRSID(String szRsName, int[] rsID) {
        boolean bRet = false;
        String szMark = null;
        String szRsNo = null;
        int nRSNo = 0;

        if (szRsName.compareToIgnoreCase("DAP") == 0) {
            bRet = true;
            rsID[0] = 0;
        } else if (szRsName.compareToIgnoreCase("SubStation") == 0) {
            bRet = true;
            rsID[0] = 123;
        } else if (szRsName.compareToIgnoreCase("DANetwork") == 0) {
            bRet = true;
            rsID[0] = 124;
        } else if (szRsName.compareToIgnoreCase("VPORT") == 0) {
            bRet = true;
            rsID[0] = 76;
        } else {
            // Names under three characters cannot hold any prefix plus number.
            if (szRsName.length() < 3) {
                return false;
            }
            // Short names without the upper-case text LINK take a three-letter prefix: CTL allows
            // 77 to 122, and UDP and TCP allow 1 to 75, so "CTL100" gives 100 and "UDP5" gives 5.
            // A lower-case "link5" also lands here and fails, because "lin" matches no prefix.
            if (szRsName.length() < 7 && szRsName.indexOf("LINK") == -1) {
                szMark = szRsName.substring(0, 3);
                szRsNo = szRsName.substring(3, szRsName.length());

                try {
                    nRSNo = Integer.parseInt(szRsNo);
                } catch (Exception e) {
                    System.out.println(e);
                    return false;
                }

                if (szMark.compareToIgnoreCase("CTL") == 0) {
                    if (nRSNo < 77 || nRSNo > 122) {
                        return false;
                    } else {
                        bRet = true;
                        rsID[0] = nRSNo;
                    }
                } else if (szMark.compareToIgnoreCase("UDP") == 0) {
                    if (nRSNo < 1 || nRSNo > 75) {
                        return false;
                    } else {
                        bRet = true;
                        rsID[0] = nRSNo;
                    }
                } else if (szMark.compareToIgnoreCase("TCP") == 0) {
                    if (nRSNo < 1 || nRSNo > 75) {
                        return false;
                    } else {
                        bRet = true;
                        rsID[0] = nRSNo;
                    }
                }
            } else if (szRsName.indexOf("LINK") != -1) {
                // Any name containing upper-case LINK needs LINK as its first four characters and
                // a number from 1 to 75; for example "LINK12" gives 12, while "XLINK1" fails the
                // parse.
                szMark = szRsName.substring(0, 4);
                szRsNo = szRsName.substring(4, szRsName.length());

                try {
                    nRSNo = Integer.parseInt(szRsNo);
                } catch (Exception e) {
                    System.out.println(e);
                    return false;
                }

                if (szMark.compareToIgnoreCase("LINK") == 0) {
                    if (nRSNo < 1 || nRSNo > 75) {
                        return false;
                    }
                    bRet = true;
                    rsID[0] = nRSNo;
                }
            } else if (szRsName.length() > 7) {
                // Names of exactly seven characters without LINK reach no branch and return false;
                // longer ones must start with CDPPHMI and end in 125 to 127, for example
                // "CDPPHMI126".
                szMark = szRsName.substring(0, 7);
                szRsNo = szRsName.substring(7, szRsName.length());
                try {
                    nRSNo = Integer.parseInt(szRsNo);
                } catch (Exception e) {
                    System.out.println(e);
                    return false;
                }
                if (szMark.compareToIgnoreCase("CDPPHMI") == 0) {
                    if (nRSNo < 125 || nRSNo > 127) {
                        return false;
                    } else {
                        bRet = true;
                        rsID[0] = nRSNo;
                    }
                }
            }
        }

        return bRet;
    }

    /**
     * The resource is the low 7 bits of the id, 0 to 127.
     */
    public short GetRSID(long nTagID) {
        return (short) (nTagID & 0x7FL);
    }


    /**
     * Returns the global name last recorded for this id by GetGLPTID, or an empty string if none
     * was recorded.
     */
    public String GetRSShowName(int nTagID) {
        // Masking with 0xFFFFFFFF reads the int as unsigned, so an id whose point number sets bit
        // 31, such as point 8192 (8192<<18 = 2^31), matches the positive Long key that GetGLPTID
        // stored.
        Long nKey = new Long(nTagID & 0xFFFFFFFFL);

        String szRsName = (String) m_pProertyMap.get(nKey);

        if (szRsName == null) {
            szRsName = new String("");
        }

        return szRsName;
    }


    /**
     * get data size
     *
     * @return data size
     */
    public int GetSize() {
        return m_pDBMap.size();
    }

    /**
     * Writes a readable state text for a system point into szOldValue. Digital-input wording is
     * applied first, and the resource-specific tables below then override it for the point numbers
     * they list. When nothing matches, szOldValue is replaced with an empty string.
     */
    public void GetSystemPSDMeaning(long nGLPTID, CDPPValue uValue, int nValueType, StringBuffer szOldValue) {
        int nRSID = -1;
        int nMGID = -1;
        int nPTNO = -1;
        int nTYPEID = -1;

        String szValue = "";

        // The four fields are unpacked from the id; the tables below switch on resource, group and
        // point number only.
        nRSID = GetRSID(nGLPTID);
        nMGID = GetMGID(nGLPTID);
        nPTNO = GetPTNO(nGLPTID);
        nTYPEID = GetTYPEID(nGLPTID);

        // Whether a point is a digital input or a double point is decided by the PowerViewDB
        // lookup on its global name; without a database, neither branch runs.
        if (IsDITag(nGLPTID)) {
            if (IsDoubleFlag(nGLPTID) == false) {
                if (uValue.bValue == true) {
                    szValue = "Close";
                } else {
                    szValue = "Open";
                }
            } else {
                // Double points use the integer value: 1 is Open, 2 is Close, 0 is Travelling(0),
                // and anything else is shown with its number, for example "Invalid( 3)".
                if (uValue.nValue == 1) {
                    szValue = "Open";
                } else if (uValue.nValue == 2) {
                    szValue = "Close";
                } else if (uValue.nValue == 0) {
                    szValue = "Travelling(0)";
                } else {
                    szValue = "Invalid( " + uValue.nValue + ")";
                }
            }
        }

        // DAP points: for example, point 13 with bValue true reads "Active System", and point 5
        // with bValue false reads "Good".
        if (nRSID == 0) {
            switch (nPTNO) {
                case 5:
                    if (uValue.bValue == true) szValue = "Error or not present";
                    else szValue = "Good";
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    if (uValue.bValue == true) szValue = "Error";
                    else szValue = "Working";
                    break;
                case 13:
                    if (uValue.bValue == true) szValue = "Active System";
                    else szValue = "Stand-by System";
                    break;
                case 14:
                    if (uValue.bValue == true) szValue = "Available";
                    else szValue = "Absent";
                    break;
            }
        } else if ((nRSID >= 1) && (nRSID <= 75)) //LINK1 -- LINK75
        {
            // For link resources 1 to 75, group 0 holds the link status points, and every other
            // group uses the table in the else branch.
            if (nMGID == 0) {
                switch (nPTNO) {
                    case 1:
                        if (uValue.nValue == -1) szValue = "Stop";
                        else if (uValue.nValue == 0) szValue = "Standby";
                        else szValue = "Active";
                        break;
                    case 2:
                    case 5:
                        if (uValue.bValue == true) szValue = "Bad";
                        else szValue = "Good";
                        break;
                    case 8:
                    case 9:
                    case 10:
                        if (uValue.bValue == true) szValue = "Error";
                        else szValue = "No";
                        break;
                    case 11:
                        if (uValue.bValue == true) szValue = "Authorized";
                        else szValue = "Not authorized";
                        break;
                }
            } else {
                switch (nPTNO) {
                    case 1:
                        if (uValue.bValue == true) szValue = "Disable";
                        else szValue = "Enable";
                        break;
                    case 2:
                    case 3:
                        if (uValue.bValue == true) szValue = "Off-line";
                        else szValue = "On-line";
                        break;
                    case 4:
                    case 5:
                        if (uValue.bValue == false) szValue = "Standby";
                        else szValue = "Active";
                        break;
                }
            }
        } else if ((nRSID >= 79) && (nRSID <= 122) && (nMGID == 0)) //CTL79 -- CTL122
        {
            // Group 0 of resources 79 to 122; resource 77 with group 0 matches none of these
            // tables.
            switch (nPTNO) {
                case 1:
                    if (uValue.nValue == -1) szValue = "Stop";
                    else if (uValue.nValue == 0) szValue = "Standby";
                    else szValue = "Active";
                    break;
                case 2:
                case 3:
                    if (uValue.bValue == true) szValue = "Error";
                    else szValue = "No Error";
                    break;
                case 4:
                    if (uValue.bValue == true) szValue = "Authorized";
                    else szValue = "Not authorized";
                    break;
            }
        } else if ((nRSID == 77) && (nMGID != 0)) //CTL77
        {
            // On resource 77, point 1 reads its integer state as 0 Stopped, -1 Suspended, 2 Locked
            // or 1 Running; other integers leave the digital-input text or the empty string.
            switch (nPTNO) {
                case 1:
                    if (uValue.nValue == 0) szValue = "Stopped";
                    else if (uValue.nValue == -1) szValue = "Suspended";
                    else if (uValue.nValue == 2) szValue = "Locked";
                    else if (uValue.nValue == 1) szValue = "Running";
                    break;
                case 2:
                case 3:
                case 4:
                    if (uValue.bValue == true) szValue = "Error";
                    else szValue = "No Error";
                    break;
                case 5:
                    if (uValue.bValue == true) szValue = "Authorized";
                    else szValue = "Not authorized";
                    break;
            }
        } else if (nRSID == 78) //CTL78
        {
            // Resource 78 uses the same wording as the CTL tables for every group, not only group
            // 0.
            switch (nPTNO) {
                case 1:
                    if (uValue.nValue == -1) szValue = "Stop";
                    else if (uValue.nValue == 0) szValue = "Standby";
                    else szValue = "Active";
                    break;
                case 2:
                case 3:
                case 4:
                    if (uValue.bValue == true) szValue = "Error";
                    else szValue = "No Error";
                    break;
                case 5:
                    if (uValue.bValue == true) szValue = "Authorized";
                    else szValue = "Not authorized";
                    break;
            }
        } else if ((nRSID == 124) && (nMGID == 0)) //DANetwork
        {
            // DANetwork group 0; points 8 to 11 read the unsigned field uValue rather than nValue
            // or bValue.
            switch (nPTNO) {
                case 1:
                    if (uValue.nValue == -1) szValue = "Stop";
                    else if (uValue.nValue == 0) szValue = "Standby";
                    else szValue = "Active";
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                    if (uValue.bValue == true) szValue = "Enable";
                    else szValue = "Disable";
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                    if (uValue.uValue == 0) szValue = "Stopped";
                    else if (uValue.uValue == 1) szValue = "Locked";
                    else if (uValue.uValue == 2) szValue = "Running";
                    break;
                case 12:
                case 13:
                case 16:
                    if (uValue.bValue == true) szValue = "Yes";
                    else szValue = "No";
                    break;
                case 14:
                case 15:
                    if (uValue.bValue == true) szValue = "Yes";
                    else szValue = "No";
                    break;
                case 17:
                    if (uValue.bValue == true) szValue = "Error";
                    else szValue = "No";
                    break;
                case 18:
                    if (uValue.bValue == true) szValue = "Authorized";
                    else szValue = "Not authorized";
                    break;
            }
        }

        // szValue starts as "" and is only ever replaced by literals, so the caller's buffer is
        // always overwritten.
        if (szValue != null) {
            szOldValue.replace(0, szOldValue.length(), szValue);
        }
    }

    /**
     * The point type uses the four bits 14 to 17, so the type ids fit 0 to 15.
     */
    public short GetTYPEID(long nTagID) {
        return (short) ((nTagID & 0x3C000L) >> 14);
    }

    /**
     * Rebuilds the global name from a packed id, the reverse of GetGLPTID: for example R=3, M=2,
     * T=CDPP_PSD_POINT, S=5 gives "LINK3.RD2.PSD5". Id 0, or an unsupported resource or type,
     * gives an empty string.
     */
    public String GetTagGLName(long nGLPTID) {
        StringBuffer szTempName = new StringBuffer("");
        if (nGLPTID == 0) {
            return szTempName.toString();
        }

        int nRSNo;
        int nMGID;
        int nTypeID;
        int nPTNo;

        nRSNo = GetRSID(nGLPTID);
        nMGID = GetMGID(nGLPTID);
        nTypeID = GetTYPEID(nGLPTID);
        nPTNo = GetPTNO(nGLPTID);

        StringBuffer szRSName = new StringBuffer("");
        // UDP, TCP and LINK numbers share ids 1 to 75, so all of them come back as LINK names.
        if (nRSNo == 0) //DAP
        {
            szRSName.append("DAP");
        } else if (nRSNo == 123) // SubStation
        {
            szRSName.append("SubStation");
        } else if (nRSNo == 124) //DANetwork
        {
            szRSName.append("DANetwork");
        } else if ((nRSNo >= 1) && (nRSNo <= 75)) {
            szRSName.append("LINK" + nRSNo);
        } else if (nRSNo == 76) //VPORT
        {
            szRSName.append("VPORT");
        } else if ((nRSNo >= 77) && (nRSNo <= 122)) {
            szRSName.append("CTL" + nRSNo);
        } else if ((nRSNo >= 125) && (nRSNo <= 127)) {
            szRSName.append("CDPPHMI" + nRSNo);
        } else //other host, no support now
        {
            return szRSName.toString();
        }

        StringBuffer szMGName = new StringBuffer("");
        // Group 0 is left out of the name, so a DAP point reads "DAP.PSD1" rather than
        // "DAP.RD0.PSD1".
        if ((nMGID >= 0) && (nMGID <= 127)) {
            if (nMGID > 0) {
                szMGName.append("RD" + nMGID);
            }
        } else {
            return szMGName.toString();
        }

        if ((nPTNo >= 0) && (nPTNo <= 0x3FFF)) {
            StringBuffer szTagName = new StringBuffer("");
            // Point types are written with the R/F/REV spellings, so a name parsed as "SRM4" comes
            // back as "RAI4".
            if (nTypeID == CCDPPPointType.CDPP_PSD_POINT) //PlantSystemDescription
            {
                szTagName.append("PSD" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_RM_POINT) //Reserved Analog Input
            {
                szTagName.append("RAI" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_RS_POINT) //Reserved Digital Input
            {
                szTagName.append("RDI" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_RP_POINT) //Reserved Counters
            {
                szTagName.append("RCT" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_MSG_POINT) //Reserved Messages
            {
                szTagName.append("RMS" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_PAR_POINT) //Reserved Analog Output
            {
                szTagName.append("RAO" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_RC_POINT) //Reserved Digital Output
            {
                szTagName.append("RDO" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_DRM_POINT) //Fixed Analog Input
            {
                szTagName.append("FAI" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_DRS_POINT) //Fixed Digital Input
            {
                szTagName.append("FDI" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_DRP_POINT) //Fixed Counters
            {
                szTagName.append("FCT" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_DPAR_POINT) //Fixed Analog Output
            {
                szTagName.append("FAO" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_DRC_POINT) //Fixed Digital Output
            {
                szTagName.append("FDO" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_EVENT_POINT) //Event Data
            {
                szTagName.append("REV" + nPTNo);
            } else if (nTypeID == CCDPPPointType.CDPP_PROPERTY_POINT) {
                szTagName.append("PRP" + nPTNo);
            } else {
                return szTagName.toString();
            }

            StringBuffer szTagGLName = new StringBuffer("");
            if (szMGName.length() == 0) {
                szTagGLName.append(szRSName + "." + szTagName);
            } else {
                szTagGLName.append(szRSName + "." + szMGName + "." + szTagName);
            }

            return szTagGLName.toString();
        } else {
            return szMGName.toString();
        }
    }

    /**
     * Reads the per-tag update flag; an unresolvable name, an empty map or an id with no entry all
     * report false.
     */
    public boolean GetUpdateFlag(String szTagGLName) {
        long[] nTagID = new long[1];
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return false;
        }
        // The empty-map check only short-cuts the lookup; the get below would also find nothing.
        if (m_pUpdateMap.isEmpty()) {
            return false;
        }
        Long key = new Long(nTagID[0]);
        Boolean bValue = (Boolean) m_pUpdateMap.get(key);
        if (bValue == null) {
            return false;
        }
        return bValue.booleanValue();
    }

    /**
     * get tag engineering value by tag global name
     *
     * @param szTagGLName tag global name
     * @return tag global value
     */
    public StringBuffer GetValue(String szTagGLName) {

        //get nTagID by GLName
        CCDPPValueChange valueChange;
        long[] nTagID = new long[1];

        StringBuffer szValue = new StringBuffer();

        // Formats the value of a named tag: message values are trimmed text, and other types are
        // formatted into szValue by GetFValue.
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return szValue;
        }

        valueChange = GetValue(nTagID[0]);

        if (valueChange == null) {
            return szValue;
        }

        CDPPValue value;
        value = valueChange.m_uValue;
        int nValueType = valueChange.m_nDataType;

        if (valueChange.m_nDataType == CDPPValueType.CDPP_MSG_TYPE) {
            szValue.append(value.sValue.toString().trim());
        } else {
            valueChange.GetFValue(value, nValueType, szValue);
        }

        int nRSID = GetRSID(nTagID[0]);
        int nMGID = GetMGID(nTagID[0]);
        int nPTNO = GetPTNO(nTagID[0]);
        int nTYPEID = GetTYPEID(nTagID[0]);

        // For DAP points and any PSD point, bValue of the stored value is set from uValue being
        // non-zero. Because value refers to the entry's own CDPPValue, the change stays in the map
        // after this read.
        if ((nRSID == 0) || ((nRSID > 0) && (nTYPEID == CCDPPPointType.CDPP_PSD_POINT))) {
            if (value.uValue == 0) {
                value.bValue = false;
            } else {
                value.bValue = true;
            }
        }
        return szValue;
    }

    /**
     * get engineering value
     *
     * @param rsid   resource id
     * @param msgid  message group id
     * @param typeid point type
     * @param ptno   point no
     * @return result value
     */
    public StringBuffer GetValue(int rsid, int msgid, int typeid, int ptno) {
        // Numeric form of GetValue: the four parts are packed directly, and numbers are appended
        // as the double returned by GetFValue, for example "12.5".
        CCDPPValueChange valueChange;
        int tagid = (int) MAKEGLPTID(rsid, msgid, typeid, ptno);

        StringBuffer szValue = new StringBuffer();

        valueChange = GetValue(tagid);

        if (valueChange == null) {
            return szValue;
        }

        CDPPValue value;
        value = valueChange.m_uValue;

        int nValueType = valueChange.m_nDataType;
        if (valueChange.m_nDataType == CDPPValueType.CDPP_MSG_TYPE) {
            // For message values, the stored StringBuffer itself is returned untrimmed, so
            // changing the result changes the entry.
            szValue = value.sValue;
        } else {
            double dValue = valueChange.GetFValue(value, nValueType);
            szValue.append(dValue);
        }
        return szValue;
    }

    /**
     * get the CCDPPValueChange stored for a tag id
     *
     * @param nIndex tag id
     * @return result value change
     */
    public CCDPPValueChange GetValue(long nIndex) {
        // Returns the stored CCDPPValueChange for the id, or null when the map is empty or holds
        // no entry for it.
        CCDPPValueChange change = new CCDPPValueChange();
        if (m_pDBMap.isEmpty()) {
            return null;
        }
        Long key = new Long(nIndex);

        change = (CCDPPValueChange) m_pDBMap.get(key);

        return change;
    }

    /**
     * Same formatting as GetValue(String) without the bValue update, so the stored entry is left
     * as it was.
     */
    public StringBuffer GetValueNoTrans(String szTagGLName) {
        //get nTagID by TagGLName and index
        CCDPPValueChange valueChange;
        long[] nTagID = new long[1];
        CDPPValue value; // result value
        StringBuffer szValue = new StringBuffer();  //result format string
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return szValue;
        }

        valueChange = GetValue(nTagID[0]);
        if (valueChange == null) {
            return szValue;
        }

        value = valueChange.m_uValue;
        int nValueType = valueChange.m_nDataType;  //result data type

        if (valueChange.m_nDataType == CDPPValueType.CDPP_MSG_TYPE) { //string
            szValue.append(value.sValue.toString().trim());
        } else {
            valueChange.GetFValue(value, nValueType, szValue);
        }
        return szValue;
    }

    /**
     * String form of GetValue(String), including its bValue update; any failure returns "" rather
     * than an empty buffer.
     */
    public String GetValueStr(String szTagGLName) {
        //get nTagID by TagGLName and index
        CCDPPValueChange valueChange;
        long[] nTagID = new long[1];
        CDPPValue value; // result value
        StringBuffer szValue = new StringBuffer();  //result format string
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return "";
        }

        valueChange = GetValue(nTagID[0]);
        if (valueChange == null) {
            return "";
        }

        value = valueChange.m_uValue;
        int nValueType = valueChange.m_nDataType;  //result data type

        if (valueChange.m_nDataType == CDPPValueType.CDPP_MSG_TYPE) { //string
            szValue.append(value.sValue.toString().trim());
        } else {
            valueChange.GetFValue(value, nValueType, szValue);
        }

        int nRSID = GetRSID(nTagID[0]);
        int nMGID = GetMGID(nTagID[0]);
        int nPTNO = GetPTNO(nTagID[0]);
        int nTYPEID = GetTYPEID(nTagID[0]);

        if ((nRSID == 0) || ((nRSID > 0) && (nTYPEID == CCDPPPointType.CDPP_PSD_POINT))) {
            if (value.uValue == 0) {
                value.bValue = false;
            } else {
                value.bValue = true;
            }
        }

        if (szValue != null) {
            return szValue.toString();
        } else {
            return "";
        }
    }

    /**
     * collect the points of a device sorted by point no
     *
     * @param szIEDName resource name
     * @param szIDName  point name prefix
     * @return rows of index, name, value, quality, time; null if not found
     */
    public Vector GetValuebySort(String szIEDName, String szIDName) {
        // Lists every stored point sharing the resource, group and type of a device, in ascending
        // point-number order. For example, "LINK3" and "RD2.PSD" collect all PSD points of
        // LINK3.RD2. szIDName has to carry the type mark, because point 1 is used to learn the
        // fields.
        if ((szIEDName == null) || (szIDName == null)) {
            return null;
        }

        String szDeviceName = szIEDName + "." + szIDName;
        TreeMap pValueMap = new TreeMap();
        Vector pValueArray = new Vector();

        //the first point gives the resource, group and type to match
        long[] nTagID1 = new long[1];
        // The number 1 is appended as text, giving for example "LINK3.RD2.PSD1"; if that name
        // cannot be resolved, null is returned, though no entry for point 1 is needed.
        if (!GetGLPTID(szDeviceName + 1, nTagID1)) {
            return null;
        }

        int nRSID1 = GetRSID(nTagID1[0]);
        int nMGID1 = GetMGID(nTagID1[0]);
        int nTYPEID1 = GetTYPEID(nTagID1[0]);

        int mapSize = m_pDBMap.size();
        Iterator it = m_pDBMap.entrySet().iterator();
        // The full map is scanned because ids are hashed rather than grouped; entries matching all
        // three fields go into a TreeMap keyed by point number, which sorts them.
        for (int i = 0; i < mapSize; i++) {
            Map.Entry entry = (Map.Entry) it.next();
            Long keyValue = (Long) entry.getKey();
            int nTagID = keyValue.intValue();
            int nRSID2 = GetRSID(nTagID);
            int nMGID2 = GetMGID(nTagID);
            int nTYPEID2 = GetTYPEID(nTagID);
            if ((nRSID2 == nRSID1) && (nMGID2 == nMGID1) && (nTYPEID2 == nTYPEID1)) {
                Integer nPTNO = new Integer(GetPTNO(nTagID));
                pValueMap.put(nPTNO, (CCDPPValueChange) entry.getValue());
            }
        }

        Set mappings = pValueMap.entrySet();
        // Row indexes start at 1 and follow sorted order, so a device with points 2, 7 and 9
        // yields rows 1, 2 and 3. No matches give an empty vector rather than null.
        int index = 1;
        Iterator iter = mappings.iterator();
        while (iter.hasNext()) {
            Map.Entry me = (Map.Entry) iter.next();
            CCDPPValueChange value = (CCDPPValueChange) me.getValue();
            Integer key = (Integer) me.getKey();
            if ((value != null) && (key != null)) {
                Vector pValueVector = new Vector();
                String szPointName = szDeviceName + key.intValue();
                pValueVector.add(new Integer(index));
                pValueVector.add(szPointName);
                // Each row is index, name, formatted value, quality text and time. The name is
                // rebuilt from the prefix and number, so GetValue and GetQuality resolve it again
                // and record it in the property map.
                pValueVector.add(GetValue(szPointName));
                pValueVector.add(GetQuality(szPointName));
                pValueVector.add(value.m_tmTime.GetTimeStr(false));
                index++;
                pValueArray.add(pValueVector);
            }
        }
        return pValueArray;
    }

    /**
     * check whether current point is DI point by tag engineering tag name
     *
     * @param szTagName eng name
     * @return true , false
     */
    public boolean IsDITag(String szTagName) {
        // Delegates to PowerViewDB.getPointDITag by name; false for a null name or when no
        // database is set.
        if (szTagName == null) {
            return false;
        }
        if (m_pMysqlDB == null) {
            return false;
        }
        return m_pMysqlDB.getPointDITag(szTagName);
    }

    /**
     * check whether current point is DI point by global point id
     *
     * @param nGLPTID eng global point id
     * @return true , false
     */
    public boolean IsDITag(long nGLPTID) {
        // Converts the id to its global name first, so ids that GetTagGLName cannot name report
        // false without a database call.
        String szPTName = GetTagGLName(nGLPTID);
        if ((szPTName == null) || (szPTName.equals("")))
            return false;
        if (m_pMysqlDB == null)
            return false;
        return m_pMysqlDB.getPointDITag(szPTName);
    }

    /**
     * check whether current tag is double point
     *
     * @param nGLPTID eng global point id
     * @return true , false
     */
    public boolean IsDoubleFlag(long nGLPTID) {
        // Same name conversion as IsDITag(long), then asks PowerViewDB.getPointDoubleFlag.
        String szPTName = GetTagGLName(nGLPTID);
        if ((szPTName == null) || (szPTName.equals("")))
            return false;
        if (m_pMysqlDB == null) {
            return false;
        }
        return m_pMysqlDB.getPointDoubleFlag(szPTName);
    }

    /**
     * check whether current point is double point
     *
     * @param szTagName eng name
     * @return true , false
     */
    public boolean IsDoubleFlag(String szTagName) {
        if (szTagName == null) {
            return false;
        }
        if (m_pMysqlDB == null) {
            return false;
        }
        return m_pMysqlDB.getPointDoubleFlag(szTagName);
    }

    /**
     * Packs the four fields: R in bits 0 to 6, M in bits 7 to 13, T in bits 14 to 17 and S from
     * bit 18 up. The parts are ORed without masking, so R above 127, M above 127 or T above 15
     * would spill into the next field.
     */
    public long MAKEGLPTID(int R, int M, int T, int S) {
        // Only S and T are widened before shifting; with M in 0 to 127, M<<7 stays below 2^14, so
        // int arithmetic cannot overflow there.
        return ((long) S << 18) | ((long) T << 14) | ((long) M << 7) | R;
    }

    /**
     * add a new engineering value into db table
     *
     * @param nTagID         tag id
     * @param nPTno          tag no
     * @param tmTime         tag time
     * @param uValue         CDPPValue type
     * @param nType          data type
     * @param nValueType     value type
     * @param qosValue       quality
     * @param bManualSetFlag value set by command
     */
    public void SetEngValue(long nTagID, long nPTno, CCDPPTime tmTime, CDPPValue uValue,
                            int nType, char nValueType, CCDPPQuality qosValue,
                            boolean bManualSetFlag, boolean bMachineB, char tagStatus,
                            boolean flag) {
        // Builds a new change record and stores it under nTagID, replacing any earlier record; the
        // caller's time and quality objects are stored by reference.
        CCDPPValueChange pValueChange = new CCDPPValueChange();

        pValueChange.m_nASSPTID = nTagID;
        pValueChange.m_nPTNO = nPTno;
        pValueChange.m_tmTime = tmTime;
        pValueChange.m_nDataType = nType;
        //copy union into
        pValueChange.CopyCDPPValue(uValue, nType);
        pValueChange.m_nValueType = nValueType;
        pValueChange.m_qosQuality = qosValue;
        pValueChange.m_bCmdSetValue = bManualSetFlag;

        Long nIndex = new Long(nTagID);

        // Storing a value does not touch m_pUpdateMap, so a tag's update flag has to be set
        // separately.
        m_pDBMap.put(nIndex, pValueChange);
    }

    public void SetEngValue(long nTagID, long nPTno, CDPPValue uValue,
                            int nType, char nValueType, CCDPPQuality qosValue,
                            boolean bManualSetFlag, boolean bMachineB, char tagStatus,
                            boolean flag) {
        CCDPPValueChange pValueChange = new CCDPPValueChange();

        pValueChange.m_nASSPTID = nTagID;
        pValueChange.m_nPTNO = nPTno;
        pValueChange.m_nDataType = nType;
        //copy union into
        pValueChange.CopyCDPPValue(uValue, nType);
        pValueChange.m_nValueType = nValueType;
        pValueChange.m_qosQuality = qosValue;
        pValueChange.m_bCmdSetValue = bManualSetFlag;
        // This overload takes no time argument, so the entry gets a fresh CCDPPTime.
        pValueChange.m_tmTime = new CCDPPTime();

        Long nIndex = new Long(nTagID);

        m_pDBMap.put(nIndex, pValueChange);
    }

    /**
     * A null argument is ignored, so an already set database stays in place.
     */
    public void SetHistoryDB(PowerViewDB pMysqlDB) {
        if (pMysqlDB == null) {
            return;
        }
        m_pMysqlDB = pMysqlDB;
    }

    public void SetServerIP(String szIP) {
        m_szServerIP = szIP;
    }

    /**
     * Sets the flag for a named tag, but only after the map already holds at least one entry;
     * otherwise it returns false without storing, so SetUpdateFlag(int) has to run first.
     */
    public boolean SetUpdateFlag(String szTagGLName, boolean bFlag) {
        long[] nTagID = new long[1];
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return false;
        }
        if (m_pUpdateMap.isEmpty()) {
            return false;
        }
        Long key = new Long(nTagID[0]);
        Boolean bValue = new Boolean(bFlag);
        m_pUpdateMap.put(key, bValue);
        return true;
    }

    /**
     * Always stores true for the id, whether or not the map is empty, and is the only path that
     * can add the first entry.
     */
    public void SetUpdateFlag(int nTagID) {
        Long nIndex = new Long(nTagID);
        Boolean bValue = new Boolean(true);
        m_pUpdateMap.put(nIndex, bValue);
    }

    /**
     * Returns the formatted value followed by a comma and the numeric data-type code; on failure,
     * the buffer is empty with no comma.
     */
    public StringBuffer getValueandType(String szTagGLName) {
        //get nTagID by TagGLName and index
        CCDPPValueChange valueChange;
        long[] nTagID = new long[1];
        CDPPValue value; // result value
        StringBuffer szValue = new StringBuffer();  //result format string , result type
        if (!GetGLPTID(szTagGLName, nTagID)) {
            return szValue;
        }

        valueChange = GetValue(nTagID[0]);
        if (valueChange == null) {
            return szValue;
        }

        value = valueChange.m_uValue;
        int nValueType = valueChange.m_nDataType;  //result data type

        if (valueChange.m_nDataType == CDPPValueType.CDPP_MSG_TYPE) { //string
            szValue.append(value.sValue.toString().trim());
        } else {
            valueChange.GetFValue(value, nValueType, szValue);
        }
        szValue.append(",");
        szValue.append(nValueType);
        return szValue;
    }

    /**
     * update tag engineering value according to value from server
     *
     * @param nTagID     tag id
     * @param nValueType value type
     * @param szValue    value
     * @param szDate     date
     * @param szTime     time
     */
    public void setEngValue(long nTagID, int nValueType, String szValue, String szDate, String szTime) {
        // Parses a text value according to nValueType and stores it as a new entry for nTagID. A
        // null or empty text leaves the table unchanged.
        CDPPValue uValue = new CDPPValue();
        if ((szValue == null) || (szValue.length() == 0)) return;

        try {
            switch (nValueType) {
                // Boolean.parseBoolean never throws: only "true", in any case, gives true, and any
                // other text gives false.
                case CDPPValueType.CDPP_DISCRETE_TYPE: //bool
                    uValue.bValue = Boolean.parseBoolean(szValue);
                    break;
                case CDPPValueType.CDPP_INTEGER_TYPE: //int
                    uValue.nValue = Integer.parseInt(szValue);
                    break;
                case CDPPValueType.CDPP_UINTEGER_TYPE: //unsigned int
                    uValue.uValue = Long.parseLong(szValue);
                    break;
                case CDPPValueType.CDPP_LONG_TYPE: //long
                    uValue.hValue = Long.parseLong(szValue);
                    break;
                case CDPPValueType.CDPP_FLOAT_TYPE: //float
                    uValue.fValue = Float.parseFloat(szValue);
                    break;
                case CDPPValueType.CDPP_DOUBLE_TYPE: //double
                    uValue.dValue = Double.parseDouble(szValue);
                    break;
                case CDPPValueType.CDPP_MSG_TYPE: //string
                    uValue.sValue = new StringBuffer(szValue);
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            // A number that fails to parse is printed and the earlier entry for the id is kept.
            System.out.println(e);
            return;
        }

        // The entry receives a new CCDPPTime and a new CCDPPQuality, and its point number is
        // derived from the id, for example 5 for an id packed with S=5.
        CCDPPTime tmTime = new CCDPPTime();
        CCDPPQuality qosValue = new CCDPPQuality();
        CCDPPValueChange pValueChange = new CCDPPValueChange();
        pValueChange = new CCDPPValueChange();
        pValueChange.m_nASSPTID = nTagID;
        pValueChange.m_nPTNO = GetPTNO(nTagID);
        pValueChange.m_tmTime = tmTime;
        pValueChange.m_nDataType = nValueType;
        //copy union into
        pValueChange.CopyCDPPValue(uValue, nValueType);
        pValueChange.m_nValueType = (char) nValueType;
        pValueChange.m_qosQuality = qosValue;
        pValueChange.m_bCmdSetValue = false;
        Long nIndex = new Long(nTagID);
        // Like SetEngValue, this replaces any existing entry for the id and does not change its
        // update flag.
        m_pDBMap.put(nIndex, pValueChange);
    }
}
