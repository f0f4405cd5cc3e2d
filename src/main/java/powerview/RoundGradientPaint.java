package powerview;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * 圆形渐变：由中心 inner 色渐变到半径处 outer 色，交由 RadialGradientPaint 绘制
 */
class RoundGradientPaint implements Paint
{
    RadialGradientPaint mPaint;

    public RoundGradientPaint(float cx, float cy, Color inner, Point2D radius, Color outer)
    {
        mPaint = new RadialGradientPaint(cx, cy, (float) radius.distance(0, 0),
                new float[] {0f, 1f}, new Color[] {inner, outer});
    }

    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints)
    {
        return mPaint.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    public int getTransparency()
    {
        return mPaint.getTransparency();
    }
}
