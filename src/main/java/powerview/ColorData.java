/*
 * Table cell value that pairs a colour and an icon with a data object. toString returns "", so a
 * renderer that draws toString shows no text. AlarmData puts its type and acknowledge text in
 * m_data.
 */
package powerview;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * <p>Title: DCCViewer</p>
 */

class ColorData {

    public Color m_color;
    public ImageIcon m_icon = null;
    public Object m_data;
    public String toString() {
        return "";
    }

    /**
     * Integer 1 gives red and any other value gives green. A null Integer throws
     * NullPointerException.
     */
    public ColorData(Integer n) {
        if (n.intValue() == 1) {
            m_color = Color.red;
        } else {
            m_color = Color.green;
    }
    }
      /**
       * This constructor sets nothing, so every field keeps its default.
       */
      public  ColorData(Double n) {
    }

    public  ColorData(Color c,ImageIcon icon,Object d) {
          m_color = c;
          m_icon = icon;
          m_data = d;
    }

}
