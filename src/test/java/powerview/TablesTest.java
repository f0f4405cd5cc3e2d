package powerview;

import static org.junit.Assert.*;
import static powerview.RunningPowerView.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.data.time.TimeSeries;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** 画面 3 (src/main/webroot/.../hmi125/3.tbl, 由画面 1 的按钮打开): 实时数据表、实时告警表、历史事件表、趋势 */
public class TablesTest {
    static PowerView mMain;
    static PowerViewGraph mWin;
    static cRealtables mPoints;
    static cRAlarmtables mSoe, mLimit;
    static cHAlarmtables mEvents;
    static cTrendings mTrend;

    @BeforeClass
    public static void open() throws Exception {
        mMain = start();
        mWin = openFromWindow1(mMain, 3);
        mPoints = (cRealtables) mWin.mTableObj.lstTable.get(0);
        mSoe = (cRAlarmtables) mWin.mRAlarmObj.lstTable.get(0);
        mLimit = (cRAlarmtables) mWin.mRAlarmObj.lstTable.get(1);
        mEvents = (cHAlarmtables) mWin.mHAlarmObj.lstTable.get(0);
        mTrend = (cTrendings) mWin.mTrendObj.lstChart.get(0);
    }

    @AfterClass
    public static void close() throws Exception {
        // 告警表关窗后仍登记在告警线程里: 在线程休眠时取下, 以免以后的事件重开画面 3
        until(() -> mMain.mAlarmThread.update_thread.getState() == Thread.State.TIMED_WAITING
                && !mSoe.mWinRefreshFlag && !mLimit.mWinRefreshFlag);
        mMain.mAlarmThread.mlstAlarmWin.removeAll(mWin.mRAlarmObj.lstTable);
        mMain.mAlarmThread.mlstHisWin.removeAll(mWin.mHAlarmObj.lstTable);
        onEDT(() -> PowerViewUtil.closeWindow(mMain, 3));
    }

    @Test
    public void pointTableShowsLiveValuesAndFollowsChanges() throws Exception {
        onEDT(() -> mPoints.mTabPane.setSelectedIndex(mPoints.mTabPane.indexOfTab("遥测点")));
        until(() -> "110".equals(value("LINK1.RD1.RAI2").m_data));
        mServer.command("v LINK1.RD1.RAI2 130.5");
        until(() -> "130.5".equals(value("LINK1.RD1.RAI2").m_data));
        assertEquals("越上上限用 hhcolor", PowerViewUtil.getColor("$0000FF"), value("LINK1.RD1.RAI2").m_color);
        mServer.command("v LINK1.RD1.RAI2 110");
        until(() -> "110".equals(value("LINK1.RD1.RAI2").m_data));
        assertEquals(PowerViewUtil.getColor("$008000"), value("LINK1.RD1.RAI2").m_color);
        // 遥信: 单点 0 为分, 双点 1 为分
        onEDT(() -> mPoints.mTabPane.setSelectedIndex(mPoints.mTabPane.indexOfTab("遥信点")));
        until(() -> "分".equals(value("LINK1.RD1.RDI1").m_data) && "分".equals(value("LINK1.RD1.RDI2").m_data));
    }

    @Test
    public void headerClicksSortAndReverse() throws Exception {
        onEDT(() -> mPoints.mTabPane.setSelectedIndex(mPoints.mTabPane.indexOfTab("遥测点")));
        query();
        TableModel points = mPoints.mTable.getModel(), events = mEvents.m_table.getModel();
        clickHeader(mPoints.mTable, "点名");
        clickHeader(mEvents.m_table, "时间");
        Object point = points.getValueAt(0, 3), time = events.getValueAt(0, 4);
        clickHeader(mPoints.mTable, "点名");
        clickHeader(mEvents.m_table, "时间");
        assertNotEquals(point, points.getValueAt(0, 3));
        assertNotEquals(time, events.getValueAt(0, 4));
    }

