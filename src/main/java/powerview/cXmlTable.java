package powerview;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//解析.tbl文件中的实时数据表(TableView); cXmlRAlarm/cXmlHAlarm 读各自的告警表
class cXmlTable {
	  public InputStream mFile;               //InputStream
	  public cProperties lsVG = null;         //ls结构
	  public Vector lsTable = null;
	  public Object mTable = null;            //正在读的表, 其子元素属于它
	  public String mTableName = "";          //正在读的表的元素名

	  public cXmlTable() {
	  }

	  public void setFile(String xml) {
	  		try {
	  			mFile = new URL(xml).openStream();
	  		}
	  		catch(Exception e) {
	  			System.out.println(e);
	  		}
	  }

	  //元素是本解析器的表时建立表对象, 否则返回null
	  Object createTable(String eName, Attributes attrs) {
	        if(!eName.equalsIgnoreCase("TableView"))
	            return null;
	        cRealtables table = new cRealtables(lsVG);
	        table.setTableAttribute(attrs);
	        return table;
	  }

	  //表的子元素(name="FieldItem"等)
	  void setItemAttribute(Object table, Attributes attrs) {
	        ((cRealtables)table).setFieldAttribute(attrs);
	  }

	  public boolean startParser(cProperties nVG,Vector lstTable) {
	        boolean bRet = false;
	        lsVG = nVG;
	        lsTable = lstTable;
	        //SAX解析器工厂
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        try {
	            //不解析外部实体
	            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            SAXParser mParser = factory.newSAXParser();
	            DefaultHandler mHandler = new DefaultHandler() {
	                //解析元素时的起始标签
	                public void startElement(String uri, String lName,
	                        String qName, Attributes attrs) throws SAXException {
	                    String eName = lName; // element name
	                    if ("".equals(eName))
	                        eName = qName; // not namespaceAware
	                    if(eName.equals("vg")) {
	                        lsVG.setVGAttribute(attrs);
	                    }
	                    else if(mTable != null) {
	                        setItemAttribute(mTable, attrs);
	                    }
	                    else if((mTable = createTable(eName, attrs)) != null) {
	                        lsTable.add(mTable);
	                        mTableName = eName;
	                    }
	                }

	                //解析元素时的结束标签
	                public void endElement(String namespaceURI, String sName,
	                        String qName) throws SAXException {
	                    if(qName.equalsIgnoreCase(mTableName))
	                        mTable = null;
	                }
	            };
	            mParser.parse(mFile, mHandler);        //解析流对象
	            bRet = true;
	        }
	        catch (Exception e) {
	        	 System.out.println(e);
	        }
	        return bRet;
	  }
}
