/*
 * A SAX handler that builds a graph window's element tree from its XML, with
 * `parser.mCurrentElement` acting as a stack pointer. `startElement` creates an element, attaches
 * it as a child of the current element (or as the root), and makes it current. `endElement` steps
 * back to the parent. Before doing so, it lists the closed element in the window's element list if
 * its parent is a sheet and it is basic. While `parser.bFlag` is set inside a widget such as a
 * curve or table, nested shapes stay plain elements and are not drawn. Point text is gathered
 * across `characters` calls and stored on the enclosing shape.
 */
package powerview;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class PowerViewGraphClosure extends DefaultHandler
{
    boolean bPoint;
    boolean bText;
    boolean bReport;
    boolean bLink;
    StringBuffer pointData;
    private final PowerViewGraph.xmlParser	parser;
    
    PowerViewGraphClosure( PowerViewGraph.xmlParser parser )
    {
	this.parser = parser;
	bPoint = false;
	bText = false;
	bReport = false;
	bLink = false;
	pointData = new StringBuffer();
    }

    public void characters( char[] ch, int start, int length ) 
	throws SAXException
    {
	// SAX may deliver one text node in several chunks, so the chunks are appended rather than
	// assigned.
	if ( bPoint )
	{
	    for ( int i = start; i < start + length; i++ )
		pointData.append( ch[i] );
	}
    }
    
    public void endElement( String namespaceURI, String sName, String qName )
	throws SAXException
    {
	if ( qName.equalsIgnoreCase( "points" ) )
	{
	    // `bPoint` and the buffer are reset only when text was collected. An empty points element
	    // leaves `bPoint` as it was.
	    if ( pointData.length() != 0 )
	    {
		// collected point data belongs to the enclosing shape element
		parser.mCurrentElement.mParent.setAttributeValue( "points", pointData.toString() );
		bPoint = false;
		pointData.setLength( 0 );
	    }
	}
	else if ( qName.equalsIgnoreCase( "reportunit" ) )
	    bReport = false;
	else if ( qName.equalsIgnoreCase( "Curve" ) ||
	          qName.equalsIgnoreCase( "Monitor" ) ||
		  qName.equalsIgnoreCase( "EventTable" ) ||
		  qName.equalsIgnoreCase( "SOECOS" ) ||
		  qName.equalsIgnoreCase( "LIMITALARM" ) ||
		  qName.equalsIgnoreCase( "TABLEVIEW" ) )
	    parser.bFlag = false;
        cElement parent = parser.mCurrentElement.getParent();
	// Only basic elements directly under a sheet reach the window's element list. Widget elements
	// set themselves non-basic in `startElement`, so they are left out.
	if( parent != null && parent.mElementName.equalsIgnoreCase( "sheet" ) &&
	    parser.mCurrentElement.mBasicElement  )
	    parser.mGraphWin.mlstElement.add( parser.mCurrentElement );
	parser.mCurrentElement = parent;
    }

    public void startElement( String uri, String lName, String qName, 
	                      Attributes attrs )
	throws SAXException
    {
	String eName = lName;
	// Without namespace processing the local name is empty, so the qualified name is used instead.
	if ( "".equals( eName ) )
	    eName = qName;
	// Tags not matched below, and shapes met while `bFlag` is set, stay plain `cElement`s. They
	// still enter the tree so that `endElement` can pop back to the right parent.
	cElement newElement = new cElement();
	if ( eName.equalsIgnoreCase( "vg" ) ) 
	{
	    parser.mGraphWin.setWindowAttribute( attrs );
	}
	else if ( eName.equalsIgnoreCase( "sheet" ) )
	{
	    parser.mGraphWin.setSheetAttribute( attrs );
	}
	else if ( eName.equals( "circle" ) )
	{
	    if ( !parser.bFlag )
		newElement = new cShapeEllipse();
	}
	else if ( eName.equals( "rect" ) )
	{
	    if ( !parser.bFlag )
		newElement = new cShapeRect();
        }
	else if ( eName.equals( "arc" ) )
	{
	    if ( !parser.bFlag )
		newElement = new cShapeArc();
	}
	else if ( eName.equals( "line" ) || eName.equals( "linkline" ))
	{
	    if ( !parser.bFlag )
		newElement = new cShapeLine();
	}
	else if ( eName.equals( "text" ) )
	{
	    if ( !parser.bFlag )
	    {
	      // A text tag inside a `reportunit` becomes a report shape marked as a report element
	      // instead of an ordinary text shape.
	      if ( !bReport )
	      {
		newElement = new cShapeText();

		((cShapeText) newElement).setTextAttribute( attrs );
		bText = true;
              }
	      else
	      {
		newElement = new cShapeReport();
 	        newElement.mReportElement = true;
		((cShapeReport) newElement).setTextAttribute( attrs );
              }
	    }
	}
	else if ( eName.equalsIgnoreCase( "reportunit" ) )
	{
	    if ( !parser.bFlag )
		bReport = true;
	}
	else if ( eName.equals( "points" ) )
	{
	    if ( !parser.bFlag )
		bPoint = true;
        }
	else if ( eName.equalsIgnoreCase( "curve" ) )
	{
	    // Each curve, event table or table view tag replaces the window's previous object of that
	    // kind. Each monitor is instead appended to a list.
	    parser.bFlag = true;
	    parser.mGraphWin.mTrendObj = new PowerViewTrends( parser.mGraphWin.mMainView );
	    newElement.setBasicElemet( false );
        }
	else if ( eName.equalsIgnoreCase( "Monitor" ) )
	{
	    parser.bFlag = true;
	    PowerViewMonitor curve = new PowerViewMonitor();
	    curve.setWinPos( parser.mGraphWin.mWinOriginX, parser.mGraphWin.mWinOriginY );
	    curve.setAttribute( attrs );
	    curve.setMainView( parser.mGraphWin.mMainView );
	    parser.mGraphWin.mlstMonitorCurve.add( curve );
	    newElement.setBasicElemet( false );
	}
	else if ( eName.equalsIgnoreCase( "EventTable" ) )
	{
	    parser.bFlag = true;
	    parser.mGraphWin.mHAlarmObj = new PowerViewHAlarms( parser.mGraphWin.mMainView );
	    newElement.setBasicElemet( false );
        }
	else if ( eName.equalsIgnoreCase( "SOECOS" ) ||
	          eName.equalsIgnoreCase( "LimitAlarm" ))
	{
	    parser.bFlag = true;
	    // `SOECOS` and `LimitAlarm` tags share one alarm object, created by whichever comes first.
	    if ( parser.mGraphWin.mRAlarmObj == null )
	    {
	      parser.mGraphWin.mRAlarmObj = new PowerViewRAlarms( parser.mGraphWin.mMainView );
	    }
	    newElement.setBasicElemet( false );
        }
	else if ( eName.equalsIgnoreCase( "TableView" ) )
	{
	    parser.bFlag = true;
	    parser.mGraphWin.mTableObj = new PowerViewTables( parser.mGraphWin.mMainView );
	    newElement.setBasicElemet( false );
	}
	
	// Every element, plain ones included, gets the window origin, data source, parent window, base
	// URL and file path before its attributes are applied.
	newElement.setWinPos( parser.mGraphWin.mWinOriginX, parser.mGraphWin.mWinOriginY );
	newElement.setRealDB( parser.mGraphWin.mMainView.mDB );
	newElement.setParentWin( parser.mGraphWin );
        newElement.setURL(  parser.mGraphWin.mMainView.mSystemURL.toString() );
        newElement.setFilePath(  parser.mGraphWin.mFilePath );
	newElement.setAttribute( eName, attrs );
	// The first element parsed becomes the root. Every later one needs a current element to attach
	// to.
	if ( parser.mRootElement == null )
	    parser.mRootElement = newElement;
	else
	{
	    parser.mCurrentElement.addShape( newElement );
	}
	parser.mCurrentElement = newElement;
    }
}
