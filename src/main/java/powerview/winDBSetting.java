/*
 * Builds a dialog for choosing which kinds of stored records to act on (SOE, COS, alarm, history
 * data, system event) and over what time span, placing every component at fixed pixel positions.
 * Each constructor runs jbInit to create and place the components, then pack sizes the window
 * around them. The OK, Close and "All the time" controls each get a small adapter class, defined
 * after the dialog, that forwards every mouse click to a package-private handler method on the
 * dialog. Click behaviour is therefore changed in those handlers, not in the adapters.
 */
package powerview;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Components are created during field initialisation, before any constructor body runs, so jbInit
 * can configure them directly; the borders are assigned inside jbInit.
 */
public class winDBSetting extends JDialog {
    JPanel panel1 = new JPanel();
    JButton close_button = new JButton();
    JButton remove_button = new JButton();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JCheckBox hdata_checkbox = new JCheckBox();
    JCheckBox alarm_checkbox = new JCheckBox();
    JCheckBox cos_checkbox = new JCheckBox();
    JCheckBox soe_checkbox = new JCheckBox();
    JCheckBox time_checkbox = new JCheckBox();
    JLabel start_label = new JLabel();
    JLabel end_label = new JLabel();
    JTextField jTextField1 = new JTextField();
    JTextField jTextField2 = new JTextField();
    JList table_list;
    JCheckBox sys_checkbox = new JCheckBox();

    Border border1;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    TitledBorder titledBorder4;

    /**
     * Delegates with an empty title and modal set to false, so showing the dialog does not block
     * the caller.
     */
    public winDBSetting(Frame parent) {
        this(parent, "", false);
    }

