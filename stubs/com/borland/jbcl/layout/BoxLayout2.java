/*
 * Stand-in for Borland JBuilder's jbcl layout class com.borland.jbcl.layout.BoxLayout2
 * (not served by any registry): a box layout that needs no target when it is made.
 * Its one user lays a single row, so the children are laid from left to right
 * through Swing's BoxLayout on the container it is set on.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import javax.swing.BoxLayout;

public class BoxLayout2 implements LayoutManager2 {
  private BoxLayout mBox;

  private BoxLayout box(Container target) {
    if (mBox == null || mBox.getTarget() != target) {
      mBox = new BoxLayout(target, BoxLayout.X_AXIS);
    }
    return mBox;
  }

  public void addLayoutComponent(Component comp, Object constraints) {
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public void layoutContainer(Container parent) {
    box(parent).layoutContainer(parent);
  }

  public Dimension preferredLayoutSize(Container parent) {
    return box(parent).preferredLayoutSize(parent);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return box(parent).minimumLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container target) {
    return box(target).maximumLayoutSize(target);
  }

  public float getLayoutAlignmentX(Container target) {
    return box(target).getLayoutAlignmentX(target);
  }

  public float getLayoutAlignmentY(Container target) {
    return box(target).getLayoutAlignmentY(target);
  }

  public void invalidateLayout(Container target) {
    box(target).invalidateLayout(target);
  }
}
