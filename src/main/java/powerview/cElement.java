/*
 * Models one node of a vector drawing built from XML. setAttribute passes each attribute to
 * setAttributeValue, and addShape links children into a tree; nodes with two or more children are
 * walked recursively as containers. resetBound derives the on-screen mBoundRect from the
 * untransformed mOrigBoundRect through mElementAt and then the window transform mWinAt.
 * startAnimation evaluates mAnimateDesc with the parser built by setRealDB, skips unchanged
 * values, applies colors, visibility, rotation, text, fill or patterns, and reports whether to
 * repaint. setParentWin, setWinPos and setFilePath must run before the attributes that read the
 * window, the offsets or the picture path.
 */
package powerview;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.xml.sax.Attributes;

import velsalio.ClientDB;

/**
 * Base for every drawable node. startAnimation casts to cShapeText for text animations and
 * createReportData casts children to cShapeReport, so those paths assume the concrete subclass.
 */
class cElement
{
	/**
	 * Graphics context stored by paint; createNewBound reads this field rather than its argument,
	 * so paint must have run first.
	 */
	public Graphics2D g2;
	
	/**
	 * Count of children accepted by addShape. checkOperation uses it as the search bound, and
	 * checkOperation and createReportData treat a value of 1 as a leaf.
	 */
	public int mElementNum;	
	public boolean mReportElement;
	
	/**
	 * On-screen box used for hit testing in inRect; replaced by the bounds setters and by
	 * resetBound.
	 */
	public Rectangle2D mBoundRect;
	public Rectangle2D mOrigBoundRect; // 节点原始矩形（不受行为操作的影响）
	public String mElementName;	
	public String mName;
	
	/**
	 * Last value seen per animation index, keyed by the Integer index; isDataChange keeps
	 * integers, floats and strings in these three maps.
	 */
	public HashMap mhOldAniNValue; // for int
	public HashMap mhOldAniFValue; // for float
	public HashMap mhOldAniSValue; // for string
	public double mScale;	
	
	/**
	 * drawAll returns at once when this is false, so none of this node's children are drawn
	 * through it.
	 */
	public boolean mBasicElement;
	
	/**
	 * Set by the animation or movani attributes and propagated to ancestors by setElementAnimate.
	 * startAnimation does nothing while it is false, and fillfq and linefq are ignored unless it
	 * is already set.
	 */
	public boolean mAnimateFlag;
	public boolean mMoveAnimateFlag; // 移动动画
	public String mAnimateDesc;	
	public Vector mlstMoveX; // 移动行为动画描述 0-标签名, 1-最小数据, 2-最小位置, 3-最大数据, 4-最大位置
	public Vector mlstMoveY;
	/**
	 * True after a startAnimation pass applied a changed value; setRotate clears it when the new
	 * angle matches the current one.
	 */
	public boolean mAnimateUpdateFlag;	
	//for flash
	public boolean mFlashFlag;
	public int mLineFlashType; // 闪烁线条颜色
	public int mFillFlashType; // 闪烁背景颜色	
	/**
	 * Per-target enable flags set by setFlash; changeFlashFlag toggles the mCurrent phases below
	 * only while these are true.
	 */
	public boolean mFillFlashFlag;
	public boolean mBorderFlashFlag;
	public boolean mTextFlashFlag;
	public boolean mCurrentFillFlashFlag;
	public boolean mCurrentBorderFlashFlag;
	public boolean mCurrentTextFlashFlag;
	
	//for alarm
	public boolean mAlarmFlag;
	//for move
	public double mMoveXPos;
	/**
	 * Offset from the restore origin last computed by startMove.
	 */
	public double mMoveYPos;
	//for rotate
	public boolean mRotateFlag;
	/**
	 * Static angle in radians from the angle attribute, negated so that positive degrees turn
	 * counter-clockwise on the y-down screen.
	 */
	public double mRotateAngle;
	/**
	 * Animated extra angle from setRotate; the rotation actually applied is mRotateAngle plus this
	 * value.
	 */
	public double mRotateAngle_Anim;
	/**
	 * A value of 1 negates the animated angle in setRotate; any other value keeps its sign.
	 */
	public int mRotateDirect;
	/**
	 * Data values mapped to 360 and 0 degrees (the deg360 and deg0 attributes); equal values leave
	 * the animated angle at 0.
	 */
	public double mRotateMax;
	public double mRotateMin;
	//for fill
	public boolean mFillFlag;
	/**
	 * Filled fraction computed by setFillPercent and clamped to at most 1; at exactly 1 the
	 * getFill methods return the whole shape.
	 */
	public double mFillPercent;
	public double mFillMin;
	public double mFillMax;
	public float mRotateValue;
	/**
	 * Fill direction: 0 keeps the left part, 1 the right part, 2 the bottom part and 3 the top
	 * part. The default of 2 fills from the bottom up.
	 */
	public int mFillDirectiron;
	
	//for resize
	public double mOriginX;
	public double mOriginY;
	/**
	 * Origin as parsed. startMove uses it as the zero point for move offsets, so repeated moves
	 * never accumulate.
	 */
	public double mOriginX_Restore;
	public double mOriginY_Restore;
	/**
	 * Box corners relative to the window position, recorded by setRectBounds and getFillShape;
	 * getGradientPaint takes its gradient endpoints from them.
	 */
	public double mStartX;
	public double mStartY;
	public double mEndX;
	public double mEndY;
	
	public String mBackPic;	
	public String mFilePath;
	public String mURL;
	/**
	 * Dash pattern rebuilt by setLineDash from mLineType and mLineWidth before each dashed stroke.
	 */
	public float mDash[] = new float[2];
	
	public Attributes mAttribute;
	public boolean mFirstFlag;
	
	/**
	 * Point2D.Float list built by setLinePoints, already offset by the window position.
	 */
	public Vector mPoints;
	public PowerViewGraph mParentWin;
	public cElement mParent;
	public Vector mlstElements;
	
	/**
	 * Opacity in percent. paint divides it by 100, so it must stay within 0..100 or
	 * AlphaComposite.getInstance throws IllegalArgumentException.
	 */
	public int mAlpha;
	public int mSaveRealData;
	
	public ClientDB mDB;
	
	
	/**
	 * 0 draws no line because paint returns before setting a stroke, 1 is solid, and 2 to 15
	 * select the dash patterns in setLineDash.
	 */
	public int mLineType;
	public int mLineWidth;
	public Color mLineColor;
	/**
	 * Parsed line color, kept while setFlashLineColor changes mLineColor.
	 */
	public Color mLineColor_Restore;
	public boolean mCurveLineFlag;
	public boolean mLineCloseFlag;
	public int mStartArrow;
	public int mEndArrow;
	
	/**
	 * Operations parsed from the operation attribute; addOperation replaces the whole list and
	 * sets mbOperation.
	 */
	public Vector mlstOperation;
	/**
	 * Operations of the element found by the last successful checkOperation.
	 */
	public Vector mCurrentOp;
	public boolean mbOperation;
	
	/**
	 * 1 to 240 selects an 8x8 texture image, 241 to 249 a gradient and 0 none. mPattern_Restore
	 * keeps the attribute value so window animation can return to it.
	 */
	public int mPattern;
	public int mPattern_Restore;
	public boolean mPatternFlag;
	public Color mFrontColor;
	public Color mBackColor;
	public Color mBackColor_Restore;
	public String mOldBackColor;
	/**
	 * Window transform handed down by setWinAt; resetBound applies it after mElementAt.
	 */
	AffineTransform mWinAt;
	
	/**
	 * Expression parser bound to mGetRealData; setRealDB rebuilds both together.
	 */
	public PowerViewTranExp mAnimateTrans;
	GetRealData mGetRealData;
	
	public boolean mVisual;
	public boolean mEnable;
	public TexturePaint mTexturePaint;
	
    public double mStartAngle;
    public double mEndAngle;
    public double mOldAngle;
    
    /**
     * Window position subtracted from points and bounds; setWinPos must set it before those
     * attributes are parsed.
     */
    public double mWinPosX;
    public double mWinPosY;
    
    public String mTip;
    public boolean mTipShowFlag = true;
    
    /**
     * Packed integer whose low byte is the single-click operation type and whose next byte is the
     * double-click type.
     */
    public String mDefaultOpt;	// 默认操作（鼠标左键单击或双击）

    public String mOPName; 
    
	public Vector mlstAttrTag;
	public Vector mlstAttr;
	
	/**
	 * Per-element transform: a rotation about the origin, composed with ancestor rotations by
	 * setAffine, or a translation set by setMoveTransform.
	 */
	AffineTransform mElementAt;
	AffineTransform mElemetMoveAt;
	
	/**
	 * Defaults are a solid black line of width 1, a white fill, full opacity and a full bottom-up
	 * fill. The child, point and operation lists start empty, so the recursive walkers never meet
	 * null.
	 */
	public cElement()
	{
        mAnimateUpdateFlag = false;
        mAnimateFlag = false;
        mFirstFlag = true;
        mRotateFlag = false;
        mOldAngle = 0;
        mFillFlashFlag = false;
        mBorderFlashFlag = false;
        mTextFlashFlag = false;
        mFlashFlag = true;
        mLineFlashType = 0;
        mFillFlashType = 0;
        mMoveAnimateFlag = false;
        mlstMoveX = new Vector();
        mlstMoveY = new Vector();
        mlstAttrTag = new Vector();
        mlstAttr = new Vector();
        mBasicElement = true;
        mReportElement = false;
        mPoints = new Vector();
        mAlarmFlag = false;
        mLineType = 1;
        mScale = 1;
        mLineWidth = 1;
        mLineColor = new Color(0);
        mLineColor_Restore = mLineColor;
        mVisual = true;
        mEnable = true;
        mlstOperation = new Vector();
        mbOperation = false;
        mlstElements = new Vector();
        mCurrentOp = new Vector();
        mFillFlag = false;
        mPatternFlag = false;
        mhOldAniNValue = new HashMap();
        mhOldAniFValue = new HashMap();
        mhOldAniSValue = new HashMap();
        mPattern = 0;
        mStartArrow = 0;
        mEndArrow = 0;
        mAlpha = 100;	 
        mFrontColor = Color.black;
        mBackColor = Color.white;
        mBackColor_Restore = Color.white;
        mOldBackColor = "$ffffff";
        mFillPercent = 1;
        mFillDirectiron = 2;
        // Both transforms start as identity scaling with a translation of (1, 1); setToRotation or
        // setToTranslation later replaces the whole matrix.
        mElementAt = new AffineTransform(1, 0, 0, 1, 1, 1);
        mElemetMoveAt = new AffineTransform(1, 0, 0, 1, 1, 1);
	}
	
