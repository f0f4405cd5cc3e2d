/*
 * Builds a fixed-size modal Swing dialog with read-only station, bay, group, comment and state
 * fields beside an image area, an Open/Close radio pair, a column of command buttons and a
 * scrollable message area. The constructor first creates every component, then calls jbInit, which
 * gives each one absolute bounds, text and font, adds it to panel1 and attaches listeners. Finally
 * pack sizes the window from panel1's fixed preferred size. Clicks reach the dialog through small
 * adapter classes that each hold the dialog and forward the event to one handler method. The
 * action handlers only print a line to standard output, and the change handlers do nothing.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class winRemoteControl extends JDialog {
  /**
   * Passes an empty title and a non-modal flag, but jbInit later sets its own title and turns
   * modality on, so neither value survives construction.
   */
  public winRemoteControl(Dialog parent) {
    this(parent,"",false);
  }

  /**
   * Every component must be created before jbInit, because jbInit dereferences each one; a missing
   * one would throw NullPointerException inside jbInit.
   */
  public winRemoteControl(Dialog frame, String title, boolean modal) {
    super(frame, title, modal);
    image_label = new JLabel();
    group_label = new JLabel();
    groupid_text = new JTextField();
    bay_label = new JLabel();
    groupname_text = new JTextField();
    comment_label = new JLabel();
    comment_text = new JTextField();
    state_label = new JLabel();
    state_text = new JTextField();
    control_label = new JLabel();
    message_text = new JTextArea();
    quit_button = new JButton();
    select_button = new JButton();
    station_label = new JLabel();
    stationname_text = new JTextField();
    cancel_button = new JButton();
    jScrollPane1 = new JScrollPane();
    stop_button = new JButton();
    buttonGroup1 = new ButtonGroup();
    Open_button = new JRadioButton();
    close_button = new JRadioButton();
    excute_button = new JButton();
    direct_button = new JButton();
    lock_button = new JButton();
    mlogin_button = new JButton();
    operation_label = new JLabel();
    // If jbInit throws, the stack trace is printed, pack is skipped and the dialog is still
    // returned, configured only as far as jbInit got.
    try  {
        jbInit();
        pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Component references shared by the constructor, jbInit and the handlers; they are
   * package-private and not final, and the constructor assigns each before jbInit uses it.
   */
  JLabel image_label;
  JLabel group_label;
  JTextField groupid_text;
  JLabel bay_label;
  JTextField groupname_text;
  JLabel comment_label;
  JTextField comment_text;
  JLabel state_label;
  JTextField state_text;
  JLabel control_label;
  JTextArea message_text;
  JButton quit_button;
  JButton select_button;
  JLabel station_label;
  JTextField stationname_text;
  JButton cancel_button;
  JScrollPane jScrollPane1;
  JButton stop_button;
  ButtonGroup buttonGroup1;
  JRadioButton Open_button;
  JRadioButton close_button;
  JButton excute_button;
  JButton direct_button;
  JButton lock_button;
  JButton mlogin_button;
  JLabel operation_label;
  //Main panel
  JPanel panel1 = new JPanel();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  Border border1;
  Border border2;
  Border border3;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;

  //Component initialization
  private void jbInit() throws Exception  {
    // Called once from the constructor; it only configures and places components, and the dialog
    // is not shown here.
    titledBorder1 = new TitledBorder("Remote Type");
    titledBorder2 = new TitledBorder("Status");
    // An empty border, later set on message_text so the text area draws no frame inside the
    // borderless scroll pane.
    border1 = BorderFactory.createEmptyBorder();
    border2 = BorderFactory.createLineBorder(SystemColor.controlText,1);
    border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(130, 130, 130),new Color(91, 91, 91),new Color(30, 30, 30),new Color(44, 44, 44));
    titledBorder3 = new TitledBorder("");
    titledBorder4 = new TitledBorder("");

    // With a null layout each child is placed only by its setBounds rectangle (x, y, width,
    // height), and panel1 computes no preferred size from its children.
    panel1.setLayout(null);
    // Font style 0 is Font.PLAIN, so this and every later Font in the method is plain 12-point
    // Arial.
    this.setFont(new java.awt.Font("Arial", 0, 12));
    // Replaces the modal argument given to the constructor, so setVisible(true) blocks the caller
    // until the dialog is hidden.
    this.setModal(true);
    this.setTitle("Remote Control Window");
    image_label.setBackground(Color.orange);
    image_label.setForeground(Color.black);
    image_label.setToolTipText("");
    image_label.setHorizontalAlignment(SwingConstants.CENTER);
    image_label.setHorizontalTextPosition(SwingConstants.CENTER);
    // Left image area spanning x 11 to 129 and y 34 to 205, level with the station row at the top
    // and the control row at the bottom.
    image_label.setBounds(new Rectangle(11, 34, 118, 171));
    group_label.setFont(new java.awt.Font("Arial", 0, 12));
    group_label.setToolTipText("");
    // Labels sit at x=127 with width 65 and are right-aligned, so their text ends at 192, ten
    // pixels before the fields that start at x=202.
    group_label.setHorizontalAlignment(SwingConstants.RIGHT);
    group_label.setText("Group:");
    group_label.setBounds(new Rectangle(127, 95, 65, 21));
    // Read-only display field that starts empty; the user cannot type into it, so its text can
    // only change if code sets it.
    groupid_text.setEditable(false);
    groupid_text.setText("");
    groupid_text.setBounds(new Rectangle(202, 92, 125, 25));
    bay_label.setFont(new java.awt.Font("Arial", 0, 12));
    bay_label.setOpaque(false);
    bay_label.setHorizontalAlignment(SwingConstants.RIGHT);
    bay_label.setText("Bay:");
    // Bay is configured after Group but placed above it (y=64 against y=95), so the on-screen
    // order of rows comes from the y values, not from the order of statements.
    bay_label.setBounds(new Rectangle(127, 64, 65, 24));
    groupname_text.setEditable(false);
    groupname_text.setText("");
    groupname_text.setBounds(new Rectangle(202, 63, 125, 25));
    comment_label.setFont(new java.awt.Font("Arial", 0, 12));
    comment_label.setToolTipText("");
    comment_label.setHorizontalAlignment(SwingConstants.RIGHT);
    comment_label.setText("Comment:");
    comment_label.setBounds(new Rectangle(127, 127, 65, 16));
    comment_text.setEditable(false);
    comment_text.setText("");
    comment_text.setBounds(new Rectangle(202, 122, 125, 25));
    state_label.setFont(new java.awt.Font("Arial", 0, 12));
    state_label.setOpaque(false);
    state_label.setHorizontalAlignment(SwingConstants.RIGHT);
    state_label.setText("State:");
    state_label.setBounds(new Rectangle(127, 152, 65, 23));
    state_text.setEditable(false);
    state_text.setText("");
    state_text.setBounds(new Rectangle(202, 151, 125, 25));
    control_label.setFont(new java.awt.Font("Arial", 0, 12));
    control_label.setHorizontalAlignment(SwingConstants.RIGHT);
    control_label.setText("Control:");
    control_label.setBounds(new Rectangle(127, 180, 65, 26));
    message_text.setFont(new java.awt.Font("Arial", 0, 12));
    message_text.setAlignmentX((float) 0.5);
    message_text.setBorder(border1);
    message_text.setDisabledTextColor(Color.gray);
    message_text.setEditable(false);
    // Five rows sets the area's preferred height, while the enclosing scroll pane is only 83
    // pixels tall, so the viewport clips or scrolls it.
    message_text.setRows(5);
    message_text.setTabSize(8);
    // Right-hand button column: x=338 with width 99 ends at 437, inside the 450-pixel panel.
    quit_button.setBounds(new Rectangle(338, 33, 99, 28));
    quit_button.setFont(new java.awt.Font("Arial", 0, 12));
    quit_button.setText("Quit");
    select_button.setBounds(new Rectangle(338, 64, 99, 29));
    select_button.setFont(new java.awt.Font("Arial", 0, 12));
    select_button.setToolTipText("");
    select_button.setText("Select");
    // pack relies on this 450x300 size, because the null-layout panel would otherwise report no
    // useful preferred size; the scroll pane's bottom edge at 211+83=294 and the operation label's
    // right edge at 11+425=436 both fit inside it.
    panel1.setMaximumSize(new Dimension(450, 300));
    panel1.setMinimumSize(new Dimension(450, 300));
    panel1.setPreferredSize(new Dimension(450, 300));
    // A fixed window size keeps the absolute positions matching the visible area.
    this.setResizable(false);
    panel1.setRequestFocusEnabled(true);
    panel1.setToolTipText("");
    station_label.setBounds(new Rectangle(127, 33, 65, 29));
    station_label.setFont(new java.awt.Font("Arial", 0, 12));
    station_label.setOpaque(false);
    station_label.setHorizontalAlignment(SwingConstants.RIGHT);
    station_label.setText("Station:");
    stationname_text.setBounds(new Rectangle(202, 34, 125, 25));
    stationname_text.setEditable(false);
    stationname_text.setText("");
    cancel_button.addActionListener(new winRemoteControl_cancel_button_actionAdapter(this));
    cancel_button.setText("Cancel");
    cancel_button.setBounds(new Rectangle(338, 95, 99, 29));
    cancel_button.setFont(new java.awt.Font("Arial", 0, 12));
    cancel_button.setContentAreaFilled(true);
    // Spans x 11 to 443 and y 211 to 294 below the form, with no border of its own.
    jScrollPane1.setBorder(null);
    jScrollPane1.setBounds(new Rectangle(11, 211, 432, 83));
    stop_button.setText("Stop");
    stop_button.addActionListener(new winRemoteControl_stop_button_actionAdapter(this));
    stop_button.setToolTipText("");
    // Stop at y=149 and Direct at y=180 fill the lower part of the button column, level with the
    // state and control rows.
    stop_button.setBounds(new Rectangle(338, 149, 99, 29));
    stop_button.setFont(new java.awt.Font("Arial", 0, 12));
    Open_button.setFont(new java.awt.Font("Arial", 0, 12));
    Open_button.setText("Open");
    Open_button.setBounds(new Rectangle(202, 180, 65, 25));
    // The action listener fires once per click. The change listener below fires on every model
    // change, such as rollover, arm, press and selection, so it can run several times per click.
    Open_button.addActionListener(new winRemoteControl_Open_button_actionAdapter(this));
    Open_button.addChangeListener(new winRemoteControl_Open_button_changeAdapter(this));
    close_button.setFont(new java.awt.Font("Arial", 0, 12));
    close_button.setText("Close");
    close_button.setBounds(new Rectangle(269, 180, 65, 25));
    close_button.addActionListener(new winRemoteControl_close_button_actionAdapter(this));
    close_button.addChangeListener(new winRemoteControl_close_button_changeAdapter(this));
    excute_button.addActionListener(new winRemoteControl_excute_button_actionAdapter(this));
    excute_button.setText("Execute");
    excute_button.setFont(new java.awt.Font("Arial", 0, 12));
    // Select, InterLock, Execute and Monitor Login all occupy almost the same rectangle below Quit
    // (x=338, y=64 or 65, 99 by 29). In a null layout, the child added earlier to panel1 has the
    // lower index, is painted on top and receives mouse events, and select_button is added first
    // of the four.
    excute_button.setBounds(new Rectangle(338, 65, 99, 29));
    direct_button.addActionListener(new winRemoteControl_direct_button_actionAdapter(this));
    direct_button.setText("Direct");
    direct_button.setToolTipText("");
    direct_button.setFont(new java.awt.Font("Arial", 0, 12));
    direct_button.setBounds(new Rectangle(338, 180, 99, 29));
    lock_button.setText("InterLock");
    lock_button.addActionListener(new winRemoteControl_lock_button_actionAdapter(this));
    lock_button.setToolTipText("");
    lock_button.setFont(new java.awt.Font("Arial", 0, 12));
    lock_button.setBounds(new Rectangle(338, 64, 99, 29));
    mlogin_button.addActionListener(new winRemoteControl_mlogin_button_actionAdapter(this));
    mlogin_button.setText("Monitor Login");
    mlogin_button.setToolTipText("");
    mlogin_button.setFont(new java.awt.Font("Arial", 0, 12));
    mlogin_button.setBounds(new Rectangle(338, 65, 99, 29));
    // The light gray background only shows if the label is opaque, which it is not by default. The
    // empty-titled border draws a frame across the top strip from x 11 to 436.
    operation_label.setBackground(Color.lightGray);
    operation_label.setBorder(titledBorder4);
    operation_label.setBounds(new Rectangle(11, 3, 425, 27));
    // Adding order sets each child's index and so its stacking order wherever bounds overlap.
    panel1.add(jScrollPane1, null);
    // Makes message_text the scrolled view of the viewport, so long messages get scrollbars
    // instead of being cut off.
    jScrollPane1.getViewport().add(message_text, null);
    panel1.add(image_label, null);
    panel1.add(select_button, null);
    panel1.add(cancel_button, null);
    panel1.add(stop_button, null);
    panel1.add(direct_button, null);
    panel1.add(quit_button, null);
    panel1.add(lock_button, null);
    panel1.add(mlogin_button, null);
    panel1.add(excute_button, null);
    panel1.add(Open_button, null);
    panel1.add(control_label, null);
    panel1.add(state_text, null);
    panel1.add(state_label, null);
    panel1.add(comment_label, null);
    panel1.add(comment_text, null);
    panel1.add(groupid_text, null);
    panel1.add(group_label, null);
    panel1.add(bay_label, null);
    panel1.add(groupname_text, null);
    panel1.add(station_label, null);
    panel1.add(operation_label, null);
    panel1.add(stationname_text, null);
    panel1.add(close_button, null);
    // panel1 goes in the EAST region at its preferred 450-pixel width, and pack then sizes the
    // dialog to fit 450x300 plus the window insets.
    this.getContentPane().add(panel1, BorderLayout.EAST);
    // These listeners are attached after placement, but still before the constructor returns, so
    // they are active before the dialog can be shown.
    quit_button.addActionListener(new winRemoteControl_quit_button_actionAdapter(this));
    select_button.addActionListener(new winRemoteControl_select_button_actionAdapter(this));
    // In the group, at most one of Open and Close is selected. Neither starts selected, and
    // clicking the selected one again does not clear it.
    buttonGroup1.add(Open_button);
    buttonGroup1.add(close_button);
  }

  /**
   * Each action handler runs on the Swing event thread through its adapter and only writes a fixed
   * line to System.out; none changes fields or hides the dialog.
   */
  void quit_button_actionPerformed(ActionEvent e) {
    System.out.println("quit click");
  }

  void select_button_actionPerformed(ActionEvent e) {
    System.out.println("select click");
  }

  void login_button_actionPerformed(ActionEvent e) {
    System.out.println("login click");
  }

  void cancel_button_actionPerformed(ActionEvent e) {
    System.out.println("cancel click");
  }

  void stop_button_actionPerformed(ActionEvent e) {
    System.out.println("stop click");

  }

  void control_button_actionPerformed(ActionEvent e) {
    System.out.println("control click");

  }

  void call_button_actionPerformed(ActionEvent e) {
    System.out.println("call click");

  }

  /**
   * Change handlers have empty bodies, so the many change events from the radio buttons arrive and
   * are ignored.
   */
  void close_button_stateChanged(ChangeEvent e) {
  }

  void Open_button_stateChanged(ChangeEvent e) {
  }

  void close_button_actionPerformed(ActionEvent e) {
    System.out.println("close click");
  }

  void Open_button_actionPerformed(ActionEvent e) {
    System.out.println("open click");
  }

  void excute_button_actionPerformed(ActionEvent e) {
    System.out.println("execute click");
  }

  void direct_button_actionPerformed(ActionEvent e) {
    System.out.println("direct click");
  }

  void lock_button_actionPerformed(ActionEvent e) {
    System.out.println("Lock click");
  }

  void mlogin_button_actionPerformed(ActionEvent e) {
   System.out.println("Monitor login");
  }
}

