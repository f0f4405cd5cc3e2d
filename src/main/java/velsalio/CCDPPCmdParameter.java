/*
 * Parameter block of a command: a sender id (-1 until set), a parameter count and a 16-int array.
 * GetSize reports a fixed 35 bytes whatever the contents.
 */
package velsalio;

//----------------------------------------------------------------------------
//  命令参数定义(带搜索路径)
//      0   - 命令类型(固定)
//      1-2 - GLPTR IEDID
//      3-4 - GLPTR Type
//      5-6 - GLPTR No
//      8-34 - 预留
// ----------------------------------------------------------------------------
@SuppressWarnings("all")
class CCDPPCmdParameter
{
    public short                    m_nCmdSender;
    public char                     m_byParaNo;
    public int[]					m_nParamer;	
    public CCDPPCmdParameter()
    {
        m_nParamer=new int[8*2];
        m_nCmdSender = -1;
        m_byParaNo = 0;
    } 
        
    public int GetSize()
    {
        return 35;
    }  
}
