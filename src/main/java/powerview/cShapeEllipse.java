package powerview;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * 圆（椭圆）图元
 */
class cShapeEllipse extends cShapeRect
{
    public Shape getShape()
    {
        return new Ellipse2D.Double(mStartX, mStartY, mEndX - mStartX, mEndY - mStartY);
    }

    public Shape getFillArea(Shape shape)
    {
        return getFillEllipse((Ellipse2D) shape);
    }
}
