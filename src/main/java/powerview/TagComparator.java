/*
 * Orders cTagData objects by tag id after getValue rearranges the id's bit fields. Only sort
 * column 0 compares anything; other columns and arguments that are not cTagData give 0, and a
 * descending flag negates the result.
 */
package powerview;

import java.util.Comparator;

class TagComparator implements Comparator
{
      protected int m_sortCol;
      protected boolean m_sortAsc;

      public TagComparator(int sortCol, boolean sortAsc)
      {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
      }

      public int compare(Object o1, Object o2)
      {
        if (! (o1 instanceof cTagData && o2 instanceof cTagData))
        {
          return 0;
        }

        cTagData s1 = (cTagData) o1;
        cTagData s2 = (cTagData) o2;
        int result = 0;
        long d1,d2;

        if (m_sortCol == 0)
        {
          d1 = getValue(s1.mTagID);
          d2 = getValue(s2.mTagID);

          result = d1 < d2 ? -1 : (d1 > d2 ? 1 : 0);
        }
        if (! m_sortAsc)
        {
          result = -result;
        }
        return result;
      }

      public boolean equals(Object obj)
      {
        if (obj instanceof TagComparator)
        {
          TagComparator compObj = (TagComparator) obj;

          return compObj.m_sortCol == m_sortCol && compObj.m_sortAsc == m_sortAsc;
        }

        return false;
      }

      public long getValue(long nTag)
      {
        long lRet = 0;
        long typeid, rsid, ptid, mgid;

        rsid = (nTag) & 0x7F;//首先取7Bit

        mgid = (nTag >> 7) & 0x7F;

        typeid = (nTag >> 14) & 0xF;

        ptid = (nTag >> 18) & 0x3FFF;

        // Moves bits 0-6 to the top, then bits 7-13, bits 14-17 and bits 18-31: an nTag built as
        // (3<<18)|(2<<14)|(5<<7)|1 becomes (1<<25)+(5<<18)+(2<<14)+3 = 34897923.
        lRet = (rsid << 25) + (mgid << 18) + (typeid << 14) + ptid;
        return lRet;
      }

    }
