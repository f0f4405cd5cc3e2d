/*
 * Dialog that asks for a server IP address. It has one text field in a panel with an etched titled
 * border, a 55-pixel image band across the top and Ok and Cancel buttons, all placed by absolute
 * bounds. The no-argument constructor passes no owner, a fixed title and modal=false, but jbInit
 * then calls setModal(true), so the dialog is always modal. The two adapter classes forward button
 * clicks to the dialog's handlers.
 */
package powerview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class winConnect extends JDialog 
{
    JPanel panel1 = new JPanel();
    JLabel ip_label = new JLabel();
    JTextField ip_text = new JTextField();
    JButton ok_button = new JButton();
    JButton cancel_button = new JButton();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    TitledBorder titledBorder1;
    JPanel jPanel1 = new JPanel();
    TitledBorder titledBorder2;
    JLabel image_label = new JLabel();

    public winConnect() 
    {
        // A null owner is allowed, so the dialog can open before any main frame exists.
        this(null, "RMMSViewer", false);
    }

    public winConnect(Frame frame, String title, boolean modal) 
    {
        super(frame, title, modal);
        // Exceptions from jbInit or pack are printed and swallowed, so construction always
        // completes.
        try {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    void cancel_button_actionPerformed(ActionEvent e) {

    }

    private void jbInit() throws Exception 
    {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 248, 248),new Color(121, 121, 121)),"Connect to DAP Server");
        titledBorder2 = new TitledBorder("");
        // Runs after super(), so it overrides whatever modal flag the constructor received.
        setModal(true);
        panel1.setLayout(null);
        // Gives pack() a size to use, because the null layout computes none.
        panel1.setPreferredSize(new Dimension(400, 220));
        ip_label.setToolTipText("");
        ip_label.setText("DAP Server IP (A):");
        ip_label.setBounds(new Rectangle(16, 46, 130, 24));
        ip_text.setText("");
        ip_text.setBounds(new Rectangle(162, 45, 154, 29));
        ok_button.setBounds(new Rectangle(79, 180, 91, 29));
        ok_button.setText("Ok");
        ok_button.addActionListener(new winConnect_ok_button_actionAdapter(this));
        cancel_button.setText("Cancel");
        cancel_button.addActionListener(new winConnect_cancel_button_actionAdapter(this));
        cancel_button.setBounds(new Rectangle(215, 181, 91, 29));
        jPanel1.setBorder(titledBorder1);
        // jPanel1 starts at y=57, just below image_label's 55-pixel height, and ip_label and
        // ip_text are positioned relative to jPanel1.
        jPanel1.setBounds(new Rectangle(23, 57, 343, 110));
        jPanel1.setLayout(null);
        // No icon is set here, so the label only reserves the top band.
        image_label.setBounds(new Rectangle(0, 1, 400, 55));
        jPanel1.add(ip_label, null);
        jPanel1.add(ip_text, null);
        panel1.add(ok_button, null);
        panel1.add(cancel_button, null);
        panel1.add(image_label, null);
        panel1.add(jPanel1, null);
        // "Center" is a BorderLayout constraint for the dialog's content pane, which lets panel1
        // fill it.
        getContentPane().add(panel1, "Center");
    }

    void ok_button_actionPerformed(ActionEvent e) {}
}
/**
 * OK button click
 */
class winConnect_ok_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Holds the dialog so each Ok click can call its package-private handler.
     */
    winConnect adaptee;

    winConnect_ok_button_actionAdapter(winConnect adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ok_button_actionPerformed(e);
    }
}
/**
 * Cancel button click
 */
class winConnect_cancel_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Holds the dialog so each Cancel click can call its package-private handler.
     */
    winConnect adaptee;

    winConnect_cancel_button_actionAdapter(winConnect adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancel_button_actionPerformed(e);
    }
}
