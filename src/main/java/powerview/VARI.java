/*
 * Holds one int, float or string value, with the type code shType defaulting to 0.
 */
package powerview;

class VARI
{
  VARI()
  {
    iVal=0;
    fVal=(float)0.0;
    caVal=new String("");
  }

  int iVal;
  float fVal;
  String caVal;
  short shType=(short)0;
}
