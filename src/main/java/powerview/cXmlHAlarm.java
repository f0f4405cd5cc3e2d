package powerview;

import org.xml.sax.Attributes;

//解析.tbl文件中的历史事件表(EventTable)
class cXmlHAlarm extends cXmlTable {

	  Object createTable(String eName, Attributes attrs) {
	        if(!eName.equalsIgnoreCase("EventTable"))
	            return null;
	        cHAlarmtables table = new cHAlarmtables(lsVG);
	        table.setTableAttribute(attrs);
	        return table;
	  }

	  //子元素: name="TableFrame" 背景色, name="FieldItem" 各页的列
	  void setItemAttribute(Object table, Attributes attrs) {
	        ((cHAlarmtables)table).setRectAttribute(attrs);
	        ((cHAlarmtables)table).setFieldAttribute(attrs);
	  }
}
