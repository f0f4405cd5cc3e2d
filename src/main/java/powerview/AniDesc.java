/*
 * Holds one animation entry: its sequence number, the result and previous expression value, the
 * expression's start and end positions, and vectors of values and telemetry variables. The
 * constructor zeroes all of these or sets them to empty.
 */
package powerview;

import java.util.Vector;

/**
 * <p>Title: DCCViewer</p>
 */

class AniDesc {
    public short Sn; // 序号 0, 1, 2...
    public VARI Result; // 动画结果
    public VARI ExpValue; // 前一动画表达式值
    public short ParNum; // 遥测变量数
    public short assType; // 赋值类型 （0---非赋值，>0为动画下标，从1开始）
    public int Flag; // 标志，低位起
    public int expPos; // 表达式位置
    public int expEndPos; // 表达式终止位置
    public Vector vVal; // 值向量
    public Vector vPar; // 遥测变量向量
    AniDesc(short sn) {
        Sn = sn;
        vVal = new Vector();
        vPar = new Vector();
        Result = new VARI();
        ExpValue = new VARI();
        assType = 0;
        Flag = 0;
        expPos = 0;
        expEndPos = 0;
        ParNum = 0;
    }
}
