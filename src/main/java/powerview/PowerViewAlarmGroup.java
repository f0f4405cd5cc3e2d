/*
 * Loads alarm-group configuration from an XML document and answers lookups against it. parserXML
 * opens the document through the inner xmlParser. Its SAX handler turns the hmialarm attributes
 * into four colours and the alarmlevel elements into the level-name map. It turns each group
 * element into a cAlarmGroup, filled with its tags, data type and SOE and limit windows, and hands
 * it to addAlarmGroup. Level names are copied into each group as it is added, so alarmlevel
 * elements must come before the groups that use them. Groups can then be found by point tag or by
 * data type, and both lookups return the first match in load order.
 */
package powerview;

import java.awt.Color;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PowerViewAlarmGroup
{
    /**
     * Colours read from the attributes of the hmialarm element; each stays null until its
     * attribute is seen.
     */
    Color mSoeColor;
    Color mCosColor;
    Color mEventColor;
    Color mLimitColor;

    /**
     * URL string last passed to parserXML.
     */
    String mXMLFile;
    /**
     * Groups in the order their closing group tags were parsed; both getAlarmGroup overloads scan
     * this list from front to back.
     */
    Vector mlstAlarmGroup = new Vector();
    /**
     * Level names keyed by the level number as decimal text, filled from alarmlevel elements.
     */
    HashMap mhAlarmLevel;
    
    public PowerViewAlarmGroup()
    {
      mhAlarmLevel = new HashMap();
    }
    
    
    /**
     * Null groups are dropped. The level name is resolved once, here, so a level loaded after this
     * call never reaches the group's mLevelName.
     */
    public void addAlarmGroup(cAlarmGroup data)
    {
      if(data==null)
         return;

      data.mLevelName = getAlarmLevelName(data.mLevel);  
      mlstAlarmGroup.add(data);
    }

    public void addAlarmLevel(String key,String value)
    {
       mhAlarmLevel.put(key,value);
    }
    
    
    
    
    /**
     * Linear scan over every group's tag list with a case-insensitive comparison; for example the
     * tag "ab1" matches a stored "AB1". Returns null for a null tag or when no group holds it.
     */
    public cAlarmGroup getAlarmGroup(String tag)
    {
      
      if(mlstAlarmGroup==null || tag==null)
      {
         return null;
      }
      
      cAlarmGroup tmp;
      
      for(int i=0;i<mlstAlarmGroup.size();i++)
      {
         tmp = (cAlarmGroup)mlstAlarmGroup.get(i);
         if(tmp!=null)
         {
               String ptname;
               for(int j=0;j<tmp.mlstData.size();j++)
               {
                 ptname = (String)tmp.mlstData.get(j);
                 if(tag.equalsIgnoreCase(ptname))
                 {
                      return tmp;
                 }
               }
         }
      }
      return null;
    }  

    public cAlarmGroup getAlarmGroup(int nType)
    {

      if(mlstAlarmGroup==null)
      {
         return null;
      }

      cAlarmGroup tmp;

      for(int i=0;i<mlstAlarmGroup.size();i++)
      {
         tmp = (cAlarmGroup)mlstAlarmGroup.get(i);
         if(tmp!=null)
         {
               int type;
               for(int j=0;j<tmp.mlstDataType.size();j++)
               {
                 // Entries of mlstDataType are unboxed from Integer, so an element of any other
                 // type throws ClassCastException.
                 type = (Integer)tmp.mlstDataType.get(j);
                 if(nType==type)
                 {
                        return tmp;                     
                 }
               }
         }
      }
      return null;
    }

    /**
     * The numeric level becomes its decimal string because the map keys come from XML attribute
     * text; level 3 looks up "3", and a key that was never loaded yields null.
     */
    public String getAlarmLevelName(int nLevel)
    {
      String szLevel = Integer.toString(nLevel);      
      if(mhAlarmLevel!=null && mhAlarmLevel.containsKey(szLevel))
      {
        return (String)mhAlarmLevel.get(szLevel);
      }
      return null;
    }

    /**
     * Null gives 0; any non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public int getIntValue(String value)
    {
        if(value==null)
           return 0;

        return Integer.parseInt(value);
    }
    
    /**
     * The argument must be a URL string, since setFile hands it to java.net.URL; parsing runs to
     * completion on the caller's thread.
     */
    public void parserXML(String file)
    {
    	xmlParser parser = new xmlParser(this);
    	mXMLFile = file;
    	parser.setFile(file);
    	parser.startParser();
    }

    /**
     * Ignores a null attribute set; otherwise each attribute is checked against the four colour
     * names.
     */
    public void setAlarmGlobalAttr(Attributes attr)
    {   

        if(attr==null)
        {
            return;
        }

        String aName;
        String value;
        for (int i = 0; i < attr.getLength(); i++)
        {
            aName = attr.getLocalName(i); // Attr name
            // Without namespace processing the local name is empty, so the qualified name is used
            // instead.
            if ("".equals(aName)) aName = attr.getQName(i);

            value = attr.getValue(i);

            if(value==null)
            {
                continue;
            }

            // Names match case-insensitively; unknown attributes are skipped, and a colour whose
            // attribute is absent keeps its previous value.
            if(aName.equalsIgnoreCase("soeColor"))
            {
                  mSoeColor = PowerViewUtil.getColor(value);
            }
            else
            if(aName.equalsIgnoreCase("cosColor"))
            {
                  mCosColor = PowerViewUtil.getColor(value);      
            }
            else
            if(aName.equalsIgnoreCase("eventColor"))
            {
                  mEventColor = PowerViewUtil.getColor(value);      
            }
            else
            if(aName.equalsIgnoreCase("limitColor"))
            {
                  mLimitColor = PowerViewUtil.getColor(value);
            }
        }
    }

    
    
    
    /**
     * Inner helper that opens the XML stream and drives SAX parsing, reporting each result back to
     * mGroupObj.
     */
    class xmlParser
    {
        InputStream mFile;
        PowerViewAlarmGroup mGroupObj;

        public xmlParser(PowerViewAlarmGroup o)
        {
          mGroupObj = o;
        }
        
        /**
         * A failure to build the URL or open the stream is swallowed and leaves mFile unchanged,
         * so the parse in startParser fails and prints its error.
         */
        public void setFile(String file)
        {
    	   URL fileURL=null;
            try
            {
    	       fileURL = new URL(file);
    	       mFile = fileURL.openStream();
            }
            catch(Exception e)
            {
              return;
            }
        }

        public void startParser()
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try
            {
              // External general and parameter entities are switched off so that entities declared
              // in the document are not fetched from outside; a factory that rejects these
              // features keeps its defaults.
              factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
              factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch(Exception e)
            {
              // parser does not support these features, keep its defaults
            }
            SAXParser mParser = null;

            try
            {
              mParser = factory.newSAXParser();

              // Element state lives in flags that startElement sets, characters gathers the text
              // and endElement flushes it. Buffers are needed because SAX may deliver one
              // element's text in several characters calls.
              DefaultHandler mHandler = new DefaultHandler()
              {
                    boolean bGroupFlag = false;
                    boolean bLevelFlag = false;
                    boolean bLimitWinFlag=false;
                    boolean bSoeWinFlag=false;
                    boolean bTagFlag = false;
                    // Group being filled. It is created at each group start and is not cleared
                    // after it is added, so soecoswin, limitwin and tags elements must sit inside
                    // a group to have a target.
                    cAlarmGroup currentGroup;
                    StringBuffer levelData = new StringBuffer();
                    String levelKey = new String();
                    StringBuffer limitWin = new StringBuffer();
                    StringBuffer soeWin = new StringBuffer();
                    StringBuffer tag = new StringBuffer();
                    String tagType = new String();
                    
                    
                    // Each active flag copies the chunk into its own buffer; the flags are
                    // independent, so nested flagged elements would each receive the same text.
                    public void characters(char[] ch, int start, int length) throws SAXException
                    {
                        if(bLevelFlag)
                        {
                          int i;
                          for(i = start;i<start+length;i++)
                             levelData.append(ch[i]);
                        }
                        
                        if(bSoeWinFlag)
                        {
                            int i;
                            for(i = start;i<start+length;i++)
                               soeWin.append(ch[i]);
                        } 
                        
                        if(bLimitWinFlag)
                        {
                            int i;
                            for(i = start;i<start+length;i++)
                               limitWin.append(ch[i]);
                        }
                        
                        if(bTagFlag)
                        {
                            int i;
                            for(i=start;i<start+length;i++)
                               tag.append(ch[i]);
                        }
                    }
                    
                    // Matching here uses qName, while startElement prefers the local name when one
                    // is present.
                    public void endElement(String namespaceURI, String sName, String qName) throws SAXException
                    {
                        if(qName.equalsIgnoreCase("alarmlevel"))
                        {
                            // Stores the gathered text under the key taken from the opening tag,
                            // then empties the buffer for the next level.
                            mGroupObj.addAlarmLevel(levelKey,levelData.toString());                                
                            bLevelFlag=false;
                            levelData.setLength(0); 
                        }
                        
                                                
                        if(qName.equalsIgnoreCase("soecoswin"))
                        {   
                            // Empty window text is not passed to the group, so the group keeps
                            // whatever it had.
                            if(soeWin.length()>0)
                               currentGroup.setSoeWindow(soeWin.toString());
                            
                            
                            bSoeWinFlag=false;
                            soeWin.setLength(0);
                        }
                        
                        if(qName.equalsIgnoreCase("limitwin"))
                        {
                           if(limitWin.length()>0)
                           {
                              currentGroup.setLimitWindow(limitWin.toString());
                              limitWin.setLength(0);
                           }  
                           bLimitWinFlag=false;
                        }
                                                
                        if(qName.equalsIgnoreCase("tags"))
                        {   
                            if(tag.length()>0)
                              currentGroup.setDataPoint(tag.toString());
                             
                             bTagFlag=false;
                             tag.setLength(0);
                        }
                        
                        // Registering the completed group also resolves its level name from the
                        // levels loaded so far.
                        if(qName.equalsIgnoreCase("group"))
                        {
                          mGroupObj.addAlarmGroup(currentGroup);
                          bGroupFlag=false;
                        }
                    }

                    public void startElement(String uri, String lName, String qName,Attributes attr) throws SAXException
                    {
                        String eName = lName; // element name
                        if ("".equals(eName))
                            eName = qName; // not namespace set use raw name!

                        // hmialarm is matched case-sensitively, unlike the other element names.
                        if(eName.equals("hmialarm"))
                        { 
                          mGroupObj.setAlarmGlobalAttr(attr);                                
                        }
                        else 
                        if(eName.equalsIgnoreCase("alarmlevel"))
                        {
                            if(attr!=null)
                            {
                               // Only the first attribute is read as the level key, whatever its
                               // name.
                               levelKey =  attr.getValue(0);
                            }
                            bLevelFlag = true;
                        }
                        else
                        if(eName.equalsIgnoreCase("group"))
                        {
                          currentGroup = new cAlarmGroup();
                          currentGroup.setAlarmGroupAttr(attr);
                          bGroupFlag = true;
                        }
                        else
                        if(eName.equalsIgnoreCase("soecoswin"))
                        {
                           bSoeWinFlag=true;
                        }
                        else
                        if(eName.equalsIgnoreCase("limitwin"))
                        {
                           bLimitWinFlag=true;
                        }
                        else
                        if(eName.equalsIgnoreCase("tags"))
                        {   
                            // The first attribute of tags is taken as the group's data type.
                            currentGroup.setDataType(attr.getValue(0));
                            bTagFlag = true;
                        }
                    }
                };

                // Any exception, including a missing stream, is printed and stops parsing; groups
                // and levels added before it remain.
                mParser.parse(mFile, mHandler);
            } catch (Exception e)
            {
                System.out.println("Group XML parser error +" + e);
            }
        }
    }
}
