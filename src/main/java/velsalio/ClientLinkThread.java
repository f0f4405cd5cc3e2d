package velsalio;

//链路线程：从端口读取数据，分出报文帧交给ScadaObj；连接断开时通知ScadaObj
class ClientLinkThread extends Thread
{
	ScadaObj m_pScada;

	public ClientLinkThread(ScadaObj pScada)
	{
		m_pScada = pScada;
	}

	public void run()
	{
		PhyRcvPackageList lstRcvPackage = new PhyRcvPackageList();
		StringBuffer pData = new StringBuffer();//未成帧的数据
		int nNextPos[] = new int[1];
		while(true)
		{
			int nRet = 0;
			if(m_pScada.IsPortValid())
				nRet = m_pScada.ReceiveFrameFromPort(lstRcvPackage);
			if(nRet <= 0)
			{
				pData.setLength(0);
				if(nRet < 0)//服务器断开
				{
					m_pScada.LocalClosedTCP();
					m_pScada.PortClosed();
				}
				else
				{
					try
					{
						sleep(100);
					}
					catch(InterruptedException e)
					{
					}
				}
				continue;
			}
			PhyRcvPackage pPackage;
			while((pPackage = lstRcvPackage.Get()) != null)
				pData.append(pPackage.m_pData);
			IMPACSFrame pFrame;
			do
			{
				pFrame = IMPACSFrame.FormFromByte(pData, pData.length(), nNextPos, m_pScada.m_nLenBits);
				pData.delete(0, nNextPos[0]);
				if(pFrame != null)
					m_pScada.ReceiveAFrame(pFrame);
			}while(pFrame != null || nNextPos[0] > 0);
		}
	}
}
