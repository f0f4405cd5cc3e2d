/*
 * Builds a fixed-size, non-resizable dialog with a group combo box, read-only description and
 * output fields, a scrolled note area and Ok and Cancel buttons, all placed by absolute pixel
 * bounds. Each of the four constructors ends in a super call followed by jbInit and then pack, so
 * the components exist before the dialog is sized. The two adapter classes at the end are
 * registered on the buttons in jbInit and forward each click to the dialog's package-private
 * handler for that button.
 */
package powerview;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class winAlarmAck extends JDialog
{
    JPanel panel1 = new JPanel();
    JLabel alarm_point_label = new JLabel();
    JLabel note_label = new JLabel();
    JTextField alarm_point_text = new JTextField();
    JLabel alarm_output_label = new JLabel();
    JTextField output_text = new JTextField();
    JButton ok_button = new JButton();
    JButton cancel_button = new JButton();
    JLabel group_label = new JLabel();
    JComboBox group_combobox = new JComboBox();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea note_text = new JTextArea();
    /**
     * This is the text area that jbInit places inside jScrollPane1, so it is the note area the
     * user actually sees.
     */
    JTextArea note_field = new JTextArea();

    /**
     * Both short constructors create a modal dialog with an empty title.
     */
    public winAlarmAck(Dialog parent)
    {
        this(parent, "", true);
    }

    public winAlarmAck(Frame parent)
    {
        this( parent , "" , true );
    }

    public winAlarmAck(Dialog frame, String title, boolean modal) 
    {
        super(frame, title, modal);
        // Any exception from jbInit or pack is printed and swallowed, so the constructor still
        // returns, possibly with an incomplete layout.
        try {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public winAlarmAck( Frame frame , String title, boolean modal)
    {
        super( frame , title , modal);
        try
        {
            jbInit();
            pack();
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    void cancel_button_actionPerformed(ActionEvent e) {

    }

    private void jbInit() throws Exception 
    {
        // With a null layout each component's setBounds alone fixes its position. The 330 by 220
        // preferred size is what lets pack() size the dialog, because a null layout computes no
        // size of its own.
        panel1.setLayout(null);
        panel1.setPreferredSize(new Dimension(330, 220));
        this.setResizable(false);
        alarm_point_label.setText("Description");
        alarm_point_label.setBounds(new Rectangle(4, 49, 78, 24));
        note_label.setText("Note");
        note_label.setBounds(new Rectangle(8, 115, 67, 25));
        // The description and output fields are read-only, so only code can change their text.
        alarm_point_text.setEditable(false);
        alarm_point_text.setText("");
        alarm_point_text.setBounds(new Rectangle(77, 49, 147, 24));
        alarm_output_label.setBounds(new Rectangle(4, 82, 58, 27));
        alarm_output_label.setText("Output");
        output_text.setEditable(false);
        output_text.setText("");
        output_text.setBounds(new Rectangle(76, 84, 147, 24));
        ok_button.setBounds(new Rectangle(242, 13, 80, 28));
        ok_button.setText("Ok");
        ok_button.addActionListener(new winAlarmAck_ok_button_actionAdapter(this));
        cancel_button.setText("Cancel");
        cancel_button.addActionListener(new winAlarmAck_cancel_button_actionAdapter(this));
        cancel_button.setBounds(new Rectangle(243, 47, 79, 28));
        group_label.setText("Group");
        group_label.setBounds(new Rectangle(4, 14, 64, 17));
        group_combobox.setBounds(new Rectangle(76, 14, 149, 24));
        jScrollPane1.setBounds(new Rectangle(78, 120, 147, 93));
        note_text.setText("");
        note_field.setText("");
        this.getContentPane().add(panel1);
        panel1.add(group_label, null);
        panel1.add(group_combobox, null);
        panel1.add(note_label, null);
        panel1.add(jScrollPane1, null);
        // Adding to the viewport makes note_field the scrolled view, so it shows within the 147 by
        // 93 pixel area set on jScrollPane1.
        jScrollPane1.getViewport().add(note_field, null);
        panel1.add(output_text, null);
        panel1.add(alarm_point_text, null);
        panel1.add(ok_button, null);
        panel1.add(cancel_button, null);
        panel1.add(alarm_point_label, null);
        panel1.add(alarm_output_label, null);
    }

    void ok_button_actionPerformed(ActionEvent e) {}
}

/**
 * Keeps a reference to the dialog and passes each Ok click to it, so the handler method needs no
 * listener interface.
 */
class winAlarmAck_ok_button_actionAdapter implements java.awt.event.ActionListener {
    winAlarmAck adaptee;

    winAlarmAck_ok_button_actionAdapter(winAlarmAck adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ok_button_actionPerformed(e);
    }
}

/**
 * Same forwarding as the Ok adapter, but for the Cancel button.
 */
class winAlarmAck_cancel_button_actionAdapter implements java.awt.event.ActionListener {
    winAlarmAck adaptee;

    winAlarmAck_cancel_button_actionAdapter(winAlarmAck adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancel_button_actionPerformed(e);
    }
}