    @Test
    public void soeAndLimitAlarmsReachTheirTables() throws Exception {
        mServer.command("soe LINK1.RD1.RDI2 2");
        mServer.command("soe LINK1.RD1.RDI2 1");
        mServer.command("alarm LINK1.RD1.RAI2 122 2");
        mServer.command("ret LINK1.RD1.RAI2 110 2");
        TableModel soe = (TableModel) mSoe.m_lstData.get(0), limit = (TableModel) mLimit.m_lstData.get(0);
        until(() -> soe.getRowCount() >= 2 && limit.getRowCount() >= 2);
        assertEquals("1#隔离刀闸", soe.getValueAt(1, 10));
        assertEquals("合", soe.getValueAt(1, 11));
        assertEquals("分", soe.getValueAt(0, 11));
        assertEquals("告警", limit.getValueAt(1, 11));
        assertEquals("上限", limit.getValueAt(1, 16));
        assertEquals("返回值122.0", limit.getValueAt(1, 15));
        assertEquals("告警返回", limit.getValueAt(0, 11));
        for (int i = 0; i < soe.getRowCount(); i++)
            assertNotEquals("越限不进 SOE 表", "1#主变高压侧电压", soe.getValueAt(i, 10));

        // 瞬态告警页: 同一双点的 分/合 成对
        onEDT(() -> mSoe.mTabPane.setSelectedIndex(1));
        java.util.List fleet = ((AlarmTableData) mSoe.m_lstData.get(1)).m_vector;
        assertTrue(fleet.containsAll(((AlarmTableData) soe).m_vector.subList(0, 2)));
        onEDT(() -> mSoe.mTabPane.setSelectedIndex(0));
    }

    @Test
    public void eventTableQueryReturnsTheDaysEvents() throws Exception {
        query();
        TableModel soe = (TableModel) mEvents.m_lstData.get(0);
        assertEquals(2, soe.getRowCount());
        assertEquals(1, ((TableModel) mEvents.m_lstData.get(1)).getRowCount());
        assertEquals(1, ((TableModel) mEvents.m_lstData.get(2)).getRowCount());
        assertEquals("合", soe.getValueAt(0, 11));   // COS 1#断路器
        assertEquals("动作", soe.getValueAt(1, 11));
    }

    @Test
    public void realTimeTrendGainsPoints() throws Exception {
        TimeSeries s = (TimeSeries) mTrend.mlstSeries_Real.get(0);
        mServer.command("v LINK1.RD1.RAI1 61");
        until(() -> s.getItemCount() > 0 && s.getValue(s.getItemCount() - 1).intValue() == 61);
        mServer.command("v LINK1.RD1.RAI1 50");
        until(() -> s.getValue(s.getItemCount() - 1).intValue() == 50);
    }

    /** 配置的曲线 (无站名) 读主库, 主库另有 01-02 的一点; 改为子站 station1 的点后读子站库 */
    @Test
    public void historyTrendReadsMainThenStationHData() throws Exception {
        SwingUtilities.invokeLater(mTrend.mSeriesSetItem_His::doClick);
        cSeriesSet_His main = waitFor(cSeriesSet_His.class);
        pick(main.mwinDateChoose_start, 2024, 1, 1);
        pick(main.mwinDateChoose_end, 2024, 1, 2);
        onEDT(() -> click(main.ok_button));
        until(() -> !main.isVisible() && mTrend.mlstSeries_His.size() == 1
                && ((TimeSeries) mTrend.mlstSeries_His.get(0)).getItemCount() == 4);
        assertEquals(48, ((TimeSeries) mTrend.mlstSeries_His.get(0)).getValue(0).intValue());
        assertEquals(50, ((TimeSeries) mTrend.mlstSeries_His.get(0)).getValue(3).intValue());

        SwingUtilities.invokeLater(mTrend.mSeriesSetItem_His::doClick);
        cSeriesSet_His set = waitFor(cSeriesSet_His.class);
        cSeriesAttrSet attr = chooseTag(set.mTablePanel, "station1");
        onEDT(() -> click(attr.ok_button));
        pick(set.mwinDateChoose_start, 2024, 1, 1);
        pick(set.mwinDateChoose_end, 2024, 1, 2);
        onEDT(() -> click(set.ok_button));
        until(() -> mTrend.mlstSeries_His.size() == 1
                && ((TimeSeries) mTrend.mlstSeries_His.get(0)).getItemCount() == 3);
        assertEquals(55, ((TimeSeries) mTrend.mlstSeries_His.get(0)).getValue(2).intValue());
    }

