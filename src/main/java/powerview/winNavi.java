package powerview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Borderless navigator dialog that shows a panel at one tenth of the main window's size.
 */
public class winNavi extends JDialog {
    JPanel panel1 = new JPanel();
    JLabel winBound = new JLabel();
    public int mCanvasX; //画布始X,
    public int mCanvasY;  //画布始Y,
    public int mCanvasWidth; //画布宽度
    public int mCanvasHeight; //画布高度
    public int mWinWidth; //窗口宽度
    public int mWinHeight; //窗口高度
    public Rectangle mCanvasBound;
    public JPanel navCanvas = new JPanel();

    public winNavi() {
        this(null, "", true);

    }

    public winNavi(Frame frame, String title, boolean modal) {

        // The modal argument is ignored; the dialog is always non-modal.
        super(frame, title, false);
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setUndecorated(true);
        panel1.setLayout(null);
        this.setResizable(true);
        winBound.setBackground(Color.pink);
        winBound.setForeground(Color.red);
        winBound.setBorder(BorderFactory.createLineBorder(Color.red));
        winBound.setDebugGraphicsOptions(0);
        winBound.setText("");
        getContentPane().add(panel1);

        panel1.add(winBound, null);

    }

    public static void main(String[] args) {
        winNavi testWin = new winNavi();
        testWin.setBounds(0, 0, 204, 153);
        testWin.pack();
        testWin.show();
    }

    public void paint(Graphics g) {
        navCanvas.setBounds(new Rectangle(0, 0, mWinWidth, mWinHeight));
        navCanvas.repaint();
        // Adding on every paint keeps the panel passed to setNavPanel installed. Container.add
        // first removes a component from its current parent, so no duplicates build up.
        getContentPane().add(panel1);
        panel1.add(navCanvas, null);
        super.paint(g);
    }

    public void setCanvasPos(int x, int y) {
        // Same one-tenth scale as setWindowSize; integer division truncates.
        mCanvasX = x / 10;
        mCanvasY = y / 10;

    }

    public void setCanvasSize(int width, int height) {
        mCanvasWidth = width / 10;
        mCanvasHeight = height / 10;
    }

    public void setNavPanel(JPanel panel) {
        navCanvas = panel;
    }

    public void setWindowSize(int width, int height) {
        // Scale is one tenth with integer division; for example, 2045 x 1530 gives a 204 x 153
        // window.
        mWinWidth = width / 10;
        mWinHeight = height / 10;
        this.setBounds(0, 0, width / 10, height / 10);
        panel1.setPreferredSize(new Dimension(width / 10, height / 10));
        panel1.setBackground(Color.blue);
    }

}
