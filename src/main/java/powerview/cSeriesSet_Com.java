/*
 * Shows the comparison-curve dialog: a curve table of chart type 2 plus a date chooser that takes
 * the place of the inherited text field. setData preloads curves and setMainChart attaches the
 * target cTrendings. On OK the non-null table rows are copied into the chart's comparison
 * attribute list. The chart's comparison series lists and dataset are emptied but not rebuilt
 * here.
 */
package powerview;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeriesCollection;

/**比较曲线配置对话框*/
class cSeriesSet_Com
    extends winSeriesSet_Com {
    public cSeriesSet_Com(JDialog parent) {

        super(parent, "", true);
        this.ok_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.ok_button.setText("确定");
        this.cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.cancel_button.setText("取消");

        this.titledBorder1.setTitleFont(new java.awt.Font("宋体", 0, 12));
        this.titledBorder2.setTitleFont(new java.awt.Font("宋体", 0, 12));

        this.date_label.setFont(new java.awt.Font("宋体", 0, 12));
        this.date_label.setText("比较日期");

        /** 传入Parent*/
        mTablePanel = new cSeriesSetTable();
        mTablePanel.setParentDialog(parent);
        // Type 2 makes both the real-time and history color pickers editable in the attribute
        // dialog.
        mTablePanel.setChartType(2);
        this.jPanel1.add(mTablePanel, java.awt.BorderLayout.CENTER);

        mwinDateChoose = new winDateField();
        mwinDateChoose.setParentWin(this);
        mwinDateChoose.setTimeShow(false);
        mwinDateChoose.setCurrentDate();
        mwinDateChoose.setBounds(new Rectangle(106, 30, 229, 29));

        // The inherited text field is swapped for the date chooser at the same bounds region.
        jPanel2.remove(jTextField1);

        jPanel2.add(mwinDateChoose, null);
    }

    void cancel_button_mouseClicked(MouseEvent e) {
        mOkClick = false;
        this.dispose();
    }

    public Date getStartTime() {
        return mwinDateChoose.getDate();

    }

    /**
     * Requires setMainChart first, because mChart is dereferenced immediately; empty rows are
     * skipped, so filled rows at 0 and 5 become attributes 0 and 1.
     */
    void ok_button_mouseClicked(MouseEvent e) {
        TimeSeriesCollection dataset = (TimeSeriesCollection) this.mChart.
            mDataset_Com;

        // Clears the attributes, both series lists and the dataset, so earlier comparison curves
        // are gone even if no row is filled.
        mChart.mSeriesAttrs_Com.removeAllElements();
        mChart.mlstSeries_Com_His.removeAllElements();
        mChart.mlstSeries_Com_Real.removeAllElements();
        dataset.removeAllSeries();

        XYPlot xyplot = mChart.mChart_Com.getXYPlot();
        xyplot.getRenderer();
        for (int i = 0; i < mTablePanel.mModel.m_vector.size(); i++) {
            cSeriesData lSeriesData = (cSeriesData) mTablePanel.mModel.
                m_vector.get(i);
            if (lSeriesData == null)
                continue;

            mChart.mSeriesAttrs_Com.add(lSeriesData);

        }

        mOkClick = true;
        this.dispose();
    }

    /** 设置曲线 */
    public void setData(Vector lstSeries) {
        // insertElementAt places the given curves before the eight preset empty rows, so three
        // curves give eleven rows, the last eight empty.
        if (lstSeries == null)
            return;
        for (int i = 0; i < lstSeries.size(); i++) {
            cSeriesData lSeriesData = (cSeriesData) lstSeries.get(i);
            mTablePanel.mModel.m_vector.insertElementAt(lSeriesData, i);
        }
        mTablePanel.mTable.repaint();
    }

    /**
     * The chart's interface view is forwarded to the table, which passes it on to each attribute
     * dialog it opens.
     */
    public void setMainChart(cTrendings charts) {
        this.mChart = charts;

        mTablePanel.setMainView(mChart.mInterface);

    }

    public void setWindowPos(int x, int y) {
        mTablePanel.setWindowPos(x, y);

    }

    cTrendings mChart;
    cSeriesSetTable mTablePanel;
    winDateField mwinDateChoose;

    int mCurrentPosX;
    int mCurrentPosY;

    Date mStartTime; ///< 比较开始时间
    Date mEndTime; ///< 比较截至时间

    boolean mOkClick;

}
