/*
 * Shows the history-curve dialog: a curve table of chart type 1 and two date-time choosers for the
 * start and end of the range. On OK it rebuilds the chart's history curves from the table, one
 * second-based TimeSeries per non-null row, colored with that row's history color. The caller
 * reads the chosen range afterwards through getStartTime and getEndTime. setMainChart must run
 * before OK, since the chart is used directly.
 */
package powerview;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**历史曲线配置对话框*/
class cSeriesSet_His
    extends winSeriesSet_His {

    public cSeriesSet_His(JDialog parent) {

        super(parent, "", true);
        this.titledBorder1.setTitleFont(new java.awt.Font("宋体", 0, 12));
        this.titledBorder2.setTitleFont(new java.awt.Font("宋体", 0, 12));
        this.ok_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.ok_button.setText("确定");
        this.cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.cancel_button.setText("取消");
        this.start_label.setFont(new java.awt.Font("宋体", 0, 12));
        this.start_label.setText("开始时间");
        this.end_label.setFont(new java.awt.Font("宋体", 0, 12));
        this.end_label.setText("结束时间");

        /** 传入Parent*/
        mTablePanel = new cSeriesSetTable();
        mTablePanel.setParentDialog(parent);
        // Type 1 lets the attribute dialog edit only the history color.
        mTablePanel.setChartType(1);
        this.jPanel1.add(mTablePanel, java.awt.BorderLayout.CENTER);

        //范围选择
        mwinDateChoose_start = new winDateField();
        mwinDateChoose_end = new winDateField();
        mwinDateChoose_start.setParentWin(this);
        mwinDateChoose_end.setParentWin(this);
        mwinDateChoose_start.setCurrentDate();
        mwinDateChoose_end.setCurrentDate();
        mwinDateChoose_start.setBounds(new Rectangle(81, 20, 258, 29));
        mwinDateChoose_end.setBounds(new Rectangle(81, 61, 259, 29));

        // Both inherited text fields are removed, and the two date choosers are added in their
        // place.
        jPanel2.remove(jTextField1);
        jPanel2.remove(jTextField2);

        jPanel2.add(mwinDateChoose_start, null);
        jPanel2.add(mwinDateChoose_end, null);

    }

    void cancel_button_mouseClicked(MouseEvent e) {
        mOkClick = false;
        this.dispose();
    }

    /**
     * Returns the chooser's full date and time, not just the date.
     */
    public Date getEndTime() {
        return mwinDateChoose_end.getDateTime();
    }

    public Date getStartTime() {
        return mwinDateChoose_start.getDateTime();

    }

    void ok_button_mouseClicked(MouseEvent e) {
        TimeSeriesCollection dataset = (TimeSeriesCollection) this.mChart.
            mDataset_His;

        // Existing history attributes, series and dataset contents are cleared first, so the chart
        // holds only the rows confirmed now.
        mChart.mSeriesAttrs_His.removeAllElements();
        mChart.mlstSeries_His.removeAllElements();
        dataset.removeAllSeries();
        String lTime = "[ "
            + mwinDateChoose_start.getDateString()
            + " ~ "
            + mwinDateChoose_end.getDateString()
            + "]";

        for (int i = 0; i < mTablePanel.mModel.m_vector.size(); i++) {
            cSeriesData lSeriesData = (cSeriesData) mTablePanel.mModel.
                m_vector.get(i);
            if (lSeriesData == null)
                continue;

            mChart.mSeriesAttrs_His.add(lSeriesData);

            // Each series is named after its curve and keyed by Second, so the series holds at
            // most one value per second.
            final TimeSeries timeseries = new TimeSeries(lSeriesData.mName,
                Second.class);
            mChart.mlstSeries_His.add(timeseries);

            dataset.addSeries(timeseries);

            //set series color
            XYPlot plot = mChart.mChart_His.getXYPlot();
            XYItemRenderer render = plot.getRenderer();

            // The paint index is the dataset's newest series position, not the table row: filled
            // rows 1 and 4 become series 0 and 1, so colors follow the order in which series are
            // added.
            render.setSeriesPaint(dataset.getSeriesCount() - 1, lSeriesData.mHColor);
        }

        mOkClick = true;
        this.dispose();
    }

    /** 设置曲线 */
    public void setData(Vector lstSeries) {
        if (lstSeries == null)
            return;
        for (int i = 0; i < lstSeries.size(); i++) {
            cSeriesData lSeriesData = (cSeriesData) lstSeries.get(i);
            // Inserting ahead of the eight preset empty rows makes the table grow by the number of
            // curves passed in.
            mTablePanel.mModel.m_vector.insertElementAt(lSeriesData, i);
        }
        mTablePanel.mTable.repaint();
    }

    public void setMainChart(cTrendings charts) {
        this.mChart = charts;

        mTablePanel.setMainView(mChart.mInterface);

    }

    public void setWindowPos(int x, int y) {
        mTablePanel.setWindowPos(x, y);

    }

    cTrendings mChart;
    cSeriesSetTable mTablePanel;
    winDateField mwinDateChoose_start;
    winDateField mwinDateChoose_end;
    int mCurrentPosX;
    int mCurrentPosY;

    Date mStartTime; ///< 开始时间
    Date mEndTime; ///< 截至时间

    boolean mOkClick;

}
