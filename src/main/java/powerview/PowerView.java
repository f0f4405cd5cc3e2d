/*
 * Starts a SCADA display client, either as an applet or in its own frame, and keeps it tied to a
 * primary server (A) and, optionally, a backup server (B). init picks the server addresses from a
 * dialog, the applet's code base, or loopback. createServerConnect then builds the project URLs,
 * the configuration reader and the MySQL links. After that, init creates a ClientDB and ScadaObj
 * for each server, makes the pair matching mServerIP the active one and restores point values from
 * MySQL. jbInit applies the selected HMI object's settings and builds the menu. When a backup is
 * configured, start launches run, which checks both connections about every three seconds and
 * swaps the active pair. setRunMethod must come before init, and init before start.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import velsalio.ClientDB;
import velsalio.ScadaObj;

public class PowerView
    extends JApplet implements Runnable {
  /**
   * Set to true only by main; it makes getParameter read JVM system properties instead of applet
   * parameters.
   */
  private boolean isStandalone = false;
  String mCurrentUser;
  int mCurrentLocalUserID;
  Vector mLocalUser;
  String mIPLoginPoint;
  int mCurrentUserLevel;
  /**
   * True for run types 1 and 3 (see setRunMethod). It skips the address dialog and client matching
   * in init, and jbInit grants access to every HMI object.
   */
  boolean mLocalRunFlag;
  PowerViewAlarmGroup mAlarmGroupManage;
  private double mScreenHeight;
  private double mScreenWidth;
  /**
   * mURL is the project root and mSystemURL the root for system resources such as images. They are
   * the same URL except in run type 3 with a running mode other than 2, where both are local file
   * URLs.
   */
  URL mURL;
  URL mSystemURL;
  ClientDB mDB;
  ScadaObj mScadaObj;
  PowerViewDB mMysqlDB;
  Frame mParentFrame;
  winSplashScreen mSplashScreen;
  public PowerViewMenu menu;
  public HashMap mWinMap;
  public HashMap mCurrentWinMap;
  public HashMap mNavWinMap;
  public Vector mlstSystemWin;
  boolean mSingleLogin;
  boolean mControlFlag;
  int mRunWinWidth;
  int mRunWinHeight;
  int mFlashFast;
  int mFlashMid;
  int mFlashLow;
  String mUserLoginPoint;
  String mLastEventPoint;
  boolean mUseFlag;
  /**
   * Set by setRunMethod; 2 is the client/server deployment that shows the address dialog, and 3
   * reads paths from PowerViewUtil.
   */
  int mRunType;
  int mRunningMode;
  boolean mLocalDBFlag;
  boolean mVkbFlag;

  Vector mlstInitWin;
  PowerViewHDataThread mHDataThread;
  /**
   * Becomes true in init only when the dialog supplies a second address longer than three
   * characters. It decides whether the B objects exist and whether the watcher thread starts.
   */
  public boolean mBackupFlag;
  /**
   * Built in the constructor with this object as its Runnable. A Thread can be started only once,
   * so startScadaCheck must not run twice while the backup is on.
   */
  public Thread check_thread;
  PowerViewAlarmThread mAlarmThread;
  String mServerPort;
  String mServerIP;
  String mServerIP_A;
  String mServerIP_B;
  /**
   * Has 128 fixed slots; init fills at most that many local addresses, and the rest stay null.
   */
  String[] mClientIP;
  String mCurrentIP;
  String mMysqlDB_IP;
  /**
   * Maps a substation name to a started, loaded PowerViewDB; createAllSubstationDB puts entries
   * here and nothing in this class removes them.
   */
  HashMap mhMysqlDBMap;

  public PowerViewMenu menu_A;
  ClientDB mDBA;
  ScadaObj mScadaObjA;

  public PowerViewMenu menu_B;
  ClientDB mDBB;
  ScadaObj mScadaObjB;
  PowerViewDB mMysqlDB_Local;

  PowerViewODB mODB;
  String mProjectPath;

  static {
    try {
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
    }
    catch (Exception e) {}
  }

  public void PopMessage(String mMessage) {
    JOptionPane.showMessageDialog(this, mMessage);
  }

  /**
   * Opens one PowerViewDB per substation name reported by the main MySQL DB. A database that both
   * starts and copies its data locally gets its own ClientDB(512) and is stored under its name; a
   * repeated name replaces the earlier entry. A database that fails is stopped and dropped.
   * Nothing happens if there is no main DB or the name query fails.
   */
  public void createAllSubstationDB() {
    if (mMysqlDB == null)
      return;

    Vector lstStation = new Vector();
    if (!mMysqlDB.getAllSubstationName(lstStation)) {
      return;

    }

    for (int i = 0; i < lstStation.size(); i++) {

      String name = (String) lstStation.get(i);
      PowerViewDB mysqlDB = new PowerViewDB(mMysqlDB_IP);
      mysqlDB.setDBName(name);
      if (mysqlDB.StartDB() && mysqlDB.getDataToLocal()) {

        ClientDB realDB = new ClientDB(512);
        mysqlDB.setRealDB(realDB);

        mhMysqlDBMap.put(name, mysqlDB);
      }
      else {
        mysqlDB.StopDB();
      }

    }
  }

  /**
   * Returns false at the first failing step. If the ODB fails, mODB is null and the old mMysqlDB
   * is left alone; if MySQL fails, mMysqlDB is null but the new mODB stays. It is also called from
   * run on failover, so it refreshes the menu paths as well.
   */
  public boolean createServerConnect(String ip) {

    if (mRunType != 3) {
      try {
        mURL = new URL("http://" + ip + "/");
        mSystemURL = mURL;
      }
      catch (MalformedURLException e) {
        e.printStackTrace();
        return false;
      }
    }
    else {
      try {
        if (mRunningMode != 2) {

          // Local mode: the project and system directories from PowerViewUtil become file URLs.
          String szPath = PowerViewUtil.getWinProjectPath();
          File f = new File(szPath);
          mURL = f.toURL();

          String szSystemPath = PowerViewUtil.getWinSystemPath();
          f = new File(szSystemPath);
          mSystemURL = f.toURL();
        }
        else {

          String szIP = PowerViewUtil.getConfigStationIP();
          mURL = new URL("http://" + szIP + "/");
          mSystemURL = mURL;
        }
      }
      catch (MalformedURLException e) {
        e.printStackTrace();
        return false;
      }
    }

    //read configuration, first create PowerViewODB

    mODB = null;
    // The configuration must start before the paths are built, because mProjectPath and the menu
    // URL depend on its active area.
    mODB = new PowerViewODB(mURL);
    if (!mODB.Start(mRunType, mRunningMode)) {
      mODB = null;
      return false;
    }

    // The previous MySQL connection is stopped first, so a reconnect from run releases the old
    // link before it opens a new one.
    if (mMysqlDB != null) {
      mMysqlDB.StopDB();
      mMysqlDB = null;
    }
    //create local mysql db
      mMysqlDB = new PowerViewDB(mMysqlDB_IP);
      if (mMysqlDB.StartDB() && mMysqlDB.getDataToLocal()) {
        //connected and loaded
      }
      else {
        System.out.println("Create mysqlDB failed" + mMysqlDB_IP);
        mMysqlDB.StopDB();
        mMysqlDB = null;
        return false;
      }

    mProjectPath = mURL.toString() + "config/config" +
        String.valueOf(mODB.getActiveArea());

    // The menu is still null on the first call from init, because jbInit creates it later. On
    // reconnects from run it is pointed at the new URL.
    if (menu != null) {
      menu.setURL(mODB.getURL(), mODB.getActiveArea());
      menu.resetMenuFilePath();
    }

    // Reloaded on every successful connect; a reloaded name replaces its old map entry.
    createAllSubstationDB();

    return true;

  }

  public void destroy() {
  }

  /**
   * Walks up the container chain to the first Frame, hides it and returns it; it returns null if
   * no Frame is found.
   */
  private Frame findParentFrame() {
    Component c = getParent();
    while (true) {
      if (c instanceof Frame) {
        c.hide();
        return (Frame) c;
      }
      if (c == null)
        return null;
      c = c.getParent();
    }
  }

  public String getAppletInfo() {
    return "Applet Information";
  }

  /**
   * When standalone, a JVM system property supplies the value; as an applet, the applet parameter
   * does. Either way, def is used when the key is absent.
   */
  public String getParameter(String key, String def) {
    return isStandalone ? System.getProperty(key, def) :
        (getParameter(key) != null ? getParameter(key) : def);
  }

  public String[][] getParameterInfo() {
    return null;
  }

  public double getScreenHeight() {
    return mScreenHeight;
  }

  public double getScreenWidth() {
    return mScreenWidth;
  }

  /**
   * Sets the defaults that setRunMethod and init later override. mServerIP_B copies the loopback
   * mServerIP here, and check_thread is created but not started.
   */
  public PowerView() {
    mCurrentUser = "";
    mCurrentIP = "";
    mCurrentUserLevel = -1;
    mLocalRunFlag = false;
    mSingleLogin = true;
    mControlFlag = true;

    mRunningMode = 0;

    mBackupFlag = false;
    mScreenWidth = 1024;
    mScreenHeight = 768;

    mServerPort = "2812";
    mServerIP = "127.0.0.1";
    mServerIP_A = "127.0.0.1";
    mServerIP_B = mServerIP;
    mClientIP = new String[128];

    mMysqlDB_IP = "127.0.0.1";

    mURL = null;
    mScadaObj = null;
    mDB = null;
    mMysqlDB = null;
    mODB = null;

    mUseFlag = false;

    mWinMap = new HashMap();
    mhMysqlDBMap = new HashMap();

    mCurrentWinMap = new HashMap();
    mNavWinMap = new HashMap();
    mlstSystemWin = new Vector();
    check_thread = new Thread(this);
    mAlarmThread = new PowerViewAlarmThread();

  }

  /**
   * Returns true for any address without looking at it, so in init the first client entry of each
   * HMI object always matches.
   */
  public boolean isClient(String mIP) {

    boolean bRet = true;

    return bRet;
  }

  /**
   * Returns false for null or empty input; otherwise it compares the parsed number with
   * mCurrentLocalUserID. A non-numeric ID throws NumberFormatException to the caller.
   */
  public boolean isLocalUser(String userID) {

    boolean bRet = false;
    if (userID == null || userID.length() == 0) {
      return bRet;
    }

    int id = Integer.parseInt(userID);

    if (id == mCurrentLocalUserID) {
      bRet = true;
    }
    return bRet;
  }

  public void init() {

    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    mScreenWidth = size.getWidth();
    mScreenHeight = size.getHeight();

    // Networked mode: find the server addresses, record the local addresses, and locate the parent
    // frame.
    if (!mLocalRunFlag) {
      if (mRunType == 2) { //deploy as c/s

        String sValue = "";
        cServerConnect conWin = new cServerConnect();
        conWin.readIP();
        conWin.setLocation( (int) (getScreenWidth() / 2.0 -
                                   conWin.getWidth() / 2),
                           (int) (getScreenHeight() / 2.0 -
                                  conWin.getHeight() / 2));
        conWin.show();

        //user hit exit button
        if (!conWin.mOkClick) {
          System.exit(0);
        }

        sValue = conWin.getIP();
        // Values of three characters or fewer are ignored, so the loopback default stays.
        if (sValue != null && sValue.length() > 3) {
          mServerIP_A = sValue;
          mServerIP = sValue;
        }

        if (conWin.mDoubleFlag) {
          sValue = conWin.getIP_B();
          if (sValue != null && sValue.length() > 3) {
            mServerIP_B = sValue;
            mBackupFlag = true;
          }
        }

        // MySQL uses the dialog's DB server only when its DB flag is set; otherwise it uses the
        // primary server's host.
        if (conWin.mDBFlag) {
          mMysqlDB_IP = conWin.getDBServerIP();
        }
        else {
          mMysqlDB_IP = mServerIP;
        }

      }
      else { //deployed as web applet
        // As a web applet, the server is the host the applet was loaded from.
        mServerIP = getCodeBase().getHost();
      }

      try {
        // Every address of the local host name is recorded. If the local host cannot be resolved,
        // the program exits.
        InetAddress[] temp = InetAddress.getAllByName(InetAddress.getLocalHost().
            getHostName());
        for (int i = 0; i < temp.length; i++) {
          if (i < mClientIP.length) {
            mClientIP[i] = temp[i].getHostAddress();
          }
        }
      }
      catch (UnknownHostException e) {
        e.printStackTrace();
        System.exit(0);
        return;
      }

      mParentFrame = findParentFrame();
    }
    else { //standalone
      mServerIP = "127.0.0.1";
    }
    // Runs after every branch, so A is always the first server tried.
    mServerIP_A = mServerIP;

    String szFile = "splash.jpg";
    mSplashScreen = new winSplashScreen(szFile);
    // The splash stays up until jbInit finishes and closes it.
    mSplashScreen.open(30000);

    boolean bRet = false;

    // Tries A first. If that fails and a backup exists, B is tried and becomes current; otherwise
    // a message is shown and the program exits.
    if (!createServerConnect(mServerIP)) {
      String mszMsg1 = "连接DAP服务器失败 ：";
      if (mBackupFlag) {

        if (!createServerConnect(mServerIP_B)) {
          JOptionPane.showMessageDialog(null, mszMsg1, "",
                                        JOptionPane.INFORMATION_MESSAGE, null);
          System.exit(0);
        }
        mServerIP = mServerIP_B;
      }
      else {
        JOptionPane.showMessageDialog(null, mszMsg1, "",
                                      JOptionPane.INFORMATION_MESSAGE,
                                      null);
        System.exit(0);
      }
    }

    // On the first init mDB is null, so a ClientDB is made for A, and for B when a backup exists,
    // each bound to its own server address.
    if (mDB == null) {
      mDBA = new ClientDB(512);
      mDBA.SetServerIP(mServerIP_A);

      if (mBackupFlag) {
        mDBB = new ClientDB(512);
        mDBB.SetServerIP(mServerIP_B);
      }
    }

    // Both pairs are started, not just the active one, so run can compare their connection states
    // later.
    if (mScadaObj == null) {

      mScadaObjA = new ScadaObj();

      bRet = false;
      if (mScadaObjA != null) {
        mScadaObjA.SetDB(mDBA);
        mScadaObjA.SetNetworkConfig(mServerIP_A, mServerPort);
        mScadaObjA.Start();
        bRet = true;
      }

      if (mBackupFlag) {
        mScadaObjB = new ScadaObj();

        if (mScadaObjB != null) {
          mScadaObjB.SetDB(mDBB);
          mScadaObjB.SetNetworkConfig(mServerIP_B, mServerPort);
          mScadaObjB.Start();
          bRet = true;
        }
      }

      if (!bRet) {
        String mszMsg = "连接实时数据库失败 ：";
        JOptionPane.showMessageDialog(null, mszMsg, "",
                                      JOptionPane.INFORMATION_MESSAGE, null);
        mScadaObjB = null;
        System.exit(0);
      }
    }

    System.out.println("Start SCADA");
    // The active pair is the one whose address equals mServerIP, so the fallback to B above
    // selects the B pair. If A and B hold the same string, A wins.
    if (mServerIP.equalsIgnoreCase(mServerIP_A)) {
      mDB = mDBA;
      mScadaObj = mScadaObjA;
    }
    else {
      mDB = mDBB;
      mScadaObj = mScadaObjB;
    }

    //restore point value from mysql db
    recoveryFromDB();

    // Links the real-time DB and the MySQL DB both ways; run redoes this link on every switch.
    mDB.SetHistoryDB(mMysqlDB);
    mMysqlDB.setRealDB(mDB);

    if (mODB != null && !mLocalRunFlag) {

      // Only the inner loop breaks, so each HMI object with a client entry sets access on itself.
      // The last such object decides mIPLoginPoint and mCurrentIP.
      for (int i = 0; i < mODB.mHMIObjects.size(); i++) {
        cHMIObject tempObj = (cHMIObject) mODB.mHMIObjects.get(i);
        if (tempObj != null) {

          for (int j = 0; j < tempObj.mClientProp.size(); j++) {
            cClientObj client = (cClientObj) (tempObj.mClientProp.get(j));

            String ip = client.mClientIP;
            if (isClient(ip)) {
              tempObj.setAccessFlag(true);
              mControlFlag = true;
              mIPLoginPoint = client.mPoint;
              mCurrentIP = ip;
              break;
            }
          }
        }

      }

    }

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
      System.exit(0);
    }
  }

  /**
   * Finishes startup from the HMI object for the current run ID: copies its settings, opens the
   * optional local event DB, writes the login points and builds the menu.
   */
  private void jbInit() throws Exception {

    setSize(new Dimension(1024, 768));
    getContentPane().setLayout(new BorderLayout());

    if (mLocalRunFlag) {

      for (int i = 0; i < mODB.mHMIObjects.size(); i++) {
        cHMIObject tempObj = (cHMIObject) mODB.mHMIObjects.get(i);
        if (tempObj != null) {
          tempObj.setAccessFlag(true);
        }
      }
    }

    // -1 and 0 each show a message and exit; any other value selects the HMI object.
    int mRSID = mODB.getCurrentRSID();
    if (mRSID == -1) {
      PopMessage("未授权!");
      System.exit(0);
    }

    if (mRSID == 0) {
      PopMessage("HMI配置为空!");
      System.exit(0);
    }

    cHMIObject tempObj = mODB.getHMIObject(mRSID);
    if (tempObj == null) {
      PopMessage("HMI对象不存在!");
      System.exit(0);
    }

    mRunWinWidth = tempObj.mRunWinWidth;
    mRunWinHeight = tempObj.mRunWinHeight;
    mVkbFlag = tempObj.mVkbFlag;
    mLocalDBFlag = tempObj.mLocalDBFlag;
    mlstInitWin = tempObj.mlstInitWin;
    mSingleLogin = tempObj.mSingleLogin;
    mFlashFast = tempObj.mFlashFast;
    mFlashMid = tempObj.mFlashMid;
    mFlashLow = tempObj.mFlashLow;
    mUserLoginPoint = tempObj.mLoginUser;
    mLastEventPoint = tempObj.mLastEventPt;
    // A trailing space is added before the value is written to the IP login point below.
    mCurrentIP = mCurrentIP + " ";

    // If the local event DB cannot start or create its tables, a message is shown and the field is
    // set to null. The history thread is still started.
    if (mLocalDBFlag) {
      mMysqlDB_Local = new PowerViewDB(mMysqlDB_IP);
      mMysqlDB_Local.setLocalDB(true);

      if (mMysqlDB_Local.StartDB() && mMysqlDB_Local.createEventTables()) {
        mMysqlDB_Local.setRealDB(mDB);
      }
      else {

        String mszMsg = "连接历史数据库失败 ：" + mMysqlDB_IP +
            mMysqlDB_Local.mMessage;
        JOptionPane.showMessageDialog(null, mszMsg, "",
                                      JOptionPane.INFORMATION_MESSAGE,
                                      null);
        mMysqlDB_Local.StopDB();
        mMysqlDB_Local = null;
      }

      mHDataThread = new PowerViewHDataThread();
      mHDataThread.setMainView(this);
      mHDataThread.startThread();
    }

    if (mScadaObj != null) {
      if (!mLocalRunFlag) {
        // The local address goes to the IP login point only in networked mode; the user login
        // point always gets the logged-out text.
        mScadaObj.RemoteSet(mIPLoginPoint, 6, mCurrentIP);
      }
      mScadaObj.RemoteSet(mUserLoginPoint, 6, "用户未登录 ");
    }

    menu = new PowerViewMenu();

    // Run type 3 outside running mode 2 uses the bare project URL; otherwise the path matches the
    // config folder built in createServerConnect.
    if (mRunType ==3 && mRunningMode != 2) {
      mProjectPath = mURL.toString();
      menu.setURL(mODB.getURL(), mODB.getActiveArea());
    }
    else {
      mProjectPath = mURL.toString() + "config/config" +
          String.valueOf(mODB.getActiveArea());
      menu.setURL(mODB.getURL(), mODB.getActiveArea());
    }

    menu.setRunID(mRSID);
    menu.setMainWin(this);
    mAlarmThread.setMainWin(this);
    menu.setAlarmThread(mAlarmThread);

    menu.createTree();

    setVisible(false);
    // Marks startup as finished; this is reached only when no earlier step exited.
    mUseFlag = true;

    mSplashScreen.close();
  }

  //Main method
  public static void main(String[] args) {
    // Standalone start with run method 2, so init shows the server address dialog.
    PowerView applet = new PowerView();
    applet.isStandalone = true;
    applet.setRunMethod(2);

    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setUndecorated(false);
    frame.setTitle("DAPView-ASAT");
    frame.getContentPane().add(applet, BorderLayout.CENTER);
    // This replaces EXIT_ON_CLOSE, and the listener is empty, so closing the window does not end
    // the program.
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      }
    });
    applet.setParentFrame(frame);
    applet.init();

    // Uses the run window size that jbInit copied, so init must complete before this.
    frame.setSize(applet.mRunWinWidth, applet.mRunWinHeight);

    // The background image comes from the system URL; any failure to build or load it is ignored
    // and no image is added.
    String szFile = applet.mSystemURL.toString() + "images/dapviewer/main.jpg";
    try {
      ImageIcon back = new ImageIcon(new URL(szFile));
      if (back != null) {
        JLabel label = new JLabel(back);
        frame.getContentPane().add(label);
      }
    }
    catch (Exception e) {
    }

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the frame; for example, a 1920x1080 screen and a 1024x768 frame give (448, 156).
    frame.setLocation( (d.width - frame.getSize().width) / 2,
                      (d.height - frame.getSize().height) / 2);

    frame.setVisible(true);
    frame.toBack();

    applet.start();
  }

  /**
   * Writes each non-null status record from the main MySQL DB into mDB. It needs mDB to be set,
   * and does nothing without a MySQL DB.
   */
  public void recoveryFromDB() {
    if (mMysqlDB == null) {
      return;
    }

    java.util.HashMap dataMap = mMysqlDB.getAllSTSData();

    Iterator iter = dataMap.entrySet().iterator();

    while (iter.hasNext()) {

      Map.Entry entry = (Map.Entry) iter.next();
      ptsts data = (ptsts) entry.getValue();
      if (data == null) {
        continue;
      }

      mDB.setEngValue(data.m_nID, data.m_nValueType,
                      data.m_szStatus, data.m_szDate, data.m_szTime);

    }
  }

  /**
   * Watcher loop that runs only when a backup exists. Both connected: the active pair is swapped
   * when the monitored value is not 1. Only B up: switch to B. Only A up: switch to A. Both down:
   * nothing happens. Each switch needs createServerConnect to succeed first and is retried every
   * three seconds.
   */
  public void run() {

    String szValue;
    int nValue;

    while (true) {

      try {
        if (mScadaObjA.IsConnected() && mScadaObjB.IsConnected()) {

          //both A and B are connected
          setConnectStatus(0, 1);
          setConnectStatus(1, 1);

          if (mDB != null) {

            // A value that does not parse skips this pass. For example, active A and value 0
            // switch to B; if the value stays non-1, the next pass switches back to A.
            szValue = mDB.GetValueNoTrans("DAP.PSD13").toString();
            nValue = 0;
            try {
              nValue = Integer.parseInt(szValue);
            }
            catch (NumberFormatException ex2) {
              Thread.sleep(3000);
              continue;
            }
            if (nValue != 1) {

              if (mServerIP.equalsIgnoreCase(mServerIP_A)) {
                System.out.println("A B is on-line, Swtich to B...");
                mServerIP = mServerIP_B;
                mScadaObj = mScadaObjB;
                mDB = mDBB;
                mDB.SetHistoryDB(mMysqlDB);
                if (mMysqlDB != null)
                  mMysqlDB.setRealDB(mDB);
              }
              else { //connection is B

                System.out.println("A B is on-line, Swtich to A...");
                mServerIP = mServerIP_A;
                mScadaObj = mScadaObjA;
                mDB = mDBA;
                mDB.SetHistoryDB(mMysqlDB);
                if (mMysqlDB != null)
                  mMysqlDB.setRealDB(mDB);
              }
            }
          }
        }
        else if (!mScadaObjA.IsConnected() && mScadaObjB.IsConnected()) {

          // Already on B: only the status points are refreshed.
          if (mServerIP.equalsIgnoreCase(mServerIP_B)) {
            setConnectStatus(1, 1);
            setConnectStatus(0, 0);
            Thread.sleep(3000);
            continue;
          }
          System.out.println("A is off-line.., Switch to B Current IP=" +
                             mServerIP);

          if (!createServerConnect(mServerIP_B)) {
            Thread.sleep(3000);
            continue;
          }
          else {
            System.out.println("Switch to B is OK");
          }

          mServerIP = mServerIP_B;
          mScadaObj = mScadaObjB;
          mDB = mDBB;
          mDB.SetHistoryDB(mMysqlDB);
          mMysqlDB.setRealDB(mDB);

          setConnectStatus(1, 1);
          setConnectStatus(0, 0);

        }
        else if (mScadaObjA.IsConnected() && !mScadaObjB.IsConnected()) {

          // Already on A: only the status points are refreshed.
          if (mServerIP.equalsIgnoreCase(mServerIP_A)) {
            setConnectStatus(1, 0);
            setConnectStatus(0, 1);
            Thread.sleep(3000);
            continue;
          }

          System.out.println("B is off-line.., Switch to A, Current IP=" +
                             mServerIP);
          if (!createServerConnect(mServerIP_A)) {
            Thread.sleep(3000);
            continue;
          }
          else {
            System.out.println("Switch to A is OK");
          }

          mServerIP = mServerIP_A;
          mScadaObj = mScadaObjA;
          mDB = mDBA;
          mDB.SetHistoryDB(mMysqlDB);
          mMysqlDB.setRealDB(mDB);

          setConnectStatus(1, 0);
          setConnectStatus(0, 1);
        }

        Thread.sleep(3000);
      }
      catch (InterruptedException e) {
        System.out.println(e);
      }

    }
  }

  /**
   * nCPUID 0 selects A's status point and any other value selects B's. The current value is read
   * from the active mDB, and action is written only when it differs. A non-numeric reading writes
   * nothing. For example, value "1" with action 0 writes "0".
   */
  public void setConnectStatus(int nCPUID, int action) {
    if (mScadaObj == null) {
      return;
    }

    String szCPUPoint_A = "DAP.PSD16379";
    String szCPUPoint_B = "DAP.PSD16380";

    if (nCPUID == 0) {
      String szValue = mDB.GetValueNoTrans(szCPUPoint_A).toString();
      int nValue = -1;
      try {
        nValue = Integer.parseInt(szValue);
      }
      catch (NumberFormatException ex2) {
        return;
      }

      if (nValue != action) {
        mScadaObj.RemoteSet(szCPUPoint_A, 4,
                            new Integer(action).toString());
      }
    }
    else {
      String szValue = mDB.GetValueNoTrans(szCPUPoint_B).toString();
      int nValue = -1;
      try {
        nValue = Integer.parseInt(szValue);
      }
      catch (NumberFormatException ex2) {
        return;
      }

      if (nValue != action) {
        mScadaObj.RemoteSet(szCPUPoint_B, 4,
                            new Integer(action).toString());
      }
    }
  }

  public void setParentFrame(Frame parent) {
    mParentFrame = parent;
  }

  /**
   * Types 1 and 3 run locally and turn off the backup; type 3 also reads the running mode. Type 0
   * switches the port from "2812" to "2813". Call this before init.
   */
  public void setRunMethod(int nType) {

    mRunType = nType;

    if (nType == 1 ||
        nType == 3) {

      mLocalRunFlag = true;
      mBackupFlag = false;
    }
    else {
      mLocalRunFlag = false;
    }

    if (nType == 3) {
      mRunningMode = PowerViewUtil.getRunningMode();
    }

    if (nType == 0) {
      mServerPort = "2813";
    }
  }

  /**
   * Starts the backup watcher, if any, and then the alarm thread.
   */
  public void start() {
    System.out.println("Applet Start");

    startScadaCheck();
    mAlarmThread.startThread();
  }

  public void startScadaCheck() {
    // The watcher is started only when init configured a backup, which is also when the B pair
    // exists.
    if (mBackupFlag) {
      check_thread.start();
    }
  }

  public void stop() {
  }

}
