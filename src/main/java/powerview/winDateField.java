/*
 * Provides a read-only date box with a drop-down button that opens a winDateChoose calendar in an
 * undecorated, modal, draggable popup placed just under the text. The outer JTextField only acts
 * as a container for the inner dateText and the button. When the chooser component is hidden,
 * Listener writes the chosen date into the text (plus the chooser's time when time display is on)
 * and disposes the popup. The text is the only stored value: setDate and setForwardDay write it,
 * and getDate, getDateString and getDateTime read or parse it.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public final class winDateField extends JTextField {
  
  /**
   * Inner field holding the visible value. It is not editable, so its text changes only through
   * the constructor, setDate, setForwardDay or the Listener callback.
   */
  private final JTextField dateText = new JTextField(12);
  MyDialog dlg;
  private winDateChoose dp;
  private final JButton dropdownButton = new JButton();
  private JDialog mParentWin;

  private boolean mTimeShowFlag = true;
  /**
   * Press position inside the popup, recorded on mousePressed and used by the drag handler to keep
   * the grab point under the pointer.
   */
  Point origin = new Point(); 

  private static final long serialVersionUID = 1L;


  /**
   * Shows only the yyyy-MM-dd part, whatever mTimeShowFlag is set to.
   */
  public winDateField(Date initialDate) {
    init();
    dateText.setText(dateToString(initialDate));
  }


  public winDateField() {
    init();
  }


  /**
   * Only hides or shows the drop-down button. The text stays read-only either way, so hiding the
   * button removes the user's only way to change the date.
   */
  public void SetEnable(boolean flag) {
    dropdownButton.setVisible(flag);
  }
  

  private static String dateToString(Date dt) {
    if(null != dt) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      String dateString = format.format(dt);
      return dateString;
    }

    return null;
  }


  /**
   * Parses only the leading yyyy-MM-dd part, because SimpleDateFormat.parse(String) ignores
   * trailing text; this also works when a time follows. Returns null for empty or unparsable text.
   */
  public Date getDate() {
    return stringToDate(dateText.getText());
  }


  public String getDateString() {
    return dateText.getText();
  }


  /**
   * Needs the full yyyy-MM-dd HH:mm:ss text. With time display off there is no time part, and this
   * returns null.
   */
  public Date getDateTime() {
    return stringToDateTime(dateText.getText());
  }


  /**
   * BorderLayout lets the inner text fill the centre and keeps the button at its preferred width
   * on the east edge.
   */
  private void init() {
    setLayout(new BorderLayout());

    dateText.setText("");
    dateText.setEditable(false);
    dateText.setBorder(null);
    dateText.setBackground(new Color(255,255,255));
    add(dateText, BorderLayout.CENTER);

    dropdownButton.setMargin(new Insets(2, 2, 8, 10));

    dropdownButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onButtonClick(evt);
      }
    });

    add(dropdownButton, BorderLayout.EAST);
  }


  public static void main(String[] args) {
    JDialog dlg = new JDialog(new JFrame(), true);
    winDateField df = new winDateField();
    df.setTimeShow(true);
    df.setCurrentDate();
    df.setForwardDay();
    df.setBounds(310, 7, 100, 20);
    dlg.getContentPane().add(df);
    dlg.pack();

    dlg.setVisible(true);

    System.exit(0);
  }


  /**
   * A new chooser and a new popup are built on every click. An empty field starts the chooser with
   * its own default; otherwise it starts with the parsed date.
   */
  private void onButtonClick(ActionEvent evt) {
    Point p;

    if("".equals(dateText.getText())) {
      dp = new winDateChoose();
    }
    else {
      dp = new winDateChoose(stringToDate(dateText.getText()));
    }
    
    dp.setTimeShowFlag(mTimeShowFlag);
    dp.addComponentListener(new Listener(this));
    p = dateText.getLocationOnScreen();
    // Moves the popup's top edge to the bottom of the text, one pixel higher so the borders
    // overlap. For example, a field at screen y 100 with height 20 puts the popup at y 119.
    p.setLocation(p.getX(),p.getY() - 1.0 + dateText.getSize().getHeight());
    // The popup is owned by mParentWin when that is set; otherwise the no-argument MyDialog
    // constructor is used.
    if (mParentWin != null)
        dlg = new MyDialog(mParentWin);
    else         
        dlg = new MyDialog();

    dlg.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mousePressed(MouseEvent e) {
             origin.x = e.getX();
             origin.y = e.getY();
        }
    });

    // Moves the popup by the pointer's offset from the press point. Pressed at (10, 5) and dragged
    // to (14, 5), the window shifts 4 pixels right.
    dlg.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
        public void mouseDragged(MouseEvent e) {
            Point p = dlg.getLocation();
            dlg.setLocation(p.x + e.getX() - origin.x, p.y + e.getY() - origin.y);
        }
    });

    dlg.setModal(true);
    dlg.setLocation(p);
    dlg.setResizable(false);
    // setUndecorated must be called before the window becomes displayable, which is why it comes
    // before pack and setVisible.
    dlg.setUndecorated(true);
    dlg.getContentPane().add(dp);
    dlg.pack();

    // Because the popup is modal, this call blocks until the popup is disposed by Listener or
    // otherwise closed.
    dlg.setVisible(true);
  }


  public void setCurrentDate() {
    setDate(dp.getToday().getTime());
  }


  /**
   * The appended time is always the current clock time, not the time held in date. A null date
   * gives an empty date part, so with time display on the text becomes a space followed by the
   * time.
   */
  public void setDate(Date date) {
    String v = dateToString(date);
    if (v == null) v = "";
    if(mTimeShowFlag == true) {
      Calendar rightNow = Calendar.getInstance();
      Date date2 = rightNow.getTime();
      SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
      String timeString = format2.format(date2);
      dateText.setText((new StringBuffer()).append(v).append(" ").append(timeString).toString());
    }
    else {
      dateText.setText(v);
    }
  }


  /**
   * Rewrites the text through setDate, so the time part is reset to now. If the next day would
   * exceed the length that dp.calculateDaysInMonth reports (for example, day 30 with a reported
   * 30), the month is advanced and the day set to 1; otherwise one day is added.
   */
  public void setForwardDay() {
    Date currentDay = getDate();
    GregorianCalendar selectedDate = new GregorianCalendar();
    selectedDate.setTime(currentDay);
    int day = selectedDate.get(Calendar.DAY_OF_MONTH);
    if(day + 1 > dp.calculateDaysInMonth(selectedDate)) {
      selectedDate.add(Calendar.MONTH, +1);
      selectedDate.set(Calendar.DAY_OF_MONTH, 1);
    }
    else
      selectedDate.add(Calendar.DAY_OF_MONTH, 1);
    setDate(selectedDate.getTime());
  }


  /**
   * Sets the owner used for popups created by later button clicks; a popup that is already open
   * keeps its owner.
   */
  public void setParentWin( JDialog dlg)
  {
    mParentWin = dlg;
  }

  
  public void setTimeShow(boolean flag) {
    mTimeShowFlag = flag;
  }


  private static Date stringToDate(String s) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd").parse(s);
    }
    catch(ParseException e) {
      return null;
    }
  }


  private static Date stringToDateTime(String s) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
    }
    catch(ParseException e) {
      return null;
    }
  }


  /**
   * Static, so it reaches the field only through outer. It reads the selection from the event
   * source, which is the winDateChoose it was attached to in onButtonClick.
   */
  static final class Listener extends ComponentAdapter {
    private final winDateField outer;

    Listener(winDateField outer) {
      this.outer = outer;
    }

    public void componentHidden(ComponentEvent evt) {
      Date dt = ((winDateChoose)evt.getSource()).getDate();
      String time = ((winDateChoose)evt.getSource()).getTime();

      // When the chooser returns no date, the text is left unchanged but the popup is still
      // disposed, which releases the modal setVisible call in onButtonClick.
      if(null != dt) {
        if(outer.mTimeShowFlag) {
          outer.dateText.setText(dateToString(dt) + " " + time);
        }
        else {
          outer.dateText.setText(dateToString(dt));
        }

      }
      outer.dlg.dispose();
    }
  }

}
