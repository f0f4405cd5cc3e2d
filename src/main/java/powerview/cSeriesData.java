/*
 * Holds one curve's display settings: a name, a real-time color, a history color and a tag string,
 * starting from the constructor's defaults.
 */
package powerview;

import java.awt.Color;

class cSeriesData {
    public cSeriesData() {
        mName = "曲线";
        mRColor = Color.BLACK;
        mHColor = Color.BLACK;
        mTags = "";
    }

    public Color getHColor() {
        return mHColor;
    }

    public String getName() {
        return mName;
    }

    public Color getRColor() {
        return mRColor;
    }

    public String getTags() {
        return mTags;
    }

    public void setHColor(Color rgb) {
        mHColor = rgb;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRColor(Color rgb) {
        mRColor = rgb;
    }

    public void setTags(String tag) {
        // Null or empty input leaves mTags unchanged, as does any string of four characters or
        // fewer; otherwise two characters are cut from each end, so "[[AB]]" (length 6) becomes
        // substring(2, 4) = "AB".
        if ( (tag == null) || (tag.equalsIgnoreCase(""))) {}
        else {
            if (tag.length() <= 4)
                return;
            mTags = tag.substring(2, tag.length() - 2);
        }
    }

    String mName;
    Color mRColor;
    Color mHColor;
    String mTags;

}
