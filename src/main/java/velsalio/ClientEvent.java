package velsalio;

//手动复位的事件：SetEvent后一直处于激发状态，直到ResetEvent
class ClientEvent
{
	boolean m_bSignaled = false;

	public synchronized void SetEvent()
	{
		m_bSignaled = true;
		notifyAll();
	}
	public synchronized void ResetEvent()
	{
		m_bSignaled = false;
	}
	//等待事件激发，超时返回false
	public synchronized boolean WaitForSingleObject(long dwTimeOut)
	{
		long dwEndTime = System.currentTimeMillis() + dwTimeOut;
		try
		{
			while(!m_bSignaled && System.currentTimeMillis() < dwEndTime)
				wait(Math.max(1, dwEndTime - System.currentTimeMillis()));
		}
		catch(InterruptedException e)
		{
		}
		return m_bSignaled;
	}
}
