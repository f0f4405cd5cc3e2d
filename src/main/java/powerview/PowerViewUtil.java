/*
 * Static helpers for the PowerView display: they open, raise and close graph windows, read
 * settings from the Windows registry, check user rights and log system events. Window handling
 * works on state held by the PowerView instance: mlstSystemWin lists the menuData for each
 * configured window, mCurrentWinMap maps a window ID to its open PowerViewDialog2, and mWinMap and
 * mNavWinMap receive built graphs and navigation windows. openWindow is the main path: it finds
 * the menuData, has createGraph build its PowerViewGraph once, raises an already open dialog or
 * creates one by window type, and then restarts the graph's first table or trend with the caller's
 * parameters. closeCrossWin and closeWindow destroy a graph only when its close flag is set and
 * then clear mWindow, so the next createGraph builds it again.
 */
package powerview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.jawin.donated.win32.Registry;

//PowerView 的一些公共函数
public class PowerViewUtil {
	
	/**
	 * Returns the current wall-clock time as milliseconds since the epoch, read through a
	 * Calendar; it is not a count of time since system start.
	 */
	public static long GetTickCount() { 
		Calendar time = Calendar.getInstance(); 
		Date date     = time.getTime();
        time.setTime(date); 
        return date.getTime(); 
    } 
	
	//检查两个窗口的相交关系
	public static boolean checkCross(Rectangle rect, menuData newWin){
		
		// The menu's window position and size form the rectangle to test; Rectangle.intersects
		// reports false when either rectangle has zero or negative width or height, so a window
		// with no size never counts as crossing.
		Rectangle newRect = new Rectangle(newWin.mWinX, 
				newWin.mWinY, 
				newWin.mWinWidth,
				newWin.mWinHeight);
						
	  	if( (newRect != null)&(rect != null))								
	  		if(newRect.intersects(rect)) return true;												
	  	
	  	return false;
	}
	
   
    //检查当前用户组的权限
	public static boolean checkUserPriority(PowerView mMainView, String userName, int opType){
		// The user's priority from the database is a bit mask, and getPriorityBit chooses which
		// bit the operation needs. Example: opType 3 maps to bit 2, and a mask of 5 (binary 101)
		// gives (5 >> 2) & 1 = 1, so the check passes. A missing view or database, or an unknown
		// opType, yields false.
		boolean bRet = false;
		if(mMainView==null || mMainView.mMysqlDB == null) return bRet;
		int data   = 0;
		int nCPriority = -1;
		nCPriority     = mMainView.mMysqlDB.getUserPriority(userName);
		int priority = getPriorityBit(opType);
		if(priority != -1){
			data = ( nCPriority >> priority) & 01;
			if(data == 1) bRet =true;;
		}
		return bRet;
	}
	
	//查找相交窗口并关闭
	public static void closeCrossWin(PowerView mMainView, menuData menu){
		if(menu == null) return; 
		
		if(mMainView == null) return;
		
		int winid = menu.getWinID();
		
		// Walks every open dialog except the one with this window ID and closes each one whose
		// stored rectangle intersects the menu's rectangle. Removing through the iterator keeps
		// the loop valid while entries leave mCurrentWinMap; removing through the map instead
		// would raise ConcurrentModificationException.
		Iterator iter = mMainView.mCurrentWinMap.entrySet().iterator();
		 
		while (iter.hasNext()) {  
            Map.Entry entry = (Map.Entry) iter.next(); 
            
            Object key = entry.getKey(); 
            
            // The window being opened is never closed because it overlaps itself.
            if(winid == (Integer) key) continue;
            
            String name = entry.getValue().getClass().getName();
            
            if(name.indexOf("PowerViewDialog2")<0){
            	PowerViewDialog2 oldwin = (PowerViewDialog2) entry.getValue();
            	
            	Rectangle rect = oldwin.mRect;
            	
            	// A dialog without a recorded rectangle cannot be tested and stays open.
            	if(rect == null) continue;
            	
            	if(checkCross(rect, menu)){
            		// With the close flag set, the graph is destroyed and mWindow cleared, so
            		// createGraph builds a new graph the next time this window opens; without it
            		// the graph object is kept in the menuData for reuse.
            		if(oldwin.mData.mCloseFlag){
            			((PowerViewGraph)oldwin.mData.mWindow).destroyGraph();
            			oldwin.mData.mWindow = null;
            		}
            		oldwin.dispose();
            		iter.remove();
            	}          	
            }else{
            	PowerViewDialog2 oldwin = (PowerViewDialog2) entry.getValue();            	
            	Rectangle rect = oldwin.mRect;            	
            	if(rect == null) continue;
            	
            	if(checkCross(rect, menu)){
            		if(oldwin.mData.mCloseFlag){
            			((PowerViewGraph)oldwin.mData.mWindow).destroyGraph();
            			oldwin.mData.mWindow = null;	
            		}
            		oldwin.dispose();
            		iter.remove();
            	}            	
            }
        } 
	}
	