    /** 未配置限值的遥测点不显示越限颜色 */
    @Test
    public void pointWithoutLimitsShowsNormalColour() throws Exception {
        onEDT(() -> mPoints.mTabPane.setSelectedIndex(mPoints.mTabPane.indexOfTab("遥测点")));
        long[] id = new long[1];
        mMain.mDB.GetGLPTID("LINK1.RD1.RAI1", id);
        ptai ai = (ptai) mMain.mMysqlDB.getAllDataOfType("RAI").get(id[0]);
        String[] limits = {ai.m_fUUpValue, ai.m_fUpValue, ai.m_fDnValue, ai.m_fDDnValue};
        ai.m_fUUpValue = ai.m_fUpValue = ai.m_fDnValue = ai.m_fDDnValue = "";
        try {
            mServer.command("v LINK1.RD1.RAI1 51");
            until(() -> "51".equals(value("LINK1.RD1.RAI1").m_data));
            assertEquals("nacolor", PowerViewUtil.getColor("$008000"), value("LINK1.RD1.RAI1").m_color);
        } finally {
            ai.m_fUUpValue = limits[0];
            ai.m_fUpValue = limits[1];
            ai.m_fDnValue = limits[2];
            ai.m_fDDnValue = limits[3];
            mServer.command("v LINK1.RD1.RAI1 50");
        }
    }

    /** 实时曲线改用标签选择框选的主库点 (DCC|点名): 曲线仍随该点的现场值变化 */
    @Test
    public void realTimeTrendFollowsChosenTag() throws Exception {
        SwingUtilities.invokeLater(mTrend.mSeriesSetItem_Real::doClick);
        cSeriesSet_Real set = waitFor(cSeriesSet_Real.class);
        cSeriesAttrSet attr = chooseTag(set.mTablePanel, "DCC");
        onEDT(() -> click(attr.ok_button));
        onEDT(() -> click(set.ok_button));
        until(() -> !set.isVisible() && mTrend.mlstSeries_Real.size() == 1);
        TimeSeries s = (TimeSeries) mTrend.mlstSeries_Real.get(0);
        mServer.command("v LINK1.RD1.RAI1 62");
        try {
            until(() -> s.getItemCount() > 0 && s.getValue(s.getItemCount() - 1).intValue() == 62);
        } finally {
            mServer.command("v LINK1.RD1.RAI1 50");
        }
    }

    /** 带参数 (间隔, 组, 类型) 打开画面时实时数据表重建, 查询栏仍在 */
    @Test
    public void restartedPointTableKeepsItsQuery() throws Exception {
        onEDT(() -> PowerViewUtil.restartGraph((menuData) mMain.mWinMap.get(3),
                new java.util.Vector(java.util.List.of("1#主变", "-", "0"))));
        until(() -> mPoints.mQuery.isShowing() && mPoints.mQuery.getHeight() > 0);
    }

    /** 查询栏选了间隔时来了 100 多条 SOE: 表中只留最新 100 条, 选回 "所有" 时可见 */
    @Test
    public void soeTableKeepsTheLatestHundredUnderAQuery() throws Exception {
        TableModel soe = (TableModel) mSoe.m_lstData.get(0);
        mServer.command("soe LINK1.RD1.RDI2 2");
        until(() -> soe.getRowCount() > 0);
        javax.swing.JComboBox bay = ((cQueryItem) mSoe.mQuery.mlstCombox.get(0)).mComboBox;
        onEDT(() -> bay.setSelectedItem("1#出线"));
        assertEquals(0, soe.getRowCount());
        int total = mSoe.mTotalNum;
        for (int i = 0; i < 101; i++)
            mServer.command("soe LINK1.RD1.RDI2 " + (i % 2 + 1));
        until(() -> mSoe.mTotalNum >= total + 101);
        onEDT(() -> bay.setSelectedItem("所有"));
        assertEquals(100, soe.getRowCount());
        assertEquals("分", soe.getValueAt(0, 11));
        assertEquals("合", soe.getValueAt(1, 11));
    }

