/*
 * Reads a text that declares a type number and a list of numbered descriptors, evaluates the
 * arithmetic expression each descriptor carries, optionally maps the value through the
 * descriptor's table of breakpoints and parameters, and keeps the results for lookup by descriptor
 * number. ScanExpr classifies each character as digit, letter, operator or raw character and
 * passes it to scanc, which follows the ExpTran state table. Table actions spell numbers, hex
 * values, text and names into vSpell, then hand the finished token back to the state they started
 * from and replay the character that ended it. Expressions are evaluated in the same pass with two
 * stacks, values in vaStack and operators in shaOpStack, ordered by the inside and outside
 * priorities in ExpOper. All methods share the instance fields; GetAniType and the lookups by
 * number answer only once a scan has set shStep to 2, and failures are kept as numeric codes with
 * a message marking the failing position.
 */
package powerview;

import java.util.Vector;

public class PowerViewTranExp
{
	/**
	 * Default setup: {name} references inside expressions are resolved by a DefCallBack. shStep
	 * ends at 1, the level ScanExpr0 requires before it scans.
	 */
	public PowerViewTranExp()
	{
        try
        {
            jbInit();
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
        }
		CallMain=new DefCallBack();
		// InitClass must run before any scan, because scanc starts every search at the state
		// offsets it fills into shaStPo.
		InitClass();
		shStep=1;
	}
	/**
	 * Same setup as the default constructor, but {name} references are sent to CallInput.RcvMsg
	 * (see EndString).
	 */
	public PowerViewTranExp(CallBack CallInput)
	{
        try
        {
            jbInit();
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
        }
		CallMain=CallInput;
		InitClass();
		shStep=1;
	}
	public static void main(String args[])
	{
	}
	/**
	 * Copies type, int, float and text into a fresh VARI, so stored parameters and results are
	 * separate objects from vSpell and the stack slots that InitVAR clears right after.
	 */
	public VARI getNewVar(VARI Old)
	{
		VARI New=new VARI();
		New.shType=Old.shType;
		New.iVal=Old.iVal;
		New.fVal=Old.fVal;
		New.caVal=new String(Old.caVal);
		return New;
	}
	/**
	 * Returns the raw expression value (ExpValue) of the descriptor numbered shSn, before any
	 * parameter table is applied, boxed as Integer, Float or String for type codes 1, 2 and 3; any
	 * other code gives a RetValue whose oValue is left unassigned. Returns null with error 8
	 * before a successful scan or when no stored descriptor has that number.
	 */
	public RetValue GetAniExp(short shSn)
	{
		RetValue vRet=null;
		if(shStep < 2)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no AniExpValue";
			strResult=new String(staSetExp);
			return vRet;
		}
		short m_ig;
		// Linear search over the stored descriptors: with duplicate numbers the first one wins.
		// The shared aniDesc field serves as the cursor, so after the loop it refers to the last
		// descriptor examined.
		for(m_ig=0;m_ig<shDescCounter;m_ig++)
		{
			aniDesc=(AniDesc)vcAniDesc.get(m_ig);
			if(aniDesc.Sn==shSn)
			{
				break;
			}
		}
		// m_ig reaches shDescCounter only when the loop ran out without a match.
		if(m_ig>=shDescCounter)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no AniExpValue";
			strResult=new String(staSetExp);
			return vRet;
		}
		vRet=new RetValue();
		short shTmp;
		// Codes 1, 2 and 3 are coTypeInt, coTypeFloat and coTypeStr.
		shTmp=aniDesc.ExpValue.shType;
		vRet.iType=shTmp;
		if(shTmp==1)
		{
			vRet.oValue=new Integer(aniDesc.ExpValue.iVal);
		}
		else if(shTmp==2)
		{
			vRet.oValue=new Float(aniDesc.ExpValue.fVal);
		}
		else if(shTmp==3)
		{
			vRet.oValue=new String(aniDesc.ExpValue.caVal);
		}
		return vRet;
	}
	/**
	 * Returns the mask of descriptor numbers actually stored (GetSn sets bit Sn-1 for each) and
	 * compares it with the number declared after '#'. E.g. "#5;" with descriptors 1 and 3 gives
	 * 1|4 = 5, so no error is set.
	 */
	public int GetAniType()
	{
		if(shStep < 2)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no Result";
			strResult=new String(staSetExp);
			return -1;
		}
		// A mismatch only sets error 9; the mask is returned either way.
		if(iAniType != iAniType_)shErrorFlag=9;
		return iAniType_;
	}
	/**
	 * Same lookup as GetAniExp, but returns Result: the expression value after ExpEnd mapped it
	 * through the descriptor's parameter table, or a copy of the plain value when the descriptor
	 * has no table.
	 */
	public RetValue GetAniValue(short shSn)
	{
		RetValue vRet=null;
		if(shStep < 2)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no AniValue";
			strResult=new String(staSetExp);
			return vRet;
		}
		short m_ig;
		for(m_ig=0;m_ig<shDescCounter;m_ig++)
		{
			aniDesc=(AniDesc)vcAniDesc.get(m_ig);
			if(aniDesc.Sn==shSn)
			{
				break;
			}
		}
		if(m_ig>=shDescCounter)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no AniValue";
			strResult=new String(staSetExp);
			return vRet;
		}
		vRet=new RetValue();
		short shTmp;
		shTmp=aniDesc.Result.shType;
		vRet.iType=shTmp;
		if(shTmp==1)
		{
			vRet.oValue=new Integer(aniDesc.Result.iVal);
		}
		else if(shTmp==2)
		{
			vRet.oValue=new Float(aniDesc.Result.fVal);
		}
		else if(shTmp==3)
		{
			vRet.oValue=new String(aniDesc.Result.caVal);
		}
		return vRet;
	}
	/**
	 * Codes set in this class: 1 operand or token type, 2 unknown function name, 4 zero divisor, 5
	 * missing operand, 6 syntax, 7 shStep below 1, 8 no such result, 9 type mask mismatch.
	 */
	public short GetErrCode()
	{
		return shErrorFlag;
	}
	/**
	 * After a failed scan, strResult is the source cut after the failing character plus a "<==??"
	 * marker; after success it is the whole source.
	 */
	public String GetErrMsg()
	{
		return strError+">>"+strResult ;
	}
	/**
	 * Returns the hex value read after '$' in the descriptor's second bracket, or -1 with error 8.
	 */
	public int GetFlag(short shSn)
	{
		int iret=-1;
		if(shStep < 2)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no Result";
			strResult=new String(staSetExp);
			return iret;
		}
		short m_ig;
		for(m_ig=0;m_ig<shDescCounter;m_ig++)
		{
			aniDesc=(AniDesc)vcAniDesc.get(m_ig);
			if(aniDesc.Sn == shSn)
			{
				break;
			}
		}
		if(m_ig>=shDescCounter)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no Result";
			strResult=new String(staSetExp);
			return iret;
		}
		iret=aniDesc.Flag;
		return iret;
	}
	public short GetTagType(short shSn)
	{
		short iret=-1;
		if(shStep < 2)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no Result";
			strResult=new String(staSetExp);
			return iret;
		}
		short m_ig;
		for(m_ig=0;m_ig<shDescCounter;m_ig++)
		{
			aniDesc=(AniDesc)vcAniDesc.get(m_ig);
			if(aniDesc.Sn == shSn)
			{
				break;
			}
		}
		if(m_ig>=shDescCounter)
		{
			shRetCode=8;
			shErrorFlag=8;
			strError="The error of no Result";
			strResult=new String(staSetExp);
			return iret;
		}
		iret=aniDesc.assType;
		return iret;
	}
	public int ScanExpr(short sLen,String aSrc,int iInput)
	{
		vInput.shType=coTypeInt;
		vInput.iVal=iInput;
		return ScanExpr0(sLen,aSrc);
	}
	/**
	 * Float variant: '?' inside an expression pushes fInput.
	 */
	public int ScanExpr(short sLen,String aSrc,float fInput)
	{
		vInput.shType=coTypeFloat;
		vInput.fVal=fInput;
		return ScanExpr0(sLen,aSrc);
	}
	/**
	 * Without an input value, '?' pushes int 0.
	 */
	public int ScanExpr(short sLen,String aSrc)
	{
		vInput.shType=coTypeInt;
		vInput.iVal=0;
		return ScanExpr0(sLen,aSrc);
	}
	/**
	 * Resets all scan state and runs the source through the state table, returning the number of
	 * stored descriptors, or -1 on error. sLen is the number of characters read and must not
	 * exceed aSrc.length(), or charAt throws StringIndexOutOfBoundsException.
	 */
	private int ScanExpr0(short sLen,String aSrc)
	{
		StringBuffer strbTmp;
		short m_ig;
		int iret=0;
		shStrLen=sLen;
		staSetExp=aSrc;
		shState=0;
		shState1=0;
		shStackNum=0;
		shOpStackNum=0;
		shSingOperFlag=1;
		shTwoOperFlag=0;
		shDot=0;
		shDecimal=0;
		// Slot 0 of each stack is a sentinel: the Begin operator on the operator stack and a
		// coNull value on the value stack, so the shStackNum < 1 checks in the operators mean no
		// real operand is present.
		shaOpStack[shOpStackNum]=coOperatorBegin;
		for(m_ig=0;m_ig<coStackMax;m_ig++)
		{
			vaStack[m_ig]=new VARI();
		}
		vaStack[shStackNum].shType=coNull;
		vaStack[shStackNum].iVal=coNull;
		shRetCode=0;
		shErrorFlag=0;
		if(shErrorFlag!=0) shRetCode=shErrorFlag;
		else if(shStep >= 1)
		{
		// Runs sLen+1 times; the last pass reads no character and stands for end of input.
		for(shStrPoi=0;shStrPoi<=shStrLen;shStrPoi++)
		{
			usResEle=0;
			// At end of input the element is an operator with code End0, the code ']' maps to, so
			// an open expression is closed even without ']'. In states below 15 it matches only
			// the default entry, which is SyntaxError in states 1, 3 and 4.
			if(shStrPoi == shStrLen)
			{
				usInEle=coOperator;
				shOper=coOperatorEnd0;
				if(scanc()!=0)break;
				// An End* action may have set usResEle to the element it gave back; it is replayed
				// once, in the state the action restored.
				if(usResEle !=0)
				{
					usInEle=usResEle;
					shOper=shResOper;
					usResEle=0;
					if(scanc()!=0)break;
				}
			}
			else
			{
				// usInEle holds the class of the character and cInEle the character itself, which
				// the spelling actions append or convert.
				usInEle=(short)staSetExp.charAt(shStrPoi);
				cInEle=staSetExp.charAt(shStrPoi);
				if((usInEle > 47)&&(usInEle < 58))
				{
					usInEle=coDigit;
					shTwoOperFlag=0;
				}
				else if(((usInEle > 64)&&(usInEle < 91))|| ((usInEle > 96)&&(usInEle < 123)))
				{
					usInEle=coAlpha;
					shTwoOperFlag=0;
				}
				else if(usInEle > 127)
				{
					usInEle=coAlpha;
					shTwoOperFlag=0;
				}
				else if(shState >= coExpStartState)
				{
					shOper=GetOperCode(usInEle);
					if(shOper >= 0)
					{
						// The previous character pushed an operator. If this one combines with it
						// (&&, ||, **, ==, !=, >=, <=), MakeTwoOper rewrites the stack top.
						if(shTwoOperFlag >0)
						{
							shTwoOperFlag=0;
							// The combining character is consumed here and never reaches scanc.
							if(MakeTwoOper() >0)continue;
						}
						usInEle=coOperator;
						// While shSingOperFlag is 1 (set by ExpInit and by '(', cleared when a
						// number, name or {text} starts), '-' becomes unary MinusS and '+' is
						// turned into a space and skipped. E.g. "?[-3]" pushes 3 and then negates
						// it.
						if(shSingOperFlag == 1)
						{
							if(shOper == coOperatorMinus)
							{
								shOper=coOperatorMinusS;
							}
							else if(shOper == coOperatorPlus)
							{
								usInEle=coSpace;
							}
						}
					}
					else
					{
						// Any non-operator, a space included, ends a pending pair, so "> =" is
						// read as two separate operators.
						shTwoOperFlag=0;
					}
				}
				// scanc returns the action's shRetCode; any nonzero value stops the scan at this
				// character.
				if(scanc()!=0)break;
				if(usResEle!=0)
				{
					usInEle=usResEle;
					shOper=shResOper;
					usResEle=0;
					if(scanc()!=0)break;
				}
			}
		}
		}
		else
		{
			shRetCode=7;
			shErrorFlag=7;
		}
		// 0 and 255 count as success. Every error keeps the source up to and including the failing
		// character; e.g. "#1;@1x" fails at index 5 with "The syntax error" and strResult
		// "#1;@1x<==??".
		switch(shRetCode)
		{
			case 0:
			case 255:
				strError="Scan Success!";
				strResult=staSetExp;
				// Only this path raises shStep to 2, which unlocks the lookup methods.
				shStep=2;
				break;
 			case 1:
				strError="The error for data type";
				strbTmp=new StringBuffer(staSetExp);
				strbTmp.setLength(shStrPoi+1);
				strbTmp.append("<==??");
				strResult=new String(strbTmp);
				break;
			case 2:
				strError="The error for function name" ;
				strbTmp=new StringBuffer(staSetExp);
				strbTmp.setLength(shStrPoi+1);
				strbTmp.append("<==??");
				strResult=new String(strbTmp);
				break;
			case 3:
				strError="The error for expression";
				strbTmp=new StringBuffer(staSetExp);
				strbTmp.setLength(shStrPoi+1);
				strbTmp.append("<==??");
				strResult=new String(strbTmp);
				break;
			case 4:
				strError="The error of divide by zero";
				strbTmp=new StringBuffer(staSetExp);
				strbTmp.setLength(shStrPoi+1);
				strbTmp.append("<==??");
				strResult=new String(strbTmp);
				break;
			case 5:
				strError="The error for too layers of expression";
				strbTmp=new StringBuffer(staSetExp);
				strbTmp.setLength(shStrPoi+1);
				strbTmp.append("<==??");
				strResult=new String(strbTmp);
				break;
			case 6:
				strError="The syntax error";
				strbTmp=new StringBuffer(staSetExp);
				strbTmp.setLength(shStrPoi+1);
				strbTmp.append("<==??");
				strResult=new String(strbTmp);
				break;
			case 7:
				strError="The error for no initialize class";
				strbTmp=new StringBuffer(staSetExp);
				strbTmp.setLength(shStrPoi+1);
				strbTmp.append("<==??");
				strResult=new String(strbTmp);
				break;
			default:
				break;
		}
		// On success the count covers every descriptor stored since the last '#n;' created a new
		// list.
		if(shErrorFlag !=0)iret=-1;
		else iret=shDescCounter;
		return iret;
	}
	/**
	 * Builds shaStPo, the first ExpTran index of each state. Each entry whose input is 0 closes a
	 * state, so the index after it opens the next one.
	 */
	void InitClass()
	{
		short m_ig;
		shState=0;
		shaStPo[0]=0;
		shaStPo[1]=0;
		shErrorFlag=0;
		strError="Success";
		shSingOperFlag=1;
		shTwoOperFlag=0;
		m_ig=0;
		try{
			// ExpTran closes 21 states, fewer than coStatNum, so the loop ends when ExpTran[m_ig]
			// runs past the array and the empty catch absorbs the ArrayIndexOutOfBoundsException.
			while ((shState + 1) < coStatNum)
			{
				if(ExpTran[m_ig].shIn == 0)
				{
					shState++;
					shaStPo[shState]=(short)(m_ig + 1);
					shaStPo[shState + 1]=(short)(m_ig + 1);
				}
				m_ig++;
			}
		}
		catch(Exception e)
		{
		}
		shState=0;
		shState1=0;
		shRetCode=coNull;
	}
	/**
	 * Resets a value to the empty state: type coNull (0), both numbers 0 and empty text. The
	 * binary operators apply it to the slot they pop.
	 */
	void InitVAR(VARI vInit)
	{
		vInit.shType=coNull;
		vInit.iVal=coNull;
		vInit.fVal=coNull;
		vInit.caVal=new String("");
	}
	/**
	 * Returns 1 when shOper, the operator just read, forms a two-character operator with the top
	 * of the operator stack, and 0 otherwise. "&&", "||" and "==" leave the top unchanged, so the
	 * doubled form means the same as the single one. "**" turns Multi into Power, and a following
	 * '=' turns '!', '>' and '<' into !=, >= and <=.
	 */
	public short MakeTwoOper()
	{
	short shRet=0;
	switch(shaOpStack[shOpStackNum])
	{
	case coOperatorAnd:
		if(shOper == coOperatorAnd)
		{
			shRet=1;
		}
		else shRet=0;
		break;
	case coOperatorOr:
		if(shOper == coOperatorOr)
		{
			shRet=1;
		}
		else shRet=0;
		break;
	case coOperatorMulti:
		if(shOper == coOperatorMulti)
		{
			shaOpStack[shOpStackNum]=coOperatorPower;
			shRet=1;
		}
		else shRet=0;
		break;
	case coOperatorEq:
		if(shOper == coOperatorEq)
		{
			shRet=1;
		}
		else shRet=0;
		break;
	case coOperatorRever:
		if(shOper == coOperatorEq)
		{
			shaOpStack[shOpStackNum]=coOperatorNoEq;
			shRet=1;
		}
		else shRet=0;
		break;
	case coOperatorBig:
		if(shOper == coOperatorEq)
		{
			shaOpStack[shOpStackNum]=coOperatorBigEq;
			shRet=1;
		}
		else shRet=0;
		break;
	case coOperatorLess:
		if(shOper == coOperatorEq)
		{
			shaOpStack[shOpStackNum]=coOperatorLessEq;
			shRet=1;
		}
		else shRet=0;
		break;
	default:
		break;
	}
	return shRet;
	}
	/**
	 * Copies the spelled token into a value-stack slot according to its type. Any other type, such
	 * as the unbounded breakpoint type coTypeSp, becomes a coNull slot.
	 */
	void MoveSpell(short shIndex)
	{
		switch(vSpell.shType)
		{
		case 1:
			vaStack[shIndex].shType=coTypeInt;
			vaStack[shIndex].iVal=vSpell.iVal;
			break;
		case 2:
			vaStack[shIndex].shType=coTypeFloat;
			vaStack[shIndex].fVal=vSpell.fVal;
			break;
		case 3:
			vaStack[shIndex].shType=coTypeStr;
			vaStack[shIndex].caVal=new String(vSpell.caVal);
			break;
		default:
			vaStack[shIndex].shType=coNull;
			vaStack[shIndex].iVal=coNull;
			break;
		}
	}
	/**
	 * Performs one transition. The search runs through the current state's entries from
	 * shaStPo[shState] and stops at the first entry whose input equals usInEle, or at the closing
	 * entry with input 0, which acts as the state's default. shRetCode is reset first and returned
	 * as the action left it.
	 */
	short scanc()
	{
		short sTmp=shaStPo[shState];
		shRetCode=0;
		while(true)
		{
			// The search cannot leave the state's block, because every block ends with an input-0
			// entry.
			if((ExpTran[sTmp].shIn == 0)||(ExpTran[sTmp].shIn ==usInEle)) break;
			sTmp++;
		}
		// shState1 is set before the action runs, so an action that must go elsewhere (End* back
		// to shStateReserve, ExpEnd to state 2) overwrites shState1; shState alone would be
		// overwritten below.
		shState1=ExpTran[sTmp].shNext;
		if(shState1 <0)shState1=shState;
		// End* actions call scanc again from inside here with a synthetic element, so this call
		// can recurse.
		ExpTran[sTmp].Action();
		shState=shState1;
		return shRetCode;
	}
	/**
	 * Maps an operator character to its code through OperTrans, or returns -1 when the character
	 * is no operator. ',' gives End and ']' gives End0.
	 */
	short GetOperCode(short sCode)
	{
		int sPos;
		for (sPos = 0; sPos < OperTrans.length; sPos++)
		{
			if (OperTrans[sPos].OperChar == sCode)
			{
				break;
			}
		}
		if (sPos >= OperTrans.length)
		{
			return -1;
		}
		else
		{
			return OperTrans[sPos].Operator;
		}
	}
	/**
	 * Hex digit value: '1'-'9' give 1-9, 'A'-'F' and 'a'-'f' give 10-15, and everything else, '0'
	 * included, gives 0. E.g. "$1F": SpellHex computes (1<<4)|15 = 31, while a letter such as 'G'
	 * adds a 0 digit.
	 */
	short GetHexNum(short sChar)
	{
		short sRet=0;
		if(sChar <= 48)sRet=0;
		else if(sChar < 58)
		{
			sRet=(short)(sChar - '0');
		}
		else if(sChar < 65)sRet=0;
		else if(sChar < 71)
		{
			sRet=(short)(sChar - 65 + 10);
		}
		else if(sChar < 97)sRet=0;
		else if(sChar < 103)
		{
			sRet=(short)(sChar - 97 + 10);
		}
		else sRet=0;
		return sRet;
	}
	/**
	 * Decimal digit value; characters outside '0'-'9' give 0.
	 */
	short GetDigNum(short sChar)
	{
		short sRet;
		if(sChar < '0')
		{
			sRet=0;
		}
		else
		{
			sRet=(short)(sChar - '0');
			if(sRet > 9)sRet=0;
		}
		return sRet;
	}
	/**
	 * Receives the text between '{' and '}' in an expression; set once by the constructor.
	 */
	CallBack CallMain;
	/**
	 * Descriptor being built: GetSn creates it, later actions fill it and ExpEnd appends it to
	 * vcAniDesc. The lookup methods reuse this field as their search cursor.
	 */
	AniDesc aniDesc;
	/**
	 * Set by a leading '-' (IntoNumb0) or SpellMinus; EndNumb and EndFloat negate the value and
	 * clear it.
	 */
	short shMinus;
	/**
	 * Digits read after the decimal point, i.e. how many times the spelled integer is divided by
	 * 10.
	 */
	short shDecimal;
	/**
	 * Nonzero once a '.' has been read in the current number.
	 */
	short shDot;
	/**
	 * Entries closed by '}' so far. EndFlag and EndParam also put its value into vSpell, so an
	 * entry written without a breakpoint before '{' gets its own index as breakpoint.
	 */
	short shParNum;
	short shExpCounter;
	/**
	 * Number of descriptors in vcAniDesc; the lookups search only this many.
	 */
	short shDescCounter;
	/**
	 * Created anew by '#n;' (EndAniType), so descriptors stored by an earlier scan stay until the
	 * next type declaration.
	 */
	Vector vcAniDesc;
	char cInEle;
	/**
	 * shStrPoi is also the index that errors mark and that expPos and expEndPos record.
	 */
	short shStrLen,shStrPoi;
	/**
	 * State to return to when a spelled token ends; each Into* action saves the state it was
	 * called in.
	 */
	short shStateReserve;
	/**
	 * Source text of the last scan, echoed in messages.
	 */
	String staSetExp;
	/**
	 * Depth of both stacks. Slot 0 holds the sentinel, so at most 15 values fit before an index
	 * runs past the array.
	 */
	final short coStackMax=16;
	/**
	 * Size of shaStPo; larger than the 21 states ExpTran defines.
	 */
	final short coStatNum=36;
	final short coTypeInt=1;
	final short coTypeFloat=2;
	final short coTypeStr=3;
	final short coTypeSp=4;
	/**
	 * Zero, used as the empty type code and as the input code of each state's default entry.
	 */
	final int coNull=0;
	/**
	 * iVal of a coTypeSp breakpoint written as 'i' or 'I'; ExpEnd treats it as matching any
	 * expression value.
	 */
	final int coInfinite=1;
	final short coOperatorMax=26;
	final short coFuncMax=20;
	/**
	 * Operator and function codes start at 2048; subtracting coOperatorBase gives the ExpOper
	 * index, so the order of these codes must match the order of that table.
	 */
	final short coOperatorBase=2048;
	final short coOperatorPlus=2048;
	final short coOperatorMinus=2049;
	final short coOperatorMulti=2050;
	final short coOperatorDivide=2051;
	final short coOperatorPower=2052;
	final short coOperatorOpBra=2053;
	final short coOperatorClBra=2054;
	final short coOperatorBegin=2055;
	final short coOperatorEnd0=2056;
	final short coOperatorMinusS=2057;
	final short coOperatorAnd=2058;
	final short coOperatorOr=2059;
	final short coOperatorRever=2060;
	final short coOperatorBig=2061;
	final short coOperatorLess=2062;
	final short coOperatorEq=2063;
	final short coOperatorXor=2064;
	final short coOperatorMod=2065;
	final short coOperatorBigEq=2066;
	final short coOperatorLessEq=2067;
	final short coOperatorNoEq=2068;
	final short coOperatorEnd=2069;
	final short coFuncBase=2070;
	final short coFuncSin=2070;
	final short coFuncCos=2071;
	final short coFuncTan=2072;
	final short coFuncAtan=2073;
	final short coFuncAbs=2074;
	final short coFuncSgn=2075;
	final short coFuncSqrt=2076;
	final short coFuncExp=2077;
	final short coFuncLog=2078;
	final short coFuncLog10=2079;
	/**
	 * First expression state; from here on, operator characters are classified as coOperator.
	 */
	final short coExpStartState=15;
	final short coSpellFuncState=18;
	/**
	 * Element classes sit above 255, so they never equal the ASCII codes that raw-character
	 * entries match, and characters above 127 are mapped to coAlpha before matching.
	 */
	final short coDigit=0x0101;
	final short coAlpha=0x0100;
	final short coOperator=0x0106;
	final short coNumb=0x0103;
	final short coString=0x0104;
	/**
	 * Raw characters matched by ExpTran entries in states below coExpStartState.
	 */
	final short coQuest='?';
	final short coOpSqBr='[',coClSqBr=']';
	final short coOpBracket='(',coClBracket=')';
	final short coPlus='+',coMinus='-',coMulti='*',coDivide='/',coDot='.',coSpace=' ';
	final short coXor='^',coHashSign='#',coSemicolon=';',coDollar='$',coRouA='@',coComma=',';
	final short coOpBgBr='{',coClBgBr='}',coDoubQuot='\"',coAndSign='&',coOrSign='|';
	final short coReverSign='!', coBigSign='>',coLessSign='<',coEqSign='=',coModSign='%';
	final short coQuot='\'';
	// State table: each state lists its accepted input elements with the next state (-1 keeps the state);
	// an entry with input 0 closes the state and catches any other input.
	StatEle []ExpTran={
		new Nllfunc(coHashSign,(short)1),
		new Nllfunc((short)coNull,(short)-1),
		new IntoNumb(coDigit,(short)13),
		new GetAniType(coNumb,(short)-1),
		new EndAniType(coSemicolon,(short)2),
		new SyntaxError((short)coNull,(short)-1),
		new Nllfunc(coRouA,(short)3),
		new Nllfunc((short)coNull,(short)-1),
		new IntoNumb(coDigit,(short)13),
		new GetSn(coNumb,(short)-1),
		new Nllfunc(coOpSqBr,(short)4),
		new SyntaxError((short)coNull,(short)-1),
		new IntoNumb(coDigit,(short)13),
		new GetAss(coNumb,(short)-1),
		new Nllfunc(coClSqBr,(short)5),
		new SyntaxError((short)coNull,(short)-1),
		new Nllfunc(coOpSqBr,(short)6),
		new Nllfunc((short)coNull,(short)-1),
		new IntoHex0(coDollar,(short)14),
		new GetFlag(coNumb,(short)-1),
		new EndFlag0(coClSqBr,(short)11),
		new EndFlag(coComma,(short)7),
		new Nllfunc((short)coNull,(short)-1),
		new IntoNumb(coDigit,(short)13),
		new InfiNumb(coAlpha,(short)-1),
		new EndValue(coOpBgBr,(short)8),
		new EndParamAll(coClSqBr,(short)11),
		new Nllfunc((short)coNull,(short)-1),
		new EndParam(coClBgBr,(short)7),
		new Nllfunc(coDoubQuot,(short)9),
		new Nllfunc((short)coNull,(short)-1),
		new IntoNumb(coDigit,(short)13),
		new IntoNumb0(coMinus,(short)13),
		new IntoHex0(coDollar,(short)14),
		new IntoFloat(coEqSign,(short)19),
		new Nllfunc(coNumb,(short)-1),
		new Nllfunc(coString,(short)-1),
		new Nllfunc(coDoubQuot,(short)8),
		new IntoTextPara((short)coNull,(short)10),
		new EndTextPara(coDoubQuot,(short)9),
		new SpellText((short)coNull,(short)-1),
		new Nllfunc(coQuest,(short)12),
		new Nllfunc((short)coNull,(short)-1),
		new ExpInit(coOpSqBr,(short)15),
		new Nllfunc((short)coNull,(short)-1),
		new SpellNumb(coDigit,(short)-1),
		new SpellDot(coDot,(short)-1),
		new Nllfunc(coSpace,(short)-1),
		new EndNumb((short)coNull,(short)-1),
		new SpellHex(coDigit,(short)-1),
		new SpellHex(coAlpha,(short)-1),
		new Nllfunc(coSpace,(short)-1),
		new EndHex((short)coNull,(short)-1),
		new OperIn(coOperator,(short)-1),
		new Nllfunc(coSpace,(short)-1),
		new IntoNumb(coDigit,(short)16),
		new ExpResult(coNumb,(short)-1),
		new IntoString(coOpBgBr,(short)17),
		new IntoFunc(coAlpha,(short)18),
		new InputVal(coQuest,(short)-1),
		new Nllfunc((short)coNull,(short)-1),
		new SpellNumb(coDigit,(short)-1),
		new SpellDot(coDot,(short)-1),
		new Nllfunc(coSpace,(short)-1),
		new EndNumb((short)coNull,(short)-1),
		new EndString(coClBgBr,(short)-1),
		new SpellText((short)coNull,(short)-1),
		new SpellText(coAlpha,(short)-1),
		new SpellText(coDigit,(short)-1),
		new EndFunc((short)coNull,(short)-1),
		new SpellFloat(coDigit,(short)-1),
		new SpellDot(coDot,(short)-1),
		new SpellMinus(coMinus,(short)-1),
		new Nllfunc(coPlus,(short)-1),
		new EndFloat((short)coNull,(short)-1),
		new Nllfunc((short)coNull,(short)-1)
	};
	/**
	 * Lookup table for GetOperCode. '^' maps to exclusive or; power is written "**" and formed by
	 * MakeTwoOper.
	 */
	OperTran OperTrans[]={
		new OperTran((short)'+',coOperatorPlus),
		new OperTran((short)'-',coOperatorMinus),
		new OperTran((short)'*',coOperatorMulti),
		new OperTran((short)'/',coOperatorDivide),
		new OperTran((short)'^',coOperatorXor),
		new OperTran((short)'(',coOperatorOpBra),
		new OperTran((short)')',coOperatorClBra),
		new OperTran((short)'&',coOperatorAnd),
		new OperTran((short)'|',coOperatorOr),
		new OperTran((short)'!',coOperatorRever),
		new OperTran((short)'>',coOperatorBig),
		new OperTran((short)'<',coOperatorLess),
		new OperTran((short)'=',coOperatorEq),
		new OperTran((short)'%',coOperatorMod),
		new OperTran((short)',',coOperatorEnd),
		new OperTran((short)']',coOperatorEnd0)
	};
	/**
	 * Pops the top value and adds it into the one below. int+int stays int (and wraps on
	 * overflow); any float operand makes the result float. Text or coNull gives error 1 but still
	 * pops.
	 */
	class DoPlus extends Oper
	{
		DoPlus(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].iVal+=vaStack[shStackNum].iVal;
				}
				else if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal+=vaStack[shStackNum].iVal;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].fVal=vaStack[shStackNum - 1].iVal + vaStack[shStackNum].fVal;
					vaStack[shStackNum - 1].shType=coTypeFloat;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal+=vaStack[shStackNum].fVal;
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Lower slot minus top, with the same type rules as DoPlus; e.g. 2 - 0.5 turns the lower slot
	 * into float 1.5.
	 */
	class DoMinus extends Oper
	{
		DoMinus(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].iVal-=vaStack[shStackNum].iVal;
				}
				else if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal-=vaStack[shStackNum].iVal;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].fVal=vaStack[shStackNum - 1].iVal - vaStack[shStackNum].fVal;
					vaStack[shStackNum - 1].shType=coTypeFloat;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal-=vaStack[shStackNum].fVal;
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Unary minus, applied in place on the top value; nothing is popped.
	 */
	class DoMinusS extends Oper
	{
		DoMinusS(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					vaStack[shStackNum].iVal=-vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					vaStack[shStackNum].fVal=-vaStack[shStackNum].fVal;
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
			}
		}
	}
	/**
	 * Product with the same type rules as DoPlus; e.g. 3 * 0.5 gives float 1.5.
	 */
	class DoMulti extends Oper
	{
		DoMulti(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].iVal*=vaStack[shStackNum].iVal;
				}
				else if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal*=vaStack[shStackNum].iVal;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].fVal=vaStack[shStackNum - 1].iVal * vaStack[shStackNum].fVal;
					vaStack[shStackNum - 1].shType=coTypeFloat;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal*=vaStack[shStackNum].fVal;
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Zero divisors (int 0 or float 0.0) give error 4, and the divisor is still popped.
	 */
	class DoDivide extends Oper
	{
		DoDivide(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			int iTmp,iTmp1;
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				if(((vaStack[shStackNum].iVal == 0)&&(vaStack[shStackNum].shType == coTypeInt))
					||((vaStack[shStackNum].fVal == 0.0)&&(vaStack[shStackNum].shType == coTypeFloat)))
				{
					shRetCode=4;
					shErrorFlag=4;
				}
				else if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					iTmp=vaStack[shStackNum - 1].iVal;
					iTmp1=vaStack[shStackNum].iVal;
					// int/int stays int only when exact: 6/3 gives int 2, while 7/2 has remainder
					// 1 and gives float 3.5 through the float cast.
					if(iTmp % iTmp1!=0)
					{
						vaStack[shStackNum - 1].fVal=(float)vaStack[shStackNum - 1].iVal / vaStack[shStackNum].iVal;
						vaStack[shStackNum - 1].shType=coTypeFloat;
					}
					else
					{
						vaStack[shStackNum - 1].iVal=vaStack[shStackNum - 1].iVal / vaStack[shStackNum].iVal;
					}
				}
				else if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal=vaStack[shStackNum - 1].fVal / vaStack[shStackNum].iVal;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].fVal=vaStack[shStackNum - 1].iVal / vaStack[shStackNum].fVal;
					vaStack[shStackNum - 1].shType=coTypeFloat;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal=vaStack[shStackNum - 1].fVal / vaStack[shStackNum].fVal;
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Power: a zero exponent gives int 1 whatever the base. Otherwise Math.pow runs in double and
	 * the result is stored as float, so 2**3 gives float 8.0.
	 */
	class DoPower extends Oper
	{
		DoPower(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				if(((vaStack[shStackNum].iVal == 0)&&(vaStack[shStackNum].shType == coTypeInt))
					||((vaStack[shStackNum].fVal == 0.0)&&(vaStack[shStackNum].shType == coTypeFloat)))
				{
					vaStack[shStackNum - 1].iVal=1;
					vaStack[shStackNum - 1].shType=coTypeInt;
				}
				else if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].fVal=(float)Math.pow((double)vaStack[shStackNum - 1].iVal,
						(double)vaStack[shStackNum].iVal);
					vaStack[shStackNum - 1].shType=coTypeFloat;
				}
				else if((vaStack[shStackNum].shType == coTypeInt)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal=(float)Math.pow((double)vaStack[shStackNum - 1].fVal,(double)vaStack[shStackNum].iVal);
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeInt))
				{
					vaStack[shStackNum - 1].fVal=(float)Math.pow((double)vaStack[shStackNum - 1].iVal,(double)vaStack[shStackNum].fVal);
					vaStack[shStackNum - 1].shType=coTypeFloat;
				}
				else if((vaStack[shStackNum].shType == coTypeFloat)&&(vaStack[shStackNum - 1].shType == coTypeFloat))
				{
					vaStack[shStackNum - 1].fVal=(float)Math.pow((double)vaStack[shStackNum - 1].fVal,(double)vaStack[shStackNum].fVal);
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Logical and: floats truncate to int before the test and text or coNull count as 0; the
	 * result is int 1 or 0. E.g. 0.5 && 1 gives 0, because 0.5 truncates to 0.
	 */
	class DoAnd extends Oper
	{
		DoAnd(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				int iTmp0=0,iTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					iTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					iTmp1=(int)vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					iTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					iTmp0=(int)vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if((iTmp0!=0)&&(iTmp1!=0))
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Logical or with the same conversions as DoAnd: 0 when both operands truncate to 0, otherwise
	 * 1.
	 */
	class DoOr extends Oper
	{
		DoOr(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				int iTmp0=0,iTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					iTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					iTmp1=(int)vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					iTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					iTmp0=(int)vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if((iTmp0==0)&&(iTmp1==0))
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Bitwise exclusive or on truncated ints, e.g. 6 ^ 3 gives 5.
	 */
	class DoXor extends Oper
	{
		DoXor(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				int iTmp0=0,iTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					iTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					iTmp1=(int)vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					iTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					iTmp0=(int)vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				vaStack[shStackNum - 1].iVal=iTmp0 ^ iTmp1;
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Remainder on truncated ints: 7.9 % 2 gives 1. A divisor that truncates to 0, such as 0.5,
	 * gives error 4.
	 */
	class DoMod extends Oper
	{
		DoMod(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				int iTmp0=0,iTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					iTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					iTmp1=(int)vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					iTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					iTmp0=(int)vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if(iTmp1 == 0)
				{
					shRetCode=4;
					shErrorFlag=4;
				}
				else vaStack[shStackNum - 1].iVal=iTmp0 % iTmp1;
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * The comparisons convert both sides to float and leave int 1 or 0; text or coNull operands
	 * compare as 0.
	 */
	class DoBig extends Oper
	{
		DoBig(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				float fTmp0=0,fTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					fTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					fTmp1=vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					fTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					fTmp0=vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if(fTmp0 > fTmp1)
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * 1 when the lower value is below the top one.
	 */
	class DoLess extends Oper
	{
		DoLess(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				float fTmp0=0,fTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					fTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					fTmp1=vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					fTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					fTmp0=vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if(fTmp0 < fTmp1)
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Equality after float conversion: ints above 2^24 may convert to the same float, e.g.
	 * 16777217 == 16777216 gives 1.
	 */
	class DoEq extends Oper
	{
		DoEq(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				float fTmp0=0,fTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					fTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					fTmp1=vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					fTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					fTmp0=vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if(fTmp0 == fTmp1)
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * 1 when the lower value is at most the top one.
	 */
	class DoLessEq extends Oper
	{
		DoLessEq(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				float fTmp0=0,fTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					fTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					fTmp1=vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					fTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					fTmp0=vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if(fTmp0 <= fTmp1)
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * 1 when the lower value is at least the top one.
	 */
	class DoBigEq extends Oper
	{
		DoBigEq(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				float fTmp0=0,fTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					fTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					fTmp1=vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					fTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					fTmp0=vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if(fTmp0 >= fTmp1)
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * 1 when the two values differ after float conversion.
	 */
	class DoNoEq extends Oper
	{
		DoNoEq(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				float fTmp0=0,fTmp1=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					fTmp1=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					fTmp1=vaStack[shStackNum].fVal;
				}
				if(vaStack[shStackNum - 1].shType == coTypeInt)
				{
					fTmp0=vaStack[shStackNum - 1].iVal;
				}
				else if(vaStack[shStackNum - 1].shType == coTypeFloat)
				{
					fTmp0=vaStack[shStackNum - 1].fVal;
				}
				vaStack[shStackNum - 1].shType=coTypeInt;
				if(fTmp0 !=fTmp1)
				{
					vaStack[shStackNum - 1].iVal=1;
				}
				else
				{
					vaStack[shStackNum - 1].iVal=0;
				}
				InitVAR(vaStack[shStackNum]);
				shStackNum--;
			}
		}
	}
	/**
	 * Logical not on the top value in place: 1 when it is zero and 0 otherwise. A float truncates
	 * first, so !0.5 gives 1; other types set error 1.
	 */
	class DoNot extends Oper
	{
		DoNot(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else
			{
				int iTmp=0;
				if(vaStack[shStackNum].shType == coTypeInt)
				{
					iTmp=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					iTmp=(int)vaStack[shStackNum].fVal;
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
				vaStack[shStackNum].shType=coTypeInt;
				if(iTmp !=0)iTmp=0;
				else iTmp=1;
				vaStack[shStackNum].iVal=iTmp;
			}
		}
	}
	/**
	 * The function operators work in place on the top value and turn an int into a float;
	 * trigonometric arguments are in radians.
	 */
	class DoSin extends Oper
	{
		DoSin(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)Math.sin((double)vaStack[shStackNum].iVal);
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.sin((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	class DoCos extends Oper
	{
		DoCos(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)Math.cos((double)vaStack[shStackNum].iVal);
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.cos((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	class DoTan extends Oper
	{
		DoTan(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)Math.tan((double)vaStack[shStackNum].iVal);
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.tan((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	class DoAtan extends Oper
	{
		DoAtan(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)Math.atan((double)vaStack[shStackNum].iVal);
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.atan((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * A float becomes its magnitude. For an int, negating Integer.MIN_VALUE overflows back to the
	 * same value.
	 */
	class DoAbs extends Oper
	{
		DoAbs(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				if(vaStack[shStackNum].iVal < 0)
				{
					vaStack[shStackNum].iVal=-vaStack[shStackNum].iVal;
				}
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.abs((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * Sign as int -1, 0 or 1, for float input as well.
	 */
	class DoSgn extends Oper
	{
		DoSgn(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				if(vaStack[shStackNum].iVal > 0)vaStack[shStackNum].iVal=1;
				else if(vaStack[shStackNum].iVal < 0)vaStack[shStackNum].iVal=-1;
				else vaStack[shStackNum].iVal=0;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				if(vaStack[shStackNum].fVal > 0.0f)vaStack[shStackNum].iVal=1;
				else if(vaStack[shStackNum].fVal < 0.0f)vaStack[shStackNum].iVal=-1;
				else vaStack[shStackNum].iVal=0;
				vaStack[shStackNum].shType=coTypeInt;
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * Square root as float; Math.sqrt of a negative value gives NaN.
	 */
	class DoSqrt extends Oper
	{
		DoSqrt(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)Math.sqrt((double)vaStack[shStackNum].iVal);
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.sqrt((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * e raised to the top value, as float.
	 */
	class DoExp extends Oper
	{
		DoExp(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)Math.exp((double)vaStack[shStackNum].iVal);
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.exp((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * Natural logarithm via Math.log: 0 gives -Infinity and negative values give NaN.
	 */
	class DoLog extends Oper
	{
		DoLog(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)Math.log((double)vaStack[shStackNum].iVal);
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)Math.log((double)vaStack[shStackNum].fVal);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * Computed as ln(x)/ln(10), so LOG10(100) gives 2 up to float rounding.
	 */
	class DoLog10 extends Oper
	{
		DoLog10(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			if(shStackNum < 1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(vaStack[shStackNum].shType == coTypeInt)
			{
				vaStack[shStackNum].fVal=(float)(Math.log((double)vaStack[shStackNum].iVal)/Math.log(10.0));
				vaStack[shStackNum].shType=coTypeFloat;
			}
			else if(vaStack[shStackNum].shType == coTypeFloat)
			{
				vaStack[shStackNum].fVal=(float)(Math.log((double)vaStack[shStackNum].fVal)/Math.log(10.0));
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * Used for brackets and end markers, whose only effect is their priorities in OperIn.
	 */
	class NullFunc extends Oper
	{
		NullFunc(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
		}
	}
	/**
	 * Action of the Begin sentinel, run when an end operator meets it in OperIn. It stores the top
	 * value as ExpValue, maps it through the parameter table into Result, appends the descriptor
	 * and returns the scanner to state 2 for the next '@'.
	 */
	class ExpEnd extends Oper
	{
		ExpEnd(short Inside,short Outside)
		{
			super(Inside,Outside);
		}
		void action()
		{
			// An empty expression such as "?[]" leaves nothing above the sentinel: error 5.
			if(shStackNum<1)
			{
				shRetCode=5;
				shErrorFlag=5;
			}
			else if(shOper == coOperatorEnd)
			{
				shRetCode=6;
				shErrorFlag=6;
			}
			else
			{
				aniDesc.ExpValue=new VARI();
				float fTmp=0;
				if(shExpCounter > 0)
				{
					int iTmp0=0,iTmp1=0;
					if(aniDesc.Result.shType == coTypeInt)
					{
						iTmp0=aniDesc.Result.iVal;
					}
					else if(aniDesc.Result.shType == coTypeFloat)
					{
						iTmp0=(int)aniDesc.Result.fVal;
					}
					if(vaStack[shStackNum].shType == coTypeInt)
					{
						iTmp1=vaStack[shStackNum].iVal;
					}
					else if(vaStack[shStackNum].shType == coTypeFloat)
					{
						iTmp1=(int)vaStack[shStackNum].fVal;
					}
					fTmp=iTmp0 + iTmp1 * 2;
					aniDesc.ExpValue.shType=coTypeInt;
					aniDesc.ExpValue.iVal=iTmp0 + iTmp1 * 2;
				}
				else if(vaStack[shStackNum].shType == coTypeInt)
				{
					fTmp=vaStack[shStackNum].iVal;
					aniDesc.ExpValue.shType=coTypeInt;
					aniDesc.ExpValue.iVal=vaStack[shStackNum].iVal;
				}
				else if(vaStack[shStackNum].shType == coTypeFloat)
				{
					fTmp=vaStack[shStackNum].fVal;
					aniDesc.ExpValue.shType=coTypeFloat;
					aniDesc.ExpValue.fVal=vaStack[shStackNum].fVal;
				}
				// With a table, the value is looked up against the breakpoints in vVal and the
				// matching entry of vPar becomes Result.
				if(aniDesc.ParNum!=0)
				{
					int iTmp;
					VARI vCur,vPre,vN,vNm;
					vN=new VARI();
					for(iTmp=0;iTmp<aniDesc.ParNum;iTmp++)
					{
						vN=(VARI)aniDesc.vVal.get(iTmp);
						// Picks the first breakpoint at or above the value; an 'i' breakpoint
						// matches anything, so it can close an open-ended table.
						if(((vN.shType==coTypeSp)&&(vN.iVal==coInfinite))||
							((vN.shType==coTypeInt)&&(vN.iVal>=fTmp))||
							((vN.shType==coTypeFloat)&&(vN.fVal>=fTmp)))
						{
							break;
						}
					}
					// When no breakpoint is high enough, Result is not assigned here.
					if(iTmp<aniDesc.ParNum)
					{
						vCur=(VARI)aniDesc.vPar.get(iTmp);
						// Only float parameters after the first breakpoint are interpolated. With
						// breakpoints 0 and 10, parameters 0.0 and 100.0 and value 4: fStart 0,
						// fEnd 10, fPs 0, fPe 100, giving 0 + 4*100/10 = 40.0.
						if((iTmp>0)&&(vCur.shType==coTypeFloat))
						{
							vNm=(VARI)aniDesc.vVal.get(iTmp-1);
							vPre=(VARI)aniDesc.vPar.get(iTmp-1);
							float fStart=0,fEnd=0,fPs=0,fPe=0;
							if(vNm.shType==coTypeInt)
							{
								fStart=vNm.iVal;
							}
							else if(vNm.shType==coTypeFloat)
							{
								fStart=vNm.fVal;
							}
							if(vN.shType==coTypeInt)
							{
								fEnd=vN.iVal;
							}
							else if(vN.shType==coTypeFloat)
							{
								fEnd=vN.fVal;
							}
							if(vPre.shType==coTypeInt)
							{
								fPs=vPre.iVal;
							}
							else if(vPre.shType==coTypeFloat)
							{
								fPs=vPre.fVal;
							}
							fPe=vCur.fVal;
							// A value equal to its breakpoint keeps the stored parameter. For an
							// 'i' breakpoint fEnd stays 0, so non-negative values keep it as well.
							if(fTmp<fEnd)
							{
								fEnd-=fStart;
								// Two equal breakpoints give a zero-width interval; the stored
								// parameter is then kept.
								if(fEnd!=0)
								{
									// The interpolated value is written into vCur, the element
									// held in vPar, before Result copies it.
									vCur.fVal=fPs+(fTmp-fStart)*(fPe-fPs)/fEnd;
									vCur.shType=coTypeFloat;
								}
							}
						}
						aniDesc.Result=getNewVar(vCur);
					}
				}
				else
				{
					aniDesc.Result=getNewVar(vaStack[shStackNum]);
				}
				shExpCounter++;
				// Index of the closing ']', or the source length when the input ended; it pairs
				// with expPos set at the '['.
				aniDesc.expEndPos=shStrPoi;
				vcAniDesc.addElement(aniDesc);
				shDescCounter++;
				// Both fields are set because scanc copies shState1 into shState after this action
				// returns.
				shState=2;
				shState1=2;
			}
		}
	}
	/**
	 * Table entry that only moves to its next state; used for skipped characters and plain
	 * transitions.
	 */
	class Nllfunc extends StatEle
	{
		Nllfunc(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
		}
	}
	/**
	 * Stores the number after '#' as the declared type and clears the mask that GetSn builds, so
	 * '#' must come before the descriptors.
	 */
	class GetAniType extends StatEle
	{
		GetAniType(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType != coTypeInt)
			{
				shRetCode=1;
				shErrorFlag=1;
			}
			else
			{
				iAniType=vSpell.iVal;
				iAniType_=0;
				InitVAR(vSpell);
			}
		}
	}
	/**
	 * Starts a new descriptor numbered by the spelled value and sets bit Sn-1 of the mask; e.g. Sn
	 * 3 sets 4. Java uses only the low five bits of a shift distance, so Sn 0 sets bit 31 and Sn
	 * 33 sets bit 0 again.
	 */
	class GetSn extends StatEle
	{
		GetSn(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType != coTypeInt)
			{
				shRetCode=1;
				shErrorFlag=1;
			}
			else
			{
				iAniType_|=1<<(vSpell.iVal - 1);
				aniDesc=new AniDesc((short)vSpell.iVal);
				InitVAR(vSpell);
			}
		}
	}
	/**
	 * Stores the number in the first bracket as the descriptor's tag type.
	 */
	class GetAss extends StatEle
	{
		GetAss(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType != coTypeInt)
			{
				shRetCode=1;
				shErrorFlag=1;
			}
			else
			{
				aniDesc.assType=(short)vSpell.iVal;
				InitVAR(vSpell);
			}
		}
	}
	/**
	 * Stores the hex value spelled after '$' as the descriptor's flag.
	 */
	class GetFlag extends StatEle
	{
		GetFlag(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType != coTypeInt)
			{
				shRetCode=1;
				shErrorFlag=1;
			}
			else
			{
				aniDesc.Flag=vSpell.iVal;
				InitVAR(vSpell);
			}
		}
	}
	/**
	 * A ']' right after the flag means the descriptor has no parameter table.
	 */
	class EndFlag0 extends StatEle
	{
		EndFlag0(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			aniDesc.ParNum=0;
		}
	}
	/**
	 * A ',' after the flag opens the table; vSpell is preset to int 0, the default breakpoint of
	 * the first entry.
	 */
	class EndFlag extends StatEle
	{
		EndFlag(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shParNum=0;
			InitVAR(vSpell);
			vSpell.shType=coTypeInt;
			vSpell.iVal=shParNum;
		}
	}
	/**
	 * A '}' closes one entry. It stores the value spelled inside the braces, or a coNull value
	 * when nothing was written there (EndValue cleared vSpell), then presets vSpell to the new
	 * count as the next default breakpoint.
	 */
	class EndParam extends StatEle
	{
		EndParam(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			aniDesc.vPar.addElement(getNewVar(vSpell));
			InitVAR(vSpell);
			shParNum++;
			vSpell.shType=coTypeInt;
			vSpell.iVal=shParNum;
		}
	}
	/**
	 * A ']' ends the table; ExpEnd walks ParNum entries of both vVal and vPar.
	 */
	class EndParamAll extends StatEle
	{
		EndParamAll(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			aniDesc.ParNum=shParNum;
		}
	}
	/**
	 * A '{' stores the breakpoint spelled before it: a number, the 'i' marker, or the preset
	 * index.
	 */
	class EndValue extends StatEle
	{
		EndValue(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			aniDesc.vVal.addElement(getNewVar(vSpell));
			InitVAR(vSpell);
		}
	}
	/**
	 * A ';' after the type starts a new descriptor list and drops the descriptors of earlier
	 * scans.
	 */
	class EndAniType extends StatEle
	{
		EndAniType(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			vcAniDesc=new Vector();
			shDescCounter=0;
		}
	}
	/**
	 * Operator handler. inside is its priority while on the stack, outside its priority as the
	 * incoming operator; OperIn compares the incoming outside with the top's inside.
	 */
	class Oper
	{
		public short inside;
		public short outside;
		Oper(short Inside,short Outside)
		{
			inside=Inside;
			outside=Outside;
		}
		void action()
		{
		}
	}
	/**
	 * Appends the raw character to a text or name; a vSpell that is not text gives error 1.
	 */
	class SpellText extends StatEle
	{
		SpellText(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType == coTypeStr)
			{
				caOneChar[0]=cInEle;
				vSpell.caVal=vSpell.caVal + new String(caOneChar);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * Accumulates digits as an int and counts those after the dot; EndFloat scales afterwards.
	 * Long digit strings overflow the int and wrap.
	 */
	class SpellFloat extends StatEle
	{
		SpellFloat(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType == coTypeFloat)
			{
				vSpell.iVal=vSpell.iVal * 10 + GetDigNum((short)cInEle);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
			if(shDot !=0)shDecimal++;
		}
	}
	/**
	 * Shifts in one hex digit; beyond eight digits the first ones drop out of the 32-bit int.
	 */
	class SpellHex extends StatEle
	{
		SpellHex(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType == coTypeInt)
			{
				vSpell.iVal=(vSpell.iVal << 4)|(0x0f & GetHexNum((short)cInEle));
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * A '[' after '?' starts an expression: it resets both stacks with their sentinels and records
	 * the bracket position in expPos.
	 */
	class ExpInit extends StatEle
	{
		ExpInit(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			int iTmp=0;
			shParNum=0;
			InitVAR(vSpell);
			aniDesc.expPos=shStrPoi;
			shExpCounter=0;
			shStackNum=0;
			shOpStackNum=0;
			shSingOperFlag=1;
			shTwoOperFlag=0;
			shDot=0;
			shDecimal=0;
			shaOpStack[shOpStackNum]=coOperatorBegin;
			for(iTmp=0;iTmp<coStackMax;iTmp++)
			{
				vaStack[iTmp]=new VARI();
			}
			vaStack[shStackNum].shType=coNull;
			vaStack[shStackNum].iVal=0;
		}
	}
	/**
	 * A spelled number, or the value returned for a {name}, arrives as coNumb and is pushed on the
	 * value stack.
	 */
	class ExpResult extends StatEle
	{
		ExpResult(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStackNum++;
			MoveSpell(shStackNum);
			InitVAR(vSpell);
		}
	}
	/**
	 * A '?' inside an expression pushes the value passed to ScanExpr.
	 */
	class InputVal extends StatEle
	{
		InputVal(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStackNum++;
			if(vInput.shType == coTypeInt)
			{
				vaStack[shStackNum].shType=coTypeInt;
				vaStack[shStackNum].iVal=vInput.iVal;
			}
			else if(vInput.shType == coTypeFloat)
			{
				vaStack[shStackNum].shType=coTypeFloat;
				vaStack[shStackNum].fVal=vInput.fVal;
			}
			else
			{
				vaStack[shStackNum].shType=coNull;
				vaStack[shStackNum].iVal=0;
			}
			InitVAR(vSpell);
		}
	}
	/**
	 * Marks the decimal point and restarts the decimal count. A second dot restarts it again, so
	 * "1.2.3" reads as 12.3.
	 */
	class SpellDot extends StatEle
	{
		SpellDot(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shDot=1;
			shDecimal=0;
		}
	}
	/**
	 * One operator-precedence step. '(' re-enables unary signs and ')' disables them.
	 */
	class OperIn extends StatEle
	{
		OperIn(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(shOper == coOperatorOpBra)
			{
				shSingOperFlag=1;
			}
			if(shOper == coOperatorClBra)
			{
				shSingOperFlag=0;
			}
			// Reduce while the incoming operator binds weaker than the one on the stack
			while(ExpOper[shOper - coOperatorBase].outside <
				ExpOper[shaOpStack[shOpStackNum] - coOperatorBase].inside)
			{
				ExpOper[shaOpStack[shOpStackNum] - coOperatorBase].action();
				shOpStackNum--;
			}
			// Equal priorities pair a closer with its opener. ')' (outside 1) meets '(' (inside 1)
			// and both vanish; ']' or ',' (outside 0) meets Begin (inside 0) and runs ExpEnd. E.g.
			// in 2*3+4, '+' (outside 4) first reduces '*' (inside 7) to 6, then stops at Begin.
			if(ExpOper[shOper - coOperatorBase].outside ==
				ExpOper[shaOpStack[shOpStackNum] - coOperatorBase].inside)
			{
				ExpOper[shaOpStack[shOpStackNum] - coOperatorBase].action();
				// Begin in slot 0 is never popped.
				if(shOpStackNum > 0)shOpStackNum--;
			}
			else
			{
				// Otherwise the operator waits on the stack, and shTwoOperFlag lets the next
				// character extend it. An operator's inside exceeds its own outside, so a+b+c
				// reduces a+b first.
				shOpStackNum++;
				shaOpStack[shOpStackNum]=shOper;
				shTwoOperFlag=1;
			}
		}
	}
	/**
	 * Default entry of states that accept nothing else: error 6.
	 */
	class SyntaxError extends StatEle
	{
		SyntaxError(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shRetCode=6;
			shErrorFlag=6;
		}
	}
	/**
	 * A '-' in a quoted value starts a negative int; EndNumb negates it at the end.
	 */
	class IntoNumb0 extends StatEle
	{
		IntoNumb0(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			vSpell.iVal=0;
			vSpell.shType=coTypeInt;
			vSpell.caVal=new String("");
			shMinus=1;
			shDot=0;
			shDecimal=0;
			shSingOperFlag=0;
		}
	}
	/**
	 * First digit of a number; shStateReserve records the state that receives the finished number.
	 */
	class IntoNumb extends StatEle
	{
		IntoNumb(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			vSpell.iVal=GetDigNum((short)cInEle);
			vSpell.shType=coTypeInt;
			vSpell.caVal=new String("");
			shDot=0;
			shMinus=0;
			shDecimal=0;
			shSingOperFlag=0;
		}
		}
	class IntoHex extends StatEle
	{
		IntoHex(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			vSpell.iVal=GetHexNum((short)cInEle);
			vSpell.shType=coTypeInt;
			vSpell.caVal=new String("");
		}
	}
	/**
	 * A '$' starts a hex number at 0; its digits follow in state 14.
	 */
	class IntoHex0 extends StatEle
	{
		IntoHex0(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			vSpell.iVal=0;
			vSpell.shType=coTypeInt;
			vSpell.caVal=new String("");
		}
	}
	/**
	 * First letter of a function name inside an expression.
	 */
	class IntoFunc extends StatEle
	{
		IntoFunc(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			caOneChar[0]=cInEle;
			vSpell.caVal=new String(caOneChar);
			vSpell.shType=coTypeStr;
			shSingOperFlag=0;
		}
	}
	/**
	 * Default entry of the number states: the current element ends the number. The element is
	 * saved in usResEle for ScanExpr0 to replay, the state is rolled back to shStateReserve, and
	 * the number is fed to that state as coNumb by a recursive scanc.
	 */
	class EndNumb extends StatEle
	{
		EndNumb(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			usResEle=usInEle;
			shResOper=shOper;
			shState=shStateReserve;
			shState1=shStateReserve;
			usInEle=coNumb;
			// E.g. "12.5" spells iVal 125 with shDecimal 1; one division by 10 gives float 12.5.
			if(shDot!=0)
			{
				float fTmp;
				fTmp=vSpell.iVal;
				for(;shDecimal>0;shDecimal--)
				{
					fTmp/=10;
				}
				shDot=0;
				vSpell.fVal=fTmp;
				vSpell.shType=coTypeFloat;
				if(shMinus!=0)
				{
					vSpell.fVal=-vSpell.fVal;
					shMinus=0;
				}
			}
			else if(shMinus!=0)
			{
				vSpell.iVal=-vSpell.iVal;
				shMinus=0;
			}
			scanc();
		}
	}
	class EndString extends StatEle
	{
		EndString(short Input,short Next)
		{
			super(Input,Next);
		}
		/**
		 * A '}' ends a {name}. The name goes to CallMain.RcvMsg; an int, float or text reply
		 * replaces vSpell, and usResEle = coNumb makes ScanExpr0 replay it in state 15, where
		 * ExpResult pushes it. Other reply types give error 1.
		 */
		void Action()
		{
			if(vSpell.shType == coTypeStr)
			{
				short sTmp=(short)vSpell.caVal.length();
				RetValue vTmp=CallMain.RcvMsg(sTmp,vSpell.caVal);
				// On a null reply shState1 still holds state 17, so scanning stays in the name
				// state.
				if(vTmp == null) return;
				else if(vTmp.iType == 1)
				{
					Integer iTmp=(Integer)vTmp.oValue;
					vSpell.shType=coTypeInt;
					vSpell.iVal=iTmp.intValue();
					vSpell.caVal=new String("");
					shState=shStateReserve;
					shState1=shStateReserve;
					usResEle=coNumb;
				}
				else if(vTmp.iType == 2)
				{
					Float iTmp=(Float)vTmp.oValue;
					vSpell.shType=coTypeFloat;
					vSpell.fVal=iTmp.floatValue();
					vSpell.caVal=new String("");
					shState=shStateReserve;
					shState1=shStateReserve;
					usResEle=coNumb;
				}
				else if(vTmp.iType == 3)
				{
					String iTmp=(String)vTmp.oValue;
					vSpell.shType=coTypeStr;
					vSpell.caVal=iTmp;
					shState=shStateReserve;
					shState1=shStateReserve;
					usResEle=coNumb;
				}
				else
				{
					shRetCode=1;
					shErrorFlag=1;
				}
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * Ends a hex number like EndNumb, without sign or decimal handling.
	 */
	class EndHex extends StatEle
	{
		EndHex(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			usResEle=usInEle;
			shResOper=shOper;
			shState=shStateReserve;
			shState1=shStateReserve;
			usInEle=coNumb;
			scanc();
		}
	}
	/**
	 * Closing '"' of a text value: the text goes back to state 9 as coString, and the replayed
	 * quote then moves state 9 on to state 8.
	 */
	class EndTextPara extends StatEle
	{
		EndTextPara(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			usResEle=usInEle;
			shResOper=shOper;
			shState=shStateReserve;
			shState1=shStateReserve;
			usInEle=coString;
			scanc();
		}
	}
	class EndFunc extends StatEle
	{
		EndFunc(short Input,short Next)
		{
			super(Input,Next);
		}
		/**
		 * The first character after a name ends it. The name is looked up, ignoring case, in the
		 * first coFuncMax FuncTrans entries, giving error 2 when absent; otherwise it is fed to
		 * state 15 as an operator for OperIn, and the character is replayed afterwards. Functions
		 * bind tighter than binary operators: "sqrt 9+7" gives 10.0.
		 */
		void Action()
		{
		int iTmp;
		usResEle=usInEle;
		shResOper=shOper;
		shState=shStateReserve;
		shState1=shStateReserve;
		for(iTmp=0;iTmp<coFuncMax;iTmp++)
		{
			if(vSpell.caVal.equalsIgnoreCase(FuncTrans[iTmp].Name))
			{
				break;
			}
		}
		if(iTmp>=coFuncMax)
		{
			shRetCode=2;
			shErrorFlag=2;
		}
		else
		{
			shOper=FuncTrans[iTmp].FuncCode;
			usInEle=coOperator;
			scanc();
		}
		}
	}
	/**
	 * A letter among the breakpoints: only 'i' or 'I' is accepted and marks the breakpoint as
	 * unbounded; other letters give error 1.
	 */
	class InfiNumb extends StatEle
	{
		InfiNumb(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if((cInEle == 'i')||(cInEle == 'I'))
			{
				vSpell.shType=coTypeSp;
				vSpell.iVal=coInfinite;
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
		}
	}
	/**
	 * An '=' in a quoted value starts a float, spelled in state 19.
	 */
	class IntoFloat extends StatEle
	{
		IntoFloat(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			vSpell.fVal=0;
			vSpell.iVal=0;
			vSpell.shType=coTypeFloat;
			vSpell.caVal=new String("");
			shDot=0;
			shMinus=0;
			shDecimal=0;
		}
	}
	/**
	 * Appends a decimal digit; a vSpell that is not an int gives error 1, and digits past the int
	 * range wrap.
	 */
	class SpellNumb extends StatEle
	{
		SpellNumb(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			if(vSpell.shType == coTypeInt)
			{
				vSpell.iVal=vSpell.iVal * 10 + GetDigNum((short)cInEle);
			}
			else
			{
				shRetCode=1;
				shErrorFlag=1;
			}
			if(shDot !=0)shDecimal++;
		}
	}
	class EndFloat extends StatEle
	{
		EndFloat(short Input,short Next)
		{
			super(Input,Next);
		}
		/**
		 * Scales the spelled digits: "=-1.25" has iVal 125 and shDecimal 2, giving -1.25.
		 */
		void Action()
		{
			usResEle=usInEle;
			shResOper=shOper;
			shState=shStateReserve;
			shState1=shStateReserve;
			usInEle=coNumb;
			float fTmp;
			fTmp=vSpell.iVal;
			if(shDot!=0)
			{
				while(shDecimal>0)
				{
					fTmp=(float)(fTmp/10.0);
					shDecimal--;
				}
				shDot=0;
			}
			if(shMinus!=0)vSpell.fVal=-fTmp;
			else vSpell.fVal=fTmp;
			scanc();
		}
	}
	/**
	 * A '-' inside a float value sets the sign and drops the digits read so far, so "=3-2" gives
	 * -2.0.
	 */
	class SpellMinus extends StatEle
	{
		SpellMinus(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shMinus=1;
			shDot=0;
			vSpell.fVal=0;
			vSpell.iVal=0;
		}
	}
	/**
	 * A '{' in an expression starts a name for CallMain; characters up to '}' are spelled in state
	 * 17.
	 */
	class IntoString extends StatEle
	{
		IntoString(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			vSpell.caVal=new String("");
			vSpell.shType=coTypeStr;
			shSingOperFlag=0;
		}
	}
	/**
	 * Any other character in a quoted value starts a text value with that character.
	 */
	class IntoTextPara extends StatEle
	{
		IntoTextPara(short Input,short Next)
		{
			super(Input,Next);
		}
		void Action()
		{
			shStateReserve=shState;
			vSpell.caVal=new String("");
			vSpell.shType=coTypeStr;
			caOneChar[0]=cInEle;
			vSpell.caVal=vSpell.caVal + new String(caOneChar);
		}
	}
	/**
	 * State table entry: shIn is the element it accepts (0 for the default) and shNext the next
	 * state, where -1 means stay; subclasses supply Action.
	 */
	class StatEle
	{
		public short shIn;
		public short shNext;
		public StatEle(short Input,short Next)
		{
			shIn=Input;
			shNext=Next;
		}
		void Action()
		{
		}
	}
	/**
	 * Pairs an operator character with its operator code.
	 */
	class OperTran
	{
		short OperChar;
		short Operator;
		OperTran(short Char,short Oper)
		{
			OperChar=Char;
			Operator=Oper;
		}
	};
	/**
	 * Pairs a function name with its operator code.
	 */
	class FuncTran
	{
		String Name;
		short FuncCode;
		FuncTran(String Nam,short Code)
		{
			Name= new String(Nam);
			FuncCode=Code;
		};
	}
	/**
	 * shSingOperFlag: a '-' or '+' now would be a sign. shTwoOperFlag: the last character pushed
	 * an operator that the next one may extend.
	 */
	short shSingOperFlag,shTwoOperFlag;
	/**
	 * First ExpTran index of each state, filled by InitClass.
	 */
	short []shaStPo=new short[coStatNum];
	/**
	 * shRetCode is reset by each scanc call and stops the scan loop; shErrorFlag keeps the code
	 * for GetErrCode. shState is the current state and shState1 the one scanc moves to.
	 */
	short shErrorFlag,shState,shState1,shRetCode,shResOper;
	/**
	 * usInEle is the current element class or raw code; usResEle, with shResOper, holds an element
	 * to replay after a token ends.
	 */
	short usResEle,usInEle;
	/**
	 * 0 during construction, 1 once ready to scan, 2 after a successful scan.
	 */
	short shStep;
	String strError=new String("");
	String strResult=new String("");
	short shOpStackNum,shStackNum;
	/**
	 * Value stack; shStackNum indexes its top, with the sentinel at 0.
	 */
	VARI []vaStack=new VARI[coStackMax];
	/**
	 * vSpell holds the token being spelled; vInput holds the value '?' pushes.
	 */
	VARI vSpell=new VARI(),vInput=new VARI();
	/**
	 * Operator stack; shOpStackNum indexes its top, with Begin at 0.
	 */
	short []shaOpStack=new short[coStackMax];
	/**
	 * Code of the operator being processed; EndFunc also puts function codes here.
	 */
	short shOper;
	char[] caOneChar=new char[1];
	// Operator handlers indexed by operator code minus coOperatorBase, with stack (inside) and incoming (outside) priorities
	Oper []ExpOper={
		new DoPlus((short)5,(short)4),
		new DoMinus((short)5,(short)4),
		new DoMulti((short)7,(short)6),
		new DoDivide((short)7,(short)6),
		new DoPower((short)9,(short)8),
		new NullFunc((short)1,(short)14),
		new NullFunc((short)14,(short)1),
		new ExpEnd((short)0,(short)15),
		new NullFunc((short)15,(short)0),
		new DoMinusS((short)13,(short)12),
		new DoAnd((short)3,(short)2),
		new DoOr((short)3,(short)2),
		new DoNot((short)13,(short)12),
		new DoBig((short)3,(short)2),
		new DoLess((short)3,(short)2),
		new DoEq((short)3,(short)2),
		new DoXor((short)5,(short)4),
		new DoMod((short)7,(short)6),
		new DoBigEq((short)3,(short)2),
		new DoLessEq((short)3,(short)2),
		new DoNoEq((short)3,(short)2),
		new NullFunc((short)15,(short)0),
		new DoSin((short)11,(short)10),
		new DoCos((short)11,(short)10),
		new DoTan((short)11,(short)10),
		new DoAtan((short)11,(short)10),
		new DoAbs((short)11,(short)10),
		new DoSgn((short)11,(short)10),
		new DoSqrt((short)11,(short)10),
		new DoExp((short)11,(short)10),
		new DoLog((short)11,(short)10),
		new DoLog10((short)11,(short)10)
	};
	/**
	 * EndFunc scans all coFuncMax (20) entries, so the array must be at least that long. The
	 * trailing empty names never equal a spelled name, which always has at least one letter.
	 */
	FuncTran []FuncTrans={
		new FuncTran("SIN",coFuncSin),
		new FuncTran("COS",coFuncCos),
		new FuncTran("TAN",coFuncTan),
		new FuncTran("ATAN",coFuncAtan),
		new FuncTran("ABS",coFuncAbs),
		new FuncTran("SGN",coFuncSgn),
		new FuncTran("SQRT",coFuncSqrt),
		new FuncTran("EXP",coFuncExp),
		new FuncTran("LOG",coFuncLog),
		new FuncTran("LOG10",coFuncLog10),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0),
		new FuncTran("",(short)0)
	};
	/**
	 * Declared type from '#n;' and the mask of descriptor numbers seen; GetAniType compares the
	 * two.
	 */
	int iAniType,iAniType_;
	/**
	 * Index and bit pairs: each Mark equals 1 << Num, the bit GetSn sets for a descriptor numbered
	 * Num + 1.
	 */
	final int qualityMark=1;
	final int qualityNum=0;
	final int fillColorNum=1;
	final int fillColorMark=2;
	final int hideNum=2;
	final int hideMark=4;
	final int grAbleNum=3;
	final int grAbleMark=8;
	final int grRotateNum=4;
	final int grRotateMark=16;
	final int borderColorNum=5;
	final int borderColorMark=32;
	final int textColorNum=6;
	final int textColorMark=64;
	final int textContNum=7;
	final int textContMark=128;
	final int fillPercentNum=8;
	final int fillPercentMark=256;
    /**
     * Leaves shStep at 0; the constructors raise it to 1 only after InitClass has run.
     */
    private void jbInit() throws Exception
    {
	shStep=0;
    }
}
