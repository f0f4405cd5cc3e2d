package powerview;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * 矩形图元（椭圆、圆弧、线条图元沿用其绘制过程）
 */
class cShapeRect extends cElement
{
    public cShapeRect()
    {
        mlstElements.add(this);
        mElementNum = 1;
    }

    /**
     * 图元外形
     */
    public Shape getShape()
    {
        return new Rectangle2D.Double(mStartX, mStartY, mEndX - mStartX, mEndY - mStartY);
    }

    /**
     * 按填充方向和百分比得到填充区域
     */
    public Shape getFillArea(Shape shape)
    {
        return getFillRect((Rectangle2D) shape);
    }

    /**
     * 画边框
     */
    public void drawBorder(Shape shape)
    {
        if (mLineType != 0) g2.draw(shape);
    }

    public void paint(Graphics g)
    {
        if (!mVisual) return;
        super.paint(g);
        Shape shape = getShape();
        Shape fill = getFillArea(shape);
        AffineTransform orig_at = g2.getTransform();
        AffineTransform new_at = g2.getTransform();
        new_at.concatenate(mElementAt);

        if (mWinAt != null) new_at.preConcatenate(mWinAt);

        g2.setTransform(new_at);
        // pattern 0: 不填充, 1: 实心, 241以下: 纹理, 其余: 渐变
        if (fill != null && mPattern != 0) {
            if (!mCurrentFillFlashFlag)
                g2.setColor(mBackColor);
            else
                g2.setColor(mBackColor_Restore);
            g2.fill(fill);
            if (mPattern != 1) {
                if (mPattern < 241)
                    g2.setPaint(mTexturePaint);
                else
                    g2.setPaint(getGradientPaint());
                g2.fill(fill);
            }
        }

        if (mBackPic != null && mBackPic.length() > 0) {
            try {
                Rectangle rect = shape.getBounds();
                ImageIcon img = new ImageIcon(new URL(mBackPic));
                g2.drawImage(img.getImage(), rect.x, rect.y, rect.width, rect.height, null);
            } catch (Exception e) {
                System.out.println("Load back pic errot" + e);
            }
        }

        if (!mCurrentBorderFlashFlag) {
            g2.setPaint(mLineColor);
        } else {
            g2.setPaint(mLineColor_Restore);
        }
        drawBorder(shape);
        g2.setTransform(orig_at);
    }
}