    public winDBSetting(Dialog frame, String title, boolean modal) {
        super(frame, title, modal);

        // jbInit must run before pack, because pack sizes the window from the preferred sizes
        // jbInit sets. An exception from jbInit is printed and the dialog is still returned,
        // possibly only partly built.
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public winDBSetting(Frame frame, String title, boolean modal) {
        super(frame, title, modal);

        // Same setup order as the Dialog-owned constructor: components first, then pack.
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Invoked by winDBSetting_close_button_mouseAdapter for each mouse click on the Close button.
     */
    void close_button_mouseClicked(MouseEvent e) {

    }

    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder();
        titledBorder1 = new TitledBorder(border1, "History Data Table");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248,
                248, 248), new Color(121, 121, 121)), "History Data Table List");
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248,
                248, 248), new Color(121, 121, 121)), "类型");
        titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(248,
                248, 248), new Color(121, 121, 121)), "时间");
        // With a null layout, each child is placed only by its setBounds rectangle. The explicit
        // 400 by 300 preferred size gives pack a size for the content.
        panel1.setLayout(null);
        panel1.setPreferredSize(new Dimension(400, 300));
        close_button.setBounds(new Rectangle(224, 245, 85, 31));
        close_button.setSelected(false);
        close_button.setText("Close");
        // This is a mouse listener rather than an ActionListener, so the handler runs on mouse
        // clicks but not when the button is triggered from the keyboard.
        close_button.addMouseListener(new
                                      winDBSetting_close_button_mouseAdapter(this));
        remove_button.setBounds(new Rectangle(88, 247, 85, 31));
        // The button held in remove_button is labelled OK; its clicks go to
        // remove_button_mouseClicked.
        remove_button.setText("OK");
        remove_button.addMouseListener(new
                                       winDBSetting_remove_button_mouseAdapter(this));
        // The two titled panels stack vertically. The type panel starts at y 9 with height 100 and
        // ends at 109, and the time panel starts at y 111, leaving a two-pixel gap. Both sit above
        // the buttons at y 245 and 247.
        jPanel1.setBorder(titledBorder3);
        jPanel1.setBounds(new Rectangle(8, 9, 359, 100));
        jPanel1.setLayout(null);
        jPanel2.setBorder(titledBorder4);
        jPanel2.setBounds(new Rectangle(10, 111, 355, 128));
        jPanel2.setLayout(null);
        // Checkbox coordinates are relative to jPanel1, not the dialog. SOE, COS and Alarm share
        // the row at y 25, while System Event and History Data share the row near y 64.
        hdata_checkbox.setText("History Data");
        hdata_checkbox.setBounds(new Rectangle(142, 64, 99, 26));
        alarm_checkbox.setBounds(new Rectangle(245, 25, 99, 26));
        alarm_checkbox.setSelectedIcon(null);
        alarm_checkbox.setText("Alarm");
        cos_checkbox.setBounds(new Rectangle(142, 25, 85, 26));
        cos_checkbox.setText("COS");
        soe_checkbox.setBounds(new Rectangle(22, 25, 99, 26));
        soe_checkbox.setText("SOE");
        // The time panel puts the All the time checkbox on top, with the Start and End rows
        // beneath it. Each label sits at x 21 and is followed by a text field starting near x 98.
        time_checkbox.setText("All the time");
        time_checkbox.setBounds(new Rectangle(18, 18, 83, 25));
        time_checkbox.addMouseListener(new
                                       winDBSetting_time_checkbox_mouseAdapter(this));
        start_label.setText("Start");
        start_label.setBounds(new Rectangle(21, 47, 75, 22));

        end_label.setText("End");
        end_label.setBounds(new Rectangle(21, 84, 76, 29));
        // The start and end fields are plain text fields with no format checking here.
        jTextField1.setText("jTextField1");
        jTextField1.setBounds(new Rectangle(98, 46, 213, 26));
        jTextField2.setText("jTextField2");
        jTextField2.setBounds(new Rectangle(97, 86, 215, 26));
        sys_checkbox.setText("System Event");
        sys_checkbox.setBounds(new Rectangle(22, 64, 107, 20));
        // Adding panel1 makes it the dialog's whole content. Because every container uses a null
        // layout, the order of add calls does not set position; it only decides which component is
        // painted over another where bounds overlap.
        getContentPane().add(panel1);
        panel1.add(jPanel1, null);
        panel1.add(jPanel2, null);
        jPanel2.add(time_checkbox, null);
        jPanel2.add(start_label, null);
        jPanel2.add(jTextField1, null);
        jPanel2.add(jTextField2, null);
        jPanel2.add(end_label, null);
        jPanel1.add(soe_checkbox, null);
        jPanel1.add(cos_checkbox, null);
        jPanel1.add(hdata_checkbox, null);
        jPanel1.add(alarm_checkbox, null);
        jPanel1.add(sys_checkbox, null);
        panel1.add(remove_button, null);
        panel1.add(close_button, null);
    }

    /**
     * Invoked by winDBSetting_remove_button_mouseAdapter on each mouse click of the button
     * labelled OK.
     */
    void remove_button_mouseClicked(MouseEvent e) {

    }

    /**
     * Invoked by winDBSetting_time_checkbox_mouseAdapter on each mouse click of the All the time
     * checkbox.
     */
    void time_checkbox_mouseClicked(MouseEvent e) {

    }

}

/**
 * Each adapter holds the dialog it was built with and forwards mouseClicked to the matching
 * handler. Other mouse events fall through to MouseAdapter's empty defaults.
 */
class winDBSetting_close_button_mouseAdapter extends java.awt.event.MouseAdapter {
    winDBSetting adaptee;

    winDBSetting_close_button_mouseAdapter(winDBSetting adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.close_button_mouseClicked(e);
    }
}

/**
 * Routes clicks of the button labelled OK, whose field is remove_button, to
 * remove_button_mouseClicked.
 */
class winDBSetting_remove_button_mouseAdapter extends java.awt.event.MouseAdapter {
    winDBSetting adaptee;

    winDBSetting_remove_button_mouseAdapter(winDBSetting adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.remove_button_mouseClicked(e);
    }
}

/**
 * Routes clicks on the All the time checkbox to time_checkbox_mouseClicked.
 */
class winDBSetting_time_checkbox_mouseAdapter extends java.awt.event.MouseAdapter {
    winDBSetting adaptee;

    winDBSetting_time_checkbox_mouseAdapter(winDBSetting adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.time_checkbox_mouseClicked(e);
    }
}
