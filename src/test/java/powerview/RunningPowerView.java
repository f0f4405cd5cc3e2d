package powerview;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import dapserver.ConfigHttpServer;
import dapserver.DAPServer;

import static org.junit.Assert.assertTrue;

/**
 * The program as PowerView.main starts it (run mode 2, the connect dialog answered with 127.0.0.1),
 * against the DAP server stand-in (TCP 2812, HTTP 80) and the sample database; started once per test
 * JVM. The stand-in serves a copy of src/main/webroot; a second PowerView, started on demand, reads it
 * with LocalDB="1" in config/daphmi.xml.
 */
class RunningPowerView {
    static PowerView mMain, mLocal;
    static DAPServer mServer;
    static File mRoot;

    static synchronized PowerView start() throws Exception {
        if (mMain != null) return mMain;
        mServer = new DAPServer("stubs/dapserver/points.txt");
        mServer.start(2812);
        mRoot = Files.createTempDirectory("webroot").toFile();
        copy(new File("src/main/webroot").toPath(), mRoot.toPath());
        new ConfigHttpServer().start(80, mRoot);
        return mMain = launch();
    }

    /** The second PowerView: the same start with LocalDB="1" (its events and history in powerview_local) */
    static synchronized PowerView startLocalDB() throws Exception {
        start();
        if (mLocal != null) return mLocal;
        Path hmi = new File(mRoot, "config/daphmi.xml").toPath();
        String config = Files.readString(hmi);
        Files.writeString(hmi, config.replace("LocalDB=\"0\"", "LocalDB=\"1\""));
        try {
            mLocal = launch();
        } finally {
            Files.writeString(hmi, config);
        }
        assertTrue(mLocal.mLocalDBFlag);
        return mLocal;
    }

    static PowerView launch() throws Exception {
        Thread t = new Thread(() -> PowerView.main(new String[0]));
        t.start();
        cServerConnect con = waitFor(cServerConnect.class);
        onEDT(() -> {
            con.ip_text.setText("127.0.0.1");
            con.ok_button.doClick();
        });
        t.join(60000);
        PowerView started = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof JFrame && f.isVisible())
                for (Component c : ((JFrame) f).getContentPane().getComponents())
                    if (c instanceof PowerView && c != mMain) started = (PowerView) c;
        assertTrue("PowerView started", started != null);
        return started;
    }

    static PowerViewGraph graph(PowerView main, int winid) {
        return (PowerViewGraph) ((menuData) main.mWinMap.get(winid)).mWindow;
    }

    /** The element of that name on a graphic window */
    static cElement element(PowerViewGraph g, String name) {
        for (Object e : g.mlstElement)
            if (name.equals(((cElement) e).mName)) return (cElement) e;
        return null;
    }

    /** A click at (x, y) on a graphic window, after the mouse moved there */
    static void clickAt(PowerViewGraph g, int x, int y) {
        SwingUtilities.invokeLater(() -> {
            g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
            g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** As a user: on window 1 log in (admin) if no one is, press the button of window winid (1.tbl) */
    static PowerViewGraph openFromWindow1(PowerView main, int winid) throws Exception {
        if (main.mCurrentUser.length() == 0) {
            clickAt(graph(main, 1), 80, 220);
            answerLogin("admin", "admin");
        }
        clickAt(graph(main, 1), 80 + 140 * (winid - 1), 220);
        until(() -> main.mCurrentWinMap.containsKey(winid) && ((Window) main.mCurrentWinMap.get(winid)).isVisible());
        return graph(main, winid);
    }

    /** Answers the login dialog */
    static void answerLogin(String user, String pass) throws Exception {
        cUserLogin d = waitFor(cUserLogin.class);
        onEDT(() -> {
            d.opuser_ComboBox.setSelectedItem(user);
            d.oppass_PasswordField.setText(pass);
            d.button_ok.doClick();
        });
        until(() -> !d.isVisible());
        onEDT(() -> {});
    }

    /** 答复显示着 text 的消息框, 等它关上 */
    static void answer(String text, int value) throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        Window[] dlg = new Window[1];
        until(() -> {
            for (Window w : Window.getWindows())
                if (w.isVisible() && w instanceof JDialog
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    pane[0] = (JOptionPane) ((JDialog) (dlg[0] = w)).getContentPane().getComponent(0);
            return pane[0] != null;
        });
        Object m = pane[0].getMessage();
        String msg = m instanceof JLabel ? ((JLabel) m).getText() : m.toString();
        assertTrue(msg, msg.contains(text));
        onEDT(() -> pane[0].setValue(value));
        until(() -> !dlg[0].isVisible());
    }

    static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The first visible window of that class, waited for up to 20 s. */
    static <T extends Window> T waitFor(Class<T> c) {
        T[] found = (T[]) new Window[1];
        until(() -> {
            for (Window w : Window.getWindows())
                if (c.isInstance(w) && w.isVisible()) found[0] = c.cast(w);
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits up to 20 s for the condition. */
    static void until(BooleanSupplier cond) {
        until(20000, cond);
    }

    static void until(long ms, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** In the date picker: turn to the month, click the day, click 确定. */
    static void choose(winDateChoose dp, int year, int month, int day) throws Exception {
        String label = String.format("%d年%02d月", year, month);
        onEDT(() -> {
            while (!dp.month_label.getText().equals(label))
                (dp.month_label.getText().compareTo(label) > 0 ? dp.prev_button : dp.next_button).doClick();
            for (Component c : dp.day_panel.getComponents())
                if (c instanceof JButton && ((JButton) c).getText().equals("" + day)) ((JButton) c).doClick();
            dp.ok_button.doClick();
        });
    }

    /** 现在的 "yyyy-MM-dd HH:mm:ss"; 与库中日期+时间比较, 跨过午夜也成立 */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void onEDT(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