	public static void closeWindow(PowerView mMainView, int winid){
		// Negative IDs and IDs not in mCurrentWinMap do nothing. Graph teardown follows the same
		// close-flag rule as closeCrossWin before the dialog is disposed and its entry removed.
		if(mMainView == null || winid < 0) return;
		
		Integer key = new Integer(winid);
		
		if(mMainView.mCurrentWinMap.containsKey(key)){
			PowerViewDialog2 win = (PowerViewDialog2)mMainView.mCurrentWinMap.get(key);
			if(win.mData.mCloseFlag){
    			((PowerViewGraph)win.mData.mWindow).destroyGraph();
    			win.mData.mWindow = null;	
    		}
			win.dispose();
			mMainView.mCurrentWinMap.remove(key);
		}
	}
	
	public static void createGraph(menuData data, PowerView mMainView){
		if(data==null) return;
		
		// The graph is built only once per menuData: if mWindow is already set, or the menu type
		// is not 1, nothing happens. The XML is read from mFilePath plus the window file name. The
		// graph's type, title, border, origin, size and view size are then copied back into the
		// menuData, where openWindow and the dialog code read them.
		if(data.mWindow == null){
			if(data.getMenuType() == 1){//图形          
            	PowerViewGraph graph = new PowerViewGraph(mMainView);
            	graph.setPath(data.mFilePath);
            	graph.setWinID(data.getWinID());
            	graph.parserXML(data.mFilePath + data.getWinFile());
            	graph.createGraph(true);
            	graph.updateGraph();
            	data.setWindow(graph);
            	data.setWinType(graph.mWinType);
            	data.setWinTitle(graph.mWinTitle);
            	data.setBorderType(graph.mBorderType);
            	data.setWinRange(graph.mWinOriginX, graph.mWinOriginY, graph.mWinWidth, graph.mWinHeight);
            	data.setViewSize(graph.mViewWidth, graph.mViewHeight); 
            	// The built menu is registered in mWinMap under its window ID only when that map
            	// exists.
            	if(mMainView.mWinMap != null)mMainView.mWinMap.put(new Integer(data.getWinID()), data);
            }
		}
	}
	
	public static void createNaviWindow(Frame parent, menuData menu, PowerView mMainView){
		
		// Without a navigation graph, no navigation window is created.
		if(menu.mNavWin==null) return;
		
		((PowerViewGraph)menu.mNavWin).setFactor(0.10d);
		
		// The navigation window starts hidden and is stored in mNavWinMap by window ID; its window
		// size comes from the menu's window dimensions and its canvas size from the view
		// dimensions.
		winNavi navWin = new winNavi(parent, "", false);
	    navWin.setWindowSize(menu.mWinWidth, menu.mWinHeight);
	    navWin.setCanvasSize(menu.mViewWidth, menu.mViewHeight);
	    navWin.setNavPanel(menu.mNavWin);
	    navWin.setVisible(false);

	    mMainView.mNavWinMap.put(new Integer(menu.getWinID()), navWin);
	}
	