    /** 曲线设置表第一行右键 "修改", 在标签选择框中选 station / 遥测量 / 1#主变 / 110kV 的 LINK1.RD1.RAI1 */
    static cSeriesAttrSet chooseTag(cSeriesSetTable table, String station) throws Exception {
        JTable rows = table.mTable;
        onEDT(() -> {
            rows.setRowSelectionInterval(0, 0);
            rows.dispatchEvent(new MouseEvent(rows, MouseEvent.MOUSE_CLICKED, 0, InputEvent.META_DOWN_MASK,
                    5, 5, 1, false, MouseEvent.BUTTON3));
        });
        SwingUtilities.invokeLater(table.mnuMod::doClick);
        cSeriesAttrSet attr = waitFor(cSeriesAttrSet.class);
        SwingUtilities.invokeLater(() -> click(attr.tag_button));
        cTagChoose tags = waitFor(cTagChoose.class);
        onEDT(() -> {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tags.mTagTree.getModel().getRoot();
            for (String name : new String[] {station, "遥测量", "1#主变", "110kV"})
                for (int i = 0; i < node.getChildCount(); i++)
                    if (node.getChildAt(i).toString().equals(name)) {
                        node = (DefaultMutableTreeNode) node.getChildAt(i);
                        break;
                    }
            tags.mTagTree.setSelectionPath(new TreePath(node.getPath()));
            JTable t = tags.mTagTable.mTable;
            for (int i = 0; i < t.getRowCount(); i++)
                if (((cTagData) tags.mTagTable.mModel.m_vector.get(i)).mTagName.equals("LINK1.RD1.RAI1"))
                    t.setRowSelectionInterval(i, i);
            click(t);
            click(tags.ok_button);
        });
        until(() -> attr.tag_text.getText().equals(station + "|LINK1.RD1.RAI1"));
        return attr;
    }

    /** 实时数据表中该点的 "值" 格 */
    static ColorData value(String tag) {
        TableModel m = mPoints.mTable.getModel();
        for (int i = 0; i < m.getRowCount(); i++)
            if (tag.equals(m.getValueAt(i, 0)) && m.getValueAt(i, 5) != null)
                return (ColorData) m.getValueAt(i, 5);
        return new ColorData(null, null, "");
    }

    /** 历史事件表: 用日期选择框选开始、结束日期 (示例事件的 2024-01-02), 点 "查询" */
    static void query() throws Exception {
        pick(mEvents.mQuery.mwinDateChoose_start, 2024, 1, 2);
        pick(mEvents.mQuery.mwinDateChoose_end, 2024, 1, 2);
        onEDT(() -> mEvents.mQuery.jButton1.doClick());
    }

    /** 点日期框的下拉按钮, 在弹出的日期选择中选该日 */
    static void pick(winDateField field, int year, int month, int day) throws Exception {
        for (Component c : field.getComponents())
            if (c instanceof JButton) SwingUtilities.invokeLater(((JButton) c)::doClick);
        choose((winDateChoose) waitFor(MyDialog.class).getContentPane().getComponent(0), year, month, day);
        until(() -> field.getDateString().startsWith(String.format("%d-%02d-%02d", year, month, day)));
    }

    static void clickHeader(JTable table, String title) throws Exception {
        onEDT(() -> {
            int col = 0;
            while (!table.getColumnName(col).startsWith(title)) col++;
            java.awt.Rectangle r = table.getTableHeader().getHeaderRect(col);
            table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
                    0, 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** 点击 (监听 mouseClicked 的按钮、表格) */
    static void click(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
    }
}
