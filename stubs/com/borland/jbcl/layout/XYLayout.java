/*
 * Stand-in for Borland JBuilder's jbcl layout class com.borland.jbcl.layout.XYLayout
 * (not served by any registry): places each child at its XYConstraints.
 * A width or height of 0 or less takes the child's preferred size.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
  private final Map<Component, XYConstraints> mConstraints = new HashMap<Component, XYConstraints>();

  public void addLayoutComponent(Component comp, Object constraints) {
    if (constraints instanceof XYConstraints) {
      mConstraints.put(comp, (XYConstraints) constraints);
    }
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    mConstraints.remove(comp);
  }

  private Dimension sizeOf(Component comp, XYConstraints c) {
    Dimension pref = comp.getPreferredSize();
    return new Dimension(c.width > 0 ? c.width : pref.width, c.height > 0 ? c.height : pref.height);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    for (Component comp : parent.getComponents()) {
      XYConstraints c = mConstraints.get(comp);
      if (c == null) {
        c = new XYConstraints(0, 0, 0, 0);
      }
      Dimension d = sizeOf(comp, c);
      comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    int w = 0;
    int h = 0;
    for (Component comp : parent.getComponents()) {
      XYConstraints c = mConstraints.get(comp);
      if (c == null) {
        c = new XYConstraints(0, 0, 0, 0);
      }
      Dimension d = sizeOf(comp, c);
      w = Math.max(w, c.x + d.width);
      h = Math.max(h, c.y + d.height);
    }
    return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }
}
