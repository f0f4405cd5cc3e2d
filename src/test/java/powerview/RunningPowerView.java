package powerview;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import dapserver.ConfigHttpServer;
import dapserver.DAPServer;

import static org.junit.Assert.assertTrue;

/**
 * The program as PowerView.main starts it (run mode 2, the connect dialog answered with 127.0.0.1),
 * against the DAP server stand-in (TCP 2812, HTTP 80) and the sample database; started once per test
 * JVM. The stand-in serves src/main/webroot with src/test/webroot laid over it (the test windows).
 */
class RunningPowerView {
    static PowerView mMain;
    static DAPServer mServer;

    static synchronized PowerView start() throws Exception {
        if (mMain != null) return mMain;
        mServer = new DAPServer("stubs/dapserver/points.txt");
        mServer.start(2812);
        File root = Files.createTempDirectory("webroot").toFile();
        copy(new File("src/main/webroot").toPath(), root.toPath());
        copy(new File("src/test/webroot").toPath(), root.toPath());
        new ConfigHttpServer().start(80, root);

        Thread t = new Thread(() -> PowerView.main(new String[0]));
        t.start();
        cServerConnect con = waitFor(cServerConnect.class);
        onEDT(() -> {
            con.ip_text.setText("127.0.0.1");
            con.ok_button.doClick();
        });
        t.join(60000);
        for (Frame f : Frame.getFrames())
            if (f instanceof JFrame && f.isVisible())
                for (Component c : ((JFrame) f).getContentPane().getComponents())
                    if (c instanceof PowerView) mMain = (PowerView) c;
        assertTrue("PowerView started", mMain != null);
        return mMain;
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
        long end = System.currentTimeMillis() + 20000;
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

    static void onEDT(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
