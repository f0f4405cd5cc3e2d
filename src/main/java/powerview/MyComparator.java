/*
 * Orders TableViewData rows on one column, ascending or descending as chosen at construction.
 * Column 0 compares tag IDs after getValue rearranges their bit fields. Other columns compare cell
 * text, read directly from a String or from a ColorData's m_data. Non-TableViewData arguments, a
 * null first cell and missing text all compare as equal.
 */
package powerview;

import java.util.Comparator;

/**
 * TableViewData的比较器
 */
class MyComparator implements Comparator {
    protected int m_sortCol;
    protected boolean m_sortAsc;

    public MyComparator(int sortCol, boolean sortAsc) {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
    }

    public int compare(Object o1, Object o2) {
        if (!(o1 instanceof TableViewData) || !(o2 instanceof TableViewData)) {
            return 0;
        }

        TableViewData s1 = (TableViewData) o1;
        TableViewData s2 = (TableViewData) o2;

        int result = 0;
        String str1 = null;
        String str2 = null;

        if (m_sortCol == 0) {
            long d1 = getValue(s1.mTagID);
            long d2 = getValue(s2.mTagID);

            result = (d1 < d2) ? -1 : ((d1 > d2) ? 1 : 0);
        } else {
            // The cell kind is decided from the first row's cell alone, by its class name
            // containing "String".
            Object obj = s1.mlstColumnItem.get(m_sortCol);

            if (obj == null) {
                return 0;
            }

            if (obj.getClass().getName().indexOf("String") >= 0) {
                str1 = (String) s1.mlstColumnItem.get(m_sortCol);
                str2 = (String) s2.mlstColumnItem.get(m_sortCol);
            } else {
                ColorData c1 = (ColorData) s1.mlstColumnItem.get(m_sortCol);

                if (c1 != null) {
                    str1 = (String) c1.m_data;
                }

                ColorData c2 = (ColorData) s2.mlstColumnItem.get(m_sortCol);

                if (c2 != null) {
                    str2 = (String) c2.m_data;
                }
            }

            if ((str1 == null) || (str2 == null)) {
                return 0;
            }

            result = str1.compareTo(str2);
        }

        // Descending order negates the result.
        if (!m_sortAsc) {
            result = -result;
        }

        return result;
    }

    /**
     * Two comparators are equal when they sort the same column in the same direction.
     */
    public boolean equals(Object obj) {
        if (obj instanceof MyComparator) {
            MyComparator compObj = (MyComparator) obj;

            return (compObj.m_sortCol == m_sortCol) &&
            (compObj.m_sortAsc == m_sortAsc);
        }

        return false;
    }

    /**
     * nTag的值从低到高的二进制位依次是部门ID，组ID，类型ID，点号
     * 按照重新排列后的二进制数值排序
     */
    public long getValue(long nTag) {
        // The department ID moves to the top bits, so rows sort by department, then group, type
        // and point. For example department 1 with point 0 gives 33554432, while department 0 with
        // point 2 (nTag 524288) gives 2.
        long lRet = 0;
        long rsid = nTag & 0x7f; // 部门ID
        long mgid = (nTag >> 7) & 0x7f; // 组ID
        long typeid = (nTag >> 14) & 0xf; // 类型ID
        long ptid = (nTag >> 18) & 0x3fff; // 点号
        lRet = (rsid << 25) + (mgid << 18) + (typeid << 14) + ptid;

        return lRet;
    }
}