	/**
	 * Sets visibility on this node and on every direct child, and recurses into children that have
	 * two or more children of their own.
	 */
	public void setVisual(final boolean flag)
	{
		mVisual = flag;
		for (int i=0; i<mlstElements.size(); i++)
		{
			final cElement e = (cElement)mlstElements.get(i);
			e.mVisual = flag;
			if (e.mlstElements.size() >= 2) e.setVisual(flag);
		}
	}
	
	/**
	 * Disabled elements stop checkOperation before any operation lookup.
	 */
	public void setEnable(final boolean flag)
	{
		mEnable = flag;
	}
	
	/**
	 * Returns false until a bounds setter or resetBound has created mBoundRect.
	 */
	public boolean inRect(final int x, final int y)
	{
		boolean bRet = false;
		if (mBoundRect == null) return bRet;
		if (mBoundRect.contains(x, y)) return true;
		return bRet;
	}
	
	/**
	 * paint
	 */
	public void paint(Graphics g)
	{		
		// Invisible elements and a null context draw nothing and leave the context untouched.
		if (mVisual != true) return;
		if (g == null){ return;}
		
		// Stores the context so that createNewBound can use it later.
		g2 = (Graphics2D)g;
		// Antialis 抗锯齿
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);		

		// Alpha
		Composite c = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)mAlpha/(float)100.0);
		// An mAlpha of 50 gives 0.5f, so the element draws at half opacity over what is already
		// there.
		g2.setComposite(c);
		
		// Set Color
		g2.setPaint(mLineColor);
		
		// Set Linewidth
		BasicStroke b = null;			
		float line_width = mLineWidth;
		// 线型为0时不画线
		if (mLineType == 0)
		{
			// Returns before any stroke is set, so the context keeps whatever stroke it already
			// had.
			line_width = 0;
			return;
		} else if (mLineType == 1)
		{
			// Solid lines use butt caps and mitred joins.
			b = new BasicStroke(line_width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
		} else 
		{
			// The dash array is rebuilt first because it scales with the current width. The 10.0
			// is the miter limit and 0 is the dash phase.
			setLineDash();
			b = new BasicStroke(line_width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, mDash, 0.0f);
		}		
		g2.setStroke(b);
	}
	
	/**
	 * Lengths are multiples of mLineWidth, so a pattern keeps its look at any width: type 2 at
	 * width 2 gives 48 on and 16 off. Type 0 copies the back color into the line color. Type 1 and
	 * types above 15 leave mDash as it was.
	 */
	public void setLineDash()
	{
		switch(mLineType)
		{
			case 0:
				mLineColor = mBackColor;
				break;
			case 2:
				mDash = new float[2];
				mDash[0] = 24*mLineWidth;
				mDash[1] = 8*mLineWidth;
				break;
			case 3:
				mDash = new float[2];
				mDash[0] = 4*mLineWidth;
				mDash[1] = 4*mLineWidth;
				break;
			case 4:
				mDash = new float[4];
				mDash[0] = 12*mLineWidth;
				mDash[1] = 8*mLineWidth;
				mDash[2] = 4*mLineWidth;
				mDash[3] = 8*mLineWidth;			
				break;
			case 5:
				mDash = new float[6];
				mDash[0] = 12*mLineWidth;
				mDash[1] = 4*mLineWidth;
				mDash[2] = 4*mLineWidth;
				mDash[3] = 4*mLineWidth;
				mDash[4] = 4*mLineWidth;
				mDash[5] = 4*mLineWidth;
				break;
			case 6:
				mDash = new float[2];
				mDash[0] = 16*mLineWidth;
				mDash[1] = 16*mLineWidth;
				break;
			case 7:
				mDash = new float[2];
				mDash[0] = 16*mLineWidth;
				mDash[1] = 8*mLineWidth;
				break;
			case 8:
				mDash = new float[2];
				mDash[0] = 12*mLineWidth;
				mDash[1] = 12*mLineWidth;
				break;
			case 9:
				mDash = new float[2];
				mDash[0] = 12*mLineWidth;
				mDash[1] = 6*mLineWidth;
				break;
			case 10:
				mDash = new float[2];
				mDash[0] = 8*mLineWidth;
				mDash[1] = 8*mLineWidth;
				break;	
			case 11:
				mDash = new float[2];
				mDash[0] = 8*mLineWidth;
				mDash[1] = 4*mLineWidth;
				break;
			case 12:
				mDash = new float[2];
				mDash[0] = 4*mLineWidth;
				mDash[1] = 2*mLineWidth;
				break;
			case 13:
				mDash = new float[2];
				mDash[0] = 3*mLineWidth;
				mDash[1] = 3*mLineWidth;
				break;
			case 14:
				mDash = new float[2];
				mDash[0] = 2*mLineWidth;
				mDash[1] = 2*mLineWidth;
				break;
			case 15:
				mDash = new float[2];
				mDash[0] = 1*mLineWidth;
				mDash[1] = 1*mLineWidth;
				break;
		}
	}
	
	/**
	 * 根据报警标志和当前值设置闪烁状态
	 *
	 */
	public void setFlash(int nFlag, RetValue value, int aniType)
	{
		// Starts by clearing the flash flag for the target, so flashing stops unless one of the
		// bits below matches this value.
		int nInput = 0;
		float fInput = 0;
		// 复位flash标志
		switch(aniType)
		{
			case 2: // 背景颜色
				mFillFlashFlag = false;
				break;
			case 6: // 线条颜色
				mBorderFlashFlag = false;
				break;
			case 7: // 字符颜色
				mTextFlashFlag = false;
				break;
		}		
		// iType 1 carries an Integer and 2 a Float. A Float leaves nInput at 0, so for float
		// values only bit 26 can start flashing.
		if (value.iType == 1)
		{
			nInput =  (Integer)value.oValue; 
		} else if (value.iType == 2)
		{
			fInput = (Float)value.oValue; 
		}
		// Bits 26 to 29 of nFlag enable flashing for integer states 0 to 3. With bit 27 set and a
		// value of 1, the flag for the target is turned on (2 fill, 6 line, 7 text).
		if (((nFlag >> 26)&1) == 1 && (nInput == 0))
		{
			switch(aniType)
			{
				case 2: // 背景颜色
					mFillFlashFlag = true;
					break;
				case 6: // 线条颜色
					mBorderFlashFlag = true;
					break;
				case 7: // 字符颜色
					mTextFlashFlag = true;
					break;
			}
		} 
		if (((nFlag >> 27)&1) == 1 && (nInput == 1))
		{
			switch(aniType)
			{
				case 2: // 背景颜色
					mFillFlashFlag = true;
					break;
				case 6: // 线条颜色
					mBorderFlashFlag = true;
					break;
				case 7: // 字符颜色
					mTextFlashFlag = true;
					break;
			}			
		}   
		if (((nFlag >> 28)&1) == 1 && (nInput == 2))
		{
			switch(aniType)
			{
				case 2: // 背景颜色
					mFillFlashFlag = true;
					break;
				case 6: // 线条颜色
					mBorderFlashFlag = true;
					break;
				case 7: // 字符颜色
					mTextFlashFlag = true;
					break;
			}			
		}
		if (((nFlag >> 29)&1) == 1 && (nInput == 3))
		{
			switch(aniType)
			{
				case 2: // 背景颜色
					mFillFlashFlag = true;
					break;
				case 6: // 线条颜色
					mBorderFlashFlag = true;
					break;
				case 7: // 字符颜色
					mTextFlashFlag = true;
					break;
			}			
		}
	}
	
	/**
	 * 设置填充背景/线条颜色
	 * @param rgb
	 */
	
	public void setFillFlashColor(int rgb)
	{
		// Java读取颜色    0xAABBGGRR
		// $BBGGRR
		// $FFBBGGRR
        int b = (rgb & 0xff0000) >> 16;
        // The input is packed as blue, green, red, matching the $BBGGRR strings, so 0x0000FF
        // yields red (r 255).
        int g = (rgb & 0x00ff00) >> 8;
        int r = (rgb & 0x0000ff);  
        Color newColor = new Color(r, g, b);
        // An unchanged color returns early. mBackColor_Restore is not touched, so the parsed color
        // stays available.
        if (newColor.getRGB() == mBackColor.getRGB()) return;
        mBackColor = newColor;     	
	}
	
	/**
	 * 设置填充背景百分比
	 * @param value
	 */
	public void setFillPercent(double value)
	{
		// 修改当前动作值为新的值
		if (mFillMax > mFillMin && mFillMax != mFillMin)
		{
			// Linear map from the range p0 to p100: with p0 0 and p100 200, a value of 50 gives
			// 0.25. When p100 is not above p0, the previous percent is kept.
			mFillPercent = (value-mFillMin)/(mFillMax-mFillMin);		
		}
		// Only the upper end is clamped.
		if (mFillPercent >= 1) 
		{
			mFillPercent=1;
		}
		// Marks the element as filled even when the percent did not change.
		mFillFlag = true;
	}
	/**
	 * 设置旋转角度
	 * @param angle
	 */
	public void setRotate(float angle)
	{		
		mRotateFlag = true;
		int direct = 1;
		float value = 0;
		// Maps the value onto a full turn. With deg0 0 and deg360 100, a value of 25 gives 90
		// degrees, which becomes pi/2 radians, negated when anticlock is 1.
		if (mRotateMax != mRotateMin)
		{
			value = (float)(((angle-mRotateMin)/(mRotateMax-mRotateMin))*360.0);
		}
		if (mRotateDirect == 1) direct = -1;
		double fNewAngle = direct* (value * Math.PI) / 180;
		// A nearly identical angle skips the transform rebuild and reports no update, so an
		// unchanged value does not set the update flag.
		if (Math.abs(fNewAngle - mRotateAngle_Anim) < 0.0000001) 
		{
			mAnimateUpdateFlag = false;
		} else 
		{
			mRotateAngle_Anim = fNewAngle;
			// Adds the animated angle to the static one and applies the sum to all leaf
			// descendants around this element's origin. resetBound then refreshes only this
			// element's own box.
			setRotateTransform(mRotateAngle+mRotateAngle_Anim, mOriginX, mOriginY);
			resetBound();
			mAnimateUpdateFlag = true;
		}
	}
	
	/**
	 * 设置矩形边界
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	public void setBounds(double x1, double y1, double x2, double y2)
	{
		// Takes two corners, so the width is x2 - x1 and reversed corners give an empty rectangle.
		// The clone becomes the untransformed base for resetBound.
		mBoundRect = new Rectangle2D.Double(x1, y1, x2-x1, y2-y1);		
		mOrigBoundRect = (Rectangle2D)mBoundRect.clone();
	}
	
	/** 取转换后，在屏幕上的新坐标
	 */
	public void resetBound()
	{
		// Works on a clone so that adding the window transform does not change the element's own
		// matrix.
		AffineTransform at_p = (AffineTransform)mElementAt.clone();
		// preConcatenate applies mWinAt after mElementAt: the element is rotated or moved in
		// drawing coordinates first and then mapped to the screen.
		if (mWinAt != null) at_p.preConcatenate(mWinAt);
		if (mOrigBoundRect != null)
		{
			// Uses the bounds of the transformed rectangle, so a 10 by 20 box rotated by 90
			// degrees yields a 20 by 10 box.
			Shape tmpShape = at_p.createTransformedShape(mOrigBoundRect);
			mBoundRect = tmpShape.getBounds2D();
		}
	}
	
	/**
	 * 获取矩形边界
	 * @param g
	 * @return
	 */
	public Rectangle2D createNewBound(Graphics g)
	{
		// Requires paint to have stored g2; the argument serves only as a null check.
		if ((mBoundRect == null) || (g == null)) return null;
		
		AffineTransform at = g2.getTransform();
		// setToRotation replaces the copied graphics transform entirely. Only the rotation about
		// the origin remains, with mElementAt applied after it.
		at.setToRotation(mRotateAngle, mOriginX, mOriginY);
		at.preConcatenate(mElementAt);
		Shape newShape = at.createTransformedShape(mBoundRect);
		Rectangle2D newRect = newShape.getBounds2D();
		
		return newRect;
	}
	
	public void setWinAt(AffineTransform winat)
	{
		// Only the children receive the transform, and each one recomputes its box at once.
		// Containers with two or more children pass it further down.
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			e.mWinAt = winat;
			e.resetBound();
			if (e.mlstElements.size() >= 2) e.setWinAt(winat);
		}
	}
	/**
	 * 绘所有元素
	 * @param g
	 */
	public void drawAll(Graphics g)
	{
		if (mBasicElement == false) return;	
		
		// Containers draw their children recursively and other children paint themselves. Drawing
		// follows list order, so later children cover earlier ones.
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);						
        	if (e.mlstElements.size() >= 2)
        	{
        		e.drawAll(g);
        	} else 
        	{
        		e.paint(g);
        	}		        
 		}
	}
	
	public void addShape(cElement unit)
	{
		// Structural names get a parent but are not stored or counted, so they are never drawn,
		// initialised or hit-tested through this list.
		if (unit.mElementName.equals("points") || unit.mElementName.equals("programe") ||
			unit.mElementName.equals("group") || unit.mElementName.equals("layer")||unit.mElementName.equals("link"))
		{
			unit.mParent = this;
			return;
		}
		mlstElements.add(unit);
		mElementNum++;
		unit.mParent = this;
	}
	
	public void setElementAnimate(cElement e)
	{
		// Walks up from e, setting mAnimateFlag on each ancestor, until it reaches the root or an
		// ancestor named sheet, which stays unmarked.
		if (e == null) return;
		cElement eParent = e.getParent();
		if (eParent == null) return;
		
		if (eParent.mElementName.equalsIgnoreCase("sheet") ) return;
		
		eParent.mAnimateFlag = true;
		eParent = e.getParent();
		setElementAnimate(eParent);
	}
	
	/**
	 * init all the polygon element for drawing
	 *
	 */
	public void initElement()
	{
		// Leaves compute their transform, their bounds and their ancestors' animation marks;
		// containers recurse. Run this only after the tree and its rotation attributes are
		// complete, because setAffine reads every ancestor.
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			if (e.mlstElements.size() >= 2) 
			{
				e.initElement();
			}
			else 
			{
				e.setAffine();
				e.resetBound();
				if (e.mAnimateFlag) this.setElementAnimate(e);
			}
		}
	}
	
	/**
	 * 报表数据：报表单元按标签点取每小时历史数据，其它元素递归处理子元素
	 * @param dateString
	 * @param dateString2
	 */
	public void createReportData(String dateString, String dateString2)
	{
		// A report unit fills its children from hourly history, and every child must be a
		// cShapeReport.
		if (mElementName.equalsIgnoreCase("reportunit"))
		{
			String ptinx = null;
			int type = 0;
			int hour = 0;
			for (int j=0; j<mlstElements.size(); j++)
			{
				cShapeReport report = (cShapeReport)mlstElements.get(j);
				report.setTextContent("");
				// A child with its own tag starts a group. Following children without a tag
				// inherit the tag, hour and unit type of the last tagged child.
				if (report.mPTinx != null)
				{
					ptinx = report.mPTinx;
					hour = report.mHour;
					type = report.mUnitType;
				} else
				{
					report.mHour = hour;
					report.mUnitType = type;
				}
				// History is cached per tag in the window's maps, so each tag is queried once. The
				// first query stores the hours and values for later units.
				if (mParentWin.mhReportData.containsKey(ptinx))
				{
					Vector lstValue = (Vector)mParentWin.mhReportData.get(ptinx);
					Vector lstHour = (Vector)mParentWin.mhReportDate.get(ptinx);
					report.getReportData(lstHour, lstValue);
				} else
				{
					Vector lstHour = new Vector();
					Vector lstValue = new Vector();
					if (ptinx != null)
					{
						mParentWin.mMainView.mMysqlDB.getHDataOfHours(ptinx, dateString, lstHour, lstValue);
						mParentWin.mhReportData.put(ptinx, lstValue);
						mParentWin.mhReportDate.put(ptinx, lstHour);
						report.getReportData(lstHour, lstValue);
					}
				}
				// Unit type 0 shows the second date string, overwriting whatever getReportData
				// set.
				if (type == 0)
				{
					report.setTextContent(dateString2);
				}
			}
			return;
		}
		// An element with exactly one child is treated as a leaf.
		if (mElementNum == 1) return;
		for (int i=0; i<mlstElements.size(); i++)
		{
			cElement e = (cElement)mlstElements.get(i);
			e.createReportData(dateString, dateString2);
		}
	}
	
	/**
	 * 按填充方向和百分比裁剪椭圆填充区域
	 * @param rect_fill
	 * @return
	 */
	public Area getFillEllipse(Ellipse2D rect_fill)
	{
		// A full fill skips the area work.
		if (mFillPercent == 1) return new Area(rect_fill);
		Rectangle2D tmp = rect_fill.getBounds2D();
		double x = tmp.getX();
		double y = tmp.getY();
		double w = tmp.getWidth();
		double h = tmp.getHeight();
		// For direction 2 with h 100 and a percent of 0.3, y moves down by 70 and h becomes 30,
		// leaving the bottom 30 percent. Unknown directions keep the whole box.
		switch(mFillDirectiron)
		{
			case 0:
				w *= mFillPercent;
				break;
			case 1:
				x += w*(1-mFillPercent);
				w *= mFillPercent;
				break;
			case 2:
				y += h*(1-mFillPercent);
				h *= mFillPercent;
				break;
			case 3:
				h *= mFillPercent;
				break;
		}
		// The ellipse is intersected with the cut box so that the partial fill keeps the curved
		// outline.
		Rectangle2D new_rect_fill = new Rectangle2D.Double(x, y, w, h);
		Area intersect = new Area();
		Area a1 = new Area(new_rect_fill);
		Area a2 = new Area(rect_fill);
		intersect.add(a2);
		intersect.intersect(a1);
		return intersect;
	}
	
	/**
	 * 按填充方向和百分比计算矩形填充区域
	 * @param rect_fill
	 * @return
	 */
	public Rectangle2D getFillRect(Rectangle2D rect_fill)
	{
		// Returns the argument itself at full fill. Otherwise it cuts a new rectangle the same way
		// as getFillEllipse; no intersection is needed because the cut box lies inside the
		// original.
		if (mFillPercent == 1) return rect_fill;
		Rectangle2D tmp = rect_fill.getBounds2D();
		double x = tmp.getX();
		double y = tmp.getY();
		double w = tmp.getWidth();
		double h = tmp.getHeight();
		switch(mFillDirectiron)
		{
			case 0:
				w *= mFillPercent;
				break;
			case 1:
				x += w*(1-mFillPercent);
				w *= mFillPercent;
				break;
			case 2:
				y += h*(1-mFillPercent);
				h *= mFillPercent;
				break;
			case 3:
				h *= mFillPercent;
				break;
		}
		Rectangle2D new_rect_fill = new Rectangle2D.Double(x, y, w, h);
		return new_rect_fill;
	}
	
	/**
	 * 按填充方向和百分比裁剪任意形状的填充区域，同时记录形状的边界
	 * @param shape_fill
	 * @return
	 */
	public Area getFillShape(Shape shape_fill)
	{
		Rectangle2D tmp = shape_fill.getBounds2D();
		double x = tmp.getX();
		double y = tmp.getY();
		double w = tmp.getWidth();
		double h = tmp.getHeight();
		// The bounds are recorded before the full-fill shortcut, so getGradientPaint always has
		// the shape's extent.
		mStartX = x;
		mStartY = y;
		mEndX = mStartX + w;
		mEndY = mStartY + h;
		if (mFillPercent == 1) return new Area(shape_fill);
		switch(mFillDirectiron)
		{
			case 0:
				w *= mFillPercent;
				break;
			case 1:
				x += w*(1-mFillPercent);
				w *= mFillPercent;
				break;
			case 2:
				y += h*(1-mFillPercent);
				h *= mFillPercent;
				break;
			case 3:
				h *= mFillPercent;
				break;
		}
		Rectangle2D new_rect_fill = new Rectangle2D.Double(x, y, w, h);
		// Intersecting with the real shape keeps its outline inside the cut box.
		Area intersect = new Area();
		Area a1 = new Area(new_rect_fill);
		Area a2 = new Area(shape_fill);
		intersect.add(a2);
		intersect.intersect(a1);
		return intersect;
	}
	
	/**
	 * 渐变填充（图案 241-249）
	 * @return
	 */
	public Paint getGradientPaint()
	{
		GradientPaint gp = null;
		RoundGradientPaint rgp = null;
		// Endpoints come from mStartX to mEndY, so getFillShape or setRectBounds must already have
		// run for the current shape.
		float x1 = (float)mStartX;
		float y1 = (float)mStartY;
		float x2 = (float)mEndX;
		float y2 = (float)mEndY;
		float centerX = x1 + (x2-x1)/2.0f;
		float centerY = y1 + (y2-y1)/2.0f;
		// Each GradientPaint runs from mBackColor at the first point to mFrontColor at the second.
		// The cyclic ones repeat beyond the second point, so a pattern that starts at the center
		// mirrors outward.
		switch(mPattern)
		{
			case 241:
				rgp = new RoundGradientPaint(centerX, centerY, mBackColor, new Point2D.Double(0, (x2-x1)/2.0f), mFrontColor);
				break;
			case 242:
				gp = new GradientPaint(x2, centerY, mBackColor, x1, centerY, mFrontColor, true);
				break;
			case 243:
				gp = new GradientPaint(centerX, centerY, mBackColor, x1, centerY, mFrontColor, true);
				break;
			case 244:
				gp = new GradientPaint(centerX, y2, mBackColor, centerX, y1, mFrontColor, true);
				break;
			case 245:
				gp = new GradientPaint(centerX, centerY, mBackColor, centerX, y1, mFrontColor, true);
				break;
			case 246:
				gp = new GradientPaint(x2, y2, mBackColor, x1, y1, mFrontColor, false);
				break;
			case 247:
				gp = new GradientPaint(centerX, centerY, mBackColor, x1, y1, mFrontColor, true);
				break;
			case 248:
				gp = new GradientPaint(x1, y2, mBackColor, x2, y1, mFrontColor, true);
				break;
			case 249:
				gp = new GradientPaint(x2, y2, mBackColor, x1, y1, mFrontColor, false);
				break;
		}
		// Pattern 241 returns the radial paint; any pattern outside 241 to 249 yields null.
		if (mPattern == 241) return rgp;
		return gp;
	}
	
	/**
	 * 动画显示处理
	 *
	 */
	public boolean startAnimation()
	{
		int nLen;
		int nResult;
		int nAnimValue = 0;
		float fAnimValue = 0;
		String szAnimValue = "";
		int nInput = 1;
		int dataType = 0;
		int nAniType;
		boolean bRepaintFlag = false;
		
		// Does nothing for elements without animation.
		if (mAnimateFlag == false) return bRepaintFlag;
		
		// Move animation runs first and on its own requests a repaint, even when the position did
		// not change.
		if (mMoveAnimateFlag)
		{
			startMove();	
			bRepaintFlag = true;
		}
		
		// Cleared here so that it ends true only if some animated value below changed.
		mAnimateUpdateFlag = false;
		if (mAnimateDesc == null)  return bRepaintFlag;
		
		nLen = mAnimateDesc.length();		
		if (mAnimateTrans == null) return bRepaintFlag;		
		// The whole description is parsed again on every cycle; a non-positive result skips all
		// value animations.
		nResult = mAnimateTrans.ScanExpr((short)nLen, mAnimateDesc);
		mAnimateTrans.GetErrMsg();
		if (nResult <= 0) return bRepaintFlag;
		
		// 处理临时中间变量
		nAniType = mAnimateTrans.GetAniType();
		Vector lstAniIndex = getAnimateIndex(nAniType);
		for (int i=0; i<lstAniIndex.size(); i++)
		{
			int index = (Integer)lstAniIndex.get(i);
			int nFlag = mAnimateTrans.GetFlag(new Integer(index).shortValue());
			// nFlag packs per-index options: bits 0-7 hold the offline pattern, bits 8-15 the
			// forced pattern, bits 16-19 the fraction digits and bits 20-23 the integer digits,
			// and setFlash reads bits 26-29. For 0x00320000, intNum is 3 and fracNum is 2.
			int pattern_offline = nFlag&0xff;
			int pattern_force = (nFlag>>8)&0xff;
			int intNum = (nFlag>>20)&0xf;
			int fracNum = (nFlag>>16)&0xf;
			
			RetValue retRealValue = mAnimateTrans.GetAniExp(new Integer(index).shortValue());
			RetValue retValue = null;
			// Fill percent and window animation use the raw expression result; the other indexes
			// use the mapped animation value.
			if (index == 9 || index == 1) // 填充百分比动画 9, 窗口动画 1
			{
				retValue = retRealValue;
			} else
			{
				retValue = mAnimateTrans.GetAniValue(new Integer(index).shortValue());
			}
			if (retValue == null) continue;
			if (retValue.oValue == null) continue;
			// Alarm flashing follows the tag quality on every cycle, and this check runs before
			// the change test, so flashing state updates even when the value stays the same.
			if (index == 2) // 告警闪烁时判断当前数据标签点品质
			{
				if (isAlarmQuality() == false)
					mAlarmFlag = false; // 关闭静态闪烁
				else mAlarmFlag = true;
			}
			// Skips unchanged values, so each animation acts only on a change; the first value
			// seen always passes.
			if (this.isDataChange(index, retValue) == false) continue; // 如果没有变化，则不做处理（静态动画）
	
			// Type 1 is an Integer, 2 a Float and anything else a String.
			dataType = retValue.iType;	
			switch(dataType) 
			{
				case 1:
					nAnimValue = (Integer)retValue.oValue;
					break;
				case 2:
					fAnimValue = (Float)retValue.oValue;				
					break;
				default:
					szAnimValue = (String)retValue.oValue;
			}
			
			// 处理报警闪烁
			  if (mAlarmFlag == true)
			  {
		    	// Flashing is decided from the raw value, so the state bits compare against the
		    	// tag value rather than against the mapped color.
		    	setFlash(nFlag, retRealValue, index);
			  }
		
			mAnimateUpdateFlag = true;
			switch(index) // 动画类型
			{
				case 1: // 窗口动画 1
				{
					RetValue real_data = mAnimateTrans.GetAniExp(new Integer(index).shortValue());
					// Needs an integer quality index: 0 selects the offline pattern, 1 the forced
					// pattern, and anything else the pattern from the attribute.
					if (real_data.iType != 1) break;
					int qa_index = (Integer)real_data.oValue;
					if (qa_index == 0)
						setPattern(pattern_offline);
					else if (qa_index == 1)
						setPattern(pattern_force);
					else
						setPattern(mPattern_Restore);
					bRepaintFlag = true;
					break;
				}
				case 2: // 背景颜色动画
				{
					if (dataType == 1)
						setFillFlashColor(nAnimValue);
					else if (dataType == 2)
					{
						int nValue = (int)fAnimValue;
						setFillFlashColor(nValue);
					} 
					bRepaintFlag = true;
					break;
				}
				case 3: // 可见性动画
				{					
					// Expects E0 to hide and E1 to show; other strings change nothing but still
					// request a repaint.
					if (szAnimValue.equals("E0"))
					{
						this.setVisual(false);
					} else if (szAnimValue.equals("E1"))
					{
						this.setVisual(true);
					}					
					bRepaintFlag = true;
					break;
				}
				case 4: // 可用性动画
				{
					if (szAnimValue.equals("E2"))
					{
						setEnable(true);
					} else if (szAnimValue.equals("E3"))
					{
						setEnable(false);
					}
					bRepaintFlag = true;
					break;
				}
				case 5: // 旋转动画
				{
					// Integer values widen to float; setRotate may still report that nothing
					// changed.
					if (dataType == 1)
						setRotate(nAnimValue);
					else if (dataType == 2)
					{
						setRotate(fAnimValue);
					}					
					bRepaintFlag = true;
					break;
				}
				case 6: // 线条颜色动画
				{
					if (dataType == 1)
						setFlashLineColor(nAnimValue);
					else if (dataType == 2)
					{
						int nValue = (int)fAnimValue;
						setFlashLineColor(nValue);
					}					
					bRepaintFlag = true;
					break;
				}
				case 7: // 文字颜色动画
				{
					// Text color and text value animations cast to cShapeText, so they apply only
					// to text elements.
					if (dataType == 1)
						((cShapeText)this).setFlashTextColor(nAnimValue);
					else if (dataType == 2)
					{
						int nValue = (int)fAnimValue;
						((cShapeText)this).setFlashTextColor(nValue);
					}
					bRepaintFlag = true;
					break;
				} 
				case 8: // 字符值动画
				{
					if (dataType == 3)
						((cShapeText)this).setTextContent(szAnimValue);
		    		else if (dataType == 1)
		    		{
		    			String value = "0";	    			
		    			DecimalFormat df1 = new DecimalFormat();		    			
		    			// Digit limits apply only for 1 to 14 integer digits; otherwise the
		    			// default locale pattern is used. Integers print without a fraction.
		    			if (intNum > 0 && intNum < 15)
		    			{
		    				df1.setMaximumIntegerDigits(intNum);
		    				df1.setMaximumFractionDigits(fracNum);		    				
		    				value = df1.format(nAnimValue);	    			
		    			} else
		    			{
		    				value = df1.format(nAnimValue);	
		    			}
	    				((cShapeText)this).setTextContent(value);
		    		} else
		    		{
		    			String value = "0";		    			
		    			DecimalFormat df1 = new DecimalFormat();		    			
		    			// With intNum 3 and fracNum 2, 1234.567 prints as 234.57, because leading
		    			// digits beyond the limit are dropped and the fraction is rounded.
		    			if (intNum > 0 && intNum < 15)
		    			{
		    				df1.setMaximumIntegerDigits(intNum);
		    				df1.setMaximumFractionDigits(fracNum);		    				
		    				value = df1.format(fAnimValue);	    			
		    			} else
		    			{
		    				value = df1.format(fAnimValue);	
		    			}
	    				((cShapeText)this).setTextContent(value);
		    		}
					bRepaintFlag = true;
		    		break;
				}
				case 9: // 填充百分比动画
				{
					// Integer and float values both go through the p0 to p100 mapping.
					if (dataType == 1)
					{
						setFillPercent(nAnimValue);
					} else if (dataType == 2)
					{
						setFillPercent(fAnimValue);
					}					
					bRepaintFlag = true;
					break;
				}
			}		
		}
		return bRepaintFlag;
	}
	
    // ============ 以下函数为系统需要的一些基本处理 ===========
    /**
     * 设置属性
     * @param eName
     * @param attrs
     */
    
    public void setAttribute(String eName, Attributes attrs)
    {
    	mElementName = eName; // 元素名称
    	mAttribute = attrs;
    	// Page-level elements keep the raw attributes but skip value parsing.
    	if (eName.equals("vg") || eName.equals("page") || eName.equals("sheet"))
    	{
    		return;
    	}    	
		if (attrs != null)
		{
			final int len = attrs.getLength();
			for (int i = 0; i < len; i++)
			{
				String aName = attrs.getLocalName(i);
				// Parsers that are not namespace aware can report an empty local name, so the
				// qualified name is used instead.
				if ("".equals(aName))
				{
					aName = attrs.getQName(i);
				}
				final String value = attrs.getValue(i);
				setAttributeValue(aName, value);
			}
		}
    }
    
    /**
     * 设置属性对应的值
     * @param aName
     * @param aValue
     */
    public void setAttributeValue(String aName, String aValue)
    {
    	// Each call handles a single attribute name, so the early returns below skip no other
    	// setting. Malformed numbers throw NumberFormatException.
    	if (aName.equals("name"))
    	{
    		mName = aValue;
    	}
		if (aName.equals("origin"))
		{
			setOrigin(aValue);
		}
		if (aName.equals("bounds"))
		{
			// Both setters run: setBounds stores the raw box, then setRectBounds replaces it with
			// one offset by the window position and records mStartX to mEndY.
			setBounds(aValue);
			setRectBounds(aValue);
		} 
		
		if (aName.equalsIgnoreCase("pattern"))
		{
			setPattern(aValue);
		}
		if (aName.equals("alpha"))
		{
			setAlpha(aValue);
		}
		if (aName.equalsIgnoreCase("showHint")) // 显示提示信息
		{
			if (aValue != null)
			{
				if (aValue.equalsIgnoreCase("false")) mTipShowFlag = false; 
			}				
		}
		if (aName.equalsIgnoreCase("hint"))
		{
			setHint(aValue);
		}
		// 旋转
		if (aName.equalsIgnoreCase("angle"))
		{
			if (aValue != null)
			{
				// Degrees become negated radians, so 90 gives -pi/2.
				float fangle = (Float.parseFloat(aValue));
				mRotateAngle = -1*(fangle * Math.PI)/180;
				mRotateAngle_Anim = mRotateAngle;
				mRotateFlag = true;
			}
		}
		// 旋转参数
		if (aName.equalsIgnoreCase("anticlock"))
		{
			if (aValue != null)
			{
				mRotateDirect = (Integer.parseInt(aValue));
			}
		}
		if (aName.equalsIgnoreCase("deg0"))
		{
			if (aValue != null)
			{
				mRotateMin = (Double.parseDouble(aValue));
			}
		}
		if (aName.equalsIgnoreCase("deg360"))
		{
			if (aValue != null)
			{
				mRotateMax = (Double.parseDouble(aValue));
			}
		}
		// 背景颜色
		if (aName.equalsIgnoreCase("backcolor"))
		{
			// Keeps the raw string as well as the parsed color.
			mOldBackColor = aValue;
			setBackColor(aValue);
		} 
		if (aName.equalsIgnoreCase("frontcolor"))
		{
			setFrontColor(aValue);
		}
		if (aName.equalsIgnoreCase("linetype"))
		{
			setLineType(aValue);
		}
		if (aName.equalsIgnoreCase("linewidth"))
		{
			setLineWidth(aValue);
		}
		if (aName.equalsIgnoreCase("linecolor"))
		{
			setLineColor(aValue);
		}
		if (aName.equalsIgnoreCase("startarrow"))
		{
			setStartArrow(aValue);
		}
		if (aName.equalsIgnoreCase("endarrow"))
		{
			setEndArrow(aValue);
		}
		
		if (aName.equalsIgnoreCase("points"))
		{
			setLinePoints(aValue);
		}
		if (aName.equalsIgnoreCase("StartAngle"))
		{
			setStartAngle(aValue);
		}
		if (aName.equalsIgnoreCase("EndAngle"))
		{
			setEndAngle(aValue);
		}
		// 方向值
		if (aName.equalsIgnoreCase("filldir"))
		{
			mFillDirectiron = (Integer.parseInt(aValue));
		}
		if (aName.equalsIgnoreCase("p0"))
		{
			mFillMin = (Double.parseDouble(aValue));
		}
		if (aName.equalsIgnoreCase("p100"))
		{
			mFillMax = (Double.parseDouble(aValue));
		}
		// 背景图片
		if (aName.equalsIgnoreCase("picture"))
		{
			setBackPic(aValue);
		}
		// 背景闪烁
		if (aName.equalsIgnoreCase("fillfq"))
		{
			// Registration needs mAnimateFlag, so animation or movani must be parsed before
			// fillfq. Types 1, 2 and 3 go to the window's fast, mid and low lists.
			if (!mAnimateFlag) return;
			mFillFlashType = Integer.parseInt(aValue);
			if (mFillFlashType == 0) return;
			if (mFillFlashType == 1) mParentWin.mlstFlashFast.add(this);
			if (mFillFlashType == 2) mParentWin.mlstFlashMid.add(this);
			if (mFillFlashType ==3) mParentWin.mlstFlashLow.add(this);
		}
		// 边框闪烁
		if (aName.equalsIgnoreCase("linefq"))
		{
			// Works like fillfq but registers in the border-flash lists; type 0 registers nothing.
			if (!mAnimateFlag) return;
			mLineFlashType = Integer.parseInt(aValue); // 0-不闪烁 1-快速闪烁 2-中速闪烁 3-低速闪烁
			if (mLineFlashType == 0) return;
			if (mLineFlashType == 1) mParentWin.mlstFlashFast_B.add(this);
			if (mLineFlashType == 2) mParentWin.mlstFlashMid_B.add(this);
			if (mLineFlashType ==3) mParentWin.mlstFlashLow_B.add(this);
		}
		// 移动动画
		if (aName.equalsIgnoreCase("movani"))
		{
			setMoveAnimate(aValue);
		}
		// 动画入口
		if (aName.equals("animation"))
		{
			setAnimateDesc(aValue); // 动画入口
		}
		// 默认操作
		if (aName.equalsIgnoreCase("defaultopt"))
		{
			mDefaultOpt = aValue;
		}
		// 操作目录
		if ((aName.equals("operation")))
		{
			if (aValue == null) return;
			Vector operation = new Vector();
			// The value is a run of bracketed entries. Splitting on ']' and dropping the text up
			// to '[' leaves comma fields: type, level, monitor flag, '|'-separated parameters,
			// then type-specific extras. Entries of two characters or fewer are skipped, and any
			// other entry needs at least four fields.
			String[] op = aValue.split("\\]");
			for (int i=0; i<op.length; i++)
			{
				if ((op[i] == null) || (op[i].length() <= 2)) continue;
				String tmp = null;
				String[] field, para;
				cOperationData control = new cOperationData();
				tmp = op[i].substring(op[i].indexOf('[')+1);
				field = tmp.split(",");
				
				if (field[0] != null)
				{
					// Types 1 to 15 get a default display name, which optname can replace later.
					control.mType = Integer.parseInt(field[0]);
					switch(control.mType)
					{
						case 1: // 遥控
							control.mName = "遥控";
							break;
						case 2: // 软压板投切
							control.mName = "软压板投切";
							break;
						case 3: // 升降控制
							control.mName = "升降控制";
							break;	
						case 4: // 定值组切换
							control.mName = "定值组切换";
							break;	
						case 5: // 告警确认
							control.mName = "告警确认";
							break;
						case 6: // 设备通讯投退
							control.mName = "设备通讯投退";
							break;
						case 7: // 设备复归
							control.mName = "设备复归";
							break;
						case 8: // 挂牌
							control.mName = "挂牌";
							break;
						case 9: // 人工置数
							control.mName = "人工置数";
							break;
						case 10: // 打开窗口
							control.mName = "打开窗口";
							break;
						case 11: // 关闭窗口
							control.mName = "关闭窗口";
							break;
						case 12: // 系统命令
							control.mName = "系统命令";
							break;
						case 13: // 直接遥控
							control.mName = "直接遥控";
							break;	
						case 14: // 模拟量输出
							control.mName = "模拟量输出";
							break;	
						case 15: // 设置模拟量
							control.mName = "设置模拟量";
							break;	
					}
				}
				// defaultopt must be parsed before operation for these flags to be set. 2561
				// (0x0A01) marks type 1 for single click and type 10 for double click.
				if (mDefaultOpt != null)
				{
					int mouse = Integer.parseInt(mDefaultOpt);
					int l_s = mouse&0xff;	// 左键单击
					int d_s = (mouse>>8)&0xff; // 左键双击
					if (l_s == control.mType) control.mLeftMouse_SClick = true; 
					if (d_s == control.mType) control.mLeftMouse_DClick = true;
				}
				if (field[1] != null)
				{
					// Level 0 needs no login; any other level requires one.
					control.mOPLevel = Integer.parseInt(field[1]);
					if (control.mOPLevel==0) 
					{
						control.mLoginFlag = false;
					} else
					{
						control.mLoginFlag = true;
					}
				}
				// 监护信息0：不监护 2：监护
				if (field[2] != null)
				{
					// Only 0 and 2 are recognised; other values leave the monitor flag at its
					// default.
					int flag = Integer.parseInt(field[2]);
					switch(flag)
					{
						case 0:
							control.mMonitorFlag = false;
							break;
						case 2:
							control.mMonitorFlag = true;
							break;
					}
				}
				
				String data;
				
				if(field[3] != null)
				{
					para = field[3].split("\\|");
					for (int j=0; j<para.length; j++)
					{
						// Parameters of three or more characters lose their first and last
						// characters; shorter ones are kept as they are.
						if(para[j].length()>=3)
						{
							data = para[j].substring(1,para[j].length()-1);
							control.mlstPara.add(data);
						} else
						{
							control.mlstPara.add(para[j]);
						}
					}
				}
				// 挂牌
				if (control.mType == 8)
				{
					// Tag operations may carry an operation field and a picture field; the picture
					// is resolved against mFilePath.
					if (field.length >= 5 && null != field[4])
						control.setTagOP(field[4]);
					if (field.length >= 6 && null != field[5])
						control.setTagPic(field[5], mFilePath);
				}
				
				// 打开窗口
				if (control.mType == 10)
				{
					// Mode, x and y are taken only when more than six fields exist; width and
					// height come from fields 7 and 8 when present.
					int index = 4;
					if (field.length > 6)
					{
						control.mlstWinPara.add(field[index]); // mode
						control.mlstWinPara.add(field[index+1]); // x
						control.mlstWinPara.add(field[index+2]); // y
					}
					index = 7;
					if (field.length > index) control.mlstWinPara.add(field[index]); // width
					index++;
					if (field.length > index) control.mlstWinPara.add(field[index]); // height
				}
				if (control.mType == 12)
				{
					String[] cmd;
					int mSysCmdType;
					// System commands take the number before the first ':' of the first parameter
					// to choose their display name.
					String cmdPara = (String)control.mlstPara.get(0);
					cmd = cmdPara.split(":",2);
					mSysCmdType = Integer.parseInt(cmd[0]);
					switch(mSysCmdType)
					{
						case 1: // 登录
							control.mName = "登录";
							break;
						case 2: // 登出
							control.mName = "登出";
							break;
						case 3: // 退出
							control.mName = "退出";
							break;
						case 4: // 主备切换
							control.mName = "主备切换";
							break;
						case 5: // 重启DCM 
							control.mName = "重启 DCM";
							break;
						case 6: // 装入应用程序
							control.mName = "载入应用程序";
							break;
						case 7: // 告警总确认
							control.mName = "告警总确认";
							break;
						case 8: // 用户管理
							control.mName = "用户管理";
							break;
						case 9: // 历史数据库管理
							control.mName = "历史数据库管理";
							break;
					}
				} // end 12
				operation.add(control);				
			} // end for
			// addOperation ignores an empty list, so a value with no valid entries keeps the
			// earlier operations.
			addOperation(operation);
    	} // end operation
		
		
		if (aName.equalsIgnoreCase("optname"))
		{
			if (aValue == null) return;
			if (aValue.length()<=2) return;
			// Drops the first and last characters and splits the rest on '$'. Piece n names
			// operation type n, so a trimmed 'Open$Close' renames types 1 and 2. Operations must
			// already be parsed.
			mOPName = aValue.substring(1,aValue.length()-1);
			String[] lstName = mOPName.split("\\$");
			if (mlstOperation == null || mlstOperation.size() == 0) return;
			for (int i=0; i<mlstOperation.size(); i++)
			{
				cOperationData control = (cOperationData)mlstOperation.get(i);
				if (control.mType<=lstName.length)
				{
					String opName = lstName[control.mType-1];
					if (opName == null) continue;
					control.mName = (opName);
				}
			}
		}
		
    } // end setAttributeValue
    
    /**
     * 提示信息
     * @param value
     */
    public void setHint(String value)
    {
    	if (value == null) return;
    	mTip = value;
    }
    
    /**
     * 设置URL
     * @param url
     */
    public void setURL(String url)
    {
    	mURL = url;
    }
    
    /**
     * 旋转点
     * @param angle
     * @param originX
     * @param originY
     */
    public void setRotateTransform(double angle, double originX, double originY)
    {
    	// Children that have exactly one child of their own get the rotation; all others recurse.
    	// setToRotation replaces the matrix, including any ancestor composition from setAffine and
    	// any move translation.
    	for (int i=0; i<mlstElements.size(); i++)
    	{
    		cElement e = (cElement)mlstElements.get(i);
    		if (e.mlstElements.size() == 1) // 单点
    		{
    			e.mElementAt.setToRotation(angle, originX, originY);
    		} else // 多点
    		{
    			e.setRotateTransform(angle, originX, originY);
    		}
    	}
    }
    /**
     * 移动图元
     * @param mMoveX
     * @param mMoveY
     */
    public void setMoveTransform(double mMoveX, double mMoveY)
	{
    	// Same walk as setRotateTransform, but setToTranslation replaces each leaf matrix with the
    	// move offset.
    	for (int i=0; i<mlstElements.size(); i++)
    	{
    		cElement e = (cElement)mlstElements.get(i);
    		if (e.mlstElements.size() == 1) // 单点
    		{
    			e.mElementAt.setToTranslation(mMoveX, mMoveY);
    		} else // 多点
    		{
    			e.setMoveTransform(mMoveX, mMoveY);
    		}
    	}
	}
    
    /** 
     * 设置变换矩阵_矩阵负载顺序
     */
    public void setAffine()
    {
		// Starts from the element's own rotation about its origin. For each ancestor, nearest
		// first, it recomputes that ancestor's matrix and, if the ancestor rotates, applies its
		// rotation after the current one. A child at 30 degrees under a parent at 45 degrees ends
		// up turned 75 degrees. Any rotating ancestor marks this element as rotated.
		mElementAt.setToRotation(mRotateAngle, mOriginX, mOriginY);
		cElement tmp = mParent;
		while(tmp != null)
		{
			tmp.setAffine();
			if (tmp.mRotateFlag)
			{
				AffineTransform at_p = new AffineTransform();
				at_p.setToRotation(tmp.mRotateAngle, tmp.mOriginX, tmp.mOriginY);
				mElementAt.preConcatenate(at_p);
				mRotateFlag = true;
			}
			tmp = tmp.mParent;
		}
    }
	/**
	 * 填充闪烁颜色
	 * @param rgb
	 */
	public void setFlashLineColor(int rgb)
	{
		// Java读取颜色    0xAABBGGRR
		// $BBGGRR
		// $FFBBGGRR
        int b = (rgb & 0xff0000) >> 16;
        // Uses the same blue, green, red unpacking as setFillFlashColor; mLineColor_Restore keeps
        // the parsed color.
        int g = (rgb & 0x00ff00) >> 8;
        int r = (rgb & 0x0000ff);            
        Color newColor = new Color(r, g, b);
        if (newColor.getRGB() == mLineColor.getRGB()) return;
        mLineColor = newColor;   	
	}
	
	/**
	 * Animation Descriptor
	 */
	public void setAnimateDesc(String expression)
	{
		// Descriptions of two characters or fewer are ignored. Accepted ones register the element
		// in the window's animation list, so setParentWin must have run.
		if (expression == null || expression.equals("")) return;
		if (expression.length() <= 2) return; 
		mParentWin.mlstAnimation.add(this);
		this.mAnimateDesc = expression;
		setAnimateFlag(true);
	}
	/**
	 * 标识当前元素为动画元素
	 * @param animateFlag
	 */
	public void setAnimateFlag(boolean animateFlag) 
	{
		mAnimateFlag = animateFlag;
	}
    /**
     * 坐标值： x,y
     * @param szValue
     */
    public void setOrigin(String szValue)
    {
    	// Expects 'x,y'; fewer parts throw ArrayIndexOutOfBoundsException.
    	String values[] = szValue.split(",");
    	setOrigin(new Double(values[0]).doubleValue(), new Double(values[1]).doubleValue());
    }
    /**
     * 设置元素原始坐标
     * @param x
     * @param y
     */
    public void setOrigin(double x, double y)
    {
    	// Stored relative to the window origin, so an origin of 300,200 in a window at 100,50
    	// becomes 200,150. The restore copy is the base for startMove.
    	mOriginX = x - mParentWin.mWinOriginX;
    	mOriginY = y - mParentWin.mWinOriginY;
    	mOriginX_Restore = mOriginX;
    	mOriginY_Restore = mOriginY;
    }
    
    /**
     * 点坐标值
     * @param szValue
     */
    public void setLinePoints(String szValue)
    {
    	// Reads one point per line as 'x,y[,flag]', offset by the window position: '100,50,3' with
    	// a window position of 10,10 adds (90,40) and closes the line. Flag 4 marks a curve. Lines
    	// shorter than two characters are skipped, and a line with a single value repeats the
    	// previous point.
    	String []points = szValue.split("\n");
    	float x = 0, y=0;
    	for (int i=0; i<points.length; i++)
    	{
    		if (points[i].length() < 2) continue;
    		String []value = points[i].split(",");
    		if (value == null) continue;
    		if (value.length == 0) continue;
    		if (value.length > 1)
    		{
    			x = new Float(value[0]).floatValue() - (float)mWinPosX;
    			y = new Float(value[1]).floatValue() - (float)mWinPosY;   			
    		}	   		
    		if (value.length > 2)
    		{
    			if (value[2].equals("4")) // 当三点式时标志为4
    			{
    				mCurveLineFlag = true;
    			}
    			if (value[2].equals("3") || value[2].equals("5"))
    			{
    				mLineCloseFlag = true;
    			}    			
    		}
    		Point2D.Float p = new Point2D.Float(x, y);
			this.mPoints.add(p);
    	}
    }
    
    public void setRectBounds(String szValue)
    {
    	// Expects four comma-separated numbers: x1,y1,x2,y2.
    	String values[] = szValue.split(",");
    	setRectBounds(new Double(values[0]).doubleValue(), 
					  new Double(values[1]).doubleValue(),
					  new Double(values[2]).doubleValue(),
					  new Double(values[3]).doubleValue());
    }
    
    /**
     * 设置矩形边界
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
	public void setRectBounds(double x1, double y1, double x2, double y2)
	{		
		// The corners are offset by the window position, while width and height come from the raw
		// difference, so the box keeps its size.
		mStartX = x1 - mWinPosX;
		mStartY = y1 - mWinPosY;
		mEndX = x2 - mWinPosX;
		mEndY = y2 - mWinPosY;
		mBoundRect = new Rectangle2D.Double(mStartX, mStartY, x2-x1, y2-y1);		
		mOrigBoundRect = (Rectangle2D)mBoundRect.clone();
	}
    
    /**
     * 矩形边界 x0,y0,x1,y1
     * @param szValue
     */
    public void setBounds(String szValue)
    {
    	String values[] = szValue.split(",");
    	setBounds(new Double(values[0]).doubleValue(), 
				  new Double(values[1]).doubleValue(),
				  new Double(values[2]).doubleValue(),
				  new Double(values[3]).doubleValue());
    }
    
    /** 
     * 处理点属性_动画
     * @param szValue
     */
    public void setLineBounds(String szValue)
    {
    	double x1 = 0,  y1 = 0 , x2 = 0, y2 = 0;
    	
    	String []points = szValue.split("\n");
    	// Reads only the first two lines, and each needs three fields. Flag 6 marks the start
    	// point and flag 2 the end point; a corner whose flag is missing stays at 0,0.
    	for (int i=0; i<2; i++)
    	{
    		String []value = points[i].split(",");    
    		if (value[2].equals("6")) // 起点
    		{
    			x1 = new Double(value[0]);
    			y1 = new Double(value[1]);
    		} else if (value[2].equals("2"))
    		{
    			x2 = new Double(value[0]);
    			y2 = new Double(value[1]);
    		}   		
    	}
    	setRectBounds(x1, y1, x2, y2);
    }
    
    /**
     * 背景颜色
     * @param rgb
     */
    public void setBackColor(String rgb)
    {
    	if (rgb == null)
    	{
    		mBackColor = Color.BLACK;
    		return;
    	}
    	
    	// '$FFFFFFFF' maps to black. A '$' prefix is turned into hex, so '$0000FF' becomes
    	// 0x0000FF and then red; without the prefix, Integer.decode accepts decimal or 0x and #
    	// hex.
    	if (rgb.equalsIgnoreCase("$FFFFFFFF"))
    	{
       		mBackColor = Color.BLACK;
       		return;
    	}    	
       	StringBuffer data;
    	if (rgb.indexOf("$") >= 0) 
    	{
    		String value = rgb.substring(1);
    		data = new StringBuffer(value);
    		data.insert(0, "0x");
    	} else 
    	{
    		data = new StringBuffer(rgb);
    	}    	
    	// Strings longer than ten characters fall back to black; values above 0x7FFFFFFF make
    	// Integer.decode throw NumberFormatException.
    	if (data.toString().length() > 10)
    	{
    		mBackColor = Color.BLACK;
    	}else 
    	{
    		int s = Integer.decode(data.toString()).intValue();
       		setBackColor(s);
    	}    	
    }
    
    /**
     * 填充色
     * @param rgb
     */
    public void setBackColor(int rgb)
    {
        int b = (rgb & 0xff0000) >> 16;
        int g = (rgb & 0x00ff00) >> 8;
        int r = (rgb & 0x0000ff);            
        // Any parsed back color turns filling on. The restore copy keeps this color while
        // setFillFlashColor changes mBackColor.
        mFillFlag = true;
        Color newColor = new Color(r, g, b);
        mBackColor = newColor;
        mBackColor_Restore = mBackColor;
    }
    
    /**
     * 前景色
     * @param rgb
     */
    public void setFrontColor(String rgb)
    {
    	if (rgb == null)
    	{
    		mFrontColor = Color.WHITE;
    		return;
    	}
    	
    	// A null value or '$FFFFFFFF' gives white here, whereas back and line colors fall back to
    	// black.
    	if (rgb.equalsIgnoreCase("$FFFFFFFF"))
    	{// $FFFFFFFF
       		mFrontColor = Color.WHITE;
       		return;
    	}
    	
       	StringBuffer data;
    	if (rgb.indexOf("$") >= 0) 
    	{
    		String value = rgb.substring(1);
    		data = new StringBuffer(value);
    		data.insert(0, "0x");
    	} else 
    	{
    		data = new StringBuffer(rgb);
    	}
    	int s = Integer.decode(data.toString()).intValue();
   		setFrontColor(s);
    }
    
    /**
     * 前景色
     * @param rgb
     */
    public void setFrontColor(int rgb)
    {
        int b = (rgb & 0xff0000) >> 16;
        int g = (rgb & 0x00ff00) >> 8;
        int r = (rgb & 0x0000ff);            
        mFrontColor = new Color(r, g, b);
    }
    
    /**
     * 线宽
     * @param width
     */
    public void setLineWidth(String width)
    {
    	setLineWidth(new Integer(width).intValue());
    }
    /**
     * 线宽
     * @param width
     */
    public void setLineWidth(int width)
    {
    	mLineWidth = width;
    	if (mBoundRect == null) return;
    	
    	// The box grows by the width so a thick stroke stays inside it: width 3 widens a 10 by 10
    	// box to 13 by 13 and shifts it by 1, because mLineWidth/2 is integer division. Each call
    	// grows the current box again, so it must follow bounds.
    	Rectangle2D newRect = new Rectangle2D.Double(mBoundRect.getX()-mLineWidth/2, 
    									mBoundRect.getY()-mLineWidth/2,
    									mBoundRect.getWidth() + mLineWidth, 
    									mBoundRect.getHeight() + mLineWidth);
    	mBoundRect = newRect;
    	mOrigBoundRect = (Rectangle2D)mBoundRect.clone();
    }
    
    /**
     * 虚线
     * @param dash
     */
    public void setLineType(String dash)
    {
    	setLineType(new Integer(dash).intValue());
    }
    
    public void setLineType(int dash)
    {
    	mLineType = dash;
    }
    
    /**
     * 开始箭头
     * @param type
     */
    public void setStartArrow(String type)
    {
    	if (type != null)
    	{
    		mStartArrow = Integer.parseInt(type);
    	}    	
    }

    /**
     * 结束箭头
     * @param type
     */
    public void setEndArrow(String type)
    {
    	if (type != null)
    	{
    		mEndArrow = Integer.parseInt(type);
    	}
    }

    /**
     * 线颜色
     * @param rgb
     */
    public void setLineColor(String rgb)
    {
    	// A null value gives black without updating the restore copy.
    	if (rgb == null)
    	{
    		mLineColor = Color.BLACK;
    		return;
    	}
    	
    	if (rgb.equalsIgnoreCase("$FFFFFFFF"))
    	{// $FFFFFFFF
       		mLineColor = Color.BLACK;
       		mLineColor_Restore = mLineColor;
       		return;
    	}
    	
       	StringBuffer data;
    	if (rgb.indexOf("$") >= 0) 
    	{
    		String value = rgb.substring(1);
    		data = new StringBuffer(value);
    		data.insert(0, "0x");
    	} else 
    	{
    		data = new StringBuffer(rgb);
    	}
    	int s = Integer.decode(data.toString()).intValue();
   		setLineColor(s);
    }
    
    public void setLineColor(int rgb)
    {
        int b = (rgb & 0xff0000) >> 16;
        int g = (rgb & 0x00ff00) >> 8;
        int r = (rgb & 0x0000ff);            
        Color newColor = new Color(r, g, b);
        mLineColor = newColor;
        mLineColor_Restore = mLineColor;
    }
    
    /**
     * the first see if is moth element of the basic element
     * @param basic
     */
    public void setBasicElemet(boolean basic)
    {
    	mBasicElement = basic;
    }
    
    /**
     * 设置父图元
     * @param parent
     */
    public void setParentWin(PowerViewGraph parent)
    {
    	mParentWin = parent;
    }
    
    /**
     * 画面原点（坐标换算用）
     * @param x
     * @param y
     */
    public void setWinPos(int x, int y)
    {
    	mWinPosX = x;
    	mWinPosY = y;
    }
    
    /**
     * 
     * @param filepath
     */
    public void setFilePath(String filepath)
    {
    	mFilePath = filepath;
    }
    
    /**
     * 背景图片
     * @param value
     */
    public void setBackPic(String value)
    {
    	if (value == null) return;
    	// Keeps the last backslash-separated part, drops its final character and prefixes
    	// mFilePath, so setFilePath must run first.
    	String file[] = value.split("\\\\");
    	mBackPic = file[file.length-1];
    	mBackPic = mBackPic.substring(0, mBackPic.length()-1);
    	mBackPic = mFilePath + mBackPic;
    }
    
    /**
     * 
     * @param angle
     */
    public void setStartAngle(String angle)
    {
    	mStartAngle = Double.parseDouble(angle);
    }
    
    public void setEndAngle(String angle)
    {
    	mEndAngle = Double.parseDouble(angle);
    }
    
    /**
     * 设置数据库对象指针
     * @param realDB
     */
    public void setRealDB(ClientDB realDB)
    {
    	if (realDB == null) return;
    	// The same server IP keeps the current parser and its state. A new server rebuilds the
    	// data reader and parser bound to mName, so the name attribute must be parsed first.
    	if (mDB != null && realDB.m_szServerIP.equalsIgnoreCase(mDB.m_szServerIP)) return;
    	this.mDB = realDB;
    	mGetRealData = null;
    	mAnimateTrans = null;
    	mGetRealData = new GetRealData();
    	mGetRealData.setRealDB(mDB);
    	mGetRealData.setElementName(mName);
    	mGetRealData.setParentWin(mParentWin);
    	mAnimateTrans = new PowerViewTranExp(mGetRealData);
    }
	
    /**
     * 处理移动动画属性
     * @param value
     */
    public void setMoveAnimate(String value)
    {
		if (value != null && value.length() > 2)
		{
			// After trimming the outer characters, the value needs exactly ten comma fields: five
			// for X and five for Y (tag, min data, min pos, max data, max pos); any other count is
			// ignored. An axis is used only when its tag field is longer than four characters.
			value = value.substring(1, value.length()-1);
			String[] data = value.split(",");
			if (data.length != 10) return;
			boolean xflag, yflag;
			xflag = yflag = false;
			if (data[0].length() > 4) 
			{
				for (int i=0; i<5; i++)
				{
					mlstMoveX.add(data[i]);
				}
				xflag = true;
			}
			if (data[5].length() > 4)
			{
				for (int i=5; i<10; i++)
					mlstMoveY.add(data[i]);
				yflag = true;
			}
			mAnimateFlag = xflag|yflag;
			mMoveAnimateFlag = xflag|yflag;
			mParentWin.mlstAnimation.add(this);
		}
    }
    /**
     * 窗口动画
     *
     */
    public void setPattern(String value)
    {
    	if (value == null) return;
    	int index = Integer.parseInt(value);
    	mPattern = index;
    	// The restore copy is the pattern that window animation returns to.
    	mPattern_Restore = index;
    	setPattern(index);
    }
    /**
     * 设置图案值
     * @param value
     */
    public void setPattern(int value)
    {
    	mPattern = value;
    	// 0 clears the pattern number but leaves mPatternFlag as it was.
    	if (mPattern == 0) return;
    	mPatternFlag = true;
    	// Above 240 the pattern is a gradient built at fill time, so no image is loaded.
    	if (mPattern > 240) return;
    	try
    	{
    		// ImageIcon waits for the image to load, so the 8x8 copy below is drawn from complete
    		// pixels. Any exception leaves the previous texture in place.
    		ImageIcon imgicon = new ImageIcon(new URL(this.mURL + "images/dapviewer/pattern/"+mPattern+".gif"));
    		if (imgicon == null) return;
    		
        	Image img = imgicon.getImage();
    		BufferedImage bi = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB); 
    		Graphics2D big = bi.createGraphics();
    		big.drawImage(img, 0, 0, null);
    		
    		Rectangle r = new Rectangle(0, 0, 8, 8);
    		mTexturePaint = new TexturePaint(bi, r);
    	} catch (Exception e)
    	{
    	}
    }
    
    /**
     * 设置透明度
     * @param value
     */
    public void setAlpha(String value)
    {
    	if (value == null) return;
    	int index = Integer.parseInt(value);
    	mAlpha = index;
    }
    
    public void setAlpha(int value)
    {
    	mAlpha = value;
    }
    
    public void setFlashFlag(boolean flag)
    {
    	// Sets the enable flags and the current phases together, so flashing restarts in a known
    	// phase.
    	mFillFlashFlag = flag;
    	mCurrentFillFlashFlag = flag;
    	mBorderFlashFlag = flag;
    	mCurrentBorderFlashFlag = flag;
    	mTextFlashFlag = flag;
    	mCurrentTextFlashFlag = flag;
    }
    
    public void changeFlashFlag(int type)
    {
    	// 修改成两种颜色闪烁
    	switch(type)
    	{
    		// Type 1 ticks toggle the fill and text phases and type 2 ticks the border phase;
    		// disabled targets keep their phase.
    		case 1:
	    		if (this.mFillFlashFlag==true) mCurrentFillFlashFlag = !mCurrentFillFlashFlag;
	    		if (this.mTextFlashFlag==true) mCurrentTextFlashFlag = !mCurrentTextFlashFlag;
	    		break;
	    	case 2:
	    		if (this.mBorderFlashFlag==true) mCurrentBorderFlashFlag = !mCurrentBorderFlashFlag;
	    		break;
    	}    	
    }
    
    /**
     * 获取操作列表及操作状态
     * @return
     */
    public boolean checkOperation(int x, int y)
    {
    	cElement current = null;
    	// 操作菜单
    	if (this.inRect(x, y) == false)
    	{
    		this.setAlpha(100);
    		return false;
    	}
    	
    	if (this.mEnable == false) return false;
    	
    	// An element with its own operations answers for its whole subtree and builds its buttons.
    	if (mbOperation == true)
    	{
    		this.mCurrentOp = getOperation();
    		createButton();
    		return true;
    	}
    	
    	// A single child is treated as a leaf with nothing to search.
    	if (mElementNum == 1) return false;
    	
    	// Searches children from last to first, so the topmost drawn element wins, and the first
    	// hit copies its operations up. A child named reportdata ends the search as a hit without
    	// copying operations.
    	for (int i=mElementNum-1; i>=0; --i) // 按层的方式定位
    	{
    		current = ((cElement)mlstElements.get(i));
	    	if (current.checkOperation(x, y) == true) 
	    	{
	    		this.mCurrentOp = current.getCurrentOp();
	    		return true;
	    	}
	    	if ("reportdata".equalsIgnoreCase(current.mName)) return true;
    	}
    	return false;
    }
    
    public void addOperation(Vector operation)
    {
    	if (operation == null || operation.size() == 0) return;
    	mlstOperation = operation;
    	mbOperation = true;
    }
    
    public Vector getOperation()
    {
    	return mlstOperation;
    }
    
    public boolean getOperationFlag()
    {
    	return mbOperation;
    }
    
    /**
     * Does nothing in this class; checkOperation calls it once an element with operations is hit.
     */
    public void createButton()
    {
    	
    }
    
    public Vector getCurrentOp()
    {
    	return mCurrentOp;
    }
    
    public void setGraphScale(double scale)
    {
    	mScale = scale;
    }
    
    public int getElementNum()
    {
    	return mElementNum;
    }
    
    public cElement getParent()
	{
		return mParent;
	}
    
    public boolean isAlarmQuality()
    {
    	boolean bRet = false;
    	
    	// setRealDB sets mDB together with mGetRealData. The quality string only needs to contain
    	// 'Alarm'.
    	if (this.mGetRealData != null)
    	{
	    	String szTagName = mGetRealData.getTagName();
	    	StringBuffer szQuality = mDB.GetQuality(szTagName);
	    	if (szQuality.indexOf("Alarm") >= 0)
	    	{
	    		bRet = true;
	    	}
    	}
    	
    	return bRet;
    }
    
    /**
     * 检查当前数据是否有变化，没有变化则返回false
     * @return
     */
    public boolean isDataChange(int aniType, RetValue retValue)
    {
		int dataType = 0;
		Integer nOldValue = null;
		Float fOldValue = null;
		String szAnimValue = "";
		String sOldValue = null;
		boolean bRet = true;
		Integer nNewValue = null;
		Float fNewValue = null;
		Integer key = new Integer(aniType);
		if (retValue == null) return false;
      	dataType = retValue.iType;
		// Each animation index keeps its last value in the map for its type, and the first value
		// always counts as a change and is stored. Floats are compared exactly and strings
		// ignoring case, so 'e1' after 'E1' is no change.
		switch(dataType) // 数据类型
      	{     		
      		case 1:
          		nNewValue = (Integer)retValue.oValue;
      			nOldValue = (Integer)mhOldAniNValue.get(key);
      			if (nOldValue != null && (nNewValue.intValue() == nOldValue.intValue())) 
      			{
      				bRet = false;
      			} else
      			{
      				mhOldAniNValue.put(key, nNewValue);
      			}
      			break;
      		case 2:
      			fNewValue = (Float)retValue.oValue;
      			fOldValue = (Float)mhOldAniFValue.get(key);
      			if (fOldValue != null && (fNewValue.floatValue() == fOldValue.floatValue())) 
      			{
      				bRet = false;
      			} else
      			{
      				mhOldAniFValue.put(key, fNewValue);
      			}
      			break;
      		default:
      			szAnimValue = (String)retValue.oValue;
      			sOldValue = (String)mhOldAniSValue.get(key);
      			if (szAnimValue == null)
      			{
      				bRet = false;
      			}
      			if (sOldValue != null && (szAnimValue.equalsIgnoreCase(sOldValue)))
      			{
    				bRet = false;
      			} else
      			{
      				mhOldAniSValue.put(key, szAnimValue);
      			}
      			break;
      	} //end switch
      	return bRet;
    }
    
    /**
     * 返回动画类型位掩码中置位的动画序号（1-16）
     * @param aniType
     * @return
     */
    public Vector getAnimateIndex(int aniType)
    {
    	int value, index;
    	
    	Vector ret = new Vector();
    	index = 1;
    	int mask = 1;
    	
    	// Bit n-1 of the mask yields index n, so 0x0112, with bits 1, 4 and 8 set, returns 2, 5
    	// and 9. Bits above 15 are ignored.
    	for (int i=1; i<=16; i++)
    	{
    		value = aniType&mask;
    		if ( value != 0) ret.add(new Integer(index));
    		index+=1;    		
    		mask = mask<<1;
    	}
    	return ret;
    }

    /**
     * 处理移动动画
     *
     */
    public boolean startMove()
    {    	
    	String szTagNameX =null;
    	String szTagNameY =null;
    	float x_MinData = 0;
    	float x_MinPos = 0;
    	float x_MaxData = 0;
    	float x_MaxPos = 0;
    	float y_MinData = 0;
    	float y_MinPos = 0;
    	float y_MaxData = 0;
    	float y_MaxPos = 0;
    	float x;
    	float y;
    	boolean bUpdateFlag = false;

    	// Positions start at the parsed origin, so an axis without data stays there.
    	double xNewPos = mOriginX_Restore;
    	double yNewPos = mOriginY_Restore;
    	
    	if (this.mlstMoveX.size()>0)
    	 {
    		 String tmp = (String)mlstMoveX.get(0);
    		 x = 0;
    		 // The tag is stored with one wrapping character on each side, which is stripped here.
    		 szTagNameX = tmp.substring(1,tmp.length()-1);
    		 if ( (mDB!=null) && (szTagNameX!=null) )
    		 {
    			 StringBuffer data = mDB.GetValue(szTagNameX);
    			 if (data != null)
    			 {
    				 String xdata1 = data.toString();
    				 // An empty X reading aborts the whole move; a missing database or reading
    				 // leaves x at 0.
    				 if(xdata1.length() <=0) return false;
	    			 x = Float.parseFloat(xdata1);
   			 	 }
    		 }
    		 x_MinData = Float.parseFloat((String)mlstMoveX.get(1));
    		 x_MinPos = Float.parseFloat((String)mlstMoveX.get(2));
    		 x_MaxData = Float.parseFloat((String)mlstMoveX.get(3));
    		 x_MaxPos = Float.parseFloat((String)mlstMoveX.get(4));
        	 if (x_MaxData != x_MinData)
        	 {
        		 // Maps data linearly to a position: with min data 0 at 100 and max data 50 at
        		 // 300, a value of 25 gives 200.
        		 xNewPos = ((x-x_MinData)/(x_MaxData-x_MinData))*(x_MaxPos-x_MinPos) + x_MinPos;
        		 bUpdateFlag = true;
        	 }
    	 }
    	 
    	 if (this.mlstMoveY.size()>0)
    	 {
    		 String tmp = (String)mlstMoveY.get(0);
    		 szTagNameY = tmp.substring(1,tmp.length()-1);
    		 y = 0;
    		 if ( (mDB!=null) && (szTagNameY!=null) )
    		 {
    			 StringBuffer data = mDB.GetValue(szTagNameY);
    			 if (data != null)
    			 {
    				 String ydata1 = data.toString();
    				 // Unlike X, an empty Y reading keeps y at 0 and the move continues.
    				 if (ydata1.length() > 0)
    					 y = Float.parseFloat(ydata1);
    			 }
    		 }
    		 y_MinData = Float.parseFloat((String)mlstMoveY.get(1));
    		 y_MinPos = Float.parseFloat((String)mlstMoveY.get(2));
    		 y_MaxData = Float.parseFloat((String)mlstMoveY.get(3));
    		 y_MaxPos = Float.parseFloat((String)mlstMoveY.get(4));

    		 if (y_MaxData != y_MinData)
    		 {
    			 yNewPos = ((y-y_MinData)/(y_MaxData-y_MinData))*(y_MaxPos-y_MinPos) + y_MinPos; 
    			 bUpdateFlag = true;
    		 }
    	 }
    	 
    	 if (bUpdateFlag)
    	 {
    		 // Offsets are relative to the parsed origin, and the transform is rebuilt only when
    		 // they differ from those last applied. The method still returns true whenever an axis
    		 // was mapped.
    		 mMoveXPos = xNewPos-mOriginX_Restore;
    		 mMoveYPos = yNewPos-mOriginY_Restore;
    		 if ((mMoveXPos != mOriginX-mOriginX_Restore) || (mMoveYPos != mOriginY-mOriginY_Restore))
    		 {
    			 setMoveTransform(mMoveXPos, mMoveYPos);
    			 mOriginX = xNewPos;
    			 mOriginY = yNewPos;
    		 }
    		 
    		 return true;
    	 }
    	 return false;	
    }
}
