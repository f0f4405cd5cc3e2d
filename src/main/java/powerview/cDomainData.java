/*
 * Holds one integer span, zero until set, behind a plain getter and setter.
 */
package powerview;

class cDomainData
{
     int mSpan = 0;
    public cDomainData()
    {
    }
    public int getSpan()
    {
        return this.mSpan;
    }
    public void setSpan(int span)
    {
        this.mSpan = span;
    }
}
