package velsalio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

//与DAP服务器的TCP连接，字节与字符一一对应
class ClientPort
{
	String m_szIPAddr = "";
	int m_nPort = 0;
	Socket m_socket = null;

	public void SetConfig(String szIPAddr, String szPort)
	{
		m_szIPAddr = szIPAddr;
		m_nPort = Integer.parseInt(szPort);
	}
	public synchronized boolean CreatePort()
	{
		try
		{
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(m_szIPAddr, m_nPort), 5000);
			socket.setTcpNoDelay(true);
			m_socket = socket;
			return true;
		}
		catch(IOException e)
		{
			return false;
		}
	}
	public boolean IsPortValid()
	{
		return m_socket != null;
	}
	public synchronized void DisConnect()
	{
		try
		{
			if(m_socket != null)
				m_socket.close();
		}
		catch(IOException e)
		{
		}
		m_socket = null;
	}
	public synchronized boolean SendPackage(PhyReqPackage pPackage)
	{
		if(m_socket == null)
			return false;
		byte[] pByte = new byte[pPackage.m_nLen];
		for(int i=0;i<pPackage.m_nLen;i++)
			pByte[i] = (byte)pPackage.m_pData.charAt(i);
		try
		{
			m_socket.getOutputStream().write(pByte);
			return true;
		}
		catch(IOException e)
		{
			return false;
		}
	}
	//阻塞读取一次数据放入lstRcvPackage，返回字节数；连接断开返回-1，无连接或连接已被本地更换返回0
	public int ReceivePackage(PhyRcvPackageList lstRcvPackage)
	{
		Socket socket = m_socket;
		if(socket == null)
			return 0;
		byte[] pByte = new byte[1024];
		int nLen;
		try
		{
			nLen = socket.getInputStream().read(pByte);
		}
		catch(IOException e)
		{
			nLen = -1;
		}
		if(nLen <= 0)
		{
			if(socket != m_socket)
				return 0;
			DisConnect();
			return -1;
		}
		StringBuffer pData = new StringBuffer(nLen);
		for(int i=0;i<nLen;i++)
			pData.append((char)(pByte[i] & 0xff));
		lstRcvPackage.Add(new PhyRcvPackage(pData, nLen, null, true));
		return nLen;
	}
}