/**
 * Cancel button click
 */
class winRemoteControl_cancel_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Dialog that receives the forwarded event; set once in the constructor. The handler it calls
     * is package-private, so the adapter must stay in the powerview package.
     */
    winRemoteControl adaptee;

    winRemoteControl_cancel_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancel_button_actionPerformed(e);
    }
}
/**
 * Stop button click
 */
class winRemoteControl_stop_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Same forwarding pattern as the other adapters, bound to the Stop button by jbInit.
     */
    winRemoteControl adaptee;

    winRemoteControl_stop_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.stop_button_actionPerformed(e);
    }
}
/**
 * Open button click
 */
class winRemoteControl_Open_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Registered as Open_button's action listener, so it runs once per click that selects the
     * radio button.
     */
    winRemoteControl adaptee;

    winRemoteControl_Open_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.Open_button_actionPerformed(e);
    }
}
/**
 * Close button click
 */
class winRemoteControl_close_button_actionAdapter implements java.awt.event.ActionListener {
    winRemoteControl adaptee;

    winRemoteControl_close_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.close_button_actionPerformed(e);
    }
}
/**
 * Execute button click
 */
class winRemoteControl_excute_button_actionAdapter implements java.awt.event.ActionListener {
    winRemoteControl adaptee;

    winRemoteControl_excute_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.excute_button_actionPerformed(e);
    }
}
/**
 * Direct button click
 */
