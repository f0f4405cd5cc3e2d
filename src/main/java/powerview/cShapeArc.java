package powerview;

import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;

/**
 * 圆弧图元：有填充时为扇形
 */
class cShapeArc extends cShapeRect
{
    public Shape getShape()
    {
        return new Arc2D.Double(mStartX, mStartY, mEndX - mStartX, mEndY - mStartY,
                mStartAngle, mEndAngle - mStartAngle, mPattern == 0 ? Arc2D.OPEN : Arc2D.PIE);
    }

    public Shape getFillArea(Shape shape)
    {
        Area area = new Area(shape);
        area.intersect(new Area(getFillRect(shape.getBounds2D())));
        return area;
    }
}