	//创建置换窗口
	public static void createReplaceWin(PowerView mMainView, menuData menu){
		// Windows overlapping the new one are closed before it is created.
		PowerViewUtil.closeCrossWin(mMainView, menu);
	    
     	PowerViewDialog2 overlap_win = new PowerViewDialog2(mMainView.mParentFrame, menu, false, mMainView);
	     
	    // The dialog is placed at the menu's position, and the graph is given the dialog as its
	    // parent before its animation is started.
	    overlap_win.setLocation(menu.mWinX, menu.mWinY);
	     
	    ((PowerViewGraph)menu.mWindow).setParentDialog(overlap_win);
	    ((PowerViewGraph)menu.mWindow).initAnimation();           
	     
	     
	    // The panel's preferred size is the window size, while setBound receives the view size.
	    overlap_win.mPanel.setPreferredSize(new Dimension(menu.mWinWidth, menu.mWinHeight));
	    overlap_win.setBound(menu.mWinX, menu.mWinY, menu.mViewWidth, menu.mViewHeight);
	    overlap_win.show();
	    // Recording the dialog in mCurrentWinMap lets openWindow raise it instead of creating a
	    // second one, and lets closeCrossWin and closeWindow find it.
	    mMainView.mCurrentWinMap.put(new Integer(menu.getWinID()), overlap_win);
	}
	
	public static String getCmdErrorMeaning(int nErrorCode){
		// Codes 0 to 19 each have their own message; any other code keeps this default
		// execution-failure text.
		String szErrorInfo = "执行失败";
		
		switch(nErrorCode)
		{
		case 0:   //RTU 否认该命令
			szErrorInfo = "RTU 否认该命令";
		break;

		case 1:   //智能设备无应答
			szErrorInfo = "智能设备无应答";
		break;

		case 2:   //控制参数不正确，不能打包
			szErrorInfo = "控制参数不正确，不能打包";
		break;

		case 3:   //输出点无效
			szErrorInfo = "输出点无效";
		break;

		case 4:   //命令不支持
			szErrorInfo = "命令不支持";
		break;

		case 5:   //客户端在备用模式 
			szErrorInfo = "客户端在备用模式";
		break;

		case 6:   //等待返校或命令返回超时
			szErrorInfo = "等待返校或命令返回超时";
		break;

		case 7:   //与选择命令不匹配
			szErrorInfo = "与选择命令不匹配";
		break;

		case 8:   //其他命令正在执行
			szErrorInfo = "其他命令正在执行";
		break;

		case 9:   //不容许远方客户端遥控
			szErrorInfo = "不容许远方客户端遥控";
		break;

		case 10:   //装置通讯被禁止
			szErrorInfo = "装置通讯被禁止";
		break;

		case 11:   //备用CPU不支持遥控
			szErrorInfo = "备用CPU不支持遥控";
		break;

		case 12:   //通讯端口或链路未就绪
			szErrorInfo = "通讯端口或链路未就绪";
		break;

		case 13:   //不支持该虚拟点遥控
			szErrorInfo = "不支持该虚拟点遥控";
		break;

		case 14:   //登录设备失败
			szErrorInfo = "登录设备失败";
		break;

		case 15:   //命令队列已满
			szErrorInfo = "命令队列已满";
		break;

		case 16:   //遥控在就地状态
			szErrorInfo = "遥控在就地状态";
		break;

		case 17:   //闭锁
			szErrorInfo = "闭锁";
		break;

		case 18:   //无选择命令或选择命令超时
			szErrorInfo = "无选择命令或选择命令超时"; 
		break;

		case 19:   //相同命令正在执行
			szErrorInfo = "相同命令正在执行"; 
		break;			
		
		}
		
		return szErrorInfo;
	}
	
	/**
	 * 创建颜色
	 * @param str 颜色字符串，以 $ 开头时按十六进制 BGR 解析
	 * @return
	 */
	public static Color getColor(String str){
		// Null or empty input gives black.
		if(str == null)
			return Color.black;
		else if((str == null) || str.equals("")){
			return Color.black;
	    } else{			
			StringBuffer data = null;
			
			// A leading $ marks hexadecimal, so "$FF0000" becomes "0xFF0000". Other strings go to
			// Integer.decode unchanged, so decimal text and hex with a 0x or # prefix are also
			// accepted. Text that is not a number throws NumberFormatException to the caller.
			if(str.charAt(0)=='$') {
				String value = str.substring(1);
				data = new StringBuffer(value);
				data.insert(0, "0x"); 
			}else {
				data = new StringBuffer(str);
			}
			
			// More than eight characters, for example more than six hex digits after $, falls back
			// to black.
			if(data.toString().length()>8)
				return Color.BLACK;
						
			int s = Integer.decode(data.toString()).intValue();     
	        // The low byte is red and the third byte is blue: 0xFF0000 gives r=0, g=0, b=255, a
	        // blue colour, while "255" gives red.
	        int b = (s & 0x00FF0000)>>16;     
	        int g = (s & 0x0000FF00)>>8;     
	        int r = (s & 0x000000FF);
	          
	        return new Color(r,g,b);	
	    }		
	}
	
