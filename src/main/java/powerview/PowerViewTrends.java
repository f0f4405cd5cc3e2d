/*
 * Loads trend charts from an XML file into lstChart, using the shared cProperties. parserXML then
 * gives each resulting cTrendings the main view; the panel itself is never filled.
 */
package powerview;

import java.util.Vector;

import javax.swing.JPanel;

public class PowerViewTrends extends JPanel{
	
	public PowerView mSystemInterface;
	public cXmlTrending mXML;
	public cProperties mVG;
	public Vector lstChart;
	
	public PowerViewTrends(PowerView nInterface) 
	{
		mSystemInterface = nInterface;
		mXML = new cXmlTrending();  
		mVG = new cProperties();
		lstChart = new Vector();
	}
	
	public void parserXML(String xmlfile)
	{
		if(mXML == null)
			return;
		mXML.setFile(xmlfile);
		mXML.startParser(mVG,lstChart);
		
		cTrendings tmp;
		for(int i = 0;i<lstChart.size();i++)
		{
			tmp = (cTrendings)lstChart.get(i);
			tmp.setSystemInterface(mSystemInterface);
		}
	}
}
