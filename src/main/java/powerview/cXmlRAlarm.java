package powerview;

import org.xml.sax.Attributes;

//解析.tbl文件中的实时告警表(SOECOS, LimitAlarm)
class cXmlRAlarm extends cXmlTable {

	  Object createTable(String eName, Attributes attrs) {
	        int type = 0;
	        if(eName.equalsIgnoreCase("SOECOS"))
	            type = 1;
	        else if(eName.equalsIgnoreCase("LimitAlarm"))
	            type = 2;
	        else
	            return null;
	        cRAlarmtables table = new cRAlarmtables(lsVG);
	        table.setTableAttribute(attrs);
	        table.setAlarmTableType(type);
	        return table;
	  }

	  //子元素: name="TableFrame" 背景色, name="FieldItem" 列
	  void setItemAttribute(Object table, Attributes attrs) {
	        ((cRAlarmtables)table).setRectAttribute(attrs);
	        ((cRAlarmtables)table).setFieldAttribute(attrs);
	  }
}