	//读取注册表，得到配置站IP地址
	public static String getConfigStationIP(){
		
		// Yields an empty string when the value cannot be read, as getRegValue does.
		return PowerViewUtil.getRegValue("Config IP");
	}
	
	//读取注册表中 DCC 的部分系统设置
	public static String getDCCRegValue(String szKey){
		// When the key cannot be opened or the value read, the exception message is printed and
		// the empty string is returned. The key handle is closed in finally only when OpenKey
		// returned a non-zero handle.
		String value = "";
		int key = 0;
		try{
			// -2147483646 即 HKEY_LOCAL_MACHINE
			key =   Registry.OpenKey(-2147483646, "SOFTWARE\\上海可鲁系统软件有限公司\\ASATech DAP4 中文版\\DCCViewer");		 
			value = Registry.QueryStringValue(key,szKey);
	    } catch (Exception ex) {
	        System.out.println(ex.getMessage());
	        }
		finally {
			if (key != 0)
				Registry.CloseKey(key);
		}
		
		return value;
	}
	
	//从 DCC 注册表中读取 System Path 的值
	public static String getDCCSystemPath(){
		return PowerViewUtil.getDCCRegValue("System Path");
	}
	
	public static Window getParentWin(int winid, PowerView mMainView){
		// Returns the open dialog for the window ID, or null when the window is not configured or
		// not open. For a replace window (type 0) it also closes the other windows that overlap
		// it, as openWindow does when raising one.
		Window  parentWin = null;
		if(mMainView == null) return parentWin;
		
		//遍历所有系统窗口
		for(int i=0; i< mMainView.mlstSystemWin.size(); i++){

			menuData menu = (menuData)mMainView.mlstSystemWin.get(i);
			
			if(menu == null) continue; 
			
			if(menu.getWinID() == winid){
				
				int winType = menu.getWinType();
							    
			    Integer key = new Integer(winid);
	     		  
			    if(mMainView.mCurrentWinMap.containsKey(key)){
			    	if (winType==0){   //Replace Window
			    		closeCrossWin(mMainView, menu);
			    		PowerViewDialog2 win = (PowerViewDialog2)mMainView.mCurrentWinMap.get(key);
			    		parentWin = win;
					}
					else if (winType==2){  //Overlap Windows
						PowerViewDialog2 win = (PowerViewDialog2)mMainView.mCurrentWinMap.get(key);
			     		parentWin = win;				
					}
					else{								
						PowerViewDialog2 win = (PowerViewDialog2)mMainView.mCurrentWinMap.get(key);
						parentWin = win;						
					}							   
			    }
			}
		}
		
		return   parentWin;
	}
	
	public static int getPriorityBit(int mOPType){		
		// Maps an operation type to its bit in the user priority mask: types 1 to 9 use bits 0 to
		// 8, types 10 and 11 share bit 9, and type 12 uses bit 10. Any other type returns -1,
		// which checkUserPriority treats as no right.
		int iRet = -1;		
		switch(mOPType){
			case 1:
			case 2:
			case 3:			
			case 4:
			case 5:			
			case 6:
			case 7:
			case 8:
			case 9:
				iRet = mOPType-1;
				break;
			case 10:  
			case 11:
				iRet = 9;
				break;				
			case 12:
				iRet = mOPType-2;
				break;
			default:	
				break;
		}
		
		return iRet;
	}
	
	//从注册表得到运行参数
	public static String getRegValue(String szKey){

		// The same pattern as getDCCRegValue, but under the iSCADA key. A failure prints its
		// message and leaves the empty string, and the handle is closed only when it was opened.
		String value = "";
		int key = 0;
	        try{
	        	// 打开 iSCADA 注册表项（-2147483646 即 HKEY_LOCAL_MACHINE）
	        	key =   Registry.OpenKey(-2147483646, "SOFTWARE\\ASAT Technology\\DAPV4 CN\\iSCADA");
	        	
	        	//取出对应子键的值
		        value = Registry.QueryStringValue(key,szKey);
		        
		    } catch (Exception ex) {
		        System.out.println(ex.getMessage());
		        }
		    finally {
		        if (key != 0)
		            Registry.CloseKey(key);
		    }
		
		return value;
	}
	
