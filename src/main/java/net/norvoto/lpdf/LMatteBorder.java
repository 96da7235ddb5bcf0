/*
 * Fills each inset band with a solid colour. The four-argument and Insets-only constructors leave
 * the colour null, so nothing is painted.
 */
package net.norvoto.lpdf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class LMatteBorder extends EmptyBorder {
  protected Color color;

  public LMatteBorder(int top,int left,int bottom,int right,Color solidColor) {
    super(top,left,bottom,right);
    this.color=solidColor;
  }

  public LMatteBorder(Insets borderInsets,Color solidColor) {
    super(borderInsets);
    this.color=solidColor;
  }

  public LMatteBorder(int top,int left,int bottom,int right) {
    super(top,left,bottom,right);
  }

  public LMatteBorder(Insets borderInsets) {
    super(borderInsets);
  }

  public LMatteBorder() {
    this(0,0,0,0);
  }

  public void paintBorder(Component c,Graphics g,int x,int y, int width,int height) {
    Insets insets=getBorderInsets(c);
    Color oldColor=g.getColor();
    g.translate(x,y);

    if (color!=null) {
      g.setColor(color);

      // The four rectangles form a pinwheel. The top band stops before the right band, the left
      // band starts below the top band, the bottom band starts after the left band, and the right
      // band stops above the bottom band. Each corner is filled exactly once.
      if (insets.top>0) g.fillRect(0,0,  width-insets.right,insets.top);
      if (insets.left>0) g.fillRect(0,insets.top,  insets.left,height-insets.top);
      if (insets.bottom>0) g.fillRect(insets.left,height-insets.bottom,  width-insets.left,insets.bottom);
      if (insets.right>0) g.fillRect(width-insets.right,0,  insets.right,height-insets.bottom);

    }
    g.translate(-x,-y);
    g.setColor(oldColor);
  }

  /**
   * Returns the color used to fill the border.
   * @return  the color used to fill the border.
   */
  public Color getSolidColor() {
    return color;
  }

  /**
   * Reports whether this border is completely opaque.
   * @return  true if the border is completely opaque.
   */
  public boolean isBorderOpaque() {
    return color!=null;
  }

}
