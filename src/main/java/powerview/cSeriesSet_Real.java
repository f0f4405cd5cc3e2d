/*
 * Shows the real-time curve dialog: a curve table of chart type 0 and a combo box of window
 * lengths. On OK the selected window sets the chart's fixed time-axis range. The chart's real-time
 * curves are then rebuilt, one second-based TimeSeries per non-null row, painted in that row's
 * real-time color. setData preloads curves into the table's existing rows, and setMainChart must
 * come before OK.
 */
package powerview;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;

import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

class cSeriesSet_Real
    extends winSeriesSet_Real {

    public cSeriesSet_Real(JDialog parent) {

        super(parent, "", true);
        this.titledBorder1.setTitleFont(new java.awt.Font("宋体", 0, 12));
        this.titledBorder2.setTitleFont(new java.awt.Font("宋体", 0, 12));
        this.setFont(new java.awt.Font("宋体", 0, 12));
        this.ok_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.ok_button.setText("确定");
        this.cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.cancel_button.setText("取消");
        this.time_label.setFont(new java.awt.Font("宋体", 0, 12));
        this.time_combobox.setFont(new java.awt.Font("宋体", 0, 12));
        // Item order matters: ok_button_mouseClicked maps these six indexes to minutes by
        // position.
        this.time_combobox.addItem("5分钟");
        this.time_combobox.addItem("10分钟");
        this.time_combobox.addItem("30分钟");
        this.time_combobox.addItem("60分钟");
        this.time_combobox.addItem("12小时");
        this.time_combobox.addItem("24小时");

        mTablePanel = new cSeriesSetTable();
        mTablePanel.setParentDialog(parent);
        // Type 0 lets the attribute dialog edit only the real-time color.
        mTablePanel.setChartType(0); //实时曲线
        this.jPanel1.add(mTablePanel, java.awt.BorderLayout.CENTER);

    }

    void cancel_button_mouseClicked(MouseEvent e) {
        mOkClick = false;
        this.dispose();
    }

    void ok_button_mouseClicked(MouseEvent e) {
        TimeSeriesCollection dataset = (TimeSeriesCollection) this.mChart.
            mDataset_Real;

        // Old real-time attributes, series and dataset contents are dropped so only the confirmed
        // rows remain.
        mChart.mSeriesAttrs_Real.removeAllElements();
        mChart.mlstSeries_Real.removeAllElements();
        dataset.removeAllSeries();

        XYPlot xyplot = this.mChart.mChart_Real.getXYPlot();

        int index = time_combobox.getSelectedIndex();
        // Ten minutes also covers the default branch, such as index -1 when nothing is selected.
        int sava_data_time = 10; //分钟
        switch (index) {
            case 0:
                sava_data_time = 5;
                break;
            case 1:
                sava_data_time = 10;
                break;
            case 2:
                sava_data_time = 30;
                break;
            case 3:
                sava_data_time = 60;
                break;
            case 4:
                sava_data_time = 12 * 60;
                break;
            case 5:
                sava_data_time = 24 * 60;
                break;
            default:
                break;
        }
        // Minutes to milliseconds: index 4 gives 720 min × 60 × 1000 = 43,200,000 ms.
        double savetime = sava_data_time * 60 * 1000.0; //保存毫秒数

        DateAxis datetime = (DateAxis) xyplot.getDomainAxis();
        // A fixed auto range makes the date axis show only the latest window of that length.
        datetime.setFixedAutoRange(savetime);

        for (int i = 0; i < mTablePanel.mModel.m_vector.size(); i++) {
            cSeriesData lSeriesData = (cSeriesData) mTablePanel.mModel.
                m_vector.get(i);
            if (lSeriesData == null)
                continue;

            mChart.mSeriesAttrs_Real.add(lSeriesData);

            final TimeSeries timeseries = new TimeSeries(lSeriesData.mName,
                Second.class);
            mChart.mlstSeries_Real.add(timeseries);
            dataset.addSeries(timeseries);

            XYItemRenderer render = xyplot.getRenderer();
            // Index count-1 is the series just added, so each color follows the series order
            // rather than the table row.
            render.setSeriesPaint(dataset.getSeriesCount() - 1, lSeriesData.mRColor);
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
            // setElementAt overwrites existing rows in place, so the row count does not grow; an
            // index at or past the vector's size throws ArrayIndexOutOfBoundsException.
            mTablePanel.mModel.m_vector.setElementAt(lSeriesData, i);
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

    boolean mOkClick;
}
