package velsalio;

//应用线程：建链与重连、总查、测试帧，没有命令在等待返校时处理收到的报文
class ClientAppThread extends Thread
{
	ScadaObj m_pScada;

	public ClientAppThread(ScadaObj pScada)
	{
		m_pScada = pScada;
	}

	public void run()
	{
		while(true)
		{
			IMPACSFrame pFrame = null;
			if(!m_pScada.IsConnected())
			{
				m_pScada.Connect();
			}
			else
			{
				if(m_pScada.IsNeedTotalCall())
					m_pScada.IntrogenProcess();
				if(m_pScada.IsNeedTest())
					m_pScada.TestProcess();
				synchronized(m_pScada)//命令等待返校时由命令自己取报文
				{
					if(!m_pScada.IsControlWaited() && (pFrame = m_pScada.GetOneFrame()) != null)
					{
						FrameASDU asduFrame = new FrameASDU();
						if(pFrame.FormASDU(asduFrame))
							m_pScada.ProcessASDUFrame(pFrame, asduFrame);
					}
				}
				if(m_pScada.IsNeedSendConfirm())
					m_pScada.ConfirmSlaveFrame();
			}
			if(pFrame == null)
			{
				try
				{
					sleep(m_pScada.IsConnected() ? 20 : 1000);
				}
				catch(InterruptedException e)
				{
				}
			}
		}
	}
}