class winRemoteControl_direct_button_actionAdapter implements java.awt.event.ActionListener {
    winRemoteControl adaptee;

    winRemoteControl_direct_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.direct_button_actionPerformed(e);
    }
}
/**
 * Lock button click
 */
class winRemoteControl_lock_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Bound to lock_button, which shares its area with three other buttons, so it only runs when
     * the click lands on lock_button itself.
     */
    winRemoteControl adaptee;

    winRemoteControl_lock_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.lock_button_actionPerformed(e);
    }
}
/**
 * Monitor login button click
 */
class winRemoteControl_mlogin_button_actionAdapter implements java.awt.event.ActionListener {
    winRemoteControl adaptee;

    winRemoteControl_mlogin_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.mlogin_button_actionPerformed(e);
    }
}
/**
 * Quit button click
 */
class winRemoteControl_quit_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Registered after panel1 is placed in the content pane; it forwards to a handler that only
     * prints and leaves the dialog open.
     */
    winRemoteControl adaptee;

    winRemoteControl_quit_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.quit_button_actionPerformed(e);
    }
}
/**
 * Select button click
 */
class winRemoteControl_select_button_actionAdapter implements java.awt.event.ActionListener {
    winRemoteControl adaptee;

    winRemoteControl_select_button_actionAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.select_button_actionPerformed(e);
    }
}
/**
 * Open button state change
 */
class winRemoteControl_Open_button_changeAdapter implements javax.swing.event.ChangeListener {
    /**
     * Registered with addChangeListener, so it forwards every model change of Open_button, not
     * only changes in selection.
     */
    winRemoteControl adaptee;

    winRemoteControl_Open_button_changeAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.Open_button_stateChanged(e);
    }
}
/**
 * Close button state change
 */
class winRemoteControl_close_button_changeAdapter implements javax.swing.event.ChangeListener {
    /**
     * Forwards Close changes to an empty handler, so these events currently have no effect.
     */
    winRemoteControl adaptee;

    winRemoteControl_close_button_changeAdapter(winRemoteControl adaptee) {
        this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent e) {
        adaptee.close_button_stateChanged(e);
    }
}
