package velsalio;

//信息体元素(信息体地址、品质描述、命令限定词、时标等)的基类
class InfoUnit
{
}
