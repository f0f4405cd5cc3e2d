/*
 * Reads a trending-chart description in XML from a URL or a local file and turns it into chart
 * objects. Either setFile or setLocalFile must run first to fill mFile. startParser then streams
 * that input through a SAX handler, which copies the "vg" element's attributes into the shared
 * properties object and creates one cTrendings for each Curve element, appending it to the
 * caller's vector. Child series, rect and line elements go to the most recently created curve, and
 * index and bFlag carry that state between the start-tag and end-tag callbacks.
 */
package powerview;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class cXmlTrending {
	  public InputStream mFile;               //InputStream
	  public cProperties lsVG = null;         //ls结构
	  /**
	   * Count of Curve elements this instance has added. index-1 is used as the position of the
	   * newest curve in lsChart, which is right only if lsChart was empty before the first parse,
	   * because index is never reset between calls.
	   */
	  public int   index = 0;
	  public Vector lsChart = null;
	  /**
	   * True between a Curve start tag and its end tag; series, rect and line tags outside a Curve
	   * are ignored.
	   */
	  public boolean  bFlag = false; 
	  
	  public cXmlTrending() {
	  }
	  
	  /**
	   * On a malformed URL or a failed open, the exception is swallowed and mFile keeps its
	   * earlier value (null at first), so startParser then fails and returns false.
	   */
	  public void setFile(String xml) {
	  		URL fileURL = null;
	  		try {
	  			fileURL = new URL(xml);
	  			mFile = fileURL.openStream();
	  		}
	  		catch(Exception e) {
	  		}
	  }
	  
	  /**
	   * Uses the same swallowing rule as setFile: a missing file leaves mFile unchanged.
	   */
	  public void setLocalFile(String fileName) {
	  		try {
	  			mFile = new FileInputStream(fileName);
	  		}
	  		catch(Exception e) {
	  		}
	  }
	  
	  /**
	   * Returns true only when the whole stream parsed without an exception. On any failure the
	   * exception is printed and false is returned, and any curves already appended stay in
	   * lstChart.
	   */
	  public boolean startParser(cProperties nVG,Vector lstChart) {
	        boolean bRet = false;
	        lsVG = nVG;
	        this.lsChart = lstChart;
	        //SAX解析器工厂
	        SAXParserFactory factory
	            = SAXParserFactory.newInstance();
	 
	        try {
	            //不解析外部实体
	            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            //SAXParser实例对象
	            SAXParser mParser
	                = factory.newSAXParser(); 
	            DefaultHandler mHandler = new DefaultHandler() {
	               //解析元素时的起始标签
	               public void startElement(String uri, String lName,
	                        String qName, Attributes attrs)
	                        throws SAXException {
	                    // Without namespace awareness the local name comes through empty, so the
	                    // qualified name is used instead.
	                    String eName = lName; // element name 
	                    if ("".equals(eName))
	                        eName = qName; // not namespaceAware 
	                    // "vg" is matched case-sensitively, while the chart tags below match in
	                    // any letter case.
	                    if(eName.equals("vg"))
	                    {
	                        lsVG.setVGAttribute(attrs);
	                    }
	                    else if(eName.equalsIgnoreCase("Curve")) {
	                        // Example: after three Curve start tags index is 3, so a following
	                        // series tag updates lsChart.get(2).
	                        cTrendings newElement = new cTrendings(lsVG);
	                        newElement.setType(0);
	                        newElement.setChartAttribute(attrs);
	                        lsChart.add(newElement);
	                        bFlag = true;
	                        index++;
	                    }
	                   else if(eName.equalsIgnoreCase("series")) {
	                       if(bFlag) {
	                            cTrendings ls = (cTrendings) lsChart.get(index-1);
	                            if (ls != null) {
	                                ls.setSeriesAttribute(attrs);
	                            }
	                        }
	                    }
	                    else if(eName.equalsIgnoreCase("rect")) {
	                        if(bFlag) {
	                            cTrendings ls = (cTrendings) lsChart.get(index-1);
	                            if (ls != null) {
	                                ls.setRectAttribute(attrs);
	                            }
	                        }
	                    }
	                  else if(eName.equalsIgnoreCase("line")) {

	                      if(bFlag) {
	                            cTrendings ls = (cTrendings) lsChart.get(index-1);
	                            if (ls != null) {
	                                ls.setAxisAttribute(attrs);
	                            }
	                        }
	                    }
	                }
	  
	                //解析元素时的结束标签
	                public void endElement(String namespaceURI, String sName, String qName
	                        )throws SAXException {
	                    // Matches on the qualified name. Closing the Curve stops later series,
	                    // rect and line tags from landing on it.
	                    if(qName.equalsIgnoreCase("Curve")) {
	                        bFlag = false;
	                    }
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
