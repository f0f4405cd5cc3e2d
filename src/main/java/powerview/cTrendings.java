/*
 * Shows trend charts for measured points in a Swing panel, with a real-time view, a history view
 * and a compound view that lays a past day's minute values over today's. SAX attribute setters
 * fill the shared configuration and the per-series attribute lists first. Then Start builds the
 * datasets, charts and tabbed chart panels and launches a background thread (run) that polls live
 * values into the real-time and compound series. Popup menu items open settings dialogs (made in
 * setParentWin) whose results drive the reset methods, which clear and refill series from the
 * databases reached through mInterface. The reset methods raise bChartFlag while they work, and
 * Restart pauses the update thread while it replaces every view with a single point.
 */
package powerview;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;
import org.xml.sax.Attributes;

/**
 * Acts as the ActionListener for its own popup menu items and the ChangeListener for its tab pane,
 * and its run method is the body of the update thread that Start creates.
 */
class cTrendings extends JPanel
    implements Runnable, ActionListener, ChangeListener
{

    /**
     * Sets defaults that the attribute setters may later overwrite: an 800x600 chart, black plot
     * background, a gray target band from -100 to 100, and mCurveType -1 so that no reset branch
     * is selected. The real-time and history settings items and the interval item stay disabled
     * until initChart turns them on; the compound settings item starts enabled.
     */
    public cTrendings(cProperties nVG)
    {
        mlstSeries_Com_His = new Vector();
        mlstSeries_Com_Real = new Vector();
        bUpdateHisFlag = false;
        bChartFlag = false;
        mFirstFlag = true;
        mVG = nVG;
        // -1 marks the type as unset; getType and setType only store and return it.
        mType = -1;
        mMenu = new JPopupMenu();
        mTimeSetItem = new JMenuItem("时间间隔...");
        mTimeSetItem.setBorder(null);
        mTimeSetItem.setEnabled(false);
        mTimeSetItem.addActionListener(this);
        mSeriesSetItem_Real = new JMenuItem("曲线设置...");
        mSeriesSetItem_Real.setBorder(null);
        mSeriesSetItem_Real.setEnabled(false);
        mSeriesSetItem_Real.addActionListener(this);
        mSeriesSetItem_His = new JMenuItem("曲线设置...");
        mSeriesSetItem_His.setBorder(null);
        mSeriesSetItem_His.setEnabled(false);
        mSeriesSetItem_His.addActionListener(this);
        mSeriesSetItem_Com = new JMenuItem("曲线设置...");
        mSeriesSetItem_Com.setBorder(null);
        mSeriesSetItem_Com.setEnabled(true);
        mSeriesSetItem_Com.addActionListener(this);
        mResetItem = new JMenuItem("重设");
        mResetItem.setBorder(null);
        mResetItem.addActionListener(this);
        mChart = null;
        mChartPanel = null;
        mDataset = null;
        // Used only by the single-dataset createDataset() and createChart(XYDataset) pair, which
        // size their series from it.
        mlstSeries = new Vector();
        mlstSeries_Real = new Vector();
        mlstSeries_His = new Vector();
        mChartOriginX = 0;
        mChartOriginY = 0;
        mChartHeight = 600;
        mChartWidth = 800;
        mTitle = "";
        mCurveType = -1;
        mChartBackColor = Color.black;
        // The band between mTargetLow and mTargetHigh is drawn behind the data as a range marker
        // in every chart built here.
        mTargetHigh = 100F;
        mTargetLow = -100F;
        mTargetColor = Color.gray;
        mSeriesAttrs = new Vector();
        mSeriesAttrs_Real = new Vector();
        mSeriesAttrs_His = new Vector();
        mSeriesAttrs_Com = new Vector();
        mRangeData = new cRangeData();
        mDomainData = new cDomainData();
        mGridData = new cGridData();
        mCrosshairData = new cCrosshairData();
        bUpdateHisFlag = false;
        bChartFlag = false;
        // These four Date objects are placeholders that getCompoundDate rewrites in place through
        // setTime, so they must never be null or replaced by callers holding old references.
        mYesterdayMin = new Date();
        mYesterdayMax = new Date();
        mTodayMin = new Date();
        mTodayMax = new Date();
    }

    /**
     * Replaces the series of all three views with the single point named by tagName. The name is
     * expected to be wrapped in one delimiter character on each side, and null, empty or "-" leave
     * everything unchanged. The update thread is suspended while the series vectors are emptied,
     * so run() cannot index a list mid-rebuild. The compound dataset is emptied but gets no new
     * series here; they appear only when createCompoundData runs again.
     */
    public void Restart(String tagName)
    {
        if(tagName == null || tagName.length() == 0 || tagName.equalsIgnoreCase("-"))
            return;
        // Drops the first and last character, so a tag passed as 'P100' with its wrapping quotes
        // becomes P100.
        String name = tagName.substring(1,tagName.length()-1);
        mUpdateThread.suspend();
        // A single cSeriesData object is shared by all three attribute lists, so a color edited
        // through one settings dialog shows in every view. Its legend name is the bay name and the
        // description joined by a space.
        cSeriesData data = new cSeriesData();
        data.mName = mInterface.mMysqlDB.getPointBayName(name) + " " + mInterface.mMysqlDB.getPointDescription(name);
        data.mTags = name;
        data.mHColor = Color.BLUE;
        data.mRColor = Color.red;
        TimeSeriesCollection dataset = (TimeSeriesCollection)mDataset_Real;
        mSeriesAttrs_Real.removeAllElements();
        mlstSeries_Real.removeAllElements();
        dataset.removeAllSeries();
        mSeriesAttrs_Real.add(data);
        // Second-based series, matching the per-second points that updateRealData and
        // updateHisData add.
        TimeSeries series = new TimeSeries(data.mName, Second.class);
        mlstSeries_Real.add(series);
        dataset.addSeries(series);
        XYPlot real_plot = mChart_Real.getXYPlot();
        XYItemRenderer real_renderer = real_plot.getRenderer();
        // With only one series present, index 0 is the only one that needs a color.
        real_renderer.setSeriesPaint(0, data.mRColor);
        TimeSeriesCollection his_dataset = (TimeSeriesCollection)mDataset_His;
        mSeriesAttrs_His.removeAllElements();
        mlstSeries_His.removeAllElements();
        his_dataset.removeAllSeries();
        mSeriesAttrs_His.add(data);
        TimeSeries his_series = new TimeSeries(data.mName, Second.class);
        mlstSeries_His.add(his_series);
        his_dataset.addSeries(his_series);
        XYPlot his_plot = mChart_His.getXYPlot();
        XYItemRenderer his_renderer = his_plot.getRenderer();
        his_renderer.setSeriesPaint(0, data.mHColor);
        TimeSeriesCollection com_dataset = (TimeSeriesCollection)mDataset_Com;
        mSeriesAttrs_Com.removeAllElements();
        mlstSeries_Com_His.removeAllElements();
        mlstSeries_Com_Real.removeAllElements();
        com_dataset.removeAllSeries();
        mSeriesAttrs_Com.add(data);
        XYPlot com_plot = mChart_Com.getXYPlot();
        XYItemRenderer com_renderer = com_plot.getRenderer();
        // createCompoundData sets the paint of each series again as it adds them, so these two
        // indices only pre-set the colors for the first pair.
        com_renderer.setSeriesPaint(0, data.mRColor);
        com_renderer.setSeriesPaint(1, data.mHColor);
        // Rebinds the settings dialogs to the refilled attribute lists; setParentWin must already
        // have created the dialogs.
        createChartWin();
        mUpdateThread.resume();
    }
    /**
     * Order matters here. The tab pane must exist before it is added, and the bounds subtract the
     * window offset held by mVG, so mVG must be non-null at this point. initChart must run before
     * setCurrentTab(0), which repaints mChartPanel. The update thread starts last, so it never
     * sees half-built series lists.
     */
    public void Start()
    {
        setLayout(new BorderLayout());
        createTab();
        add(mTabPane, "Center");
        // The listener is registered before any tab is added, so adding the first tab, which
        // selects index 0, already routes through stateChanged and setCurrentTab.
        mTabPane.addChangeListener(this);
        mTabPane.setFont(new Font("宋体", 0, 12));
        setBounds(mChartOriginX - mVG.mWinLeft, mChartOriginY - mVG.mWinTop, mChartWidth, mChartHeight);
        initChart();
        setCurrentTab(0);
        mTabPane.add(mChartPanel_Real, "实时曲线");
        mTabPane.add(mChartPanel_His, "历史曲线");
        setVisible(true);
        mUpdateThread = new Thread(this);
        mUpdateThread.start();
    }

    /**
     * Besides stopping the thread, clearing mUpdateThread breaks the run loop, whose condition
     * compares it against the running thread.
     */
    public void Stop()
    {
        mUpdateThread.stop();
        mUpdateThread = null;
    }

    /**
     * Each branch centers a dialog on the screen and acts only if that dialog's mOkClick is set
     * once show() returns. The offset uses the real-time dialog's size for all three dialogs; for
     * example, a 1920-pixel-wide screen and a 400-pixel dialog give x = 960 - 200 = 760. Because
     * mRealSetWin is read first, setParentWin must have run before any menu item fires.
     */
    public void actionPerformed(ActionEvent e)
    {
        int x = (int)((mInterface.getScreenWidth() / 2D) - (double)(mRealSetWin.getWidth() / 2));
        int y = (int)((mInterface.getScreenHeight() / 2D) - (double)(mRealSetWin.getHeight() / 2));
        if(e.getSource() == mSeriesSetItem_Real)
        {
            mRealSetWin.setLocation(x, y);
            mRealSetWin.setWindowPos(x, y);
            mRealSetWin.pack();
            mRealSetWin.show();
            if(mRealSetWin.mOkClick)
                resetRealData();
        } else
        if(e.getSource() == mSeriesSetItem_His)
        {
            mHisSetWin.setLocation(x, y);
            mHisSetWin.setWindowPos(x, y);
            mHisSetWin.pack();
            mHisSetWin.show();
            if(mHisSetWin.mOkClick)
            {
                // The history window chosen in the dialog is kept in mStartTime and mEndTime,
                // which getHisTimeSpan reads during resetHisData.
                mStartTime = mHisSetWin.getStartTime();
                mEndTime = mHisSetWin.getEndTime();
                resetHisData();
            }
        } else
        if(e.getSource() == mSeriesSetItem_Com)
        {
            mComSetWin.setLocation(x, y);
            mComSetWin.setWindowPos(x, y);
            mComSetWin.pack();
            mComSetWin.show();
            if(mComSetWin.mOkClick)
            {
                // Only the start time is used, as the single comparison day; null in mCompareDate
                // means yesterday.
                mCompareDate = mComSetWin.getStartTime();
                resetCompoundData();
            }
        } else
        if(e.getSource() == mTimeSetItem)
        {
            // A cancelled prompt returns null and does nothing. Values from 1 to 87600 hours are
            // stored as the domain span and the history is reloaded. Non-numeric input raises
            // NumberFormatException, and the catch shows the same range message as an out-of-range
            // number.
            String sValue = JOptionPane.showInputDialog(mChartPanel, "小时", "设置时间间隔", JOptionPane.INFORMATION_MESSAGE);
            if(sValue != null)
                try
                {
                    int iValue = Integer.parseInt(sValue);
                    if(iValue >= 1 && iValue <= 87600)
                    {
                        mDomainData.setSpan(iValue);
                        resetHisData();
                    } else
                    {
                        JOptionPane.showMessageDialog(mChartPanel, "输入值的范围为 1 到 87600 !", "提示", JOptionPane.ERROR_MESSAGE);
                    }
                }
                catch(Exception xx)
                {
                    JOptionPane.showMessageDialog(mChartPanel, "输入值的范围为 1 到 87600 !", "提示", JOptionPane.ERROR_MESSAGE);
                }
        } else
        if(e.getSource() == mResetItem)
        {
            // The configured curve type picks which view is reloaded: 0 real-time, 1 history, 2
            // compound. Any other value, including the default -1, does nothing.
            switch(mCurveType)
            {
            case 0:
                resetRealData();
                break;

            case 1:
                resetHisData();
                break;

            case 2:
                resetCompoundData();
                break;
            }
        }
    }

    /**
     * Builds a time-series chart with a legend and tooltips but no URLs, then applies grid,
     * crosshair, target band and range-axis settings from the config objects. It returns null when
     * any config object is missing. An exception is only printed, so the result may be a partly
     * styled chart, or null if the factory call itself failed. The type chooses the date axis
     * behavior: 0 keeps a sliding window, 1 auto-ranges over the data, and 2 only sets an HH:mm
     * format.
     */
    private JFreeChart createChart(XYDataset dataset, int type)
    {
        if(mRangeData == null || mDomainData == null || mGridData == null || mCrosshairData == null)
            return null;
        JFreeChart chart = null;
        try
        {
            chart = ChartFactory.createTimeSeriesChart(mTitle, "", "", dataset, true, true, false);
            chart.setBackgroundPaint(Color.gray);
            XYPlot plot = chart.getXYPlot();
            plot.setBackgroundPaint(mChartBackColor);
            plot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
            plot.setRangeGridlinesVisible(mGridData.getEnable());
            plot.setDomainGridlinesVisible(mGridData.getEnable());
            if(mGridData.getEnable())
            {
                plot.setRangeGridlinePaint(mGridData.getColor());
                plot.setDomainGridlinePaint(mGridData.getColor());
            }
            plot.setRangeCrosshairVisible(mCrosshairData.getEnable());
            plot.setDomainCrosshairVisible(mCrosshairData.getEnable());
            if(mCrosshairData.getEnable())
            {
                plot.setRangeCrosshairPaint(mCrosshairData.getColor());
                plot.setDomainCrosshairPaint(mCrosshairData.getColor());
            }
            XYItemRenderer renderer = plot.getRenderer();
            // Colors come from the real-time attribute list whatever the type. This relies on
            // createDataset(0) having filled mlstSeries_Real first, as initChart does, so that the
            // indices line up with mSeriesAttrs_Real.
            for(int i = 0; i < mlstSeries_Real.size(); i++)
            {
                cSeriesData tmp = null;
                tmp = (cSeriesData)mSeriesAttrs_Real.get(i);
                if(tmp != null)
                    renderer.setSeriesPaint(i, tmp.mRColor);
            }

            IntervalMarker target = new IntervalMarker(mTargetLow, mTargetHigh);
            target.setLabelAnchor(RectangleAnchor.LEFT);
            target.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
            target.setPaint(mTargetColor);
            plot.addRangeMarker(target, Layer.BACKGROUND);
            // Replaces the factory's range axis with one labeled and colored from mRangeData. A
            // fixed min/max range applies only when auto-ranging is off; otherwise the axis fits
            // the data.
            NumberAxis valueaxis = new NumberAxis();
            valueaxis.setLabel(mRangeData.getLabel());
            valueaxis.setAutoRange(mRangeData.getAutoFlag());
            if(!mRangeData.getAutoFlag())
                valueaxis.setRange(mRangeData.getMinRange(), mRangeData.getMaxRange());
            valueaxis.setAxisLinePaint(mRangeData.getColor());
            // A 5-unit-wide butt-capped stroke makes the value axis line stand out in the
            // configured color.
            BasicStroke b = new BasicStroke(5F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
            valueaxis.setAxisLineStroke(b);
            plot.setRangeAxis(0, valueaxis);
            DateAxis domainaxis = (DateAxis)plot.getDomainAxis();
            switch(type)
            {
            case 0:
                domainaxis.setDateFormatOverride(new SimpleDateFormat("yy-MM-dd HH:mm:ss"));
                // 600000 ms keeps the newest ten minutes of real-time points in view as new
                // seconds arrive.
                domainaxis.setFixedAutoRange(600000D);
                DateAxis.createStandardDateTickUnits();
                break;

            case 1:
                domainaxis.setDateFormatOverride(new SimpleDateFormat("yy-MM-dd HH:mm:ss"));
                domainaxis.setAutoRange(true);
                DateAxis.createStandardDateTickUnits();
                break;

            case 2:
                domainaxis.setDateFormatOverride(new SimpleDateFormat("HH:mm"));
                break;
            default:
                break;
            }
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return chart;
    }

    /**
     * Single-chart variant driven by mCurveType instead of a type argument. It stores the chart in
     * mChart as well as returning it, and colors the series in mlstSeries, which must be filled by
     * createDataset() first.
     */
    private JFreeChart createChart(XYDataset dataset)
    {
        if(mRangeData == null || mDomainData == null || mGridData == null || mCrosshairData == null)
            return null;
        try
        {
            mChart = ChartFactory.createTimeSeriesChart(mTitle, "", "", dataset, true, true, false);
            mChart.setBackgroundPaint(Color.gray);
            XYPlot plot = mChart.getXYPlot();
            plot.setBackgroundPaint(mChartBackColor);
            plot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
            plot.setRangeGridlinesVisible(mGridData.getEnable());
            plot.setDomainGridlinesVisible(mGridData.getEnable());
            if(mGridData.getEnable())
            {
                plot.setRangeGridlinePaint(mGridData.getColor());
                plot.setDomainGridlinePaint(mGridData.getColor());
            }
            plot.setRangeCrosshairVisible(mCrosshairData.getEnable());
            plot.setDomainCrosshairVisible(mCrosshairData.getEnable());
            if(mCrosshairData.getEnable())
            {
                plot.setRangeCrosshairPaint(mCrosshairData.getColor());
                plot.setDomainCrosshairPaint(mCrosshairData.getColor());
            }
            XYItemRenderer renderer = plot.getRenderer();
            // In mode 2, createDataset() adds two series per attribute, so i/2 maps a series index
            // back to its attribute; for example, series 5 is the history line of attribute 2.
            for(int i = 0; i < mlstSeries.size(); i++)
            {
                cSeriesData tmp = null;
                switch(mCurveType)
                {
                case 0:
                    tmp = (cSeriesData)mSeriesAttrs_Real.get(i);
                    if(tmp != null)
                        renderer.setSeriesPaint(i, tmp.mRColor);
                    break;

                case 1:
                    tmp = (cSeriesData)mSeriesAttrs_His.get(i);
                    if(tmp != null)
                        renderer.setSeriesPaint(i, tmp.mHColor);
                    break;

                case 2:
                    // series come in pairs per attribute: even = real, odd = history
                    tmp = (cSeriesData)mSeriesAttrs_Com.get(i/2);
                    if(tmp != null)
                    {
                        if(i%2 == 0)
                            renderer.setSeriesPaint(i, tmp.mRColor);
                        else
                            renderer.setSeriesPaint(i, tmp.mHColor);
                    }
                    break;
                }
            }

            IntervalMarker target = new IntervalMarker(mTargetLow, mTargetHigh);
            target.setLabelAnchor(RectangleAnchor.LEFT);
            target.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
            target.setPaint(mTargetColor);
            plot.addRangeMarker(target, Layer.BACKGROUND);
            NumberAxis valueaxis = new NumberAxis();
            valueaxis.setLabel(mRangeData.getLabel());
            valueaxis.setAutoRange(mRangeData.getAutoFlag());
            if(!mRangeData.getAutoFlag())
                valueaxis.setRange(mRangeData.getMinRange(), mRangeData.getMaxRange());
            valueaxis.setAxisLinePaint(mRangeData.getColor());
            BasicStroke b = new BasicStroke(5F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
            valueaxis.setAxisLineStroke(b);
            plot.setRangeAxis(0, valueaxis);
            DateAxis domainaxis = (DateAxis)plot.getDomainAxis();
            switch(mCurveType)
            {
            case 0:
                domainaxis.setDateFormatOverride(new SimpleDateFormat("yy-MM-dd HH:mm:ss"));
                domainaxis.setAutoRange(true);
                domainaxis.setFixedAutoRange(600000D);
                DateAxis.createStandardDateTickUnits();
                break;

            case 1:
                domainaxis.setDateFormatOverride(new SimpleDateFormat("yy-MM-dd HH:mm:ss"));
                domainaxis.setAutoRange(true);
                DateAxis.createStandardDateTickUnits();
                break;

            case 2:
                domainaxis.setDateFormatOverride(new SimpleDateFormat("HH:mm"));
                // With no comparison day, the axis is pinned from today's midnight to 23:59:59, so
                // the minute series fill a fixed one-day frame.
                getCompoundDate(null, mYesterdayMin, mYesterdayMax, mTodayMin, mTodayMax);
                domainaxis.setMaximumDate(mTodayMax);
                domainaxis.setMinimumDate(mTodayMin);
                break;
            default:
                break;
            }
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return mChart;
    }

    /**
     * Wraps the chart chosen by type in a ChartPanel sized to the configured width and height. A
     * type outside 0 to 2 yields null.
     */
    private ChartPanel createChartPanel(int type)
    {
        ChartPanel panel = null;
        switch(type)
        {
        case 0:
            panel = new ChartPanel(mChart_Real);
            break;

        case 1:
            panel = new ChartPanel(mChart_His);
            break;

        case 2:
            panel = new ChartPanel(mChart_Com);
            break;
        }
        if(panel != null)
            panel.setPreferredSize(new Dimension(mChartWidth, mChartHeight));
        return panel;
    }

    /**
     * Gives each settings dialog a back reference to this panel and its attribute list. The
     * dialogs are created in setParentWin, which must run first.
     */
    public void createChartWin()
    {
        mRealSetWin.setMainChart(this);
        mRealSetWin.setData(mSeriesAttrs_Real);
        mHisSetWin.setMainChart(this);
        mHisSetWin.setData(mSeriesAttrs_His);
        mComSetWin.setMainChart(this);
        mComSetWin.setData(mSeriesAttrs_Com);
    }

    /**
     * Recomputes the day windows for nCompareDate, then adds two series per compound attribute:
     * the comparison day first and today second. Dataset indices therefore alternate 2k for
     * history and 2k+1 for today. getSeriesCount() - 1 is always the series just added, so each
     * gets its own color.
     */
    public void createCompoundData(Date nCompareDate)
    {
        getCompoundDate(nCompareDate, mYesterdayMin, mYesterdayMax, mTodayMin, mTodayMax);
        XYPlot plot = mChart_Com.getXYPlot();
        XYItemRenderer renderer = plot.getRenderer();
        TimeSeries series = new TimeSeries("", Minute.class);
        createInitData(series);
        for(int i = 0; i < mSeriesAttrs_Com.size(); i++)
        {
            cSeriesData tmp = (cSeriesData)mSeriesAttrs_Com.get(i);
            if(tmp != null)
            {
                // With no comparison day the legend suffix stays the fixed label; otherwise it is
                // the day as yyyy-MM-dd.
                String label = "昨天";
                if(nCompareDate != null)
                {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    label = f.format(nCompareDate);
                }
                TimeSeries series_his = new TimeSeries(tmp.getName() + " " + label, Minute.class);
                updateYesterdayCompoundHData(series_his, tmp.getTags());
                TimeSeriesCollection dataset = (TimeSeriesCollection)mDataset_Com;
                dataset.addSeries(series_his);
                // run() looks up mlstSeries_Com_Real[i] alongside mSeriesAttrs_Com[i]. That
                // pairing holds only while no attribute entry is null and so skipped here.
                mlstSeries_Com_His.add(series_his);
                renderer.setSeriesPaint(dataset.getSeriesCount() - 1, tmp.mHColor);
                TimeSeries series_real = new TimeSeries(tmp.getName() + " 今天", Minute.class);
                updateTodayCompoundHData(series_real, tmp.getTags());
                dataset.addSeries(series_real);
                mlstSeries_Com_Real.add(series_real);
                renderer.setSeriesPaint(dataset.getSeriesCount() - 1, tmp.mRColor);
            }
        }

    }

    /**
     * Builds one series per configured attribute. Types 0 and 1 use Second periods, are added to
     * the dataset, and replace mlstSeries_Real or mlstSeries_His with the new list. For type 2,
     * minute series with today's 1440 empty slots are made but not added or stored, so the
     * compound dataset starts empty and is filled later by createCompoundData. Exceptions are
     * printed, and whatever was built is returned.
     */
    private XYDataset createDataset(int type)
    {
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        Vector lstSeries = new Vector();
        try
        {
            for(int i = 0; i < mSeriesAttrs.size(); i++)
            {
                cSeriesData tmp = (cSeriesData)mSeriesAttrs.get(i);
                TimeSeries series = null;
                if(type == 2)
                {
                    series = new TimeSeries(tmp.getName(), Minute.class);
                    createInitData(series);
                } else
                {
                    series = new TimeSeries(tmp.getName(), Second.class);
                }
                lstSeries.add(series);
            }

            switch(type)
            {
            case 0:
                mlstSeries_Real = lstSeries;
                break;

            case 1:
                mlstSeries_His = lstSeries;
                break;
            }
            if(type != 2)
            {
                for(int j = 0; j < lstSeries.size(); j++)
                    dataset.addSeries((TimeSeries)lstSeries.get(j));

            }
            dataset.setDomainIsPointsInTime(false);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return dataset;
    }

    /**
     * Variant keyed on mCurveType that fills mlstSeries. Modes 0 and 1 add one series per
     * attribute; mode 2 adds a real/history pair per attribute in that order, which
     * createChart(XYDataset) colors as even and odd. Any other mode leaves the dataset empty.
     */
    private XYDataset createDataset()
    {
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        try
        {
            for(int i = 0; i < mSeriesAttrs.size(); i++)
            {
                cSeriesData tmp = (cSeriesData)mSeriesAttrs.get(i);
                switch(mCurveType)
                {
                case 0:
                case 1:
                    TimeSeries series = null;
                    series = new TimeSeries(tmp.getName(), Second.class);
                    mlstSeries.add(series);
                    break;
                case 2:
                    TimeSeries Rseries = null;
                    Rseries = new TimeSeries(tmp.getName(), Second.class);
                    mlstSeries.add(Rseries);
                    TimeSeries Hseries = null;
                    Hseries = new TimeSeries(tmp.getName(), Second.class);
                    mlstSeries.add(Hseries);
                    break;
                }
            }

            for(int i = 0; i < mlstSeries.size(); i++)
                dataset.addSeries((TimeSeries)mlstSeries.get(i));

            dataset.setDomainIsPointsInTime(false);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        return dataset;
    }

    public void createInitData(TimeSeries series)
    {
        if(series == null)
            return;
        // fill every minute of today with an empty value
        Day day = new Day();
        // 24 hours by 60 minutes gives 1440 slots for the current day; a null value leaves a gap
        // in the line rather than a point.
        for(int i = 0; i < 24; i++)
        {
            Hour hour = new Hour(i, day);
            for(int j = 0; j < 60; j++)
            {
                Minute min = new Minute(j, hour);
                series.add(min, null);
            }
        }
    }

    /**
     * Must be called before the pane is added to this panel; Start does this.
     */
    public void createTab()
    {
        mTabPane = new JTabbedPane();
    }

    /**
     * Only the exact string "1" counts as true; null, "0", "true" and anything else give false.
     */
    private boolean getBoolValue(String value)
    {
        boolean bRet = false;
        if(value != null && value.equals("1"))
            bRet = true;
        return bRet;
    }

    /**
     * A leading '$' marks hex and is rewritten to the 0x prefix. Any other text goes straight to
     * Integer.decode, which accepts decimal, 0x and # forms. For example, "$0000FF" decodes to 255
     * and yields red, and decimal 16711680 (0xFF0000) yields blue. Null or empty returns null. A
     * malformed value throws NumberFormatException to the attribute setter, which does not catch
     * it.
     */
    private Color getColor(String rgb)
    {
        if(rgb != null && !rgb.equals(""))
        {
            StringBuffer data;
            if(rgb.charAt(0) == '$')
            {
                String value = rgb.substring(1);
                data = new StringBuffer(value);
                data.insert(0, "0x");
            } else
            {
                data = new StringBuffer(rgb);
            }
            // the stored value is in BGR order
            int s = Integer.decode(data.toString()).intValue();
            int b = (0xff0000 & s) >> 16;
            int g = (65280 & s) >> 8;
            int r = 255 & s;
            return new Color(r, g, b);
        } else
        {
            return null;
        }
    }

    /**
     * Writes its results into the four Date arguments through setTime rather than returning them,
     * so callers pass the shared window fields. Today runs from local midnight to midnight plus
     * 86,400,000 ms minus one second (23:59:59). With no history day, the comparison window is the
     * previous day from 00:00:00 to 23:59:59; otherwise both comparison bounds are set to the
     * given instant.
     */
    private void getCompoundDate(Date nHistoryDay, Date nYesterdayMin, Date nYesterdayMax, Date nTodayMin, Date nTodayMax)
    {
        Calendar now = Calendar.getInstance();
        Date lsdate = now.getTime();
        int lyear = lsdate.getYear();
        int lmon = lsdate.getMonth();
        int lday = lsdate.getDate();
        // Date.getYear counts from 1900, hence the +1900; hour, minute and second are forced to
        // zero to reach midnight.
        now.set(lyear + 1900, lmon, lday, 0, 0, 0);
        Date current = now.getTime();
        if(nHistoryDay == null)
        {
            nYesterdayMin.setTime(current.getTime() - 0x5265c00L);
            nYesterdayMax.setTime(current.getTime() - 1000L);
        } else
        {
            nYesterdayMin.setTime(nHistoryDay.getTime());
            nYesterdayMax.setTime(nHistoryDay.getTime());
        }
        nTodayMin.setTime(current.getTime());
        nTodayMax.setTime((current.getTime() + 0x5265c00L) - 1000L);
    }

    /**
     * Turns mStartTime and mEndTime, which must already be set, into the query arguments. lstTime
     * gets the start and end times of day, and lstDate gets each day from start to end as
     * yyyyMMdd. For example, start D 08:00 and end D+2 06:00 add D, then D+1 (46 h remained), then
     * find 22 h left, add the end day D+2 and stop. If the end precedes the start, no dates are
     * added.
     */
    private void getHisTimeSpan(Vector lstDate, Vector lstTime)
    {
        SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat timeformatter = new SimpleDateFormat("HH:mm:ss");
        long endMillis = mEndTime.getTime();
        long startMillis = mStartTime.getTime();
        String startTime = timeformatter.format(mStartTime);
        lstTime.add(startTime);
        String stopTime = timeformatter.format(mEndTime);
        lstTime.add(stopTime);
        Date tmp = new Date();
        for(long i = startMillis; i <= endMillis; i += 0x5265c00L)
        {
            tmp.setTime(i);
            String time = dateformatter.format(tmp);
            lstDate.add(time);
            // Once less than a day remains, the end day is added only if it differs from the day
            // just added; this avoids duplicates when both fall on the same calendar day.
            if(endMillis - i <= 0x5265c00L)
            {
                tmp.setTime(endMillis);
                String time2 = dateformatter.format(tmp);
                if(!time2.equalsIgnoreCase(time))
                    lstDate.add(time2);
                break;
            }
        }

    }

    /**
     * Null gives 0; any non-integer text, including "12.5", throws NumberFormatException.
     */
    private int getIntValue(String value)
    {
        int iRet = 0;
        if(value != null)
            iRet = Integer.parseInt(value);
        return iRet;
    }

    public int getType()
    {
        return mType;
    }

    /**
     * The reset methods raise this flag for the length of their work, so a true value means series
     * are being cleared or refilled.
     */
    public boolean getUseFlag()
    {
        return bChartFlag;
    }

    /**
     * Datasets must exist before charts and charts before panels, since each wraps the one before.
     * createChart also reads mlstSeries_Real, which createDataset(0) fills. Each panel's popup
     * then loses its default first entry in favor of the matching series-settings item.
     */
    public void initChart()
    {
        mDataset_Real = createDataset(0);
        mDataset_His = createDataset(1);
        mDataset_Com = createDataset(2);
        mChart_Real = createChart(mDataset_Real, 0);
        mChart_His = createChart(mDataset_His, 1);
        mChart_Com = createChart(mDataset_Com, 2);
        mChartPanel_Real = createChartPanel(0);
        mChartPanel_His = createChartPanel(1);
        mChartPanel_Com = createChartPanel(2);
        JPopupMenu menu_real = null;
        menu_real = mChartPanel_Real.getPopupMenu();
        menu_real.remove(0);
        menu_real.insert(mSeriesSetItem_Real, 0);
        mSeriesSetItem_Real.setEnabled(true);
        JPopupMenu menu_his = null;
        menu_his = mChartPanel_His.getPopupMenu();
        menu_his.remove(0);
        menu_his.insert(mSeriesSetItem_His, 0);
        JPopupMenu menu_com = null;
        menu_com = mChartPanel_Com.getPopupMenu();
        menu_com.remove(0);
        menu_com.insert(mSeriesSetItem_Com, 0);
        mSeriesSetItem_His.setEnabled(true);
        mTimeSetItem.setEnabled(true);
    }

    /**
     * Returns true once more than 86,400,000 ms have passed since mTodayMin; in that case it also
     * shifts the day windows forward and re-bounds the date axis of mChart, which must have a
     * DateAxis. For example, with mTodayMin at midnight, the check first succeeds just after the
     * next midnight.
     */
    private boolean isNeedReset()
    {
        boolean bRet = false;
        Date date = new Date();
        long now = date.getTime();
        long yesterday = mTodayMin.getTime();
        if(now - yesterday > 0x5265c00L)
        {
            getCompoundDate(null, mYesterdayMin, mYesterdayMax, mTodayMin, mTodayMax);
            XYPlot plot = mChart.getXYPlot();
            DateAxis domainaxis = (DateAxis)plot.getDomainAxis();
            domainaxis.setMaximumDate(mTodayMax);
            domainaxis.setMinimumDate(mTodayMin);
            bRet = true;
        }
        return bRet;
    }
    /**
     * Empties the existing compound series, rebuilds them for mCompareDate (null meaning
     * yesterday), and clears bUpdateHisFlag, with the use flag raised throughout.
     */
    public void resetCompoundData()
    {
        setUseFlag(true);
        for(int i = 0; i < mlstSeries_Com_His.size(); i++)
        {
            TimeSeries series = (TimeSeries)mlstSeries_Com_His.get(i);
            if(series != null)
            {
                series.clear();
            }
        }
        for(int i = 0; i < mlstSeries_Com_Real.size(); i++)
        {
            TimeSeries series = (TimeSeries)mlstSeries_Com_Real.get(i);
            if(series != null)
            {
                series.clear();
            }
        }
        createCompoundData(mCompareDate);
        bUpdateHisFlag = false;
        setUseFlag(false);
    }

    /**
     * For each history series, clears it and reloads the point stored at the same index of
     * mSeriesAttrs_History. The two lists must stay index-aligned, as createDataset and Restart
     * keep them. If a query fails, that series stays empty.
     */
    public void resetHisData()
    {
        setUseFlag(true);
        cSeriesData data = null;
        for(int i = 0; i < mlstSeries_His.size(); i++)
        {
            TimeSeries series = (TimeSeries)mlstSeries_His.get(i);
            if(series != null)
            {
                series.clear();
                data = (cSeriesData)mSeriesAttrs_His.get(i);
                String ptname = data.getTags();
                updateHisData(series, ptname);
            }
        }

        bUpdateHisFlag = false;
        setUseFlag(false);
    }

    /**
     * Only clears the real-time series; the update thread refills them one point per cycle.
     */
    public void resetRealData()
    {
        setUseFlag(true);
        for(int i = 0; i < mlstSeries_Real.size(); i++)
        {
            TimeSeries series = (TimeSeries)mlstSeries_Real.get(i);
            if(series != null)
                series.clear();
        }

        setUseFlag(false);
    }

    /**
     * Loops until Stop clears mUpdateThread. Each cycle adds one current-second point to every
     * real-time series. The compound today series get a point only when the HH:mm text changes;
     * oldTime starts empty, so the first cycle always updates them. A RuntimeException from one
     * cycle is printed and the loop goes on. The sleep is mRefreshTime seconds, or 5 s without
     * mVG; with mRefreshTime left at its default 0, the loop polls without pause.
     */
    public void run()
    {

        Thread me = Thread.currentThread();
        String oldTime = "";
        cSeriesData tmp;
        while (mUpdateThread == me)
        {
            try
            {
                for(int i = 0 ; i < mlstSeries_Real.size() ; i++)
                {
                    tmp = (cSeriesData)mSeriesAttrs_Real.get(i);
                    if(tmp != null)
                    {
                        TimeSeries series = (TimeSeries)mlstSeries_Real.get(i);
                        updateRealData(series, tmp.getTags());
                    }
                }
                Calendar rightNow = Calendar.getInstance();
                Date date = rightNow.getTime();
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                String timeString = format.format(date);

                // compound series are updated once per minute
                if(!oldTime.equals(timeString))
                {
                    oldTime = timeString;
                    for(int i = 0; i < mlstSeries_Com_Real.size(); i++)
                    {
                        tmp = (cSeriesData)mSeriesAttrs_Com.get(i);
                        if(tmp != null)
                        {
                            TimeSeries series = (TimeSeries)mlstSeries_Com_Real.get(i);
                            updateCompoundRData(series, tmp.getTags());
                        }
                    }
                }
            }
            catch(RuntimeException e)
            {
                System.out.println(e.getMessage());
            }
            try
            {
                if(mVG == null)
                    Thread.sleep(5000L);
                else
                    Thread.sleep(mRefreshTime * 1000);
            }
            catch(InterruptedException e)
            {
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * Decides which axis the whole attribute set describes from its "name" value, then hands the
     * same set to that axis' parser, which scans every attribute again. An empty local name, as
     * SAX reports without namespace processing, falls back to the qualified name.
     */
    public void setAxisAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        int i = 0;
        while(i < attrs.getLength())
        {
            String aName = attrs.getLocalName(i);
            if("".equals(aName))
                aName = attrs.getQName(i);
            if(aName.equals("name"))
            {
                String type = attrs.getValue(i);
                if(type.equalsIgnoreCase("X_Axes"))
                    setDomainAttribute(attrs);
                else if(type.equalsIgnoreCase("Y_Axes"))
                    setRangeAttribute(attrs);
            }
            i++;
        }
    }

    /**
     * Reads chart-level attributes; unknown names and null values are skipped.
     */
    public void setChartAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        int i = 0;
        while(i < attrs.getLength())
        {
            String aName = attrs.getLocalName(i);
            String value = attrs.getValue(i);
            if(value != null)
            {
                if("".equals(aName))
                    aName = attrs.getQName(i);
                if(aName.equals("bounds"))
                {
                    // bounds holds x0,y0,x1,y1 as floats truncated to ints; for example,
                    // "10.5,20,810.5,620" gives origin (10,20), width 800 and height 600. Fewer
                    // than four parts throws ArrayIndexOutOfBoundsException.
                    String pos[] = value.split(",");
                    int x0 = (int)Float.parseFloat(pos[0]);
                    int y0 = (int)Float.parseFloat(pos[1]);
                    int x1 = (int)Float.parseFloat(pos[2]);
                    int y1 = (int)Float.parseFloat(pos[3]);
                    mChartOriginX = x0;
                    mChartOriginY = y0;
                    mChartWidth = x1 - x0;
                    mChartHeight = y1 - y0;
                } else
                if(aName.equals("title"))
                    mTitle = value.substring(1, value.length() - 1);
                else
                if(aName.equalsIgnoreCase("curvetype"))
                    mCurveType = getIntValue(attrs.getValue(i));
                else
                if(aName.equalsIgnoreCase("hlimit"))
                    mTargetHigh = Float.parseFloat(value);
                else
                if(aName.equalsIgnoreCase("llimit"))
                    mTargetLow = Float.parseFloat(value);
                else
                if(aName.equalsIgnoreCase("alarmcolor"))
                    mTargetColor = getColor(attrs.getValue(i));
                else
                if(aName.equalsIgnoreCase("grid"))
                    mGridData.setEnable(getBoolValue(attrs.getValue(i)));
                else
                if(aName.equalsIgnoreCase("gridcolor"))
                    mGridData.setColor(getColor(attrs.getValue(i)));
                else
                if(aName.equalsIgnoreCase("cross"))
                    mCrosshairData.setEnable(getBoolValue(attrs.getValue(i)));
                else
                if(aName.equalsIgnoreCase("crosscolor"))
                    mCrosshairData.setColor(getColor(attrs.getValue(i)));
            }
            i++;
        }
    }

    /**
     * Points the current dataset, chart and panel references at tab 0 or 1. Index 2 only builds
     * the compound series on its first visit and leaves those references as they were, so the
     * repaint goes to whichever panel was current before.
     */
    public void setCurrentTab(int index)
    {
        switch(index)
        {
        case 0:
            mDataset = mDataset_Real;
            mChart = mChart_Real;
            mChartPanel = mChartPanel_Real;
            break;

        case 1:
            mDataset = mDataset_His;
            mChart = mChart_His;
            mChartPanel = mChartPanel_His;
            break;
        case 2:
            if(mFirstFlag)
            {
                createCompoundData(null);
                mFirstFlag = false;
            }
            break;
        }
        mCurrentIndex = index;
        mChartPanel.repaint();
    }

    /**
     * Only the "span" attribute is read, as an integer through getIntValue.
     */
    public void setDomainAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        int i = 0;
        while(i < attrs.getLength())
        {
            String aName = attrs.getLocalName(i);
            if("".equals(aName))
                aName = attrs.getQName(i);
            if(aName.equalsIgnoreCase("span"))
                mDomainData.setSpan(getIntValue(attrs.getValue(i)));
            i++;
        }
    }

    /**
     * Creates the three settings dialogs owned by the given dialog and binds them. This must
     * happen before Restart or any popup action, since both use the dialogs.
     */
    public void setParentWin(JDialog dialog)
    {
        mParentDialog = dialog;
        mRealSetWin = new cSeriesSet_Real(mParentDialog);
        mHisSetWin = new cSeriesSet_His(mParentDialog);
        mComSetWin = new cSeriesSet_Com(mParentDialog);
        createChartWin();
    }

    /**
     * The label loses its wrapping delimiter characters. max and min go through getIntValue, so
     * fractional bounds such as "99.5" throw.
     */
    public void setRangeAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        int i = 0;
        while(i < attrs.getLength())
        {
            String aName = attrs.getLocalName(i);
            if("".equals(aName))
                aName = attrs.getQName(i);
            if(aName.equals("label"))
            {
                String value = attrs.getValue(i);
                if(value != null)
                    mRangeData.setLabel(value.substring(1, value.length() - 1));
            } else
            if(aName.equals("linecolor"))
                mRangeData.setColor(getColor(attrs.getValue(i)));
            else
            if(aName.equals("dynamic"))
                mRangeData.setAutoFlag(getBoolValue(attrs.getValue(i)));
            else
            if(aName.equals("max"))
                mRangeData.setMaxRange(getIntValue(attrs.getValue(i)));
            else
            if(aName.equals("min"))
                mRangeData.setMinRange(getIntValue(attrs.getValue(i)));
            i++;
        }
    }

    /**
     * Only backcolor is read, and an empty color keeps the previous background (black by default).
     */
    public void setRectAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        int i = 0;
        while(i < attrs.getLength())
        {
            String aName = attrs.getLocalName(i);
            if("".equals(aName))
                aName = attrs.getQName(i);
            if(aName.equalsIgnoreCase("backcolor"))
            {
                Color bg = getColor(attrs.getValue(i));
                if(bg != null)
                    mChartBackColor = bg;
            }
            i++;
        }
    }

    /**
     * In seconds; run() multiplies it by 1000 for Thread.sleep.
     */
    public void setRefreshTime(int time)
    {
        mRefreshTime = time;
    }

    /**
     * Builds one cSeriesData from a series element and adds the same object to all four attribute
     * lists, so every view shares it. A series whose link is empty is dropped.
     */
    public void setSeriesAttribute(Attributes attrs)
    {
        if(attrs == null)
            return;
        cSeriesData series = new cSeriesData();
        int i = 0;
        while(i < attrs.getLength())
        {
            String aName = attrs.getLocalName(i);
            if("".equals(aName))
                aName = attrs.getQName(i);
            if(aName.equals("label"))
            {
                String value = attrs.getValue(i);
                if(value != null)
                    series.setName(value.substring(1, value.length() - 1));
            } else
            if(aName.equals("rcolor"))
                series.setRColor(getColor(attrs.getValue(i)));
            else
            if(aName.equals("hcolor"))
                series.setHColor(getColor(attrs.getValue(i)));
            else
            if(aName.equals("link"))
                series.setTags(attrs.getValue(i));
            i++;
        }
        if(!series.getTags().equalsIgnoreCase(""))
        {
            mSeriesAttrs.add(series);
            mSeriesAttrs_Real.add(series);
            mSeriesAttrs_His.add(series);
            mSeriesAttrs_Com.add(series);
        }
    }

    public void setSystemInterface(PowerView nInterface)
    {
        mInterface = nInterface;
    }

    public void setType(int type)
    {
        mType = type;
    }

    public void setUseFlag(boolean bFlag)
    {
        bChartFlag = bFlag;
    }

    /**
     * The selected index is -1 when no tab is selected, which is ignored.
     */
    public void stateChanged(ChangeEvent changeEvent)
    {
        JTabbedPane sourceTabbedPane = (JTabbedPane)changeEvent.getSource();
        int index = sourceTabbedPane.getSelectedIndex();
        if(index == -1)
        {
            return;
        } else
        {
            setCurrentTab(index);
            return;
        }
    }

    /**
     * The value source replies "value,type". Types 6 and 7, or a reply without a type field,
     * record 0. For example, "12.5,1" stores 12.5. The point is stamped with the current minute,
     * and addOrUpdate overwrites an earlier value in the same minute. Unlike updateRealData, the
     * whole point id is passed without stripping a station prefix.
     */
    private void updateCompoundRData(TimeSeries series, String nPointID)
    {

        StringBuffer szBuf = mInterface.mDB.getValueandType(nPointID);
        if(szBuf == null)
            return;
        double mValue = 0.0D;
        String szValue[] = szBuf.toString().split(",");
        if(szValue.length > 1)
        {
            int valueType = Integer.parseInt(szValue[1]);
            if(valueType != 6 && valueType != 7)
            {
                Float value = new Float(szValue[0]);
                mValue = value.doubleValue();
            }
        }
        Minute minute = new Minute();
        series.addOrUpdate(minute, mValue);

    }
    private void updateHisData(TimeSeries series, String nPointID)
    {
        if(nPointID == null)
            return;
        Vector lstRet = new Vector();
        Vector lstTime = new Vector();
        Vector lstDate = new Vector();
        Vector dateRange = new Vector();
        Vector timeRange = new Vector();
        getHisTimeSpan(dateRange, timeRange);
        PowerViewDB mysqlDB = null;
        // the point id has the form "station|point"
        String data[] = nPointID.split("\\|");
        // An id without '|' is read from the "DCC" database; for example, "S1|P7" queries station
        // S1 for point P7, while "P7" queries DCC for P7. A station missing from mhMysqlDBMap
        // leaves the series empty.
        String szStationName = data.length > 1 ? data[0] : "DCC";
        nPointID = data[data.length - 1];
        mysqlDB = szStationName.equals("DCC") ? mInterface.mMysqlDB : (PowerViewDB)mInterface.mhMysqlDBMap.get(szStationName);
        if(mysqlDB == null)
        {
            return;
        }
        // The query fills three parallel lists: times as HH:mm:ss, dates split on '-' into year,
        // month and day, and values as strings. Each row becomes one Second point. A value that is
        // not numeric throws NumberFormatException to resetHisData.
        if(mysqlDB.getStationHDataOfValue(szStationName, nPointID, dateRange, timeRange, lstTime, lstDate, lstRet))
        {
            for(int i = 0; i < lstTime.size(); i++)
            {
                String lstime = (String)lstTime.get(i);
                String lsTimes[] = lstime.split(":");
                String lsdate = (String)lstDate.get(i);
                String lsDates[] = lsdate.split("-");


                int lsecond = Integer.parseInt(lsTimes[2]);
                int lminute = Integer.parseInt(lsTimes[1]);
                int lhour = Integer.parseInt(lsTimes[0]);
                int lday = Integer.parseInt(lsDates[2]);
                int lmonth = Integer.parseInt(lsDates[1]);
                int lyear = Integer.parseInt(lsDates[0]);
                Second second = new Second(lsecond, lminute, lhour, lday, lmonth, lyear);
                double value = Double.parseDouble((String)lstRet.get(i));
                series.addOrUpdate(second, value);
            }

            return;
        }
    }

    private void updateRealData(TimeSeries series, String nPointID)
    {
        // a point from the tag chooser has the form "station|point"
        StringBuffer szBuf = mInterface.mDB.getValueandType(nPointID.substring(nPointID.indexOf('|') + 1));
        if(szBuf == null)
            return;
        double mValue = 0.0D;
        String szValue[] = szBuf.toString().split(",");
        if(szValue.length > 1)
        {
            int valueType = Integer.parseInt(szValue[1]);
            if(valueType != 6 && valueType != 7)
            {
                Float value = new Float(szValue[0]);
                mValue = value.doubleValue();
            }
        }
        // One point per call, stamped with the current second; a second call within the same
        // second replaces it.
        Second sec = new Second();
        series.addOrUpdate(sec, mValue);

    }

    /**
     * Loads today's stored values for the compound "today" line from the local database when
     * mLocalDBFlag is set, otherwise from the main one. Only hours and minutes are kept, so
     * several rows within one minute collapse and the last one wins through addOrUpdate.
     */
    private void updateTodayCompoundHData(TimeSeries series, String nPointID)
    {
        Vector lstRet = new Vector();
        Vector lstTime = new Vector();
        Vector lstDate = new Vector();
        Vector dateRange = new Vector();
        SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
        String sMinToday = dateformatter.format(mTodayMin);
        dateRange.add(sMinToday);
        PowerViewDB mysqlDB = null;
        if(mInterface.mLocalDBFlag)
            mysqlDB = mInterface.mMysqlDB_Local;
        else
            mysqlDB = mInterface.mMysqlDB;
        if(mysqlDB == null)
            return;
        if(mysqlDB.getHDataOfToday(nPointID, dateRange, lstTime, lstDate, lstRet))
        {
            for(int i = 0; i < lstTime.size(); i++)
            {
                String lstime = (String)lstTime.get(i);
                String lsTimes[] = lstime.split(":");
                int lminute = Integer.parseInt(lsTimes[1]);
                int lhour = Integer.parseInt(lsTimes[0]);
                Hour hour = new Hour(lhour, new Day());
                Minute minute = new Minute(lminute, hour);
                double value = Double.parseDouble((String)lstRet.get(i));
                series.addOrUpdate(minute, value);
            }

            return;
        }
    }

    /**
     * Loads the comparison day's values (the day in mYesterdayMin), but stamps each on today's Day
     * at the same hour and minute. This lets both lines of the compound chart share the one HH:mm
     * axis bounded to today.
     */
    private void updateYesterdayCompoundHData(TimeSeries series, String nPointID)
    {
        Vector lstRet = new Vector();
        Vector lstTime = new Vector();
        Vector lstDate = new Vector();
        Vector dateRange = new Vector();
        SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
        String sMinYesterday = dateformatter.format(mYesterdayMin);
        dateformatter.format(mYesterdayMax);
        dateRange.add(sMinYesterday);
        PowerViewDB mysqlDB = null;
        if(mInterface.mLocalDBFlag)
            mysqlDB = mInterface.mMysqlDB_Local;
        else
            mysqlDB = mInterface.mMysqlDB;
        if(mysqlDB == null)
            return;
        if(mysqlDB.getHDataOfYesterday(nPointID, dateRange, lstTime, lstDate, lstRet))
        {
            for(int i = 0; i < lstTime.size(); i++)
            {
                String lstime = (String)lstTime.get(i);
                String lsTimes[] = lstime.split(":");
                int lminute = Integer.parseInt(lsTimes[1]);
                int lhour = Integer.parseInt(lsTimes[0]);
                Hour hour = new Hour(lhour, new Day());
                Minute minute = new Minute(lminute, hour);
                double value = Double.parseDouble((String)lstRet.get(i));
                series.addOrUpdate(minute, value);
            }

            return;
        }
    }

    public String mTitle;
    /**
     * 0 real-time, 1 history, 2 compound, as the switches in this class read it; -1 until the
     * configuration sets it.
     */
    public int mCurveType;
    public Color mChartBackColor;
    public Color mTargetColor;
    public int mChartOriginX;
    public int mChartOriginY;
    public int mChartWidth;
    public int mChartHeight;
    public float mTargetHigh;
    public float mTargetLow;
    /**
     * The dataset, chart and panel of the currently selected tab, switched by setCurrentTab.
     */
    public XYDataset mDataset;
    public XYDataset mDataset_Real;
    public XYDataset mDataset_His;
    public XYDataset mDataset_Com;
    public Vector mlstSeries;
    public Vector mlstSeries_His;
    public Vector mlstSeries_Real;
    /**
     * Compound series in creation order, one entry per attribute in each list, and index-aligned
     * with mSeriesAttrs_Com as long as no attribute was skipped.
     */
    public Vector mlstSeries_Com_His;
    public Vector mlstSeries_Com_Real;
    public Date mStartTime;
    public Date mCompareDate;
    public Date mEndTime;
    /**
     * All four lists hold the same cSeriesData objects added by setSeriesAttribute; Restart
     * refills the last three with a single shared entry.
     */
    public Vector mSeriesAttrs;
    public Vector mSeriesAttrs_Real;
    public Vector mSeriesAttrs_His;
    public Vector mSeriesAttrs_Com;
    public JFreeChart mChart;
    public JFreeChart mChart_Real;
    public JFreeChart mChart_His;
    public JFreeChart mChart_Com;
    public ChartPanel mChartPanel;
    public ChartPanel mChartPanel_Real;
    public ChartPanel mChartPanel_His;
    public ChartPanel mChartPanel_Com;
    public int mType;
    public PowerView mInterface;
    public JMenuItem mResetItem;
    public JMenuItem mTimeSetItem;
    public JPopupMenu mMenu;
    public cProperties mVG;
    public JMenuItem mSeriesSetItem_Real;
    public JMenuItem mSeriesSetItem_His;
    public JMenuItem mSeriesSetItem_Com;
    public Thread mUpdateThread;
    /**
     * Cleared by the history and compound resets.
     */
    boolean bUpdateHisFlag;
    public cRangeData mRangeData;
    public cDomainData mDomainData;
    public cGridData mGridData;
    public cCrosshairData mCrosshairData;
    boolean bChartFlag;
    public int mRefreshTime;
    protected int mCurrentIndex;
    public JDialog mParentDialog;
    cSeriesSet_Real mRealSetWin;
    cSeriesSet_His mHisSetWin;
    cSeriesSet_Com mComSetWin;
    /**
     * Day windows written in place by getCompoundDate and read by the compound loaders and the
     * date-axis bounds.
     */
    Date mYesterdayMin;
    Date mYesterdayMax;
    Date mTodayMin;
    Date mTodayMax;
    protected JTabbedPane mTabPane;
    /**
     * True until the compound series are built on the first visit to tab 2.
     */
    public boolean mFirstFlag;
}
