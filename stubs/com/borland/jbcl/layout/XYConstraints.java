/*
 * Stand-in for Borland JBuilder's jbcl layout class com.borland.jbcl.layout.XYConstraints
 * (not served by any registry): the position and size of one child in an XYLayout.
 */
package com.borland.jbcl.layout;

public class XYConstraints {
  int x;
  int y;
  int width;
  int height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
