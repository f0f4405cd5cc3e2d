package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.xml.sax.Attributes;

/**
 * 监控曲线（<Monitor>）：link 中各标签点（以|分隔）的实时曲线，显示期间每秒刷新
 */
class PowerViewMonitor extends ChartPanel
{
    PowerView mMainView;
    int mWinPosX, mWinPosY;         //画面原点
    TimeSeriesCollection mDataset = new TimeSeriesCollection();
    Timer mTimer = new Timer(1000, new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            updateData();
        }
    });

    public PowerViewMonitor()
    {
        super(null);
    }

    public void setWinPos(int x, int y)
    {
        mWinPosX = x;
        mWinPosY = y;
    }

    public void setMainView(PowerView main)
    {
        mMainView = main;
    }

    public void setAttribute(Attributes attrs)
    {
        String title = "";
        for (int i = 0; i < attrs.getLength(); i++) {
            String aName = attrs.getQName(i);
            String value = attrs.getValue(i);
            if (aName.equals("bounds")) {
                String pos[] = value.split(",");
                int x0 = (int) Float.parseFloat(pos[0]);
                int y0 = (int) Float.parseFloat(pos[1]);
                setBounds(x0 - mWinPosX, y0 - mWinPosY,
                          (int) Float.parseFloat(pos[2]) - x0, (int) Float.parseFloat(pos[3]) - y0);
            } else if (aName.equals("title"))
                title = value.substring(1, value.length() - 1);
            else if (aName.equals("link")) {
                String tags[] = value.split("\\|");
                for (int j = 0; j < tags.length; j++) {
                    TimeSeries series = new TimeSeries(tags[j]);
                    series.setMaximumItemCount(600);     //保留最近10分钟
                    mDataset.addSeries(series);
                }
            }
        }
        setChart(ChartFactory.createTimeSeriesChart(title, "", "", mDataset, true, true, false));
    }

    public void updateData() //各标签点当前值加入曲线
    {
        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            TimeSeries series = mDataset.getSeries(i);
            String szValue[] = mMainView.mDB.getValueandType((String) series.getKey()).toString().split(",");
            if (szValue.length > 1 && !szValue[1].equals("6") && !szValue[1].equals("7"))
                series.addOrUpdate(new Second(), Double.parseDouble(szValue[0]));
        }
    }

    public void addNotify() //画面显示时开始刷新
    {
        super.addNotify();
        mTimer.start();
    }

    public void removeNotify() //画面关闭时停止刷新
    {
        mTimer.stop();
        super.removeNotify();
    }
}
