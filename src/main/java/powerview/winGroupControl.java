/*
 * Builds a fixed-size, non-resizable dialog, titled Group Switch by default. It holds a Quit
 * button, a bordered panel with four horizontal boxes stacked as rows, and a read-only message
 * area below them. jbInit creates the boxes and places every component by absolute bounds, then
 * the constructor packs the window. The Quit button's ActionListener is a separate adapter class
 * that forwards each event to quit_button_actionPerformed.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class winGroupControl extends JDialog {
    JPanel jPanel1 = new JPanel();
    JButton quit_button = new JButton();
    JPanel jPanel2 = new JPanel();
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;

    JTextArea message_text = new JTextArea();
    JButton button_g1 = new JButton();

    Box box1;
    Box box2;
    Box box3;
    Box box4;
    Box box5;


    /**
     * Defaults to the title Group Switch and a non-modal dialog.
     */
    public winGroupControl(Frame parent) {
        this(parent, "Group Switch", false);
    }

    public winGroupControl(Frame frame, String title, boolean modal) {
        super(frame, title, modal);

        // jbInit runs before pack so that pack sizes the window from jPanel1's fixed 450 by 295
        // size. An exception is printed and the dialog is still returned.
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        box1 = Box.createHorizontalBox();
        box2 = Box.createHorizontalBox();
        box3 = Box.createHorizontalBox();
        box4 = Box.createHorizontalBox();
        box5= Box.createHorizontalBox();

        jPanel1.setFont(new Font("Arial", 0, 12));
        // Setting the minimum, preferred and maximum sizes all to 450 by 295 fixes the content
        // size, matching setResizable(false).
        jPanel1.setMaximumSize(new Dimension(450, 295));
        jPanel1.setMinimumSize(new Dimension(450, 295));
        jPanel1.setPreferredSize(new Dimension(450, 295));
        setFont(new Font("Arial", 0, 12));
        setResizable(false);
        // Null layout: each child is placed only by its setBounds rectangle, relative to jPanel1.
        jPanel1.setLayout(null);
        // Quit starts at x 350, to the right of jPanel2, which spans x 10 to 341.
        quit_button.setBounds(new Rectangle(350, 12, 89, 29));
        quit_button.setFont(new Font("Arial", 0, 12));
        quit_button.setText("Quit");
        quit_button.addActionListener(new winGroupControl_quit_button_actionAdapter(this));
        jPanel2.setEnabled(false);
        jPanel2.setFont(new Font("Arial", 0, 12));
        jPanel2.setBorder(titledBorder2);
        jPanel2.setBounds(new Rectangle(10, 13, 331, 188));
        jPanel2.setLayout(null);

        //message_text
        message_text.setFont(new Font("Arial", 0, 12));
        message_text.setDoubleBuffered(true);
        message_text.setToolTipText("");
        // Read-only, so the area shows messages but the user cannot type in it. It spans nearly
        // the full width below jPanel2, which ends at y 201.
        message_text.setEditable(false);
        message_text.setSelectionStart(0);
        message_text.setText("");
        message_text.setBounds(new Rectangle(9, 210, 433, 79));

        // Rows are about 46 pixels apart (y 7, 53, 100, 146) and each is 32 high, so the last row
        // ends at 178, inside jPanel2's 188-pixel height.
        box1.setBounds(new Rectangle(10, 7, 310, 32));
        box3.setBackground(UIManager.getColor("window"));
        box3.setBounds(new Rectangle(10, 53, 310, 32));
        box4.setBounds(new Rectangle(10, 100, 310, 32));
        box5.setBounds(new Rectangle(10, 146, 310, 32));
        box2.setFont(new Font("Arial", 0, 12));
        button_g1.setFont(new Font("Arial", 0, 12));
        // jPanel1 fills the centre of the content pane, and pack sizes the window around it.
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        //for one section
        jPanel2.add(box1, null);
        jPanel2.add(box3, null);
        jPanel2.add(box4, null);
        jPanel2.add(box5, null);
        //for whole window
        jPanel1.add(quit_button, null);
        jPanel1.add(message_text, null);
        jPanel1.add(jPanel2, null);
    }

//******************************************** call back function
    void quit_button_actionPerformed(ActionEvent e) {

    }


}

/**
 * Quit button click
 */
class winGroupControl_quit_button_actionAdapter implements java.awt.event.ActionListener {
    winGroupControl adaptee;

    winGroupControl_quit_button_actionAdapter(winGroupControl adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Forwards every action event on the Quit button, whether from a click or the keyboard, to the
     * dialog's handler.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.quit_button_actionPerformed(e);
    }
}
