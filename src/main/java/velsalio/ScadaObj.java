package velsalio;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class ScadaObj {
	
	public int m_wUnConfirmedIFrame;		//未经确认的接收I帧的数目
	public short m_wVR;					//接收帧序号
	public short m_wVS;					//发送帧序号
	public short m_wAck;				    //最近一次的应答帧序号 
	public boolean m_bSendStopFrame;
	public boolean m_bCheckFrameNo;
	public boolean m_bAdjustTime;
	public boolean m_bMachineB;
	
	public int m_bySFrameI = 6;
	public int m_bySFrameW = 2;
	public char m_byMaxFrameL = 253;		
	public char m_byTimeOutT0 = 30;
	public char m_byTimeOutT1 = 10;
	public char m_byTimeOutT2 = 15;
	public char m_byTimeOutT3 = 5;
	public ClientPort m_pPort;
	public  int m_nLenBits = 1;
	public long m_nTotalTimeOut = 30000;		//30s
	public long m_nTotalCallTime = 0;
	public boolean m_bConnected = false;	//IEC870-5-104是否建链成功
	public boolean m_bServerLossed = true;
	public boolean m_bIntrogenCall = true;
	boolean m_bControlWaited = false;
	public long m_tmLastRcvFrame = GetTickCount();
	
	public ClientDB m_pDB;
	public IMPACSFrameList m_lstReceivedFrame;
	CCDPPEventList m_lstSOEEvent;
	CCDPPEventList m_lstLimitEvent;
	
	ClientEvent m_evtWaitConfirm;//发送一帧信息等待确认的事件
	ClientEvent m_evtWaitStartFrame;//tcp连接建立和断开等待的事件
	ClientEvent m_evtWaitStopFrame;
	ClientEvent m_evtWaitTestFrame;
	ClientEvent m_evtWaitIFrame;//等待远动机发送数据报文的事件
	
	 ClientAppThread m_pAppWorkThread;// 应用线程
	 ClientLinkThread m_pLinkWorkThread;// 链路线程
	
	String m_szErroCode;
	boolean m_cmdResult;
	int m_byErrorCode;
	
	CCDPPCmdInfo m_pLastCmdInfo;
	CCDPPCmdInfo m_pLastSetCmdInfo;

	 public ScadaObj()
	{
		m_pAppWorkThread = null;
		m_pLinkWorkThread = null;

		m_wUnConfirmedIFrame = 0;
		m_wVR = -1;
		m_wVS = 0;
		m_wAck = 0;

		m_pLastCmdInfo = null;
		m_pLastSetCmdInfo = null;

		m_bSendStopFrame = false;
		
		m_bCheckFrameNo = true;
		m_bAdjustTime = false;
		m_bMachineB = false;
		m_lstSOEEvent = new CCDPPEventList();
		m_lstLimitEvent = new CCDPPEventList();
		
		m_pPort = new ClientPort();
		m_pDB = new ClientDB(128);
		m_lstReceivedFrame = new IMPACSFrameList();
		
		m_evtWaitConfirm = new ClientEvent();
		m_evtWaitStartFrame = new ClientEvent();
		m_evtWaitStopFrame = new ClientEvent();
		m_evtWaitTestFrame = new ClientEvent();
		m_evtWaitIFrame = new ClientEvent();
		
		m_szErroCode = new String();
	}
	
	public boolean ConfirmSlaveFrame()
	{
		IMPACSFrame pFrame = new IMPACSFrame();
	 	pFrame.FormSFrame(m_wVR);
	 	boolean bRet = SendAFrame(pFrame);
	 	
		m_wUnConfirmedIFrame = 0;
		return bRet;
	}

	public boolean Connect()
	{
		m_lstReceivedFrame.RemoveAll();//删除所有报文
		
		if(m_pPort == null) return false;
 		boolean ret = false;
		if(!IsPortValid())
		{
			ret = m_pPort.CreatePort();
			if(!ret)
			{
				m_bConnected = false;
				return false;
			}
		}
  		
		m_evtWaitStartFrame.ResetEvent();//事件未激发
		
		IMPACSFrame pFrame = new IMPACSFrame();//建链
		pFrame.FormUFrame((char)0, (char)0, (char)1);
 		if(SendAFrame(pFrame))//发送建链请求
		{
			if(m_evtWaitStartFrame.WaitForSingleObject(m_byTimeOutT1*3000))//等待建链成功信号
			{
				m_bConnected = true;
				m_bIntrogenCall = true;
			}
		}
  		else
  		{
  			m_bConnected = false;
   		}
		return m_bConnected;
	} 
	
	public void CreateErrorFrame()
	{
		
	}

	public boolean ForceCtrl(String szTagGLName,boolean bForceFlag)//强制分/合
	{
		long nTagID[] = new long[1];
		int nMGID;
		int nRSID;
		int nTYPEID;
		int nPTNO;
		if (szTagGLName.length()==0)
		{
			return false;
		}
		if (!m_pDB.GetGLPTID(szTagGLName,nTagID))
		{
			return false;
		}
		CCDPPCmdInfo pCmdInfo = new CCDPPCmdInfo();//声明一个遥控命令信息帧
		if (pCmdInfo==null)
			return false;
		nMGID=m_pDB.GetMGID(nTagID[0]);
		nRSID=m_pDB.GetRSID(nTagID[0]);
		nTYPEID=m_pDB.GetTYPEID(nTagID[0]);
		nPTNO=m_pDB.GetPTNO(nTagID[0]);
		
		pCmdInfo.m_nRSID =  (char)nRSID;
		pCmdInfo.m_nMGID = (char)nMGID;
		pCmdInfo.m_nPTType =  (char)nTYPEID;
		pCmdInfo.m_nStartPTNo = (short)nPTNO;
		pCmdInfo.m_nEndPTNo = (short)nPTNO;
		pCmdInfo.m_nCmdType = CDPPCmdType.CDPP_REMOTE_FORCE;
		
		pCmdInfo.m_bDirectFlag = true;//直接执行
		pCmdInfo.m_nCmdStep = 1;//执行
		pCmdInfo.m_nValueType = CDPPValueType.CDPP_DISCRETE_TYPE;
		pCmdInfo.m_uValue.bValue = bForceFlag;


		pCmdInfo.m_cmdRetStaus = false;
		pCmdInfo.m_szErrorCode = "Wrong Parameters";//"参数错误"
		 
		if( IsConnected() && pCmdInfo!=null )
		{
			m_bControlWaited = false;
			synchronized(this)
			{
		    	m_pLastCmdInfo = new CCDPPCmdInfo();
		    	pCmdInfo.Copy(m_pLastCmdInfo);
			}
			
 			if( pCmdInfo.m_nCmdType==CDPPCmdType.CDPP_REMOTE_SET)
			{
				RemoteSet(pCmdInfo);
			}
			else
			{
				RemoteControl(pCmdInfo);
			}
 
			if(pCmdInfo.m_cmdRetStaus)
			{
				m_szErroCode = "Execute successfully";//"执行成功"
				m_bControlWaited = false;
				m_pLastCmdInfo = null;
				return true;
			}
			else
			{
				m_bControlWaited = false;
	    		m_pLastCmdInfo = null;
	    		return false; 
			}
		}
		pCmdInfo.m_cmdRetStaus = false;
		return false;
	}

	public boolean FreezonAndCallLevelCounterProcess()
	{
		return true;
	}
	
	public int GETMGID( long G)//G 点号标识
	{
		return (int)( (G&0x003f80)>>7 );
	}

	public int GETPTNO( long G)//G 点号标识
	{
		return (int)( (G&0xfffc0000)>>18 );
	}

	public int GETRSID( long G)
	{
		return (int)(G&0x7f);
	}

	public int GETTYPEID( long G)
	{
		return (int)((G&0x00003c000  )>>14 );
	}

	public boolean GetAllEvent(Vector pEventList)   
	{
		if (!m_lstSOEEvent.GetAllSoeEvent(pEventList))
			return false;

		return true;
	}

	public boolean GetAllLimitEvent(Vector pEventList) 
	{
		if (!m_lstLimitEvent.GetAllLimitEvent(pEventList))
			return false;
		return true;
	}
 
 	public int GetCmdErrorCode()
	{
		return m_byErrorCode;
	}
	
	public String GetControlResult()//for SCADA 调用
	{
		return m_szErroCode.toString();
	}

	int GetCoreCmdType(int nType, int nGU)
	{
		if(nType==FrameASDUType.C_SC_NA_1) return CDPPCmdType.CDPP_REMOTE_CONTROL;
		else if(nType==FrameASDUType.C_RC_NA_1) return CDPPCmdType.CDPP_REMOTE_ADJUST;
		else if(nType==FrameASDUType.C_SE_NA_1 || nType==FrameASDUType.C_SE_NB_1 || nType==FrameASDUType.C_SE_NC_1 || nType==FrameASDUType.C_SE_NE_1 || nType==FrameASDUType.C_SE_NF_1) return CDPPCmdType.CDPP_REMOTE_SET;//设置命令
		else if(nType==FrameASDUType.C_PR_NC_1)
		{
			switch(nGU	)
			{
				case 1: return CDPPCmdType.CDPP_REMOTE_RESET;
				case 2: return CDPPCmdType.CDPP_REMOTE_LOCK;
				case 3: return CDPPCmdType.CDPP_RSOBJ_RESET;
				case 4: return CDPPCmdType.CDPP_SCADA_INOUT;
				case 5: return CDPPCmdType.CDPP_SCADA_RESET;
				case 6: return CDPPCmdType.CDPP_AUTO_SCADA;
				case 7: return CDPPCmdType.CDPP_SEND_FRAME;
				case 8: return CDPPCmdType.CDPP_DEBUG_RSOBJ;
				case 9: return CDPPCmdType.CDPP_REMOTE_FORCE;
				case 10: return CDPPCmdType.CDPP_REMOTE_CONTROL;
			}
		}
		return CDPPCmdType.UNKNOW_CMD_TYPE;
	}

	public boolean GetDPTValue( long nTagID, 	long nPTNo, CInfoString pBuffer, int nLength[], String szSOEType,	boolean bTimeStamp)//获得某个pt点的值
	{	
		int iLength = nLength[0];
		int nDP;//双点点值
		C_DIQ cDIQ = new C_DIQ();
		C_TAG cTAG = new C_TAG();//用来放置屏蔽标识
	
		if(iLength < (cDIQ.GetSize() + cTAG.GetSize()))
			return false;
		
		cDIQ.FormFromByte(pBuffer, cDIQ.GetSize());
		pBuffer.addIndex(cDIQ.GetSize());
		iLength -= cDIQ.GetSize();

		CDPPValue uValue = new CDPPValue();//转储数据库
		CCDPPQuality qosValue = new CCDPPQuality();
		
		cTAG.FormFromByte(pBuffer, cTAG.GetSize());
		pBuffer.addIndex(cTAG.GetSize());
		iLength -= cTAG.GetSize();
		char tagStatus=cTAG.GetTag();

		qosValue.m_bOnLine = (char)(1-cDIQ.IV);
		qosValue.m_bLocalForcedData = cDIQ.BL;
		qosValue.m_bRemoteForcedData = cDIQ.SB;
		qosValue.m_bRestart = cDIQ.ST;
		qosValue.m_bForceState = cDIQ.NT;
		nDP = cDIQ.DPI;
		uValue.nValue = nDP;
		CCDPPTime tmRealTime = new CCDPPTime();
		if (bTimeStamp)
		{
			CCP56Time2a tmClock = new CCP56Time2a();
			if (iLength < tmClock.GetSize())
				return false;
			tmClock.FormFromByte(pBuffer, tmClock.GetSize());	//注意要将时间戳也读出来
			pBuffer.addIndex(tmClock.GetSize());
			iLength -= tmClock.GetSize();

			tmClock.GetTime(tmRealTime);//由CP56Time2a结构数据获得时间tmRealTime
			if (cDIQ.SV==1)
			{
				m_pDB.SetEngValue(nTagID,nPTNo,tmRealTime,uValue,CDPPValueType.CDPP_INTEGER_TYPE,(char)0,
								qosValue,false,m_bMachineB,tagStatus,true);
			}
			m_pDB.SetUpdateFlag((int)nTagID);
			
			if(GETTYPEID(nTagID) == CCDPPPointType.CDPP_RS_POINT || GETTYPEID(nTagID) == CCDPPPointType.CDPP_EVENT_POINT || GETTYPEID(nTagID) == CCDPPPointType.CDPP_PSD_POINT)//00是系统状态点
			{
				CCDPPSOEEntry pSOE= new CCDPPSOEEntry(nTagID, uValue, CDPPValueType.CDPP_INTEGER_TYPE,qosValue, szSOEType, "", "");
				pSOE.m_bUpdateTagStatus = true;//点标识
				pSOE.m_tagTagStatus = tagStatus;
				pSOE.m_szEventSource = m_pDB.GetTagGLName(nTagID);
				if(cDIQ.SV == 1) 
					pSOE.m_bNeedAssignValue = true;
				else pSOE.m_bNeedAssignValue = false;
				if (GETTYPEID( (int)nTagID) == CCDPPPointType.CDPP_PSD_POINT)//系统状态点要另外设置
				{
					StringBuffer szStatus = new StringBuffer();
					m_pDB.GetSystemPSDMeaning((int)nTagID,uValue,CDPPValueType.CDPP_INTEGER_TYPE,szStatus);
					pSOE.m_uValue.sValue = szStatus;
				}
				pSOE.m_tmTime = tmRealTime;
				m_lstSOEEvent.AddSoeEvent(pSOE);
				pSOE = null;
			}
		}
		else 
		{
			m_pDB.SetEngValue(nTagID,nPTNo, tmRealTime,uValue,CDPPValueType.CDPP_INTEGER_TYPE, (char)0,
								qosValue,false,m_bMachineB,tagStatus,true);
		}
			 
		nLength[0] = iLength;
		return true;
	}

	public int GetIMPACSCmdType(int nCoreCmd, boolean bDirectFlag, int nGUArray[])
	{
		int nIMPACSType=FrameASDUType.C_PR_NC_1;
		int nGU=127;
		switch(nCoreCmd)
		{
			case CDPPCmdType.CDPP_REMOTE_CONTROL:
				if(!bDirectFlag)
					nIMPACSType=FrameASDUType.C_SC_NA_1;
				else {nIMPACSType=FrameASDUType.C_PR_NC_1; nGU=10;}
				break;
			case CDPPCmdType.CDPP_REMOTE_ADJUST:
				if(!bDirectFlag)
					nIMPACSType=FrameASDUType.C_RC_NA_1;
				else {nIMPACSType=FrameASDUType.C_PR_NC_1; nGU=10;}
				break;
			case CDPPCmdType.CDPP_REMOTE_RESET:
				nGU=1;
				break;
			case CDPPCmdType.CDPP_REMOTE_LOCK:
				nGU=2;
				break;
			case CDPPCmdType.CDPP_RSOBJ_RESET:
				nGU=3;
				break;
			case CDPPCmdType.CDPP_SCADA_INOUT:
				nGU=4;
				break;
			case CDPPCmdType.CDPP_SCADA_RESET:
				nGU=5;
				break;
			case CDPPCmdType.CDPP_AUTO_SCADA:
				nGU=6;
				break;
			case CDPPCmdType.CDPP_SEND_FRAME:
				nGU=7;
				break;
			case CDPPCmdType.CDPP_DEBUG_RSOBJ:
				nGU=8;
				break;
			case CDPPCmdType.CDPP_REMOTE_FORCE:
				nGU=9;
				break;
			case CDPPCmdType.CDPP_TAG_BAY:
				nIMPACSType=FrameASDUType.C_TG_NA_1;
				break;
			default:
				nIMPACSType=FrameASDUType.UNKOWN_ASDU_TYPE;
				break;
		}
		nGUArray[0]=nGU;
		return nIMPACSType;
	}

	public IMPACSFrame GetIntrogenQuery(char nGroupNo, int byCause, char nRSID, char nMGID)
	{
		IMPACSFrame pFrame = null;
		FrameASDU asduFrame = new FrameASDU();
		asduFrame.FormASDUHeader((char)FrameASDUType.C_IC_NA_1, (char)0, (char)1, (char)byCause, nRSID, nMGID);
		C_QOI Qoi = new C_QOI();//总查命令限定词（20表示总查）
		Qoi.QOI = nGroupNo;
		char pByte[]  = new char[256];
		int nPos=0;
		StringBuffer pData = new StringBuffer();
		pData.insert(0, pByte);
		nPos += 3;//信息体地址长度
		Qoi.FormByte(pData,nPos);
		nPos += Qoi.GetSize();
		asduFrame.SetUserData(pData, 0, nPos);//加载报文 
		pFrame =GetLinkFrame(asduFrame);//加入报文的起始单元及报文
		return pFrame;
	}
	
	public IMPACSFrame GetLinkFrame(FrameASDU pASDUFrame)
	{
		IMPACSFrame pFrame = null;
		if(pASDUFrame==null)
		{
			pFrame = new IMPACSFrame();
			pFrame.FormSFrame(m_wVR);
		}
		else
		{
			pFrame = new IMPACSFrame();
			pFrame.FormIFrame(pASDUFrame, m_wVS, m_wVR);    
		}
		return pFrame;
	}
	
	public boolean GetMEValue(long nTagID, long nPTNo, CInfoString pBuffer, int nLength[], int nAsduType, 
							 boolean bTimeFlag, boolean rmFlag)
	{
		CDPPValue uValue = new CDPPValue();
		int nType=CDPPValueType.CDPP_INTEGER_TYPE;
		int nLen = nLength[0];
		pBuffer.getCurrentIndex();
		if (nAsduType == 0)
		{
			nType=CDPPValueType.CDPP_INTEGER_TYPE;
			C_NVA nNVA = new C_NVA();
			if (nLen<nNVA.GetSize())
				return false;
			nNVA.FormFromByte(pBuffer,nNVA.GetSize());
			pBuffer.addIndex(nNVA.GetSize());
			nLen -= nNVA.GetSize();
			uValue.nValue = (int)nNVA.wdValue;
			if (nNVA.S==1)
			{
				long dwTemp= nNVA.wdValue;
				dwTemp = ((~dwTemp)+0x01) & 0x7fffffffL ;
		        uValue.nValue = -(int)dwTemp;
			}
		}
		else if (nAsduType == 1)
		{
			nType=CDPPValueType.CDPP_UINTEGER_TYPE;
			C_SVA nSVA = new C_SVA();
			if (nLen<nSVA.GetSize())
				return false;
			nSVA.FormFromByte(pBuffer,nSVA.GetSize());
			pBuffer.addIndex(nSVA.GetSize());
			nLen -= nSVA.GetSize();
			uValue.uValue = nSVA.wdValue;
		}
		else if (nAsduType == 2)
		{
			nType=CDPPValueType.CDPP_FLOAT_TYPE;
			if (nLen<4)
				return false;
			uValue.fValue = pBuffer.getFloat(pBuffer.getCurrentIndex());
			pBuffer.addIndex(4);
			nLen -= 4;
		}
		else if (nAsduType == 3)
		{
			nType=CDPPValueType.CDPP_DOUBLE_TYPE;
			if (nLen<8)
				return false;
			uValue.dValue = pBuffer.getDouble(pBuffer.getCurrentIndex());
			pBuffer.addIndex(8);
			nLen -= 8;
		}
		else if ( nAsduType == 4)
		{
			nType=CDPPValueType.CDPP_MSG_TYPE;
			C_VMSG vMSG = new C_VMSG();
			if (!vMSG.FormFromByte(pBuffer,nLen))
				return false;
			pBuffer.addIndex(vMSG.GetSize());
			nLen -= vMSG.GetSize();
			try
			{
				SetStrValue( vMSG.MSG, uValue,nType);
			}catch(Exception e)
			{
				System.out.println("MSG Error " + e);
			}
		}
		CCDPPQuality qosValue = new CCDPPQuality();
		C_QDS cQDS = new C_QDS();
		C_TAG cTAG = new C_TAG();//用来放置屏蔽标识
		
		if (nLen <cQDS.GetSize()+cTAG.GetSize())
			return false;

		cQDS.FormFromByte(pBuffer, cQDS.GetSize());
		pBuffer.addIndex(cQDS.GetSize());
		nLen -= cQDS.GetSize();
		
		cTAG.FormFromByte(pBuffer, cTAG.GetSize());
		pBuffer.addIndex(cTAG.GetSize());
		nLen -= cTAG.GetSize();
		char tagStatus=cTAG.GetTag();
		
		qosValue.m_bOnLine = (char)(1-cQDS.IV);
		qosValue.m_bLocalForcedData = cQDS.BL;
		qosValue.m_bRemoteForcedData = cQDS.SB;
		qosValue.m_bOverange = cQDS.OV;
		qosValue.m_bRestart = cQDS.ST;
		qosValue.m_bRollOver = cQDS.RV;
		qosValue.m_bForceState = cQDS.NT;

		try
		{
		if (!bTimeFlag)//不带时间戳的信息体
			m_pDB.SetEngValue(nTagID,nPTNo,uValue,nType, (char)0,
							qosValue,false,m_bMachineB,tagStatus,true);
		else //带时间戳的信息体
		{
			CCDPPTime tmRealTime = new CCDPPTime();
			if (rmFlag)
			{
				CCDPPRMAlarm limitEvent = new CCDPPRMAlarm();
				CCP56Time2a tmClock = new CCP56Time2a();
				limitEvent.m_nASSPTID = (int)nTagID;
				limitEvent.m_nEventType = CCDPPEventType.CDPP_ALARM_EVENT;
				limitEvent.FormFromByte(pBuffer);
				if(nLen < tmClock.GetSize())
					return false;
				tmClock.FormFromByte(pBuffer,tmClock.GetSize());
				pBuffer.addIndex(tmClock.GetSize());
				nLen -= tmClock.GetSize();
				tmClock.GetTime(tmRealTime);
				m_pDB.SetEngValue(nTagID,nPTNo,tmRealTime,uValue,nType, (char)0,
								qosValue,false,m_bMachineB,tagStatus,true);
				limitEvent.m_tmTime = tmRealTime;//限值
				limitEvent.m_szEventSource =m_pDB.GetTagGLName(nTagID);//限值
				limitEvent.m_uValue = uValue;
				m_lstLimitEvent.AddLimitEvent(limitEvent);//限值
			}
		}
		}catch(Exception e)
		{
			System.out.println("Get MEVALUE +" + e);
		}
		nLength[0] = nLen;
		return true;
	}

	public String GetMGComStatus(String szTagGLName)
	{
		int nRet1 = 0;
		int nRet2= 0;
		int nRet = 0;
		StringBuffer szRet = new StringBuffer("0");
		if(szTagGLName==null) return szRet.toString();
		String szPointName = szTagGLName + ".PSD1";
		if( m_pDB.GetValue(szPointName) != null)
		{
			nRet1 = Integer.parseInt(m_pDB.GetValue(szPointName).toString());
		}
		szPointName = szTagGLName + ".PSD2";
		if( m_pDB.GetValue(szPointName) != null)
		{
			nRet2 = Integer.parseInt(m_pDB.GetValue(szPointName).toString());
		}
		nRet = nRet1 | nRet2;
		szRet.append(nRet);
		return szRet.toString();
	}
	
	public String GetMGPointInfo(String szTagGLName)
	{
		String szRet = "";
		if(szTagGLName==null) return szRet;
		szTagGLName = szTagGLName + ".PSD1";
		if( m_pDB.GetValue(szTagGLName) != null)
		{
			szRet = m_pDB.GetValue(szTagGLName).toString();
		}
		return szRet;
	}

	public IMPACSFrame GetOneFrame()
	{
			return m_lstReceivedFrame.Pop();
			
	}

	public IMPACSFrame GetRCOperateQuery(CCDPPCmdInfo pCmdInfo,int nRetASDUType[])//获取操作命令帧
	{
		boolean bCtrlValue = pCmdInfo.m_uValue.bValue;
		int nGUArray[] = new int[1];
		int nASDUType = GetIMPACSCmdType(pCmdInfo.m_nCmdType, pCmdInfo.m_bDirectFlag,nGUArray);
		int nGU = nGUArray[0];
		if (nASDUType==FrameASDUType.UNKOWN_ASDU_TYPE)
		{
			return null;
		}

		if (nASDUType==FrameASDUType.C_PR_NC_1&&(nGU==0||nGU>11))
		{
			return null;
		}
		if (pCmdInfo.m_dwTimeOut<100) pCmdInfo.m_dwTimeOut = 100;

		IMPACSFrame pFrame=new IMPACSFrame();
		FrameASDU asduFrame = new FrameASDU();
		if (nASDUType==FrameASDUType.C_RC_NA_1)
		{
			if(pCmdInfo.m_nCmdStep != 2)
				asduFrame.FormASDUHeader((char)FrameASDUType.C_RC_NA_1, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_ACT, 
										pCmdInfo.m_nRSID, pCmdInfo.m_nMGID);
			else
				asduFrame.FormASDUHeader((char)FrameASDUType.C_RC_NA_1, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_DEACT, 
										pCmdInfo.m_nRSID, pCmdInfo.m_nMGID);
			C_RCO Rco = new C_RCO();
			if (pCmdInfo.m_nCmdStep == 0)
				Rco.btS_E = 1;//预置
			else if (pCmdInfo.m_nCmdStep == 1)
				Rco.btS_E = 0;//执行
			else
				Rco.btS_E = 1;//预置
			Rco.btQU = 3;
			if (bCtrlValue)//需要遥控分还是合
				Rco.btRCS = 2;
			else
				Rco.btRCS = 1;

			char pByte[]=new char[256];
			int nPos = 0;
			CInfoString pData = new CInfoString();
			pData.insert(pByte, 0);
			CInfoAddress infoAddr = new CInfoAddress();
			infoAddr.m_nFieldID = 0;
			infoAddr.m_nTypeID = (byte)pCmdInfo.m_nPTType;
			infoAddr.m_nPTNO = (char)pCmdInfo.m_nStartPTNo;
			infoAddr.FormByte(pData);
			pData.addIndex(infoAddr.GetSize());
			Rco.FormByte(pData);
			pData.addIndex(Rco.GetSize());

			asduFrame.SetUserData(pData.m_pBuffer, 0, pData.m_nCurrentPos);
		}
		else if (nASDUType==FrameASDUType.C_SC_NA_1)
		{
			if(pCmdInfo.m_nCmdStep != 2)
				asduFrame.FormASDUHeader((char)FrameASDUType.C_SC_NA_1, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_ACT, 
										pCmdInfo.m_nRSID, pCmdInfo.m_nMGID);
			else
				asduFrame.FormASDUHeader((char)FrameASDUType.C_SC_NA_1, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_DEACT, 
										pCmdInfo.m_nRSID, pCmdInfo.m_nMGID);

			C_SCO Sco = new C_SCO();//单点命令结构
			if (pCmdInfo.m_nCmdStep == 0)
				Sco.btS_E = 1;//预置
			else if (pCmdInfo.m_nCmdStep == 1)
				Sco.btS_E = 0;//执行
			else
				Sco.btS_E = 1;//预置
			Sco.btQU = 0;
			if (bCtrlValue)
				Sco.btSCS = 1;
			else
				Sco.btSCS = 0;

			char pByte[]=new char[256];
			int nPos = 0;
			CInfoString pData=new CInfoString();
			pData.insert(pByte, 0);
			CInfoAddress infoAddr = new CInfoAddress();
			infoAddr.m_nFieldID = 0;
			infoAddr.m_nTypeID = (byte)pCmdInfo.m_nPTType;
			infoAddr.m_nPTNO = (char)pCmdInfo.m_nStartPTNo;
			infoAddr.FormByte(pData);
			pData.addIndex(infoAddr.GetSize());
			Sco.FormByte(pData);
			pData.addIndex(Sco.GetSize());

			asduFrame.SetUserData(pData.m_pBuffer, 0, pData.m_nCurrentPos);//字节赋给pData数组
		}
		else if (nASDUType==FrameASDUType.C_PR_NC_1)
		{
			asduFrame.FormASDUHeader((char)FrameASDUType.C_PR_NC_1, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_ACT, 
									pCmdInfo.m_nRSID, pCmdInfo.m_nMGID);
			C_GCO Gco = new C_GCO();
			Gco.btS_E = 0;//固定
			Gco.btGP = (char)nGU;
			if (pCmdInfo.m_bDirectFlag)
				Gco.btDR = 1;
			else
				Gco.btDR = 0;
			if (bCtrlValue)
				Gco.btGCS = 1;
			else
				Gco.btGCS = 0;

			char pByte[]=new char[256];
			int nPos = 0;
			CInfoString pData=new CInfoString();
			pData.insert(pByte, 0);
			CInfoAddress infoAddr = new CInfoAddress();
			infoAddr.m_nFieldID = 0;
			infoAddr.m_nTypeID = (byte)pCmdInfo.m_nPTType;
			infoAddr.m_nPTNO = (char)pCmdInfo.m_nStartPTNo;
			infoAddr.FormByte(pData);
			pData.addIndex(infoAddr.GetSize());
			Gco.FormByte(pData);
			pData.addIndex(Gco.GetSize());		

			asduFrame.SetUserData(pData.m_pBuffer, 0, pData.m_nCurrentPos);
		}
		else if (nASDUType==FrameASDUType.C_TG_NA_1)//置标识
		{
			asduFrame.FormASDUHeader((char)FrameASDUType.C_TG_NA_1, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_ACT, 
									pCmdInfo.m_nRSID,pCmdInfo.m_nMGID);

			CInfoAddress infoAddr = new CInfoAddress();
			infoAddr.m_nFieldID = 0;
			infoAddr.m_nTypeID = (byte)pCmdInfo.m_nPTType;
			infoAddr.m_nPTNO = (char)pCmdInfo.m_nStartPTNo;

			char pByte[]=new char[256];
			int nPos = 0;
			CInfoString pData=new CInfoString();
			pData.insert(pByte, 0);
			C_TAG Tag = new C_TAG();//屏蔽标识
			Tag.SetTag((char)pCmdInfo.m_uValue.uValue);
			infoAddr.FormByte(pData);
			pData.addIndex(infoAddr.GetSize());
			Tag.FormByte(pData);
			pData.addIndex(Tag.GetSize());	

			asduFrame.SetUserData(pData.m_pBuffer, 0, pData.m_nCurrentPos);    
		}
		pFrame = GetLinkFrame(asduFrame);//将上面的结构放到链路帧里面
		nRetASDUType[0] = nASDUType;
		return pFrame;
	}
	
	public IMPACSFrame GetRSOperateQuery(CCDPPCmdInfo pCmdInfo,int nRetASDUType[])//获取设置命令帧
	{
		IMPACSFrame pFrame = new IMPACSFrame();
		if (pCmdInfo.m_dwTimeOut<100) 
			pCmdInfo.m_dwTimeOut = 100;
		char pByte[]=new char[256];
		int nPos = 0;
		CInfoString pData = new CInfoString();

		pData.insert(pByte, 0);
		CInfoAddress infoAddr = new CInfoAddress();//存放信息体地址，给定点的类型和地址
		infoAddr.m_nFieldID = 0;
		infoAddr.m_nTypeID = (byte)pCmdInfo.m_nPTType;
		infoAddr.m_nPTNO = (char)pCmdInfo.m_nStartPTNo;
		infoAddr.FormByte(pData);
		pData.addIndex(infoAddr.GetSize());
		int asduType=FrameASDUType.UNKOWN_ASDU_TYPE;//设置命令信息结构
		if (pCmdInfo.m_nCmdType == CDPPCmdType.CDPP_MANUAL_SET)
		{
			asduType=FrameASDUType.C_MS_NC_1;
			float fValue = pCmdInfo.m_uValue.fValue;
			int nValue = Float.floatToIntBits(fValue);
			pData.insert( nValue);
			pData.addIndex(4);
		}
		else
		{
			switch (pCmdInfo.m_nValueType)
			{
			case CDPPValueType.CDPP_DISCRETE_TYPE:
			case CDPPValueType.CDPP_UINTEGER_TYPE:
				{
					asduType=FrameASDUType.C_SE_NB_1;
					C_SVA nSA1 = new C_SVA();
					if (pCmdInfo.m_nValueType==CDPPValueType.CDPP_DISCRETE_TYPE)
					{
						if(pCmdInfo.m_uValue.bValue)
							nSA1.wdValue = 1;
						else
							nSA1.wdValue = 0;
					}
					else
						nSA1.wdValue = pCmdInfo.m_uValue.uValue;
					nSA1.FormByte(pData);//pData赋值
					pData.addIndex(nSA1.GetSize());
				}break;
			case CDPPValueType.CDPP_INTEGER_TYPE:
				{
					asduType=FrameASDUType.C_SE_NA_1;
					C_NVA nVA1 = new C_NVA();
					if (pCmdInfo.m_uValue.nValue < 0) nVA1.S = 1;
					else nVA1.S = 0;
					
					long dwValue = Math.abs(pCmdInfo.m_uValue.nValue);					
					nVA1.wdValue = dwValue&0x7fffffffL;
					if(nVA1.S == 1) nVA1.wdValue = ((~dwValue)+0x01) & 0x7fffffffL;

					nVA1.FormByte(pData);
					pData.addIndex(nVA1.GetSize());
				}break;
				
			case CDPPValueType.CDPP_LONG_TYPE:
			case CDPPValueType.CDPP_DOUBLE_TYPE:
				{
					asduType=FrameASDUType.C_SE_NE_1;
					double dValue = pCmdInfo.m_uValue.dValue;
					if (pCmdInfo.m_nValueType==CDPPValueType.CDPP_LONG_TYPE) 
						dValue = pCmdInfo.m_uValue.hValue;
					pData.insert(dValue);
					pData.addIndex(8);
				}break;
			case CDPPValueType.CDPP_FLOAT_TYPE:
				{
					asduType=FrameASDUType.C_SE_NC_1;//浮点
					float fValue = pCmdInfo.m_uValue.fValue;
					int nValue = Float.floatToIntBits(fValue);
					pData.insert( nValue);
					pData.addIndex(4);
				}break;
			case CDPPValueType.CDPP_MSG_TYPE:
			case CDPPValueType.CDPP_TAB_TYPE:
				{
					asduType=FrameASDUType.C_SE_NF_1;
					C_VMSG nMSG = new C_VMSG();
					nMSG.SetValue(pCmdInfo.m_uValue.sValue);
					pData.addIndex(nMSG.FormByte(pData));
				}break;
			default: 
				break;
			}
		}
		C_QOS qOS =new C_QOS();
		qOS.QL = 0;
		
		if (pCmdInfo.m_nCmdStep == 0||pCmdInfo.m_nCmdStep == 2) 
			qOS.SE = 1;//预置
		else if (pCmdInfo.m_nCmdStep == 1) 
			qOS.SE = 0;//执行

		FrameASDU asduFrame = new FrameASDU();
		if(pCmdInfo.m_nCmdStep != 2)
			asduFrame.FormASDUHeader((char)asduType, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_ACT, 
									pCmdInfo.m_nRSID ,pCmdInfo.m_nMGID);
		else
			asduFrame.FormASDUHeader((char)asduType, (char)0, (char)1,(char)FrameASDUTRReasonType.ASDU_TR_DEACT, 
									pCmdInfo.m_nRSID ,pCmdInfo.m_nMGID);
		
		nRetASDUType[0] = asduType;
		qOS.FormByte(pData);
		pData.addIndex(qOS.GetSize());
		asduFrame.SetUserData(pData.m_pBuffer, 0, pData.m_nCurrentPos);
		pFrame = GetLinkFrame(asduFrame);
		return pFrame;
	}
	
	public boolean GetSPTValue(long nTagID,long nPTNo, CInfoString pBuffer,int nLength[], String szSOEType,
								boolean bTimeStamp)//获得某个pt点的值
	{
		int nLen = nLength[0];
		C_SIQ cSIQ = new C_SIQ();
		C_TAG cTAG = new C_TAG();//用来放置屏蔽标识
		
		if(nLen < cSIQ.GetSize() + cTAG.GetSize())
			return false;
		cSIQ.FormFromByte(pBuffer,cSIQ.GetSize());
		
		pBuffer.addIndex(cSIQ.GetSize());
		nLen -= cSIQ.GetSize();

		CDPPValue uValue = new CDPPValue();//转储数据库

		if (cSIQ.SPI==0)
			uValue.bValue = false;
		else 
			uValue.bValue = true;
		
		CCDPPQuality qosValue = new CCDPPQuality();
		
		cTAG.FormFromByte(pBuffer,cTAG.GetSize());
		pBuffer.addIndex(cTAG.GetSize());
		nLen -= cTAG.GetSize(); 
		char tagStatus=cTAG.GetTag();
		
		qosValue.m_bOnLine = (char)(1-cSIQ.IV);//保证品质描述内容的正确性 
		qosValue.m_bLocalForcedData = cSIQ.BL;
		qosValue.m_bRemoteForcedData = cSIQ.SB;
		qosValue.m_bRestart = cSIQ.ST;
		qosValue.m_bForceState = cSIQ.NT;

		CCDPPTime tmRealTime = new CCDPPTime();
		if (bTimeStamp)
		{
			CCP56Time2a tmClock = new CCP56Time2a();
			if (nLen < tmClock.GetSize())
				return false;
			tmClock.FormFromByte(pBuffer,tmClock.GetSize());
			pBuffer.addIndex(tmClock.GetSize());
			nLen -= tmClock.GetSize();
			
			tmClock.GetTime(tmRealTime);//由CP56Time2a结构数据获得时间tmRealTime
			if(cSIQ.SV == 1)
			{
				m_pDB.SetEngValue(nTagID, nPTNo, tmRealTime, uValue, CDPPValueType.CDPP_DISCRETE_TYPE, 
						  	(char)0, qosValue, false,m_bMachineB, tagStatus,true);
			}
			m_pDB.SetUpdateFlag((int)nTagID);
			if( (GETTYPEID(nTagID) == CCDPPPointType.CDPP_RS_POINT) || (GETTYPEID(nTagID) == CCDPPPointType.CDPP_EVENT_POINT || GETTYPEID(nTagID) == CCDPPPointType.CDPP_PSD_POINT))
			{
				CCDPPSOEEntry pSOE= new CCDPPSOEEntry(nTagID, uValue, CDPPValueType.CDPP_DISCRETE_TYPE, qosValue, szSOEType, "", "");
				pSOE.m_bUpdateTagStatus = true;
				pSOE.m_tagTagStatus = tagStatus;
				pSOE.m_szEventSource = m_pDB.GetTagGLName(nTagID);
				if(cSIQ.SV == 1) pSOE.m_bNeedAssignValue = true;
				else pSOE.m_bNeedAssignValue = false;
				if (GETTYPEID( nTagID) == CCDPPPointType.CDPP_PSD_POINT)
				{
					StringBuffer szStatus = new StringBuffer();
					m_pDB.GetSystemPSDMeaning((int)nTagID,uValue,CDPPValueType.CDPP_DISCRETE_TYPE,szStatus);
					pSOE.m_uValue.sValue = szStatus;
				}
				pSOE.m_tmTime=tmRealTime;
				m_lstSOEEvent.AddSoeEvent(pSOE);
				pSOE = null;
			}



		}
		else
		{
			m_pDB.SetEngValue(nTagID, nPTNo, uValue, CDPPValueType.CDPP_DISCRETE_TYPE, 
						  	(char)0, qosValue, false,m_bMachineB, tagStatus,true);
		}
		nLength[0] = nLen;
		return true;
	}
 	
	public IMPACSFrame GetSynClockQuery(int byCause) //召唤时钟命令
	{
		return null;
	}

	public long GetTickCount()
	{
		
		Calendar time = Calendar.getInstance();
		Date date = time.getTime();
		time.setTime(date);
    
		return date.getTime();

		
	}

	public boolean IntrogenProcess() //总查处理
	{
		long  dwTimeOut=m_nTotalTimeOut;
		if(dwTimeOut>60000||dwTimeOut<10) dwTimeOut = 10000;
		IMPACSFrame pQuery = null;

		synchronized(this)
		{
			pQuery = GetIntrogenQuery((char)0x14, FrameASDUTRReasonType.ASDU_TR_ACT, (char)0x00,(char)0x00);
			if (SendAFrame(pQuery))
			{
				int nRet = WaitAndProcessFrame(FrameASDUType.C_IC_NA_1, FrameASDUTRReasonType.ASDU_TR_ACTCON, dwTimeOut);
				if(nRet == 1)
				{
					m_bIntrogenCall = false;
				}
			}
		}
		return true;
	}
	
	public boolean IsConnected()
	{
		return m_bConnected ;
	}
	
	public boolean IsControlWaited()
	{
		return m_bControlWaited;
	}
	
	public boolean IsExitWaited ()//退出等待
	{
		return false;
	}
	
	public boolean IsNeedSendConfirm()
	{
		if(m_wUnConfirmedIFrame>=m_bySFrameW)
			return true;
		if(m_wUnConfirmedIFrame==0) return false;
		long tmCurTime=GetTickCount();
		if ((tmCurTime-m_tmLastRcvFrame)>=(m_byTimeOutT2*1000))
			return true;
		else
			return false;
	}
	
	public boolean IsNeedTest()
	{
		long dwCurTickCount = GetTickCount();
		if(dwCurTickCount<m_tmLastRcvFrame) m_tmLastRcvFrame=dwCurTickCount;
		if((dwCurTickCount-m_tmLastRcvFrame)>=(m_byTimeOutT3*1000)) 			
			return true;
		else
			return false;
	}
	
	public boolean IsNeedTotalCall()
	{
		if(!IsConnected())
			return false;
		return m_bIntrogenCall;
	}
	
	public boolean IsPortValid()
	{
		return m_pPort.IsPortValid() ;
	}
	
	public boolean LocalClosedTCP()//本地断开TCP连接
	{
		m_pPort.DisConnect() ;
		m_bConnected = false;
		LossServer();
		return true;
	}
	
	public void LossServer()
	{
		m_bServerLossed = true;
	}
	
	public long MAKEGLPTID( int R,int M,int T,int S)//全局号
	{
		return  ( (((long)S ) << 18 ) | (((long)T ) << 14 ) | (((long)M ) << 7 ) |  (long)R) ;
	}
	
	public boolean ManualSet( String szTagGLName, int nValueType, String value)
	{//手工设置值
		long[] nTagID = new long[1];
		int nMGID;
		int nRSID;
		int nTYPEID;
		int nPTNO;
		if (szTagGLName.length()==0)
			return false;
		if (!m_pDB.GetGLPTID(szTagGLName,nTagID))
			return false;
		
		CCDPPCmdInfo pCmdInfo = new CCDPPCmdInfo();//申请变量空间
		if (pCmdInfo==null)
			return false;
		
		nMGID=m_pDB.GetMGID(nTagID[0]);
		nRSID=m_pDB.GetRSID(nTagID[0]);
		nTYPEID=m_pDB.GetTYPEID(nTagID[0]);
		nPTNO=m_pDB.GetPTNO(nTagID[0]);

		pCmdInfo.m_bLocalCommand = true;
		pCmdInfo.m_nRSID = (char)nRSID;
		pCmdInfo.m_nMGID = (char)nMGID;
		pCmdInfo.m_nPTType = (char)nTYPEID;
		pCmdInfo.m_nStartPTNo = (short)nPTNO;
		pCmdInfo.m_nEndPTNo = (short)nPTNO;
		pCmdInfo.m_nCmdType = CDPPCmdType.CDPP_MANUAL_SET;

		pCmdInfo.m_bDirectFlag = true;
		pCmdInfo.m_nCmdStep = 1;//执行

		try{
			pCmdInfo.m_uValue.fValue = Float.parseFloat(value);
			pCmdInfo.m_nValueType = CDPPValueType.CDPP_FLOAT_TYPE;
		}
		catch(Exception e)
		{
			System.out.println(e);
			return false;
		}

		pCmdInfo.m_cmdRetStaus = false;
		pCmdInfo.m_szErrorCode = "Wrong Parameters";//"参数错误"
		
		if( IsConnected() && pCmdInfo!=null )
		{
			m_bControlWaited = false;
			synchronized(this)
			{
				m_pLastSetCmdInfo = new CCDPPCmdInfo();
				pCmdInfo.Copy(m_pLastSetCmdInfo);
			}
			
			if( pCmdInfo.m_nCmdType != CDPPCmdType.CDPP_REMOTE_SET)
			{
				RemoteSet(pCmdInfo);		
			}
			else
			{
				RemoteControl(pCmdInfo);
			}
			
			if(pCmdInfo.m_cmdRetStaus)
			{
				m_szErroCode = "Execute successfully";//"操作成功"
				m_bControlWaited = false;
				m_pLastSetCmdInfo = null;
				return true;
			}
			else
			{
				m_bControlWaited = false;
		    	m_pLastSetCmdInfo = null;
			}

			return false;
		}
		else 
		{
			pCmdInfo.m_cmdRetStaus = false;
			return false;
		}
		
	}

	public void PortClosed()
	{
		m_evtWaitStartFrame.SetEvent();
		m_evtWaitTestFrame.SetEvent();
		m_evtWaitConfirm.SetEvent();
		m_evtWaitStopFrame.SetEvent();
		m_bConnected = false;
	}
 	
	public boolean ProcessASDUFrame(IMPACSFrame pLinkFrame, FrameASDU pFrame)
	{
		if (pFrame.m_nASDUType == FrameASDUType.C_IC_NA_1)//召唤命令的确认
		{
			return true;
		}
		else if ((pFrame.m_nASDUType == FrameASDUType.C_SC_NA_1) ||(pFrame.m_nASDUType == FrameASDUType.C_RC_NA_1) ||
				(pFrame.m_nASDUType ==FrameASDUType.C_PR_NC_1))//遥控命令
		{
			RemoteControlReturn(pLinkFrame,pFrame);
			return true;
		}
		else if ( (pFrame.m_nASDUType == FrameASDUType.C_SE_NA_1) || (pFrame.m_nASDUType == FrameASDUType.C_SE_NB_1) ||
				(pFrame.m_nASDUType == FrameASDUType.C_SE_NC_1) ||  (pFrame.m_nASDUType == FrameASDUType.C_SE_NE_1) || 
				( pFrame.m_nASDUType == FrameASDUType.C_SE_NF_1 ) || (pFrame.m_nASDUType == FrameASDUType.C_MS_NC_1) )//设置、人工置数
		{
			RemoteSetReturn(pLinkFrame,pFrame);
			return true;
		}
		else if (pFrame.m_nASDUType == FrameASDUType.C_CS_NA_1)
		{
			return true;
		}
		else
		{
			CInfoAddress infoAddr = new CInfoAddress();
			StringBuffer pData = pFrame.GetBuffer();
			CInfoString pBuffer = new CInfoString(pData);
			int nPos=0;
			int nLen = pFrame.m_nUserDataLen;
			
			if(pFrame.m_nASDUVarSQ.m_nSQ==1)//SQ=1顺序 
			{
				if(nLen<infoAddr.GetSize())
					return false;

				infoAddr.FormFromByte(pBuffer,nLen);//pBuffer为传入参数，传给infoAddr参数
				pBuffer.addIndex(infoAddr.GetSize());
				nLen-=infoAddr.GetSize();	
			}
			int nLength[] = new int[1];
			nLength[0] = nLen;
			for(int i=0;i<pFrame.m_nASDUVarSQ.m_nNumber;i++)//对于SQ=1的帧，NUMBER为单个类型信息体的个数
			{
				if(pFrame.m_nASDUVarSQ.m_nSQ==0)
				{
					if(nLength[0]<infoAddr.GetSize())//防止越界
						return false;
					infoAddr.FormFromByte(pBuffer,nLength[0]);
					pBuffer.addIndex(infoAddr.GetSize());
					nLength[0]-=infoAddr.GetSize();
				}
				String szData = "";
				boolean bRet = false;
				long nTagID = MAKEGLPTID(pFrame.m_nRSID, pFrame.m_nMGID, infoAddr.m_nTypeID, 
														   infoAddr.m_nPTNO );
				switch(pFrame.m_nASDUType)
				{
					case FrameASDUType.M_SP_NA_1: //单点信息体
						bRet = GetSPTValue( nTagID,infoAddr.m_nFieldID, pBuffer, nLength, "", false);
						break;
					case FrameASDUType.M_DP_NA_1: //双点信息体
						bRet = GetDPTValue( nTagID,infoAddr.m_nFieldID, pBuffer, nLength, "", false);
						break;
					case FrameASDUType.M_ME_NA_1:
						bRet = GetMEValue( nTagID,infoAddr.m_nFieldID, pBuffer,  nLength, 0, false, false);
						break;
					case FrameASDUType.M_ME_NB_1:
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 1, false, false);
						break;
					case FrameASDUType.M_ME_NC_1: //短浮点
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 2, false, false);
						break;
					case FrameASDUType.M_ME_NE_1:
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 3, false, false);
						break;
					case FrameASDUType.M_ME_NF_1:
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 4, false, false);
						break;
					case FrameASDUType.M_SP_TB_1: //带时标的单点信息体
						bRet = GetSPTValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, "SOE", true);
						break;
					case FrameASDUType.M_DP_TB_1: //带时标的双点信息体
						bRet = GetDPTValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, "SOE", true);
						break;
					case FrameASDUType.M_SP_TC_1:
						bRet = GetSPTValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, "COS", true);
						break;
					case FrameASDUType.M_DP_TC_1:
						bRet = GetDPTValue( nTagID,infoAddr.m_nFieldID, pBuffer, nLength, "COS", true);
						 break;
					case FrameASDUType.M_ME_TA_1:
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 0, true, true);
						break;
					case FrameASDUType.M_ME_TB_1:
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 1, true, true);
						break;
					case FrameASDUType.M_ME_TC_1:
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 2, true, true);
						break;
					case FrameASDUType.M_ME_TE_1:
						bRet = GetMEValue( nTagID, infoAddr.m_nFieldID, pBuffer, nLength, 3, true, true);
						break;
				   default:
						break;
				}
				if(pFrame.m_nASDUVarSQ.m_nSQ==1)
					infoAddr.m_nPTNO++;				
				if(!bRet)
				{
					return false;
				}
			}
			return true;
		}
	
	}

	public boolean ProcessTagging(String szTagGLName, char tag)//手工置标显
	{
		boolean bRet=false;
		if (szTagGLName.length()==0)
			return false;
		long nTagID[] = new long[1];
		int nMGID;
		int nRSID;
		int nTYPEID;
		int nPTNO;

		if (!m_pDB.GetGLPTID(szTagGLName, nTagID))
			return false;
		CCDPPCmdInfo pCmdInfo = new CCDPPCmdInfo();
		if (pCmdInfo==null)
			return false;
		
		C_TAG cTAG = new C_TAG();
		cTAG.SetTag(tag);
		
		nMGID=m_pDB.GetMGID(nTagID[0]);
		nRSID=m_pDB.GetRSID(nTagID[0]);
		nTYPEID=m_pDB.GetTYPEID(nTagID[0]);
		nPTNO=m_pDB.GetPTNO(nTagID[0]);
		
		pCmdInfo.m_nRSID = (char)nRSID;
		pCmdInfo.m_nMGID = (char)nMGID;
		pCmdInfo.m_nPTType =(char)nTYPEID;
		pCmdInfo.m_nStartPTNo = (short)nPTNO;
		pCmdInfo.m_nEndPTNo = (short)nPTNO;
		pCmdInfo.m_nCmdType = CDPPCmdType.CDPP_TAG_BAY;
		
		pCmdInfo.m_nCmdStep = 1;//执行
		pCmdInfo.m_nValueType = CDPPValueType.CDPP_UINTEGER_TYPE;
		char byTagStatus = cTAG.GetTag();
		pCmdInfo.m_uValue.uValue = byTagStatus;//存放屏蔽、禁止脚本和控制权这些标识
		pCmdInfo.m_bDirectFlag = true;
		pCmdInfo.m_bLocalCommand = true;

		pCmdInfo.m_cmdRetStaus = false;
		pCmdInfo.m_szErrorCode = "Wrong Parameters";//"参数错误"
		
		if( IsConnected() && pCmdInfo!=null )
		{
			m_bControlWaited = false;
			synchronized(this)
			{
		    	m_pLastCmdInfo = new CCDPPCmdInfo();
		    	pCmdInfo.Copy(m_pLastCmdInfo);
			}
			
 			if( pCmdInfo.m_nCmdType==CDPPCmdType.CDPP_REMOTE_SET)
			{
				RemoteSet(pCmdInfo);
			}
			else
			{
				RemoteControl(pCmdInfo);
			}
 			if(pCmdInfo.m_cmdRetStaus)
			{
				m_szErroCode = "Execute successfully";//"操作成功"
				m_bControlWaited = false;
				m_pLastCmdInfo = null;
				return true;
			}
			else
			{
				m_bControlWaited = false;
	    		m_pLastCmdInfo = null;
	    		return false; 
			}
		}
		pCmdInfo.m_cmdRetStaus = false;
		return false;
	}

	public void ProcessUFrame(IMPACSFrame pUFrame)
	{
		IMPACSFrame pFrame;
		char nBye;
		nBye = pUFrame.m_APCI104.IsTestFrame();//返回测试帧标识，例如测试发起
		if(nBye == 1)
		{
 			pFrame = new IMPACSFrame();
			pFrame.FormUFrame((char)2, (char)0, (char)0);
			SendAFrame(pFrame);
		}
		else if(nBye == 2)
		{
 			m_evtWaitTestFrame.SetEvent();
		}
		if (nBye==0)
		{ 
			nBye = pUFrame.m_APCI104.IsStopFrame();
			if(nBye == 1)
			{
 				pFrame = new IMPACSFrame();
				pFrame.FormUFrame((char)0, (char)2, (char)0);
				SendAFrame(pFrame);
				m_bConnected = false;  
			}
			else if(nBye == 2)
			{
 				m_evtWaitStopFrame.SetEvent();
				m_bConnected = false;
			} 
		}
		if(nBye == 0)
		{
			nBye = pUFrame.m_APCI104.IsStartFrame();
			if(nBye == 1)
			{
 				pFrame = new IMPACSFrame();
				pFrame.FormUFrame((char)0, (char)0, (char)2);
				if(SendAFrame(pFrame))
				{
					m_bConnected = true;
					ResetLink();
				}
			}
			else if(nBye == 2)
			{
				m_bConnected = true;
				ResetLink();
 				m_evtWaitStartFrame.SetEvent();	
			} 
		}
	}

	public boolean ReConnect()
	{
		if (!IsPortValid()|| m_bConnected)//有效并且连接
			return m_bConnected;
		
		m_evtWaitStartFrame.ResetEvent();//置零
		IMPACSFrame pFrame = new IMPACSFrame();//建链
		pFrame.FormUFrame((char)0, (char)0, (char)1);
		if(SendAFrame(pFrame))//发送建链请求
		{
			if(!m_evtWaitStartFrame.WaitForSingleObject(m_byTimeOutT1 * 1000))
			{//等待激活
				m_bConnected = false;
				return m_bConnected;
			}
			else
			{
				m_bConnected = true;
				m_bIntrogenCall = true;
				return m_bConnected;
			}
		}
  		else
  		{
	   		return m_bConnected;
   		}
	}

	public void ReceiveAFrame(IMPACSFrame pFrame)
	{
		boolean bProcessed = false;
        
		m_tmLastRcvFrame = GetTickCount();
		
		if ( pFrame.m_APCI104.GetFrameType() != IMPACSFrameType.IMPACS_U_TYPE )
		{
			int wSendNo = pFrame.m_APCI104.GetReceiveFrameNo();
			m_wAck = (short)wSendNo;
			m_evtWaitConfirm.SetEvent();
		}

		if(pFrame.m_APCI104.GetFrameType() == IMPACSFrameType.IMPACS_U_TYPE)//U帧
		{
			ProcessUFrame(pFrame);
			bProcessed = true;		    
		}
		else if(pFrame.m_APCI104.GetFrameType() == IMPACSFrameType.IMPACS_S_TYPE)//S帧
		{
			bProcessed = true;		    				
		}
		else if(pFrame.m_APCI104.GetFrameType() == IMPACSFrameType.IMPACS_I_TYPE)//I帧 
		{
			if (m_wVR != -1)//接收序号有效 
			{
				int wRcvNo = pFrame.m_APCI104.GetReceiveFrameNo();//Rcv序号
				m_wAck = (short)wRcvNo;//表示主站收到的从机Rcv序号
				m_evtWaitConfirm.SetEvent();//接收确认事件
				m_wUnConfirmedIFrame++;//未经确认的接收帧自增
				int wSendNo = pFrame.m_APCI104.GetSendFrameNo();//获取Send序号，表示远动机发给主站的序号

 
				if (m_bCheckFrameNo&&(wSendNo != m_wVR))//序号混乱								
				{
					LocalClosedTCP();
					bProcessed = true;
				}
				else
				{
					long wNextVR = (wSendNo + 1);
					if(wNextVR == 32768) m_wVR = 0;
					else m_wVR = (short)(wSendNo + 1);
					if(IsNeedSendConfirm())//如果主站应该应答
					{
  						ConfirmSlaveFrame();//应答
					} 
				}
			}
			else
			{
				bProcessed = true;
			}
		}
		if(!bProcessed)//非S、U帧 
		{
			m_lstReceivedFrame.Push(pFrame);
			m_evtWaitIFrame.SetEvent();
		}
  	}

	public int ReceiveFrameFromPort(PhyRcvPackageList lstRcvPackage)
	{
		return m_pPort.ReceivePackage(lstRcvPackage);
	}

	public synchronized boolean RemoteControl(CCDPPCmdInfo pCmdInfo)//遥控命令
	{
		{
			pCmdInfo.m_cmdRetStaus = false;
			pCmdInfo.m_szErrorCode = "wrong parameter";
			m_bControlWaited = true;
			int nRetASDUType[] = new int[1];
			IMPACSFrame pFrame = GetRCOperateQuery(pCmdInfo, nRetASDUType);
			int nRetASDUType1 = nRetASDUType[0];
			if (pFrame!=null)
			{
				if(SendAFrame(pFrame))
				{
					if(WaitAndProcessFrame((char)nRetASDUType1, 0, pCmdInfo.m_dwTimeOut)!=-1)//如果接受信息体
				    {
						pCmdInfo.m_cmdRetStaus = m_cmdResult;
						pCmdInfo.m_szErrorCode = new String(m_szErroCode);
				    }
				    else
					{
						pCmdInfo.m_cmdRetStaus = false;
						pCmdInfo.m_szErrorCode = "超时";
						m_szErroCode = "Time out";//"超时"
					}
				}
			    else
				{
					pCmdInfo.m_cmdRetStaus = false;
					pCmdInfo.m_szErrorCode = "发送报文错误";
					m_szErroCode = "Send control frame failed";//"发送控制帧失败"
				}
			}
		}
	    return true;
	}

	public synchronized boolean RemoteControlReturn(IMPACSFrame pLinkFrame,FrameASDU pFrame)
	{
		m_cmdResult = false;
		CCDPPCmdInfo pCmdInfo = m_pLastCmdInfo;
		if (pCmdInfo==null)
			return false;
		StringBuffer pData = pFrame.GetBuffer();
		CInfoString pBuffer = new CInfoString(pData);
		
		int nLen = pFrame.m_nUserDataLen;//帧长度
		
		m_cmdResult = false;
		m_szErroCode = "unmatched parameter between select and return";//"选择和返回时参数不匹配"
		m_byErrorCode = CCDPPCmdError.CMD_ERROR_MATCH;
		if (nLen<3)
			return false;
		
		CInfoAddress infoAddr = new CInfoAddress();//信息体地址
		infoAddr.FormFromByte(pBuffer,nLen);
		pBuffer.addIndex(infoAddr.GetSize());
		nLen-=infoAddr.GetSize();
		
		long nOldTagID = MAKEGLPTID(pCmdInfo.m_nRSID, pCmdInfo.m_nMGID, pCmdInfo.m_nPTType, 
												    pCmdInfo.m_nStartPTNo );
		long nNewTagID = MAKEGLPTID(pFrame.m_nRSID, pFrame.m_nMGID, infoAddr.m_nTypeID, 
												   infoAddr.m_nPTNO );
		if (nNewTagID!=nOldTagID)
		{
			return false;
		}
		
		int nGUArray[] =new int[1];
		int nASDUType=GetIMPACSCmdType(pCmdInfo.m_nCmdType,pCmdInfo.m_bDirectFlag,nGUArray);
		int nGU = nGUArray[0];
		if(nASDUType!=pFrame.m_nASDUType) return false;
		boolean bRet=false;
		switch (pFrame.GetCOT())
		{
			case    FrameASDUTRReasonType.ASDU_TR_ACTCON://激活确认
				if(pCmdInfo.m_nCmdStep==2)
				{
					m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
					break;
				}
				if(pFrame.IsNAck())
				{
					m_byErrorCode=CCDPPCmdError.CMD_ERROR_NACK;
					break;
				}
				bRet=true;						
				break;
			case	FrameASDUTRReasonType.ASDU_TR_DEACTCON:
				if (pCmdInfo.m_nCmdStep!=2)
				{
					m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
					break; 
				}
				bRet = true;
				break;
			case 	FrameASDUTRReasonType.ASDU_TR_ACTTERM:
				m_szErroCode="stop activation";
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_NACK; 
				break;
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_TYPE:   //未知类型（类型标识）
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_REASON:   //未知传输原因
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_CMDADDR:   //未知公共地址
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_POINT:   //未知信息对象地址
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
				break;
			default:
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
				break;
		}
		if (pFrame.m_nASDUType==FrameASDUType.C_RC_NA_1)//RCO命令项
		{
			C_RCO Rco = new C_RCO();
			if (nLen<Rco.GetSize())
				bRet = false;
			Rco.FormFromByte(pBuffer,Rco.GetSize());
			nLen-=Rco.GetSize();
			pBuffer.addIndex(Rco.GetSize());
			boolean bRcs;
			if(Rco.btRCS != 2) bRcs = false;
			else bRcs = true;
			if (((pCmdInfo.m_nCmdStep==0)&&(Rco.btS_E!=1))||
			 	((pCmdInfo.m_nCmdStep==1)&&(Rco.btS_E!=0))||
			   (pCmdInfo.m_uValue.bValue != bRcs))
			{
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_MATCH;//选择与返校不一致
				bRet=false;
			}
			else if (!bRet && nLen>=1)
			{
				int index = pBuffer.getCurrentIndex();
				m_byErrorCode = pBuffer.charAt(index);
			}
		}
		else if (pFrame.m_nASDUType==FrameASDUType.C_SC_NA_1)
		{
			C_SCO Sco = new C_SCO();
			if (nLen<Sco.GetSize())
				bRet = false;
			Sco.FormFromByte(pBuffer,Sco.GetSize());
			nLen-=Sco.GetSize();
			pBuffer.addIndex(Sco.GetSize());
			boolean bScs;
			if(Sco.btSCS == 0) bScs = false;
			else bScs = true;
			if (((pCmdInfo.m_nCmdStep==0)&&(Sco.btS_E!=1))||
			 	((pCmdInfo.m_nCmdStep==1)&&(Sco.btS_E!=0))||
			   (pCmdInfo.m_uValue.bValue != bScs))
			{
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_MATCH;//选择与返校不一致
				bRet=false;
			}
			else if (nLen>=1)
			{
				int index = pBuffer.getCurrentIndex();
				m_byErrorCode = pBuffer.charAt(index);
			}
		}
		else if (pFrame.m_nASDUType==FrameASDUType.C_PR_NC_1)
		{
			C_GCO Gco = new C_GCO();
			if (nLen<Gco.GetSize())
				bRet = false;
			Gco.FormFromByte(pBuffer,Gco.GetSize());
			nLen-=Gco.GetSize();
			pBuffer.addIndex(Gco.GetSize());

			int nCmdType=GetCoreCmdType(FrameASDUType.C_PR_NC_1,Gco.btGP);
			
			if (((pCmdInfo.m_nCmdStep==0)&&(Gco.btS_E!=1))||
			 	((pCmdInfo.m_nCmdStep==1)&&(Gco.btS_E!=0))||
			   (pCmdInfo.m_nCmdType != nCmdType))
			{
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_MATCH;//选择与返校不一致
				bRet=false;
			}
			else if (!bRet && nLen>=1)
			{	
				int index = pBuffer.getCurrentIndex();
				m_byErrorCode = pBuffer.charAt(index);
			}
		}

		m_cmdResult=bRet;
		return true;
	}

	public boolean RemoteCtrl( String szTagGLName, int nCmdType, boolean bDirectFlag, boolean bMGFlag,
						  		char nCmdStep, int nValue, long dwTimeout)//遥控手控
	{
		if( szTagGLName==null||szTagGLName.length()==0)//如果点名为空,退出
			return false;

		if( bMGFlag )
		{
			if( nCmdType != 10 )
			{
				szTagGLName = szTagGLName + ".PSD7";
			}
			else
			{
				szTagGLName = szTagGLName + ".PSD6";
				nCmdType = 0;
			}
		}

		//通过点名查找点信息
		long  nTagID[] = new long[1];
		if (!m_pDB.GetGLPTID(szTagGLName,nTagID))//数据库点号（全局号）
			return false;
		
		CCDPPCmdInfo pCmdInfo = new CCDPPCmdInfo();  //申请表项内存
		if (pCmdInfo==null)
			return false;
		//将点信息写入表项结构
		int nMGID=m_pDB.GetMGID(nTagID[0]);
		int nRSID=m_pDB.GetRSID(nTagID[0]);
		int nTYPEID=m_pDB.GetTYPEID(nTagID[0]);
		int nPTNO=m_pDB.GetPTNO(nTagID[0]);
		
		pCmdInfo.m_nRSID = (char)nRSID;
		pCmdInfo.m_nMGID = (char)nMGID;
		pCmdInfo.m_nPTType = (char)nTYPEID;
		pCmdInfo.m_nStartPTNo = (short)nPTNO;
		pCmdInfo.m_nEndPTNo = (short)nPTNO;
		
		pCmdInfo.m_nCmdType = nCmdType;
		pCmdInfo.m_bDirectFlag = bDirectFlag;
		pCmdInfo.m_dwTimeOut = dwTimeout;
		pCmdInfo.m_nCmdStep = nCmdStep;
		pCmdInfo.m_nValueType = CDPPValueType.CDPP_DISCRETE_TYPE;
		if(nValue==0)
			pCmdInfo.m_uValue.bValue = false;
		else pCmdInfo.m_uValue.bValue = true;

		pCmdInfo.m_cmdRetStaus = false;
		pCmdInfo.m_szErrorCode = "Wrong Parameters";//"参数错误"
		
		if( !IsConnected () ) 
		{
			pCmdInfo.m_cmdRetStaus = false ;			
			return false;
		}
		if( pCmdInfo!=null )
		{
			m_bControlWaited = true;
			
			synchronized(this)
			{
		    		m_pLastCmdInfo = new CCDPPCmdInfo();
		    		pCmdInfo.Copy(m_pLastCmdInfo);
			}
			
 			if( pCmdInfo.m_nCmdType==CDPPCmdType.CDPP_REMOTE_SET )
			{
				RemoteSet(pCmdInfo);
			}
			else
			{
				RemoteControl(pCmdInfo);
			}
 
			if(pCmdInfo.m_cmdRetStaus)
			{
				if (nCmdStep == 0)
					m_szErroCode = "Select successfully";//"选择成功"
				else if (nCmdStep == 1)
					m_szErroCode = "Execute successfully";//"执行成功"
				else 
					m_szErroCode = "Cancel successfully";//"撤消成功"

				m_bControlWaited = false;
				m_pLastCmdInfo = null;
				
				return true;
			}
			else
			{
				m_bControlWaited = false;
		    	m_pLastCmdInfo = null;
		    	return false; 
			}
		}
		else
		{
			pCmdInfo.m_cmdRetStaus = false;
			return true;
		}
	}

	public boolean RemoteCtrl(CCDPPCmdInfo pCmdInfo)//遥控分合、遥控
	{		
		pCmdInfo.m_cmdRetStaus = false;
		pCmdInfo.m_szErrorCode = "Wrong Parameters";//"参数错误"
		
		if( !IsConnected () ) 
		{
			return true;
		}
		
		if( pCmdInfo!=null )
		{
			m_bControlWaited = true;
			synchronized(this)
			{
		    		m_pLastCmdInfo =  new CCDPPCmdInfo();
		    		pCmdInfo.Copy(m_pLastCmdInfo);
			}
			
 			if( pCmdInfo.m_nCmdType==CDPPCmdType.CDPP_REMOTE_SET
				|| pCmdInfo.m_nCmdType==CDPPCmdType.CDPP_MANUAL_SET )
			{
				RemoteSet(pCmdInfo);
			}
			else
			{
				RemoteControl(pCmdInfo);
			}
		}
		
	    m_bControlWaited = false;
	    m_pLastCmdInfo = null;
		return true;
	}

	public boolean RemoteSet(CCDPPCmdInfo pCmdInfo)
	{
		synchronized(this) //设置命令
		{
			pCmdInfo.m_cmdRetStaus = false;
			pCmdInfo.m_szErrorCode = "wrong parameter";
			m_bControlWaited = true;
			int nRetASDUType[] = new int[1];
			IMPACSFrame pFrame = GetRSOperateQuery(pCmdInfo, nRetASDUType);
			int  nRetASDUType1 = nRetASDUType[0];
			if(pFrame != null)
			{
				if(SendAFrame(pFrame))
				{
					if(WaitAndProcessFrame((char)nRetASDUType1, 0, pCmdInfo.m_dwTimeOut) != -1)
					{
						pCmdInfo.m_cmdRetStaus = m_cmdResult;
						pCmdInfo.m_szErrorCode = new String(m_szErroCode);
				    	}
				    	else
					{
						pCmdInfo.m_cmdRetStaus = false;
						pCmdInfo.m_szErrorCode = "超时";
					}
				}
			    	else
				{
					pCmdInfo.m_cmdRetStaus = false;
					pCmdInfo.m_szErrorCode = "发送报文错误";
				}
			}
		}
	    return true;
	}

	public boolean RemoteSet( String szTagGLName, int nValueType, String value)//遥调
	{//设置命令
		if( szTagGLName==null||szTagGLName.length()==0)//如果点名为空,退出
			return false;

		//通过点名查找点信息
		long  nTagID[] = new long[1];//点属性值
		if (!m_pDB.GetGLPTID(szTagGLName,nTagID))//点属性
			return false;
		
		CCDPPCmdInfo pCmdInfo = new CCDPPCmdInfo();  //申请表项内存
		if (pCmdInfo==null)
			return false;
		//将点信息写入表项结构
		int nMGID=m_pDB.GetMGID(nTagID[0]);
		int nRSID=m_pDB.GetRSID(nTagID[0]);
		int nTYPEID=m_pDB.GetTYPEID(nTagID[0]);
		int nPTNO=m_pDB.GetPTNO(nTagID[0]);
		
		pCmdInfo.m_bLocalCommand = true;//本地命令
		pCmdInfo.m_nRSID = (char)nRSID;
		pCmdInfo.m_nMGID = (char)nMGID;
		pCmdInfo.m_nPTType = (char)nTYPEID;
		pCmdInfo.m_nStartPTNo = (short)nPTNO;
		pCmdInfo.m_nEndPTNo = (short)nPTNO;
		pCmdInfo.m_nCmdType = CDPPCmdType.CDPP_REMOTE_SET;
		 
		pCmdInfo.m_bDirectFlag = true;
		pCmdInfo.m_nCmdStep = 1;//执行

		try
		{
			switch (nValueType)
			{
				case CDPPValueType.CDPP_DISCRETE_TYPE:
					pCmdInfo.m_uValue.bValue = Boolean.parseBoolean(value);
					pCmdInfo.m_nValueType = nValueType;
					break;
				case CDPPValueType.CDPP_INTEGER_TYPE:
					pCmdInfo.m_uValue.nValue = Integer.parseInt(value);
					pCmdInfo.m_nValueType = nValueType;
					break;
				case CDPPValueType.CDPP_UINTEGER_TYPE:
					pCmdInfo.m_uValue.uValue = Long.parseLong(value);
					pCmdInfo.m_nValueType = nValueType;
					break;
				case CDPPValueType.CDPP_LONG_TYPE:
					pCmdInfo.m_uValue.hValue = Long.parseLong(value);
					pCmdInfo.m_nValueType = nValueType;
					break;
				case CDPPValueType.CDPP_FLOAT_TYPE:
					pCmdInfo.m_uValue.fValue = Float.parseFloat(value);
					pCmdInfo.m_nValueType = nValueType;
					break;
				case CDPPValueType.CDPP_DOUBLE_TYPE:
					pCmdInfo.m_uValue.dValue = Double.parseDouble(value);
					pCmdInfo.m_nValueType = nValueType;
					break;
				case CDPPValueType.CDPP_MSG_TYPE:
					pCmdInfo.m_uValue.sValue = new StringBuffer(value);
					pCmdInfo.m_nValueType = nValueType;
					break;
				default: break;
			}
		}
		catch(Exception e)
		{
			return false;
		}
		pCmdInfo.m_cmdRetStaus = false;
		pCmdInfo.m_szErrorCode = "Wrong Parameters";//"参数错误"
		
		if( IsConnected() && pCmdInfo!=null )
		{
			m_bControlWaited = false;

			synchronized(this)
			{
		    		m_pLastSetCmdInfo = new CCDPPCmdInfo();
		    		pCmdInfo.Copy(m_pLastSetCmdInfo);
			}
			
			RemoteSet(pCmdInfo);
			
			if(pCmdInfo.m_cmdRetStaus)
			{
				m_szErroCode = "Execute successfully";//"操作成功"
				m_bControlWaited = false;
				m_pLastSetCmdInfo = null;
				return true;
			}
			else
			{
				m_bControlWaited = false;
		    		m_pLastSetCmdInfo = null;
		    		return false; 
			}
		}
		else 
		{
			pCmdInfo.m_cmdRetStaus = false;
			return false;
		}
	}

	public synchronized boolean RemoteSetReturn(IMPACSFrame pLinkFrame,FrameASDU pFrame)//返回值
	{
		m_cmdResult = false;
		CCDPPCmdInfo pCmdInfo = m_pLastSetCmdInfo;

		if (pCmdInfo==null)
			return false;
		StringBuffer pData = pFrame.GetBuffer();
		CInfoString pBuffer = new CInfoString(pData);
		int nLen = pFrame.m_nUserDataLen;
		
		
		m_cmdResult = false;
		m_byErrorCode = CCDPPCmdError.CMD_ERROR_MATCH;
		if (nLen<3)
			return false;
		
		CInfoAddress infoAddr = new CInfoAddress();
		infoAddr.FormFromByte(pBuffer,nLen);
		pBuffer.addIndex(infoAddr.GetSize());
		nLen-=infoAddr.GetSize();
		
		long nOldTagID = MAKEGLPTID(pCmdInfo.m_nRSID, pCmdInfo.m_nMGID, pCmdInfo.m_nPTType, 
												    pCmdInfo.m_nStartPTNo );
		long nNewTagID = MAKEGLPTID(pFrame.m_nRSID, pFrame.m_nMGID, infoAddr.m_nTypeID, 
												   infoAddr.m_nPTNO );
		if (nNewTagID!=nOldTagID)
		{
			return false;
		}		
		
		boolean bRet=false;
		switch (pFrame.GetCOT())
		{
			case    FrameASDUTRReasonType.ASDU_TR_ACTCON://激活确认
				if(pCmdInfo.m_nCmdStep==2)
				{
					m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
					break;
				}
				if(pFrame.IsNAck())
				{
					m_byErrorCode=CCDPPCmdError.CMD_ERROR_NACK;
					break;
				}
				bRet=true;						
				break;
			case	FrameASDUTRReasonType.ASDU_TR_DEACTCON:
				if (pCmdInfo.m_nCmdStep!=2)
				{
					m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
					break; 
				}
				bRet = true;
				break;
			case 	FrameASDUTRReasonType.ASDU_TR_ACTTERM:
				m_szErroCode="stop activation";
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_NACK; 
				break;
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_TYPE:   //未知类型（类型标识）
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_REASON:   //未知传输原因
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_CMDADDR:   //未知公共地址
			case FrameASDUTRReasonType.ASDU_TR_UNKNOW_POINT:   //未知信息对象地址
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
				break;
			default:
				m_byErrorCode=CCDPPCmdError.CMD_ERROR_PAR;
				break;
		}
		
		if (nLen>=1 && !bRet)
		{
			int index = pBuffer.getCurrentIndex();
			m_byErrorCode = pBuffer.charAt(index); 
		}
		m_cmdResult=bRet;
		return true;
	}

	public void ResetLink()// N（R）、N（S）、Ack及未经确认的I数目
	{

		m_wVR = 0;
		m_wVS = 0;
		m_wAck = 0;	
		m_wUnConfirmedIFrame = 0;
		m_tmLastRcvFrame = GetTickCount();
	}

 	public boolean SendAFrame(IMPACSFrame pFrame)
	{
		if(pFrame==null) return false;
		if ( pFrame.m_APCI104.GetFrameType()!=IMPACSFrameType.IMPACS_U_TYPE )
		{		
			pFrame.m_APCI104.SetSerialNo(m_wVS,m_wVR);
		}
		PhyReqPackage pRepPackage = new PhyReqPackage(null, 0, null, 0L);

		
		pRepPackage.m_nLen = pFrame.GetFrameLen(m_nLenBits);
		pRepPackage.m_pData = new StringBuffer(pRepPackage.m_nLen);
		pFrame.FormByte(pRepPackage.m_pData,m_nLenBits);
		
		boolean bRet = false;
		if(m_pPort.SendPackage(pRepPackage))
			bRet = true;
		if (bRet)
		{
			if ( pFrame.m_APCI104.GetFrameType()==IMPACSFrameType.IMPACS_I_TYPE )   
			{
				m_wVS++;						//只有在I帧发出后，发出帧序号才自增
				if(m_wVS >= 32768) 
					m_wVS = 0;
				m_wUnConfirmedIFrame = 0;
			}
			else if ( pFrame.m_APCI104.GetFrameType()==IMPACSFrameType.IMPACS_S_TYPE )
			{
				m_wUnConfirmedIFrame = 0;
			}
		}
		return bRet;
	}
	
	public void ServerConnected()
	{
		m_bServerLossed = false;
	}
 	
	public void SetDB(ClientDB pDB)
	{
		m_pDB = pDB;
	}

	public void SetNetworkConfig(String szIPAddr, String szPort)//szIPAddr为IP地址
	{
		m_pPort.SetConfig(szIPAddr, szPort);		
	}
	
	public void SetStrValue(StringBuffer szValue, CDPPValue uValue, int nType)
	{
		if( szValue.length()==0)
			return ;
		String value = szValue.toString();
		switch (nType)
		{
			case CDPPValueType.CDPP_DISCRETE_TYPE:	
				int nValue = Integer.parseInt(value);
				if(nValue!=0) uValue.bValue = true;
				else uValue.bValue = false;
				break;
			case CDPPValueType.CDPP_LONG_TYPE:
				uValue.hValue = Long.parseLong(value);
				break;
			case CDPPValueType.CDPP_MSG_TYPE://字符串
			case CDPPValueType.CDPP_TAB_TYPE:
				if(szValue.length()!=0)
					uValue.sValue = new StringBuffer(szValue.toString());
				break;		
			case CDPPValueType.CDPP_FLOAT_TYPE:
				uValue.fValue = Float.parseFloat(value);
				break;
		
			case CDPPValueType.CDPP_DOUBLE_TYPE:
				uValue.dValue = Double.parseDouble(value);
				break;
			default:
				break;
		}
	}
		
	public void Start()
	{
		m_pAppWorkThread = new ClientAppThread(this);
		m_pAppWorkThread.start();
		m_pLinkWorkThread = new ClientLinkThread(this);
		m_pLinkWorkThread.start();
	}

	public boolean Stop()
	{
		return true;
	}

	public boolean TestProcess()
	{
		boolean bOldStatus = m_bConnected;
	
		ClientEvent nullEvent=new ClientEvent();
		
		m_evtWaitTestFrame.ResetEvent();
		IMPACSFrame pFrame = new IMPACSFrame();
		pFrame.FormUFrame((char)1, (char)0, (char)0);
		boolean bRet = SendAFrame(pFrame);
		if(bRet)
		{
			if(!m_evtWaitTestFrame.WaitForSingleObject(m_byTimeOutT1 * 1000))//等测试回应帧
			{
				bRet = false;
				LocalClosedTCP();
			}
		}
		 else 
		{
			 LocalClosedTCP();
		}
		
		nullEvent.WaitForSingleObject(m_byTimeOutT1 * 100);
		 		
		
		if(!m_bConnected) 	
		{
			Connect();
		}
		if(bOldStatus&&!m_bConnected)
			LossServer();
		
		return true;

	}

	public int WaitAndProcessFrame(int nDesiredASDUType, int nReason, long dwTimeOut)
	{
		int nRet = -1;
		boolean bExited = false;
		long dwStartTickCount = GetTickCount();
		do
		{
			IMPACSFrame pFrame = WaitFrame();
			if(pFrame!=null)
			{
				FrameASDU asduFrame = new FrameASDU();
				pFrame.FormASDU(asduFrame);		
				ProcessASDUFrame(pFrame, asduFrame);
				if(asduFrame.m_nASDUType == nDesiredASDUType)
				{
					if((nReason == 0)||((nReason==asduFrame.GetCOT())&&!asduFrame.IsNAck()))
						nRet = 1;
					else 
						nRet = 0;
					bExited = true;
				}
			}
			if(!bExited)
			{
				long dwTickCount = GetTickCount();
				if(dwTickCount < dwStartTickCount) 
					dwTickCount = dwStartTickCount;
				if((dwTickCount - dwStartTickCount) >= dwTimeOut)
				{
					bExited = true;
					return nRet;
				} 
			}
		}while(!bExited && !IsExitWaited() && IsConnected());
		return nRet;
	}

	public IMPACSFrame WaitFrame()
	{
		long dwStartTime = GetTickCount();
		IMPACSFrame pFrame = null;
		do
		{
			pFrame = m_lstReceivedFrame.Pop();
			if(pFrame!=null) return pFrame;//从队列里取出数据
			m_evtWaitIFrame.ResetEvent();
			if(m_evtWaitIFrame.WaitForSingleObject(100))
			{
				pFrame = m_lstReceivedFrame.Pop();
				long dwCurTickCount = GetTickCount();
				if(dwCurTickCount < dwStartTime)
					dwStartTime = dwCurTickCount;
				if(dwCurTickCount - dwStartTime >= m_byTimeOutT1 * 1000) 
					return pFrame;
			}
			else
				return null;//100ms内没有报文，由调用者判断是否超时
		}while( pFrame==null && !IsExitWaited() && IsPortValid());
		
		return pFrame;
	}

	public static void main(String[] args) {
		ClientDB db = new ClientDB(128);
		ScadaObj scadaObj = new ScadaObj();
		scadaObj.SetDB(db);
		scadaObj.SetNetworkConfig("192.168.0.189", "2812");
		scadaObj.Start();
		System.out.print("Start");
	}
}
