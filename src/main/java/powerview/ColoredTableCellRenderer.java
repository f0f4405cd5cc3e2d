package powerview;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

//表格单元: ColorData 按其颜色、图标、文字显示, 其它按默认前景色显示文字
class ColoredTableCellRenderer extends DefaultTableCellRenderer {
    private final Color mDefaultColor;

    public ColoredTableCellRenderer(Color defaultColor) {
        mDefaultColor = defaultColor;
    }

    public void setValue(Object value) {
        setIcon(null);
        setForeground(mDefaultColor);
        if (value instanceof ColorData) {
            ColorData data = (ColorData) value;
            if (data.m_color != null)
                setForeground(data.m_color);
            setIcon(data.m_icon);
            value = data.m_data;
        }
        super.setValue(value);
    }
}
