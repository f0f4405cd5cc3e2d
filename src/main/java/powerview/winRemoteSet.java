/*
 * Builds a fixed-size modal Swing dialog for entering a value. It shows read-only station, bay,
 * group, comment and state fields beside an image area, plus an editable value field, Quit,
 * Select, Cancel, Execute and Direct buttons, and a scrollable message area. Each constructor
 * creates the components, calls jbInit to give them absolute bounds, text and fonts, add them to
 * panel1 and attach listeners, and then packs the window to panel1's 450x300 preferred size.
 * Button clicks pass through adapter classes that hold the dialog and forward to its handler
 * methods, which only print a line to standard output.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class winRemoteSet extends JDialog {
  /**
   * Delegates to the Dialog constructor with an empty title and a non-modal flag; jbInit then
   * replaces both with its own title and modal setting.
   */
  public winRemoteSet(JDialog parent) {
    this(parent,"",false);
  }

  /**
   * Component creation is repeated in the Frame constructor below, so a new component field must
   * be created in both constructors before jbInit, or jbInit will throw NullPointerException.
   */
  public winRemoteSet(Dialog frame, String title, boolean modal) {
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
    buttonGroup1 = new ButtonGroup();
    excute_button = new JButton();
    direct_button = new JButton();
    value_text = new JTextField();
    // On an exception from jbInit, the trace is printed and pack is skipped, but the
    // half-configured dialog is still returned.
    try  {
        jbInit();
        pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same sequence as the Dialog constructor, but owned by a Frame.
   */
  public winRemoteSet(Frame frame, String title, boolean modal) {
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
      buttonGroup1 = new ButtonGroup();
      excute_button = new JButton();
      direct_button = new JButton();
      value_text = new JTextField();
      try  {
        jbInit();
        pack();
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
  }
  /**
   * Package-private component references set by the constructors and used by jbInit and the
   * handlers.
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
  ButtonGroup buttonGroup1;
  JButton excute_button;
  JButton direct_button;
  JTextField value_text;
  //Main panel
  JPanel panel1 = new JPanel();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  Border border1;

  //Component initialization
  private void jbInit() throws Exception  {
    // Runs once per constructor call, after all components exist.
    titledBorder1 = new TitledBorder("Remote Type");
    titledBorder2 = new TitledBorder("Status");
    // Empty border set on message_text so no frame is drawn inside the borderless scroll pane.
    border1 = BorderFactory.createEmptyBorder();

    // Null layout: every child needs explicit bounds, and panel1 cannot compute its own preferred
    // size.
    panel1.setLayout(null);
    this.setFont(new java.awt.Font("Arial", 0, 12));
    // Forces modality whatever the constructor received, so showing the dialog blocks the caller
    // until it is hidden.
    this.setModal(true);
    this.setTitle("Remote Control Window");
    image_label.setBackground(Color.orange);
    image_label.setForeground(Color.black);
    image_label.setToolTipText("");
    image_label.setHorizontalAlignment(SwingConstants.CENTER);
    image_label.setHorizontalTextPosition(SwingConstants.CENTER);
    // Image area at x 27 to 141 and y 8 to 169, beside the six form rows.
    image_label.setBounds(new Rectangle(27, 8, 114, 161));
    group_label.setFont(new java.awt.Font("Arial", 0, 12));
    group_label.setToolTipText("");
    group_label.setHorizontalAlignment(SwingConstants.RIGHT);
    group_label.setText("Group:");
    // Rows step by about 29 pixels (station y=5, bay 34, group 63, comment 92, state 121, value
    // 152). Labels end at 127+65=192, fields start at 202 and end at 202+133=335.
    group_label.setBounds(new Rectangle(127, 65, 65, 21));
    groupid_text.setEditable(false);
    groupid_text.setText("");
    groupid_text.setBounds(new Rectangle(202, 63, 133, 25));
    bay_label.setFont(new java.awt.Font("Arial", 0, 12));
    bay_label.setOpaque(false);
    bay_label.setHorizontalAlignment(SwingConstants.RIGHT);
    bay_label.setText("Bay:");
    bay_label.setBounds(new Rectangle(127, 35, 65, 24));
    groupname_text.setEditable(false);
    groupname_text.setText("");
    groupname_text.setBounds(new Rectangle(202, 34, 133, 25));
    comment_label.setFont(new java.awt.Font("Arial", 0, 12));
    comment_label.setToolTipText("");
    comment_label.setHorizontalAlignment(SwingConstants.RIGHT);
    comment_label.setText("Comment:");
    comment_label.setBounds(new Rectangle(127, 97, 65, 16));
    comment_text.setEditable(false);
    comment_text.setText("");
    comment_text.setBounds(new Rectangle(202, 92, 133, 25));
    state_label.setFont(new java.awt.Font("Arial", 0, 12));
    state_label.setOpaque(false);
    state_label.setHorizontalAlignment(SwingConstants.RIGHT);
    state_label.setText("State:");
    state_label.setBounds(new Rectangle(127, 122, 65, 23));
    state_text.setEditable(false);
    state_text.setText("");
    state_text.setBounds(new Rectangle(202, 121, 133, 25));
    control_label.setFont(new java.awt.Font("Arial", 0, 12));
    control_label.setHorizontalAlignment(SwingConstants.RIGHT);
    // This label heads the value_text row. value_text is the only text field not made read-only,
    // so it is the one place the user can type.
    control_label.setText("Value:");
    control_label.setBounds(new Rectangle(127, 150, 65, 26));
    message_text.setFont(new java.awt.Font("Arial", 0, 12));
    message_text.setAlignmentX((float) 0.5);
    message_text.setBorder(border1);
    message_text.setDisabledTextColor(Color.gray);
    message_text.setEditable(false);
    message_text.setRows(5);
    message_text.setTabSize(8);
    // Button column at x=353 with width 84, ending at 437 inside the 450-pixel panel.
    quit_button.setBounds(new Rectangle(353, 4, 84, 28));
    quit_button.setFont(new java.awt.Font("Arial", 0, 12));
    quit_button.setText("Quit");
    // Select at (353,36) and Execute at (354,36) nearly overlap. select_button is added to panel1
    // first, so it has the lower index, is painted on top and receives the clicks there.
    select_button.setBounds(new Rectangle(353, 36, 84, 29));
    select_button.setFont(new java.awt.Font("Arial", 0, 12));
    select_button.setToolTipText("");
    select_button.setText("Select");
    // pack uses this fixed size: the scroll pane ends at 186+108=294 and the right column at 437,
    // both inside 450x300.
    panel1.setMaximumSize(new Dimension(450, 300));
    panel1.setMinimumSize(new Dimension(450, 300));
    panel1.setPreferredSize(new Dimension(450, 300));
    this.setResizable(false);
    panel1.setRequestFocusEnabled(true);
    panel1.setToolTipText("");
    station_label.setBounds(new Rectangle(127, 4, 65, 29));
    station_label.setFont(new java.awt.Font("Arial", 0, 12));
    station_label.setOpaque(false);
    station_label.setHorizontalAlignment(SwingConstants.RIGHT);
    station_label.setText("Station:");
    stationname_text.setBounds(new Rectangle(202, 5, 133, 25));
    stationname_text.setEditable(false);
    stationname_text.setText("");
    cancel_button.addActionListener(new winRemoteSet_cancel_button_actionAdapter(this));
    cancel_button.setText("Cancel");
    cancel_button.setBounds(new Rectangle(353, 68, 84, 29));
    cancel_button.setFont(new java.awt.Font("Arial", 0, 12));
    cancel_button.setContentAreaFilled(true);
    jScrollPane1.setBorder(null);
    // The message area spans y 186 to 294, just below value_text, whose bottom edge is at
    // 152+29=181.
    jScrollPane1.setBounds(new Rectangle(11, 186, 432, 108));
    excute_button.addActionListener(new winRemoteSet_excute_button_actionAdapter(this));
    excute_button.setText("Execute");
    excute_button.setFont(new java.awt.Font("Arial", 0, 12));
    excute_button.setBounds(new Rectangle(354, 36, 84, 29));
    direct_button.addActionListener(new winRemoteSet_direct_button_actionAdapter(this));
    direct_button.setText("Direct");
    direct_button.setToolTipText("");
    direct_button.setFont(new java.awt.Font("Arial", 0, 12));
    // Direct sits level with the value row, at y=149 to 178.
    direct_button.setBounds(new Rectangle(354, 149, 84, 29));
    value_text.setBounds(new Rectangle(202, 152, 133, 29));
    // Adding order sets each child's index and so its stacking order where bounds overlap.
    panel1.add(state_text, null);
    panel1.add(comment_text, null);
    panel1.add(groupid_text, null);
    panel1.add(groupname_text, null);
    panel1.add(stationname_text, null);
    panel1.add(cancel_button, null);
    panel1.add(jScrollPane1, null);
    // Makes message_text the viewport's view so long text scrolls instead of being clipped.
    jScrollPane1.getViewport().add(message_text, null);
    panel1.add(quit_button, null);
    panel1.add(select_button, null);
    panel1.add(group_label, null);
    panel1.add(comment_label, null);
    panel1.add(state_label, null);
    panel1.add(control_label, null);
    panel1.add(station_label, null);
    panel1.add(bay_label, null);
    panel1.add(image_label, null);
    panel1.add(excute_button, null);
    panel1.add(direct_button, null);
    panel1.add(value_text, null);
    // CENTER lets panel1 take the whole content pane, and pack sizes the dialog to its 450x300
    // preferred size plus insets.
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    // Attached at the end of jbInit but before the constructor returns, so they are active before
    // the dialog can be shown.
    quit_button.addActionListener(new winRemoteSet_quit_button_actionAdapter(this));
    select_button.addActionListener(new winRemoteSet_select_button_actionAdapter(this));
  }

  /**
   * Each handler runs on the Swing event thread through its adapter and only writes a fixed line
   * to System.out; none reads value_text or hides the dialog.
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

  void excute_button_actionPerformed(ActionEvent e) {
    System.out.println("execute click");

  }

  void direct_button_actionPerformed(ActionEvent e) {
    System.out.println("direct click");
  }
}

/**
 * Cancel button click
 */
class winRemoteSet_cancel_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Dialog that receives forwarded clicks; set once in the constructor, and reachable because
     * the handler shares the package.
     */
    winRemoteSet adaptee;

    winRemoteSet_cancel_button_actionAdapter(winRemoteSet adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cancel_button_actionPerformed(e);
    }
}
/**
 * Execute button click
 */
class winRemoteSet_excute_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Bound to excute_button, which lies almost entirely under select_button, so it only runs for
     * clicks that reach excute_button.
     */
    winRemoteSet adaptee;

    winRemoteSet_excute_button_actionAdapter(winRemoteSet adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.excute_button_actionPerformed(e);
    }
}
/**
 * Direct button click
 */
class winRemoteSet_direct_button_actionAdapter implements java.awt.event.ActionListener {
    winRemoteSet adaptee;

    winRemoteSet_direct_button_actionAdapter(winRemoteSet adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.direct_button_actionPerformed(e);
    }
}
/**
 * Quit button click
 */
class winRemoteSet_quit_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Registered after panel1 is placed; the handler it calls only prints, so the dialog stays
     * open.
     */
    winRemoteSet adaptee;

    winRemoteSet_quit_button_actionAdapter(winRemoteSet adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.quit_button_actionPerformed(e);
    }
}
/**
 * Select button click
 */
class winRemoteSet_select_button_actionAdapter implements java.awt.event.ActionListener {
    /**
     * Forwards Select clicks; select_button is on top of the overlapping Execute button, so this
     * adapter receives clicks in that area.
     */
    winRemoteSet adaptee;

    winRemoteSet_select_button_actionAdapter(winRemoteSet adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.select_button_actionPerformed(e);
    }
}
