/*
 * Reads an XML document from a URL and turns each "win" element into a menuData entry collected in
 * a Vector. Callers must call setFile first, which opens the stream, stores the menu type and
 * resets the result list, then startParser, which runs a SAX handler over that stream, and finally
 * getResult to read the entries.
 */
package powerview;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class xmlParser {
  InputStream mFile;
  Vector mlstResult = new Vector();
  int menuType = 0;

  public xmlParser() {
  }

  public Vector getResult() {
    return mlstResult;
  }

  /**
   * On a malformed URL or a failed open, the method returns early, leaving the previous stream,
   * type and results unchanged.
   */
  public void setFile(String fileName, int type){
    URL fileURL = null;
    try{
      fileURL   = new URL(fileName);
      mFile =   fileURL.openStream();
    }
    catch(Exception e ){return;}

    menuType = type;
    mlstResult  = new Vector();
  }

  public boolean startParser() {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    try {
      // Do not resolve external entities or DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

      SAXParser mParser = factory.newSAXParser();
      DefaultHandler mHandler = new DefaultHandler() {
        boolean bPoint = false;

        public void characters(char[] ch, int start, int length) throws SAXException {
        }

        public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
        }

        public void startElement(String uri, String lName, String qName, Attributes attrs) throws SAXException {
          // The factory is not set to be namespace-aware, so the local name may be empty and the
          // qualified name is used instead.
          String eName = lName;
          if ("".equals(eName))
            eName = qName;
          if (!eName.equals("win"))
            return;
          menuData newItem = new menuData();

          newItem.setMenuType(menuType);
          if (attrs != null) {
          for (int i = 0; i < attrs.getLength(); i++) {
            String aName = attrs.getLocalName(i); // Attr name
            if ("".equals(aName))
              aName = attrs.getQName(i);
            String data = attrs.getValue(i);
            if (data != null) {
              if (aName.equalsIgnoreCase("name"))
                newItem.setMenuName(data);
              else if (aName.equalsIgnoreCase("winid")) {
                // For winid "12" the entry gets file "12.tbl" and ID 12; a non-numeric winid
                // throws, which ends the parse and makes startParser return false while keeping
                // the entries already added.
                String file = data + ".tbl";
                newItem.setWinFile(file);
                newItem.setWinID(Integer.parseInt(data));
              }
            }
          }
          }
          mlstResult.add(newItem);
        }
      };

      mParser.parse(mFile, mHandler);
    }
    catch (Exception e) {
      return false;
    }
    return true;
  }

}
