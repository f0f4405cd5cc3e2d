/*
 * Shows the server connection dialog and keeps the server addresses in a one-line file, ip.txt.
 * readIP loads that line as "ip|dbip" into the fields and the text box. OK takes the typed
 * address, flags a separate database server when one was loaded, rewrites the file and closes the
 * dialog. Cancel ends the whole program.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import javax.swing.ImageIcon;

/**服务器连接*/
class cServerConnect
    extends winConnect {
    public cServerConnect() {
        super();
        titledBorder1.setTitleFont(new java.awt.Font("宋体", 0, 12));
        titledBorder1.setTitle("连接RMMS服务器");

        this.ip_label.setFont(new java.awt.Font("宋体", 0, 12));
        this.ip_label.setText("RMMS服务器IP地址");

        this.ok_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.ok_button.setText("确定");

        this.cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
        this.cancel_button.setText("取消");

        ImageIcon imgicon =
            new ImageIcon(getClass().getResource("banner.jpg"));
        image_label.setIcon(imgicon);

        this.setResizable(false);

    }

    void cancel_button_actionPerformed(ActionEvent e) {
        // Exits the JVM instead of just closing, so the application cannot continue without a
        // server address.
        System.exit(0);

    }

    public String getDBServerIP() {
        return mDBIP;
    }

    public String getIP() {
        return mIP;
    }

    public String getIP_B() {
        return mIP_B;
    }

    void ok_button_actionPerformed(ActionEvent e) {

        String classid = "0";
        String classdb = "0";

        mIP = ip_text.getText();

        // mDBIP is only assigned by readIP, so this flag reflects the database address read from
        // the file, not anything typed.
        if (mDBIP.length() > 0) {
            mDBFlag = true;
        }

        try {
            // Set before the write, so mOkClick is true even when opening ip.txt fails.
            mOkClick = true;
            // FileOutputStream truncates ip.txt, so the file always holds just the latest line.
            PrintStream fout = new PrintStream(new FileOutputStream("ip.txt"));
            fout.println(mIP + "|" + mDBIP);
            fout.close();
        }
        catch (FileNotFoundException err) {
            err.printStackTrace();
        }
        this.dispose();
    }

    public void readIP() {
        try {
            FileInputStream fis = new FileInputStream("ip.txt");
            BufferedReader mFileData = new BufferedReader(new InputStreamReader(
                fis));

            String lineData = mFileData.readLine();
            if (lineData != null) {
                // The bar is escaped because split takes a regex; "A|B" yields mIP "A" and mDBIP
                // "B", while a line without a bar leaves mDBIP unchanged.
                String[] valueData = lineData.split("\\|");
                mIP = valueData[0];
                if (valueData.length > 1) {
                    mDBIP = valueData[1];
                }

                ip_text.setText(mIP);
            }
            lineData = mFileData.readLine();
            mFileData.close();

        }
        catch (Exception e) {
            // Any failure, including a missing file, leaves the address box empty.
            ip_text.setText("");
        }

    }
    boolean mOkClick;

    String mIP = new String();
    String mIP_B = new String();
    String mDBIP = ""; ///< 数据库服务器IP
    boolean mDoubleFlag = false; ///< 是否为双机，默认为否
    boolean mDBFlag = false; ///< 是否为独立数据库服务器

}
