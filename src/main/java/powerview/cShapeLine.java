package powerview;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * 线条图元（line, linkline）：折线、曲线（点标志4）、闭合线（点标志3/5，可填充）及箭头
 */
class cShapeLine extends cShapeRect
{
    public Shape getShape()
    {
        GeneralPath path = new GeneralPath();
        int n = mPoints.size();
        if (n == 0) return path;
        Point2D.Float p = (Point2D.Float) mPoints.get(0);
        path.moveTo(p.x, p.y);
        for (int i = 1; i < n; i++) {
            p = (Point2D.Float) mPoints.get(i);
            if (mCurveLineFlag && i + 2 < n) { // 三点式曲线
                Point2D.Float p2 = (Point2D.Float) mPoints.get(i + 1);
                Point2D.Float p3 = (Point2D.Float) mPoints.get(i + 2);
                path.curveTo(p.x, p.y, p2.x, p2.y, p3.x, p3.y);
                i += 2;
            } else path.lineTo(p.x, p.y);
        }
        if (mLineCloseFlag) path.closePath();
        return path;
    }

    public Shape getFillArea(Shape shape)
    {
        if (!mLineCloseFlag) return null;
        return getFillShape(shape);
    }

    public void drawBorder(Shape shape)
    {
        super.drawBorder(shape);
        int n = mPoints.size();
        if (n < 2) return;
        if (mStartArrow != 0) drawArrow((Point2D) mPoints.get(1), (Point2D) mPoints.get(0));
        if (mEndArrow != 0) drawArrow((Point2D) mPoints.get(n - 2), (Point2D) mPoints.get(n - 1));
    }

    /**
     * 在to点画指向to的实心箭头
     */
    public void drawArrow(Point2D from, Point2D to)
    {
        double a = Math.atan2(to.getY() - from.getY(), to.getX() - from.getX());
        double len = 6 + 2 * mLineWidth;
        GeneralPath arrow = new GeneralPath();
        arrow.moveTo((float) to.getX(), (float) to.getY());
        arrow.lineTo((float) (to.getX() - len * Math.cos(a - 0.4)), (float) (to.getY() - len * Math.sin(a - 0.4)));
        arrow.lineTo((float) (to.getX() - len * Math.cos(a + 0.4)), (float) (to.getY() - len * Math.sin(a + 0.4)));
        arrow.closePath();
        g2.fill(arrow);
    }
}
