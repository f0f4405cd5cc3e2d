/*
 * Alarm acknowledgement dialog built on winAlarmAck that labels its controls, lists alarm groups
 * and records how it was closed. OK looks up a timeout for the output point in the database, using
 * 10000 when there is no database. When the point is non-empty, it sends a remote control command
 * through mScadaObj and then sets mOkFlag. Cancel only disposes, leaving mOkFlag false.
 * setMainView must be called for OK to do more than close the dialog.
 */
package powerview;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;

class cAlarmConfirmWin extends winAlarmAck
{
  boolean mOkFlag;
  String mNote;

  PowerView mInterface;
  Vector mlstGroup=new Vector();//确认组


  public cAlarmConfirmWin(JDialog parent)
  {
    super(parent);
    mOkFlag=false;//false:取消 true:确定
    group_label.setFont(new Font("宋体", 0, 12));
    alarm_output_label.setFont(new Font("宋体", 0, 12));
    alarm_point_label.setFont(new Font("宋体", 0, 12));
    note_label.setFont(new Font("宋体", 0, 12));
    cancel_button.setFont(new Font("宋体", 0, 12));
    ok_button.setFont(new Font("宋体", 0, 12));
    group_label.setText("告警组");
    alarm_output_label.setText("告警输出");
    alarm_point_label.setText("描述");
    note_label.setText("备注");
    cancel_button.setText("取消");
    ok_button.setText("确定");
  }

  void cancel_button_actionPerformed(ActionEvent e)
  {
    dispose();
  }


  public String getConfirmGroup()
  {
    return (String)group_combobox.getSelectedItem();
  }

  public String getConfirmNote()
  {
    String note=note_field.getText();
    // The field is cleared after reading, so a second call returns an empty string.
    note_field.setText("");
    return note;
  }

  void ok_button_actionPerformed(ActionEvent e)
  {
    String output=output_text.getText();
    int mTimeout=10000;
    //超时
    if(mInterface != null && mInterface.mMysqlDB != null)
    {
      mTimeout = mInterface.mMysqlDB.getPointSBOTimeout(output);
    }
    if(mInterface != null && mInterface.mScadaObj != null && output != null && output.length() > 0)
    {
      // 发启控制
      mInterface.mScadaObj.RemoteCtrl(output,
                                 0,
                                 true,
                                 false,
                                 (char)1,
                                 1,
                                 mTimeout);
    }

    mOkFlag=true;
    dispose();
  }

  public void setAlarmGroup(Vector lstGroup)
  {
    // A null list keeps the previous one; names are appended to the combo box, not replacing
    // existing items.
    if (lstGroup !=null)
      mlstGroup=lstGroup;
    //设置相应的确认组
    for(int i=0;i<mlstGroup.size();i++)
    {
      cAlarmGroup group=(cAlarmGroup)mlstGroup.get(i);
      group_combobox.addItem(group.mGroupName);
      }
  }


  public void setConfirmOutput(String output)
  {
    output_text.setText(output);
  }

  public void setCurrentAlarm(String description)
  {
    alarm_point_text.setText(description);
  }

  public void setCurrentAlarmGroup(String groupName)
  {
    if(groupName==null) return;
    // Combo box indexes are taken to match mlstGroup positions, which holds when setAlarmGroup
    // filled the box once. The group is matched case-insensitively, then selected and locked, and
    // if several names match, the last one wins.
    for(int i=0;i<mlstGroup.size();i++)
    {
      cAlarmGroup group=(cAlarmGroup)mlstGroup.get(i);
      if(group.mGroupName.equalsIgnoreCase(groupName)){
        group_combobox.setSelectedIndex(i);
        group_combobox.setEnabled(false);
        }
      }
    }

public void setMainView(PowerView main)
{
  mInterface=main;
}
}
