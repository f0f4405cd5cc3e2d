/*
 * Panel that shows alarm counters in read-only text fields on a two-row GridBagLayout: a total and
 * an unacknowledged count on top, and four per-type counts below. Callers must call setStatSize
 * and setStatColor before createAlarmStat, because createAlarmStat reads mWinWidth, mWinHeight and
 * mBackGround; without them the size is 0 by 0 and the background null. The four per-type counts
 * are kept in fields and raised by updateAlarmNum. The total and unacknowledged values are not
 * computed here; callers push them in through updateTotalNum and updateUnackNum. reset returns
 * every display to "0".
 */
package powerview;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class winAlarmStat extends JPanel 
{

    GridBagLayout gridBagLayout1;
    JLabel jLabel1 = new JLabel();
    JTextField soe_count = new JTextField();
    JLabel jLabel2;
    JTextField cos_count;
    JLabel jLabel3;
    JTextField limit_count;
    JLabel jLabel4;
    JTextField event;
    JLabel jLabel5;
    JTextField total;
    JLabel jLabel6;
    JTextField unack_total;
    TitledBorder titledBorder1;
 
    TitledBorder titledBorder2;
    int mSoeNum;
    int mCosNum;
    int mLimitNum;
    int mEventNum;
    int mTotalNum;
    int mUnAckNum;
    int mWinWidth; 
    int mWinHeight; 
    Color mBackGround;

    /**
     * Only creates the components and zeroes the counters. Nothing is added to the panel until
     * createAlarmStat runs.
     */
    public winAlarmStat() 
    {
      jLabel2 = new JLabel();
      cos_count = new JTextField();
      jLabel3 = new JLabel();
      limit_count = new JTextField();
      jLabel4 = new JLabel();
      event = new JTextField();
      jLabel5 = new JLabel();
      total = new JTextField();
      jLabel6 = new JLabel();
      unack_total = new JTextField();
      gridBagLayout1 = new GridBagLayout();

      mSoeNum  = 0; 
      mCosNum   = 0; 
      mLimitNum = 0;  
      mEventNum = 0;
      mTotalNum = 0;
      mUnAckNum = 0; 
      
      // Read-only, so the displayed counts change only through the update and reset methods.
      soe_count.setEditable( false );
      cos_count.setEditable( false );
      limit_count.setEditable( false );
      event.setEditable( false );
      total.setEditable( false );
      unack_total.setEditable( false );
      
    }

    public void createAlarmStat()
    {
         this.setSize( mWinWidth , mWinHeight );
         this.setBackground( mBackGround );
         titledBorder1 = new TitledBorder("告警统计");
         titledBorder1.setTitleFont(new Font("宋体", 0, 12));
         jLabel1.setFont(new Font("宋体", 0, 12));
         jLabel1.setText("SOE");
         this.setBorder(titledBorder1);
         this.setLayout(gridBagLayout1);
         // Fields start blank rather than "0" and show numbers only after reset or an update call.
         soe_count.setText("");
         jLabel2.setText("COS");
         jLabel2.setFont(new Font("宋体", 0, 12));
         jLabel2.setToolTipText("");
         cos_count.setText("");
         jLabel3.setToolTipText("");
         jLabel3.setFont(new Font("宋体", 0, 12));
         jLabel3.setText("越限告警");
         limit_count.setText("");
         jLabel4.setText("系统事件");
         jLabel4.setFont(new Font("宋体", 0, 12));
         jLabel4.setToolTipText("");
         event.setText("");
         jLabel5.setText("总告警数");
         jLabel5.setFont(new Font("宋体", 0, 12));
         total.setText("");
         jLabel6.setFont(new Font("宋体", 0, 12));
         jLabel6.setText("未确认数");
         unack_total.setText("");
         // Row 0 holds the total and unacknowledged pairs in columns 0 to 3, and row 1 holds the
         // SOE, COS and two further pairs in columns 0 to 7. Labels have weight 0 and fields
         // weight 1.0, so extra width goes only to the fields. The ipadx values of about 45 to 50
         // widen each field beyond its empty preferred width.
         this.add(jLabel2, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 24, 8, 0), 7, 4));
         this.add(cos_count, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(11, 7, 8, 0), 50, 0));
         this.add(limit_count, new GridBagConstraints(5, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 12, 8, 0), 47, 1));
         this.add(event, new GridBagConstraints(7, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 12, 8, 12), 46, 2));
         this.add(jLabel3, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 23, 8, 0), 6, 4));
         this.add(jLabel4, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 22, 8, 0), 3, 4));
         // The top inset of -2 on row 0 pulls the top row slightly up toward the titled border.
         this.add(jLabel5, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(-2, 5, 0, 0), 6, 4));
         this.add(total, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(-2, 8, 0, 0), 45, 1));
         this.add(jLabel6, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(-2, 24, 0, 0), 0, 4));
         this.add(unack_total, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(-2, 7, 0, 0), 48, 1));
         this.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 8, 0), 8, 4));
         this.add(soe_count, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 8, 8, 0), 43, 1));
    }

    /**
     * Zeroes the four per-type counters and all six displays. mTotalNum and mUnAckNum are not
     * changed here.
     */
    public void reset()
    {
        total.setText( "0" );
        unack_total.setText( "0" );
        soe_count.setText( "0" );
        cos_count.setText( "0" );
        limit_count.setText( "0" );
        event.setText( "0" );
        mSoeNum  = 0; 
        mCosNum   = 0; 
        mLimitNum = 0;  
        mEventNum = 0; 
    }

  
    public void setStatColor( Color color )
    {
        mBackGround = color; 
    }

    public void setStatSize( int width, int height )
    {
        mWinWidth = width;
        mWinHeight = height;
    }

    /**
     * Codes 1 to 4 select SOE, COS, limit and event, and any other value is ignored. For example,
     * calling this twice with 3 raises mLimitNum from 0 to 2, and limit_count then shows "2".
     */
    public void updateAlarmNum( int alarmType )
    {
        switch(alarmType)
        {
            case 1:
              mSoeNum++;
              soe_count.setText( new Integer(mSoeNum).toString()  );
              break;
            case 2:
              mCosNum++;
              cos_count.setText( new Integer(mCosNum).toString()  );
              break;
            case 3:
              mLimitNum++;
              limit_count.setText( new Integer(mLimitNum).toString()  );
              break;
            case 4:
              mEventNum++;
              event.setText( new Integer(mEventNum).toString()  );
              break; 
            default:
                     
        }
    } 
 
    /**
     * Shows num exactly as given. Nothing checks it against the sum of the per-type counters.
     */
    public void updateTotalNum( int num )
    {
        total.setText( new Integer( num ).toString() );
    } 

    public void updateUnackNum( int num )
    {
        unack_total.setText( new Integer( num ).toString() );
    } 

  
}
