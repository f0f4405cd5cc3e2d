/*
 * Packs and unpacks a one-byte command qualifier made of flag bits and a five-bit group field.
 */
package velsalio;

class C_GCO extends InfoUnit
{
	public char btGCS=0;
	public char btGP=0;
	public char btDR=0;
	public char btS_E=0;
	public C_GCO()
	{

	}
	public int GetSize() 
	{
		return 1;
	}
	
	public int FormByte(CInfoString pBuffer)
	{
		char  byValue = 0;

		byValue |= btGCS;
		// btGCS is bit 0, btGP bits 1-5, btDR bit 6 and btS_E bit 7, so btGP 3 alone gives 0x06.
		byValue |= btGP<<1;
		byValue |= btDR<<6;
		byValue |= btS_E<<7;
		pBuffer.insert(byValue);

		return GetSize();
	}
	public boolean FormFromByte(CInfoString pBuffer, int nLen)
	{
		if(nLen < GetSize())
			return false;

		char  byValue = 0;

		int nPos = pBuffer.getCurrentIndex();
		byValue = pBuffer.charAt(nPos);
		btGCS = (char)(byValue & 1);
		btGP = (char)((byValue & 0x3e)>> 1);
		btDR = (char)((byValue & 0x40)>>6);
		btS_E = (char)((byValue & 0x80)>> 7);

		return true;

	}
}
