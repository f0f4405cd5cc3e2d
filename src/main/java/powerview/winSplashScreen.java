package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**启动画面：显示类路径上的图片，至多 ms 毫秒或到 close()*/
public class winSplashScreen extends JWindow {
    Timer mTimer;

    public winSplashScreen(String image) {
        getContentPane().add(new JLabel(new ImageIcon(getClass().getResource(image))));
        pack();
        setLocationRelativeTo(null);
    }

    public void open(int ms) {
        mTimer = new Timer(ms, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        mTimer.setRepeats(false);
        mTimer.start();
        setVisible(true);
    }

    public void close() {
        mTimer.stop();
        dispose();
    }
}
