/*
 * Shows a dialog of numbered group buttons for one point and opens a remote control for the group
 * that is clicked. setData takes the point name from the first parameter and treats each later
 * parameter as a group's entry. After setMainWin and setOPType, start runs the operator login,
 * then a monitor login unless single login is on, then builds the buttons and shows the dialog.
 * The current group is read from the live point value through the main view. Login results are
 * appended to mMessage, shown in message_text and logged with mOpType.
 */
package powerview;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;

class cGroupControl extends winGroupControl {
	cOperationData mData;
	PowerView mMainView;
	String mPTName;
	StringBuffer mMessage = new StringBuffer();
	int mOpType;
	int mXPos;
	int mYPos;
	JDialog mParentWin;
	String mCurrentLoginUser;

	/**
	 * The parent argument is not used; the dialog is built with no owner.
	 */
	public cGroupControl(Dialog parent) {
		super(null,"",true);
		this.quit_button.setFont(new java.awt.Font("宋体", 0, 12));
		this.quit_button.setText("退出");
		this.message_text.setFont(new java.awt.Font("宋体", 0, 12));
	}

	/**
	 * Returns -1 unless the point's quality text contains On-line; otherwise the GetValueNoTrans
	 * value is parsed as a float and truncated, so 3.0 gives 3 and 2.9 gives 2.
	 */
	public int getCurrentGroup() {
		int tempStatus = -1;

		StringBuffer mQuality = null;
		mQuality = mMainView.mDB.GetQuality(this.mPTName);
		if (mQuality != null && mQuality.toString().indexOf("On-line") != -1) {
			float value = Float.parseFloat(mMainView.mDB.GetValueNoTrans(
					this.mPTName).toString());
			tempStatus = (int) value;
		}

		return tempStatus;
	}

	public boolean monitorLoginAction() {
		if (this.mData.mMonitorFlag) {
			cUserLogin moniLogin = new cUserLogin(this.mParentWin,
					mCurrentLoginUser);
			moniLogin.setLoginType(2);
			moniLogin.setMainWin(this.mMainView);
			moniLogin.setOPType(this.mOpType);

			moniLogin.setLocation((int) (this.mMainView.getScreenWidth() / 2.00 - moniLogin
					.getWidth() / 2),
					(int) (this.mMainView.getScreenHeight() / 2.00 - moniLogin
							.getHeight() / 2));
			moniLogin.setVisible(true);
			String szRet = "";
			if (moniLogin.mClickOK == false)
				return false;

			if (moniLogin.mCheckOK == false) {
				szRet = "登录失败!";
				this.mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil.insertSysEvent(this.mMainView, this.mOpType, "警告",
						moniLogin.getUser() + ":" + szRet);
				return false;
			}
			szRet = "用户登录成功!";
			this.mMessage.append(moniLogin.getUser() + ":" + szRet + "\n");
			PowerViewUtil.insertSysEvent(this.mMainView, this.mOpType, "警告",
					moniLogin.getUser() + ":" + szRet);
			this.message_text.setText(this.mMessage.toString());
		}
		return true;
	}

	public boolean operatorLoginAction() {
		this.mCurrentLoginUser = this.mMainView.mCurrentUser;
		if (this.mMainView.mSingleLogin
				&& PowerViewUtil.checkUserPriority(mMainView,
						this.mMainView.mCurrentUser, this.mOpType))
			return true;
		if (this.mData.mLoginFlag) {
			cUserLogin userLogin = new cUserLogin(this.mParentWin);
			userLogin.setMainWin(this.mMainView);
			userLogin.setLoginType(1);
			userLogin.setOPType(this.mOpType);

			userLogin
					.setLocation((int) (this.mMainView.getScreenWidth() / 2.00 - userLogin
							.getWidth() / 2), (int) (this.mMainView
							.getScreenHeight()
							/ 2.00 - userLogin.getHeight() / 2));
			userLogin.setVisible(true);

			String szRet = "";
			if (userLogin.mClickOK == false)
				return false;
			if (userLogin.mCheckOK == false) {
				szRet = "登录失败!";
				this.mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
				PowerViewUtil
						.insertSysEvent(this.mMainView, this.mOpType, "警告", userLogin
								.getUser()
								+ ":" + szRet);
				return false;
			}

			this.mCurrentLoginUser = userLogin.getUser();
			szRet = "用户登录成功!";
			this.mMessage.append(userLogin.getUser() + ":" + szRet + "\n");
			PowerViewUtil
					.insertSysEvent(this.mMainView, this.mOpType, "警告", userLogin
							.getUser()
							+ ":" + szRet);
			this.message_text.setText(this.mMessage.toString());

		}
		return true;
	}

