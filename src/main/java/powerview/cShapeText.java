/*
 * A rectangular text element is configured from SAX attribute values, which are routed through
 * setTextAttributeValue to the individual setters, and is then drawn by paint. On each call, paint
 * draws the border, fills the background, rebuilds mFont from the stored name and style, and hands
 * the combined transform to drawAlignText, which splits the text into lines and positions each one
 * by the alignment code. The flash flags make paint choose between each colour and its _Restore
 * copy.
 */
package powerview;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.text.AttributedString;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.xml.sax.Attributes;

class cShapeText extends cElement {
    public int mTextAlignType;
    public Color mTextColor;
    /**
     * Colour used for the text while mCurrentTextFlashFlag is set; setTextColor(int) assigns it
     * together with mTextColor, but setFlashTextColor does not.
     */
    public Color mTextColor_Restore;
    public boolean mTextBorder;
    public int mTextBorderType;
    /**
     * Point size; paint uses it when it rebuilds mFont.
     */
    public int mFontSize;
    public Font mFont = null;
    public boolean mFontBold;
    public boolean mFontItalic;
    public boolean mTextUnderLine;
    public String mFontName;
    /**
     * Text lines are separated by the DEL character, as split in drawAlignText.
     */
    public String mTextContent;
    /**
     * Installed font family names, read once in the constructor; paint matches mFontName against
     * them exactly.
     */
    public String[] mlstFontName;
    public Font[] mlstFonts;

    public cShapeText() {
        // Registers the new element in the inherited element list as soon as it is built.
        mlstElements.add(this);
        mElementNum = 1;

        mTextAlignType = 4;
        mTextColor = new Color(0);
        mTextBorder = true;
        mFontSize = 16;
        mTextUnderLine = false;

        mFillFlag = true;
        mBackColor = Color.white;

        mTextContent = new String();
        int nCount;
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        mlstFontName = ge.getAvailableFontFamilyNames();
        nCount = mlstFontName.length;
        mlstFonts = new Font[nCount];
    }

