/*
 * Shows one monitoring screen as a Swing panel whose layout is read from an XML file over a URL.
 * The file is parsed with SAX, and elements are painted through one shared AffineTransform that
 * mouse drags and menu zooms move and scale. A linked navigation view is kept in step by scaling
 * offsets by ten or one tenth. A background thread wakes about once a second to toggle flash
 * states and refresh animated elements, each on its own timer. The usual call order is setPath and
 * setWinID, then parserXML, createGraph, createOffImage, updateGraph and initAnimation, with
 * destroyGraph stopping the table and trend units and the thread when the screen closes.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One screen panel that also handles its own menu actions, mouse input, timed refresh (as the
 * Runnable of update_thread) and printing.
 */
public class PowerViewGraph extends JPanel
                            implements ActionListener, Runnable, MouseListener, MouseMotionListener, Printable
{

    /**
     * URL string opened by xmlParser.setFile, and parsed again by the trend, real-time table and
     * alarm objects in the create methods, so parserXML must set it before createGraph.
     */
    public String mXMLFile;                 //存放XML文件路径+文件名
    /**
     * Prefix joined to the background picture file name in setWindowAttribute and handed to each
     * real-time alarm table, so it must be set before the XML is parsed.
     */
    String mFilePath;                //存放XML路径
    public int mWinID;                            //画面的ID号

//--------------画面的基本属性
    public String mWinTitle;               //画面标题
    /**
     * Width from the range attribute, computed as right edge minus left edge; it sizes the panel,
     * the off-screen buffers, the pattern fill and the print scaling.
     */
    public int mWinWidth; //画面宽度
    public int mWinHeight;//画面高度
    /**
     * Visible view size from viewwidth/viewheight, falling back to the window size when the
     * attribute is 0; used to stretch the background image and to place the navigation window.
     */
    public int mViewWidth; //画面观察窗宽度
    public int mViewHeight; //画面观察窗高度
    public int mWinType;                       //画面类型
    /**
     * Refresh period passed to every table and trend unit; run multiplies it by 1000 before
     * comparing it with GetTickCount differences.
     */
    public int mRefreshTime;                   //刷新频率
    public Color mBackColor;                          //背景色
    public Color mFrontColor;                         //前景色
    /**
     * 0 means no pattern; 1 to 240 select an 8x8 texture image loaded in setPattern; values above
     * 240 select a gradient built in getGradientPaint.
     */
    public int mPattern;                               //图形样式
    public String mBackpic;              //背景图片路径
    public ImageIcon mBackImg;           //背景图片
    public int mBorderType;                                      //边框类型
    /**
     * Set by setPattern for any non-zero pattern; paint fills the window with the texture or
     * gradient only when it is true.
     */
    public boolean mPatternFlag;                          //图形样式设置标志
    public TexturePaint mTexturePaint;             //纹理信息
    /**
     * Top-left corner from the range attribute; getGradientPaint measures its gradient endpoints
     * from it.
     */
    public int mWinOriginX, mWinOriginY;         //画面的原点坐标
    /**
     * True for the navigation view; it reverses how drag and reset offsets are passed on (times
     * ten to mParentWin instead of one tenth to mNavWin), turns off tooltips and operations, and
     * hides the zoom menu items.
     */
    public boolean mbNavWinFlag;                //导航图标志
    public PowerViewGraph mParentWin;                       //导航图中当前视图的父亲
    public PowerViewGraph mNavWin;                          //画面对应的导航图

//------------存放各类元件的容器
    public Vector mlstElement;                        //存放画面中所有的图元
    /**
     * Elements refreshed by checkAnimation when the animation timer in run fires.
     */
    public Vector mlstAnimation;                      //存放所有具有动画效果的图元列表
    /**
     * Flash lists come in three speeds, each timed in run from its own main-view interval; the
     * plain lists are toggled with type 1 and the _B lists with type 2.
     */
    public Vector mlstFlashFast;                       //存放所有具有闪烁效果的图元列表（快）
    public Vector mlstFlashMid;                        //存放所有具有闪烁效果的图元列表（中）
    public Vector mlstFlashLow;                        //存放所有具有闪烁效果的图元列表（慢）
    public Vector mlstFlashFast_B;                      //存放所有具有闪烁效果的图元列表（快,隐藏）
    public Vector mlstFlashMid_B;                       //存放所有具有闪烁效果的图元列表（中,隐藏）
    public Vector mlstFlashLow_B;                       //存放所有具有闪烁效果的图元列表（慢,隐藏）
    /**
     * Operations of the element under the cursor, set by mouseMoved and null when the cursor is
     * over no operable element; mouseClicked and actionPerformed read it.
     */
    public Vector mCurrentOp;                       //当前图元的操作集合
    /**
     * Element that owns mCurrentOp; set and cleared together with it.
     */
    public cElement mCurrentOp_Element; //存放当前图元操作的Element对象
    Vector mlstMonitorCurve;    //监控曲线元件列表
    Vector mlstAlarmTable;

    //----对于元件保存完毕以后,记录一些基本信息,以供操作使用
    PowerViewRAlarms mRAlarmObj;          //实时告警
    PowerViewHAlarms mHAlarmObj;          //历史告警
    PowerViewTables mTableObj;            //数据报表
    PowerViewTrends mTrendObj;            //历史趋势

//-----------主视图以及操作处理对象
    PowerView mMainView;
    PowerViewOperation mOpHandle;

//-----------缩放以及窗口的缩放比
    public AffineTransform mWinAt;        // 原始窗口缩放比例
    /**
     * Point of the last right-click on a report element; queryReportData places its date dialog
     * there.
     */
    int mCurrentPosX, mCurrentPosY;         //记录当前点的坐标
    public JDialog mParentDialog;             //对应的Dialog框架
    /**
     * Last factor given to setFactor, not the running total; changeWinAt uses it as one scaling
     * step and as the divisor for drag offsets.
     */
    double mFactorX, mFactorY;                   //缩放比例
    /**
     * One-shot request to apply mFactorX, cleared by changeWinAt once the scaling is done.
     */
    boolean mFactorFlag;                 //缩放标志
    /**
     * Drag anchor, moved forward on every drag event so that mXPos/mYPos hold the step since the
     * previous event, not since the press.
     */
    int mouseDownx, mouseDowny;
    public Rectangle2D update_rect;                //重绘区域
    /**
     * One-shot request for changeWinAt to cancel the transform's whole translation before applying
     * mXPos/mYPos.
     */
    boolean mOriginPosFlag;                  //恢复原始位置标志
    /**
     * From the enzoom attribute (1 means true); when false, mousePressed ignores drags and
     * createGraph leaves out the zoom and position menu items.
     */
    boolean mScaleFlag;                      //缩放标志--影响画面的移动以及缩放

    /**
     * Cleared by checkTimeout whenever a timer is due and set again by run after that update
     * finishes.
     */
    public boolean mCheckTimeoutFlag;          //超时检查标识
    boolean mMoveFlag;               //移动标志

    /**
     * Offset step applied by the next changeWinAt: either one drag step, or a value written by the
     * linked navigation or parent view.
     */
    int mXPos, mYPos;                      //拖动产生的偏移量
    /**
     * True until the first paint, which calls initElement on each element once before drawing it.
     */
    public boolean mFirstFlag;         //第一次绘制画面标识
//----------画布相关属性
    public BufferedImage mBufferImg;        //离屏画布(存放原始图像)
    public BufferedImage mBufferImgDest;        //离屏画布(存放缩放图像)

//-----------导航图中的矩形框
    public Rectangle nav_rect;            //导航图右下角显示的标志框

//----------存放Tag名字对应的图片
    public HashMap mhTagPic;                    //存放Tag名字对应的图片
    public HashMap mhTagBound;                  //存放Tag对应的位置

//----------菜单方式的各种操作
    JMenuItem mZoomInItem;
    JMenuItem mZoomOutItem;
    JMenuItem mZoomItem;
    JMenuItem mAllZoomItem;
    JMenuItem mPosItem;
    JMenuItem mAlarmItem;
    JMenuItem mPrintItem;
    JCheckBoxMenuItem mShowNavItem;
    JMenuItem mReportItem;
    /**
     * mGraphMenu is the background menu built in createGraph; mOperationMenu is emptied and
     * rebuilt on each right-click over an element.
     */
    JPopupMenu  mGraphMenu;
    JPopupMenu  mOperationMenu;

//----------刷新定时器
    Thread update_thread;
    /**
     * Last tick at which each timer in run fired: F fast flash, M mid flash, S slow flash, N
     * animation. They start at 0, so each timer fires on its first check once GetTickCount exceeds
     * the timeout.
     */
    public long m_tmLastUpdate_F;
    public long m_tmLastUpdate_M;
    public long m_tmLastUpdate_S;      //上次更新时间
    public long m_tmLastUpdate_N;      //上次更新时间

//---------报表数据
    public HashMap mhReportDate;
    public HashMap mhReportData;

    /**
     * Sets up empty element and flash lists, no zoom, dragging allowed and a refresh period of 1.
     * It creates the update thread but does not start it; initAnimation starts it later.
     */
    public PowerViewGraph(PowerView main)
    {
        mlstElement = new Vector();
        mlstAnimation = new Vector();
        mlstFlashFast = new Vector();
        mlstFlashMid = new Vector();
        mlstFlashLow = new Vector();

        mlstFlashFast_B = new Vector();
        mlstFlashMid_B = new Vector();
        mlstFlashLow_B = new Vector();

        mCurrentOp = new Vector();

        this.mlstMonitorCurve = new Vector();
        this.mlstAlarmTable = new Vector();

        mRAlarmObj = null;
        mHAlarmObj = null;
        mTableObj = null;
        mTrendObj = null;

        mFactorX = 1;
        mFactorY = 1;
        mFactorFlag = false;
        mOriginPosFlag = false;
        mScaleFlag = true;
        mbNavWinFlag = false;

        mhTagPic = new HashMap();
        mhTagBound = new HashMap();

        mRefreshTime = 1;
        mFirstFlag = true;

        m_tmLastUpdate_F = 0;          //上次更新时间
        m_tmLastUpdate_M = 0;          //上次更新时间
        m_tmLastUpdate_S = 0;          //上次更新时间
        m_tmLastUpdate_N = 0;          //上次更新时间

        mCheckTimeoutFlag = false;          //超时检查标识

        mhReportDate = new HashMap();
        mhReportData = new HashMap();
        mGraphMenu = new JPopupMenu();
        mOperationMenu = new JPopupMenu();
        update_thread = new Thread(this);
        // The operation handler is tied to the main view here; the panel it acts on is given
        // through setGraphWin just before each operation runs.
        mOpHandle = new PowerViewOperation(main);

        mMainView = main;
        mFrontColor = Color.black;

        mWinAt = new AffineTransform(1, 0, 0, 1, 1, 1);

    }

    /**
     * Finds the clicked menu item by comparing object identity with the stored items; any other
     * source is taken to be a per-element operation item built in mouseClicked.
     */
    public void actionPerformed(ActionEvent e)
    {

        if (e.getSource() == mAllZoomItem) {

            // Both the full-view item and the original-size item pass factor 1, which changeWinAt
            // treats as undoing all zoom, not as a scale step of 1.
            this.setFactor(1);
        } else if (e.getSource() == mZoomOutItem) {

            // Zoom out uses the reciprocal of zoom in, so one step in followed by one step out
            // gives 1.1 * (1/1.1) = 1 and returns to the earlier scale.
            this.setFactor(1 / 1.1);
        } else if (e.getSource() == mZoomInItem) {

            this.setFactor(1.1);
        } else if (e.getSource() == mZoomItem) {

            this.setFactor(1);
        } else if (e.getSource() == mPosItem) //返回原始位置
        {

            // Cancels the transform's translation, then passes the current offset to the linked
            // view so both views return together.
            mOriginPosFlag = true; //设定恢复原始位置标志
            changeWinAt(); //重设缩放比

            // A navigation view moves its parent by ten times its own offset, while a main view
            // moves its navigation view by one tenth, cut toward zero by the int cast; for
            // example, mXPos 25 gives the navigation view 2.
            if (mbNavWinFlag) { //导航图
                mParentWin.mXPos = 10 * mXPos;
                mParentWin.mYPos = 10 * mYPos;
                mParentWin.changeWinAt();
            } else {
                if (mNavWin != null) //有导航图
                {
                    mNavWin.mXPos = (int)(mXPos * 0.1);
                    mNavWin.mYPos = (int)(mYPos * 0.1);
                    mNavWin.changeWinAt();
                }
            }
        } else if (e.getSource() == mPrintItem) {
            PrinterJob printJob = PrinterJob.getPrinterJob();
            // Orientation has to be on the PageFormat before setPrintable; a window of 800 x 600
            // prints landscape and one of 600 x 800 prints portrait.
            PageFormat pf = printJob.defaultPage(); //打印方向须在打印前设定
            pf.setOrientation(mWinWidth>=mWinHeight ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
            printJob.setPrintable(this, pf);
            // Printing starts only if the user confirms the print dialog; print errors are written
            // to the console and are not reported to the user.
            if (printJob.printDialog()) {
                try {
                    printJob.print();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (e.getSource() == mAlarmItem) {

            int yesno = JOptionPane.showConfirmDialog(mParentDialog, "你确定 告警总确认",
                    "告警总确认",
                    JOptionPane.YES_NO_OPTION);

            // 0 is the YES answer of the dialog; all six flash lists are then cleared, the same as
            // allClear.
            if (yesno == 0) {
                clearFlash(mlstFlashFast);
                clearFlash(mlstFlashFast_B);
                clearFlash(mlstFlashMid);
                clearFlash(mlstFlashMid_B);
                clearFlash(mlstFlashLow);
                clearFlash(mlstFlashLow_B);
            }
        } else if (e.getSource() == mShowNavItem) //显示导航图
        {
            // The navigation window is looked up in the main view's map by this screen's ID, and
            // nothing happens if no entry exists.
            Integer key = new Integer(mWinID);
            if (!mMainView.mNavWinMap.containsKey(key)) {
                return;
            }
            winNavi navWin = (winNavi) mMainView.mNavWinMap.get(key);

            if (mShowNavItem.isSelected()) {
                if (mNavWin != null) {
                    // Puts the navigation window at the bottom-right corner of the view, e.g. a
                    // 1000 x 700 view with a 200 x 140 navigation window gives location (800,
                    // 560).
                    navWin.setLocation(mViewWidth - navWin.mWinWidth,
                                       mViewHeight - navWin.mWinHeight);
                    navWin.setVisible(true);
                    navWin.repaint();
                    navWin.show();
                }
            } else {

                navWin.dispose();
            }
            this.repaint();
        } else if (e.getSource() == this.mReportItem) {
            queryReportData();
        } else {
            // Operation items are named after cOperationData.mName in mouseClicked, so the item's
            // name finds its data here; break keeps the first match.
            if (mCurrentOp == null) //当前对象不是操作图元
            {
                return;
            }

            //查找菜单项对应的操作,然后执行
            Vector operation = mCurrentOp;
            JMenuItem current_op = (JMenuItem) e.getSource();

            for (int i = 0; i < operation.size(); i++) {
                cOperationData data = (cOperationData) operation.get(i);

                if (current_op.getName().equals(data.mName)) {
                    mOpHandle.setGraphWin(this);
                    mOpHandle.setOperationData(data);
                    break;
                }
            }
            mOpHandle.startOperation();
        }
    }

    /**
     * Endless polling loop with a one-second sleep, so no timer fires more often than once per
     * pass. Each flash speed is checked only when its lists hold elements, and its timestamp is
     * reset before toggling. The loop ends only when destroyGraph stops the thread, because an
     * interrupt is caught and the loop goes on.
     */
    public void run()
    {

        while (true) {
            try {
                {

                    if (mlstFlashFast.size() > 0 || mlstFlashFast_B.size() > 0) {
                        if (checkTimeout(mMainView.mFlashFast, m_tmLastUpdate_F)) {
                            m_tmLastUpdate_F = PowerViewUtil.GetTickCount();
                            this.changeFlash(mlstFlashFast, 1);
                            this.changeFlash(mlstFlashFast_B, 2);
                            this.mCheckTimeoutFlag = true;
                        }
                    }

                    if (mlstFlashMid.size() > 0 || mlstFlashMid_B.size() > 0) {
                        if (checkTimeout(mMainView.mFlashMid, m_tmLastUpdate_M)) {
                            m_tmLastUpdate_M = PowerViewUtil.GetTickCount();
                            this.changeFlash(mlstFlashMid, 1);
                            this.changeFlash(mlstFlashMid_B, 2);
                            this.mCheckTimeoutFlag = true;
                        }
                    }

                    if (mlstFlashLow.size() > 0 || mlstFlashLow_B.size() > 0) {
                        if (checkTimeout(mMainView.mFlashLow, m_tmLastUpdate_S)) {
                            m_tmLastUpdate_S = PowerViewUtil.GetTickCount();
                            this.changeFlash(mlstFlashLow, 1);
                            this.changeFlash(mlstFlashLow_B, 2);
                            this.mCheckTimeoutFlag = true;
                        }
                    }
                    if (mlstAnimation.size() > 0) {
                        // Animation timeout is mRefreshTime * 1000 ticks, e.g. a winrefresh of 5
                        // gives 5000.
                        if (checkTimeout(1000 * mRefreshTime, m_tmLastUpdate_N)) {
                            m_tmLastUpdate_N = PowerViewUtil.GetTickCount();
                            this.checkAnimation(mlstAnimation);
                            this.mCheckTimeoutFlag = true;
                        }
                    }

                    Thread.sleep(1000);
                }

            } catch (InterruptedException e) {}
        }
    }

    /**
     * Due only when strictly more than timeout ticks have passed since lastTick; a due timer also
     * clears mCheckTimeoutFlag as a side effect.
     */
    public boolean checkTimeout(int timeout, long lastTick) //检查时间
    {
        long tmCurrentTick = PowerViewUtil.GetTickCount(); //获取当前时间

        if ((tmCurrentTick - lastTick) > timeout) //更新时间已到
        {
            mCheckTimeoutFlag = false;
            return true; //更新时间到了
        }
        return false; //更新时间还没有到
    }

    /**
     * Applies the pending changes to mWinAt in a fixed order: first cancel the translation if a
     * position reset was asked for, then add the offset, then apply the pending zoom, and finally
     * repaint. The reset has to come first, or the cancel would also erase the offset just added.
     */
    public void changeWinAt() //改变缩放比例
    {
        if (mOriginPosFlag) {
            mWinAt.translate(mWinAt.getTranslateX() * -1,
                             mWinAt.getTranslateY() * -1);
            //求出恢复到原始位置需要平移的量
            mOriginPosFlag = false;
        }

        // translate works in the transform's current scaled space, so the offset is divided by the
        // latest factor; with factor 1.1, a 11-pixel drag becomes a 10-unit translation.
        if (mWinAt.getTranslateX() != mXPos) {
            mWinAt.translate(mXPos / mFactorX, mYPos / mFactorY);
        }

        if(mFactorFlag){
         // Factor 1 undoes all zoom by scaling with the reciprocal of the current X scale on both
         // axes; after two zoom-ins the scale is 1.21, and scaling by 1/1.21 brings it back to 1.
         if (mFactorX == 1) {
             mWinAt.scale(1 / mWinAt.getScaleX(), 1 / mWinAt.getScaleX());
         } else {
        mWinAt.scale(mFactorX, mFactorY);
         }
       mFactorFlag = false;
     }

        this.repaint();
    }

    /**
     * The same factor is used for both axes, applied at once, and then passed on to the navigation
     * view as one tenth of itself.
     */
    public void setFactor(double d) {
        mFactorFlag = true;
        mFactorX = d;
        mFactorY = d;

        changeWinAt();

        if (mNavWin != null) //有导航图
        {
            mNavWin.setFactor(d * 0.1);
        }
    }

    public void setNavWinFlag(boolean flag) {
        this.mbNavWinFlag = true;
    }

    /**
     * Needs createOffImage to have run first; the target is cleared to the graphics background
     * color so nothing from the last frame remains where the transformed image is transparent.
     */
    public void applyFilter(BufferedImage src) {
        AffineTransformOp op = new AffineTransformOp(mWinAt, null);
        // 按照变换矩阵，进行缩放
        Graphics2D biDestG2D = mBufferImgDest.createGraphics();
        biDestG2D.clearRect(0, 0, mBufferImgDest.getWidth(this),
                       mBufferImgDest.getHeight(this));
        op.filter(src, mBufferImgDest);

    }

    /**
     * Uses the state left by mouseMoved. Over an element with operations, a right-click lists its
     * menu operations, and a left click runs the operations bound to single or double click.
     * Anywhere else, a right-click opens the report menu or the background menu. isMetaDown is
     * true for the right mouse button.
     */
    public void mouseClicked(MouseEvent e) {
        if (mCurrentOp != null && mCurrentOp.size() != 0) {
            //右击
            if (e.isMetaDown()) {
                mOperationMenu.removeAll();
                boolean bFirstFlag = true;
                Vector operation = mCurrentOp;
                for (int i = 0; i < operation.size(); i++) {
                    cOperationData data = (cOperationData) operation.get(i);
                    // Operations bound to a left single or double click are left out of the
                    // right-click menu.
                    if (!data.mLeftMouse_SClick && !data.mLeftMouse_DClick) //既非单击也非双击的操作
                    {
                        // The click point is stored in each listed operation before a menu item is
                        // picked, so the operation can use where the menu was opened.
                        data.setTagLocation(e.getX(), e.getY()); //记录标签的坐标(以供使用)

                        JMenuItem menu = new JMenuItem(data.mName);
                        menu.setFont(new Font("宋体", 0, 12));
                        menu.setName(data.mName);
                        menu.addActionListener(this);

                        // A separator goes between items only, never before the first.
                        if (bFirstFlag) {
                            mOperationMenu.add(menu);
                            bFirstFlag = false;
                        } else {
                            mOperationMenu.addSeparator();
                            mOperationMenu.add(menu);
                        }
                    }
                }
                mOperationMenu.show(this, e.getX(), e.getY());
                return;
            } else//单击左键
            {
                //点击左键
                if (e.getClickCount() == 1) {
                    for (int i = 0; i < mCurrentOp.size(); i++) {
                        cOperationData data = (cOperationData) mCurrentOp.get(i);
                        if (data.mLeftMouse_SClick) //单击
                        {
                            mOpHandle.setGraphWin(this);
                            mOpHandle.setOperationData(data);
                            mOpHandle.startOperation();
                            //直接执行操作
                        }
                    }
                    return;
                }
                //双击左键
                if (e.getClickCount() == 2) {
                    for (int i = 0; i < mCurrentOp.size(); i++) {
                        cOperationData data = (cOperationData) mCurrentOp.get(i);
                        if (data.mLeftMouse_DClick) //双击
                        {
                            mOpHandle.setGraphWin(this);
                            mOpHandle.setOperationData(data);
                            mOpHandle.startOperation();
                            //直接执行操作
                        }
                    }
                    return;
                }

            }
        }
        else if (e.isMetaDown())
        {
            // Reached when the hovered element passed checkOperation but its operation list is
            // empty; such elements get the report-date and print menu.
            if(this.mCurrentOp_Element != null)
            {
                this.mOperationMenu.removeAll();

                mReportItem = new JMenuItem("设置报表时间");

                mReportItem.setFont(new Font("宋体", 0, 12));
                mReportItem.addActionListener(this);

                this.mOperationMenu.add(mReportItem);
                this.mOperationMenu.addSeparator();
                // A Swing component has only one parent, so this moves mPrintItem out of
                // mGraphMenu; the background branch below adds it back when that menu is shown.
                this.mOperationMenu.add(this.mPrintItem);

                this.mOperationMenu.show(this, e.getX(),e.getY());

                mCurrentPosX = e.getX();
                mCurrentPosY = e.getY();
            }
            else
            {
                // Adding a component already in the menu moves it to the end, so the alarm and
                // print items stay last and are not duplicated.
                mGraphMenu.add(mAlarmItem);
                mGraphMenu.add(mPrintItem);

                mGraphMenu.show(this, e.getX(), e.getY());
            }

        }
    }

    /**
     * Moves the view by the distance since the last drag event, then moves the anchor forward. For
     * example, pressing at x=100 and dragging to 105 gives mXPos 5 and anchor 105, and a next
     * event at 108 gives mXPos 3.
     */
    public void mouseDragged(MouseEvent e) {

        if (mMoveFlag) {
            this.mXPos = e.getX() - mouseDownx; //计算拖动的偏移量
            this.mYPos = e.getY() - mouseDowny;

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            this.changeWinAt();

            mouseDownx = mouseDownx + this.mXPos; //更新最新位置
            mouseDowny = mouseDowny + this.mYPos;

            if (mbNavWinFlag) { //导航图
                // Dragging the navigation view moves the parent by ten times the step in the
                // opposite direction; a 3-pixel step gives the parent -30.
                mParentWin.mXPos = -1 * 10 * mXPos;
                mParentWin.mYPos = -1 * 10 * mYPos;
                mParentWin.changeWinAt();
            } else {
                if (mNavWin != null) //有导航图
                {
                    // One tenth is cut toward zero, so a main-view step of 5 gives the navigation
                    // view 0, and steps under 10 pixels do not move it.
                    mNavWin.mXPos = (int)(mXPos * 0.1);
                    mNavWin.mYPos = (int)(mYPos * 0.1);

                    mNavWin.changeWinAt();
                }
            }
        }

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Toggles only elements whose mFlashFlag is still set, so elements cleared by an alarm
     * confirmation stay in the list but stop flashing; the panel is repainted once, and only if
     * some element changed.
     */
    public void changeFlash(Vector flashList, int type) //修改所有的闪烁状态
    {
        boolean bRepaintFlag = false;
        if (flashList == null || flashList.size() == 0) {
            return;
        }

        for (int i = 0; i < flashList.size(); i++) {
        cElement element = (cElement) flashList.get(i);
        if(element.mFlashFlag) //具有闪烁动画效果
        {
          element.changeFlashFlag(type);
          bRepaintFlag = true;
        }
      }
      if(bRepaintFlag)
        repaint();
    }

    /**
     * Gives each element the main view's real-time data before asking it to animate;
     * startAnimation returns whether it changed, and the panel is repainted once if any did.
     */
    public void checkAnimation(Vector lstAnimation) {
        boolean bRepaintFlag = false;
        if (lstAnimation == null || lstAnimation.size() == 0) {
            return;
        }

        for (int i = 0; i < lstAnimation.size(); i++) {
            cElement element = (cElement) lstAnimation.get(i);
            element.setRealDB(mMainView.mDB);
            if (element.startAnimation()) {
                bRepaintFlag = true;
            }
        }
        if (bRepaintFlag) {
            repaint();
        }
    }

    /**
     * Searches elements from top to bottom. The tooltip is overwritten at each element under the
     * cursor that has a non-empty tip, so the last one passed before the search stops wins. The
     * search stops at the first element whose operation area holds the point, and that element
     * becomes the current operation target.
     */
    public void mouseMoved(MouseEvent e)
    {
        //导航图不需要显示提示以及进行操作
        if(this.mbNavWinFlag) return;

        this.setToolTipText("");
        for (int i = mlstElement.size() - 1; i >= 0; i--) {

            cElement element = (cElement) mlstElement.get(i);

            if (element.inRect(e.getX(), e.getY())) {
                if(element.mTipShowFlag)
                {
                    if(element.mTip != null && element.mTip.length() > 0)
                    this.setToolTipText(element.mTip); //设置提示条
                }
                if (element.checkOperation(e.getX(), e.getY()))
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    mCurrentOp = element.getCurrentOp();
                    mCurrentOp_Element = element;
                    return;
                }
            }
        }
        // No operable element under the cursor: the cursor and both operation fields are reset, so
        // clicks then fall to the background menu.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); //恢复原状
        mCurrentOp = null;
        mCurrentOp_Element = null;
    }

    /**
     * Records the drag anchor only when zoom and move are allowed; without mMoveFlag, mouseDragged
     * does nothing.
     */
    public void mousePressed(MouseEvent e) {

        if (!mScaleFlag)
        {
            return;
        }

        mMoveFlag = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        mouseDownx = e.getX(); //记住鼠标按下时的位置
        mouseDowny = e.getY();
    }

    public void mouseReleased(MouseEvent e)
    {
        if (mMoveFlag) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            mMoveFlag = false;
        }
    }

    /**
     * Passes the dialog to the real-time alarm and trend units already in their lists, so units
     * created after this call do not get it.
     */
    public void setParentDialog(JDialog dialog)
    {
        mParentDialog = dialog;


        if(mRAlarmObj != null && mRAlarmObj.lstTable.size() >0 )
        {
            for(int i=0;i<mRAlarmObj.lstTable.size();i++)
            {
                cRAlarmtables ralarmUnit = (cRAlarmtables)mRAlarmObj.lstTable.get(i);
                if(ralarmUnit != null)
                     ralarmUnit.setParentWin(dialog);
            }
        }
        if(mTrendObj != null && mTrendObj.lstChart.size() > 0){
           for(int i=0;i<mTrendObj.lstChart.size();i++){
             cTrendings trendUnit= (cTrendings) mTrendObj.lstChart.get(i);
             if(trendUnit != null)
               trendUnit.setParentWin(dialog);
           }
         }
    }

    public void setParentWin(PowerViewGraph parent)
    {
        mParentWin = parent;
    }

    public void setPath(String path) {
        mFilePath = path;
    }

    /**
     * Pattern 0 leaves the flag off. Values above 240 only set the flag, since getGradientPaint
     * builds them at paint time. Other values load an image from the main view's URL under
     * images/dapviewer/pattern, e.g. pattern 17 loads 17.gif. The image is drawn into an 8x8 tile
     * that repeats from (0,0); if loading fails, the exception is swallowed and mTexturePaint
     * stays as it was.
     */
    public void setPattern()
    {
        if(this.mPattern == 0) return;   //不需要设置背景

        mPatternFlag = true;
        if(this.mPattern > 240) return; //渐变的背景色不需要调用网络

        try{
      ImageIcon imgicon = new ImageIcon(new URL(this.mMainView.mURL.toString()
                                               +"images/dapviewer/pattern/"+
                                               mPattern+".gif"));
            if (imgicon == null) {
                return;
            }

            Image img = imgicon.getImage();

            BufferedImage bi = new BufferedImage(8,8,BufferedImage.TYPE_INT_ARGB);

            Graphics2D big = bi.createGraphics();
            big.drawImage(img,0,0,null);

            Rectangle r = new Rectangle(0,0,8,8);
            mTexturePaint = new TexturePaint(bi,r);

            }
            catch(Exception e)
            {
                return;
            }
    }

    /**
     * Draws in layers, each over the last: the background image stretched to the view size, then
     * the pattern or gradient over the whole window, then the elements in list order, then the tag
     * pictures.
     */
    public void paint(Graphics g)  //绘制图形
    {
        super.paint(g);

        //-----------绘制背景
        if (mBackImg != null) {
            g.drawImage(mBackImg.getImage(), 0, 0, mViewWidth, mViewHeight, this);
        }

        if (mPatternFlag) //如果需要设置图形样式
        {
            Graphics2D g22 = (Graphics2D) g;
            if (mPattern < 241) //纹理
            {
                g22.setPaint(mTexturePaint);
            } else //渐变
            {
                g22.setPaint(this.getGradientPaint());
            }
            // The fill covers the whole window from (0,0), so a pattern hides any background image
            // drawn before it.
            Rectangle rect = new Rectangle(0, 0, mWinWidth, mWinHeight);
            g22.fill(rect);
        }


        //--------绘制每一个元件------
        if (mFirstFlag) //重新打开的画面
        {

            // Only the first paint after opening calls initElement; every paint gives the elements
            // the current mWinAt so drags and zooms show up.
            for (int i = 0; i < mlstElement.size(); i++)
            {
                cElement e = (cElement) mlstElement.get(i);
                e.initElement();
                e.setWinAt(mWinAt); //设置缩放
                e.drawAll(g);  //绘制出当前的图形
            }
            mFirstFlag = false;
            }
        else //非第一次绘制
        {
            for (int i = 0; i < mlstElement.size(); i++) {
                cElement e = (cElement) mlstElement.get(i);

                e.setWinAt(mWinAt); //设置缩放

                e.drawAll(g);  //绘制出当前的图形
            }
        }

        //------绘制需要贴的图片
        if (!mhTagPic.isEmpty()) {

            Iterator iter = mhTagPic.entrySet().iterator();
            Iterator iter2 = mhTagBound.entrySet().iterator();
            // Stops when either map runs out, so extra entries in the longer map are not drawn.
            while (iter.hasNext() && iter2.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Map.Entry entry2 = (Map.Entry) iter2.next();
                ImageIcon img = (ImageIcon) entry.getValue();
                Rectangle rect = (Rectangle) entry2.getValue();
                g.drawImage(img.getImage(), (int) rect.getX(), (int) rect.getY(),
                            (int) rect.getWidth(), (int) rect.getHeight(), this);
            }
        }
    }

    public void setWinID(int winid) {
        this.mWinID = winid;
    }

    /**
     * Stores the file before parsing because the trend, table and alarm objects later parse the
     * same URL; parsing runs synchronously on the calling thread.
     */
    public void parserXML(String file)
    {
        xmlParser parser = new xmlParser(this);
        this.mXMLFile = file;
        parser.setFile(file);
        parser.startParser();
    }

    /**
     * Only caption is used here, with its first and last characters removed, e.g. 'Main' with
     * quote marks becomes Main; a value shorter than two characters makes substring throw.
     */
    public void setSheetAttribute(Attributes attrs)    //设置SHEET的属性
    {
        String aName = "";
        String value = "";

        if (attrs != null) {
            for (int i = 0; i < attrs.getLength(); i++) {
                aName = attrs.getLocalName(i); // Attr name
                // A parser that is not namespace-aware gives an empty local name, so the qualified
                // name is used.
                if ("".equals(aName)) {
                    aName = attrs.getQName(i);
                }
                value = attrs.getValue(i);

                if (value == null)
                {
                   continue;
            }
            if (aName.equalsIgnoreCase("caption")) {
                value = value.substring(1, value.length() - 1); // Attr value
                this.mWinTitle = value;
            }

             }
      }
    }

    /**
     * Reads each attribute by name, ignoring case. Numeric values go through Integer.parseInt, and
     * a NumberFormatException is not caught here. Attribute order matters: the view-size fallback
     * uses mWinWidth/mWinHeight, so range must come earlier, and picture needs mFilePath from
     * setPath.
     */
    public void setWindowAttribute(Attributes attrs) //设置WINDOW的属性
    {
        String aName = "";
        String value = "";
        String []file;

        if(attrs != null)
        {
          for(int i=0;i<attrs.getLength();i++)
        {
            aName = attrs.getLocalName(i); // Attr name
            if ("".equals(aName)) {
                aName = attrs.getQName(i);
            }
            value = attrs.getValue(i);

            if(value == null)
            {
                continue;
            }

            if (aName.equalsIgnoreCase("range")) {
                // range holds left, top, right and bottom; "10,20,810,620" gives origin (10,20)
                // and a size of 800 x 600. With fewer than four parts the method returns, so no
                // later attributes are read.
                String[] range = value.split(","); //解析画面的位置属性

                if (range.length < 4) {
                    return;
                }
                this.mWinOriginX = Integer.parseInt(range[0]);
                this.mWinOriginY = Integer.parseInt(range[1]);
                this.mWinWidth = Integer.parseInt(range[2]) - mWinOriginX;
                this.mWinHeight = Integer.parseInt(range[3]) - mWinOriginY;
            } else if (aName.equalsIgnoreCase("viewwidth")) {
                this.mViewWidth = Integer.parseInt(value);

                if(mViewWidth == 0)  mViewWidth = this.mWinWidth;
            } else if (aName.equalsIgnoreCase("viewheight")) {
                this.mViewHeight = Integer.parseInt(value);

                if(mViewHeight == 0) mViewHeight = this.mWinHeight;
            }

            else if (aName.equalsIgnoreCase("backcolor")) //设置背景色
            {
                this.mBackColor = PowerViewUtil.getColor(value);
            }
            else if (aName.equalsIgnoreCase("wintype")) //类型
            {
                this.mWinType = Integer.parseInt(value);
            } else if (aName.equalsIgnoreCase("winrefresh")) //刷新频率
            {
                this.mRefreshTime = Integer.parseInt(value);
            } else if (aName.equalsIgnoreCase("caption")) //对话框标题
            {
                this.mWinTitle = value;
            } else if (aName.equalsIgnoreCase("borderstyle")) //边框样式
            {
                this.mBorderType = Integer.parseInt(value);
            } else if (aName.equalsIgnoreCase("pattern")) //背景花纹
            {
                this.mPattern = Integer.parseInt(value);
                // Loads the texture at once, while the attribute is read, which needs
                // mMainView.mURL to be set.
                this.setPattern();
            } else if (aName.equalsIgnoreCase("enzoom")) //是否允许移动以及缩放
            {
                int flag = Integer.parseInt(value);
                if (flag == 1) {
                    this.mScaleFlag = true;
                } else {
                    this.mScaleFlag = false;
                }

            } else if (aName.equalsIgnoreCase("picture")) {
               // The regex matches a single backslash, so only the last part of a Windows-style
               // path is kept, then joined to mFilePath. The final character of the result is
               // dropped, so a value ending in bg.gif" loads mFilePath + bg.gif.
               file = value.split("\\\\");

                mBackpic = this.mFilePath + file[file.length - 1];
                mBackpic = mBackpic.substring(0, mBackpic.length() - 1);

                if (mBackpic != null && mBackpic.length() > 0) {
                    try {
                        this.mBackImg = new ImageIcon(new URL(mBackpic));
                    } catch (Exception e) {
                        System.out.println("Load back pic errot"+e);
                    }
                }
            }
                   }
        }
    }

    /**
     * Creates the embedded units, the background menu and the mouse listeners. A null layout means
     * embedded components keep their own bounds. bFlag gates parsing and adding of trends and
     * tables; monitor curves are always added. Mouse listeners are added last, so mAlarmItem and
     * mPrintItem exist before any click can reach mouseClicked.
     */
    public void createGraph(boolean bFlag) //创建图形以及右键菜单
    {
        this.setLayout(null);
        this.setPreferredSize(new Dimension(mWinWidth, mWinHeight));
        this.setBackground(mBackColor);

        createTrendCurve(bFlag);
        createMonitorCurve();
        createAlarmTable(bFlag);
        createRealTable(bFlag);

        // Zoom and position items exist only on a scalable main view; the alarm and print items
        // below are always created.
        if(!mbNavWinFlag && this.mScaleFlag)
        {
            mGraphMenu.add(mZoomOutItem = new JMenuItem("缩小",new ImageIcon("graph.gif")));
            mZoomOutItem.setFont(new Font("宋体",0,12));
            mZoomOutItem.setHorizontalTextPosition(SwingConstants.RIGHT);
            mZoomOutItem.addActionListener(this);

            mGraphMenu.add(mZoomInItem = new JMenuItem("放大",new ImageIcon("graph.gif")));
            mZoomInItem.setFont(new Font("宋体",0,12));
            mZoomInItem.setHorizontalTextPosition(SwingConstants.RIGHT);
            mZoomInItem.addActionListener(this);

            mGraphMenu.add(mZoomItem = new JMenuItem("原始尺寸",new ImageIcon("graph.gif")));
            mZoomItem.setFont(new Font("宋体",0,12));
            mZoomItem.setHorizontalTextPosition(SwingConstants.RIGHT);
            mZoomItem.addActionListener(this);

            mGraphMenu.add(mPosItem = new JMenuItem("原始位置",new ImageIcon("graph.gif")));
            mPosItem.setFont(new Font("宋体",0,12));
            mPosItem.setHorizontalTextPosition(SwingConstants.RIGHT);
            mPosItem.addActionListener(this);
        }

     mGraphMenu.add(mAlarmItem = new JMenuItem("总告警确认",new ImageIcon("graph.gif")));
     mAlarmItem.setFont(new Font("宋体",0,12));
     mAlarmItem.setHorizontalTextPosition(SwingConstants.RIGHT);
     mAlarmItem.addActionListener(this);

     mGraphMenu.add(mPrintItem = new JMenuItem("打印",new ImageIcon("graph.gif")));
     mPrintItem.setFont(new Font("宋体",0,12));
     mPrintItem.setHorizontalTextPosition(SwingConstants.RIGHT);
     mPrintItem.addActionListener(this);

     mGraphMenu.setBorder(new BevelBorder(BevelBorder.RAISED));

        addMouseMotionListener(this);
        addMouseListener(this);
    }

    /**
     * Runs one animation pass so values show before the timer thread's first check.
     */
    public void updateGraph() //解析后第一次刷新动画数据
    {
        checkAnimation(mlstAnimation);
    }

    /**
     * A Thread can be started only once; the isAlive check keeps a screen shown again from
     * starting it a second time.
     */
    public void initAnimation() //启动刷新线程(再次显示的画面不重复启动)
    {
        if (!update_thread.isAlive()) update_thread.start();
    }

    /**
     * Both images take the window size, so mWinWidth/mWinHeight must already be read from the
     * range attribute.
     */
    public void createOffImage() //创建离屏区域
    {
       mBufferImg = new BufferedImage(mWinWidth,mWinHeight,BufferedImage.TYPE_INT_ARGB);
       this.mBufferImgDest = new BufferedImage(mWinWidth,mWinHeight,BufferedImage.TYPE_INT_ARGB);
    }

    public void createMonitorCurve() //建立监控曲线
    {

            for(int i=0;i<mlstMonitorCurve.size();i++)
            {
                PowerViewMonitor m = (PowerViewMonitor)mlstMonitorCurve.get(i);
                m.show();
                this.add(m); //创建控件
            }

    }

    /**
     * Parses the trend units from the screen XML and adds each one; type 0 units are started,
     * while type 1 and any other type are added without starting. destroyTrendCurve stops only
     * type 0 for the same reason.
     */
    public void createTrendCurve(boolean bFlag) //创建历史趋势
    {
        if(mTrendObj != null && bFlag)
        {
            mTrendObj.parserXML(mXMLFile);                     //得到对象后去解析XML数据

            if(mTrendObj.lstChart == null || mTrendObj.lstChart.size()==0)
             return;

           for(int i=0;i<mTrendObj.lstChart.size();i++)
            {
                cTrendings trendUnit = (cTrendings)mTrendObj.lstChart.get(i);
                if(trendUnit != null)
                {
                    trendUnit.setRefreshTime(mRefreshTime);
                    switch(trendUnit.getType())
                    {
                        case 0:
                            trendUnit.Start();
                            break;
                        case 1:
                            break;
                     }
                    add(trendUnit);
                }
            }
        }
    }

    /**
     * Parses the real-time tables, then starts and adds each one with the screen's refresh period;
     * an empty or missing list adds nothing.
     */
    public void createRealTable(boolean bFlag) //创建实时报表
    {
        if(mTableObj != null && bFlag)            //如果报表对象存在
        {

            mTableObj.parserXML(this.mXMLFile);
            if(mTableObj.lstTable==null || mTableObj.lstTable.size() ==0)
            {
                return;
            }

             for(int i=0;i<mTableObj.lstTable.size();i++)
            {
                cRealtables tableUnit = (cRealtables)mTableObj.lstTable.get(i);
                tableUnit.setRefreshTime(mRefreshTime);
                tableUnit.Start();
                add(tableUnit);
            }

        }
    }



  /**
   * Real-time alarm units get the file path, refresh period and screen ID, are started, registered
   * with the main view's alarm thread and added. Historical units are only started and added. The
   * early return for an empty historical list ends the method, since that block is the last one.
   */
  public void createAlarmTable(boolean bFlag) //创建告警信息
  {
    // 如果不是第一次打开窗口, 就不需要重新建立图形
    if(!bFlag)
      return;

      if(mRAlarmObj != null ) //实时告警存在
      {
          mRAlarmObj.parserXML(this.mXMLFile); //解析XML

          if(mRAlarmObj.lstTable != null)
          for(int i=0;i<mRAlarmObj.lstTable.size();i++)
          {
              cRAlarmtables ralarmUnit = (cRAlarmtables)mRAlarmObj.lstTable.get(i);
              ralarmUnit.setPath(this.mFilePath);
              ralarmUnit.setRefreshTime(mRefreshTime);

              ralarmUnit.Start();
              ralarmUnit.setWinID(mWinID);
              mMainView.mAlarmThread.addAlarmWin(ralarmUnit);
              add(ralarmUnit);
            }
        }

        if(mHAlarmObj != null)
        {
            mHAlarmObj.parserXML(this.mXMLFile);  //解析XML

            if(mHAlarmObj.lstTable == null || mHAlarmObj.lstTable.size() ==0)
            {
                return;
            }

            for(int i=0;i<mHAlarmObj.lstTable.size();i++)
            {
                cHAlarmtables halarmUnit = (cHAlarmtables)mHAlarmObj.lstTable.get(i);
                halarmUnit.Start();
                add(halarmUnit);
            }
          }

    }


    /**
     * Clears all six flash lists without the confirmation dialog that the alarm menu item shows.
     */
    public void allClear(){
      clearFlash(this.mlstFlashFast);
      clearFlash(this.mlstFlashFast_B);
      clearFlash(this.mlstFlashMid);
      clearFlash(this.mlstFlashMid_B);
      clearFlash(this.mlstFlashLow);
      clearFlash(this.mlstFlashLow_B);
    }

    /**
     * Turns off the flash flag but leaves elements in the list; changeFlash then skips them, and
     * no repaint is done here.
     */
    public void clearFlash(Vector lstElement)
    {
        if(lstElement==null||lstElement.size()==0)
        {
            return;
        }

        for(int i=0;i<lstElement.size();i++)
        {
            cElement element = (cElement)lstElement.get(i);
            element.setFlashFlag(false); //总确认之前的闪烁,不在进行闪烁
        }
    }

    /**
     * Prints a single page (index 0) with the elements scaled to fit; the background image and
     * pattern are not printed.
     */
    public int print(Graphics g,PageFormat pf,int pi)
                            throws PrinterException
    {
        if(pi>=1)
        {
            return NO_SUCH_PAGE;
        }

        //scale画面,使画面在一页的范围内显示
        if(mWinWidth>=mWinHeight)
        {
            pf.setOrientation(PageFormat.LANDSCAPE);
        }else
        {
            pf.setOrientation(PageFormat.PORTRAIT);
        }
        double px = pf.getImageableWidth();
        double py = pf.getImageableHeight();   //打印区域的宽度和长度

        Graphics2D g2 = (Graphics2D)g;        //把Graphics转换成Graphics2D
        g2.translate(pf.getImageableX(),pf.getImageableY()); //将打印原点移到可打印区域

        // The smaller ratio keeps the aspect ratio; a 648 x 468 printable area and an 800 x 600
        // window give 0.81 and 0.78, so the factor is 0.78 and the clip is 624 x 468.
        double scalex = px/mWinWidth;
        double scaley = py/mWinHeight;
        double factor = scalex < scaley?scalex:scaley;         //缩小的比例

        g2.setClip(0,0,(int)Math.ceil(mWinWidth*factor),
                   (int)Math.ceil(mWinHeight*factor));         //设置裁切区域
        g2.scale(factor,factor);                    //缩小画面——比例为factor

        for(int i=0;i<mlstElement.size();i++)
        {
            cElement e = (cElement) mlstElement.get(i);
            // g and g2 are the same object, so the translation and scale above apply to these
            // draws.
            e.drawAll(g);
        }
        return Printable.PAGE_EXISTS;
    }

    public void setNavWin(PowerViewGraph win)
    {
        mNavWin = win;
    }

//------------------------------------------

     public Paint getGradientPaint() //得到渐变图片
     {
         GradientPaint gp=null;
         RoundGradientPaint rgp=null;

       float x1 = mWinOriginX ;
       float y1 = mWinOriginY ;

  float x2 = mWinOriginX+(float)mWinWidth ;
    float y2 = mWinOriginY+(float)mWinHeight ;

    float centerX = x1 + (x2 - x1)/2.0f;
    float centerY = y1 + (y2 - y1)/2.0f;

     switch(mPattern)
      {
        // Round gradient centered on the window, with a radius point of (0, half the width).
        case 241:     //圆形渐变
                                         rgp = new RoundGradientPaint(centerX,
                                                                 centerY,
                                                                 mBackColor,
                                                                 new Point2D.Double(0,(x2-x1)/2.0f),
                                                                 mFrontColor);

            break;
        case 242:     //左->右
            // The last argument makes the gradient repeat back and forth past its endpoints; only
            // 246 and 249 stop at the end colors instead.
            gp = new GradientPaint(x2, centerY,mBackColor,
                             x1,centerY,mFrontColor,
                             true);
            break;
        case 243:    //中心左->右
            gp = new GradientPaint(centerX, centerY,mBackColor,
                             x1,centerY,mFrontColor,
                             true);
            break;
        case 244:     //下->上
            gp = new GradientPaint(centerX, y2,mBackColor,
                             centerX,y1,mFrontColor,
                             true);
            break;
        case 245:    //中心下->上
            gp = new GradientPaint(centerX, centerY,mBackColor,
                             centerX,y1,mFrontColor,
                             true);
            break;
        case 246:   //右下->左上
            gp = new GradientPaint(x2, y2,mBackColor,
                             x1,y1,mFrontColor,
                             false);

            break;

        case 247:    //中心左上->右下
            gp = new GradientPaint(centerX, centerY,mBackColor,
                             x1,y1,mFrontColor,
                             true);
            break;
        case 248:   //左下->右上
            gp = new GradientPaint(x1,y2,mBackColor,
                             x2,y1,mFrontColor,
                             true);
            break;
        case 249:   //右下->左上
            gp = new GradientPaint(x2, y2,mBackColor,
                             x1,y1,mFrontColor,
                             false);
            break;
      }

      if(mPattern == 241)
      {
          return rgp;
      }
      return gp;
   }


     /**
      * Drops the off-screen buffers, stops the real-time tables and started trends, then stops the
      * update thread, which otherwise never returns from run.
      */
     public void destroyGraph()
     {
         this.mBufferImg = null;
         this.mBufferImgDest =null;
         destroyRealTable();
         destroyTrendCurve();

         this.update_thread.stop();
         update_thread = null;
     }

     /**
      * Stops each table, empties the list and drops the object, so a later createRealTable call
      * does nothing.
      */
     public void destroyRealTable()
     {
         if(this.mTableObj ==null) return;

         if(mTableObj.lstTable==null || mTableObj.lstTable.size() ==0)
         {
             return;
         }

         for(int i=0;i<mTableObj.lstTable.size();i++)
         {
             cRealtables tableUnit = (cRealtables)mTableObj.lstTable.get(i);
             tableUnit.Stop();
         }
         mTableObj.lstTable.removeAllElements();
         mTableObj = null;
      }

     public void destroyTrendCurve()
     {
         if(this.mTrendObj ==null) return;

         if(mTrendObj.lstChart==null || mTrendObj.lstChart.size() ==0)
             return;
          for(int i=0;i<mTrendObj.lstChart.size();i++)
            {
               cTrendings trendUnit = (cTrendings)mTrendObj.lstChart.get(i);
               if(trendUnit != null){
                switch(trendUnit.getType())
                  {
                  case 0:
                      trendUnit.Stop();
                      break;
                 }
              }
          }

          mTrendObj.lstChart.removeAllElements();
          mTrendObj = null;
     }

     /**
      * Asks for a report date in a modal dialog, which blocks show until it closes. Nothing
      * happens unless OK was clicked. The date is then given to every element both as yyyyMMdd and
      * as yyyy-MM-dd.
      */
     public void queryReportData(){
         mhReportData.clear();
         mhReportDate.clear();

         winDateChoose dp = new winDateChoose();

         JDialog dlg = new JDialog(this.mParentDialog);
         dlg.setTitle("设置报表时间");
         dlg.setModal(true);
         dlg.setResizable(false);

         dp.setParentWin(dlg);
         dp.hideTimeSpinner();
         dlg.setSize(new Dimension(230, 280));
         dlg.getContentPane().setLayout(new BorderLayout());
         dlg.getContentPane().add(dp);
         // Uses the panel coordinates of the last right-click as the dialog's location.
         dlg.setLocation(this.mCurrentPosX,this.mCurrentPosY);
         dlg.show();

         if(!dp.mOkClick) return;

         java.util.Date date = dp.getDate();

         SimpleDateFormat  format=new  SimpleDateFormat("yyyyMMdd");
         String dateString   =   format.format(date);

         SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
         String dateString2 = format2.format(date);

         for(int i=this.mlstElement.size()-1;i>=0;i--)
         {

           cElement element = (cElement) mlstElement.get(i);

           element.createReportData(dateString,dateString2);
         }

       this.repaint();
      }

     /**
      * Holds the input stream for one parse and the element state for the SAX handler, which gets
      * this object.
      */
     class xmlParser
    {

        cElement mRootElement = null;
        cElement mCurrentElement;
        cElement mParentElement;

        InputStream mFile;
        PowerViewGraph mGraphWin;
        boolean bFlag;

        /**
         * Opens the URL as a stream; if that fails, the error is printed and mFile stays null, so
         * the parse that follows fails and only prints a message.
         */
        public void setFile(String fileName)
        {
            URL fileURL = null;

            try
            {
                fileURL = new URL(fileName);
                mFile = fileURL.openStream();
            }catch(Exception e)
            {
                System.out.println("Graph XML file error " + e);
                return;

            }
        }

        /**
         * Only keeps the target panel and sets bFlag to false; no stream is opened until setFile.
         */
        public xmlParser(PowerViewGraph graph)
        {
            mGraphWin = graph;
            bFlag = false;
        }

        public void startParser()
        {
            // Turns off external general and parameter entities so the parser does not load
            // outside content named in the file; a factory that does not support these features is
            // used as it is.
            SAXParserFactory factory = SAXParserFactory.newInstance();

            // 禁止解析外部实体
            try
            {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e)
            {
            }

            // Parse errors are printed and not thrown, so parserXML returns normally even when
            // nothing was read.
            try
            {
                SAXParser mParser = factory.newSAXParser();
                DefaultHandler mHandler = new PowerViewGraphClosure(this);

                mParser.parse(mFile, mHandler);

            } catch (Exception e)
            {
                System.out.println("Graph XML parser error " + e);
           }
        }

    }



}
