/*
 * A modal dialog that edits one curve's name, real-time colour, history colour and linked tag.
 * initData fills the widgets from a cSeriesData. OK copies them back into mData, which
 * getSeriesData returns, and mOkClick tells the caller whether OK was pressed. setMainView must
 * run before the tag button is used, since it builds the tag chooser's table and tree.
 */
package powerview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

class cSeriesAttrSet extends winSeriesAttribute
{
	JComboBox mCbColor, mCbColor_His;
	boolean mOkClick = false;
	PowerView mMainView;
	cTagChoose mTagChoose;
	
	int mCurrentX;
	int mCurrentY;

	/**
	 * One instance is reused: OK overwrites its fields, so the caller always gets the same object.
	 */
	cSeriesData mData = new cSeriesData();

	public cSeriesAttrSet(JDialog parent)
	{
	 super(parent,"",true);
	 
	 this.name_label.setFont(new java.awt.Font("宋体", 0, 12));
	 this.name_label.setText("曲线名");
 
	 this.color_label.setFont(new java.awt.Font("宋体", 0, 12));
	 this.color_label.setText("实时颜色");
	
	 this.color_label1.setFont(new java.awt.Font("宋体", 0, 12));
	 this.color_label1.setText("历史颜色");

   this.tag_label.setFont(new java.awt.Font("宋体", 0, 12));
	 this.tag_label.setText("关联点");
	
   this.ok_button.setFont(new java.awt.Font("宋体", 0, 12));
	 this.ok_button.setText("确定");

	 this.cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
	 this.cancel_button.setText("取消");
	
	 //real-time color combo
   mCbColor = new javax.swing.JComboBox();
	 //history color combo
   mCbColor_His = new javax.swing.JComboBox();
	 
	 //fill color choices
   int values[]={0,128,192,255};
   // Four levels per channel give 4 × 4 × 4 = 64 colours, added in the same order to both combos.
   for (int r=0; r<values.length; r++)
 		for (int g=0; g<values.length; g++)
 		 for (int b=0; b<values.length; b++)
		 {
 			Color c = new Color(values[r],values[g],values[b]);
			
 			mCbColor_His.addItem(c);
			mCbColor.addItem(c);
 		 }

  mCbColor.setRenderer(new ColorComboRenderer());
  mCbColor_His.setRenderer(new ColorComboRenderer());

	//remove color text	
	this.jPanel1.remove(this.color_text);
	this.jPanel1.remove(this.color_text_his);
	
	mCbColor.setBounds(new Rectangle(89, 64, 184, 26));		 
	mCbColor_His.setBounds(new Rectangle(89, 105, 184, 26));		 
	
	//add color combos
	jPanel1.add(mCbColor, null);
	jPanel1.add(mCbColor_His, null);

  mTagChoose = new cTagChoose(this);
		
	}

  void cancel_button_mouseClicked(MouseEvent e)
	{
	 mOkClick = false;
	 this.dispose();
	}

	public cSeriesData getSeriesData()
	{ 
	 return mData;
	}

	public void  initData( cSeriesData data)
	{
	 name_text.setText( data.mName );
	 tag_text.setText( data.mTags );
  
	 Color c;
	 for(int i=0; i<this.mCbColor.getItemCount(); i++)
	 {
	  c = (Color)mCbColor.getItemAt(i);

		// Matches on packed ARGB values. If no entry matches, the combo keeps its current
		// selection.
		if(c.getRGB()==data.mRColor.getRGB())
 		{
		 mCbColor.setSelectedIndex(i);
		 break;
		}
	 }

	 for(int i=0; i<this.mCbColor_His.getItemCount(); i++)
	 {
	  c = (Color)mCbColor_His.getItemAt(i);

		if(c.getRGB()==data.mHColor.getRGB())
 		{
		 mCbColor_His.setSelectedIndex(i);
		 break;
		}
	 }
	}

	void ok_button_mouseClicked(MouseEvent e)
	{
	 this.mOkClick = true;
	
	 //create new data
	 mData.mName = name_text.getText();
	 mData.mTags = tag_text.getText();
	 
	 mData.mRColor = (Color)mCbColor.getSelectedItem();
	 mData.mHColor = (Color)mCbColor_His.getSelectedItem();

	 //close window
	 dispose();
	}
	
	/**
	 * Draws each list cell as a colour swatch. One panel is reused for every cell: the last Color
	 * passed in becomes its background, inside a white margin and a black line border. A non-Color
	 * value keeps the previous colour.
	 */
	class ColorComboRenderer extends JPanel implements ListCellRenderer 
	{
  protected Color m_c;

 	public ColorComboRenderer() 
	 {
   m_c = Color.black;
   setBorder(new CompoundBorder(
   new MatteBorder(2, 10, 2, 10, Color.white),
   new LineBorder(Color.black)));
 	}

 	 public Component getListCellRendererComponent( 	JList list, 
																											Object obj, 
																											int row, 
																											boolean sel,
                                      boolean hasFocus) 
	  {
   	if (obj instanceof Color)
   	 m_c = (Color)obj;
   	return this;
 	  }

 	 public void paint(Graphics g) 
		{
   		setBackground(m_c);
   		super.paint(g);
 		}
 	}

	public void setMainView( PowerView  main )
	{
   this.mMainView = main;

	 mTagChoose.setMainView(mMainView);
   //create tag table
   mTagChoose.createTagTable();
   mTagChoose.createDCCTagTree();
	}

 	/**
 	 * Stored position where the tag chooser is later shown.
 	 */
 	public void setWindowPos(int x, int y)
	{
	 mCurrentX = x;
	 mCurrentY = y;
	}

	void tag_button_mouseClicked(MouseEvent e)
	{
   mTagChoose.setLocation(mCurrentX, mCurrentY);
   mTagChoose.pack();
   mTagChoose.show();

	 // The chooser's result is read right after show returns. The tag and name fields are
	 // overwritten only when its mOkClick is true.
	 if(mTagChoose.mOkClick==true)
	 {
		 tag_text.setText( mTagChoose.getSelectTagName() );
		 name_text.setText( mTagChoose.getSelectTagDescribe() );
	 }
	}
}