	void quit_button_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * The parameter list must not be empty, or get(0) throws.
	 */
	public void setData(cOperationData data) {
		this.mData = data;
		this.mPTName = (String) this.mData.mlstPara.get(0);
	}

	public void setGroupButton() {
		// Index 0 holds the point name, so buttons start at 1, and each button's number is its
		// parameter index.
		for (int i = 1; i < mData.mlstPara.size(); i++) {
			final JButton b = new JButton();
			String msg = "";
			// Numbers below 10 are zero-padded: index 3 gives NO  03, index 12 gives NO  12.
			if (i < 10)
				msg = "NO  0" + i;
			else
				msg = "NO  " + i;

			b.setText(msg);
			b.setSize(50, 20);

			// Indexes 1–4 go to box1, 5–8 to box3, 9–12 to box4 and 13–16 to box5; higher indexes
			// are not added to any box.
			if (i <= 4)
				this.box1.add(b, null);
			else if ((4 < i) && (i <= 8)) {
				this.box3.add(b, null);
			} else if ((8 < i) && (i <= 12)) {
				this.box4.add(b, null);
			} else if ((12 < i) && (i <= 16)) {
				this.box5.add(b, null);
			}

			String data = (String) this.mData.mlstPara.get(i);
			// A one-character entry gets a disabled button.
			if (data.length() == 1)
				b.setEnabled(false);
			else {
				// The current group is shown in red and gets no listener; getCurrentGroup is
				// queried again for each enabled entry.
				if (this.getCurrentGroup() == i)
					b.setForeground(Color.red);
				else {
					b.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JButton b = ((JButton) e.getSource());
							// Dropping the first two characters and trimming recovers the index,
							// so NO  03 gives 3, which selects that button's own parameter.
							String szBtName = b.getText().trim();
							String ptDO = (String) cGroupControl.this.mData.mlstPara
									.get(Integer.parseInt(szBtName.substring(2).trim()));

							cOperationData para = new cOperationData();
							para.mName = cGroupControl.this.mData.mName;
							para.mLoginFlag = cGroupControl.this.mData.mLoginFlag;
							para.mMonitorFlag = cGroupControl.this.mData.mMonitorFlag;
							// The remote control gets the point name followed by the group entry
							// twice, with operation type 4 and the login and monitor flags copied
							// from this data.
							Vector s = new Vector();
							s.add(cGroupControl.this.mPTName);
							s.add(ptDO);
							s.add(ptDO);
							para.mlstPara = s;

							cRemoteControl remote = new cRemoteControl(
									cGroupControl.this.mParentWin);
							remote.setOPType(4);
							remote.setMainWin(cGroupControl.this.mMainView);
							remote.setData(para);
							remote.setLocation((int) (cGroupControl.this.mMainView
									.getScreenWidth()
									/ 2.00 - remote.getWidth() / 2),
									(int) (cGroupControl.this.mMainView
											.getScreenHeight()
											/ 2.00 - remote.getHeight() / 2));
							remote.start();
						}
					});
				}
			}
		}
	}

	public void setMainWin(PowerView mainwin) {
		this.mMainView = mainwin;
	}

	public void setOPType(int type) {
		this.mOpType = type;
	}

	public void start() {
		if (this.operatorLoginAction()) {
			this.startControl();
		}
		return;
	}

	public void startControl() {
		if (this.mMainView.mSingleLogin == false) {
			if (this.monitorLoginAction() == false)
				return;
		}

		this.setGroupButton();

		this.show();
		return;
	}
}
