package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * On-screen keyboard dialog whose keys are read from a layout file; key presses edit the text
 * field passed to setTextFiled. Each normal key has a hidden shifted twin at the same bounds, and
 * Shift swaps which of the two is visible.
 */
public class winKeyboard extends JDialog
    implements ActionListener {
    BorderLayout borderLayout1;
    JPanel jPanel1;  //keyboard panel
    JButton button1;
    String mTextContent;
    JTextField mText=null;
    InputStream mFile = null; //keyboard layout file
    BufferedReader mFileData = null;
    public String mFilePath;
    public int mKeyWidth = 45;
    public int mKeyHeight = 37;
    public int mCurrentXPos = 0;
    JButton jButton1 = new JButton();
    JToggleButton jToggleButton1 = new JToggleButton();
    public boolean mLockStatus = false;
    public boolean mShiftStatus = false;
    /**
     * mlstButton and mShiftButton are parallel lists: index i in both is the same key position,
     * and shift_Function depends on this.
     */
    public Vector mlstButton = new Vector(); //normal key buttons
    public Vector mShiftButton = new Vector(); //shifted key buttons
    JPanel panel1 = new JPanel();

    public winKeyboard(Frame frame, String title, boolean modal,String szPath) {
        super(frame, title, modal);
        // This must run before pack(), because a dialog cannot change its decoration once it is
        // displayable.
        this.setUndecorated(true);
        borderLayout1 = new BorderLayout();
        jPanel1 = new JPanel();
        button1 = new JButton();
        mTextContent = new String();
        mFilePath=szPath;
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles clicks on the key buttons
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // Lock and Shift are JToggleButtons, so this cast throws ClassCastException for them
            // and the catch block below handles those two keys.
            JButton b = (JButton) e.getSource();
            String keyName = b.getText();
            System.out.println("Button " + b.getText() + "Click");
            // With no target field, every key is ignored, including Enter and Esc, so the dialog
            // stays open.
            if (mText == null) {
                return;
            }
            // Labels are matched ignoring case. Any other label is appended exactly as shown, so
            // the case set by Lock decides the inserted letter.
            if (keyName.equalsIgnoreCase("Backsp")) {
                backspace_Function();
            }
            else if (keyName.equalsIgnoreCase("Space")) {
                space_Function();
            }
            else if (keyName.equalsIgnoreCase("Enter")) {
                // Enter and Esc both only close the dialog; the field keeps what was typed.
                enter_Function();
            }
            else if (keyName.equalsIgnoreCase("Esc")) {
                esc_function();
            }
            else if (keyName.equalsIgnoreCase("Clear")) {
                clear_function();
            }
            else {
                String text = mText.getText();
                text = text + b.getText();
                mText.setText(text);
                mText.repaint();
            }
        }
        catch (Exception err) {
            // the source is a Lock or Shift toggle button
            JToggleButton b = (JToggleButton) e.getSource();
            if (b.getText().equalsIgnoreCase("Lock")) {
                mLockStatus = !mLockStatus;
                lock_Funciton();
            }
            else {
                mShiftStatus = !mShiftStatus;
                shift_Function();
            }
        }
    }

    /**
     * backspace_Function
     */
    public void backspace_Function() {
        String text = mText.getText();
        // Backspace on an empty field does nothing.
        if (text.length() == 0) {
            return;
        }
        text = text.substring(0, text.length() - 1);

        mText.setText(text);
        mText.repaint();

    }

    /**
     * clear_function
     */

    public void clear_function() {
        mText.setText("");
        mText.repaint();
    }

    /**
     * create button for keyboard
     * @param text String
     * @param i int
     * @param lineNum int
     * @param width int
     */
    public void createKeyButton(String text, int i, int lineNum, int width) {
        // Toggle keys are not added to mlstButton, so Lock and Shift never relabel or hide them.
        if (text.equalsIgnoreCase("Lock") || text.equalsIgnoreCase("Shift")) {
            JToggleButton b = new JToggleButton(text, null);
            b.setBounds(mCurrentXPos, lineNum * mKeyHeight, width, mKeyHeight);
            b.setFont(new java.awt.Font("Arial", 0, 10));
            b.setBackground(SystemColor.activeCaption);
            b.setForeground(Color.white);
            b.addActionListener(this);
            jPanel1.add(b, null); //button add to keyBoard
        }
        else {
            JButton b = new JButton(text, null);
            b.setBounds(mCurrentXPos, lineNum * mKeyHeight, width, mKeyHeight);
            b.setFont(new java.awt.Font("Arial", 0, 11));
            b.setBackground(SystemColor.activeCaption);
            b.setForeground(Color.white);
            b.addActionListener(this);
            jPanel1.add(b, null); //button add to keyBoard
            mlstButton.add(b);
        }
    }

    /**
     *createShiftButton
     * @param text String
     * @param i int
     * @param lineNum int
     * @param width int
     */
    public void createShiftKeyButton(String text, int i, int lineNum, int width) {

        // Lock and Shift get no shifted twin, which keeps mShiftButton the same length and order
        // as mlstButton.
        if (text.equalsIgnoreCase("Lock") || text.equalsIgnoreCase("Shift")) { //shift_button
        }
        else {
            jPanel1.setBackground(Color.BLUE);
            JButton b = new JButton(text, null);
            b.setBounds(mCurrentXPos, lineNum * mKeyHeight, width, mKeyHeight);
            b.setFont(new java.awt.Font("Arial", 0, 11));
            b.setBackground(SystemColor.activeCaption);
            b.setForeground(Color.white);
            b.addActionListener(this);
            jPanel1.add(b, null); //button add to keyBoard
            // Shifted keys stay hidden until Shift is toggled on.
            b.setVisible(false);
            mShiftButton.add(b);

        }
    }

    /**
     * enter_function
     */
    public void enter_Function() {

        this.dispose();
    }

    /**
     * esc_function
     */
    public void esc_function() {
        this.dispose();
    }

    /**
     * Builds the keyboard UI
     * @throws Exception
     */
    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);

        // The panel is five rows high: 5 * 37 = 185 pixels.
        jPanel1.setPreferredSize(new Dimension(600, mKeyHeight * 5));
        // With a null layout, each key is placed only by the setBounds call in the create methods.
        jPanel1.setLayout(null);

        jToggleButton1.setText("jToggleButton1");
        jToggleButton1.setBounds(new Rectangle(250, 219, 41, 19));
        this.getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jToggleButton1, null);
        readConfig();
    }

    /**
     * lock_Funciton
     */
    public void lock_Funciton() {
        for (int i = 0; i < mlstButton.size(); i++) {
            JButton b = (JButton) mlstButton.get(i);
            String text = b.getText();
            // Only one-character labels change case, so keys such as Backsp and Space keep their
            // text. The hidden shifted buttons are not relabelled.
            if (text.length() == 1) {

                // With Lock on, labels become lower case; with Lock off, they become upper case.
                if (mLockStatus) {
                    text = text.toLowerCase();
                }
                else {
                    text = text.toUpperCase();
                }
                b.setText(text);
            }
        }
        this.repaint();
    }

    /**
     * test Main class
     * @param args String[]
     */
    public static void main(String[] args) {
        winKeyboard nav = new winKeyboard(null, "KeyBoard", false, "");
        nav.setBounds(0, 0, 200, 200);
        nav.show();
        nav.pack();
    }

    /**
     * read configure dataKeyProtype
     */
    public void readConfig() {
        String s;
        String[] keys;

        try {
            // mFilePath is used as a URL prefix, so it needs a protocol and a trailing separator.
            // With "" (as in main), the URL constructor throws, the exception is printed, and the
            // keyboard has no keys.
            URL fileURL = new URL(mFilePath+"images/dapviewer/keyboard.txt");
            mFile = fileURL.openStream();
            mFileData = new BufferedReader(new InputStreamReader(mFile));

            if (mFileData != null) {
                int lineNum = 0;
                // Each line of the file is one row of keys. Keys are separated by commas, and each
                // key is "label", "normal/shifted" or "label|width". Example: on row 1,
                // "Tab|70,q/Q" places Tab at x=0, y=37, width 70, and q at x=70, width 45.
                while ( (s = mFileData.readLine()) != null) {
                    /** parse data */
                    keys = s.split(",");
                    for (int i = 0; i < keys.length; i++) {
                        String[] para;
                        String[] shift;
                        int width = 0;
                        para = keys[i].trim().split("\\|");
                        if (para.length == 1) {
                            shift = para[0].split("\\/");
                            if (shift.length == 1) {
                                createKeyButton(shift[0], i, lineNum, mKeyWidth);
                                createShiftKeyButton(shift[0], i, lineNum, mKeyWidth);
                            }
                            else {
                                createKeyButton(shift[0], i, lineNum, mKeyWidth);
                                createShiftKeyButton(shift[1], i, lineNum, mKeyWidth);
                            }
                            width = mKeyWidth;
                        }
                        else {
                            // A non-numeric width throws here. The outer catch then stops reading,
                            // and keys already built remain.
                            width = Integer.parseInt(para[1]);
                            // In the width form the label is not split on "/", so the normal and
                            // shifted buttons show the same text.
                            createKeyButton(para[0], i, lineNum, width);
                            createShiftKeyButton(para[0], i, lineNum, width);
                        }
                        mCurrentXPos += width;
                    }
                    // Each new row starts again at the left edge.
                    mCurrentXPos = 0;
                    lineNum++;
                }
            }

        }
        catch (Exception e) {
            System.out.println(e);

        }
        finally {
            try {
                if (mFile != null) mFile.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * setTextFiled
     */
    public void setTextFiled(JTextField text) {
        mText = text;
    }

    public void shift_Function() {

        for (int i = 0; i < mlstButton.size(); i++) {
            JButton b = (JButton) mlstButton.get(i);
            JButton sb = (JButton) mShiftButton.get(i);
            if (mShiftStatus) {
                b.setVisible(false);
                sb.setVisible(true);
            }
            else {
                b.setVisible(true);
                sb.setVisible(false);
            }

            this.repaint();

        }

    }

    /**
     * space_Function
     */
    public void space_Function() {
        String text = mText.getText();
        text = text + " ";
        mText.setText(text);
        mText.repaint();

    }
}