	public static int getRunningMode(){

		String szRunningMode = PowerViewUtil.getRegValue("Running Mode");
		// Returns the character code of the value's first character, so "1" yields 49 and "A"
		// yields 65; an empty value gives 0.
		if(szRunningMode.length() > 0){
			char[] value = szRunningMode.toCharArray();			
			return value[0];
		}
		
		return 0;
	}
	
	public static double getScreenHeight(){
		// Screen dimensions come from the default toolkit, in pixels.
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		return size.getHeight();
	}
	
	public static double getScreenWidth(){
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		return size.getWidth();
	}
	
	//从注册表中读取 Project Path 的值
	public static String getWinProjectPath(){
		return PowerViewUtil.getRegValue("Project Path");
	}
	
	//从注册表中读取 System Path 的值
	public static String getWinSystemPath(){
		return PowerViewUtil.getRegValue("System Path");
	}
	
	/**
	 * 插入系统事件表：用户事件、遥控操作、告警确认、系统操作
	 * @param mOpType
	 * @param nLevel
	 * @param nContent
	 */
	public static void  insertSysEvent(PowerView mMainView, int mOpType, String nLevel, String nContent){
		
		// Event category by operation type: 0 is a user event; 1 to 4, 7 and 9 are remote control;
		// 5 is alarm acknowledgement; 6, 8 and 10 to 12 are system operations. Any other type is
		// logged with an empty category.
		String eventType = "";
		
		switch(mOpType){
			case 0:
				eventType = "用户事件";
				break;

			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 9:
				eventType = "遥控操作";
				break;
					

			case 5:
				eventType = "告警确认";
				break;
					

			case 6:
		    case 8:
		    case 10:
			case 11:
			case 12:
				eventType = "系统操作";
				break;
			default:
				break;
		}
		
		// Date and time are formatted from one Date so the two always match; milliseconds are
		// stored as 0.
		Calendar rightNow       = Calendar.getInstance();
		Date date               = rightNow.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dateString       = format.format(date);
		int msec                = 0;
		
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
		String timeString = format2.format(date);
		
		// mLocalDBFlag selects the local database instead of the main one; if the chosen
		// connection is null, nothing is written.
		if(mMainView.mLocalDBFlag == false){
			if(mMainView.mMysqlDB != null)	mMainView.mMysqlDB.insertSysEvent(eventType, nLevel, nContent, dateString, timeString, msec);						
		}else{
			if(mMainView.mMysqlDB_Local != null)	mMainView.mMysqlDB_Local.insertSysEvent(eventType, nLevel, nContent, dateString, timeString, msec);	
		}
	}
	
	public static boolean isWindowOS(){
		
		// True only when the OS environment variable starts with "win" in any letter case; an
		// unset variable gives false.
		String os = System.getenv("OS");
		if(os != null && os.regionMatches(true, 0, "win", 0, 3)){
			return true;
		}

        return false;
     }
	