    public void drawAlignText(java.awt.geom.AffineTransform at, String s, int type) {
        double startx, starty, w, h;
        int i;
        startx = mStartX;
        starty = mStartY;
        w = mEndX - mStartX;
        h = mEndY - mStartY;
        // An empty or null string draws nothing and leaves the font and rendering hints untouched.
        if ((s == null) || (s.equals("")))
            return;
        int index = 0;
        int pos;
        String data;
        Vector lstString = new Vector();
        // lines are separated by the DEL character (0x7F)
        while (index >= 0) {
            pos = s.indexOf(127, index);
            // A DEL at index 0 makes the whole string a single line. A trailing DEL adds an empty
            // final line, e.g. "a" DEL gives ["a", ""]; that line takes up vertical space but is
            // skipped at the drawing step.
            if (pos == -1 || pos == 0) {
                data = s.substring(index, s.length());
                lstString.add(data);
                break;
            }
            data = s.substring(index, pos);
            index = pos + 1;
            lstString.add(data);
        }
        g2.setFont(mFont);
        // Anti-aliasing is switched on only for bold text.
        if (mFontBold)
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        else
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        FontRenderContext frc = g2.getFontRenderContext();
        for (i = 0; i < lstString.size(); i++) {
            float x = 0, y = 0;
            // Each line is measured on its own, so the horizontal centring and right alignment
            // differ from line to line.
            Rectangle2D bounds = g2.getFont().getStringBounds((String) lstString.get(i), frc);
            float fHeight = (float) bounds.getHeight();
            switch (type) {
                case 0: // left, top
                    x = (float) (startx + mLineWidth);
                    // y is the baseline passed to drawString. Top-aligned lines step down by one
                    // line height per index.
                    y = (float) (starty + fHeight / 2 + mLineWidth * 2 + fHeight * i);
                    break;
                case 6: // centre, top
                    x = (float) (startx + w / 2 - bounds.getWidth() / 2);
                    y = (float) (starty + fHeight / 2 + mLineWidth * 2 + fHeight * i);
                    break;
                case 2: // right, top
                    x = (float) (startx + w - bounds.getWidth());
                    y = (float) (starty + fHeight / 2 + mLineWidth * 2 + fHeight * i);
                    break;
                case 8: // left, bottom
                    x = (float) (startx + mLineWidth);
                    // The last line's baseline sits at the bottom edge minus the line width;
                    // earlier lines are stacked above it.
                    y = (float) (starty + h - mLineWidth - fHeight * (lstString.size() - i - 1));
                    break;
                case 14: // centre, bottom
                    x = (float) (startx + w / 2 - bounds.getWidth() / 2);
                    y = (float) (starty + h - mLineWidth - fHeight * (lstString.size() - i - 1));
                    break;
                case 10: // right, bottom
                    x = (float) (startx + w - bounds.getWidth());
                    y = (float) (starty + h - mLineWidth - fHeight * (lstString.size() - i - 1));
                    break;
                case 24: // left, middle
                    x = (float) (startx + mLineWidth);
                    // Vertical centring example with h=100, starty=0, fHeight=20: for 3 lines, y =
                    // 50-20+20(i+1)-5-10, giving baselines 35, 55, 75; for 2 lines, y =
                    // 50-40+20(i+1)-5, giving 25, 45.
                    y = (float) (starty + h / 2 - fHeight * (lstString.size() / 2) + fHeight
                            * (i + 1) - fHeight / 4 - fHeight * (lstString.size() % 2) * (float) 1 / (float) 2);
                    break;
                case 4: // centre, middle
                    x = (float) (startx + w / 2 - bounds.getWidth() / 2);
                    y = (float) (starty + h / 2 - fHeight * (lstString.size() / 2) + fHeight
                            * (i + 1) - fHeight / 4 - fHeight * (lstString.size() % 2) * (float) 1 / (float) 2);
                    break;
                case 26: // right, middle
                    x = (float) (startx + w - bounds.getWidth());
                    y = (float) (starty + h / 2 - fHeight * (lstString.size() / 2) + fHeight
                            * (i + 1) - fHeight / 4 - fHeight * (lstString.size() % 2) * (float) 1 / (float) 2);
                    break;
                // For an unknown code, x and y stay 0, so the text is drawn at the origin of the
                // transformed space.
                default:
                    break;
            }
            String ss = (String) lstString.get(i);
            if (ss.length() != 0) {
                AttributedString as = new AttributedString(ss);

                as.addAttribute(TextAttribute.FONT, mFont);
                if (mTextUnderLine) {
                    as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON, 0, ss.length());
                    as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
                }

                // The transform is set again for each line, so the text is placed in the same
                // element-plus-window space as the border.
                g2.setTransform(at);
                g2.drawString(as.getIterator(), x, y);
            }
        }
    }

    public void paint(Graphics g)
    {
        // A hidden element paints nothing, not even the inherited part.
        if (!mVisual) return;
        super.paint(g);
        int i;
        Rectangle2D rect = new Rectangle2D.Double(mStartX, mStartY, mEndX - mStartX, mEndY - mStartY);
        Rectangle2D rect_fill = null;
        if (mFillFlag) {
            // The fill rectangle is inset to sit inside the border stroke. For an even width of 4,
            // it starts 2+1 in from the corner and is 4 smaller in each dimension; a width of 1
            // shifts it by half a pixel only.
            if (mLineWidth == 1)
                rect_fill = new Rectangle2D.Double(mStartX + 0.5, mStartY + 0.5, mEndX - mStartX, mEndY - mStartY);
            else if ((mLineWidth % 2) == 0)
                rect_fill = new Rectangle2D.Double(mStartX + mLineWidth / 2 + 1.0, mStartY + mLineWidth / 2 + 1.0,
                        mEndX - mStartX - mLineWidth, mEndY - mStartY - mLineWidth);
            else
                rect_fill = new Rectangle2D.Double(mStartX + mLineWidth / 2, mStartY + mLineWidth / 2,
                        mEndX - mStartX - mLineWidth + 1.0, mEndY - mStartY - mLineWidth + 1.0);
        }

        if (rect_fill != null) rect_fill = getFillRect(rect_fill);
        AffineTransform orig_at = g2.getTransform();
        AffineTransform new_at = g2.getTransform();
        // The element transform is applied first. mWinAt is pre-concatenated so that it acts on
        // the result, and orig_at is restored at the end.
        new_at.concatenate(mElementAt);

        if (mWinAt != null) new_at.preConcatenate(mWinAt);

        g2.setTransform(new_at);
        if (!mCurrentBorderFlashFlag) {
            g2.setPaint(mLineColor);
        } else {
            g2.setPaint(mLineColor_Restore);
        }

        // The border uses the line colour chosen above; with mTextBorder false, only the fill and
        // text are drawn.
        if (mTextBorder)
            g2.draw(rect);
        if (!mCurrentFillFlashFlag)
            g2.setColor(mBackColor);
        else
            g2.setColor(mBackColor_Restore);
        // pattern 0: no fill, 1: solid, below 241: texture, otherwise gradient
        if (rect_fill != null && mPattern != 0) {
            // The solid back colour is always laid down first, and a texture or gradient pattern
            // is painted over it.
            g2.fill(rect_fill);
            if (mPattern != 1) //not Solid
            {
                if (mPattern < 241)
                    g2.setPaint(mTexturePaint);
                else
                    g2.setPaint(getGradientPaint());
                g2.fill(rect_fill);
            }
        }

        if (!mCurrentTextFlashFlag) {
            g2.setColor(mTextColor);
        } else g2.setColor(mTextColor_Restore);
        int nStyle = 0;
        if (mFontBold)
            nStyle = Font.BOLD;
        if (mFontItalic) {
            if (mFontBold)
                nStyle = Font.BOLD + Font.ITALIC;
            else
                nStyle = Font.ITALIC;
        }
        // The font is rebuilt on every paint from name, style and size, so the setters take effect
        // on the next repaint. This must happen before drawAlignText, which draws with mFont.
        boolean bFoundFlag = false;
        for (i = 0; i < mlstFontName.length; i++) {

            if (mlstFontName[i].equals(mFontName)) {
                mFont = new Font(mlstFontName[i], nStyle, mFontSize);
                bFoundFlag = true;
                break;
            }
        }
        if (!bFoundFlag)
            mFont = new Font("Serif", Font.PLAIN, mFontSize);

        if (mBackPic != null && mBackPic.length() > 0) {
            try {
                // The background picture is loaded from its URL on every paint and stretched to
                // the element rectangle. A load failure is only printed, and the text is still
                // drawn.
                ImageIcon img = new ImageIcon(new URL(mBackPic));
                g2.drawImage(img.getImage(), (int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight(), null);
            } catch (Exception e) {
                System.out.println("Load back pic errot" + e);

            }
        }

        if (mTextContent != null && mTextContent.length() > 0) {
            drawAlignText(new_at, mTextContent, mTextAlignType);
        }
        g2.setTransform(orig_at);

    }

    public void setFlashTextColor(int colorValue)
    {
        int r, g, b;
        // The low byte is red and the third byte is blue, e.g. 0x0000FF gives Color(255,0,0). Only
        // mTextColor changes, so the restore colour stays as it was.
        b = (colorValue & 0xff0000) >> 16;
        g = (colorValue & 0xff00) >> 8;
        r = colorValue & 0xff;
        Color tempColor = new Color(r, g, b);
        if (tempColor.getRGB() != mTextColor.getRGB()) {
            mTextColor = tempColor;
        }

    }

    public void setFontName(String fontName)
    {

        mFontName = fontName;

    }

    /**
     * A non-numeric value throws NumberFormatException.
     */
    public void setFontSize(String size)
    {

        mFontSize = Integer.parseInt(size);

    }

    public void setTextAlign(String attr)
    {

        mTextAlignType = Integer.parseInt(attr);

    }

    public void setTextAttribute(Attributes attrs)
    {
        if (attrs != null) {

            for (int i = 0; i < attrs.getLength(); i++) {
                // A parser that is not namespace-aware reports an empty local name, so the
                // qualified name is used instead.
                String aName = attrs.getLocalName(i);

                if ("".equals(aName)) aName = attrs.getQName(i);

                setTextAttributeValue(aName, attrs.getValue(i));

            }
        }
    }

    public void setTextAttributeValue(String aName, String aValue) {

        // "name" is tested outside the else-if chain and case-insensitively, while most other keys
        // must match case exactly.
        if (aName.equalsIgnoreCase("name"))
            mName = aValue;
        if (aName.equals("fontsize"))
            this.setFontSize(aValue);
        else if (aName.equals("fontname"))
            this.setFontName(aValue);
        else if (aName.equals("textii"))
            this.setTextContent((aValue));
        else if (aName.equals("fontcolor"))
            this.setTextColor(aValue);
        else if (aName.equalsIgnoreCase("fontbold")) {
            // Only "true" sets the flag, and nothing here clears it, so "false" leaves the earlier
            // value in place.
            if (aValue.equalsIgnoreCase("true"))
                mFontBold = true;
        } else if (aName.equalsIgnoreCase("fontitalic")) {
            if (aValue.equalsIgnoreCase("true"))
                mFontItalic = true;
        } else if (aName.equals("textalign"))
            this.setTextAlign(aValue);
        else if (aName.equals("border"))
            this.setTextBorder(aValue);
        else if (aName.equalsIgnoreCase("fontunderLine"))
            this.setTextUnderLine(aValue);

    }

    public void setTextBorder(String aValue) {
        // Only the second character is read; a value shorter than two characters throws
        // StringIndexOutOfBoundsException.
        char data = aValue.charAt(1);
        if (data == '0') {//no border
            mTextBorder = false;
        } else {
            mTextBorder = true;
            if (data == '7')
                mLineWidth = 3;
            else if (data == '6')
                mLineWidth = 2;
            else {
                // Digits other than 0, 6 and 7 are passed to setLineType as their numeric value.
                int type = java.lang.Character.getNumericValue(data);
                this.setLineType(type);
            }
            // Any bordered element gets a black border, and the restore copy matches so that
            // flashing shows no change.
            mLineColor = Color.BLACK;

            mLineColor_Restore = mLineColor;

        }
    }

    public void setTextColor(String aValue) {
        if (aValue == null) {
            // A null value sets black but leaves mTextColor_Restore unchanged.
            mTextColor = Color.BLACK;
            return;
        }
        // This value is caught first because Integer.decode would reject it as out of int range.
        if (aValue.equalsIgnoreCase("$FFFFFFFF")) {
            mTextColor = Color.BLACK;
            mTextColor_Restore = mTextColor;
            return;
        } else {
            StringBuffer data;
            if (aValue.indexOf("$") >= 0) {
                // The first character is dropped and replaced by "0x", e.g. "$0000FF" becomes
                // "0x0000FF" = 255, which gives red through setTextColor(int). Other eight-digit
                // values above 0x7FFFFFFF still make decode throw.
                String value = aValue.substring(1);
                data = new StringBuffer(value);
                data.insert(0, "0x");

            } else {
                // Without "$", Integer.decode also accepts decimal, "#", "0x" or leading-zero
                // octal forms.
                data = new StringBuffer(aValue);
            }
            if ((data.toString().length()) > 10) {
                mTextColor = Color.BLACK;
                mTextColor_Restore = mTextColor;
            } else {
                int s = Integer.decode(data.toString()).intValue();
                this.setTextColor(s);
            }

        }

    }

    public void setTextColor(int colorValue)
    {
        int r, g, b;
        // Byte order as in setFlashTextColor, but both the current and the restore colour are set.
        b = (colorValue & 0xff0000) >> 16;
        g = (colorValue & 0xff00) >> 8;
        r = colorValue & 0xff;
        Color tempColor = new Color(r, g, b);
        mTextColor_Restore = tempColor;
        mTextColor = tempColor;

    }

    public void setTextContent(String aValue) {
        if ((aValue != null) && (aValue.length() != 0)) {
            // A leading apostrophe strips the first and last characters, e.g. "'abc'" becomes
            // "abc". A lone apostrophe throws StringIndexOutOfBoundsException. Null or empty input
            // keeps the previous text.
            if (aValue.charAt(0) == 39)
                mTextContent = aValue.substring(1, aValue.length() - 1);
            else mTextContent = aValue;
        }
    }

    public void setTextUnderLine(String attr)
    {

        // Only 1 turns underlining on; nothing here turns it off, and non-numeric input throws
        // NumberFormatException.
        int flag = Integer.parseInt(attr);
        if (flag == 1) mTextUnderLine = true;
    }
}
