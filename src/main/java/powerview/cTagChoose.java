/*
 * A dialog for choosing one measurement point. It shows a tree of point types, bays and groups
 * read from the databases, a table of the points in the selected group, and a table of chosen
 * points. createTagTree builds the tree from the main database alone under a DAP root.
 * createDCCTagTree puts the main database under a DCC root and adds one subtree per station in
 * mMainView.mhMysqlDBMap. Selecting a leaf group fills mTagTable from the matching database, and
 * OK reads the first chosen row into mSelectTagName and mSelectTagDescribe. setMainView must come
 * before building the tree, and createTagTable before any selection or OK.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class cTagChoose
    extends winTagChoose
    implements TreeSelectionListener {
  PowerView mMainView;
  boolean mOkClick = false; //是否点击确定按钮

  cTagTable mTagTable; //测点表格
  cTagTable mSelectTagTable; //已选测点表格
  JTree mTagTree; //测点面板的树
  String mSelectTagName = ""; //选择的标签名
  String mSelectTagDescribe = ""; //选择的标签描述
  String mSelectTagBay = "";//选择标签的间隔名称

  /**
   * Only button labels and fonts are set here; the tree and tables are added by later calls.
   */
  public cTagChoose(JDialog parent) {
    super(parent, "", true);
    ok_button.setFont(new java.awt.Font("宋体", 0, 12));
    ok_button.setText("确定");
    cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
    cancel_button.setText("取消");
  }

  /**
   * Closes without reading the chosen table, so mOkClick stays false and the selected name and
   * description keep their values.
   */
  void cancel_button_mouseClicked(MouseEvent e) {
    dispose();
  }

  /**
   * Adds the 遥测量 and 累积量 type nodes of one database straight under rootNode, each with a child per
   * bay and a grandchild per group; a null database adds nothing. With no station level, a leaf
   * group's great-grandparent is the root itself, which valueChanged reads as station DCC.
   */
  public void createDCCTagTree(DefaultMutableTreeNode rootNode,
                               PowerViewDB mMysqlDB) {
    if(mMysqlDB == null)
      return;

    Vector lstBay = new Vector();
    mMysqlDB.getAllBayNameFromAI(lstBay);
    DefaultMutableTreeNode aiNode = new DefaultMutableTreeNode("遥测量");
    rootNode.add(aiNode);
    for (int i = 0; i < lstBay.size(); i++) {
      String bay = (String) lstBay.get(i);
      DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
      aiNode.add(bayNode);
      Vector lstGroup = new Vector();
      mMysqlDB.getAllGroupNameByBayFromAI(lstGroup, bay);
      for (int j = 0; j < lstGroup.size(); j++) {
        String group = (String) lstGroup.get(j);
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);
        bayNode.add(groupNode);
      }
    }

    // The bay list is reused for the 累积量 pass, so it is cleared first, or the 遥测量 bays would be
    // listed again.
    lstBay.removeAllElements();
    mMysqlDB.getAllBayNameFromCI(lstBay);
    DefaultMutableTreeNode ciNode = new DefaultMutableTreeNode("累积量");
    rootNode.add(ciNode);
    for (int i = 0; i < lstBay.size(); i++) {
      String bay = (String) lstBay.get(i);
      DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
      ciNode.add(bayNode);
      Vector lstGroup = new Vector();
      mMysqlDB.getAllGroupNameByBayFromCI(lstGroup, bay);
      for (int j = 0; j < lstGroup.size(); j++) {
        String group = (String) lstGroup.get(j);
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);
        bayNode.add(groupNode);
      }
    }

  }

  /**
   * Builds the DCC tree: the main database's types directly under the root, then one station
   * subtree per map entry in the map's iteration order. It installs the tree in jPanel_tree with
   * single selection. It builds nothing when no main view is set.
   */
  public void createDCCTagTree() {
    if (mMainView == null) {
      return;
    }

    DefaultMutableTreeNode root = new DefaultMutableTreeNode("DCC");

    Iterator iter = mMainView.mhMysqlDBMap.entrySet().iterator();

    createDCCTagTree(root, mMainView.mMysqlDB);

    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      String szStationName = (String) entry.getKey();
      PowerViewDB mysqlDB = (PowerViewDB) entry.getValue();

      createStationTagTree(root, szStationName, mysqlDB);
    }

    mTagTree = new JTree(root);
    mTagTree.getSelectionModel().setSelectionMode(TreeSelectionModel.
                                                  SINGLE_TREE_SELECTION);
    mTagTree.addTreeSelectionListener(this);
    JScrollPane pane = new JScrollPane(mTagTree);
    jPanel_tree.add(pane, BorderLayout.CENTER);
  }


  /**
   * Same layout as the DCC part but under a node named after the station. A leaf group's
   * great-grandparent is therefore the station name, which valueChanged uses to find this database
   * in mhMysqlDBMap. A null database adds no station node.
   */
  public void createStationTagTree(DefaultMutableTreeNode rootNode,
                                   String szStationName,
                                   PowerViewDB mMysqlDB) {
    if (mMysqlDB == null) {
      return;
    }
    DefaultMutableTreeNode stationNode = new DefaultMutableTreeNode(szStationName);

    Vector lstBay = new Vector();
    mMysqlDB.getAllBayNameFromAI(lstBay);
    DefaultMutableTreeNode aiNode = new DefaultMutableTreeNode("遥测量");
    stationNode.add(aiNode);
    for (int i = 0; i < lstBay.size(); i++) {
      String bay = (String) lstBay.get(i);
      DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
      aiNode.add(bayNode);
      Vector lstGroup = new Vector();
      mMysqlDB.getAllGroupNameByBayFromAI(lstGroup, bay);
      for (int j = 0; j < lstGroup.size(); j++) {
        String group = (String) lstGroup.get(j);
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);
        bayNode.add(groupNode);
      }
    }

    lstBay.removeAllElements();
    mMysqlDB.getAllBayNameFromCI(lstBay);
    DefaultMutableTreeNode ciNode = new DefaultMutableTreeNode("累积量");
    stationNode.add(ciNode);
    for (int i = 0; i < lstBay.size(); i++) {
      String bay = (String) lstBay.get(i);
      DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
      ciNode.add(bayNode);
      Vector lstGroup = new Vector();
      mMysqlDB.getAllGroupNameByBayFromCI(lstGroup, bay);
      for (int j = 0; j < lstGroup.size(); j++) {
        String group = (String) lstGroup.get(j);
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);
        bayNode.add(groupNode);
      }
    }

    rootNode.add(stationNode);

  }

  /**
   * Must run before any tree selection or OK click, since valueChanged and ok_button_mouseClicked
   * use both tables; setSelectTable links the point table to the chosen-points table.
   */
  public void createTagTable() {
    //测点表格
    mTagTable = new cTagTable();
    jPanel_taglist.add(mTagTable, java.awt.BorderLayout.CENTER);

    //已选测点表格
    mSelectTagTable = new cTagTable();
    jPanel_select.add(mSelectTagTable, java.awt.BorderLayout.CENTER);

    mTagTable.setSelectTable(mSelectTagTable);
  }

  /**
   * Builds a DAP-rooted tree from the main database only, with type, bay and group levels and no
   * station level. In valueChanged its leaf groups resolve to station DAP, and so to the main
   * database.
   */
  public void createTagTree() {
    if (mMainView == null || mMainView.mMysqlDB == null) {
      return;
    }

    Vector lstBay = new Vector();
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("DAP");
    mMainView.mMysqlDB.getAllBayNameFromAI(lstBay);
    DefaultMutableTreeNode aiNode = new DefaultMutableTreeNode("遥测量");
    root.add(aiNode);
    for (int i = 0; i < lstBay.size(); i++) {
      String bay = (String) lstBay.get(i);
      DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
      aiNode.add(bayNode);
      Vector lstGroup = new Vector();
      mMainView.mMysqlDB.getAllGroupNameByBayFromAI(lstGroup, bay);
      for (int j = 0; j < lstGroup.size(); j++) {
        String group = (String) lstGroup.get(j);
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);
        bayNode.add(groupNode);
      }
    }

    lstBay.removeAllElements();
    mMainView.mMysqlDB.getAllBayNameFromCI(lstBay);
    DefaultMutableTreeNode ciNode = new DefaultMutableTreeNode("累积量");
    root.add(ciNode);
    for (int i = 0; i < lstBay.size(); i++) {
      String bay = (String) lstBay.get(i);
      DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
      ciNode.add(bayNode);
      Vector lstGroup = new Vector();
      mMainView.mMysqlDB.getAllGroupNameByBayFromCI(lstGroup, bay);
      for (int j = 0; j < lstGroup.size(); j++) {
        String group = (String) lstGroup.get(j);
        DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);
        bayNode.add(groupNode);
      }
    }

    mTagTree = new JTree(root);
    mTagTree.getSelectionModel().setSelectionMode(TreeSelectionModel.
                                                  SINGLE_TREE_SELECTION);
    mTagTree.addTreeSelectionListener(this);
    JScrollPane pane = new JScrollPane(mTagTree);
    jPanel_tree.add(pane, BorderLayout.CENTER);
  }

  public String getSelectTagDescribe() {
    return mSelectTagDescribe;
  }

  public String getSelectTagName() {
    return mSelectTagName;
  }

  /**
   * With no main view set, createTagTree returns at once, so this shows the dialog with empty
   * tables and no tree.
   */
  public static void main(String[] args) {
    cTagChoose dlg = new cTagChoose(null);
    dlg.createTagTree();
    dlg.createTagTable();
    dlg.pack();
    dlg.show();

  }

  /**
   * Only the first chosen row is used. The name is station, a bar, then the tag name; the
   * description is station, a colon, then the description. For example, station S1, tag T5 and
   * description B1 Ia give S1|T5 and S1:B1 Ia. With no row chosen, both keep their values and
   * mOkClick stays false.
   */
  void ok_button_mouseClicked(MouseEvent e) {
    if (mSelectTagTable.mModel.m_vector.size() > 0) {
      cTagData data = (cTagData) mSelectTagTable.mModel.m_vector.get(0);
      mSelectTagName = (new StringBuffer()).append(data.mStationName).append(
          "|").append(data.mTagName).toString();
      mSelectTagDescribe = (new StringBuffer()).append(data.mStationName).
          append(":").append(data.mDescription).toString();
      mOkClick = true;
    }
    this.dispose();
  }

  public void setMainView(PowerView main) {
    mMainView = main;
  }

  /**
   * Acts only on leaf selections, reading the leaf as the group, its parent as the bay,
   * grandparent as the type and great-grandparent as the station. A childless node higher up, such
   * as a bay with no groups, moves each role up one level. The type then fails to match the
   * branches below, and the table is only cleared.
   */
  public void valueChanged(TreeSelectionEvent e) {
    boolean bTableChangeFlag = false;
    String bay, group, station, type;
    group = bay = type = station = "";

    JTree tree = (JTree) e.getSource();

    DefaultMutableTreeNode node = (DefaultMutableTreeNode)
        tree.getLastSelectedPathComponent();
    if (node == null) {
      return;
    }

    if (node.isLeaf()) {
      bTableChangeFlag = true;
      group = node.toString();
      TreeNode parent_node = node.getParent();
      if (parent_node != null) {
        bay = parent_node.toString();
        if (parent_node.getParent() != null) {
          type = parent_node.getParent().toString();
          if (parent_node.getParent().getParent() != null) {
            station = parent_node.getParent().getParent().toString();
          }
        }
      }
    }

    if (bTableChangeFlag) {
      // DCC and DAP roots map to the main database; any other station string is looked up in
      // mhMysqlDBMap.
      PowerViewDB mMysqlDB = station.equals("DCC") || station.equals("DAP") ? mMainView.mMysqlDB : (PowerViewDB)mMainView.mhMysqlDBMap.get(station);

      mTagTable.mModel.m_vector.removeAllElements();
      // Only 遥测量 and 累积量 reload the table; any other type leaves it empty after the clear above.
      if (type.equalsIgnoreCase("遥测量")) {
        HashMap hAIMap = new HashMap();
        // The whole point table is loaded, then filtered by group and bay, both compared ignoring
        // case; null entries are skipped.
        mMysqlDB.getAllDataFromPtai(hAIMap);

        Iterator iter = hAIMap.entrySet().iterator();
        int i = 0;
        while (iter.hasNext()) {
          Map.Entry entry = (Map.Entry) iter.next();
          ptai data = (ptai) entry.getValue();

          if (data == null) {
            continue;
          }
          if (!data.m_szGroupName.equalsIgnoreCase(group)
              || !data.m_szBayName.equalsIgnoreCase(bay)) {
            continue;
          }

          cTagData tagData = new cTagData();
          tagData.mStationName = station;
          tagData.mTagID = data.m_nPointID;
          // The shown tag name comes from mMainView.mDB by point ID, not from the station
          // database. The description joins bay and comment with a space, so B1 and Ia give B1 Ia.
          tagData.mTagName = mMainView.mDB.GetTagGLName(data.m_nPointID);
          tagData.mPTName = data.m_szPointName;
          tagData.mDescription = (new StringBuffer()).append(data.m_szBayName).
              append(" ").append(data.m_szComment).toString();
          mTagTable.mModel.m_vector.add(tagData);
          i++;
        }
      }
      else if (type.equalsIgnoreCase("累积量")) {
        HashMap hAIMap = new HashMap();
        // Same filtering and row building as the 遥测量 branch, over the 累积量 point table.
        mMysqlDB.getAllDataFromPtci(hAIMap);

        Iterator iter = hAIMap.entrySet().iterator();
        int i = 0;
        while (iter.hasNext()) {
          Map.Entry entry = (Map.Entry) iter.next();
          ptci data = (ptci) entry.getValue();

          if (data == null) {
            continue;
          }
          if (!data.m_szGroupName.equalsIgnoreCase(group)
              || !data.m_szBayName.equalsIgnoreCase(bay)) {
            continue;
          }

          cTagData tagData = new cTagData();
          tagData.mStationName = station;
          tagData.mTagID = data.m_nPointID;
          tagData.mTagName = mMainView.mDB.GetTagGLName(data.m_nPointID);
          tagData.mPTName = data.m_szPointName;
          tagData.mDescription = (new StringBuffer()).append(data.m_szBayName).
              append(" ").append(data.m_szComment).toString();

          mTagTable.mModel.m_vector.add(tagData);
          i++;
        }
      }

      // HashMap iteration order is unspecified, so rows are sorted first. The table is then told
      // that its whole model changed and is repainted.
      Collections.sort(mTagTable.mModel.m_vector, new TagComparator(0, true));
      mTagTable.mTable.tableChanged(new TableModelEvent(mTagTable.mModel));
      mTagTable.mTable.repaint();
      jPanel_taglist.repaint();
    }
  }

}