	public static void openWindow(PowerView mMainView, int winid, Vector winPara){
		    
		    // A null main view or a window ID of -1 does nothing, and an ID not found in
		    // mlstSystemWin also opens nothing.
		    if(mMainView==null || winid == -1) return;
		     
		    Integer key = new Integer(winid);
		    //遍历所有系统窗口
			for(int i=0; i<mMainView.mlstSystemWin.size(); i++){

				menuData menu = (menuData)mMainView.mlstSystemWin.get(i);
				if(menu == null) continue; 
				
				if(menu.getWinID() == winid){					
					// The graph is built before anything reads the menu's window type or geometry,
					// because createGraph fills those from the XML.
					createGraph(menu, mMainView);
				    
				    int winType = menu.getWinType();
				    // An already open window is only raised before the method returns, so winPara
				    // is not applied to it; a replace window first closes the windows that overlap
				    // it.
				    if(mMainView.mCurrentWinMap.containsKey(key)){

		    			if (winType==0){   //Replace Window
		    				//close all already open windows overlapping with the window now to open
		    				closeCrossWin(mMainView, menu);
				    		PowerViewDialog2 win = (PowerViewDialog2)mMainView.mCurrentWinMap.get(key);
				    		win.toFront();
						}
						else if (winType==2){  //Overlap Windows
							PowerViewDialog2 win = (PowerViewDialog2)mMainView.mCurrentWinMap.get(key);
				    		win.toFront();//show in front of all the windows (in the same level)						
						}
						else{								
							PowerViewDialog2 win = (PowerViewDialog2)mMainView.mCurrentWinMap.get(key);
				    		win.toFront();//show in front of all the windows (in the same level)						
						}							   
						return;
				    }

				    JScrollPane scrollPane = new JScrollPane();
				     		 
				    scrollPane.setViewportView(menu.mWindow);
						    
				    // Type 0 goes to createReplaceWin, type 1 creates a popup dialog and type 2 an
				    // overlap dialog; other types create no dialog but still reach restartGraph.
				    switch (winType){
	      				case 0: //Replace Window	     					
	      						createReplaceWin(mMainView, menu);  					     			
	      						    					
	      						break;
      		    	case 1: //Popup Window
	      	     			    // Passes true as the third constructor argument, where replace and
	      	     			    // overlap windows pass false.
	      	     			    PowerViewDialog2 popup_win = new PowerViewDialog2(mMainView.mParentFrame, menu, true, mMainView);
			      				 	popup_win.setLocation(menu.mWinX, menu.mWinY);
									 
			      				 	((PowerViewGraph)menu.mWindow).setParentDialog(popup_win);
			      				 	((PowerViewGraph)menu.mWindow).initAnimation();           
								 
			      				 	popup_win.mPanel.setPreferredSize(new Dimension(menu.mWinWidth, menu.mWinHeight));

			      				 	popup_win.setBound(menu.mWinX, menu.mWinY, menu.mViewWidth, menu.mViewHeight);						 
				     				
	      			    		mMainView.mCurrentWinMap.put(new Integer(menu.getWinID()), popup_win);
	      			    		
	      			    		popup_win.show();						    
	      			    		break;

		    		
		    		case 2: //Overlap Windows
	      					
	      					PowerViewDialog2 overlap_win = new PowerViewDialog2(mMainView.mParentFrame, menu, false, mMainView);
						     
						    overlap_win.setLocation(menu.mWinX, menu.mWinY);
						     
						    ((PowerViewGraph)menu.mWindow).setParentDialog(overlap_win);
						    ((PowerViewGraph)menu.mWindow).initAnimation();           
						     
						     
						    overlap_win.mPanel.setPreferredSize(new Dimension(menu.mWinWidth, menu.mWinHeight));
						    overlap_win.setBound(menu.mWinX, menu.mWinY, menu.mViewWidth, menu.mViewHeight);
						    overlap_win.show();
	      					mMainView.mCurrentWinMap.put(new Integer(menu.getWinID()), overlap_win);
	      					
		      				break;
		      				
		      			default:
		      				break;
		      		}
					//restart the first table or trend of the graph with the window parameters
			        restartGraph(menu, winPara);
				}
			}
		 	
	    }
	    
	    public static void restartGraph(menuData menu, Vector winPara)
	    {
		    // At least three parameters are needed; with fewer, nothing restarts. A graph with
		    // tables restarts its first table with parameters 0 and 1 as strings and parameter 2
		    // parsed as an int, which throws NumberFormatException when it is not a number. The
		    // first trend is restarted only when the graph has no tables, and only when a fourth
		    // parameter is present.
		    if(winPara == null || winPara.size()<=2) 
		    	return;
		    
		    PowerViewGraph tmp = (PowerViewGraph)menu.getWindow();
		    if(tmp!=null && tmp.mTableObj != null && tmp.mTableObj.lstTable.size()>0)
		    {
		    	cRealtables tmpTable = (cRealtables)tmp.mTableObj.lstTable.get(0);
		    	if(tmpTable!=null)
		    		tmpTable.Restart(winPara.get(0).toString(), winPara.get(1).toString(), Integer.parseInt(winPara.get(2).toString()));
		    }
		    else if(tmp!=null && tmp.mTrendObj != null && tmp.mTrendObj.lstChart.size()>0)
		    {
		    	cTrendings tmpChart = (cTrendings)tmp.mTrendObj.lstChart.get(0);
		    	if(tmpChart!=null && winPara.size()>3)
		    		tmpChart.Restart(winPara.get(3).toString());
		    }
	    }
	    
}
